/*
 * Receives transfer progress: bytes read so far, total content length and a completion flag.
 */
package com.tellarix.android.app.inter;

public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
