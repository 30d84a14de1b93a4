/*
 * Connects ComparisonVehicleActivity to its layout. bind looks up each view by resource id and
 * casts it into the matching activity field. For six clickable views it also installs a listener
 * that forwards every click to the activity's single onClick(View), which branches on the view id.
 * unbind later clears the eight stored references, while the click listeners stay attached to the
 * views. bind must run before any activity code reads these fields.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.widget.customRefresh.CarCompareRecyclerView;

public class ComparisonVehicleActivity$$ViewBinder<T extends ComparisonVehicleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted description if the id is missing
    // from the layout, so a layout without one of these ids stops binding rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.comparison_vehicle_null_linear, "field 'comparison_vehicle_null'");
    target.comparison_vehicle_null = finder.castView(view, R.id.comparison_vehicle_null_linear, "field 'comparison_vehicle_null'");
    view = finder.findRequiredView(source, R.id.comparison_vehicle_add_car, "field 'comparison_vehicle_add_car' and method 'onClick'");
    target.comparison_vehicle_add_car = finder.castView(view, R.id.comparison_vehicle_add_car, "field 'comparison_vehicle_add_car'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_car_compare_recycler, "field 'mCarRecyclerView'");
    target.mCarRecyclerView = finder.castView(view, R.id.activity_car_compare_recycler, "field 'mCarRecyclerView'");
    view = finder.findRequiredView(source, R.id.comparison_vehicle_bottom_linear, "field 'comparison_vehicle_bottom_linear'");
    target.comparison_vehicle_bottom_linear = finder.castView(view, R.id.comparison_vehicle_bottom_linear, "field 'comparison_vehicle_bottom_linear'");
    view = finder.findRequiredView(source, R.id.comparison_vehicle_delete, "field 'comparison_vehicle_delete' and method 'onClick'");
    target.comparison_vehicle_delete = finder.castView(view, R.id.comparison_vehicle_delete, "field 'comparison_vehicle_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.comparison_vehicle_start_type, "field 'comparison_vehicle_start_type' and method 'onClick'");
    target.comparison_vehicle_start_type = finder.castView(view, R.id.comparison_vehicle_start_type, "field 'comparison_vehicle_start_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.view_toolbar_title_name, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_img, "field 'toolbarImg' and method 'onClick'");
    target.toolbarImg = finder.castView(view, R.id.toolbar_right_img, "field 'toolbarImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the back arrow below are only listened to and never stored in a field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.view_add_comparison_vehicle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_toolbar_image_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind each of these eight fields reads as null, so the activity must not touch them
    // again.
    target.comparison_vehicle_null = null;
    target.comparison_vehicle_add_car = null;
    target.mCarRecyclerView = null;
    target.comparison_vehicle_bottom_linear = null;
    target.comparison_vehicle_delete = null;
    target.comparison_vehicle_start_type = null;
    target.toolbarTitle = null;
    target.toolbarImg = null;
  }
}
