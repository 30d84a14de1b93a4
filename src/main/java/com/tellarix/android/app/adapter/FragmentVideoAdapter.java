/*
 * Binds video list entries into rows with a title, up to two tags, a formatted play time, linked
 * car info, a thumbnail, a praise count and energy-type tags. Each bind also starts a bitmap
 * download of the thumbnail into a one-slot array that the row's share click reads. Sharing
 * reaches the listener only after that download has finished, and the bitmap is stored on the item
 * first. Tapping the car-info strip opens NewCarveriesDetailNewActivity with the series id, and
 * the row's image container is tagged with its item.
 */
package com.tellarix.android.app.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellarix.adapter.base.BaseQuickAdapter;
import com.tellarix.adapter.base.BaseViewHolder;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.VideoListEntity;
import com.tellarix.android.app.inter.BaseOnItemMultipleClickListener;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.util.DateUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.Utils;

import java.util.List;

/**
 * Video list adapter. The share action hands each row's own downloaded bitmap to the listener.
 */
public class FragmentVideoAdapter extends BaseQuickAdapter<VideoListEntity.ListBean, BaseViewHolder> {

    /**
     * Receives shared items; it is null-checked at click time, so it can be set at any point.
     */
    private BaseOnItemMultipleClickListener<VideoListEntity.ListBean> mOnItemClickListener;

    /**
     * Overwritten on every bind with getPositionId(), so it reflects the most recently bound row
     * rather than a selected or visible one.
     */
    public int itemPosition = 0;

    public int getItemPosition() {
        return itemPosition;
    }

    public FragmentVideoAdapter() {
        super(R.layout.item_video_fragment_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoListEntity.ListBean commentItem) {
        itemPosition = getPositionId();
        helper.setText(R.id.item_article_big_top_text, commentItem.getTitle());

        // Only the first two tags are shown: ["SUV", "Test", "City"] becomes "SUV | Test". A null
        // or empty list clears the text so a recycled row keeps no old tags.
        List<String> tagsList = commentItem.getTag_list();
        if (tagsList!=null&&tagsList.size()>0){
            if (tagsList.size()>1){
                helper.setText(R.id.item_author_video_fragment,tagsList.get(0)+" | "+tagsList.get(1));
            }else{
                helper.setText(R.id.item_author_video_fragment,tagsList.get(0));
            }
        }else{
            helper.setText(R.id.item_author_video_fragment,"");
        }

        // A missing or "0" play time hides the label; otherwise DateUtils.timeParse formats it,
        // and if that returns empty the raw string is shown as is.
        if (TextUtils.isEmpty(commentItem.getPlaytime())||TextUtils.equals("0",commentItem.getPlaytime())){
            helper.setGone(R.id.item_time_video_fragment, false);
        }else{
            helper.setGone(R.id.item_time_video_fragment, true);
            String time=DateUtils.timeParse(commentItem.getPlaytime());
            if (TextUtils.isEmpty(time)){
                if (!TextUtils.isEmpty(commentItem.getPlaytime())){
                    helper.setText(R.id.item_time_video_fragment, commentItem.getPlaytime());
                }else{
                    helper.setText(R.id.item_time_video_fragment, "");
                }
            }else{
                helper.setText(R.id.item_time_video_fragment, time);
            }
        }

        final VideoListEntity.CarInfo carInfo = commentItem.getCarInfo();
        // The strip is shown only when a car name exists, so a CarInfo with a null name is treated
        // like no car info.
        if (carInfo != null && carInfo.getCar_name() != null) {
            helper.setGone(R.id.linear_car_info, true);
            helper.setText(R.id.title_car_info_name, carInfo.getCar_name());
            ImageLoaderUtil.loadImage(mContext, carInfo.getBrand_logo(), (ImageView) helper.getView(R.id.img_title));
        } else {
            helper.setGone(R.id.linear_car_info, false);
        }

        // A one-element array gives the download callback and the share listener one mutable slot,
        // since captured locals must be final. Each bind gets its own array, so a recycled view
        // never shares another row's bitmap.
        final Bitmap[] rowBmp = new Bitmap[1];
        ImageLoaderUtil.downLoadToBitmap(mContext, commentItem.getImg_url(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // Kept for this row's share action.
                rowBmp[0] = bitmap;
            }
        });

        helper.getView(R.id.linear_car_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carInfo != null) {
                    Intent intent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                    // The cast selects the long overload of putExtra, so the id is stored as a
                    // long extra under this key.
                    intent.putExtra("INTENT_CARSERIES_ID", (long) carInfo.getSerie_id());
                    mContext.startActivity(intent);
                }
            }
        });
        helper.getView(R.id.icon_shared_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    // Sharing does nothing until this row's bitmap has arrived.
                    if (rowBmp[0] != null) {
                        // The bitmap is put on the item before the callback so the listener gets
                        // both together.
                        commentItem.setBitmap(rowBmp[0]);
                        mOnItemClickListener.OnItemClick(commentItem);
                    }
                }
            }
        });
        // A count of 0 shows an empty label instead of "0"; for example, 35 shows "35".
        if (commentItem.getPraise_num() == 0) {
            helper.setText(R.id.activity_article_publish_thumbs_count, "");
        } else {
            helper.setText(R.id.activity_article_publish_thumbs_count, commentItem.getPraise_num() + "");
        }

        // The separator is shown only when the item has at least one energy type to tag.
        if (commentItem.getEnergy_type().size() > 0) {
            helper.setGone(R.id.text_line, true);
        } else {
            helper.setGone(R.id.text_line, false);
        }

        ImageLoaderUtil.loadImage(mContext, commentItem.getImg_url(), (ImageView) helper.getView(R.id.item_article_big_img));
        Utils.setSwichToVehicle(commentItem.getEnergy_type(),
                (TextView) helper.getView(R.id.item_vehicle_date_base_list_pure_power),
                (TextView) helper.getView(R.id.item_vehicle_date_base_list_oil_electric_mixing),
                (TextView) helper.getView(R.id.item_vehicle_date_base_list_oil_electric_mixing_two),
                (LinearLayout) helper.getView(R.id.layout_item_vehicle_date_linear_dl));
        RelativeLayout imgRelative = (RelativeLayout) helper.getView(R.id.imgRelative);
        // Tagging the container with its item lets code holding only this view get the entry back.
        imgRelative.setTag(commentItem);

    }


    /**
     * Replaces any earlier listener; null turns sharing off.
     */
    public void setBaseOnItemMultipleListener(BaseOnItemMultipleClickListener<VideoListEntity.ListBean> itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

}
