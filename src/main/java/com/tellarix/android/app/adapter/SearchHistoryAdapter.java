/*
 * Lists saved search terms, each row with a delete icon. setData replaces the in-memory list only.
 * deleteData and clearData change the list, notify the RecyclerView and then write the whole list
 * back through PreferenceUtil under "SEARCH_HISTORY_LIST", so the stored history follows what is
 * shown. Tapping a row reports the term through OnItemClick. Tapping the icon first deletes and
 * saves the term, then reports it through OnItemDelete.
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
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {

    private List<String> mData;
    private Context mContext;

    public SearchHistoryAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(List<String> data) {
        // A null list is ignored and the current terms stay; an empty list clears them.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }


    /**
     * Returns the backing list itself, so a caller who changes it changes the rows without any
     * notify call.
     */
    public List<String> getData() {
        return mData;
    }

    /**
     * Matches use TextUtils.equals. Each match is removed and announced with notifyItemRemoved at
     * its index, so the row animates out. The save after the loop runs even when nothing matched.
     */
    public void deleteData(String content) {
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i), content)) {
                mData.remove(i);
                notifyItemRemoved(i);
            }
        }
        PreferenceUtil.getInstance().saveObject(mContext, "SEARCH_HISTORY_LIST", mData);
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
        // Persists the emptied list under the same key that deleteData writes.
        PreferenceUtil.getInstance().saveObject(mContext, "SEARCH_HISTORY_LIST", mData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no root given, the layout_ attributes on item_search_history's root element are
        // dropped and RecyclerView supplies default params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, null);
        return new SearchHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SearchHistoryViewHolder searchHistoryViewHolder = (SearchHistoryViewHolder) holder;
        final String content = mData.get(position);

        searchHistoryViewHolder.tvContent.setText(content);

        searchHistoryViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(content);
                }
            }
        });

        searchHistoryViewHolder.ivClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The term is deleted and saved before the listener is told, so a listener that
                // reads getData already sees the list without it.
                deleteData(content);

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemDelete(content);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null mData counts as no rows.
        return mData != null ? mData.size() : 0;
    }

    class SearchHistoryViewHolder extends BaseViewHolder {

        TextView tvContent;
        ImageView ivClosed;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.item_search_history_text);
            ivClosed = itemView.findViewById(R.id.item_search_history_delete);
        }
    }

    /**
     * Callbacks for a row tap and for a delete-icon tap; both receive the term's text.
     */
    public interface OnItemClickListener {

        void OnItemClick(String content);

        void OnItemDelete(String content);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
