/*
 * Drives a two-level expandable list whose groups are car series and whose sub items are either
 * year header rows or selectable configuration rows with a radio image. setData stores the group
 * trees, builds a flat mCheckedList with one unchecked status per group and per sub item, then
 * hands the trees to SecondaryListAdapter through notifyNewData. Binding a configuration row looks
 * up its status by group and sub index to pick the checked or unchecked image. Clicking a sub item
 * flips that status, redraws the list and tells the registered listener, and selection only
 * changes while a listener is set.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.CarConfig;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class AddCarAdapter extends SecondaryListAdapter {
    private Context mContext;
    /**
     * Each element holds one series as its group item and its configurations as sub items; the
     * positions passed to the bind and click methods index into this list and its sub lists.
     */
    private List<DataTree<CarSeries,CarConfig>> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Flat selection state addressed by group and sub index rather than by adapter position; group
     * entries get no sub index set here.
     */
    private List<com.tellarix.android.app.data.entity.ItemStatus> mCheckedList = new ArrayList<>();

    public AddCarAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is taken as is, not copied, and is used unchecked, so it must hold
     * DataTree<CarSeries, CarConfig> elements. mCheckedList is appended to, not cleared, so a
     * second call adds another status for each index. Example: two series with three and one
     * configurations add 2 + 3 + 1 = 6 statuses.
     */
    public void setData(List addCarDataTree) {
        if (addCarDataTree != null) {
            mData = addCarDataTree;
            for (int i = 0; i < mData.size(); i++) {
                DataTree<CarSeries, CarConfig> carSeriesConfigDataTree = mData.get(i);
                com.tellarix.android.app.data.entity.ItemStatus groupItemStatus = new com.tellarix.android.app.data.entity.ItemStatus();
                groupItemStatus.setGroupItemIndex(i);
                groupItemStatus.setCheckedStatus(false);
                mCheckedList.add(groupItemStatus);


                for (int j = 0; j < carSeriesConfigDataTree.getSubItems().size(); j++) {
                    com.tellarix.android.app.data.entity.ItemStatus itemStatus = new com.tellarix.android.app.data.entity.ItemStatus();
                    itemStatus.setGroupItemIndex(i);
                    itemStatus.setSubItemIndex(j);
                    itemStatus.setCheckedStatus(false);
                    mCheckedList.add(itemStatus);
                }
            }
            // Passes the trees to the base class, which builds the visible rows from them.
            notifyNewData(mData);
        }
    }

    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_car_groupitem, parent, false);
        return new GroupItemViewHolder(rootView);
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_car_subitem, parent, false);
        return new SubItemViewHolder(rootView);
    }

    //绑定组条目
    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        GroupItemViewHolder groupHolder = (GroupItemViewHolder) holder;
        final CarSeries carSeries = mData.get(groupPosition).getGroupItem();
        ImageLoaderUtil.loadImage(mContext, carSeries.getImg(), groupHolder.ivImg);
        groupHolder.tvName.setText(carSeries.getName());
        groupHolder.tvPrice.setText(carSeries.getPrice());
    }

    //绑定子条目
    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int subPosition) {
        SubItemViewHolder subHolder = (SubItemViewHolder) holder;
        final CarConfig carConfig = mData.get(groupPosition).getSubItems().get(subPosition);

        // List type 0 marks a year header row: only the year text is shown and no selection state
        // is read.
        if (carConfig.getListType() == 0) {
            subHolder.tvYear.setVisibility(View.VISIBLE);
            subHolder.llCar.setVisibility(View.GONE);
            subHolder.tvYear.setText(carConfig.getYear());
        } else {
            boolean checked = false;
            // Linear scan over every status; if several match the same pair of indexes, the last
            // one found decides the image.
            for (int i = 0; i < mCheckedList.size(); i++) {
                com.tellarix.android.app.data.entity.ItemStatus itemStatus = mCheckedList.get(i);
                int group = itemStatus.getGroupItemIndex();
                int sub = itemStatus.getSubItemIndex();
                if (group == groupPosition && sub == subPosition) {
                    checked = itemStatus.isCheckedStatus();
                }
            }
            if (checked) {
                ImageLoaderUtil.loadImage(mContext, R.mipmap.ic_radio_checked, subHolder.ivChecked);
            } else {
                ImageLoaderUtil.loadImage(mContext, R.mipmap.ic_radio_unchecked, subHolder.ivChecked);
            }


            subHolder.tvYear.setVisibility(View.GONE);
            subHolder.llCar.setVisibility(View.VISIBLE);
            subHolder.tvName.setText(carConfig.getName());

            // Html.fromHtml lets one TextView show the label in grey and the guide price in red.
            String priceHtml = "<font color='#999999'>指导价 </font>" +
                    "<font color='red'>" + carConfig.getGuidePrice() + "</font>";
            subHolder.tvPrice.setText(Html.fromHtml(priceHtml));
        }
    }

    @Override
    public void onGroupItemClick(Boolean isExpand, Object groupItem, int position) {

    }

    @Override
    public void onSubItemClick(RecyclerView.ViewHolder holder, int groupPosition, int subPosition) {
        if (mOnItemClickListener != null) {
            for (int i = 0; i < mCheckedList.size(); i++) {
                com.tellarix.android.app.data.entity.ItemStatus itemStatus = mCheckedList.get(i);
                int group = itemStatus.getGroupItemIndex();
                int sub = itemStatus.getSubItemIndex();
                if (group == groupPosition && sub == subPosition) {
                    itemStatus.setCheckedStatus(!itemStatus.isCheckedStatus());
                }
            }

            // Full redraw so the clicked row's radio image is rebound from the new state before
            // the listener runs.
            notifyDataSetChanged();
            mOnItemClickListener.onClick();
        }
    }

    public static class GroupItemViewHolder extends BaseViewHolder {
        public ImageView ivImg;
        public TextView tvName;
        public TextView tvPrice;
        public ImageView ivArrow;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.item_add_car_group_img);
            tvName = (TextView) itemView.findViewById(R.id.item_add_car_group_name);
            tvPrice = (TextView) itemView.findViewById(R.id.item_add_car_group_price);
            ivArrow = (ImageView) itemView.findViewById(R.id.item_add_car_group_arrow);
        }
    }

    public static class SubItemViewHolder extends BaseViewHolder {
        public TextView tvYear;
        public RelativeLayout llCar;
        public ImageView ivChecked;
        public TextView tvName;
        public TextView tvPrice;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            tvYear = (TextView) itemView.findViewById(R.id.item_add_car_subitem_year);
            llCar = (RelativeLayout) itemView.findViewById(R.id.item_add_car_subitem_car);
            ivChecked = (ImageView) itemView.findViewById(R.id.item_add_car_subitem_img);
            tvName = (TextView) itemView.findViewById(R.id.item_add_car_subitem_name);
            tvPrice = (TextView) itemView.findViewById(R.id.item_add_car_subitem_price);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Called after each selection toggle, with no arguments.
     */
    public interface OnItemClickListener {
        void onClick();
    }
}
