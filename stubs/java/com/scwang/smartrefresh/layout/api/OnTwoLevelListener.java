// Stand-in for SmartRefreshLayout 1.x (not served): asked when the second floor opens; true lets it open.
package com.scwang.smartrefresh.layout.api;

public interface OnTwoLevelListener {
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
