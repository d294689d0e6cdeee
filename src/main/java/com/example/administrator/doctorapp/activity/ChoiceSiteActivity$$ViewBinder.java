/*
 * Connects ChoiceSiteActivity's annotated fields and click handlers to the views in its layout.
 * bind runs the superclass binding first, which returns the unbinder made by createUnbinder, then
 * looks up each id, casts it into the matching field and attaches debounced listeners that forward
 * clicks to pro, city, county, back and finish(View). The views that got listeners are kept on
 * InnerUnbinder so that unbind can clear their listeners and null the fields later.
 */
package com.example.administrator.doctorapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.doctorapp.R;

public class ChoiceSiteActivity$$ViewBinder<T extends ChoiceSiteActivity> extends TitleBarActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds because createUnbinder below returns an InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from the layout; the description string
        // names the field or method in that failure.
        view = finder.findRequiredView(source, R.id.choicesite_rela, "field 'nameRela'");
        target.nameRela = finder.castView(view, R.id.choicesite_rela, "field 'nameRela'");
        view = finder.findRequiredView(source, R.id.choicesite_name, "field 'nameEdit'");
        target.nameEdit = finder.castView(view, R.id.choicesite_name, "field 'nameEdit'");
        view = finder.findRequiredView(source, R.id.choicesite_details_site, "field 'detailsSiteEdit'");
        target.detailsSiteEdit = finder.castView(view, R.id.choicesite_details_site, "field 'detailsSiteEdit'");
        view = finder.findRequiredView(source, R.id.choicesite_pro_button, "field 'proButton' and method 'pro'");
        target.proButton = finder.castView(view, R.id.choicesite_pro_button, "field 'proButton'");
        // The view is stored so unbind can remove this listener later.
        unbinder.proView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap does not fire pro twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pro(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.choicesite_city_button, "field 'cityButton' and method 'city'");
        target.cityButton = finder.castView(view, R.id.choicesite_city_button, "field 'cityButton'");
        unbinder.cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.city(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.choicesite_county_button, "field 'countyButton' and method 'county'");
        target.countyButton = finder.castView(view, R.id.choicesite_county_button, "field 'countyButton'");
        unbinder.countyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.county(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.choicesite_pro_text, "field 'proText'");
        target.proText = finder.castView(view, R.id.choicesite_pro_text, "field 'proText'");
        view = finder.findRequiredView(source, R.id.choicesite_city_text, "field 'cityText'");
        target.cityText = finder.castView(view, R.id.choicesite_city_text, "field 'cityText'");
        view = finder.findRequiredView(source, R.id.choicesite_county_text, "field 'countyText'");
        target.countyText = finder.castView(view, R.id.choicesite_county_text, "field 'countyText'");
        // The back and finish views have no activity field; they are looked up only to attach
        // their click listeners.
        view = finder.findRequiredView(source, R.id.imageViewBack, "method 'back'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        // This id is bound to finish(View), the save handler, not to Activity.finish().
        view = finder.findRequiredView(source, R.id.choicesite_finish, "method 'finish'");
        unbinder.finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish(p0);
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the views that carry listeners so unbind can detach them, including the back and
     * finish views that have no field on the activity.
     */
    protected static class InnerUnbinder<T extends ChoiceSiteActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
        View proView;
        View cityView;
        View countyView;
        View finishView;
        View backView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Runs the superclass unbind first, then nulls this activity's view fields and removes
            // every listener this binder attached.
            super.unbind(target);
            target.nameRela = null;
            target.nameEdit = null;
            target.detailsSiteEdit = null;
            proView.setOnClickListener(null);
            target.proButton = null;
            cityView.setOnClickListener(null);
            target.cityButton = null;
            countyView.setOnClickListener(null);
            target.countyButton = null;
            target.proText = null;
            target.cityText = null;
            target.countyText = null;
            backView.setOnClickListener(null);
            finishView.setOnClickListener(null);
        }
    }
}
