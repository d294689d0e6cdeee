/*
 * Binds EarmAllFragment's list (earm_all_recycleview), placeholder layout (earm_all_rela) and
 * refresh layout (clinical_left_refresh) from a view source, and clears them again. bind finds
 * each view by id as a required view, casts it to the field's type and stores it on the target. It
 * then returns an InnerUnbinder that keeps the target until unbind nulls the same three fields.
 */
package com.example.administrator.doctorapp.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.doctorapp.R;

public class EarmAllFragment$$ViewBinder<T extends com.example.administrator.doctorapp.fragment.EarmAllFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.earm_all_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.earm_all_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.earm_all_rela, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.earm_all_rela, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.clinical_left_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.clinical_left_refresh, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * Returns the unbinder that bind hands back; overriding it lets a subclass supply its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.fragment.EarmAllFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.relativeLayout = null;
      target.refreshLayout = null;
    }
  }
}
