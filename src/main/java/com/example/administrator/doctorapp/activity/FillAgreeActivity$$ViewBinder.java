/*
 * Binds FillAgreeActivity's views after the title-bar bindings done by the superclass. It looks up
 * the usage and record text fields and the grid list by id, casts them into the activity's fields,
 * and wires the finish button to the activity's finish(View) through a debouncing listener.
 * super.bind supplies the unbinder, which is cast here to this class's InnerUnbinder. That
 * unbinder keeps the button so unbind can later clear the three fields and detach the click
 * listener.
 */
package com.example.administrator.doctorapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class FillAgreeActivity$$ViewBinder<T extends FillAgreeActivity> extends TitleBarActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // findRequiredView fails at bind time when the id is missing from the layout, and the
        // quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.fillagree_way, "field 'way'");
        target.way = finder.castView(view, R.id.fillagree_way, "field 'way'");
        view = finder.findRequiredView(source, R.id.fillagree_record, "field 'record'");
        target.record = finder.castView(view, R.id.fillagree_record, "field 'record'");
        view = finder.findRequiredView(source, R.id.fillagree_recycleview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.fillagree_recycleview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.fillagree_finish, "method 'finish'");
        // Kept on the unbinder so unbind can remove the listener from this same view.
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

    protected static class InnerUnbinder<T extends FillAgreeActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
        View finishView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override protected void unbind(T target) {
            super.unbind(target);
            target.way = null;
            target.record = null;
            target.recyclerView = null;

            // Removes the click listener so the button no longer calls into the activity after
            // unbinding.
            finishView.setOnClickListener(null);
        }
    }
}
