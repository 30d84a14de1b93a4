/*
 * Connects the fields of AdvancedCarSelectionActivity to views in its layout and sends the clicks
 * of four of those views to the activity's onClick. bind looks up each id in source through the
 * finder, casts the view to the field's type and stores it on target. The ids that also have a
 * handler get a DebouncingOnClickListener, which passes the clicked view to target.onClick, and
 * that method switches on the view id. unbind sets to null each field that bind assigned, so the
 * activity can only use those fields after bind has run.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;

/**
 * The bound type is generic, so the same binder also accepts subclasses of
 * AdvancedCarSelectionActivity and writes the package-private fields they inherit.
 */
public class AdvancedCarSelectionActivity$$ViewBinder<T extends AdvancedCarSelectionActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes bind
   * throw instead of leaving a field null. The quoted description names the field or method in
   * that error, and castView reports the field in the same way when the view has a different type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The eight grids come first, one per filter section, and each is cast to RecyclerView.
    target.priceRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.price_recycler, "field 'priceRecycler'"), R.id.price_recycler, "field 'priceRecycler'");
    target.powerRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.power_recycler, "field 'powerRecycler'"), R.id.power_recycler, "field 'powerRecycler'");
    target.enduranceRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.endurance_recycler, "field 'enduranceRecycler'"), R.id.endurance_recycler, "field 'enduranceRecycler'");
    target.vehicleTypeRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.vehicle_type_recycler, "field 'vehicleTypeRecycler'"), R.id.vehicle_type_recycler, "field 'vehicleTypeRecycler'");
    target.productionRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.production_recycler, "field 'productionRecycler'"), R.id.production_recycler, "field 'productionRecycler'");
    target.countryRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.country_recycler, "field 'countryRecycler'"), R.id.country_recycler, "field 'countryRecycler'");
    target.seatRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.seat_recycler, "field 'seatRecycler'"), R.id.seat_recycler, "field 'seatRecycler'");
    target.toConfigureRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.to_configure_recycler, "field 'toConfigureRecycler'"), R.id.to_configure_recycler, "field 'toConfigureRecycler'");
    // The view is kept in a local variable because it is used twice, once as the field value and
    // once for the click listener. Its description mentions both uses, so a lookup failure names
    // both.
    view = (View) finder.findRequiredView(source, R.id.advanced_car_find_type, "field 'advancedCarFindType' and method 'onClick'");
    target.advancedCarFindType = (TextView) finder.castView(view, R.id.advanced_car_find_type, "field 'advancedCarFindType'");
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap on the find
    // button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four handlers forward to the same target.onClick, which tells them apart by
        // view.getId().
        target.onClick(p0);
      }
    });
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'toolbarTitle'"), R.id.view_toolbar_title_name, "field 'toolbarTitle'");
    // The explanation link follows the same pattern as the find button: one lookup serves both the
    // TextView field and its click handler.
    view = (View) finder.findRequiredView(source, R.id.text_explanation, "field 'textExplanation' and method 'onClick'");
    target.textExplanation = (TextView) finder.castView(view, R.id.text_explanation, "field 'textExplanation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.advanced_car_price_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.advanced_car_price_text, "field 'advanced_car_price_text'"), R.id.advanced_car_price_text, "field 'advanced_car_price_text'");
    target.advanced_car_power_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.advanced_car_power_text, "field 'advanced_car_power_text'"), R.id.advanced_car_power_text, "field 'advanced_car_power_text'");
    target.advanced_car_endurance_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.advanced_car_endurance_text, "field 'advanced_car_endurance_text'"), R.id.advanced_car_endurance_text, "field 'advanced_car_endurance_text'");
    target.advanced_car_vehicle_type_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.advanced_car_vehicle_type_text, "field 'advanced_car_vehicle_type_text'"), R.id.advanced_car_vehicle_type_text, "field 'advanced_car_vehicle_type_text'");
    target.advanced_car_production_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.advanced_car_production_text, "field 'advanced_car_production_text'"), R.id.advanced_car_production_text, "field 'advanced_car_production_text'");
    target.advanced_car_country_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.advanced_car_country_text, "field 'advanced_car_country_text'"), R.id.advanced_car_country_text, "field 'advanced_car_country_text'");
    target.advanced_car_seat_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.advanced_car_seat_text, "field 'advanced_car_seat_text'"), R.id.advanced_car_seat_text, "field 'advanced_car_seat_text'");
    target.advanced_car_to_configure_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.advanced_car_to_configure_text, "field 'advanced_car_to_configure_text'"), R.id.advanced_car_to_configure_text, "field 'advanced_car_to_configure_text'");
    target.layout_error = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'"), R.id.layout_error, "field 'layout_error'");
    // The back arrow has no field, only a listener, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.view_toolbar_image_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Reset is bound the same way as the back arrow; the activity's onClick maps this id to
    // Reset(1).
    view = (View) finder.findRequiredView(source, R.id.advanced_car_reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind clears exactly the twenty fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.priceRecycler = null;
    target.powerRecycler = null;
    target.enduranceRecycler = null;
    target.vehicleTypeRecycler = null;
    target.productionRecycler = null;
    target.countryRecycler = null;
    target.seatRecycler = null;
    target.toConfigureRecycler = null;
    target.advancedCarFindType = null;
    target.toolbarTitle = null;
    target.textExplanation = null;
    target.advanced_car_price_text = null;
    target.advanced_car_power_text = null;
    target.advanced_car_endurance_text = null;
    target.advanced_car_vehicle_type_text = null;
    target.advanced_car_production_text = null;
    target.advanced_car_country_text = null;
    target.advanced_car_seat_text = null;
    target.advanced_car_to_configure_text = null;
    target.layout_error = null;
  }
}
