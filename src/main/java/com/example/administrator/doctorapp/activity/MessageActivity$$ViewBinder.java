/*
 * Extends the title-bar binder for MessageActivity. bind first lets the parent bind its own views,
 * then looks up the ten message-row views by id and assigns them to the target's fields. No click
 * listeners are attached here, so the unbinder keeps no extra views; it only nulls the added
 * fields after the parent's cleanup. Every lookup is required, so the layout must contain all
 * these ids.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class MessageActivity$$ViewBinder<T extends com.example.administrator.doctorapp.activity.MessageActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The parent's bind obtains its unbinder through createUnbinder, which this class overrides,
    // so this cast to this class's InnerUnbinder holds.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.message_first_image1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.message_first_image1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.message_first_name, "field 'name1'");
    target.name1 = finder.castView(view, R.id.message_first_name, "field 'name1'");
    view = finder.findRequiredView(source, R.id.message_first_time, "field 'time1'");
    target.time1 = finder.castView(view, R.id.message_first_time, "field 'time1'");
    view = finder.findRequiredView(source, R.id.message_first_image_message, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.message_first_image_message, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.message_first_content, "field 'content1'");
    target.content1 = finder.castView(view, R.id.message_first_content, "field 'content1'");
    // The whole first-row container is bound as linearLayout; the activity later uses it as a
    // click target.
    view = finder.findRequiredView(source, R.id.message_first, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.message_first, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.message_two_image1, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.message_two_image1, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.message_two_name, "field 'name2'");
    target.name2 = finder.castView(view, R.id.message_two_name, "field 'name2'");
    view = finder.findRequiredView(source, R.id.message_two_time, "field 'time2'");
    target.time2 = finder.castView(view, R.id.message_two_time, "field 'time2'");
    view = finder.findRequiredView(source, R.id.message_two_content, "field 'content2'");
    target.content2 = finder.castView(view, R.id.message_two_content, "field 'content2'");
    return unbinder;
  }

  /**
   * Returning this subclass is what makes the cast in bind valid and ensures that unbind also
   * clears these fields.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.administrator.doctorapp.activity.MessageActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent's cleanup runs first, then this class's fields are nulled. The once-only check
      // lives in the parent's final unbind.
      super.unbind(target);
      target.imageView1 = null;
      target.name1 = null;
      target.time1 = null;
      target.imageView2 = null;
      target.content1 = null;
      target.linearLayout = null;
      target.imageView3 = null;
      target.name2 = null;
      target.time2 = null;
      target.content2 = null;
    }
  }
}
