/*
 * Receives transfer progress: bytes so far, total length and a finished flag.
 */
package com.tellarix.android.app.retrofit.core;

public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
