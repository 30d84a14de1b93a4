/*
 * Shows a list of car series, each with a brand icon, name, price, picture and four spec values,
 * and lets the user pick a configuration per row and start a calculation from it. The host
 * supplies the series with setData. After a pick made through the onSelectCarconfig callback, it
 * hands the result back with updataCarseries, which stores it by row position. Binding reads that
 * map to switch the price line and selected name from the series range to the chosen
 * configuration, and onCalculation fires only once a row has one. Tapping a row opens the series
 * detail screen directly.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.CarConfig;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoicenessAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<CarSeries> mData;
    /**
     * Chosen configuration per adapter position; entries belong to positions, not series, so they
     * are cleared whenever setData replaces the list.
     */
    private ArrayMap<Integer, CarConfig> mCarConfig;
    private OnItemClickListener onItemClickListener;

    public ChoicenessAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
        this.mCarConfig = new ArrayMap<>();
    }

    /**
     * Null data is ignored and keeps both the list and the chosen configurations.
     */
    public void setData(List<CarSeries> data) {
        if (data != null) {
            mData.clear();
            mCarConfig.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces any earlier choice at that position and refreshes the whole list so the row shows
     * the new price and name.
     */
    public void updataCarseries(CarConfig carSeries, int position) {
        mCarConfig.put(position, carSeries);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout_ attributes of the row layout are not applied, so
        // the list's default layout params are used.
        return new ChoicenessViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choiceness, null));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoicenessViewHolder viewHolder = (ChoicenessViewHolder) holder;

        final CarSeries carSeries = mData.get(position);
        // Null when no configuration has been chosen for this position.
        final CarConfig carConfig = mCarConfig.get(position);

        ImageLoaderUtil.loadImage(mContext, carSeries.getBrandImg(), viewHolder.ivIc);
        viewHolder.tvBrandName.setText(carSeries.getName());

        // With no chosen configuration, or one without a guide price, the row shows the series
        // range such as "12-18万"; otherwise it shows the configuration's actual price followed by
        // "万元".
        if (carConfig == null || carConfig.getGuidePrice() == null) {
            viewHolder.tvPrice.setText(carSeries.getMinActualPrice() + "-" + carSeries.getMaxActualPrice() + "万");
        } else {
            viewHolder.tvPrice.setText(carConfig.getActualPrice() + "万元");
        }

        if (carConfig == null || carConfig.getName() == null) {
            viewHolder.tvSelectedName.setVisibility(View.GONE);
        } else {
            viewHolder.tvSelectedName.setText(carConfig.getName());
            viewHolder.tvSelectedName.setVisibility(View.VISIBLE);
        }

        ImageLoaderUtil.loadImage(mContext, carSeries.getImg2(), viewHolder.ivImage);

        // Each of the four spec values is shown large in blue with its unit, or as a plain "-"
        // when empty or equal to a zero text. Zero is matched by exact text, which differs per
        // value, so "0.00" as the first value is shown as it is.
        if (TextUtils.isEmpty(carSeries.getEndurance()) || TextUtils.equals(carSeries.getEndurance(), "0")) {
            viewHolder.tvParams1.setText(Html.fromHtml("<font ><big><big>" + "-" + "</big></big></font>公里"));
        } else {
            String str = "<font color='#3399ff'><big><big>" + carSeries.getEndurance() + "</big></big></font>公里";
            viewHolder.tvParams1.setText(Html.fromHtml(str));
        }

        if (TextUtils.isEmpty(carSeries.getDcrl()) || TextUtils.equals(carSeries.getDcrl(), "0.00")) {
            viewHolder.tvParams2.setText(Html.fromHtml("<font ><big><big>" + "-" + "</big></big></font>千瓦"));
        } else {
            String str = "<font color='#3399ff'><big><big>" + carSeries.getDcrl() + "</big></big></font>千瓦";
            viewHolder.tvParams2.setText(Html.fromHtml(str));
        }

        if (TextUtils.isEmpty(carSeries.getKcsj()) || TextUtils.equals(carSeries.getKcsj(), "0.0")) {
            viewHolder.tvParams3.setText(Html.fromHtml("<font ><big><big>" + "-" + "</big></big></font>小时"));
        } else {
            String str = "<font color='#3399ff'><big><big>" + carSeries.getKcsj() + "</big></big></font>小时";
            viewHolder.tvParams3.setText(Html.fromHtml(str));
        }

        if (TextUtils.isEmpty(carSeries.getCmsj()) || TextUtils.equals(carSeries.getCmsj(), "0")) {
            viewHolder.tvParams4.setText(Html.fromHtml("<font ><big><big>" + "-" + "</big></big></font>小时"));
        } else {
            String str = "<font color='#3399ff'><big><big>" + carSeries.getCmsj() + "</big></big></font>小时";
            viewHolder.tvParams4.setText(Html.fromHtml(str));
        }

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen from the constructor's context, passing the series id as
                // an extra.
                Intent intent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                intent.putExtra("INTENT_CARSERIES_ID", carSeries.getId());
                mContext.startActivity(intent);
            }
        });
        // Passes the position captured at bind so the host can store the chosen configuration for
        // the same row through updataCarseries.
        viewHolder.btnSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectCarconfig(carSeries, position);
                }
            }
        });
        viewHolder.btnCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The configuration is captured at bind; because updataCarseries refreshes the
                // list, a later choice rebinds the row and this check then sees it.
                if (carConfig == null) {
                    ToastUtil.show("请选择具体车款");
                    return;
                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onCalculation(carConfig, position);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onSelectCarconfig carries the series and the row position that updataCarseries needs to
     * store a chosen configuration.
     */
    public interface OnItemClickListener {
        void onSelectCarconfig(CarSeries carSeries, int position);

        void onCalculation(CarConfig carConfig, int position);
    }

    public class ChoicenessViewHolder extends BaseViewHolder {
        ImageView ivIc;
        TextView tvBrandName;
        TextView tvPrice;
        TextView tvSelectedName;
        TextView btnSelected;
        TextView btnCalculation;
        ImageView ivImage;
        TextView tvParams1;
        TextView tvParams2;
        TextView tvParams3;
        TextView tvParams4;
        TextView tvConfigName;

        public ChoicenessViewHolder(View itemView) {
            super(itemView);
            ivIc = itemView.findViewById(R.id.item_choiceness_ic);
            tvBrandName = itemView.findViewById(R.id.item_choiceness_brand);
            tvPrice = itemView.findViewById(R.id.item_choiceness_price);
            ivImage = itemView.findViewById(R.id.item_choiceness_img);
            tvParams1 = itemView.findViewById(R.id.item_choiceness_params_one);
            tvParams2 = itemView.findViewById(R.id.item_choiceness_params_two);
            tvParams3 = itemView.findViewById(R.id.item_choiceness_params_three);
            tvParams4 = itemView.findViewById(R.id.item_choiceness_params_four);
            tvSelectedName = itemView.findViewById(R.id.item_choiceness_selected_name);
            btnSelected = itemView.findViewById(R.id.item_choiceness_selected);
            btnCalculation = itemView.findViewById(R.id.item_choiceness_calculation);
        }
    }
}
