/*
 * Shows a full-screen, swipeable viewer for a list of image paths passed in the launching Intent,
 * together with a start position and a display name. A ViewPager backed by the inner adapter
 * creates one zoomable PhotoView per path, and a caption shows the name with "current/total". The
 * activity's `index` field tracks the visible page through the page-change listener so the
 * download button saves the image on screen. Tapping a photo or the surrounding layout closes the
 * screen.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.autosrcollview.MutipleTouchViewPager;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class CarImageBigNewActivity extends BaseActivity {

    /**
     * Total image count shown after the slash in the caption; set once from the list size before
     * the first setPage call.
     */
    private int mCount = 0;
    /**
     * Position of the page on screen; the download click reads it, so it must follow every
     * onPageSelected.
     */
    private int index = 0;

    private String name;

    /**
     * Start position from the "index" extra, 0 when the extra is absent.
     */
    private int indexPage;

    private TextView view_image_browse_count;

    private ImageView layout_new_car_image_draw;

    private RelativeLayout new_car_relative;

    private ArrayList<String> list = new ArrayList<String>();


    private ViewPagerAdapter mViewPagerAdapter;
    private MutipleTouchViewPager mViewPager;
    private RelativeLayout mLoadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_car_image_big);
        Intent intent = getIntent();
        // The "list" extra is required: initView calls list.size() and list.get(index) on it.
        list = intent.getStringArrayListExtra("list");
        indexPage = intent.getIntExtra("index", 0);
        name = intent.getStringExtra("name");

        initView();
    }

    private void initView() {
        mLoadingLayout = (RelativeLayout) findViewById(R.id.activity_car_image_browse_loading);
        view_image_browse_count = (TextView) findViewById(R.id.view_image_browse_count);
        layout_new_car_image_draw = (ImageView) findViewById(R.id.layout_new_car_image_draw);
        new_car_relative = (RelativeLayout) findViewById(R.id.new_car_relative);
        mViewPager = (MutipleTouchViewPager) findViewById(R.id.view_image_browse_view_pager);
        mViewPagerAdapter = new ViewPagerAdapter(this.getApplicationContext());
        mViewPager.setAdapter(mViewPagerAdapter);
        // setData copies the paths into the adapter's own list in the same order, so
        // list.get(index) in the download click refers to the image on the visible page.
        mViewPagerAdapter.setData(list);
        // Must come before setPage, which reads mCount for the caption's total.
        mCount = list.size();
        setPage(indexPage);
        // Jumps to the requested start page only after the adapter holds its data; index is then
        // synced so a download before any swipe uses the start page.
        mViewPager.setCurrentItem(indexPage);
        index=indexPage;
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index=position;
                setPage(position);
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        layout_new_car_image_draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path comes from the current index; a null or empty path is skipped and
                // nothing is downloaded.
                String path = list.get(index);
                if (!TextUtils.isEmpty(path)) {
                    ImageLoaderUtil.downLoadImage(CarImageBigNewActivity.this.getApplicationContext(), path);
                }
            }
        });

        // Tapping the surrounding layout closes the viewer, as does a tap on a photo inside a
        // page.
        new_car_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarImageBigNewActivity.this.finish();
            }
        });
    }


    private void setPage(int msg) {

        // Builds the caption as HTML, e.g. name "Front", msg 0 and mCount 5 give "Front 1/5"; msg
        // is zero-based, hence the +1.
        String text = "<font color='#FFBBBBBB'>" + name + " <font color='#FFBBBBBB'>" + (msg + 1) + "</font>" + "<font color='#FFBBBBBB'>/" + mCount + "</font>";

        view_image_browse_count.setText(Html.fromHtml(text));
    }


    private class ViewPagerAdapter extends PagerAdapter {
        Context mContext;

        List<String> mData = new ArrayList<>();

        public ViewPagerAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * 设置数据
         *
         * @param data 数据
         */
        public void setData(List<String> data) {
            // A null list is ignored and the previous data stays; otherwise the contents are
            // replaced as a whole.
            if (data != null) {
                this.mData.clear();
                this.mData.addAll(data);
                notifyDataSetChanged();
            }
        }

        /**
         * 移除数据
         *
         * @param index 位置
         */
        public void removeData(int index) {
            // Removes one path and refreshes; because getItemPosition returns POSITION_NONE, every
            // existing page is rebuilt.
            mData.remove(index);
            notifyDataSetChanged();
        }

        /**
         * 获取当前位置的数据
         *
         * @param index 位置
         * @return 返回数据
         */
        public String getCurrentData(int index) {
            return mData.get(index);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a fresh PhotoView built for this position's path.
            String urlPath = mData.get(position);
            PhotoView photoView = new PhotoView(CarImageBigNewActivity.this.getApplicationContext());
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    CarImageBigNewActivity.this.finish();
                }
            });
            photoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // An empty path leaves the PhotoView blank, but it is still added so the number of
            // pages keeps matching getCount.
            if (!TextUtils.isEmpty(urlPath)) {
                ImageLoaderUtil.loadImage(CarImageBigNewActivity.this.getApplicationContext(), urlPath, photoView);
            }

            container.addView(photoView);
            return photoView;
        }


        @Override
        public int getCount() {
            return mData.size();
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager discard and re-instantiate all pages on
            // notifyDataSetChanged, so new data always shows instead of stale views.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The key object returned by instantiateItem is the page view itself, so identity
            // comparison is enough.
            return arg0 == arg1;
        }
    }
}
