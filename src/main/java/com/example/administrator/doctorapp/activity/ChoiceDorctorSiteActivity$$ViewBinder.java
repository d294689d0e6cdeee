/*
 * Connects ChoiceDorctorSiteActivity to its layout: it fills the recyclerView field and attaches
 * debounced click listeners that call add and back. bind runs the parent bind first, which creates
 * the InnerUnbinder through createUnbinder; the views found here are stored on it so unbind can
 * detach them later.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class ChoiceDorctorSiteActivity$$ViewBinder<T extends ChoiceDorctorSiteActivity>
    extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because createUnbinder below returns this InnerUnbinder type.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.choicedorctorsite_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.choicedorctorsite_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.choicedorctorsite_add, "method 'add'");
    unbinder.addView = view;
    // The debouncing listener stops rapid repeated taps from calling add more than once, so
    // ChoiceSiteActivity is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.add(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChoiceDorctorSiteActivity>
      extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View addView;

    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // After the parent's cleanup, the field is cleared and both listeners are removed so they no
      // longer reach the activity.
      super.unbind(target);
      target.recyclerView = null;

      addView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
