/*
 * Every lifecycle callback also pushes its FragmentEvent into a BehaviorSubject, so bindUntilEvent
 * can end Rx streams at a chosen event. Three flags drive the visibility callbacks. mViewCreated
 * holds them back until the view is bound, mFirstVisibleDone separates the first showing from
 * later ones, and mPausedWhileVisible pairs an onUserInvisible sent from onPause with an
 * onUserVisible sent from onResume. Besides this it offers a network-error layout toggle, request
 * cancelling by tag, and a curved fly animation of a drawable toward end_location.
 */
package com.tellarix.android.app.ui.frgment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.util.NetUtils;
import com.tellarix.android.app.util.ToastUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Template base for fragments that load when first seen. The layout of getContentViewLayoutID is
 * inflated into rootView and bound; then initViewsAndEvents, initView, setListener and loadData
 * run in that order. Visibility (pager page, show/hide, pause/resume) is reported through
 * onFirstUserVisible (once), onUserVisible and onUserInvisible; until the first of these,
 * isFirstInvisible() holds.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Context mContext;
    protected Activity activity;
    protected View rootView;
    public long lastClickTime = 0;
    /**
     * Null until setListView gives it a value; while null, showNetErrorMust and hideNetError do
     * nothing.
     */
    LinearLayout layout_error;

    /** Overlay and state of the fly-to-counter animation (doAnim). */
    protected ViewGroup animation_viewGroup;
    /**
     * Window coordinates of the flight's end, which subclasses fill in setOnBezierListener; doAnim
     * reads them right after calling it.
     */
    protected int[] end_location = new int[2];
    /**
     * doAnim adds one to this for each flight it starts.
     */
    protected int number = 0;
    protected boolean isClean = false;

    /**
     * True only between onViewCreated and onDestroyView; hint and hidden changes outside that span
     * give no callbacks.
     */
    private boolean mViewCreated = false;
    /**
     * Never reset, so a view rebuilt after onDestroyView gets onUserVisible rather than a second
     * onFirstUserVisible.
     */
    private boolean mFirstVisibleDone = false;
    private boolean mPausedWhileVisible = false;
    /**
     * A BehaviorSubject replays its latest event to a new subscriber, so streams bound after
     * several events still see where the lifecycle stands.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        mContext = context;
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // getBundleExtras runs only when arguments were set; with no arguments it is not called.
        if (getArguments() != null) {
            getBundleExtras(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewLayoutID(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // Binding comes before the hooks, so the bound fields are already filled when
        // initViewsAndEvents and loadData run.
        ButterKnife.bind(this, view);
        // Set before the hooks, so a setUserVisibleHint call made from inside them already reaches
        // changeVisible.
        mViewCreated = true;
        initViewsAndEvents();
        initView();
        setListener();
        loadData();
        // Catches the case where the fragment is already shown when its view appears, including a
        // visible hint set before the view existed, which setUserVisibleHint stored without acting
        // on it.
        if (getUserVisibleHint() && !isHidden()) {
            changeVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, only super stores the hint; onViewCreated acts on it later.
        if (mViewCreated) {
            changeVisible(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mViewCreated) {
            changeVisible(!hidden);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // Only a pause that sent onUserInvisible gets a matching onUserVisible here, so the calls
        // stay paired.
        if (mPausedWhileVisible) {
            mPausedWhileVisible = false;
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
        // Pausing before the first showing, or while on a hidden or off-screen page, sends no
        // onUserInvisible.
        if (mFirstVisibleDone && getUserVisibleHint() && !isHidden()) {
            mPausedWhileVisible = true;
            onUserInvisible();
        }
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    /**
     * For example, the calls false, true, false, true give nothing, then onFirstUserVisible, then
     * onUserInvisible, then onUserVisible.
     */
    private void changeVisible(boolean visible) {
        if (visible) {
            if (!mFirstVisibleDone) {
                mFirstVisibleDone = true;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else if (mFirstVisibleDone) {
            onUserInvisible();
        }
    }

    /**
     * True until the fragment has been shown to the user for the first time.
     */
    protected boolean isFirstInvisible() {
        return !mFirstVisibleDone;
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        // Cleared so that pager or hidden changes after the view is gone call no hooks on unbound
        // fields.
        mViewCreated = false;
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    /**
     * A stream composed with this completes once the given event is pushed, for example
     * DESTROY_VIEW from onDestroyView.
     */
    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected void getBundleExtras(Bundle extras) {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    protected void loadData() {
    }

    protected void setCurrentPageIndex() {
    }

    protected void onFirstUserVisible() {
    }

    protected void onUserVisible() {
    }

    protected void onUserInvisible() {
    }

    public void setListView(LinearLayout layout_error) {
        this.layout_error = layout_error;
    }

    /**
     * 显示无网络连接布局 (only when there is no network)
     */
    public void showNetError() {
        // Only the state value -1 shows the toast and the error layout; any other state leaves the
        // screen as it is.
        if (NetUtils.getNetWorkState(mContext) == -1) {
            ToastUtil.show("网络异常,请检查网络");
            showNetErrorMust();
        }
    }

    public void showNetErrorMust() {
        if (layout_error != null) layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏无网络连接布局
     */
    public void hideNetError() {
        if (layout_error != null) layout_error.setVisibility(View.GONE);
    }

    /**
     * 取消网络请求
     */
    public void onDestroyCancleRequest(String tag) {
        BaseService.getInstance().cancleRequest(tag);
    }

    /**
     * A transparent layer over the whole window for the fly-to-counter animation.
     */
    protected ViewGroup createAnimLayout() {
        // Needs an attached activity. The layer covers the decor view, so start_location and
        // end_location are window coordinates within it.
        ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
        FrameLayout layer = new FrameLayout(getActivity());
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layer;
    }

    /** End point of the fly animation: subclasses write it into end_location. */
    protected void setOnBezierListener() {
    }

    /** Called when a fly animation has ended; number counts those still running. */
    protected void setOnAnimationEndListener() {
    }

    /**
     * Flies a copy of the drawable from start_location (window coordinates) along a curve to
     * end_location, then removes it and calls setOnAnimationEndListener.
     */
    protected void doAnim(Drawable drawable, int[] start_location) {
        setOnBezierListener();
        number++;
        final ImageView image = new ImageView(getActivity());
        image.setImageDrawable(drawable);
        // The image is 40 dp square; at density 2.0 that is 80 px.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        // animation_viewGroup must already be set, for example from createAnimLayout.
        animation_viewGroup.addView(image, new FrameLayout.LayoutParams(size, size));
        final float sx = start_location[0], sy = start_location[1];
        final float ex = end_location[0], ey = end_location[1];
        // The control point at the end's x and the start's y makes a quadratic curve that leaves
        // horizontally and arrives vertically. At t = 0.5 the x is 0.25·sx + 0.75·ex, so from sx =
        // 0 to ex = 400 the image is at 300.
        final float cx = ex, cy = sy;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue(), u = 1 - t;
            image.setX(u * u * sx + 2 * u * t * cx + t * t * ex);
            image.setY(u * u * sy + 2 * u * t * cy + t * t * ey);
            // The scale falls linearly from full size at t = 0 to half size at t = 1.
            image.setScaleX(1 - 0.5f * t);
            image.setScaleY(1 - 0.5f * t);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The image is removed before the end hook runs, so the hook sees the overlay
                // without this flight.
                animation_viewGroup.removeView(image);
                setOnAnimationEndListener();
            }
        });
        animator.start();
    }
}
