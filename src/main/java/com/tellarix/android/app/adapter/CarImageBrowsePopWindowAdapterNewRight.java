/*
 * Fills a popup ListView with car model entries and styles each row by the entry's own flag, bold
 * white when set and grey otherwise. Rows are recycled through convertView with a tagged holder.
 * Taps pass the row's bean to an optional onItemClickListener. Which entry is flagged is decided
 * by the caller, because this adapter never changes the flag.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.DetailsVehicleEntity;

import java.util.ArrayList;
import java.util.List;

public class CarImageBrowsePopWindowAdapterNewRight extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty and is never set to null, so getCount returns 0 until setDate is called.
     */
    private List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> list = new ArrayList<>();
    private CarImageBrowsePopWindowAdapterNewRight.onItemClickListener mOnItemClickListener;
    public CarImageBrowsePopWindowAdapterNewRight( Context context, int type) {
         mContext = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotBrandViewHolder brandViewHolder;
        // A new row is inflated only when there is no view to recycle. Otherwise the holder stored
        // in the view's tag is reused, which avoids calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_image_browse_pop_right, parent, false);
            brandViewHolder = new HotBrandViewHolder();
            brandViewHolder.text = (TextView) convertView.findViewById(R.id.content_text);
            convertView.setTag(brandViewHolder);
        } else {
            brandViewHolder = (HotBrandViewHolder) convertView.getTag();
        }

        final DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean bean = list.get(position);
        // Colour and weight follow bean.isFlag(). Both branches set both properties, so a recycled
        // row does not keep the style of its previous bean.
        if (bean != null) {
            //点击的车型
            if (bean.isFlag()) {
                brandViewHolder.text.setTextColor(mContext.getResources().getColor(R.color.white));
                brandViewHolder.text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                brandViewHolder.text.setTextColor(mContext.getResources().getColor(R.color._FF949495));
                brandViewHolder.text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            //设置显示title
            brandViewHolder.text.setText(bean.getModel_name());
        }

        //设置点击监听
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every getView call, so a recycled row reports its
                // current bean. Nothing happens when the bean is null or no listener has been set.
                if (bean!= null){
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(bean);
                    }
                }
            }
        });
        return convertView;
    }


    /**
     * Replaces the entries and redraws the list. The beans are shared with the caller, so the
     * caller can set flags on them and call setDate or notifyDataSetChanged to move the highlight.
     */
    public void setDate(List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> hashMaps) {
        if (list != null) {
            list.clear();
            list.addAll(hashMaps);
            notifyDataSetChanged();
        }
    }

    /**
     * Stored as the row view's tag so a recycled row finds its TextView without another lookup.
     */
    static class HotBrandViewHolder {
        TextView text;


    }


    public interface onItemClickListener {
        void onItemClick(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean bean);
    }

    public void setOnItemClickListener(CarImageBrowsePopWindowAdapterNewRight.onItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
