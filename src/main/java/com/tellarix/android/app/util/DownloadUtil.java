/*
 * Downloads a file through the app's download Retrofit service and writes it to app-specific
 * storage. download wraps the caller's listener in one that reposts every call to the main looper.
 * That wrapper goes to the service generator, so progress flows through it. The Retrofit callback
 * then copies the body to disk with save and reports the file, or null, through the same wrapper.
 */
package com.tellarix.android.app.util;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.retrofit.RequestService;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.retrofit.interceptor.MoreBaseUrlInterceptor;
import com.tellarix.android.app.retrofit.listener.ProgressResponseListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件下载(安装包)
 */
public class DownloadUtil {

    /**
     * Downloads url into the app's download folder, reporting progress through the listener, and
     * then calls onFinish with the file, or with null when the download failed. Both run on the
     * main thread, as the listeners show toasts.
     */
    public static void download(String url, final ProgressResponseListener callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Both calls go through one main-looper Handler, so the caller receives them in the order
        // they were reported, whatever thread reported them.
        final ProgressResponseListener listener = new ProgressResponseListener() {
            @Override
            public void onResponseProgress(long bytesRead, long contentLength, boolean done) {
                main.post(() -> callback.onResponseProgress(bytesRead, contentLength, done));
            }

            @Override
            public void onFinish(File file) {
                main.post(() -> callback.onFinish(file));
            }
        };
        // The file is named after the URL's last path segment. When the URL has no segment,
        // download.apk is used, and a file already there with that name is overwritten.
        String name = Uri.parse(url).getLastPathSegment();
        // getExternalFilesDir returns null when shared storage is unavailable; internal files
        // storage is used in that case.
        File dir = DDBApplication.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        final File file = new File(dir != null ? dir : DDBApplication.get().getFilesDir(),
                name == null || name.isEmpty() ? "download.apk" : name);
        // The URL goes through portal first, as it does in ImageLoaderUtil and UploadImageUtils.
        ServiceGenerator.createDownloadService(RequestService.class, listener)
                .downloadFile(MoreBaseUrlInterceptor.portal(url))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A non-2xx status skips save entirely. A 2xx status with a null body or a
                        // failed copy also ends in null.
                        listener.onFinish(response.isSuccessful() && save(response.body(), file) ? file : null);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Logger.e("DownloadUtil", String.valueOf(t));
                        listener.onFinish(null);
                    }
                });
    }

    /**
     * Copies the body stream into file in 8 KB chunks and returns true only after reaching end of
     * stream. A null body or any IOException returns false and can leave a partly written file
     * behind.
     */
    private static boolean save(ResponseBody body, File file) {
        if (body == null) {
            return false;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Logger.e("DownloadUtil", String.valueOf(e));
            return false;
        }
    }
}
