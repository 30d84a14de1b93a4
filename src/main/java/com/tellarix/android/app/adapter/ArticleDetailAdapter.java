/*
 * Shows a feed of article items in two card layouts, a big image card and a left title with right
 * image card, chosen per item from its view type string. Items come in through two setData
 * variants and two clear methods that differ in whether they notify the RecyclerView. Binding
 * fills title, time, source, read count and a video marker, and skips reloading an image when the
 * view's tag already holds the same URL. Taps on either card log an analytics event and go through
 * toArticleDetail, which drops a tap that comes less than FAST_CLICK_DELAY_TIME after the last
 * accepted one before calling the registered listener.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.DateUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.UMengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:文章列表
 */
public class ArticleDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //视图类型
    private static final int TYPE_BIG_IMG = 1000; //大图
    private static final int TYPE_LEFT_TITLE = 2000; //左标题，右图
    /**
     * Receives the tapped ArticleItem; while it is null, taps are only logged and go nowhere.
     */
    private DDBOnItemClickListener<ArticleItem> mOnItemClickListener;

    private Context mContext;
    private List<ArticleItem> mData = new ArrayList<>();

    public ArticleDetailAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends, or replaces when isRefresh is true; null leaves the data unchanged. Unlike the
     * single-argument overload, no notify call is made.
     */
    public void setData(List<ArticleItem> dataList, boolean isRefresh) {
        if (dataList != null) {

            if (isRefresh) {
                mData.clear();
                mData.addAll(dataList);
            } else {
                mData.addAll(dataList);
            }
        }
    }

    /**
     * Returns the live list, so changes made through it bypass any notification.
     */
    public List<ArticleItem> getData(){
        return mData;
    }
    /**
     * Replaces the whole list and notifies; a null list keeps the current items and skips the
     * notify.
     */
    public void setData(List<ArticleItem> listArticleEntity) {
        if (listArticleEntity != null) {
            mData.clear();
            mData.addAll(listArticleEntity);
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies only when there was something to clear, so clearing an empty list causes no redraw.
     */
    public void clearDataAndNotify(){
        if(mData != null){
            if(mData.size() != 0){
                mData.clear();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Empties the list without notifying; the caller must notify before the next layout, or the
     * RecyclerView still counts the old rows.
     */
    public void clearData(){
        if(mData != null){
            if(mData.size() != 0){
                mData.clear();
            }
        }
    }

    /**
     * Pages already loaded, rounding a partial last page up and never below 1. With perPage 10: 0
     * or 10 items give 1, 25 give 3, 30 give 3. A perPage of 0 with any items throws
     * ArithmeticException from the modulo.
     */
    public int getCurrentPage(int perPage){
        int count = mData.size();
        if (count <= perPage){
            return 1;
        }
        int mod = count%perPage;
        int currentPage = count/perPage;
        if(mod == 0){
            return currentPage;
        }else{
            return currentPage+1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only these two strings are expected. Any other value, null included, is shown with
        // the left-title layout.
        String viewType = mData.get(position).getViewType();

        if (TextUtils.equals(viewType, "left_title_right_img")) {
            return TYPE_LEFT_TITLE;
        } else if (TextUtils.equals(viewType, "top_title_big_img")) {
            return TYPE_BIG_IMG;
        }

        return TYPE_LEFT_TITLE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only these two values, so the null return below is not reached
        // through this adapter.
        if (viewType == TYPE_LEFT_TITLE) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_article_detail_left_title, parent, false);
            return new LeftTitleViewHolder(rootView);
        } else if (viewType == TYPE_BIG_IMG) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_article_detail_big, parent, false);
            return new ArticleBigViewHolder(rootView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ArticleItem entity = mData.get(position);
        // A null or empty image list hides the image view in either card.
        List<String> imgs = entity.getImgs();
        // Cards are told apart by holder class rather than view type; a holder of neither class is
        // left unbound.
        if (holder instanceof ArticleBigViewHolder) {
            ArticleBigViewHolder articleViewHolder = (ArticleBigViewHolder) holder;
            if (imgs != null && imgs.size() != 0) {
                articleViewHolder.ivImage.setVisibility(View.VISIBLE);
                // The URL last loaded into this view is kept as a tag under the image's view id;
                // when it matches, the load is skipped, so rebinding the same row does not reload
                // the image.
                String tag = (String) articleViewHolder.ivImage.getTag(R.id.item_article_big_img);
                if (!imgs.get(0).equals(tag)) {
                    ImageLoaderUtil.loadRoundImage(mContext, imgs.get(0), articleViewHolder.ivImage, 2);
                    articleViewHolder.ivImage.setTag(R.id.item_article_big_img, imgs.get(0));
                }
            } else {
                articleViewHolder.ivImage.setVisibility(View.GONE);
            }
            articleViewHolder.tvTitle.setText(entity.getTitle());

            // An empty formatted result falls back to the raw publish date string.
            String showTime = DateUtils.parseDateToShowTime(entity.getPublishedDate());
            if (TextUtils.isEmpty(showTime)) {
                articleViewHolder.tvTime.setText(entity.getPublishedDate());
            } else {
                articleViewHolder.tvTime.setText(showTime);
            }

            articleViewHolder.tvSourceName.setText(entity.getSourceName());

            // Only the exact string "0" hides the count; null or empty values still show the view.
            if(TextUtils.equals("0", entity.getReadCount())){
                articleViewHolder.tvReadCount.setVisibility(View.GONE);
            }else{
                articleViewHolder.tvReadCount.setVisibility(View.VISIBLE);
            }

            articleViewHolder.tvReadCount.setText(entity.getReadCount() + "浏览");
            // The value "4" shows the video marker; any other value, null included, hides it.
            if (TextUtils.equals(entity.getIsArticleOrVideo(), "4")) {
                articleViewHolder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                articleViewHolder.ivVideo.setVisibility(View.GONE);
            }

            // Set again on every bind, so the captured entity is always the item this holder
            // currently shows.
            articleViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMengUtils.onEvent(mContext, UMengConfig.UMENG_INFORMATION, "大图卡片");
                    toArticleDetail(entity);
                }
            });

        } else if (holder instanceof LeftTitleViewHolder) {
            LeftTitleViewHolder articleViewHolder = (LeftTitleViewHolder) holder;
            // Same tag-based image reuse as the big card, keyed by this card's image view id.
            if (imgs != null && imgs.size() != 0) {
                articleViewHolder.ivImage.setVisibility(View.VISIBLE);
                String tag = (String) articleViewHolder.ivImage.getTag(R.id.item_article_right_img);
                if (!imgs.get(0).equals(tag)) {
                    ImageLoaderUtil.loadRoundImage(mContext, imgs.get(0), articleViewHolder.ivImage, 2);
                    articleViewHolder.ivImage.setTag(R.id.item_article_right_img, imgs.get(0));
                }
            } else {
                articleViewHolder.ivImage.setVisibility(View.GONE);
            }
            articleViewHolder.tvTitle.setText(entity.getTitle());

            String showTime = DateUtils.parseDateToShowTime(entity.getPublishedDate());
            if (TextUtils.isEmpty(showTime)) {
                articleViewHolder.tvTime.setText(entity.getPublishedDate());
            } else {
                articleViewHolder.tvTime.setText(showTime);
            }

            articleViewHolder.tvSourceName.setText(entity.getSourceName());
            // True whenever the count is null or empty, since an empty string never equals "0";
            // "0" keeps this view visible and is handled by the second read count view below.
            if(TextUtils.isEmpty(entity.getReadCount()) && !TextUtils.equals(entity.getReadCount(), "0")){
                articleViewHolder.tvReadCount.setVisibility(View.GONE);
            }else{
                articleViewHolder.tvReadCount.setVisibility(View.VISIBLE);
            }
            articleViewHolder.tvReadCount.setText(entity.getReadCount() + "浏览");
            if (TextUtils.equals(entity.getIsArticleOrVideo(), "4")) {
                articleViewHolder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                articleViewHolder.ivVideo.setVisibility(View.GONE);
            }
            // The second read count view hides on exactly "0" and otherwise shows the count.
            if (TextUtils.equals("0", entity.getReadCount()) ) {
                articleViewHolder.item_db_article_right_read_count.setVisibility(View.GONE);
            } else {
                articleViewHolder.item_db_article_right_read_count.setVisibility(View.VISIBLE);
                articleViewHolder.item_db_article_right_read_count.setText(entity.getReadCount() + "浏览");
            }
            // The author goes into the second source view only when it is non-empty; otherwise
            // that view is hidden.
            if ((!TextUtils.isEmpty(entity.getAuthor())) && !TextUtils.equals("", entity.getAuthor())) {
                articleViewHolder.item_db_article_right_source_name.setVisibility(View.VISIBLE);
                articleViewHolder.item_db_article_right_source_name.setText(entity.getAuthor());
            } else {
                articleViewHolder.item_db_article_right_source_name.setVisibility(View.GONE);
            }
            // A positive bid shows the logo and the first layout and hides the second; zero or
            // negative does the reverse.
            if (entity.getBid() > 0) {
                articleViewHolder.logo_db.setVisibility(View.VISIBLE);
                articleViewHolder.item_article_one.setVisibility(View.VISIBLE);
                articleViewHolder.item_article_two.setVisibility(View.GONE);

            } else {
                articleViewHolder.logo_db.setVisibility(View.GONE);
                articleViewHolder.item_article_one.setVisibility(View.GONE);
                articleViewHolder.item_article_two.setVisibility(View.VISIBLE);
            }

            articleViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMengUtils.onEvent(mContext, UMengConfig.UMENG_INFORMATION, "左标题右图卡片");
                    toArticleDetail(entity);
                }
            });
        }
    }

    //上次点击时间
    public long lastClickTime = 0;
    //设置适合的延迟时间，这里设置500毫秒
    public static final int FAST_CLICK_DELAY_TIME = 500;

    /**
     * One timestamp serves the whole adapter, so an accepted tap on any row blocks taps on every
     * row for 500 ms. Only accepted taps update it: with taps at 1000 and 1300 ms the second is
     * dropped (300 < 500) and lastClickTime stays 1000, so a tap at 1600 ms passes.
     */
    private void toArticleDetail(ArticleItem entity) {
        //1、防止重复快速点击，如果距离上次点击间隔时间小于预设的时间间隔，则不做响应
        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        //2、更新点击时间，用于下次点击
        lastClickTime = System.currentTimeMillis();
        // The timestamp is updated before this check, so even with no listener a tap starts a new
        // blocking window.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.OnItemClick(entity);
        }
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
        // Not null-checked; mData is set at construction and never reassigned in this class.
        return mData.size();
    }

    public class ArticleBigViewHolder extends BaseViewHolder {
        ImageView ivVideo;
        ImageView ivImage;
        TextView tvTitle;
        ImageView ivVideoLog;
        TextView tvSourceName;
        TextView tvTime;
        TextView tvReadCount;

        public ArticleBigViewHolder(View itemView) {
            super(itemView);
            ivVideo = (ImageView) itemView.findViewById(R.id.item_article_big_video);
            ivImage = (ImageView) itemView.findViewById(R.id.item_article_big_img);
            tvTitle = (TextView) itemView.findViewById(R.id.item_article_big_top_text);
            ivVideoLog = (ImageView) itemView.findViewById(R.id.item_video_log);
            // Bold is applied through the paint, so it holds for any title text set later.
            tvTitle.getPaint().setFakeBoldText(true);
            tvSourceName = (TextView) itemView.findViewById(R.id.item_article_big_source_name);
            tvTime = (TextView) itemView.findViewById(R.id.item_article_big_time);
            tvReadCount = (TextView) itemView.findViewById(R.id.item_article_big_read_count);
        }
    }

    /**
     * Besides the common card views, holds two alternative row layouts toggled by the item's bid
     * and a second pair of source and read count views.
     */
    public class LeftTitleViewHolder extends BaseViewHolder {
        ImageView ivVideo;
        ImageView ivImage;
        TextView tvTitle;
        TextView tvSourceName;
        TextView tvTime;
        TextView tvReadCount;
        ImageView logo_db;
        RelativeLayout item_article_one;
        RelativeLayout item_article_two;
        TextView item_db_article_right_source_name;
        TextView item_db_article_right_read_count;

        public LeftTitleViewHolder(View itemView) {
            super(itemView);
            ivVideo = (ImageView) itemView.findViewById(R.id.item_article_right_video);
            ivImage = (ImageView) itemView.findViewById(R.id.item_article_right_img);
            logo_db = (ImageView) itemView.findViewById(R.id.logo_db);
            item_article_one = (RelativeLayout) itemView.findViewById(R.id.item_article_one);
            item_article_two = (RelativeLayout) itemView.findViewById(R.id.item_article_two);
            item_db_article_right_source_name = (TextView) itemView.findViewById(R.id.item_db_article_right_source_name);
            item_db_article_right_read_count = (TextView) itemView.findViewById(R.id.item_db_article_right_read_count);
            tvTitle = (TextView) itemView.findViewById(R.id.item_article_right_title);
            tvSourceName = (TextView) itemView.findViewById(R.id.item_article_right_source_name);
            tvTime = (TextView) itemView.findViewById(R.id.item_article_right_time);
            tvReadCount = (TextView) itemView.findViewById(R.id.item_article_right_read_count);
        }
    }

    /**
     * Passing null stops navigation on tap while the analytics events still fire.
     */
    public void setmOnItemClickListener(DDBOnItemClickListener<ArticleItem> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
