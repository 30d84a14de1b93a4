/*
 * Generic callback that hands the clicked item of type T to the listener.
 */
package com.tellarix.android.app.inter;

public interface DDBOnItemClickListener<T> {
    void OnItemClick(T t);
}
