/*
 * Starts the app as the video tests need it, then opens the video list activity with an empty
 * intent. It checks that the toolbar reads 最新视频 and that the list reaches eight rows whose first
 * three titles come in a fixed order. Tapping the second row must start the detail page for
 * article 3002, and the back arrow must finish the activity.
 */
package com.tellarix.android.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.news.NewsHomeTest;
import com.tellarix.android.app.ui.activity.VideoActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Hot videos, most watched first; a row opens the video's page. */
@RunWith(RobolectricTestRunner.class)
public class HotVideosTest {

    @Test
    public void hotVideosListTheMostWatchedFirstAndOpenTheVideoPage() {
        VideoTests.start();
        VideoActivity hot = Robolectric.buildActivity(VideoActivity.class, new Intent()).setup().get();
        RecyclerView list = hot.findViewById(R.id.base_recycler_view);
        // Rows are bound asynchronously, so the test polls for exactly eight rows before it reads
        // any of them.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("最新视频", ((TextView) hot.findViewById(R.id.view_toolbar_title_name)).getText().toString());
        String[] hottest = {"试驾安澜E5 一台续航600公里的SUV", "北辰S7七座空间实测", "家用充电桩安装全流程"};
        for (int i = 0; i < hottest.length; i++) {
            assertEquals(hottest[i], ((TextView) NewsHomeTest.row(list, i).findViewById(R.id.item_article_right_title)).getText().toString());
        }
        // Row 1 is the second title, 北辰S7七座空间实测, whose article id the intent below must carry.
        TestSupport.tap(NewsHomeTest.row(list, 1));
        Intent open = shadowOf(hot).getNextStartedActivity();
        assertEquals(VideoPlayerNewDetailActivity.class.getName(), open.getComponent().getClassName());
        // The default of 0 means an intent that lacks the id fails here rather than matching.
        assertEquals(3002L, open.getLongExtra("INTENT_ARTICLE_ID_KEY", 0));
        TestSupport.tap(hot.findViewById(R.id.view_toolbar_image_back));
        assertTrue(hot.isFinishing());
    }
}
