/*
 * Butter Knife binder for ChooseBrandActivity. bind looks up three required views by id and casts
 * them into the activity's package-visible fields. It also attaches a debounced click listener to
 * the back image that forwards to target.onClick. findRequiredView throws if an id is missing, and
 * its description string names the field or method in that error. unbind nulls the three fields
 * but leaves the click listener on the view.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tellarix.android.app.R;

public class ChooseBrandActivity$$ViewBinder<T extends ChooseBrandActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_carport_index_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.fragment_carport_index_recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.view_toolbar_title_name, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
        target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
        view = finder.findRequiredView(source, R.id.view_toolbar_image_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.toolbarTitle = null;
        target.layout_error = null;
    }
}
