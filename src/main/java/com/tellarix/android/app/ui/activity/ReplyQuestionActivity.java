/*
 * Lets the user write a text reply to the comment item passed in by intent and publish it. A
 * publish button is built in code and put in the title bar. Tapping it checks that the text is not
 * blank, disables the button, collects any picture URLs and ids into a form, downloads a
 * sensitive-word list, and sends the reply only when no listed word appears. A successful reply
 * posts an EventBus message and closes the screen, while codes 3001 and 501 open the login flow.
 * Tapping to add a picture fetches temporary OSS credentials into an OSSClient, and a Handler that
 * holds the activity weakly appends ImageDetail items sent to it to the picture list.
 */
package com.tellarix.android.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.tellarix.android.app.data.entity.CommentItem;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.data.entity.StringEntity;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.ui.widget.customRecyclerView.PublishPictureRecyclerView;
import com.tellarix.android.app.util.JsonParseUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.UploadImageUtils;
import com.tellarix.android.app.util.Utils;
import com.google.gson.JsonArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplyQuestionActivity extends BaseActivity {

    /**
     * Created with the activity and tied to it only through a weak reference, so queued messages
     * do not keep a closed screen in memory.
     */
    private ReplyQuestionHandler mHandler = new ReplyQuestionHandler(this);
    private EditText mEtContent;
    private PublishPictureRecyclerView mPictureRecyclerView;
    /**
     * Set only by getOssSign once credentials arrive; until then it stays null.
     */
    private OSSClient mOssClient;
    private TitleView mTitleView;
    private TextView mBtnPublish;
    /**
     * Supplies answer_id (its source id) and reply_id to the form, and its reply id decides
     * whether the picture listener is wired.
     */
    private CommentItem mCommentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_question);

        // Must be read before initView, which branches on this item's reply id.
        mCommentItem = (CommentItem) getIntent().getSerializableExtra("INTENT_TAG_COMMENT_KEY");

        initView();
    }

    private void initView() {
        mTitleView = findViewById(R.id.activity_reply_question_title);
        // The publish button wraps its text, with whole_padding on the left and right and
        // whole_padding_0_5x on the top and bottom.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int leftPadding = getResources().getDimensionPixelOffset(R.dimen.whole_padding);
        int topPadding = getResources().getDimensionPixelOffset(R.dimen.whole_padding_0_5x);
        mBtnPublish = new TextView(this);
        // Label reads "Publish".
        mBtnPublish.setText("发布");
        mBtnPublish.setGravity(Gravity.CENTER);
        mBtnPublish.setBackground(getResources().getDrawable(R.drawable.shape_round_blue));
        mBtnPublish.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mBtnPublish.setTextColor(getResources().getColor(R.color.white));
        mBtnPublish.setPadding(leftPadding, topPadding, leftPadding, topPadding);
        mBtnPublish.setLayoutParams(params);
        mBtnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pubishComment();
            }
        });

        // Put in the title bar's right slot; the left icon just closes the screen without sending
        // anything.
        mTitleView.setRightLayout(mBtnPublish);
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mEtContent = findViewById(R.id.activity_reply_question_content);
        mEtContent.setFocusable(true);
        mEtContent.setFocusableInTouchMode(true);
        // Focus is requested so the cursor starts in the text box.
        mEtContent.requestFocus();
        mPictureRecyclerView = findViewById(R.id.activity_reply_question_picture_recycler);
        // Reply id 0 registers the picture listener: adding fetches upload credentials, removing
        // drops the item at that position, and opening details does nothing.
        if (mCommentItem.getReplyid() == 0) {
            mPictureRecyclerView.setVisibility(View.GONE);
            mPictureRecyclerView.setOnAddListener(new PublishPictureAdapter.OnActionPictureListener() {
                @Override
                public void onAdd() {
                    getOssSign();
                }

                @Override
                public void onRemoved(ImageDetail imageDetail, int position) {
                    mPictureRecyclerView.removedPictureByPostion(position);
                }

                @Override
                public void toDetail(List<ImageDetail> stringList) {
                }
            });
        } else {
            mPictureRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * 同时保存图文
     */
    private void pubishComment() {
        // With no comment item there is nothing to reply to, so the tap is ignored.
        if (mCommentItem == null) return;

        final String commentContent = mEtContent.getText().toString().trim();
        // Whitespace-only text trims to empty and shows a "write something before publishing"
        // toast without any network call.
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtil.show("好歹写点什么再发布吧…");
            return;
        }

        // The button stays disabled while the requests below run, so repeated taps cannot send
        // duplicates; every outcome of the word-list and publish callbacks turns it back on.
        mBtnPublish.setClickable(false);

        final Map<String, String> params = new HashMap<>();
        List<ImageDetail> dataPicture = mPictureRecyclerView.getData();
        // Image URLs go out as one JSON array string; for example, two pictures give
        // img=["u1","u2"], and with no pictures the img key is left out.
        JsonArray jsonArray = new JsonArray();
        for (ImageDetail imageDetail : dataPicture) {
            jsonArray.add(imageDetail.getUrl());
        }
        if (jsonArray.size() != 0) {
            params.put("img", jsonArray.toString());
        }
        params.put("answer_id", String.valueOf(mCommentItem.getSourceid()));
        params.put("content", commentContent);
        // reply_id is sent even when it is 0.
        params.put("reply_id", String.valueOf(mCommentItem.getReplyid()));

        //获取是否包含敏感词汇
        BaseService.getInstance().sensitiveGetRequest("http://static.example/resource/sensitive.txt",
            new CallBackListener<String[]>() {
                @Override
                public void onSuccess(String[] strings) {
                    // The flag is set when any word from the downloaded list occurs as a substring
                    // of the content, and the loop checks every word. For example, content "abc"
                    // with the list {"x","b"} sets it on "b" and blocks publishing, while an empty
                    // list lets the reply through.
                    boolean isSuccess = false;
                    for (int i = 0; i < strings.length; i++) {
                        if (commentContent.contains(strings[i])) {
                            isSuccess = true;
                        }
                    }
                    if (isSuccess == false) {
                        PublishText(params);
                    } else {
                        ToastUtil.show("您发布的内容涉及到敏感词汇");
                        mBtnPublish.setClickable(true);
                    }
                }

                @Override
                public void onFail(String[] strings) {
                    // If the word list cannot be fetched, nothing is sent and the button is
                    // re-enabled so the user can retry.
                    mBtnPublish.setClickable(true);
                }

                @Override
                public void onStart() {

                }
            });

    }

    /**
     * Posts the prepared form through toReplyQuestion and acts on the parsed response code.
     */
    private void PublishText(Map<String, String> params) {
        new BaseHttp<>(ServiceGenerator.createService().toReplyQuestion(params), new BaseHttp.CallBackListener<String>() {
            @Override
            public void onSuccess(String s) throws Exception {

                // The button is re-enabled before parsing, so an exception thrown later in this
                // callback cannot leave it stuck.
                mBtnPublish.setClickable(true);

                StringEntity response = JsonParseUtil.parseResponse(s);
                // Codes 200 and 0 both count as success: an EventMessage with id 4473924 and no
                // payload goes to the default EventBus for its subscribers, then the screen
                // closes.
                if (response.getCode() == 200 || response.getCode() == 0) {
                    EventMessage eventMessage = new EventMessage();
                    eventMessage.setId(4473924);
                    eventMessage.setObj(null);
                    EventBus.getDefault().post(eventMessage);
                    finish();
                } else if (response.getCode() == 3001 || response.getCode() == 501) {
                    // Codes 3001 and 501 send the user to login; any other code shows the server's
                    // message.
                    Utils.toLogin(ReplyQuestionActivity.this);
                } else {
                    ToastUtil.show(response.getMessage());
                }
            }

            @Override
            public void onFail(Throwable e, String s) {
                ToastUtil.show(s);
                mBtnPublish.setClickable(true);
            }
        });
    }

    /**
     * Only builds mOssClient from temporary credentials; it uploads nothing itself.
     */
    private void getOssSign() {
        new BaseHttp<>(ServiceGenerator.createService().getOssSign("qqqq"), new BaseHttp.CallBackListener<String>() {
            @Override
            public void onSuccess(String s) {
                StringEntity response = JsonParseUtil.parseResponse(s);
                try {
                    String data = response.getString();
                    // The response's data string is parsed as JSON; optString gives an empty
                    // string for a missing key instead of throwing.
                    JSONObject jsonObject = new JSONObject(data);
                    String accessKeyId = jsonObject.optString("AccessKeyId");
                    String accessKeySecret = jsonObject.optString("AccessKeySecret");
                    String securityToken = jsonObject.optString("SecurityToken");
                    String expiration = jsonObject.optString("Expiration");

                    mOssClient = UploadImageUtils.ossConfig(accessKeyId, accessKeySecret, securityToken, expiration);
                    // A null client and malformed JSON both end in the same "failed to get upload
                    // info" toast, leaving no usable client.
                    if (mOssClient == null) {
                        ToastUtil.show("获取上传信息失败");
                        return;
                    }
                } catch (JSONException e) {
                    ToastUtil.show("获取上传信息失败");
                }
            }

            @Override
            public void onFail(Throwable e, String s) {
                ToastUtil.show("获取上传信息失败");
            }
        });
    }

    //region static class

    static class ReplyQuestionHandler extends Handler {

        /**
         * Weak, so once the activity is collected get() returns null and the message is dropped.
         */
        WeakReference<Activity> mActivityReference;

        ReplyQuestionHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Activity activity = mActivityReference.get();
            if (activity != null) {
                // A message with what 1 carries one ImageDetail in obj, wrapped in a one-element
                // list because addData takes a list; other what values are ignored. The cast
                // assumes the referenced activity is a ReplyQuestionActivity.
                if (msg.what == 1) {
                    ImageDetail imageDetail = (ImageDetail) msg.obj;
                    List<ImageDetail> list = new ArrayList<>();
                    list.add(imageDetail);
                    ((ReplyQuestionActivity) activity).mPictureRecyclerView.addData(list);
                }
            }
        }
    }

}
