/*
 * Adapter contract for a table view. It supplies the corner title view, content cells, left-hand
 * title views, row and column counts and items, and receives clicks on content rows.
 */
package com.tellarix.android.app.ui.widget.vhtableview;

import android.view.View;
import android.view.ViewGroup;

/**
 * TableView的Adapter
 */
public interface VHBaseAdapter {
    /**
     * 绘制表头标题，即左上角位置View
     */
    View getTableRowTitlrView(int rowIndex, View converView);

    /**
     * Builds the view for the cell at rowIndex and columnIndex. An existing view is passed in as
     * converView.
     */
    View getTableCellView(int rowIndex, int columnIndex, View converView, ViewGroup parent);

    /**
     * 表格内容行数量
     */
    int getContentRows();

    /**
     * 表头数量
     */
    int getContentColumn();

    /**
     * 左侧标题
     */
    View getTitleView(int position, ViewGroup parent);

    Object getItem(int position);

    void OnClickContentRowItem(int position, View view);//内容点击事件
}
