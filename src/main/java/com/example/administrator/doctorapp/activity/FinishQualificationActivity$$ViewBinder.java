/*
 * Connects FinishQualificationActivity to its layout after the superclass bindings. Seven views
 * are found by id and cast into fields: the avatar and two certificate images, the verified badge
 * container, and the name, ID card and certificate-number text views. The back image is wired to
 * back(View) through a debouncing listener. The unbinder keeps the back view so unbind can clear
 * all seven fields and detach that listener. Every lookup is required, so a layout lacking any of
 * these ids fails at bind time.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class FinishQualificationActivity$$ViewBinder<T extends FinishQualificationActivity> extends TitleBarActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // Each castView converts to the field's declared type (ImageView, RelativeLayout or
        // TextView), and the quoted description names the field in any error.
        view = finder.findRequiredView(source, R.id.qualification_tx, "field 'quserImageView'");
        target.quserImageView = finder.castView(view, R.id.qualification_tx, "field 'quserImageView'");
        view = finder.findRequiredView(source, R.id.qualification_auth, "field 'auth'");
        target.auth = finder.castView(view, R.id.qualification_auth, "field 'auth'");
        view = finder.findRequiredView(source, R.id.qualification_name, "field 'qname'");
        target.qname = finder.castView(view, R.id.qualification_name, "field 'qname'");
        view = finder.findRequiredView(source, R.id.qualification_idcard, "field 'qidcard'");
        target.qidcard = finder.castView(view, R.id.qualification_idcard, "field 'qidcard'");
        view = finder.findRequiredView(source, R.id.qualification_qualificationocard, "field 'quacard'");
        target.quacard = finder.castView(view, R.id.qualification_qualificationocard, "field 'quacard'");
        view = finder.findRequiredView(source, R.id.qualification_q1, "field 'qua1'");
        target.qua1 = finder.castView(view, R.id.qualification_q1, "field 'qua1'");
        view = finder.findRequiredView(source, R.id.qualification_q2, "field 'qua2'");
        target.qua2 = finder.castView(view, R.id.qualification_q2, "field 'qua2'");
        // Only the back image gets a click handler; the seven fields above are bound for display
        // only.
        view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
        // Held on the unbinder so the listener can be removed from this exact view.
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        return unbinder;
    }

    @Override protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends FinishQualificationActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
        View backView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override protected void unbind(T target) {
            super.unbind(target);
            target.quserImageView = null;
            target.auth = null;
            target.qname = null;
            target.qidcard = null;
            target.quacard = null;
            target.qua1 = null;
            target.qua2 = null;

            // Clearing the listener stops the debounced handler from calling back() on an unbound
            // activity.
            backView.setOnClickListener(null);
        }
    }
}
