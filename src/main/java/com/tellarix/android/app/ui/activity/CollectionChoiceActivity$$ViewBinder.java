/*
 * Connects the views of a CollectionChoiceActivity layout to the activity's package-visible fields
 * and its single click handler. bind looks up each view by id in the given source, casts the view
 * into the matching field, and routes four views' clicks to the target's onClick. unbind clears
 * the fields that bind filled, so it belongs after bind.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CollectionChoiceActivity$$ViewBinder<T extends CollectionChoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field or method description when its id is
   * absent from source, so the layout must contain all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comparison_vehicle_null_linear, "field 'comparison_vehicle_null'");
    target.comparison_vehicle_null = (LinearLayout) finder.castView(view, R.id.comparison_vehicle_null_linear, "field 'comparison_vehicle_null'");
    view = finder.findRequiredView(source, R.id.fragment_carport_index_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (XRecyclerView) finder.castView(view, R.id.fragment_carport_index_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.view_toolbar_title_name, "field 'toolbarTitle'");
    // This view is both stored and clickable; the listener goes on the raw view, and the
    // debouncing wrapper drops rapid repeat taps before they reach onClick, which then dispatches
    // on the view id.
    view = finder.findRequiredView(source, R.id.toolbar_right_img, "field 'toolbarImg' and method 'onClick'");
    target.toolbarImg = (ImageView) finder.castView(view, R.id.toolbar_right_img, "field 'toolbarImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onClick'");
    target.layout_error = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layout_error'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and add-vehicle views only get click listeners and are never stored, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.view_toolbar_image_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_add_comparison_vehicle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.comparison_vehicle_null = null;
    target.mRecyclerView = null;
    target.toolbarTitle = null;
    target.toolbarImg = null;
    target.layout_error = null;
  }
}
