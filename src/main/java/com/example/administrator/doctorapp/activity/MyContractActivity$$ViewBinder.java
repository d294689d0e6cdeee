/*
 * Adds MyContractActivity's bindings on top of the title-bar binder: the tab strip, the pager, and
 * a debounced click on the title bar's right button that calls right(). The right-button view is
 * kept on the unbinder, so unbind can remove its listener after the parent's cleanup.
 */
package com.example.administrator.doctorapp.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.widget.MyViewPager;

public class MyContractActivity$$ViewBinder<T extends com.example.administrator.doctorapp.activity.MyContractActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.mycontract_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.mycontract_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.mycontract_viewpager, "field 'myViewPager'");
    target.myViewPager = finder.castView(view, R.id.mycontract_viewpager, "field 'myViewPager'");
    // The right-button id belongs to the title bar rather than this screen's own layout, yet it is
    // found through the same source.
    view = finder.findRequiredView(source, R.id.title_right_buttom, "method 'right'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridden so that the parent's bind creates this InnerUnbinder, which bind casts to and
   * stores rightView in.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.activity.MyContractActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View rightView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.tabLayout = null;
      target.myViewPager = null;
      rightView.setOnClickListener(null);
    }
  }
}
