/*
 * Wraps each response body so that reading it reports progress to a ProgressResponseListener,
 * while contentType and contentLength pass straight through from the wrapped body. The wrapping
 * happens in intercept. The counting happens only later, as the caller reads from source(), so a
 * body that is never read reports nothing. Each read reports the bytes so far, the body's content
 * length and whether the stream has ended.
 */
package com.tellarix.android.app.retrofit.interceptor;

import com.tellarix.android.app.retrofit.listener.ProgressResponseListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Network interceptor that reports download progress of each response body to the listener as
 * it is read.
 */
public class ProgressInterceptor implements Interceptor {
    private final ProgressResponseListener listener;

    public ProgressInterceptor(ProgressResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Status and headers of the response are kept. Only the body is swapped, so whoever reads
        // it goes through the counting source.
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    private static final class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressResponseListener listener;
        /**
         * Built on the first source() call and then reused, so every later caller shares one
         * running total and one underlying source.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressResponseListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long total;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // The -1 end-of-stream result adds nothing, so total stays a byte count.
                        // For example, reads of 4096 and 1000 and then -1 report 4096, 5096 and
                        // 5096, with done true only on the last.
                        total += read == -1 ? 0 : read;
                        // Uses the wrapped body's contentLength, which OkHttp gives as -1 when the
                        // length is unknown, so listeners must allow for that.
                        listener.onResponseProgress(total, body.contentLength(), read == -1);
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
