/*
 * A RecyclerView adapter for question-and-answer entries, each shown as an image from the item's
 * mobile URL and a name. One setData form replaces the rows and redraws them. The other replaces
 * the rows on refresh, or appends them for the next page, without notifying. getData hands out the
 * adapter's own list, so any change a caller makes to it changes what the adapter binds.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.bean.ArticleDataBean;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class OverViewQuestionsAndAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ArticleDataBean.ListBean> mData = new ArrayList<>();

    private Context mContext;

    public OverViewQuestionsAndAnswerAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored and the current rows are kept. A non-null list replaces the rows and
     * the whole list is redrawn.
     */
    public void setData(List<ArticleDataBean.ListBean> list) {
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * With isRefresh true the rows are replaced, and with false they are appended; for example, 10
     * rows plus a page of 10 gives 20. Unlike the one-argument form, this form does not call
     * notifyDataSetChanged, so the caller must notify afterwards for the rows to be redrawn.
     */
    public void setData(List<ArticleDataBean.ListBean> list, boolean isRefresh) {
        if (list == null) {
            return;
        }

        if (isRefresh) {
            mData.clear();
            mData.addAll(list);
        } else {
            mData.addAll(list);
        }
    }


    /**
     * Returns the live backing list, not a copy.
     */
    public List<ArticleDataBean.ListBean> getData() {
        return mData;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_over_view_questions_and_answer, viewGroup, false);
        HotCarViewHolder rvh = new HotCarViewHolder(view);
        return rvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates HotCarViewHolder.
        HotCarViewHolder holder = (HotCarViewHolder) viewHolder;
        ArticleDataBean.ListBean entity = mData.get(i);
        String singleImg = entity.getUrl_mobile();

        // Each bind sets both the image and the name, so a recycled row never keeps the previous
        // item's content.
        ImageLoaderUtil.loadImage(mContext, singleImg, holder.ivImg);
        holder.tvName.setText(entity.getThirdparty_name());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        public HotCarViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.item_hot_car_img);
            tvName = (TextView) itemView.findViewById(R.id.item_hot_car_name);
        }
    }
}
