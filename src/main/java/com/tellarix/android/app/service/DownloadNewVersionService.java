/*
 * IntentService that downloads a new APK through BaseService and reports each stage to the
 * ResultReceiver passed in the start intent. The file is named app_name_en, an underscore, the
 * version code and .apk. The receiver gets code 0 on start, 1 with the file path when the saved
 * file exists, 2 on failure or a missing file, and 3 with a percent from update. Each bundle also
 * repeats the code under "download_new_version".
 */
package com.tellarix.android.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.inter.ProgressListener;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.util.Logger;

import java.io.File;

 public class DownloadNewVersionService extends IntentService implements ProgressListener {
  private String newVersionUrl;
  private String newVersionCode;
  private DDBApplication readApp = null;
  private Context mContext;
  private ResultReceiver receiver = null;
  /**
   * Receivers compare against these values, and the callbacks below send the same numbers as
   * literals, so both must change together.
   */
  public static final int UPDATA_DOWNLOAD_START = 0x00;
  public static final int UPDATA_DOWNLOAD_END = 0x01;
  public static final int UPDATA_DOWNLOAD_ERROR = 0x02;
  public static final int UPDATA_DOWNLOAD_PROGRESS = 0x03;
  private boolean isForceUpdate = false;

  public DownloadNewVersionService() {
    super("DownloadNewVersionService");
  }

  public void onCreate() {
    super.onCreate();
    this.readApp = ((DDBApplication)getApplication());
    this.mContext = this.readApp.getApplicationContext();
  }

  protected void onHandleIntent(Intent intent) {
    this.newVersionUrl = intent.getStringExtra("new_version_url");
    this.newVersionCode = intent.getStringExtra("new_version_code");
    // Every callback calls send on this field, so the intent must carry a ResultReceiver under
    // "receiver".
    this.receiver = ((ResultReceiver)intent.getParcelableExtra("receiver"));
    //下载服务
    BaseService.getInstance().downloadNewVersionFile(newVersionUrl,mContext.getString(R.string.app_name_en)+"_"+newVersionCode+".apk",new CallBackListener<String>() {
      @Override
      public void onStart() {
        Bundle localBundle = new Bundle();
        localBundle.putInt("download_new_version", 0);
        DownloadNewVersionService.this.receiver.send(0, localBundle);
      }

      @Override
      public void onSuccess(String s) {
          // A success whose path has no file on disk is reported as error code 2.
          File file = new File(s);
          if(file.exists()){
            Bundle localBundle = new Bundle();
            localBundle.putInt("download_new_version", 1);
            localBundle.putString("download_new_version_path", s);
            DownloadNewVersionService.this.receiver.send(1, localBundle);
          } else{
            Bundle localBundle = new Bundle();
            localBundle.putInt("download_new_version", 2);
            DownloadNewVersionService.this.receiver.send(2, localBundle);
          }
        }

      @Override
      public void onFail(String s) {
        Bundle localBundle = new Bundle();
        localBundle.putInt("download_new_version", 2);
        DownloadNewVersionService.this.receiver.send(2, localBundle);
      }
    });
   }

  @Override
  public void update(long bytesRead, long contentLength, boolean done) {
    // Example: 512 of 2048 bytes gives 25. With contentLength 0, the double division yields
    // Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
    int i =(int) ((double) bytesRead / contentLength * 100.0);
    Logger.i("DownloadNewVersionService", "-DownloadNewVersionService-progress-:" + i);
    Bundle localBundle = new Bundle();
    localBundle.putInt("download_new_version",3);
    localBundle.putInt("download_new_version_progress",i);
    DownloadNewVersionService.this.receiver.send(3, localBundle);
  }
}
