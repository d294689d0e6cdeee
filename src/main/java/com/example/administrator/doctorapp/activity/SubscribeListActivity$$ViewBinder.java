/*
 * Extends the title-bar activity's binder. bind first lets the parent bind its own views, then
 * binds the list, empty-layout and refresh-layout fields, and sends clicks on imageViewBack to
 * back() through a debouncing listener. Casting super.bind's result works because createUnbinder
 * is overridden, so the parent creates this subclass's InnerUnbinder. That unbinder keeps the back
 * view, so unbind can detach its click listener after the parent's fields and this class's fields
 * are cleared.
 */
package com.example.administrator.doctorapp.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class SubscribeListActivity$$ViewBinder<T extends com.example.administrator.doctorapp.activity.SubscribeListActivity> extends com.example.administrator.doctorapp.activity.TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.subscribelist_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.subscribelist_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.clinical_rela, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.clinical_rela, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.subscribelist_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.subscribelist_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    // Kept so unbind can remove the click listener later.
    unbinder.backView = view;
    // The debouncing listener drops a quick repeat click, so back() is not called twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.activity.SubscribeListActivity> extends com.example.administrator.doctorapp.activity.TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent clears its own fields first, then this class's fields are set to null.
      super.unbind(target);

      target.recyclerView = null;
      target.relativeLayout = null;
      target.refreshLayout = null;

      backView.setOnClickListener(null);
    }
  }
}
