/*
 * Binds three views of a ShenqingHistoryFragment to its fields and clears them again. bind finds
 * each view by id with findRequiredView, casts it and assigns it to the target. It then returns an
 * InnerUnbinder that keeps the target. unbind nulls those fields and forgets the target; a
 * repeated unbind throws IllegalStateException.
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

public class ShenqingHistoryFragment$$ViewBinder<T extends com.example.administrator.doctorapp.fragment.ShenqingHistoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass binder can supply its own unbinder type.
    ShenqingHistoryFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field name in quotes lets the Finder's error say which field's view could not be found.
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

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.fragment.ShenqingHistoryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same three fields bind set; an override may clear further ones.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.relativeLayout = null;
      target.refreshLayout = null;
    }
  }
}
