/*
 * Shows hot brands as a logo and a name, and on tap opens either the brand's vehicle list or an ad
 * web page. A single lastClickTime shared by all rows drops taps arriving within 500 ms of the
 * last accepted one. The type field of the bound entry chooses the branch: 0 opens the vehicle
 * list, 1 opens a web view, and any other value does nothing.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.entity.MainModelLibraryEntity;
import com.tellarix.android.app.ui.activity.VehicleDateBaseListNewActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.UMengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门品牌适配器
 */
public class HotNewCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int FAST_CLICK_DELAY_TIME = 500;  // 快速点击间隔
    private Context mContext;
    private List<MainModelLibraryEntity.HotBrandBean> mData;
    /**
     * Shared by every row, so a tap on one brand blocks taps on all brands for the gap; starting
     * at 0 lets the first tap through.
     */
    public long lastClickTime = 0;


    public HotNewCarAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
    }
    /**
     * Returns the adapter's live list; changes made through it show only after a notify call or
     * the next setData.
     */
    public List<MainModelLibraryEntity.HotBrandBean> getData() {
        return mData;
    }
    /**
     * A null list is ignored; otherwise the rows are replaced by a copy of the given brands.
     */
    public void setData(List<MainModelLibraryEntity.HotBrandBean> brands) {
        if (brands != null) {
            mData.clear();
            mData.addAll(brands);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subview_new_hot_brand, parent, false);
        return new HotCarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotCarViewHolder viewHolder = (HotCarViewHolder) holder;
        final MainModelLibraryEntity.HotBrandBean car = mData.get(position);
        ImageLoaderUtil.loadImage(mContext,car.getLogo(),viewHolder.ivImg);
        viewHolder.tvName.setText(car.getPbname());

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: last accepted tap at 2000 ms, tap at 2400 ms gives 400 < 500 and is
                // ignored; a tap at 2600 ms is accepted and stored.
                if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                    lastClickTime = System.currentTimeMillis();
                } else {
                    return;
                }

                if (car.getType() == 0){
                    // The analytics event is logged only for type 0 taps, before the list screen
                    // opens.
                    UMengUtils.onEvent(mContext, UMengConfig.UMENG_CARPORT_HOME,"热门车系");
                    Intent intent = new Intent(mContext, VehicleDateBaseListNewActivity.class);
                    // The list screen receives the brand id, name and logo url, plus the string
                    // "0" under "type".
                    intent.putExtra("typeID", car.getPbid());
                    intent.putExtra("name", car.getPbname());
                    intent.putExtra("typeUrl", car.getLogo());
                    intent.putExtra("type", "0");
                    mContext.startActivity(intent);
                } else if (car.getType() == 1) {

                    // Type 1 entries open their ad url; no url check is made here.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", car.getAdUrl());
                    mContext.startActivity(intent);
                }


            }
        });



    }

    @Override
    public int getItemCount() {
        // mData is created in the constructor and never nulled, so the null guard always takes the
        // size branch here.
        return mData != null ? mData.size() : 0;
    }

    class HotCarViewHolder extends BaseViewHolder {

        ImageView ivImg;
        TextView tvName;

        public HotCarViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.item_hot_car_img);
            tvName = (TextView) itemView.findViewById(R.id.item_hot_car_name);
        }
    }
}
