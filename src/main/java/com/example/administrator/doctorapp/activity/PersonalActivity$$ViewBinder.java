/*
 * Connects PersonalActivity's annotated fields and click methods to the views with those ids,
 * after the TitleBarActivity binder has done its own binding. Each field receives its view cast to
 * the field's declared type, and each click method receives a DebouncingOnClickListener that
 * forwards the clicked view. The views that get listeners are stored in InnerUnbinder, so that
 * unbind can detach the listeners and clear every bound field.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The parent binds its own views first. The cast needs an InnerUnbinder, and createUnbinder
    // below supplies one.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView takes the description string for its error message when the id is missing
    // from the layout; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.personal_auth, "field 'auth'");
    target.auth = finder.castView(view, R.id.personal_auth, "field 'auth'");
    view = finder.findRequiredView(source, R.id.personal_id, "field 'personal_id'");
    target.personal_id = finder.castView(view, R.id.personal_id, "field 'personal_id'");
    view = finder.findRequiredView(source, R.id.personal_photonumber, "field 'personal_photonumber'");
    target.personal_photonumber = finder.castView(view, R.id.personal_photonumber, "field 'personal_photonumber'");
    view = finder.findRequiredView(source, R.id.personal_sex_radio, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.personal_sex_radio, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.personal_name_edit, "field 'name_edit'");
    target.name_edit = finder.castView(view, R.id.personal_name_edit, "field 'name_edit'");
    view = finder.findRequiredView(source, R.id.personal_age_edit, "field 'age_edit'");
    target.age_edit = finder.castView(view, R.id.personal_age_edit, "field 'age_edit'");
    view = finder.findRequiredView(source, R.id.personal_work_edit, "field 'work_edit'");
    target.work_edit = finder.castView(view, R.id.personal_work_edit, "field 'work_edit'");
    view = finder.findRequiredView(source, R.id.personal_office_edit, "field 'office_edit'");
    target.office_edit = finder.castView(view, R.id.personal_office_edit, "field 'office_edit'");
    view = finder.findRequiredView(source, R.id.personal_duty_edit, "field 'duty_edit'");
    target.duty_edit = finder.castView(view, R.id.personal_duty_edit, "field 'duty_edit'");
    view = finder.findRequiredView(source, R.id.personal_society_edit, "field 'society_edit'");
    target.society_edit = finder.castView(view, R.id.personal_society_edit, "field 'society_edit'");
    view = finder.findRequiredView(source, R.id.personal_major_edit, "field 'major_edit'");
    target.major_edit = finder.castView(view, R.id.personal_major_edit, "field 'major_edit'");
    // Click bindings follow. Each clickable view is kept in the unbinder so its listener can be
    // removed later.
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.backView = view;
    // DebouncingOnClickListener passes clicks on to doClick, which calls the activity method with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_changephone, "method 'change'");
    unbinder.changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.change(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_boy, "method 'choiceboy'");
    unbinder.boyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choiceboy(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_girl, "method 'choicegirl'");
    unbinder.girlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choicegirl(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_save, "method 'save'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save(p0);
      }
    });
    // The caller keeps this unbinder and uses it to undo everything bound here.
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the views that have click listeners, so that unbind can reach them after the activity's
   * fields are cleared.
   */
  protected static class InnerUnbinder<T extends PersonalActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View backView;
    View changeView;
    View boyView;
    View girlView;
    View saveView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's bindings are released first. Then every bound field is set to null and each
     * stored view's listener is removed, so the views no longer call back into the activity.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.auth = null;
      target.personal_id = null;
      target.personal_photonumber = null;
      target.radioGroup = null;
      target.name_edit = null;
      target.age_edit = null;
      target.work_edit = null;
      target.office_edit = null;
      target.duty_edit = null;
      target.society_edit = null;
      target.major_edit = null;

      backView.setOnClickListener(null);

      changeView.setOnClickListener(null);

      boyView.setOnClickListener(null);

      girlView.setOnClickListener(null);

      saveView.setOnClickListener(null);
    }
  }
}
