package com.tellarix.android.app.ui.activity;

import android.os.Bundle;

import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.frgment.CommunityMainFragment;

/**
 * The charging page: shows the page of the charge tab (CommunityMainFragment) on a screen of its
 * own.
 */
public class ChargingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CommunityMainFragment())
                .commit();
    }
}
