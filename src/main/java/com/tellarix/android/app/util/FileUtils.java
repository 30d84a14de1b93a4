/*
 * Groups file helpers around the app's storage: path constants, timestamped picture files, writing
 * a stream to a download file, unpacking a resource archive, copying a font and reading a stream
 * into text. Download targets go under DIR_DOWNLOAD on external storage when the write permission
 * check passes, otherwise under getFilesDirPhone in internal storage, and write2SDFromInput and
 * Unzip make the same choice, so an archive written by one is found by the other. Several static
 * fields call DDBApplication.get() while the class loads, so the application instance must exist
 * before any member here is touched. copyFile runs on its own thread, so callers return before the
 * copy ends.
 */
package com.tellarix.android.app.util;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件存储
 *
 */
public class FileUtils {

    private static final String TAG = "FileUtils";
    /**
     * Computed once when the class loads; later changes to external storage are not picked up.
     */
    private static final String SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Root folder named after the app's English name resource, e.g. "<external
     * root>/<app_name_en>"; downloads live in its "downloads" subfolder.
     */
    public static final String APP_DIR = SDCardRoot + File.separator + DDBApplication.get().getResources().getString(R.string.app_name_en);
    public static final String DIR_DOWNLOAD = APP_DIR + File.separator + "downloads";
    public static final String APP_NAME = "ImageSelector";
    // 拍照路径
    public static final String CAMERA_PATH = "/" + APP_NAME + "/CameraImage/";
    // 裁剪保存路径
    public static final String CROP_PATH = "/" + APP_NAME + "/CropImage/";

    public static final String POSTFIX = ".JPEG";

    /**
     * getFile treats STORE_PLACE_PHONE as internal storage and any other value as the external
     * storage root.
     */
    public static int STORE_PLACE_PHONE = 1;
    public static int STORE_PLACE_SDCARD = 2;
    public static final int CONTENT = 0;
    public static final int WEATHER = 1;
    public static long size;
    private static final long MIN_LEFT_STORE = 1024 * 1024 * 8;


    /**
     * 字节缓存大小
     */
    public static final int BUFF_SIZE = 4096;


    public static File createCameraFile(Context context) {
        return createMediaFile(context, FileUtils.CAMERA_PATH);
    }

    public static File createCropFile(Context context) {
        return createMediaFile(context, FileUtils.CROP_PATH);
    }

    /**
     * Always places the file in the app's external Pictures directory, named APP_NAME plus a
     * second-resolution timestamp and ".JPEG", so two calls within the same second produce the
     * same path.
     */
    private static File createMediaFile(Context context, String savePath) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String name = FileUtils.APP_NAME + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return new File(dir, name + FileUtils.POSTFIX);
    }


    public static File write2SDFromInput(String fileName, InputStream input) {

        File file = null;
        FileOutputStream output = null;

        try {

            // With write permission the file goes to the external download folder, otherwise to
            // the internal files folder; Unzip looks for its archive using the same rule.
            if (VertifyUtils.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Logger.i(TAG, "FileUtils----write2SDFromInput-----0----");
                File path = new File(DIR_DOWNLOAD);
                file = new File(path + "/" + fileName);
            } else {
                Logger.i(TAG, "FileUtils----write2SDFromInput-----1----");
                File path = new File(getFilesDirPhone(DDBApplication.get()));
                file = new File(path + "/" + fileName);
            }
            // The parent folders are created first, then every existing entry in that folder,
            // subfolders' contents included, is deleted, so afterwards the folder holds only the
            // file written here.
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (parentFile.exists())
                deleteFiles(parentFile);
            if (!file.exists()) {
                file.createNewFile();
            }
            output = new FileOutputStream(file);
            byte buffer[] = new byte[1024];
            int temp;
            // Copies in 1 KB chunks until read returns zero or less, i.e. end of stream.
            while ((temp = input.read(buffer)) > 0) {
                output.write(buffer, 0, temp);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both the output and the caller's input stream are closed here, so the caller must
            // not reuse input afterwards.
            try {
                if (output != null)
                    output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (input != null)
                    input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Any exception is only printed, so the returned File may be missing or partly written;
        // callers should check it before use.
        return file;
    }

    /**
     * A plain file is deleted directly; for a folder each child is removed, recursing into
     * subfolders first, while the folder itself is kept.
     */
    public static void deleteFiles(File path) {
        if (path.exists() && !path.isDirectory()) {
            path.delete();
        } else {
            File[] files = path.listFiles();
            for (int i = 0, len = files.length; i < len; i++) {
                if (files[i].isDirectory()) {
                    deleteFiles(new File(files[i].getAbsolutePath()));
                }
                files[i].delete();
            }
        }
    }


    /**
     * 判断天气还是新闻解压
     */
    public static int Unzip(Context context, int storePlace, int id, InputStream inputStream) {
        // Stays -1 unless the archive exists and upZipFile runs; otherwise it holds upZipFile's
        // own result.
        int result = -1;
        String rarpath = "";
        String childpath = "";
        // Both CONTENT and WEATHER resolve to the same folder and archive name; any other id
        // leaves both empty.
        if (id == CONTENT || id == WEATHER) {
            switch (id) {
                case CONTENT:
                    childpath = "webResource";
                    rarpath = "webResource.zip";
                    break;
                case WEATHER:
                    childpath = "webResource";
                    rarpath = "webResource.zip";
                    break;
            }
        }

        String free_path = "FounderReader" + File.separator + childpath;
        File rarFile;
        // Mirrors write2SDFromInput's choice of folder so the archive saved there is found here.
        if (VertifyUtils.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            rarFile = new File(DIR_DOWNLOAD, rarpath);
        } else {
            rarFile = new File(getFilesDirPhone(DDBApplication.get()), rarpath);
        }
        if (rarFile.exists()) {
            try {
                // The target folder comes from getFile, so storePlace decides between internal
                // files and the external root.
                File free = getFile(context, free_path, storePlace);
                String filePath = free.getAbsolutePath();//私有文档的路径
                result = Descompress.upZipFile(rarFile, filePath);
                String font_path = filePath + File.separator + "FZLTXHK-GBK_YS.ttf";
                File font_file = new File(font_path);
                // The font is copied only when the file does not exist yet; the copy runs on a
                // background thread, so it may still be in progress when this method returns.
                if (!font_file.exists() && font_file.length() <= 0) {
                    copyFile(inputStream, font_file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Builds the path without creating it: STORE_PLACE_PHONE resolves under the app's internal
     * files dir, anything else under the external storage root.
     */
    public static File getFile(Context mContext, String path, int storePlace) {
        File rFile;
        if (FileUtils.STORE_PLACE_PHONE == storePlace) {
            //手机内存中的私有文档路径
            String free_path = mContext.getFilesDir() + File.separator + path;
            rFile = new File(free_path);
        } else {
            //外置卡的地址
            String out_path = Environment.getExternalStorageDirectory() + File.separator + path;
            rFile = new File(out_path);
        }

        return rFile;
    }

    /**
     * Returns at once; the copy runs on a new thread that closes both the buffered input and
     * output when done, and failures are only logged.
     */
    public static void copyFile(final InputStream in, final File targetFile) throws IOException {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedInputStream inBuff = null;
                BufferedOutputStream outBuff = null;
                try {
                    inBuff = new BufferedInputStream(in);
                    outBuff = new BufferedOutputStream(new FileOutputStream(targetFile));
                    byte[] b = new byte[BUFF_SIZE];
                    int len;
                    while ((len = inBuff.read(b)) != -1) {
                        outBuff.write(b, 0, len);
                    }
                    outBuff.flush();
                } catch (Exception e) {
                    Logger.e(TAG, "FileUtils-copyFile-" + e.getMessage());
                } finally {
                    if (null != outBuff)
                        try {
                            outBuff.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    if (null != inBuff)
                        try {
                            inBuff.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }
        }).start();
    }

    /**
     * 获取手机内部文件存储的根目录
     */
    public static String getFilesDirPhone(Context context) {
        // Internal counterpart of APP_DIR: the app's files dir plus the English app name folder.
        return context.getFilesDir() + File.separator + DDBApplication.get().getResources().getString(R.string.app_name_en);
    }

    /**
     * Always reports internal storage.
     */
    public static int getStorePlace() {
        return STORE_PLACE_PHONE;
    }

    public static String InputStreanToString(InputStream inputStream, String type) {
        BufferedReader reader;
        String readline = "";
        try {
            // A null or empty charset name falls back to "utf-8".
            if (null == type || type.equals("")) {
                type = "utf-8";
            }
            reader = new BufferedReader(new InputStreamReader(inputStream, type));
            StringBuffer sb = new StringBuffer();
            while ((readline = reader.readLine()) != null) {
                // Each line gets "\n" appended, so line endings are normalised and a trailing
                // newline is always added, e.g. "a\r\nb" becomes "a\nb\n".
                sb.append(readline + "\n");
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only on IOException; an unknown charset name throws before any line is read, so
        // the initial empty string is returned.
        return readline;
    }

}
