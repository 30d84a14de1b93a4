// Stand-in for Umeng share (not served): the thread-pool switch the app sets.
package com.umeng.socialize.common;

public class QueuedWork {
    public static boolean isUseThreadPool = true;
}
