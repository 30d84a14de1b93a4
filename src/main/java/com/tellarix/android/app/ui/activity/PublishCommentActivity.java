/*
 * Writes a comment, or a reply when the item passed in the intent names a user, and publishes it
 * after a sensitive-word check. The title reads "Reply:" plus the nickname when one is set, and a
 * publish button built in code sits on the title bar's right. Publishing trims the text, fetches a
 * word list and rejects text that contains any entry. Otherwise it posts source id, platform id,
 * content and an optional reply id. A returned comment gets the passed item's parent id and is
 * posted on EventBus before the screen closes.
 */
package com.tellarix.android.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.CommentItem;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.UMengUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PublishCommentActivity extends BaseActivity {

    private TitleView mTitleView;
    private EditText mEtContent;
    /**
     * May be null when the extra is missing; the title then falls back to the plain heading and
     * publishing sends nothing.
     */
    private CommentItem mCommentItem;
    private TextView mBtnPublish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment);

        mCommentItem = (CommentItem) getIntent().getSerializableExtra("INTENT_TAG_COMMENT_KEY");

        initView();
    }

    private void initView(){
        mTitleView = (TitleView) findViewById(R.id.activity_publish_comment_title);
        if(mCommentItem != null && !TextUtils.isEmpty(mCommentItem.getNickName())){
            mTitleView.setMiddleTextView("回复:" + mCommentItem.getNickName(),getResources().getColor(R.color.font_black));
        }else{
            mTitleView.setMiddleTextView("发表评论", getResources().getColor(R.color.font_black));
        }
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                // Records the abandon event before closing, so back taps are counted even though
                // nothing is sent.
                UMengUtils.onEvent(PublishCommentActivity.this, UMengConfig.UMENG_ARTICLE_DETAIL, "放弃发布");
                finish();
            }
        });

        // The button wraps its text both ways, with whole_padding left and right and the half-size
        // padding top and bottom.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = getResources().getDimensionPixelOffset(R.dimen.whole_padding);
        int paddingVer = getResources().getDimensionPixelOffset(R.dimen.whole_padding_0_5x);
        mBtnPublish = new TextView(this);
        mBtnPublish.setText("发布");
        mBtnPublish.setGravity(Gravity.CENTER);
        mBtnPublish.setBackground(getResources().getDrawable(R.drawable.shape_round_blue));
        mBtnPublish.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mBtnPublish.setTextColor(getResources().getColor(R.color.white));
        mBtnPublish.setPadding(padding, paddingVer, padding, paddingVer);
        mBtnPublish.setLayoutParams(linearParams);

        mBtnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pubishComment();
            }
        });

        mTitleView.setRightLayout(mBtnPublish);

        mEtContent = (EditText) findViewById(R.id.activity_publish_comment_edit);
    }

    private void pubishComment(){
        UMengUtils.onEvent(this, UMengConfig.UMENG_ARTICLE_DETAIL, "发布");

        // With no item nothing is sent, and the button stays clickable because this return comes
        // before it is disabled.
        if(mCommentItem == null)
            return;

        // Trimmed so that whitespace-only text counts as empty; the trimmed text is both what is
        // checked and what is sent.
        final String commentContent = mEtContent.getText().toString().trim();
        if(TextUtils.isEmpty(commentContent)){
            ToastUtil.show("好歹写点什么再发布吧…");
            return;
        }

        // Blocks repeat taps while the check and the post run. The button is re-enabled when a
        // sensitive word is found, when the check fails or when the post returns.
        mBtnPublish.setClickable(false);

        // Built before the async word check and kept final so the success callback can hand the
        // same map to PublishText.
        final Map<String, String> params = new HashMap<>();
        params.put("sourceid", String.valueOf(mCommentItem.getSourceid()));
        params.put("platid", String.valueOf(mCommentItem.getPlatid()));
        params.put("content", commentContent);
        long replyid = mCommentItem.getReplyid();
        // A reply id of 0 is treated as no reply and the field is left out of the request.
        if(replyid != 0){
            params.put("replyid", String.valueOf(replyid));
        }

        /*增加敏感词提示*/
        BaseService.getInstance().sensitiveGetRequest("http://static.example/resource/sensitive.txt", new CallBackListener<String[]>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String[] strings) {
                /*判定是否含有敏感词*/
                boolean isSensitive = false;
                // Substring match over the whole list: an entry "ab" flags "xaby". The loop keeps
                // going after a hit, but one hit is enough to block.
                for (int i = 0; i < strings.length; i++) {
                    if (commentContent.contains(strings[i])) {
                        isSensitive = true;
                    }
                }
                if (!isSensitive) {
                    PublishText(params);
                } else {
                    ToastUtil.show("您发布的内容涉及到敏感词");
                    mBtnPublish.setClickable(true);
                }
            }

            @Override
            public void onFail(String[] strings) {
                ToastUtil.show("网络异常，请稍后重试");
                mBtnPublish.setClickable(true);
            }
        });

    }

    /**
     * Posts the params. On success the button is re-enabled and, only if the response has data,
     * the comment is sent out and the screen closes. Null data leaves the screen open.
     */
    private void PublishText(Map<String, String> params) {
        new BaseHttp<>(ServiceGenerator.createService().publishComment(params), new BaseHttp.CallBackListener<BaseEntity<CommentItem>>() {
            @Override
            public void onSuccess(BaseEntity<CommentItem> response) throws Exception {
                UMengUtils.onEvent(PublishCommentActivity.this, UMengConfig.UMENG_ARTICLE_DETAIL, "发布成功");
                mBtnPublish.setClickable(true);
                CommentItem comment = response.getData();
                // The parent id comes from the passed item, since the server's comment is set to
                // it before it is broadcast.
                if (null != comment) {
                    // 把父评论 id 设置给发布成功的评论实体
                    comment.setParentId(mCommentItem.getParentId());
                    // 发布评论成功回执事件
                    EventMessage eventMessage = new EventMessage();
                    eventMessage.setId(4473924); //发布评论成功回执事件
                    eventMessage.setObj(comment);
                    EventBus.getDefault().post(eventMessage);
                    finish();
                }
            }

            @Override
            public void onFail(Throwable error, String errMsg) {
                // Shows the error text from the request layer and re-enables the button so the
                // user can retry.
                ToastUtil.show(errMsg);
                mBtnPublish.setClickable(true);
            }
        });
    }
}
