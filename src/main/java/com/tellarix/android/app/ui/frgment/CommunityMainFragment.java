/*
 * Hosts a community web page in an X5 WebView built in code and links that page to native screens.
 * onCreateView inflates the layout, then initView registers for EventBus, builds the WebView, puts
 * it in the container and calls initWebSettings. initWebSettings configures the view, exposes
 * WebCall to page script as "AndroidIs", attaches the chrome and page clients, and loads mURL.
 * Pages whose host matches mURL's host get the stored login data through showLoginCallBack, both
 * when a page finishes and when a login-result event arrives. Some bridge methods post
 * EventMessages that onMsgReceiver handles on the main thread, and onDestroy tears down the
 * WebView, deletes cache files and unregisters.
 */
package com.tellarix.android.app.ui.frgment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.bean.ShareBean;
import com.tellarix.android.app.data.entity.CarConfigBean;
import com.tellarix.android.app.data.entity.ConfigureDetailEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.data.entity.SharedDetail;
import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.ChooseBrandActivity;
import com.tellarix.android.app.ui.activity.ComparisonChoiceActivity;
import com.tellarix.android.app.ui.activity.ConfigurationPkPageActivity;
import com.tellarix.android.app.ui.activity.ImageBrowseActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.SetCityNameActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.ui.widget.customPopWindow.SharedPopupwindow;
import com.tellarix.android.app.ui.widget.customView.WebProgressView;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.Logger;
import com.tellarix.android.app.util.NetUtils;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.Utils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**  社区tab首页 **/
public class CommunityMainFragment extends BaseFragment {
    /**
     * Created in initView instead of from the layout, and set to null in onDestroy; the async
     * callbacks and event handlers check for null before using it.
     */
    private WebView mWebView;
    /**
     * The first page loaded; its host is the one isCommunityPage compares against, and
     * onMsgReceiver uses it as the shared URL.
     */
    private static final String mURL = "http://m.tellarix.com/community";
    private WebProgressView mProgressView;
    private LinearLayout activity_webview_linear;
    private SharedPopupwindow mSharedPopupwindow;
    /**
     * Created lazily and reused for every share. Each share path overwrites only some fields, so a
     * field not set by the current path keeps the value from an earlier share: onMsgReceiver never
     * sets desc or fromType, and shareCommunity never sets path.
     */
    private SharedDetail mShareDetail;
    /**
     * Found in initView; tapping it retries through netWrokWebview.
     */
    LinearLayout layout_error;         // 网络失败

    @Override
    protected void onCreateView(Bundle bundle) {
        super.onCreateView(bundle);
        setContentView(R.layout.fragment_community_main);
        // Must run after setContentView, because initView looks up views in the inflated layout.
        initView();
    }

    private void initView() {
        // Registered before the first load so events posted by bridge calls during that load reach
        // onMsgReceiver; onDestroy unregisters it last.
        EventBusUtils.register(this);
        mProgressView = (WebProgressView) findViewById(R.id.activity_webview_progress);
        // Built with the activity as context and added to the container in code, so
        // onShowCustomView can swap it out and onDestroy can detach and destroy it.
        mWebView = new WebView(getActivity());

        // The video parameters are passed only when the X5 extension object is present.
        if (mWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);// true表示标准全屏，false表示X5全屏；不设置默认false，
            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗；不设置默认true，
            data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放；不设置默认：1
            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
        activity_webview_linear = (LinearLayout) findViewById(R.id.activity_webview_linear);
        mSharedPopupwindow = new SharedPopupwindow(getActivity());
        // Fills the container in both directions.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.setDrawingCacheEnabled(true);
        activity_webview_linear.addView(mWebView);
        // Settings and clients are installed after the view joins the container; initWebSettings
        // ends by starting the first load.
        initWebSettings();

        layout_error = (LinearLayout) findViewById(R.id.layout_error);
        // Any tap on the error layout re-checks the network and reloads if a connection is
        // reported.
        if (layout_error != null)
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    netWrokWebview();
                }
            });
    }

    /**
     * Order matters here: the bridge object and both clients are attached before the final
     * loadUrl, so the first page already gets progress, finish and error callbacks.
     */
    private void initWebSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        // Replaced further down by NARROW_COLUMNS, which is the value in effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        // Normal HTTP loads skip the cache, but database and app-cache storage still go to the
        // directory below.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(true);
        // Same path that clearWebViewCache deletes as appCacheDir; if one changes, the other must
        // too.
        String dir = getActivity().getFilesDir().getAbsolutePath() + "/webcache";
        settings.setDatabasePath(dir);
        settings.setAppCachePath(dir);
        settings.setAppCacheEnabled(true); // 启用应用缓存
        settings.setDomStorageEnabled(true);// 启用webview对DOM存储的支持
        settings.setJavaScriptEnabled(true); //设置可以运行JS脚本
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setBuiltInZoomControls(true); //设置支持缩放
        settings.setSupportZoom(true);
        settings.setBlockNetworkImage(false);  // 设置从网络加载图片
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setSaveFormData(true);
        String ua = settings.getUserAgentString();
        // Appends two tokens to the default user agent and keeps its existing text in front of
        // them.
        settings.setUserAgentString(ua + " ddbApp ddb_android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {   //   api21 >= 5.0以上 允许混合内容
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Page script calls these methods as AndroidIs.name(...). WebView delivers bridge calls
        // off the UI thread, so the methods that touch views or the WebView hop to runOnUiThread.
        mWebView.addJavascriptInterface(new WebCall(), "AndroidIs");
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Non-null only while a full-screen video view stands in place of mWebView.
            private View myView = null;   //全屏时视频加载view
            private IX5WebChromeClient.CustomViewCallback myCallback = null;   //全屏显示视频

            //监听内容进度
            @Override
            public void onProgressChanged(WebView view, int i) {


                // Progress 100 hides the bar 500 ms later through the application's postDelayed,
                // and any lower value shows it again. For example, 40 makes it visible, and 100
                // hides it half a second later.
                mProgressView.setProgress(i);
                if (i == 100) {
                    DDBApplication.get().postDelayed(new Runnable() {
                        public void run() {
                            mProgressView.setVisibility(View.GONE);
                        }
                    }, 500);
                } else {
                    if (mProgressView.getVisibility() != View.VISIBLE) {
                        mProgressView.setVisibility(View.VISIBLE);
                    }
                }
            }

            //监听H5对话框
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            // Any new-window request is served by the existing mWebView: it is handed to the
            // transport and the message is sent. Returning true reports the window as created.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(mWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // A pending callback means a custom view was already requested. It is told to
                // hide, and the method returns without showing the new view, so a second request
                // acts as a dismissal.
                if (myCallback != null) {
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                    Log.e("Media", "myCallback.onCustomViewHidden()...");
                    return;
                }
                Thread.currentThread().getId();
                // The WebView is swapped for the video view inside the same parent, normally
                // activity_webview_linear; onHideCustomView reverses this through myView's parent.
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                Log.v("WidgetChromeClient", "rong debug Ex: " + parent.getClass().getName());
                parent.removeView(mWebView);
                parent.addView(view);
                myView = view;
                myCallback = callback;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                Log.v("Media", "onrong debug in hideCustom Ex: " + Thread.currentThread().getId());
                // Does nothing unless a video view is being shown, so repeated hide calls do no
                // harm.
                if (myView != null) {
                    if (myCallback != null) {
                        myCallback.onCustomViewHidden();
                        myCallback = null;
                    }

                    ViewGroup parent = (ViewGroup) myView.getParent();
                    parent.removeView(myView);
                    parent.addView(mWebView);
                    myView = null;
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);


            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Hides the bar at once on finish, without waiting for the delayed hide from
                // onProgressChanged.
                mProgressView.setVisibility(View.GONE);

                // Pages on other hosts never receive login data.
                if (!isCommunityPage(s)) {
                    return;
                }
                // The callback can run after the page has moved on or the fragment has been
                // destroyed, so it checks again that mWebView exists and still shows a community
                // page before it injects anything.
                Utils.validateLogin(getActivity(), isLogin -> {
                    if (isLogin && mWebView != null && isCommunityPage(mWebView.getUrl())) {
                        // Builds an object from four stored preference values, each defaulting to
                        // an empty string. If a put throws, the keys after it are missing and the
                        // object is still sent.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("user_id", PreferenceUtil.getInstance().getString("USER_INFO_ID", ""));
                            jsonObject.put("user_name", PreferenceUtil.getInstance().getString("USER_INFO_NAME", ""));
                            jsonObject.put("user_img", PreferenceUtil.getInstance().getString("USER_INFO_HEAD", ""));
                            jsonObject.put("token", PreferenceUtil.getInstance().getString("TOKEN", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A javascript: URL runs showLoginCallBack in the page, with the JSON text
                        // inlined as an object literal argument.
                        mWebView.loadUrl("javascript:showLoginCallBack(" + jsonObject.toString() + ")");

                    }
                });


            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // The WebView stays hidden until netWrokWebview finds a connection and makes it
                // visible again.
                webView.setVisibility(View.GONE);
                showNetError();
            }

            // 社区站内 http(s) 链接在当前webview内打开，站外链接与其他协议交给系统处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // The http prefix test also matches https. Community-host links load in this view
                // and other web links go to an external ACTION_VIEW handler; returning true stops
                // default loading for both. Any other scheme returns false and gets the WebView's
                // default handling.
                if (s.startsWith("https") || s.startsWith("http")) {
                    if (isCommunityPage(s)) {
                        webView.loadUrl(s);
                    } else {
                        try {
                            // If no app can open the link, the exception is printed and the tap
                            // has no visible effect.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
                return false;
            }

            // Both intercept overrides defer to the superclass, so no request is replaced.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Every certificate error is cancelled with no prompt, so a resource or page with
                // an invalid certificate does not load.
                sslErrorHandler.cancel();
            }
        });


        // Starts the first load only after all settings and clients are in place.
        mWebView.loadUrl(mURL);
    }

    /**
     * Receives strings from page script. Methods that touch the WebView or the popup, or that open
     * images or web pages, hop to the UI thread; the rest start activities or post events straight
     * from the bridge thread.
     */
    private class WebCall {
        /**  原生提供打开大图浏览的方法 **/
        @JavascriptInterface
        public void onShowImage(final String data) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("testWeb", "onShowImage  data  : " + data);
                    try {
                        // Expects an object with an imgList array and a position number. A missing
                        // or empty array does nothing, and a missing position reads as 0.
                        JSONObject mJson = new JSONObject(data);
                        JSONArray mArray = mJson.optJSONArray("imgList");
                        if (mArray != null) {
                            if (mArray.length() > 0) {

                                ArrayList<String> imgList = new ArrayList<>();
                                for (int i = 0; i < mArray.length(); i++) {
                                    imgList.add(mArray.optString(i));
                                }

                                int position = mJson.optInt("position");

                                List<ImageDetail> mImgDetailList = Utils.stringListToImageList(imgList);
                                Intent intent = new Intent(getActivity(), ImageBrowseActivity.class);
                                intent.putExtra("INTENT_IMAGE_LIST", (Serializable) mImgDetailList);
                                // A position past the end is reset to 0. For example, 3 images
                                // with position 5 open at the first image.
                                if (position < imgList.size()) {
                                    intent.putExtra("INTENT_IMAGE_POSITION", position);
                                } else {
                                    intent.putExtra("INTENT_IMAGE_POSITION", 0);
                                }
                                getActivity().startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /** 原生提供打开公用web页的方法, 需要title头 **/
        @JavascriptInterface
        public void onOpenCommonWeb(final String data) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("testFrag", "onOpenCommonWeb : " + data);
                    try {
                        // Only url is forwarded; the from value is the only difference from
                        // onOpenNoTitleWeb, which passes "3".
                        JSONObject mJson = new JSONObject(data);
                        String mUrl = mJson.optString("url");
                        String title = mJson.optString("title");
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", mUrl);
                        intent.putExtra("from", "1001001");
                        getActivity().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /** 原生提供打开公用web页的方法，不需要title头 **/
        @JavascriptInterface
        public void onOpenNoTitleWeb(final String data) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("testFrag", "onOpenNoTitleWeb : " + data);
                    // Parse failures are swallowed silently here, unlike the other handlers, which
                    // print them.
                    try {
                        JSONObject mJson = new JSONObject(data);
                        String mUrl = mJson.optString("url");
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", mUrl);
                        intent.putExtra("from", "3");
                        getActivity().startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            });
        }

        @JavascriptInterface
        public void goBack() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("testFrag", "goBack : ");
                    if (mWebView != null) {
                        // At the first page there is no history, so the call does nothing.
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void askBasePriceCity() {
            // Starts the activity straight from the bridge thread without a UI-thread hop.
            Intent mIntent = new Intent(getActivity(), SetCityNameActivity.class);
            startActivity(mIntent);
        }

        @JavascriptInterface
        public void sharefn(String data) {
            Log.i("testFrag", "sharefn : " + data);
            try {
                // URL-decodes the argument as UTF-8, where "+" becomes a space, and relays it as
                // event 1010; onMsgReceiver parses it into a ShareBean on the main thread.
                String title = URLDecoder.decode(data, "utf-8");
                EventBusUtils.post(new EventMessage(1010, title));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }


        /** 社区分享 **/
        @JavascriptInterface
        public void shareCommunity(final String data) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("testFrag", "shareCommunity : " + data);
                    try {
                        // The decoded text must parse as a ShareBean; null from objectFromData
                        // means no popup. The bean's des becomes desc and wxlink becomes url, and
                        // the fromType tag marks the share as coming from the community.
                        String title = URLDecoder.decode(data, "utf-8");
                        ShareBean mBean = ShareBean.objectFromData(title);
                        if (mBean != null) {
                            if (mShareDetail == null)
                                mShareDetail = new SharedDetail();
                            mShareDetail.setTitle(mBean.getTitle());
                            mShareDetail.setImg(mBean.getImg());
                            mShareDetail.setDesc(mBean.getDes());
                            mShareDetail.setUrl(mBean.getWxlink());
                            mShareDetail.setFromType("SHARE_COMMUNITY_TAG");  // 分享标志
                            mSharedPopupwindow.show(mShareDetail);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }


        /** 打开车系详情 **/
        @JavascriptInterface
        public void pushCxDetail(String data) {
            ShareBean mBean = ShareBean.objectFromData(data);
            if (mBean != null) {
                // Needs a non-empty serie_id. The id is converted by getStringToInt and widened to
                // long for the extra.
                if (!TextUtils.equals("", mBean.getSerie_id()) && mBean.getSerie_id() != null) {
                    Intent mIntent = new Intent(getActivity(), NewCarveriesDetailNewActivity.class);
                    mIntent.putExtra("INTENT_CARSERIES_ID", (long) Utils.getStringToInt(mBean.getSerie_id()));
                    startActivity(mIntent);
                }
            }
        }

        // 某文章
        @JavascriptInterface
        public void articleDetail(String id) {
            if (id != null) {
                // Null or empty ids are ignored. A fixed platform id goes with the converted
                // article id.
                if (!TextUtils.equals("", id)) {
                    Intent mIntent = new Intent(getActivity(), ArticleDetailActivity.class);
                    mIntent.putExtra("INTENT_PLAT_ID_KEY", (long) 5);
                    mIntent.putExtra("INTENT_ARTICLE_ID_KEY", (long) Utils.getStringToInt(id));
                    startActivity(mIntent);
                }
            }
        }


        /** 配置单pk支持页面 **/
        @JavascriptInterface
        public void pushConfigureDetail(final String data) {
            try {
                // The decoded text must be a JSON array of configure entries. Each entry maps to a
                // CarConfigBean, with year going to year_id and serie_name to name. An empty array
                // still opens the comparison screen with an empty list.
                List<ConfigureDetailEntity> items = ConfigureDetailEntity.arrayConfigureDetailEntityFromData(URLDecoder.decode(data, "utf-8"));
                List<CarConfigBean> list = new ArrayList<>();
                for (ConfigureDetailEntity entity : items) {
                    CarConfigBean carConfigBean = new CarConfigBean();
                    carConfigBean.setSerie_id(entity.getSerie_id());
                    carConfigBean.setModel_id(entity.getModel_id());
                    carConfigBean.setModel_name(entity.getModel_name());
                    carConfigBean.setYear_id(entity.getYear());
                    carConfigBean.setName(entity.getSerie_name());
                    list.add(carConfigBean);
                }
                Intent intent = new Intent(getActivity(), ConfigurationPkPageActivity.class);
                intent.putExtra("INTENT_IMAGE_LIST", (Serializable) list);
                intent.putExtra("INTENT_CONFIGYRATION_LIST_TYPE", "2");
                startActivity(intent);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        /** 停止刷新动画 */
        @JavascriptInterface
        public void stopRefresh() {
            // Does not touch the WebView; the refresh request is only relayed as a text event over
            // EventBus.
            EventBusUtils.post(new EventMessage("stopRefresh"));
        }


        /** 开始刷新动画  */
        @JavascriptInterface
        public void startRefresh() {
            EventBusUtils.post(new EventMessage("startRefresh"));
        }


        /**跳转登录**/
        @JavascriptInterface
        public void showLogin() {
            Utils.toLogin(getActivity());
        }

        /**选择车系 老**/
        @JavascriptInterface
        public void chooseCar() {
            Intent mIntent = new Intent(getActivity(), ChooseBrandActivity.class);
            // chooseCar and chooseCarNew differ only in the type extra, "6" versus "7".
            mIntent.putExtra("type", "6");
            startActivity(mIntent);

        }

        /**选择车系 新**/
        @JavascriptInterface
        public void chooseCarNew() {
            Intent mIntent = new Intent(getActivity(), ChooseBrandActivity.class);
            mIntent.putExtra("type", "7");//传value = "7"
            startActivity(mIntent);

        }

        /**替换已选车**/
        @JavascriptInterface
        public void replaceCarNew(String name, String sereisId, String modelId) {
            Intent intent = new Intent(getActivity(), ComparisonChoiceActivity.class);
            // Both ids must be decimal strings, because Long.valueOf throws on anything else,
            // including null.
            intent.putExtra("INTENT_CARSERIES_ID", Long.valueOf(sereisId));
            intent.putExtra("title_name", name);
            intent.putExtra("model_id", Long.valueOf(modelId));
            intent.putExtra("type", "8");
            getActivity().startActivity(intent);

        }
    }


    /**
     * 接受消息事件
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage msg) {
        // Event 1010 comes from sharefn. Unlike shareCommunity, this path stores wxlink as path
        // and mURL as url.
        if (1010 == msg.getId()) {
            ShareBean mBean = ShareBean.objectFromData(msg.getMessage());
            if (mBean != null) {
                if (mShareDetail == null)
                    mShareDetail = new SharedDetail();
                mShareDetail.setTitle(mBean.getTitle());
                mShareDetail.setImg(mBean.getImg());
                mShareDetail.setPath(mBean.getWxlink());
                mShareDetail.setUrl(mURL);
                mSharedPopupwindow.show(mShareDetail);
            }
        } else if (msg.getId() == 35791394) {     // 登录成功返回时
            // The event object must be a Boolean; a null would throw while unboxing. The injection
            // that follows matches the one in onPageFinished.
            Boolean login = (Boolean) msg.getObj();
            if (login && mWebView != null && isCommunityPage(mWebView.getUrl())) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", PreferenceUtil.getInstance().getString("USER_INFO_ID", ""));
                    jsonObject.put("user_name", PreferenceUtil.getInstance().getString("USER_INFO_NAME", ""));
                    jsonObject.put("user_img", PreferenceUtil.getInstance().getString("USER_INFO_HEAD", ""));
                    jsonObject.put("token", PreferenceUtil.getInstance().getString("TOKEN", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mWebView.loadUrl("javascript:showLoginCallBack(" + jsonObject.toString() + ")");
            }
        }
    }


    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Loads an empty document and clears history before detaching and destroying. Setting
            // the field to null makes the later login callbacks and events skip injection.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        // Runs after the WebView is destroyed, so its storage is no longer in use while the files
        // are deleted.
        clearWebViewCache();
        super.onDestroy();
        EventBusUtils.unregister(this);
    }


    /**
     * 清除WebView缓存
     */
    public void clearWebViewCache() {
        try {
            // Deletes two named WebView databases; a failure is printed and does not stop the
            // directory cleanup.
            getActivity().deleteDatabase("webview.db");
            getActivity().deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same directory that initWebSettings gives to the database and app cache.
        File appCacheDir = new File(getActivity().getFilesDir().getAbsolutePath() + "/webcache");
        //WebView 缓存文件
        File webviewCacheDir = new File(getActivity().getCacheDir().getAbsolutePath() + "/webviewCache");
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * 递归删除 文件/文件夹
     *
     * @param file
     */
    public void deleteFile(File file) {
        // Deletes depth-first, children before their directory, since File.delete does not remove
        // a directory that still has entries. A missing path is only logged.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Logger.e("delete===", "delete file no exists " + file.getAbsolutePath());
        }
    }


    private boolean isCommunityPage(String url) {
        if (url == null) {
            return false;
        }
        // Compares only the host, ignoring case, so scheme, port and path do not matter, and http
        // and https on the same host both count. A subdomain does not match. A URL with no host,
        // such as javascript: or about:blank, returns false.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mURL).getHost());
    }

    private boolean netWrokWebview() {

        int type = NetUtils.getNetWorkState(getActivity());
        // A state of -1 is the value this code treats as no network: it keeps the WebView hidden
        // and returns false. Any other state hides the error layout and reloads the current page.
        // The click listener ignores the result.
        if (type == -1) {
            mWebView.setVisibility(View.GONE);
            showNetError();
            return false;
        } else {
            layout_error.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.reload();// 重新加载
        }
        return true;
    }

    /**
     * 网络错误页面显示
     */
    public void showNetError() {
        int type = NetUtils.getNetWorkState(getActivity());
        // The toast appears only when there is no network, but the error layout is shown in every
        // case, including load errors while a connection exists.
        if (type == -1) {

            ToastUtil.show("网络异常,请检查网络");
        }
        layout_error.setVisibility(View.VISIBLE);
    }
}
