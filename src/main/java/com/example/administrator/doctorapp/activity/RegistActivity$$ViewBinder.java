/*
 * Connects RegistActivity's fields and click handlers to the views of its layout. bind first lets
 * the parent binder handle its own views, then finds each required view by ID, casts it into the
 * matching field, and attaches debouncing click listeners that forward to the activity's handler
 * methods. Each clickable view is also stored on the shared InnerUnbinder, so a later unbind can
 * detach its listener and null the fields.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

/**
 * The type bound keeps target a RegistActivity, so the field writes and handler calls below
 * compile without casts.
 */
public class RegistActivity$$ViewBinder<T extends com.example.administrator.doctorapp.activity.RegistActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The parent binds its views first. The cast only holds if the parent's bind builds its
    // unbinder through createUnbinder, which this class overrides.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.regist_photonumber, "field 'phone'");
    target.phone = finder.castView(view, R.id.regist_photonumber, "field 'phone'");
    view = finder.findRequiredView(source, R.id.regist_yzm, "field 'captcha'");
    target.captcha = finder.castView(view, R.id.regist_yzm, "field 'captcha'");
    view = finder.findRequiredView(source, R.id.regist_setpassword, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.regist_setpassword, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.regist_aginset, "field 'aginpasswordEdit'");
    target.aginpasswordEdit = finder.castView(view, R.id.regist_aginset, "field 'aginpasswordEdit'");
    // This view is both a field and a click target, so its description names both and a missing
    // view reports each use. findRequiredView throws rather than returning null.
    view = finder.findRequiredView(source, R.id.regist_check, "field 'checkAgre' and method 'check'");
    target.checkAgre = finder.castView(view, R.id.regist_check, "field 'checkAgre'");
    // The view is kept on the unbinder because unbind must reach it again to remove the listener,
    // even after target.checkAgre is cleared.
    unbinder.view2131558669 = view;
    // A debouncing listener drops repeat clicks until the main thread re-enables clicks, so a fast
    // double tap calls check only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.check(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_xieyi, "field 'xieyi' and method 'agree'");
    target.xieyi = finder.castView(view, R.id.regist_xieyi, "field 'xieyi'");
    unbinder.view2131558670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.agree(p0);
      }
    });
    // This view has a handler but no field, so the unbinder field is its only stored reference.
    view = finder.findRequiredView(source, R.id.regist_getyzm, "method 'getcaptcha'");
    unbinder.view2131558735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getcaptcha(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_regist, "method 'regist'");
    unbinder.view2131558740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.regist(p0);
      }
    });
    // These two IDs are bound here, not in the parent, because the gologin and back handlers are
    // declared on RegistActivity.
    view = finder.findRequiredView(source, R.id.textViewRight, "method 'gologin'");
    unbinder.view2131559040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gologin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.view2131559041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  /**
   * The parent's bind gets this subclass's unbinder through this override, so one object holds the
   * parent's references and the six extra views.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds each view that got a click listener, one field per listener set in bind.
   */
  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.activity.RegistActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View view2131558669;

    View view2131558670;

    View view2131558735;

    View view2131558740;

    View view2131559040;

    View view2131559041;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's bindings are cleared first, then fields are nulled and listeners removed, so
     * the views no longer reference the activity through their listeners.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.phone = null;
      target.captcha = null;
      target.passwordEdit = null;
      target.aginpasswordEdit = null;
      view2131558669.setOnClickListener(null);
      target.checkAgre = null;
      view2131558670.setOnClickListener(null);
      target.xieyi = null;
      view2131558735.setOnClickListener(null);
      view2131558740.setOnClickListener(null);
      view2131559040.setOnClickListener(null);
      view2131559041.setOnClickListener(null);
    }
  }
}
