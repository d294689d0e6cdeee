/*
 * Connects AgreeActivity's fields and click handlers to its layout views by id, after super.bind
 * has bound the TitleBarActivity part. Each required view is looked up and cast to its field's
 * type; findRequiredView fails, naming the quoted field or method, when an id is missing from the
 * layout. The views that get click handlers are kept in the unbinder so that unbind can detach
 * their listeners before it nulls the fields. Clicks go through DebouncingOnClickListener, which
 * drops a further click arriving right after one that was already handled.
 */
package com.example.administrator.doctorapp.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.widget.SloppingScrollView;

/**
 * The type parameter lets subclasses of AgreeActivity reuse this binder.
 */
public class AgreeActivity$$ViewBinder<T extends AgreeActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below returns this class's InnerUnbinder, which
    // super.bind uses.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.agree_content_drawerlayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.agree_content_drawerlayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.agree_content_scrollview, "field 'sloppingScrollView'");
    target.sloppingScrollView = finder.castView(view, R.id.agree_content_scrollview, "field 'sloppingScrollView'");
    view = finder.findRequiredView(source, R.id.agree_content_image, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.agree_content_image, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.agree_content_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.agree_content_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.agree_content_sex, "field 'userSex'");
    target.userSex = finder.castView(view, R.id.agree_content_sex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.agree_content_age, "field 'userAge'");
    target.userAge = finder.castView(view, R.id.agree_content_age, "field 'userAge'");
    view = finder.findRequiredView(source, R.id.agree_content_rela, "field 'contentRela'");
    target.contentRela = finder.castView(view, R.id.agree_content_rela, "field 'contentRela'");
    view = finder.findRequiredView(source, R.id.agree_content_content, "field 'userContent'");
    target.userContent = finder.castView(view, R.id.agree_content_content, "field 'userContent'");
    // One view serves both the editRelative field and the search click handler.
    view = finder.findRequiredView(source, R.id.agree_drawerstate_search, "field 'editRelative' and method 'search'");
    target.editRelative = finder.castView(view, R.id.agree_drawerstate_search, "field 'editRelative'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agree_drawerstate_edit, "field 'editText'");
    target.editText = finder.castView(view, R.id.agree_drawerstate_edit, "field 'editText'");
    view = finder.findRequiredView(source, R.id.agree_drawerstate_view, "field 'drawerView'");
    // drawerView is declared as a plain View, so no cast is needed.
    target.drawerView = view;
    view = finder.findRequiredView(source, R.id.agree_drawerstate_leftrecycleview, "field 'drawerLeftRecyclerView'");
    target.drawerLeftRecyclerView = finder.castView(view, R.id.agree_drawerstate_leftrecycleview, "field 'drawerLeftRecyclerView'");
    view = finder.findRequiredView(source, R.id.agree_drawerstate_rightrecycleview, "field 'drawerRightRecyclerView'");
    target.drawerRightRecyclerView = finder.castView(view, R.id.agree_drawerstate_rightrecycleview, "field 'drawerRightRecyclerView'");
    view = finder.findRequiredView(source, R.id.agree_content_recycleview, "field 'contentRecyclerView'");
    target.contentRecyclerView = finder.castView(view, R.id.agree_content_recycleview, "field 'contentRecyclerView'");
    // The back, next, ok and agin views are used only for clicks, so only the unbinder keeps them.
    view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agree_content_next, "method 'next'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agree_drawerstate_ok, "method 'ok'");
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ok(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agree_drawerstate_agin, "method 'agin'");
    unbinder.aginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.agin(p0);
      }
    });
    return unbinder;
  }

  /**
   * Without this override, super.bind would return the base unbinder and the cast in bind would
   * fail.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the clickable views so that unbind can remove their listeners.
   */
  protected static class InnerUnbinder<T extends AgreeActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View searchView;

    View backView;

    View nextView;

    View okView;

    View aginView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * super.unbind clears the TitleBarActivity fields first. After that, every field here is
     * nulled and every click listener is removed, so views from the old layout are no longer
     * referenced.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.drawerLayout = null;
      target.sloppingScrollView = null;
      target.userImage = null;
      target.userName = null;
      target.userSex = null;
      target.userAge = null;
      target.contentRela = null;
      target.userContent = null;
      searchView.setOnClickListener(null);
      target.editRelative = null;
      target.editText = null;
      target.drawerView = null;
      target.drawerLeftRecyclerView = null;
      target.drawerRightRecyclerView = null;
      target.contentRecyclerView = null;
      backView.setOnClickListener(null);
      nextView.setOnClickListener(null);
      okView.setOnClickListener(null);
      aginView.setOnClickListener(null);
    }
  }
}
