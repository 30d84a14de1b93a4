/*
 * Shows a list of WechatGroupDetail entries as rows with a cover image and a name, and opens
 * WechatDetailActivity for the tapped entry. Callers fill the list through setData. RecyclerView
 * then asks getItemCount, creates rows in onCreateViewHolder and fills them in onBindViewHolder
 * from the adapter's own copy of the data.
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
import com.tellarix.android.app.data.entity.WechatGroupDetail;
import com.tellarix.android.app.ui.activity.WechatDetailActivity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class WechatGroupAdpter extends RecyclerView.Adapter {

    private Context mContext;
    private List<WechatGroupDetail> mData;

    public WechatGroupAdpter(Context context){
        mContext = context;
        mData = new ArrayList<WechatGroupDetail>();
    }

    /**
     * A null argument is ignored and the current rows stay; an empty list clears them. Entries are
     * copied into mData, so later changes to the caller's list do not reach the adapter until
     * setData is called again.
     */
    public void setData(List<WechatGroupDetail> data){
        if(data != null){
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WechatGroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wechat_group, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates WechatGroupViewHolder.
        final WechatGroupViewHolder pHolder = (WechatGroupViewHolder) holder;
        final WechatGroupDetail wechat = mData.get(position);
        ImageLoaderUtil.loadImage(mContext, wechat.getCover(), pHolder.ivImg);
        pHolder.tvTxt.setText(wechat.getName());

        // The listener is set again on every bind, so a recycled row opens the entry it shows now,
        // not the one it held before. rootView comes from BaseViewHolder.
        pHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WechatDetailActivity.class);
                intent.putExtra("wechat", wechat);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class WechatGroupViewHolder extends BaseViewHolder{

        private ImageView ivImg;
        private TextView tvTxt;

        public WechatGroupViewHolder(View v){
            super(v);
            ivImg = v.findViewById(R.id.item_wechat_group_img);
            tvTxt = v.findViewById(R.id.item_wechat_group_txt);
        }
    }
}
