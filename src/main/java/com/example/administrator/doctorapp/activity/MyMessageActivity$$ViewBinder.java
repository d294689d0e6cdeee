/*
 * Binds the messages screen's WebView to mWebView and routes clicks on imageViewBack to the
 * activity's back method. The view is kept in the unbinder so its click listener can be removed
 * when unbinding.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mymessage_web, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mymessage_web, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.imageViewBack = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap calls back, and
    // so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyMessageActivity> extends TitleBarActivity$$ViewBinder
      .InnerUnbinder<T> {
    View imageViewBack;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.mWebView = null;

      // The field is cleared and the listener detached, so the view no longer points back to the
      // activity.
      imageViewBack.setOnClickListener(null);
    }
  }
}
