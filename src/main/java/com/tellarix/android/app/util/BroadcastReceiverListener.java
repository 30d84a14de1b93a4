/*
 * Turns system broadcasts for screen on, screen off, unlock and the Home key into calls on one
 * ScreenStateListener. start stores the listener and registers the receiver on the given Context.
 * unregisterBroadcastReceiver undoes both, so every start needs a matching unregister.
 */
package com.tellarix.android.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕开关、解锁与Home键
 */
public class BroadcastReceiverListener {

    private final Context mContext;
    private ScreenStateListener mListener;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Events that arrive after unregistering, or that carry no action, are dropped.
            if (mListener == null || action == null) {
                return;
            }
            switch (action) {
                case Intent.ACTION_SCREEN_ON:
                    mListener.onScreenOn();
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    mListener.onScreenOff();
                    break;
                case Intent.ACTION_USER_PRESENT:
                    mListener.onUserPresent();
                    break;
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    // ACTION_CLOSE_SYSTEM_DIALOGS is also sent for other reasons, so only the
                    // reason extra "homekey" counts as Home.
                    if ("homekey".equals(intent.getStringExtra("reason"))) {
                        mListener.onHome();
                    }
                    break;
            }
        }
    };

    public BroadcastReceiverListener(Context context) {
        mContext = context;
    }

    public void start(ScreenStateListener listener) {
        mListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Screen on and off broadcasts reach only receivers registered at runtime, as this one is.
        mContext.registerReceiver(mReceiver, filter);
    }

    public void unregisterBroadcastReceiver() {
        // Throws IllegalArgumentException if the receiver is not registered. The listener is
        // cleared only after a successful unregister.
        mContext.unregisterReceiver(mReceiver);
        mListener = null;
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();

        void onHome();
    }
}
