/*
 * Binds EarmMouthFragment's placeholder layout, total TextView (earm_sum), list and refresh layout
 * from a view source, and clears them again. bind finds each of the four views by id as a required
 * view, casts it to the field's type and sets it on the target. It then returns an InnerUnbinder
 * that holds the target until unbind nulls the same four fields.
 */
package com.example.administrator.doctorapp.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.doctorapp.R;

public class EarmMouthFragment$$ViewBinder<T extends com.example.administrator.doctorapp.fragment.EarmMouthFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.earm_mouth_rela, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.earm_mouth_rela, "field 'relativeLayout'");
    // castView reports the quoted field name if the view at earm_sum is not of the field's type.
    view = finder.findRequiredView(source, R.id.earm_sum, "field 'totalprice'");
    target.totalprice = finder.castView(view, R.id.earm_sum, "field 'totalprice'");
    view = finder.findRequiredView(source, R.id.earm_mouth_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.earm_mouth_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.clinical_left_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.clinical_left_refresh, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.fragment.EarmMouthFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the first sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.relativeLayout = null;
      target.totalprice = null;
      target.recyclerView = null;
      target.refreshLayout = null;
    }
  }
}
