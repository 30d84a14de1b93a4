/*
 * Shows data items as swipeable pages: setBannerData inflates one view per item into a list that
 * the pager adapter serves directly, and loadImage stores an adapter that fills those views. The
 * listener and the fill adapter may be set before or after the data, since each page's click reads
 * the current listener and both paths call the adapter. A posted runnable advances one page every
 * five seconds, wrapping to the first, and keeps rescheduling itself until stopAutoPlay removes
 * it.
 */
package com.tellarix.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellarix.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager with one page per data item, each page inflated from the layout given
 * with the data and filled by the {@link XBannerAdapter}. It can turn its pages on a timer and
 * reports taps on a page to the {@link OnItemClickListener}.
 */
public class XBanner extends FrameLayout {

    private static final long AUTO_PLAY_INTERVAL = 5000;

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager mViewPager;
    /**
     * Built page views, indexed like mData; the pager adapter adds and removes these same views
     * rather than creating new ones.
     */
    private final List<View> mViews = new ArrayList<>();
    private List<?> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private XBannerAdapter mAdapter;
    private boolean mAutoPlayAble = true;
    private boolean mIsClipChildrenMode;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with three pages, from index 2 it goes to (2 + 1) % 3 = 0.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViews.size());
            // Reposting keeps the loop going; stopAutoPlay removes this runnable to end it.
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page object returned by instantiateItem is the view itself, so identity
                // comparison matches them.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = mViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and re-create every page, so views
                // rebuilt in mViews actually appear.
                return POSITION_NONE;
            }
        });
    }

    /**
     * Builds one page per item from the layout, fills the pages, shows the first and starts
     * turning them if auto play is on.
     */
    public void setBannerData(int layoutResId, List<?> models) {
        stopAutoPlay();
        mData = models;
        mViews.clear();
        for (int i = 0; i < models.size(); i++) {
            // This final copy is captured by the click listener, which reads mData at tap time.
            final int position = i;
            View view = LayoutInflater.from(getContext()).inflate(layoutResId, mViewPager, false);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, mData.get(position), v, position);
                    }
                }
            });
            // If loadImage has not been called yet, the pages stay unfilled until it is, since
            // loadImage fills the existing views.
            if (mAdapter != null) {
                mAdapter.loadBanner(this, models.get(i), view, i);
            }
            mViews.add(view);
        }
        // This has to follow the loop so the pager sees the new count before setCurrentItem below.
        mViewPager.getAdapter().notifyDataSetChanged();
        if (mIsClipChildrenMode) {
            // Neighbouring pages show at the sides of the current one.
            setClipChildren(false);
            mViewPager.setClipChildren(false);
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setPageMargin(dp(10));
            LayoutParams params = (LayoutParams) mViewPager.getLayoutParams();
            // The 30dp side margins narrow the pager so that neighbouring pages show in them, with
            // 10dp gaps between pages.
            params.leftMargin = params.rightMargin = dp(30);
            mViewPager.setLayoutParams(params);
        }
        mViewPager.setCurrentItem(0, false);
        startAutoPlay();
    }

    /** Fills the pages through the adapter now and whenever new data comes. */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        for (int i = 0; i < mViews.size(); i++) {
            adapter.loadBanner(this, mData.get(i), mViews.get(i), i);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
    }

    public void setIsClipChildrenMode(boolean isClipChildrenMode) {
        mIsClipChildrenMode = isClipChildrenMode;
    }

    /** Only the default slide exists, which is the ViewPager's own. */
    public void setPageTransformer(Transformer transformer) {
        mViewPager.setPageTransformer(false, null);
    }

    public void startAutoPlay() {
        stopAutoPlay();
        // With one page or none, nothing is scheduled. The flag is read only here, so changing it
        // takes effect at the next start.
        if (mAutoPlayAble && mViews.size() > 1) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(mAutoPlayTask);
    }

    private int dp(int value) {
        // Converts dp to pixels, rounded to the nearest: 10dp at density 2.75 gives 27.5 + 0.5,
        // which becomes 28 pixels.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
