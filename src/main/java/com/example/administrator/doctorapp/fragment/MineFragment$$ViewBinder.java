/*
 * Connects MineFragment to its layout. bind looks up each view by id, casts four of them into the
 * fragment's fields and wires five clickable views to its @OnClick methods through
 * DebouncingOnClickListener. The returned InnerUnbinder keeps those five views so that unbind can
 * later clear the listeners and fields, and it can do so only once.
 */
package com.example.administrator.doctorapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.doctorapp.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be stored on it as it is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the field or method in the message, when the id is missing,
    // so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.mine_tx, "field 'txImageview'");
    target.txImageview = finder.castView(view, R.id.mine_tx, "field 'txImageview'");
    view = finder.findRequiredView(source, R.id.mine_name, "field 'name'");
    target.name = finder.castView(view, R.id.mine_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mine_message_image, "field 'messageImageView'");
    target.messageImageView = finder.castView(view, R.id.mine_message_image, "field 'messageImageView'");
    view = finder.findRequiredView(source, R.id.mine_message, "field 'message'");
    target.message = finder.castView(view, R.id.mine_message, "field 'message'");
    view = finder.findRequiredView(source, R.id.mine_baseinfo, "method 'baseinfo'");
    unbinder.baseinfoView = view;
    // The debouncing listener drops rapid repeat taps before they reach the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseinfo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_dorctor, "method 'dorctor'");
    unbinder.dorctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dorctor(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_earnings, "method 'earnings'");
    unbinder.earningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.earnings(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_tuijian, "method 'tuijian'");
    unbinder.tuijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tuijian(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_setandhelp, "method 'setandhelp'");
    unbinder.setandhelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setandhelp(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    View baseinfoView;

    View dorctorView;

    View earningsView;

    View tuijianView;

    View setandhelpView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the view fields and removes the click listeners, so the views and the fragment no
     * longer point at each other.
     */
    protected void unbind(T target) {
      target.txImageview = null;
      target.name = null;
      target.messageImageView = null;
      target.message = null;
      baseinfoView.setOnClickListener(null);
      dorctorView.setOnClickListener(null);
      earningsView.setOnClickListener(null);
      tuijianView.setOnClickListener(null);
      setandhelpView.setOnClickListener(null);
    }
  }
}
