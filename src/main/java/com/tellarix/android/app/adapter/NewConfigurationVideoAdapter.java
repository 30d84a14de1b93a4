/*
 * Lists configuration videos as rows with a cover image, a category name and a short intro.
 * setData copies new items in and redraws. Binding fills the three views, and a tap sends the
 * bound bean over the event bus instead of acting here.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.VideoExplaninBean;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class NewConfigurationVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created in the constructor and changed afterwards only by setData's clear and refill.
     */
    private List<VideoExplaninBean.ModelConfigVideoBean> mData;
    private Context mContext;

    public NewConfigurationVideoAdapter(Context context) {
        this.mData = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Null leaves the current list unchanged.
     */
    public void setData(List<VideoExplaninBean.ModelConfigVideoBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout's root size attributes
        // apply and RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_configuration_video, parent, false);
        return new HotCarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HotCarViewHolder viewHolder = (HotCarViewHolder) holder;
        // Declared final so the click listener below can capture the bean for this position.
        final VideoExplaninBean.ModelConfigVideoBean car = mData.get(position);

        ImageLoaderUtil.loadImage(mContext, car.getCover_url(), viewHolder.ivImg);
        // When the name is null or empty the view is cleared so it does not keep the text it
        // already holds.
        if (!TextUtils.equals("", car.getCategory_name())&& !TextUtils.isEmpty(car.getCategory_name())){
            viewHolder.tvName.setText(car.getCategory_name());
        } else {
            viewHolder.tvName.setText("");
        }
        // Same rule for the intro: null or empty clears the view's existing text.
        if (!TextUtils.equals("", car.getIntro())&& !TextUtils.isEmpty(car.getIntro())){
            viewHolder.video_brief_introduction.setText(car.getIntro());
        } else {
            viewHolder.video_brief_introduction.setText("");
        }
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Posts an EventMessage carrying the string "NewConfigurationVideoAdapter" and the
               // tapped bean through EventBusUtils; any subscriber decides what happens next.
               EventBusUtils.post(new EventMessage("NewConfigurationVideoAdapter",car));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Holds the cover image and the two text views of a video row, each found once per holder.
     */
    class HotCarViewHolder extends BaseViewHolder {
        ImageView ivImg;
        TextView tvName,video_brief_introduction;
        public HotCarViewHolder(View view) {
            super(view);
            ivImg =  view.findViewById(R.id.item_video_img);
            tvName =  view.findViewById(R.id.item_video_name);
            video_brief_introduction = view.findViewById(R.id.item_video_brief_introduction);
        }
    }

}
