/*
 * Binds car-series entries into list rows, showing image, name, a price text chosen by sale
 * status, badges, model counts and driving range, and reports taps to an optional listener.
 * convert runs for each bound row: it hands the item and holder to setSwichModel, which writes the
 * row's views from the item's fields, then installs a click handler for that row. Each row carries
 * two alternative price blocks, un_linear and on_linear, and every sale-status branch sets them
 * opposite to each other so that one block is used. Selection state lives on the items themselves,
 * and getChecked reads it back from the adapter's data list without changing anything.
 */
package com.tellarix.android.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarix.adapter.base.BaseQuickAdapter;
import com.tellarix.adapter.base.BaseViewHolder;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.bean.SerieListBean;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are SerieListBean.ListBean and every row is inflated from the single layout given to the
 * base adapter, so every view id touched in setSwichModel must exist in that layout.
 */
public class CollectionNewListAdapter extends BaseQuickAdapter<SerieListBean.ListBean, BaseViewHolder> {

    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null. It
     * is read when the tap happens, not when the row is bound, so setting it after rows are
     * already on screen still takes effect.
     */
    private DDBOnItemClickListener<SerieListBean.ListBean> mOnItemClickListener;

    public CollectionNewListAdapter() {
        super(R.layout.layout_item_vehicle_date_base_list);
    }

    /**
     * Replaces any earlier listener; passing null turns tap reporting off again.
     */
    public void setOnItemClickListener(DDBOnItemClickListener<SerieListBean.ListBean> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, SerieListBean.ListBean item) {
        // Rows are recycled, so the binding must write every view that differs between items; a
        // branch that leaves a view untouched keeps whatever the previously bound item set on it.
        setSwichModel(item, holder);
        // A new listener is attached on each bind and captures this row's item, so a recycled row
        // reports the item it shows now rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(item);
                }
            }
        });
    }

    /**
     * Walks mData in order and collects the entries whose isChecked is true, e.g. data [A checked,
     * B, C checked] gives [A, C]. Returns a new list, empty when nothing is checked or the data is
     * empty; its elements are the same objects the adapter holds.
     */
    public List<SerieListBean.ListBean> getChecked() {
        List<SerieListBean.ListBean> checkeds = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            SerieListBean.ListBean s = mData.get(i);
            if (s.isChecked()) {
                checkeds.add(s);
            }
        }
        return checkeds;
    }

    /**
     * 设置车系列表
     *
     * @param listBean 车系数据
     */
    private void setSwichModel(SerieListBean.ListBean listBean, final BaseViewHolder holder) {
        // Both null checks are evaluated with &, and when either argument is null nothing in the
        // row is written.
        if ((null != listBean) & (null != holder)) {
            //车系图
            if ("".equals(listBean.getSerie_img()) || "false".equals(listBean.getSerie_img())) {
                holder.setImageResource(R.id.item_vehicle_date_base_list_car_img, R.mipmap.ic_normal_image);
            } else {
                ImageLoaderUtil.loadImage(mContext, listBean.getSerie_img(), (ImageView) holder.getView(R.id.item_vehicle_date_base_list_car_img));
            }

            // The video icon is shown only for a positive video count; zero or a negative count
            // hides it.
            if (listBean.getModel_config_video_num() > 0) {
                holder.setGone(R.id.model_config_video_vehicle_img, true);
            } else {
                holder.setGone(R.id.model_config_video_vehicle_img, false);
            }

            //车名字
            holder.setText(R.id.item_vehicle_date_base_list_name, listBean.getSerie_name());
            // The same name is written into both price blocks, so it appears whichever block is
            // visible.
            holder.setText(R.id.item_vehicle_date_base_list_un_name, listBean.getSerie_name());
            // Sale status picks the price source: 1 uses min/max price, 2 the unmarket pair, 3
            // never shows a price, 4 and values above 4 use min/max price, and zero or below only
            // selects the on_linear block. Status 1 treats the price as missing when either end is
            // "0.00", while 2, 4 and values above 4 need both ends to be "0.00".
            if (1 == listBean.getSale_status_sort()) {//在售
                holder.setGone(R.id.un_linear, false);
                holder.setGone(R.id.on_linear, true);
                // For example min "0.00" and max "15.98" already counts as no price here and shows
                // the no-offer string in the brand text colour.
                if ("0.00".equals(listBean.getMin_price()) || "0.00".equals(listBean.getMax_price())) {
                    holder.setTextColor(R.id.item_vehicle_date_base_list_no_price, mContext.getResources().getColor(R.color.font_brand_text));
                    holder.setText(R.id.item_vehicle_date_base_list_no_price, mContext.getResources().getString(R.string.no_offer_at_all));
                    holder.setGone(R.id.text_advance_sale, false);
                } else {
                    if (2 == listBean.getSale_status_sort()) {
                        holder.setGone(R.id.text_advance_sale, true);
                    } else {
                        holder.setGone(R.id.text_advance_sale, false);
                    }
                    holder.setTextColor(R.id.item_vehicle_date_base_list_no_price, mContext.getResources().getColor(R.color._FC3B2D));
                    // Prices are compared as strings, so "12.00" and "12.0" are different; equal
                    // ends print once, e.g. "12.00万", otherwise as a range, e.g. min "10.98" and
                    // max "15.98" give "10.98-15.98万".
                    if (TextUtils.equals(listBean.getMax_price(), listBean.getMin_price())) {//最高价格
                        holder.setText(R.id.item_vehicle_date_base_list_no_price, listBean.getMax_price() + "万");
                    } else {
                        holder.setText(R.id.item_vehicle_date_base_list_no_price, listBean.getMin_price() + "-" + listBean.getMax_price() + "万");
                    }
                }
            } else if (2 == listBean.getSale_status_sort() || 3 == listBean.getSale_status_sort() || 4 == listBean.getSale_status_sort()) {//即将在售、停售
                // When both unmarket prices are "0.00" the un_linear block shows the fixed
                // placeholder text; otherwise the on_linear block shows the unmarket price range
                // together with the advance-sale tag.
                if (2 == listBean.getSale_status_sort()) {//即将在售
                    holder.setGone(R.id.item_vehicle_date_base_list_endurance_new_un_car, false);
                    if ("0.00".equals(listBean.getUnmarket_min_price()) && "0.00".equals(listBean.getUnmarket_max_price())) {
                        holder.setTextColor(R.id.item_vehicle_date_base_list_no_price, mContext.getResources().getColor(R.color.font_brand_text));
                        holder.setText(R.id.item_vehicle_date_base_list_un_no_price, "敬请期待");
                        holder.setGone(R.id.un_linear, true);
                        holder.setGone(R.id.on_linear, false);
                        holder.setGone(R.id.text_advance_sale, false);
                    } else {
                        holder.setGone(R.id.un_linear, false);
                        holder.setGone(R.id.on_linear, true);
                        // The advance-sale tag ends up shown only for priced status 2 and priced
                        // status 4 rows; every other path through this chain hides it.
                        holder.setGone(R.id.text_advance_sale, true);
                        holder.setTextColor(R.id.item_vehicle_date_base_list_no_price, mContext.getResources().getColor(R.color._FC3B2D));
                        if (TextUtils.equals(listBean.getUnmarket_max_price(), listBean.getUnmarket_min_price())) {//最高价格
                            holder.setText(R.id.item_vehicle_date_base_list_no_price, listBean.getUnmarket_max_price() + "万");
                        } else {
                            holder.setText(R.id.item_vehicle_date_base_list_no_price, listBean.getUnmarket_min_price() + "-" + listBean.getUnmarket_max_price() + "万");
                        }
                    }

                } else if (4 == listBean.getSale_status_sort()) {//未上市
                    if ("0.00".equals(listBean.getMin_price()) && "0.00".equals(listBean.getMax_price())) {
                        holder.setTextColor(R.id.item_vehicle_date_base_list_no_price, mContext.getResources().getColor(R.color.font_brand_text));
                        holder.setText(R.id.item_vehicle_date_base_list_un_no_price, mContext.getResources().getString(R.string.no_offer_at_all));
                        holder.setGone(R.id.un_linear, true);
                        holder.setGone(R.id.on_linear, false);
                        holder.setGone(R.id.text_advance_sale, false);
                    } else {
                        holder.setGone(R.id.un_linear, false);
                        holder.setGone(R.id.on_linear, true);
                        holder.setGone(R.id.text_advance_sale, true);
                        holder.setTextColor(R.id.item_vehicle_date_base_list_no_price, mContext.getResources().getColor(R.color._FC3B2D));
                        if (TextUtils.equals(listBean.getMax_price(), listBean.getMin_price())) {//最高价格
                            holder.setText(R.id.item_vehicle_date_base_list_no_price, listBean.getMax_price() + "万");
                        } else {
                            holder.setText(R.id.item_vehicle_date_base_list_no_price, listBean.getMin_price() + "-" + listBean.getMax_price() + "万");
                        }
                    }

                } else if (3 == listBean.getSale_status_sort()) {
                    holder.setTextColor(R.id.item_vehicle_date_base_list_no_price, mContext.getResources().getColor(R.color.font_brand_text));
                    holder.setText(R.id.item_vehicle_date_base_list_un_no_price, mContext.getResources().getString(R.string.no_offer_at_all));
                    holder.setGone(R.id.un_linear, true);
                    holder.setGone(R.id.on_linear, false);
                    holder.setGone(R.id.text_advance_sale, false);
                } else {
                    if ("0.00".equals(listBean.getStop_sale_max_price())
                            && "0.00".equals(listBean.getStop_sale_min_price())) {
                        holder.setTextColor(R.id.item_vehicle_date_base_list_no_price, mContext.getResources().getColor(R.color.font_brand_text));
                        holder.setText(R.id.item_vehicle_date_base_list_no_price, "敬请期待");
                        holder.setGone(R.id.text_advance_sale, false);
                        holder.setGone(R.id.un_linear, true);
                        holder.setGone(R.id.on_linear, false);
                    } else {
                        holder.setGone(R.id.un_linear, false);
                        holder.setGone(R.id.on_linear, true);
                        if (2 == listBean.getSale_status_sort()) {
                            holder.setGone(R.id.text_advance_sale, true);
                        } else {
                            holder.setGone(R.id.text_advance_sale, false);
                        }
                        holder.setTextColor(R.id.item_vehicle_date_base_list_no_price, mContext.getResources().getColor(R.color._FC3B2D));
                        if (TextUtils.equals(listBean.getStop_sale_max_price(), listBean.getStop_sale_min_price())) {//最高价格
                            holder.setText(R.id.item_vehicle_date_base_list_no_price, listBean.getStop_sale_max_price() + "万");
                        } else {
                            holder.setText(R.id.item_vehicle_date_base_list_no_price, listBean.getStop_sale_min_price() + "-" + listBean.getStop_sale_max_price() + "万");
                        }
                    }
                }


            } else if (listBean.getSale_status_sort() > 4) {
                holder.setGone(R.id.un_linear, false);
                holder.setGone(R.id.on_linear, true);
                if ("0.00".equals(listBean.getMin_price()) && "0.00".equals(listBean.getMax_price())) {
                    //当价格为0的时候
                    holder.setTextColor(R.id.item_vehicle_date_base_list_no_price, mContext.getResources().getColor(R.color.font_brand_text));
                    holder.setText(R.id.item_vehicle_date_base_list_no_price, mContext.getResources().getString(R.string.no_offer_at_all));
                } else {
                    holder.setTextColor(R.id.item_vehicle_date_base_list_no_price, mContext.getResources().getColor(R.color._FC3B2D));
                    if (TextUtils.equals(listBean.getMax_price(), listBean.getMin_price())) {//最高价格
                        holder.setText(R.id.item_vehicle_date_base_list_no_price, listBean.getMax_price() + "万");
                    } else {
                        holder.setText(R.id.item_vehicle_date_base_list_no_price, listBean.getMin_price() + "-" + listBean.getMax_price() + "万");
                    }
                }
                holder.setGone(R.id.text_advance_sale, false);
            } else {
                holder.setGone(R.id.un_linear, false);
                holder.setGone(R.id.on_linear, true);
                holder.setGone(R.id.text_advance_sale, false);
            }

            //补贴箭头
            if ("".equals(listBean.getMax_subsidy_price()) || TextUtils.isEmpty(listBean.getMax_subsidy_price())
                    || "0.00".equals(listBean.getMax_subsidy_price())) {
                holder.setGone(R.id.guide_icon, false);
            } else {
                holder.setGone(R.id.guide_icon, true);
            }

            //新车标签
            switch (listBean.getNew_type()) {
                case 1:
                    holder.setGone(R.id.item_vehicle_date_base_list_new_car_img, true);
                    holder.setImageResource(R.id.item_vehicle_date_base_list_new_car_img, R.mipmap.ic_new_cars_on_sale);
                    break;
                case 2:
                    holder.setGone(R.id.item_vehicle_date_base_list_new_car_img, true);
                    holder.setImageResource(R.id.item_vehicle_date_base_list_new_car_img, R.mipmap.new_up_car);
                    break;
                case 3:
                    holder.setGone(R.id.item_vehicle_date_base_list_new_car_img, true);
                    holder.setImageResource(R.id.item_vehicle_date_base_list_new_car_img, R.mipmap.ic_coming_soon);
                    break;
                default:
                    holder.getView(R.id.item_vehicle_date_base_list_new_car_img).setVisibility(View.INVISIBLE);
                    break;
            }

            //车型数量
            if (listBean.getSale_status_sort() == 1) {
                if (listBean.getOn_sale_model_num() > 0) {
                    holder.setGone(R.id.linear_included_models, true);
                    holder.setText(R.id.text_included_models, " " + listBean.getOn_sale_model_num() + " ");
                    holder.setGone(R.id.linear_included_un_models, true);
                    holder.setText(R.id.text_included_un_models, " " + listBean.getOn_sale_model_num() + " ");
                } else {
                    holder.setGone(R.id.linear_included_models, false);
                    holder.setGone(R.id.linear_included_un_models, false);
                }
            } else if (listBean.getSale_status_sort() == 2) {//即将在售
                if (listBean.getUnmarket_model_num() > 0) {
                    holder.setGone(R.id.linear_included_models, true);
                    holder.setText(R.id.text_included_models, " " + listBean.getUnmarket_model_num() + " ");
                    holder.setGone(R.id.linear_included_un_models, true);
                    holder.setText(R.id.text_included_un_models, " " + listBean.getUnmarket_model_num() + " ");
                } else {
                    holder.setGone(R.id.linear_included_models, false);
                    holder.setGone(R.id.linear_included_un_models, false);
                }
            } else if (listBean.getSale_status_sort() == 3) {
                holder.setGone(R.id.linear_included_models, false);
                holder.setGone(R.id.linear_included_un_models, false);
            } else {
                if (listBean.getUn_sale_model_num() > 0) {
                    holder.setGone(R.id.linear_included_models, true);
                    holder.setText(R.id.text_included_models, " " + listBean.getUn_sale_model_num() + " ");
                    holder.setGone(R.id.linear_included_un_models, true);
                    holder.setText(R.id.text_included_un_models, " " + listBean.getUn_sale_model_num() + " ");
                } else {
                    holder.setGone(R.id.linear_included_models, false);
                    holder.setGone(R.id.linear_included_un_models, false);
                }
            }

            //在售车数据
            holder.setGone(R.id.layout_item_vehicle_date_linear_dl, true);
            if (listBean.getEnergy_type().size() == 1 && listBean.getEnergy_type().contains("5")) {
                holder.setGone(R.id.item_vehicle_date_base_list_endurance, false);
                holder.setGone(R.id.item_vehicle_date_base_list_endurance_km, false);
            } else {
                holder.setGone(R.id.item_vehicle_date_base_list_endurance, true);
                holder.setGone(R.id.item_vehicle_date_base_list_endurance_km, true);
            }

            //未上市车数据
            holder.setGone(R.id.layout_item_vehicle_date_un_linear_dl, true);
            if (listBean.getEnergy_type().size() == 1 && listBean.getEnergy_type().contains("5")) {
                holder.setGone(R.id.item_vehicle_date_base_list_un_endurance, false);
                holder.setGone(R.id.item_vehicle_date_base_list_un_endurance_km, false);
            } else {
                holder.setGone(R.id.item_vehicle_date_base_list_un_endurance, true);
                holder.setGone(R.id.item_vehicle_date_base_list_un_endurance_km, true);
            }

            //销售状态
            switch (listBean.getSale_status_sort()) {
                case 1:
                    holder.setGone(R.id.item_vehicle_date_base_list_endurance_new_car, false);
                    holder.setText(R.id.item_vehicle_date_base_list_endurance_new_car, "在售");
                    break;
                case 2:
                    holder.setGone(R.id.item_vehicle_date_base_list_endurance_new_car, false);
                    holder.setText(R.id.item_vehicle_date_base_list_endurance_new_car, "即将上市");
                    break;
                case 3:
                    holder.setGone(R.id.item_vehicle_date_base_list_endurance_new_car, true);
                    holder.setGone(R.id.item_vehicle_date_base_list_endurance_new_un_car, true);
                    holder.setText(R.id.item_vehicle_date_base_list_endurance_new_car, "已停售");
                    holder.setText(R.id.item_vehicle_date_base_list_endurance_new_un_car, "已停售");
                    break;
                case 4:
                case 9:
                    holder.setGone(R.id.item_vehicle_date_base_list_endurance_new_car, true);
                    holder.setGone(R.id.item_vehicle_date_base_list_endurance_new_un_car, true);
                    holder.setText(R.id.item_vehicle_date_base_list_endurance_new_car, "未上市");
                    holder.setText(R.id.item_vehicle_date_base_list_endurance_new_un_car, "未上市");
                    break;
            }

            // 能源类型为 1、2 或 4 时显示续航
            boolean hasMatchedEnergyType = false;
            // Stops at the first entry equal to "1", "2" or "4"; an empty list leaves the flag
            // false and hides all range views.
            for (String energyType : listBean.getEnergy_type()) {
                if (TextUtils.equals(energyType, "1") || TextUtils.equals(energyType, "4")
                        || TextUtils.equals(energyType, "2")) {
                    hasMatchedEnergyType = true;
                    break;
                }
            }
            if (hasMatchedEnergyType) {
                // Pure range takes priority over mix range: pure 520 prints "520KM" whatever the
                // mix range is, while pure 0 with mix 80 prints "80KM". When neither is positive,
                // all four range views are hidden.
                if (listBean.getPure_energy_range() > 0) {
                    holder.setGone(R.id.item_vehicle_date_base_list_endurance_km, true);
                    holder.setGone(R.id.item_vehicle_date_base_list_un_endurance_km, true);
                    holder.setGone(R.id.item_vehicle_date_base_list_un_endurance, true);
                    holder.setGone(R.id.item_vehicle_date_base_list_endurance, true);
                    holder.setText(R.id.item_vehicle_date_base_list_endurance_km, listBean.getPure_energy_range() + "KM");
                    holder.setText(R.id.item_vehicle_date_base_list_un_endurance_km, listBean.getPure_energy_range() + "KM");
                } else if (listBean.getMix_energy_range() > 0) {
                    holder.setGone(R.id.item_vehicle_date_base_list_endurance_km, true);
                    holder.setGone(R.id.item_vehicle_date_base_list_un_endurance_km, true);
                    holder.setGone(R.id.item_vehicle_date_base_list_un_endurance, true);
                    holder.setGone(R.id.item_vehicle_date_base_list_endurance, true);
                    holder.setText(R.id.item_vehicle_date_base_list_endurance_km, listBean.getMix_energy_range() + "KM");
                    holder.setText(R.id.item_vehicle_date_base_list_un_endurance_km, listBean.getMix_energy_range() + "KM");
                } else {
                    holder.setGone(R.id.item_vehicle_date_base_list_endurance_km, false);
                    holder.setGone(R.id.item_vehicle_date_base_list_un_endurance_km, false);
                    holder.setGone(R.id.item_vehicle_date_base_list_un_endurance, false);
                    holder.setGone(R.id.item_vehicle_date_base_list_endurance, false);
                }
            } else {
                // Without a matching energy type the range label and value are hidden in both
                // blocks.
                holder.setGone(R.id.item_vehicle_date_base_list_endurance_km, false);
                holder.setGone(R.id.item_vehicle_date_base_list_un_endurance_km, false);
                holder.setGone(R.id.item_vehicle_date_base_list_un_endurance, false);
                holder.setGone(R.id.item_vehicle_date_base_list_endurance, false);
            }

            //在售
            Utils.setSwichToVeh(listBean.getEnergy_type(), (TextView) holder.getView(R.id.item_vehicle_date_base_list_pure_power),
                    (TextView) holder.getView(R.id.item_vehicle_date_base_list_oil_electric_mixing),
                    (TextView) holder.getView(R.id.item_vehicle_date_base_list_oil_electric_mixing_two),
                    (LinearLayout) holder.getView(R.id.layout_item_vehicle_date_linear_dl));
            //未上市
            Utils.setSwichToVeh(listBean.getEnergy_type(), (TextView) holder.getView(R.id.item_vehicle_date_base_list_un_pure_power),
                    (TextView) holder.getView(R.id.item_vehicle_date_base_list_oil_electric_un_mixing),
                    (TextView) holder.getView(R.id.item_vehicle_date_base_list_oil_electric_un_mixing_two),
                    (LinearLayout) holder.getView(R.id.layout_item_vehicle_date_un_linear_dl));
        }
    }

}
