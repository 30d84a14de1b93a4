/*
 * ButterKnife binder that fills the fragment's package-private mRecyclerView from the
 * recycler_view id on bind and clears it on unbind.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;
import com.jcodecraeer.xrecyclerview.XNewRecyclerView;

public class ArticleFragment$$ViewBinder<T extends ArticleFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = (XNewRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
