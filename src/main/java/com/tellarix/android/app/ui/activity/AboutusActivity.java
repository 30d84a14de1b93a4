/*
 * Shows the about-us layout and closes itself when the title bar's left icon is tapped; mTitleView
 * is kept only to attach that listener.
 */
package com.tellarix.android.app.ui.activity;

import android.os.Bundle;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;

public class AboutusActivity extends BaseActivity {

    private TitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        mTitleView = (TitleView) findViewById(R.id.activity_about_us_title);
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

}
