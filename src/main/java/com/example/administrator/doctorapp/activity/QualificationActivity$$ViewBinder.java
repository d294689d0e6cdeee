/*
 * Connects QualificationActivity's view fields and click handlers to the views found in a source,
 * on top of the title-bar bindings the superclass makes. bind looks up eight views and stores them
 * in the activity's fields. It then attaches click listeners that forward to back, uploadphoto,
 * tip and qualification. The four clicked views are kept in InnerUnbinder so that unbind can later
 * null the fields and detach those listeners.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class QualificationActivity$$ViewBinder<T extends QualificationActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast expects super.bind to return an InnerUnbinder of this class; createUnbinder below
    // is overridden to build exactly that type.
    QualificationActivity$$ViewBinder.InnerUnbinder unbinder = (QualificationActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;

    // Each pair of calls works the same way: findRequiredView fails with the quoted description if
    // the id is absent from the source, and castView converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.qualification_tx, "field 'userImageView'");
    target.userImageView = finder.castView(view, R.id.qualification_tx, "field 'userImageView'");
    view = finder.findRequiredView(source, R.id.qualification_name, "field 'name'");
    target.name = finder.castView(view, R.id.qualification_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.personal_card, "field 'card'");
    target.card = finder.castView(view, R.id.personal_card, "field 'card'");
    view = finder.findRequiredView(source, R.id.personal_doctorcard, "field 'doctorcard'");
    target.doctorcard = finder.castView(view, R.id.personal_doctorcard, "field 'doctorcard'");
    view = finder.findRequiredView(source, R.id.personal_photo1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.personal_photo1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.personal_photo2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.personal_photo2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.personal_photo1_add, "field 'imageViewadd1'");
    target.imageViewadd1 = finder.castView(view, R.id.personal_photo1_add, "field 'imageViewadd1'");
    view = finder.findRequiredView(source, R.id.personal_photo2_add, "field 'imageViewadd2'");
    target.imageViewadd2 = finder.castView(view, R.id.personal_photo2_add, "field 'imageViewadd2'");
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    // The view is kept on the unbinder because unbind must reach it again to remove the listener.
    unbinder.backView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so a double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back(view);
      }
    });
    view = finder.findRequiredView(source, R.id.qualification_upload, "method 'uploadphoto'");
    unbinder.uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.uploadphoto(view);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_tip, "method 'tip'");
    unbinder.tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.tip(view);
      }
    });
    view = finder.findRequiredView(source, R.id.qualification_qualification, "method 'qualification'");
    unbinder.qualificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.qualification(view);
      }
    });
    return unbinder;
  }

  @Override protected QualificationActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new QualificationActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Holds the clicked views alongside the target so their listeners can be cleared; it adds to the
   * title-bar unbinding rather than replacing it.
   */
  protected static class InnerUnbinder<T extends QualificationActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View backView;
    View uploadView;
    View tipView;
    View qualificationView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The superclass unbinding runs first; then every field bound above is nulled and each stored
     * view's listener is detached.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.userImageView = null;
      target.name = null;
      target.card = null;
      target.doctorcard = null;
      target.imageView1 = null;
      target.imageView2 = null;
      target.imageViewadd1 = null;
      target.imageViewadd2 = null;
      backView.setOnClickListener(null);
      uploadView.setOnClickListener(null);
      tipView.setOnClickListener(null);
      qualificationView.setOnClickListener(null);
    }
  }
}
