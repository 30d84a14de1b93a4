/*
 * Shows one customer-service contact. loadData posts an empty parameter map, and the nested
 * service record in a successful reply fills the name, number, description and QR code image. The
 * QR image URL is also kept in mQrUrl so the download button can fetch it later, while the copy
 * button puts the displayed number on the clipboard. The view fields are filled by the companion
 * ViewBinder, so they must be bound before initView or any callback uses them. onDestroy hands the
 * request method's name to onDestroyCancleRequest.
 */
package com.tellarix.android.app.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.WechatGroupDetail;
import com.tellarix.android.app.data.entity.WechatGroupPage;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseNewActivity;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.ToastUtil;

import java.util.HashMap;

/**
 * 描述: 微信客服页面 <br>
 */
public class WechatHelperActivity extends BaseNewActivity {

    TextView view_toolbar_title_name;

    TextView we_chat_name;
    TextView we_chat_num;

    TextView we_chat_desc;

    ImageView img_code_number;
    /**
     * Null until a reply with a service record arrives; the download click returns early while it
     * is null or empty.
     */
    private String mQrUrl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wechat_helper;
    }

    @Override
    protected void initView() {
        view_toolbar_title_name.setText("微信客服");
    }

    @Override
    protected void loadData() {
        HashMap map = new HashMap();
        BaseService.getInstance().WeChatRequestPost(map, new CallBackListener<BaseEntity<WechatGroupPage>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseEntity<WechatGroupPage> entity) {
                WechatGroupPage data = entity.getData();
                // A reply with no data, or data with no service record, reaches setHomeData as
                // null and leaves the layout's default content on screen.
                setHomeData(data == null ? null : data.getDdb_service());
            }

            @Override
            public void onFail(BaseEntity<WechatGroupPage> response) {

            }
        });
    }

    private void setHomeData(WechatGroupDetail data) {
        if (data == null) return;
        ImageLoaderUtil.loadImage(this, data.getQrcode_img(), img_code_number);
        we_chat_name.setText(data.getWechat_name());
        we_chat_desc.setText(data.getDesc());
        mQrUrl = data.getQrcode_img();

        we_chat_num.setText(data.getWechat_num());
        we_chat_desc.setText(data.getWechat_desc());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_toolbar_image_back://返回
                finish();
                break;
            case R.id.we_chat_detail_commit://下载二维码
                if (TextUtils.isEmpty(mQrUrl)) return;
                ImageLoaderUtil.downLoadImage(this,mQrUrl);
                break;
            case R.id.we_chat_detail_commit_fz://复制微信号

                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever text the number view shows at click time, so before a successful
                // load this is the layout's own text.
                cmb.setText(we_chat_num.getText());
                ToastUtil.show("复制成功");

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        String cancle = "WeChatRequestPost";
        onDestroyCancleRequest(cancle);
    }
}
