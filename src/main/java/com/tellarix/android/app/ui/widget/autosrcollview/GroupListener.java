/*
 * Maps a list position to the name of its group.
 */
package com.tellarix.android.app.ui.widget.autosrcollview;

public interface GroupListener {
    String getGroupName(int position);
}
