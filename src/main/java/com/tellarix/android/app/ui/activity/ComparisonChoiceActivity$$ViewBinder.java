/*
 * Connects ComparisonChoiceActivity's layout views to its fields and sends two of those views'
 * clicks to its onClick. bind looks up each view by id with ButterKnife's Finder and casts it to
 * the field's type. It has to run once the layout is inflated and before the activity reads any
 * field. unbind then nulls the same nine fields so the activity stops holding the views. The back
 * image is wired for clicks only and has no field.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.widget.customRefresh.CarAddCompareRecyclerView;

public class ComparisonChoiceActivity$$ViewBinder<T extends ComparisonChoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and its description string
    // names the field in that error, so renaming a field means updating these strings too.
    view = finder.findRequiredView(source, R.id.comparison_vehicle_null_linear, "field 'comparison_vehicle_null'");
    target.comparison_vehicle_null = (LinearLayout) finder.castView(view, R.id.comparison_vehicle_null_linear, "field 'comparison_vehicle_null'");
    view = finder.findRequiredView(source, R.id.comparison_vehicle_add_car, "field 'comparison_vehicle_add_car'");
    target.comparison_vehicle_add_car = (LinearLayout) finder.castView(view, R.id.comparison_vehicle_add_car, "field 'comparison_vehicle_add_car'");
    view = finder.findRequiredView(source, R.id.activity_car_compare_recycler, "field 'mCarRecyclerView'");
    target.mCarRecyclerView = (CarAddCompareRecyclerView) finder.castView(view, R.id.activity_car_compare_recycler, "field 'mCarRecyclerView'");
    view = finder.findRequiredView(source, R.id.comparison_vehicle_bottom_linear, "field 'comparison_vehicle_bottom_linear'");
    target.comparison_vehicle_bottom_linear = (LinearLayout) finder.castView(view, R.id.comparison_vehicle_bottom_linear, "field 'comparison_vehicle_bottom_linear'");
    view = finder.findRequiredView(source, R.id.comparison_vehicle_delete, "field 'comparison_vehicle_delete'");
    target.comparison_vehicle_delete = (ImageView) finder.castView(view, R.id.comparison_vehicle_delete, "field 'comparison_vehicle_delete'");
    // This view is both a field and a click source, so its description names both.
    view = finder.findRequiredView(source, R.id.comparison_vehicle_start_type, "field 'comparison_vehicle_start_type' and method 'onClick'");
    target.comparison_vehicle_start_type = (TextView) finder.castView(view, R.id.comparison_vehicle_start_type, "field 'comparison_vehicle_start_type'");
    // The debouncing listener drops repeat taps that arrive before the first one is handled, so
    // one quick double tap on confirm runs onClick only once. onClick then tells the two sources
    // apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.view_toolbar_title_name, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_img, "field 'toolbarImg'");
    target.toolbarImg = (ImageView) finder.castView(view, R.id.toolbar_right_img, "field 'toolbarImg'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layout_error'");
    // Only a click handler is attached here; no field keeps the back image, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.view_toolbar_image_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Clears each field that bind assigned; listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.comparison_vehicle_null = null;
    target.comparison_vehicle_add_car = null;
    target.mCarRecyclerView = null;
    target.comparison_vehicle_bottom_linear = null;
    target.comparison_vehicle_delete = null;
    target.comparison_vehicle_start_type = null;
    target.toolbarTitle = null;
    target.toolbarImg = null;
    target.layout_error = null;
  }
}
