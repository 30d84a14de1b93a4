/*
 * Opens the video detail page for an article id and checks playback, content and the full-screen
 * speed control. The open helper registers a media entry for that video's URL on the test portal
 * so the player can prepare it. It then launches the page with the article id and a platform id of
 * 5. The first test waits for the shared player to play inside the page's jz_linear container. It
 * then checks the comments, title and car name, the three related videos shown inline and all
 * seven in the dialog, and that tapping a row opens that video. The second test checks the speed
 * label in and out of full screen.
 */
package com.tellarix.android.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.news.NewsHomeTest;
import com.tellarix.android.app.adapter.CommentNewVideoAdapter;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
import com.tellarix.android.app.ui.widget.customRecyclerView.VideoRecyclerViewList;
import com.tellarix.android.app.ui.widget.jzvideo.JZRecyclerPlayer;
import com.tellarix.android.app.ui.widget.jzvideo.JzvdStdSpeed;
import com.tellarix.cn.jzvd.Jzvd;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A video's page: the player plays the video's stream; the article data, related videos and comments show. */
@RunWith(RobolectricTestRunner.class)
public class VideoPageTest {

    private static VideoPlayerNewDetailActivity open(long id) {
        VideoTests.start();
        Application app = RuntimeEnvironment.getApplication();
        String url = TestSupport.portal().url() + "video.portal.example/v/" + id + ".mp4";
        // ShadowMediaPlayer rejects data sources it has no entry for, and the entry is keyed by
        // URL and header map, so it only matches a player that sets the same {key=value} headers.
        // MediaInfo gives a duration of 245000 ms and no preparation delay, so playback can start
        // at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url), Map.of("key", "value")),
                new ShadowMediaPlayer.MediaInfo(245000, 0));
        Intent intent = new Intent(app, VideoPlayerNewDetailActivity.class)
                .putExtra("INTENT_ARTICLE_ID_KEY", id).putExtra("INTENT_PLAT_ID_KEY", 5L);
        return Robolectric.buildActivity(VideoPlayerNewDetailActivity.class, intent).setup().get();
    }

    @Test
    public void thePagePlaysTheVideoAndShowsItsDataRelatedVideosAndComments() {
        VideoPlayerNewDetailActivity page = open(3001);
        // The player comes from the JZRecyclerPlayer singleton rather than from the page's views.
        // The wait below checks its parent to confirm that this instance is the one attached to
        // the page.
        JzvdStdSpeed player = JZRecyclerPlayer.get().getCurrentJzvd();
        TestSupport.waitFor(() -> player.state == Jzvd.STATE_PLAYING && player.getParent() == page.findViewById(R.id.jz_linear));
        assertTrue(player.jzDataSource.getCurrentUrl().endsWith("/v/3001.mp4"));

        RecyclerView comments = page.findViewById(R.id.activity_article_comment_recycler);
        TestSupport.waitFor(() -> ((CommentNewVideoAdapter) comments.getAdapter()).getData().size() > 0);
        assertTrue(((CommentNewVideoAdapter) comments.getAdapter()).getData().stream().anyMatch(c -> c.getContent().equals("视频拍得不错")));
        assertEquals("试驾安澜E5 一台续航600公里的SUV", ((TextView) page.findViewById(R.id.activity_article_detail_title)).getText().toString());
        assertEquals("安澜E5", ((TextView) page.findViewById(R.id.activity_article_car_name)).getText().toString());
        // seven other videos: three show, the rest behind "all"
        VideoRecyclerViewList related = page.findViewById(R.id.activity_article_detail_recycler);
        assertEquals(3, related.getData().size());
        // isShown is true only if the thumbnail and all its ancestors are visible, so a row with a
        // hidden image container fails here.
        assertTrue(related.getChildAt(0).findViewById(R.id.item_article_right_img).isShown());
        TestSupport.tap(related.getChildAt(0));
        // The expected id is read from the list's own data rather than written as a literal, so
        // the check holds whatever order the related videos come in.
        assertEquals(related.getData().get(0).getArticleId(), shadowOf(page).getNextStartedActivity().getLongExtra("INTENT_ARTICLE_ID_KEY", 0));
        TestSupport.tap(page.findViewById(R.id.activity_article_comment_all_linear));
        assertEquals(View.VISIBLE, page.findViewById(R.id.dialog_layout).getVisibility());
        VideoRecyclerViewList all = page.findViewById(R.id.dialog_article_recycler);
        assertEquals(7, all.getData().size());
        NewsHomeTest.pause();
        // Row 6 is the last of the seven rows in the dialog's list.
        TestSupport.tap(NewsHomeTest.row(all, 6));
        assertEquals(all.getData().get(6).getArticleId(), shadowOf(page).getNextStartedActivity().getLongExtra("INTENT_ARTICLE_ID_KEY", 0));
        TestSupport.tap(page.findViewById(R.id.view_toolbar_image_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void fullScreenOffersTheSpeedWhichStepsUpAndIsKeptWithTheVideo() {
        VideoPlayerNewDetailActivity page = open(3002);
        JzvdStdSpeed player = JZRecyclerPlayer.get().getCurrentJzvd();
        TestSupport.waitFor(() -> player.state == Jzvd.STATE_PLAYING && player.getParent() == page.findViewById(R.id.jz_linear));
        TextView speed = player.findViewById(R.id.tv_speed);
        assertEquals(View.GONE, speed.getVisibility());

        TestSupport.tap(player.fullscreenButton);
        assertEquals(View.VISIBLE, speed.getVisibility());
        assertEquals("倍速", speed.getText().toString());
        TestSupport.tap(speed);
        assertEquals("1.25X", speed.getText().toString());
        // One tap steps the label from 倍速 to 1.25X. The player stores the chosen step as 3 in the
        // first slot of its data source's objects array, which is how the speed stays with the
        // video.
        assertEquals(3, player.jzDataSource.objects[0]);

        // Back in full screen leaves full screen rather than finishing the page. The player must
        // return to jz_linear, hide the label again and keep playing.
        page.onBackPressed();
        assertSame(page.findViewById(R.id.jz_linear), player.getParent());
        assertEquals(View.GONE, speed.getVisibility());
        assertEquals(Jzvd.STATE_PLAYING, player.state);
    }
}
