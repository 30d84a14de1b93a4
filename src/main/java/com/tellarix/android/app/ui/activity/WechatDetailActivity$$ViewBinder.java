/*
 * Binds WechatDetailActivity's five display views by id, casting each to its field's type. A
 * missing or wrongly typed view fails at bind time, with the quoted field name in the message. The
 * ids and fields differ in name: we_chat_name fills title_name and personal_user_photo fills
 * CircleImageView.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;

public class WechatDetailActivity$$ViewBinder<T extends WechatDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.we_chat_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.we_chat_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.we_chat_num, "field 'we_chat_num'");
    target.we_chat_num = finder.castView(view, R.id.we_chat_num, "field 'we_chat_num'");
    view = finder.findRequiredView(source, R.id.we_chat_desc, "field 'we_chat_desc'");
    target.we_chat_desc = finder.castView(view, R.id.we_chat_desc, "field 'we_chat_desc'");
    view = finder.findRequiredView(source, R.id.personal_user_photo, "field 'CircleImageView'");
    target.CircleImageView = finder.castView(view, R.id.personal_user_photo, "field 'CircleImageView'");
    view = finder.findRequiredView(source, R.id.img_code_number, "field 'img_code_number'");
    target.img_code_number = finder.castView(view, R.id.img_code_number, "field 'img_code_number'");
    // The back arrow, the save button and the number row all forward to the same target.onClick,
    // which tells them apart by view id. Each uses a debouncing listener so that rapid repeated
    // taps are filtered.
    view = finder.findRequiredView(source, R.id.view_toolbar_image_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.we_chat_detail_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.we_chat_number_linear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the five view fields are cleared; the three click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.title_name = null;
    target.we_chat_num = null;
    target.we_chat_desc = null;
    target.CircleImageView = null;
    target.img_code_number = null;
  }
}
