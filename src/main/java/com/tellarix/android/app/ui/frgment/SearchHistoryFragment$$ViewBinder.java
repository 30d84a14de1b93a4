/*
 * Binds SearchHistoryFragment's hot-tag layout, history list, history section, clear button and
 * error layout to views found through a ButterKnife Finder, and nulls the same five fields on
 * unbind.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;

public class SearchHistoryFragment$$ViewBinder<T extends SearchHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: findRequiredView locates the id in source, and castView converts the
    // view to the field's type. The quoted field name labels each lookup.
    view = finder.findRequiredView(source, R.id.fragment_search_hot, "field 'mHotSearch'");
    target.mHotSearch = finder.castView(view, R.id.fragment_search_hot, "field 'mHotSearch'");
    view = finder.findRequiredView(source, R.id.fragment_search_history_history_recycler, "field 'mHistoryRecyclerView'");
    target.mHistoryRecyclerView = finder.castView(view, R.id.fragment_search_history_history_recycler, "field 'mHistoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.fragment_search_history_history_layout, "field 'mHistoryLayout'");
    target.mHistoryLayout = finder.castView(view, R.id.fragment_search_history_history_layout, "field 'mHistoryLayout'");
    view = finder.findRequiredView(source, R.id.fragment_search_history_clear, "field 'mTvClear'");
    target.mTvClear = finder.castView(view, R.id.fragment_search_history_clear, "field 'mTvClear'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
  }

  @Override
  public void unbind(T target) {
    // Releasing all five references means the fragment has no views until the next bind call.
    target.mHotSearch = null;
    target.mHistoryRecyclerView = null;
    target.mHistoryLayout = null;
    target.mTvClear = null;
    target.layout_error = null;
  }
}
