/*
 * Callback for download progress in bytes, plus the saved file when the download finishes.
 */
package com.tellarix.android.app.retrofit.listener;

import java.io.File;

public interface ProgressResponseListener {

    void onResponseProgress(long bytesRead, long contentLength, boolean done);

    void onFinish(File destinationFile);

}
