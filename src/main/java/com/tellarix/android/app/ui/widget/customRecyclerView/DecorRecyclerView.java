/*
 * A base RecyclerView that wraps a subclass's adapter with header/footer views and a load-more
 * footer, then refreshes through whichever adapter ends up attached. A subclass sets its own
 * adapter first, then calls getAdapterBuilder, chains the wrapper steps and finishes with build.
 * The load-more footer is a TextView kept in mLoadMoreView, whose text changeLoadMoreStatus
 * switches. The notify methods act on getAdapter(), so they need an adapter attached and reach the
 * outermost wrapper.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.widget.recycler.HeaderAndFooterWrapper;
import com.tellarix.android.app.ui.widget.recycler.LoadMoreWrapper;

import java.util.List;

public class DecorRecyclerView extends RecyclerView {

    /**
     * Status codes for changeLoadMoreStatus; any other value leaves the footer text as it was.
     */
    public static final int STATUS_LOADMORE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_FINISH_NO = 3;

    private Context mContext;

    /**
     * Set only when setLoadMoreView receives a non-null listener.
     */
    private TextView mLoadMoreView;


    public DecorRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        createView();
    }

    public DecorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        createView();
    }

    public DecorRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        createView();
    }

    private void createView() {

    }

    /**
     * 提协助创建View的建造者模式
     *
     * @return DecorAdapterBuilder
     */

    public DecorAdapterBuilder getAdapterBuilder() {
        return new DecorAdapterBuilder();
    }

    /**
     * The footer takes the full width and its content height, centres its text both ways and is
     * padded on every side by the whole_padding dimension.
     */
    TextView createLoadMoreView() {
        Resources resources = mContext.getResources();
        int padding = resources.getDimensionPixelOffset(R.dimen.whole_padding);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(params);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    public void changeLoadMoreStatus(int status) {
        // Throws unless setLoadMoreView has already been called with a non-null listener.
        if (mLoadMoreView == null) throw new NullPointerException("you must set a loadmore before");
        switch (status) {
            case STATUS_LOADMORE:
                mLoadMoreView.setText("加载更多");
                break;
            case STATUS_LOADING:
                mLoadMoreView.setText("加载中...");
                break;
            case STATUS_FINISH:
                mLoadMoreView.setText("没有更多数据了");
                break;
            // This last state clears the footer text entirely.
            case STATUS_FINISH_NO:
                mLoadMoreView.setText("");
                break;
        }
    }

    /**
     * 通知更新
     */
    public void notifyDataChange() {
        getAdapter().notifyDataSetChanged();
    }

    public void notifyItemChanged(int position) {
        getAdapter().notifyItemChanged(position);
    }

    public void notifyItemInserted(int position) {
        getAdapter().notifyItemInserted(position);
    }

    /**
     * 点击事件监听
     */
    public interface OnItemClickListener {
        void onItemClick(Object object);
    }

    /**
     * An inner class, so it can read and set the enclosing view's adapter. Each wrapper step
     * replaces the adapter field, so call order decides nesting: headers first and then load-more
     * gives LoadMoreWrapper around HeaderAndFooterWrapper around the original adapter. Nothing
     * appears on screen until build runs.
     */
    public class DecorAdapterBuilder {
        /**
         * Captured once, when the builder is created, which is why the constructor rejects a
         * missing adapter.
         */
        Adapter adapter = getAdapter();

        public DecorAdapterBuilder() {
            if (adapter == null) throw new NullPointerException("you must set a adapter before ");
        }

        public DecorAdapterBuilder setHeaderAndFootView(List<View> headerViews, List<View> footViews) {

            HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);

            // When both lists are null, the wrapper is built but discarded and the current adapter
            // is kept.
            if (headerViews != null || footViews != null) {
                adapter = headerAndFooterWrapper;
            }

            if (headerViews != null) {
                for (View header : headerViews) {
                    headerAndFooterWrapper.addHeaderView(header);
                }
            }

            if (footViews != null) {
                for (View foot : footViews) {
                    headerAndFooterWrapper.addFootView(foot);
                }
            }

            return this;
        }

        public DecorAdapterBuilder setLoadMoreView(LoadMoreWrapper.OnLoadMoreListener onLoadMoreListener) {
            LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(adapter);
            // With a null listener the wrapper is dropped, and no footer or status text is set up.
            if (onLoadMoreListener != null) {
                TextView view = createLoadMoreView();
                adapter = loadMoreWrapper;
                loadMoreWrapper.setLoadMoreView(view);
                loadMoreWrapper.setOnLoadMoreListener(onLoadMoreListener);
                mLoadMoreView = view;
                changeLoadMoreStatus(STATUS_LOADMORE);
            }

            return this;
        }

        public void build() {
            setAdapter(adapter);
        }
    }
}
