// Stand-in for the LeCloud player (not served): how the player core reports its start.
package com.lecloud.sdk.listener;

public interface OnInitCmfListener {
    void onCmfCoreInitSuccess();

    void onCmfCoreInitFail();

    void onCdeStartSuccess();

    void onCdeStartFail();

    void onCmfDisconnected();
}
