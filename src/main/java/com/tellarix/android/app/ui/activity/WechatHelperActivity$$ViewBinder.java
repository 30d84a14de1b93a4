/*
 * Connects the help screen's activity to its layout. It looks up five display views from the
 * inflated layout and stores them in the activity's fields. It then routes clicks from four views
 * to the activity's single onClick(View), which tells them apart by view id. bind must run before
 * the activity touches any of those fields, and unbind clears the five fields but leaves the click
 * listeners on the views.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;

public class WechatHelperActivity$$ViewBinder<T extends com.tellarix.android.app.ui.activity.WechatHelperActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field in that error; castView likewise fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'view_toolbar_title_name'");
    target.view_toolbar_title_name = finder.castView(view, R.id.view_toolbar_title_name, "field 'view_toolbar_title_name'");
    view = finder.findRequiredView(source, R.id.we_chat_name, "field 'we_chat_name'");
    target.we_chat_name = finder.castView(view, R.id.we_chat_name, "field 'we_chat_name'");
    view = finder.findRequiredView(source, R.id.we_chat_num, "field 'we_chat_num'");
    target.we_chat_num = finder.castView(view, R.id.we_chat_num, "field 'we_chat_num'");
    view = finder.findRequiredView(source, R.id.we_chat_desc, "field 'we_chat_desc'");
    target.we_chat_desc = finder.castView(view, R.id.we_chat_desc, "field 'we_chat_desc'");
    view = finder.findRequiredView(source, R.id.img_code_number, "field 'img_code_number'");
    target.img_code_number = finder.castView(view, R.id.img_code_number, "field 'img_code_number'");
    view = finder.findRequiredView(source, R.id.view_toolbar_image_back, "method 'onClick'");
    // DebouncingOnClickListener suppresses a repeat click that arrives before the previous one has
    // finished dispatching, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.we_chat_detail_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.we_chat_number_linear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.we_chat_detail_commit_fz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the listeners set in bind keep their reference to target
    // until the views themselves are released.
    target.view_toolbar_title_name = null;
    target.we_chat_name = null;
    target.we_chat_num = null;
    target.we_chat_desc = null;
    target.img_code_number = null;
  }
}
