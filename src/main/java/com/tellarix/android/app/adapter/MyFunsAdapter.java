/*
 * Lists followers, binding each FollowData's avatar, name and description into an inflated row.
 * setData replaces the list and redraws every row.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.FollowData;
import com.tellarix.android.app.ui.widget.customImageView.CircleImageView;
import com.tellarix.android.app.ui.widget.customTextView.FollowButton;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFunsAdapter extends RecyclerView.Adapter {
    private List<FollowData> mData;
    private Context mContext;

    public MyFunsAdapter(Context context) {
        this.mData = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Null input keeps the current rows; otherwise the old items are dropped before the new ones
     * are copied in.
     */
    public void setData(List<FollowData> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyFunsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_myfuns, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyFunsViewHolder viewHolder = (MyFunsViewHolder) holder;
        FollowData item = mData.get(position);
        // Avatar loading is handed to ImageLoaderUtil along with the adapter's context.
        ImageLoaderUtil.loadImage(mContext, item.getHeadUrl(), viewHolder.ivHead);
        viewHolder.tvName.setText(item.getName());
        viewHolder.tvDesc.setText(item.getDesc());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Extends RecyclerView.ViewHolder directly, unlike the BaseViewHolder rows in the other
     * adapters here.
     */
    class MyFunsViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivHead;
        TextView tvName, tvDesc;
        FollowButton btnFollow;

        /**
         * Finds each child view once per holder, so binding only sets values.
         */
        public MyFunsViewHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.item_myfuns_head);
            tvName = view.findViewById(R.id.item_myfuns_name);
            tvDesc = view.findViewById(R.id.item_myfuns_desc);
            btnFollow = view.findViewById(R.id.item_myfuns_follow);
        }

    }
}
