/*
 * Connects the car-owner certification screen's views to the activity's package-visible fields and
 * sends their clicks to the activity's single onClick. bind looks up each view by resource id in
 * the given source and casts it into the matching field. For six of the views it also attaches a
 * debouncing listener that passes the clicked view to target.onClick, where the view id decides
 * the action. unbind clears the ten view fields but leaves the listeners attached.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;

public class VehicleOwnerCertificationActivity$$ViewBinder<T extends com.tellarix.android.app.ui.activity.VehicleOwnerCertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. findRequiredView fails with the quoted
    // description if the source has no view with that id, so every id listed here must exist in
    // the activity's layout.
    View view;
    // The description string is used only in the failure message. Keep it matching the field name
    // if that field is renamed.
    view = finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'title'");
    target.title = finder.castView(view, R.id.view_toolbar_title_name, "field 'title'");
    view = finder.findRequiredView(source, R.id.vehicle_owner_certification_no_linear_car, "field 'no_linear_car' and method 'onClick'");
    target.no_linear_car = finder.castView(view, R.id.vehicle_owner_certification_no_linear_car, "field 'no_linear_car'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled. A fast double tap therefore opens the car picker or the photo dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_owner_certification_add_linear_car_img, "field 'add_linear_car_img' and method 'onClick'");
    target.add_linear_car_img = finder.castView(view, R.id.vehicle_owner_certification_add_linear_car_img, "field 'add_linear_car_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_owner_certification_add_car_img, "field 'add_car_img'");
    target.add_car_img = finder.castView(view, R.id.vehicle_owner_certification_add_car_img, "field 'add_car_img'");
    view = finder.findRequiredView(source, R.id.vehicle_owner_certification_add_car_name, "field 'add_car_name'");
    target.add_car_name = finder.castView(view, R.id.vehicle_owner_certification_add_car_name, "field 'add_car_name'");
    view = finder.findRequiredView(source, R.id.vehicle_owner_certification_no_linear_driving_license, "field 'no_linear_driving_license' and method 'onClick'");
    target.no_linear_driving_license = finder.castView(view, R.id.vehicle_owner_certification_no_linear_driving_license, "field 'no_linear_driving_license'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_owner_certification_add_linear_driving_license, "field 'add_linear_driving_license' and method 'onClick'");
    target.add_linear_driving_license = finder.castView(view, R.id.vehicle_owner_certification_add_linear_driving_license, "field 'add_linear_driving_license'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_owner_certification_add_driving_license_img, "field 'add_driving_license_img'");
    target.add_driving_license_img = finder.castView(view, R.id.vehicle_owner_certification_add_driving_license_img, "field 'add_driving_license_img'");
    view = finder.findRequiredView(source, R.id.text_content_id, "field 'text_content_id'");
    target.text_content_id = finder.castView(view, R.id.text_content_id, "field 'text_content_id'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
    // The submit and back views are click targets only. No field holds them, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.view_add_comparison_vehicle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_toolbar_image_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind, every one of these fields reads null. Code that touches a view field after
    // this point must not assume the view is still there.
    target.title = null;
    target.no_linear_car = null;
    target.add_linear_car_img = null;
    target.add_car_img = null;
    target.add_car_name = null;
    target.no_linear_driving_license = null;
    target.add_linear_driving_license = null;
    target.add_driving_license_img = null;
    target.text_content_id = null;
    target.layout_error = null;
  }
}
