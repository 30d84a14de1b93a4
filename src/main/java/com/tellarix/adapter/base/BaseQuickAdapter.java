/*
 * Feeds a list of items into a RecyclerView through one row layout, with at most one header row
 * and one footer row, and shifts by the header count wherever an item index meets an adapter
 * position. onCreateViewHolder builds holders, by reflection on the subclass's holder type
 * argument. onBindViewHolder hands each item to convert and asks for more when the last item is
 * bound, and a scroll listener asks again at the list's end. mLoading gates both triggers:
 * requestLoadMore sets it, and only loadMoreComplete or setNewData clears it, so one of them must
 * follow every page.
 */
package com.tellarix.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items that all use one row layout. Subclasses fill a row
 * in {@link #convert}. Optional header and footer rows (each a vertical LinearLayout holding the
 * added views) sit before and after the items. Load-more asks its listener for the next page when
 * the last item is bound or the list is scrolled to its end, once per {@link #loadMoreComplete()}.
 * Positions given to listeners are item indexes, headers not counted.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Item rows use view type 0, so these two only need to differ from 0 and from each other.
     */
    private static final int HEADER_VIEW = 0x111;
    private static final int FOOTER_VIEW = 0x333;

    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder exists;
     * convert always runs after that.
     */
    protected Context mContext;
    /**
     * setNewData stores the caller's list itself, not a copy, and addData appends to that same
     * list.
     */
    protected List<T> mData = new ArrayList<>();
    private final int mLayoutResId;

    /**
     * Each is created on the first add and then holds every later view, so all headers share one
     * adapter row and all footers another.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;

    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    /**
     * mLoadMoreEnable says whether load-more may fire at all; mLoading stays true from a request
     * until loadMoreComplete or setNewData.
     */
    private boolean mLoadMoreEnable;
    private boolean mLoading;

    private boolean mOpenAnimationEnable;
    /**
     * Highest layout position already faded in; starting at -1 lets position 0 animate, and
     * setNewData resets it so a new list fades in again.
     */
    private int mLastAnimatedPosition = -1;

    private int mPositionId;

    public BaseQuickAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the items and turns load-more on again if a listener is set.
     */
    public void setNewData(List<T> data) {
        // A null list becomes empty, so mData.size() needs no null check anywhere.
        mData = data == null ? new ArrayList<T>() : data;
        // Undoes an earlier setEnableLoadMore(false) for the new list, but only when a listener
        // exists.
        mLoadMoreEnable = mRequestLoadMoreListener != null;
        // Drops a request still pending for the old list, so the new list's last item can ask
        // again.
        mLoading = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        // The insert starts after the header row: with a header and 10 items, adding 5 notifies 5
        // rows from adapter position 11.
        notifyItemRangeInserted(getHeaderLayoutCount() + start, newData.size());
    }

    /**
     * Index of the item being bound while {@link #convert} runs.
     */
    public int getPositionId() {
        return mPositionId;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newHolderLayout(header.getContext());
            mHeaderLayout.addView(header);
            // Only the first header adds a row; later headers go into the existing row, so the row
            // count does not change and nothing is notified.
            notifyItemInserted(0);
        } else {
            mHeaderLayout.addView(header);
        }
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newHolderLayout(footer.getContext());
            mFooterLayout.addView(footer);
            // The footer row follows the header and all items: with a header and 10 items it lands
            // at position 11.
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        } else {
            mFooterLayout.addView(footer);
        }
    }

    private static LinearLayout newHolderLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * Always 0 or 1, however many header views were added.
     */
    private int getHeaderLayoutCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Turns load-more on. The list is also watched so that scrolling to its end asks again.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mRecyclerView = recyclerView;
        // Binding asks only when the last item is bound, but this also asks whenever scrolling
        // stops and the list cannot scroll further down, for example after a failed page while the
        // last row stays on screen; each call adds one more listener.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)) {
                    requestLoadMore();
                }
            }
        });
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    /**
     * The page asked for has arrived (or failed): the next one may be asked for.
     */
    public void loadMoreComplete() {
        mLoading = false;
    }

    private void requestLoadMore() {
        // An empty list never asks, so the first page has to arrive through setNewData or addData.
        if (mLoadMoreEnable && !mLoading && mRequestLoadMoreListener != null && !mData.isEmpty()) {
            // Set before posting, so a second trigger in the same frame (bind and scroll together)
            // finds it true and returns.
            mLoading = true;
            // Posted: the listener changes the data, which must not happen during a layout pass.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    /**
     * Item rows fade in the first time they appear.
     */
    public void openLoadAnimation(int animationType) {
        mOpenAnimationEnable = true;
    }

    public void closeLoadAnimation() {
        mOpenAnimationEnable = false;
    }

    @Override
    public int getItemCount() {
        // With a header, 10 items and a footer: 1 + 10 + 1 = 12.
        return getHeaderLayoutCount() + mData.size() + (mFooterLayout == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 gives index -1 (header), positions 1 to 10 give 0 to 9
        // (items), and position 11 gives 10, the footer.
        int index = position - getHeaderLayoutCount();
        if (index < 0) {
            return HEADER_VIEW;
        }
        return index < mData.size() ? 0 : FOOTER_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            View layout = viewType == HEADER_VIEW ? mHeaderLayout : mFooterLayout;
            // The same layout object is wrapped each time a holder of this type is created, and a
            // View can have only one parent, so it is detached from any earlier one first.
            if (layout.getParent() != null) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            return createBaseViewHolder(layout);
        }
        final K holder = createBaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputed at click time, so rows inserted since binding are counted; the range
                // check skips clicks while the holder has no position (-1 minus the header count
                // is negative).
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        // A holder subclass needs a constructor taking just a View, of any visibility; a
        // non-static inner class does not have one (its constructor also takes the outer
        // instance), so creation fails with IllegalStateException.
        Class<?> holderClass = getHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    /**
     * Walks up from the runtime class and returns the first type argument that is a BaseViewHolder
     * class, e.g. ItemHolder for a subclass declared with <Item, ItemHolder>; a type variable is
     * not a Class, so that case yields null and the plain BaseViewHolder is used.
     */
    private Class<?> getHolderClass() {
        Class<?> adapterClass = getClass();
        while (adapterClass != null && adapterClass != Object.class) {
            Type type = adapterClass.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
            adapterClass = adapterClass.getSuperclass();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Header and footer holders have nothing to bind, because their content is the holder
        // layout itself.
        if (holder.getItemViewType() != 0) {
            return;
        }
        mPositionId = position - getHeaderLayoutCount();
        convert(holder, mData.get(mPositionId));
        // With 10 items, binding index 9 asks for the next page.
        if (mPositionId == mData.size() - 1) {
            requestLoadMore();
        }
    }

    /**
     * In a grid, header and footer rows take the whole width.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed only here, so the GridLayoutManager has to be set before the
        // adapter is attached.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, header and footer take 3 spans and each item takes
                    // 1.
                    return getItemViewType(position) == 0 ? 1 : manager.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        // A layout position counts the header row, so with a header the first item is position 1;
        // rows scrolled back at or below mLastAnimatedPosition are not animated again.
        int position = holder.getLayoutPosition();
        if (mOpenAnimationEnable && holder.getItemViewType() == 0 && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
