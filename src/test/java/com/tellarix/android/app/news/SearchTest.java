/*
 * Drives SearchActivity through a keyword search that fills the all, car and article result lists,
 * hot tags, the history stored in preferences under "SEARCH_HISTORY_LIST", a blank keyword, a
 * search with no results, and the ad keyword reached from the home search box. open builds the
 * activity with the given intent and waits for the hot tags. search types a keyword and fires the
 * IME search action. rows counts a list's adapter items. History is read straight from
 * preferences, so the tests check what the activity saved rather than what it shows.
 */
package com.tellarix.android.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.SearchActivity;
import com.tellarix.android.app.ui.activity.TagQuestionListActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.util.PreferenceUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search of all, of car series and of articles; hot tags; the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static SearchActivity open(Intent intent) {
        TestSupport.portal();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Hot tags load asynchronously, so waiting for them lets the first requests finish before
        // the test types.
        TestSupport.waitFor(() -> ((ViewGroup) search.findViewById(R.id.fragment_search_hot)).getChildCount() > 0);
        return search;
    }

    static void search(SearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.activity_search_et);
        box.setText(keyword);
        // Firing IME_ACTION_SEARCH on the box takes the same path as the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static int rows(SearchActivity search, int list) {
        RecyclerView r = search.findViewById(list);
        // Returns zero while the list is missing from the layout or has no adapter, so rows can be
        // polled before results arrive.
        return r == null || r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    static List<String> history() {
        // Reads the stored list, which stays null until a search saves one. It is read as a raw
        // List, so its elements are not checked as strings.
        return PreferenceUtil.getInstance().readObject(org.robolectric.RuntimeEnvironment.getApplication(), "SEARCH_HISTORY_LIST", List.class);
    }

    @Test
    public void searchShowsCarsAndArticlesByTabAndKeepsTheKeyword() {
        SearchActivity search = open(new Intent());
        assertEquals(4, ((ViewGroup) search.findViewById(R.id.fragment_search_hot)).getChildCount()); // the Q&A tags
        search(search, "安澜");
        TestSupport.waitFor(() -> rows(search, R.id.view_search_result_carseries_all_recycler) > 0);
        // Two series match, and with only two the "more" link stays hidden.
        assertEquals(2, rows(search, R.id.view_search_result_carseries_all_recycler));
        assertEquals(View.GONE, search.findViewById(R.id.view_search_result_carseries_more).getVisibility());
        RecyclerView articles = search.findViewById(R.id.view_search_result_article_all_recycler);
        assertEquals(4, articles.getAdapter().getItemCount());
        // The searched keyword is saved as the only history entry.
        assertEquals(List.of("安澜"), history());
        // a series opens its page, an article its own
        TestSupport.tap(NewsHomeTest.row(search.findViewById(R.id.view_search_result_carseries_all_recycler), 0));
        assertEquals(NewCarveriesDetailNewActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        TestSupport.tap(NewsHomeTest.row(articles, 0));
        assertEquals(ArticleDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // Tab 1 holds the car series results and tab 2 the article results.
        tab(search, 1);
        TestSupport.waitFor(() -> rows(search, R.id.fragment_search_car_recycler) > 0);
        assertTrue(search.findViewById(R.id.fragment_search_car_recycler).isShown());
        tab(search, 2);
        assertTrue(search.findViewById(R.id.fragment_search_article_recycler).isShown());
        // The article tab shows at least the four articles the all tab showed.
        assertTrue(rows(search, R.id.fragment_search_article_recycler) >= 4);
    }

    @Test
    public void historyIsShownOnTheNextSearchAndCleared() {
        // The first search screen is not kept; only the history it saves matters.
        search(open(new Intent()), "续航");
        TestSupport.waitFor(() -> history() != null);
        SearchActivity again = open(new Intent());
        assertEquals(View.VISIBLE, again.findViewById(R.id.fragment_search_history_history_layout).getVisibility());
        // The single history row is 续航, saved by the search above.
        assertEquals(1, rows(again, R.id.fragment_search_history_history_recycler));
        TestSupport.tap(NewsHomeTest.row(again.findViewById(R.id.fragment_search_history_history_recycler), 0));
        // Tapping a history row puts its keyword back into the search box.
        assertEquals("续航", ((TextView) again.findViewById(R.id.activity_search_et)).getText().toString());
        SearchActivity third = open(new Intent());
        TestSupport.tap(third.findViewById(R.id.fragment_search_history_clear));
        assertEquals(View.GONE, third.findViewById(R.id.fragment_search_history_history_layout).getVisibility());
        // Clearing stores an empty list rather than removing it, which is why history().size()
        // does not fail here.
        assertEquals(0, history().size());
    }

    @Test
    public void emptyKeywordNoResultHotTagAndSearchAd() {
        SearchActivity search = open(new Intent());
        search(search, "  ");
        assertNull(history()); // a blank keyword is not searched
        TestSupport.tap(((ViewGroup) search.findViewById(R.id.fragment_search_hot)).getChildAt(0));
        assertEquals(TagQuestionListActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        long end = System.currentTimeMillis() + 2100; // searches closer than 2 s are refused
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        search(search, "氢能源");
        // The wait ends when the empty-result view shows for a keyword that matches nothing.
        TestSupport.waitFor(() -> search.findViewById(R.id.activity_search_null).getVisibility() == View.VISIBLE);

        // the home search box with its ad: searching the untouched box opens the ad
        MainActivity main = NewsHomeTest.home();
        TestSupport.tap(main.findViewById(R.id.fragment_search));
        // The intent started by the home search box is reused, so the search screen gets the ad
        // keyword as its hint.
        SearchActivity withAd = open(shadowOf(main).getNextStartedActivity());
        assertEquals("搜一搜 安澜E5", ((TextView) withAd.findViewById(R.id.activity_search_et)).getHint().toString());
        // Searching while the box is still empty uses the hinted ad, which opens its web page.
        withAd.<EditText>findViewById(R.id.activity_search_et).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent ad = shadowOf(withAd).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("url").endsWith("h5/e5.html"));
    }

    static void tab(SearchActivity search, int index) {
        // The tab views are the children of the tab layout's first child, taken by index in order.
        TestSupport.tap(((ViewGroup) ((ViewGroup) search.findViewById(R.id.activity_search_tab)).getChildAt(0)).getChildAt(index));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
