/*
 * Lists CarSeries entries with an image, the brand and series name, the range and the price span,
 * and lets the user mark each one as chosen. The chosen state lives on the CarSeries objects
 * themselves. Tapping the button flips it, tells the optional DDBOnItemClickListener and redraws,
 * and getChoiceCarseries later collects every flagged entry. setData replaces the list, while
 * addCarseriesToData puts one entry at the top.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class WhiteCarseriesAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CarSeries> mData;

    public WhiteCarseriesAdapter(Context context){
        mContext = context;
        mData = new ArrayList<CarSeries>();
    }

    public void setData(List<CarSeries> data){
        if(data != null){
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts at index 0 so the new entry shows first. It does not check for an entry already
     * present, so adding the same one twice gives two rows. Null is ignored.
     */
    public void addCarseriesToData(CarSeries carSeries){
        if(carSeries != null){
            mData.add(0, carSeries);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list of the flagged entries in display order, empty when none are flagged.
     * Adding to or removing from it does not change the adapter's rows.
     */
    public List<CarSeries> getChoiceCarseries(){
        List<CarSeries> list = new ArrayList<>();
        for(CarSeries carSeries : mData){
            if(carSeries.isChoice()){
                list.add(carSeries);
            }
        }
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WhiteCarseriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_white_carseries, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WhiteCarseriesViewHolder pHolder = (WhiteCarseriesViewHolder) holder;
        final CarSeries carSeries = mData.get(position);
        ImageLoaderUtil.loadImage(mContext, carSeries.getImg2(), pHolder.imageView);
        pHolder.tvName.setText(carSeries.getBrandName() + " " + carSeries.getName());

        // Range is compared as text: only the exact string "0" hides the line, so a value such as
        // "0.0" is still shown, with its label drawn grey by the font tag.
        if(TextUtils.equals(carSeries.getEndurance(), "0")){
            pHolder.tvXh.setText(Html.fromHtml("<font color=\"#999999\">续航</font>" + " - 公里"));
            pHolder.tvXh.setVisibility(View.GONE);
        } else{
            pHolder.tvXh.setText(Html.fromHtml("<font color=\"#999999\">续航</font>" + " " + carSeries.getEndurance() + "公里"));
            pHolder.tvXh.setVisibility(View.VISIBLE);
        }

        // Both bounds must equal "0.00" for the dash placeholder. If only one does, for example
        // min "0.00" and max "12.50", the row shows "0.00-12.50万".
        if(TextUtils.equals(carSeries.getMinActualPrice() , "0.00") && TextUtils.equals(carSeries.getMaxActualPrice() , "0.00")){
            pHolder.tvPrice.setText(" - " + "万");
        } else{
            pHolder.tvPrice.setText(carSeries.getMinActualPrice() + "-" + carSeries.getMaxActualPrice() + "万");
        }

        // Both branches set text, color and background, so a recycled row never keeps the look of
        // the entry it showed before.
        if(carSeries.isChoice()){
            pHolder.tvChoice.setText("√ 已选择");
            pHolder.tvChoice.setTextColor(mContext.getResources().getColor(R.color.font_ddb_blue));
            pHolder.tvChoice.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_bg_white_border_gray));
        } else {
            pHolder.tvChoice.setTextColor(mContext.getResources().getColor(R.color.font_white));
            pHolder.tvChoice.setText("+ 选择");
            pHolder.tvChoice.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_blue));
        }
        pHolder.tvChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the listener runs, so the callback sees the new
                // state. The full refresh afterwards redraws the button text and colors.
                carSeries.setChoice(!carSeries.isChoice());
                if(onItemClickListener != null)
                    onItemClickListener.OnItemClick(carSeries);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class WhiteCarseriesViewHolder extends BaseViewHolder{

        ImageView imageView;
        TextView tvName;
        TextView tvXh;
        TextView tvPrice;
        TextView tvChoice;

        public WhiteCarseriesViewHolder(View v){
            super(v);
            imageView = v.findViewById(R.id.item_white_carseries_img);
            tvName = v.findViewById(R.id.item_white_carseries_name);
            tvXh = v.findViewById(R.id.item_white_carseries_xh);
            tvPrice = v.findViewById(R.id.item_white_carseries_price);
            tvChoice = v.findViewById(R.id.item_white_carseries_chioce);
        }
    }

    /**
     * Optional. While it is null, toggling still updates the flag and the rows, but nothing
     * outside the adapter is told.
     */
    private DDBOnItemClickListener<CarSeries> onItemClickListener;

    public void setOnItemClickListener(DDBOnItemClickListener<CarSeries> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
