/*
 * Binds the five layout views that MainVideoFragment uses to its package-visible fields, and
 * clears them again. bind looks each id up with findRequiredView, then casts it to the field's
 * type, passing a field description the Finder can use in its error. unbind sets every one of
 * those fields to null, so bind must run before the fragment touches them.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.widget.customRefresh.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public class MainVideoFragment$$ViewBinder<T extends MainVideoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is required, so a layout missing any of these views fails here instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefrsh'");
        target.mSwipeRefrsh = (VpSwipeRefreshLayout) finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefrsh'");

        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");

        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = (AppBarLayout) finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");

        view = finder.findRequiredView(source, R.id.horizontal, "field 'horizontal'");
        target.horizontal = (HorizontalScrollView) finder.castView(view, R.id.horizontal, "field 'horizontal'");

        view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
        target.layout_error = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layout_error'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the view references; any use before the next bind sees null.
        target.mSwipeRefrsh = null;
        target.mRecyclerView = null;
        target.appBarLayout = null;
        target.horizontal = null;
        target.layout_error = null;
    }
}
