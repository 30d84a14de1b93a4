/*
 * Lists questions from an AskListPage through an AskAdapter in a vertical list, with a divider
 * between rows. Each setData call keeps the page object so that getNextPage and getCurrentPage can
 * parse its page string. It then passes the page's AskItem list to the adapter and refreshes
 * through notifyDataChange. Clicks reach callers as QuestionItem values through the adapter's
 * listener.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.adapter.AskAdapter;
import com.tellarix.android.app.data.entity.AskListPage;
import com.tellarix.android.app.data.entity.QuestionItem;
import com.tellarix.android.app.data.entity.AskItem;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.widget.recycler.DDBDividerItemDecoration;

import java.util.List;

public class AskRecyclerView extends DecorRecyclerView {

    private Context mContext;
    private AskListPage mPageData;
    private AskAdapter mAdapter;

    public AskRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public AskRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public AskRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    private void initView() {
        mAdapter = new AskAdapter(mContext);
        setAdapter(mAdapter);
        setLayoutManager(new LinearLayoutManager(mContext));
        // The two-argument divider constructor leaves thickness and colour to
        // DDBDividerItemDecoration's own defaults.
        DDBDividerItemDecoration dddd = new DDBDividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        addItemDecoration(dddd);
    }

    /**
     * A page of "5" yields 6. Until setData has stored a page, mPageData is null and this call
     * throws.
     */
    public int getNextPage() {
        return Integer.parseInt(mPageData.getPage()) + 1;
    }

    public int getCurrentPage() {
        return Integer.parseInt(mPageData.getPage());
    }


    public int getItemCount(){
        return mAdapter.getItemCount();
    }

    /**
     * A null page is ignored, so the previous page and items remain.
     */
    public void setData(AskListPage data, boolean isClear) {
        if (data != null) {
            mPageData = data;
            List<AskItem> temp = mPageData.getAskItemList();
            mAdapter.setData(temp, isClear);
            notifyDataChange();
        }
    }

    public void setOnItemClickListener(DDBOnItemClickListener<QuestionItem> listener) {
        mAdapter.setmOnItemClickListener(listener);
    }
}
