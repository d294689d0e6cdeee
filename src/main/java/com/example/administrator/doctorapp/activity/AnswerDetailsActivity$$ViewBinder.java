/*
 * Connects AnswerDetailsActivity's annotated fields and its answer click handler to views in the
 * inflated layout, on top of the bindings that TitleBarActivity's binder makes. bind looks up each
 * required view by id, casts it to the field's type and stores it on the target. The returned
 * unbinder later clears those fields and detaches the click listener, so the activity drops its
 * view references.
 */
package com.example.administrator.doctorapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class AnswerDetailsActivity$$ViewBinder<T extends AnswerDetailsActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below returns this class's InnerUnbinder.
    AnswerDetailsActivity$$ViewBinder.InnerUnbinder unbinder = (AnswerDetailsActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The description names the field and goes into ButterKnife's error if the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.answerdetails_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.answerdetails_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.answerdetails_name, "field 'name'");
    target.name = finder.castView(view, R.id.answerdetails_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.answerdetails_sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.answerdetails_sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.answerdetails_age, "field 'age'");
    target.age = finder.castView(view, R.id.answerdetails_age, "field 'age'");
    view = finder.findRequiredView(source, R.id.answerdetails_time, "field 'time'");
    target.time = finder.castView(view, R.id.answerdetails_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.answerdetails_content, "field 'content'");
    target.content = finder.castView(view, R.id.answerdetails_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.answerdetails_zanwu, "field 'zanwu'");
    target.zanwu = finder.castView(view, R.id.answerdetails_zanwu, "field 'zanwu'");
    view = finder.findRequiredView(source, R.id.answerdetails_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.answerdetails_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.answerdetails_answer, "method 'answer'");
    // Kept on the unbinder so unbind can remove the listener from this same view.
    unbinder.answerView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it forwards the clicked view
    // to answer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.answer(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AnswerDetailsActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View answerView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Parent bindings are released first; then this class's fields are nulled so the activity no
      // longer refers to its views.
      super.unbind(target);
      target.imageView = null;
      target.name = null;
      target.sex = null;
      target.age = null;
      target.time = null;
      target.content = null;
      target.zanwu = null;
      target.recyclerView = null;

      // Removes the answer click listener so the view no longer holds a reference to the target.
      answerView.setOnClickListener(null);
    }
  }
}
