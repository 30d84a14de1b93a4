// Stand-in for chaychan viewlib (not served): shows the number at once instead of counting up to it.
package com.chaychan.viewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NumberRunningTextView extends TextView {
    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String number) {
        setText(number);
    }
}
