/*
 * Builds UMeng share payloads from a SharedDetail and starts the share on the given platform with
 * the caller's listener. toShared sends a web link card and shareMiniApps a WeChat mini program
 * card, and both then call ShareAction.share().
 */
package com.tellarix.android.app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.SharedDetail;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class UMengSharedUtil {

    /**
     * 普通分享
     *
     * @param activity
     * @param plat
     * @param sharedDetail
     * @param shareListener
     */
    public static void toShared(Activity activity, SHARE_MEDIA plat, SharedDetail sharedDetail,
                                UMShareListener shareListener) {
        UMImage image = null;
        // With no image URL, the app's own mipmap image is used as the thumbnail.
        if (TextUtils.isEmpty(sharedDetail.getImg())) {
            image = new UMImage(activity, R.mipmap.ddb_log);
        } else {
            image = new UMImage(activity, sharedDetail.getImg());
        }

        UMWeb web = new UMWeb(sharedDetail.getUrl());
        web.setTitle(sharedDetail.getTitle());
        web.setThumb(image);
        // An empty or null description is replaced by a fixed slogan, so the card never shows a
        // blank description.
        if (TextUtils.isEmpty(sharedDetail.getDesc())) {
            web.setDescription("买电动车 上电动邦");
        } else {
            web.setDescription(sharedDetail.getDesc());
        }
        new ShareAction(activity).setPlatform(plat).withMedia(web).setCallback(shareListener).share();

    }

    /**
     * 微信小程序分享
     *
     * @param activity
     * @param plat
     * @param sharedDetail
     * @param shareListener
     */
    public static void shareMiniApps(Activity activity, SHARE_MEDIA plat, SharedDetail sharedDetail, UMShareListener shareListener) {
        String sharedTitle = sharedDetail.getTitle();
        // Type 3 gets a single-space title instead of the detail's title.
        if(sharedDetail.getType() == 3){
            sharedTitle = " ";
        }
        String webUrl = sharedDetail.getUrl();//兼容低版本的网页链接
        String imageUrl = sharedDetail.getImg();
        Bitmap bitmap = sharedDetail.getBitmap();
        String description = sharedDetail.getDesc();
        UMImage umImage;
        // A supplied Bitmap takes precedence over the image URL for the cover.
        if (null != bitmap) {
            umImage = new UMImage(activity, bitmap);
        } else {
            umImage = new UMImage(activity, imageUrl);
        }

        UMMin umMin = new UMMin(webUrl);
        umMin.setThumb(umImage);  //小程序消息封面图片
        umMin.setTitle(sharedTitle);  //小程序消息title
        umMin.setDescription(description);//小程序消息描述
        umMin.setPath(sharedDetail.getPath()); //小程序页面路径
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");   // 小程序原始id,在微信平台查询
        // Unlike toShared, no default image or description is supplied, so empty fields pass
        // straight to UMMin.
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(plat)
                .setCallback(shareListener)
                .share();
    }

}
