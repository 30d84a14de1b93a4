package com.tellarix.takephoto.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.tellarix.takephoto.model.TImage;
import com.tellarix.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a photo from the gallery or the camera app for a {@link TakePhotoActivity} and hands the
 * file path back through its takeSuccess, takeFail or takeCancel. A gallery photo given as a
 * content Uri is copied to a file in the app's cache.
 */
public class TakePhoto {

    static final int REQUEST_GALLERY = 1001;
    static final int REQUEST_CAPTURE = 1002;

    private final TakePhotoActivity activity;
    /** Kept across a recreation of the activity by {@link TakePhotoActivity}'s saved state. */
    Uri captureUri;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    public void onPickFromGallery() {
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    /**
     * @param outputUri where the camera app writes the photo
     */
    public void onPickFromCapture(Uri outputUri) {
        captureUri = outputUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        start(intent, REQUEST_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            activity.takeFail(new TResult(), "没有可用的应用");
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            activity.takeCancel();
            return;
        }
        try {
            Uri uri = requestCode == REQUEST_CAPTURE ? captureUri : data.getData();
            activity.takeSuccess(TResult.of(new TImage(toPath(activity, uri))));
        } catch (Exception e) {
            activity.takeFail(new TResult(), "获取图片失败");
        }
    }

    /** The path of a picked photo: a file Uri's own, or a copy in the cache of what a content Uri holds. */
    public static String toPath(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(context.getCacheDir(), "take_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return file.getPath();
    }
}
