/*
 * Shows hot brands as banner pages, where each page is one list of brands laid out as a
 * five-column grid. onCreateHolder gives each page a new RecyclerView that fills its parent. The
 * page holder wires that view to its own HotBrandBannerPageAdpter, and onBindView hands the page's
 * brand list to that inner adapter.
 */
package com.tellarix.android.app.adapter.carport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.data.entity.carport.HotBrandNewEntity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HotBrandBannerAdapter extends BannerAdapter<List<HotBrandNewEntity.DataBean>, HotBrandBannerAdapter.RecyclerViewHolder> {

    private Context mContext;


    public HotBrandBannerAdapter(Context context) {
        // Passes null as the initial page data, so no pages exist until data is given to the
        // banner.
        super(null);
        this.mContext = context;
    }

    @Override
    public RecyclerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        // -1 is MATCH_PARENT for both width and height.
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return new RecyclerViewHolder(recyclerView);
    }

    @Override
    public void onBindView(RecyclerViewHolder holder, List<HotBrandNewEntity.DataBean> data, int position, int size) {

        holder.setData(data);


    }

    class RecyclerViewHolder extends BaseViewHolder {

        private HotBrandBannerPageAdpter mHoCarAdapter;
        private RecyclerView recyclerViewHolder;

        public RecyclerViewHolder(View view) {
            super(view);
            recyclerViewHolder = (RecyclerView) view;
            mHoCarAdapter = new HotBrandBannerPageAdpter(mContext);
            recyclerViewHolder.setAdapter(mHoCarAdapter);
            recyclerViewHolder.setLayoutManager(new GridLayoutManager(mContext, 5));

        }

        public void setData(List<HotBrandNewEntity.DataBean> data) {
            mHoCarAdapter.setData(data);
        }
    }

}
