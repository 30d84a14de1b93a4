/*
 * Renders vehicle model entries as list rows, each with a name, an optional year, a range, an
 * energy-type label, a sale-status badge, price lines and four action controls. Which controls are
 * enabled depends on the sale status and on whether the guide price or presale price is a positive
 * number. onBindViewHolder first greys out, disables and hides everything, then re-enables per
 * status, because recycled holders still carry the previous row's state. Each click hands the
 * bound entry to the DDBOnItemClickListener given to setOnItemClickListener, so that listener must
 * be registered before rows can be clicked. Rows come from mData, which setData replaces or
 * extends.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.CarConfigBean;
import com.tellarix.android.app.data.entity.DetailsVehicleEntity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.CompareCarConfig;

import java.util.ArrayList;
import java.util.List;

public class OverViewVehicleTypeSaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used only for resource lookups (colors and drawables) while binding.
     */
    private Context mContext;
    /**
     * Backing list for the rows; it starts empty and is only cleared or appended to, never
     * reassigned.
     */
    private List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> mData = new ArrayList<>();
    private DDBOnItemClickListener mOnItemClickListener;

    public OverViewVehicleTypeSaleAdapter(Context context) {
        mContext = context;
    }


    /**
     * Replaces the rows with the given elements and redraws; a null argument leaves the current
     * rows and the view untouched.
     */
    public void setData(List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * isRefresh true replaces the rows and false appends to them; this overload only changes the
     * list and leaves the redraw to a later notify call.
     */
    public void setData(List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> data, boolean isRefresh) {
        if (data != null) {
            if (isRefresh) {
                mData.clear();
                mData.addAll(data);
            } else {
                mData.addAll(data);
            }
        }
    }

    /**
     * Returns the live backing list rather than a copy, so changes made through it alter what the
     * rows show.
     */
    public List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> getData() {
        return mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent with attachToRoot false, so the row takes the parent's
        // layout params without being added to it here.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_over_view_vehicle_type, parent, false);
        return new HotCarViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates HotCarViewHolder.
        HotCarViewHolder viewHolder = (HotCarViewHolder) holder;
        final DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean car = mData.get(position);
        // The year shows only when the entry's flag is set and the year is non-empty; for example,
        // year "2021" becomes "2021款".
        if (car.isFlag() && !StringUtils.isEmpty(car.getYear())) {
            viewHolder.year.setVisibility(View.VISIBLE);
            viewHolder.year.setText(car.getYear() + "款");
        } else {
            viewHolder.year.setVisibility(View.GONE);
        }
        viewHolder.tvName.setText(car.getModel_name());

        // Energy types other than "5" get a range prefix plus the value, e.g. "500" becomes
        // "500KM"; a null or empty range clears both texts so no bare prefix is left.
        if (!TextUtils.equals("5", car.getEnergy_type())) {
            viewHolder.xh.setText("纯电续航 ");
            if (car.getPure_energy_range() != null && !TextUtils.equals("", car.getPure_energy_range())) {
                viewHolder.km.setText(car.getPure_energy_range() + "KM");
            } else {
                viewHolder.km.setText("");
                viewHolder.xh.setText("");
            }
        } else {
            viewHolder.xh.setText("");
            viewHolder.km.setText("");
        }
        List<CarConfigBean> compareListInShare = CompareCarConfig.getInstance().getCompareListInShare();
        if (compareListInShare.size() > 0) {
            for (CarConfigBean carConfigBean : compareListInShare) {
                if (TextUtils.equals(carConfigBean.getModel_id(), car.getModel_id())) {
                    break;
                }
            }
        }

        //默认都置灰
        viewHolder.pkImg.setImageResource(R.mipmap.list_pk_icon);
        // Every control is reset before the status branches because a recycled holder may still be
        // enabled from an earlier row; status "4" and unknown statuses keep this state.
        viewHolder.pkImg.setEnabled(false);

        viewHolder.jsImg.setImageResource(R.mipmap.list_js_icon);
        viewHolder.jsImg.setEnabled(false);

        viewHolder.lbImg.setImageResource(R.mipmap.list_page_icon);
        viewHolder.lbImg.setEnabled(false);

        viewHolder.fq.setTextColor(mContext.getResources().getColor(R.color._FF9FBAEA));
        viewHolder.fq.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_bottom_border_blue_fq));
        viewHolder.fq.setEnabled(false);

        // Default price area: the xdj hint text and image are hidden and price_img_buttom is
        // shown; the priced branches below swap these.
        viewHolder.text_xdj.setVisibility(View.GONE);
        viewHolder.image_xdj.setVisibility(View.GONE);
        viewHolder.price_img_buttom.setVisibility(View.VISIBLE);

        viewHolder.finding.setEnabled(false);

        // For status 1 or 2, compare and config are always enabled, while js, fq, finding and the
        // xdj hint are enabled only when the max guide price parses above zero; a non-numeric
        // price makes Float.valueOf throw NumberFormatException.
        if ((StringUtils.equals(car.getSale_status(), "1") || StringUtils.equals(car.getSale_status(), "2"))) {
            //在售 停产在售
            viewHolder.pkImg.setImageResource(R.mipmap.ic_pk_img);
            viewHolder.pkImg.setEnabled(true);

            viewHolder.lbImg.setImageResource(R.mipmap.ic_ml_img);
            viewHolder.lbImg.setEnabled(true);
            if (!StringUtils.isEmpty(car.getMax_guide_price()) && Float.valueOf(car.getMax_guide_price()) > 0) {
                viewHolder.jsImg.setImageResource(R.mipmap.ic_js_img);
                viewHolder.jsImg.setEnabled(true);

                viewHolder.fq.setTextColor(mContext.getResources().getColor(R.color._FF4B89FF));
                viewHolder.fq.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_bottom_price_bg_white_border_blue));
                viewHolder.fq.setEnabled(true);

                viewHolder.text_xdj.setVisibility(View.VISIBLE);
                viewHolder.image_xdj.setVisibility(View.VISIBLE);
                viewHolder.price_img_buttom.setVisibility(View.GONE);

                viewHolder.finding.setEnabled(true);
            }
        } else if (StringUtils.equals(car.getSale_status(), "3")) {
            //停产
            viewHolder.pkImg.setImageResource(R.mipmap.ic_pk_img);
            // Status 3 enables compare, config and js whatever the price, but fq and finding stay
            // disabled and the hint stays hidden.
            viewHolder.pkImg.setEnabled(true);

            viewHolder.lbImg.setImageResource(R.mipmap.ic_ml_img);
            viewHolder.lbImg.setEnabled(true);

            viewHolder.jsImg.setImageResource(R.mipmap.ic_js_img);
            viewHolder.jsImg.setEnabled(true);
        } else if (StringUtils.equals(car.getSale_status(), "4")) {
            //未上市，保持置灰
        } else if (StringUtils.equals(car.getSale_status(), "5")) {
            //即将上市   预售价
            viewHolder.pkImg.setImageResource(R.mipmap.ic_pk_img);
            // Status 5 uses the same gating as statuses 1 and 2, but tests the presale price
            // instead of the guide price.
            viewHolder.pkImg.setEnabled(true);
            viewHolder.lbImg.setImageResource(R.mipmap.ic_ml_img);
            viewHolder.lbImg.setEnabled(true);

            if (!StringUtils.isEmpty(car.getPresale_price()) && Float.valueOf(car.getPresale_price()) > 0) {
                viewHolder.jsImg.setImageResource(R.mipmap.ic_js_img);
                viewHolder.jsImg.setEnabled(true);

                viewHolder.fq.setTextColor(mContext.getResources().getColor(R.color._FF4B89FF));
                viewHolder.fq.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_bottom_price_bg_white_border_blue));
                viewHolder.fq.setEnabled(true);

                viewHolder.text_xdj.setVisibility(View.VISIBLE);
                viewHolder.image_xdj.setVisibility(View.VISIBLE);
                viewHolder.price_img_buttom.setVisibility(View.GONE);

                viewHolder.finding.setEnabled(true);
            }
        }

        // A value outside 1 to 5 hides the label; a null energy type makes this String switch
        // throw NullPointerException.
        switch (car.getEnergy_type()) //能源 1为纯电动、2为增程式、3为燃料电池、4为插电式、5为油电混动
        {
            case "1":
                viewHolder.electricityStorage.setVisibility(View.VISIBLE);
                viewHolder.electricityStorage.setText("纯电动");
                break;
            case "2":
                viewHolder.electricityStorage.setVisibility(View.VISIBLE);
                viewHolder.electricityStorage.setText("增程式");
                break;
            case "3":
                viewHolder.electricityStorage.setVisibility(View.VISIBLE);
                viewHolder.electricityStorage.setText("燃料电池");
                break;
            case "4":
                viewHolder.electricityStorage.setVisibility(View.VISIBLE);
                viewHolder.electricityStorage.setText("插电式");
                break;
            case "5":
                viewHolder.electricityStorage.setVisibility(View.VISIBLE);
                viewHolder.electricityStorage.setText("油电混动");
                break;
            default:
                viewHolder.electricityStorage.setVisibility(View.GONE);
        }

        // Only status "2" makes the badge visible; the other cases set the text but keep it
        // hidden.
        switch (car.getSale_status()) {   //1-在售，2-停产在售，3-停产，4-未上市，5-即将上市
            case "1":
                viewHolder.onSale.setVisibility(View.GONE);
                viewHolder.onSale.setText("在售");
                break;
            case "2":
                viewHolder.onSale.setVisibility(View.VISIBLE);
                viewHolder.onSale.setText("停产在售");
                break;
            case "3":
                viewHolder.onSale.setVisibility(View.GONE);
                viewHolder.onSale.setText("停产");
                break;
            case "4":
                viewHolder.onSale.setVisibility(View.GONE);
                viewHolder.onSale.setText("未上市");
                break;
            case "5":
                viewHolder.onSale.setVisibility(View.GONE);
                viewHolder.onSale.setText("即将上市");
                break;
            default:
                viewHolder.onSale.setVisibility(View.GONE);
        }

        // All price views are hidden first so that only the branch chosen below decides what
        // shows.
        viewHolder.item_price_two_liner.setVisibility(View.GONE);
        viewHolder.twoTopPrice.setVisibility(View.GONE);
        viewHolder.twoBottomPrice.setVisibility(View.GONE);

        viewHolder.oneTopPrice.setVisibility(View.GONE);
        viewHolder.item_price_one_liner.setVisibility(View.GONE);

        // For statuses 4 and 5, a positive presale price such as "12.98" is shown as "预售价 12.98万"
        // in the two-line container; otherwise the one-line container shows "暂无报价".
        if (car.getSale_status().equals("4") || car.getSale_status().equals("5")) {//预售价

            if (!StringUtils.isEmpty(car.getPresale_price()) && Float.valueOf(car.getPresale_price()) > 0) {
                viewHolder.twoTopPrice.setText(String.format("预售价 %s万", car.getPresale_price()));
                viewHolder.twoTopPrice.setVisibility(View.VISIBLE);

                viewHolder.item_price_two_liner.setVisibility(View.VISIBLE);
            } else {
                viewHolder.oneTopPrice.setText("暂无报价");
                viewHolder.oneTopPrice.setVisibility(View.VISIBLE);
                viewHolder.item_price_one_liner.setVisibility(View.VISIBLE);
            }
        } else if (car.getSale_status().equals("3")) {//停产
            // Status 3 always shows the one-line container, with either the guide price or a
            // placeholder.
            if (!StringUtils.isEmpty(car.getMax_guide_price()) && Float.valueOf(car.getMax_guide_price()) > 0) {
                viewHolder.oneTopPrice.setText(String.format("指导价 %s万", car.getMax_guide_price()));
                viewHolder.oneTopPrice.setVisibility(View.VISIBLE);

                viewHolder.item_price_one_liner.setVisibility(View.VISIBLE);
            } else {
                viewHolder.oneTopPrice.setText("指导价 暂无");
                viewHolder.oneTopPrice.setVisibility(View.VISIBLE);

                viewHolder.item_price_one_liner.setVisibility(View.VISIBLE);
            }
        } else {
            // For other statuses there are three cases: guide "20" with subsidy "18.5" shows "补贴价
            // 18.5万" above "指导价 20万"; a positive guide price with an empty or non-positive subsidy
            // shows the guide price alone; anything else puts the subsidy text in twoTopPrice.
            if ((!StringUtils.isEmpty(car.getMax_guide_price()) && Float.valueOf(car.getMax_guide_price()) > 0) && (!StringUtils.isEmpty(car.getSubsidy_price())) && Float.valueOf(car.getSubsidy_price()) > 0) {
                viewHolder.twoTopPrice.setText(String.format("补贴价 %s万", car.getSubsidy_price()));
                viewHolder.twoBottomPrice.setText(String.format("指导价 %s万", car.getMax_guide_price()));

                viewHolder.twoTopPrice.setVisibility(View.VISIBLE);
                viewHolder.twoBottomPrice.setVisibility(View.VISIBLE);

                viewHolder.item_price_two_liner.setVisibility(View.VISIBLE);
            } else if ((!StringUtils.isEmpty(car.getMax_guide_price()) && Float.valueOf(car.getMax_guide_price()) > 0) && (StringUtils.isEmpty(car.getSubsidy_price()) || Float.valueOf(car.getSubsidy_price()) <= 0)) {
                viewHolder.oneTopPrice.setText(String.format("指导价 %s万", car.getMax_guide_price()));
                viewHolder.oneTopPrice.setVisibility(View.VISIBLE);

                viewHolder.item_price_one_liner.setVisibility(View.VISIBLE);
            } else {
                viewHolder.twoTopPrice.setText(String.format("补贴价 %s万", car.getSubsidy_price()));
                viewHolder.twoTopPrice.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are set again on every bind and capture this row's final car, so a recycled
        // holder reports the entry it currently shows.
        viewHolder.pkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The icon's window x and y and its drawable let the listener start a visual
                // effect from the tapped icon's position.
                int[] location = new int[2];
                viewHolder.pkImg.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                Drawable drawable = viewHolder.pkImg.getDrawable(); //获取当前图标
                mOnItemClickListener.OnItemClick(drawable, location, car);

            }
        });

        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name opens the config only when lbImg was enabled during binding, which
                // happens for statuses 1, 2, 3 and 5.
                if (viewHolder.lbImg.isEnabled()) {
                    mOnItemClickListener.OnItemClickConfig(car);
                }
            }
        });

        // A view disabled during binding does not turn touches into clicks, so this handler and
        // the ones below run only for controls the status branches enabled.
        viewHolder.lbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.OnItemClickConfig(car);
            }
        });

        viewHolder.finding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.OnItemClickFinding(car);
            }
        });

        viewHolder.jsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.OnItemClickjs(car);
            }
        });

        viewHolder.fq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.OnItemClickFq(car);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives the number of rows in mData.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Stores the listener that every click handler in onBindViewHolder calls directly.
     */
    public void setOnItemClickListener(DDBOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the tapped row's entry for each action; only OnItemClick also gets the icon's
     * drawable and window coordinates.
     */
    public interface DDBOnItemClickListener {
        void OnItemClick(Drawable drawable, int[] location, DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean car);

        void OnItemClickConfig(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean car);

        void OnItemClickFinding(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean car);

        void OnItemClickjs(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean car);

        void OnItemClickFq(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean car);
    }

    /**
     * Holds the row's child views so they are looked up once per inflated row, not on every bind.
     */
    class HotCarViewHolder extends BaseViewHolder {

        ImageView pkImg;
        ImageView jsImg;
        ImageView lbImg;
        TextView tvName;
        LinearLayout item_price_one_liner;
        LinearLayout item_price_two_liner;
        TextView twoTopPrice;
        TextView twoBottomPrice;
        TextView oneTopPrice;
        TextView onSale;
        TextView electricityStorage;
        TextView km;
        TextView xh;
        TextView fq;

        RelativeLayout finding;

        TextView year;

        ImageView image_xdj;
        TextView text_xdj;

        ImageView price_img_buttom;

        public HotCarViewHolder(View view) {
            super(view);

            pkImg = view.findViewById(R.id.item_over_view_vehicle_type_pk);
            jsImg = view.findViewById(R.id.item_over_view_vehicle_type_js);
            lbImg = view.findViewById(R.id.item_over_view_vehicle_type_lb);
            tvName = view.findViewById(R.id.item_over_view_vehicle_type_name);

            item_price_one_liner = view.findViewById(R.id.item_price_one_liner);

            item_price_two_liner = view.findViewById(R.id.item_price_two_liner);
            twoTopPrice = view.findViewById(R.id.item_price_two_top_price);
            twoBottomPrice = view.findViewById(R.id.item_price_two_bottom_price);

            oneTopPrice = view.findViewById(R.id.item_price_one_top_price);

            onSale = view.findViewById(R.id.item_over_view_vehicle_type_on_sale);
            electricityStorage = view.findViewById(R.id.item_over_view_vehicle_type_electricity_storage);
            km = view.findViewById(R.id.item_over_view_vehicle_type_km);
            xh = view.findViewById(R.id.item_over_view_vehicle_type_xh);
            fq = view.findViewById(R.id.item_over_view_vehicle_type_fq);

            finding = view.findViewById(R.id.view_image_browse_bottom_price_finding);

            year = view.findViewById(R.id.item_over_view_vehicle_type_year);

            image_xdj = view.findViewById(R.id.image_xdj);
            text_xdj = view.findViewById(R.id.text_xdj);

            price_img_buttom = view.findViewById(R.id.price_img_buttom);
        }
    }

}
