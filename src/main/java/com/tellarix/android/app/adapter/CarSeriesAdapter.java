/*
 * Shows a list of car series as rows with an image, a name, a price or status line, an optional
 * match-count line and a right-hand badge, and reports row taps to one listener. Callers fill the
 * list through setData or setDataAndNotify, which also set one type code for the whole list.
 * onBindViewHolder reads that code for every row to choose the badge, so a later call with
 * non-null data changes how all rows look. getCurrentPage turns the loaded row count into a page
 * number for paged loading.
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
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系adapter
 */

public class CarSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Display type for the whole list, -1 until the first setData or setDataAndNotify call with
     * non-null data; onBindViewHolder compares it against 1 to 8.
     */
    private int mType = -1;
    private Context mContext;
    private List<CarSeries> mData;
    private DDBOnItemClickListener<CarSeries> mOnItemClickListener;

    public CarSeriesAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Appends, or replaces when isClearData is true, without notifying the view, so the caller
     * must trigger a refresh; null data is ignored and leaves the type unchanged too.
     */
    public void setData(List<CarSeries> data, int type, boolean isClearData) {
        if (data != null) {
            mType = type;
            if (isClearData) {
                mData.clear();
            }
            mData.addAll(data);
        }
    }

    /**
     * Same rules as setData, followed by a full refresh so every visible row is rebound with the
     * new type.
     */
    public void setDataAndNotify(List<CarSeries> data, int type, boolean isClearData) {
        if (data != null) {
            mType = type;
            if (isClearData) {
                mData.clear();
            }
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the backing list itself, so changes made through it reach the adapter without a
     * refresh.
     */
    public List<CarSeries> getData() {
        return mData;
    }

    public void clearData() {
        mData.clear();
    }

    public void clearDataAndNotify() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts pages already loaded, rounding a partial last page up: with pageSize 20, 45 rows give
     * 2 remainder 5, so 3; 40 rows give 2; an empty list or up to 20 rows give 1. pageSize must be
     * above zero once the count exceeds it, or the modulo throws.
     */
    public int getCurrentPage(int pageSize) {
        int count = mData.size();
        if (count <= pageSize) {
            return 1;
        } else {
            int yu = count % pageSize;
            int chu = count / pageSize;
            return yu == 0 ? chu : chu + 1;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_carseries, parent, false);
        return new CarSeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarSeriesViewHolder viewHolder = (CarSeriesViewHolder) holder;

        final CarSeries car = mData.get(position);
        ImageLoaderUtil.loadImage(mContext, car.getImg(), viewHolder.ivLeft);

        viewHolder.tvName.setText(car.getName());

        String max = car.getMaxGuidePrice();
        String min = car.getMinGuidePrice();
        int productStatus = car.getProductStatus();
        // Status 1 shows a no-quote text when the max guide price is exactly "0" or "0.00",
        // otherwise a "min-max万" range; any other spelling of zero counts as a price.
        if (productStatus == 1) {
            viewHolder.tvMiddleText1.setVisibility(View.GONE);
            if (TextUtils.equals(max, "0") || TextUtils.equals(max, "0.00")) {
                viewHolder.tvMiddleText1.setText(Html.fromHtml("<font color=\"#999999\">" + "暂无报价" + "</font>"));
            } else {
                viewHolder.tvMiddleText1.setText(Html.fromHtml("<font color=\"#999999\">" + "指导价 " + "</font>" + "<font color=\"red\">" + min + "-" + max + "万" + "</font>"));
            }
        } else if (productStatus == 2) {
            viewHolder.tvMiddleText1.setVisibility(View.GONE);
            viewHolder.tvMiddleText1.setText(Html.fromHtml("<font color=\"#cccccc\">" + "已停产" + "</font>"));
        } else if (productStatus == 3){
            //待上市
            viewHolder.tvMiddleText1.setVisibility(View.GONE);
            viewHolder.tvMiddleText1.setText(Html.fromHtml("<font color=\"red\">" + "未上市" + "</font>"));
        }else {
            // tvStop is not bound in the view holder
            if (viewHolder.tvStop != null) {
                viewHolder.tvStop.setVisibility(View.GONE);
            }
            viewHolder.tvMiddleText1.setVisibility(View.GONE);
        }

        // Type 7 shows the number of matching car models; every other type hides the line so a
        // reused holder does not keep it.
        if (mType == 7) {
            viewHolder.tvMiddleText2.setVisibility(View.VISIBLE);
            viewHolder.tvMiddleText2.setText(Html.fromHtml("<font color=\"#3399ff\">" + "共有" + car.getCarCount() + "辆车型符合需求" + "</font>"));
        } else {
            viewHolder.tvMiddleText2.setVisibility(View.GONE);
        }

        // Types 5 and 6 show a subsidy badge on a gray circle, as an amount for 5 and as a ratio
        // for 6.
        if (mType == 5 || mType == 6) {
            viewHolder.tvRightText.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_gray_circle));

            if (mType == 5) {
                viewHolder.tvRightText.setText(Html.fromHtml("<font color=\"#3399ff\">" + car.getHelpAmount()+"万" + "<br/>" + "补贴" + "</font>"));
            }else {
                viewHolder.tvRightText.setText(Html.fromHtml("<font color=\"#3399ff\">" + car.getHelpRatio()+ "<br/>" + "补贴" + "</font>"));
            }
        }

        // These five types show the range in kilometres on a battery image, with "-" when empty;
        // types outside 1 to 7 leave the badge background and text as the holder last had them.
        if (mType == 3 || mType == 4||mType==1||mType==2||mType==7) {
            viewHolder.tvRightText.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_battery));
            String endurance = car.getEndurance();
            if (TextUtils.isEmpty(endurance)) {
                endurance = "-";
            }

            viewHolder.tvRightText.setText(Html.fromHtml("<font color='#3399ff'><big><big>" + endurance + "</big></big><br/>公里</font>"));
        }
        // Visibility is set for every row, with type 8 hiding the badge, because holders are
        // reused across positions.
        if(8==mType){
            viewHolder.tvRightText.setVisibility(View.GONE);
        }else{
            viewHolder.tvRightText.setVisibility(View.VISIBLE);
        }

        // The listener is read at tap time, so one set after binding still receives taps; the
        // row's series is captured when the row is bound.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(car);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Takes a raw listener type and stores it in the typed field, so the caller's listener
     * receives CarSeries items.
     */
    public void setOnItemClickListener(DDBOnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class CarSeriesViewHolder extends BaseViewHolder {
        ImageView ivLeft;
        TextView tvName;
        TextView tvStop;
        TextView tvRightText;
        TextView tvMiddleText1;
        TextView tvMiddleText2;
        LinearLayout rlMiddle;

        public CarSeriesViewHolder(View itemView) {
            super(itemView);
            ivLeft = (ImageView) itemView.findViewById(R.id.item_carseries_left);
            tvRightText = (TextView) itemView.findViewById(R.id.item_carseries_right);
            rlMiddle = (LinearLayout) itemView.findViewById(R.id.item_carseries_middle);
            tvMiddleText1 = (TextView) itemView.findViewById(R.id.item_carseries_middle_text1);
            tvMiddleText2 = (TextView) itemView.findViewById(R.id.item_carseries_middle_text2);
            tvName = (TextView) itemView.findViewById(R.id.item_carseries_middle_name);
        }
    }
}
