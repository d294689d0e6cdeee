/*
 * Binds the views of the HomeFragment layout to the fragment's fields and click methods through
 * ButterKnife's Finder, and returns an unbinder that undoes the work. bind looks up each required
 * id in source and casts it into the matching field of target. For three ids it instead installs a
 * DebouncingOnClickListener that forwards to user, search or laba. Those three views are kept in
 * the InnerUnbinder because unbind must later clear their listeners, and target has no field
 * holding them. Each unbinder can unbind once; a second call throws because target is already
 * null.
 */
package com.example.administrator.doctorapp.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.doctorapp.R;

/**
 * The type parameter lets the same binder serve HomeFragment and any subclass, since it only
 * touches fields and methods declared on HomeFragment.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and castView fails if the view's
    // type does not match the field; the quoted description names the field in either error.
    view = finder.findRequiredView(source, R.id.home_swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.home_swipe, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.home_search_name, "field 'username'");
    target.username = finder.castView(view, R.id.home_search_name, "field 'username'");
    view = finder.findRequiredView(source, R.id.home_time, "field 'time'");
    target.time = finder.castView(view, R.id.home_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.home_site, "field 'site'");
    target.site = finder.castView(view, R.id.home_site, "field 'site'");
    view = finder.findRequiredView(source, R.id.home_appointment_num_rela, "field 'appointmentNumRela'");
    target.appointmentNumRela = finder.castView(view, R.id.home_appointment_num_rela, "field 'appointmentNumRela'");
    view = finder.findRequiredView(source, R.id.home_appointment_num, "field 'appointmentNum'");
    target.appointmentNum = finder.castView(view, R.id.home_appointment_num, "field 'appointmentNum'");
    view = finder.findRequiredView(source, R.id.home_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.home_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.home_message_num, "field 'badgeView'");
    target.badgeView = finder.castView(view, R.id.home_message_num, "field 'badgeView'");
    view = finder.findRequiredView(source, R.id.home_today, "field 'todayLinear'");
    target.todayLinear = finder.castView(view, R.id.home_today, "field 'todayLinear'");
    view = finder.findRequiredView(source, R.id.home_anpai, "field 'anpaiLinear'");
    target.anpaiLinear = finder.castView(view, R.id.home_anpai, "field 'anpaiLinear'");
    view = finder.findRequiredView(source, R.id.home_anpai_recycleview, "field 'anpaiRecycleView'");
    target.anpaiRecycleView = finder.castView(view, R.id.home_anpai_recycleview, "field 'anpaiRecycleView'");
    view = finder.findRequiredView(source, R.id.home_site_filter, "field 'filterLinear'");
    target.filterLinear = finder.castView(view, R.id.home_site_filter, "field 'filterLinear'");
    view = finder.findRequiredView(source, R.id.home_place, "field 'place'");
    target.place = finder.castView(view, R.id.home_place, "field 'place'");
    view = finder.findRequiredView(source, R.id.home_diqu, "field 'diqu'");
    target.diqu = finder.castView(view, R.id.home_diqu, "field 'diqu'");
    view = finder.findRequiredView(source, R.id.home_zuijin, "field 'zuijin'");
    target.zuijin = finder.castView(view, R.id.home_zuijin, "field 'zuijin'");
    // Views bound to methods are stored in the unbinder so unbind can find them again and remove
    // their listeners.
    view = finder.findRequiredView(source, R.id.home_user, "method 'user'");
    unbinder.userView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap
    // runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_search, "method 'search'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_laba, "method 'laba'");
    unbinder.labaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.laba(p0);
      }
    });
    // The caller keeps this unbinder and calls unbind when the fragment's view goes away.
    return unbinder;
  }

  /**
   * Subclass binders can override this hook to return their own InnerUnbinder subtype that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, together with the three views whose click listeners bind
   * installed.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View userView;

    View searchView;

    View labaView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target is the marker for an unbinder that has already run, so a repeated unbind
      // throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field set in bind so the fragment stops holding views after they are gone, then
     * removes the three listeners; when an id is added to bind, this list must gain the matching
     * line.
     */
    protected void unbind(T target) {
      target.swipeRefreshLayout = null;
      target.username = null;
      target.time = null;
      target.site = null;
      target.appointmentNumRela = null;
      target.appointmentNum = null;
      target.recyclerView = null;
      target.badgeView = null;
      target.todayLinear = null;
      target.anpaiLinear = null;
      target.anpaiRecycleView = null;
      target.filterLinear = null;
      target.place = null;
      target.diqu = null;
      target.zuijin = null;

      userView.setOnClickListener(null);
      searchView.setOnClickListener(null);
      labaView.setOnClickListener(null);
    }
  }
}
