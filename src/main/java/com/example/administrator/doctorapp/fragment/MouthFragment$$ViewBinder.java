/*
 * Binds three views of a MouthFragment to its fields and clears them again. bind finds each view
 * by resource id with findRequiredView, casts it to the field's type and stores it on the target.
 * It then returns an InnerUnbinder holding that target. Calling unbind nulls the same three fields
 * and drops the target, so a second unbind call throws IllegalStateException.
 */
package com.example.administrator.doctorapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.doctorapp.R;

public class MouthFragment$$ViewBinder<T extends com.example.administrator.doctorapp.fragment.MouthFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made through createUnbinder, which is protected so a subclass can return its
    // own InnerUnbinder subclass.
    MouthFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is handed to the Finder so that its error can name the field if the id
    // is absent.
    view = finder.findRequiredView(source, R.id.clinical_left_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.clinical_left_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.clinical_rela, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.clinical_rela, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.clinical_left_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.clinical_left_refresh, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.fragment.MouthFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the "still bound" flag: it is non-null until the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind filled; an override can clear more before or after calling
     * this.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.relativeLayout = null;
      target.refreshLayout = null;
    }
  }
}
