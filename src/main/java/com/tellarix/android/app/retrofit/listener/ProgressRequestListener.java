/*
 * Callback for upload progress: bytes written, total length and a finished flag.
 */
package com.tellarix.android.app.retrofit.listener;

public interface ProgressRequestListener {

    void onRequestProgress(long bytesWritten, long contentLength,boolean done);

}
