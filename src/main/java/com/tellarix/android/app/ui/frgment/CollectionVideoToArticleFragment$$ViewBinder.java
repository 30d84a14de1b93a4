/*
 * Binds three views of a CollectionVideoToArticleFragment to its fields and releases them again.
 * bind looks up each required view in source by resource id, casts it to the field's type and
 * assigns it to target. unbind sets the same three fields back to null so the fragment no longer
 * holds the views.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;
import com.jcodecraeer.xrecyclerview.XNewRecyclerView;

public class CollectionVideoToArticleFragment$$ViewBinder<T extends CollectionVideoToArticleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is passed along with each lookup and cast for that view.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (XNewRecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_page_over_view, "field 'empty_page'");
    target.empty_page = (LinearLayout) finder.castView(view, R.id.empty_page_over_view, "field 'empty_page'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layout_error'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.empty_page = null;
    target.layout_error = null;
  }
}
