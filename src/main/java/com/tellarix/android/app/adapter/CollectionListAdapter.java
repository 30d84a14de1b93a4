/*
 * Shows a list of car series rows, each bound from a SerieListBean.ListBean, in a RecyclerView.
 * Callers fill or extend the backing list through setData, which refreshes the whole list. Every
 * row is inflated from one layout into a VehicleListViewHolder. onBindViewHolder hands field
 * filling to setSwichModel and routes row taps to the registered listener. getChecked reads back
 * the beans whose checked flag is set.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.text.Html;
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
import com.tellarix.android.app.ui.widget.customTextView.TypefaceBoldTextView;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CollectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Backing list for every position, created here and never replaced. getData returns this same
     * instance, so edits made through it change the rows without a refresh.
     */
    private List<SerieListBean.ListBean> mData = new ArrayList<>();

    /**
     * May stay null, in which case row taps do nothing.
     */
    private DDBOnItemClickListener<SerieListBean.ListBean> mOnItemClickListener;
    private int type;

    /**
     * The context is used both to inflate rows and to load series images.
     */
    public CollectionListAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * A null list leaves the rows as they are but still refreshes. With isClearData false the
     * items are appended, so 20 rows plus a page of 10 gives 30. With true the list is replaced.
     * Either way the whole list is redrawn, not only the changed range.
     */
    public void setData(List<SerieListBean.ListBean> data, boolean isClearData) {
        if (data != null) {
            if (isClearData) {
                mData.clear();
            }
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<SerieListBean.ListBean> getData() {
        return mData;
    }

    /**
     * Observers are not notified here, so the caller must trigger a refresh afterwards, for
     * example through setData.
     */
    public void clearData() {
        mData.clear();
    }

    public void setOnItemClickListener(DDBOnItemClickListener<SerieListBean.ListBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * viewType is ignored, so every position gets the same layout and holder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VehicleListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_vehicle_date_base_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        VehicleListViewHolder vehicleHolder = (VehicleListViewHolder) holder;
        SerieListBean.ListBean car = mData.get(position);

        setSwichModel(car, vehicleHolder);

        // The click listener is set again on every bind, so a recycled row reports the bean bound
        // to it now rather than the one it showed before.
        vehicleHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(car);
                }
            }
        });
    }

    /**
     * Builds a new list of the beans whose checked flag is set, in adapter order. It is empty when
     * none are set. The flag lives in the beans and is not changed by this adapter.
     */
    public List<SerieListBean.ListBean> getChecked() {

        List<SerieListBean.ListBean> beans = new ArrayList<>();
        for (int x = 0; x < mData.size(); x++) {
            SerieListBean.ListBean bean = mData.get(x);
            if (bean.isChecked()) {
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * Looks up each child view once per inflated row, so later binds only write to these cached
     * references.
     */
    class VehicleListViewHolder extends BaseViewHolder {
        ImageView item_vehicle_date_base_list_car_img;
        TextView item_vehicle_date_base_list_name;
        ImageView model_config_video_vehicle_img;
        ImageView item_vehicle_date_base_list_new_car_img;
        TextView item_vehicle_date_base_list_endurance, item_vehicle_date_base_list_endurance_km,
                item_vehicle_date_base_list_pure_power,
                item_vehicle_date_base_list_oil_electric_mixing;
        TypefaceBoldTextView item_vehicle_date_base_list_no_price;
        TextView item_vehicle_date_base_list_oil_electric_mixing_two;
        LinearLayout layout_item_vehicle_date_linear_dl;
        LinearLayout layout_item_vehicle_xh;
        ImageView guide_icon;
        LinearLayout layout_item_linear_included_models;
        TextView item_text_included_models;
        LinearLayout layout_item_linear_included_un_models;
        TextView item_text_included_un_models;
        TextView item_text_advance_sale;

        public VehicleListViewHolder(View itemView) {
            super(itemView);
            item_vehicle_date_base_list_car_img = (ImageView) itemView.findViewById(R.id.item_vehicle_date_base_list_car_img);
            item_vehicle_date_base_list_name = (TextView) itemView.findViewById(R.id.item_vehicle_date_base_list_name);
            model_config_video_vehicle_img = (ImageView) itemView.findViewById(R.id.model_config_video_vehicle_img);
            item_vehicle_date_base_list_new_car_img = (ImageView) itemView.findViewById(R.id.item_vehicle_date_base_list_new_car_img);

            item_vehicle_date_base_list_endurance = (TextView) itemView.findViewById(R.id.item_vehicle_date_base_list_endurance);
            item_vehicle_date_base_list_endurance_km = (TextView) itemView.findViewById(R.id.item_vehicle_date_base_list_endurance_km);
            item_vehicle_date_base_list_pure_power = (TextView) itemView.findViewById(R.id.item_vehicle_date_base_list_pure_power);
            item_vehicle_date_base_list_oil_electric_mixing = (TextView) itemView.findViewById(R.id.item_vehicle_date_base_list_oil_electric_mixing);
            item_vehicle_date_base_list_no_price = (TypefaceBoldTextView) itemView.findViewById(R.id.item_vehicle_date_base_list_no_price);
            item_vehicle_date_base_list_oil_electric_mixing_two = (TextView) itemView.findViewById(R.id.item_vehicle_date_base_list_oil_electric_mixing_two);
            layout_item_vehicle_date_linear_dl = (LinearLayout) itemView.findViewById(R.id.layout_item_vehicle_date_linear_dl);
            layout_item_vehicle_xh = (LinearLayout) itemView.findViewById(R.id.layout_item_vehicle_xh);
            guide_icon = (ImageView) itemView.findViewById(R.id.guide_icon);

            layout_item_linear_included_models = (LinearLayout) itemView.findViewById(R.id.linear_included_models);
            item_text_included_models = (TextView) itemView.findViewById(R.id.text_included_models);

            layout_item_linear_included_un_models = (LinearLayout) itemView.findViewById(R.id.linear_included_un_models);
            item_text_included_un_models = (TextView) itemView.findViewById(R.id.text_included_un_models);

            item_text_advance_sale = (TextView) itemView.findViewById(R.id.text_advance_sale);

        }

    }

    /**
     * Returns early if the bean or the holder is null. The single | evaluates both checks, which
     * has no side effects here.
     */
    private void setSwichModel(SerieListBean.ListBean vehicle, VehicleListViewHolder holder) {
        if (vehicle == null | holder == null) {
            return;
        }
        // An empty image string or the literal "false" shows the placeholder. Any other value,
        // including null, goes to the image loader.
        if (TextUtils.equals("", vehicle.getSerie_img()) || TextUtils.equals("false", vehicle.getSerie_img())) {
            holder.item_vehicle_date_base_list_car_img.setImageResource(R.mipmap.ic_normal_image);
        } else {
            ImageLoaderUtil.loadImage(mContext, vehicle.getSerie_img(), holder.item_vehicle_date_base_list_car_img);
        }
        holder.item_vehicle_date_base_list_name.setText(vehicle.getSerie_name());
        String priceHtml = "";
        // The price counts as missing when either bound is null, empty, "0.00" or "0". These are
        // string comparisons, so a value such as "0.0" still takes the price branch.
        if (vehicle.getMax_price() == null || vehicle.getMin_price() == null ||
                vehicle.getMax_price().equals("") || vehicle.getMin_price().equals("") ||
                vehicle.getMax_price().equals("0.00") || vehicle.getMin_price().equals("0.00") ||
                vehicle.getMax_price().equals("0") || vehicle.getMin_price().equals("0")) {
            // Sale status 4 picks a different grey placeholder text from every other status.
            if (vehicle.getSale_status_sort() == 4) {
                priceHtml = "<font color=\"#FFBBBBBB\" >敬请期待</font>";
            } else {
                priceHtml = "<font color=\"#FFBBBBBB\">暂无报价</font>";
            }
        } else {
            // The bounds are compared as strings. A min and max of "15.00" give a single red
            // "15.00万". A min of "12.98" and a max of "18.58" give "12.98-18.58万".
            if (vehicle.getMin_price().equals(vehicle.getMax_price())) {
                priceHtml = String.format("<font color=\"#FC3B2D\">%s万</font>", vehicle.getMax_price());
            } else {
                priceHtml = String.format("<font color=\"#FC3B2D\">%s-%s万</font>", vehicle.getMin_price(), vehicle.getMax_price());
            }
            // Status 2 puts an orange label in front of the red price, but only when a price
            // exists.
            if (vehicle.getSale_status_sort() == 2) {
                priceHtml = " <font color=\"#FFB200\">预售价</font> " + priceHtml;
            }
        }
        // Html.fromHtml turns the font color tags into colored spans on the text.
        holder.item_vehicle_date_base_list_no_price.setText(Html.fromHtml(priceHtml));
        // Each visibility is set in both branches because holders are recycled. Without the else
        // branch, a row would keep the state of the bean it showed before.
        if (vehicle.getModel_config_video_num() > 0) {
            holder.model_config_video_vehicle_img.setVisibility(View.VISIBLE);
        } else {
            holder.model_config_video_vehicle_img.setVisibility(View.GONE);
        }
        if (vehicle.getHas_subsidy() == 1) {
            holder.guide_icon.setVisibility(View.VISIBLE);
        } else {
            holder.guide_icon.setVisibility(View.GONE);
        }
        // Values 1, 2 and 3 each pick their own badge icon. Any other value hides the badge with
        // INVISIBLE, which keeps its space so the row layout does not shift.
        switch (vehicle.getNew_type()) {
            case 1:
                holder.item_vehicle_date_base_list_new_car_img.setVisibility(View.VISIBLE);
                holder.item_vehicle_date_base_list_new_car_img.setImageResource(R.mipmap.icon_new_car);
                break;
            case 2:
                holder.item_vehicle_date_base_list_new_car_img.setVisibility(View.VISIBLE);
                holder.item_vehicle_date_base_list_new_car_img.setImageResource(R.mipmap.icon_new_model);
                break;
            case 3:
                holder.item_vehicle_date_base_list_new_car_img.setVisibility(View.VISIBLE);
                holder.item_vehicle_date_base_list_new_car_img.setImageResource(R.mipmap.icon_new_soon);
                break;
            default:
                holder.item_vehicle_date_base_list_new_car_img.setVisibility(View.INVISIBLE);
                break;
        }
        // A range of 520 is shown as "520KM". The label and value views are shown or hidden
        // together.
        if (vehicle.getMax_energy_range() > 0) {
            holder.item_vehicle_date_base_list_endurance_km.setText(vehicle.getMax_energy_range() + "KM");
            holder.item_vehicle_date_base_list_endurance.setVisibility(View.VISIBLE);
            holder.item_vehicle_date_base_list_endurance_km.setVisibility(View.VISIBLE);
        } else {
            holder.item_vehicle_date_base_list_endurance.setVisibility(View.GONE);
            holder.item_vehicle_date_base_list_endurance_km.setVisibility(View.GONE);
        }
        // The count is padded with a space on each side, so 6 becomes " 6 ". For zero the block
        // goes INVISIBLE rather than GONE, so it keeps its space.
        if (vehicle.getModel_count() > 0) {
            holder.item_text_included_models.setText(" " + vehicle.getModel_count() + " ");
            holder.layout_item_linear_included_models.setVisibility(View.VISIBLE);
        } else {
            holder.layout_item_linear_included_models.setVisibility(View.INVISIBLE);
        }
        // Leaves the energy-type views and their container to Utils.setSwichToVehicle, which gets
        // the energy type and those four views.
        Utils.setSwichToVehicle(vehicle.getEnergy_type(), holder.item_vehicle_date_base_list_pure_power,
                holder.item_vehicle_date_base_list_oil_electric_mixing,
                holder.item_vehicle_date_base_list_oil_electric_mixing_two,
                holder.layout_item_vehicle_date_linear_dl);

    }

    /**
     * Reports the number of entries in the backing list.
     */
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

}
