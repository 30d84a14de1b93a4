/*
 * Shows a list of ImageDetail items as full-screen zoomable pages in a ViewPager, with a
 * horizontal strip of thumbnails and a "current/total" counter. setData copies the list into both
 * adapters and jumps to a start index. After that, swiping a page updates the counter, scrolls the
 * strip and moves its highlight. Tapping a thumbnail updates the counter and moves the pager,
 * which runs the same page-change path when the page actually changes. The two adapters keep
 * separate lists that must stay index-aligned, which is why removeCurrentImage deletes the same
 * position from both.
 */
package com.tellarix.android.app.ui.widget.customGroupView;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.ui.widget.autosrcollview.MutipleTouchViewPager;
import com.tellarix.android.app.ui.widget.customImageView.RoundRectImageView;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.AnimationUtil;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片浏览
 */
public class ImageBrowseView extends RelativeLayout {
    private TextView mTvCount;//第一页/共几页
    private MutipleTouchViewPager mViewPager;
    private RecyclerView mRecyclerView;
    private ImageAdapter mImageAdapter;
    private ViewPagerAdapter mViewPagerAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Total shown by the counter. It is set in setData from the list size, and after a removal
     * from the pager adapter's count, so it must be updated before setPage runs.
     */
    private int mCount = 0;

    private Context mContext;

    public ImageBrowseView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ImageBrowseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ImageBrowseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Inflates view_image_browse with attachToRoot true, so its views become children here before
     * they are looked up. Both adapters are created here, so setData can be called as soon as the
     * view is constructed.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_image_browse, this, true);
        mTvCount = findViewById(R.id.view_image_browse_count);
        mViewPager = findViewById(R.id.view_image_browse_view_pager);
        mRecyclerView = findViewById(R.id.view_image_browse_recycler);
        initViewPager();
        initRecyclerView();

    }

    private void initViewPager() {
        mViewPagerAdapter = new ViewPagerAdapter(mContext);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe or setCurrentItem lands here. The counter shows the new page, the strip
                // scrolls so that thumbnail sits at its left edge (offset 0), and setChecked moves
                // the highlight and rebinds all rows. The setCurrentItem call targets the page
                // that is already selected.
                setPage(position);
                mViewPager.setCurrentItem(position);
                mLayoutManager.scrollToPositionWithOffset(position, 0);
                mImageAdapter.setChecked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * GONE takes the strip out of layout, not just out of sight.
     */
    public void isShowList(boolean isShow) {
        if (isShow) {
            mRecyclerView.setVisibility(VISIBLE);
        } else {
            mRecyclerView.setVisibility(GONE);
        }
    }

    public void isShowCount(boolean isShow) {
        if (isShow) {
            mTvCount.setVisibility(VISIBLE);
        } else {
            mTvCount.setVisibility(GONE);
        }
    }

    /**
     * Same as setData(datas, 0): opens on the first image.
     */
    public void setData(List<ImageDetail> datas) {
        setData(datas, 0);
    }

    /**
     * A null or empty list does nothing and leaves any earlier images in place. The index is used
     * as given, so the caller must pass 0..size-1 for the counter to match the page shown.
     */
    public void setData(List<ImageDetail> datas, int index) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        // The size is stored before setPage so the counter reads, for example, 3/5 for index 2 of
        // five images.
        mCount = datas.size();
        setPage(index);
        mViewPagerAdapter.setData(datas);
        // Each thumbnail becomes the item's url followed by a fixed suffix, written back into the
        // caller's ImageDetail objects. This must run before mImageAdapter.setData because the
        // strip binds from getThumbnail. Full pages read getUrl, so the pager is not affected by
        // this order.
        for (int i = 0, len = datas.size(); i < len; i++) {
            StringBuffer stringBuffer = new StringBuffer();
            ImageDetail imageDetail = datas.get(i);
            imageDetail.setThumbnail(stringBuffer.append(imageDetail.getUrl()).append("@180w_120h.src").toString());
        }

        mImageAdapter.setData(datas);
        // Runs after both adapters hold data, so the pager has pages to move to.
        mViewPager.setCurrentItem(index);

    }

    /**
     * Deletes the shown image from both lists at the same index so they stay aligned. At least one
     * image is needed: on an empty list the remove call throws IndexOutOfBoundsException.
     */
    public void removeCurrentImage(){
        int currentPosition=mViewPager.getCurrentItem();
        mViewPagerAdapter.removeData(currentPosition);
        mImageAdapter.removeData(currentPosition);
        // Recounted from the pager adapter after the removal, so five images become a total of 4.
        // The counter then uses whatever item the pager now reports as current.
        mCount = mViewPagerAdapter.getCount();
        setPage(mViewPager.getCurrentItem());

        ToastUtil.show("图片已删除");
    }
    /**
     * Returns the url of the page shown now. For an item loaded from a local path this may be
     * empty, and on an empty list the lookup throws.
     */
    public String getCurrentImageUrl(){
        return mViewPagerAdapter.getCurrentData(mViewPager.getCurrentItem()).getUrl();
    }

    /**
     * Builds "position+1/mCount" as HTML with both parts in the same grey; position 0 with five
     * images gives 1/5. Html.fromHtml turns the font tags into colour spans.
     */
    private void setPage(int position) {
        String text = "<font color='#BBBBBB'>" + (position + 1) + "</font><font color='#BBBBBB'>/"
                + mCount + "</font>";
        mTvCount.setText(Html.fromHtml(text));
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mImageAdapter = new ImageAdapter(mContext);
        mRecyclerView.setAdapter(mImageAdapter);
        // A thumbnail click updates the counter and moves the pager. The highlight and strip
        // scroll are refreshed only through onPageSelected, which ViewPager calls when the page
        // changes.
        mImageAdapter.setOnRecyclerClickListener(new OnRecyclerClickListener() {
            @Override
            public void onClick(int position) {
                setPage(position);
                mViewPager.setCurrentItem(position);

            }
        });
    }

    /**
     * viewPager 适配器
     */
    private class ViewPagerAdapter extends PagerAdapter {
        /**
         * The pager's own copy of the list. setData replaces its contents, so later changes to the
         * caller's list do not show up here.
         */
        List<ImageDetail> mData = new ArrayList<>();

        public ViewPagerAdapter(Context context) {
            // This inner class has no field named mContext, so this writes the enclosing view's
            // mContext, which instantiateItem then uses.
            mContext = context;

        }

        public void setData(List<ImageDetail> datas) {
            if (datas != null) {
                mData.clear();
                mData.addAll(datas);
                notifyDataSetChanged();
            }
        }

        /**
         * Removes one page. notifyDataSetChanged, together with POSITION_NONE from
         * getItemPosition, makes the pager rebuild its pages for the shorter list.
         */
        public void removeData(int position) {
            mData.remove(position);
            notifyDataSetChanged();
        }

        public ImageDetail getCurrentData(int position) {
           return mData.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageDetail imageDetail = mData.get(position);
            String url = imageDetail.getUrl();
            String path = imageDetail.getPath();
            PhotoView photoView = new PhotoView(mContext);
            // One PhotoView per page. A single tap on the photo finishes the host, so mContext
            // must be an Activity or the cast throws ClassCastException.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    ((Activity)mContext).finish();
                }
            });
            photoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The remote url wins; the local path is used only when url is null or empty.
            if (TextUtils.isEmpty(url)) {
                ImageLoaderUtil.loadImage(mContext, path, photoView);
            } else {
                ImageLoaderUtil.loadImage(mContext, url, photoView);
            }
            // The view itself is the key returned to the pager, which is why isViewFromObject
            // compares by identity and destroyItem casts the key back to View.
            container.addView(photoView);
            return photoView;
        }

        @Override
        public int getCount() {
            return mData != null ? mData.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE marks every existing page as stale, so each data change recreates all
            // pages instead of reusing views at their old indexes.
            return POSITION_NONE;
        }
    }

    /**
     * Receives the adapter position of a tapped thumbnail.
     */
    public interface OnRecyclerClickListener {
        void onClick(int posoition);
    }

    /**
     * Recyclerview的适配器
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * A separate copy from the pager's list. Positions in both lists must match for the
         * highlight and the paging to agree.
         */
        private List<ImageDetail> mData = new ArrayList<>();
        private OnRecyclerClickListener mOnRecyclerClickListener;
        /**
         * Position of the highlighted thumbnail. It starts at 0 and is set by setChecked or by a
         * click.
         */
        private int mCheccPosition = 0;
        private Context mContext;

        public ImageAdapter(Context context) {
            mContext = context;
        }


        public void setData(List<ImageDetail> datas) {
            if (datas != null) {
                mData.clear();
                mData.addAll(datas);
                notifyDataSetChanged();
            }
        }
        public void removeData(int position) {
            mData.remove(position);
            notifyItemRemoved(position);
            // The rows after it moved up, so their positions and highlight are bound again.
            notifyItemRangeChanged(position, mData.size() - position);
        }

        /**
         * Moves the highlight and rebinds every row, so the old row shrinks back and the new one
         * grows.
         */
        public void setChecked(int position) {
            mCheccPosition = position;
            notifyDataSetChanged();
        }

        public void setOnRecyclerClickListener(OnRecyclerClickListener listener) {
            mOnRecyclerClickListener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_recycler, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            String url = mData.get(position).getThumbnail();
            ImageLoaderUtil.loadImage(mContext, url, viewHolder.ivImg);
            viewHolder.liner_item_image_browse.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition is read at click time rather than using the bound
                    // position, so the index stays correct after removals shift rows. The listener
                    // must already be set; initRecyclerView sets it right after creating the
                    // adapter.
                    mCheccPosition = viewHolder.getAdapterPosition();
                    mOnRecyclerClickListener.onClick(mCheccPosition);

                }
            });
            // Each bind re-applies the state: the chosen row gets the white rounded background and
            // scales to 1.2, and every other row gets the other background and scale 1.0. This way
            // a recycled holder does not keep an old highlight.
            if (position == mCheccPosition) {
                viewHolder.liner_item_image_browse.setBackgroundResource(R.drawable.shape_round_white_img);
                AnimationUtil.startScaleToBigAnimation(viewHolder.liner_item_image_browse, 1.2f, null);
            } else {
                viewHolder.liner_item_image_browse.setBackgroundResource(R.drawable.shape_round_back_img);
                AnimationUtil.startScaleToSmallAnimation(viewHolder.liner_item_image_browse, 1.0f, null);
            }
        }


        @Override
        public int getItemCount() {
            return mData != null ? mData.size() : 0;
        }

        class ImageViewHolder extends BaseViewHolder {
            RoundRectImageView ivImg;
            LinearLayout liner_item_image_browse;

            public ImageViewHolder(View view) {
                super(view);
                ivImg = view.findViewById(R.id.item_image_browse);
                liner_item_image_browse =view.findViewById(R.id.liner_item_image_browse);
            }
        }
    }
}
