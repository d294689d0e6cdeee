/*
 * Binds the statistics screen's three count TextViews after the parent binder's title-bar views,
 * and clears them again when unbinding. A missing ID or wrong view type fails the bind at once.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class MyStatisActivity$$ViewBinder<T extends MyStatisActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each field must exist in the layout as a TextView, or the bind fails and names the field.
    view = finder.findRequiredView(source, R.id.mystatis_day_sum, "field 'daySum'");
    target.daySum = finder.castView(view, R.id.mystatis_day_sum, "field 'daySum'");
    view = finder.findRequiredView(source, R.id.mystatis_mouth_sum, "field 'mouthSum'");
    target.mouthSum = finder.castView(view, R.id.mystatis_mouth_sum, "field 'mouthSum'");
    view = finder.findRequiredView(source, R.id.mystatis_mouth_yuyue_sum, "field 'yuyueSum'");
    target.yuyueSum = finder.castView(view, R.id.mystatis_mouth_yuyue_sum, "field 'yuyueSum'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyStatisActivity> extends TitleBarActivity$$ViewBinder
      .InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Nulls exactly the three fields bind set, after the parent has cleared its own.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.daySum = null;
      target.mouthSum = null;
      target.yuyueSum = null;
    }
  }
}
