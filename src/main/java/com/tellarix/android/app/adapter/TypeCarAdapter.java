/*
 * Shows quick-entry items as image-and-name rows inflated from item_hot_new_car. setData replaces
 * the list and redraws, and tapping a row hands its QuickEntryBean to the registered listener. The
 * tap handler calls the listener directly, so setOnItemClickListener must be called before rows
 * can be tapped.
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
import com.tellarix.android.app.data.entity.MainModelLibraryEntity.QuickEntryBean;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class TypeCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Items in display order; it starts empty until setData is called with a non-null list.
     */
    private List<QuickEntryBean> mData;
    private onItemClickListener mOnItemClickListener;

    public interface onItemClickListener {
        void onItemClick(QuickEntryBean item);
    }

    public TypeCarAdapter(Context context) {
        mData = new ArrayList<>();
        mContext = context;
    }

    /**
     * 设置数据
     *
     * @param data 设置数据
     */
    public void setData(List<QuickEntryBean> data) {
        // A null list keeps the current rows; an empty one clears them.
        if (data == null) return;
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params while attachToRoot is false, because RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_new_car, parent, false);
        return new HotCarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotCarViewHolder homeHotCarViewHolder = (HotCarViewHolder) holder;
        final QuickEntryBean car = mData.get(position);

        // The image and the name are set on each bind, so a recycled holder shows the current item
        // rather than the previous one.
        ImageLoaderUtil.loadImageNoHttp(mContext, car.getImg_url(), homeHotCarViewHolder.ivImg);
        homeHotCarViewHolder.tvName.setText(car.getName());

        homeHotCarViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item was captured at bind time; this call has no null check, hence the
                // registration precondition.
                mOnItemClickListener.onItemClick(car);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData != null ? mData.size() : 0;
    }


    public void setOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Caches the image and name views once per inflated row; rootView, the tap target, comes from
     * BaseViewHolder.
     */
    class HotCarViewHolder extends BaseViewHolder {

        ImageView ivImg;
        TextView tvName;

        public HotCarViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.item_hot_car_img);
            tvName = itemView.findViewById(R.id.item_hot_car_name);
        }
    }

}
