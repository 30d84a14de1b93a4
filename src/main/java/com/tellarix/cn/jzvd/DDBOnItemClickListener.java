package com.tellarix.cn.jzvd;

/**
 * Told by a player when it is tapped for the item it shows; the id is the one given by
 * {@link JzvdStd#setClickControlView(long)}.
 */
public interface DDBOnItemClickListener {
    void OnItemClick(long id);
}
