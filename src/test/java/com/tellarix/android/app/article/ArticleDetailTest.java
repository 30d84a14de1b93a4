/*
 * Tests the article detail screen with Robolectric: its web template, car and tag header, related
 * reads, comments, favourite, like and sharing. Every test opens screens through article(), which
 * waits until the related-reads title and like count are filled from the portal's answers. Login
 * lives in preferences that outlive a test, so tests call logIn or logOut first, and the share
 * answer is reset before and after each test. Most tests then open the same article again, so a
 * changed state proves the server kept it. The static helpers are reused by CommentsTest and
 * WebPagesTest.
 */
package com.tellarix.android.app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.adapter.CommentArticleNewVideoAdapter;
import com.tellarix.android.app.data.entity.User;
import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.CommentsActivity;
import com.tellarix.android.app.ui.activity.LoginNewActivity;
import com.tellarix.android.app.ui.widget.customGroupView.ArticleDetailWebView;
import com.tellarix.android.app.ui.widget.customRecyclerView.ArticleRecyclerViewList;
import com.tellarix.android.app.util.PreferenceUtil;
import com.umeng.socialize.UMShareAPI;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reading an article, its favourite, its like and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    /** Stores user 5001 with a token the stand-in knows, as the app's login does. */
    public static void logIn() {
        // The token is issued by the portal server, so requests the app signs with it are
        // accepted.
        String token = TestSupport.portal().newToken("5001");
        // The user is built from JSON with Gson, so only id, name and token are set and every
        // other field keeps its default.
        PreferenceUtil.saveUser(new Gson().fromJson("{\"id\":\"5001\",\"name\":\"电车小王\",\"token\":\"" + token + "\"}", User.class));
    }

    /** The preferences outlive a test; logging out is removing the user as the app does. */
    static void logOut() {
        PreferenceUtil.removeUserInfo();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // portal() is called only for its effect before the activity's first requests; its result
        // is not needed.
        TestSupport.portal();
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when it returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static ArticleDetailActivity article(long id) {
        ArticleDetailActivity a = open(ArticleDetailActivity.class, new Intent().putExtra("INTENT_ARTICLE_ID_KEY", id));
        // Both texts are filled only from server answers, so non-empty text means the detail and
        // the like count have been bound.
        TestSupport.waitFor(() -> a.findViewById(R.id.text_read) != null && ((TextView) a.findViewById(R.id.text_read)).length() > 0
                && ((TextView) a.findViewById(R.id.activity_article_publish_thumbs_count)).length() > 0);
        return a;
    }

    /** The page's template reports it has loaded; the article's header shows 1.5 s later. */
    public static ArticleDetailWebView loaded(ArticleDetailActivity a) {
        // The article's WebView is the first child of this container.
        ArticleDetailWebView web = (ArticleDetailWebView) ((ViewGroup) a.findViewById(R.id.article_detail_web_view_linear)).getChildAt(0);
        // Calling the client's onPageFinished directly plays the page reporting that it has
        // loaded, since Robolectric renders no web content.
        web.getWebViewClient().onPageFinished(web, web.getUrl());
        // 1600 ms covers the 1.5 s delay with 100 ms to spare; idleFor advances the looper's clock
        // instead of waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return web;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets half a second pass (taps within 500 ms of the last one are ignored) and runs what is due. */
    static void settle() {
        try {
            // 550 ms leaves 50 ms beyond the 500 ms window; a real sleep is used instead of
            // idleFor, so a throttle reading wall-clock time also sees the gap.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than letting the next tap land inside the ignored
            // window.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        // Settling first keeps an earlier tap from swallowing this one, and idling afterwards runs
        // the work the click posted.
        settle();
        TestSupport.tap(a.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(ImageView v, int res) {
        // Compares the resource id the drawable was created from, so two icons are told apart
        // without comparing bitmaps.
        return v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() == res;
    }

    static PopupWindow popup() {
        // The latest popup shown anywhere in the application, or null until one has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Before
    @After
    public void nothingShared() {
        // Resets the share answer on both sides of every test, so a success set by one test cannot
        // close another test's popup.
        UMShareAPI.answer(false, null, false);
    }

    @Test
    public void anArticleShowsItsTemplateCarTagsRelatedReadsAndFirstComments() {
        ArticleDetailActivity a = article(1001);
        ArticleDetailWebView web = (ArticleDetailWebView) ((ViewGroup) a.findViewById(R.id.article_detail_web_view_linear)).getChildAt(0);
        // Before the page reports loaded, only the template page has been requested.
        assertTrue(shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl().endsWith("/html/detail.html"));
        loaded(a);
        // After load, the screen hands the article id to the page through a javascript: URL.
        assertEquals("javascript:getId('1001',0)", shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());

        assertEquals("安澜E5", text(a, R.id.activity_article_car_name));
        assertEquals("12.98-16.98万", text(a, R.id.activity_article_car_price));
        assertEquals("新车", text(a, R.id.text_tag_name));
        assertEquals("纯电", text(a, R.id.text_tag_two_name));
        assertEquals("相关阅读", text(a, R.id.text_read));
        // A like count above 99 is shown as 99+.
        assertEquals("99+", text(a, R.id.activity_article_publish_thumbs_count));
        // Article 1001 has three related reads.
        TestSupport.waitFor(() -> ((RecyclerView) a.findViewById(R.id.activity_article_detail_recycler)).getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_article_comment_all_linear).getVisibility());
        // four top-level comments, the newest three shown
        RecyclerView comments = a.findViewById(R.id.activity_article_comment_recycler);
        TestSupport.waitFor(() -> comments.getAdapter().getItemCount() == 4);
        // Item 0 holds the first comment the portal returns for this article.
        assertEquals("快充多少分钟？", ((CommentArticleNewVideoAdapter) comments.getAdapter()).getData().get(0).getContent());

        // Two seconds of looper time run any delayed work left from loading before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.tap(a.findViewById(R.id.activity_article_comment_all_btn));
        Intent all = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(1001, all.getLongExtra("INTENT_ARTICLE_ID_KEY", 0));

        // a related read opens its own page
        RecyclerView related = a.findViewById(R.id.activity_article_detail_recycler);
        TestSupport.tap(related.getChildAt(0));
        Intent read = shadowOf(a).getNextStartedActivity();
        // The started intent carries the tapped item's own article id, read back from the list's
        // data.
        assertEquals(((ArticleRecyclerViewList) related).getData().get(0).getArticleId(), read.getLongExtra("INTENT_ARTICLE_ID_KEY", 0));
    }

    @Test
    public void anArticleThePageReportsDeletedIsClosed() throws Exception {
        ArticleDetailActivity a = article(1006);
        ArticleDetailWebView web = (ArticleDetailWebView) ((ViewGroup) a.findViewById(R.id.article_detail_web_view_linear)).getChildAt(0);
        // loadSuccessState with the article's own id keeps the screen open; with "0" the screen
        // closes and shows a toast.
        WebPagesTest.js(web, "AndroidIs", "loadSuccessState", "1006");
        assertFalse(a.isFinishing());
        WebPagesTest.js(web, "AndroidIs", "loadSuccessState", "0");
        assertTrue(a.isFinishing());
        assertEquals("文章已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anArticleWithoutACarSeriesShowsTheLatestArticlesAndNoCar() {
        ArticleDetailActivity a = article(1020);
        assertEquals("最新文章", text(a, R.id.text_read));
        // Without a series the car block is hidden and the related list takes a different title.
        assertEquals(View.GONE, a.findViewById(R.id.view_article_detail_car_layout).getVisibility());
        assertEquals("政策", text(a, R.id.text_tag_name));
        TestSupport.tap(a.findViewById(R.id.view_toolbar_image_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFavouriteIsAddedAndRemovedAndKeptByTheServer() {
        logIn();
        ArticleDetailActivity a = article(1002);
        ImageView star = a.findViewById(R.id.activity_article_publish_favourite);
        // click settles first, so this tap never falls inside the throttle window of an earlier
        // tap.
        click(a, R.id.activity_article_publish_favourite);
        TestSupport.waitFor(() -> shows(star, R.mipmap.ic_star_selection));

        // A second screen for the same article reads the favourite state from the server, so the
        // selected star proves the favourite was stored.
        ArticleDetailActivity again = article(1002);
        ImageView star2 = again.findViewById(R.id.activity_article_publish_favourite);
        TestSupport.waitFor(() -> shows(star2, R.mipmap.ic_star_selection));
        click(again, R.id.activity_article_publish_favourite);
        TestSupport.waitFor(() -> shows(star2, R.mipmap.ic_star_grey));
        // Counting iscollect requests before the third screen opens lets the wait tell that
        // screen's own query apart from earlier ones.
        long asked = TestSupport.portal().requests().stream().filter(q -> q.contains("favorite/iscollect")).count();
        ImageView star3 = article(1002).findViewById(R.id.activity_article_publish_favourite);
        TestSupport.waitFor(() -> TestSupport.portal().requests().stream().filter(q -> q.contains("favorite/iscollect")).count() > asked);
        // settle runs the binding of the server's answer before the star is checked.
        settle();
        assertTrue(shows(star3, R.mipmap.ic_star_grey));
    }

    @Test
    public void withoutLoginFavouriteAndLikeLeadToTheLogin() {
        logOut();
        ArticleDetailActivity a = article(1005);
        click(a, R.id.activity_article_publish_favourite);
        // Without a user, both buttons start the login screen and the count stays at the server's
        // 37.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.activity_article_publish_thumbs_layout);
        assertEquals(LoginNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("37", text(a, R.id.activity_article_publish_thumbs_count));
    }

    @Test
    public void aLikeRaisesTheCountAndIsRememberedAndACancelLowersIt() {
        logIn();
        ArticleDetailActivity a = article(1003);
        assertEquals("96", text(a, R.id.activity_article_publish_thumbs_count));
        click(a, R.id.activity_article_publish_thumbs_layout);
        // The count rises by one only on the server's answer, so the wait covers the round trip.
        TestSupport.waitFor(() -> text(a, R.id.activity_article_publish_thumbs_count).equals("97"));
        assertTrue(shows(a.findViewById(R.id.activity_article_publish_thumbs), R.mipmap.ic_thumbs_selection));

        ArticleDetailActivity again = article(1003);
        // The header's like button shows liked on a new screen, proving the server kept the like.
        TestSupport.waitFor(() -> shows(again.findViewById(R.id.iv_fabulous), R.mipmap.ic_articledetail_zan_1));
        // The header shows only after the page reports loaded and 1.5 s pass, so loaded() must run
        // before its button is tapped.
        loaded(again);
        assertEquals("97", text(again, R.id.activity_article_publish_thumbs_count));
        // the header button only likes; cancelling is the bottom bar's
        click(again, R.id.fabulous_linear);
        // The bottom bar toggles, so this tap cancels the like and the count drops back to 96.
        click(again, R.id.activity_article_publish_thumbs_layout);
        TestSupport.waitFor(() -> text(again, R.id.activity_article_publish_thumbs_count).equals("96"));
        assertTrue(shows(again.findViewById(R.id.activity_article_publish_thumbs), R.mipmap.ic_thumbs_white));
        // A third screen reads 96 from the server, so the cancel was stored too.
        assertEquals("96", text(article(1003), R.id.activity_article_publish_thumbs_count));
    }

    @Test
    public void sharingOpensTheTargetsAndClosesThemOnlyWhenSomethingWasShared() {
        ArticleDetailActivity a = article(1004);
        TestSupport.tap(a.findViewById(R.id.shared_article));
        TestSupport.waitFor(() -> popup() != null);
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        // The share prompt hides as soon as the popup shows.
        assertEquals(View.GONE, a.findViewById(R.id.shared_article).getVisibility());

        TestSupport.tap(popup.getContentView().findViewById(R.id.view_shared_popupwindow_qq));
        shadowOf(Looper.getMainLooper()).idle();
        // The first target's app is missing on the test device, so sharing fails with a toast and
        // the popup stays open.
        assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        // From here the share API reports success, and a successful share closes the popup.
        UMShareAPI.answer(true, null, true);
        TestSupport.tap(popup.getContentView().findViewById(R.id.view_shared_popupwindow_wechat));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        // the prompt stays away on the next visit
        assertEquals(View.GONE, article(1004).findViewById(R.id.shared_article).getVisibility());
    }
}
