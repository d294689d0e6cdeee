/*
 * Binds five SearchActivity fields to views found by ID in source. No click listeners are set
 * here. bind makes an InnerUnbinder through createUnbinder, fills each field, and returns the
 * unbinder. A single unbind later clears all five fields and drops the unbinder's own reference to
 * the activity.
 */
package com.example.administrator.doctorapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.doctorapp.R;

public class SearchActivity$$ViewBinder<T extends com.example.administrator.doctorapp.activity.SearchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_head, "field 'head'");
    target.head = finder.castView(view, R.id.search_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.search_back, "field 'back'");
    target.back = finder.castView(view, R.id.search_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.search_search, "field 'search'");
    target.search = finder.castView(view, R.id.search_search, "field 'search'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'editText'");
    target.editText = finder.castView(view, R.id.search_edit, "field 'editText'");
    view = finder.findRequiredView(source, R.id.search_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.search_recycleview, "field 'recyclerView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder and still reuse bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.activity.SearchActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is nulled after the first call, so a second call throws instead of clearing
     * fields twice. Being final keeps this guard in place, while subclasses override the protected
     * unbind(T).
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls the same five fields that bind assigned.
     */
    protected void unbind(T target) {
      target.head = null;
      target.back = null;
      target.search = null;
      target.editText = null;
      target.recyclerView = null;
    }
  }
}
