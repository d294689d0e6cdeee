/*
 * Binds ZhenduanJiluActivity's RecyclerView field to the view with id zhenduanjilu_recycleview and
 * nulls it on unbind. It builds on the TitleBarActivity binder, so base-class views are bound and
 * released first.
 */
package com.example.administrator.doctorapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class ZhenduanJiluActivity$$ViewBinder<T extends ZhenduanJiluActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast assumes super.bind returns the unbinder made by createUnbinder, which this class
    // overrides below.
    ZhenduanJiluActivity$$ViewBinder.InnerUnbinder unbinder = (ZhenduanJiluActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    // A missing view makes findRequiredView fail, naming the field in its message.
    view = finder.findRequiredView(source, R.id.zhenduanjilu_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.zhenduanjilu_recycleview, "field 'recyclerView'");
    return unbinder;
  }

  /** Simplify unbinding by passing the target to the constructor. */
  @Override 
  protected ZhenduanJiluActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ZhenduanJiluActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ZhenduanJiluActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Cleared after the base unbind, so the activity no longer holds the list view.
      target.recyclerView = null;
    }
  }
}
