/*
 * Hosts a Tencent X5 web view that loads the URL from the launching intent, or a deep-link URL
 * whose host passes isAppHost, and lets page scripts drive native screens. onCreate reads the
 * intent extras, initView builds the web view and sets up the title bar from the "from" extra, and
 * initWebSettings configures the view, registers two JavaScript bridge objects, installs the
 * chrome and view clients and finally loads mUrl, so mUrl must be settled before initWebSettings
 * runs. Native results go back into the page by loading javascript: URLs, from onPageFinished,
 * from EventBus messages in onMsgReceiver and from file-picker results in onActivityResult.
 * onDestroy blanks and destroys the view, then deletes the cache databases and directories that
 * initWebSettings pointed the view at.
 */
package com.tellarix.android.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.bean.ShareBean;
import com.tellarix.android.app.data.entity.CarConfigBean;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.data.entity.ConfigureDetailEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.data.entity.SharedDetail;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.ui.widget.customPopWindow.SharedPopupwindow;
import com.tellarix.android.app.ui.widget.customView.WebProgressView;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.Logger;
import com.tellarix.android.app.util.NetUtils;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.StringUtil;
import com.tellarix.android.app.util.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebChromeClientExtension;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    private LinearLayout activity_webview_linear;
    private TitleView mTitleView;
    private TextView webview_line;
    /**
     * Passed to StringUtil.isToArticleVideo for ddb: links. It stays "0" until a ddb: URL that
     * contains "needClose" overwrites it, and later links without that text reuse the last value.
     */
    private String needClose = "0";
    private String articleId;
    private String type;
    /**
     * Built in code by initView rather than inflated, and set to null in onDestroy, which is why
     * goBack and onMsgReceiver check it for null.
     */
    private Webview mWebView;
    private int mWebViewScrollY;
    /**
     * Read from preferences in initView; the login callbacks re-read the token from preferences
     * rather than using this copy.
     */
    private String mToken = "";
    private WebProgressView mProgressView;
    /**
     * The URL actually loaded. It may be rewritten by appendAppStr in onCreate or initView, or
     * replaced by the deep-link parameter.
     */
    private String mUrl;
    private City city;
    private String json = "";
    private String encode;
    private String from = "";
    /**
     * Keeps the intent URL as given, before any query parameters are appended, and is used as the
     * share URL for event 1010. It stays null when the extra is missing or empty.
     */
    private String loadUrl;
    private SharedPopupwindow mSharedPopupwindow;
    private LinearLayout layout_error;
    /**
     * Raw string from the intent that onPageFinished hands to the page's takeLowPrice and, for
     * from "12", askUserInfo.
     */
    private String jsonStr;
    /**
     * One pending file-chooser callback for each of the three ways the page can ask for a file.
     * Each is set just before the picker opens and cleared once onActivityResult has answered it.
     */
    private ValueCallback<Uri> uploadFile;
    private android.webkit.ValueCallback<Uri[]> uploadFiles;
    private ValueCallback<Uri[]> x5uploadFiles;
    /**
     * May arrive as the "share" intent extra. If it is null, the share paths create one, then fill
     * it and reuse the same object on later shares.
     */
    private SharedDetail mShareDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersionBarLight(this, true);
        setContentView(R.layout.activity_webview);

        // 设置半透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Registered here and unregistered at the end of onDestroy, so onMsgReceiver only runs
        // while this activity exists.
        EventBusUtils.register(this);
        mUrl = getIntent().getStringExtra("url");
        // An empty or missing extra leaves loadUrl null, and the share handler then sends a null
        // URL.
        if (!TextUtils.equals("", mUrl) && mUrl != null) {
            loadUrl = mUrl;
        }

        from = getIntent().getStringExtra("from");
        //点完降价请求时候的json
        jsonStr = getIntent().getStringExtra("jsonStr");
        // With no "from", or "101" or "1010", the app query parameters are appended now. Example:
        // from absent and url ".../page?x=1" on the app domain give
        // ".../page?x=1&fromApp=2&version=<version name>".
        if (from == null || TextUtils.equals("", from) || TextUtils.equals("101", from) || TextUtils.equals("1010", from)) {
            mUrl = appendAppStr(mUrl);
        }

        // Cast from a Serializable extra, so it is null when the extra was not supplied.
        mShareDetail=(SharedDetail)getIntent().getSerializableExtra("share");

        //深度链的链接
        Uri uri = getIntent().getData();
        // A deep link can replace mUrl only with a URL whose host passes isAppHost. Because this
        // runs after appendAppStr, a deep-linked URL gets the app parameters only if initView
        // appends them for from "23" or "33".
        if (uri != null) {
            String url = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(url) && isAppHost(url)) {
                mUrl = url;
            }
        }

        // initView must run first, since it creates mWebView and may still rewrite mUrl before
        // initWebSettings loads it.
        initView();
        initWebSettings();
    }

    /**
     * True only for the exact domain or a subdomain of it. The leading dot in the suffix test
     * rejects hosts that merely end with the same letters, e.g. "x" glued to the domain name. A
     * null, empty or host-less URL gives false.
     */
    private boolean isAppHost(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals("carnews.example") || host.endsWith(".carnews.example"));
    }

    /**
     * Adds fromApp=2 and the app's version name as query parameters. A null or empty URL is
     * returned unchanged. The host test here is a substring match, looser than isAppHost, and a
     * URL whose host does not contain the domain is returned as is.
     */
    private String appendAppStr(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        Uri parse = Uri.parse(url);
        if (parse.getHost().indexOf("carnews.example") >= 0) {
            Uri.Builder builder = parse.buildUpon();
            builder.scheme("http");
            builder.appendQueryParameter("fromApp", "2");
            builder.appendQueryParameter("version", DDBApplication.mVersionName);
            builder.build();
            // The builder's own string is used; the URI returned by build() is not kept.
            url = builder.toString();
        }
        return url;
    }

    private void initView() {
        layout_error = findViewById(R.id.layout_error);
        // The error layout is optional in the layout file, so both calls are guarded.
        if (layout_error!=null)
        setListView(layout_error);
        if (layout_error!=null)
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error screen retries: netWrokWebview reloads if a network is
                // present, or shows the error again.
                netWrokWebview();
            }
        });
        mToken = PreferenceUtil.getInstance().getString("TOKEN", "");
        mProgressView = findViewById(R.id.activity_webview_progress);
        activity_webview_linear = findViewById(R.id.activity_webview_linear);
        mWebView = new Webview(this);
        // The X5 extension object is only available when the X5 core backs the view, so the video
        // settings are applied only then.
        if (mWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);//true表示标准全屏，false表示X5全屏；不设置默认false，
            data.putBoolean("supportLiteWnd", false);//false：关闭小窗；true：开启小窗；不设置默认true，
            data.putInt("DefaultVideoScreen", 1);//1：以页面内开始播放，2：以全屏开始播放；不设置默认：1
            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);

        // A hardware layer plus the drawing cache for the view created above; neither changes what
        // is loaded.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.setDrawingCacheEnabled(true);// 开启缓存机制
        webview_line = (TextView) findViewById(R.id.activity_webview_line);
        mTitleView = (TitleView) findViewById(R.id.activity_webview_title);
        // The first left button walks back through page history and closes the screen only when
        // there is nothing left to go back to.
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
        // The second left button always closes the screen; onPageFinished makes it visible once
        // the page has history.
        mTitleView.setLeftTwoClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // A single popup instance, reused by every share path.
        mSharedPopupwindow = new SharedPopupwindow(this);
        if (from != null && TextUtils.equals("3", from) || TextUtils.equals("13", from) || TextUtils.equals("12", from) || TextUtils.equals("101", from) || TextUtils.equals("1010", from)) {
            mTitleView.setVisibility(View.GONE);
            webview_line.setVisibility(View.GONE);

        } else if (from != null && TextUtils.equals("23", from)) {
            mTitleView.setMiddleTextView("动力类型介绍");
            mUrl = appendAppStr(mUrl);
            mTitleView.setVisibility(View.VISIBLE);
            webview_line.setVisibility(View.VISIBLE);

        } else if (from != null && TextUtils.equals("33", from)) {
            //拼接 app 版本号参数
            mUrl = appendAppStr(mUrl);
            mTitleView.setVisibility(View.GONE);
            webview_line.setVisibility(View.GONE);
        } else if (from != null && TextUtils.equals("1001001", from)) {//webView选择的from=1001001
            mTitleView.setVisibility(View.VISIBLE);
            webview_line.setVisibility(View.VISIBLE);
            mTitleView.setmLeftTwoVisibility(View.INVISIBLE);

        } else {
            mTitleView.setVisibility(View.VISIBLE);
            webview_line.setVisibility(View.VISIBLE);
        }
        // The web view joins the hierarchy only after the title bar is configured;
        // onShowCustomView later swaps it out of this same parent.
        activity_webview_linear.addView(mWebView);
    }

    // 设置 WebSettings
    @SuppressLint({"JavascriptInterface", "JavascriptInterface"})
    private void initWebSettings() {
        // 隐藏滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // Every setting below is applied before the page load at the end of this method.
        final WebSettings settings = mWebView.getSettings();

        // 缓存渲染优先级，提高页面显示
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        //不允许新窗口打开
        settings.setSupportMultipleWindows(false);

        //加载缩放到网页大小
        settings.setLoadWithOverviewMode(true);

        //允许js弹出窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //使用广屏显示模式
        settings.setUseWideViewPort(true);

        //单列显示
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //不显示缩放控件
        settings.setDisplayZoomControls(false);
        //无缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 应用可以访问文件数据库
        settings.setDatabaseEnabled(true);

        // Same path that clearWebViewCache deletes on destroy, so the two strings must stay
        // identical.
        final String dir = this.getFilesDir().getAbsolutePath() + "/webcache";
        settings.setDatabasePath(dir);
        settings.setAppCachePath(dir);

        //开启 Application H5 Caches 功能
        settings.setAppCacheEnabled(true);

        //开启 DOM 缓存功能
        settings.setDomStorageEnabled(true);

        //开启 JavaScript 功能
        settings.setJavaScriptEnabled(true);

        //允许访问文件
        settings.setAllowFileAccess(true);

        //支持内置缩放控件
        settings.setBuiltInZoomControls(true);

        //支持缩放
        settings.setSupportZoom(true);

        //加载网络图片
        settings.setBlockNetworkImage(false);

        //缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setUseWideViewPort(true);

        //保存表单数据
        settings.setSaveFormData(true);

        // Appends app markers to the default user agent so pages can tell they are running inside
        // this app.
        settings.setUserAgentString(settings.getUserAgentString() + " ddbApp ddb_android");

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Pages call these as window.AndroidIs.<method> and window.DDBJSAPIAndroidBridge.<method>.
        // Bridge methods are invoked off the main thread, which is why the ones that touch views
        // or history wrap their work in runOnUiThread.
        mWebView.addJavascriptInterface(new WebCall(), "AndroidIs");
        mWebView.addJavascriptInterface(new DDBJSAPIBridge(mWebView), "DDBJSAPIAndroidBridge");


        mWebView.setWebChromeClient(new WebChromeClient() {
            // Hold the fullscreen video view and its callback between onShowCustomView and
            // onHideCustomView; both are null when no video is fullscreen.
            private View myView = null;
            private IX5WebChromeClient.CustomViewCallback myCallback = null;
            //加载进度条使用
            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
                Log.e("ddbwebview===>", newProgress + "");
                mProgressView.setProgress(newProgress);

                // At 100 the bar is hidden after a 500 ms delay. Any lower value shows it again,
                // so a new load after completion brings the bar back.
                if (newProgress == 100) {
                    DDBApplication.get().postDelayed(new Runnable() {
                        @Override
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

            //处理alert弹出框
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            //弹出窗口的处理
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The requested new window is pointed at this same web view, so the popup's
                // content loads in place instead of in a second view.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(mWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e("ddbwebview===>", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            // Older single-file entry point. It stores a callback taking one Uri, and
            // onActivityResult answers it with one Uri or null.
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.i("testWeb", "openFileChooser dan");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            // Returning true tells the view this activity will answer valueCallback, which
            // onActivityResult does with an array or null.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                Log.i("testWeb", "onShowFileChooser duo");
                x5uploadFiles = valueCallback;
                openFileChooseProcess();
                return true;
            }

            // When a fullscreen callback is already held, the new request is ended at once and
            // nothing is swapped. Otherwise the web view is taken out of its parent and the video
            // view put in its place, and both are remembered so onHideCustomView can reverse the
            // swap.
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {//全屏播放配置
                super.onShowCustomView(view, callback);
                if (myCallback != null) {
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                    Log.e("Media", "myCallback.onCustomViewHidden()...");
                    return;
                }

                long id = Thread.currentThread().getId();
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                Log.v("WidgetChromeClient", "rong debug Ex: " + parent.getClass().getName());
                parent.removeView(mWebView);
                parent.addView(view);
                myView = view;
                myCallback = callback;
            }

            @Override
            public void onHideCustomView() {//退出全屏
                super.onHideCustomView();
                long id = Thread.currentThread().getId();
                Log.v("Media", "onrong debug in hideCustom Ex: " + id);
                // The swap is reversed only if a video view is showing: its callback is told
                // first, then the web view goes back into the video view's parent.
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

        mWebView.setWebChromeClientExtension(new ProxyWebChromeClientExtension() {
            @Override
            public void openFileChooser(android.webkit.ValueCallback<Uri[]> valueCallback, String acceptType, String capture) {
                Log.i("testWeb", "openFileChooser duo");
                uploadFiles = valueCallback;
                openFileChooseProcess();
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            //页面加载开始
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            //页面加载完成
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

                // Runs on every finished page, including in-page navigations, defining
                // window.ddbjsbridge with the platform and the numeric version code.
                mWebView.loadUrl("javascript:window.ddbjsbridge={plat:'Android',version:" + DDBApplication.mVersionCode + "};");

                if (jsonStr != null && !TextUtils.equals("", jsonStr)) {
                    mWebView.loadUrl("javascript:takeLowPrice('" + jsonStr + "')");
                }

                // Only screens opened with from "12" also get askUserInfo, with the same jsonStr
                // as takeLowPrice.
                if (jsonStr != null && !TextUtils.equals("", jsonStr) && from != null && TextUtils.equals("12", from)) {
                    mWebView.loadUrl("javascript:askUserInfo('" + jsonStr + "')");
                }
                //在h5传递参数
                mWebView.evaluateJavascript("window.fromApp='android';var fromApp ='android';", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                // The close button appears only when there is history to go back through and the
                // title bar is not hidden by the "from" setup.
                if (mWebView.canGoBack() && mTitleView.getVisibility() == View.VISIBLE) {
                    mTitleView.setmLeftTwoVisibility(View.VISIBLE);
                }
                try {
                    // The user data is sent only when validation succeeds and the page's current
                    // URL passes isAppHost. The JSON object is pasted into the script as an object
                    // literal, not a quoted string, so showLoginCallBack receives an object. Any
                    // exception thrown by the check itself is swallowed.
                    Utils.validateLogin(WebViewActivity.this, statusSuccess -> {
                        if (statusSuccess && isAppHost(mWebView.getUrl())) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("user_id", PreferenceUtil.getInstance().getString("USER_INFO_ID", ""));
                                object.put("user_name", PreferenceUtil.getInstance().getString("USER_INFO_NAME", ""));
                                object.put("user_img", PreferenceUtil.getInstance().getString("USER_INFO_HEAD", ""));
                                object.put("token", PreferenceUtil.getInstance().getString("TOKEN", ""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mWebView.loadUrl("javascript:showLoginCallBack(" + object.toString() + ")");
                        }
                    });
                } catch (Exception e) {
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // A load error hides the view and shows the error layout; the view becomes visible
                // again only through netWrokWebview.
                mWebView.setVisibility(View.GONE);
                showNetError();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are loaded in this same view. Because true is returned for
                // every URL, no link ever leaves the view or opens an external app.
                if (url.startsWith("https") || url.startsWith("http")) {
                    view.loadUrl(url);
                } else if (url.startsWith("ddb")) {//专供app进行跳转的
                    if (url.contains("needClose")) {
                        Uri uri = Uri.parse(url);
                        needClose = uri.getQueryParameter("needClose");
                        articleId = StringUtil.typeId(url);
                        type = StringUtil.type(url);

                    } else {
                        articleId = StringUtil.typeId(url);
                        type = StringUtil.type(url);
                    }
                    if (!TextUtils.equals("", type) && !TextUtils.isEmpty(type) && !TextUtils.equals("", articleId) && !TextUtils.isEmpty(articleId)) {
                        StringUtil.isToArticleVideo(WebViewActivity.this, type, articleId, needClose);
                    }
                } else {
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);

            }

            //api21以上
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {

                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load.
                handler.cancel();
            }
        });
        // The one initial load; later loads come from navigation, reload or the javascript: calls.
        mWebView.loadUrl(mUrl);
    }


    /**
     * Methods the page calls through window.AndroidIs. Their string arguments come straight from
     * page script, so each method checks or parses them itself.
     */
    private class WebCall {
        @JavascriptInterface
        public void backHome() {
            finish();
        }

        //文章详情
        @JavascriptInterface
        public void articleDetail(String articleId) {
            if (articleId != null && !TextUtils.equals("", articleId)) {
                Intent intent = new Intent(WebViewActivity.this, ArticleDetailActivity.class);
                //文章的plat_id = 5
                intent.putExtra("INTENT_PLAT_ID_KEY", 5L);
                // Utils.getStringToInt turns the id string into an int, which is widened to long
                // for the extra; the platform id is fixed at 5.
                intent.putExtra("INTENT_ARTICLE_ID_KEY", (long) Utils.getStringToInt(articleId));
                startActivity(intent);
            }
        }

        //跳转车系详情
        @JavascriptInterface
        public void pushCxDetail(String jsonStr) {
            ShareBean shareBean = ShareBean.objectFromData(jsonStr);
            // Nothing opens when the JSON does not parse into a bean or carries no serie_id.
            if (shareBean != null && !TextUtils.equals("", shareBean.getSerie_id()) && shareBean.getSerie_id() != null) {
                Intent intent = new Intent(WebViewActivity.this, NewCarveriesDetailNewActivity.class);
                intent.putExtra("INTENT_CARSERIES_ID", (long) Utils.getStringToInt(shareBean.getSerie_id()));
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void webViewBack() {
            finish();
        }


        //选择城市的时候需要调用的方法  参数：无
        @JavascriptInterface
        public void askBasePriceCity() {
            // Only opens the city picker. onMsgReceiver handles a "webView" message carrying a
            // City and hands it to the page through askBasePriceCityReturn.
            Intent intent = new Intent(WebViewActivity.this, SetCityNameActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void onShowImage(final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("testWeb", "onShowImage  data  : " + data);
                    try {
                        // Expects {"imgList":[...],"position":n}. A missing or empty list opens
                        // nothing, and a missing position reads as 0. Example: 3 images with
                        // position 5 fail the size check, so the browser opens at 0. Parse errors
                        // are printed and ignored.
                        JSONObject jsonObject = new JSONObject(data);
                        JSONArray imgList = jsonObject.optJSONArray("imgList");
                        if (imgList != null && imgList.length() > 0) {
                            ArrayList<String> listStr = new ArrayList();

                            for (int i = 0; i < imgList.length(); i++) {
                                listStr.add(imgList.optString(i));
                            }

                            int position = jsonObject.optInt("position");
                            List<ImageDetail> imageList = Utils.stringListToImageList(listStr);
                            Intent intent = new Intent(WebViewActivity.this, ImageBrowseActivity.class);
                            intent.putExtra("INTENT_IMAGE_LIST", (Serializable) imageList);
                            if (position < listStr.size()) {
                                intent.putExtra("INTENT_IMAGE_POSITION", position);
                            } else {
                                intent.putExtra("INTENT_IMAGE_POSITION", 0);
                            }

                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @JavascriptInterface
        public void chooseCarNew() {
            Intent replaceCar = new Intent(WebViewActivity.this, ChooseBrandActivity.class);
            // The two car pickers differ only in the "type" extra, "7" here and "6" below.
            replaceCar.putExtra("type", "7");
            startActivity(replaceCar);
        }

        @JavascriptInterface
        public void chooseCar() {
            Intent replaceCar = new Intent(WebViewActivity.this, ChooseBrandActivity.class);
            replaceCar.putExtra("type", "6");
            startActivity(replaceCar);
        }

        @JavascriptInterface
        public void onOpenCommonWeb(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("testWeb", "onOpenCommonWeb : " + url);
                    try {
                        // The argument is JSON, not a bare URL: its "url" field opens a new
                        // instance of this activity with from "1001001", which keeps the title
                        // bar.
                        JSONObject jsonObject = new JSONObject(url);
                        String openUrl = jsonObject.optString("url");
                        String title = jsonObject.optString("title");
                        Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                        intent.putExtra("url", openUrl);
                        intent.putExtra("from", "1001001");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @JavascriptInterface
        public void onOpenNoTitleWeb(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("testWeb", "onOpenNoTitleWeb : " + url);
                    try {
                        // Same JSON shape as onOpenCommonWeb, but from "3" hides the title bar.
                        // Parse errors are dropped without logging.
                        JSONObject jsonObject = new JSONObject(url);
                        String openUrl = jsonObject.optString("url");
                        Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                        intent.putExtra("url", openUrl);
                        intent.putExtra("from", "3");
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });

        }

        @JavascriptInterface
        public void pushConfigureDetail(String data) {
            try {
                // The argument is URL-encoded UTF-8 JSON describing an array. Each entry is copied
                // field by field into a CarConfigBean, with the series name becoming the bean's
                // name, and the list opens the comparison screen with list type "2".
                List<ConfigureDetailEntity> configureDetailEntities = ConfigureDetailEntity.arrayConfigureDetailEntityFromData(URLDecoder.decode(data, "utf-8"));
                List<CarConfigBean> carConfigBeanList = new ArrayList<CarConfigBean>();
                for (ConfigureDetailEntity configureDetailEntity : configureDetailEntities) {
                    CarConfigBean carConfigBean = new CarConfigBean();
                    carConfigBean.setSerie_id(configureDetailEntity.getSerie_id());
                    carConfigBean.setModel_id(configureDetailEntity.getModel_id());
                    carConfigBean.setModel_name(configureDetailEntity.getModel_name());
                    carConfigBean.setYear_id(configureDetailEntity.getYear());
                    carConfigBean.setName(configureDetailEntity.getSerie_name());
                    carConfigBeanList.add(carConfigBean);
                }
                Intent intent = new Intent(WebViewActivity.this, ConfigurationPkPageActivity.class);
                intent.putExtra("INTENT_IMAGE_LIST", (Serializable) carConfigBeanList);
                intent.putExtra("INTENT_CONFIGYRATION_LIST_TYPE", "2");
                startActivity(intent);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread because web view history can only be used there;
                    // with nothing to go back to, the activity closes.
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });

        }

        @JavascriptInterface
        public void shareCommunity(final String sharefn) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("testWeb", "shareCommunity : " + sharefn);
                    try {


                        // The decoded JSON's wxlink becomes the share URL and the detail is tagged
                        // SHARE_COMMUNITY_TAG. Compare event 1010 in onMsgReceiver, where wxlink
                        // becomes the path and loadUrl the URL.
                        ShareBean shareBean = ShareBean.objectFromData(URLDecoder.decode(sharefn, "utf-8"));
                        if (shareBean != null) {
                            if(mShareDetail==null){
                                mShareDetail=new SharedDetail();
                            }
                            mShareDetail.setTitle(shareBean.getTitle());
                            mShareDetail.setImg(shareBean.getImg());
                            mShareDetail.setDesc(shareBean.getDes());
                            mShareDetail.setUrl(shareBean.getWxlink());
                            mShareDetail.setFromType("SHARE_COMMUNITY_TAG");
                            mSharedPopupwindow.show(mShareDetail);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @JavascriptInterface
        public void sharefn(String url) {
            Log.i("testWeb", "sharefn = " + url);
            try {
                url = URLDecoder.decode(url, "utf-8");
                // Does not share directly: it posts event 1010 with the decoded JSON, and
                // onMsgReceiver shows the popup on the main thread.
                EventBusUtils.post(new EventMessage(1010, url));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void showLogin() {
            // Only starts the login flow. onMsgReceiver handles event 35791394 with a boolean and
            // sends the user data to the page when it is true.
            Utils.toLogin(WebViewActivity.this);
        }

        //停止刷新
        @JavascriptInterface
        public void stopRefresh() {
            // onMsgReceiver in this class does not act on these two messages; they are only posted
            // here.
            EventBusUtils.post(new EventMessage("stopRefresh"));
        }

        //开始刷新
        @JavascriptInterface
        public void startRefresh() {
            EventBusUtils.post(new EventMessage("startRefresh"));
        }

        //替换车型
        @JavascriptInterface
        public void replaceCarNew(String title_name, String serie_id, String model_id) {
            Intent replaceCar = new Intent(WebViewActivity.this, ComparisonChoiceActivity.class);
            // Both ids are parsed with Long.valueOf, so a non-numeric or null string throws
            // NumberFormatException inside the bridge call.
            replaceCar.putExtra("INTENT_CARSERIES_ID", Long.valueOf(serie_id));
            replaceCar.putExtra("title_name", title_name);
            replaceCar.putExtra("model_id", Long.valueOf(model_id));
            replaceCar.putExtra("type", "8");
            startActivity(replaceCar);
        }
    }

    /**
     * Second bridge, exposed as window.DDBJSAPIAndroidBridge, holding the same web view it is
     * registered on.
     */
    public class DDBJSAPIBridge {
        private WebView _webView;

        DDBJSAPIBridge(WebView webView) {
            _webView = webView;
        }

        @JavascriptInterface
        public boolean wxOpenMiniProgram(String username, String path, String env) {
            // The WeChat API is created from the application's current activity. When WeChat is
            // not installed the method returns false without sending anything.
            IWXAPI api = WXAPIFactory.createWXAPI(DDBApplication.get().mCurrentActivity, UMengConfig.WEIXINID);
            if (api.isWXAppInstalled()) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = username;
                req.path = path;
                // 0 is the default type, kept for any env other than "test" or "preview". The
                // return value is sendReq's result, which the page receives as a boolean.
                req.miniprogramType = 0;
                if (env.equals("test")) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                } else if (env.equals("preview")) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                }
                return api.sendReq(req);
            }
            return false;
        }

        @JavascriptInterface
        public void clearCache() {
            if (_webView != null) {
                // Passing true clears the disk cache files as well as the memory cache.
                _webView.clearCache(true);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the share library can receive results from its own screens, whatever
        // the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //文件选择结果回传给网页
        if (resultCode == RESULT_OK) {
            // Request code 0 is the one openFileChooseProcess uses. Every pending callback gets
            // the single picked Uri; the array callbacks get a one-element array, which holds null
            // when no data came back. Each callback is nulled after use so it is answered only
            // once.
            switch (requestCode) {
                case 0:
                    if (null != uploadFile) {
                        Uri result = data == null ? null : data.getData();
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }
                    if (uploadFiles != null) {
                        Uri result = data == null ? null : data.getData();
                        uploadFiles.onReceiveValue(new Uri[]{result});
                        uploadFiles = null;
                    }

                    if (x5uploadFiles != null) {
                        Uri result = data == null ? null : data.getData();
                        x5uploadFiles.onReceiveValue(new Uri[]{result});
                        x5uploadFiles = null;
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
            if (x5uploadFiles != null) {
                x5uploadFiles.onReceiveValue(null);
                x5uploadFiles = null;
            }


        }
    }

    private void openFileChooseProcess() {
        // Any MIME type, limited to content that can be opened as a stream, shown in a system
        // chooser; the result comes back to onActivityResult with request code 0.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "test"), 0);
    }

    /**
     * Static and unused by the rest of this class. An empty url or cookies string does nothing.
     * Otherwise all existing cookies are removed first, then one string is set. Example: cookies
     * "a=1" is stored as "a=1;domain=.<app domain>;path=/". Exceptions are printed and swallowed.
     */
    public static void synchronousWebCookies(Context context, String url, String cookies) {
        //设置cookie
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cookies)) {
            try {
                CookieSyncManager.createInstance(context);
                CookieManager instance = CookieManager.getInstance();
                instance.setAcceptCookie(true);
                instance.removeSessionCookie();
                instance.removeAllCookie();
                instance.setCookie(url, cookies + String.format(";domain=%s", ".carnews.example") + String.format(";path=%s", "/"));
                CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Inner class, so it is created with this activity as context in initView. Every constructor
     * and onScrollChanged only pass through to the X5 WebView.
     */
    public class Webview extends WebView {
        private Timer scrollStopTimer = null;

        public Webview(Context context) {
            super(context);
        }

        public Webview(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public Webview(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public Webview(Context context, AttributeSet attrs, int defStyleAttr,
                       boolean privateBrowsing) {
            super(context, attrs, defStyleAttr, privateBrowsing);
        }

        public Webview(Context context, AttributeSet attrs, int defStyleAttr,
                       Map<String, Object> javaScriptInterfaces,
                       boolean privateBrowsing) {
            super(context, attrs, defStyleAttr, javaScriptInterfaces, privateBrowsing);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks page history first and closes the screen only when there is none; other keys
        // return false and are not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && !mWebView.canGoBack()) {
            finish();
        } else {
            return false;
        }
        return false;

    }

    /**
     * Delivered on the main thread, so it can touch the web view directly. The first chain matches
     * the "webView" message or id 90001000; the second chain, checked independently, matches ids
     * 1010, 10101 and 35791394.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage eventMessage) {
        if (TextUtils.equals("webView", eventMessage.getMessage())) {
            city = (City) eventMessage.getObj();
            // Builds {"cityid":"<id>","city":"<name>"} from the City and URL-encodes it. Example:
            // id 1 and name "A" reach the page as
            // %7B%22cityid%22%3A%221%22%2C%22city%22%3A%22A%22%7D.
            json = "{\"cityid\":\"" + city.getId() + "\",\"city\":\"" + city.getName() + "\"}";
            try {
                encode = URLEncoder.encode(json, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mWebView.loadUrl("javascript:askBasePriceCityReturn('" + encode + "')");
        } else if (90001000 == eventMessage.getId()) {
            eventMessage.getMessage();
            String message = (String) eventMessage.getObj();
            try {
                message = URLEncoder.encode(message, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mWebView.loadUrl("javascript:onCarMoldeSelected('" + message + "')");
            // After handing the URL-encoded choice to onCarMoldeSelected, this restarts the
            // activity with REORDER_TO_FRONT, which brings an existing instance of it back to the
            // top instead of creating a new one.
            Intent mChooseIntent = new Intent(WebViewActivity.this, WebViewActivity.class);
            mChooseIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mChooseIntent);
        }

        //分享
        if (1010 == eventMessage.getId()) {
            // The JSON's wxlink becomes the share path and loadUrl, the unmodified intent URL,
            // becomes the share URL.
            ShareBean shareBean = ShareBean.objectFromData(eventMessage.getMessage());
            if (shareBean != null) {
                if(mShareDetail==null){
                    mShareDetail=new SharedDetail();
                }
                mShareDetail.setTitle(shareBean.getTitle());
                mShareDetail.setImg(shareBean.getImg());
                mShareDetail.setPath(shareBean.getWxlink());
                mShareDetail.setUrl(loadUrl);
                mSharedPopupwindow.show(mShareDetail);
            }
        } else if (10101 == eventMessage.getId()) {
            finish();
        } else if (35791394 == eventMessage.getId()) {
            //登录结果，成功时把用户信息回传给网页
            boolean loginStatus = (boolean) eventMessage.getObj();
            // Same payload and condition as the login check in onPageFinished. The casts assume a
            // Boolean object, and a null web view is skipped.
            if (loginStatus && mWebView != null && isAppHost(mWebView.getUrl())) {
                JSONObject object = new JSONObject();
                try {
                    object.put("user_id", PreferenceUtil.getInstance().getString("USER_INFO_ID", ""));
                    object.put("user_name", PreferenceUtil.getInstance().getString("USER_INFO_NAME", ""));
                    object.put("user_img", PreferenceUtil.getInstance().getString("USER_INFO_HEAD", ""));
                    object.put("token", PreferenceUtil.getInstance().getString("TOKEN", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mWebView.loadUrl("javascript:showLoginCallBack(" + object.toString() + ")");
            }
        }
    }

    @Override
    protected void onDestroy() {

        if (mWebView != null) {
            // make sure nothing is playing
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            // The view is taken out of its parent before destroy, and the field is nulled so later
            // callbacks see null.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();

            mWebView = null;
        }

        // Runs after the view is destroyed, so the files it removes are no longer in use; EventBus
        // is unregistered last.
        clearWebViewCache();
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * *清理WebView 缓存数据的
     */
    public void clearWebViewCache() {

        //清理Webview缓存数据库
        try {
            // Each database name is deleted on its own; a failure is printed and does not stop the
            // directory cleanup below.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must match the path set in initWebSettings; the second directory lies under the app's
        // cache directory.
        final String dir = this.getFilesDir().getAbsolutePath() + "/webcache";
        final File fileDir = new File(dir);
        //WebView 缓存文件
        File appCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");

        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
        if (fileDir.exists()) {
            deleteFile(fileDir);
        }
    }

    /**
     * Deletes depth-first: a directory's children are removed before the directory itself, since
     * File.delete cannot remove a non-empty directory. A missing path is only logged.
     */
    public void deleteFile(File file) {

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

    /**
     * A network state of -1 is treated as offline: the view stays hidden and the error layout is
     * shown again. Otherwise the error layout is hidden and the current page reloaded. The result
     * is not used by the click listener.
     */
    private boolean netWrokWebview() {
        if (NetUtils.getNetWorkState(this) == -1) {
            mWebView.setVisibility(View.GONE);
            showNetError();
            return false;
        } else {
            layout_error.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.reload();
            return true;
        }
    }
}
