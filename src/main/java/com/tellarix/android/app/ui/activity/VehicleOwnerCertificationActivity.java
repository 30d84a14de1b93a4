/*
 * Lets a user certify as a car owner by picking a car and a driving-license photo and then
 * submitting both. On start it registers on the event bus, reads the stored token and asks the
 * server for the current certification state, then fills the car and license rows from the reply.
 * Tapping a car row opens a brand picker, and the chosen car comes back as an EventMessage.
 * Tapping a license row opens a gallery/camera dialog, then asks for permissions, fetches upload
 * credentials, launches the picker and uploads the picked image. UI updates pass through
 * VehicleHandler messages 1, 2 and 3, and submission reads the fields those updates fill.
 */
package com.tellarix.android.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.oss.OSSClient;
import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.CarConfigBean;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.data.entity.StringEntity;
import com.tellarix.android.app.data.entity.VehicleOwnerEntity;
import com.tellarix.android.app.permission.PermissionExtraText;
import com.tellarix.android.app.permission.YPermission;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseNewImageActivity;
import com.tellarix.android.app.ui.widget.customDialog.MyVehicleOwnerCertificationDialog;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.FileUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.JsonParseUtil;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.UploadImageUtils;
import com.tellarix.android.app.util.compressor.Compressor;
import com.tellarix.takephoto.app.TakePhoto;
import com.tellarix.takephoto.model.TImage;
import com.tellarix.takephoto.model.TResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车主认证
 */

public class VehicleOwnerCertificationActivity extends BaseNewImageActivity implements View.OnClickListener {
    TextView title;

    /**
     * Builder for the gallery/camera dialog. It is rebuilt each time the dialog opens, and the
     * permission error path dismisses it again, so it is already set by the time acquirePermission
     * runs.
     */
    private MyVehicleOwnerCertificationDialog.Builder adb;

    private MyVehicleOwnerCertificationDialog.Builder adbFinish;

    /**
     * model_id and serie_id start empty, which loadingSubmission treats as "no car chosen". They
     * are filled either by the server reply in loadDate or by the picker event in onMsgReceiver.
     */
    private String model_id = "";

    private String serie_id = "";

    /**
     * carImgUrl and carName are what handler case 2 and loadDate display in the car row.
     */
    private String carImgUrl = "";

    private String carName = "";

    /**
     * 没有添加爱车的底部
     */
    LinearLayout no_linear_car;

    /**
     * 添加了爱车的底部
     */
    LinearLayout add_linear_car_img;

    /**
     * 已添加爱车的车图片
     */
    ImageView add_car_img;

    /**
     * 已添加的爱车车名
     */
    TextView add_car_name;

    /**
     * 未添加驾驶证布局
     */
    LinearLayout no_linear_driving_license;

    /**
     * 添加了驾驶证布局
     */
    LinearLayout add_linear_driving_license;

    /**
     * 添加的驾驶证照片
     */
    ImageView add_driving_license_img;

    /**
     * 驾驶证图片地址
     */
    private String mTestUrl;

    /**
     * 图片返回标示
     */
    public static final int REQUEST_IMAGE = 0x42;

    /**
     * 摄像机返回标示
     */
    public static final int REQUEST_CAMERA = 0x43;

    /**
     * 底层提示方法
     */
    TextView text_content_id;

    /**
     * String类型的TOKEN
     */
    private String mToken;

    /**
     * 驾驶身份证准备上传标示位
     */
    public boolean CAMERAFLAG = false;

    /**
     * 0、2  可提交认证
     * 1     审核中
     * 3     审核已通过
     */
    private int status;

    /**
     * Oss上传规定
     */
    private OSSClient mOssClient;

    /**
     * 照片接收
     */
    private TakePhoto takePhoto;

    /**
     * 判断未拍照还是已拍照
     */
    private File cameraFile;

    /**
     * Error view. Clicking it hides the view and reloads the data (see setListener).
     */
    LinearLayout layout_error;

    /**
     * Built together with the activity, so handleMessage runs on the looper of the thread that
     * created the activity. That is the thread that owns the views it touches.
     */
    private VehicleHandler vehicleHandler = new VehicleHandler(this);
    @Override
    protected int setLayoutId() {
        return R.layout.vehicle_owner_certification_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tags are the names of the two BaseService requests this screen makes, so any pending
        // certification or credential request is cancelled when the screen is destroyed.
        onDestroyCancleRequest("VehicleOwnerCertificationRequest");
        onDestroyCancleRequest("OssSignRequest");
        // Pairs with the register call in initView. Without it, the bus would keep delivering
        // car-choice events to a destroyed activity.
        EventBusUtils.unregister(this);
    }

    @Override
    protected void initView() {
        // Registering before anything else ensures a car choice posted while this screen is alive
        // reaches onMsgReceiver.
        EventBusUtils.register(this);
        PreferenceUtil preference = PreferenceUtil.getInstance();
        setListView(layout_error);
        // The token defaults to an empty string when none is stored. It is sent unchanged with
        // every request on this screen.
        mToken = preference.getString("TOKEN", "");
        title.setText("车主认证");
        loadDate();
        // takePhoto must be set here, because photoImag and cameraImag use it without a null
        // check.
        AdPhto();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The guard covers a layout without the error view; in that case no retry handler is set.
        if (layout_error != null) {
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout_error.setVisibility(View.GONE);
                    loadData();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage messageEvent) {
        // Only messages tagged "VehicleOwnerCertification" are handled, and their object is cast
        // to CarConfigBean. A message with that tag holding any other type would throw here.
        if (TextUtils.equals(messageEvent.getMessage(), "VehicleOwnerCertification")) {
            CarConfigBean bean = (CarConfigBean) messageEvent.getObj();
            if (bean != null) {
                // Appending "" turns the series id into a String whatever type the bean returns.
                serie_id = bean.getSerie_id() + "";
                model_id = bean.getModel_id();
                carImgUrl = bean.getImg();
                carName = bean.getName();
                // The car row is drawn by handler case 2, which reads the four fields just set.
                vehicleHandler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //选择车辆
            case R.id.vehicle_owner_certification_no_linear_car:
            // Both the empty and the filled car row open the picker, so picking again replaces the
            // current car.
            case R.id.vehicle_owner_certification_add_linear_car_img:
                addCar();
                break;
            //拍照或者选择图片
            case R.id.vehicle_owner_certification_no_linear_driving_license:
            case R.id.vehicle_owner_certification_add_linear_driving_license:
                loadingDialog();
                break;
            //提交认证
            case R.id.view_add_comparison_vehicle:
                // status stays 0 until the server reply sets it, so submission is allowed before
                // the state has loaded. Any value outside 0–3 makes the button do nothing.
                if (status == 2 || status == 0) {
                    loadingSubmission();
                } else if (status == 1) {
                    ToastShow("审核中");
                } else if (status == 3) {
                    ToastShow("审核已通过");
                }
                break;
            case R.id.view_toolbar_image_back:
                finish();
                break;
        }
    }

    private void addCar() {
        Intent intent = new Intent(context, ChooseBrandActivity.class);
        intent.putExtra("type", "52");
        startActivity(intent);
    }

    /**
     * Sends only the token to fetch the saved state. The same request, with car and image fields
     * added, is the submission in loadingSubmission.
     */
    protected void loadDate() {
        Map<String, String> map = new HashMap<>();
        map.put("loginToken", mToken);
        BaseService.getInstance().VehicleOwnerCertificationRequest(map, new CallBackListener<String>() {
            @Override
            public void onStart() {
                showNetError();
            }

            @Override
            public void onSuccess(String response) {
                hideNetError();
                VehicleOwnerEntity entity = VehicleOwnerEntity.objectFromData(response);
                // If the reply has no data, no field is changed and status keeps its previous
                // value.
                if (entity != null && entity.getData() != null) {
                    VehicleOwnerEntity.DataBean data = entity.getData();
                    status = data.getStatus();
                    serie_id = data.getSerie_id();
                    model_id = data.getModel_id();
                    mTestUrl = data.getDriving_license_url();
                    carImgUrl = data.getSerie_img();
                    carName = data.getSerie_name();
                    // The car row switches only when both the image and the name are non-empty. If
                    // either is empty, the "no car" row stays visible even though serie_id and
                    // model_id may already be set from this reply.
                    if (!TextUtils.equals("", carImgUrl) && !TextUtils.isEmpty(carImgUrl) && !TextUtils.equals("", carName) && !TextUtils.isEmpty(carName)) {
                        //添加爱车底部
                        no_linear_car.setVisibility(View.GONE);
                        add_linear_car_img.setVisibility(View.VISIBLE);
                        //车辆图片和名称赋值
                        ImageLoaderUtil.loadImage(context, carImgUrl, add_car_img);
                        add_car_name.setText(carName);
                    }
                    // A non-empty stored license URL is shown at once and left in mTestUrl, so
                    // submitting right away reuses it without a new upload.
                    if (!TextUtils.isEmpty(mTestUrl) && !TextUtils.equals("", mTestUrl)) {
                        //图片地址
                        no_linear_driving_license.setVisibility(View.GONE);
                        add_linear_driving_license.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.loadImage(context, mTestUrl, add_driving_license_img);
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                showNetError();
            }
        });
    }

    /**
     * 提交认证
     */
    private void loadingSubmission() {
        // The car is checked before the license. Each missing piece shows its own toast, and no
        // request is sent until both are present.
        if (!TextUtils.equals("", serie_id) && !TextUtils.isEmpty(serie_id) && !TextUtils.equals("", model_id) && !TextUtils.isEmpty(model_id)) {
            if (!TextUtils.equals("", mTestUrl) && !TextUtils.isEmpty(mTestUrl)) {
                Map<String, String> map = new HashMap<>();
                map.put("loginToken", mToken);
                map.put("serie_id", serie_id);
                map.put("model_id", model_id);
                map.put("img_url", mTestUrl);
                BaseService.getInstance().VehicleOwnerCertificationRequest(map, new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        // Only a successful reply opens the finish dialog. A failure is ignored
                        // with no message to the user.
                        loadingFinnishiDialog();
                    }

                    @Override
                    public void onFail(String errMsg) {

                    }
                });
            } else {
                ToastShow("请添加驾驶证!");
            }
        } else {
            ToastShow("请添加爱车!");
        }
    }

    /**
     * 选择相册或拍照的窗口
     */
    private void loadingDialog() {
        LayoutInflater inflaterDl = LayoutInflater.from(context);
        View layout = inflaterDl.inflate(R.layout.vehicle_owner_certification_content_dialog, null);

        TextView cancel = (TextView) layout.findViewById(R.id.vehicle_owner_certification_cancel);
        LinearLayout photo = (LinearLayout) layout.findViewById(R.id.vehicle_owner_certification_photo);
        LinearLayout camera = (LinearLayout) layout.findViewById(R.id.vehicle_owner_certification_camera);
        LinearLayout linear_layout_dialog = (LinearLayout) layout.findViewById(R.id.linear_layout_dialog);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses the dialog first. Gallery and camera then start the
                // permission request with their own request code.
                adb.dismiss();
            }
        });

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adb.dismiss();
                acquirePermission(REQUEST_IMAGE);
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adb.dismiss();
                acquirePermission(REQUEST_CAMERA);
            }
        });
        // The inflated layout and its inner container are handed to the builder, which shows them
        // as the dialog's content.
        adb = new MyVehicleOwnerCertificationDialog.Builder(context, layout, linear_layout_dialog, 3);
        adb.setCanceledOnTouchOutside(false);
        adb.show();
    }

    /**
     * 相册 照相机 初始化配置
     */
    private void AdPhto() {
        takePhoto = getTakePhoto();
    }

    /**
     * 相册方法
     */
    private void photoImag() {
        takePhoto.onPickFromGallery();
    }

    /**
     * 照相机方法
     */
    private void cameraImag() {
        // A new file is created for each capture. Its reference is kept in cameraFile so
        // takeSuccess can compress exactly that file.
        cameraFile = FileUtils.createCameraFile(this);
        Uri uri = Uri.fromFile(cameraFile);
        takePhoto.onPickFromCapture(uri);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        //获取选择照片地址
        String originalPath = result.getImages().get(0).getOriginalPath();
        //判断是拍照还是选择相册
        if (CAMERAFLAG && cameraFile != null && cameraFile.exists()) {
            //进行压缩
            CAMERAFLAG = false;
            originalPath = Compressor.getDefault(this).compressToFile(cameraFile).getPath();
            cameraFile = null;
        }
        BitmapFactory.Options imgOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and does not
        // load the pixels. The dimensions therefore cost no bitmap memory.
        imgOptions.inJustDecodeBounds = true;
        //只读取图片宽高
        BitmapFactory.decodeFile(originalPath, imgOptions);
        // Uploads with the mOssClient built in getOssSign, sending width and height as strings.
        // The handler is passed along so upload results can come back as messages.
        UploadImageUtils.getInstance().OssUpData(mOssClient, vehicleHandler,
                UploadImageUtils.generateString(15), System.currentTimeMillis(), originalPath, String.valueOf(imgOptions.outWidth),
                String.valueOf(imgOptions.outHeight));
    }

    /**
     * 准备进行oss上传
     *
     * @param requestCode
     */
    private void acquirePermission(int requestCode) {
        // All three permissions are requested for either path. The callback then checks only what
        // the chosen path needs: read storage for the gallery, or camera plus write storage for
        // the camera.
        new YPermission(this)
                .setExtraPermissionText(new PermissionExtraText() {
                    @Override
                    public String getCameraText() {
                        return "\n· 相机权限：用于拍照";
                    }

                    @Override
                    public String getReadExternalStorageText() {
                        return "\n· 读权限：用于读取本地图片";
                    }

                    @Override
                    public String getWriteExternalStorageText() {
                        return "\n· 写权限：用于拍照并存储";
                    }
                })
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(permissionResult -> {
                    // If the needed permissions are missing, nothing further happens. The dialog
                    // has already been dismissed.
                    if (requestCode == REQUEST_IMAGE && hasAlbumPermission()) {
                        getOssSign(requestCode);
                    }
                    if (requestCode == REQUEST_CAMERA && hasCameraPermission()) {
                        getOssSign(requestCode);
                    }
                }, throwable -> {
                    ToastUtil.show("缺少权限");
                    // On an error, a toast is shown and the dialog is dismissed again. That second
                    // dismiss is why adb must not be null at this point.
                    adb.dismiss();
                });
    }

    /**
     * 判断相机的权限
     *
     * @return
     */
    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断相册的权限
     *
     * @return
     */
    private boolean hasAlbumPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 调取照相机或相册
     *
     * @param tag
     */
    private void getOssSign(int tag) {
        // Fresh credentials are fetched for every pick before the picker opens. mOssClient is
        // therefore set before takeSuccess uploads the result.
        BaseService.getInstance().OssSignRequest(mToken, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                StringEntity entity = JsonParseUtil.parseResponse(response);
                try {
                    String string = entity.getString();
                    JSONObject json = new JSONObject(string);
                    // optString returns "" for a missing key, so an incomplete reply reaches
                    // ossConfig with empty values. A null client then stops the flow with a toast.
                    String accessKeyId = json.optString("AccessKeyId");
                    String accessKeySecret = json.optString("AccessKeySecret");
                    String securityToken = json.optString("SecurityToken");
                    String expiration = json.optString("Expiration");
                    mOssClient = UploadImageUtils.ossConfig(accessKeyId, accessKeySecret, securityToken, expiration);
                    if (mOssClient == null) {
                        ToastUtil.show("获取上传信息失败");
                        return;
                    }
                    // The flag is set after the launch call. The capture result arrives later
                    // through takeSuccess, which reads the flag.
                    if (tag == REQUEST_CAMERA) {
                        cameraImag();
                        CAMERAFLAG = true;
                    } else {
                        photoImag();
                        CAMERAFLAG = false;
                    }
                } catch (JSONException e) {
                    ToastUtil.show("获取上传信息失败");
                }
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtil.show("获取上传信息失败");
            }
        });
    }

    /**
     * 提交认证成功后显示的窗口
     */
    private void loadingFinnishiDialog() {
        LayoutInflater inflaterDl = LayoutInflater.from(context);
        View layout = inflaterDl.inflate(R.layout.vehicle_owner_certification_dialog, null);

        RelativeLayout rl_confirm = (RelativeLayout) layout.findViewById(R.id.view_add_comparison_vehicle);
        LinearLayout linear_layout_dialog = (LinearLayout) layout.findViewById(R.id.linear_layout_dialog);

        rl_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adbFinish.dismiss();
                // Before closing, notifies bus subscribers listening for the
                // "VehicleOwnerCertificationActivity" message that the submission finished.
                EventBusUtils.post(new EventMessage("VehicleOwnerCertificationActivity"));
                finish();
            }
        });
        // Closing is possible only through the confirm button, because touching outside the dialog
        // is disabled.
        adbFinish = new MyVehicleOwnerCertificationDialog.Builder(context, layout, linear_layout_dialog, 2);
        adbFinish.setCanceledOnTouchOutside(false);
        adbFinish.show();
    }

    /**
     * Reads and writes the enclosing activity's fields and views directly. The weak reference only
     * decides whether a message is handled at all.
     */
    private class VehicleHandler extends Handler {
        WeakReference<Activity> mActivityReference = null;

        VehicleHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped.
            final Activity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    //图片缓存
                    case 1:
                        // Case 1 takes the image URL from an ImageDetail. Case 3 takes a TImage's
                        // original local path, so after case 3 mTestUrl holds a device file path.
                        ImageDetail imageDetail = (ImageDetail) msg.obj;
                        String obj_img = imageDetail.getUrl();
                        if (!TextUtils.equals("", obj_img) && !TextUtils.isEmpty(obj_img)) {
                            mTestUrl = obj_img;
                            //图片地址
                            no_linear_driving_license.setVisibility(View.GONE);
                            add_linear_driving_license.setVisibility(View.VISIBLE);
                            ImageLoaderUtil.loadImage(context, obj_img, add_driving_license_img);
                            // Stores the latest image under "DELETE_CAR_PHOTO" in the app-wide
                            // cache; each new image overwrites the previous value.
                            DDBApplication.get().mCache.put("DELETE_CAR_PHOTO", obj_img);
                        }
                        break;
                    //裁剪图片
                    case 3:
                        TImage tImage = (TImage) msg.obj;
                        String obj_img1 = tImage.getOriginalPath();
                        if (!TextUtils.equals("", obj_img1) && !TextUtils.isEmpty(obj_img1)) {
                            mTestUrl = obj_img1;
                            //图片地址
                            no_linear_driving_license.setVisibility(View.GONE);
                            add_linear_driving_license.setVisibility(View.VISIBLE);
                            ImageLoaderUtil.loadImage(context, obj_img1, add_driving_license_img);
                            DDBApplication.get().mCache.put("DELETE_CAR_PHOTO", obj_img1);
                        }
                        break;
                    //爱车实现
                    case 2:
                        // Unlike loadDate, case 2 checks only the image URL, so an empty car name
                        // shows a blank label next to the picture.
                        if (!TextUtils.equals("", carImgUrl) && !TextUtils.isEmpty(carImgUrl)) {
                            //添加爱车底部
                            no_linear_car.setVisibility(View.GONE);
                            add_linear_car_img.setVisibility(View.VISIBLE);
                            //车辆图片和名称赋值
                            ImageLoaderUtil.loadImage(context, carImgUrl, add_car_img);
                            add_car_name.setText(carName);
                        }
                        break;
                }
            }
        }
    }
}
