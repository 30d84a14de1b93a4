/*
 * Shows a list of car model rows in a RecyclerView where the user ticks models to add to a
 * comparison, and reports each tap to an OnItemCheckedListener. setData loads the rows and an
 * adapter-wide category code. onBindViewHolder draws each row from its CarConfigBean and checks it
 * against the shared compare list from CompareCarConfig. Taps change the beans' checked flags in
 * place and redraw every row, and getChecked later collects the ticked beans. The category code
 * decides two things: whether rows already in the compare list are greyed out, and whether only
 * one row can be ticked at a time.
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
import com.tellarix.android.app.ui.widget.customRefresh.CarAddCompareRecyclerView;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.CompareCarConfig;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CarAddCompareAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private CarAddCompareRecyclerView.OnItemCheckedListener mOnItemCheckedListener;
    /**
     * A CopyOnWriteArrayList, so the loop in the click handler walks a snapshot and a setData call
     * during that loop cannot throw ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<CarConfigBean> mData = new CopyOnWriteArrayList<>();
    /**
     * Adapter-wide category code, "0" until setData supplies another. "6" and "52" skip the
     * compare-list check, and "7" and "8" make ticking exclusive.
     */
    private String type = "0";

    public CarAddCompareAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored and the current rows and category stay as they are. Otherwise the
     * rows are replaced, but the bean objects are shared with the caller, so checked flags set
     * here are visible through the caller's list too.
     */
    public void setData(List<CarConfigBean> list, String categoryItem) {
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            // A null or empty category keeps the previous one. For example, setData(list, "7")
            // then setData(list, "") leaves type at "7".
            if (categoryItem != null && !TextUtils.equals("", categoryItem)) {
                type = categoryItem;
            }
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
        // isChecked is captured at bind time and the click handler flips it. Every click calls
        // notifyDataSetChanged, so rows are rebound and the captured value stays current.
        final CarConfigBean carConfigBean = mData.get(position);
        final boolean isChecked = carConfigBean.isChecked();

        // Section label from the row type: "111" and "1" show 在售, "113" and "3" show 停售. Any other
        // type hides the label with GONE, so it takes no space.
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

        // Separate rule for the divider line: types "11" and "13" make it INVISIBLE, so it keeps
        // its space but is not drawn. Every other type, "111" and "113" included, shows it.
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

        // The shared compare list is fetched again on every bind, so a model added elsewhere is
        // picked up on the next redraw.
        List<CarConfigBean> carConfigBeans = CompareCarConfig.getInstance().getCompareListInShare();
        boolean isCheckedName = false;
        // For categories "6" and "52", rows are never disabled or recoloured; only the tick icon
        // follows the checked flag.
        if (TextUtils.equals("6", type) || TextUtils.equals("52", type)){
            if (isChecked) {
                ImageLoaderUtil.loadImage(mContext, R.mipmap.icon_car_selector, carCompareViewHolder.ivRadio);
            } else {
                ImageLoaderUtil.loadImage(mContext, R.mipmap.icon_car_normal, carCompareViewHolder.ivRadio);
            }
        } else {
            // Models already in the shared compare list cannot be picked again
            for (CarConfigBean carConfigBean1:carConfigBeans){
                if (TextUtils.equals(carConfigBean.getModel_id(),carConfigBean1.getModel_id())){
                    isCheckedName = true;
                    break;
                }
            }
            // A matching row is disabled so taps are ignored, and its name turns grey. Each branch
            // sets both the enabled state and the colour, because a recycled holder may carry the
            // other state from its last row.
            if (isCheckedName) {
                carCompareViewHolder.rootView.setEnabled(false);
                carCompareViewHolder.ivRadio.setImageResource(R.mipmap.icon_car_normal);
                carCompareViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color._FF666666));
            } else {
                carCompareViewHolder.rootView.setEnabled(true);
                carCompareViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color._CCBBBBBB));
            }
            // The icon is loaded after the compare-list branch, so the checked flag decides the
            // final icon even on a disabled row.
            if (isChecked) {
                ImageLoaderUtil.loadImage(mContext, R.mipmap.icon_car_selector, carCompareViewHolder.ivRadio);
            } else {
                ImageLoaderUtil.loadImage(mContext, R.mipmap.icon_car_normal, carCompareViewHolder.ivRadio);
            }
        }

        //车款名
        String modelName = carConfigBean.getName() + " " + carConfigBean.getYear_id() + " " + carConfigBean.getModel_name();
        carCompareViewHolder.tvName.setText(modelName);
        carCompareViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row with the same model_id as the tapped one is set to the opposite of the
                // tapped row's old state, so duplicate entries for one model stay in step.
                for (CarConfigBean listBean: mData) {
                    if (TextUtils.equals(carConfigBean.getModel_id(),listBean.getModel_id())) {
                        listBean.setChecked(!isChecked);
                    }else if (type.equals("7") || type.equals("8")){
                        listBean.setChecked(false);
                    }
                }
                notifyDataSetChanged();
                // The listener runs after the redraw is requested, so it can read the new state
                // through getChecked.
                if (mOnItemCheckedListener != null) {
                    mOnItemCheckedListener.onChecked();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemCheckedListener(CarAddCompareRecyclerView.OnItemCheckedListener onItemCheckedListener) {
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
     * Returns a new list of the ticked beans in row order. It is empty when nothing is ticked.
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
     * Returns the row count, the same value as getDataSize, because mData is set when it is
     * declared and never reassigned.
     */
    public int getPageIndex() {
        return null != mData ? mData.size() : 0 ;
    }

    public int getDataSize() {
        return mData.size();
    }
}
