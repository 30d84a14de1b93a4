/*
 * Tests the community tab's web page and pages shown in WebViewActivity. It reads what the shadow
 * WebView last loaded and calls the pages' JavaScript bridges by reflection. web() finds the
 * WebView added as the first child of activity_webview_linear, and page() reaches its Robolectric
 * shadow through getView(). js() invokes a bridge method and then idles the main looper, so
 * intents, toasts and popups it causes can be checked at once. Tests check the loaded URL, the
 * title bar, started intents and the compare list.
 */
package com.tellarix.android.app.article;

import static com.tellarix.android.app.article.ArticleDetailTest.logIn;
import static com.tellarix.android.app.article.ArticleDetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.compare.CompareTest;
import com.tellarix.android.app.data.entity.CarConfigBean;
import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.ComparisonChoiceActivity;
import com.tellarix.android.app.ui.activity.ImageBrowseActivity;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.ui.frgment.CommunityMainFragment;
import com.tellarix.android.app.ui.widget.customGroupView.ImageBrowseView;
import com.tellarix.android.app.util.CompareCarConfig;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The community tab's page and web pages in WebViewActivity, with their JavaScript bridges. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    static WebView web(View root) {
        // In both the fragment and the activity the WebView is the first child of this container.
        return (WebView) ((ViewGroup) root.findViewById(R.id.activity_webview_linear)).getChildAt(0);
    }

    static ShadowWebView page(WebView web) {
        // The shadow belongs to the platform WebView returned by getView(), so it is reached
        // through that view.
        return shadowOf((android.webkit.WebView) web.getView());
    }

    /** Calls a method of a JavaScript interface as the page does. */
    static void js(WebView web, String bridge, String method, String... args) throws Exception {
        // Looks up the object registered under the bridge name, then a method of that name with
        // args.length String parameters.
        Object o = page(web).getJavascriptInterface(bridge);
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // Every argument is typed as String, so only bridge methods taking only Strings can be
        // called this way.
        Method m = o.getClass().getMethod(method, types);
        // setAccessible allows the call even when the bridge's class is not public.
        m.setAccessible(true);
        m.invoke(o, (Object[]) args);
        // Idling runs what the bridge posts to the main thread, such as starting an activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WebViewActivity webPage(String url, String from) {
        return open(WebViewActivity.class, new Intent().putExtra("url", url).putExtra("from", from));
    }

    @Test
    public void theCommunityTabLoadsItsPageOpensArticlesAndSharesAndTellsThePageWhoIsLoggedIn() throws Exception {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent());
        // Tapping this bottom tab shows the community fragment, which is then found among the
        // fragments by type.
        TestSupport.tap(main.findViewById(R.id.activity_main_bottom_charge_layout));
        CommunityMainFragment community = (CommunityMainFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommunityMainFragment).findFirst().orElseThrow();
        WebView web = web(community.getView());
        assertEquals("http://m.tellarix.com/community", page(web).getLastLoadedUrl());
        // The user agent ends with an app suffix that pages can check.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" ddbApp ddb_android"));

        web.getWebViewClient().onPageFinished(web, "http://m.tellarix.com/community");
        // After load, the fragment tells the page who is logged in through a javascript: call
        // carrying the user as JSON.
        TestSupport.waitFor(() -> page(web).getLastLoadedUrl().startsWith("javascript:showLoginCallBack("));
        assertTrue(page(web).getLastLoadedUrl().contains("\"user_id\":\"5001\""));

        js(web, "AndroidIs", "articleDetail", "1001");
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1001, article.getLongExtra("INTENT_ARTICLE_ID_KEY", 0));

        // the page's pictures open full-screen at the one touched; a position past the list opens the first
        String img = TestSupport.portal().url() + "img.portal.example/img/photo-";
        js(web, "AndroidIs", "onShowImage", "{\"imgList\":[\"" + img + "a.png\",\"" + img + "b.png\"],\"position\":1}");
        // The intent from the first call is built into the image browser to check which picture is
        // current.
        ImageBrowseActivity browse = open(ImageBrowseActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(img + "b.png", ((ImageBrowseView) browse.findViewById(R.id.activity_image_browse_recycler)).getCurrentImageUrl());
        js(web, "AndroidIs", "onShowImage", "{\"imgList\":[\"" + img + "a.png\"],\"position\":3}");
        // Position 3 is past a one-item list, so the intent carries 0.
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("INTENT_IMAGE_POSITION", -1));

        // The share payload arrives URL-encoded, as the page sends it, and opens the same popup as
        // the article screen.
        js(web, "AndroidIs", "shareCommunity", URLEncoder.encode("{\"title\":\"车友聚会\",\"des\":\"周末见\",\"wxlink\":\"http://m.tellarix.com/community/1\"}", "utf-8"));
        assertTrue(ArticleDetailTest.popup().isShowing());
    }

    @Test
    public void theComparisonPageReplacesAModelThroughTheChooserAndItLeavesThePkList() throws Exception {
        // The compare list is filled through the comparison chooser before the comparison page
        // opens.
        CompareTest.choose(new Intent(RuntimeEnvironment.getApplication(), ComparisonChoiceActivity.class)
                .putExtra("INTENT_CARSERIES_ID", 2001L).putExtra("title_name", "安澜E5").putExtra("type", "3"), 0, 1);
        WebViewActivity pk = webPage("https://m.carnews.example/h5/model_config.html?mode=pk", null);
        // replaceCarNew passes the series name, the series id and the model to replace.
        js(web(pk.getWindow().getDecorView()), "AndroidIs", "replaceCarNew", "安澜E5", "2001", "200102");
        Intent replace = shadowOf(pk).getNextStartedActivity();
        // The chooser is started with the model being replaced.
        assertEquals(200102L, replace.getLongExtra("model_id", 0));
        CompareTest.choose(replace, 2);
        // Afterwards only 200101 is in the compare list, so the replaced 200102 has left it.
        assertEquals(List.of("200101"), CompareCarConfig.getInstance().getCompareList().stream()
                .map(CarConfigBean::getModel_id).collect(Collectors.toList()));
    }

    @Test
    public void aWebPageOfTheAppHostGetsTheAppParametersBothBridgesAndTheLowPriceData() throws Exception {
        ArticleDetailTest.logOut();
        WebViewActivity a = open(WebViewActivity.class, new Intent().putExtra("url", "https://m.carnews.example/price?sid=2001")
                .putExtra("from", "12").putExtra("jsonStr", "{\"serie_id\":2001}"));
        WebView web = web(a.getWindow().getDecorView());
        // With from "12" the URL loads unchanged and the title bar is hidden.
        assertEquals("https://m.carnews.example/price?sid=2001", page(web).getLastLoadedUrl());
        assertEquals(View.GONE, a.findViewById(R.id.activity_webview_title).getVisibility());
        // This page also gets the second bridge.
        assertNotNull(page(web).getJavascriptInterface("DDBJSAPIAndroidBridge"));
        web.getWebViewClient().onPageFinished(web, page(web).getLastLoadedUrl());
        // After load, the jsonStr extra is handed to the page through askUserInfo.
        assertEquals("javascript:askUserInfo('{\"serie_id\":2001}')", page(web).getLastLoadedUrl());

        WebViewActivity plain = webPage("https://m.carnews.example/rank", null);
        // With no from value, the https URL loads as http with fromApp=2 and the app's version
        // appended.
        assertEquals("http://m.carnews.example/rank?fromApp=2&version=" + DDBApplication.mVersionName,
                page(web(plain.getWindow().getDecorView())).getLastLoadedUrl());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.activity_webview_title).getVisibility());
        // backHome closes the activity.
        js(web(plain.getWindow().getDecorView()), "AndroidIs", "backHome");
        assertTrue(plain.isFinishing());
    }

    @Test
    public void theFromValueDecidesTitleAndParameters() {
        // From "23" shows a fixed title and adds the fromApp parameter to the URL.
        WebViewActivity power = webPage("https://www.carnews.example/power", "23");
        assertEquals(View.VISIBLE, power.findViewById(R.id.activity_webview_title).getVisibility());
        assertNotNull(CommentsTest.withText(power.getWindow().getDecorView(), "动力类型介绍"));
        assertTrue(page(web(power.getWindow().getDecorView())).getLastLoadedUrl().contains("fromApp=2"));
        TestSupport.tap(power.findViewById(R.id.view_whole_title_layout_left));
        assertTrue(power.isFinishing());

        // From "1001001" shows a title but loads the URL unchanged.
        WebViewActivity titled = webPage("https://www.carnews.example/power", "1001001");
        assertEquals(View.VISIBLE, titled.findViewById(R.id.activity_webview_title).getVisibility());
        assertEquals("https://www.carnews.example/power", page(web(titled.getWindow().getDecorView())).getLastLoadedUrl());

        // From "101" on a host outside the app's hides the title and loads the URL as given.
        WebViewActivity other = webPage("https://www.example.org/x", "101");
        assertEquals(View.GONE, other.findViewById(R.id.activity_webview_title).getVisibility());
        assertEquals("https://www.example.org/x", page(web(other.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
