/*
 * Start, success and failure callbacks for a request; success and failure both receive a value of
 * type T.
 */
package com.tellarix.android.app.retrofit.core;

public interface CallBackListener<T> {

    void onStart();

    void onSuccess(T t);

    void onFail(T t);

}
