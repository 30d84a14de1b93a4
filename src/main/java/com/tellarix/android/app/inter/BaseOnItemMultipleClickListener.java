/*
 * Single-click listener for items needing several click kinds: OnItemClick does nothing, and
 * subclasses implement OnItemMultipleClick instead.
 */
package com.tellarix.android.app.inter;

/**
 * item适配器多重点击接口，处理多种点击问题
 */
public abstract class BaseOnItemMultipleClickListener<T> implements DDBOnItemClickListener<T> {

    @Override
    public void OnItemClick(T t) {

    }

    public abstract void OnItemMultipleClick(T t);
}
