/*
 * Tests the question screens under Robolectric against the portal's data. The first test goes from
 * the question list to search and to a question, then checks the detail page's answers, its report
 * menu, a car link inside the text, and the tag that lists questions of one tag. The second test
 * checks that liking an answer and favouring a question start login while logged out. After
 * Screen.login, it checks that a freshly built detail page shows both actions kept by the portal.
 * Activities are built from the intents the previous screen started, taken with Screen.next.
 */
package com.tellarix.android.app.qa;

import static com.tellarix.android.app.TestSupport.waitFor;
import static com.tellarix.android.app.qa.Screen.click;
import static com.tellarix.android.app.qa.Screen.next;
import static com.tellarix.android.app.qa.Screen.root;
import static com.tellarix.android.app.qa.Screen.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.data.entity.TagEntity;
import com.tellarix.android.app.ui.activity.LoginNewActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.QuestionDetailActivity;
import com.tellarix.android.app.ui.activity.QuestionListActivity;
import com.tellarix.android.app.ui.activity.SearchActivity;
import com.tellarix.android.app.ui.activity.TagQuestionListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The question list, a question with its answers (liking, favouring and cancelling it), questions by tag. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    @Before
    public void portal() {
        TestSupport.portal();
        // Removing the saved user leaves the second test logged out until it calls Screen.login.
        com.tellarix.android.app.util.PreferenceUtil.removeUserInfo();
    }

    @Test
    public void theListOpensAQuestionWithItsAnswersTagAndCarLink() {
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        Screen.await(list, "小区没有充电桩怎么办？", "安澜E5冬天续航打几折？");
        TestSupport.tap(list.findViewById(R.id.view_whole_title_layout_right));
        Intent search = next(list);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is told to search questions by a boolean extra; the false default
        // makes a missing extra fail.
        assertTrue(search.getBooleanExtra("question", false));
        click(root(list), "安澜E5冬天续航打几折？");
        Intent open = next(list);
        // The tapped question is passed on only by its id.
        assertEquals(8001L, open.getLongExtra("INTENT_QUESTION_ID_KEY", 0));

        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, open).setup().get();
        // The header counts three answers, and two of their texts are checked.
        Screen.await(detail, "全部回答(3)", "我的实测是六五折左右。");
        assertTrue(shows(root(detail), "零下十度大概七折，开座椅加热少开空调能好点。"));
        assertTrue(shows(root(detail), "安澜E5"));
        // the title's right icon opens the report menu
        TestSupport.tap(detail.findViewById(R.id.view_whole_title_layout_right));
        // The report menu is a popup, so its item is clicked inside the latest popup's content
        // view; the toast is polled because it comes after the report request.
        click(Screen.popup().getContentView(), "举报");
        waitFor(() -> "感谢您的举报".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // a finger on a car link in the text opens the series page under the id the page reads
        TextView desc = detail.findViewById(R.id.activity_question_detail_desc);
        Spanned text = (Spanned) desc.getText();
        Layout lines = desc.getLayout();
        // The offset one past the first clickable span's start lies inside the span, not on its
        // edge.
        int at = text.getSpanStart(text.getSpans(0, text.length(), ClickableSpan.class)[0]) + 1;
        float x = desc.getTotalPaddingLeft() + lines.getPrimaryHorizontal(at);
        // x is the left padding plus that character's horizontal position; y is the top padding
        // plus its line's baseline, less 2 pixels, so the touch falls inside the line.
        float y = desc.getTotalPaddingTop() + lines.getLineBaseline(lines.getLineForOffset(at)) - 2;
        // Tapping at a point goes through the view's touch handling, which must map that point to
        // the span.
        TestSupport.tap(desc, x, y);
        Intent car = next(detail);
        assertEquals(NewCarveriesDetailNewActivity.class.getName(), car.getComponent().getClassName());
        // A default of -1 shows up if the series id extra is missing.
        assertEquals(2001L, car.getLongExtra("INTENT_CARSERIES_ID", -1));

        // its tag lists the questions of that tag only
        click(root(detail), "续航");
        Intent tag = next(detail);
        // The tag is passed as a serialized TagEntity, and its id is checked.
        assertEquals(301, ((TagEntity) tag.getSerializableExtra("INTENT_QUESTION_TAG_KEY")).getId());
        TagQuestionListActivity byTag = Robolectric.buildActivity(TagQuestionListActivity.class, tag).setup().get();
        Screen.await(byTag, "安澜E5冬天续航打几折？");
        // A question without that tag is left out of the tag's list.
        assertFalse(shows(root(byTag), "小区没有充电桩怎么办？"));
    }

    @Test
    public void likingAnAnswerAndFavouritingNeedALogin() throws Exception {
        Intent open = new Intent().putExtra("INTENT_QUESTION_ID_KEY", 8003L);
        QuestionDetailActivity out = Robolectric.buildActivity(QuestionDetailActivity.class, open).setup().get();
        Screen.await(out, "一米七以下短途没问题。");
        // Logged out, the like button starts login instead of sending a like.
        TestSupport.tap(out.findViewById(R.id.item_comment_thumbs_layout));
        assertEquals(LoginNewActivity.class.getName(), next(out).getComponent().getClassName());
        TestSupport.tap(out.findViewById(R.id.activity_question_publish_favourite));
        waitFor(() -> org.robolectric.Shadows.shadowOf(out).peekNextStartedActivity() != null);
        assertEquals(LoginNewActivity.class.getName(), next(out).getComponent().getClassName());

        Screen.login();
        // A fresh detail page is built after login so that it loads with the stored user.
        QuestionDetailActivity in = Robolectric.buildActivity(QuestionDetailActivity.class, open).setup().get();
        Screen.await(in, "一米七以下短途没问题。", "北辰S7三排能坐大人吗？");
        TestSupport.tap(in.findViewById(R.id.item_comment_thumbs_layout));
        TestSupport.tap(in.findViewById(R.id.activity_question_publish_favourite));
        waitFor(() -> "已加入收藏".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // the like is kept by the stand-in: the answer has one more
        QuestionDetailActivity again = Robolectric.buildActivity(QuestionDetailActivity.class, open).setup().get();
        Screen.await(again, "一米七以下短途没问题。", "北辰S7三排能坐大人吗？");
        TextView likes = again.findViewById(R.id.item_comment_thumbs_count);
        // The answer's like count on the reloaded page shows the like sent by the previous page.
        assertEquals("2", likes.getText().toString());
        // and so is the favourite: the question loads as favoured, and a click cancels it
        TestSupport.tap(again.findViewById(R.id.activity_question_publish_favourite));
        waitFor(() -> "已取消收藏".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
