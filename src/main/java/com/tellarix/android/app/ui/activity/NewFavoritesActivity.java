/*
 * Shows a favourites screen with three swipeable fragment pages, created with the arguments car,
 * video and article, under a tab strip built with the MagicIndicator library. initView fills
 * mFragments and registers for EventBus messages. setListener attaches those fragments to the
 * ViewPager and builds the indicator, whose titles come from the titles array by page index.
 * onDestroy unregisters what initView registered, and an event carrying the matching id and a
 * false payload closes the screen.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.ui.base.BaseNewActivity;
import com.tellarix.android.app.ui.frgment.CollectionCarTypeFragment;
import com.tellarix.android.app.ui.frgment.CollectionVideoToArticleFragment;
import com.tellarix.android.app.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ColorFlipPagerTitleView;
import net.lucode.hackware.magicindicator.ComFragmentAdapter;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFavoritesActivity extends BaseNewActivity {

    // Views are bound by NewFavoritesActivity$$ViewBinder
    TextView titleName;

    ViewPager viewPager;

    MagicIndicator magicIndicator;

    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab labels by page index. They must stay in the same order as the fragments added to
     * mFragments, because both are indexed by page position.
     */
    private String[] titles = {"车型", "视频", "文章"};

    /**
     * Delivered on the main thread while the activity is registered. For the matched id the
     * payload is cast to Boolean and unboxed, so it must be a non-null Boolean. False finishes the
     * activity; true and all other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage info) {
        if (info.getId() == 35791394) {
            Boolean booob = (Boolean) info.getObj();
            if (!booob) {
                finish();
            }
        }
    }


    @Override
    protected void initView() {
        // Registered here and paired with the unregister call in onDestroy.
        EventBusUtils.register(this);
        titleName.setText("我的收藏");
        // The order of adds sets the page order: car at 0, video at 1 and article at 2.
        mFragments.add(CollectionCarTypeFragment.getInstance("car"));
        mFragments.add(CollectionVideoToArticleFragment.getInstance("video"));
        mFragments.add(CollectionVideoToArticleFragment.getInstance("article"));


    }

    @Override
    protected void setListener() {
        super.setListener();
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), mFragments));
        // With three pages, a limit of 3 keeps every fragment attached while switching between
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles over the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(NewFavoritesActivity.this, R.color._66000000));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(NewFavoritesActivity.this, R.color._FF333333));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps straight to the tapped page without the smooth-scroll animation;
                        // the indicator follows through the binding made at the end of this
                        // method.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16dp width set below, instead of
                // matching each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // These interpolators control how the line's leading and trailing ends move as the
                // pager scrolls between pages.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(NewFavoritesActivity.this, R.color._FF657AFE));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so that it tracks
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * Only the toolbar back image, wired by the view binder, reaches this method; any other id
     * falls through without effect.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_toolbar_image_back:
                finish();

                break;

        }
    }


    @Override
    protected int setLayoutId() {
        // This layout must contain every id the view binder looks up.
        return R.layout.activity_new_favorites;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
