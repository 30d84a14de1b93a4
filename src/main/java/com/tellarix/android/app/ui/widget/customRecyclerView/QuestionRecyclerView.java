/*
 * Shows a vertical, divided list of question items and keeps the most recent QuestionListPage for
 * paging. setData with a page stores it and loads its question list into the adapter. getNextPage
 * and getCurrentPage then parse that stored page's number. The list-only overload replaces the
 * rows without touching the stored page, so page numbers still reflect the last page object passed
 * in.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.adapter.QuestionAdapter;
import com.tellarix.android.app.data.entity.QuestionItem;
import com.tellarix.android.app.data.entity.QuestionListPage;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.widget.recycler.DDBDividerItemDecoration;

import java.util.List;

public class QuestionRecyclerView extends DecorRecyclerView {

    private QuestionAdapter mAdapter;

    private Context mContext;

    /**
     * Null until setData(QuestionListPage, boolean) receives a non-null page.
     */
    private QuestionListPage mPageData;

    public QuestionRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public QuestionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public QuestionRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    private void initView(){

        mAdapter = new QuestionAdapter(mContext);

        setAdapter(mAdapter);

        LinearLayoutManager mLayoutManger = new LinearLayoutManager(mContext);
        mLayoutManger.setSmoothScrollbarEnabled(true);
        mLayoutManger.setAutoMeasureEnabled(false);
        setLayoutManager(mLayoutManger);

        // Uses the decoration's two-argument constructor, without the size and color arguments the
        // other lists pass.
        addItemDecoration(new DDBDividerItemDecoration(mContext,LinearLayoutManager.VERTICAL));

    }

    /**
     * 获取下一页
     */
    public int getNextPage(){
        // "5" yields 6. A page must have been stored first, and a non-numeric page string throws
        // NumberFormatException.
        return Integer.parseInt(mPageData.getPage()) + 1;
    }

    public List<QuestionItem> getData(){
        return mAdapter.getData();
    }

    public void clearData(){
        mAdapter.clearData();
        notifyDataChange();
    }

    //获取当前页数
    public int getCurrentPage(){
        return  Integer.parseInt(mPageData.getPage());
    }

    public void setData(QuestionListPage page,boolean isCanLoadMore){
        if(page != null){

            mPageData = page;
            // The page is stored before the rows are loaded, so the paging methods and the rows
            // come from the same page.
            mAdapter.setData(mPageData.getQuestionItemList(), isCanLoadMore);

            notifyDataChange();
        }
    }

    /**
     * The refresh flag is fixed at true and the adapter is notified directly; mPageData is left as
     * it was.
     */
    public void setData(List<QuestionItem> items){
        if(items != null){
            mAdapter.setData(items,true);
            mAdapter.notifyDataSetChanged();
        }
    }

    public int getItemCount(){
        return mAdapter.getItemCount();
    }

    public void setOnItemClickListener(DDBOnItemClickListener<QuestionItem> listener){
        // Forwarded to the adapter's setmOnItemClickListener; this view keeps no copy.
        mAdapter.setmOnItemClickListener(listener);
    }
}
