/*
 * A RecyclerView adapter that shows a list of configuration videos, each with a cover image, a
 * category name and a short intro. setData fills the adapter's own list and refreshes it.
 * onCreateViewHolder inflates each row into a HotCarViewHolder, and onBindViewHolder fills that
 * row from the bean at its position. Tapping a row posts an EventMessage on the event bus carrying
 * a fixed tag and the tapped bean, so a screen that listens on the bus can respond to the tap.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.DetailsVehicleEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class OverViewConfigurationVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list and is only cleared and refilled, never replaced, so getItemCount
     * reads 0 before any data arrives.
     */
    private List<DetailsVehicleEntity.ModelConfigVideoBean> mData = new ArrayList<>();

    private Context mContext;

    public OverViewConfigurationVideoAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored and the old rows stay shown. Otherwise the elements are copied into
     * mData, so later changes to the caller's list do not reach the adapter until setData is
     * called again.
     */
    public void setData(List<DetailsVehicleEntity.ModelConfigVideoBean> list) {
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_over_view_configuration_video, viewGroup, false);
        HotCarViewHolder rvh = new HotCarViewHolder(view);
        return rvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder is the only source of holders and it always
        // returns HotCarViewHolder.
        HotCarViewHolder holder = (HotCarViewHolder) viewHolder;
        DetailsVehicleEntity.ModelConfigVideoBean entity = mData.get(i);
        String singleImg = entity.getCover_url();

        ImageLoaderUtil.loadImage(mContext, singleImg, holder.ivImg);

        // Only a non-null, non-empty name is written. Otherwise the view is cleared so it does not
        // keep the text it already had.
        if (!TextUtils.equals("", entity.getCategory_name()) && !TextUtils.isEmpty(entity.getCategory_name())) {
            holder.tvName.setText(entity.getCategory_name());
        } else {
            holder.tvName.setText("");
        }

        // Same rule as the name: an empty or null intro clears the existing text.
        if (!TextUtils.equals("", entity.getIntro()) && !TextUtils.isEmpty(entity.getIntro())) {
            holder.video_brief_introduction.setText(entity.getIntro());
        } else {
            holder.video_brief_introduction.setText("");
        }

        // The listener is set again on every bind, so a recycled row posts the bean for its
        // current position rather than the one it showed before.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The class name is used as the tag so that bus subscribers can tell this event
                // from events posted by other adapters.
                EventBusUtils.post(new EventMessage("OverViewConfigurationVideoAdapter", entity));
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
        TextView video_brief_introduction;

        public HotCarViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.item_video_img);
            tvName = (TextView) itemView.findViewById(R.id.item_video_name);
            video_brief_introduction = (TextView) itemView.findViewById(R.id.item_video_brief_introduction);
        }
    }
}
