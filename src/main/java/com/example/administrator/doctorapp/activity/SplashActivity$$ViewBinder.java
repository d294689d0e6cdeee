/*
 * Binds SplashActivity's image, ad-strip and countdown-label fields by id from the given source,
 * and returns an unbinder that clears them again. bind looks up each required view, casts it to
 * the field's type, and passes the field name as the description used in lookup errors.
 * createUnbinder is a separate protected step, so a subclass can supply its own unbinder type.
 * unbind works once: target is cleared afterwards, so a second call throws IllegalStateException.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.administrator.doctorapp.R;

public class SplashActivity$$ViewBinder<T extends com.example.administrator.doctorapp.activity.SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds the activity until unbind runs.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.splath_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.splath_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.ad_linear, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ad_linear, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.ad_time, "field 'time'");
    target.time = finder.castView(view, R.id.ad_time, "field 'time'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.activity.SplashActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclass unbinders override this hook to clear their own fields as well.
     */
    protected void unbind(T target) {
      target.imageView = null;
      target.linearLayout = null;
      target.time = null;
    }
  }
}
