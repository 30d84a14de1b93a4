// Stand-in for Umeng share (not served): a mini-program page to share (nothing is sent, so its parts are not kept).
package com.umeng.socialize.media;

public class UMMin extends UMWeb {
    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
