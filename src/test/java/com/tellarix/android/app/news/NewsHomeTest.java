/*
 * Exercises the news home on the main screen under Robolectric: the tab strip, banner, function
 * grid and ads, the recommended feed with paging and pull-to-refresh, the category and video tabs,
 * and where each tap leads. home() builds MainActivity and waits until tab 0's feed has data.
 * feed() finds a tab's list by matching the pager's page title to a child fragment's
 * "categoryName" argument, so tests look it up again after anything that may rebuild pages.
 * Navigation is checked through Robolectric's record of started activities, and row is also used
 * by the search and serial column tests.
 */
package com.tellarix.android.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.article.CommentsTest;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.ui.activity.AdvancedCarSelectionActivity;
import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.LoginNewActivity;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.QuestionListActivity;
import com.tellarix.android.app.ui.activity.VideoActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.ui.frgment.NewInformationFragment;
import com.tellarix.android.app.ui.widget.customRecyclerView.ArticleRecyclerHome;
import com.tellarix.android.app.ui.widget.jzvideo.JZRecyclerPlayer;
import com.tellarix.android.app.video.VideoTests;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The news home (tab 0) from the app's main screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeTest {

    /** The main screen with the news home loaded. */
    static MainActivity home() {
        // The portal is set up before the activity is built, so the activity's first requests get
        // answers.
        TestSupport.portal();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The adapter check comes first: feed() calls getPageTitle on the adapter, and the
        // short-circuit keeps that call from running while the pager has no adapter yet.
        TestSupport.waitFor(() -> pager(main).getAdapter() != null && feed(main, 0).getData().size() > 0);
        return main;
    }

    static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.viewPager);
    }

    /** The feed list of the news tab at this index. */
    static ArticleRecyclerHome feed(MainActivity main, int tab) {
        // Takes the first NewInformationFragment among the activity's fragments; get() throws
        // NoSuchElementException if none is attached, which fails the test at once.
        Fragment home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewInformationFragment).findFirst().get();
        // A tab's page is the child fragment whose "categoryName" argument equals the pager's
        // title at that index and whose view exists. Pages the pager has not created are skipped.
        Fragment page = home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getView() != null
                        && pager(main).getAdapter().getPageTitle(tab).equals(f.getArguments().getString("categoryName")))
                .findFirst().orElse(null);
        // When no page matches yet, a fresh ArticleRecyclerHome is returned instead of null, so
        // callers polling getData() get a list rather than a null dereference.
        return page == null ? new ArticleRecyclerHome(main) : page.getView().findViewById(R.id.recycler_view);
    }

    static List<String> titles(ArticleRecyclerHome list) {
        List<String> out = new ArrayList<>();
        // Only items whose article id is above zero are counted, so titles leaves out every card
        // with a zero or negative id.
        for (ArticleItem a : list.getData()) if (a.getArticleId() > 0) out.add(a.getTitle());
        return out;
    }

    static List<String> texts(View v, List<String> out) {
        // Collects the text of each shown TextView depth-first, in child order, which is the order
        // the tab titles are compared in.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void homeShowsTabsBannerFunctionGridAndAds() {
        MainActivity main = home();
        List<String> tabs = texts(main.findViewById(R.id.magicIndicator), new ArrayList<>());
        assertEquals(List.of("推荐", "视频", "新车", "评测", "导购", "行业"), tabs);
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // The function grid holds ten entries, one of them labelled 快捷选车.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertTrue(texts(grid, new ArrayList<>()).contains("快捷选车"));
        // city 1101: the three banners for all cities, not the Shanghai one
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.mBanner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("搜一搜 安澜E5", ((TextView) main.findViewById(R.id.search_et)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_ad_top_banner).getVisibility());
        // The ad exposure is checked against the portal's recorded request paths, not against
        // anything on screen.
        assertTrue(TestSupport.portal().requests().stream().anyMatch(q -> q.contains("ad/exposure?id=6")));

        // a news banner opens the article by the id in its link
        banner.setCurrentItem(0);
        // Idling the main looper runs the posted page change before the tap reaches the page.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TestSupport.tap(banner.getChildAt(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001L, next.getLongExtra("INTENT_ARTICLE_ID_KEY", 0));
        // the avatar of a user not logged in leads to the login
        TestSupport.tap(main.findViewById(R.id.circleImageView));
        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendFeedPagesWithoutRepeatsAndCategoryTabShowsItsArticles() {
        MainActivity main = home();
        ArticleRecyclerHome feed = feed(main, 0);
        List<String> first = titles(feed);
        // Ten titles on the first page, counting only the items titles keeps.
        assertEquals(10, first.size());
        assertEquals("安澜E5新款上市 续航提升至600公里", first.get(0));
        // a featured video card after three articles
        assertEquals("type_big_video_img", feed.getData().get(3).getViewType());

        // reaching the end asks for the next page, leaving out what is shown
        scrollToEnd(feed);
        // Paging is asynchronous, so the wait ends as soon as anything beyond the first ten titles
        // arrives.
        TestSupport.waitFor(() -> titles(feed).size() > 10);
        List<String> all = titles(feed);
        // Ten first-page titles plus seven from the next page make 17, and the HashSet size check
        // below proves none repeats.
        assertEquals(17, all.size());
        assertEquals(all.size(), new java.util.HashSet<>(all).size());
        assertTrue(TestSupport.portal().requests().stream().anyMatch(q -> q.contains("index/recommend/")));

        // pulling the home down reloads it and the current tab from its first page
        pull(main.findViewById(R.id.mCommonRefreshLayout));
        // The feed is looked up afresh because the refresh may replace the page. The wait ends
        // when the list is back to ten titles, the first page only.
        TestSupport.waitFor(() -> titles(feed(main, 0)).size() == 10);
        assertEquals(first, titles(feed(main, 0)));

        // a big card opens its article, the video card its video
        TestSupport.tap(row(feed(main, 0), 0));
        // The big card at row 0 starts an activity carrying its own article id.
        assertEquals(feed(main, 0).getData().get(0).getArticleId(), shadowOf(main).getNextStartedActivity().getLongExtra("INTENT_ARTICLE_ID_KEY", 0));
        // pause keeps the next tap outside the 500 ms window in which taps are ignored.
        pause();
        TestSupport.tap(row(feed(main, 0), 3));
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerNewDetailActivity.class.getName(), video.getComponent().getClassName());
        // The video card passes its video item's content id under the same article-id extra.
        assertEquals(feed(main, 0).getData().get(3).getVideoItem().getContentid(), video.getLongExtra("INTENT_ARTICLE_ID_KEY", 0));
        // the hot-car card opens its series, a series of the price card its page
        List<ArticleItem> items = feed(main, 0).getData();
        // The hot-car card is the first item whose type is "2"; get() fails the test if the feed
        // has none.
        int hot = items.indexOf(items.stream().filter(i -> "2".equals(i.getType())).findFirst().get());
        pause();
        TestSupport.tap(row(feed(main, 0), hot));
        assertEquals(items.get(hot).getHotDataItemEntity().getSerie_id(), shadowOf(main).getNextStartedActivity().getLongExtra("INTENT_CARSERIES_ID", 0));
        int price = items.indexOf(items.stream().filter(i -> "type_price_data".equals(i.getViewType())).findFirst().get());
        pause();
        // Only the price card's first series block is tapped, so the expected id is that of the
        // first entry in its price data list.
        TestSupport.tap(row(feed(main, 0), price).findViewById(R.id.item_video_price_data_three_layout_linear_one));
        assertEquals(items.get(price).getPriceDataItemEntity().getList().get(0).getSerie_id(),
                shadowOf(main).getNextStartedActivity().getLongExtra("INTENT_CARSERIES_ID", 0));

        // the 行业 tab lists the industry articles only
        showTab(main, "行业");
        // Index 5 is 行业, the sixth title in the tab strip.
        TestSupport.waitFor(() -> feed(main, 5).getData().size() > 0);
        assertEquals(List.of("充电桩建设提速 高速服务区基本覆盖", "新能源汽车下乡活动启动", "动力电池回收新规发布",
                "五月新能源车销量出炉", "换电模式迎来新进展", "新能源车购置税政策解读"), titles(feed(main, 5)));
    }

    @Test
    public void videoTabListsTheVideos() {
        VideoTests.start(); // the player is set up once the privacy summary is agreed to
        MainActivity main = home();
        showTab(main, "视频");
        TestSupport.waitFor(() -> feed(main, 1).getData().size() > 0);
        List<String> videos = titles(feed(main, 1));
        // Eight video titles on the first page, and every item below is flagged "4".
        assertEquals(8, videos.size());
        assertEquals("试驾安澜E5 一台续航600公里的SUV", videos.get(0));
        assertTrue(feed(main, 1).getData().stream().allMatch(a -> "4".equals(a.getIsArticleOrVideo())));
        // a swipe up folds the head away; the first video wholly shown plays in its row
        drag(feed(main, 1), 300, 280, 200, 100, 0, -100, -150);
        TestSupport.waitFor(() -> JZRecyclerPlayer.get().getCurrentJzvd().getParent() != null); // attached 300 ms later
        View player = (View) JZRecyclerPlayer.get().getCurrentJzvd().getParent();
        android.graphics.Rect shown = new android.graphics.Rect();
        assertEquals(R.id.video_linear, player.getId());
        // getGlobalVisibleRect is true only if some of the player is on screen, and the shown
        // height equals the full height only if none of it is clipped.
        assertTrue(player.isShown() && player.getGlobalVisibleRect(shown) && shown.height() == player.getHeight());
        TestSupport.tap(row(feed(main, 1), 0));
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerNewDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(feed(main, 1).getData().get(0).getArticleId(), video.getLongExtra("INTENT_ARTICLE_ID_KEY", 0));
    }

    @Test
    public void functionEntriesOpenTheirPages() {
        MainActivity main = home();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // Each case pairs a grid position with the activity its tap must start. Positions 1 and 5
        // to 9 are not checked.
        String[][] cases = {{"0", WebViewActivity.class.getName()}, {"2", AdvancedCarSelectionActivity.class.getName()},
                {"3", QuestionListActivity.class.getName()}, {"4", VideoActivity.class.getName()}};
        for (String[] c : cases) {
            TestSupport.tap(grid.getLayoutManager().findViewByPosition(Integer.parseInt(c[0])));
            // The start may be posted, so this peeks without consuming until a start is recorded.
            TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(c[1], next.getComponent().getClassName());
            if (c[0].equals("0")) {
                // Only entry 0 is checked for its url ending and its "from" extra.
                assertTrue(next.getStringExtra("url").endsWith("h5/range_rank.html"));
                assertEquals("1010", next.getStringExtra("from"));
            }
            pause();
        }
    }

    /** The row at this position as the list shows it, the list scrolled to it. */
    public static View row(RecyclerView list, int position) {
        // One slot, so the lambda can hand the found view back to the caller.
        View[] row = new View[1];
        TestSupport.waitFor(() -> {
            // Scrolling inside the wait repeats the request on each poll until layout has placed
            // the row; findViewByPosition returns null for rows that are not laid out.
            list.scrollToPosition(position);
            return (row[0] = list.getLayoutManager().findViewByPosition(position)) != null;
        });
        return row[0];
    }

    /** Taps the tab's title and lets the pager's slide end. */
    static void showTab(MainActivity main, String title) {
        TestSupport.tap(CommentsTest.withText(main.findViewById(R.id.magicIndicator), title));
        // Idling for a simulated second lets the tab's slide run its course.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pager(main).computeScroll(); // the frame the slide ends on
        // This idle runs whatever ending the slide posted, such as loading the newly shown page.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps closer than 500 ms are ignored. */
    public static void pause() {
        // 600 ms leaves 100 ms over the 500 ms tap guard.
        long end = System.currentTimeMillis() + 600;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    static void pull(View v) {
        // A downward drag from y 10 to 180 is the pull-to-refresh gesture.
        drag(v, 10, 60, 120, 180);
    }

    /** A finger put down at the first height, moved through the others and lifted a second later. */
    static void drag(View v, float... ys) {
        // All events share this down time, and each move is stamped 20 ms after the one before.
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        // The up event is stamped t + 1000 at the last height, whatever the number of moves. For
        // drag(v, 10, 60, 120, 180), down is at t, the moves at t+20, t+40 and t+60, and up at
        // t+1000.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        // Idling runs whatever the gesture posted, such as a refresh or a fling.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The list is measured and laid out at 720 by 1280 so the rows near the end are bound.
        // Reaching the end is what makes the feed ask for its next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
