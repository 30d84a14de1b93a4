/*
 * ButterKnife binder that fills the fragment's package-private list, empty-page and error-layout
 * fields from their ids on bind, and sets all three to null on unbind.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;
import com.jcodecraeer.xrecyclerview.XNewRecyclerView;

public class CollectionCarTypeFragment$$ViewBinder<T extends CollectionCarTypeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the inflated view, naming the field in
        // its error, so all three ids must exist in the fragment's layout.
        target.mRecyclerView = (XNewRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.empty_page = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_page_over_view, "field 'empty_page'"), R.id.empty_page_over_view, "field 'empty_page'");
        target.layout_error = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'"), R.id.layout_error, "field 'layout_error'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.empty_page = null;
        target.layout_error = null;
    }
}
