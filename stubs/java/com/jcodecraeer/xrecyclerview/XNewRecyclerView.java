// Stand-in for XRecyclerView's XNewRecyclerView (not served): the same list under its second name.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

public class XNewRecyclerView extends XRecyclerView {
    public XNewRecyclerView(Context context) {
        super(context);
    }

    public XNewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface LoadingListener extends XRecyclerView.LoadingListener {
    }
}
