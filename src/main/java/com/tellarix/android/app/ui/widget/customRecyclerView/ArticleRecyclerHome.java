/*
 * Holds the home article feed: an ArticleAdapter in a vertical list, plus the last ArticleListPage
 * received so page numbers can be derived. setData with a page object stores that page and hands
 * its list to the adapter, while setData with a bare list updates only the adapter. So getNextPage
 * and getCurrentPage always read the most recent page object. Both forms refresh through
 * notifyDataChange, so any wrapper attached through DecorRecyclerView's builder is notified too.
 * Click and auto-play listeners go straight to the adapter.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.adapter.ArticleAdapter;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.data.entity.ArticleListPage;
import com.tellarix.android.app.data.entity.VideoItem;
import com.tellarix.android.app.inter.DDBOnItemAutoPlay;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.inter.PaginationInterface;

import java.util.List;

public class ArticleRecyclerHome extends DecorRecyclerView implements PaginationInterface {

    private Context mContext;
    private ArticleAdapter mAdapter;
    private LinearLayoutManager mLayoutManger;
    private ArticleListPage mPageData;

    private boolean flagArticle = false;
    private String acticleIds = "";
    private String type = "";


    public ArticleRecyclerHome(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ArticleRecyclerHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ArticleRecyclerHome(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {

        mAdapter = new ArticleAdapter(mContext);
        mLayoutManger = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mLayoutManger.setSmoothScrollbarEnabled(true);
        mLayoutManger.setAutoMeasureEnabled(true);
        // Stable ids must be switched on before setAdapter, because RecyclerView refuses to change
        // this flag once the adapter has registered observers.
        mAdapter.setHasStableIds(true);
        setAdapter(mAdapter);
        setLayoutManager(mLayoutManger);
        // UI_FIXED ：提升UI性能的重要因素
        setHasFixedSize(true);
    }

    /**
     * Parses the stored page string, so "3" gives 4. A setData call with an ArticleListPage must
     * come first, and a non-numeric page throws NumberFormatException.
     */
    public int getNextPage() {
        return Integer.parseInt(mPageData.getPage()) + 1;
    }

    public int getCurrentPage() {
        return Integer.parseInt(mPageData.getPage());
    }

    public boolean isFlagArticle() {
        return flagArticle;
    }

    public void setFlagArticle(boolean flagArticle) {
        this.flagArticle = flagArticle;
    }

    public String getActicleIds() {
        return acticleIds;
    }

    public void setActicleIds(String acticleIds) {
        this.acticleIds = acticleIds;
    }

    public void clearData() {
        mAdapter.clearData();
        notifyDataChange();
    }

    /**
     * The adapter computes the page from the items it already holds, using the fixed value 15;
     * mPageData plays no part.
     */
    public int getCurrentPageByData() {
        return mAdapter.getCurrentPage(15);
    }

    public List<ArticleItem> getData() {
        return mAdapter.getData();
    }

    public void setData(List<ArticleItem> data, boolean isClear, String type) {
        if (data != null) {
            mAdapter.setData(data, isClear, type);
            notifyDataChange();
        }
    }

    public void setData(ArticleListPage data, boolean isClear, String type) {
        if (data != null) {
            mPageData = data;
            List<ArticleItem> temp = mPageData.getList();
            mAdapter.setData(temp, isClear, type);
            notifyDataChange();
        }
    }

    @Override
    public int getItemCount() {
        // Covers a call made before initView has created the adapter, returning 0 in that case.
        if (mAdapter != null) {
            return mAdapter.getItemCount();
        }
        return 0;
    }

    /**
     * 条目点击监听接口
     *
     * @param listener VideoItem
     */
    public void setOnItemClickListener(DDBOnItemClickListener<VideoItem> listener) {
        mAdapter.setmOnItemClickListener(listener);
    }

    /**
     * 播放设置
     *
     * @param listener
     */
    public void setOnItemPlayClickListener(DDBOnItemAutoPlay listener) {
        mAdapter.setmddbOnItemAutoPlay(listener);
    }

}
