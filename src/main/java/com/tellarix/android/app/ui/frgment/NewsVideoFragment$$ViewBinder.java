/*
 * Binds the fragment's list view: bind finds the required view with id recycler_view in the source
 * and casts it into the target's mRecyclerView as an ArticleRecyclerHome.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.widget.customRecyclerView.ArticleRecyclerHome;

public class NewsVideoFragment$$ViewBinder<T extends com.tellarix.android.app.ui.frgment.NewsVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (ArticleRecyclerHome) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field drops the fragment's reference to the unbound view.
    target.mRecyclerView = null;
  }
}
