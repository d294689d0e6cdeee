/*
 * Binds SlickChoiceDorctorActivity's RecyclerView and title TextView into its fields. It also
 * attaches DebouncingOnClickListeners to imageViewBack and title_right_buttom, which call back and
 * right. The parent binder's bind runs first, so the title bar bindings come before these. The
 * views that hold listeners are kept in InnerUnbinder, so unbind can clear the two fields and
 * detach both listeners.
 */
package com.example.administrator.doctorapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

@SuppressWarnings({ "unchecked", "deprecation" })
public class SlickChoiceDorctorActivity$$ViewBinder<T extends com.example.administrator.doctorapp.activity.SlickChoiceDorctorActivity>
    extends com.example.administrator.doctorapp.activity.TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Casting to this class's InnerUnbinder gives access to the backView and rightView slots
    // filled below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.choice_dorctor_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.choice_dorctor_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.choice_dorctor_title_text, "field 'title'");
    target.title = finder.castView(view, R.id.choice_dorctor_title_text, "field 'title'");
    // The back image calls back(), which finishes the activity.
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    // The right title button calls right(View), whose body in the activity is empty.
    view = finder.findRequiredView(source, R.id.title_right_buttom, "method 'right'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.right(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Supplies the subclass unbinder that carries the two extra view slots.
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.activity.SlickChoiceDorctorActivity> extends com.example.administrator.doctorapp.activity.TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View backView;
    View rightView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the parent's unbinding first, then nulls recyclerView and title and detaches both
     * listeners. backView and rightView must have been set by a completed bind.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.recyclerView = null;
      target.title = null;

      backView.setOnClickListener(null);
      rightView.setOnClickListener(null);
    }
  }
}
