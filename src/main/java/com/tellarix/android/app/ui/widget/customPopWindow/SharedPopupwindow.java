/*
 * Shows a full-screen share sheet for a SharedDetail; its share rows slide in one after another
 * and slide out one after another before the sheet closes. show stores the detail and its untagged
 * URL, then inputDialog posts the delayed entrance animations on a Handler. The backdrop or cancel
 * runs outputDialog, whose last posted task calls dismiss. Each share tap rebuilds the detail's
 * URL from that saved base plus an agent tag and hands the detail to UMengSharedUtil. A share that
 * reports a result closes the sheet. Every click first sets a flag on the JZRecyclerPlayer
 * returned by get().
 */
package com.tellarix.android.app.ui.widget.customPopWindow;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.SharedDetail;
import com.tellarix.android.app.ui.widget.jzvideo.JZRecyclerPlayer;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.UMengSharedUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharedPopupwindow implements View.OnClickListener {

    private SupportPopupWindow mPopupWindow;
    private RelativeLayout mRootLayout;

    private TextView mTvCancel;

    private LinearLayout mWechatLayout, mCircleLayout, mSinaLayout, mQqLayout, mZoneLayout;
    private LinearLayout mSaveLayout, mRecommentLayout, mEditLayout, mFavouriteLayout, mCopyLayout;
    private FrameLayout mDismissLayout;

    private Context mContext;
    /**
     * Empty until the two-argument show assigns it.
     */
    private String articleID = "";

    /**
     * The caller's own object; share taps change its URL and image in place.
     */
    private SharedDetail mSharedDetail;
    /**
     * URL captured at show time before any tag is added; each tag is appended to this base, not to
     * the current URL, so tags never stack.
     */
    private String mBaseUrl;
    /**
     * Created in initView without arguments, so it binds to the constructing thread's looper, and
     * every delayed animation and close task runs on that thread.
     */
    private Handler handler;

    public SharedPopupwindow(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        handler = new Handler();

        mRootLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_shared_popupwindow, null);
        mPopupWindow = new SupportPopupWindow(mRootLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mDismissLayout = (FrameLayout) mRootLayout.findViewById(R.id.view_shared_popupwindow_dimiss);

        mWechatLayout = (LinearLayout) mRootLayout.findViewById(R.id.view_shared_popupwindow_wechat);
        mCircleLayout = (LinearLayout) mRootLayout.findViewById(R.id.view_shared_popupwindow_circle);
        mSinaLayout = (LinearLayout) mRootLayout.findViewById(R.id.view_shared_popupwindow_sina);
        mQqLayout = (LinearLayout) mRootLayout.findViewById(R.id.view_shared_popupwindow_qq);
        mZoneLayout = (LinearLayout) mRootLayout.findViewById(R.id.view_shared_popupwindow_zone);

        mSaveLayout = (LinearLayout) mRootLayout.findViewById(R.id.view_shared_popupwindow_save);
        mRecommentLayout = (LinearLayout) mRootLayout.findViewById(R.id.view_shared_popupwindow_recommend);
        mEditLayout = (LinearLayout) mRootLayout.findViewById(R.id.view_shared_popupwindow_edit);
        mFavouriteLayout = (LinearLayout) mRootLayout.findViewById(R.id.view_shared_popupwindow_favourite);
        mCopyLayout = (LinearLayout) mRootLayout.findViewById(R.id.view_shared_popupwindow_copy);

        mTvCancel = (TextView) mRootLayout.findViewById(R.id.view_shared_popupwindow_cancel);

        //添加监听器
        mDismissLayout.setOnClickListener(this);
        mWechatLayout.setOnClickListener(this);
        mCircleLayout.setOnClickListener(this);
        mSinaLayout.setOnClickListener(this);
        mQqLayout.setOnClickListener(this);
        mZoneLayout.setOnClickListener(this);

        // Save, recommend, edit, favourite and copy also get this listener, but onClick has no
        // case for them, so tapping them only sets the player flag.
        mSaveLayout.setOnClickListener(this);
        mRecommentLayout.setOnClickListener(this);
        mEditLayout.setOnClickListener(this);
        mFavouriteLayout.setOnClickListener(this);
        mCopyLayout.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    /**
     * 显示popupwindow
     */
    public void show(SharedDetail sharedDetail) {
        // Ignored while the sheet is already showing or when the detail is null, so a second show
        // cannot replace the detail in mid-share.
        if (mPopupWindow != null && !mPopupWindow.isShowing() && sharedDetail != null) {
            mPopupWindow.showAtLocation(mRootLayout, Gravity.NO_GRAVITY, 0, 0);
            mSharedDetail = sharedDetail;
            // Saved before any tag is appended, so later taps build on the untagged URL.
            mBaseUrl = sharedDetail.getUrl();

            inputDialog();
        }
    }

    public void show(SharedDetail sharedDetail, String articleID) {
        if (mPopupWindow != null && !mPopupWindow.isShowing() && sharedDetail != null) {
            mPopupWindow.showAtLocation(mRootLayout, Gravity.NO_GRAVITY, 0, 0);
            mSharedDetail = sharedDetail;
            mBaseUrl = sharedDetail.getUrl();
            inputDialog();
            // Only this overload sets the ID; the one-argument show leaves any earlier value in
            // place.
            this.articleID = articleID;
        }
    }

    // 显示时依次播放进入动画
    private void inputDialog() {
        //第一个layout从下方加载
        mWechatLayout.setVisibility(View.VISIBLE);
        // The WeChat row animates at once, then circle, QQ and QZone follow at 100, 200 and 300
        // ms; the Sina row gets no entrance animation and keeps whatever visibility it already
        // has.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.mainactivity_push_bottom_in);
        mWechatLayout.startAnimation(animation);

        //第二个layout从下方加载
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCircleLayout.setVisibility(View.VISIBLE);
                Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.mainactivity_push_bottom_in);
                mCircleLayout.startAnimation(animation1);
            }
        }, 100);

        //第三个layout从下方加载
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mQqLayout.setVisibility(View.VISIBLE);
                Animation animation2 = AnimationUtils.loadAnimation(mContext, R.anim.mainactivity_push_bottom_in);
                mQqLayout.startAnimation(animation2);
            }
        }, 200);

        //第四个layout从下方加载
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mZoneLayout.setVisibility(View.VISIBLE);
                Animation animation3 = AnimationUtils.loadAnimation(mContext, R.anim.mainactivity_push_bottom_in);
                mZoneLayout.startAnimation(animation3);
            }
        }, 300);

    }

    /**
     * popuwindow关闭时播放退出动画
     */
    private void outputDialog() {
        //最后关闭窗口
        handler.postDelayed(new Runnable() {
            // The close runs at 400 ms, 250 ms after the last row starts its exit at 150 ms, so
            // the rows can play their exit before the window goes.
            @Override
            public void run() {
                dismiss();
            }
        }, 400);
        //第一个layout推出下方
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.mainactivity_push_bottom_out);
        mWechatLayout.startAnimation(animation);
        // Hidden right after the animation starts; a view with a running animation is still drawn,
        // and once the animation ends the row stays hidden until inputDialog sets it VISIBLE
        // again.
        mWechatLayout.setVisibility(View.INVISIBLE);

        //第二个layout推出下方
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.mainactivity_push_bottom_out);
                mCircleLayout.startAnimation(animation1);
                mCircleLayout.setVisibility(View.INVISIBLE);
            }
        }, 50);

        //第三个layout推出下方
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation2 = AnimationUtils.loadAnimation(mContext, R.anim.mainactivity_push_bottom_out);
                mQqLayout.startAnimation(animation2);
                mQqLayout.setVisibility(View.INVISIBLE);
            }
        }, 100);

        //第四个layout推出下方
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation3 = AnimationUtils.loadAnimation(mContext, R.anim.mainactivity_push_bottom_out);
                mZoneLayout.startAnimation(animation3);
                mZoneLayout.setVisibility(View.INVISIBLE);
            }
        }, 150);

    }

    // 判断是否显示
    public boolean isShowing() {
        // Assumes mPopupWindow exists, which holds because the constructor always creates it.
        return mPopupWindow.isShowing();
    }

    /**
     * Closes at once with no exit animation; share results use this, while the backdrop and cancel
     * go through outputDialog.
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

        // Runs for every click, including cancel and rows with no case below, before any branch.
        JZRecyclerPlayer.get().setisVideoTag(true);
        switch (v.getId()) {

            //关闭popupwindow
            case R.id.view_shared_popupwindow_dimiss:
            case R.id.view_shared_popupwindow_cancel:
                outputDialog();
                break;

            //分享微信朋友圈
            case R.id.view_shared_popupwindow_circle:

                // The tag is written back into mSharedDetail, so it stays on the caller's object.
                // For example, "u" becomes "u?agent=h5", and a second tap here keeps
                // "u?agent=h5".
                mSharedDetail.setUrl(mBaseUrl +"?agent=h5");

                // The image is also cleared on the caller's detail, so a later WeChat tap during
                // the same show shares without an image.
                mSharedDetail.setImg(null);
                // mContext must be an Activity, because the cast throws for any other Context;
                // only a result closes the sheet, while an error or cancel leaves it open.
                UMengSharedUtil.toShared((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE, mSharedDetail, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        dismiss();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                    }
                });
                break;

            //分享qq好友
            case R.id.view_shared_popupwindow_qq:
                mSharedDetail.setUrl(mBaseUrl +"?agent=h5");

                mSharedDetail.setImg(null);
                UMengSharedUtil.toShared((Activity) mContext, SHARE_MEDIA.QQ, mSharedDetail, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        dismiss();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // The throwable's message is shown as a toast; appending "" turns a null
                        // message into the text "null".
                        ToastUtil.show(t.getMessage() + "");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                    }
                });
                break;

            //分享微博
            case R.id.view_shared_popupwindow_sina:
                mSharedDetail.setUrl(mBaseUrl +"?agent=h5");

                mSharedDetail.setImg(null);
                UMengSharedUtil.toShared((Activity) mContext, SHARE_MEDIA.SINA, mSharedDetail, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        dismiss();
                    }

                    // Unlike the QQ and QZone branches, a Sina error shows nothing.
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                    }
                });
                break;

            //分享微信好友
            case R.id.view_shared_popupwindow_wechat:
                // Exact text comparison, so a null fromType takes the mini-program branch.
                if(TextUtils.equals("SHARE_COMMUNITY_TAG", mSharedDetail.getFromType())){

                    // Shares the URL as it currently stands, which may still carry a tag from an
                    // earlier tap in this show, for example "u?agent=h5" after a QQ tap.
                    UMengSharedUtil.toShared((Activity) mContext, SHARE_MEDIA.WEIXIN, mSharedDetail, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            dismiss();

                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {

                        }
                    });
                }else {
                    // The mini-program branch tags the URL with agent=wx instead and keeps the
                    // image unless an earlier tap cleared it.
                    mSharedDetail.setUrl(mBaseUrl +"?agent=wx");
                    //分享小程序
                    UMengSharedUtil.shareMiniApps((Activity) mContext, SHARE_MEDIA.WEIXIN, mSharedDetail, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                            dismiss();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    });
                }
                break;

            //分享QQ空间．
            case R.id.view_shared_popupwindow_zone:

                // QZone uses the same h5 tag and cleared image as the circle, QQ and Sina
                // branches.
                mSharedDetail.setUrl(mBaseUrl +"?agent=h5");

                mSharedDetail.setImg(null);
                UMengSharedUtil.toShared((Activity) mContext, SHARE_MEDIA.QZONE, mSharedDetail, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        dismiss();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtil.show(t.getMessage() + "");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                    }
                });
                break;
        }

    }


}
