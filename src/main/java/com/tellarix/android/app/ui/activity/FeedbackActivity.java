/*
 * Lets the user write feedback and send it to the server. The publish button first checks the
 * network state, then publishFeedback validates the trimmed text and posts it with the stored
 * token. A success reply opens a dialog whose button closes both the dialog and the screen. Code
 * 3001 triggers Utils.reLogin, while other codes and failed requests leave the screen unchanged.
 */
package com.tellarix.android.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.StringEntity;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customDialog.MyVehicleOwnerCertificationDialog;
import com.tellarix.android.app.util.JsonParseUtil;
import com.tellarix.android.app.util.NetUtils;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {
    private ImageView mTitleView;
    private EditText mEtContent;
    private RelativeLayout mTvPublish;
    /**
     * Kept as a field so the dialog's own button listener can dismiss it.
     */
    private MyVehicleOwnerCertificationDialog.Builder adbFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        initView();
    }

    private void initView() {
        mTitleView = findViewById(R.id.view_toolbar_image_back);
        mTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView mTitleName = findViewById(R.id.view_toolbar_title_name);
        mTitleName.setText("意见反馈");

        mEtContent = findViewById(R.id.activity_feed_back_content);

        mTvPublish = findViewById(R.id.activity_feed_back_publish_dialog);
        mTvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A network state of -1 stops the send with a toast before any request is built.
                if (NetUtils.getNetWorkState(FeedbackActivity.this) == -1) {
                    ToastUtil.show("网络异常,请检查网络设置");
                    return;
                }

                publishFeedback();
            }
        });
    }

    /**
     * 发布意见反馈
     */
    private void publishFeedback() {
        // Because of the trim, input made only of whitespace counts as empty and is rejected.
        String s = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.show("好歹写点什么再发布吧…");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Falls back to an empty token when none is stored, and the request is still sent.
        params.put("token", PreferenceUtil.getInstance().getString("TOKEN", ""));
        params.put("comment", s);

        new BaseHttp<String>(ServiceGenerator.createService().publishFeedback(params),
                new BaseHttp.CallBackListener<String>() {
                    @Override
                    public void onSuccess(String obj) throws Exception {
                        StringEntity stringEntity = JsonParseUtil.parseResponse(obj);
                        // Code 0 opens the success dialog and code 3001 starts a fresh login; any
                        // other code is ignored.
                        if (stringEntity.getCode() == 0) {
                            loadingFinnishiDialog();
                        } else if (stringEntity.getCode() == 3001) {
                            Utils.reLogin();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable, String message) {

                    }
                });
    }

    private void loadingFinnishiDialog() {
        View inflate;
        inflate = LayoutInflater.from(this).inflate(R.layout.vehicle_owner_certification_dialog, null);
        // The dialog's button is looked up by this id inside the inflated dialog layout.
        RelativeLayout finnish = (RelativeLayout) inflate.findViewById(R.id.view_add_comparison_vehicle);
        LinearLayout linear_layout_dialog = (LinearLayout) inflate.findViewById(R.id.linear_layout_dialog);
        finnish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adbFinish.dismiss();
                FeedbackActivity.this.finish();
            }
        });
        adbFinish = new MyVehicleOwnerCertificationDialog.Builder(this, inflate, linear_layout_dialog, 2);
        // Touches outside cannot close the dialog, so the screen finishes only through its button.
        adbFinish.setCanceledOnTouchOutside(false);
        adbFinish.show();
    }
}
