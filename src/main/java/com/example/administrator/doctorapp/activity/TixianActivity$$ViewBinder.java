/*
 * Connects TixianActivity's fields and click handlers to views in its layout, and undoes that on
 * unbind. bind first lets the parent binder handle TitleBarActivity's views and build the unbinder
 * through createUnbinder. It then looks up each required view by ID, casts it to the field's type
 * and assigns it. The two clickable views are kept on the unbinder so their listeners can be
 * removed later.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.widget.RandomTextView;

public class TixianActivity$$ViewBinder<T extends TixianActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // This cast works only because createUnbinder below returns this class's InnerUnbinder;
    // changing one without the other fails here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView raises an error naming the field if the ID is missing from the layout, so a
    // renamed layout ID breaks binding at startup instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.myearm_b, "field 'amountLabel'");
    target.amountLabel = finder.castView(view, R.id.myearm_b, "field 'amountLabel'");
    view = finder.findRequiredView(source, R.id.myearm_balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.myearm_balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.myearm_balance_point, "field 'balancepoint'");
    target.balancepoint = finder.castView(view, R.id.myearm_balance_point, "field 'balancepoint'");
    view = finder.findRequiredView(source, R.id.myearm_balances, "field 'balances'");
    target.balances = finder.castView(view, R.id.myearm_balances, "field 'balances'");
    view = finder.findRequiredView(source, R.id.tixian_name, "field 'name'");
    target.name = finder.castView(view, R.id.tixian_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tixian_cast, "field 'cast'");
    target.cast = finder.castView(view, R.id.tixian_cast, "field 'cast'");
    view = finder.findRequiredView(source, R.id.tixian_money, "field 'money'");
    target.money = finder.castView(view, R.id.tixian_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.tixian_tixianpassword, "field 'tixianpassword'");
    target.tixianpassword = finder.castView(view, R.id.tixian_tixianpassword, "field 'tixianpassword'");
    view = finder.findRequiredView(source, R.id.tixian_setpassword, "method 'setpassword'");
    unbinder.setpasswordView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it just handled, so a
    // quick double tap calls setpassword or tixian only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setpassword(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tixian_tixian, "method 'tixian'");
    unbinder.tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tixian(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TixianActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View setpasswordView;
    View tixianView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Parent views are released first, then every field is nulled and both click listeners are
     * cleared, so the views no longer hold references back to the activity.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.amountLabel = null;
      target.balance = null;
      target.balancepoint = null;
      target.balances = null;
      target.name = null;
      target.cast = null;
      target.money = null;
      target.tixianpassword = null;

      setpasswordView.setOnClickListener(null);
      tixianView.setOnClickListener(null);
    }
  }
}
