/*
 * Contract for reporting an app bar layout status as a plain int.
 */
package com.tellarix.android.app.ui.widget.autosrcollview;

public interface AppBarLayoutObserved {
    int getAppBarLayoutStatus();
}
