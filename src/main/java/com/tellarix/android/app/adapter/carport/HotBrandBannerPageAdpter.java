/*
 * Displays one page of hot brands, where each cell shows a brand's logo and name, and opens the
 * brand's series list when a cell is tapped. setData copies the given brands into the adapter's
 * own list and redraws. onBindViewHolder reads a brand by position, loads its logo, sets its name
 * and attaches a click handler. That handler is throttled by lastClickTime, which is shared across
 * every cell of this adapter.
 */
package com.tellarix.android.app.adapter.carport;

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
import com.tellarix.android.app.data.entity.carport.HotBrandNewEntity;
import com.tellarix.android.app.ui.activity.carport.CarSeriesListActivity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.UMengUtils;

import java.util.ArrayList;
import java.util.List;

public class HotBrandBannerPageAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int FAST_CLICK_DELAY_TIME = 500;
    public long lastClickTime = 0;

    private List<HotBrandNewEntity.DataBean> mData = new ArrayList<>();
    private Context mContext;


    public HotBrandBannerPageAdpter(Context context) {
        this.mContext = context;
    }



    public List<HotBrandNewEntity.DataBean> getData() {
        return mData;
    }

    /**
     * Copies the caller's list instead of keeping it, so later changes to that list do not reach
     * the grid. Null leaves the current brands in place.
     */
    public void setData(List<HotBrandNewEntity.DataBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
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

        HotCarViewHolder mHolder = (HotCarViewHolder) holder;

        HotBrandNewEntity.DataBean newBestSellCar = mData.get(position);


        ImageLoaderUtil.loadImage(mContext, newBestSellCar.getBrand_logo(), mHolder.ivImg);


        mHolder.tvName.setText(newBestSellCar.getBrand_name());


        // 热门车系点击icon跳转事件
        mHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap less than 500 ms after the last accepted tap on any cell is dropped, and
                // it does not update lastClickTime. A tap at 1000 ms is taken, one at 1300 ms is
                // ignored, and one at 1600 ms is taken again.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Records the analytics event, then opens CarSeriesListActivity with the brand id,
                // name and logo URL, and type "0".
                UMengUtils.onEvent(mContext, UMengConfig.UMENG_CARPORT_HOME, "热门车系");

                Intent intent = new Intent(mContext, CarSeriesListActivity.class);

                intent.putExtra("typeID", newBestSellCar.getBrand_id());
                intent.putExtra("name", newBestSellCar.getBrand_name());
                intent.putExtra("typeUrl", newBestSellCar.getBrand_logo());
                intent.putExtra("type", "0");

                mContext.startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class HotCarViewHolder extends BaseViewHolder {
        ImageView ivImg;
        TextView tvName;

        public HotCarViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.item_hot_car_img);
            tvName = view.findViewById(R.id.item_hot_car_name);
        }
    }


}
