/*
 * Binds six views of ConfigurationPkPageActivity from its layout into the activity's fields by id,
 * and routes taps on the toolbar back image to the activity's onClick. bind must run before the
 * activity uses those fields. findRequiredView throws when an id is absent from the layout, naming
 * the field in its message. unbind nulls the same six fields but leaves the click listener
 * attached.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;

public class ConfigurationPkPageActivity$$ViewBinder<T extends ConfigurationPkPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vht_table, "field 'vht_table'");
    target.vht_table = finder.castView(view, R.id.vht_table, "field 'vht_table'");
    view = finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'title'");
    target.title = finder.castView(view, R.id.view_toolbar_title_name, "field 'title'");
    view = finder.findRequiredView(source, R.id.activity_carconfig_detail_float, "field 'detailFloat'");
    target.detailFloat = finder.castView(view, R.id.activity_carconfig_detail_float, "field 'detailFloat'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loading_img'");
    target.loading_img = finder.castView(view, R.id.loading_img, "field 'loading_img'");
    view = finder.findRequiredView(source, R.id.loading_layout_center, "field 'loading_layout_center'");
    target.loading_layout_center = finder.castView(view, R.id.loading_layout_center, "field 'loading_layout_center'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
    // ButterKnife's debouncing listener drops further taps until the main thread re-enables it, so
    // quick repeated taps reach onClick once.
    view = finder.findRequiredView(source, R.id.view_toolbar_image_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.vht_table = null;
    target.title = null;
    target.detailFloat = null;
    target.loading_img = null;
    target.loading_layout_center = null;
    target.layout_error = null;
  }
}
