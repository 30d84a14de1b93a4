/*
 * Lists car brands for a quick-index screen, with one row per Brand showing a logo, a name and
 * either a label or an energy-type layout. setData replaces the list and redraws. onBindViewHolder
 * fills each row from the brand at its position, always showing the car area and hiding the
 * initial text. A tap on a row with a non-empty name goes to the OnQuickIndexItemClickListener,
 * which is checked for null first.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.Brand;
import com.tellarix.android.app.ui.widget.customRecyclerView.QuickIndexRecyclerView;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class QuickIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Brand> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Overwritten on every bind, so it only ever holds the most recently bound holder.
     */
    private IndexViewHolder vh;

    public QuickIndexAdapter(Context context) {
        super();
        this.mContext = context;
    }


    /**
     * A null list is ignored, while an empty list clears every row.
     */
    public void setData(List<Brand> brandList) {
        if (brandList != null) {
            mData.clear();
            mData.addAll(brandList);
            notifyDataSetChanged();
        }
    }

    private QuickIndexRecyclerView.OnQuickIndexItemClickListener mOnQuickIndexItemClickListener;
    private static final int TYPE_INDEX = 0;
    private static final int TYPE_NAME = 1;

    public void setOnQuickIndexItemClickListener(QuickIndexRecyclerView.OnQuickIndexItemClickListener onQuickIndexItemClickListener) {
        mOnQuickIndexItemClickListener = onQuickIndexItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read, so every row is inflated from item_quick_index.
        IndexViewHolder holder = new IndexViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_quick_index, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        vh = (IndexViewHolder) holder;
        final Brand brand = mData.get(position);
        // Set explicitly on every bind, because a recycled holder keeps the visibility its
        // previous brand left.
        vh.llCar.setVisibility(View.VISIBLE);
        vh.tvInitial.setVisibility(View.GONE);
        vh.tvName.setText(brand.getName());
        ImageLoaderUtil.loadImage(mContext, brand.getLogo(), vh.ivImg);

        // An unmarket value of "4" or "9" shows the newCar label and hides the energy-type layout.
        // Any other value, null included, shows the layout and lets Utils.setSwichToVehicle fill
        // it from the brand's energy type.
        if (TextUtils.equals("4", brand.getUnmarket()) || TextUtils.equals("9", brand.getUnmarket())) {
            vh.newCar.setVisibility(View.VISIBLE);
            vh.layout_item_vehicle_date_linear_dl.setVisibility(View.GONE);
        } else {
            vh.newCar.setVisibility(View.GONE);
            vh.layout_item_vehicle_date_linear_dl.setVisibility(View.VISIBLE);
            Utils.setSwichToVehicle(brand.getEnergy_type(), vh.item_vehicle_date_base_list_pure_power, vh.item_vehicle_date_base_list_oil_electric_mixing, vh.item_vehicle_date_base_list_oil_electric_mixing_two, vh.layout_item_vehicle_date_linear_dl);
        }

        // Rows with an empty name return here, so no click listener is set for them in this bind.
        if (TextUtils.isEmpty(brand.getName())) return;

        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnQuickIndexItemClickListener != null) {
                    mOnQuickIndexItemClickListener.onClick(brand);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class IndexViewHolder extends BaseViewHolder {
        TextView tvInitial, tvName, newCar, item_vehicle_date_base_list_pure_power, item_vehicle_date_base_list_oil_electric_mixing, item_vehicle_date_base_list_oil_electric_mixing_two;
        ImageView ivImg;
        LinearLayout llCar, layout_item_vehicle_date_linear_dl;

        public IndexViewHolder(View itemView) {
            super(itemView);
            tvInitial = (TextView) itemView.findViewById(R.id.item_quick_index_initial);
            tvName = (TextView) itemView.findViewById(R.id.item_quick_index_name);
            ivImg = (ImageView) itemView.findViewById(R.id.item_quick_index_img);
            llCar = (LinearLayout) itemView.findViewById(R.id.item_quick_index_car);
            newCar = (TextView) itemView.findViewById(R.id.item_vehicle_date_base_list_endurance_new_car);
            item_vehicle_date_base_list_pure_power = (TextView) itemView.findViewById(R.id.item_vehicle_date_base_list_pure_power);
            item_vehicle_date_base_list_oil_electric_mixing = (TextView) itemView.findViewById(R.id.item_vehicle_date_base_list_oil_electric_mixing);
            item_vehicle_date_base_list_oil_electric_mixing_two = (TextView) itemView.findViewById(R.id.item_vehicle_date_base_list_oil_electric_mixing_two);
            layout_item_vehicle_date_linear_dl = (LinearLayout) itemView.findViewById(R.id.layout_item_vehicle_date_linear_dl);
        }
    }

}
