// Stand-in for Umeng share (not served): sign-in options, which the stand-in does not need.
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
