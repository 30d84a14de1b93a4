/*
 * Builds a new Intent for each BroadcastConstant action and passes it to DDBApplication's async
 * sender; implementing the interface lets the action names be used unqualified.
 */
package com.tellarix.android.app.broadcast;

import android.content.Intent;

import com.tellarix.android.app.DDBApplication;

public class BroadcastHelper implements BroadcastConstant {





    public static void sendUpgradeProgress(){
        sendBroadcastAsync(new Intent(UPGRADE_PROGRESS));
    }

    public static void sendExit(){
        sendBroadcastAsync(new Intent(EXIT));
    }

    private static void sendBroadcastAsync(Intent intent){
        DDBApplication application = DDBApplication.get();
        // With no application instance available, the intent is dropped without any error.
        if(application != null){
            application.sendBroadcastAsync(intent);
        }

    }

}
