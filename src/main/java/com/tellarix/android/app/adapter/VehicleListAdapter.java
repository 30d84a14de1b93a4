/*
 * Binds a list of vehicle series entries into RecyclerView rows that all use one item layout,
 * filling each row's image, name, price, range, energy labels and status badges. Callers fill the
 * list through setData and must notify the adapter themselves, because neither setData nor
 * clearData calls a notify method. onBindViewHolder takes the entry at the position, hands all
 * field rendering to setSwichModel, toggles the divider and routes taps to the listener set
 * through setmOnItemClickListener. Inside setSwichModel the sale-status switch runs after the
 * price block, so for statuses 2, 3 and 4 its price text is the text left on screen.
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
import com.tellarix.android.app.data.bean.SerieListBean;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class VehicleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, read colors and strings, and load images for as long as the adapter
     * lives.
     */
    private Context mContext;
    /**
     * Created once and only cleared or appended to, so getData hands out the live list and changes
     * made through it show at the next bind.
     */
    private List<SerieListBean.ListBean> mData = new ArrayList<>();
    /**
     * May stay null, and taps are then ignored.
     */
    private DDBOnItemClickListener<SerieListBean.ListBean> mOnItemClickListener;

    public VehicleListAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Null input leaves the list untouched, even when isRefersh is true. With isRefersh the old
     * entries are dropped first; otherwise new ones are appended, e.g. 20 rows plus a page of 10
     * gives 30.
     */
    public void setData(List<SerieListBean.ListBean> data, boolean isRefersh) {
        if (data != null) {
            if (isRefersh) {
                mData.clear();
            }
            mData.addAll(data);
        }
    }

    public List<SerieListBean.ListBean> getData() {
        return mData;
    }


    /**
     * Only empties the list, so the caller must notify the adapter before the rows disappear.
     */
    public void clearData() {
        mData.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not read; the row is inflated against the
        // parent for its layout params but not attached, since RecyclerView attaches rows itself.
        return new VehicleListViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.layout_item_vehicle_date_base_list, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates VehicleListViewHolder.
        VehicleListViewHolder vehicleListViewHolder = (VehicleListViewHolder) holder;
        final SerieListBean.ListBean car = mData.get(position);
        setSwichModel(car, vehicleListViewHolder);
        // The divider is hidden only under the last entry. Both branches are needed because a
        // recycled holder may carry the other state, e.g. with 5 entries position 4 hides it and
        // position 3 shows it again.
        if (mData.size() - 1 == position) {
            vehicleListViewHolder.text_line.setVisibility(View.GONE);
        } else {
            vehicleListViewHolder.text_line.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on each bind so the tap reports the entry bound now, not the
        // one the recycled holder showed before. The listener field is read at tap time, so a
        // listener set after binding still gets taps.
        vehicleListViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(car);
                }
            }
        });
    }

    private void setSwichModel(SerieListBean.ListBean car, final VehicleListViewHolder item) {
        // With a null entry or holder the row keeps whatever the recycled holder last showed.
        if (car == null || item == null) {
            return;
        }
        // An empty image field or the literal "false" shows the placeholder image instead of
        // starting a load.
        if (TextUtils.equals("", car.getSerie_img()) || TextUtils.equals("false", car.getSerie_img())) {
            item.item_vehicle_date_base_list_car_img.setImageResource(R.mipmap.ic_normal_image);
        } else {
            ImageLoaderUtil.loadImage(mContext, car.getSerie_img(), item.item_vehicle_date_base_list_car_img);
        }
        item.item_vehicle_date_base_list_name.setText(car.getSerie_name());

        // Prices are written here only for status 1; the status switch further down writes the
        // price text for statuses 2, 3 and 4.
        if (1 == car.getSale_status_sort()) { //在售状态
            // Either bound being "0.00" counts as no price and shows the no-offer string in the
            // brand color.
            if (TextUtils.equals("0.00", car.getMin_price()) || TextUtils.equals("0.00", car.getMax_price())) { //暂无报价
                item.item_vehicle_date_base_list_no_price.setTextColor(mContext.getResources().getColor(R.color.font_brand_text));
                item.item_vehicle_date_base_list_no_price.setText(mContext.getResources().getString(R.string.no_offer_at_all));
            } else {
                // Equal bounds show one value, e.g. both "12.98" gives "12.98万"; different bounds
                // give a range such as "10.98-15.98万" in the red color.
                if (TextUtils.equals(car.getMax_price(), car.getMin_price())) {
                    item.item_vehicle_date_base_list_no_price.setText(car.getMax_price() + "万");
                } else {
                    item.item_vehicle_date_base_list_no_price.setTextColor(mContext.getResources().getColor(R.color._FC3B2D));
                    item.item_vehicle_date_base_list_no_price.setText(car.getMin_price() + "-" + car.getMax_price() + "万");
                }
            }
        }

        // The subsidy icon shows only when the subsidy price is non-empty and not "0.00".
        if (!TextUtils.equals("", car.getMax_subsidy_price())
                && !TextUtils.isEmpty(car.getMax_subsidy_price())
                && !TextUtils.equals("0.00", car.getMax_subsidy_price())) {
            item.guide_icon.setVisibility(View.VISIBLE);
        } else {
            item.guide_icon.setVisibility(View.GONE);
        }

        // New types 1 to 3 each pick a badge image; any other value hides the badge with
        // INVISIBLE, so it keeps its space in the row.
        switch (car.getNew_type()) {
            case 1:
                item.item_vehicle_date_base_list_new_car_img.setVisibility(View.VISIBLE);
                item.item_vehicle_date_base_list_new_car_img.setImageResource(R.mipmap.ic_new_cars_on_sale);
                break;
            case 2:
                item.item_vehicle_date_base_list_new_car_img.setVisibility(View.VISIBLE);
                item.item_vehicle_date_base_list_new_car_img.setImageResource(R.mipmap.new_up_car);
                break;
            case 3:
                item.item_vehicle_date_base_list_new_car_img.setVisibility(View.VISIBLE);
                item.item_vehicle_date_base_list_new_car_img.setImageResource(R.mipmap.ic_coming_soon);
                break;
            default:
                item.item_vehicle_date_base_list_new_car_img.setVisibility(View.INVISIBLE);
                break;
        }

        // An energy type string containing "1" uses the pure-electric range, and any other uses
        // the mixed range. A range of 520 shows "520KM", and 0 shows "--".
        if (car.getEnergy_type().contains("1")) {
            if (car.getPure_energy_range() != 0) {
                item.item_vehicle_date_base_list_endurance_km.setText(car.getPure_energy_range() + "KM");
            } else {
                item.item_vehicle_date_base_list_endurance_km.setText("--");
            }
        } else {
            if (car.getMix_energy_range() != 0) {
                item.item_vehicle_date_base_list_endurance_km.setText(car.getMix_energy_range() + "KM");
            } else {
                item.item_vehicle_date_base_list_endurance_km.setText("--");
            }
        }

        // Called before the status switch, so the GONE that statuses 2 and 4 set on the energy
        // layout is the last value this method writes.
        Utils.setSwichVehicle(car.getEnergy_type(), item.item_vehicle_date_base_list_pure_power,
                item.item_vehicle_date_base_list_oil_electric_mixing, item.item_vehicle_date_base_list_oil_electric_mixing_two,
                item.layout_item_vehicle_date_linear_dl);

        // Status 3 shows its label, and statuses 1 and 3 restore the range views. Statuses 2 and 4 hide the range
        // views with INVISIBLE and the energy layout with GONE. For status 2 the label text is set
        // but the view stays GONE.
        switch (car.getSale_status_sort()) {
            case 1:
                item.item_vehicle_date_base_list_endurance_new_car.setVisibility(View.GONE);
                item.item_vehicle_date_base_list_endurance_new_car.setText("在售");
                item.item_vehicle_date_base_list_endurance.setVisibility(View.VISIBLE);
                item.item_vehicle_date_base_list_endurance_km.setVisibility(View.VISIBLE);
                break;
            // Status 3 replaces any price text from the earlier block with the fixed no-price text
            // in the brand color.
            case 3:
                item.item_vehicle_date_base_list_endurance_new_car.setVisibility(View.VISIBLE);
                item.item_vehicle_date_base_list_endurance_new_car.setText("已停售");
                item.item_vehicle_date_base_list_no_price.setTextColor(mContext.getResources().getColor(R.color.font_brand_text));
                item.item_vehicle_date_base_list_no_price.setText("暂无报价");
                item.item_vehicle_date_base_list_endurance.setVisibility(View.VISIBLE);
                item.item_vehicle_date_base_list_endurance_km.setVisibility(View.VISIBLE);
                break;
            case 2:
                item.item_vehicle_date_base_list_endurance_new_car.setVisibility(View.GONE);
                item.item_vehicle_date_base_list_endurance_new_car.setText("即将上市");
                item.item_vehicle_date_base_list_no_price.setTextColor(mContext.getResources().getColor(R.color.font_brand_text));
                item.item_vehicle_date_base_list_no_price.setText("敬请期待");
                item.item_vehicle_date_base_list_endurance.setVisibility(View.INVISIBLE);
                item.item_vehicle_date_base_list_endurance_km.setVisibility(View.INVISIBLE);
                item.layout_item_vehicle_date_linear_dl.setVisibility(View.GONE);
                break;
            case 4:
                item.item_vehicle_date_base_list_endurance_new_car.setVisibility(View.VISIBLE);
                item.item_vehicle_date_base_list_endurance_new_car.setText("未上市");
                item.item_vehicle_date_base_list_no_price.setTextColor(mContext.getResources().getColor(R.color.font_brand_text));
                item.item_vehicle_date_base_list_no_price.setText("敬请期待");
                item.item_vehicle_date_base_list_endurance.setVisibility(View.INVISIBLE);
                item.item_vehicle_date_base_list_endurance_km.setVisibility(View.INVISIBLE);
                item.layout_item_vehicle_date_linear_dl.setVisibility(View.GONE);
                break;
            // Unknown statuses only hide the label; price, range and energy views keep the values
            // set earlier in this method.
            default:
                item.item_vehicle_date_base_list_endurance_new_car.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns the entry count, so an empty list shows no rows.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Holds the row's views, looked up once when the holder is created so that binding does not
     * search the view tree again.
     */
    class VehicleListViewHolder extends BaseViewHolder {

        ImageView item_vehicle_date_base_list_car_img;
        TextView item_vehicle_date_base_list_name;
        ImageView item_vehicle_date_base_list_new_car_img;
        TextView item_vehicle_date_base_list_endurance_new_car;// 新车状态
        TextView item_vehicle_date_base_list_endurance;//续航
        TextView item_vehicle_date_base_list_endurance_km;//续航数
        TextView item_vehicle_date_base_list_pure_power;// 纯电动
        TextView item_vehicle_date_base_list_oil_electric_mixing;// 油电混合
        TextView item_vehicle_date_base_list_no_price;// 暂无报价
        LinearLayout layout_item_vehicle_date_linear_dl;// 油电混合
        LinearLayout layout_item_vehicle_xh;
        TextView text_line;
        TextView item_vehicle_date_base_list_oil_electric_mixing_two;
        ImageView guide_icon;

        public VehicleListViewHolder(View itemView) {
            super(itemView);
            item_vehicle_date_base_list_car_img = itemView.findViewById(R.id.item_vehicle_date_base_list_car_img);
            item_vehicle_date_base_list_name = itemView.findViewById(R.id.item_vehicle_date_base_list_name);
            item_vehicle_date_base_list_new_car_img = itemView.findViewById(R.id.item_vehicle_date_base_list_new_car_img);
            item_vehicle_date_base_list_endurance_new_car = itemView.findViewById(R.id.item_vehicle_date_base_list_endurance_new_car);
            item_vehicle_date_base_list_endurance = itemView.findViewById(R.id.item_vehicle_date_base_list_endurance);
            item_vehicle_date_base_list_endurance_km = itemView.findViewById(R.id.item_vehicle_date_base_list_endurance_km);
            item_vehicle_date_base_list_pure_power = itemView.findViewById(R.id.item_vehicle_date_base_list_pure_power);
            item_vehicle_date_base_list_oil_electric_mixing = itemView.findViewById(R.id.item_vehicle_date_base_list_oil_electric_mixing);
            item_vehicle_date_base_list_no_price = itemView.findViewById(R.id.item_vehicle_date_base_list_no_price);
            item_vehicle_date_base_list_oil_electric_mixing_two = itemView.findViewById(R.id.item_vehicle_date_base_list_oil_electric_mixing_two);
            layout_item_vehicle_date_linear_dl = itemView.findViewById(R.id.layout_item_vehicle_date_linear_dl);
            layout_item_vehicle_xh = itemView.findViewById(R.id.layout_item_vehicle_xh);
            guide_icon = itemView.findViewById(R.id.guide_icon);
            text_line = itemView.findViewById(R.id.text_line);
        }
    }


    /**
     * Replaces any earlier listener; passing null turns taps off.
     */
    public void setmOnItemClickListener(DDBOnItemClickListener<SerieListBean.ListBean> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
