/*
 * Feeds a RecyclerView with search-result cards from a list of OldArticleItem, using the same two
 * card layouts as the article feed. The layout comes from each item's feed-show string. Images
 * come from ArticleItemImage entries, the source name from a nested source object, and the read
 * count from pv. A tap logs an analytics event, then toArticleDetail opens the article or video
 * screen with only an article id and plat id. The list mData is the shared state for all methods,
 * and only setData(list) and clearDataAndNotify refresh the view.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.entity.ArticleItemImage;
import com.tellarix.android.app.data.entity.OldArticleItem;
import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.UMengUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleSearchAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating, image loading, event logging and starting the detail screens.
     */
    private Context mContext;

    /**
     * Created here and never reassigned, so it is never null.
     */
    private List<OldArticleItem> mData = new ArrayList<>();

    /**
     * Layout codes; anything else, including the default 0 from super, gets the left-title layout.
     */
    private static final int TYPE_BIG_IMG = 1000;
    private static final int TYPE_LEFT_TITLE = 2000;


    public ArticleSearchAllAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list when isSetData is true and appends otherwise; it never notifies, so the
     * caller must refresh the view itself.
     */
    public void setData(List<OldArticleItem> list, boolean isSetData) {
        if (list != null) {
            if (isSetData) {
                this.mData.clear();
                this.mData.addAll(list);
            } else {
                this.mData.addAll(list);
            }
        }
    }

    /**
     * Returns the live list; changes made through it reach the adapter directly but still need a
     * notify.
     */
    public List<OldArticleItem> getData() {
        return mData;
    }

    /**
     * Replaces the list and refreshes; a null list leaves both data and view untouched.
     */
    public void setData(List<OldArticleItem> list) {
        if (list != null) {
            this.mData.clear();
            this.mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing, and sends no refresh, when the list is already empty.
     */
    public void clearDataAndNotify() {
        if (mData != null && mData.size() != 0) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears without a refresh; the caller must notify.
     */
    public void clearData() {
        if (mData != null && mData.size() != 0) {
            mData.clear();
        }
    }

    /**
     * Rounds the item count up to whole pages with a floor of 1. For pageSize 20: 15 items give 1,
     * 41 give 3, and 40 give 2. A zero pageSize with a longer list divides by zero.
     */
    public int getCurrentPage(int pageSize) {
        int size = mData.size();
        if (size <= pageSize) {
            return 1;
        } else {
            int offset = size % pageSize;
            int basePage = size / pageSize;
            if (offset != 0) {
                return basePage + 1;
            } else {
                return basePage;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        OldArticleItem articleItem = mData.get(position);
        // The layout is chosen by the feed-show field; null or unknown values fall through to the
        // default type.
        String viewType = articleItem.getFeedShow();
        if (TextUtils.equals(viewType, "left_title_right_img")) {
            return TYPE_LEFT_TITLE;
        } else if (TextUtils.equals(viewType, "top_title_big_img")) {
            return TYPE_BIG_IMG;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == TYPE_LEFT_TITLE) {
            return new LeftTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_left_title, viewGroup, false));
        } else if (i == TYPE_BIG_IMG) {
            return new ArticleBigViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_big, viewGroup, false));
        }
        // Fallback layout, so unknown types still bind as left-title cards.
        return new LeftTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_left_title, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
        // Captured by the click listener, which each bind replaces, so a recycled row opens its
        // current item.
        final OldArticleItem entity = mData.get(i);
        // Image entries are objects, and their urls come from getImgUrl.
        List<ArticleItemImage> imgs = entity.getImgs();
        if (viewHolder instanceof ArticleBigViewHolder) {
            ArticleBigViewHolder articleBigViewHolder = (ArticleBigViewHolder) viewHolder;
            if (imgs != null && imgs.size() != 0) {
                articleBigViewHolder.ivImage.setVisibility(View.VISIBLE);
                // the tag holds the url already loaded, so a rebind with the same image skips reloading
                String newImg = (String) articleBigViewHolder.ivImage.getTag(R.id.item_article_big_img);
                // Skips reloading when the holder's tag already holds this url; a fresh holder has
                // no tag and always loads.
                if (!imgs.get(0).getImgUrl().equals(newImg)) {
                    ImageLoaderUtil.loadRoundImage(mContext, imgs.get(0).getImgUrl(), articleBigViewHolder.ivImage, 2);
                    articleBigViewHolder.ivImage.setTag(R.id.item_article_big_img, imgs.get(0).getImgUrl());
                }
            } else {
                articleBigViewHolder.ivImage.setVisibility(View.GONE);
            }

            articleBigViewHolder.tvTitle.setText(entity.getTitle());
            // getSource() must not be null, or this bind throws.
            articleBigViewHolder.tvSourceName.setText(entity.getSource().getName());
            articleBigViewHolder.tvReadCount.setText(entity.getPv() + "浏览");
            // The value "4" shows the play overlay and sends taps to the video player.
            if (TextUtils.equals(entity.getIsArticleOrVideo(), "4")) {
                articleBigViewHolder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                articleBigViewHolder.ivVideo.setVisibility(View.GONE);
            }
            articleBigViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UMengUtils.onEvent(mContext, UMengConfig.UMENG_INFORMATION, "大图卡片");
                    toArticleDetail(entity);
                }
            });
        } else if (viewHolder instanceof LeftTitleViewHolder) {
            LeftTitleViewHolder leftTitleViewHolder = (LeftTitleViewHolder) viewHolder;
            if (imgs != null && imgs.size() != 0) {
                leftTitleViewHolder.ivImage.setVisibility(View.VISIBLE);
                String newImg = (String) leftTitleViewHolder.ivImage.getTag(R.id.item_article_right_img);
                if (!imgs.get(0).getImgUrl().equals(newImg)) {
                    ImageLoaderUtil.loadRoundImage(mContext, imgs.get(0).getImgUrl(), leftTitleViewHolder.ivImage, 2);
                    leftTitleViewHolder.ivImage.setTag(R.id.item_article_right_img, imgs.get(0).getImgUrl());
                }
            } else {
                leftTitleViewHolder.ivImage.setVisibility(View.GONE);
            }
            leftTitleViewHolder.tvTitle.setText(entity.getTitle());
            leftTitleViewHolder.tvSourceName.setText(entity.getSource().getName());
            // Reduces to an emptiness test: only a null or empty pv hides the count, and "0" is
            // shown.
            if (TextUtils.isEmpty(entity.getPv()) && !TextUtils.equals(entity.getPv(), "0")) {
                leftTitleViewHolder.tvReadCount.setVisibility(View.GONE);
            } else {
                leftTitleViewHolder.tvReadCount.setVisibility(View.VISIBLE);
            }
            leftTitleViewHolder.tvReadCount.setText(entity.getPv() + "浏览");
            if (TextUtils.equals(entity.getIsArticleOrVideo(), "4")) {
                leftTitleViewHolder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                leftTitleViewHolder.ivVideo.setVisibility(View.GONE);
            }
            leftTitleViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UMengUtils.onEvent(mContext, UMengConfig.UMENG_INFORMATION, "左标题右图卡片");
                    toArticleDetail(entity);
                }
            });
        }
    }

    /**
     * Chooses the screen by the "4" check, as in the bind. Unlike the feed adapter, it passes no
     * url, image or video id, only the plat id and an article id.
     */
    private void toArticleDetail(OldArticleItem entity) {
        Intent intent;
        if (!TextUtils.equals(entity.getIsArticleOrVideo(), "4")) {//文章
            intent = new Intent(mContext, ArticleDetailActivity.class);
        } else {//视频
            intent = new Intent(mContext, VideoPlayerNewDetailActivity.class);
        }
        intent.putExtra("INTENT_PLAT_ID_KEY", (long) 5);
        // The article id comes from getSourceid.
        intent.putExtra("INTENT_ARTICLE_ID_KEY", entity.getSourceid());
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Holder for the big-image layout; its views are resolved once per inflated row.
     */
    public class ArticleBigViewHolder extends BaseViewHolder {

        ImageView ivVideo;
        ImageView ivImage;
        TextView tvTitle;
        TextView tvSourceName;
        TextView tvTime;
        TextView tvReadCount;


        public ArticleBigViewHolder(@NonNull View itemView) {
            super(itemView);
            ivVideo = (ImageView) itemView.findViewById(R.id.item_article_big_video);
            ivImage = (ImageView) itemView.findViewById(R.id.item_article_big_img);
            tvTitle = (TextView) itemView.findViewById(R.id.item_article_big_top_text);
            // Synthetic bold on the title through the text paint.
            tvTitle.getPaint().setFakeBoldText(true);
            tvSourceName = (TextView) itemView.findViewById(R.id.item_article_big_source_name);
            tvTime = (TextView) itemView.findViewById(R.id.item_article_big_time);
            tvReadCount = (TextView) itemView.findViewById(R.id.item_article_big_read_count);
        }
    }

    /**
     * Holder for the left-title layout, whose title stays at normal weight.
     */
    public class LeftTitleViewHolder extends BaseViewHolder {

        ImageView ivVideo;
        ImageView ivImage;
        TextView tvTitle;
        TextView tvSourceName;
        TextView tvTime;
        TextView tvReadCount;

        public LeftTitleViewHolder(@NonNull View itemView) {
            super(itemView);

            ivVideo = (ImageView) itemView.findViewById(R.id.item_article_right_video);
            ivImage = (ImageView) itemView.findViewById(R.id.item_article_right_img);
            tvTitle = (TextView) itemView.findViewById(R.id.item_article_right_title);
            tvSourceName = (TextView) itemView.findViewById(R.id.item_article_right_source_name);
            tvTime = (TextView) itemView.findViewById(R.id.item_article_right_time);
            tvReadCount = (TextView) itemView.findViewById(R.id.item_article_right_read_count);
        }
    }

}
