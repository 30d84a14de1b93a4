package com.tellarix.android.app.ui.widget.customGroupView;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Web view of the article detail template. It runs the template's JavaScript and tells the
 * listener when the page has finished loading (onFinish) and when the page reports the state of
 * the article it loaded (loadSuccessState, from JS as AndroidIs.loadSuccessState(id)).
 */
public class ArticleDetailWebView extends WebView {
    private OnPageLoadFinishListener mListener;

    public ArticleDetailWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mListener != null) mListener.onFinish();
            }
        });
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void loadSuccessState(String articleId) {
                post(() -> {
                    if (mListener != null) mListener.loadSuccessState(articleId);
                });
            }
        }, "AndroidIs");
    }

    public void setOnPageLoadFinishListener(OnPageLoadFinishListener listener) {
        mListener = listener;
    }

    public interface OnPageLoadFinishListener {
        void onFinish();

        void loadSuccessState(String articleId);
    }
}
