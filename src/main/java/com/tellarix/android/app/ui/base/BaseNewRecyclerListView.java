/*
 * Page-based loading on top of BaseNewActivity: loadOnRefresh resets currentPage to 1, while
 * loadNextData advances it only once a subclass clears isRefreshData; both then call loadData.
 */
package com.tellarix.android.app.ui.base;

public abstract class BaseNewRecyclerListView extends BaseNewActivity{
    protected int totalPage=0;
    protected int currentPage=1;
    protected boolean isRefreshData = true;

    /**
     * 加载下 一页
     */
    public void loadNextData() {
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
        loadData();
    }

}
