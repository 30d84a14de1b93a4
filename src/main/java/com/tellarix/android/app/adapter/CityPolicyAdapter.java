/*
 * Shows city policy entries as a row of images, each opening its web page when tapped. The host
 * replaces the list with setData. Each item view is a bare ImageView built in code rather than
 * inflated, and its holder keeps that same view. A tap records an analytics event labelled with
 * the position before starting the web screen.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.entity.CityPolicy;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.ScreenUtil;
import com.tellarix.android.app.util.UMengUtils;

import java.util.ArrayList;
import java.util.List;

public class CityPolicyAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<CityPolicy> mData;

    public CityPolicyAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Null data is ignored, keeping the current list.
     */
    public void setData(List<CityPolicy> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each item is an ImageView of a fixed width filling the list's height. FIT_CENTER scales
        // the image to fit while keeping its aspect ratio.
        ImageView imageView = new ImageView(mContext);
        // The 135 dp width is converted to pixels for the screen density, so items keep the same
        // physical size on any screen.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.dp2px(mContext, 135),
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        return new CityPolicyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CityPolicyViewHolder viewHolder = (CityPolicyViewHolder) holder;

        final CityPolicy cityPolicy = mData.get(position);

        ImageLoaderUtil.loadImage(mContext, cityPolicy.getImgUrl(), viewHolder.ivImageView);
        viewHolder.ivImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event label is a fixed text followed by the position, so taps on item 0 and
                // item 3 are recorded as separate labels.
                UMengUtils.onEvent(mContext, UMengConfig.UMENG_WHITE_CAR, "小白选车政策" + position);
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The page address travels under the extra key "url".
                intent.putExtra("url", cityPolicy.getUrl());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class CityPolicyViewHolder extends BaseViewHolder {
        ImageView ivImageView;

        public CityPolicyViewHolder(View itemView) {
            super(itemView);

            // The item view is the ImageView itself, so the holder needs no view lookup.
            ivImageView = (ImageView) itemView;
        }
    }
}
