/*
 * Looks up each view the search-all fragment needs by resource id in a source, casts it to the
 * type of the matching fragment field and stores it there, then clears the same fields on unbind.
 * Every lookup passes a description naming the target field, which the Finder can use when a view
 * is missing or has another class.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;

/**
 * Typed on T so the binder also serves subclasses of SearchAllFragment. bind and unbind must cover
 * the same eight fields, or a view reference outlives unbind.
 */
public class SearchAllFragment$$ViewBinder<T extends SearchAllFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup. Casting every found view to its field's declared type means a
        // layout whose view has a different class fails during bind, not later on first use.
        View view;
        view = (View) finder.findRequiredView(source, R.id.view_search_result_carseries_layout, "field \'mCarseriesLayout\'");
        target.mCarseriesLayout = (LinearLayout) finder.castView(view, R.id.view_search_result_carseries_layout, "field \'mCarseriesLayout\'");
        view = (View) finder.findRequiredView(source, R.id.view_search_result_article_layout, "field \'mArticleLayout\'");
        target.mArticleLayout = (LinearLayout) finder.castView(view, R.id.view_search_result_article_layout, "field \'mArticleLayout\'");
        view = (View) finder.findRequiredView(source, R.id.view_search_result_carseries_all_recycler, "field \'mAllCarseriesRecyclerView\'");
        target.mAllCarseriesRecyclerView = (RecyclerView) finder.castView(view, R.id.view_search_result_carseries_all_recycler, "field \'mAllCarseriesRecyclerView\'");
        view = (View) finder.findRequiredView(source, R.id.view_search_result_article_all_recycler, "field \'mAllArticleRecyclerView\'");
        target.mAllArticleRecyclerView = (RecyclerView) finder.castView(view, R.id.view_search_result_article_all_recycler, "field \'mAllArticleRecyclerView\'");
        view = (View) finder.findRequiredView(source, R.id.view_search_result_carseries_more, "field \'mBtnCarseriesMore\'");
        target.mBtnCarseriesMore = (TextView) finder.castView(view, R.id.view_search_result_carseries_more, "field \'mBtnCarseriesMore\'");
        view = (View) finder.findRequiredView(source, R.id.view_search_result_article_more, "field \'mBtnArticleMore\'");
        target.mBtnArticleMore = (TextView) finder.castView(view, R.id.view_search_result_article_more, "field \'mBtnArticleMore\'");
        // The empty-result layout and the error layout use ids outside the view_search_result_
        // group. The layout_error id is the same one the article fragment's binder uses.
        view = (View) finder.findRequiredView(source, R.id.activity_search_null, "field \'mNullLayout\'");
        target.mNullLayout = (RelativeLayout) finder.castView(view, R.id.activity_search_null, "field \'mNullLayout\'");
        view = (View) finder.findRequiredView(source, R.id.layout_error, "field \'layout_error\'");
        target.layout_error = (LinearLayout) finder.castView(view, R.id.layout_error, "field \'layout_error\'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the fragment holds no view references after this.
        // Adapters, listeners and other state on the fragment are not touched.
        target.mCarseriesLayout = null;
        target.mArticleLayout = null;
        target.mAllCarseriesRecyclerView = null;
        target.mAllArticleRecyclerView = null;
        target.mBtnCarseriesMore = null;
        target.mBtnArticleMore = null;
        target.mNullLayout = null;
        target.layout_error = null;
    }
}
