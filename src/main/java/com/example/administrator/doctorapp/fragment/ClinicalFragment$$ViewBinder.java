/*
 * Connects ClinicalFragment to its layout for Butter Knife: bind finds the count TextView, the
 * TabLayout and the MyViewPager by id and casts each into the matching field, failing if any is
 * missing. No listeners are attached, so the returned InnerUnbinder only has to null those three
 * fields.
 */
package com.example.administrator.doctorapp.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.widget.MyViewPager;

// Generated code from Butter Knife. Do not modify!
public class ClinicalFragment$$ViewBinder<T extends com.example.administrator.doctorapp.fragment.ClinicalFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.clinical_num, "field 'clinical_num'");
    target.clinical_num = finder.castView(view, R.id.clinical_num, "field 'clinical_num'");
    view = finder.findRequiredView(source, R.id.clinical_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.clinical_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.clinical_viewpager, "field 'myViewPager'");
    target.myViewPager = finder.castView(view, R.id.clinical_viewpager, "field 'myViewPager'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass binder supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.fragment.ClinicalFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Target is cleared after the fields, so unbind works once; a second call throws
     * IllegalStateException instead of touching a released fragment.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.clinical_num = null;
      target.tabLayout = null;
      target.myViewPager = null;
    }
  }
}
