/*
 * Lets the signed-in user edit their profile: initView wires the rows, fills the fields from
 * preferences via inData, and fetches upload credentials through getOssSign into mOssClient.
 * Choosing a head row asks for camera and storage permissions and opens the gallery; takeSuccess
 * compresses the picked image and uploads it with mOssClient, and mHandler later receives the
 * image URL into mHeadUrl. Saving validates the fields, posts them together with mHeadUrl, writes
 * the returned user back to the same preference keys inData reads, and closes the screen. An event
 * with id 35791394 either reloads the data and credentials or finishes the activity.
 */
package com.tellarix.android.app.ui.activity;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSClient;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.data.entity.StringEntity;
import com.tellarix.android.app.data.entity.User;
import com.tellarix.android.app.permission.PermissionExtraText;
import com.tellarix.android.app.permission.YPermission;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.base.BaseNewImageActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.ui.widget.customImageView.CircleImageView;
import com.tellarix.android.app.ui.widget.customPopWindow.DatePickerPopupwindow;
import com.tellarix.android.app.ui.widget.customPopWindow.RadioPopupwindow;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.JsonParseUtil;
import com.tellarix.android.app.util.NetUtils;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.UploadImageUtils;
import com.tellarix.android.app.util.compressor.Compressor;
import com.tellarix.takephoto.app.TakePhoto;
import com.tellarix.takephoto.model.TResult;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改资料
 */
public class ModifyActivity extends BaseNewImageActivity implements View.OnClickListener{

    public final static int MODE_SINGLE = 2;

    private TakePhoto takePhoto;
    private OSSClient mOssClient;
    private TitleView mTitleView;
    private TextView mTvSave;
    private CircleImageView mIvHead;
    private EditText mEtNickname;
    private EditText mEtSummary;
    private TextView mTvSex;
    private TextView mTvBirthday;
    private TextView mTvPhone;
    private TextView mTvSummaryCount;
    private RadioPopupwindow mSexPopupwindow;
    private DatePickerPopupwindow mDatePickerPopupwindow;

    private String mHeadPath = "";
    private String mHeadUrl = "";

    private RelativeLayout mHeadLayout,mNickLayout,mSexLayout,mBirthdayLayout,mPhoneLayout,mCityLayout;

    /**
     * Created as a field on the main thread, so handleMessage runs there. A message with what 1
     * must carry an ImageDetail in obj. Its URL becomes mHeadUrl, which saveUserInfo sends as img.
     * Until such a message arrives, mHeadUrl keeps its initial value.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                ImageDetail detail = (ImageDetail) msg.obj;
                mHeadUrl = detail.getUrl();
                ImageLoaderUtil.loadImage(ModifyActivity.this,detail.getUrl(),mIvHead);
            }

        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_modify;
    }

    @Override
    protected void initView() {

        // Registered here and unregistered in onDestroy, so onMsgReceiver only receives events
        // while the activity exists.
        EventBusUtils.register(this);
        takePhoto = getTakePhoto();

        // The three labels here are the only values saveUserInfo maps to codes: the first to "1",
        // the second to "2", and anything else to "3".
        mSexPopupwindow = new RadioPopupwindow(this,"性别选择", Arrays.asList("男","女","保密"));
        mSexPopupwindow.setRadioCheckedListener(new RadioPopupwindow.RadioCheckedListener() {
            @Override
            public void onChecked(String item) {
                mTvSex.setText(item);
            }
        });

        mTitleView = (TitleView) findViewById(R.id.activity_modify_title_view);
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mTitleView.setBackgroundColor(Color.WHITE);
        mTitleView.setMiddleTextView("修改资料",getResources().getColor(R.color.font_title));

        mIvHead = (CircleImageView) findViewById(R.id.activity_modify_head);
        mHeadLayout = (RelativeLayout) findViewById(R.id.activity_modify_head_layout);
        mNickLayout = (RelativeLayout) findViewById(R.id.activity_modify_nick_layout);
        mSexLayout = (RelativeLayout) findViewById(R.id.activity_modify_sex_layout);
        mBirthdayLayout = (RelativeLayout) findViewById(R.id.activity_modify_birthday_layout);
        mPhoneLayout = (RelativeLayout) findViewById(R.id.activity_modify_phone_layout);
        mCityLayout = (RelativeLayout) findViewById(R.id.activity_modify_city_layout);

        mTvSave = (TextView) findViewById(R.id.activity_modify_save);
        mEtNickname = (EditText) findViewById(R.id.activity_modify_nick);
        mTvSex = (TextView) findViewById(R.id.activity_modify_sex);
        mTvBirthday = (TextView) findViewById(R.id.activity_modify_birthday);
        mTvPhone = (TextView) findViewById(R.id.activity_modify_phone);
        mEtSummary = (EditText) findViewById(R.id.activity_modify_summary);
        mEtSummary.setFocusable(true);
        mEtSummary.setFocusableInTouchMode(true);
        mTvSummaryCount = (TextView) findViewById(R.id.activity_modify_summary_count);

        mHeadLayout.setOnClickListener(this);
        mNickLayout.setOnClickListener(this);
        mSexLayout.setOnClickListener(this);
        mBirthdayLayout.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mCityLayout.setOnClickListener(this);
        mTvSave.setOnClickListener(this);


        // inData must run after every findViewById above, because it writes into those views and
        // attaches the summary watcher.
        inData();
        // The callback builds the text as year-(month+1)-day with zero padding; for example, year
        // 1995, month 4 and day 7 give "1995-05-07". The picker starts at 1990, 0, 1.
        mDatePickerPopupwindow = new DatePickerPopupwindow(this, 1990, 0, 1,
                (view, year, month, day) -> mTvBirthday.setText(String.format("%d-%02d-%02d", year, month + 1, day)));
        // Fetched on every initView, so mOssClient stays null until this request succeeds; a head
        // upload before then passes null to OssUpData.
        getOssSign();
    }

    private void photoImag() {
        new YPermission(ModifyActivity.this).setExtraPermissionText(new PermissionExtraText() {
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
        }).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(permissionResult -> takePhoto.onPickFromGallery()
                        , throwable -> ToastUtil.show("缺少权限")
                );
    }

    /**
     * 获取用户的基本资料
     */
    protected void inData(){
        String image  = PreferenceUtil.getInstance().getString("USER_INFO_HEAD","");
        String nickname  = PreferenceUtil.getInstance().getString("USER_INFO_NAME","");
        String birthday  = PreferenceUtil.getInstance().getString("USER_INFO_BIRTHERDAY","");
        String sex  = PreferenceUtil.getInstance().getString("USER_INFO_SEX","");
        // Stored sex codes map to display labels: "1" and "2" map to the first two labels, and any
        // other value, including a missing one, shows the third label. Saving that third label
        // sends "3", so an unknown stored code comes back as "3".
        if(TextUtils.equals(sex,"1")){
            sex = "男";
        }else if(TextUtils.equals(sex,"2")){
            sex = "女";
        }else {
            sex = "保密";
        }

        String phone = PreferenceUtil.getInstance().getString("USER_INFO_PHONE","");
        String self_desc = PreferenceUtil.getInstance().getString("USER_INFO_DESC","");

        ImageLoaderUtil.loadRoundImage(this,image,mIvHead);
        mEtNickname.setText(nickname);
        mTvSex.setText(sex);
        mTvBirthday.setText(birthday);
        mTvPhone.setText(phone);
        mEtSummary.setText(self_desc);
        // Shows the starting count before the watcher exists; for example, a 12-character
        // description shows "12/20".
        showSummaryCount(mEtSummary.getText().toString().length());

        mEtSummary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                // Runs after each edit and only updates the counter; it does not cut the text at
                // 20, which is checked later in saveUserInfo.
                showSummaryCount(s1.length());
            }
        });
    }
    /**
     * Used only for the counter text; saveUserInfo repeats the limit as a literal 20, so both must
     * change together.
     */
    private final static int mSummaryCount = 20;
    private void showSummaryCount(int length){
        mTvSummaryCount.setText(String.valueOf(length+"/"+mSummaryCount));
    }

    /**
     * 提交用户信息
     */
    private void saveUserInfo(){

        if(NetUtils.getNetWorkState(this) == -1){
            ToastUtil.show("网络异常,请检查网络设置");
            return;
        }

        String access_token = PreferenceUtil.getInstance().getString("TOKEN","");
        // Without a stored token the method returns silently, with no toast.
        if(TextUtils.isEmpty(access_token)){ return; }

        String nickname = mEtNickname.getText().toString();
        // Lengths are String.length() values, so exactly 15 passes and 16 is rejected. An empty
        // nickname is not rejected here.
        if(nickname.length()>15){

            ToastUtil.show("用户名最多不超过15个字哦");
            return;
        }

        String self_desc = mEtSummary.getText().toString();
        if(self_desc.length()>20){
            ToastUtil.show("个人简介最多不超过20个字哦");
            return;
        }

        // Disabled only after every check has passed, so a rejected save leaves the button usable.
        // Both callbacks below re-enable it.
        mTvSave.setClickable(false);
        String birthday = mTvBirthday.getText().toString();
        String sex = mTvSex.getText().toString();
        // The phone field is shown but never sent; only the five entries below go to the server.
        sex = (TextUtils.equals(sex, "男")) ? "1":((TextUtils.equals(sex, "女")) ? "2" : "3");

        Map<String,String> params = new HashMap<>();
        params.put("name",nickname);
        params.put("img",mHeadUrl);
        params.put("birthday",birthday);
        params.put("self_desc",self_desc);
        params.put("sex",sex);

        BaseHttp<BaseEntity<User>> http = new BaseHttp<>(ServiceGenerator.createService().setUserInfo(params), new BaseHttp.CallBackListener<BaseEntity<User>>() {
            @Override
            public void onSuccess(BaseEntity<User> response) {
                User user = response.getData();
                PreferenceUtil util = PreferenceUtil.getInstance();
                util.saveString("USER_INFO_NAME",user.getName());
                util.saveString("USER_INFO_SEX",user.getSex());
                util.saveString("USER_INFO_HEAD",user.getImg());
                util.saveString("USER_INFO_BIRTHERDAY",user.getBirthday());
                // These keys are the ones inData reads, so the next opening shows the server's
                // returned values, not the local field text.
                util.saveString("USER_INFO_DESC",user.getSelfDesc());

                mTvSave.setClickable(true);

                finish();
            }

            @Override
            public void onFail(Throwable t, String msg) {
                mTvSave.setClickable(true);
                if(NetUtils.getNetWorkState(ModifyActivity.this) == -1){
                    ToastUtil.show("网络异常,请检查网络设置");
                }
            }
        });
    }

    /**
     * 获取OSS签名
     */
    private void getOssSign(){

        // The response body arrives as a raw string and is unwrapped by JsonParseUtil before its
        // payload is parsed as JSON.
        BaseHttp<String> baseHttp = new BaseHttp<>(ServiceGenerator.createService().getOssSign("qqqqq"), new BaseHttp.CallBackListener<String>() {
            @Override
            public void onSuccess(String response) {

                StringEntity entity = JsonParseUtil.parseResponse(response);
                try {
                    String json = entity.getString();
                    JSONObject jsonObject = new JSONObject(json);
                    // optString yields an empty string for a missing key instead of throwing, so
                    // only a payload that is not valid JSON reaches the catch. In that case
                    // mOssClient keeps its previous value.
                    String accessKeyId = jsonObject.optString("AccessKeyId");
                    String accessKeySecret = jsonObject.optString("AccessKeySecret");
                    String securityToken = jsonObject.optString("SecurityToken");
                    String expiration = jsonObject.optString("Expiration");
                    mOssClient = UploadImageUtils.ossConfig(accessKeyId,accessKeySecret,securityToken,expiration);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Throwable t, String msg) {
                if(NetUtils.getNetWorkState(ModifyActivity.this) == -1){
                    ToastUtil.show("网络异常,请检查网络设置");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage eventMsg) {

        // Only events with this id are handled, and their obj must be a boolean: true reloads the
        // profile and requests new upload credentials, false closes the screen.
        if(eventMsg.getId() == 35791394){

            // The cast unboxes obj, so a null or non-Boolean obj throws here.
            boolean isSuccess = ((boolean)eventMsg.getObj());
            if(isSuccess){

                initData();
                getOssSign();

            }else{

                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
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

        // Only the first selected image is used.
        String path = result.getImages().get(0).getOriginalPath();

        File image = new File(path);
        File compress = Compressor.getDefault(this).compressToFile(image);
        // This local variable shadows the mHeadPath field, so the field is not changed; the
        // compressed file's path is what gets uploaded.
        String mHeadPath = compress.getPath();


        // 只读取图片尺寸，不解码像素
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight without
        // allocating pixels. The bounds are read from the picked file at path, not the compressed
        // copy.
        BitmapFactory.decodeFile(path, options);


        String mKey = UploadImageUtils.generateString(15);
        // mHandler is passed along so the upload result can come back as the message handled
        // above. The key is a 15-character string from generateString.
        UploadImageUtils.getInstance().OssUpData(
                mOssClient,
                mHandler,
                mKey,
                System.currentTimeMillis(),
                mHeadPath,
                String.valueOf(options.outWidth),
                String.valueOf(options.outHeight)
        );
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_modify_head_layout:
                photoImag();
                break;
            case R.id.activity_modify_sex_layout:
                // Anchored to the title view, with the currently displayed sex label passed to the
                // popup.
                mSexPopupwindow.show(mTitleView,mTvSex.getText().toString());
                break;
            case R.id.activity_modify_birthday_layout:
                mDatePickerPopupwindow.show();
                break;
            case R.id.activity_modify_save:   // 保存修改后的个人信息
                saveUserInfo();
                break;
            // The nickname, phone and city rows also have this listener, but their ids reach this
            // branch and do nothing.
            default:
                break;
        }
    }
}
