/*
 * Binds the R.id.imageViewBack view of a TitleBarActivity to a click listener that finishes the
 * activity, and returns an InnerUnbinder that holds the view and clears the listener on unbind.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.doctorapp.R;

public class TitleBarActivity$$ViewBinder<T extends TitleBarActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // 返回键默认关闭界面; 子类的绑定可以换成自己的点击事件
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'finish'");
    unbinder.imageViewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finish();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TitleBarActivity> implements Unbinder {
    private T target;

    View imageViewBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice throws; BaseActivity clears its reference before posting, so its own path
      // calls this once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      imageViewBack.setOnClickListener(null);
    }
  }
}
