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
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.ui.activity.AdvancedCarSelectionActivity;
import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.QuestionListActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.ui.frgment.NewInformationFragment;
import com.tellarix.android.app.ui.widget.customRecyclerView.ArticleRecyclerHome;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J12-J15: the news home (tab 0) from the app's main screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeTest {

    /** The main screen with the news home loaded. */
    static MainActivity home() {
        TestSupport.portal();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> pager(main).getAdapter() != null && feed(main, 0).getData().size() > 0);
        return main;
    }

    static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.viewPager);
    }

    /** The feed list of the news tab at this index. */
    static ArticleRecyclerHome feed(MainActivity main, int tab) {
        Fragment home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewInformationFragment).findFirst().get();
        Fragment page = home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getView() != null
                        && pager(main).getAdapter().getPageTitle(tab).equals(f.getArguments().getString("categoryName")))
                .findFirst().orElse(null);
        return page == null ? new ArticleRecyclerHome(main) : page.getView().findViewById(R.id.recycler_view);
    }

    static List<String> titles(ArticleRecyclerHome list) {
        List<String> out = new ArrayList<>();
        for (ArticleItem a : list.getData()) if (a.getArticleId() > 0) out.add(a.getTitle());
        return out;
    }

    static List<String> texts(View v, List<String> out) {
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
        assertEquals(10, grid.getAdapter().getItemCount());
        assertTrue(texts(grid, new ArrayList<>()).contains("快捷选车"));
        // city 1101: the three banners for all cities, not the Shanghai one
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.mBanner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("搜一搜 安澜E5", ((TextView) main.findViewById(R.id.search_et)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_ad_top_banner).getVisibility());
        assertTrue(TestSupport.portal().requests().stream().anyMatch(q -> q.contains("ad/exposure?id=6")));

        // a news banner opens the article by the id in its link
        banner.setCurrentItem(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        banner.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001L, next.getLongExtra("INTENT_ARTICLE_ID_KEY", 0));
    }

    @Test
    public void recommendFeedPagesWithoutRepeatsAndCategoryTabShowsItsArticles() {
        MainActivity main = home();
        ArticleRecyclerHome feed = feed(main, 0);
        List<String> first = titles(feed);
        assertEquals(10, first.size());
        assertEquals("安澜E5新款上市 续航提升至600公里", first.get(0));
        // a featured video card after three articles
        assertEquals("type_big_video_img", feed.getData().get(3).getViewType());

        // reaching the end asks for the next page, leaving out what is shown
        scrollToEnd(feed);
        TestSupport.waitFor(() -> titles(feed).size() > 10);
        List<String> all = titles(feed);
        assertEquals(17, all.size());
        assertEquals(all.size(), new java.util.HashSet<>(all).size());
        assertTrue(TestSupport.portal().requests().stream().anyMatch(q -> q.contains("index/recommend/")));

        // pulling the home down reloads it and the current tab from its first page
        pull(main.findViewById(R.id.mCommonRefreshLayout));
        TestSupport.waitFor(() -> titles(feed(main, 0)).size() == 10);
        assertEquals(first, titles(feed(main, 0)));

        // the 行业 tab lists the industry articles only
        pager(main).setCurrentItem(5);
        TestSupport.waitFor(() -> feed(main, 5).getData().size() > 0);
        assertEquals(List.of("充电桩建设提速 高速服务区基本覆盖", "新能源汽车下乡活动启动", "动力电池回收新规发布",
                "五月新能源车销量出炉", "换电模式迎来新进展", "新能源车购置税政策解读"), titles(feed(main, 5)));
    }

    @Test
    public void videoTabListsTheVideos() {
        MainActivity main = home();
        pager(main).setCurrentItem(1);
        TestSupport.waitFor(() -> feed(main, 1).getData().size() > 0);
        List<String> videos = titles(feed(main, 1));
        assertEquals(8, videos.size());
        assertEquals("试驾安澜E5 一台续航600公里的SUV", videos.get(0));
        assertTrue(feed(main, 1).getData().stream().allMatch(a -> "4".equals(a.getIsArticleOrVideo())));
    }

    @Test
    public void functionEntriesOpenTheirPages() {
        MainActivity main = home();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        String[][] cases = {{"0", WebViewActivity.class.getName()}, {"2", AdvancedCarSelectionActivity.class.getName()},
                {"3", QuestionListActivity.class.getName()}};
        for (String[] c : cases) {
            grid.getLayoutManager().findViewByPosition(Integer.parseInt(c[0])).performClick();
            TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(c[1], next.getComponent().getClassName());
            if (c[0].equals("0")) {
                assertTrue(next.getStringExtra("url").endsWith("h5/range_rank.html"));
                assertEquals("1010", next.getStringExtra("from"));
            }
            long end = System.currentTimeMillis() + 600; // taps closer than 500 ms are ignored
            TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        }
    }

    static void pull(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        float[] ys = {10, 60, 120, 180};
        for (int i = 0; i < ys.length; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 100, 180, 0));
    }

    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
