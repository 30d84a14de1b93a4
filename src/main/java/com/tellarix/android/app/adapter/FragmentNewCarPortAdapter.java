/*
 * Binds Brand items into quick-index list rows, loading the logo and name and choosing each row's
 * extra content from a mode string set by setTypeStr. In "all" mode a row shows energy-type tags
 * through Utils.setSwichToVehicle, or a different view pair when the brand's unmarket value is
 * "1". In any other mode those views are hidden and an HTML-styled line shows either a series
 * count ("range") or the maximum pure-electric range. A click on the row hands the Brand to the
 * listener registered with setBaseOnItemMultiple, if one is set.
 */
package com.tellarix.android.app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarix.adapter.base.BaseQuickAdapter;
import com.tellarix.adapter.base.BaseViewHolder;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.Brand;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.Utils;

public class FragmentNewCarPortAdapter extends BaseQuickAdapter<Brand, BaseViewHolder> {

    /**
     * Optional, and read only at click time, so it may be registered before or after rows are
     * bound.
     */
    private DDBOnItemClickListener<Brand> mOnItemClickListener;
    /**
     * Mode compared in convert: "all" shows tags, "range" the series count, and any other value
     * the max-range text.
     */
    private String type = "all";


    public FragmentNewCarPortAdapter() {
        super(R.layout.item_quick_index);
    }

    /**
     * Only stores the mode; rows already on screen keep their old layout until they are bound
     * again.
     */
    public void setTypeStr(String types) {
        type = types;
    }

    @Override
    protected void convert(BaseViewHolder holder, final Brand item) {
        ImageLoaderUtil.loadImage(mContext, item.getLogo(), (ImageView) holder.getView(R.id.item_quick_index_img));
        holder.setText(R.id.item_quick_index_name, item.getName());
        // Only an exactly empty name takes the first branch here; a null name goes to the else
        // branch but is still caught by the isEmpty check further down.
        if (TextUtils.equals("", item.getName())) {
            holder.setGone(R.id.item_quick_index_car, false);
        } else {
            holder.setGone(R.id.item_quick_index_car, true);
        }
        if (TextUtils.equals(type, "all")) {
            holder.setGone(R.id.text_max_pure_energy_range_type,false);
            // An unmarket value of "1" sets both views opposite to the listed-brand case and skips
            // the energy-type tags.
            if (TextUtils.equals("1", item.getUnmarket())) {
                holder.setGone(R.id.item_vehicle_date_base_list_endurance_new_car, true);
                holder.setGone(R.id.layout_item_vehicle_date_linear_dl, false);
            } else {
                holder.setGone(R.id.item_vehicle_date_base_list_endurance_new_car, false);
                holder.setGone(R.id.layout_item_vehicle_date_linear_dl, true);
                Utils.setSwichToVehicle(item.getEnergy_type(),
                        (TextView) holder.getView(R.id.item_vehicle_date_base_list_pure_power),
                        (TextView) holder.getView(R.id.item_vehicle_date_base_list_oil_electric_mixing),
                        (TextView) holder.getView(R.id.item_vehicle_date_base_list_oil_electric_mixing_two),
                        (LinearLayout) holder.getView(R.id.layout_item_vehicle_date_linear_dl));
            }
        } else {
            holder.setGone(R.id.item_vehicle_date_base_list_endurance_new_car, false);
            holder.setGone(R.id.layout_item_vehicle_date_linear_dl, false);
            holder.setGone(R.id.text_max_pure_energy_range_type,true);
            if (TextUtils.equals(type,"range")){
                // Example: a brand with 12 series shows the highlighted label, then 12, then the
                // gray series text.
                holder.setText(R.id.text_max_pure_energy_range_type,Html.fromHtml("<font color='#657AFF' size='10'>充电快</font> <font color='#888888' size='10'>包含 </font><font color='#657AFF' size='10'>"+item.getSerie_nums()+"</font><font color='#888888' size='10'> 个车系 </font>"));
            }else{
                // Example: a max range of 600 renders a highlighted 600 followed by a gray " KM ".
                holder.setText(R.id.text_max_pure_energy_range_type,Html.fromHtml("<font color='#657AFF' size='10'>高续航：</font><font color='#657AFF' size='10'>"+item.getMax_pure_energy_range()+ "</font><font color='#888888' size='10'> KM </font>"));
            }
        }

        // Rows with a null or empty name drop the old click listener and return.
        if (TextUtils.isEmpty(item.getName())) {
            holder.getView(R.id.item_quick_index_car).setOnClickListener(null);
            return;
        }
        // A new listener is attached on every bind so it captures this row's item; a recycled view
        // therefore never reports the Brand it showed before.
        holder.getView(R.id.item_quick_index_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(item);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes row clicks do nothing.
     */
    public void setBaseOnItemMultiple(DDBOnItemClickListener<Brand> onItemMultiple)
    {
        mOnItemClickListener=onItemMultiple;
    }
}
