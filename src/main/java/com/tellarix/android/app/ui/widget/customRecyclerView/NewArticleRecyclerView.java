/*
 * Shows a vertical list of article items and tracks paging for it. Callers pass in either a whole
 * ArticleListPage or a bare item list. The page object is stored and becomes the source for
 * getNextPage and getCurrentPage, while the list overload only replaces the adapter's rows. Both
 * paths refresh through notifyDataChange, so the page-number methods need the page overload to
 * have run at least once. flagArticle and acticleIds are plain holders for callers; nothing inside
 * this class reads them.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.ArticleNewAdapter;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.data.entity.ArticleListPage;
import com.tellarix.android.app.inter.PaginationInterface;
import com.tellarix.android.app.ui.widget.recycler.DDBDividerItemDecoration;

import java.util.List;

public class NewArticleRecyclerView extends DecorRecyclerView implements PaginationInterface{
    private ArticleNewAdapter mAdapter;
    private LinearLayoutManager mLayoutManger;
    private Context mContext;
    /**
     * Set only by setData(ArticleListPage, boolean), so it stays null if only the list overload is
     * ever used.
     */
    private ArticleListPage mPageData;//给我分页数据
    private  boolean flagArticle=false;
    private String acticleIds="";
    public NewArticleRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public NewArticleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public NewArticleRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * All three constructors call this, so every inflation path gets the same adapter, layout
     * manager and divider.
     */
    private void initView(){
        mAdapter = new ArticleNewAdapter(mContext);

        mLayoutManger = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mLayoutManger.setSmoothScrollbarEnabled(true);
        mLayoutManger.setAutoMeasureEnabled(true);
        // This must come before setAdapter, because RecyclerView refuses a stable-ID change once
        // the adapter has registered observers.
        mAdapter.setHasStableIds(true);

        setAdapter(mAdapter);
        setLayoutManager(mLayoutManger);
        // The divider is built from the whole_lines dimension, converted to whole pixels, and the
        // line_deep color.
        addItemDecoration(new DDBDividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL,mContext.getResources().getDimensionPixelOffset(R.dimen.whole_lines),R.color.line_deep));
        // Tells RecyclerView that adapter changes don't resize this view, so it can skip relaying
        // out itself.
        setHasFixedSize(true);
    }


    /**
     * Parses the stored page string and adds one, so "3" gives 4. A non-numeric page throws
     * NumberFormatException, and a null mPageData fails before any parsing.
     */
    @Override
    public int getNextPage() {
        return Integer.parseInt(mPageData.getPage()) + 1;
    }

    //获取当前页数
    public int getCurrentPage(){
        return  Integer.parseInt(mPageData.getPage());
    }

    public  boolean isFlagArticle() {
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

    @Override
    public void clearData(){
        mAdapter.clearData();
        notifyDataChange();
    }

    /**
     * 根据Data 推算当前是第几页
     */
    public int getCurrentPageByData(){

        // 15 is the page size handed to the adapter here, while the car series list uses 20; keep
        // it equal to how many articles one request returns.
        return mAdapter.getCurrentPage(15);
    }

    public List<ArticleItem> getData(){
        return mAdapter.getData();
    }

    /**
     * A null list is ignored, which leaves both the current rows and mPageData untouched.
     */
    public void setData(List<ArticleItem> items,boolean isCanLoadMore){
        if(items != null){
            mAdapter.setData(items,isCanLoadMore);
            notifyDataChange();
        }
    }

    public void setData(ArticleListPage page,boolean isCanLoadMore){
        if(page != null){
            mPageData = page;
            List<ArticleItem>  items = mPageData.getList();
            mAdapter.setData(items,isCanLoadMore);
            notifyDataChange();
        }
    }



    /**
     * Returns 0 if this runs before initView has assigned mAdapter, for example during the
     * superclass constructor.
     */
    @Override
    public int getItemCount() {
        if (mAdapter != null) {
            return mAdapter.getItemCount();
        }
        return 0;
    }


}
