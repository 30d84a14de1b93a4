/*
 * Binds the article list activity's four view fields by id. No click listeners are set here, so
 * the activity wires its own back and refresh handlers in setListener. unbind nulls the same four
 * fields.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;

public class ArticleListPageNewActivity$$ViewBinder<T extends ArticleListPageNewActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.article_list_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.article_list_recycler, "field 'mRecyclerView'");
        // The back arrow is kept as a field because the activity sets its click listener itself,
        // rather than through this binder.
        view = (View) finder.findRequiredView(source, R.id.view_toolbar_image_back, "field 'img_back'");
        target.img_back = finder.castView(view, R.id.view_toolbar_image_back, "field 'img_back'");
        view = (View) finder.findRequiredView(source, R.id.view_toolbar_title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.view_toolbar_title_name, "field 'titleName'");
        view = (View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.img_back = null;
        target.titleName = null;
        target.mRefreshLayout = null;
    }

}
