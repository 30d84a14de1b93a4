package com.tellarix.ticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a changing value as text. It shows each new text at once, without the rolling animation.
 */
public class TickerView extends TextView {

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The characters a rolling animation would run through; with no animation they change nothing.
     */
    public void setCharacterLists(String... characterLists) {
    }
}
