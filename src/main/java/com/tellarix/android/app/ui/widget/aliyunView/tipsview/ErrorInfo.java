/*
 * Four states: no error, no network, a server-returned error, or a failed request.
 */
package com.tellarix.android.app.ui.widget.aliyunView.tipsview;

public enum ErrorInfo {
    /**
     * 没有错误
     */
    Normal,

    /**
     * 当前无网络
     */
    UnConnectInternet,

    /**
     * 服务器返回的错误
     */
    ServerResponseError,

    /**
     * 请求服务器错误
     */
    ServerRequestError,
}
