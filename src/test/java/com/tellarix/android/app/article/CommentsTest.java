/*
 * Tests the all-comments screen and the publish screen: paging twenty at a time, liking a comment,
 * posting a comment or a reply, and the checks run before posting. comments() opens the list for
 * an item with plat id 5 and waits until the first page is bound. list() reads the adapter's data,
 * so assertions see exactly what the screen holds. A tap on a publish or reply control starts
 * PublishCommentActivity, which publish() builds from that started intent, fills and submits; the
 * list screen then shows the new entry. Login state comes from ArticleDetailTest's helpers.
 */
package com.tellarix.android.app.article;

import static com.tellarix.android.app.article.ArticleDetailTest.logIn;
import static com.tellarix.android.app.article.ArticleDetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.adapter.CommentArticleNewVideoAdapter;
import com.tellarix.android.app.data.entity.CommentItem;
import com.tellarix.android.app.ui.activity.CommentsActivity;
import com.tellarix.android.app.ui.activity.LoginNewActivity;
import com.tellarix.android.app.ui.activity.PublishCommentActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** All comments of an item, paged, and liking one; posting a comment or a reply. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    public static CommentsActivity comments(long id) {
        CommentsActivity a = open(CommentsActivity.class,
                new Intent().putExtra("INTENT_ARTICLE_ID_KEY", id).putExtra("INTENT_PLAT_ID_KEY", 5L));
        // The list stays empty until the first page arrives, so a non-empty list means page one is
        // bound.
        TestSupport.waitFor(() -> !list(a).isEmpty());
        return a;
    }

    static List<CommentItem> list(Activity a) {
        return ((CommentArticleNewVideoAdapter) ((RecyclerView) a.findViewById(R.id.activity_comments_recycler)).getAdapter()).getData();
    }

    public static View withText(View v, String text) {
        // Depth-first search that returns the first TextView, in child order, whose whole text
        // matches, or null; buttons are TextViews, so this also finds 发布.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Opens the publish screen the tap started, types the text and taps 发布. */
    static PublishCommentActivity publish(Activity from, String text) {
        // getNextStartedActivity consumes the intent the earlier tap started, so each publish call
        // needs its own tap.
        PublishCommentActivity p = open(PublishCommentActivity.class, shadowOf(from).getNextStartedActivity());
        ((EditText) p.findViewById(R.id.activity_publish_comment_edit)).setText(text);
        TestSupport.tap(withText(p.getWindow().getDecorView(), "发布"));
        // Idling runs the send's posted work before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
        return p;
    }

    @Test
    public void allCommentsComeTwentyAPageUntilTheLast() {
        CommentsActivity a = comments(1007);
        assertEquals(20, list(a).size());
        RecyclerView r = a.findViewById(R.id.activity_comments_recycler);
        // Scrolling to item 19, the last of the first page, makes the list fetch page 2, which
        // holds the three remaining items.
        r.scrollToPosition(19);
        TestSupport.waitFor(() -> list(a).size() == 23);
        // Scrolling to the end again fetches nothing more because page 2 was short, and the
        // request count below shows page 2 was asked for only once.
        r.scrollToPosition(22);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(23, list(a).size());
        // The request path carries the item id 1007, page 2 and page size 20.
        assertEquals(1, TestSupport.portal().requests().stream().filter(q -> q.contains("comment/list/1007/2/20")).count());
        TestSupport.tap(a.findViewById(R.id.view_whole_title_layout_left));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aCommentIsLikedAndUnlikedAndTheServerKeepsTheLike() {
        logIn();
        CommentsActivity a = comments(1007);
        CommentItem first = list(a).get(0);
        long id = first.getReplyid();
        // The count is a string, parsed so the expected values before + 1 and before can be built.
        int before = Integer.parseInt(first.getThumbsCount());
        // Reuses ArticleDetailTest.click, so the throttle window has passed before the tap.
        ArticleDetailTest.click(a, R.id.item_comment_thumbs_layout);
        // is_support turns to "1" on the server's answer; the wait covers the round trip.
        TestSupport.waitFor(() -> "1".equals(list(a).get(0).getIs_support()));
        assertEquals(String.valueOf(before + 1), list(a).get(0).getThumbsCount());

        // A new screen shows that the server kept both the like and the raised count on the first
        // item's view.
        CommentsActivity again = comments(1007);
        assertEquals(id, list(again).get(0).getReplyid());
        assertEquals("1", list(again).get(0).getIs_support());
        assertEquals(String.valueOf(before + 1), ((TextView) again.findViewById(R.id.item_comment_thumbs_count)).getText().toString());
        ArticleDetailTest.click(again, R.id.item_comment_thumbs_layout);
        TestSupport.waitFor(() -> "0".equals(list(again).get(0).getIs_support()));
        // After the unlike, a third screen reads the original count back from the server.
        assertEquals(String.valueOf(before), list(comments(1007)).get(0).getThumbsCount());
    }

    @Test
    public void aNewCommentIsPostedAndShowsAtTheTopOfTheList() {
        logIn();
        CommentsActivity a = comments(3001);
        TestSupport.tap(a.findViewById(R.id.activity_comments_publish));
        // The spaces around the text are trimmed before posting, as the first list item shows.
        PublishCommentActivity p = publish(a, "  第一次看到这么长的续航  ");
        TestSupport.waitFor(p::isFinishing);
        TestSupport.waitFor(() -> list(a).get(0).getContent().equals("第一次看到这么长的续航"));
        assertEquals("电车小王", list(a).get(0).getNickName());
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyIsStoredUnderTheCommentItAnswers() {
        logIn();
        CommentsActivity a = comments(1001);
        CommentItem target = list(a).get(0);
        // The first reply control in the list belongs to the first comment.
        TestSupport.tap(a.findViewById(R.id.item_comment_reply_linear));
        PublishCommentActivity p = publish(a, "十五分钟到八成");
        // The publish screen names the author of the comment being answered.
        assertEquals("回复:" + target.getNickName(), ((TextView) withText(p.getWindow().getDecorView(), "回复:" + target.getNickName())).getText());
        TestSupport.waitFor(p::isFinishing);
        TestSupport.waitFor(() -> !list(a).get(0).getReplyList().isEmpty());
        CommentItem reply = list(a).get(0).getReplyList().get(0);
        assertEquals("十五分钟到八成", reply.getContent());
        // The reply sits in the first comment's reply list, and that comment is still the one
        // answered.
        assertEquals(target.getReplyid(), list(a).get(0).getReplyid());
    }

    @Test
    public void emptyAndSensitiveCommentsAreRefusedAndWithoutLoginThePostLeadsToTheLogin() {
        ArticleDetailTest.logOut();
        CommentsActivity a = comments(1007);
        TestSupport.tap(a.findViewById(R.id.activity_comments_publish));
        Intent start = shadowOf(a).getNextStartedActivity();
        PublishCommentActivity p = open(PublishCommentActivity.class, start);
        ((EditText) p.findViewById(R.id.activity_publish_comment_edit)).setText("   ");
        View send = withText(p.getWindow().getDecorView(), "发布");
        TestSupport.tap(send);
        assertEquals("好歹写点什么再发布吧…", ShadowToast.getTextOfLatestToast());

        ((EditText) p.findViewById(R.id.activity_publish_comment_edit)).setText("这家店在搞诈骗");
        TestSupport.tap(send);
        // Sensitive text is refused with a toast; the screen stays open and the send button stays
        // clickable, so the user can edit and retry.
        TestSupport.waitFor(() -> "您发布的内容涉及到敏感词".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(p.isFinishing());
        assertTrue(send.isClickable());

        ((EditText) p.findViewById(R.id.activity_publish_comment_edit)).setText("看起来不错");
        TestSupport.tap(send);
        // Valid text gets past the content checks to the login check, which starts the login
        // screen and keeps this screen open.
        TestSupport.waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginNewActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertFalse(p.isFinishing());
        TestSupport.tap(p.findViewById(R.id.view_whole_title_layout_left)); // giving up
        assertTrue(p.isFinishing());
    }
}
