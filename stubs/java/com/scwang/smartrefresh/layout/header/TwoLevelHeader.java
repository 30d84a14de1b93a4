// Stand-in for SmartRefreshLayout 1.x (not served): a header whose long pull opens a second floor.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TwoLevelHeader extends FrameLayout implements RefreshHeader {
    private OnTwoLevelListener listener;

    public TwoLevelHeader(Context context) {
        super(context);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTwoLevelListener(OnTwoLevelListener listener) {
        this.listener = listener;
    }

    public boolean open(RefreshLayout layout) {
        return listener == null || listener.onTwoLevel(layout);
    }

    public void finishTwoLevel() {
        if (getParent() instanceof SmartRefreshLayout) ((SmartRefreshLayout) getParent()).finishTwoLevel();
    }
}
