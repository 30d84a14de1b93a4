/*
 * Shows car level tiles where at most one tile can be selected at a time. Each row pairs the item
 * in mData (name, and the type id for the icon) with the bean at the same index in mDataList,
 * which holds the selection flag and serie ids. A tap rewrites every flag in mDataList, as does
 * the one-time preset from level on the first bind. It then reports the new state and the union of
 * selected serie ids to the listener and redraws all rows.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.MultipleChoiceEntity;
import com.tellarix.android.app.data.entity.SearchItemDateEntity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LevelNewCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Display data. Its size is the item count, so mDataList must be at least this long or binding
     * throws IndexOutOfBoundsException.
     */
    private List<MultipleChoiceEntity> mData;
    /**
     * Selection state, indexed in step with mData; the flags here drive the text color, the icon
     * and the reported ids.
     */
    private List<SearchItemDateEntity.SearchBaseBean> mDataList;
    private Context mContext;
    private PriceChoiceAdapter.OnItemClickListener mOnItemClickListener;
    public String type;
    /**
     * 1-based position to preselect, where 0 or less means none. levelCar sets it back to 0 after
     * one use.
     */
    private int level;


    /**
     * mDataList starts from whatever Utils.getListSearch returns for mapData and type, while mData
     * stays empty until setData, so no rows show before that call.
     */
    public LevelNewCarAdapter(Context context, int spanCount, String type, HashMap<String, List<SearchItemDateEntity.SearchBaseBean>> mapData,int level) {
        this.mData = new ArrayList<>();
        this.mContext = context;
        this.mDataList = new ArrayList<>();
        this.mDataList.addAll(Utils.getListSearch(mapData, type));
        this.type = type;
        this.level = level;
    }

    public void setData(List<MultipleChoiceEntity> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public int getChoiceItemCount() {
        int count = 0;
        for (MultipleChoiceEntity item : mData) {
            if (item.isChoice()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Replaces the selection list with a copy of data; null is ignored and the old list stays.
     */
    public void setDataChoiceserieIdList(List<SearchItemDateEntity.SearchBaseBean> data) {
        if (data != null) {
            mDataList = new ArrayList<>();
            mDataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Merges the serie ids of every selected bean into a HashSet, so an id shared by several beans
     * appears once; with no selection the set is empty.
     */
    public Set<Integer> getChoiceserieIdList() {
        Set<Integer> list = new HashSet<>();
        for (SearchItemDateEntity.SearchBaseBean item : mDataList) {
            if (item.isChoice()) {
                list.addAll(item.getSerie_id());
            }

        }
        return list;
    }

    /**
     * Returns the adapter's own list when it has items, so changes made through it reach the rows;
     * otherwise it returns a fresh empty list.
     */
    public List<SearchItemDateEntity.SearchBaseBean> getChoiceserieId() {
        if (mDataList != null && mDataList.size() > 0) {
            return mDataList;
        } else {
            return new ArrayList<>();
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_level_car, parent, false);
        return new LevelCarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
         // Applies the preset before this row reads its flag, so even the first row drawn shows
         // the preset selection.
         if (level > 0) {
            levelCar();
        }
        final MultipleChoiceEntity item = mData.get(position);
        final SearchItemDateEntity.SearchBaseBean searchBaseBean = mDataList.get(position);

        LevelCarViewHolder viewHolder = (LevelCarViewHolder) holder;
        viewHolder.tvName.setText(item.getTagName());
        if (searchBaseBean.isChoice()) {
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color._FF4B89FF));
        } else {
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color._FF666666));
        }
        Utils.setTypeCar(viewHolder.ivImg,item.getType_id(),searchBaseBean.isChoice());
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the loop overwrites it. Example: with rows A (selected) and B,
                // tapping B gives A=false and B=true; tapping B again clears both.
                boolean mflag = searchBaseBean.isChoice();
                for (int i = 0; i < mDataList.size(); i++) {

                    if (i == position) {
                        mDataList.get(i).setChoice(!mflag);
                    } else {
                        mDataList.get(i).setChoice(false);
                    }
                }
                if (mOnItemClickListener != null) {
                    // Passes 0, the tapped row's new state, the adapter type and the ids of all
                    // selected beans.
                    mOnItemClickListener.OnItemClick(0,mDataList.get(position).isChoice(), type ,getChoiceserieIdList());
                }
                notifyDataSetChanged();
            }
        });
    }
    // Selects the item at the preset level (1-based) once, then clears the preset
    private void levelCar(){
        for (int i = 0; i < mDataList.size(); i++) {
            if (i == level-1) {
                mDataList.get(i).setChoice(true);
                } else {
                mDataList.get(i).setChoice(false);
                }
            }
            // The size check keeps get(level-1) in range; a level past the end clears every flag
            // and skips the callback.
            if (mOnItemClickListener != null && level <= mDataList.size()) {
                mOnItemClickListener.OnItemClick(0,mDataList.get(level-1).isChoice(), type ,getChoiceserieIdList());
            }
        level = 0;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class LevelCarViewHolder extends BaseViewHolder {
        ImageView ivImg;
        TextView tvName;

        public LevelCarViewHolder(View view) {
            super(view);
            ivImg =  view.findViewById(R.id.item_hot_car_img);
            tvName =  view.findViewById(R.id.item_hot_car_name);
        }
    }

    public void setOnItemClickListener(PriceChoiceAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(String type, Set<Integer> idList);
    }

}
