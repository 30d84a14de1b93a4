/*
 * Builds a section heading: a horizontal white row holding a thin colored bar followed by a bold
 * title. The title text comes from the first attribute of the SubtitleView styleable, read once
 * when the view is constructed. initView, which every constructor calls, creates both children, so
 * no child views are needed in the layout file.
 */
package com.tellarix.android.app.ui.widget.customGroupView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.util.ScreenUtil;

/**
 * 小标题
 */
public class SubtitleView extends LinearLayout {
    private Context mContext ;
    private String mTitle ;
    public SubtitleView(Context context) {
        super(context);
        mContext = context ;
        initView(null) ;
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context ;
        initView(attrs) ;
    }

    public SubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context ;
        initView(attrs) ;
    }

    public void setText(String text){
        if(!TextUtils.isEmpty(text)){

        }
    }

    private void initView(AttributeSet attrs){
        setBackgroundColor(Color.WHITE);
        // The constructor that takes only a context passes null attributes here, so the title then
        // comes only from theme defaults.
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.SubtitleView, 0, 0);
        // Index 0 is the first attribute declared in the SubtitleView styleable, kept as the
        // heading text.
        mTitle = typedArray.getString(0);
        // The TypedArray is recycled right after its only read.
        typedArray.recycle();


        // Vertically centres the bar and the title against each other.
        setGravity(Gravity.CENTER_VERTICAL);             //居中
        setOrientation(HORIZONTAL) ;
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.whole_padding);
        setPadding(padding , padding , padding , padding);

        // The bar is a 3 by 12 dp block whose background color is all it shows.
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(mContext,3), ScreenUtil.dp2px(mContext,12));
        TextView blueLine = new TextView(mContext) ;
        blueLine.setBackgroundColor(mContext.getResources().getColor(R.color.ddb_blue));
        blueLine.setGravity(Gravity.CENTER_VERTICAL);
        blueLine.setLayoutParams(childParams);

        // Spacing between the bar and the title, applied as the title's left margin.
        int marginLeft = mContext.getResources().getDimensionPixelOffset(R.dimen.whole_spacing) ;
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(marginLeft, 0, 0, 0);
        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.getPaint().setFakeBoldText(true);
        title.setTextColor(mContext.getResources().getColor(R.color.font_black));
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setLayoutParams(titleParams);

        // The bar is added before the title, so it sits on the left.
        addView(blueLine);
        addView(title) ;
    }
}
