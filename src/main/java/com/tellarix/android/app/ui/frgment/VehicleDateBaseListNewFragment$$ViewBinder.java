/*
 * Copies four views from the inflated layout into the fragment's package-visible fields on bind
 * and nulls them on unbind. Each lookup goes through findRequiredView, which fails with the quoted
 * field description if the id is missing. castView then converts the found view to the field's
 * type. Once bind has run, the fragment's setup code can use these fields without a null check.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;

public class VehicleDateBaseListNewFragment$$ViewBinder<T extends VehicleDateBaseListNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // All four lookups use the same source, so the ids must all belong to the one inflated
        // layout that the fragment returns from getContentViewLayoutID.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_carport_index_recycler, "field 'mRecyclerView'"), R.id.fragment_carport_index_recycler, "field 'mRecyclerView'");
        target.mSwipeRefrsh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefrsh'"), R.id.swipeLayout, "field 'mSwipeRefrsh'");
        target.layout_error = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'"), R.id.layout_error, "field 'layout_error'");
        target.empty_page_over_view = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_page_over_view, "field 'empty_page_over_view'"), R.id.empty_page_over_view, "field 'empty_page_over_view'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the four fields that bind set, so any later use of them without a null
        // check fails.
        target.mRecyclerView = null;
        target.mSwipeRefrsh = null;
        target.layout_error = null;
        target.empty_page_over_view = null;
    }
}
