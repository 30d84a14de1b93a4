/*
 * Shows a list of article cards in a RecyclerView. Each card uses one of two layouts, a left-title
 * card or a big-image card, chosen by the item's img_type. Callers fill the adapter's single
 * backing list through the setData overloads. Some overloads also store an index that decides
 * which rows show the recommendation header views above the card. onBindViewHolder then sets every
 * visible part of the recycled holder from the item. A tap on either card type goes to
 * toArticleDetail, which debounces taps and starts a detail activity chosen by modelid.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.bean.ArticleDataBean;
import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.DateUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.UMengUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //左标题
    private static final int TYPE_LEFT_TITLE = 2000;

    //大图
    private static final int TYPE_BIG_IMG = 1000;
    /**
     * The one backing list for every adapter callback. The setData overloads fill it by copying
     * elements in, so a caller's list can change later without affecting the rows shown.
     */
    private List<ArticleDataBean.ListBean> mData = new ArrayList<>();
    /**
     * Used to inflate layouts, load images and start activities. If this is not an Activity,
     * starting an activity from it follows the usual Android rules for non-activity contexts.
     */
    private Context mContext;
    /**
     * Position marker read by onBindViewHolder to place the recommendation headers. At -1 (the
     * initial value) no header views are shown. At 0, the first row shows the full empty-state
     * block. When positive, row 0 shows only the content-recommendation header, and the row at
     * that position shows the second line and the wonderful-recommendation header.
     */
    private int index  = -1;

    public ArticleListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends when clearData is false and replaces when it is true; index is left unchanged.
     * notifyDataSetChanged runs even when list is null, so a null list still rebinds the current
     * rows.
     */
    public void setData(List<ArticleDataBean.ListBean> list, boolean clearData) {
        if(list!=null){
            if(clearData){
                mData.clear();
                mData.addAll(list);
            }else{
                mData.addAll(list);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Same as the two-argument overload, but also stores nZeroIndex into index. It does so only
     * when list is non-null, so a null list keeps the previous header position while still
     * notifying.
     */
    public void setData(List<ArticleDataBean.ListBean> list, boolean clearData,int nZeroIndex) {
        if(list!=null){
            index = nZeroIndex;
            if(clearData){
                mData.clear();
                mData.addAll(list);
            }else{
                mData.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself. Changing it directly skips notifyDataSetChanged, so the
     * caller must notify afterwards.
     */
    public List<ArticleDataBean.ListBean> getData() {
        return mData;
    }

    /**
     * Always replaces the content and sets the header index. A null list is ignored completely: no
     * index change and no notification.
     */
    public void setData(List<ArticleDataBean.ListBean> list, int nZeroIndex) {
        if(list!=null){
            index = nZeroIndex;
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the content and keeps the current index. A positive index from an earlier call can
     * therefore land on a different item after this call. A null list does nothing.
     */
    public void setData(List<ArticleDataBean.ListBean> list) {
        if(list!=null){
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list and refreshes the view, skipping the refresh when there is nothing to
     * remove. index is not reset, so later binds still use the last header position.
     */
    public void clearDataAndNotify(){
        if(mData == null || mData.size() == 0){
            return;
        }
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying RecyclerView. The caller must call a notify method (or a
     * setData overload) before the next layout pass. Otherwise RecyclerView may bind positions
     * that no longer exist in mData.
     */
    public void clearData(){
        if(mData == null || mData.size() == 0){
            return;
        }
        mData.clear();
    }

    /**
     * Computes how many pages the loaded items fill, by ceiling division with a minimum of 1.
     * Example: 25 items with pageSize 10 gives mod 5 and page 2, so it returns 3. 20 items gives
     * exactly 2. 0 to 10 items returns 1. pageSize must be positive once the list is non-empty, or
     * the division throws ArithmeticException.
     */
    public int getCurrentPage(int pageSize) {
        int listCount = mData.size();
        if (listCount <= pageSize) {
            return 1;
        }
        int mod = listCount % pageSize;
        int page = listCount / pageSize;
        return mod == 0 ? page : page + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only these two img_type values have a layout in onCreateViewHolder. Any other value
        // falls back to the left-title layout.
        String type = mData.get(position).getImg_type();
        // TextUtils.equals accepts null, so an item with no img_type reaches the default branch
        // and gets the left-title layout instead of throwing.
        if (TextUtils.equals(type, "left_title_right_img")) {
            return TYPE_LEFT_TITLE;
        } else if (TextUtils.equals(type, "top_title_big_img")) {
            return TYPE_BIG_IMG;
        }
        return TYPE_LEFT_TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the two constants, so one of the branches below always
        // matches. Parent is passed with attachToRoot false so that layout params come from the
        // RecyclerView, while RecyclerView itself attaches the view.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_LEFT_TITLE) {
            holder = new LeftTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_list_left_title, parent, false));
        } else if (viewType == TYPE_BIG_IMG) {
            holder = new ArticleBigViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_list_big, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Captured as final because the click listener set at the end of this method must open
        // this exact item, even after the holder is recycled.
        final ArticleDataBean.ListBean entity = mData.get(position);
        List<String> imgs = entity.getImg_list();
        if (viewHolder instanceof ArticleBigViewHolder) {
            ArticleBigViewHolder bigHolder = (ArticleBigViewHolder) viewHolder;

            // All five header views are set in every branch because holders are reused. A view
            // left VISIBLE from an earlier position would otherwise stay on an unrelated row.
            // Example with index 3: row 0 shows only the content-recommendation header, row 3
            // shows line two and the wonderful-recommendation header, and every other row shows
            // none.
            if(index != -1){
                if((index > 0) && (position == 0)){
                    bigHolder.layout_over_view_race_car_system_recycler_line.setVisibility(View.GONE);
                    bigHolder.layout_over_view_content_recommendation.setVisibility(View.VISIBLE);
                    bigHolder.layout_over_view_race_car_system_recycler_line_two.setVisibility(View.GONE);
                    bigHolder.layout_over_view_wonderful_recommendation.setVisibility(View.GONE);
                    bigHolder.layout_over_view_content_recommendation_picture.setVisibility(View.GONE);
                }else if((index == 0) && (position == 0)){
                    bigHolder.layout_over_view_race_car_system_recycler_line.setVisibility(View.GONE);
                    bigHolder.layout_over_view_content_recommendation.setVisibility(View.VISIBLE);
                    bigHolder.layout_over_view_race_car_system_recycler_line_two.setVisibility(View.VISIBLE);
                    bigHolder.layout_over_view_wonderful_recommendation.setVisibility(View.VISIBLE);
                    bigHolder.layout_over_view_content_recommendation_picture.setVisibility(View.VISIBLE);
                    // Only the index-0 case on row 0 shows the picture, filled with the
                    // ic_no_contents resource through the GIF loader.
                    ImageLoaderUtil.loadGifImage(mContext, R.mipmap.ic_no_contents, bigHolder.layout_over_view_content_recommendation_picture);
                }else if((index > 0) && (index == position)){
                    bigHolder.layout_over_view_race_car_system_recycler_line.setVisibility(View.GONE);
                    bigHolder.layout_over_view_content_recommendation.setVisibility(View.GONE);
                    bigHolder.layout_over_view_race_car_system_recycler_line_two.setVisibility(View.VISIBLE);
                    bigHolder.layout_over_view_wonderful_recommendation.setVisibility(View.VISIBLE);
                    bigHolder.layout_over_view_content_recommendation_picture.setVisibility(View.GONE);
                }else{
                    bigHolder.layout_over_view_race_car_system_recycler_line.setVisibility(View.GONE);
                    bigHolder.layout_over_view_content_recommendation.setVisibility(View.GONE);
                    bigHolder.layout_over_view_race_car_system_recycler_line_two.setVisibility(View.GONE);
                    bigHolder.layout_over_view_wonderful_recommendation.setVisibility(View.GONE);
                    bigHolder.layout_over_view_content_recommendation_picture.setVisibility(View.GONE);
                }
            }else{
                bigHolder.layout_over_view_race_car_system_recycler_line.setVisibility(View.GONE);
                bigHolder.layout_over_view_content_recommendation.setVisibility(View.GONE);
                bigHolder.layout_over_view_race_car_system_recycler_line_two.setVisibility(View.GONE);
                bigHolder.layout_over_view_wonderful_recommendation.setVisibility(View.GONE);
                bigHolder.layout_over_view_content_recommendation_picture.setVisibility(View.GONE);
            }

            // With no images the ImageView is hidden but its tag is kept. A later item with the
            // same first URL reuses the drawable already in the view.
            if (imgs == null || imgs.size() == 0) {
                bigHolder.ivImage.setVisibility(View.GONE);
            } else {
                bigHolder.ivImage.setVisibility(View.VISIBLE);
                // The view's tag, keyed by its own id, holds the URL last requested for this
                // ImageView. Rebinding the same item skips a second load, so the image does not
                // flash when notifyDataSetChanged rebinds every row.
                String loadImagePath = (String) bigHolder.ivImage.getTag(R.id.item_article_big_img);
                if (!imgs.get(0).equals(loadImagePath)) {
                    ImageLoaderUtil.loadRoundImage(mContext, imgs.get(0), bigHolder.ivImage, 2);
                    bigHolder.ivImage.setTag(R.id.item_article_big_img, imgs.get(0));
                }
            }
            bigHolder.tvTitle.setText(entity.getTitle());
            // parseDateToShowTime turns the published value into display text. When it returns
            // empty, the raw published string is shown as is.
            String date = DateUtils.parseDateToShowTime(entity.getPublished());
            if (TextUtils.isEmpty(date)) {
                bigHolder.tvTime.setText(entity.getPublished());
            } else {
                bigHolder.tvTime.setText(date);
            }
            // Items whose modelid is "4" show the ivVideo overlay. The same test in
            // toArticleDetail sends them to VideoPlayerNewDetailActivity.
            if (TextUtils.equals(entity.getModelid(), "4")) {
                bigHolder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                bigHolder.ivVideo.setVisibility(View.GONE);
            }

            // A positive bid swaps the card's footer. The time is hidden and ivVideoLog appears.
            // The first tag name is shown, the read count moves to item_article_read_count, and
            // the author becomes the source name. Otherwise the time and tvReadCount are used, and
            // the source comes from the third-party name.
            if (entity.getBid() > 0) {
                bigHolder.ivVideoLog.setVisibility(View.VISIBLE);
                bigHolder.tvTime.setVisibility(View.GONE);
                List<String> tag_name_arr = entity.getTag_name_arr();
                if(tag_name_arr != null && tag_name_arr.size() > 0){
                    bigHolder.text_tag_name.setVisibility(View.VISIBLE);
                    bigHolder.text_tag_name.setText(tag_name_arr.get(0));
                }else{
                    bigHolder.text_tag_name.setVisibility(View.GONE);
                }

                bigHolder.tvReadCount.setVisibility(View.GONE);

                // A read count of exactly "0" hides the view. Any other value is shown with the
                // suffix appended, for example "128" becomes "128浏览".
                if (TextUtils.equals("0", entity.getRead_num())) {
                    bigHolder.item_article_read_count.setVisibility(View.GONE);
                } else {
                    bigHolder.item_article_read_count.setVisibility(View.VISIBLE);
                    bigHolder.item_article_read_count.setText(entity.getRead_num() + "浏览");
                }
                // The author is shown only when non-empty. Otherwise the view is hidden so that an
                // old author from a recycled row is not left behind.
                if (!TextUtils.isEmpty(entity.getAuthor()) && !TextUtils.equals("", entity.getAuthor())) {
                    bigHolder.tvSourceName.setVisibility(View.VISIBLE);
                    bigHolder.tvSourceName.setText(entity.getAuthor());
                } else {
                    bigHolder.tvSourceName.setVisibility(View.GONE);
                }
            } else {
                bigHolder.ivVideoLog.setVisibility(View.GONE);
                bigHolder.text_tag_name.setVisibility(View.GONE);
                bigHolder.tvTime.setVisibility(View.VISIBLE);
                bigHolder.item_article_read_count.setVisibility(View.GONE);
                if (TextUtils.equals("0", entity.getRead_num())) {
                    bigHolder.tvReadCount.setVisibility(View.GONE);
                } else {
                    bigHolder.tvReadCount.setVisibility(View.VISIBLE);
                    bigHolder.tvReadCount.setText(entity.getRead_num() + "浏览");
                }
                //第三方来源
                if (!TextUtils.isEmpty(entity.getThirdparty_name()) && !TextUtils.equals("", entity.getThirdparty_name())) {
                    bigHolder.tvSourceName.setVisibility(View.VISIBLE);
                    bigHolder.tvSourceName.setText(entity.getThirdparty_name());
                } else {
                    bigHolder.tvSourceName.setVisibility(View.GONE);
                }

            }

            // The listener is replaced on each bind, so it always refers to the entity of the
            // current position. The event label tells big-image taps apart from left-title taps in
            // the analytics event.
            bigHolder.linear_layout_item_article.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UMengUtils.onEvent(mContext, UMengConfig.UMENG_INFORMATION, "大图卡片");
                    toArticleDetail(entity);
                }
            });
        } else if (viewHolder instanceof LeftTitleViewHolder) {
            LeftTitleViewHolder leftTitleViewHolder = (LeftTitleViewHolder) viewHolder;

            if(index != -1){
                if((index > 0) && (position == 0)){
                    leftTitleViewHolder.layout_over_view_race_car_system_recycler_line.setVisibility(View.GONE);
                    leftTitleViewHolder.layout_over_view_content_recommendation.setVisibility(View.VISIBLE);
                    leftTitleViewHolder.layout_over_view_race_car_system_recycler_line_two.setVisibility(View.GONE);
                    leftTitleViewHolder.layout_over_view_wonderful_recommendation.setVisibility(View.GONE);
                    leftTitleViewHolder.layout_over_view_content_recommendation_picture.setVisibility(View.GONE);
                }else if((index == 0) && (position == 0)){
                    leftTitleViewHolder.layout_over_view_race_car_system_recycler_line.setVisibility(View.GONE);
                    leftTitleViewHolder.layout_over_view_content_recommendation.setVisibility(View.VISIBLE);
                    leftTitleViewHolder.layout_over_view_race_car_system_recycler_line_two.setVisibility(View.VISIBLE);
                    leftTitleViewHolder.layout_over_view_wonderful_recommendation.setVisibility(View.VISIBLE);
                    leftTitleViewHolder.layout_over_view_content_recommendation_picture.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadGifImage(mContext, R.mipmap.ic_no_contents, leftTitleViewHolder.layout_over_view_content_recommendation_picture);
                }else if((index > 0) && (index == position)){
                    leftTitleViewHolder.layout_over_view_race_car_system_recycler_line.setVisibility(View.GONE);
                    leftTitleViewHolder.layout_over_view_content_recommendation.setVisibility(View.GONE);
                    leftTitleViewHolder.layout_over_view_race_car_system_recycler_line_two.setVisibility(View.VISIBLE);
                    leftTitleViewHolder.layout_over_view_wonderful_recommendation.setVisibility(View.VISIBLE);
                    leftTitleViewHolder.layout_over_view_content_recommendation_picture.setVisibility(View.GONE);
                }else{
                    leftTitleViewHolder.layout_over_view_race_car_system_recycler_line.setVisibility(View.GONE);
                    leftTitleViewHolder.layout_over_view_content_recommendation.setVisibility(View.GONE);
                    leftTitleViewHolder.layout_over_view_race_car_system_recycler_line_two.setVisibility(View.GONE);
                    leftTitleViewHolder.layout_over_view_wonderful_recommendation.setVisibility(View.GONE);
                    leftTitleViewHolder.layout_over_view_content_recommendation_picture.setVisibility(View.GONE);
                }
            }else{
                leftTitleViewHolder.layout_over_view_race_car_system_recycler_line.setVisibility(View.GONE);
                leftTitleViewHolder.layout_over_view_content_recommendation.setVisibility(View.GONE);
                leftTitleViewHolder.layout_over_view_race_car_system_recycler_line_two.setVisibility(View.GONE);
                leftTitleViewHolder.layout_over_view_wonderful_recommendation.setVisibility(View.GONE);
                leftTitleViewHolder.layout_over_view_content_recommendation_picture.setVisibility(View.GONE);
            }

            if (imgs == null || imgs.size() == 0) {
                leftTitleViewHolder.ivImage.setVisibility(View.GONE);
            } else {
                leftTitleViewHolder.ivImage.setVisibility(View.VISIBLE);
                // Same URL-tag check as the big card, keyed by item_article_right_img. Each
                // ImageView stores its last URL under its own id.
                String imageurl = (String) leftTitleViewHolder.ivImage.getTag(R.id.item_article_right_img);
                if (!imgs.get(0).equals(imageurl)) {
                    ImageLoaderUtil.loadRoundImage(mContext, imgs.get(0), leftTitleViewHolder.ivImage, 2);
                    leftTitleViewHolder.ivImage.setTag(R.id.item_article_right_img, imgs.get(0));
                }
            }
            leftTitleViewHolder.tvTitle.setText(entity.getTitle());
            String date = DateUtils.parseDateToShowTime(entity.getPublished());
            if (TextUtils.isEmpty(date)) {
                leftTitleViewHolder.tvTime.setText(entity.getPublished());
            } else {
                leftTitleViewHolder.tvTime.setText(date);
            }
            //第三方来源
            if (!TextUtils.isEmpty(entity.getThirdparty_name()) && !TextUtils.equals("", entity.getThirdparty_name())) {
                leftTitleViewHolder.tvSourceName.setVisibility(View.VISIBLE);
                leftTitleViewHolder.tvSourceName.setText(entity.getThirdparty_name());
            } else {
                leftTitleViewHolder.tvSourceName.setVisibility(View.GONE);
            }
            if (TextUtils.equals("0", entity.getRead_num())) {
                leftTitleViewHolder.tvReadCount.setVisibility(View.GONE);
            } else {
                leftTitleViewHolder.tvReadCount.setVisibility(View.VISIBLE);
                leftTitleViewHolder.tvReadCount.setText(entity.getRead_num() + "浏览");
            }

            // Exactly one of item_article_one and item_article_two is visible, chosen by bid. The
            // bid block then fills its own source and read-count views from author and read_num.
            if (entity.getBid() > 0) {
                leftTitleViewHolder.logo_db.setVisibility(View.VISIBLE);
                leftTitleViewHolder.item_article_one.setVisibility(View.VISIBLE);
                leftTitleViewHolder.item_article_two.setVisibility(View.GONE);
                if (TextUtils.equals("0", entity.getRead_num())) {
                    leftTitleViewHolder.item_db_article_right_read_count.setVisibility(View.GONE);
                } else {
                    leftTitleViewHolder.item_db_article_right_read_count.setVisibility(View.VISIBLE);
                    leftTitleViewHolder.item_db_article_right_read_count.setText(entity.getRead_num() + "浏览");
                }
                if (!TextUtils.isEmpty(entity.getAuthor()) && !TextUtils.equals("", entity.getAuthor())) {
                    leftTitleViewHolder.item_db_article_right_source_name.setVisibility(View.VISIBLE);
                    leftTitleViewHolder.item_db_article_right_source_name.setText(entity.getAuthor());
                } else {
                    leftTitleViewHolder.item_db_article_right_source_name.setVisibility(View.GONE);
                }
            } else {
                leftTitleViewHolder.logo_db.setVisibility(View.GONE);
                leftTitleViewHolder.item_article_one.setVisibility(View.GONE);
                leftTitleViewHolder.item_article_two.setVisibility(View.VISIBLE);
            }

            if (TextUtils.equals(entity.getModelid(), "4")) {
                leftTitleViewHolder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                leftTitleViewHolder.ivVideo.setVisibility(View.GONE);
            }
            // Tapping anywhere on the root view opens the detail screen. As with the big card, the
            // listener is set again on each bind so it captures the current entity.
            leftTitleViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMengUtils.onEvent(mContext, UMengConfig.UMENG_INFORMATION, "左标题右图卡片");
                    toArticleDetail(entity);
                }
            });
        }
    }

    /**
     * Time in milliseconds of the last tap that opened a detail screen. It is shared by every row,
     * so a quick tap on a different card is also ignored.
     */
    public long lastClickTime = 0;

    /**
     * Minimum gap in milliseconds between two taps that both open a screen.
     */
    public static final int FAST_CLICK_DELAY_TIME = 500;  // 快速点击间隔
    /**
     * Debounces taps, then builds the Intent. Example: with a tap accepted at t=1000, a tap at
     * 1300 (gap 300) returns early, while one at 1600 (gap 600) opens. The comparison is strict,
     * so a gap of exactly 500 also opens. lastClickTime is updated only when a tap is accepted, so
     * ignored taps do not extend the window.
     */
    private void toArticleDetail(ArticleDataBean.ListBean listBean) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent;
        // Items whose modelid is not "4" open ArticleDetailActivity with the mobile URL. Items
        // with "4" open VideoPlayerNewDetailActivity with the first image, when there is one, and
        // the alitv id.
        if (!TextUtils.equals(listBean.getModelid(), "4")) {
            intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("ARTICLEID_WEBVIEW_URL", listBean.getUrl_mobile());
        } else {
            intent = new Intent(mContext, VideoPlayerNewDetailActivity.class);
            List<String> imgList = listBean.getImg_list();
            if (imgList != null && !imgList.isEmpty()) {
                intent.putExtra("imageUrl",imgList.get(0));
            }
            intent.putExtra("ALIYUN_AID",listBean.getAlitv_id());
        }
        // Both targets receive these two extras. The platform id is put as a long, so the receiver
        // must read it with getLongExtra for the value to match.
        intent.putExtra("INTENT_PLAT_ID_KEY", 5L);
        intent.putExtra("INTENT_ARTICLE_ID_KEY", listBean.getContentid());
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holder for the big-image layout. It looks up every child view once in the constructor, so
     * onBindViewHolder only sets values and visibility.
     */
    public class ArticleBigViewHolder extends BaseViewHolder {

        ImageView ivVideo;
        ImageView ivImage;
        TextView tvTitle;
        TextView tvSourceName;
        TextView tvTime;
        TextView tvReadCount;
        ImageView ivVideoLog;
        TextView item_article_read_count;
        TextView text_tag_name;

        /**
         * These header views come from the same ids in both item layouts. onBindViewHolder
         * therefore applies the same index rules to either card type.
         */
        TextView layout_over_view_race_car_system_recycler_line;
        TextView layout_over_view_content_recommendation;//内容推荐
        TextView layout_over_view_race_car_system_recycler_line_two;
        TextView layout_over_view_wonderful_recommendation;//精彩推荐
        ImageView layout_over_view_content_recommendation_picture;//内容推荐图
        /**
         * Click target for the whole big card. The left-title holder uses its rootView instead.
         */
        LinearLayout linear_layout_item_article;


        public ArticleBigViewHolder(View view) {
            super(view);

            ivVideo = (ImageView) view.findViewById(R.id.item_article_big_video);
            ivImage = (ImageView) view.findViewById(R.id.item_article_big_img);
            tvTitle = (TextView) view.findViewById(R.id.item_article_big_top_text);
            ivVideoLog = (ImageView) view.findViewById(R.id.item_video_log);
            item_article_read_count = (TextView) view.findViewById(R.id.item_article_read_count);
            text_tag_name = (TextView) view.findViewById(R.id.text_tag_name);
            // Title text is drawn with fake bold once per holder. Rebinding does not change it, so
            // every recycled big card keeps it.
            tvTitle.getPaint().setFakeBoldText(true);

            tvSourceName = (TextView) view.findViewById(R.id.item_article_big_source_name);
            tvTime = (TextView) view.findViewById(R.id.item_article_big_time);
            tvReadCount = (TextView) view.findViewById(R.id.item_article_big_read_count);


            layout_over_view_race_car_system_recycler_line = view.findViewById(R.id.layout_over_view_race_car_system_recycler_line);
            layout_over_view_content_recommendation =  view.findViewById(R.id.layout_over_view_content_recommendation);
            layout_over_view_race_car_system_recycler_line_two = view.findViewById(R.id.layout_over_view_race_car_system_recycler_line_two);
            layout_over_view_wonderful_recommendation = view.findViewById(R.id.layout_over_view_wonderful_recommendation);
            layout_over_view_content_recommendation_picture = view.findViewById(R.id.layout_over_view_content_recommendation_picture);
            linear_layout_item_article = view.findViewById(R.id.linear_layout_item_article);
        }
    }

    /**
     * Holder for the left-title layout. item_article_one and item_article_two are alternative
     * footers, and onBindViewHolder shows one of them according to the item's bid.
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
        /**
         * Source and read-count views inside item_article_one, filled only for items with a
         * positive bid.
         */
        TextView item_db_article_right_source_name;
        TextView item_db_article_right_read_count;

        TextView layout_over_view_race_car_system_recycler_line;
        TextView layout_over_view_content_recommendation;//内容推荐
        TextView layout_over_view_race_car_system_recycler_line_two;
        TextView layout_over_view_wonderful_recommendation;//精彩推荐
        ImageView layout_over_view_content_recommendation_picture;//内容推荐图

        public LeftTitleViewHolder(View view) {
            super(view);

            ivVideo = (ImageView) view.findViewById(R.id.item_article_right_video);
            ivImage = (ImageView) view.findViewById(R.id.item_article_right_img);
            tvTitle = (TextView) view.findViewById(R.id.item_article_right_title);
            tvSourceName = (TextView) view.findViewById(R.id.item_article_right_source_name);
            tvTime = (TextView) view.findViewById(R.id.item_article_right_time);


            logo_db = (ImageView) view.findViewById(R.id.logo_db);
            item_article_one = (RelativeLayout) view.findViewById(R.id.item_article_one);
            item_article_two = (RelativeLayout) view.findViewById(R.id.item_article_two);
            item_db_article_right_source_name = (TextView) view.findViewById(R.id.item_db_article_right_source_name);
            item_db_article_right_read_count = (TextView) view.findViewById(R.id.item_db_article_right_read_count);

            tvReadCount = (TextView) view.findViewById(R.id.item_article_right_read_count);

            // Header views looked up by the same ids used in ArticleBigViewHolder, which lets both
            // bind branches share one visibility scheme.
            layout_over_view_race_car_system_recycler_line = view.findViewById(R.id.layout_over_view_race_car_system_recycler_line);
            layout_over_view_content_recommendation =  view.findViewById(R.id.layout_over_view_content_recommendation);
            layout_over_view_race_car_system_recycler_line_two = view.findViewById(R.id.layout_over_view_race_car_system_recycler_line_two);
            layout_over_view_wonderful_recommendation = view.findViewById(R.id.layout_over_view_wonderful_recommendation);
            layout_over_view_content_recommendation_picture = view.findViewById(R.id.layout_over_view_content_recommendation_picture);

        }
    }


}
