/*
 * Binds ChoiceDorctorActivity's views after the parent binder has bound its own. It puts the
 * RecyclerView in the recyclerView field and wires the back and title-right buttons to back() and
 * right() through debouncing listeners. InnerUnbinder keeps both button views so that unbind can
 * clear their listeners and null the field.
 */
package com.example.administrator.doctorapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class ChoiceDorctorActivity$$ViewBinder<T extends ChoiceDorctorActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent binds first, and the cast holds because createUnbinder below returns this
    // InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.choice_dorctor_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.choice_dorctor_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    // Kept so unbind can later detach this listener.
    unbinder.view2131559041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right_buttom, "method 'right'");
    unbinder.view2131559042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChoiceDorctorActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View view2131559041;

    View view2131559042;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the parent's unbind first, then releases this class's field and listeners.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.recyclerView = null;

      view2131559041.setOnClickListener(null);
      view2131559042.setOnClickListener(null);
    }
  }
}
