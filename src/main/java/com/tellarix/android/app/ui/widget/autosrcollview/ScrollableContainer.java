/*
 * Contract for a container to hand out the view that scrolls.
 */
package com.tellarix.android.app.ui.widget.autosrcollview;

import android.view.View;

public interface ScrollableContainer {
    View getScrollableView();

}
