/*
 * Shows a list of ArticleItem entries in two card layouts: a big-image card for entries whose view
 * type is "top_title_big_img" and a left-title card for all others. getItemViewType picks the
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder branches on the
 * holder class to fill title, time, source, read count, image and badges. A tap on either card
 * logs an analytics event and goes through toArticleDetail. That method shares one lastClickTime
 * across all rows, drops taps that come less than 500 ms after the last accepted one, and then
 * starts the video detail activity. Of the data setters, only setData(List) and clearDataAndNotify
 * notify the adapter.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.DateUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.UMengUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used for inflating, image loading, analytics events and starting the detail activity.
     */
    private Context mContext;
    private List<ArticleItem> mData = new ArrayList<>();
    /**
     * Returned by getItemViewType. Only the difference between the two matters, since
     * onCreateViewHolder compares against TYPE_BIG_IMG alone.
     */
    private static final int TYPE_BIG_IMG = 1000;
    private static final int TYPE_LEFT_TITLE = 2000;

    /**
     * Minimum gap in milliseconds between two accepted taps.
     */
    public static final int FAST_CLICK_DELAY_TIME = 500;  // 快速点击间隔
    /**
     * Epoch milliseconds of the last accepted tap; the starting 0 lets the first tap through.
     */
    public long lastClickTime = 0;

    public VideoDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Null input leaves the list as it is. Neither branch notifies the adapter, so the caller
     * must.
     */
    public void setData(List<ArticleItem> data, boolean isRefersh) {
        if (data != null) {
            if (isRefersh) {
                mData.clear();
                mData.addAll(data);
            } else {
                mData.addAll(data);
            }
        }
    }

    public List<ArticleItem> getData() {
        return mData;
    }

    /**
     * Replaces the whole list and notifies; null changes nothing and sends no notification.
     */
    public void setData(List<ArticleItem> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns early on an empty list, so no notification is sent when nothing changes.
     */
    public void clearDataAndNotify() {
        if (mData == null || mData.size() == 0) return;
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Like clearDataAndNotify but without the notification, so the caller must refresh the list.
     */
    public void clearData() {
        if (mData == null || mData.size() == 0) return;
        mData.clear();
    }


    /**
     * Gives the number of pages the loaded entries fill, rounding up. For example, 25 entries at
     * 10 per page gives 25 % 10 = 5 and 25 / 10 = 2, plus one for the remainder, so 3. Up to one
     * full page, including an empty list, gives 1. mPageNum must be positive once the list is
     * longer than it, because 0 would divide by zero.
     */
    public int getCurrentPage(int mPageNum) {

        int size = mData.size();
        if (size <= mPageNum) {
            return 1;
        } else {
            int i = size % mPageNum;
            int splitCount = size / mPageNum;
            if (i != 0) {
                splitCount ++;
            }
            return splitCount;
        }
    }

    @Override
    public int getItemViewType(int position) {

        ArticleItem repository_items = mData.get(position);
        // Only this exact string selects the big card; null or any other view type gets the
        // left-title card.
        if (TextUtils.equals(repository_items.getViewType(), "top_title_big_img")) { //大图模式
            return TYPE_BIG_IMG;
        } else {
            return TYPE_LEFT_TITLE;
        }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Any view type other than TYPE_BIG_IMG gets the left-title layout.
        if (viewType == TYPE_BIG_IMG) {
            return new ArticleBigViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_article_detail_big, parent, false));
        } else {
            return new LeftTitleViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_video_detail_left_title, parent, false));

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ArticleItem entity = mData.get(position);
        // The holder class matches the type getItemViewType chose for this position.
        if (holder instanceof ArticleBigViewHolder) {
            ArticleBigViewHolder imgViewHolder = (ArticleBigViewHolder) holder;
            // A null or empty link hides the image.
            if (entity.getImg_link() == null || TextUtils.equals("" , entity.getImg_link())) {
                imgViewHolder.ivImage.setVisibility(View.GONE);
            } else {
                imgViewHolder.ivImage.setVisibility(View.VISIBLE);
                // The view's tag under the image id holds the last link loaded into it, so
                // rebinding a holder to the same link does not start a new load.
                String oldArticleImg = (String) imgViewHolder.ivImage.getTag(R.id.item_article_big_img);
                if (!entity.getImg_link().equals(oldArticleImg)) {
                    ImageLoaderUtil.loadRoundImage(mContext ,  entity.getImg_link(), imgViewHolder.ivImage, 2);
                    imgViewHolder.ivImage.setTag(R.id.item_article_big_img, entity.getImg_link());
                }
            }
            imgViewHolder.tvTitle.setText(entity.getTitle());
            // An empty result from DateUtils.parseDateToTime falls back to the raw published date
            // text.
            String time = DateUtils.parseDateToTime(entity.getPublishedDate());
            if (TextUtils.isEmpty(time)) {
                imgViewHolder.tvTime.setText(entity.getPublishedDate());
            } else {
                imgViewHolder.tvTime.setText(time);
            }
            imgViewHolder.tvSourceName.setText(entity.getSourceName());
            imgViewHolder.tvReadCount.setText(entity.getReadCount() + "浏览");
            // The video icon shows only when the article-or-video value is "4".
            if (TextUtils.equals(entity.getIsArticleOrVideo() , "4")) {
                imgViewHolder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                imgViewHolder.ivVideo.setVisibility(View.GONE);
            }
            // A bid above 0 shows the ivVideoLog badge.
            if (entity.getBid() > 0) {
                imgViewHolder.ivVideoLog.setVisibility(View.VISIBLE);
            } else {
                imgViewHolder.ivVideoLog.setVisibility(View.GONE);
            }

            // The listener is set on every bind so it captures the entry at this position.
            imgViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UMengUtils.onEvent(mContext , UMengConfig.UMENG_INFORMATION , "大图卡片");
                    toArticleDetail(entity);
                }
            });
        } else if (holder instanceof LeftTitleViewHolder) {
            LeftTitleViewHolder leftTitleViewHolder = (LeftTitleViewHolder) holder;
            if (entity.getImg_link() == null || TextUtils.equals("" , entity.getImg_link())) {
                leftTitleViewHolder.ivImage.setVisibility(View.GONE);
            } else {
                leftTitleViewHolder.ivImage.setVisibility(View.VISIBLE);
                // Same link cache as the big card, kept under the left-title image id.
                String oldArticleImg = (String) leftTitleViewHolder.ivImage.getTag(R.id.item_article_right_img);
                if (!entity.getImg_link().equals(oldArticleImg)) {
                    ImageLoaderUtil.loadRoundImage(mContext ,  entity.getImg_link(), leftTitleViewHolder.ivImage, 2);
                    leftTitleViewHolder.ivImage.setTag(R.id.item_article_right_img, entity.getImg_link());
                }
            }
            leftTitleViewHolder.tvTitle.setText(entity.getTitle());
            String time = DateUtils.parseDateToTime(entity.getPublishedDate());
            if (TextUtils.isEmpty(time)) {
                leftTitleViewHolder.tvTime.setText(entity.getPublishedDate());
            } else {
                leftTitleViewHolder.tvTime.setText(time);
            }
            leftTitleViewHolder.tvSourceName.setText(entity.getSourceName());

            // Hidden only when the read count is null or empty; the text below is set either way.
            if (TextUtils.isEmpty(entity.getReadCount()) && !TextUtils.equals(entity.getReadCount() , "0")) {
                leftTitleViewHolder.tvReadCount.setVisibility(View.GONE);
            } else {
                leftTitleViewHolder.tvReadCount.setVisibility(View.VISIBLE);
            }

            leftTitleViewHolder.tvReadCount.setText(entity.getReadCount() + "浏览");
            if (TextUtils.equals(entity.getIsArticleOrVideo() , "4")) {
                leftTitleViewHolder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                leftTitleViewHolder.ivVideo.setVisibility(View.GONE);
            }

            // A read count of exactly "0" hides the second read-count view; any other value shows
            // it with the same suffix.
            if (TextUtils.equals("0", entity.getReadCount())){
                leftTitleViewHolder.item_db_article_right_read_count.setVisibility(View.GONE);
            }else {
                leftTitleViewHolder.item_db_article_right_read_count.setVisibility(View.VISIBLE);
                leftTitleViewHolder.item_db_article_right_read_count.setText(entity.getReadCount() + "浏览");
            }

            // The author label is hidden for a null or empty author.
            if (TextUtils.isEmpty(entity.getAuthor()) || TextUtils.equals("" , entity.getAuthor())) {
                (leftTitleViewHolder.item_db_article_right_source_name).setVisibility(View.GONE);
            }else {
                (leftTitleViewHolder.item_db_article_right_source_name).setVisibility(View.VISIBLE);
                (leftTitleViewHolder.item_db_article_right_source_name).setText(entity.getAuthor());
            }
            // A bid above 0 shows the logo and item_article_one and hides item_article_two;
            // otherwise the reverse, so exactly one of the two layouts is visible.
            if (entity.getBid() > 0) {
                leftTitleViewHolder.logo_db.setVisibility(View.VISIBLE);
                leftTitleViewHolder.item_article_one.setVisibility(View.VISIBLE);
                leftTitleViewHolder.item_article_two.setVisibility(View.GONE);
            } else {
                leftTitleViewHolder.logo_db.setVisibility(View.GONE);
                leftTitleViewHolder.item_article_one.setVisibility(View.GONE);
                leftTitleViewHolder.item_article_two.setVisibility(View.VISIBLE);
            }


            leftTitleViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UMengUtils.onEvent(mContext , UMengConfig.UMENG_INFORMATION , "左标题右图卡片");
                    toArticleDetail(entity);
                }
            });

        }
    }

    private void toArticleDetail(ArticleItem entity) {
        // Taps less than FAST_CLICK_DELAY_TIME after the last accepted one are dropped. With the
        // last accepted tap at 10000 ms, a tap at 10300 ms is ignored and one at 10600 ms goes
        // through. Dropped taps do not move lastClickTime.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent(mContext , VideoPlayerNewDetailActivity.class);
        // Passes the fixed long 5 under the platform id key, along with the entry's video and
        // article ids.
        intent.putExtra("INTENT_PLAT_ID_KEY" , 5L);
        intent.putExtra("ALIYUN_AID" ,entity.getAlitv_id());
        intent.putExtra("INTENT_ARTICLE_ID_KEY" , entity.getArticleId());
        mContext.startActivity(intent);
    }

    /**
     * The lists set stable ids, so each row needs an id of its own; otherwise a scrolled-in row
     * takes another row's holder without being bound.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts every entry; both card types come from this one list.
        return mData.size();
    }

    /**
     * Views of the big-image card. The title paint is set to fake bold once here, so every title
     * bound into this holder is drawn bold.
     */
    public class ArticleBigViewHolder extends BaseViewHolder {

        ImageView ivImage;
        ImageView ivVideo;
        TextView tvTitle;
        TextView tvSourceName; //订阅号
        TextView tvTime;//发布日期
        TextView tvReadCount;
        ImageView ivVideoLog;
        public ArticleBigViewHolder(View itemView) {
            super(itemView);
            ivVideo = (ImageView) itemView.findViewById(R.id.item_article_big_video);
            ivImage = (ImageView) itemView.findViewById(R.id.item_article_big_img);
            tvTitle = (TextView) itemView.findViewById(R.id.item_article_big_top_text);
            ivVideoLog = (ImageView) itemView.findViewById(R.id.item_video_log);
            TextPaint paint = tvTitle.getPaint();
            paint.setFakeBoldText(true);
            tvSourceName = (TextView) itemView.findViewById(R.id.item_article_big_source_name);
            tvTime = (TextView) itemView.findViewById(R.id.item_article_big_time);
            tvReadCount = (TextView) itemView.findViewById(R.id.item_article_big_read_count);

        }
    }

    /**
     * Views of the left-title card, including the logo, the two alternative layouts switched by
     * bid, and the second source and read-count labels.
     */
    public class LeftTitleViewHolder extends BaseViewHolder {

        ImageView ivImage;
        ImageView ivVideo;
        TextView tvTitle;
        TextView tvSourceName;
        TextView tvTime;
        TextView tvReadCount;
        ImageView logo_db;
        TextView item_db_article_right_read_count;
        RelativeLayout item_article_one;
        RelativeLayout item_article_two;
        TextView item_db_article_right_source_name;

        public LeftTitleViewHolder(View itemView) {
            super(itemView);
            ivVideo = (ImageView) itemView.findViewById(R.id.item_article_right_video);
            ivImage = (ImageView) itemView.findViewById(R.id.item_article_right_img);
            tvTitle = (TextView) itemView.findViewById(R.id.item_article_right_title);
            logo_db = (ImageView) itemView.findViewById(R.id.logo_db);
            item_article_one = (RelativeLayout) itemView.findViewById(R.id.item_article_one);
            item_article_two = (RelativeLayout) itemView.findViewById(R.id.item_article_two);
            item_db_article_right_source_name = (TextView) itemView.findViewById(R.id.item_db_article_right_source_name);
            item_db_article_right_read_count = (TextView) itemView.findViewById(R.id.item_db_article_right_read_count);
            tvSourceName =  (TextView) itemView.findViewById(R.id.item_article_right_source_name);
            tvTime = (TextView) itemView.findViewById(R.id.item_article_right_time);
            tvReadCount = (TextView) itemView.findViewById(R.id.item_article_right_read_count);
        }
    }




}
