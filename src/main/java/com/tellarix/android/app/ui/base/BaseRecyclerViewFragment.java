/*
 * Same paging for a lazy fragment: loadOnRefresh resets currentPage to 1 and sets isplayer, and
 * loadNextData increments it only while isRefreshData is false.
 */
package com.tellarix.android.app.ui.base;

import com.tellarix.android.app.ui.frgment.BaseLazyFragment;

public abstract class BaseRecyclerViewFragment extends BaseLazyFragment {
    protected int totalPage=0;
    protected int currentPage=1;
    protected boolean isRefreshData = true;
    protected boolean isplayer;
    /**
     * 加载下 一页
     */
    public void loadNextData() {
        // isRefreshData starts true, so next-page requests are ignored until a subclass clears it.
        if(!isRefreshData){
            currentPage++;
            loadData();
        }

    }

    /**
     * 加载最新
     */
    public void loadOnRefresh() {
        currentPage = 1;
        isplayer=true;
        loadData();
    }

}
