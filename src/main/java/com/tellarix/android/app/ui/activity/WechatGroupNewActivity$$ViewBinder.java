/*
 * Generated ButterKnife binder for WechatGroupNewActivity. bind looks up each required view in the
 * source by id, casts it and stores it straight into the activity's non-private fields. It also
 * routes the toolbar back image to the activity's onClick, and unbind clears the same fields. The
 * activity's initView reads these fields, so bind has to run before it.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;

public class WechatGroupNewActivity$$ViewBinder<T extends WechatGroupNewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder,T target, Object source) {
        // findRequiredView raises an error naming the quoted field if the id is missing, and
        // castView does the same if the view is of another type.
        target.titleName = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'titleName'"), R.id.view_toolbar_title_name, "field 'titleName'");
        target.group_hot = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.view_we_chat_group_hot, "field 'group_hot'"), R.id.view_we_chat_group_hot, "field 'group_hot'");
        target.group_hot_two = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.view_we_chat_group_hot_two, "field 'group_hot_two'"), R.id.view_we_chat_group_hot_two, "field 'group_hot_two'");
        target.group_brand = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.view_we_chat_group_brand, "field 'group_brand'"), R.id.view_we_chat_group_brand, "field 'group_brand'");
        target.group_brand_two = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.view_we_chat_group_brand_two, "field 'group_brand_two'"), R.id.view_we_chat_group_brand_two, "field 'group_brand_two'");
        target.group_gang = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.view_we_chat_group_gang, "field 'group_gang'"), R.id.view_we_chat_group_gang, "field 'group_gang'");
        target.group_gang_two = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.view_we_chat_group_gang_two, "field 'group_gang_two'"), R.id.view_we_chat_group_gang_two, "field 'group_gang_two'");
        target.layout_error = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'"), R.id.layout_error, "field 'layout_error'");
        View view;
        view = (View)finder.findRequiredView(source, R.id.view_toolbar_image_back, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays on the back view.
        target.titleName = null;
        target.group_hot = null;
        target.group_hot_two = null;
        target.group_brand = null;
        target.group_brand_two = null;
        target.group_gang = null;
        target.group_gang_two = null;
        target.layout_error = null;
    }
}
