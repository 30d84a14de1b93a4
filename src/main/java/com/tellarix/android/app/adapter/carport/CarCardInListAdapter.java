/*
 * Shows car series as cards in a RecyclerView and reports a tap on a card to a listener supplied
 * by the caller. onCreateViewHolder inflates the card layout into a CarCardViewHolder, whose
 * constructor binds its view fields. onBindViewHolder hides every optional view on a reused
 * holder, then shows only those the item calls for: new-car type, sale status, video count,
 * subsidy flag, electric range, energy types, prices and model count. The type string decides
 * which price placeholder or presale label appears.
 */
package com.tellarix.android.app.adapter.carport;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.carport.BrandSeriesCarListEntity;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.List;

public class CarCardInListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<BrandSeriesCarListEntity.ListBean> listData;
    /**
     * List category used in price display. Only soon, nosale, onsale and stop_sale are compared,
     * and any other value falls back to the no-price text.
     */
    private String type = "";
    private String optType;

    private DDBOnItemClickListener<BrandSeriesCarListEntity.ListBean> mOnItemClickListener;


    /**
     * Keeps the given list itself, not a copy, so addData appends to the caller's list.
     */
    public CarCardInListAdapter(Context context, String optType, String type, List<BrandSeriesCarListEntity.ListBean> resdata) {

        this.mContext = context;
        this.listData = resdata;
        this.type = type;
        this.optType = optType;
    }

    /**
     * item点击事件的监听接口
     */
    public void setOnItemClickListener(DDBOnItemClickListener<BrandSeriesCarListEntity.ListBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new CarCardViewHolder(LayoutInflater.from(mContext).inflate(R.layout.subview_carcard_in_list, parent, false));


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CarCardViewHolder carCardViewHolder = (CarCardViewHolder) holder;


        BrandSeriesCarListEntity.ListBean itemcar = listData.get(position);

        // Changes the row's existing layout params object in place, so every card is measured to
        // the height of its content.
        ViewGroup.LayoutParams params = carCardViewHolder.itemView.getLayoutParams();
        params.height = RecyclerView.LayoutParams.WRAP_CONTENT;


        if (itemcar != null) {


            // Every branch below only makes views visible, so without this reset a recycled card
            // could keep another car's tags, prices or labels. On a holder's first bind the reset
            // does nothing, and the inflated layout's own visibility applies.
            carCardViewHolder.resetAllViews();
            // new_type picks the badge: 1, 2 and 3 each select their own icon, and any other value
            // leaves the badge hidden.
            if (itemcar.getNew_type() == 1) {

                carCardViewHolder.carStatusImage.setImageResource(R.mipmap.icon_new_car);
                carCardViewHolder.carStatusImage.setVisibility(View.VISIBLE);
            } else if (itemcar.getNew_type() == 2) {
                carCardViewHolder.carStatusImage.setImageResource(R.mipmap.icon_new_model);
                carCardViewHolder.carStatusImage.setVisibility(View.VISIBLE);

            } else if (itemcar.getNew_type() == 3) {
                carCardViewHolder.carStatusImage.setImageResource(R.mipmap.icon_new_soon);
                carCardViewHolder.carStatusImage.setVisibility(View.VISIBLE);
            }


            // Only sale statuses 3 and 4 show a text tag. Status 2 and every other value leave the
            // tag hidden.
            switch (itemcar.getSale_status_sort()) {




                case 2: {


                    break;
                }
                case 3: {


                    carCardViewHolder.txtCarStatusTag.setText("已停售");
                    carCardViewHolder.txtCarStatusTag.setVisibility(View.VISIBLE);

                    break;
                }
                case 4: {

                    carCardViewHolder.txtCarStatusTag.setText("未上市");
                    carCardViewHolder.txtCarStatusTag.setVisibility(View.VISIBLE);

                    break;
                }


            }

            ImageLoaderUtil.loadImage(itemcar.getSerie_img(), carCardViewHolder.carImage);

            if (itemcar.getModel_config_video_num() > 0) {

                carCardViewHolder.carVideoImage.setVisibility(View.VISIBLE);
            }
            carCardViewHolder.carName.setText(itemcar.getSerie_name());

            if (itemcar.getHas_subsidy() == 1) {
                carCardViewHolder.carGuideImage.setVisibility(View.VISIBLE);

            }

            if (itemcar.getMax_energy_range() > 0) {
                // The label before the range is four characters long, so the span from index 4 to
                // the end covers the space, the number and km. For a range of 520 the suffix is "
                // 520km", and those six characters become bold and colored.
                String myString = String.format("纯电续航 %skm", itemcar.getMax_energy_range());
                int selStart = 4;
                int selEnd = myString.length();
                SpannableString spStr = new SpannableString(myString);
                ForegroundColorSpan styleSpan = new ForegroundColorSpan(Color.parseColor("#657AFE"));
                spStr.setSpan(new StyleSpan(Typeface.BOLD), selStart, selEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spStr.setSpan(styleSpan, selStart, selEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


                carCardViewHolder.carElectricKmText.setText(spStr);
                carCardViewHolder.carElectricKmText.setVisibility(View.VISIBLE);

            }


            // The chip row is built only when energy_type has entries and its first entry is not
            // "0"; otherwise the reset keeps it hidden. removeAllViews drops chips left from an
            // earlier item on a reused holder.
            if (itemcar.getEnergy_type().size() > 0 && !itemcar.getEnergy_type().get(0).equals("0")) {
                carCardViewHolder.energyCardList.removeAllViews();
                for (String energytype : itemcar.getEnergy_type()) {


                    boolean isChanged = false;
                    View rootView = LayoutInflater.from(mContext).inflate(R.layout.subview_energy_card, null, false);


                    final TextView energyTypeStr = (TextView) rootView.findViewById(R.id.energy_type_str);

                    // Codes 1 to 5 each map to a fixed label. Any other code sets isChanged to
                    // false and its inflated chip is dropped, so the list "1","9" shows one chip.
                    if (energytype.equals("1")) {

                        energyTypeStr.setText("纯电动");
                        isChanged = true;
                    } else if (energytype.equals("2")) {

                        isChanged = true;
                        energyTypeStr.setText("增程式");
                    } else if (energytype.equals("3")) {
                        isChanged = true;
                        energyTypeStr.setText("燃料电池");
                    } else if (energytype.equals("4")) {
                        isChanged = true;
                        energyTypeStr.setText("插电式 ");
                    } else if (energytype.equals("5")) {

                        isChanged = true;
                        energyTypeStr.setText("油电混动");
                    } else {
                        isChanged = false;
                    }


                    if (isChanged) {
                        carCardViewHolder.energyCardList.addView(rootView);

                    }

                }

                carCardViewHolder.energyCardList.setVisibility(View.VISIBLE);

            }


            // A price is shown only when both bounds are present and neither is empty, "0" or
            // "0.00". Equal bounds give one value: "12.5" and "12.5" give 12.5万. Unequal bounds
            // give a range: "10.98" and "15.98" give 10.98-15.98万.
            if (itemcar.getMax_price() != null && itemcar.getMin_price() != null && !itemcar.getMax_price().equals("") && !itemcar.getMin_price().equals("") && !itemcar.getMax_price().equals("0.00") && !itemcar.getMin_price().equals("0.00") && !itemcar.getMax_price().equals("0") && !itemcar.getMin_price().equals("0")) {
                String priceresult = "";
                if (itemcar.getMin_price().equals(itemcar.getMax_price())) {
                    priceresult = String.format("%s万", itemcar.getMax_price());
                } else {
                    priceresult = String.format("%s-%s万", itemcar.getMin_price(), itemcar.getMax_price());
                }


                carCardViewHolder.carPriceText.setText(priceresult);
                carCardViewHolder.carPriceText.setVisibility(View.VISIBLE);
                // Lists of type soon also show the presale label next to a known price.
                if (type.equals("soon")) {
                    carCardViewHolder.carPricePresaleText.setVisibility(View.VISIBLE);

                }
            } else {

                // Without a usable price, nosale lists show the please-wait text, and every other
                // type shows the no-price text.
                if (type.equals("nosale")) {
                    carCardViewHolder.pleaseWait.setVisibility(View.VISIBLE);
                } else if (type.equals("soon") || type.equals("onsale") || type.equals("stop_sale")) {
                    carCardViewHolder.noPriceNow.setVisibility(View.VISIBLE);

                } else {
                    carCardViewHolder.noPriceNow.setVisibility(View.VISIBLE);

                }

            }

            if (itemcar.getModel_num() > 0) {

                // The count starts at index 3, after the two-character prefix and a space. The
                // span ends where the unit text begins, so it covers the number and the space
                // after it. For 12 models the span runs from 3 to 6.
                String myString = String.format("包含 %s 个车型  >", itemcar.getModel_num());
                int selStart = 3;
                int selEnd = myString.indexOf("个车型");
                SpannableString spStr = new SpannableString(myString);
                ForegroundColorSpan styleSpan = new ForegroundColorSpan(Color.parseColor("#657AFF"));
                spStr.setSpan(new StyleSpan(Typeface.BOLD), selStart, selEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spStr.setSpan(styleSpan, selStart, selEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                carCardViewHolder.carModelNumtText.setText(spStr);
                carCardViewHolder.carModelNumtText.setVisibility(View.VISIBLE);

            }


        }

        // The listener is attached on every bind, outside the null check. A tap calls the listener
        // stored by setOnItemClickListener with the item captured at this bind.
        carCardViewHolder.itemView.setOnClickListener(v -> mOnItemClickListener.OnItemClick(itemcar));

        // Marks the holder as used, so later binds of it run the reset in resetAllViews.
        carCardViewHolder.isNew = false;

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class CarCardViewHolder extends BaseViewHolder {
        /**
         * Stays true until the holder's first bind finishes. While it is true, resetAllViews
         * leaves visibility untouched.
         */
        public boolean isNew = true;


        public View itemView;

        public TextView carName;
        public ImageView carStatusImage;
        public ImageView carImage;
        public ImageView carVideoImage;
        public ImageView carGuideImage;

        public TextView carElectricKmText;
        public AutoWrapLineLayout energyCardList;


        public TextView carPriceText;
        public TextView carModelNumtText;
        public TextView pleaseWait;
        public TextView noPriceNow;
        public TextView carPricePresaleText;
        public TextView txtCarStatusTag;


        public CarCardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            itemView = view;
        }

        /**
         * Sets every optional view to GONE. It leaves the name and car image alone, because each
         * bind overwrites them.
         */
        public void resetAllViews() {


            if (!this.isNew) {


                txtCarStatusTag.setVisibility(View.GONE);
                carStatusImage.setVisibility(View.GONE);
                carVideoImage.setVisibility(View.GONE);
                carGuideImage.setVisibility(View.GONE);
                carElectricKmText.setVisibility(View.GONE);
                energyCardList.setVisibility(View.GONE);
                carPriceText.setVisibility(View.GONE);
                carPricePresaleText.setVisibility(View.GONE);
                pleaseWait.setVisibility(View.GONE);
                noPriceNow.setVisibility(View.GONE);
                carModelNumtText.setVisibility(View.GONE);

            }


        }


    }

    /**
     * Ignores null; otherwise appends to the shared list and notifies an insertion.
     */
    public void addData(BrandSeriesCarListEntity.ListBean data) {
        if (data != null) {
            listData.add(data);
            notifyItemInserted(getItemCount());
        }
    }

    /**
     * Ignores null; otherwise swaps in the given list and redraws all cards, so later addData
     * calls append to this new list.
     */
    public void setData(List<BrandSeriesCarListEntity.ListBean> data) {
        if (data != null) {
            listData = data;
            notifyDataSetChanged();
        }
    }
}
