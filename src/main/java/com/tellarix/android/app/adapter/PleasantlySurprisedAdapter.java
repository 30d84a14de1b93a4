/*
 * Binds article items to a layout with a title, first image and stage text, and opens a detail
 * screen on tap. A tap first passes through a debounce time shared by all rows. Then
 * toArticleDetail picks the target screen from the item's kind and sends the article id together
 * with a fixed platform id of 5.
 */
package com.tellarix.android.app.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tellarix.adapter.base.BaseQuickAdapter;
import com.tellarix.adapter.base.BaseViewHolder;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.inter.BaseOnItemMultipleClickListener;
import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
import com.tellarix.android.app.util.ImageLoaderUtil;

public class PleasantlySurprisedAdapter extends BaseQuickAdapter<ArticleItem, BaseViewHolder> {

    public static final int FAST_CLICK_DELAY_TIME = 500;    // 快速点击间隔
    /**
     * Shared by every row's listener, so a tap on any row within 500 ms of the last accepted tap
     * is dropped.
     */
    public long lastClickTime = 0;
    private BaseOnItemMultipleClickListener<ArticleItem> mOnItemClickListener;

    public PleasantlySurprisedAdapter() {
        super(R.layout.pleasantly_surprised_fragment_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleItem commentItem) {
        helper.setText(R.id.title_pleasantly_item, commentItem.getTitle());
        // Reads the first entry of getImgs(), so each item needs at least one image.
        ImageLoaderUtil.loadImage(mContext, commentItem.getImgs().get(0), (ImageView) helper.getView(R.id.img_pleasantly_item));
        helper.setText(R.id.stage_pleasantly_item, commentItem.getNum_str());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: the last accepted tap was at 10,000 ms and a new tap comes at 10,300
                // ms; 300 < 500, so it is ignored. A tap at 10,600 ms goes through and becomes the
                // new reference time.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                toArticleDetail(commentItem);
            }
        });
    }


    /**
     * 文章详情
     *
     * @param item 点击item的model
     */
    private void toArticleDetail(ArticleItem item) {
        Intent intent;
        // Only the kind value "4" opens the video screen. Any other value, null included, opens
        // the web article screen with the mobile URL.
        if (!TextUtils.equals(item.getIsArticleOrVideo(), "4")) {
            intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("ARTICLEID_WEBVIEW_URL", item.getUrl_mobile());
        } else {
            intent = new Intent(mContext, VideoPlayerNewDetailActivity.class);
            intent.putExtra("ALIYUN_AID", "");
        }
        intent.putExtra("INTENT_PLAT_ID_KEY", 5L);
        intent.putExtra("INTENT_ARTICLE_ID_KEY", item.getArticleId());
        mContext.startActivity(intent);
    }


    public void setBaseOnItemMultipleListener(BaseOnItemMultipleClickListener<ArticleItem> listener) {
        mOnItemClickListener = listener;
    }


}
