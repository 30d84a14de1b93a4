// Stand-in for the QQ SDK (not served): no QQ sign-in runs here, so the permission flag has no effect.
package com.tencent.tauth;

public class Tencent {
    public static void setIsPermissionGranted(boolean granted) {
    }
}
