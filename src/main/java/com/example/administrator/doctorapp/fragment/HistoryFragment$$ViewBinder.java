/*
 * Looks up three views by id in the given source, casts each into the matching field of a
 * HistoryFragment, and returns an unbinder that later sets those same fields back to null. The
 * unbinder holds the fragment only until its first unbind call.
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

public class HistoryFragment$$ViewBinder<T extends HistoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is required: the quoted field name goes into the error raised when the id is not
    // found in the source.
    view = finder.findRequiredView(source, R.id.clinical_left_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.clinical_left_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.clinical_rela, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.clinical_rela, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.clinical_left_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.clinical_left_refresh, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * Kept as a protected factory so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HistoryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first call, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the fragment's references are cleared; the views themselves are left unchanged.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.relativeLayout = null;
      target.refreshLayout = null;
    }
  }
}
