/*
 * Drives the video tab of the main screen from the bottom bar and checks what it lists and opens.
 * ids reads the content ids held in the tab's adapter, lists counts the video-list requests the
 * test portal has recorded, and tag finds a tag row by its text. The test checks that the default
 * tag's list leaves out the three banner videos and that the two tag strips hold four tags and one
 * tag. It then chooses 试驾 and 安澜 in turn and opens the single 安澜 video, checking its id and a
 * false player-type extra.
 */
package com.tellarix.android.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.adapter.FragmentVideoAdapter;
import com.tellarix.android.app.data.entity.VideoListEntity;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video tab: focus banner, tag rows, the list of the chosen tag, opening a video. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    private static List<Long> ids(RecyclerView list) {
        // Reads the adapter's data rather than the bound rows, so videos not yet scrolled into
        // view are counted too.
        return ((FragmentVideoAdapter) list.getAdapter()).getData().stream()
                .map(VideoListEntity.ListBean::getContentid).collect(Collectors.toList());
    }

    private static long lists() {
        // Counting all recorded list requests lets the test compare against a snapshot taken
        // before a tap and see how many loads followed.
        return TestSupport.portal().requests().stream().filter(q -> q.contains("v2/video/list/")).count();
    }

    /** The row of a tag strip whose text is the given name. */
    private static View tag(RecyclerView strip, String name) {
        // Only the children currently laid out are searched, so a tag scrolled off the strip is
        // not found and the helper throws.
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView text = strip.getChildAt(i).findViewById(R.id.video_main_fragment_header_text);
            if (text.getText().toString().equals(name)) return strip.getChildAt(i);
        }
        throw new AssertionError("no tag " + name);
    }

    @Test
    public void theTabListsTheVideosOfTheChosenTagWithoutTheFocusOnesAndOpensOne() {
        VideoTests.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        TestSupport.tap(main.findViewById(R.id.activity_video_bottom_information_layout));
        RecyclerView list = main.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);

        // the focus videos (3001-3003) are in the banner, not in the list; the first tag (推荐) is chosen
        assertEquals(List.of(3004L, 3005L, 3006L, 3007L, 3008L), ids(list));
        RecyclerView first = main.findViewById(R.id.view_information_header_function);
        RecyclerView second = main.findViewById(R.id.view_information_header_function_two);
        assertEquals(4, first.getAdapter().getItemCount());
        assertEquals(1, second.getAdapter().getItemCount());
        TextView title = (TextView) ((ViewGroup) main.findViewById(R.id.banner2)).findViewById(R.id.text_title);
        assertTrue(title.getText().toString().startsWith("试驾安澜E5"));

        // Snapshot taken before choosing 试驾, so the wait below can require exactly two further
        // list loads.
        long lists = lists();
        TestSupport.tap(tag(first, "试驾"));
        TestSupport.waitFor(() -> ids(list).equals(List.of(3004L, 3007L)));
        // the first tag's list makes the tab reload its tags and that list once more: a finger waits for it
        TestSupport.waitFor(() -> lists() == lists + 2);
        // The further half second is measured by wall clock and polled through waitFor rather than
        // by sleeping the thread.
        long end = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        // 安澜 is the one tag in the second strip; choosing it narrows the list to 3008 alone.
        TestSupport.tap(tag(second, "安澜"));
        TestSupport.waitFor(() -> ids(list).equals(List.of(3008L)));
        assertEquals("安澜E3续航实测", ((TextView) list.getChildAt(0).findViewById(R.id.item_article_big_top_text)).getText().toString());

        TestSupport.tap(list.getChildAt(0));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerNewDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3008L, open.getLongExtra("INTENT_ARTICLE_ID_KEY", 0));
        // The default passed is true, so the assertion fails both when the extra is missing and
        // when it is true.
        assertFalse(open.getBooleanExtra("INTENT_TAG_CURRENT_PLAYER_TYPE", true));
    }
}
