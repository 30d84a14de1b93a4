/*
 * Binds the notification center activity's views to it. bind looks up each required view by
 * resource id in the source, casts it to the field's type and stores it on the target. It also
 * gives the toolbar back image a debounced click listener that forwards to target.onClick. unbind
 * clears the five view fields but leaves the back image's listener in place.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;

public class NotificationCenterActivity$$ViewBinder<T extends NotificationCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method in the error ButterKnife raises when the
    // view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.view_toolbar_title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefrsh'");
    target.mSwipeRefrsh = (SwipeRefreshLayout) finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefrsh'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_page_notification_center, "field 'emptyPage'");
    target.emptyPage = (LinearLayout) finder.castView(view, R.id.empty_page_notification_center, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layout_error'");
    // The back image is not kept in a field; only its listener refers to target.
    view = finder.findRequiredView(source, R.id.view_toolbar_image_back, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields stops the target from holding views after unbinding.
    target.titleName = null;
    target.mSwipeRefrsh = null;
    target.mRecyclerView = null;
    target.emptyPage = null;
    target.layout_error = null;
  }
}
