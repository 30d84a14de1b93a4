/*
 * Binds the fragment's recycler view, refresh layout and error layout by id from the inflated
 * view, and clears those fields on unbind. Binding fails with an exception naming the field if any
 * of the three ids is missing.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.widget.customRefresh.VpSwipeRefreshLayout;

public class PleasantlySurprisedFragment$$ViewBinder<T extends PleasantlySurprisedFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView and castView, so a missing view or a view of the
     * wrong type stops binding instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.pleasantly_surprised_fragment_recycler, "field 'mRecyclerView'"), R.id.pleasantly_surprised_fragment_recycler, "field 'mRecyclerView'");
        target.mSwipeRefresh = (VpSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'"), R.id.mSwipeRefresh, "field 'mSwipeRefresh'");
        target.layout_error = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'"), R.id.layout_error, "field 'layout_error'");
    }

    /**
     * Nulling the fields releases the views, so the fragment no longer holds them once they are
     * unbound.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
        target.layout_error = null;
    }
}
