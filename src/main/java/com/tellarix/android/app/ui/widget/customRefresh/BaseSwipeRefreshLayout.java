/*
 * Pull-to-refresh layout holding one RecyclerView whose parts come from subclass factory methods.
 * Each constructor stores the context and runs onCreate, which gets the RecyclerView, layout
 * manager, adapter, scroll listener and item decoration from the subclass, wires them together,
 * adds the RecyclerView as a child and finally calls initView. setHeaderAndFootView and
 * setLoadMoreView each wrap the adapter held in mAdapter and store the wrapper back there when
 * they add something, so notifyDataChange reaches the outermost adapter. onInterceptTouchEvent
 * leaves horizontal drags to the children instead of treating them as a pull-down.
 */
package com.tellarix.android.app.ui.widget.customRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.widget.recycler.HeaderAndFooterWrapper;
import com.tellarix.android.app.ui.widget.recycler.LoadMoreWrapper;

import java.util.List;

/**
 * 内含 RecyclerView 的下拉刷新布局，子类提供 RecyclerView、布局管理器和适配器
 */
public abstract class BaseSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * 可加载更多
     */
    public static final int STATUS_LOADMORE = 0;
    /**
     * Status value whose label is shown while a load is in progress; see changeLoadMoreStatus.
     */
    public static final int STATUS_LOADING = 1;
    /**
     * 已经加载完所以数据
     */
    public static final int STATUS_FINISH = 2;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    /**
     * Starts as the subclass adapter and is replaced by each wrapper built here, so call order
     * decides nesting: headers first and load-more second gives
     * LoadMoreWrapper(HeaderAndFooterWrapper(subclass adapter)).
     */
    RecyclerView.Adapter mAdapter;
    /**
     * Non-null only after setLoadMoreView has run with a non-null listener; changeLoadMoreStatus
     * needs it.
     */
    TextView mLoadMoreView;
    RecyclerView.OnScrollListener mScrollListener;
    private float startX;
    private float startY;
    /**
     * True from the first MOVE judged horizontal until the next DOWN, UP or CANCEL.
     */
    private boolean mIsVpDragger;
    private Context mContext;

    public BaseSwipeRefreshLayout(Context context) {
        super(context);
        mContext = context;
        onCreate();
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        onCreate();
    }

    /**
     * 添加头和底部视图
     * @param headView
     * @param footView
     */
    public void setHeaderAndFootView(List<View> headView , List<View> footView) {
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        // When both lists are null mAdapter keeps the inner adapter, although the empty wrapper is
        // still set on the RecyclerView.
        if(headView != null ||footView != null){
            mAdapter = headerAndFooterWrapper;
        }
        if(headView != null){
            for(View obj : headView){
                headerAndFooterWrapper.addHeaderView(obj);
            }
        }
        if(footView != null){
            for(View obj : footView){
                headerAndFooterWrapper.addFootView(obj);
            }
        }
        mRecyclerView.setAdapter(headerAndFooterWrapper);
    }


    /**
     * 加载更多
     */
    public void setLoadMoreView(LoadMoreWrapper.OnLoadMoreListener listener) {
        // Wraps whatever mAdapter holds now, including a header/footer wrapper from an earlier
        // call; with a null listener nothing changes.
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(mAdapter);
        if (listener != null) {
            int textSize = mContext.getResources().getDimensionPixelOffset(R.dimen.whole_padding);
            ViewGroup.LayoutParams lpTextView = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(lpTextView);
            // The same whole_padding dimension is applied to all four sides of the label.
            textView.setPadding(textSize, textSize, textSize, textSize);
            mAdapter = loadMoreWrapper;
            loadMoreWrapper.setLoadMoreView(textView);
            loadMoreWrapper.setOnLoadMoreListener(listener);
            mLoadMoreView = textView;
            // Comes after mLoadMoreView is assigned, since changeLoadMoreStatus writes its text.
            changeLoadMoreStatus(STATUS_LOADMORE);
            mRecyclerView.setAdapter(loadMoreWrapper);
        }
    }

    /**
     * 修改加载更多视图的状态
     */
    public void changeLoadMoreStatus(int status) {
        // Call only after setLoadMoreView with a listener; a status other than the three constants
        // leaves the current text unchanged.
        switch (status) {
            /* 加载更多 */
            case STATUS_LOADMORE:
                mLoadMoreView.setText("加载更多");
                break;
            /* 正在加载中... */
            case STATUS_LOADING:
                mLoadMoreView.setText("加载中...");
                break;
            /* 已经到底部了...*/
            case STATUS_FINISH:
                mLoadMoreView.setText("没有更多数据了");
                break;
        }
    }

    abstract void initView(Context context);

    /**
     * Runs inside the base constructor, before any subclass constructor body, so the factory
     * methods must not rely on state that subclass constructors set up.
     */
    void onCreate() {
        mRecyclerView = onCreateRecyclerView(mContext);
        mLayoutManager = onCreateLayoutManager(mContext);
        mAdapter = onCreateAdapter(mContext);
        mScrollListener = onCreateOnScrollListener(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        RecyclerView.ItemDecoration item = onCreateItemDecoration(mContext);
        if (item != null) {
            mRecyclerView.addItemDecoration(item);
        }
        if (mScrollListener != null) {
            mRecyclerView.setOnScrollListener(mScrollListener);
        }
        // The RecyclerView becomes the child that SwipeRefreshLayout watches for the pull gesture;
        // initView comes afterwards so it sees a fully wired list.
        addView(mRecyclerView);
        initView(mContext);
    }

    abstract RecyclerView onCreateRecyclerView(Context context);

    abstract RecyclerView.Adapter onCreateAdapter(Context context);

    abstract RecyclerView.ItemDecoration onCreateItemDecoration(Context context);

    abstract LinearLayoutManager onCreateLayoutManager(Context context);

    abstract RecyclerView.OnScrollListener onCreateOnScrollListener(Context context);

    public void notifyDataChange() {
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Once a move is beyond the touch slop horizontally and more horizontal than vertical, the whole
     * gesture is left to the children until the next DOWN, UP or CANCEL. A MOVE within the touch
     * slop, or with dx no greater than dy, does not count as horizontal.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY(); //获取Y坐标
                startX = ev.getX();//获取x坐标
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    return false;
                }
                float endX = ev.getX();
                float endY = ev.getY();
                // 横向滑动时不拦截，交给子视图处理
                float dx = Math.abs(endX - startX);
                // Example with a touch slop of 8 px and DOWN at (100, 100): MOVE to (120, 105)
                // gives dx 20, above 8 and above dy 5, so the gesture goes to the children; MOVE
                // to (105, 130) gives dx 5, within the slop, so super decides.
                if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(endY - startY)) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * RecyclerView 列表子view点击 回调事件
     */
    public interface OnItemClickListener {
        void onItemClick(Object obj);
    }
}
