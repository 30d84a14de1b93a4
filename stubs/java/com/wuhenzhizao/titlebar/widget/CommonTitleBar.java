// Stand-in for titlebar (not served): a bar whose left view is its first child in the layout
// (a "<" back text is put there when the layout gives it none).
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonTitleBar extends RelativeLayout {
    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getLeftCustomView() {
        if (getChildCount() == 0) {
            TextView back = new TextView(getContext());
            back.setText("<");
            back.setTextSize(20);
            back.setGravity(Gravity.CENTER);
            back.setPadding(30, 0, 30, 0);
            addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        return getChildAt(0);
    }
}
