/*
 * Connects DataAuthActivity's annotated fields and click handlers to the views of its layout,
 * after the superclass has bound its own. bind looks up each required view by id, casts it into
 * the target field, and attaches debouncing click listeners that call the handler methods. The
 * views carrying those listeners are kept in an InnerUnbinder. Unbinding reverses all this by
 * setting the fields back to null and removing those listeners, so the unbind steps must mirror
 * the bind steps.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

/**
 * The type parameter lets a subclass of DataAuthActivity reuse the same bindings.
 */
public class DataAuthActivity$$ViewBinder<T extends DataAuthActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The superclass binds the TitleBarActivity views first and creates the unbinder through the
    // overridden createUnbinder, which is why this cast holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout,
    // and castView fails when the view's type differs from the field's type.
    view = finder.findRequiredView(source, R.id.dataauth_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.dataauth_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.dataauth_tx, "field 'tx'");
    target.tx = finder.castView(view, R.id.dataauth_tx, "field 'tx'");
    view = finder.findRequiredView(source, R.id.dataauth_name, "field 'doctorName'");
    target.doctorName = finder.castView(view, R.id.dataauth_name, "field 'doctorName'");
    view = finder.findRequiredView(source, R.id.dataauth_doctorid, "field 'doctorId'");
    target.doctorId = finder.castView(view, R.id.dataauth_doctorid, "field 'doctorId'");
    view = finder.findRequiredView(source, R.id.dataauth_photonumber, "field 'doctorPhone'");
    target.doctorPhone = finder.castView(view, R.id.dataauth_photonumber, "field 'doctorPhone'");
    view = finder.findRequiredView(source, R.id.dataauth_changephone_rela, "field 'changeRela'");
    target.changeRela = finder.castView(view, R.id.dataauth_changephone_rela, "field 'changeRela'");
    view = finder.findRequiredView(source, R.id.dataauth_sex_radio, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.dataauth_sex_radio, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.dataauth_name_edit, "field 'trueName_edit'");
    target.trueName_edit = finder.castView(view, R.id.dataauth_name_edit, "field 'trueName_edit'");
    view = finder.findRequiredView(source, R.id.dataauth_card_edit, "field 'card_edit'");
    target.card_edit = finder.castView(view, R.id.dataauth_card_edit, "field 'card_edit'");
    view = finder.findRequiredView(source, R.id.dataauth_age_edit, "field 'age_edit'");
    target.age_edit = finder.castView(view, R.id.dataauth_age_edit, "field 'age_edit'");
    view = finder.findRequiredView(source, R.id.dataauth_office_edit, "field 'office_edit'");
    target.office_edit = finder.castView(view, R.id.dataauth_office_edit, "field 'office_edit'");
    view = finder.findRequiredView(source, R.id.dataauth_major_edit, "field 'major_edit'");
    target.major_edit = finder.castView(view, R.id.dataauth_major_edit, "field 'major_edit'");
    view = finder.findRequiredView(source, R.id.dataauth_doctorid_edit, "field 'doctorid_edit'");
    target.doctorid_edit = finder.castView(view, R.id.dataauth_doctorid_edit, "field 'doctorid_edit'");
    view = finder.findRequiredView(source, R.id.dataauth_work_edit, "field 'work_edit'");
    target.work_edit = finder.castView(view, R.id.dataauth_work_edit, "field 'work_edit'");
    view = finder.findRequiredView(source, R.id.dataauth_duty_edit, "field 'duty_edit'");
    target.duty_edit = finder.castView(view, R.id.dataauth_duty_edit, "field 'duty_edit'");
    view = finder.findRequiredView(source, R.id.dataauth_society_edit, "field 'society_edit'");
    target.society_edit = finder.castView(view, R.id.dataauth_society_edit, "field 'society_edit'");
    view = finder.findRequiredView(source, R.id.dataauth_photo1, "field 'photo1'");
    target.photo1 = finder.castView(view, R.id.dataauth_photo1, "field 'photo1'");
    view = finder.findRequiredView(source, R.id.dataauth_photo1_add, "field 'photoadd1'");
    target.photoadd1 = finder.castView(view, R.id.dataauth_photo1_add, "field 'photoadd1'");
    view = finder.findRequiredView(source, R.id.dataauth_photo2, "field 'photo2'");
    target.photo2 = finder.castView(view, R.id.dataauth_photo2, "field 'photo2'");
    view = finder.findRequiredView(source, R.id.dataauth_photo2_add, "field 'photoadd2'");
    target.photoadd2 = finder.castView(view, R.id.dataauth_photo2_add, "field 'photoadd2'");
    view = finder.findRequiredView(source, R.id.dataauth_save, "field 'qianyue'");
    target.qianyue = finder.castView(view, R.id.dataauth_save, "field 'qianyue'");
    // Each click view is kept in the unbinder so unbind can later clear its listener.
    view = finder.findRequiredView(source, R.id.dataauth_tip, "method 'tip'");
    unbinder.view2131558626 = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tip(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dataauth_changephone, "method 'change'");
    unbinder.view2131558602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dataauth_upload, "method 'uploadphoto'");
    unbinder.view2131558596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadphoto(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dataauth_photo1_rela, "method 'photo1'");
    unbinder.view2131558627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dataauth_photo2_rela, "method 'photo2'");
    unbinder.view2131558630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dataauth_boy, "method 'choiceboy'");
    unbinder.view2131558609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceboy(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dataauth_girl, "method 'choicegirl'");
    unbinder.view2131558610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choicegirl(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dataauth_auth, "method 'auth'");
    unbinder.view2131558634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auth(p0);
      }
    });
    // The back image calls back, which sets result 112 and finishes the activity.
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.view2131559041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  /**
   * super.bind calls this factory, so the unbinder it returns is this subclass, with slots for
   * this class's click views.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the views whose click listeners must be removed when unbinding.
   */
  protected static class InnerUnbinder<T extends DataAuthActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View view2131558626;

    View view2131558602;

    View view2131558596;

    View view2131558627;

    View view2131558630;

    View view2131558609;

    View view2131558610;

    View view2131558634;

    View view2131559041;

    protected InnerUnbinder(final T target) {
      super(target);
    }

    /**
     * Calls super first to release the title bar bindings, then clears every field bound above and
     * removes each click listener, dropping the references to the activity that those listeners
     * hold.
     */
    @Override
    protected void unbind(final T target) {
      super.unbind(target);
      target.scrollView = null;
      target.tx = null;
      target.doctorName = null;
      target.doctorId = null;
      target.doctorPhone = null;
      target.changeRela = null;
      target.radioGroup = null;
      target.trueName_edit = null;
      target.card_edit = null;
      target.age_edit = null;
      target.office_edit = null;
      target.major_edit = null;
      target.doctorid_edit = null;
      target.work_edit = null;
      target.duty_edit = null;
      target.society_edit = null;
      target.photo1 = null;
      target.photoadd1 = null;
      target.photo2 = null;
      target.photoadd2 = null;
      target.qianyue = null;
      view2131558626.setOnClickListener(null);
      view2131558602.setOnClickListener(null);
      view2131558596.setOnClickListener(null);
      view2131558627.setOnClickListener(null);
      view2131558630.setOnClickListener(null);
      view2131558609.setOnClickListener(null);
      view2131558610.setOnClickListener(null);
      view2131558634.setOnClickListener(null);
      view2131559041.setOnClickListener(null);
    }
  }
}
