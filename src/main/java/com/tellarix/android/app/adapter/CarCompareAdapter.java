/*
 * Shows car model rows in a RecyclerView with a tick icon and a sale-status label. Unlike the
 * add-to-compare list, it has no category or compare-list check. setData replaces the rows,
 * onBindViewHolder draws each row from its CarConfigBean, and a tap flips that bean's checked
 * flag, redraws all rows and notifies an OnItemCheckedListener. getChecked then gathers the ticked
 * beans, so a caller usually reads it from inside onChecked.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.CarConfigBean;
import com.tellarix.android.app.ui.widget.customRefresh.CarCompareRecyclerView;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CarCompareAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private CarCompareRecyclerView.OnItemCheckedListener mOnItemCheckedListener;
    /**
     * A CopyOnWriteArrayList, so reading it while setData replaces the rows never throws
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<CarConfigBean> mData = new CopyOnWriteArrayList<>();

    public CarCompareAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the rows are replaced with the
     * caller's bean objects, so flag changes made here also show through the caller's list.
     */
    public void setData(List<CarConfigBean> list) {
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_compare, parent, false);
        return new CarCompareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarCompareViewHolder carCompareViewHolder = ((CarCompareViewHolder) holder);
        final CarConfigBean carConfigBean = mData.get(position);
        // isChecked is captured at bind time and the click flips it. Every accepted click calls
        // notifyDataSetChanged, which rebinds the row, so the captured value stays current.
        final boolean isChecked = carConfigBean.isChecked();

        // Label from the row type: "111" and "1" give 在售, "113" and "3" give 停售. Any other type
        // hides the label with GONE and clears its text, so a recycled holder does not keep an old
        // label.
        if (TextUtils.equals("111", carConfigBean.getType())) {
            carCompareViewHolder.titleName.setVisibility(View.VISIBLE);
            carCompareViewHolder.titleName.setText("在售");
        } else if (TextUtils.equals("113", carConfigBean.getType())) {
            carCompareViewHolder.titleName.setVisibility(View.VISIBLE);
            carCompareViewHolder.titleName.setText("停售");
        } else if (TextUtils.equals("1", carConfigBean.getType())) {
            carCompareViewHolder.titleName.setVisibility(View.VISIBLE);
            carCompareViewHolder.titleName.setText("在售");
        } else if (TextUtils.equals("3", carConfigBean.getType())) {
            carCompareViewHolder.titleName.setVisibility(View.VISIBLE);
            carCompareViewHolder.titleName.setText("停售");
        } else {
            carCompareViewHolder.titleName.setVisibility(View.GONE);
            carCompareViewHolder.titleName.setText("");
        }

        // Types "11" and "13" hide the divider but keep its space (INVISIBLE). Every other type
        // shows it.
        if (TextUtils.equals("111", carConfigBean.getType())) {
            carCompareViewHolder.textLine.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("113", carConfigBean.getType())) {
            carCompareViewHolder.textLine.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("11", carConfigBean.getType())) {
            carCompareViewHolder.textLine.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals("13", carConfigBean.getType())) {
            carCompareViewHolder.textLine.setVisibility(View.INVISIBLE);
        } else {
            carCompareViewHolder.textLine.setVisibility(View.VISIBLE);
        }

        // The tick icon always follows the bean's checked flag.
        if (isChecked) {
            ImageLoaderUtil.loadImage(mContext, R.mipmap.icon_car_selector, carCompareViewHolder.ivRadio);
        } else {
            ImageLoaderUtil.loadImage(mContext, R.mipmap.icon_car_normal, carCompareViewHolder.ivRadio);
        }
        //车款名
        String modelName = carConfigBean.getName() + " " + carConfigBean.getYear_id() + " " + carConfigBean.getModel_name();
        carCompareViewHolder.tvName.setText(modelName);
        carCompareViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps change nothing until setOnItemCheckedListener has been called; the flag is
                // only toggled when a listener is present.
                if (mOnItemCheckedListener != null) {
                    // Only the tapped bean is toggled, so any number of rows can be ticked at
                    // once, and other rows with the same model_id are left as they are.
                    carConfigBean.setChecked(!isChecked);
                    notifyDataSetChanged();
                    mOnItemCheckedListener.onChecked();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemCheckedListener(CarCompareRecyclerView.OnItemCheckedListener onItemCheckedListener) {
        this.mOnItemCheckedListener = onItemCheckedListener;
    }

    class CarCompareViewHolder extends BaseViewHolder {
        ImageView ivRadio;
        TextView tvName, titleName,textLine;

        public CarCompareViewHolder(View itemView) {
            super(itemView);
            ivRadio = (ImageView) itemView.findViewById(R.id.item_compare_car_img);
            tvName = (TextView) itemView.findViewById(R.id.item_compare_car_name);
            titleName = (TextView) itemView.findViewById(R.id.text_sale_name);
            textLine = (TextView) itemView.findViewById(R.id.textLine);
        }
    }

    /**
     * Returns a new list of the ticked beans in row order. It is empty if none are ticked.
     */
    public List<CarConfigBean> getChecked() {
        List<CarConfigBean> checkedCarList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            CarConfigBean carConfigBean = mData.get(i);
            if (carConfigBean.isChecked()) {
                checkedCarList.add(carConfigBean);
            }
        }
        return checkedCarList;
    }

    /**
     * Returns the row count, the same as getDataSize, because mData is never reassigned after it
     * is declared.
     */
    public int getPageIndex() {
        return null != mData ? mData.size() : 0 ;
    }

    public int getDataSize() {
        return mData.size();
    }
}
