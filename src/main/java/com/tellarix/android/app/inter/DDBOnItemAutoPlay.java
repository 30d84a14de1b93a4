/*
 * Callback an item invokes with a count, a duration text and a URL for auto-play.
 */
package com.tellarix.android.app.inter;

public interface DDBOnItemAutoPlay {
    void OnItemAutoPlayClick(long times, String duration, String url);
}
