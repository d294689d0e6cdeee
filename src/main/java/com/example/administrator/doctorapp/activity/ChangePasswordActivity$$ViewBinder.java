/*
 * Binds the password screen after the base binder has run. Three required views are cast into the
 * old, news and newsagin fields, and the confirm button gets a debounced listener that forwards to
 * ok. The unbinder keeps the confirm button, so unbind, after the base unbind, can null the three
 * fields and detach that listener.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> extends TitleBarActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {

        // The cast holds because the base bind obtains its unbinder from createUnbinder, which
        // returns this class's InnerUnbinder.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

        View view;
        /** BindView  */
        view = finder.findRequiredView(source, R.id.change_old, "field 'old'");
        target.old = finder.castView(view, R.id.change_old, "field 'old'");


        view = finder.findRequiredView(source, R.id.change_new, "field 'news'");
        target.news = finder.castView(view, R.id.change_new, "field 'news'");

        view = finder.findRequiredView(source, R.id.change_newagin, "field 'newsagin'");
        target.newsagin = finder.castView(view, R.id.change_newagin, "field 'newsagin'");


        /** OnClick  */
        view = finder.findRequiredView(source, R.id.changepassword_ok, "method 'ok'");
        unbinder.okView = view;

        // The debouncing listener drops a second tap that comes before the first has been handled,
        // so ok is not run twice by a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                target.ok(clickedView);

            }
        });

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {

        // Overridden so super.bind returns an unbinder with the okView field that unbind needs.
        return new InnerUnbinder<T>(target);

    }

    protected static class InnerUnbinder<T extends ChangePasswordActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {

        // Click Entries.
        View okView;


        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {

            super.unbind(target);

            // Un Bind View
            target.old = null;
            target.news = null;
            // The fields are nulled after the base unbind so the activity no longer holds these
            // views.
            target.newsagin = null;

            // Click View
            okView.setOnClickListener(null);

        }

    }
}
