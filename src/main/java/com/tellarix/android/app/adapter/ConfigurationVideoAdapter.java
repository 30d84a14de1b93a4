/*
 * Shows video sections, each a title over a horizontal list of its videos. For every bound section
 * it copies the section title into each video bean and builds a new NewConfigurationVideoAdapter
 * for the nested list. setData replaces all sections and ignores null.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.VideoExplaninBean;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.ui.widget.recycler.GridSpacingItemVideoDecoration;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<VideoExplaninBean> mData = new ArrayList<>();

    public ConfigurationVideoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null keeps the current sections; otherwise the list is replaced and fully redrawn.
     */
    public void setData(List<VideoExplaninBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vdieo_explain, parent, false);
        HotCarViewHolder vh = new HotCarViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotCarViewHolder vh = (HotCarViewHolder) holder;
        VideoExplaninBean data = mData.get(position);
        // With an empty title the text is cleared.
        if (!TextUtils.isEmpty(data.getTitle()) && !TextUtils.equals("",data.getTitle()))
          vh.tvName.setText(data.getTitle());
        else
          vh.tvName.setText("");

        // Sections without videos clear the nested list.
        if (data.getVideo() != null && data.getVideo().size() > 0) {

            // Writes the section title into each video bean itself, so anything else holding those
            // beans sees the change too.
            for (VideoExplaninBean.ModelConfigVideoBean mod :data.getVideo()){
                mod.setTitle(data.getTitle());
            }

            // A new nested adapter and a new horizontal layout manager are made on every bind.
            NewConfigurationVideoAdapter adapter = new NewConfigurationVideoAdapter(mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            vh.item_recycler.setLayoutManager(layoutManager);
            // The spacing decoration is added only once per nested list, since decorations stay on
            // reused views and would stack.
            if (vh.item_recycler.getItemDecorationCount() == 0)
                vh.item_recycler.addItemDecoration(
                        new GridSpacingItemVideoDecoration(0, mContext.getResources().
                                getDimensionPixelSize(R.dimen.whole_spacing), false));
            vh.item_recycler.setAdapter(adapter);
            adapter.setData(data.getVideo());
        } else {
            // Clearing the adapter keeps a recycled row from showing the videos of the section
            // bound before it.
            vh.item_recycler.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Holds one section's title view and nested video list, looked up once when the row is
     * created.
     */
    class HotCarViewHolder extends BaseViewHolder {
        TextView tvName;
        RecyclerView item_recycler;

        public HotCarViewHolder(View itemView) {
            super(itemView);
            item_recycler = (RecyclerView) itemView.findViewById(R.id.item_recycler);
            tvName = (TextView) itemView.findViewById(R.id.item_title);
        }
    }
}
