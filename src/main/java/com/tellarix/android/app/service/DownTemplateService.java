/*
 * IntentService that downloads a fixed resource zip through BaseService and, on success, unzips
 * the saved file into FileUtils.getStorePlace(). The outcome is kept in the static
 * DDBApplication.isDownTag. It is true after an unzip that returns anything but -1, and false
 * after an unzip returning -1 or a failed download.
 */
package com.tellarix.android.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.util.FileUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

//模板下载服务
public class DownTemplateService extends IntentService {

    public DownTemplateService() {
        super("DownTemplateService");
    }

    public DownTemplateService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

            // The file name given here must match the one opened in onSuccess, because the
            // callback rebuilds the path under FileUtils.DIR_DOWNLOAD instead of using its
            // argument.
            BaseService.getInstance().downloadFile("http://resources.example/content/WebResource.zip", "webResource.zip", new CallBackListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Object o) {
                    InputStream localInputStream = null;
                    try {
                        localInputStream = new FileInputStream(FileUtils.DIR_DOWNLOAD+"/"+"webResource.zip");
                    } catch (IOException localIOException) {
                        localIOException.printStackTrace();
                    }
                    if (FileUtils.Unzip(DDBApplication.get(), FileUtils.getStorePlace(), 0, localInputStream) != -1){
                        DDBApplication.isDownTag = true;
                    }else {
                        DDBApplication.isDownTag = false;
                    }
                    // The stream is closed only after Unzip returns, and only when the open
                    // succeeded.
                    if (localInputStream != null) {
                        try {
                            localInputStream.close();
                        } catch (IOException localIOException) {
                            localIOException.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFail(Object o) {
                    DDBApplication.isDownTag = false;
                }
            });
    }
}
