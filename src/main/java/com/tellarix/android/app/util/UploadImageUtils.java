/*
 * Uploads images to an Alibaba Cloud OSS bucket using short-lived STS credentials supplied by the
 * caller. A caller builds a client with ossConfig and passes it to OssUpData together with a
 * Handler and a local file path. OssUpData's completion callback reports back through that
 * handler. The endpoint goes through portal, as the URLs in the other network utilities do.
 */
package com.tellarix.android.app.util;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.retrofit.interceptor.MoreBaseUrlInterceptor;

import java.security.SecureRandom;

/**
 * 阿里云OSS图片上传，使用服务端下发的临时凭证(STS)
 */
public class UploadImageUtils {
    private static final String ENDPOINT = "https://oss-cn-beijing.aliyuncs.com";
    private static final String BUCKET = "tellarix-img";
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Message.what for a successful upload; the handler has to check for this value.
     */
    private static final int MSG_UPLOAD_SUCCESS = 1;
    /**
     * One SecureRandom is shared by all calls; SecureRandom can be used from several threads.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final UploadImageUtils instance = new UploadImageUtils();

    public static UploadImageUtils getInstance() {
        return instance;
    }

    /** A random string of letters and digits. */
    public static String generateString(int length) {
        // Each character is drawn independently and uniformly from the 62 in CHARS, so
        // generateString(8) has 62^8 possible values. Length 0 gives an empty string, and a
        // negative length fails in the StringBuilder constructor.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Builds a client from the temporary credentials, or returns null when one is missing. The
     * credentials stay valid until expiration, after which a new sign must be fetched.
     */
    public static OSSClient ossConfig(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
        // Any empty credential yields no client, so callers must handle null before uploading.
        if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) || TextUtils.isEmpty(securityToken)) {
            return null;
        }
        ClientConfiguration conf = new ClientConfiguration();
        conf.setCustomPathPrefixEnable(true);
        // The credential provider holds all three STS values and the client uses them to sign each
        // request.
        return new OSSClient(DDBApplication.get(), MoreBaseUrlInterceptor.portal(ENDPOINT),
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken), conf);
    }

    /**
     * Uploads the file at path as img/{time}_{key}_{width}x{height}.jpg. On success the handler
     * gets message 1 with an ImageDetail holding the public URL of the image. On failure the
     * handler gets no message and a toast tells the user.
     */
    public void OssUpData(final OSSClient client, final Handler handler, String key, long time, String path,
                          String width, String height) {
        // With key ab12, time 42, width 640 and height 480, this gives img/42_ab12_640x480.jpg.
        // The .jpg suffix is fixed whatever the file's real format.
        final String objectKey = "img/" + time + "_" + key + "_" + width + "x" + height + ".jpg";
        client.asyncPutObject(new PutObjectRequest(BUCKET, objectKey, path),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        ImageDetail detail = new ImageDetail();
                        detail.setUrl(client.presignPublicObjectURL(BUCKET, objectKey));
                        // getUploadFilePath returns the path passed to OssUpData, so the handler
                        // can tell which local file the URL belongs to.
                        detail.setPath(request.getUploadFilePath());
                        detail.setStatus(1);
                        handler.obtainMessage(MSG_UPLOAD_SUCCESS, detail).sendToTarget();
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // clientException covers local and network failures, and serviceException
                        // covers errors returned by OSS. Either may be null, and the client
                        // exception is logged when both are present.
                        Logger.e("UploadImageUtils", clientException != null ? clientException.toString() : String.valueOf(serviceException));
                        handler.post(() -> ToastUtil.show("上传失败"));
                    }
                });
    }
}
