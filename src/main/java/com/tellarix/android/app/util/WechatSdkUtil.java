/*
 * Opens the release build of a WeChat mini program at its index page through the WeChat open SDK,
 * returning true after sending the request and false when WeChat is not installed.
 */
package com.tellarix.android.app.util;

import android.content.Context;

import com.tellarix.android.app.constant.UMengConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatSdkUtil {

    public static boolean programOpenTest(Context context,String data) {
        // A new API object is created on each call with the app id from UMengConfig.
        IWXAPI api = WXAPIFactory.createWXAPI(context, UMengConfig.WEIXINID);

        if (api.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
            req.path = "pages/index/index";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
            return true;
        }else {//未安装微信
            return false;
        }
    }

}
