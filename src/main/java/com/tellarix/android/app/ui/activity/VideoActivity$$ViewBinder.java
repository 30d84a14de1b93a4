/*
 * Wires VideoActivity's views from the layout: each required id is looked up, cast to its field's
 * type and stored, so a missing or mistyped view fails at bind time with the quoted field name in
 * the message. Taps on the back arrow go through a debouncing listener into target.onClick. Unbind
 * clears the three fields but leaves that listener attached.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.base_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.view_toolbar_title_name, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
    view = finder.findRequiredView(source, R.id.view_toolbar_image_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.toolbarTitle = null;
    target.layout_error = null;
  }
}
