/*
 * Binds the five view fields of NewCarportFragment from a source view. bind looks up each required
 * view by its resource id and casts it to the field's type. unbind sets the same fields back to
 * null so the fragment stops referencing its views.
 */
package com.tellarix.android.app.ui.frgment.carport;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.widget.customRefresh.VpSwipeRefreshLayout;
import com.tellarix.android.app.ui.widget.customTextView.SideBar;

public class NewCarportFragment$$ViewBinder<T extends NewCarportFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the description ButterKnife uses in its error when the view is
        // absent from the layout or has another type.
        view = finder.findRequiredView(source, R.id.fragment_carport_index_refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = (VpSwipeRefreshLayout) finder.castView(view, R.id.fragment_carport_index_refresh, "field 'mRefreshLayout'");


        view = finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
        target.search_et = (TextView) finder.castView(view, R.id.search_et, "field 'search_et'");

        view = finder.findRequiredView(source, R.id.fragment_carport_index_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.fragment_carport_index_recycler, "field 'mRecyclerView'");


        view = finder.findRequiredView(source, R.id.fragment_carport_index_view, "field 'mIndexView'");
        target.mIndexView = (SideBar) finder.castView(view, R.id.fragment_carport_index_view, "field 'mIndexView'");


        view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
        target.layout_error = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layout_error'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigns, so any field added to bind needs a matching
        // line here.
        target.mRefreshLayout = null;
        target.search_et = null;
        target.mRecyclerView = null;
        target.mIndexView = null;
        target.layout_error = null;
    }
}
