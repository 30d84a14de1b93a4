/*
 * Lists a vehicle's configuration highlights, each row showing an icon loaded from its URL and the
 * highlight text. setData copies non-null lists in and redraws all rows.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.DetailsVehicleEntity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class OverViewConfigurationHighlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created in the constructor and changed afterwards only by setData's clear and refill.
     */
    private List<DetailsVehicleEntity.BrightInfoBean> mData;
    private Context mContext;

    public OverViewConfigurationHighlightsAdapter(Context context) {
        this.mData = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Null keeps the current rows.
     */
    public void setData(List<DetailsVehicleEntity.BrightInfoBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_over_view_configuration_highlights, parent, false);
        return new HotCarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HotCarViewHolder viewHolder = (HotCarViewHolder) holder;
        // Each row reads the icon URL and the text from the highlight at its position.
        final DetailsVehicleEntity.BrightInfoBean car = mData.get(position);

        // ImageLoaderUtil loads the icon into the row's ImageView using the adapter's context.
        ImageLoaderUtil.loadImage(mContext, car.getIcon_url(), viewHolder.ivImg);
        viewHolder.tvName.setText(car.getBright());
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            ivImg =  view.findViewById(R.id.item_hot_car_img);
            tvName =  view.findViewById(R.id.item_hot_car_name);
        }
    }

}
