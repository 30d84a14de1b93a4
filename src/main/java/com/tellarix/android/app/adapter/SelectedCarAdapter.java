/*
 * Lists car configurations with name, current price and guide price, and passes the tapped
 * CarConfig to a DDBOnItemClickListener. setData is the only way to fill the list, so rows appear
 * only after it is called with a non-null list; each call replaces the contents and redraws every
 * row.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.CarConfig;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectedCarAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Items in display order; it starts empty and only setData refills it.
     */
    private List<CarConfig> mData;
    private DDBOnItemClickListener<CarConfig> mOnItemClickListener;

    public SelectedCarAdapter(Context context){
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * 设置数据
     * @param data
     */
    public void setData(List<CarConfig> data){
        // A null list leaves the current rows as they are; an empty list clears them.
        if(data == null) return;
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a root drops the layout_ attributes of item_selected_car's root view;
        // RecyclerView then gives the row default params.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_selected_car,null);
        return new SelectedCarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedCarViewHolder selectedCarViewHolder=(SelectedCarViewHolder)holder;
        final CarConfig car=mData.get(position);

        selectedCarViewHolder.tvName.setText(car.getName());
        // The price is compared as the exact string "0", which shows 暂无报价. Any other value, for
        // example "12.5", shows "12.5万", and so does "0.0".
        if(TextUtils.equals(car.getActualPrice(),"0")){
            selectedCarViewHolder.tvPrice.setText("暂无报价");
        }else{
            selectedCarViewHolder.tvPrice.setText(car.getActualPrice()+"万");
        }
        // The guide price has no zero check, so "0" is shown as "指导价: 0万".
        selectedCarViewHolder.tvGuidePrice.setText("指导价: "+car.getGuidePrice()+"万");

        // A fresh listener is set on each bind, capturing this row's CarConfig, so a recycled row
        // reports its current car.
        selectedCarViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.OnItemClick(car);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class SelectedCarViewHolder extends BaseViewHolder{

        TextView tvName;
        TextView tvPrice;
        TextView tvGuidePrice;

        public SelectedCarViewHolder(View itemView) {
            super(itemView);
            tvName=itemView.findViewById(R.id.item_selected_car_name);
            tvPrice=itemView.findViewById(R.id.item_selected_car_price);
            tvGuidePrice=itemView.findViewById(R.id.item_selected_car_guide_price);
        }
    }

    /**
     * Registration is optional; while the listener is null, taps are ignored.
     */
    public void setOnItemClickListener(DDBOnItemClickListener delOnItemClickListener) {
        this.mOnItemClickListener = delOnItemClickListener;
    }
}
