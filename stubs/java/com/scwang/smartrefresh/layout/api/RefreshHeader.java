// Stand-in for SmartRefreshLayout 1.x (not served): marks the child view that is the header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
