/*
 * Connects the earnings screen's layout views to the fields of MyEarmActivity and later releases
 * them. The title-bar views are bound first by the parent binder, then each view is looked up by
 * its ID and cast to its field type. The matching InnerUnbinder clears the same fields in the same
 * order, so the activity holds no views after unbinding.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.widget.RandomTextView;

public class MyEarmActivity$$ViewBinder<T extends MyEarmActivity> extends TitleBarActivity$$ViewBinder<T> {
  /**
   * Calls super.bind first so the title-bar views are already bound and the shared unbinder
   * exists. The cast to InnerUnbinder relies on that unbinder being the one built by the
   * createUnbinder override below.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails at once when the layout lacks the ID, naming the field in its
    // message. castView then fails if the view is not the field's declared type, for example a
    // TextView in place of a RandomTextView.
    view = finder.findRequiredView(source, R.id.myearm_b, "field 'amountLabel'");
    target.amountLabel = finder.castView(view, R.id.myearm_b, "field 'amountLabel'");
    view = finder.findRequiredView(source, R.id.myearm_balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.myearm_balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.myearm_balance_point, "field 'balancepoint'");
    target.balancepoint = finder.castView(view, R.id.myearm_balance_point, "field 'balancepoint'");
    view = finder.findRequiredView(source, R.id.myearm_balances, "field 'balances'");
    target.balances = finder.castView(view, R.id.myearm_balances, "field 'balances'");
    view = finder.findRequiredView(source, R.id.myearm_mouth_linear, "field 'mouthLinear'");
    target.mouthLinear = finder.castView(view, R.id.myearm_mouth_linear, "field 'mouthLinear'");
    view = finder.findRequiredView(source, R.id.myearm_mouth_text, "field 'mouthText'");
    target.mouthText = finder.castView(view, R.id.myearm_mouth_text, "field 'mouthText'");
    view = finder.findRequiredView(source, R.id.myearm_totle_linear, "field 'totleLinear'");
    target.totleLinear = finder.castView(view, R.id.myearm_totle_linear, "field 'totleLinear'");
    view = finder.findRequiredView(source, R.id.myearm_totle_text, "field 'totleText'");
    target.totleText = finder.castView(view, R.id.myearm_totle_text, "field 'totleText'");
    view = finder.findRequiredView(source, R.id.myearm_tixian_linear, "field 'tixianLinear'");
    target.tixianLinear = finder.castView(view, R.id.myearm_tixian_linear, "field 'tixianLinear'");
    view = finder.findRequiredView(source, R.id.myearm_tixian_text, "field 'tixianText'");
    target.tixianText = finder.castView(view, R.id.myearm_tixian_text, "field 'tixianText'");
    view = finder.findRequiredView(source, R.id.myearm_shenqing_linear, "field 'shenqingLinear'");
    target.shenqingLinear = finder.castView(view, R.id.myearm_shenqing_linear, "field 'shenqingLinear'");
    view = finder.findRequiredView(source, R.id.myearm_tixianjilu_linear, "field 'tixianjiluLinear'");
    target.tixianjiluLinear = finder.castView(view, R.id.myearm_tixianjilu_linear, "field 'tixianjiluLinear'");
    view = finder.findRequiredView(source, R.id.myearm_setmima_linear, "field 'setmimaLinear'");
    target.setmimaLinear = finder.castView(view, R.id.myearm_setmima_linear, "field 'setmimaLinear'");
    // The field names do not follow the IDs here: leiji, totle1 and mouth1 come from the IDs
    // ending in text1.
    view = finder.findRequiredView(source, R.id.myearm_tixian_text1, "field 'leiji'");
    target.leiji = finder.castView(view, R.id.myearm_tixian_text1, "field 'leiji'");
    view = finder.findRequiredView(source, R.id.myearm_totle_text1, "field 'totle1'");
    target.totle1 = finder.castView(view, R.id.myearm_totle_text1, "field 'totle1'");
    view = finder.findRequiredView(source, R.id.myearm_mouth_text1, "field 'mouth1'");
    target.mouth1 = finder.castView(view, R.id.myearm_mouth_text1, "field 'mouth1'");
    return unbinder;
  }

  /**
   * Returning this subclass keeps the whole chain of unbinders intact, so one unbind call clears
   * both the title-bar fields and this screen's fields.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyEarmActivity> extends TitleBarActivity$$ViewBinder
      .InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the parent step first and then nulls every field that bind set. A field added to bind
     * without a line here would keep its view after unbinding.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.amountLabel = null;
      target.balance = null;
      target.balancepoint = null;
      target.balances = null;
      target.mouthLinear = null;
      target.mouthText = null;
      target.totleLinear = null;
      target.totleText = null;
      target.tixianLinear = null;
      target.tixianText = null;
      target.shenqingLinear = null;
      target.tixianjiluLinear = null;
      target.setmimaLinear = null;
      target.leiji = null;
      target.totle1 = null;
      target.mouth1 = null;
    }
  }
}
