/*
 * Binds LoginActivity's views and click handlers for ButterKnife. bind looks up each view in the
 * source by resource id, casts it into the target's field, and attaches debounced click listeners
 * that call the target's methods. Views that carry listeners are kept on an InnerUnbinder, so
 * unbind can later detach those listeners and clear the fields. bind must run after the layout is
 * inflated, because every lookup is required and fails when an id is missing. unbind may be called
 * only once.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.doctorapp.R;

public class LoginActivity$$ViewBinder<T extends com.example.administrator.doctorapp.activity.LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first, through an overridable factory, so a subclass binder can
    // supply its own unbinder type and add further views to it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.login_photonumber, "field 'phone'");
    target.phone = finder.castView(view, R.id.login_photonumber, "field 'phone'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'password'");
    target.password = finder.castView(view, R.id.login_password, "field 'password'");
    // This one view is both the checks field and the click target of checks(), so its reference is
    // also stored for unbind.
    view = finder.findRequiredView(source, R.id.regist_check, "field 'checks' and method 'checks'");
    target.checks = finder.castView(view, R.id.regist_check, "field 'checks'");
    unbinder.checksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_xieyi, "field 'xieyi'");
    target.xieyi = finder.castView(view, R.id.regist_xieyi, "field 'xieyi'");
    // Views bound only for a click are not assigned to any field on the target; only the unbinder
    // holds them.
    view = finder.findRequiredView(source, R.id.login_regist, "method 'regist'");
    unbinder.registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forgetpassword, "method 'forget'");
    unbinder.forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_login, "method 'login'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass binder swap in its own InnerUnbinder type, which bind
   * then uses.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.activity.LoginActivity> implements Unbinder {
    private T target;

    View checksView;

    View registView;

    View forgetView;

    View loginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of touching views
      // that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each field that bind set and removes each listener it attached. The target is passed
     * in as an argument because the field is nulled right after this call.
     */
    protected void unbind(T target) {
      target.phone = null;
      target.password = null;
      checksView.setOnClickListener(null);
      target.checks = null;
      target.xieyi = null;
      registView.setOnClickListener(null);
      forgetView.setOnClickListener(null);
      loginView.setOnClickListener(null);
    }
  }
}
