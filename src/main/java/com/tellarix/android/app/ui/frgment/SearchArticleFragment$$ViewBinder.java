/*
 * Finds the article search fragment's three views by resource id, casts each to its field's type
 * and assigns it, then nulls the same three fields on unbind. The error layout uses the same
 * layout_error id as the search-all binder.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.widget.customRecyclerView.NewArticleRecyclerView;

/**
 * Typed on T so subclasses of SearchArticleFragment can use it too. A missing view, or a view of
 * another class, surfaces from the Finder during bind.
 */
public class SearchArticleFragment$$ViewBinder<T extends SearchArticleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.activity_search_article_null, "field \'mNullLayout\'");
        target.mNullLayout = (RelativeLayout) finder.castView(view, R.id.activity_search_article_null, "field \'mNullLayout\'");
        view = (View) finder.findRequiredView(source, R.id.fragment_search_article_recycler, "field \'mArticleRecyclerView\'");
        target.mArticleRecyclerView = (NewArticleRecyclerView) finder.castView(view, R.id.fragment_search_article_recycler, "field \'mArticleRecyclerView\'");
        view = (View) finder.findRequiredView(source, R.id.layout_error, "field \'layout_error\'");
        target.layout_error = (LinearLayout) finder.castView(view, R.id.layout_error, "field \'layout_error\'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the three fields that bind set.
        target.mNullLayout = null;
        target.mArticleRecyclerView = null;
        target.layout_error = null;
    }
}
