/*
 * Wires the schedule activity's views after the base binder has run. It looks up the required list
 * view and stores it in the activity's field, then gives the cancel and commit buttons debounced
 * listeners that forward to the activity's matching methods. Both button views are kept in the
 * unbinder, so unbind can clear the field and detach both listeners once the base unbind has run.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

/**
 * 绑定
 */

public class CanAnpaiTimeActivity$$ViewBinder<T extends CanAnpaiTimeActivity> extends TitleBarActivity$$ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {

        // The base bind runs first and gets its unbinder from createUnbinder below, which is why
        // the cast to this class's InnerUnbinder holds.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

        View view;
        /** BindView  */
        view = finder.findRequiredView(source, R.id.cananpaitime_recycleview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.cananpaitime_recycleview, "field 'recyclerView'");


        /** OnClick  */
        view = finder.findRequiredView(source, R.id.cananpaitime_cansel, "method 'cansel'");
        // Kept so unbind can detach this listener later; findRequiredView throws if the id is not
        // in the layout, so the view is never null here.
        unbinder.canselView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                target.cansel(clickedView);

            }
        });

        view = finder.findRequiredView(source, R.id.cananpaitime_commit, "method 'commit'");
        unbinder.commitView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                target.commit(clickedView);

            }
        });

        return unbinder;
    }


    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Overridden so super.bind builds this subclass's unbinder, which carries the two
        // click-view fields.
        return new InnerUnbinder<T>(target);
    }

    /**
     * UnBindView
     */
    protected static class InnerUnbinder<T extends CanAnpaiTimeActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {

        // Click Entries.
        View canselView;
        View commitView;


        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {

            super.unbind(target);

            // Un Bind View
            target.recyclerView = null;


            // Click View
            canselView.setOnClickListener(null);

            commitView.setOnClickListener(null);

        }
    }
}
