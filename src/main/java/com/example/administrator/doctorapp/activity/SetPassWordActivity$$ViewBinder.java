/*
 * Connects the password-reset layout to SetPassWordActivity: four input fields and the submit view
 * are stored in the activity. The submit, get-captcha and back views get click listeners that
 * forward to finish, getcaptcha and back. The parent binder binds the title-bar views first, and
 * InnerUnbinder keeps the three click views so unbind can remove their listeners and clear the
 * fields.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class SetPassWordActivity$$ViewBinder<T extends SetPassWordActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on super.bind returning the unbinder made by createUnbinder below; each
    // findRequiredView fails with a message naming the field or method when its id is missing.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.findpassword_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.findpassword_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.findpassword_captcha, "field 'captcha'");
    target.captcha = finder.castView(view, R.id.findpassword_captcha, "field 'captcha'");
    view = finder.findRequiredView(source, R.id.findpassword_password, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.findpassword_password, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.findpassword_agin, "field 'aginpasswordEdit'");
    target.aginpasswordEdit = finder.castView(view, R.id.findpassword_agin, "field 'aginpasswordEdit'");
    // The submit view is bound twice, as the finish field and as the click target for
    // finish(View), so its lookup message names both.
    view = finder.findRequiredView(source, R.id.findpassword_regist, "field 'finish' and method 'finish'");
    target.finish = finder.castView(view, R.id.findpassword_regist, "field 'finish'");
    unbinder.finishView = view;
    // Debouncing stops a fast double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.findpassword_getcaptcha, "method 'getcaptcha'");
    unbinder.getCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getcaptcha(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SetPassWordActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View finishView;
    View getCaptchaView;
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * After the parent's unbind, clears the four input fields and the submit field and detaches
     * the three listeners. The submit listener is removed through the stored view before the field
     * is nulled.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.phone = null;
      target.captcha = null;
      target.passwordEdit = null;
      target.aginpasswordEdit = null;

      finishView.setOnClickListener(null);
      target.finish = null;

      getCaptchaView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
