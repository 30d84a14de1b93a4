/*
 * Drives a grid of tappable filter options whose labels come from one list and whose selection
 * state comes from a parallel list of search beans picked out by type. Both lists are read at the
 * same position, so the bean list must be at least as long as the label list. A tap either toggles
 * one option (type "config_item", multi-select) or selects it exclusively. It then reports to the
 * listener the chosen count and the series ids: the intersection of the chosen beans' ids for
 * multi-select, and their union otherwise. An optional level preselects one option the first time
 * a row is bound.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.MultipleChoiceEntity;
import com.tellarix.android.app.data.entity.SearchItemDateEntity;
import com.tellarix.android.app.data.entity.SearchItemDateEntity.SearchBaseBean;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ScreenUtil;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PriceChoiceAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MultipleChoiceEntity> mData;
    private List<SearchBaseBean> mDataList;
    private int t;      // 宽
    private int b;      // 高
    public String type;
    /**
     * One-based index of an option to preselect; 0 or less means none. It is reset to 0 after its
     * first use in priceCar.
     */
    private int level;

    public PriceChoiceAdapter(Context context, int t, int b, String type, HashMap<String, List<SearchItemDateEntity.SearchBaseBean>> dataList, int level) {
        mContext = context;
        mData = new ArrayList<>();
        mDataList = new ArrayList<>();
        mDataList.addAll(Utils.getListSearch(dataList, type));
        this.t = t;
        this.b = b;
        this.level = level;
        this.type = type;
    }

    /**
     * Leaves level at 0, so no option is preselected.
     */
    public PriceChoiceAdapter(Context context, int t, int b, String type, HashMap<String, List<SearchItemDateEntity.SearchBaseBean>> dataList) {
        mContext = context;
        mData = new ArrayList<>();
        mDataList = new ArrayList<>();
        mDataList.addAll(Utils.getListSearch(dataList, type));
        this.t = t;
        this.b = b;
        this.type = type;
    }

    public void setData(List<MultipleChoiceEntity> list) {
        if (list == null) {
            return;
        }
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection list with a fresh copy; null is ignored. The labels in mData are not
     * touched, so positions must still line up.
     */
    public void setDataChoiceserieIdList(List<SearchItemDateEntity.SearchBaseBean> list) {
        if (list == null) {
            return;
        }
        mDataList = new ArrayList<>();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Intersects the series ids of all chosen beans. The first chosen bean seeds the list, and
     * each later one trims it with retainAll. Example: chosen beans with {1,2,3} and {2,3,4} give
     * {2,3}; adding a third with {5} gives an empty set. With nothing chosen, the set is empty.
     */
    public Set<Integer> getChoiceserieIdListCollection() {
        List<Integer> hotBrandChoiceList = new ArrayList<>();
        boolean isfirst = false;
        for (SearchBaseBean whatCar : mDataList) {
            if (whatCar.isChoice()) {
                if (!isfirst) {
                    hotBrandChoiceList.addAll(whatCar.getSerie_id());//因为要去取交集 所以将第一组装入
                    isfirst = true;
                    continue;
                }
                hotBrandChoiceList.retainAll(whatCar.getSerie_id());//得到交集
            }
        }
        return new HashSet<>(hotBrandChoiceList);
    }

    public int getChoiceItemCount() {
        int returnCount = 0;
        for (MultipleChoiceEntity entity : mData) {
            if (entity.isChoice()) {
                returnCount++;
            }
        }

        return returnCount;
    }

    public List<MultipleChoiceEntity> getChoiceList() {
        List<MultipleChoiceEntity> returnList = new ArrayList<>();

        for (MultipleChoiceEntity entity : mData) {
            if (entity.isChoice()) {
                returnList.add(entity);
            }
        }
        return returnList;
    }

    /**
     * Union of the series ids of all chosen beans. The HashSet drops duplicates, so {1,2} and
     * {2,3} give {1,2,3}.
     */
    public Set<Integer> getChoiceserieIdList() {
        List<Integer> hotBrandChoiceList = new ArrayList<>();
        for (SearchBaseBean whatCar : mDataList) {

            if (whatCar.isChoice()) {
                hotBrandChoiceList.addAll(whatCar.getSerie_id());
            }
        }
        return new HashSet<>(hotBrandChoiceList);
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller that changes choices on it also
     * changes what the next bind shows.
     */
    public List<SearchBaseBean> getChoiceserieId() {
        if (mDataList != null && mDataList.size() > 0) {
            return mDataList;
        } else {
            return new ArrayList<>();
        }

    }

    public int getChoiceserieNumber() {
        int whatCarChoiceList = 0;

        for (SearchBaseBean whatCar : mDataList) {

            if (whatCar.isChoice()) {
                whatCarChoiceList++;
            }
        }
        return whatCarChoiceList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // t and b are taken as dp and converted to pixels here, so every cell gets the same fixed
        // size.
        int w = ScreenUtil.dp2px(mContext, t);
        int h = ScreenUtil.dp2px(mContext, b);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, h);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Without a unit, this size is in sp.
        textView.setTextSize(13);
        textView.setLayoutParams(layoutParams);
        return new MultipleChoiceViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Preselection runs inside binding, before the current row reads its choice state, so the
        // first bound row already shows the preselected option.
        if (level > 0) {
            priceCar();
        }
        MultipleChoiceEntity entity = mData.get(i);
        SearchBaseBean searchBaseBean = mDataList.get(i);
        MultipleChoiceViewHolder holder = (MultipleChoiceViewHolder) viewHolder;
        // The highlight comes from the bean list and the label from mData, both at the same
        // position.
        if (searchBaseBean.isChoice()) {
            holder.textView.setTextColor(mContext.getResources().getColor(R.color._FF4B89FF));
            holder.textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_3dp_blue));
        } else {
            holder.textView.setTextColor(mContext.getResources().getColor(R.color._FF666666));
            holder.textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_3dp_gray));
        }
        holder.textView.setText(entity.getTagName());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean choice = searchBaseBean.isChoice();
                // config_item options toggle on their own. Every other type behaves as single
                // choice: the tapped option flips and all others are cleared, so a second tap on
                // the chosen option leaves none chosen.
                if (TextUtils.equals(type, "config_item")) {
                    searchBaseBean.setChoice(!choice);
                } else {
                    for (int j = 0; j < mDataList.size(); j++) {
                        if (j == i) {
                            mDataList.get(j).setChoice(!choice);
                        } else {
                            mDataList.get(j).setChoice(false);
                        }
                    }
                }
                // Multi-select reports the chosen count and the id intersection. Single choice
                // reports 0 and the union, which here holds only the one chosen option's ids.
                if (mOnItemClickListener != null) {
                    if (TextUtils.equals(type, "config_item")) {
                        mOnItemClickListener.OnItemClick(getChoiceserieNumber(), mDataList.get(i).isChoice(), type, getChoiceserieIdListCollection());
                    } else {
                        mOnItemClickListener.OnItemClick(0, mDataList.get(i).isChoice(), type, getChoiceserieIdList());
                    }

                }
                // A full refresh is needed because a single-choice tap can change the highlight of
                // every row.
                notifyDataSetChanged();


            }
        });


    }

    /**
     * Chooses only the option at level - 1 and clears the rest, then tells the listener the same
     * way a tap would. It finally sets level to 0, so later binds leave the user's choices alone.
     * Example: level 2 chooses the second option. level must not exceed the bean list size.
     */
    private void priceCar() {
        for (int j = 0; j < mDataList.size(); j++) {
            if (j == level - 1) {
                mDataList.get(j).setChoice(true);
            } else {
                mDataList.get(j).setChoice(false);

            }
        }
        if (mOnItemClickListener != null) {
            if (TextUtils.equals(type, "config_item")) {
                mOnItemClickListener.OnItemClick(getChoiceserieNumber(), mDataList.get(level - 1).isChoice(), type, getChoiceserieIdListCollection());
            } else {
                mOnItemClickListener.OnItemClick(0, mDataList.get(level - 1).isChoice(), type, getChoiceserieIdList());
            }

        }
        level = 0;

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    class MultipleChoiceViewHolder extends BaseViewHolder {
        TextView textView;

        public MultipleChoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }
    }

    public interface OnItemClickListener {
        /**
         * @param position 选中的数量，单选时为0
         * @param b        如果是选中
         */
        void OnItemClick(int position, boolean b, String type, Set<Integer> serieId);
    }

    /**
     * Optional. When it is null, taps and preselection still change choices but report nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
