/*
 * Feeds a RecyclerView list that mixes article cards, video and car cards, and a three-car price
 * panel, all drawn from one list of ArticleItem. getItemViewType reads each item's view-type
 * string to pick one of four layouts, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it. Because holders are reused, every bind shows or hides each optional
 * sub-view again. Taps pass through one shared lastClickTime filter, then go to the auto-play
 * listener, to the share listener, or straight to a car-series or advanced-selection activity. The
 * channel label passed to setData changes how read counts and times appear on article cards.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.bean.WebViewBean;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.data.entity.HotDataItemEntity;
import com.tellarix.android.app.data.entity.PriceDataItemEntity;
import com.tellarix.android.app.data.entity.UnlistedItemEntity;
import com.tellarix.android.app.data.entity.VideoItem;
import com.tellarix.android.app.inter.DDBOnItemAutoPlay;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.AdvancedCarSelectionActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.widget.customImageView.RoundVideoImgRectImageView;
import com.tellarix.android.app.ui.widget.customTextView.ArticleTextView;
import com.tellarix.android.app.ui.widget.customTextView.TypefaceBoldTextView;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.DateUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.UMengUtils;
import com.tellarix.android.app.util.Utils;
import com.tellarix.cn.jzvd.PlayerContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps no per-row state outside the holders and mData; everything a row shows is
 * rebuilt from its ArticleItem on each bind, so new sub-views added to a holder must be set in
 * both their visible and hidden cases.
 */
public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag string; nothing in this class reads it.
     */
    public static final String TAG = "ArticleAdapter";

    /**
     * The four TYPE_ constants are distinct int ids returned by getItemViewType and matched in
     * onCreateViewHolder; their values only need to differ from each other, and TYPE_LEFT_TITLE
     * doubles as the fallback for unknown view-type strings.
     */
    private static final int TYPE_BIG_IMG = 1000;

    private static final int TYPE_LEFT_TITLE = 2000;

    private static final int TYPE_BIG_VIDEO_IMG = 3000;

    private static final int TYPE_PRICE_DATA = 4000;

    /**
     * Used to inflate layouts, load images and start activities, so it must be able to launch
     * activities whenever a tap arrives.
     */
    private Context mContext;

    /**
     * The adapter's own backing list. It starts empty and is never reassigned, so the null checks
     * further down never fire; getData hands out this same list, so edits made through it change
     * the rows without any notify call.
     */
    private List<ArticleItem> mData = new ArrayList<>();

    /**
     * Receives the VideoItem, with its cover Bitmap attached, when a share button on a video card
     * is tapped; if unset, share taps are ignored.
     */
    private DDBOnItemClickListener<VideoItem> mOnItemClickListener;

    /**
     * Receives every article or video detail tap through toArticleDetail; if unset, those taps do
     * nothing beyond the click filter and the analytics event.
     */
    private DDBOnItemAutoPlay ddbOnItemAutoPlay;

    /**
     * Channel label from the three-argument setData; onBindViewHolder compares it with "电动号" and
     * "推荐" to choose time versus read-count layouts. It stays null until that setData is called
     * with a non-null list.
     */
    private String type;
    /**
     * Time of the last accepted tap in milliseconds, shared by every listener in every row, so a
     * tap anywhere within FAST_CLICK_DELAY_TIME of the previous accepted tap anywhere is dropped.
     */
    public long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between accepted taps. Example: an accepted tap at t=1000 sets
     * lastClickTime=1000; a tap at t=1300 gives 300 < 500 and is ignored; a tap at t=1600 gives
     * 600 and is accepted.
     */
    public int FAST_CLICK_DELAY_TIME = 500;

    public ArticleAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces or appends rows without calling any notify method, so the caller must notify the
     * RecyclerView afterwards. A null list leaves both the rows and the stored channel label
     * unchanged.
     */
    public void setData(List<ArticleItem> data, boolean isRefresh,String type) {
        if (data != null) {
            this.type=type;
            // A refresh clears first, so the new page replaces everything; a load-more call
            // appends and keeps earlier pages, so passing the same page twice duplicates its rows.
            if (isRefresh) {
                mData.clear();
                mData.addAll(data);
            } else {
                mData.addAll(data);
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ArticleItem> getData() {
        return mData;
    }

    /**
     * Unlike the three-argument version, this overload always replaces the rows, leaves the
     * channel label as it was, and notifies the whole list itself.
     */
    public void setData(List<ArticleItem> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears and redraws all rows; with no rows it returns early and skips the redundant notify.
     */
    public void clearDataAndNotify() {
        if (mData == null || mData.size() == 0) {
            return;
        }
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Same as clearDataAndNotify but without notifying, for callers that refill the list and
     * notify once afterwards.
     */
    public void clearData() {
        if (mData == null || mData.size() == 0) {
            return;
        }
        mData.clear();
    }

    /**
     * Number of pages loaded so far for the given page size, rounded up, with a minimum of 1 even
     * when the list is empty.
     */
    public int getCurrentPage(int pageCount) {
        int size = mData.size();
        // Any count up to one page, including zero rows, reports page 1. With pageCount 0 and a
        // non-empty list the later modulo throws ArithmeticException.
        if (size <= pageCount) {
            return 1;
        } else {
            // Ceiling division. Example: 25 rows, pageCount 10 gives remainder 5 and division 2,
            // so 3; 20 rows gives remainder 0 and division 2, so 2.
            int remainder = size % pageCount;
            int division = size / pageCount;
            return remainder != 0 ? division + 1 : division;
        }
    }

    /**
     * Maps the item's view-type string to a layout id; exact, case-sensitive matches only, and a
     * null or unrecognised string falls through to the left-title card.
     */
    @Override
    public int getItemViewType(int position) {
        ArticleItem articleItem = mData.get(position);
        String viewType = articleItem.getViewType();
        if (TextUtils.equals(viewType, "top_title_big_img")) {
            return TYPE_BIG_IMG;
        } else if (TextUtils.equals(viewType, "type_big_video_img")) {
            return TYPE_BIG_VIDEO_IMG;
        } else if (TextUtils.equals(viewType, "type_price_data")) {
            return TYPE_PRICE_DATA;
        } else {
            return TYPE_LEFT_TITLE;
        }
    }

    /**
     * Inflates with attachToRoot false, as RecyclerView requires, so the parent's layout params
     * apply; the returned holder class is what onBindViewHolder tests with instanceof.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BIG_IMG) {
            return new ArticleBigViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_big, parent, false));
        } else if (viewType == TYPE_BIG_VIDEO_IMG) {
            return new VideoBigImgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_big_img_layout, parent, false));
        } else if (viewType == TYPE_PRICE_DATA) {
            return new PriceDataViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_price_data_three_layout, parent, false));
        } else {
            return new LeftTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_left_title, parent, false));
        }

    }

    /**
     * Fills one reused holder from mData at this position. Each branch must set every optional
     * view both ways, since a holder can carry visibility, text, tags and listeners left over from
     * a different item.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ArticleItem entity = mData.get(position);
        // A positive bid marks the item for the badge icon and, together with the "电动号" channel,
        // switches the card to the read-count layout.
        boolean itemIsPushEntity = entity.getBid() > 0;
        boolean login_electronics_number = TextUtils.equals("电动号", type);
        boolean recommend = TextUtils.equals("推荐", type);
        // The holder class, decided by getItemViewType, selects the branch; exactly one branch
        // runs per bind.
        if (holder instanceof ArticleBigViewHolder) {
            List<String> imgs = entity.getImgs();
            ArticleBigViewHolder articleHolder = (ArticleBigViewHolder) holder;
            // No images hides the picture entirely rather than leaving an empty frame; only the
            // first URL is ever shown.
            if (imgs == null || imgs.size() == 0) {
                articleHolder.ivImage.setVisibility(View.GONE);
            } else {
                articleHolder.ivImage.setVisibility(View.VISIBLE);
                // The last loaded URL is kept as a view tag so a rebind with the same image skips
                // reloading and avoids flicker. Example: first bind finds a null tag, loads, and
                // stores the URL; scrolling back to the same row finds equal strings and does
                // nothing.
                String tag = (String) articleHolder.ivImage.getTag(R.id.item_article_big_img);
                if (!imgs.get(0).equals(tag)) {
                    ImageLoaderUtil.loadRoundImage(mContext, imgs.get(0), articleHolder.ivImage, 2);
                    articleHolder.ivImage.setTag(R.id.item_article_big_img, imgs.get(0));
                }
            }
            // Article-or-video value "4" marks video content, which shows the play icon; any other
            // value hides it.
            if (TextUtils.equals(entity.getIsArticleOrVideo(), "4")) {
                articleHolder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                articleHolder.ivVideo.setVisibility(View.GONE);
            }
            if (entity.getBid() > 0) {
                articleHolder.ivVideoLog.setVisibility(View.VISIBLE);
            } else {
                articleHolder.ivVideoLog.setVisibility(View.GONE);
            }

            // Only the first tag name is shown; a null or empty list hides the tag label.
            List<String> tag_name_arr = entity.getTag_name_arr();
            if (tag_name_arr != null && tag_name_arr.size() > 0) {
                articleHolder.text_tag_name.setVisibility(View.VISIBLE);
                articleHolder.text_tag_name.setText(tag_name_arr.get(0));
            } else {
                articleHolder.text_tag_name.setVisibility(View.GONE);
            }
            articleHolder.tvTitle.setText(entity.getTitle());

            // Three cases choose between the time label and two read-count labels: the "推荐"
            // channel and pushed items on the "电动号" channel show tvReadCount (hidden again when
            // the count is "0"), and every other case shows the time and the alternate read-count
            // label.
            if (TextUtils.equals("推荐", type)) {
                articleHolder.tvTime.setVisibility(View.GONE);
                articleHolder.tvReadCount.setVisibility(View.VISIBLE);
                articleHolder.item_article_read_count.setVisibility(View.GONE);
                if (TextUtils.equals("0", entity.getReadCount())) {
                    articleHolder.tvReadCount.setVisibility(View.GONE);
                } else {
                    articleHolder.tvReadCount.setVisibility(View.VISIBLE);
                }
            } else if (itemIsPushEntity && login_electronics_number) {
                articleHolder.tvTime.setVisibility(View.GONE);
                articleHolder.tvReadCount.setVisibility(View.VISIBLE);
                articleHolder.item_article_read_count.setVisibility(View.GONE);
                if (TextUtils.equals("0", entity.getReadCount())) {
                    articleHolder.tvReadCount.setVisibility(View.GONE);
                } else {
                    articleHolder.tvReadCount.setVisibility(View.VISIBLE);
                }
            } else {
                articleHolder.tvTime.setVisibility(View.VISIBLE);
                articleHolder.tvReadCount.setVisibility(View.GONE);
                articleHolder.item_article_read_count.setVisibility(View.VISIBLE);
            }
            // 日期文字
            if (TextUtils.isEmpty(entity.getPublishedDate()) || TextUtils.equals("", entity.getPublishedDate())) {
                // Null or empty published date leaves the time label blank instead of keeping the
                // previous row's text.
                articleHolder.tvTime.setText("");
            } else {
                // When the helper cannot produce display text it returns empty, and the raw
                // published-date string is shown unchanged instead.
                String showTime = DateUtils.parseDateToShowTime(entity.getPublishedDate());
                if (TextUtils.isEmpty(showTime)) {
                    articleHolder.tvTime.setText(entity.getPublishedDate());
                } else {
                    articleHolder.tvTime.setText(showTime);
                }
            }
            // 文章作者
            if (TextUtils.equals("", entity.getAuthor()) || TextUtils.isEmpty(entity.getAuthor())) {
                // With no author the source name is shown in its place; whenever an author exists
                // it is shown, whether or not a source name is also present.
                articleHolder.tvSourceName.setText(entity.getSourceName());
            } else {
                if (TextUtils.isEmpty(entity.getSourceName()) || TextUtils.equals("", entity.getSourceName())) {
                    articleHolder.tvSourceName.setText(entity.getAuthor());
                } else {
                    articleHolder.tvSourceName.setText(entity.getAuthor());
                }
            }
            // Both read-count labels get the same text even though only one is visible, so
            // switching channels needs no extra binding.
            articleHolder.tvReadCount.setText(entity.getReadCount() + "浏览");
            articleHolder.item_article_read_count.setText(entity.getReadCount() + "浏览");

            // The listener is replaced on every bind so the captured entity always belongs to the
            // row currently in this holder.
            articleHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shared click filter: a tap within FAST_CLICK_DELAY_TIME of the last accepted
                    // tap returns before the analytics event is sent or the detail opened.
                    if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    // Records the card style tapped under the information analytics event before
                    // opening the item.
                    UMengUtils.onEvent(mContext, UMengConfig.UMENG_INFORMATION, "大图卡片");
                    toArticleDetail(entity.getArticleId(), entity.getIsArticleOrVideo(), entity.getUrl_mobile());
                }
            });
            // Stores the bound item on the card view; since it is set on every bind it always
            // matches the row now shown.
            articleHolder.cardView.setTag(entity);
        } else if (holder instanceof LeftTitleViewHolder) {
            // The left-title card swaps two whole sub-layouts by channel, instead of toggling
            // single labels as the big card does.
            LeftTitleViewHolder articleHolder = (LeftTitleViewHolder) holder;
            List<String> imgs = entity.getImgs();
            // Same rule as the big card: the "推荐" channel or a pushed item on the "电动号" channel
            // shows item_article_one, everything else shows item_article_two.
            if (TextUtils.equals("推荐", type)) {
                articleHolder.item_article_two.setVisibility(View.GONE);
                articleHolder.item_article_one.setVisibility(View.VISIBLE);
            } else if (itemIsPushEntity && login_electronics_number) {
                articleHolder.item_article_two.setVisibility(View.GONE);
                articleHolder.item_article_one.setVisibility(View.VISIBLE);
            } else {
                articleHolder.item_article_two.setVisibility(View.VISIBLE);
                articleHolder.item_article_one.setVisibility(View.GONE);
            }

            // A read count of exactly "0" hides both count labels in either sub-layout; any other
            // string, including null, is shown with the suffix.
            if (TextUtils.equals("0", entity.getReadCount())) {
                articleHolder.tvReadCount.setVisibility(View.GONE);
                articleHolder.item_article_count.setVisibility(View.GONE);
            } else {
                articleHolder.tvReadCount.setVisibility(View.VISIBLE);
                articleHolder.item_article_count.setVisibility(View.VISIBLE);
            }
            // Positive bid shows the badge logo, matching the itemIsPushEntity test above.
            if (entity.getBid() > 0) {
                articleHolder.logo_db.setVisibility(View.VISIBLE);
            } else {
                articleHolder.logo_db.setVisibility(View.GONE);
            }

            if (imgs == null || imgs.size() == 0) {
                articleHolder.ivImage.setVisibility(View.GONE);
            } else {
                articleHolder.ivImage.setVisibility(View.VISIBLE);

                // Same URL-tag cache as the big card, keyed by this image's own id so both card
                // types can share the scheme without collisions.
                String tag = (String) articleHolder.ivImage.getTag(R.id.item_article_right_img);
                if (!imgs.get(0).equals(tag)) {
                    ImageLoaderUtil.loadRoundImage(mContext, imgs.get(0), articleHolder.ivImage, 2);
                    articleHolder.ivImage.setTag(R.id.item_article_right_img, imgs.get(0));
                }
            }
            articleHolder.tvTitle.setText(entity.getTitle());
            // Date handling matches the big card: blank when missing, display text when parseable,
            // otherwise the raw string.
            if (TextUtils.isEmpty(entity.getPublishedDate()) || TextUtils.equals("", entity.getPublishedDate())) {
                articleHolder.item_article_right_time.setText("");
            } else {
                String showTime = DateUtils.parseDateToShowTime(entity.getPublishedDate());
                if (TextUtils.isEmpty(showTime)) {
                    //使用老的时间格式直接进行处理
                    articleHolder.item_article_right_time.setText(entity.getPublishedDate());
                } else {
                    //使用新的时间进行处理
                    articleHolder.item_article_right_time.setText(showTime);
                }
            }
            // The second sub-layout has its own source-name label, which is hidden when there is
            // no source name instead of showing empty space.
            if (TextUtils.isEmpty(entity.getSourceName()) || TextUtils.equals("", entity.getSourceName())) {
                articleHolder.item_article_source_name.setVisibility(View.GONE);
            } else {
                articleHolder.item_article_source_name.setVisibility(View.VISIBLE);
                articleHolder.item_article_source_name.setText(entity.getSourceName());
            }
            // 文章作者
            if (TextUtils.equals("", entity.getAuthor()) || TextUtils.isEmpty(entity.getAuthor())) {
                // Author falls back to source name exactly as on the big card.
                articleHolder.tvSourceName.setText(entity.getSourceName());
            } else {
                if (TextUtils.isEmpty(entity.getSourceName()) || TextUtils.equals("", entity.getSourceName())) {
                    articleHolder.tvSourceName.setText(entity.getAuthor());
                } else {
                    articleHolder.tvSourceName.setText(entity.getAuthor());
                }
            }

            // Both count labels receive the text so either visible sub-layout is correct.
            articleHolder.tvReadCount.setText(entity.getReadCount() + "浏览");
            articleHolder.item_article_count.setText(entity.getReadCount() + "浏览");

            // Play icon shown only for article-or-video value "4".
            if (TextUtils.equals(entity.getIsArticleOrVideo(), "4")) {
                articleHolder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                articleHolder.ivVideo.setVisibility(View.GONE);
            }

            // Fresh listener per bind, with the shared click filter, then the analytics event and
            // the detail request.
            articleHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    UMengUtils.onEvent(mContext, UMengConfig.UMENG_INFORMATION, "左标题右图卡片");
                    toArticleDetail(entity.getArticleId(), entity.getIsArticleOrVideo(), entity.getUrl_mobile());
                }
            });
        } else if (holder instanceof VideoBigImgViewHolder) {
            // This local type is the item's own sub-type, not the channel label field of the same
            // name, which it hides within this branch.
            String type = entity.getType();
            VideoBigImgViewHolder articleHolder = (VideoBigImgViewHolder) holder;
            // All three section layouts are hidden first, so exactly one section becomes visible
            // below and nothing from a previous item in this reused holder remains.
            articleHolder.original_layout.setVisibility(View.GONE);
            articleHolder.special_column_layout.setVisibility(View.GONE);
            articleHolder.hot_and_un_list_layout.setVisibility(View.GONE);
            // Sub-type "1" and "2" bind a car entity with the same layout; any other value is
            // treated as a video item.
            if (TextUtils.equals(type, "1")) {
                // 上市新车
                UnlistedItemEntity unlistedItemEntity = entity.getUnlistedItemEntity();
                // Car sections show the square car image and hide the video cover and play icon
                // that a video row may have left visible.
                articleHolder.hot_and_un_list_layout.setVisibility(View.VISIBLE);
                articleHolder.top_text.setText("上市新车");
                articleHolder.item_article_img.setVisibility(View.VISIBLE);
                articleHolder.ivImage.setVisibility(View.GONE);
                articleHolder.ivVideo.setVisibility(View.GONE);
                String tag = (String) articleHolder.item_article_img.getTag(R.id.item_article_img);
                if (!unlistedItemEntity.getSerie_img().equals(tag)) {
                    ImageLoaderUtil.loadRoundImage(mContext, unlistedItemEntity.getSerie_img(), articleHolder.item_article_img, 2);
                    articleHolder.item_article_img.setTag(R.id.item_article_big_img, unlistedItemEntity.getSerie_img());
                }
                // Brand and series names joined by a single space.
                articleHolder.hot_and_un_list_layout_name_car.setText(unlistedItemEntity.getBrand_name() + " " + unlistedItemEntity.getSerie_name());
                // A range of 0 shows "--" and makes the range block INVISIBLE, which keeps its
                // space so the row layout does not shift.
                if (unlistedItemEntity.getMiit_battery_range() == 0) {
                    articleHolder.hot_and_un_list_layout_endurance_km.setText("--");
                    articleHolder.hot_and_un_list_layout_xh.setVisibility(View.INVISIBLE);
                } else {
                    articleHolder.hot_and_un_list_layout_xh.setVisibility(View.VISIBLE);
                    articleHolder.hot_and_un_list_layout_endurance_km.setText(unlistedItemEntity.getMiit_battery_range() + "KM");
                }

                // Only a has_subsidy value of exactly 1 shows the subsidy icon.
                if (unlistedItemEntity.getHas_subsidy() == 1) {
                    articleHolder.icon_guide_img.setVisibility(View.VISIBLE);
                } else {
                    articleHolder.icon_guide_img.setVisibility(View.GONE);
                }
                // Default placeholder text. A price range replaces it only when both prices are
                // non-null, the max price is non-empty, and neither price equals "0" or "0.00";
                // otherwise the "暂无报价" placeholder replaces it unless sale status sort is 4, which
                // keeps this default.
                String price_format = "<font color=\"#FFBBBBBB\" >敬请期待</font>";
                // 如果都不为空--并且都大于0
                if ((!(unlistedItemEntity.getMax_price() == null)
                        && !(unlistedItemEntity.getMin_price() == null)
                        && !unlistedItemEntity.getMax_price().equals("")
                        && !unlistedItemEntity.getMax_price().equals(""))
                        && !(unlistedItemEntity.getMax_price().equals("0.00")
                        || unlistedItemEntity.getMin_price().equals("0.00")
                        || unlistedItemEntity.getMax_price().equals("0")
                        || unlistedItemEntity.getMin_price().equals("0"))) {
                    // Equal prices collapse to one value. Example: min "12.98" and max "12.98"
                    // give "12.98万"; min "10.98" and max "15.98" give "10.98-15.98万".
                    if (unlistedItemEntity.getMin_price().equals(unlistedItemEntity.getMax_price())) {
                        price_format = String.format("%s" + "万", unlistedItemEntity.getMax_price());
                    } else {
                        price_format = String.format("%s-%s" + "万", unlistedItemEntity.getMin_price(), unlistedItemEntity.getMax_price());
                    }
                    // 如果是预售
                    if (unlistedItemEntity.getSale_status_sort() == 2) {
                        // Sale status sort 2 prefixes a coloured label in front of the price text.
                        price_format = " <font color=\"#FFB200\">预售价</font> " + price_format;
                    }
                } else if (unlistedItemEntity.getSale_status_sort() != 4) {
                    price_format = "<font color=\"#FFBBBBBB\">暂无报价</font>";
                }

                // Html.fromHtml renders the font tags, so the placeholders and label show in their
                // colours rather than as literal markup.
                articleHolder.hot_and_un_list_layout_price.setText(Html.fromHtml(
                        price_format
                ));
                // Shared helper decides which energy-type labels inside the given container are
                // shown for this car.
                Utils.setSwichToVehicle(unlistedItemEntity.getEnergy_type(), articleHolder.hot_and_un_list_layout_pure_power,
                        articleHolder.hot_and_un_list_layout_electric_mixing, articleHolder.hot_and_un_list_layout_electric_mixing_two, articleHolder.hot_and_un_list_layout_linear_dl);
                // Tapping the car card opens the car-series detail with the series id widened to
                // long, the type the extra is sent as.
                articleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        Intent intent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                        intent.putExtra("INTENT_CARSERIES_ID", (long) unlistedItemEntity.getSerie_id());
                        mContext.startActivity(intent);
                    }
                });
            } else if (TextUtils.equals(type, "2")) {
                // 热门车型
                HotDataItemEntity hotDataItemEntity = entity.getHotDataItemEntity();
                // The hot-model section binds the same views and rules as the new-car section,
                // from a HotDataItemEntity.
                articleHolder.hot_and_un_list_layout.setVisibility(View.VISIBLE);
                articleHolder.top_text.setText("热门车型");
                articleHolder.item_article_img.setVisibility(View.VISIBLE);
                articleHolder.ivImage.setVisibility(View.GONE);
                articleHolder.ivVideo.setVisibility(View.GONE);
                String tag = (String) articleHolder.ivImage.getTag(R.id.item_article_big_img);
                if (!hotDataItemEntity.getSerie_img().equals(tag)) {
                    ImageLoaderUtil.loadRoundImage(mContext, hotDataItemEntity.getSerie_img(), articleHolder.item_article_img, 2);
                    articleHolder.item_article_img.setTag(R.id.item_article_img, hotDataItemEntity.getSerie_img());
                }
                articleHolder.hot_and_un_list_layout_name_car.setText(hotDataItemEntity.getBrand_name() + " " + hotDataItemEntity.getSerie_name());
                // Zero range again shows "--" with the block kept INVISIBLE.
                if (hotDataItemEntity.getMiit_battery_range() == 0) {
                    articleHolder.hot_and_un_list_layout_endurance_km.setText("--");
                    articleHolder.hot_and_un_list_layout_xh.setVisibility(View.INVISIBLE);
                } else {
                    articleHolder.hot_and_un_list_layout_xh.setVisibility(View.VISIBLE);
                    articleHolder.hot_and_un_list_layout_endurance_km.setText(hotDataItemEntity.getMiit_battery_range() + "KM");
                }
                if (hotDataItemEntity.getHas_subsidy() == 1) {
                    articleHolder.icon_guide_img.setVisibility(View.VISIBLE);
                } else {
                    articleHolder.icon_guide_img.setVisibility(View.GONE);
                }

                // Same price rules as the new-car section: range only for non-null, non-empty max
                // and non-zero prices; "暂无报价" unless sale status sort is 4; coloured label for
                // status 2.
                String price_format = "<font color=\"#FFBBBBBB\" >敬请期待</font>";
                // 如果都不为空--并且都大于0
                if ((!(hotDataItemEntity.getMax_price() == null)
                        && !(hotDataItemEntity.getMin_price() == null)
                        && !hotDataItemEntity.getMax_price().equals("")
                        && !hotDataItemEntity.getMax_price().equals(""))
                        && !(hotDataItemEntity.getMax_price().equals("0.00")
                        || hotDataItemEntity.getMin_price().equals("0.00")
                        || hotDataItemEntity.getMax_price().equals("0")
                        || hotDataItemEntity.getMin_price().equals("0"))) {
                    if (hotDataItemEntity.getMin_price().equals(hotDataItemEntity.getMax_price())) {
                        price_format = String.format("%s" + "万", hotDataItemEntity.getMax_price());
                    } else {
                        price_format = String.format("%s-%s" + "万", hotDataItemEntity.getMin_price(), hotDataItemEntity.getMax_price());
                    }
                    // 如果是预售
                    if (hotDataItemEntity.getSale_status_sort() == 2) {
                        price_format = " <font color=\"#FFB200\">预售价</font> " + price_format;
                    }
                } else if (hotDataItemEntity.getSale_status_sort() != 4) {
                    price_format = "<font color=\"#FFBBBBBB\">暂无报价</font>";
                }
                // Rendered as HTML so the colour tags apply.
                articleHolder.hot_and_un_list_layout_price.setText(Html.fromHtml(
                        price_format
                ));
                Utils.setSwichToVehicle(hotDataItemEntity.getEnergy_type(), articleHolder.hot_and_un_list_layout_pure_power,
                        articleHolder.hot_and_un_list_layout_electric_mixing, articleHolder.hot_and_un_list_layout_electric_mixing_two, articleHolder.hot_and_un_list_layout_linear_dl);
                // Opens the car-series detail for this hot model after the shared click filter.
                articleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        Intent intent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                        intent.putExtra("INTENT_CARSERIES_ID", (long) hotDataItemEntity.getSerie_id());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // Video rows show the rounded cover and play icon and hide the square car image
                // that a car row may have left visible.
                VideoItem videoItem = entity.getVideoItem();
                articleHolder.item_article_img.setVisibility(View.GONE);
                articleHolder.ivImage.setVisibility(View.VISIBLE);
                articleHolder.top_text.setText(videoItem.getTitle());
                articleHolder.ivVideo.setVisibility(View.VISIBLE);
                // The cover is downloaded separately as a Bitmap for sharing. The result arrives
                // later and is kept for this row's share taps.
                final Bitmap[] rowShareBmp = new Bitmap[1];
                // The loader calls back later, possibly after this holder is rebound to another
                // item; the one-slot array lets the anonymous callback store the result where the
                // share listeners below can read it.
                ImageLoaderUtil.downLoadToBitmap(mContext, videoItem.getImg_link(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        rowShareBmp[0] = resource;
                    }
                });
                // Cover display uses the URL-tag cache to skip reloading the same image.
                String tag = (String) articleHolder.ivImage.getTag(R.id.item_article_big_img);
                if (!videoItem.getImg_link().equals(tag)) {
                    ImageLoaderUtil.loadRoundImage(mContext, videoItem.getImg_link(), articleHolder.ivImage, 2);
                    articleHolder.ivImage.setTag(R.id.item_article_big_img, videoItem.getImg_link());
                }
                // 这个car_info对象有值信息就意味着是--原创栏目
                VideoItem.CarInfoBean car_info = videoItem.getCar_info();
                // A null car_info selects the column-author section; a non-null one selects the
                // original section with its price block.
                if (car_info == null) {
                    // 专栏作者
                    List<String> show_img_tag = videoItem.getShow_img_tag();
                    // Author avatar is shown only when show_img_tag has entries; the list contents
                    // themselves are not used here.
                    articleHolder.special_column_layout.setVisibility(View.VISIBLE);
                    if (show_img_tag == null || show_img_tag.size() <= 0) {
                        articleHolder.special_column_layout_author_img.setVisibility(View.GONE);
                    } else {
                        articleHolder.special_column_layout_author_img.setVisibility(View.VISIBLE);
                    }
                    // First tag name becomes the author name; a null or empty list falls back to
                    // the fixed default name.
                    if (videoItem.getTag_name() == null) {
                        articleHolder.special_column_layout_author_name.setText("电动邦");
                    } else {
                        List<String> tag_name = videoItem.getTag_name();
                        if (tag_name.size() > 0) {
                            articleHolder.special_column_layout_author_name.setText(tag_name.get(0));
                        } else {
                            articleHolder.special_column_layout_author_name.setText("电动邦");
                        }
                    }
                    // Zero or negative praise counts show as empty text rather than "0".
                    if (videoItem.getPraise_num() <= 0) {
                        articleHolder.special_column_publish_thumbs_count.setText("");
                    } else {
                        articleHolder.special_column_publish_thumbs_count.setText(videoItem.getPraise_num() + "");
                    }


                    // Share is ignored until the cover Bitmap has arrived or when no share
                    // listener is set; otherwise the Bitmap is attached to the VideoItem before it
                    // is passed on.
                    articleHolder.special_column_icon_shared_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                                return;
                            }
                            lastClickTime = System.currentTimeMillis();
                            if (mOnItemClickListener != null && rowShareBmp[0] != null) {
                                videoItem.setBitmap(rowShareBmp[0]);
                                mOnItemClickListener.OnItemClick(videoItem);
                            }
                        }
                    });
                } else {
                    // 原创栏目
                    articleHolder.original_layout.setVisibility(View.VISIBLE);
                    // Original section title is the car series name from car_info.
                    articleHolder.original_layout_title.setText(car_info.getSerie_name());

                    // Same price rules as the car sections, applied to car_info.
                    String price_format = "<font color=\"#FFBBBBBB\" >敬请期待</font>";
                    // 如果都不为空--并且都大于0
                    if ((!(car_info.getMax_price() == null)
                            && !(car_info.getMin_price() == null)
                            && !car_info.getMax_price().equals("")
                            && !car_info.getMax_price().equals(""))
                            && !(car_info.getMax_price().equals("0.00")
                            || car_info.getMin_price().equals("0.00")
                            || car_info.getMax_price().equals("0")
                            || car_info.getMin_price().equals("0"))) {
                        if (car_info.getMin_price().equals(car_info.getMax_price())) {
                            price_format = String.format("%s" + "万", car_info.getMax_price());
                        } else {
                            price_format = String.format("%s-%s" + "万", car_info.getMin_price(), car_info.getMax_price());
                        }
                        // 如果是预售
                        if (car_info.getSale_status_sort() == 2) {
                            price_format = " <font color=\"#FFB200\">预售价</font> " + price_format;
                        }
                    } else if (car_info.getSale_status_sort() != 4) {
                        price_format = "<font color=\"#FFBBBBBB\">暂无报价</font>";
                    }

                    // HTML rendering for the coloured placeholders and label.
                    articleHolder.original_layout_price.setText(Html.fromHtml(
                            price_format
                    ));
                    // Energy-type labels for the original section use its own container views.
                    Utils.setSwichToVehicle(car_info.getEnergy_type(), articleHolder.original_layout_pure_power,
                            articleHolder.original_layout_electric_mixing, articleHolder.original_layout_electric_mixing_two, articleHolder.original_layout_linear_dl);

                    // Praise count rule matches the column-author section.
                    if (videoItem.getPraise_num() <= 0) {
                        articleHolder.original_layout_publish_thumbs_count.setText("");
                    } else {
                        articleHolder.original_layout_publish_thumbs_count.setText(videoItem.getPraise_num() + "");
                    }

                    // Same share guard as the column-author section: listener present and Bitmap
                    // loaded.
                    articleHolder.original_layout_icon_shared_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                                return;
                            }
                            lastClickTime = System.currentTimeMillis();
                            if (mOnItemClickListener != null && rowShareBmp[0] != null) {
                                videoItem.setBitmap(rowShareBmp[0]);
                                mOnItemClickListener.OnItemClick(videoItem);
                            }
                        }
                    });
                    // Tapping the original section opens the series detail; its own listener
                    // consumes the tap, so the whole-card listener below does not also fire for
                    // it.
                    articleHolder.original_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                                return;
                            }
                            lastClickTime = System.currentTimeMillis();
                            Intent intent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                            intent.putExtra("INTENT_CARSERIES_ID", (long) videoItem.getSerie_id());
                            mContext.startActivity(intent);
                        }
                    });
                }
                // Whole-card tap sends the content id with article-or-video "4" and an empty
                // mobile URL, so the listener treats it as a video.
                articleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        toArticleDetail(videoItem.getContentid(), "4", "");
                    }
                });
            }
        } else if (holder instanceof PriceDataViewHolder) {
            // The price panel shows a description and up to three car slots, each bound from one
            // list entry.
            PriceDataItemEntity priceDataItemEntity = entity.getPriceDataItemEntity();
            final PriceDataViewHolder articleHolder = (PriceDataViewHolder) holder;
            articleHolder.top_text.setText(priceDataItemEntity.getDesc());
            List<PriceDataItemEntity.ListBean> list = priceDataItemEntity.getList();
            // All slots hidden first; a list of two entries therefore leaves linear_three hidden.
            articleHolder.linear_one.setVisibility(View.GONE);
            articleHolder.linear_two.setVisibility(View.GONE);
            articleHolder.linear_three.setVisibility(View.GONE);
            // "More" opens advanced car selection pre-filtered by this panel's level and price
            // values.
            articleHolder.more_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    selectedCar(priceDataItemEntity.getLevel_selected(), priceDataItemEntity.getPrice_selected());
                }
            });
            // Indexes 0 and 1 fill the first two slots and every later index fills the third, so
            // with more than three entries the last one is what remains shown.
            for (int i = 0; i < list.size(); i++) {
                final PriceDataItemEntity.ListBean listBean = list.get(i);
                if (i == 0) {
                    // A null entry keeps its slot hidden and skips both binding and its listener.
                    if (listBean == null) {
                        articleHolder.linear_one.setVisibility(View.GONE);
                        continue;
                    } else {

                        articleHolder.linear_one.setVisibility(View.VISIBLE);
                        // URL-tag cache per slot image, so rebinding the same car skips the
                        // reload.
                        String tag = (String) articleHolder.linear_one_img.getTag(R.id.item_video_price_data_three_layout_linear_one_img);
                        if (!listBean.getSerie_img().equals(tag)) {
                            ImageLoaderUtil.loadRoundImage(mContext, listBean.getSerie_img(), articleHolder.linear_one_img, 2);
                            articleHolder.linear_one_img.setTag(R.id.item_video_price_data_three_layout_linear_one_img, listBean.getSerie_img());
                        }

                    }
                    articleHolder.one_car_name.setText(listBean.getSerie_name());
                    // Only the minimum price is shown, followed by the "万起" suffix.
                    articleHolder.one_car_price.setText(listBean.getMin_price() + "万起");
                    // Each slot opens its own car-series detail; the final listEntry copy lets the
                    // listener capture this iteration's entry.
                    articleHolder.linear_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                                return;
                            }
                            lastClickTime = System.currentTimeMillis();
                            Intent intent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                            intent.putExtra("INTENT_CARSERIES_ID", (long) listBean.getSerie_id());
                            mContext.startActivity(intent);
                        }
                    });
                } else if (i == 1) {
                    // Second slot follows the same rules as the first.
                    if (listBean == null) {
                        articleHolder.linear_two.setVisibility(View.GONE);
                        continue;
                    } else {
                        articleHolder.linear_two.setVisibility(View.VISIBLE);

                        String tag = (String) articleHolder.linear_two_img.getTag(R.id.item_video_price_data_three_layout_linear_two_img);
                        if (!listBean.getSerie_img().equals(tag)) {
                            ImageLoaderUtil.loadRoundImage(mContext, listBean.getSerie_img(), articleHolder.linear_two_img, 2);
                            articleHolder.linear_one_img.setTag(R.id.item_video_price_data_three_layout_linear_two_img, listBean.getSerie_img());
                        }

                    }
                    articleHolder.two_car_name.setText(listBean.getSerie_name());
                    articleHolder.two_car_price.setText(listBean.getMin_price() + "万起");
                    articleHolder.linear_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                                return;
                            }
                            lastClickTime = System.currentTimeMillis();
                            Intent intent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                            intent.putExtra("INTENT_CARSERIES_ID", (long) listBean.getSerie_id());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    if (listBean == null) {
                        articleHolder.linear_three.setVisibility(View.GONE);
                        continue;
                    } else {
                        // Third slot follows the same rules; any entry after the third overwrites
                        // it.
                        articleHolder.linear_three.setVisibility(View.VISIBLE);
                        String tag = (String) articleHolder.linear_three_img.getTag(R.id.item_video_price_data_three_layout_linear_three_img);
                        if (!listBean.getSerie_img().equals(tag)) {
                            ImageLoaderUtil.loadRoundImage(mContext, listBean.getSerie_img(), articleHolder.linear_three_img, 2);
                            articleHolder.linear_three_img.setTag(R.id.item_video_price_data_three_layout_linear_three_img, listBean.getSerie_img());
                        }
                    }
                    // Name and minimum-price text for the third slot.
                    articleHolder.three_car_name.setText(listBean.getSerie_name());
                    articleHolder.three_car_price.setText(listBean.getMin_price() + "万起");
                    articleHolder.linear_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                                return;
                            }
                            lastClickTime = System.currentTimeMillis();
                            Intent intent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                            intent.putExtra("INTENT_CARSERIES_ID", (long) listBean.getSerie_id());
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Single exit for all article and video detail taps; the actual navigation belongs to the
     * registered listener, and without one the tap is dropped.
     */
    private void toArticleDetail(long articleId, String isArticleOrVideo, String urlMobile) {
        if (ddbOnItemAutoPlay != null) {
            ddbOnItemAutoPlay.OnItemAutoPlayClick(articleId, isArticleOrVideo, urlMobile);
        }
    }

    /**
     * 高级选车
     */
    private void selectedCar(int level, int price) {
        // Any exception while reading or parsing the cached config or starting the activity drops
        // into the network fallback below.
        try {
            // The selection page URL is read from a JSON string cached under "WEBVIEWURL" and
            // parsed into a WebViewBean.
            WebViewBean webViewBean = WebViewBean.objectFromData(DDBApplication.get().mCache.getAsString("WEBVIEWURL"));
            Intent infoIntent = new Intent(mContext, AdvancedCarSelectionActivity.class);
            // The energy-type field of the config is passed as the page URL, along with the level
            // and price filters from the panel.
            infoIntent.putExtra("advancedUrl", webViewBean.getEnergy_type());
            infoIntent.putExtra("level",level);
            infoIntent.putExtra("price",price);
            mContext.startActivity(infoIntent);
        } catch (Exception e) {
            // The cached entry is replaced with an empty string before the config is fetched
            // again.
            DDBApplication.get().mCache.put("WEBVIEWURL", "");
            // onStart and onFail are empty, so a failed fetch leaves the tap without visible
            // effect.
            BaseService.getInstance().BaseUrlRequest(new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String object) {
                    // On success the fetched config is parsed the same way and the same activity
                    // is started with identical extras.
                    WebViewBean webViewBean = WebViewBean.objectFromData(object);
                    Intent infoIntent = new Intent(mContext, AdvancedCarSelectionActivity.class);
                    infoIntent.putExtra("advancedUrl", webViewBean.getEnergy_type());
                    infoIntent.putExtra("level",level);
                    infoIntent.putExtra("price",price);
                    mContext.startActivity(infoIntent);
                }

                @Override
                public void onFail(String msg) {

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Null-safe count; 0 means the RecyclerView shows no rows.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Share listener; stays null until set, which disables video share taps.
     */
    public void setmOnItemClickListener(DDBOnItemClickListener<VideoItem> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Detail listener read by toArticleDetail at tap time, so setting it after binding still takes
     * effect.
     */
    public void setmddbOnItemAutoPlay(DDBOnItemAutoPlay ddbOnItemAutoPlay) {
        this.ddbOnItemAutoPlay = ddbOnItemAutoPlay;
    }

    /**
     * Views for the big-image article card, found once at creation so each bind only sets content.
     */
    public class ArticleBigViewHolder extends BaseViewHolder {

        TextView tvTitle;
        TextView tvSourceName;
        TextView tvTime;
        TextView tvReadCount;
        TextView item_article_read_count;
        ImageView ivVideo;
        ImageView ivImage;
        PlayerContainer video_linear;
        ImageView ivAuthorImg;
        ImageView ivVideoLog;
        RelativeLayout cardView;
        TextView text_tag_name;

        public ArticleBigViewHolder(View itemView) {
            super(itemView);
            ivVideo = (ImageView) itemView.findViewById(R.id.item_article_big_video);
            ivImage = (ImageView) itemView.findViewById(R.id.item_article_big_img);
            video_linear = (PlayerContainer) itemView.findViewById(R.id.video_linear);
            ivVideoLog = (ImageView) itemView.findViewById(R.id.item_video_log);
            text_tag_name = (TextView) itemView.findViewById(R.id.text_tag_name);
            cardView = (RelativeLayout) itemView.findViewById(R.id.videoImg);
            tvTitle = (TextView) itemView.findViewById(R.id.item_article_big_top_text);
            // Fake bold is set here once because the paint flag stays with the view across
            // rebinds.
            tvTitle.getPaint().setFakeBoldText(true);
            tvSourceName = (TextView) itemView.findViewById(R.id.item_article_big_source_name);
            tvTime = (TextView) itemView.findViewById(R.id.item_article_big_time);
            tvReadCount = (TextView) itemView.findViewById(R.id.item_article_big_read_count);
            item_article_read_count = (TextView) itemView.findViewById(R.id.item_article_read_count);
        }

    }


    /**
     * Views for the left-title card, holding both alternative sub-layouts that onBindViewHolder
     * switches between.
     */
    public class LeftTitleViewHolder extends BaseViewHolder {

        ImageView ivVideo;
        ImageView ivImage;
        TextView tvTitle;
        TextView tvSourceName;
        TextView tvReadCount;
        ImageView logo_db;
        RelativeLayout item_article_two;
        TextView item_article_source_name;
        TextView item_article_right_time;
        TextView item_article_count;
        RelativeLayout item_article_one;

        public LeftTitleViewHolder(View itemView) {
            super(itemView);
            item_article_one = (RelativeLayout) itemView.findViewById(R.id.item_article_one);
            ivVideo = (ImageView) itemView.findViewById(R.id.item_article_right_video);
            ivImage = (ImageView) itemView.findViewById(R.id.item_article_right_img);
            tvTitle = (TextView) itemView.findViewById(R.id.item_article_right_title);
            tvSourceName = (TextView) itemView.findViewById(R.id.item_article_right_source_name);
            tvReadCount = (TextView) itemView.findViewById(R.id.item_article_right_read_count);
            logo_db = (ImageView) itemView.findViewById(R.id.logo_db);
            item_article_two = (RelativeLayout) itemView.findViewById(R.id.item_article_two);
            item_article_source_name = (TextView) itemView.findViewById(R.id.item_article_source_name);
            item_article_right_time = (TextView) itemView.findViewById(R.id.item_article_right_time);
            // This count label uses the id item_article_read_count, the same id the big card uses,
            // inside this layout.
            item_article_count = (TextView) itemView.findViewById(R.id.item_article_read_count);
        }

    }

    /**
     * Views for the video and car card, grouped into three sections of which one is shown per
     * bind.
     */
    public class VideoBigImgViewHolder extends BaseViewHolder {
        /**
         * Title view, reused as the section heading text for car rows.
         */
        ArticleTextView top_text;

        /**
         * Rounded cover used only for video rows.
         */
        RoundVideoImgRectImageView ivImage;

        ImageView ivVideo;

        // 原创栏目
        LinearLayout original_layout;
        /**
         * Original-section views, filled from car_info and praise count.
         */
        TextView original_layout_title;
        TypefaceBoldTextView original_layout_price;
        LinearLayout original_layout_linear_dl;
        TextView original_layout_pure_power;
        TextView original_layout_electric_mixing;
        TextView original_layout_electric_mixing_two;
        LinearLayout original_layout_publish_thumbs;
        ImageView original_publish_thumbs_img;
        TextView original_layout_publish_thumbs_count;
        LinearLayout original_layout_icon_shared_layout;

        // 专栏作者
        RelativeLayout special_column_layout;
        ImageView special_column_layout_author_img;
        TextView special_column_layout_author_name;
        LinearLayout special_column_publish_thumbs_layout;
        ImageView special_column_publish_thumbs;
        TextView special_column_publish_thumbs_count;
        LinearLayout special_column_icon_shared_layout;

        // 热门车型和上市新车
        LinearLayout hot_and_un_list_layout;
        TextView hot_and_un_list_layout_name_car;
        LinearLayout hot_and_un_list_layout_xh;
        TextView hot_and_un_list_layout_list_endurance;
        TextView hot_and_un_list_layout_endurance_km;
        LinearLayout hot_and_un_list_layout_linear_price;
        TypefaceBoldTextView hot_and_un_list_layout_price;
        LinearLayout hot_and_un_list_layout_linear_dl;
        TextView hot_and_un_list_layout_pure_power;
        TextView hot_and_un_list_layout_electric_mixing;
        TextView hot_and_un_list_layout_electric_mixing_two;
        ImageView icon_guide_img;

        /**
         * Square car image used only by the new-car and hot-model sections.
         */
        ImageView item_article_img;

        /**
         * Every view is looked up once here; a missing id leaves its field null, and binding that
         * field would then throw.
         */
        public VideoBigImgViewHolder(View itemView) {
            super(itemView);
            top_text = (ArticleTextView) itemView.findViewById(R.id.item_article_big_top_text);
            ivImage = (RoundVideoImgRectImageView) itemView.findViewById(R.id.item_article_big_img);
            ivVideo = (ImageView) itemView.findViewById(R.id.item_article_big_video);

            item_article_img = (ImageView) itemView.findViewById(R.id.item_article_img);

            // 原创栏目
            original_layout = (LinearLayout) itemView.findViewById(R.id.item_video_original_layout);
            original_layout_title = (TextView) itemView.findViewById(R.id.item_video_original_layout_title);
            original_layout_price = (TypefaceBoldTextView) itemView.findViewById(R.id.item_video_original_layout_price);
            original_layout_linear_dl = (LinearLayout) itemView.findViewById(R.id.item_video_original_layout_linear_dl);
            original_layout_pure_power = (TextView) itemView.findViewById(R.id.item_video_original_layout_pure_power);
            original_layout_electric_mixing = (TextView) itemView.findViewById(R.id.item_video_original_layout_electric_mixing);
            original_layout_electric_mixing_two = (TextView) itemView.findViewById(R.id.item_video_original_layout_electric_mixing_two);
            original_layout_publish_thumbs = (LinearLayout) itemView.findViewById(R.id.item_video_original_layout_publish_thumbs);
            original_publish_thumbs_img = (ImageView) itemView.findViewById(R.id.item_video_original_publish_thumbs_img);
            original_layout_publish_thumbs_count = (TextView) itemView.findViewById(R.id.item_video_original_layout_publish_thumbs_count);
            original_layout_icon_shared_layout = (LinearLayout) itemView.findViewById(R.id.item_video_original_layout_icon_shared_layout);

            // 专栏作者
            special_column_layout = (RelativeLayout) itemView.findViewById(R.id.item_special_column_layout);
            special_column_layout_author_img = (ImageView) itemView.findViewById(R.id.item_special_column_layout_author_img);
            special_column_layout_author_name = (TextView) itemView.findViewById(R.id.item_special_column_layout_author_name);
            special_column_publish_thumbs_layout = (LinearLayout) itemView.findViewById(R.id.item_special_column_publish_thumbs_layout);
            special_column_publish_thumbs = (ImageView) itemView.findViewById(R.id.item_special_column_publish_thumbs);
            special_column_publish_thumbs_count = (TextView) itemView.findViewById(R.id.item_special_column_publish_thumbs_count);
            special_column_icon_shared_layout = (LinearLayout) itemView.findViewById(R.id.item_special_column_icon_shared_layout);

            // 热门车型和上市新车
            hot_and_un_list_layout = (LinearLayout) itemView.findViewById(R.id.item_hot_and_un_list_layout);
            hot_and_un_list_layout_name_car = (TextView) itemView.findViewById(R.id.item_hot_and_un_list_layout_name_car);
            hot_and_un_list_layout_xh = (LinearLayout) itemView.findViewById(R.id.item_hot_and_un_list_layout_xh);
            hot_and_un_list_layout_list_endurance = (TextView) itemView.findViewById(R.id.item_hot_and_un_list_layout_list_endurance);
            hot_and_un_list_layout_endurance_km = (TextView) itemView.findViewById(R.id.item_hot_and_un_list_layout_endurance_km);
            hot_and_un_list_layout_linear_price = (LinearLayout) itemView.findViewById(R.id.item_hot_and_un_list_layout_linear_price);
            hot_and_un_list_layout_price = (TypefaceBoldTextView) itemView.findViewById(R.id.item_hot_and_un_list_layout_price);
            hot_and_un_list_layout_linear_dl = (LinearLayout) itemView.findViewById(R.id.item_hot_and_un_list_layout_linear_dl);
            hot_and_un_list_layout_pure_power = (TextView) itemView.findViewById(R.id.item_hot_and_un_list_layout_pure_power);
            hot_and_un_list_layout_electric_mixing = (TextView) itemView.findViewById(R.id.item_hot_and_un_list_layout_electric_mixing);
            hot_and_un_list_layout_electric_mixing_two = (TextView) itemView.findViewById(R.id.item_hot_and_un_list_layout_electric_mixing_two);
            icon_guide_img = (ImageView) itemView.findViewById(R.id.icon_guide_img);
        }

    }

    /**
     * Views for the price panel: heading, "more" link and three fixed car slots.
     */
    public class PriceDataViewHolder extends BaseViewHolder {

        ArticleTextView top_text;
        TextView more_text;

        /**
         * Each slot is a container plus image, name and price views, toggled as a whole.
         */
        LinearLayout linear_one;
        ImageView linear_one_img;
        TextView one_car_name;
        TypefaceBoldTextView one_car_price;

        LinearLayout linear_two;
        ImageView linear_two_img;
        TextView two_car_name;
        TypefaceBoldTextView two_car_price;

        LinearLayout linear_three;
        ImageView linear_three_img;
        TextView three_car_name;
        TypefaceBoldTextView three_car_price;

        /**
         * Lookups run once per holder; the slot containers start in whatever state the layout
         * gives them until the first bind hides them.
         */
        public PriceDataViewHolder(View itemView) {
            super(itemView);
            top_text = (ArticleTextView) itemView.findViewById(R.id.item_video_price_data_three_layout_top_text);
            more_text = (TextView) itemView.findViewById(R.id.item_video_price_data_three_layout_more);
            linear_one = (LinearLayout) itemView.findViewById(R.id.item_video_price_data_three_layout_linear_one);
            linear_one_img = (ImageView) itemView.findViewById(R.id.item_video_price_data_three_layout_linear_one_img);
            one_car_name = (TextView) itemView.findViewById(R.id.item_video_price_data_three_layout_linear_one_car_name);
            one_car_price = (TypefaceBoldTextView) itemView.findViewById(R.id.item_video_price_data_three_layout_linear_one_car_price);

            linear_two = (LinearLayout) itemView.findViewById(R.id.item_video_price_data_three_layout_linear_two);
            linear_two_img = (ImageView) itemView.findViewById(R.id.item_video_price_data_three_layout_linear_two_img);
            two_car_name = (TextView) itemView.findViewById(R.id.item_video_price_data_three_layout_linear_two_car_name);
            two_car_price = (TypefaceBoldTextView) itemView.findViewById(R.id.item_video_price_data_three_layout_linear_two_car_price);

            linear_three = (LinearLayout) itemView.findViewById(R.id.item_video_price_data_three_layout_linear_three);
            linear_three_img = (ImageView) itemView.findViewById(R.id.item_video_price_data_three_layout_linear_three_img);
            three_car_name = (TextView) itemView.findViewById(R.id.item_video_price_data_three_layout_linear_three_car_name);
            three_car_price = (TypefaceBoldTextView) itemView.findViewById(R.id.item_video_price_data_three_layout_linear_three_car_price);
        }

    }

}
