/*
 * Fills ChoiceJigouActivity's @BindView fields from the layout after the superclass binder has
 * bound its own views, and returns an unbinder that clears them again. bind() looks up each id
 * with findRequiredView and casts it to the field's type; the unbinder first runs the superclass
 * unbind and then sets the six fields to null.
 */
package com.example.administrator.doctorapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class ChoiceJigouActivity$$ViewBinder<T extends ChoiceJigouActivity> extends TitleBarActivity$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The superclass binder creates the unbinder through createUnbinder(), so the cast to
    // InnerUnbinder holds because this class overrides that factory.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from the layout; the quoted field name is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.choice_edit, "field 'editText'");
    target.editText = finder.castView(view, R.id.choice_edit, "field 'editText'");
    view = finder.findRequiredView(source, R.id.choice_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.choice_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.choice_site_filter, "field 'filterLinear'");
    target.filterLinear = finder.castView(view, R.id.choice_site_filter, "field 'filterLinear'");
    view = finder.findRequiredView(source, R.id.choice_place, "field 'place'");
    target.place = finder.castView(view, R.id.choice_place, "field 'place'");
    view = finder.findRequiredView(source, R.id.choice_diqu, "field 'diqu'");
    target.diqu = finder.castView(view, R.id.choice_diqu, "field 'diqu'");
    view = finder.findRequiredView(source, R.id.choice_zuijin, "field 'zuijin'");
    target.zuijin = finder.castView(view, R.id.choice_zuijin, "field 'zuijin'");

    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChoiceJigouActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The superclass fields are released first, then this activity's six view references, so later
     * code must not touch them after unbinding.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.editText = null;
      target.recyclerView = null;
      target.filterLinear = null;
      target.place = null;
      target.diqu = null;
      target.zuijin = null;

    }
  }

}
