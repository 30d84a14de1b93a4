/*
 * Search screen that starts on a search-history list and, once a keyword is submitted, shows
 * combined, car-series and article result fragments chosen through a top tab bar. All four
 * fragments are added hidden to one container up front, and switchFragment shows one at a time
 * while tracking which is visible. Keywords come from typing, history picks or intent extras. A
 * keyboard submission is throttled, and every search is recorded in history and broadcast over
 * EventBus, after which the history list is removed. Intent extras can switch the screen to
 * question mode, prefill a name, or attach an ad whose title opens a web page instead of
 * searching.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.SearchHistoryAdapter;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.frgment.BaseLazyFragment;
import com.tellarix.android.app.ui.frgment.SearchAllFragment;
import com.tellarix.android.app.ui.frgment.SearchArticleFragment;
import com.tellarix.android.app.ui.frgment.SearchCarseriesFragment;
import com.tellarix.android.app.ui.frgment.SearchHistoryFragment;
import com.tellarix.android.app.ui.widget.autosrcollview.TopTabSearchView;
import com.tellarix.android.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity {

    private EditText mEtSearch;
    private TextView mTvCancel;
    private ImageView mBtnDel;
    private SearchHistoryFragment mSearchHistoryFragment;      //搜索历史碎片
    private SearchAllFragment mAllFragment;
    private SearchCarseriesFragment mCarFragment;
    private SearchArticleFragment mArticleFragment;
    /**
     * The fragment switchFragment last showed; it is hidden before the next one is shown.
     */
    private BaseLazyFragment mCurrentFragment;
    private TopTabSearchView mTabView;
    private String mKeyword;
    /**
     * Time of the last accepted keyboard submission, used to reject another within 2000 ms.
     */
    private long mLastTime = 0;
    /**
     * Question mode, from the "question" extra: the hint becomes "问答" (Q&A) and the tab bar stays
     * hidden after a search.
     */
    private boolean mIsQuestion = false;
    private String dataName;
    private int id;

    /**
     * Ad mode, from extras: adTitle becomes the hint and default keyword, and submitting that
     * keyword opens adLink in WebViewActivity instead of searching.
     */
    private boolean hasAd = false;
    private String adTitle = "";
    private String adLink = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setImmersionBarLight(this, true);
        Intent intent = getIntent();
        mIsQuestion = intent.getBooleanExtra("question", false);
        dataName = intent.getStringExtra("searchName");
        id = intent.getIntExtra("searchId", 0);

        hasAd = intent.getBooleanExtra("hasAd", false);
        // getStringExtra returns null when an extra is absent, so these can replace the ""
        // defaults with null.
        adTitle = intent.getStringExtra("adTitle");
        adLink = intent.getStringExtra("adLink");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mAllFragment = new SearchAllFragment();
        mCarFragment = new SearchCarseriesFragment();
        mArticleFragment = new SearchArticleFragment();
        mSearchHistoryFragment = new SearchHistoryFragment();
        // All fragments must be added before the first switchFragment, which only shows and hides
        // fragments already in the container; the history list is shown first.
        addFragmentToActivity();
        switchFragment(mSearchHistoryFragment);

        mSearchHistoryFragment.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void OnItemDelete(String item) {
            }

            @Override
            public void OnItemClick(String item) {
                mEtSearch.setText(item);
                mKeyword = item.trim();
                setDateSearch();
            }
        });

        mAllFragment.setOnMoreClickListener(new SearchAllFragment.OnMoreClickListener() {
            @Override
            public void onClick(String type) {
                // "More" links in the combined results jump to the car or article list and move
                // the tab highlight to match; any other type value does nothing.
                if (TextUtils.equals(type, "car")) {
                    mTabView.setCurrentChecked(1);
                    switchFragment(mCarFragment);
                } else if (TextUtils.equals(type, "article")) {
                    mTabView.setCurrentChecked(2);
                    switchFragment(mArticleFragment);
                }
            }
        });

        mEtSearch = (EditText) findViewById(R.id.activity_search_et);
        mEtSearch.requestFocus();
        if (hasAd) {
            mEtSearch.setHint(adTitle);
            // The keyword is preset to the ad title, so submitting without typing takes the ad
            // branch below.
            mKeyword = adTitle;
        } else {
            if (mIsQuestion) {
                mEtSearch.setHint("问答");
            }
            // A prefilled name is placed in the box with the cursor at its end, but no search
            // starts until the user submits.
            if (dataName != null && !TextUtils.equals("", dataName)) {
                mEtSearch.setText(dataName);
                mKeyword = dataName;
                mEtSearch.setFocusable(true);
                mEtSearch.setFocusableInTouchMode(true);
                mEtSearch.requestFocus();
                mEtSearch.setSelection(mEtSearch.getText().length());
            }
        }


        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Each edit keeps mKeyword equal to the trimmed text, so a search always uses what
                // is in the box now; the clear button shows only when that text is non-empty.
                mKeyword = str.trim();

                if (TextUtils.isEmpty(mKeyword)) {
                    mBtnDel.setVisibility(View.GONE);
                } else {
                    mBtnDel.setVisibility(View.VISIBLE);
                }
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                case EditorInfo.IME_ACTION_NEXT:
                case EditorInfo.IME_ACTION_GO:
                case EditorInfo.IME_ACTION_SEARCH:
                    long currentTime = System.currentTimeMillis();
                    long spaceTime = currentTime - mLastTime;
                    // For example, a submit at 10,000 ms after one accepted at 9,000 ms gives 1000
                    // < 2000 and is rejected with a "slow down" toast. mLastTime is not updated,
                    // so the window counts from the last accepted submit.
                    if (spaceTime < 2000) {
                        ToastUtil.show("请操作慢一点");
                        return false;
                    }
                    mLastTime = currentTime;
                    // In ad mode, an untouched or retyped ad title opens the ad link; otherwise an
                    // empty keyword is refused and anything else is searched.
                    if (hasAd && mKeyword.equals(adTitle)) {
                        Intent intent = new Intent(SearchActivity.this, WebViewActivity.class);
                        intent.putExtra("url", adLink);
                        startActivity(intent);
                    } else {
                        if (TextUtils.isEmpty(mKeyword)) {
                            ToastUtil.show("请输入搜索内容");
                            return false;
                        }
                        setDateSearch();
                    }
                    // True marks the action as handled; editor actions other than these four fall
                    // through with false.
                    return true;
                }
                return false;
            }
        });

        mBtnDel = (ImageView) findViewById(R.id.activity_search_del);
        mBtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the box fires the watcher above, which hides this button again.
                mEtSearch.setText("");
            }
        });

        mTvCancel = (TextView) findViewById(R.id.activity_search_closed);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is hidden before closing so it does not linger over the
                // previous screen.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                finish();
            }
        });
        initTabView();
    }


    /**
     * 执行搜索并显示结果
     */
    private void setDateSearch() {

        //收起键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 200);

        // The keyword is saved to history first, then the tab bar is shown unless in question
        // mode, and the keyword is posted as an EventMessage with id 3355443 for any subscriber,
        // all before the results fragment is shown.
        mSearchHistoryFragment.addHistoryData(mKeyword);
        if (mIsQuestion) {
            mTabView.setVisibility(View.GONE);
        } else {
            mTabView.setVisibility(View.VISIBLE);
        }
        EventMessage eventMessage = new EventMessage();
        eventMessage.setId(3355443);
        eventMessage.setObj(mKeyword);
        EventBus.getDefault().post(eventMessage);

        // History is removed rather than hidden, so no switch can bring it back; later searches
        // still add entries through addHistoryData.
        hidenHistoryFragment();
        switchFragment(mAllFragment);
    }

    private void initTabView() {
        mTabView = (TopTabSearchView) findViewById(R.id.activity_search_tab);
        List<TopTabSearchView.TabItem> datas = new ArrayList<>();
        TopTabSearchView.TabItem item;
        // Tab ids 1, 2 and 3 are combined ("综合"), car series ("车系") and articles ("文章"); onChecked
        // maps the same numbers to their fragments and ignores any other value.
        item = new TopTabSearchView.TabItem(1, "综合");
        TopTabSearchView.TabItem item2 = new TopTabSearchView.TabItem(2, "车系");
        TopTabSearchView.TabItem item3 = new TopTabSearchView.TabItem(3, "文章");
        datas.add(item);
        datas.add(item2);
        datas.add(item3);
        mTabView.setData(datas, false);

        mTabView.setOnItemCheckedListener(new TopTabSearchView.OnItemCheckedListener() {
            @Override
            public void onChecked(int position) {
                if (position == 1) {
                    switchFragment(mAllFragment);
                } else if (position == 2) {
                    switchFragment(mCarFragment);
                } else if (position == 3) {
                    switchFragment(mArticleFragment);
                }
            }
        });
    }

    /**
     * 将fragment全部add到activity中
     */
    private void addFragmentToActivity() {
        // One transaction adds every fragment to the same container and hides each right after
        // adding it, so nothing shows until switchFragment picks one. Transactions run in the
        // order they are committed, so the switch that follows finds them all added.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_search_fragment, mAllFragment)
                .hide(mAllFragment)
                .add(R.id.activity_search_fragment, mCarFragment)
                .hide(mCarFragment)
                .add(R.id.activity_search_fragment, mArticleFragment)
                .hide(mArticleFragment)
                .add(R.id.activity_search_fragment, mSearchHistoryFragment)
                .hide(mSearchHistoryFragment)
                .commit();
    }

    /**
     * 隐藏搜索历史
     */
    private void hidenHistoryFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The isAdded check keeps a second search from removing a fragment that is already gone;
        // the transaction is still committed when it is empty.
        if (mSearchHistoryFragment != null && mSearchHistoryFragment.isAdded()) {
            transaction.remove(mSearchHistoryFragment);
        }
        transaction.commit();
    }

    /**
     * 切换显示的fragment
     */
    private void switchFragment(BaseLazyFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Null only on the first call; after that the previous fragment is hidden so only one
        // shows at a time.
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        transaction.show(fragment).commit();
        mCurrentFragment = fragment;
    }

}
