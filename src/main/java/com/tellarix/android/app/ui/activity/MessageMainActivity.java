/*
 * Shows a message hub with a title bar and two entries, system messages and interaction messages,
 * each opening WebViewActivity on its own community page with the from tag 3. The title bar's left
 * action goes back, and its second left item is hidden.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;

/**
 * 消息模块 社区
 */

public class MessageMainActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_sys_msg;
    private LinearLayout ll_hudong_msg;
    private TitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setImmersionBarLight(this,true);
        setContentView(R.layout.activity_message_main);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ll_sys_msg = (LinearLayout) findViewById(R.id.ll_sys_msg);
        ll_hudong_msg = (LinearLayout) findViewById(R.id.ll_hudong_msg);
        mTitleView = (TitleView) findViewById(R.id.activity_webview_title);

        // INVISIBLE hides the second left item but keeps its space in the title bar.
        mTitleView.setmLeftTwoVisibility(View.INVISIBLE);

        initListener();
    }

    private void initListener() {
        ll_sys_msg.setOnClickListener(this);
        ll_hudong_msg.setOnClickListener(this);
        mTitleView.setMiddleTextView("消息");
        // The left icon of the title bar acts as the back button.
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each case builds its own intent, so a click on any other view starts nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_sys_msg:
                intent = new Intent(MessageMainActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://m.app.example/community/my/news/system");
                intent.putExtra("from", "3");
                startActivity(intent);
                break;
            case R.id.ll_hudong_msg:
                intent = new Intent(MessageMainActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://m.app.example/community/my/news/interact");
                intent.putExtra("from", "3");
                startActivity(intent);
                break;
        }
    }
}
