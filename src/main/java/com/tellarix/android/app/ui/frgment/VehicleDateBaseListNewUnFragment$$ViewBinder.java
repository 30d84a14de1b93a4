/*
 * Binds four views of the shared list layout into the fragment's package-visible fields and clears
 * them on unbind. findRequiredView fails with the quoted field description when an id is absent,
 * and castView converts each view to its field's type. After binding, the fragment's
 * initialisation and listener setup can use these fields directly.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;

public class VehicleDateBaseListNewUnFragment$$ViewBinder<T extends VehicleDateBaseListNewUnFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The four ids are looked up in the same source view, so they must all exist in the layout
        // that the fragment inflates.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_carport_index_recycler, "field 'mRecyclerView'"), R.id.fragment_carport_index_recycler, "field 'mRecyclerView'");
        target.mSwipeRefrsh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefrsh'"), R.id.swipeLayout, "field 'mSwipeRefrsh'");
        target.layout_error = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'"), R.id.layout_error, "field 'layout_error'");
        target.empty_page_over_view = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_page_over_view, "field 'empty_page_over_view'"), R.id.empty_page_over_view, "field 'empty_page_over_view'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each of the fields bind assigned, so any later access without a null check fails.
        target.mRecyclerView = null;
        target.mSwipeRefrsh = null;
        target.layout_error = null;
        target.empty_page_over_view = null;
    }
}
