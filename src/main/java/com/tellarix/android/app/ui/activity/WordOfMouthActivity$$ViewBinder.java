/*
 * Binds the article list screen: it finds the recycler view, toolbar title, back image and error
 * layout in the inflated layout and assigns them to the activity's fields. If any of them is
 * missing or of the wrong type, binding fails with the quoted field name. Unlike the other binders
 * here it registers no click listeners, so the activity wires its own in setListener. unbind
 * clears all four fields.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class WordOfMouthActivity$$ViewBinder<T extends com.tellarix.android.app.ui.activity.WordOfMouthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.base_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'title'");
    target.title = finder.castView(view, R.id.view_toolbar_title_name, "field 'title'");
    view = finder.findRequiredView(source, R.id.view_toolbar_image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.view_toolbar_image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.title = null;
    target.imageBack = null;
    target.layout_error = null;
  }
}
