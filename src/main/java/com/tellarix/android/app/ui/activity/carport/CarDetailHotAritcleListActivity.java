package com.tellarix.android.app.ui.activity.carport;

import android.os.Bundle;

import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.frgment.ArticleFragment;

/**
 * Articles of one car series (extra "carId", a long), as the paged ArticleFragment list.
 */
public class CarDetailHotAritcleListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ArticleFragment.getInstance(getIntent().getLongExtra("carId", -1L)))
                .commit();
    }
}
