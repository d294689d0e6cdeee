/*
 * Looks up each of UserInfoActivity's bound views by ID, after the parent binder has handled
 * TitleBarActivity's, casts it to the field's type and assigns it. unbind reverses this by setting
 * the fields to null. The contact row is bound only as a field, because the activity sets its own
 * click listener in init, so this unbinder keeps no views and clears no listeners.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // This cast relies on createUnbinder below returning this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each lookup raises an error naming the field if the layout lacks the ID, so every one of
    // these views must exist in activity_userinfo.
    view = finder.findRequiredView(source, R.id.userinifo_tx, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.userinifo_tx, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.userinfo_name, "field 'name'");
    target.name = finder.castView(view, R.id.userinfo_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.userinfo_content, "field 'content'");
    target.content = finder.castView(view, R.id.userinfo_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.userinfo_sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.userinfo_sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.userinfo_age, "field 'age'");
    target.age = finder.castView(view, R.id.userinfo_age, "field 'age'");
    view = finder.findRequiredView(source, R.id.userinfo_heigt, "field 'heigt'");
    target.heigt = finder.castView(view, R.id.userinfo_heigt, "field 'heigt'");
    // The field weigt is bound to the ID userinfo_weiht; the names differ, so renaming either side
    // means updating this pair.
    view = finder.findRequiredView(source, R.id.userinfo_weiht, "field 'weigt'");
    target.weigt = finder.castView(view, R.id.userinfo_weiht, "field 'weigt'");
    view = finder.findRequiredView(source, R.id.userinfo_zhiye, "field 'zhiye'");
    target.zhiye = finder.castView(view, R.id.userinfo_zhiye, "field 'zhiye'");
    view = finder.findRequiredView(source, R.id.userinfo_guomin, "field 'guomin'");
    target.guomin = finder.castView(view, R.id.userinfo_guomin, "field 'guomin'");
    view = finder.findRequiredView(source, R.id.userinfo_dabin, "field 'dabin'");
    target.dabin = finder.castView(view, R.id.userinfo_dabin, "field 'dabin'");
    view = finder.findRequiredView(source, R.id.userinfo_lianxi, "field 'lianxi'");
    target.lianxi = finder.castView(view, R.id.userinfo_lianxi, "field 'lianxi'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends UserInfoActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Parent fields go first, then all eleven fields are nulled so the views can be freed along
     * with the activity.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.imageView = null;
      target.name = null;
      target.content = null;
      target.sex = null;
      target.age = null;
      target.heigt = null;
      target.weigt = null;
      target.zhiye = null;
      target.guomin = null;
      target.dabin = null;
      target.lianxi = null;
    }
  }
}
