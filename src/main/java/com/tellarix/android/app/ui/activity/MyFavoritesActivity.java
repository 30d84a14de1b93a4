/*
 * Shows the user's favorites as two tabs, articles and questions, each backed by a ViewPager page.
 * onCreate calls initView before initTab, because initTab uses mTabView, which initView assigns.
 * Tab taps move the pager, and pager swipes move the tab highlight, so the two stay in step. An
 * event with id 35791394 carrying false closes the screen.
 */
package com.tellarix.android.app.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.frgment.MyFavouriteArticleFragment;
import com.tellarix.android.app.ui.frgment.MyFavouriteCarFragment;
import com.tellarix.android.app.ui.frgment.MyFavouriteQuestionFragment;
import com.tellarix.android.app.ui.widget.autosrcollview.TopTabSearchView;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFavoritesActivity extends BaseActivity {

    private TopTabSearchView mTabView;
    private ViewPager mViewPager;

    /**
     * Filled by initTab with ids 0 and 1; these ids double as pager positions.
     */
    private List<TopTabSearchView.TabItem> mTabList = new ArrayList<>();
    /**
     * The order must match the tab ids: index 0 is the article fragment and index 1 is the
     * question fragment.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorites);
        EventBusUtils.register(this);
        initView();
        initTab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage eventMsg) {

        // Only a false value acts; a true value for this id is ignored here. The cast unboxes obj,
        // so it must be a Boolean.
        if(eventMsg.getId() == 35791394){

            boolean isSuccess = ((boolean)eventMsg.getObj());
            if(!isSuccess){

                finish();
            }
        }
    }

    private void initTab(){

        TopTabSearchView.TabItem mArticle = new TopTabSearchView.TabItem(0,"文章");
        TopTabSearchView.TabItem mQuestion = new TopTabSearchView.TabItem(1,"问答");
        mTabList.add(mArticle);
        mTabList.add(mQuestion);
        mTabView.setData(mTabList,true);
    }


    private void initView(){
        TitleView mTitle = findViewById(R.id.activity_my_favorites_title);
        mTitle.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mTabView = (TopTabSearchView) findViewById(R.id.activity_my_favorites_tab);
        mTabView.setOnItemCheckedListener(new TopTabSearchView.OnItemCheckedListener() {
            @Override
            public void onChecked(int item) {

                // Only ids 0 and 1 move the pager; any other id is ignored.
                if(item == 0){
                    mViewPager.setCurrentItem(0);
                }else if(item == 1){
                    mViewPager.setCurrentItem(1);
                }
            }
        });

        MyFavouriteArticleFragment articleFragment = new MyFavouriteArticleFragment();
        // Created but not added to mFragments, so it never becomes a pager page.
        MyFavouriteCarFragment carFragment = new MyFavouriteCarFragment();
        MyFavouriteQuestionFragment questionFragment = new MyFavouriteQuestionFragment();
        mFragments.add(articleFragment);
        mFragments.add(questionFragment);


        mViewPager = (ViewPager) findViewById(R.id.activity_my_favorites_viewpager);
        mViewPager.setAdapter(new FavouriteFragmentAdapter(getSupportFragmentManager()));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
                // Keeps the tab highlight matching the page after a swipe; position is the same
                // index used for the tab ids.
                mTabView.setCurrentChecked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Reads mFragments directly, so getCount is 2 and getItem returns the instances built in
     * initView.
     */
    class FavouriteFragmentAdapter extends FragmentPagerAdapter {
        public FavouriteFragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override public int getCount() {
            return mFragments.size();
        }
    }
}
