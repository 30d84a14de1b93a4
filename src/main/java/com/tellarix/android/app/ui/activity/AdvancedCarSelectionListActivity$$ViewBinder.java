/*
 * Binds the car-selection activity's view fields to layout views by id and routes taps on five
 * views to the activity's single onClick(View). Each ButterKnife findRequiredView call fails with
 * the quoted description if the id is missing from the layout. bind must run before the activity
 * touches any of these fields. unbind nulls only the nine fields; the click listeners stay on
 * their views.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;

/**
 * T is bounded by AdvancedCarSelectionListActivity so bind and unbind can assign its
 * package-private view fields directly.
 */
public class AdvancedCarSelectionListActivity$$ViewBinder<T extends AdvancedCarSelectionListActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.advanced_car_selection_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.advanced_car_selection_recycler, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.view_toolbar_title_name, "field 'toolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.text_price_sort, "field 'text_price_sort'");
        target.text_price_sort = finder.castView(view, R.id.text_price_sort, "field 'text_price_sort'");
        // The hot-sort text gets both a field and a click listener, so its id reaches onClick
        // directly. The price and level sorts instead listen on their enclosing *_linear
        // containers.
        view = (View) finder.findRequiredView(source, R.id.text_hot_sort, "field 'text_hot_sort' and method 'onClick'");
        target.text_hot_sort = finder.castView(view, R.id.text_hot_sort, "field 'text_hot_sort'");
        // DebouncingOnClickListener collapses rapid repeat taps into one doClick. A double tap on
        // a sort label therefore starts one reload, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_endurance_sort, "field 'text_endurance_sort' and method 'onClick'");
        target.text_endurance_sort = finder.castView(view, R.id.text_endurance_sort, "field 'text_endurance_sort'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_level_sort, "field 'text_level_sort'");
        target.text_level_sort = finder.castView(view, R.id.text_level_sort, "field 'text_level_sort'");
        view = (View) finder.findRequiredView(source, R.id.advanced_car_price_draw, "field 'advanced_car_price_draw'");
        target.advanced_car_price_draw = finder.castView(view, R.id.advanced_car_price_draw, "field 'advanced_car_price_draw'");
        view = (View) finder.findRequiredView(source, R.id.advanced_car_draw, "field 'advanced_car_draw'");
        target.advanced_car_draw = finder.castView(view, R.id.advanced_car_draw, "field 'advanced_car_draw'");
        view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
        target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
        // The back arrow, price container and level container are only clicked, never read, so no
        // field is kept for them and unbind has nothing to clear.
        view = (View) finder.findRequiredView(source, R.id.view_toolbar_image_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_price_sort_linear, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_level_sort_linear, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared. Any code that runs after unbind and reads these views sees
        // null.
        target.mRecyclerView = null;
        target.toolbarTitle = null;
        target.text_price_sort = null;
        target.text_hot_sort = null;
        target.text_endurance_sort = null;
        target.text_level_sort = null;
        target.advanced_car_price_draw = null;
        target.advanced_car_draw = null;
        target.layout_error = null;
    }

}
