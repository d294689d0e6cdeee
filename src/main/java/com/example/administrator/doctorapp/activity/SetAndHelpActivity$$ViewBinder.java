/*
 * Wires the settings screen's layout to SetAndHelpActivity: two views are stored in the activity's
 * fields, and four rows get click listeners that call the matching handler methods. bind runs the
 * title-bar binding first, then looks up each view by id. InnerUnbinder keeps the click-only views
 * so unbind can later null the fields and detach every listener it added.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.example.administrator.doctorapp.R;

public class SetAndHelpActivity$$ViewBinder<T extends SetAndHelpActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on super.bind returning the unbinder built by createUnbinder below.
    // findRequiredView fails with an error naming the field or method if a view id is absent from
    // the layout.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.setting_version, "field 'version'");
    target.version = finder.castView(view, R.id.setting_version, "field 'version'");
    view = finder.findRequiredView(source, R.id.setting_swithbutton, "field 'switchView'");
    target.switchView = finder.castView(view, R.id.setting_swithbutton, "field 'switchView'");
    view = finder.findRequiredView(source, R.id.setting_inlogin, "method 'inlogin'");
    unbinder.inloginView = view;
    // The debounced listener drops a rapid repeat tap instead of calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.inlogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_uppassword, "method 'uppassword'");
    unbinder.uppasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.uppassword(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_clean, "method 'clean'");
    unbinder.cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clean(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_check, "method 'check'");
    unbinder.checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.check(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SetAndHelpActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View inloginView;
    View uppasswordView;
    View cleanView;
    View checkView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Undoes bind after the title-bar part: the two bound fields are cleared and the four stored
     * views lose their listeners, so the views no longer reference the activity.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.version = null;
      target.switchView = null;

      inloginView.setOnClickListener(null);
      uppasswordView.setOnClickListener(null);
      cleanView.setOnClickListener(null);
      checkView.setOnClickListener(null);
    }
  }
}
