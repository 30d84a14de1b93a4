/*
 * Feeds a RecyclerView list of ArticleItem entries, each drawn as one of four cards: a large image
 * card, a left-title card with a side image, a video-or-car card, and a three-slot price card.
 * getItemViewType maps each entry's view-type string to an int id, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills that holder and wires taps that start the article,
 * player, car-series or car-selection screens. All tap handlers share lastClickTime, so one
 * debounce window covers the whole list. Data arrives through the setData overloads, and share
 * taps on video cards go to the listener given to setmOnItemClickListener.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.AdvancedCarSelectionActivity;
import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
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
 * Holders are recycled across positions and across the branches inside one view type, so the bind
 * code sets a view's visibility in both arms of a condition; a branch that showed a view without
 * the other arm hiding it would carry the previous row's state into the next row bound to that
 * holder.
 */
public class ArticleCollectionVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Time in milliseconds of the last tap that passed the debounce check. Every click listener
     * created in onBindViewHolder reads and writes this one field, so the window spans rows: a tap
     * at 1000 is accepted, a tap on another card at 1300 is dropped, and one at 1600 passes
     * because 600 is not below 500. Starting at 0 lets the first tap through.
     */
    public long lastClickTime = 0;

    /**
     * Read at tap time rather than captured, so changing this public field affects listeners
     * already attached. Rejected taps do not move lastClickTime, so taps arriving 300 ms apart go
     * accepted, dropped, accepted, dropped.
     */
    public int FAST_CLICK_DELAY_TIME = 500;  // 快速点击的时间间隔

    /**
     * Used to inflate rows, load images and call startActivity. The intents built here carry no
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a non-Activity
     * context, so this is expected to be an Activity.
     */
    private Context mContext;

    /**
     * The view-type ids returned by getItemViewType and matched in onCreateViewHolder; within this
     * class only their being distinct matters.
     */
    private static final int TYPE_BIG_IMG = 1000;

    private static final int TYPE_LEFT_TITLE = 2000;

    private static final int TYPE_BIG_VIDEO_IMG = 3000;

    private static final int TYPE_PRICE_DATA= 4000;

    /**
     * Stored by the three-argument setData, and only when its list is non-null. onBindViewHolder
     * declares a local variable of the same name, which hides this field inside the bind method.
     */
    private String type;

    /**
     * Receives the VideoItem when a share button on a video card is tapped. It is null until
     * setmOnItemClickListener is called, and the share listeners test it at tap time.
     */
    private DDBOnItemClickListener<VideoItem> mOnItemClickListener;

    /**
     * The backing list for all positions. It is created once and not reassigned in this class, and
     * getData hands out this same instance, so edits made through that reference change what is
     * bound without any notify call.
     */
    private List<ArticleItem> mData = new ArrayList<>();

    public ArticleCollectionVideoAdapter(Context context){
        mContext = context;
    }


    /**
     * Appends to, or with isRefresh replaces, the backing list without notifying the RecyclerView;
     * the caller must notify afterwards. Example: with 20 items held, a call with 10 items and
     * isRefresh false leaves 30, with isRefresh true leaves 10. A null list changes nothing, not
     * even the stored type.
     */
    public void setData(List<ArticleItem> list, boolean isRefresh,String type) {

        if (list != null) {
            this.type = type;
            if (isRefresh) {
                mData.clear();
                mData.addAll(list);
            } else {
                mData.addAll(list);
            }
        }
    }

    /**
     * Returns the live backing list rather than a copy, the same one getCurrentPage and the bind
     * code read.
     */
    public List<ArticleItem> getData() {

        return mData;

    }

    /**
     * Replaces the contents and calls notifyDataSetChanged, so visible rows are rebound. A null
     * list is ignored and triggers no refresh; an empty list clears the adapter and does notify.
     */
    public void setData(List<ArticleItem> list) {

        if (list != null) {
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Skips both the clear and the notify when the list is already empty, so an empty adapter does
     * not trigger a full rebind.
     */
    public void clearDataAndNotify() {

        if (mData != null && mData.size()!=0) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears without notifying. Until the caller notifies, the RecyclerView may still hold the old
     * item count and ask to bind positions that no longer exist in mData.
     */
    public void clearData() {

        if (mData != null && mData.size()!=0) {
            mData.clear();
        }
    }

    /**
     * Derives how many pages of pageSize the held items fill, rounding a partial last page up.
     * Example with pageSize 10: 25 items give 25 / 10 + 1 = 3, 20 items give 2, 7 items give 1.
     * pageSize must be positive whenever the list holds more items than pageSize, since the modulo
     * throws ArithmeticException on zero.
     */
    public int getCurrentPage(int pageSize) {
        int mSize = mData.size();
        int result;
        // An empty list also lands here and reports page 1, the same as a list that fits in one
        // page.
        if (mSize <= pageSize) {
            result = 1;
        } else {
            if (mSize % pageSize != 0) {
                result = mSize / pageSize + 1;
            } else {
                result = mSize / pageSize;
            }
        }
        return result;
    }

    /**
     * Maps the entry's view-type string onto the four ids. TextUtils.equals accepts null, so a
     * null or unrecognised string falls through to TYPE_LEFT_TITLE instead of failing. Adding a
     * card kind needs a new constant here, a branch in onCreateViewHolder and a holder branch in
     * onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        String viewType = mData.get(position).getViewType();
        if (TextUtils.equals(viewType, "top_title_big_img")) {
            return TYPE_BIG_IMG;
        } else if(TextUtils.equals(viewType, "type_big_video_img")) {
            return TYPE_BIG_VIDEO_IMG;
        }else if(TextUtils.equals(viewType, "type_price_data")) {
            return TYPE_PRICE_DATA;
        }else {
            return TYPE_LEFT_TITLE;
        }
    }

    /**
     * Inflates the layout for the id produced by getItemViewType. Passing the parent with
     * attachToRoot false gives the row the RecyclerView's layout params while leaving the attach
     * to the RecyclerView. An unmatched id falls back to the left-title layout, mirroring
     * getItemViewType's default.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_BIG_IMG) {
            holder = new ArticleBigViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_big, viewGroup, false));
        } else if (viewType == TYPE_BIG_VIDEO_IMG) {
            holder = new VideoBigImgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_big_img_layout, viewGroup, false));
        }else if (viewType == TYPE_PRICE_DATA) {
            holder = new PriceDataViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_price_data_three_layout, viewGroup, false));
        } else {
            holder = new LeftTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_left_title, viewGroup, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        {
            // The local type is 1 when the entry has a positive bid and 0 otherwise; it only
            // steers which name the author lines show. The holder's runtime class picks the branch
            // below, and it matches the entry because RecyclerView hands over a holder created for
            // this position's view type.
            final ArticleItem entity = mData.get(position);
            int type = 0;
            if (entity.getBid() > 0) {
                type = 1;
            } else {
                type = 0;
            }
            List<String> imgs;
            if (holder instanceof ArticleBigViewHolder) {
                imgs = entity.getImgs();
                final ArticleBigViewHolder bholderB = (ArticleBigViewHolder) holder;

                // A null or empty image list hides the image view; its keyed tag is left
                // untouched, so the old URL stays recorded for a later bind.
                if (imgs == null || imgs.size() == 0) {
                    bholderB.ivImage.setVisibility(View.GONE);
                } else {
                    bholderB.ivImage.setVisibility(View.VISIBLE);
                    // The tag stored under this key holds the URL last requested for this view, so
                    // a recycled holder rebound to the same first image skips a repeated load
                    // request.
                    String tag = (String) bholderB.ivImage.getTag(R.id.item_article_big_img);
                    //变频如果加载的是同一张图片则不再加载
                    if (!imgs.get(0).equals(tag)) {
                        ImageLoaderUtil.loadRoundImage(mContext, imgs.get(0), bholderB.ivImage,2);
                        bholderB.ivImage.setTag(R.id.item_article_big_img, imgs.get(0));
                    }
                }

                //是否是视频
                if (TextUtils.equals(entity.getIsArticleOrVideo(), "4")) {
                    // The play icon overlays the image for entries whose article-or-video value is
                    // "4"; toArticleDetail uses the same test to choose the player screen.
                    bholderB.ivVideo.setVisibility(View.VISIBLE);
                } else {
                    bholderB.ivVideo.setVisibility(View.GONE);
                }

                //logo选择显示、标签名  默认 相对时间 显示
                if (entity.getBid() > 0) {
                    // Entries with a positive bid show the logo and the first tag name, hide the
                    // relative time, and put the read count in tvReadCount. Other entries show the
                    // time and use item_article_read_count instead, so at most one of the two
                    // count views is visible.
                    bholderB.ivVideoLog.setVisibility(View.VISIBLE);
                    bholderB.tvTime.setVisibility(View.GONE);
                    bholderB.item_article_read_count.setVisibility(View.GONE);

                    // A null or empty tag list hides the label; otherwise only the first tag is
                    // shown.
                    List<String> tag_name_arr = entity.getTag_name_arr();

                    if (tag_name_arr != null && tag_name_arr.size() > 0) {
                        bholderB.text_tag_name.setVisibility(View.VISIBLE);
                        bholderB.text_tag_name.setText(tag_name_arr.get(0));
                    } else {
                        bholderB.text_tag_name.setVisibility(View.GONE);
                    }

                    // Only the exact string "0" hides the count; "00" or "0.0" would still show.
                    // The text is set either way, so a count of 128 reads "128浏览".
                    if( TextUtils.equals("0",entity.getReadCount())){
                        bholderB.tvReadCount.setVisibility(View.GONE);
                    }else {
                        bholderB.tvReadCount.setVisibility(View.VISIBLE);
                    }
                    bholderB.tvReadCount.setText(entity.getReadCount() + "浏览");
                } else {
                    // The non-bid branch hides the logo and tag label too, so a holder last used
                    // by a bid entry does not keep them.
                    bholderB.ivVideoLog.setVisibility(View.GONE);
                    bholderB.text_tag_name.setVisibility(View.GONE);
                    bholderB.tvTime.setVisibility(View.VISIBLE);
                    bholderB.tvReadCount.setVisibility(View.GONE);

                    if( TextUtils.equals("0",entity.getReadCount())){
                        bholderB.item_article_read_count.setVisibility(View.GONE);
                    }else {
                        bholderB.item_article_read_count.setVisibility(View.VISIBLE);
                    }
                    bholderB.item_article_read_count.setText(entity.getReadCount() + "浏览");
                }

                bholderB.tvTitle.setText(entity.getTitle());

                // parseDateToShowTime turns the stored date into display text; when it returns
                // empty the raw date string is shown instead, and a missing date blanks the view
                // so recycled text does not linger.
                if (!TextUtils.isEmpty(entity.getPublishedDate()) && !TextUtils.equals("", entity.getPublishedDate())) {
                    String times = DateUtils.parseDateToShowTime(entity.getPublishedDate());
                    if (TextUtils.isEmpty(times)) {
                        bholderB.tvTime.setText(entity.getPublishedDate());
                    } else {
                        bholderB.tvTime.setText(times);
                    }
                } else {
                    bholderB.tvTime.setText("");
                }

                // Name shown in tvSourceName: for entries without a bid an empty author falls back
                // to the source name, while bid entries show the author as is. The empty test is
                // equality with "", so a null author is not treated as empty and does not trigger
                // the fallback.
                String author;
                if(type==0){
                    if (TextUtils.equals("", entity.getAuthor())) {
                        author = entity.getSourceName();
                    } else {
                        author = entity.getAuthor();
                    }
                }else{
                    author=entity.getAuthor();
                }

                // The name view is hidden only for an exact empty string; otherwise it is made
                // visible and given the chosen name.
                if (TextUtils.equals("", author)) {
                    bholderB.tvSourceName.setVisibility(View.GONE);
                } else {
                    bholderB.tvSourceName.setVisibility(View.VISIBLE);
                    bholderB.tvSourceName.setText(author);
                }

                // The listener is replaced on each bind and captures this bind's entity, so a
                // recycled holder opens the entry it currently shows.
                bholderB.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Debounce shared with all other cards through lastClickTime; see that
                        // field for a worked example.
                        long time = System.currentTimeMillis();
                        if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = time;

                        // Logs an analytics event labelled with the card kind before navigating;
                        // the left-title card logs a different label under the same event id.
                        UMengUtils.onEvent(mContext, UMengConfig.UMENG_INFORMATION, "大图卡片");

                        toArticleDetail(entity);
                    }
                });
                bholderB.cardView.setTag(entity);
            } else if(holder instanceof LeftTitleViewHolder){

                // Left-title card: both read-count views receive the same text and the same "0"
                // rule, and both are filled whatever the bid branch below decides.
                imgs = entity.getImgs();
                LeftTitleViewHolder bholding = (LeftTitleViewHolder) holder;

                if(TextUtils.equals("0",entity.getReadCount())){
                    bholding.tvReadCount.setVisibility(View.GONE);
                }else {
                    bholding.tvReadCount.setVisibility(View.VISIBLE);
                }
                bholding.tvReadCount.setText(entity.getReadCount() + "浏览");

                if(TextUtils.equals("0",entity.getReadCount())){
                    bholding.item_article_count.setVisibility(View.GONE);
                }else {
                    bholding.item_article_count.setVisibility(View.VISIBLE);
                }
                bholding.item_article_count.setText(entity.getReadCount() + "浏览");

                // A positive bid shows the logo and the item_article_one container and hides
                // item_article_two; other entries get the reverse, so a recycled holder never
                // keeps both containers visible.
                if (entity.getBid() > 0) {
                    bholding.logo_db.setVisibility(View.VISIBLE);
                    bholding.item_article_two.setVisibility(View.GONE);
                    bholding.item_article_one.setVisibility(View.VISIBLE);
                } else {
                    bholding.logo_db.setVisibility(View.GONE);
                    bholding.item_article_two.setVisibility(View.VISIBLE);
                    bholding.item_article_one.setVisibility(View.GONE);
                }


                // Same first-image rule as the large card, under this layout's own tag key.
                if (imgs == null || imgs.size() == 0) {
                    bholding.ivImage.setVisibility(View.GONE);
                } else {
                    bholding.ivImage.setVisibility(View.VISIBLE);
                    String tag = (String) bholding.ivImage.getTag(R.id.item_article_right_img);
                    //变频如果加载的是同一张图片则不再加载
                    if (!imgs.get(0).equals(tag)) {
                        ImageLoaderUtil.loadRoundImage(mContext, imgs.get(0), bholding.ivImage,2);
                        bholding.ivImage.setTag(R.id.item_article_right_img, imgs.get(0));
                    }
                }


                bholding.tvTitle.setText(entity.getTitle());

                // Same date rule as the large card, written to item_article_right_time.
                if (!TextUtils.isEmpty(entity.getPublishedDate()) && !TextUtils.equals("", entity.getPublishedDate())) {
                    String time = DateUtils.parseDateToShowTime(entity.getPublishedDate());
                    if (TextUtils.isEmpty(time)) {
                        bholding.item_article_right_time.setText(entity.getPublishedDate());
                    } else {
                        bholding.item_article_right_time.setText(time);
                    }
                } else {
                    bholding.item_article_right_time.setText("");
                }

                // item_article_source_name shows the author alone and hides on null or empty,
                // unlike tvSourceName below, which applies the source-name fallback.
                if (!TextUtils.isEmpty(entity.getAuthor()) && !TextUtils.equals("", entity.getAuthor())) {
                    bholding.item_article_source_name.setVisibility(View.VISIBLE);
                    bholding.item_article_source_name.setText(entity.getAuthor());
                } else {
                    bholding.item_article_source_name.setVisibility(View.GONE);
                }

                // Same author choice as the large card: the source name for non-bid entries whose
                // author is an empty string.
                String author;
                if(type==0){
                    if (TextUtils.equals("", entity.getAuthor())) {
                        author = entity.getSourceName();
                    } else {
                        author = entity.getAuthor();
                    }
                }else{
                    author=entity.getAuthor();
                }


                if(TextUtils.equals("",author)){
                    bholding.tvSourceName.setVisibility(View.GONE);
                }else {
                    bholding.tvSourceName.setVisibility(View.VISIBLE);
                    bholding.tvSourceName.setText(author);
                }

                // Play icon shown for the "4" value, matching the large card.
                if (TextUtils.equals(entity.getIsArticleOrVideo(), "4")) {
                    bholding.ivVideo.setVisibility(View.VISIBLE);
                } else {
                    bholding.ivVideo.setVisibility(View.GONE);
                }

                // A tap anywhere on the row passes the shared debounce, logs the left-title label
                // and opens the same destination toArticleDetail picks for the large card.
                bholding.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        long time = System.currentTimeMillis();
                        if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = time;

                        UMengUtils.onEvent(mContext, UMengConfig.UMENG_INFORMATION, "左标题右图卡片");
                        toArticleDetail(entity);
                    }
                });




            }else if(holder instanceof VideoBigImgViewHolder){

                // Video/car card: the entry's type string selects one of three sub-layouts inside
                // the same inflated view. All three are hidden first because a recycled holder may
                // still show the one its previous entry used; each branch then makes its own block
                // visible.
                String video_type = entity.getType();
                VideoBigImgViewHolder videoHolder = (VideoBigImgViewHolder) holder;
                videoHolder.original_layout.setVisibility(View.GONE);
                videoHolder.special_column_layout.setVisibility(View.GONE);
                videoHolder.hot_and_un_list_layout.setVisibility(View.GONE);

                // Type "1" fills the shared car block from the unlisted entity with the new-car
                // heading; the video cover and play icon are hidden and the separate car image is
                // shown.
                if(TextUtils.equals(video_type,"1")){
                    UnlistedItemEntity unlistedItemEntity = entity.getUnlistedItemEntity();
                    videoHolder.hot_and_un_list_layout.setVisibility(View.VISIBLE);

                    videoHolder.top_text.setText("上市新车");
                    videoHolder.item_article_img.setVisibility(View.VISIBLE);
                    videoHolder.ivImage.setVisibility(View.GONE);
                    videoHolder.ivVideo.setVisibility(View.GONE);

                    String   tag = (String) videoHolder.item_article_img.getTag(R.id.item_article_img);

                    if (!unlistedItemEntity.getSerie_img().equals(tag)) {
                        ImageLoaderUtil.loadRoundImage(mContext, unlistedItemEntity.getSerie_img(), videoHolder.item_article_img,2);
                        videoHolder.item_article_img.setTag(R.id.item_article_big_img, unlistedItemEntity.getSerie_img());
                    }
                    // Brand and series names are joined with a single space into one line.
                    videoHolder.hot_and_un_list_layout_name_car.setText(unlistedItemEntity.getBrand_name() + " " + unlistedItemEntity.getSerie_name());

                    // A range of 0 sets the text to "--" and makes hot_and_un_list_layout_xh
                    // INVISIBLE rather than GONE, so that block keeps its space and the row does
                    // not shift; any other value gets a KM suffix, for example 520 becomes
                    // "520KM".
                    if (unlistedItemEntity.getMiit_battery_range() == 0) {
                        videoHolder.hot_and_un_list_layout_endurance_km.setText("--");
                        videoHolder.hot_and_un_list_layout_xh.setVisibility(View.INVISIBLE);
                    } else {
                        videoHolder.hot_and_un_list_layout_xh.setVisibility(View.VISIBLE);
                        videoHolder.hot_and_un_list_layout_endurance_km.setText(unlistedItemEntity.getMiit_battery_range() + "KM");
                    }

                    // Price text rule, shared by all three car blocks in this card: the subsidy
                    // range wins when both subsidy strings are non-null and neither is "0" or
                    // "0.00"; equal ends show one value, otherwise "min - max", both suffixed with
                    // 万. Example: "12.98" and "15.98" give "12.98 - 15.98万".
                    if (!TextUtils.equals(unlistedItemEntity.getMax_subsidy_price(), "0.00") && !TextUtils.equals(unlistedItemEntity.getMax_subsidy_price(), "0") &&
                            TextUtils.equals(unlistedItemEntity.getMin_subsidy_price(), "0.00") == false && unlistedItemEntity.getMax_subsidy_price() != null &&
                            unlistedItemEntity.getMin_subsidy_price() != null && TextUtils.equals(unlistedItemEntity.getMin_subsidy_price(), "0") == false) {

                        if (TextUtils.equals(unlistedItemEntity.getMin_subsidy_price(), unlistedItemEntity.getMax_subsidy_price())) {
                            String price = unlistedItemEntity.getMax_subsidy_price()+"万";
                            videoHolder.hot_and_un_list_layout_price.setText(price);

                        } else {

                            String price = unlistedItemEntity.getMin_subsidy_price() + " - " + unlistedItemEntity.getMax_subsidy_price()+"万";
                            videoHolder.hot_and_un_list_layout_price.setText(price);
                        }

                    } else if (TextUtils.equals(unlistedItemEntity.getMin_guide_price(), unlistedItemEntity.getMax_guide_price())) {
                        // Without a usable subsidy, equal guide prices that are both "0" or "0.00"
                        // show the no-quote text, and equal non-zero guide prices show one value,
                        // for example "10.50万". Differing guide prices become a range, so "8.98"
                        // and "11.98" give "8.98 - 11.98万".
                        if ((TextUtils.equals(unlistedItemEntity.getMin_guide_price(), "0.00") || TextUtils.equals(unlistedItemEntity.getMin_guide_price(), "0")) &&
                                (TextUtils.equals(unlistedItemEntity.getMax_guide_price(), "0.00") || TextUtils.equals(unlistedItemEntity.getMax_guide_price(), "0"))) {
                            videoHolder.hot_and_un_list_layout_price.setText("暂无报价");
                        } else {
                            String price = unlistedItemEntity.getMax_guide_price()+"万";
                            videoHolder.hot_and_un_list_layout_price.setText(price);
                        }
                    } else {

                        String price = unlistedItemEntity.getMin_guide_price() + " - " + unlistedItemEntity.getMax_guide_price()+"万";
                        videoHolder.hot_and_un_list_layout_price.setText(price);
                    }

                    // Hands the energy type, the block's three energy labels and their container
                    // to Utils.setSwichToVehicle, which decides how they are shown.
                    Utils.setSwichToVehicle(unlistedItemEntity.getEnergy_type(), videoHolder.hot_and_un_list_layout_pure_power, videoHolder.hot_and_un_list_layout_electric_mixing,
                            videoHolder.hot_and_un_list_layout_electric_mixing_two,videoHolder.hot_and_un_list_layout_linear_dl);

                    // The whole card opens the car-series screen for this entity's series id; the
                    // cast stores the extra as a long rather than an int.
                    videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long time = System.currentTimeMillis();
                            if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
                                return;
                            }
                            lastClickTime = time;
                            Intent mIntent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                            mIntent.putExtra("INTENT_CARSERIES_ID", (long)unlistedItemEntity.getSerie_id());
                            mContext.startActivity(mIntent);

                        }
                    });
                }else if(TextUtils.equals(video_type,"2")){  //热门车型
                     // Type "2" runs the same steps as type "1" on the same views, with the
                     // popular-models heading and the hot entity's fields.
                     HotDataItemEntity hotDataItemEntity = entity.getHotDataItemEntity();
                    videoHolder.hot_and_un_list_layout.setVisibility(View.VISIBLE);
                    videoHolder.top_text.setText("热门车型");
                    videoHolder.item_article_img.setVisibility(View.VISIBLE);
                    videoHolder.ivImage.setVisibility(View.GONE);
                    videoHolder.ivVideo.setVisibility(View.GONE);

                    String   tag = (String) videoHolder.ivImage.getTag(R.id.item_article_big_img);

                    if (!hotDataItemEntity.getSerie_img().equals(tag)) {
                        ImageLoaderUtil.loadRoundImage(mContext, hotDataItemEntity.getSerie_img(), videoHolder.item_article_img,2);
                        videoHolder.item_article_img.setTag(R.id.item_article_img, hotDataItemEntity.getSerie_img());
                    }
                    videoHolder.hot_and_un_list_layout_name_car.setText(hotDataItemEntity.getBrand_name() + " " + hotDataItemEntity.getSerie_name());

                    if (hotDataItemEntity.getMiit_battery_range() == 0) {
                        videoHolder.hot_and_un_list_layout_endurance_km.setText("--");
                        videoHolder.hot_and_un_list_layout_xh.setVisibility(View.INVISIBLE);
                    } else {
                        videoHolder.hot_and_un_list_layout_xh.setVisibility(View.VISIBLE);
                        videoHolder.hot_and_un_list_layout_endurance_km.setText(hotDataItemEntity.getMiit_battery_range() + "KM");
                    }

                    if (!TextUtils.equals(hotDataItemEntity.getMax_subsidy_price(), "0.00") && !TextUtils.equals(hotDataItemEntity.getMax_subsidy_price(), "0") &&
                            hotDataItemEntity.getMax_subsidy_price() != null && hotDataItemEntity.getMin_subsidy_price() != null &&
                            TextUtils.equals(hotDataItemEntity.getMin_subsidy_price(), "0.00") == false && TextUtils.equals(hotDataItemEntity.getMin_subsidy_price(), "0") == false) {

                        if (TextUtils.equals(hotDataItemEntity.getMin_subsidy_price(), hotDataItemEntity.getMax_subsidy_price())) {
                            String price = hotDataItemEntity.getMax_subsidy_price()+"万";
                            videoHolder.hot_and_un_list_layout_price.setText(price);

                        } else {

                            String price = hotDataItemEntity.getMin_subsidy_price() + " - " + hotDataItemEntity.getMax_subsidy_price()+"万";
                            videoHolder.hot_and_un_list_layout_price.setText(price);
                        }

                    } else if (TextUtils.equals(hotDataItemEntity.getMin_guide_price(), hotDataItemEntity.getMax_guide_price())) {
                        if ((TextUtils.equals(hotDataItemEntity.getMin_guide_price(), "0.00") || TextUtils.equals(hotDataItemEntity.getMin_guide_price(), "0")) &&
                                (TextUtils.equals(hotDataItemEntity.getMax_guide_price(), "0.00") || TextUtils.equals(hotDataItemEntity.getMax_guide_price(), "0"))) {
                            videoHolder.hot_and_un_list_layout_price.setText("暂无报价");
                        } else {
                            String price = hotDataItemEntity.getMax_guide_price()+"万";
                            videoHolder.hot_and_un_list_layout_price.setText(price);
                        }
                    } else {

                        String price = hotDataItemEntity.getMin_guide_price() + " - " +hotDataItemEntity.getMax_guide_price()+"万";
                        videoHolder.hot_and_un_list_layout_price.setText(price);
                    }

                    Utils.setSwichToVehicle(hotDataItemEntity.getEnergy_type(), videoHolder.hot_and_un_list_layout_pure_power, videoHolder.hot_and_un_list_layout_electric_mixing,
                            videoHolder.hot_and_un_list_layout_electric_mixing_two,videoHolder.hot_and_un_list_layout_linear_dl);

                    videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long time = System.currentTimeMillis();
                            if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
                                return;
                            }
                            lastClickTime = time;
                            Intent mIntent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                            mIntent.putExtra("INTENT_CARSERIES_ID", (long)hotDataItemEntity.getSerie_id());
                            mContext.startActivity(mIntent);
                        }
                    });
                }else {
                    // Any other type is a video: the car image is hidden, the rounded cover and
                    // play icon are shown, and the video's title becomes the heading.
                    VideoItem videoItem = entity.getVideoItem();
                    videoHolder.item_article_img.setVisibility(View.GONE);
                    videoHolder.ivImage.setVisibility(View.VISIBLE);

                    videoHolder.top_text.setText(videoItem.getTitle());
                    videoHolder.ivVideo.setVisibility(View.VISIBLE);

                        // The cover is fetched a second time as a Bitmap, only to hand it to the
                        // share listener. It lands in this row's own slot whenever Glide
                        // delivers it, which can be after a share tap.
                        final Bitmap[] rowShareBmp = new Bitmap[1];
                        ImageLoaderUtil.downLoadToBitmap(mContext, videoItem.getImg_link(), new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                rowShareBmp[0] = resource;
                            }
                        });

                        // Cover reuse check under the big-image key, as in the other cards, so a
                        // rebind with the same link does not reload the cover.
                        String   tag = (String) videoHolder.ivImage.getTag(R.id.item_article_big_img);
                        if (!videoItem.getImg_link().equals(tag)) {
                            ImageLoaderUtil.loadRoundImage(mContext, videoItem.getImg_link(), videoHolder.ivImage,2);
                            videoHolder.ivImage.setTag(R.id.item_article_big_img, videoItem.getImg_link());
                        }

                        // Without car info the card shows the column block with tag name, praise
                        // count and share button; with car info it shows the original block with
                        // series name, price, energy labels, praise count, share button and a link
                        // to the series.
                        VideoItem.CarInfoBean car_info = videoItem.getCar_info();

                        if(car_info==null){

                            // The author image view is shown when the video has at least one
                            // show-image tag; its picture is not set here.
                            List<String> show_img_tag =  videoItem.getShow_img_tag();
                            videoHolder.special_column_layout.setVisibility(View.VISIBLE);
                            if (show_img_tag != null && show_img_tag.size() > 0) {
                                videoHolder.special_column_layout_author_img.setVisibility(View.VISIBLE);
                            } else {
                                videoHolder.special_column_layout_author_img.setVisibility(View.GONE);
                            }

                            // The first tag name labels the column; a null or empty tag list falls
                            // back to a fixed default label.
                            if (videoItem.getTag_name() == null) {
                                videoHolder.special_column_layout_author_name.setText("电动邦");
                            } else {
                                List<String> tag_name = videoItem.getTag_name();
                                if(tag_name.size()>0){
                                    videoHolder.special_column_layout_author_name.setText(tag_name.get(0));
                                }else {
                                    videoHolder.special_column_layout_author_name.setText("电动邦");
                                }
                            }

                            // Praise counts of zero or below show blank text rather than "0"; a
                            // count of 12 shows as "12".
                            if (videoItem.getPraise_num() <= 0) {
                                videoHolder.special_column_publish_thumbs_count.setText("");
                            } else {
                                videoHolder.special_column_publish_thumbs_count.setText(videoItem.getPraise_num() + "");
                            }

                            // The share listener is recreated on each bind, so it closes over this
                            // bind's VideoItem and bitmap slot rather than those of an earlier
                            // entry.
                            videoHolder.special_column_icon_shared_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    long time = System.currentTimeMillis();
                                    if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
                                        return;
                                    }
                                    lastClickTime = time;
                                    // Share taps do nothing until setmOnItemClickListener has been
                                    // called. The VideoItem carries the cover this row has
                                    // received, which is null if no cover has arrived yet.
                                    if(mOnItemClickListener!=null){
                                        videoItem.setBitmap(rowShareBmp[0]);
                                        mOnItemClickListener.OnItemClick(videoItem);
                                    }
                                }
                            });
                        }else{
                            // The original block reads its name and prices from car_info but takes
                            // the series id for navigation from videoItem.
                            videoHolder.original_layout.setVisibility(View.VISIBLE);

                            videoHolder.original_layout_title.setText(car_info.getSerie_name());

                            // Same subsidy-then-guide price rule as the car blocks above, written
                            // to original_layout_price.
                            if (!TextUtils.equals(car_info.getMax_subsidy_price(), "0.00") && !TextUtils.equals(car_info.getMax_subsidy_price(), "0") &&
                                    car_info.getMax_subsidy_price() != null && car_info.getMin_subsidy_price() != null &&
                                    TextUtils.equals(car_info.getMin_subsidy_price(), "0.00") == false && TextUtils.equals(car_info.getMin_subsidy_price(), "0") == false) {

                                if (TextUtils.equals(car_info.getMin_subsidy_price(), car_info.getMax_subsidy_price())) {
                                    String price = car_info.getMax_subsidy_price()+"万";
                                    videoHolder.original_layout_price.setText(price);

                                } else {

                                    String price = car_info.getMin_subsidy_price() + " - " + car_info.getMax_subsidy_price()+"万";
                                    videoHolder.original_layout_price.setText(price);
                                }

                            } else if (TextUtils.equals(car_info.getMin_guide_price(), car_info.getMax_guide_price())) {
                                if ((TextUtils.equals(car_info.getMin_guide_price(), "0.00") || TextUtils.equals(car_info.getMin_guide_price(), "0")) &&
                                        (TextUtils.equals(car_info.getMax_guide_price(), "0.00") || TextUtils.equals(car_info.getMax_guide_price(), "0"))) {
                                    videoHolder.original_layout_price.setText("暂无报价");
                                } else {
                                    String price = car_info.getMax_guide_price()+"万";
                                    videoHolder.original_layout_price.setText(price);
                                }
                            } else {

                                String price = car_info.getMin_guide_price() + " - " + car_info.getMax_guide_price()+"万";
                                videoHolder.original_layout_price.setText(price);
                            }

                            Utils.setSwichToVehicle(car_info.getEnergy_type(), videoHolder.original_layout_pure_power, videoHolder.original_layout_electric_mixing,
                                    videoHolder.original_layout_electric_mixing_two,videoHolder.original_layout_linear_dl);

                            if (videoItem.getPraise_num() <= 0) {
                                videoHolder.original_layout_publish_thumbs_count.setText("");
                            } else {
                                videoHolder.original_layout_publish_thumbs_count.setText(videoItem.getPraise_num() + "");
                            }

                            videoHolder.original_layout_icon_shared_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    long time = System.currentTimeMillis();
                                    if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
                                        return;
                                    }
                                    lastClickTime = time;
                                    if(mOnItemClickListener!=null){
                                        videoItem.setBitmap(rowShareBmp[0]);
                                        mOnItemClickListener.OnItemClick(videoItem);
                                    }
                                }
                            });

                            // Tapping the original block opens the car-series screen with the
                            // video's series id, cast to long as in the other series links.
                            videoHolder.original_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    long time = System.currentTimeMillis();
                                    if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
                                        return;
                                    }
                                    lastClickTime = time;
                                    Intent mIntent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                                    mIntent.putExtra("INTENT_CARSERIES_ID", (long)videoItem.getSerie_id());
                                    mContext.startActivity(mIntent);
                                }
                            });
                        }
                        // A tap anywhere else on the video card opens the player, with the first
                        // image, when there is one, as the cover.
                        videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long time = System.currentTimeMillis();
                            if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
                                return;
                            }
                            lastClickTime = time;

                            // Unlike toArticleDetail, this intent carries no INTENT_PLAT_ID_KEY
                            // extra; it passes the entry's article id and its alitv id under
                            // ALIYUN_AID.
                            Intent mIntent = new Intent(mContext, VideoPlayerNewDetailActivity.class);
                            if (entity.getImgs() != null && !entity.getImgs().isEmpty()) {
                                mIntent.putExtra("imageUrl",entity.getImgs().get(0));          //视频封面
                            }
                            mIntent.putExtra("INTENT_ARTICLE_ID_KEY", entity.getArticleId());
                            mIntent.putExtra("ALIYUN_AID",entity.getAlitv_id());
                            mContext.startActivity(mIntent);
                        }
                    });
                }

            }else if(holder instanceof PriceDataViewHolder){
                // Price card: up to three car slots below a heading from getDesc and a more link.
                // All slots are hidden first so a recycled holder does not keep slots from a
                // previous, longer list.
                PriceDataItemEntity priceDataItemEntity = entity.getPriceDataItemEntity();
                final  PriceDataViewHolder  pdHoldingr = (PriceDataViewHolder) holder;

                pdHoldingr.top_text.setText(priceDataItemEntity.getDesc());
                List<PriceDataItemEntity.ListBean> list = priceDataItemEntity.getList();

                pdHoldingr.linear_one.setVisibility(View.GONE);
                pdHoldingr.linear_two.setVisibility(View.GONE);
                pdHoldingr.linear_three.setVisibility(View.GONE);
                // The more link passes the entity's selected level and price ids to selectedCar,
                // which opens the car-selection screen.
                pdHoldingr.more_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        long time = System.currentTimeMillis();
                        if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = time;

                        selectedCar(priceDataItemEntity.getLevel_selected(),priceDataItemEntity.getPrice_selected());
                    }
                });
                // List index picks the slot: 0 fills the first, 1 the second, and every index from
                // 2 on writes into the third, so with five non-null entries the third slot ends up
                // showing the fifth. Shorter lists leave the unused slots hidden by the reset
                // above.
                for(int i=0;i<list.size();i++){
                    PriceDataItemEntity.ListBean listBean = list.get(i);
                    if(i==0){

                        // A null entry leaves its slot hidden; continue skips the text and click
                        // setup for that slot.
                        if (listBean==null) {
                            pdHoldingr.linear_one.setVisibility(View.GONE);
                            continue;
                        } else {
                            pdHoldingr.linear_one.setVisibility(View.VISIBLE);
                            String   tag = (String) pdHoldingr.linear_one_img.getTag(R.id.item_video_price_data_three_layout_linear_one_img);
                            if (!listBean.getSerie_img().equals(tag)) {
                                ImageLoaderUtil.loadRoundImage(mContext, listBean.getSerie_img(), pdHoldingr.linear_one_img,2);
                                pdHoldingr.linear_one_img.setTag(R.id.item_video_price_data_three_layout_linear_one_img, listBean.getSerie_img());
                            }
                        }
                        pdHoldingr.one_car_name.setText(listBean.getSerie_name());
                        // Shows the series minimum price with the 万起 suffix, for example "9.98"
                        // becomes "9.98万起".
                        pdHoldingr.one_car_price.setText(listBean.getMin_price()+"万起");
                        pdHoldingr.linear_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                long time = System.currentTimeMillis();
                                if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
                                    return;
                                }
                                lastClickTime = time;
                                Intent mIntent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                                // Each slot's listener captures its own listBean, so the slots
                                // open different series while sharing one debounce.
                                mIntent.putExtra("INTENT_CARSERIES_ID", (long)listBean.getSerie_id());
                                mContext.startActivity(mIntent);
                            }
                        });

                    }else if(i==1){

                        // The second slot follows the same null rule and fills the two_ views.
                        if (listBean==null) {
                            pdHoldingr.linear_two.setVisibility(View.GONE);
                            continue;
                        } else {
                            pdHoldingr.linear_two.setVisibility(View.VISIBLE);
                            String   tag = (String) pdHoldingr.linear_two_img.getTag(R.id.item_video_price_data_three_layout_linear_two_img);
                            if (!listBean.getSerie_img().equals(tag)) {
                                ImageLoaderUtil.loadRoundImage(mContext, listBean.getSerie_img(), pdHoldingr.linear_two_img,2);
                                pdHoldingr.linear_one_img.setTag(R.id.item_video_price_data_three_layout_linear_two_img, listBean.getSerie_img());
                            }
                        }
                        pdHoldingr.two_car_name.setText(listBean.getSerie_name());
                        pdHoldingr.two_car_price.setText(listBean.getMin_price()+"万起");
                        pdHoldingr.linear_two.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                long time = System.currentTimeMillis();
                                if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
                                    return;
                                }
                                lastClickTime = time;
                                Intent mIntent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                                mIntent.putExtra("INTENT_CARSERIES_ID", (long)listBean.getSerie_id());
                                mContext.startActivity(mIntent);
                            }
                        });
                    }else{
                        // The third slot follows the same null rule, and any later index also
                        // lands here.
                        if (listBean==null) {
                            pdHoldingr.linear_three.setVisibility(View.GONE);
                            continue;
                        } else {
                            pdHoldingr.linear_three.setVisibility(View.VISIBLE);
                            String   tag = (String) pdHoldingr.linear_three_img.getTag(R.id.item_video_price_data_three_layout_linear_three_img);
                            if (!listBean.getSerie_img().equals(tag)) {
                                ImageLoaderUtil.loadRoundImage(mContext, listBean.getSerie_img(), pdHoldingr.linear_three_img,2);
                                pdHoldingr.linear_three_img.setTag(R.id.item_video_price_data_three_layout_linear_three_img, listBean.getSerie_img());
                            }
                        }
                        pdHoldingr.three_car_name.setText(listBean.getSerie_name());
                        pdHoldingr.three_car_price.setText(listBean.getMin_price()+"万起");
                        pdHoldingr.linear_three.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                long time = System.currentTimeMillis();
                                if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
                                    return;
                                }
                                lastClickTime = time;
                                Intent mIntent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                                mIntent.putExtra("INTENT_CARSERIES_ID", (long)listBean.getSerie_id());
                                mContext.startActivity(mIntent);
                            }
                        });

                    }
                }
            }
        }
    }


    /**
     * Builds the destination for article cards. Both paths add the constant 5L under
     * INTENT_PLAT_ID_KEY and the entry's article id before starting the activity from mContext.
     */
    private void toArticleDetail(ArticleItem entity) {

        Intent mIntent = null;
        // "4" marks a video. It opens the player with the Aliyun id and the first image, when
        // there is one. Every other value opens the article page by its mobile URL.
        if (!TextUtils.equals(entity.getIsArticleOrVideo(), "4")) {
            mIntent = new Intent(mContext, ArticleDetailActivity.class);
            mIntent.putExtra("ARTICLEID_WEBVIEW_URL", entity.getUrl_mobile());
        } else {
            mIntent = new Intent(mContext, VideoPlayerNewDetailActivity.class);
            mIntent.putExtra("ALIYUN_AID", entity.getAlitv_id());
            if (entity.getImgs() != null && !entity.getImgs().isEmpty()) {
                mIntent.putExtra("imageUrl", entity.getImgs().get(0));
            }
        }
        // Written as a long literal, so the extra is stored as a long.
        mIntent.putExtra("INTENT_PLAT_ID_KEY", 5L);
        mIntent.putExtra("INTENT_ARTICLE_ID_KEY", entity.getArticleId());
        mContext.startActivity(mIntent);

    }

    /**
     * Opens the advanced car-selection screen with the given level and price ids. Its URL comes
     * from the cached JSON under "WEBVIEWURL"; when reading, parsing or starting throws, the cache
     * entry is blanked and the data is requested again before opening.
     */
    private void selectedCar(int levelId,int priceId) {
        try {
            // Any exception in this block, including one from startActivity, sends control to the
            // catch branch.
            WebViewBean homeWebView = WebViewBean.objectFromData(DDBApplication.get().mCache.getAsString("WEBVIEWURL"));
            Intent mIntent = new Intent(mContext, AdvancedCarSelectionActivity.class);
            mIntent.putExtra("advancedUrl", homeWebView.getEnergy_type());
            mIntent.putExtra("level", levelId);
            mIntent.putExtra("price", priceId);
            mContext.startActivity(mIntent);

        } catch (Exception e) {
            // Blanks the cached entry and requests the data afresh; the response is parsed
            // directly, and this code does not write it back into the cache.
            DDBApplication.get().mCache.put("WEBVIEWURL", "");  //清空数据
            BaseService.getInstance().BaseUrlRequest(new CallBackListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String response) {
                    // Runs when the request succeeds; levelId and priceId are captured from the
                    // enclosing call, so the screen opens with the values of the tapped card.
                    WebViewBean homeWebView = WebViewBean.objectFromData(response);
                    Intent mIntent = new Intent(mContext, AdvancedCarSelectionActivity.class);
                    mIntent.putExtra("advancedUrl", homeWebView.getEnergy_type());
                    mIntent.putExtra("level", levelId);
                    mIntent.putExtra("price", priceId);
                    mContext.startActivity(mIntent);
                }

                // A failed request is ignored, so the tap ends with no screen and no message.
                @Override
                public void onFail(String msg) {

                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // Reports the backing list's size; the list exists from construction, so this is 0 before
        // the first setData.
        return mData != null ? mData.size() : 0;
    }


    /**
     * Holds the views of the large image card, looked up once per inflated row and reused for
     * every later bind of that holder.
     */
    public class ArticleBigViewHolder extends BaseViewHolder {
        ImageView ivAuthorImg, ivVideo, ivVideoLog;
        ImageView ivImage;
        PlayerContainer video_linear;
        TextView tvReadCount;

        TextView  text_tag_name;
        RelativeLayout cardView;
        TextView tvTitle;
        TextView tvSourceName;
        TextView tvTime;
        TextView item_article_read_count;

        public ArticleBigViewHolder(View itemView) {
            super(itemView);
            ivVideo = (ImageView) itemView.findViewById(R.id.item_article_big_video);
            ivImage = (ImageView) itemView.findViewById(R.id.item_article_big_img);
            video_linear = (PlayerContainer) itemView.findViewById(R.id.video_linear);
            ivVideoLog = (ImageView) itemView.findViewById(R.id.item_video_log);

            text_tag_name = (TextView) itemView.findViewById(R.id.text_tag_name);

            cardView = (RelativeLayout) itemView.findViewById(R.id.videoImg);
            tvTitle = (TextView) itemView.findViewById(R.id.item_article_big_top_text);
            // Fake bold is drawn through the paint, so the title looks bold without a bold
            // typeface.
            tvTitle.getPaint().setFakeBoldText(true);
            tvSourceName = (TextView) itemView.findViewById(R.id.item_article_big_source_name);
            tvTime = (TextView) itemView.findViewById(R.id.item_article_big_time);
            tvReadCount = (TextView) itemView.findViewById(R.id.item_article_big_read_count);
            item_article_read_count = (TextView) itemView.findViewById(R.id.item_article_read_count);
        }
    }


    /**
     * Holds the views of the left-title card, including the two alternative containers toggled by
     * bid.
     */
    public class LeftTitleViewHolder extends BaseViewHolder {
        ImageView ivImage, ivVideo, logo_db;
        RelativeLayout item_article_one,item_article_two;
        TextView tvTitle;
        TextView tvSourceName;
        TextView tvReadCount, item_article_source_name, item_article_right_time, item_article_count;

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
            // item_article_count is bound to the R.id.item_article_read_count view of this layout,
            // the same id the large card uses for its item_article_read_count field.
            item_article_count = (TextView) itemView.findViewById(R.id.item_article_read_count);
        }
    }

    /**
     * Holds the views of the video/car card grouped by block: heading and cover, the original
     * block, the column block and the shared car block.
     */
    public class VideoBigImgViewHolder extends BaseViewHolder {
        ArticleTextView top_text;
        ImageView item_article_img, ivVideo;
        RoundVideoImgRectImageView ivImage;

        LinearLayout original_layout;
        TextView      original_layout_title;
        TypefaceBoldTextView original_layout_price;
        LinearLayout   original_layout_linear_dl;
        TextView      original_layout_pure_power;
        TextView      original_layout_electric_mixing;
        TextView      original_layout_electric_mixing_two;
        LinearLayout  original_layout_publish_thumbs;
        ImageView     original_publish_thumbs_img;
        TextView      original_layout_publish_thumbs_count;
        LinearLayout  original_layout_icon_shared_layout;

        RelativeLayout special_column_layout;
        ImageView      special_column_layout_author_img;
        TextView      special_column_layout_author_name;
        LinearLayout   special_column_publish_thumbs_layout;
        ImageView     special_column_publish_thumbs;
        TextView       special_column_publish_thumbs_count;
        LinearLayout   special_column_icon_shared_layout;

        LinearLayout hot_and_un_list_layout,
        hot_and_un_list_layout_xh;
        TextView hot_and_un_list_layout_name_car,
        hot_and_un_list_layout_list_endurance,
        hot_and_un_list_layout_endurance_km;
        LinearLayout hot_and_un_list_layout_linear_price,hot_and_un_list_layout_linear_dl;
        TypefaceBoldTextView hot_and_un_list_layout_price ;
        TextView hot_and_un_list_layout_pure_power,
                hot_and_un_list_layout_electric_mixing,
                hot_and_un_list_layout_electric_mixing_two;

        /**
         * Looks up each block's views once; the bind code toggles the blocks' root layouts and
         * fills their children.
         */
        public VideoBigImgViewHolder(View itemView) {
            super(itemView);
            top_text = (ArticleTextView) itemView.findViewById(R.id.item_article_big_top_text);
            ivImage = (RoundVideoImgRectImageView) itemView.findViewById(R.id.item_article_big_img);
            ivVideo = (ImageView) itemView.findViewById(R.id.item_article_big_video);
            item_article_img = (ImageView)itemView.findViewById(R.id.item_article_img);

            original_layout= (LinearLayout) itemView.findViewById(R.id.item_video_original_layout);
            original_layout_title= (TextView) itemView.findViewById(R.id.item_video_original_layout_title);
            original_layout_price= (TypefaceBoldTextView) itemView.findViewById(R.id.item_video_original_layout_price);
            original_layout_linear_dl= (LinearLayout) itemView.findViewById(R.id.item_video_original_layout_linear_dl);
            original_layout_pure_power= (TextView) itemView.findViewById(R.id.item_video_original_layout_pure_power);
            original_layout_electric_mixing= (TextView) itemView.findViewById(R.id.item_video_original_layout_electric_mixing);
            original_layout_electric_mixing_two= (TextView) itemView.findViewById(R.id.item_video_original_layout_electric_mixing_two);
            original_layout_publish_thumbs= (LinearLayout) itemView.findViewById(R.id.item_video_original_layout_publish_thumbs);
            original_publish_thumbs_img= (ImageView) itemView.findViewById(R.id.item_video_original_publish_thumbs_img);
            original_layout_publish_thumbs_count= (TextView) itemView.findViewById(R.id.item_video_original_layout_publish_thumbs_count);
            original_layout_icon_shared_layout= (LinearLayout) itemView.findViewById(R.id.item_video_original_layout_icon_shared_layout);

            special_column_layout= (RelativeLayout) itemView.findViewById(R.id.item_special_column_layout);
            special_column_layout_author_img= (ImageView) itemView.findViewById(R.id.item_special_column_layout_author_img);
            special_column_layout_author_name= (TextView) itemView.findViewById(R.id.item_special_column_layout_author_name);
            special_column_publish_thumbs_layout= (LinearLayout) itemView.findViewById(R.id.item_special_column_publish_thumbs_layout);
            special_column_publish_thumbs= (ImageView) itemView.findViewById(R.id.item_special_column_publish_thumbs);
            special_column_publish_thumbs_count= (TextView) itemView.findViewById(R.id.item_special_column_publish_thumbs_count);
            special_column_icon_shared_layout= (LinearLayout) itemView.findViewById(R.id.item_special_column_icon_shared_layout);

            hot_and_un_list_layout= (LinearLayout) itemView.findViewById(R.id.item_hot_and_un_list_layout);
            hot_and_un_list_layout_name_car= (TextView) itemView.findViewById(R.id.item_hot_and_un_list_layout_name_car);
            hot_and_un_list_layout_xh= (LinearLayout) itemView.findViewById(R.id.item_hot_and_un_list_layout_xh);
            hot_and_un_list_layout_list_endurance= (TextView) itemView.findViewById(R.id.item_hot_and_un_list_layout_list_endurance);
            hot_and_un_list_layout_endurance_km= (TextView) itemView.findViewById(R.id.item_hot_and_un_list_layout_endurance_km);
            hot_and_un_list_layout_linear_price= (LinearLayout) itemView.findViewById(R.id.item_hot_and_un_list_layout_linear_price);
            hot_and_un_list_layout_price= (TypefaceBoldTextView) itemView.findViewById(R.id.item_hot_and_un_list_layout_price);
            hot_and_un_list_layout_linear_dl= (LinearLayout) itemView.findViewById(R.id.item_hot_and_un_list_layout_linear_dl);
            hot_and_un_list_layout_pure_power= (TextView) itemView.findViewById(R.id.item_hot_and_un_list_layout_pure_power);
            hot_and_un_list_layout_electric_mixing= (TextView) itemView.findViewById(R.id.item_hot_and_un_list_layout_electric_mixing);
            hot_and_un_list_layout_electric_mixing_two= (TextView) itemView.findViewById(R.id.item_hot_and_un_list_layout_electric_mixing_two);
        }
    }

    /**
     * Holds the price card's heading, more link and three fixed slots of image, name and price.
     */
    public class PriceDataViewHolder extends BaseViewHolder {
        ArticleTextView top_text;
        TextView more_text;
        LinearLayout linear_one,linear_two,linear_three;
        ImageView linear_one_img,linear_two_img,linear_three_img;
        TextView one_car_name,two_car_name,three_car_name;
        TypefaceBoldTextView   one_car_price,two_car_price,three_car_price;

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

    /**
     * Sets the receiver of share taps; the share listeners read the field at tap time, so this can
     * be called before or after rows are bound.
     */
    public void setmOnItemClickListener(DDBOnItemClickListener<VideoItem>  onItemClickListener) {

        this.mOnItemClickListener = onItemClickListener;
    }

}
