/*
 * Shows a web calculator page for the chosen car configuration in a WebView, and posts an
 * EventMessage when the next button is pressed. initView configures the WebView before anything is
 * loaded; refreshPage later turns the CarConfig into query parameters on a fixed base page and
 * loads it.
 */
package com.tellarix.android.app.ui.frgment;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.CarConfig;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.ui.activity.CarSelectionActivity;
import com.tellarix.android.app.util.EventBusUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class SelectFourStepFragment extends BaseFragment {

    private CarSelectionActivity mActivity;
    private WebView mWebView;
    private TextView mBtnNext;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        mActivity = (CarSelectionActivity) getActivity();
        setContentView(R.layout.fragment_select_four_step);
        initView();
    }

    /**
     * Percent-encodes the string while leaving the listed characters as they are; for example, a
     * space becomes %20, while ':' and '/' stay.
     */
    public static String encodeURI(String url) {
        return Uri.encode(url, ":/-![].,%?&=");
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.fragment_select_four_step_web);
        initWebSettings();
        mBtnNext = (TextView) findViewById(R.id.fragment_select_four_step_next);
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next button only posts the event; it reads nothing back from the page.
                EventBusUtils.post(new EventMessage(16777215));
            }
        });
    }

    /**
     * Base page; refreshPage appends every query parameter to it.
     */
    private static final String mURL = "http://test.m.example/stage/calculator.html";

    private void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setDomStorageEnabled(true);
        // 开启多窗口模式
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置加载列表单一栏模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 删除默认的缩放控制按钮
        webSettings.setDisplayZoomControls(false);
        // 启用js
        webSettings.setJavaScriptEnabled(true);
        // 启用加载本地文件
        webSettings.setAllowFileAccess(true);
        // 支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setBlockNetworkImage(false);

        // The mixed-content setting exists only from API level 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(webSettings.getMixedContentMode());
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

            }
        });

        mWebView.setWebViewClient(new WebViewClient());
    }

    /**
     * Loads the calculator for one config. The price is converted from ten-thousands to units, and
     * the seat count and power type are passed as they are. fromApp is fixed at "2".
     */
    public void refreshPage(CarConfig carConfig) {
        String carType = carConfig.getCarSeriesName() + " " + carConfig.getName();
        carType = encodeURI(carType);
        Uri.Builder builder = Uri.parse(mURL).buildUpon();
        builder.appendQueryParameter("guide_price", parsePrice(carConfig.getActualPrice()));
        builder.appendQueryParameter("seatnum", carConfig.getSeatCount());
        builder.appendQueryParameter("carName", carType);
        builder.appendQueryParameter("carType", carConfig.getPowerType());
        builder.appendQueryParameter("fromApp", "2");
        Uri uri = builder.build();

        mWebView.loadUrl(uri.toString());
    }

    /**
     * Multiplies a price given in units of ten thousand; for example, "25.5" becomes "255000.0".
     * An empty or null input gives "", and non-numeric text throws NumberFormatException.
     */
    private String parsePrice(String priceUnit) {
        String price = "";
        if (!TextUtils.isEmpty(priceUnit)) {
            price = String.valueOf(Float.valueOf(priceUnit) * 10000);
        }
        return price;
    }
}
