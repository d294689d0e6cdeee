/*
 * Wires SetTixianPasswordActivity's views and clicks. bind first lets the parent binder run, then
 * looks up each required view in source and casts it into the target's four EditText fields. It
 * also attaches DebouncingOnClickListeners to the captcha and submit buttons, which call
 * getcaptcha and finish(View). The InnerUnbinder keeps those two buttons so unbind can later clear
 * the fields and detach the listeners.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

@SuppressWarnings({ "unchecked", "deprecation" })
public class SetTixianPasswordActivity$$ViewBinder<T extends com.example.administrator.doctorapp.activity.SetTixianPasswordActivity>
    extends com.example.administrator.doctorapp.activity.TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Casting to this class's InnerUnbinder gives access to the getcaptchaView and registView
    // slots filled below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The description string names the field or method being bound and is used if the required
    // view cannot be found.
    view = finder.findRequiredView(source, R.id.tixian_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.tixian_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.tixian_captcha, "field 'captcha'");
    target.captcha = finder.castView(view, R.id.tixian_captcha, "field 'captcha'");
    view = finder.findRequiredView(source, R.id.tixian_password, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.tixian_password, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.tixian_agin, "field 'aginpasswordEdit'");
    target.aginpasswordEdit = finder.castView(view, R.id.tixian_agin, "field 'aginpasswordEdit'");
    view = finder.findRequiredView(source, R.id.tixian_getcaptcha, "method 'getcaptcha'");
    // The button is stored because the activity has no field for it, and unbind needs it to remove
    // the listener.
    unbinder.getcaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getcaptcha(p0);
      }
    });
    // The submit button calls the one-argument finish(View), not Activity.finish().
    view = finder.findRequiredView(source, R.id.tixian_regist, "method 'finish'");
    unbinder.registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finish(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Supplies the subclass unbinder that carries the two extra button slots.
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.activity.SetTixianPasswordActivity> extends com.example.administrator.doctorapp.activity.TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View getcaptchaView;
    View registView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the parent's unbinding first, then nulls the four fields and detaches both listeners.
     * Both stored views must have been set by a completed bind.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.phone = null;
      target.captcha = null;
      target.passwordEdit = null;
      target.aginpasswordEdit = null;

      getcaptchaView.setOnClickListener(null);
      registView.setOnClickListener(null);
    }
  }
}
