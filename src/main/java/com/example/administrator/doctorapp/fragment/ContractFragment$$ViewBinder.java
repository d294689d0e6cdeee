/*
 * Binds ContractFragment's list, placeholder layout and refresh layout from a view source, and
 * clears them again. bind looks each view up by its resource id as a required view, casts it to
 * the field's type and stores it on the target. It then returns an InnerUnbinder holding that
 * target, whose unbind later nulls the same three fields and works once only.
 */
package com.example.administrator.doctorapp.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.doctorapp.R;

public class ContractFragment$$ViewBinder<T extends com.example.administrator.doctorapp.fragment.ContractFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is used only in the library's message when the view cannot be found or
    // cast.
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

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.fragment.ContractFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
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
