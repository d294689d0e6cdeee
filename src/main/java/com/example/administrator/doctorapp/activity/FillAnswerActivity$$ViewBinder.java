/*
 * Attaches FillAnswerActivity's answer text field and its finish button after the superclass
 * bindings. The field is looked up by id and cast into the activity, and clicks on the button are
 * forwarded to finish(View) through a debouncing listener. The unbinder remembers the button so
 * unbinding can null the field and detach the listener.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class FillAnswerActivity$$ViewBinder<T extends FillAnswerActivity> extends TitleBarActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.fillanswer_edittext, "field 'editText'");
        target.editText = finder.castView(view, R.id.fillanswer_edittext, "field 'editText'");
        view = finder.findRequiredView(source, R.id.fillanswer_finish, "method 'finish'");
        // Stored so unbind can reach the same view later.
        unbinder.finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish(p0);
            }
        });
        return unbinder;
    }

    @Override protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends FillAnswerActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
        View finishView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override protected void unbind(T target) {
            super.unbind(target);
            target.editText = null;

            // Detaches the handler so later clicks no longer reach the activity.
            finishView.setOnClickListener(null);
        }
    }
}
