/*
 * A RecyclerView adapter for a list of competing car series. Each row shows an image, a name, a
 * price range, an optional electric-range line, and a row of chips for a subsidy badge and energy
 * types. All of these parts are reset on every bind, because row views are recycled. Tapping the
 * row opens NewCarveriesDetailNewActivity for that series. Tapping the bottom-price button calls
 * the DDBOnItemClickFindingListener set through setOnItemClickListener, and nothing happens if no
 * listener is set.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.DetailsVehicleEntity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class OverViewRacingCarSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DetailsVehicleEntity.CompareCarBean> mData = new ArrayList<>();

    private Context mContext;

    /**
     * Optional callback for the bottom-price button. It can be set directly or through
     * setOnItemClickListener.
     */
    public DDBOnItemClickFindingListener mOnItemClickListener;

    public OverViewRacingCarSeriesAdapter(Context context) {
        mContext = context;
    }

    /**
     * Ignores null. Otherwise it copies the elements into mData and redraws all rows.
     */
    public void setData(List<DetailsVehicleEntity.CompareCarBean> list) {
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_over_view_racing_car_series, viewGroup, false);
        HotCarViewHolder rvh = new HotCarViewHolder(view);
        return rvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HotCarViewHolder holder = (HotCarViewHolder) viewHolder;
        // Both optional parts are hidden first so that a recycled row does not keep the range line
        // or chips of its previous series; later steps show them again only when the data calls
        // for it.
        holder.energy_km.setVisibility(View.GONE);
        holder.energy_card_list.setVisibility(View.GONE);
        final DetailsVehicleEntity.CompareCarBean carBean = mData.get(i);
        String singleImg = carBean.isSerie_img();

        ImageLoaderUtil.loadImage(mContext, singleImg, holder.ivImg);

        holder.tvName.setText(carBean.getSerie_name());

        // The prices are compared as strings, so only the exact text "0.00" for both ends selects
        // the no-quote text. For example, "0" does not match and is printed as a price.
        if (TextUtils.equals("0.00", carBean.getMin_price()) && TextUtils.equals("0.00", carBean.getMax_price())) {
            holder.racingPrice.setText("暂无报价");
        } else {
            // Equal ends give a single price, so "10.00" becomes "10.00万". Different ends give a
            // range, so "12.98" and "15.98" become "12.98-15.98万".
            if (TextUtils.equals(carBean.getMin_price(), carBean.getMax_price())) {
                holder.racingPrice.setText(carBean.getMax_price() + "万");

            } else {
                holder.racingPrice.setText(carBean.getMin_price() + "-" + carBean.getMax_price() + "万");

            }
        }

        if (carBean.getMax_energy_range() > 0) {

            // The first four characters are the fixed label. The span from index 4 to the end
            // colours and bolds the space, the number and the km unit. For example, a range of 300
            // gives a 10-character string, and indices 4 to 10 cover " 300km".
            String energy_km = String.format("纯电续航 %skm", carBean.getMax_energy_range());
            int length = energy_km.length();
            SpannableString spannableString = new SpannableString(energy_km);
            ForegroundColorSpan buttonTxtColorSpan = new ForegroundColorSpan(Color.parseColor("#657AFE"));
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(buttonTxtColorSpan, 4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.energy_km.setText(spannableString);
            holder.energy_km.setVisibility(View.VISIBLE);
        }


        // The chip container is emptied on every bind; without this, chips from earlier binds of a
        // recycled row would pile up.
        holder.energy_card_list.removeAllViews();
        // A value of 1 adds a fixed-size badge image, sized from dimension resources, as the first
        // chip.
        if (carBean.getHas_subsidy() == 1) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.mipmap.icon_guide_img);
            int w = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_32);
            int h = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_15_5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
            imageView.setLayoutParams(layoutParams);
            holder.energy_card_list.addView(imageView);
        }

        // An empty list, or a list whose first entry is "0", hides the whole container, including
        // any subsidy badge added just above.
        if (carBean.getEnergy_type().size() > 0) {
            if (!carBean.getEnergy_type().get(0).equals("0")) {
                // Codes "1" to "5" each become a labelled text chip, and any other code is
                // skipped. The container is still shown even if no code matched.
                for (String type : carBean.getEnergy_type()) {

                    boolean isshow = false;
                    TextView mNewTv = new TextView(mContext);
                    mNewTv.setHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_15));
                    mNewTv.setTextColor(Color.parseColor("#ff657bff"));
                    // The size is given in pixels because getDimensionPixelOffset has already
                    // turned the resource into pixels; passing that value as sp would scale it a
                    // second time.
                    mNewTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen.sp_11));

                    if (type.equals("1")) {
                        mNewTv.setText("纯电动");
                        isshow = true;
                    } else if (type.equals("2")) {
                        mNewTv.setText("增程式");
                        isshow = true;
                    } else if (type.equals("3")) {
                        mNewTv.setText("燃料电池");
                        isshow = true;
                    } else if (type.equals("4")) {
                        mNewTv.setText("插电式 ");
                        isshow = true;
                    } else if (type.equals("5")) {
                        mNewTv.setText("油电混动");
                        isshow = true;
                    }

                    if (isshow) {
                        holder.energy_card_list.addView(mNewTv);
                    }
                }

                holder.energy_card_list.setVisibility(View.VISIBLE);
            } else {
                holder.energy_card_list.setVisibility(View.GONE);
            }

        } else {
            holder.energy_card_list.setVisibility(View.GONE);
        }


        // Replaced on every bind so the tap opens the series bound to this row now.
        holder.item_hot_car_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                // The id is cast to long so that the extra is stored as a long under this key.
                intent.putExtra("INTENT_CARSERIES_ID", (long) carBean.getSerie_id());
                mContext.startActivity(intent);
            }
        });


        //查底价
        holder.view_image_browse_bottom_price_finding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener set, the tap is ignored.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.OnItemClickBottomPriceFinding(carBean);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    public void setOnItemClickListener(DDBOnItemClickFindingListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Implemented by the host screen to receive the bean whose bottom-price button was tapped.
     */
    public interface DDBOnItemClickFindingListener {
        void OnItemClickBottomPriceFinding(DetailsVehicleEntity.CompareCarBean carBean);
    }

    class HotCarViewHolder extends BaseViewHolder {
        ImageView ivImg;
        AutoWrapLineLayout energy_card_list;

        TextView tvName, racingPrice, energy_km;
        TextView view_image_browse_bottom_price_finding;

        ConstraintLayout item_hot_car_linear;

        public HotCarViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.item_hot_car_img);
            tvName = (TextView) itemView.findViewById(R.id.item_hot_car_name);
            racingPrice = (TextView) itemView.findViewById(R.id.item_over_racing_price);
            // When the holder is built, the inflated row has no parent yet, so getRootView returns
            // the row view itself; the cast therefore requires the row layout's root to be a
            // ConstraintLayout.
            item_hot_car_linear = (ConstraintLayout) itemView.getRootView();
            view_image_browse_bottom_price_finding = itemView.findViewById(R.id.view_image_browse_bottom_price_finding);

            energy_km = itemView.findViewById(R.id.energy_km);
            energy_card_list = itemView.findViewById(R.id.energy_card_list);
        }
    }
}
