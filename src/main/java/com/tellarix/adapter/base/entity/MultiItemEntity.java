package com.tellarix.adapter.base.entity;

/**
 * An item that tells a multi-type list which kind of row it is.
 */
public interface MultiItemEntity {
    int getItemType();
}
