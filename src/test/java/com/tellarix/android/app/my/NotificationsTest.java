/*
 * Both tests log in phone 13800000001 and open a screen from the My tab. The first test waits for
 * three notifications and checks the unread count of 2. It then taps the row of one sender and
 * checks the video activity that row starts. Finally it waits for that notification's is_read flag
 * to turn "1" in the adapter's data and for the count to drop to 1. The second test taps the two
 * message rows in turn and checks the web address and from extra of each page started.
 */
package com.tellarix.android.app.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.adapter.NotificationCenterAdapter;
import com.tellarix.android.app.data.entity.NotificationEntity;
import com.tellarix.android.app.ui.activity.MessageMainActivity;
import com.tellarix.android.app.ui.activity.NotificationCenterActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notifications of the user; opening one shows its video and marks it read; the messages page opens its two web pages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * findViewById returns null for rows without the name view, and those rows are skipped. Only
     * attached children are searched, so a sender whose row is not laid out fails the test.
     */
    private static View row(RecyclerView list, String nickName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.nice_name_notification_center);
            if (name != null && name.getText().toString().equals(nickName)) return list.getChildAt(i);
        }
        throw new AssertionError("no row of " + nickName);
    }

    private static NotificationEntity item(RecyclerView list, long id) {
        // findFirst().get() throws NoSuchElementException when no item in the adapter's data has
        // the given id.
        return ((NotificationCenterAdapter) list.getAdapter()).getData().stream().filter(n -> n.getId() == id).findFirst().get();
    }

    @Test
    public void theNotificationsShowWithTheUnreadCountAndOpeningOneMarksItRead() {
        MyTests.login("13800000001");
        NotificationCenterActivity page = MyTests.openFromMyTab(R.id.personal_notifications, NotificationCenterActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_list);
        TextView unread = page.findViewById(R.id.news_number_notification_center);
        TestSupport.waitFor(() -> ((NotificationCenterAdapter) list.getAdapter()).getData().size() == 3);
        // The badge reads 2 of the 3 items. Opening notification 902 lowers it to 1, while 901
        // keeps a null is_read, meaning it was never marked.
        assertEquals("2", unread.getText().toString());
        assertEquals("视频拍得不错", ((TextView) row(list, "小林").findViewById(R.id.title_notification_center)).getText().toString());

        TestSupport.tap(row(list, "小林"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayerNewDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3001L, next.getLongExtra("INTENT_ARTICLE_ID_KEY", 0));
        // The read flag is polled on the adapter's own data objects, so it counts only once the
        // marking reaches that list.
        TestSupport.waitFor(() -> "1".equals(item(list, 902).getIs_read()));
        assertEquals("1", unread.getText().toString());
        assertEquals(null, item(list, 901).getIs_read());
    }

    @Test
    public void theMessagesPageOpensTheSystemAndTheInteractionPages() {
        MyTests.login("13800000001");
        MessageMainActivity page = MyTests.openFromMyTab(R.id.personal_messages, MessageMainActivity.class);
        String[] pages = {"system", "interact"};
        int[] ids = {R.id.ll_sys_msg, R.id.ll_hudong_msg};
        for (int i = 0; i < 2; i++) {
            TestSupport.tap(page.findViewById(ids[i]));
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            // pages and ids are parallel arrays indexed by i. The two URLs differ only in their
            // last path segment, and both carry from = "3".
            assertEquals("http://m.app.example/community/my/news/" + pages[i], next.getStringExtra("url"));
            assertEquals("3", next.getStringExtra("from"));
        }
    }
}
