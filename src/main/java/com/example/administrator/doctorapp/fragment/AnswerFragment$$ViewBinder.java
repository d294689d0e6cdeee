/*
 * Connects AnswerFragment to its layout for Butter Knife: bind finds each required view in the
 * source by id, casts it into the matching field of the target, and routes a debounced click on
 * the search view to target.search. The InnerUnbinder it returns keeps the target and that search
 * view; unbind clears the five fields and detaches the click listener, and works once, since a
 * second call finds target null and throws IllegalStateException.
 */
package com.example.administrator.doctorapp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.doctorapp.R;

// Generated code from Butter Knife. Do not modify!
public class AnswerFragment$$ViewBinder<T extends com.example.administrator.doctorapp.fragment.AnswerFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.home_place, "field 'place'");
    target.place = finder.castView(view, R.id.home_place, "field 'place'");
    view = finder.findRequiredView(source, R.id.home_diqu, "field 'diqu'");
    target.diqu = finder.castView(view, R.id.home_diqu, "field 'diqu'");
    view = finder.findRequiredView(source, R.id.home_zuijin, "field 'zuijin'");
    target.zuijin = finder.castView(view, R.id.home_zuijin, "field 'zuijin'");
    view = finder.findRequiredView(source, R.id.home_site_filter, "field 'filterLinear'");
    target.filterLinear = finder.castView(view, R.id.home_site_filter, "field 'filterLinear'");
    view = finder.findRequiredView(source, R.id.answer_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.answer_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.home_search, "method 'search'");
    // Kept on the unbinder so unbind can later remove this listener.
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so an overriding binder can return an InnerUnbinder subclass that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.fragment.AnswerFragment> implements Unbinder {
    private T target;

    View searchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.place = null;
      target.diqu = null;
      target.zuijin = null;
      target.filterLinear = null;
      target.recyclerView = null;

      searchView.setOnClickListener(null);
    }
  }
}
