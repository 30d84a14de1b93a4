/*
 * Binds the layout's recycler_view into the fragment's mRecyclerView field through ButterKnife,
 * and clears that field again on unbind.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.widget.customRecyclerView.ArticleRecyclerHome;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the label used in the error raised when the id is absent from
        // the inflated layout.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (ArticleRecyclerHome) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
