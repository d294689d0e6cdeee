/*
 * Connects ChoiceTimeActivity's annotated fields and click handlers to the views in its layout,
 * and undoes that on unbind. bind first lets the TitleBarActivity binder do its part. It then
 * looks up each required view by id, casts it into the matching field, and attaches click
 * listeners that call finish(View) and back(View). The InnerUnbinder it returns keeps the two
 * clickable views, so unbind can clear their listeners after nulling every field.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;

import com.example.administrator.doctorapp.R;

public class ChoiceTimeActivity$$ViewBinder<T extends com.example.administrator.doctorapp.activity.ChoiceTimeActivity> extends com.example.administrator.doctorapp.activity.TitleBarActivity$$ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below is overridden to return this class's
    // InnerUnbinder, which super.bind obtains.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView throws if the id is absent, and the description string names the field in
    // that error. So a layout missing any of these views fails at bind time rather than on first
    // use.
    view = finder.findRequiredView(source, R.id.choicetime_allday_check, "field 'allLinear'");
    target.allLinear = finder.castView(view, R.id.choicetime_allday_check, "field 'allLinear'");
    view = finder.findRequiredView(source, R.id.choicetime_aday_check, "field 'aLinear'");
    target.aLinear = finder.castView(view, R.id.choicetime_aday_check, "field 'aLinear'");
    view = finder.findRequiredView(source, R.id.choicetime_pday_check, "field 'pLinear'");
    target.pLinear = finder.castView(view, R.id.choicetime_pday_check, "field 'pLinear'");
    view = finder.findRequiredView(source, R.id.choicetime_allday_image, "field 'allImageView'");
    target.allImageView = finder.castView(view, R.id.choicetime_allday_image, "field 'allImageView'");
    view = finder.findRequiredView(source, R.id.choicetime_aday_image, "field 'aImageView'");
    target.aImageView = finder.castView(view, R.id.choicetime_aday_image, "field 'aImageView'");
    view = finder.findRequiredView(source, R.id.choicetime_pday_image, "field 'pImageView'");
    target.pImageView = finder.castView(view, R.id.choicetime_pday_image, "field 'pImageView'");
    view = finder.findRequiredView(source, R.id.choicetime_allday_onetext, "field 'oneAllText'");
    target.oneAllText = finder.castView(view, R.id.choicetime_allday_onetext, "field 'oneAllText'");
    view = finder.findRequiredView(source, R.id.choicetime_allday_twotext, "field 'twoAllText'");
    target.twoAllText = finder.castView(view, R.id.choicetime_allday_twotext, "field 'twoAllText'");
    view = finder.findRequiredView(source, R.id.choicetime_allday_threetext, "field 'threeAllText'");
    target.threeAllText = finder.castView(view, R.id.choicetime_allday_threetext, "field 'threeAllText'");
    view = finder.findRequiredView(source, R.id.choicetime_allday_fourtext, "field 'fourAllText'");
    target.fourAllText = finder.castView(view, R.id.choicetime_allday_fourtext, "field 'fourAllText'");
    view = finder.findRequiredView(source, R.id.choicetime_aday_onetext, "field 'oneAText'");
    target.oneAText = finder.castView(view, R.id.choicetime_aday_onetext, "field 'oneAText'");
    view = finder.findRequiredView(source, R.id.choicetime_aday_twotext, "field 'twoAText'");
    target.twoAText = finder.castView(view, R.id.choicetime_aday_twotext, "field 'twoAText'");
    view = finder.findRequiredView(source, R.id.choicetime_pday_onetext, "field 'onePText'");
    target.onePText = finder.castView(view, R.id.choicetime_pday_onetext, "field 'onePText'");
    view = finder.findRequiredView(source, R.id.choicetime_pday_twotext, "field 'twoPText'");
    target.twoPText = finder.castView(view, R.id.choicetime_pday_twotext, "field 'twoPText'");
    view = finder.findRequiredView(source, R.id.choicetime_edittext, "field 'editText'");
    target.editText = finder.castView(view, R.id.choicetime_edittext, "field 'editText'");
    // This view serves both as the finish field and as the trigger for finish(View), hence the
    // combined description.
    view = finder.findRequiredView(source, R.id.choicetime_finish, "field 'finish' and method 'finish'");
    target.finish = finder.castView(view, R.id.choicetime_finish, "field 'finish'");
    // Kept in the unbinder so unbind can remove the listener set just below.
    unbinder.finishView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.finish(p0);
      }
    });
    // imageViewBack has no field, only a handler, so the view is kept only in the unbinder.
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridden so super.bind creates this subclass, which has slots for the two clickable views.
   */
  @Override protected InnerUnbinder<T> createUnbinder(
      T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.activity.ChoiceTimeActivity> extends com.example.administrator.doctorapp.activity.TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View finishView;
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Parent fields are cleared first by super.unbind. Then these fields are nulled and both
     * listeners removed, since each listener holds target.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.allLinear = null;
      target.aLinear = null;
      target.pLinear = null;
      target.allImageView = null;
      target.aImageView = null;
      target.pImageView = null;
      target.oneAllText = null;
      target.twoAllText = null;
      target.threeAllText = null;
      target.fourAllText = null;
      target.oneAText = null;
      target.twoAText = null;
      target.onePText = null;
      target.twoPText = null;
      target.editText = null;
      target.finish = null;
      finishView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
