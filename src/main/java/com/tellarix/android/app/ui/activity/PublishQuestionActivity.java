/*
 * Lets the user write a question with a title, body text, an optional car series and uploaded
 * pictures, then publishes it. Tapping the title-bar button needs a non-empty title; it then opens
 * the tag popup and fetches hot tags, and the popup's choice calls toPublishQuestion. That method
 * builds the request parameters, downloads a word list and checks the body against it, and only if
 * nothing matches calls PublishText. A picture is added through getOssSign, which builds an OSS
 * client from temporary credentials and opens the gallery; onActivityResult uploads the picked
 * file and MyHandler appends the result on message what 1. The chosen car arrives as an EventBus
 * event, and a successful publish posts event 5592405, which QuestionListActivity uses to refresh.
 */
package com.tellarix.android.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSClient;
import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.PublishPictureAdapter;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.data.entity.StringEntity;
import com.tellarix.android.app.data.entity.TagEntity;
import com.tellarix.android.app.data.entity.TagListPage;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.ui.widget.customPopWindow.ChoiceTagPopupwindow;
import com.tellarix.android.app.ui.widget.customRecyclerView.PublishPictureRecyclerView;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.JsonParseUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.UploadImageUtils;
import com.tellarix.android.app.util.Utils;
import com.google.gson.JsonArray;
import com.tellarix.takephoto.app.TakePhoto;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishQuestionActivity extends BaseActivity {

    /**
     * Created at field setup and passed to OssUpData, so the upload result reaches the main
     * thread; it holds the activity only weakly.
     */
    private MyHandler mHandler = new MyHandler(PublishQuestionActivity.this);
    private PublishPictureRecyclerView mPictureRecyclerView;
    private TitleView mTitleView;
    private TextView mTvSelectCar;
    private EditText mEtHeading;
    private EditText mEtContent;
    private TextView mBtnPublish;
    /**
     * Stays null until onMsgReceiver gets a car event; toPublishQuestion then sends "0" for both
     * car ids.
     */
    private CarSeries mSelectedCar;
    private ChoiceTagPopupwindow mTagChoicePopupwindow;

    /**
     * initTitleView runs before initView, but the publish listener reads mEtHeading and
     * mTagChoicePopupwindow only when clicked, after both have been assigned.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_question);
        EventBusUtils.register(this);
        initTitleView();
        initView();
    }

    private void initTitleView() {
        mTitleView = findViewById(R.id.activity_question_publish_title);

        // The publish button is built in code and handed to the title view as its right-hand view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = getResources().getDimensionPixelOffset(R.dimen.whole_padding);
        int vPadding = getResources().getDimensionPixelOffset(R.dimen.whole_padding_0_5x);
        mBtnPublish = new TextView(PublishQuestionActivity.this);
        mBtnPublish.setText("发布");
        mBtnPublish.setGravity(Gravity.CENTER);
        mBtnPublish.setBackground(getResources().getDrawable(R.drawable.shape_round_blue));
        mBtnPublish.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mBtnPublish.setTextColor(getResources().getColor(R.color.white));
        mBtnPublish.setPadding(padding, vPadding, padding, vPadding);
        mBtnPublish.setLayoutParams(params);

        mTitleView.setRightLayout(mBtnPublish);

        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mBtnPublish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only the title is checked here; an empty tag choice is rejected later in
                // toPublishQuestion.
                if (TextUtils.isEmpty(mEtHeading.getText().toString())) {
                    ToastUtil.show("标题不能为空");
                    return;
                }
                // The popup is shown at once and filled by setData when the tag response arrives.
                mTagChoicePopupwindow.show();
                getTagList();
            }
        });
    }

    private void initView() {
        // The popup's publish action passes the tags chosen at that moment straight to
        // toPublishQuestion.
        mTagChoicePopupwindow = new ChoiceTagPopupwindow(PublishQuestionActivity.this);
        mTagChoicePopupwindow.setOnPublishClickListener(new ChoiceTagPopupwindow.OnPublishClickListener() {
            @Override
            public void onChoice(List<TagEntity> mCurrChoiceTagList) {
                toPublishQuestion(mCurrChoiceTagList);
            }
        });

        mTvSelectCar = findViewById(R.id.activity_question_publish_selected_car);

        mTvSelectCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishQuestionActivity.this, AddCarActivity.class);
                // No result is read back here; mSelectedCar changes only in onMsgReceiver.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        mEtHeading = findViewById(R.id.activity_question_publish_heading);

        mEtContent = findViewById(R.id.activity_question_publish_content);

        mPictureRecyclerView = findViewById(R.id.activity_question_publish_picture_recycler);
        mPictureRecyclerView.setOnAddListener(new PublishPictureAdapter.OnActionPictureListener() {

            @Override
            public void toDetail(List<ImageDetail> data) {
            }

            @Override
            public void onAdd() {
                // Each add fetches fresh upload credentials first; the gallery opens only after
                // they succeed.
                getOssSign();
            }

            @Override
            public void onRemoved(ImageDetail imageDetail, int position) {
                mPictureRecyclerView.removedPictureByPostion(position);
            }
        });
    }

    /**
     * 获取选择标签列表
     */
    public void getTagList() {
        // Only hot tags are requested; on success the popup's list is replaced with the returned
        // page's list.
        Map<String, String> params = new HashMap<>();
        params.put("type", "hot");
        new BaseHttp<>(ServiceGenerator.createService().getTagList(params),
                new BaseHttp.CallBackListener<BaseEntity<TagListPage>>() {
                    @Override
                    public void onSuccess(BaseEntity<TagListPage> baseEntity) throws Exception {
                        List<TagEntity> tagList = baseEntity.getData().getList();
                        mTagChoicePopupwindow.setData(tagList);
                    }

                    @Override
                    public void onFail(Throwable throwable, String errorMessage) {
                        ToastUtil.show("获取上传信息失败");
                    }
                });
    }

    public void toPublishQuestion(List<TagEntity> choiceTagEntity){

        JsonArray choiceTagJson = new JsonArray();

        // With no tags chosen, the method shows a toast and returns before any request, and the
        // button stays clickable.
        int count = choiceTagEntity.size();

        for (TagEntity i : choiceTagEntity) {
            // Ids are added as Long values, so the array serialises as numbers, e.g. ids 3 and 7
            // give [3,7].
            choiceTagJson.add(Long.valueOf(i.getId()));
        }

        if (count == 0) {
            ToastUtil.show("请选择标签");
            return;
        }

        Map<String, String> params = new HashMap<>();
        List<ImageDetail> datas = mPictureRecyclerView.getData();

        JsonArray picsJson = new JsonArray();
        for (ImageDetail i : datas) {
            picsJson.add(i.getUrl());
        }
        // With no pictures, the img key is left out rather than sent as an empty array.
        if (picsJson.size() != 0) {
            params.put("img", picsJson.toString());
        }
        String heading = mEtHeading.getText().toString();

        params.put("tag", choiceTagJson.toString());
        // pp_id takes the brand id and cx_id the series id; model_id is always "0".
        params.put("pp_id", mSelectedCar == null ? "0" : String.valueOf(mSelectedCar.getBrandId()));
        params.put("cx_id", mSelectedCar == null ? "0" : String.valueOf(mSelectedCar.getId()));
        params.put("model_id", "0");
        params.put("title", heading);
        final String content = mEtContent.getText().toString();
        params.put("content", content);

        // Disabled to block a second submit while requests run; each callback path below sets it
        // clickable again.
        mBtnPublish.setClickable(false);

        BaseService.getInstance().sensitiveGetRequest("http://static.publisher.example/resource/sensitive.txt", new CallBackListener<String[]>() {

            @Override
            public void onSuccess(String[] t) {
                // Only the body text is checked, by plain substring match, e.g. the word "abc"
                // hits "xabcx". An empty list lets it through.
                boolean isSensitiveWords = false;
                for (int i = 0; i < t.length; i++) {
                    if (content.contains(t[i].toString())) {
                        isSensitiveWords = true;
                    }
                }
                if (isSensitiveWords) {
                    ToastUtil.show("您发布的内容涉及到敏感词");
                    mBtnPublish.setClickable(true);
                } else {
                    PublishText(params);
                }
            }

            @Override
            public void onFail(String[] t) {
                // If the word list can't be fetched, nothing is published; the button is enabled
                // again so the user can retry.
                mBtnPublish.setClickable(true);
            }

            @Override
            public void onStart() {
            }
        });


    }

    private void PublishText(Map<String, String> params) {
        new BaseHttp<>(ServiceGenerator.createService().toPublishQuestion(params),
                new BaseHttp.CallBackListener<String>() {
                    @Override
                    public void onSuccess(String res) {
                        // Re-enabled before the code is checked, so every outcome leaves the
                        // button usable.
                        mBtnPublish.setClickable(true);

                        StringEntity base = JsonParseUtil.parseResponse(res);
                        // Codes 0 and 200 both count as success; codes 3001 and 501 send the user
                        // to login, and any other code shows the server's message.
                        if (base.getCode() == 0 || base.getCode() == 200) {
                            ToastUtil.show("问题发布成功");
                            EventMessage eventMessage = new EventMessage();
                            // QuestionListActivity's subscriber matches this id and refreshes its
                            // list.
                            eventMessage.setId(5592405);
                            EventBus.getDefault().post(eventMessage);
                            finish();

                        } else if (base.getCode() == 3001 || base.getCode() == 501) {
                            Utils.toLogin(PublishQuestionActivity.this);
                        } else {
                            ToastUtil.show(base.getMessage());
                        }

                    }

                    @Override
                    public void onFail(Throwable throwable, String errorMessage) {
                        mBtnPublish.setClickable(true);
                        ToastUtil.show("问题发布失败,请稍候再试!");
                    }
                });
    }

    /**
     * Set by getOssSign and read by the upload in onActivityResult.
     */
    private OSSClient mOssClient;//oss 实例

    private void getOssSign() {
        new BaseHttp<>(ServiceGenerator.createService().getOssSign("qqq"),
                new BaseHttp.CallBackListener<String>() {
                    @Override
                    public void onSuccess(String baseEntity) {
                        // The response's string field holds JSON with the four credential fields;
                        // optString gives an empty string for any missing key.
                        StringEntity base = JsonParseUtil.parseResponse(baseEntity);
                        try {
                            String string = base.getString();
                            JSONObject json = new JSONObject(string);
                            String AccessKeyId = json.optString("AccessKeyId");
                            String AccessKeySecret = json.optString("AccessKeySecret");
                            String SecurityToken = json.optString("SecurityToken");
                            String Expiration = json.optString("Expiration");
                            mOssClient = UploadImageUtils.ossConfig(AccessKeyId, AccessKeySecret, SecurityToken, Expiration);
                            // A null client ends the flow with a toast, and the gallery is not
                            // opened.
                            if (mOssClient == null) {
                                ToastUtil.show("获取上传信息失败");
                                return;
                            }
                            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                        } catch (JSONException e) {
                            ToastUtil.show("获取上传信息失败");
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable, String errorMessage) {
                        ToastUtil.show("获取上传信息失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked picture is uploaded; mHandler then adds it to the list.
        if (resultCode == RESULT_OK) {
            // the gallery answers with a content:// uri: read through the content resolver into a file
            String path;
            try {
                path = TakePhoto.toPath(this, data.getData());
            } catch (IOException e) {
                ToastUtil.show("获取图片失败");
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds, decodeFile fills only outWidth and outHeight and allocates
            // no pixels; they stay -1 if the file can't be decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // The object name is a random 15-character string plus the current time, and the size
            // is sent as strings. The result comes back through mHandler.
            UploadImageUtils.getInstance().OssUpData(mOssClient, mHandler, UploadImageUtils.generateString(15),
                    System.currentTimeMillis(), path, String.valueOf(options.outWidth), String.valueOf(options.outHeight));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage eventMessage) {
        // The event's obj is cast to CarSeries and shown as brand and series name separated by a
        // space.
        if (eventMessage.getId() == 6710886) {
            CarSeries carSeries = (CarSeries) eventMessage.getObj();
            mSelectedCar = carSeries;
            mTvSelectCar.setText(carSeries.getBrandName() + " " + carSeries.getName());
        }
    }

    @SuppressLint("HandlerLeak")
    static class MyHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while an upload is still running.
         */
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Activity activity = mActivityReference.get();
            // Messages that arrive after the activity has been collected are dropped.
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        // addData takes a list, so the single uploaded image is wrapped in a
                        // one-item list and appended.
                        ImageDetail imageDetail = (ImageDetail) msg.obj;
                        List<ImageDetail> arrayList = new ArrayList<>();
                        arrayList.add(imageDetail);
                        ((PublishQuestionActivity) activity).mPictureRecyclerView.addData(arrayList);
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed so its window doesn't outlive the activity.
        if (mTagChoicePopupwindow != null) {
            mTagChoicePopupwindow.dismiss();
        }
        EventBusUtils.unregister(this);
    }

}
