/*
 * Binds XieyiActivity's WebView field to the view with id xieyi_webview and clears it on unbind.
 * It builds on the TitleBarActivity binder, so the base class's views are bound first and released
 * first.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class XieyiActivity$$ViewBinder<T extends XieyiActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast assumes super.bind returns the unbinder made by createUnbinder, which this class
    // overrides to supply its own InnerUnbinder.
    XieyiActivity$$ViewBinder.InnerUnbinder unbinder = (XieyiActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    // A missing view makes findRequiredView fail with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.xieyi_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.xieyi_webview, "field 'mWebView'");
    return unbinder;
  }

  /** Simplify unbinding by passing the target to the constructor. */
  @Override 
  protected XieyiActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new XieyiActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends XieyiActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Runs after the base unbind; nulling the field drops the activity's reference to the
      // WebView.
      target.mWebView = null;
    }
  }
}
