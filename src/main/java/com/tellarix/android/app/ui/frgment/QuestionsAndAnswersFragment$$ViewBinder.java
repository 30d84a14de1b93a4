/*
 * Binds the fragment's XNewRecyclerView from the recycler_view id, failing with an exception
 * naming the field if it is missing. The field is cleared on unbind so the view is not held
 * afterwards.
 */
package com.tellarix.android.app.ui.frgment;

import android.view.View;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;
import com.jcodecraeer.xrecyclerview.XNewRecyclerView;

public class QuestionsAndAnswersFragment$$ViewBinder<T extends QuestionsAndAnswersFragment> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = (XNewRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
