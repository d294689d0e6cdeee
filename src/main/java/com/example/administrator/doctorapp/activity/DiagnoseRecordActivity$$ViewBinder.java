/*
 * Generated binder that connects DiagnoseRecordActivity's annotated fields to views and later
 * clears them. bind first lets the TitleBarActivity binder handle the inherited fields. It then
 * finds each view by its resource id, casts it to the field's type and assigns it. The unbinder it
 * returns nulls the same fields once the parent has cleared its own. The ids here must match the
 * activity's @BindView ids, and each quoted field name must match a field the activity declares.
 */
package com.example.administrator.doctorapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

// Generated code from Butter Knife. Do not modify!
public class DiagnoseRecordActivity$$ViewBinder<T extends com.example.administrator.doctorapp.activity.DiagnoseRecordActivity> extends com.example.administrator.doctorapp.activity.TitleBarActivity$$ViewBinder<T> {
  /**
   * Every id below must already be present in source, so binding can only succeed once the layout
   * that holds these views is in place.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent binds the inherited fields and returns the unbinder. The cast holds because this
    // class overrides createUnbinder to supply an InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and castView fails
    // when the view has another type. In both cases the quoted field name shows which binding
    // broke.
    view = finder.findRequiredView(source, R.id.diagnoserecord_imageview, "field 'imageview'");
    target.imageview = (ImageView) finder.castView(view, R.id.diagnoserecord_imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.diagnoserecord_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.diagnoserecord_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.diagnoserecord_sex, "field 'sex'");
    target.sex = (TextView) finder.castView(view, R.id.diagnoserecord_sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.diagnoserecord_age, "field 'age'");
    target.age = (TextView) finder.castView(view, R.id.diagnoserecord_age, "field 'age'");
    view = finder.findRequiredView(source, R.id.diagnoserecord_inflate_recycleview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.diagnoserecord_inflate_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.diagnoserecord_inflate_change, "field 'relativeLayout'");
    target.relativeLayout = (RelativeLayout) finder.castView(view, R.id.diagnoserecord_inflate_change, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.diagnoserecord_inflate_typeimage, "field 'typeimage'");
    target.typeimage = (ImageView) finder.castView(view, R.id.diagnoserecord_inflate_typeimage, "field 'typeimage'");
    view = finder.findRequiredView(source, R.id.diagnoserecord_inflate_time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.diagnoserecord_inflate_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.diagnoserecord_inflate_drugname, "field 'drugname'");
    target.drugname = (TextView) finder.castView(view, R.id.diagnoserecord_inflate_drugname, "field 'drugname'");
    view = finder.findRequiredView(source, R.id.diagnoserecord_inflate_drugsite, "field 'drugsite'");
    target.drugsite = (TextView) finder.castView(view, R.id.diagnoserecord_inflate_drugsite, "field 'drugsite'");
    view = finder.findRequiredView(source, R.id.diagnoserecord_inflate_content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.diagnoserecord_inflate_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.diagnoserecord_inflate_cast, "field 'cast'");
    target.cast = (TextView) finder.castView(view, R.id.diagnoserecord_inflate_cast, "field 'cast'");
    view = finder.findRequiredView(source, R.id.diagnoserecord_inflate_typetext, "field 'typetext'");
    target.typetext = (TextView) finder.castView(view, R.id.diagnoserecord_inflate_typetext, "field 'typetext'");
    view = finder.findRequiredView(source, R.id.diagnoserecord_inflate_way, "field 'way'");
    target.way = (TextView) finder.castView(view, R.id.diagnoserecord_inflate_way, "field 'way'");
    view = finder.findRequiredView(source, R.id.diagnoserecord_inflate_warming, "field 'warming'");
    target.warming = (TextView) finder.castView(view, R.id.diagnoserecord_inflate_warming, "field 'warming'");
    // The caller keeps this unbinder to release every field assigned above.
    return unbinder;
  }

  /**
   * Used by the parent binder, so the unbinder it returns also covers this subclass's fields.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Carries the target so that unbind can clear both the inherited fields and the ones bound here.
   */
  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.activity.DiagnoseRecordActivity> extends com.example.administrator.doctorapp.activity.TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's unbind runs first. Then every field set in bind is nulled, so the activity no
     * longer holds its views.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.imageview = null;
      target.name = null;
      target.sex = null;
      target.age = null;
      target.recyclerView = null;
      target.relativeLayout = null;
      target.typeimage = null;
      target.time = null;
      target.drugname = null;
      target.drugsite = null;
      target.content = null;
      target.cast = null;
      target.typetext = null;
      target.way = null;
      target.warming = null;
    }
  }
}
