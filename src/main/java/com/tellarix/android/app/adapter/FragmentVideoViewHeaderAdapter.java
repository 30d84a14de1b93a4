/*
 * Shows video tag entries, each with an image, a name and a highlighted or plain style chosen by
 * the entry's flag. setData replaces the entries and refreshes the whole adapter. Each bind loads
 * the image through ImageLoaderUtil and wires the row to the optional onItemClickListener, which
 * receives the tapped entry.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.VideoEntity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentVideoViewHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used during binding for image loading and for looking up colors.
     */
    private Context mContext;

    private List<VideoEntity.TagInfoBean> mData;

    public FragmentVideoViewHeaderAdapter(Context mContext) {
        this.mContext = mContext;
        // Starts empty so getItemCount returns 0 until setData supplies entries.
        mData = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current entries stay. Otherwise the contents are copied into
     * this adapter's own list, so later changes to the caller's list do not show up until setData
     * runs again.
     */
    public void setData(List<VideoEntity.TagInfoBean> tagInfos) {
        if (tagInfos != null) {
            mData.clear();
            mData.addAll(tagInfos);
            // Every row is redrawn because no per-item change is computed.
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_video_main_fragment_header_item, parent, false);
        return new HotBrandViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotBrandViewHolder viewHolder = (HotBrandViewHolder) holder;
        final VideoEntity.TagInfoBean tagInfo = mData.get(position);
        ImageLoaderUtil.loadImage(mContext, tagInfo.getImg_url(), viewHolder.img);
        // A true flag selects the blue background and text color, false the gray pair. Both
        // branches set both values, so a recycled view never keeps the other state.
        if (tagInfo.isFlag()) {
            viewHolder.layout.setBackgroundResource(R.drawable.shape_round_4dp_gray_bule);
            viewHolder.text.setTextColor(mContext.getResources().getColor(R.color._FF657AFE));
        } else {
            viewHolder.layout.setBackgroundResource(R.drawable.shape_round_4dp_gray_gray);
            viewHolder.text.setTextColor(mContext.getResources().getColor(R.color._FF666666));
        }
        viewHolder.text.setText(tagInfo.getType_name());
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(tagInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    /**
     * Looks up the three child views once, at creation, so each bind reuses them.
     */
    class HotBrandViewHolder extends BaseViewHolder {
        ImageView img;
        TextView text;
        LinearLayout layout;

        public HotBrandViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.video_main_fragment_header_layout);
            img = view.findViewById(R.id.video_main_fragment_header_img);
            text = view.findViewById(R.id.video_main_fragment_header_text);
        }
    }

    public interface onItemClickListener {
        void onItemClick(VideoEntity.TagInfoBean tagInfo);
    }

    private onItemClickListener mOnItemClickListener;

    /**
     * May be set at any time; until one is set, clicks are ignored.
     */
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


}
