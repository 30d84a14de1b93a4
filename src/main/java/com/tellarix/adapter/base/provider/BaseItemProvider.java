package com.tellarix.adapter.base.provider;

import android.content.Context;

import com.tellarix.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * adapter的item的provider,onCreatevViewHoldger中，将生成的viewholder，
 * 绑定对应的viewtype.根据指定的type返回对应的provider
 *
 * @param <V> viewHolder
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /**
     * mContext and mData are public and never assigned in this class, so whoever registers the
     * provider must set them before convert or the click callbacks use them.
     */
    public Context mContext;
    public List<T> mData;

    /**
     * @return 当前的item的type
     */
    public abstract int viewType();

    /**
     * @return item的布局文件
     */
    public abstract int layout();

    /**
     * 绑定item和holder数据
     *
     * @param helper   holder
     * @param data     item数据
     * @param position item位置
     */
    public abstract void convert(V helper, T data, int position);

    /**
     * Called when a view created by this {@link ViewHolder} has been clicked.
     *
     * @param helper   A fully-initialized ViewHolder.
     * @param data     The data of this item
     * @param position The position of this view in the adapter.
     */
    public void onClick(V helper, T data, int position) {

    }

    /**
     * Called when a view created by this {@link ViewHolder} has been clicked and held.
     *
     * @param helper   The ViewHolder whose itemView was long clicked. Can not be null
     * @param data     The data of this item
     * @param position The position of the view in the adapter.
     * @return true if the callback consumed the long click, false otherwise.
     */
    public boolean onLongClick(V helper, T data, int position) {
        // By default the long click is not consumed; override and return true to consume it.
        return false;
    }
}
