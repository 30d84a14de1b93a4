/*
 * Contract a paged list exposes: current item count, next page number and a data reset.
 */
package com.tellarix.android.app.inter;

public interface PaginationInterface {
    int getItemCount();

    /**
     * @return 返回下一页的页码数
     */
    int getNextPage();

    /***
     * 清除数据
     */
    void clearData();
}
