/*
 * Shows a list of ranking entries, each drawn only as an image, and hands the tapped entry to an
 * optional listener registered by the caller. setData copies the items into the adapter's own list
 * and redraws. onBindViewHolder sets the image and a click handler that forwards the bound entry.
 * Without a listener, taps do nothing.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.MainModelLibraryEntity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门排行适配器
 */
public class HotNewBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MainModelLibraryEntity.SerieRankBean> mData;
    private onItemClickListener mOnItemClickListener;

    /**
     * Callback receiving the entry of the tapped row; the adapter does no navigation itself.
     */
    public interface onItemClickListener {
        void onItemClick(MainModelLibraryEntity.SerieRankBean item);
    }

    public HotNewBrandAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current rows stay; a non-null list replaces all rows.
     */
    public void setData(List<MainModelLibraryEntity.SerieRankBean> list) {
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_rankings, parent, false);
        return new HotBrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotBrandViewHolder viewHolder = (HotBrandViewHolder) holder;
        final MainModelLibraryEntity.SerieRankBean brand = mData.get(position);
        // getImg is used as a drawable resource id, so each entry must carry a valid local
        // resource, not a url.
        viewHolder.ivImg.setImageResource(brand.getImg());
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(brand);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Passing null disables tap handling without rebinding rows.
     */
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class HotBrandViewHolder extends BaseViewHolder {

        ImageView ivImg;

        public HotBrandViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.item_hot_car_img);
        }
    }
}
