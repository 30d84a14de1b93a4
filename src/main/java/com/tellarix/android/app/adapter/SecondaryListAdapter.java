/*
 * Flattens a list of DataTree groups into RecyclerView positions: each group is one row, followed
 * by one row per sub item while it is expanded. mExpanded holds one flag per group, parallel to
 * mTrees, and notifyNewData rebuilds it all false. locate and getItemCount both walk groups and
 * flags together, so the two lists must stay the same length. Subclasses create and bind both row
 * kinds and receive the clicks.
 */
package com.tellarix.android.app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level list: each group row can be expanded to show its sub rows below it. Groups start
 * collapsed; a tap on a group toggles it and reports the new state, a tap on a sub row reports
 * its group and sub position.
 */
public abstract class SecondaryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_SUB = 2;

    /**
     * Starts empty so getItemCount works before notifyNewData.
     */
    private List<? extends DataTree<?, ?>> mTrees = new ArrayList<>();
    private final List<Boolean> mExpanded = new ArrayList<>();

    public void notifyNewData(List<? extends DataTree<?, ?>> data) {
        // Groups must change only through this method, since the flags are sized here and looked
        // up by group index.
        mTrees = data == null ? new ArrayList<DataTree<?, ?>>() : data;
        mExpanded.clear();
        for (int i = 0; i < mTrees.size(); i++) {
            mExpanded.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Group index and sub index (-1 for the group row itself) of a flat position.
     */
    private int[] locate(int position) {
        // One linear walk per call. Example: group A expanded with 2 subs, then B: position 0
        // gives {0,-1}, 1 gives {0,0}, 2 gives {0,1}, 3 gives {1,-1}; past the end it gives
        // {-1,-1}.
        int index = 0;
        for (int g = 0; g < mTrees.size(); g++) {
            if (index == position) return new int[]{g, -1};
            index++;
            if (mExpanded.get(g)) {
                int subs = mTrees.get(g).getSubItems().size();
                if (position < index + subs) return new int[]{g, position - index};
                index += subs;
            }
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemViewType(int position) {
        // An out-of-range position has sub index -1 and so counts as a group row.
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_SUB;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? groupItemViewHolder(parent) : subItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onGroupItemBindViewHolder(holder, at[0]);
        } else {
            onSubItemBindViewHolder(holder, at[0], at[1]);
        }
        // Set again on every bind and resolved at click time, so it follows rows that moved when
        // groups opened or closed; a holder with no position locates to group -1 and is ignored.
        holder.itemView.setOnClickListener(v -> {
            int[] now = locate(holder.getAdapterPosition());
            if (now[0] < 0) return;
            if (now[1] < 0) {
                boolean expand = !mExpanded.get(now[0]);
                mExpanded.set(now[0], expand);
                // A whole run of sub rows appears or vanishes below the group, so the entire list
                // is redrawn before the callback gets the new state (true means just expanded).
                notifyDataSetChanged();
                onGroupItemClick(expand, mTrees.get(now[0]).getGroupItem(), now[0]);
            } else {
                onSubItemClick(holder, now[0], now[1]);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Same walk as locate: A expanded with 2 subs plus B collapsed gives 1 + 2 + 1 = 4.
        int count = 0;
        for (int g = 0; g < mTrees.size(); g++) {
            count++;
            if (mExpanded.get(g)) count += mTrees.get(g).getSubItems().size();
        }
        return count;
    }

    public abstract RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent);

    public abstract void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    public abstract void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int subPosition);

    public abstract void onGroupItemClick(Boolean isExpand, Object groupItem, int position);

    public abstract void onSubItemClick(RecyclerView.ViewHolder holder, int groupPosition, int subPosition);
}
