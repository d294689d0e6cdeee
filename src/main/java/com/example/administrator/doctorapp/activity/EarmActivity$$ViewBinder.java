/*
 * Generated binder that assigns EarmActivity's six annotated views after the TitleBarActivity
 * binder has handled the inherited fields. Its unbinder nulls the same six fields after the
 * parent's unbind.
 */
package com.example.administrator.doctorapp.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.widget.MyViewPager;

// Generated code from Butter Knife. Do not modify!
public class EarmActivity$$ViewBinder<T extends com.example.administrator.doctorapp.activity.EarmActivity> extends com.example.administrator.doctorapp.activity.TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent binds the inherited fields first. Its result is cast to this class's
    // InnerUnbinder, which createUnbinder supplies.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // Each id must exist in source with the field's type. If it doesn't, findRequiredView or
    // castView fails, and the quoted text names the field.
    view = finder.findRequiredView(source, R.id.earm_left_backgroud, "field 'leftRela'");
    target.leftRela = (RelativeLayout) finder.castView(view, R.id.earm_left_backgroud, "field 'leftRela'");
    view = finder.findRequiredView(source, R.id.earm_left_text, "field 'leftText'");
    target.leftText = (TextView) finder.castView(view, R.id.earm_left_text, "field 'leftText'");
    view = finder.findRequiredView(source, R.id.earm_right_backgroud, "field 'rightRela'");
    target.rightRela = (RelativeLayout) finder.castView(view, R.id.earm_right_backgroud, "field 'rightRela'");
    view = finder.findRequiredView(source, R.id.earm_right_text, "field 'rightText'");
    target.rightText = (TextView) finder.castView(view, R.id.earm_right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.earm_tabs, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.earm_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.earm_viewpager, "field 'myViewPager'");
    target.myViewPager = (MyViewPager) finder.castView(view, R.id.earm_viewpager, "field 'myViewPager'");
    return unbinder;
  }

  /**
   * Supplies the unbinder subclass that the parent's bind returns, so the cast in bind holds.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.activity.EarmActivity> extends com.example.administrator.doctorapp.activity.TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Nulls the six views after the parent's unbind, so the activity no longer holds them.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.leftRela = null;
      target.leftText = null;
      target.rightRela = null;
      target.rightText = null;
      target.tabLayout = null;
      target.myViewPager = null;
    }
  }
}
