/*
 * Binds SearchCarseriesFragment's empty-result layout, result list and error layout to views found
 * in a source through a ButterKnife Finder, and clears the same three fields on unbind.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;

public class SearchCarseriesFragment$$ViewBinder<T extends SearchCarseriesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For each id, findRequiredView looks the view up in source and castView converts it to the
    // field's type. The quoted field name labels the lookup in anything the Finder reports.
    view = finder.findRequiredView(source, R.id.activity_search_car_null, "field 'mNullLayout'");
    target.mNullLayout = finder.castView(view, R.id.activity_search_car_null, "field 'mNullLayout'");
    view = finder.findRequiredView(source, R.id.fragment_search_car_recycler, "field 'mCarseriesRecyclerView'");
    target.mCarseriesRecyclerView = finder.castView(view, R.id.fragment_search_car_recycler, "field 'mCarseriesRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all three fields drops the target's references to the bound views, so bind must run
    // again before the fragment touches them.
    target.mNullLayout = null;
    target.mCarseriesRecyclerView = null;
    target.layout_error = null;
  }
}
