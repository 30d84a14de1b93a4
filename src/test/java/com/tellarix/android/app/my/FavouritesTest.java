/*
 * Logs in a fresh phone number, favours video 3005 of platform 5 on its detail page, and opens the
 * newer favourites screen from the My tab. The fragments are fetched once and addressed by index:
 * index 1 is taken as the videos page and index 2 as the articles page. Those positions only hold
 * while the screen adds its fragments in that order.
 */
package com.tellarix.android.app.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.article.CommentsTest;
import com.tellarix.android.app.ui.activity.NewFavoritesActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video favoured on its page shows under 我的收藏's videos; the empty articles page says so. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void aVideoFavouredOnItsPageShowsAmongTheFavouriteVideos() {
        MyTests.login("13800000071");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerNewDetailActivity.class)
                .putExtra("INTENT_ARTICLE_ID_KEY", 3005L).putExtra("INTENT_PLAT_ID_KEY", 5L);
        VideoPlayerNewDetailActivity video = Robolectric.buildActivity(VideoPlayerNewDetailActivity.class, intent).setup().get();
        View star = video.findViewById(R.id.activity_article_publish_favourite);
        TestSupport.tap(star);
        // The favourites screen is opened only after the star is clickable again, so the list is
        // not read before the favourite is stored.
        TestSupport.waitFor(star::isClickable);

        NewFavoritesActivity favourites = MyTests.openFromMyTab(R.id.personal_favorites, NewFavoritesActivity.class);
        View tabs = favourites.findViewById(R.id.magic_indicator);
        List<Fragment> pages = favourites.getSupportFragmentManager().getFragments();
        // the videos tab shows the one video, whose row opens it
        TestSupport.tap(CommentsTest.withText(tabs, "视频"));
        RecyclerView videos = pages.get(1).getView().findViewById(R.id.recycler_view);
        // Counts the adapter's items, not the laid-out children, so this user must have exactly
        // one favoured video before its first child is tapped.
        TestSupport.waitFor(() -> videos.getAdapter().getItemCount() == 1);
        TestSupport.tap(videos.getChildAt(0));
        Intent next = shadowOf(favourites).getNextStartedActivity();
        assertEquals(VideoPlayerNewDetailActivity.class.getName(), next.getComponent().getClassName());
        // the articles tab says it has none
        TestSupport.tap(CommentsTest.withText(tabs, "文章"));
        // The empty view is looked up inside the articles fragment, and waitFor polls until
        // isShown holds after the tab switch.
        View articlesEmpty = pages.get(2).getView().findViewById(R.id.empty_page_over_view);
        TestSupport.waitFor(articlesEmpty::isShown);
    }
}
