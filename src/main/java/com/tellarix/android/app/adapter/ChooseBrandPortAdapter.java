/*
 * Binds brand rows of a quick-index brand list through the quick-adapter base class, which calls
 * convert for each item shown. Each row shows the logo and name, and either a new-car label or
 * energy-type tags set up by Utils.setSwichToVehicle, chosen by the brand's unmarket code. Taps on
 * a row with a name go to the listener set with setBaseOnItemMultiple.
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
import com.tellarix.android.app.data.entity.Brand;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.Utils;

/**
 * 选择品牌适配器
 */
public class ChooseBrandPortAdapter extends BaseQuickAdapter<Brand, BaseViewHolder> {

    private DDBOnItemClickListener<Brand> mOnItemClickListener;

    public ChooseBrandPortAdapter() {
        super(R.layout.item_quick_index);
    }

    @Override
    protected void convert(BaseViewHolder helper, Brand item) {
        ImageLoaderUtil.loadImage(mContext, item.getLogo(), (ImageView) helper.getView(R.id.item_quick_index_img));
        helper.setText(R.id.item_quick_index_name,item.getName());
        // Only the exact empty string takes this branch; a null name takes the other branch but is
        // still caught by the isEmpty check below.
        if (TextUtils.equals("", item.getName())) {
            helper.setGone(R.id.item_quick_index_car, false);
        } else {
            helper.setGone(R.id.item_quick_index_car, true);
        }

        // Codes "4" and "9" set the new-car label and the energy layout the opposite way from
        // every other code.
        if (TextUtils.equals("4", item.getUnmarket()) || TextUtils.equals("9", item.getUnmarket())) {//意向新车
            //隐藏标签
            helper.setGone(R.id.item_vehicle_date_base_list_endurance_new_car, true);
            helper.setGone(R.id.layout_item_vehicle_date_linear_dl, false);

        } else {//现车
            //显示标签
            helper.setGone(R.id.item_vehicle_date_base_list_endurance_new_car, false);
            helper.setGone(R.id.layout_item_vehicle_date_linear_dl, true);
            //设置标签显示
            Utils.setSwichToVehicle(item.getEnergy_type(),
                    (TextView) helper.getView(R.id.item_vehicle_date_base_list_pure_power),
                    (TextView) helper.getView(R.id.item_vehicle_date_base_list_oil_electric_mixing),
                    (TextView) helper.getView(R.id.item_vehicle_date_base_list_oil_electric_mixing_two),
                    (LinearLayout) helper.getView(R.id.layout_item_vehicle_date_linear_dl));
        }

        if (TextUtils.isEmpty(item.getName())) {
            // The listener is cleared before returning because holders are reused, so a row
            // without a name would otherwise keep the click of the brand bound to it before.
            helper.getView(R.id.item_quick_index_car).setOnClickListener(null);
            return;
        }

        helper.getView(R.id.item_quick_index_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the listener may be set after binding.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.OnItemClick(item);
            }
        });
    }

    public void setBaseOnItemMultiple(DDBOnItemClickListener<Brand> base){
        this.mOnItemClickListener=base;
    }

}
