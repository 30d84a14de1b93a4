/*
 * Binds BrandSeriesCarListFragment's recyclerView and mSwipeRefrsh to the views with ids
 * fragment_carport_index_recycler and swipeLayout. Binding fails with the field name in the
 * message if either view is missing, and unbind sets both back to null.
 */
package com.tellarix.android.app.ui.frgment.carport;

import android.view.View;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;

public class BrandSeriesCarListFragment$$ViewBinder<T extends BrandSeriesCarListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_carport_index_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_carport_index_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefrsh'");
    target.mSwipeRefrsh = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefrsh'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mSwipeRefrsh = null;
  }
}
