/*
 * Shows one WeChat group's details passed in the Intent. initView fills the name, number,
 * description, avatar and QR image from the "wechat" extra and keeps the QR image URL. In onClick,
 * back closes the screen, the save button downloads the QR image, and the number row copies the
 * shown number to the clipboard.
 */
package com.tellarix.android.app.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.WechatGroupDetail;
import com.tellarix.android.app.ui.base.BaseNewActivity;
import com.tellarix.android.app.ui.widget.customImageView.CircleImageView;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.ToastUtil;

/**
 * 微信信息详情
 */

public class WechatDetailActivity extends BaseNewActivity {
    TextView title_name;
    TextView we_chat_num;
    TextView we_chat_desc;
    CircleImageView CircleImageView;
    ImageView img_code_number;

    private String mQrUrl;
    /**
     * Stays null when the Intent has no "wechat" extra; the views then keep their layout contents
     * and mQrUrl stays null.
     */
    private WechatGroupDetail mData;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wechat_detail;
    }

    @Override
    protected void initView() {
        mData = (WechatGroupDetail) getIntent().getSerializableExtra("wechat");

        if (mData != null) {
            we_chat_num.setText(mData.getWechat_num());
            title_name.setText(mData.getName());
            ImageLoaderUtil.loadImage(this, mData.getImg_url(), CircleImageView);
            ImageLoaderUtil.loadImage(this, mData.getQrcode_img(), img_code_number);

            mQrUrl = mData.getQrcode_img();
            we_chat_desc.setText(mData.getWechat_desc());
        }

    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_toolbar_image_back:
                finish();
                break;
            case R.id.we_chat_detail_commit:
                // An empty or unset QR URL, as when no extra was passed, makes the save tap do
                // nothing.
                if(TextUtils.isEmpty(mQrUrl)){return;}

                ImageLoaderUtil.downLoadImage(this, mQrUrl);

                break;
            case R.id.we_chat_number_linear:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                // Copies whatever the number view currently shows, so the layout's own text is
                // copied if mData was null.
                cmb.setText(we_chat_num.getText());

                ToastUtil.show("复制成功");
                break;
        }
    }

}
