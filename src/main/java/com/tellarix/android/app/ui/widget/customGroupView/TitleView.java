/*
 * Builds a title bar from an inflated layout with left, second-left, right and middle slots and a
 * network notice row. Styled XML attributes can supply three icons and a middle text at
 * construction time. Each icon goes through one shared path that adds a 20 dp image to its slot
 * and makes the whole slot clickable, either with a listener passed in or with a forwarder to a
 * callback field. Forwarders read their field only when clicked, so callbacks may be registered
 * before or after the icons are placed.
 */
package com.tellarix.android.app.ui.widget.customGroupView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.util.ScreenUtil;

public class TitleView extends RelativeLayout {

    private RelativeLayout mLeftLayout;
    private Drawable mLeftDrawable;

    private RelativeLayout mLeftTwoLayout;
    private Drawable mLeftTwoDrawable;

    private RelativeLayout mRightLayout;
    private Drawable mRightDrawable;

    private RelativeLayout mMiddleLayout;
    private String mMiddleTxt;

    private LinearLayout mNetWorkLayout;

    private Context mContext;


    /**
     * With no attributes, no icons or text are placed, but the white background default still
     * applies.
     */
    public TitleView(Context context) {
        super(context);
        mContext = context;
        initView(null);

    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(attrs);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(attrs);
    }

    /**
     * Attributes are read before the layout is inflated, and the slots are filled after it,
     * because the set methods need the slot views found below.
     */
    private void initView(AttributeSet attributeSet) {
        if (null != attributeSet) {
            // Indexes 0, 1, 3 and 2 are positions in the TitleView styleable array; they must
            // follow that array's attribute order or the wrong icon lands in a slot.
            TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TitleView, 0, 0);
             mLeftDrawable = typedArray.getDrawable(0);
             mLeftTwoDrawable =typedArray.getDrawable(1);
             mRightDrawable = typedArray.getDrawable(3);
             mMiddleTxt = typedArray.getString(2);
            // The array goes back to the pool here and must not be read afterwards.
            typedArray.recycle();
        }
        // Passing this as the root attaches the inflated children to this view, which is what lets
        // the findViewById calls below locate the slots.
        LayoutInflater.from(mContext).inflate(R.layout.view_whole_title_layout, this);
        mLeftLayout = (RelativeLayout) findViewById(R.id.view_whole_title_layout_left);
        mLeftTwoLayout = (RelativeLayout) findViewById(R.id.view_whole_title_layout_left2);
        mRightLayout = (RelativeLayout) findViewById(R.id.view_whole_title_layout_right);
        mMiddleLayout = (RelativeLayout) findViewById(R.id.view_whole_title_layout_middle);
        mNetWorkLayout = (LinearLayout) findViewById(R.id.view_whole_title_layout_network);
        // The super constructor has already applied any XML or style background, so white is only
        // a default.
        if (null == getBackground()) {
            setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        if (null != mLeftDrawable) {
            // A null listener makes the click go to the callback field set by
            // setLeftClickListener.
            setLeftImageView(mLeftDrawable, null);
        }
        if (null != mLeftTwoDrawable) {
            setLeftTwoImageView(mLeftTwoDrawable, null);
        }
        if (null != mRightDrawable) {
            setRightImageView(mRightDrawable, null);
        }
        if (null != mMiddleTxt) {
            setMiddleTextView(mMiddleTxt);
        }
    }


    /**
     * Appends without clearing, so each call stacks one more child in the slot; null is ignored.
     */
    public void setLeftLayout(View view) {
        if (null != view) {
            mLeftLayout.addView(view);
        }
    }
    public void setLeftTwoLayout(View view) {
        if (null != view) {
            mLeftTwoLayout.addView(view);
        }
    }

    public void setRightLayout(View view) {
        if (null != view) {
            mRightLayout.addView(view);
        }
    }
    public void setMiddleLayout(View view) {
        if (null != view) {
            mMiddleLayout.addView(view);
        }
    }

    public void setMiddleTextView(String text) {
        setMiddleTextView(text, 0);
    }

    /**
     * Null or empty text leaves the slot unchanged. textcolorRes is passed straight to
     * setTextColor, so it acts as a color value, not a resource id; 0 selects the font_black
     * resource, so a color of 0 can't be requested here.
     */
    public void setMiddleTextView(String text, int textcolorRes) {
        if (!TextUtils.isEmpty(text)) {
            TextView mTextView = new TextView(mContext);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            mTextView.setText(text);
            if (textcolorRes == 0) {
                mTextView.setTextColor(getResources().getColor(R.color.font_black));
            } else {
                mTextView.setTextColor(textcolorRes);
            }
            mTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Clears the slot first, so the text replaces anything there, including views added
            // through setMiddleLayout.
            mMiddleLayout.removeAllViews();
            mMiddleLayout.addView(mTextView);
        }
    }


    /**
     * The listener goes on the slot layout, not on the image, so taps anywhere in the slot count.
     * A non-null listener overrides the forwarder to mLeftClickListener. Each call adds another
     * icon and replaces the slot's previous listener.
     */
    public void setLeftImageView(Drawable drawable, OnClickListener onClickListener) {
        if (null != drawable) {
            int padding = ScreenUtil.dp2px(mContext, 5);
            int hight_width = ScreenUtil.dp2px(mContext, 20);
            ImageView mImageView = new ImageView(mContext);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageView.setImageDrawable(drawable);
            mImageView.setAdjustViewBounds(true);
            mImageView.setLayoutParams(new LayoutParams(hight_width, hight_width));
            setLeftLayout(mImageView);
            if (null != onClickListener) {
                mLeftLayout.setOnClickListener(onClickListener);
            } else {
                mLeftLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (null != mLeftClickListener) {
                            mLeftClickListener.onClick();
                        }
                    }
                });
            }
        }

    }

    /**
     * Takes View visibility constants; GONE also frees the slot's space in the bar.
     */
    public void setmLeftTwoVisibility(int  visibility){
        mLeftTwoLayout.setVisibility(visibility);
    }

    /**
     * Same path as setLeftImageView for the second-left slot; its forwarder calls
     * mLeftTwoClickListener.
     */
    public void setLeftTwoImageView(Drawable drawable, OnClickListener onClickListener) {
        if (null != drawable) {
            int padding = ScreenUtil.dp2px(mContext, 5);
            int hight_width = ScreenUtil.dp2px(mContext, 20);
            ImageView mImageView = new ImageView(mContext);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageView.setImageDrawable(drawable);
            mImageView.setAdjustViewBounds(true);
            mImageView.setLayoutParams(new LayoutParams(hight_width, hight_width));
            setLeftTwoLayout(mImageView);
            if (null != onClickListener) {
                mLeftTwoLayout.setOnClickListener(onClickListener);
            } else {
                mLeftTwoLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (null != mLeftTwoClickListener) {
                            mLeftTwoClickListener.onClick();
                        }
                    }
                });
            }
        }

    }

    /**
     * Same path as setLeftImageView for the right slot; its forwarder calls mRightClickListener.
     */
    public void setRightImageView(Drawable drawable, OnClickListener onClickListener) {
        if (null != drawable) {
            int padding = ScreenUtil.dp2px(mContext, 5);
            int hight_width = ScreenUtil.dp2px(mContext, 20);
            ImageView mImageView = new ImageView(mContext);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageView.setImageDrawable(drawable);
            mImageView.setAdjustViewBounds(true);
            mImageView.setLayoutParams(new LayoutParams(hight_width, hight_width));
            setRightLayout(mImageView);
            if (null != onClickListener) {
                mRightLayout.setOnClickListener(onClickListener);
            } else {
                mRightLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (null != mRightClickListener) {
                            mRightClickListener.onClick();
                        }
                    }
                });
            }
        }

    }

    /**
     * false uses GONE rather than INVISIBLE, so the row takes no space while hidden.
     */
    public void showNetWorkDisabled(boolean isShow) {
        if (isShow) {
            mNetWorkLayout.setVisibility(View.VISIBLE);
        } else {
            mNetWorkLayout.setVisibility(View.GONE);
        }
    }

    public interface LeftDrawableClickListener {
        void onClick();
    }
    public interface RightDrawableClickListener {
        void onClick();
    }
    private LeftDrawableClickListener mLeftClickListener;
    /**
     * Shares the left interface type, so one implementation can serve both left slots.
     */
    private LeftDrawableClickListener mLeftTwoClickListener;
    private RightDrawableClickListener mRightClickListener;

    /**
     * Only reaches clicks on a left slot whose icon was set with a null listener; a listener
     * passed to setLeftImageView bypasses this field.
     */
    public void setLeftClickListener(LeftDrawableClickListener ClickListener) {
        this.mLeftClickListener = ClickListener;
    }
    /**
     * Reaches the second-left slot only when its icon was set with a null listener.
     */
    public void setLeftTwoClickListener(LeftDrawableClickListener ClickListener) {
        this.mLeftTwoClickListener = ClickListener;
    }

    /**
     * Reaches the right slot only when its icon was set with a null listener.
     */
    public void setRightClickListener(RightDrawableClickListener ClickListener) {
        this.mRightClickListener = ClickListener;
    }

}
