/*
 * Base for dialogs whose window size, position, dimming, animation and cancel behaviour are set
 * through chained setters before show. The lifecycle runs in order. onCreate applies the no-title
 * style and restores those settings from a saved Bundle, and onCreateDialog builds a WeakDialog
 * with the fragment theme. onCreateView inflates the layout the subclass names and passes it to
 * convertView, and onStart pushes the settings onto the window through initParams. Settings
 * survive recreation only because onSaveInstanceState writes the same keys that onCreate reads.
 */
package com.tellarix.android.app.permission;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tellarix.android.app.R;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 自定义dialogFragment
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private static final String TAG = "BaseDialogFragment";
    private static final String MARGIN = "margin";   //左右边框边距
    private static final String WIDTH = "width";     //窗口宽度
    private static final String HEIGHT = "height";   //窗口高度
    private static final String DIM = "dim_amount";   //亮度变暗  0-1之间
    private static final String GRAVITY = "gravity"; //对齐方式
    private static final String ANIM = "anim_style"; //进入或者退出动画效果
    private static final String CANCEL = "out_cancel";  //是否触摸屏幕外部关闭窗口
    private static final String THEME = "theme";  //主题
    private static final String LAYOUT = "layout_id";  //布局

    private CompositeDisposable mCompositeDisposable;
    /**
     * Overwritten from intLayoutId on every onCreateView, so the saved value is only carried
     * through the Bundle.
     */
    protected int layoutId;
    /**
     * In dp; used only when width is 0, and taken off both sides of the screen width.
     */
    private int margin;
    /**
     * 0 means screen width minus margins, -2 (WRAP_CONTENT) and -1 (MATCH_PARENT) are passed
     * through, and any other value is treated as dp.
     */
    private int width;
    /**
     * 0 and WRAP_CONTENT both wrap the content, MATCH_PARENT fills, and any other value is treated
     * as dp.
     */
    private int height;
    private float dimAmount = 0.5f;
    private int gravity = Gravity.CENTER;
    /**
     * Passed to setCancelable, so false also blocks the back key, not only touches outside the
     * window.
     */
    private boolean outCancel = true;
    protected int theme = R.style.basic_core_NiceDialogStyle;
    /**
     * 0 lets initParams pick an animation from gravity; a nonzero style set by the caller is kept.
     */
    private int animStyle;

    /**
     * Subclasses may override this to choose the style applied in onCreate; by default it returns
     * theme.
     */
    public int initTheme() {
        return this.theme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before the dialog exists, because onCreateDialog afterwards reads the style
        // back through getTheme().
        setStyle(STYLE_NO_TITLE, initTheme());
        // Only on recreation; otherwise setter values or field defaults stay. A key missing here
        // would read as 0 or false, so this list must match onSaveInstanceState.
        if (savedInstanceState != null) {
            this.margin = savedInstanceState.getInt(MARGIN);
            this.width = savedInstanceState.getInt(WIDTH);
            this.height = savedInstanceState.getInt(HEIGHT);
            this.dimAmount = savedInstanceState.getFloat(DIM);
            this.gravity = savedInstanceState.getInt(GRAVITY);
            this.outCancel = savedInstanceState.getBoolean(CANCEL);
            this.theme = savedInstanceState.getInt(THEME);
            this.animStyle = savedInstanceState.getInt(ANIM);
            this.layoutId = savedInstanceState.getInt(LAYOUT);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new WeakDialog(requireContext(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        // Runs before the view is attached, letting subclasses bind text and listeners through the
        // holder.
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart, so window attributes are applied here, and
        // again on every later start.
        initParams();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, this.margin);
        outState.putInt(WIDTH, this.width);
        outState.putInt(HEIGHT, this.height);
        outState.putFloat(DIM, this.dimAmount);
        outState.putInt(GRAVITY, this.gravity);
        outState.putBoolean(CANCEL, this.outCancel);
        outState.putInt(THEME, this.theme);
        outState.putInt(ANIM, this.animStyle);
        outState.putInt(LAYOUT, this.layoutId);
    }

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialogFragment dialogFragment);

    /**
     * 设置窗口参数
     */
    public void initParams() {
        // getDialog() has to be non-null here, as it is when called from onStart.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = this.dimAmount;
            // A gravity of 0 leaves the window's own gravity untouched.
            if (this.gravity != 0) {                                         //设置对齐方式
                lp.gravity = this.gravity;
            }
            // Picks a default slide style only while animStyle is still 0, e.g.
            // setGravity(Gravity.BOTTOM) alone gives BottomAnimation, and CENTER leaves 0. The
            // choice is stored in animStyle, so a later gravity change keeps the first default.
            switch (this.gravity) {                                        //设置进入退出动画效果
                case Gravity.TOP:
                    if (this.animStyle == 0) {
                        this.animStyle = R.style.basic_core_TopAnimation;
                    }
                    break;
                case Gravity.BOTTOM:
                    if (this.animStyle == 0) {
                        this.animStyle = R.style.basic_core_BottomAnimation;
                    }
                    break;
                case Gravity.LEFT:
                case Gravity.TOP | Gravity.LEFT:
                case Gravity.BOTTOM | Gravity.LEFT:
                    if (this.animStyle == 0) {
                        this.animStyle = R.style.basic_core_LeftAnimation;
                    }
                    break;
                case Gravity.RIGHT:
                case Gravity.TOP | Gravity.RIGHT:
                case Gravity.BOTTOM | Gravity.RIGHT:
                    if (this.animStyle == 0) {
                        this.animStyle = R.style.basic_core_RightAnimation;
                    }
                    break;
            }

            // Example: if dp2px turns a margin of 16 into 48 px on a 1080 px wide screen, the
            // width is 1080 - 2 * 48 = 984 px.
            if (this.width == 0) {
                lp.width = DialogDensityUtil.getScreenWidth(getContext()) - 2
                        * DialogDensityUtil.dp2px(getContext(), this.margin);
            } else if (this.width == WindowManager.LayoutParams.WRAP_CONTENT) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (this.width == WindowManager.LayoutParams.MATCH_PARENT) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = DialogDensityUtil.dp2px(getContext(), this.width);
            }
            if (this.height == 0) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (this.height == WindowManager.LayoutParams.WRAP_CONTENT) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (this.height == WindowManager.LayoutParams.MATCH_PARENT) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.height = DialogDensityUtil.dp2px(getContext(), this.height);
            }
            // Called even when animStyle is 0.
            window.setWindowAnimations(this.animStyle);
            window.setAttributes(lp);
        }
        // Applied on every start, outside the window null check.
        setCancelable(this.outCancel);
    }

    /**
     * The setters return this for chaining, e.g. setGravity(Gravity.BOTTOM).setWidth(-1).show(fm);
     * a value only reaches the window the next time initParams runs, normally at onStart.
     */
    public BaseDialogFragment setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDialogFragment setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseDialogFragment setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseDialogFragment setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialogFragment setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseDialogFragment setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseDialogFragment setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * If the fragment is already added, it is removed in one commit and re-added in a second, so a
     * second show reopens it instead of adding it twice. commitAllowingStateLoss lets this run
     * after the host has saved its state, and the change may then be lost on restore.
     */
    public BaseDialogFragment show(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (this.isAdded()) {
            transaction.remove(this).commitAllowingStateLoss();
            // a committed transaction cannot be reused
            transaction = fragmentManager.beginTransaction();
        }
        // The current time as tag gives each add a fresh tag, so the tag cannot be used to look
        // the fragment up later.
        transaction.add(this, String.valueOf(System.currentTimeMillis()));
        transaction.commitAllowingStateLoss();
        return this;
    }

    /**
     * False before onCreateDialog has run or after the dialog is gone.
     */
    public boolean isShowing() {
        if (getDialog() == null) return false;
        return this.getDialog().isShowing();
    }
}
