/*
 * Shows a list of image URLs as a swipeable, zoomable pager above a horizontal strip of
 * thumbnails, with a grey "n/total" counter. setData copies the same list into both adapters, and
 * the two are kept in step. Selecting a pager page scrolls to and highlights the matching
 * thumbnail, and tapping a thumbnail moves the pager. removeCurrentImage deletes the current page
 * from both lists and refreshes the counter. Tapping a full-size photo opens
 * CarImageBigNewActivity with the whole list, the tapped index and the name given to setData.
 */
package com.tellarix.android.app.ui.widget.customGroupView;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.bean.PictureDetailsBean;
import com.tellarix.android.app.ui.activity.CarImageBigNewActivity;
import com.tellarix.android.app.ui.widget.autosrcollview.MutipleTouchViewPager;
import com.tellarix.android.app.ui.widget.customImageView.RoundRectVideoImageView;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.AnimationUtil;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class NewImageBrowseView extends RelativeLayout {

    /**
     * Receives the adapter position of a tapped thumbnail; initRecyclerView registers the one that
     * moves the pager.
     */
    public interface OnRecyclerClickListener{
         void onClick(int position);
    }

    private Context mContext;
    private TextView mTvCount;
    private RecyclerView mRecyclerView;
    private MutipleTouchViewPager mViewPager;
    private LinearLayoutManager mLayoutManager;
    private ImageAdapter mImageAdapter;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Passed to the full-screen activity as the "name" extra; stays null until setData accepts a
     * non-empty list.
     */
    private String nameV;

    /**
     * Total shown after the slash in the counter; setData and removeCurrentImage update it before
     * calling setPage, which reads it.
     */
    private int mCount = 0;

    private  List<PictureDetailsBean.VideoBean> listVo = new ArrayList<>();

    public NewImageBrowseView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public NewImageBrowseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public NewImageBrowseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Every constructor runs this, so both adapters exist before any setData call. onPageSelected
     * uses mLayoutManager and mImageAdapter, which initRecyclerView creates right after
     * initViewPager, before any page change can be reported.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.new_view_image_browse, this, true);

        mTvCount = (TextView) this.findViewById(R.id.view_image_browse_count);
        mViewPager = (MutipleTouchViewPager) this.findViewById(R.id.view_image_browse_view_pager);
        mRecyclerView = (RecyclerView) this.findViewById(R.id.view_image_browse_recycler);
        initViewPager();
        initRecyclerView();
    }

    private void initViewPager() {
        mViewPagerAdapter = new ViewPagerAdapter(mContext);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {//当前选中
                // Keeps the counter, the pager and the thumbnail strip in step: the selected
                // thumbnail is scrolled to the left edge (offset 0) and highlighted.
                setPage(position);
                mViewPager.setCurrentItem(position);
                mLayoutManager.scrollToPositionWithOffset(position, 0);
                mImageAdapter.setChecked(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * GONE also frees the strip's space in the layout, unlike INVISIBLE.
     */
    public void isShowList(boolean isShowList){
        if (isShowList){
            mRecyclerView.setVisibility(VISIBLE);
        }else {
            mRecyclerView.setVisibility(GONE);
        }
    }

    public void isShowCount(boolean isShowCount){
        if (isShowCount){
            mTvCount.setVisibility(VISIBLE);
        }else {
            mTvCount.setVisibility(GONE);
        }
    }

    public void setData(List<String> data, String name) {
        setData(data, 0,name);
    }

    /**
     * A null or empty list is ignored, leaving the current images in place. mCount is set before
     * setPage, so position 2 of five URLs reads 3/5. position is expected to be a valid index into
     * data.
     */
    public void setData(List<String> data, int position,String name) {
        if (data != null && data.size() != 0) {
            mCount = data.size();
            setPage(position);
            nameV = name;
            // Both adapters copy the list into their own, so later changes to the caller's list do
            // not reach them.
            mViewPagerAdapter.setData(data);
            mImageAdapter.setData(data);
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * Removes the image on screen from both adapters at the same index so pager and strip stay
     * aligned. There must be at least one image, since removing from an empty list throws. The
     * counter reads the pager's current item again instead of reusing index, because the pager may
     * move its current item when the list shrinks.
     */
    public void removeCurrentImage() {
        int index = mViewPager.getCurrentItem();
        mViewPagerAdapter.removeData(index);
        mImageAdapter.removeData(index);
        mCount = mViewPagerAdapter.getCount();
        setPage(mViewPager.getCurrentItem());
        ToastUtil.show("图片已删除");
    }

    /**
     * Built as HTML so both parts draw in grey; position is zero-based, so position 1 with mCount
     * 4 shows 2/4.
     */
    private void setPage(int position) {
        StringBuilder info = new StringBuilder();
        info
                .append("<font color='#BBBBBB'>")
                .append(position + 1)
                .append("</font>")
                .append("<font color='#BBBBBB'>")
                .append("/" + mCount)
                .append("</font>");
        mTvCount.setText(Html.fromHtml(info.toString()));
    }

    /**
     * Thumbnails run in one horizontal row. A tap updates the counter and moves the pager; when
     * the page changes, onPageSelected then highlights the tapped thumbnail.
     */
    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mImageAdapter = new ImageAdapter(mContext);
        mRecyclerView.setAdapter(mImageAdapter);
        mImageAdapter.setOnRecyclerClickListener(new OnRecyclerClickListener() {
            @Override
            public void onClick(int position) {
                setPage(position);
                mViewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * Supplies one zoomable PhotoView per URL, created when the pager asks for a page and removed
     * when it discards one.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        List<String> mData = new ArrayList<>();

        /**
         * Assigns the enclosing view's mContext, which the pages and their tap handler below use.
         */
        public ViewPagerAdapter(Context context) {
            mContext = context;
        }

        /**
         * A null list is ignored; otherwise the contents are replaced and every page rebuilt.
         */
        public void setData(List<String> data) {
            if (data != null) {
                mData.clear();
                mData.addAll(data);
                notifyDataSetChanged();
            }
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside the list.
         */
        public void removeData(int index) {
            mData.remove(index);
            notifyDataSetChanged();
        }

        public String getCurrentData(int index){
            return mData.get(index);
        }
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
             String Url = mData.get(position);
            PhotoView view = new PhotoView(mContext);

            view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // The cast holds because mData is the ArrayList created with this adapter.
                    // position was captured when this page was built; pages are rebuilt after
                    // every change, so it still matches the list.
                    Intent intent = new Intent(mContext, CarImageBigNewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) mData);
                    intent.putExtra("index", position);
                    intent.putExtra("name", nameV);
                    mContext.startActivity(intent);
                }
            });
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // An empty or null URL still yields a blank page, so page indices keep matching the
            // list.
            if (!TextUtils.isEmpty(Url)) {
                ImageLoaderUtil.loadImage(mContext, Url, view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mData.size();
        }
    }

    /**
     * Feeds the thumbnail strip and tracks which thumbnail is highlighted.
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        private List<String> mData = new ArrayList<>();

        public ImageAdapter(Context context) {
            mContext = context;
        }

        public void setData(List<String> data) {
            if (data != null) {
                mData.clear();
                mData.addAll(data);
                notifyDataSetChanged();
            }
        }

        /**
         * Removes that row and rebinds the rows after it, whose positions and highlight moved up.
         */
        public void removeData(int index) {
            mData.remove(index);
            notifyItemRemoved(index);
            notifyItemRangeChanged(index, mData.size() - index);
        }

        class ImageViewHolder extends BaseViewHolder {
            RoundRectVideoImageView ivImg;
            LinearLayout liner_item_image_browse;

            public ImageViewHolder(View itemView) {
                super(itemView);
                ivImg = (RoundRectVideoImageView) itemView.findViewById(R.id.item_image_browse);
                liner_item_image_browse = (LinearLayout) itemView.findViewById(R.id.liner_item_image_browse);
            }
        }
        private  int mCheccPosition = 0;
        /**
         * Rebinds every row so that both the previously and the newly highlighted thumbnails
         * redraw.
         */
        public void setChecked(int position) {
            mCheccPosition = position;
            notifyDataSetChanged();
        }

        private OnRecyclerClickListener mOnRecyclerClickListener;

        public void setOnRecyclerClickListener(OnRecyclerClickListener onRecyclerClickListener) {
            mOnRecyclerClickListener = onRecyclerClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_recycler, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            String url = mData.get(position);
            ImageLoaderUtil.loadImage(mContext,url,imageViewHolder.ivImg);
            imageViewHolder.liner_item_image_browse.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's current adapter position rather than the bound one, so it
                    // stays right if rows have moved since this bind. A listener must have been
                    // set first; initRecyclerView does this.
                    mCheccPosition = imageViewHolder.getAdapterPosition();
                    mOnRecyclerClickListener.onClick(mCheccPosition);
                }
            });
            // The highlighted thumbnail gets the white frame and scales up to 1.2x. Every other
            // one gets the dark frame and goes back to 1.0x, so a recycled row never keeps an old
            // highlight.
            if (position == mCheccPosition) {

                imageViewHolder.liner_item_image_browse.setBackgroundResource(R.drawable.shape_round_white_img);//白色
                AnimationUtil.startScaleToBigAnimation(imageViewHolder.liner_item_image_browse, 1.2f, null);
            } else {
                imageViewHolder.liner_item_image_browse.setBackgroundResource(R.drawable.shape_round_back_img);    //黑色
                AnimationUtil.startScaleToSmallAnimation(imageViewHolder.liner_item_image_browse, 1.0f, null);
            }
        }

        @Override
        public int getItemCount() {
            return mData != null ? mData.size() : 0;
        }
    }
}
