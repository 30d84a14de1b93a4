/*
 * Checks two screens by building them directly. The first test hosts PleasantlySurprisedFragment
 * in a plain AppCompatActivity, reads the column's header text, loads more through the view-more
 * footer, and follows the first row to the video player. The second test starts
 * ArticleListPageNewActivity with an empty intent and compares the portal's request log before and
 * after the start to show that no car request is made.
 */
package com.tellarix.android.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.ui.activity.ArticleListPageNewActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
import com.tellarix.android.app.ui.frgment.PleasantlySurprisedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens that nothing in the app opens: the serial column page and the article list page. */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {

    @Test
    public void serialColumnListsItsArticlesAndPagesByViewMore() {
        TestSupport.portal();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The bare host is given the app theme before the fragment is added.
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PleasantlySurprisedFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.pleasantly_surprised_fragment_recycler);
        // The wait ends once more than the footer is in the list.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertEquals("每周一台新车", ((TextView) host.findViewById(R.id.content_pleasantly)).getText().toString());
        assertEquals(21, list.getAdapter().getItemCount()); // 20 articles and the footer
        // Row 20 is the footer, placed after the 20 articles.
        View more = NewsHomeTest.row(list, 20).findViewById(R.id.view_more_pleasantly);
        assertEquals(View.VISIBLE, more.getVisibility());

        TestSupport.tap(more);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 21);
        // The count goes from 21 to 24: 23 articles plus the footer, which stays last. With
        // nothing more to load, view more is hidden.
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals(View.GONE, more.getVisibility());

        TestSupport.tap(NewsHomeTest.row(list, 0));
        Intent video = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayerNewDetailActivity.class.getName(), video.getComponent().getClassName());
        // 3001 is the id of the first row's item.
        assertEquals(3001L, video.getLongExtra("INTENT_ARTICLE_ID_KEY", 0));
    }

    @Test
    public void articleListPageWithoutAnIdRequestsNothingAndCloses() {
        TestSupport.portal();
        // Counting the recorded requests first lets the check below look only at the requests this
        // page makes.
        int before = TestSupport.portal().requests().size();
        ArticleListPageNewActivity page = Robolectric.buildActivity(ArticleListPageNewActivity.class, new Intent()).setup().get();
        TestSupport.waitFor(() -> true);
        RecyclerView list = page.findViewById(R.id.article_list_recycler);
        // With no id the list holds at most one row.
        assertTrue(list.getAdapter().getItemCount() <= 1);
        assertFalse(TestSupport.portal().requests().subList(before, TestSupport.portal().requests().size())
                .stream().anyMatch(q -> q.contains("car/")));
        // The toolbar's back image finishes the page.
        TestSupport.tap(page.findViewById(R.id.view_toolbar_image_back));
        assertTrue(page.isFinishing());
    }
}
