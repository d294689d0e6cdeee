/*
 * Connects TixianJiluActivity's list, refresh layout and total text to their views by ID, after
 * the parent binder has bound TitleBarActivity's views, and releases them on unbind. No click
 * handlers are bound here, so the unbinder clears no listeners.
 */
package com.example.administrator.doctorapp.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class TixianJiluActivity$$ViewBinder<T extends TixianJiluActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // This cast relies on createUnbinder returning this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each lookup raises an error naming the field if activity_tixianjilu lacks that ID.
    view = finder.findRequiredView(source, R.id.tixianjilu_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.tixianjilu_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.clinical_left_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.clinical_left_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.earm_sum, "field 'totalprice'");
    target.totalprice = finder.castView(view, R.id.earm_sum, "field 'totalprice'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TixianJiluActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Parent fields are released first, then the three fields are set to null.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.recyclerView = null;
      target.refreshLayout = null;
      target.totalprice = null;
    }
  }
}
