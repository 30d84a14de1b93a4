/*
 * Shows WechatGroupDetail entries as rows with an image from getImg_url and a name, using the
 * item_wechat_new_group layout, and starts WechatDetailActivity for the tapped entry. The list is
 * held as the adapter's own copy and replaced only through setData. onBindViewHolder fills a row,
 * toggles its trailing spacer and attaches a click handler bound to that row's entry.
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

public class WechatNewGroupAdpter extends RecyclerView.Adapter {

    private Context mContext;
    private List<WechatGroupDetail> mData;

    public WechatNewGroupAdpter(Context context){
        mContext = context;
        mData = new ArrayList<WechatGroupDetail>();
    }

    /**
     * Null is skipped, so the previous rows remain. An empty list clears the adapter and
     * getItemCount becomes 0.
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
        return new WechatGroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wechat_new_group, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WechatGroupViewHolder pHolder = (WechatGroupViewHolder) holder;
        final WechatGroupDetail wechat = mData.get(position);
        // the trailing spacer is only shown after the last item
        if(position == mData.size()-1){
            pHolder.right_text_emp.setVisibility(View.VISIBLE);
        } else {
            pHolder.right_text_emp.setVisibility(View.GONE);
        }
        ImageLoaderUtil.loadImage(mContext, wechat.getImg_url(), pHolder.ivImg);
        pHolder.tvTxt.setText(wechat.getName());

        pHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WechatDetailActivity.class);
                // The entry goes into the intent under the key "wechat", and the detail screen has
                // to read it back with that same key.
                intent.putExtra("wechat", wechat);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps references to the image, name and spacer views of one inflated row, found once when
     * the row is created.
     */
    class WechatGroupViewHolder extends BaseViewHolder{

        private ImageView ivImg;
        private TextView tvTxt;
        private TextView right_text_emp;

        public WechatGroupViewHolder(View v){
            super(v);
            ivImg = v.findViewById(R.id.item_wechat_group_img);
            tvTxt = v.findViewById(R.id.item_wechat_group_txt);
            right_text_emp = v.findViewById(R.id.right_text_emp);
        }
    }
}
