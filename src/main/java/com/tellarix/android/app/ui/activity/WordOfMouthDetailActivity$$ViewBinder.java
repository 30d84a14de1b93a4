/*
 * Binds the single-review screen: it assigns the recycler view, toolbar title and error layout
 * from the inflated layout, failing with the quoted name if one is missing or mistyped. It also
 * routes back-button clicks through a debouncing listener to the activity's onClick(View). The
 * review's header views are not handled here; the activity finds them itself after inflating the
 * header. unbind clears the three fields only.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class WordOfMouthDetailActivity$$ViewBinder<T extends com.tellarix.android.app.ui.activity.WordOfMouthDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'title'");
    target.title = finder.castView(view, R.id.view_toolbar_title_name, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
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
    target.mRecyclerView = null;
    target.title = null;
    target.layout_error = null;
  }
}
