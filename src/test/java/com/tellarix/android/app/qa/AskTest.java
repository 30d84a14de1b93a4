/*
 * Follows asking and answering a question. One test publishes a question with a car chosen in
 * AddCarActivity, photos picked through a faked gallery result, and a tag. Another runs into the
 * checks publishing makes: an empty title, a missing tag, content the portal rejects, and no
 * login. A third posts answers and replies under a question. @Before sets up the portal and clears
 * the stored user, so each test starts logged out and calls Screen.login only where it needs to.
 * Screens the app would start are built from the recorded intent with next(...), so each step runs
 * on the screen the previous one asked for.
 */
package com.tellarix.android.app.qa;

import static com.tellarix.android.app.TestSupport.waitFor;
import static com.tellarix.android.app.qa.Screen.click;
import static com.tellarix.android.app.qa.Screen.next;
import static com.tellarix.android.app.qa.Screen.popup;
import static com.tellarix.android.app.qa.Screen.root;
import static com.tellarix.android.app.qa.Screen.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.ui.activity.AddCarActivity;
import com.tellarix.android.app.ui.activity.LoginNewActivity;
import com.tellarix.android.app.ui.activity.PublishQuestionActivity;
import com.tellarix.android.app.ui.activity.QuestionDetailActivity;
import com.tellarix.android.app.ui.activity.QuestionListActivity;
import com.tellarix.android.app.ui.activity.ReplyQuestionActivity;
import com.tellarix.android.app.ui.widget.customRecyclerView.PublishPictureRecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Asking a question, answering and replying. */
@RunWith(RobolectricTestRunner.class)
public class AskTest {

    @Before
    public void portal() {
        TestSupport.portal();
        // Clearing the stored user keeps a login from an earlier test from reaching
        // askingChecksTitleTagWordsAndLogin, which expects a logged-out refusal.
        com.tellarix.android.app.util.PreferenceUtil.removeUserInfo();
    }

    @Test
    public void aQuestionWithACarAPhotoAndATagShowsInTheList() throws Exception {
        Screen.login();
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        // Screen.await holds until the list shows this text, so the first page has loaded before
        // publish is tapped.
        Screen.await(list, "安澜E5冬天续航打几折？");
        TestSupport.tap(list.findViewById(R.id.activity_question_list_publish));
        PublishQuestionActivity ask = Robolectric.buildActivity(PublishQuestionActivity.class, next(list)).setup().get();
        ((EditText) ask.findViewById(R.id.activity_question_publish_heading)).setText("快充桩多久能充满？");
        ((EditText) ask.findViewById(R.id.activity_question_publish_content)).setText("一般商场的快充桩。");

        // the car: brand, then series
        TestSupport.tap(ask.findViewById(R.id.activity_question_publish_selected_car));
        Intent add = next(ask);
        // The car picker is started with type 1.
        assertEquals(1, add.getIntExtra("type", -1));
        AddCarActivity cars = Robolectric.buildActivity(AddCarActivity.class, add).setup().get();
        Screen.await(cars, "安澜");
        click(root(cars), "安澜");
        // Choosing a brand opens a popup of its series, and the wait holds until that popup lists
        // 安澜E5.
        waitFor(() -> popup() != null
                && shows(popup().getContentView(), "安澜E5"));
        click(popup().getContentView(), "安澜E5");
        waitFor(cars::isFinishing);
        // Picking a series finishes the picker, and the form then shows the brand and series
        // joined by a space.
        Screen.await(ask, "安澜 安澜E5");

        // two photos picked, then the first tile removed twice: only the add tile stays
        PublishPictureRecyclerView pictures = ask.findViewById(R.id.activity_question_publish_picture_recycler);
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // A 30 by 20 PNG; its width and height appear later in the uploaded file's name.
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        // Each pick uses its own media number, so each photo has its own content uri.
        pick(ask, pictures, 5, photo.toByteArray());
        waitFor(() -> pictures.getData().size() == 1);
        pick(ask, pictures, 6, photo.toByteArray());
        waitFor(() -> pictures.getData().size() == 2);
        // Removing tile 0 twice takes out both photos. frames lets the list lay out between the
        // taps, so the second getChildAt(0) is the refreshed tile.
        TestSupport.tap(pictures.getChildAt(0).findViewById(R.id.item_publish_remove));
        TestSupport.frames(root(ask));
        TestSupport.tap(pictures.getChildAt(0).findViewById(R.id.item_publish_remove));
        TestSupport.frames(root(ask));
        assertTrue(pictures.getData().isEmpty());
        // With no photos, the list keeps a single child: the add tile.
        assertEquals(1, pictures.getChildCount());

        // the photo: picked, uploaded to the signed place, shown
        pick(ask, pictures, 7, photo.toByteArray());
        waitFor(() -> pictures.getData().size() == 1);
        String url = pictures.getData().get(0).getUrl();
        // The upload name ends in _30x20.jpg, taken from the bitmap's width and height.
        assertTrue(url, url.contains("oss-cn-beijing.aliyuncs.com/tellarix-img/img/") && url.endsWith("_30x20.jpg"));
        try (InputStream in = new URL(url).openStream()) {
            // Opening the url reads the stored file back, and it has as many bytes as the PNG that
            // was picked.
            assertEquals(photo.size(), in.readAllBytes().length);
        }

        // publishing asks for a tag, then the list shows the question
        click(root(ask), "发布");
        // Publishing a complete form opens the tag popup before anything is sent.
        PopupWindow tags = popup();
        waitFor(() -> shows(tags.getContentView(), "充电"));
        click(tags.getContentView(), "充电");
        TestSupport.tap(tags.getContentView().findViewById(R.id.view_choice_tag_publish));
        waitFor(ask::isFinishing);
        Screen.await(list, "快充桩多久能充满？");
        click(root(list), "快充桩多久能充满？");
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, next(list)).setup().get();
        // The detail shows the content, the car and the tag, and its image area is visible.
        Screen.await(detail, "一般商场的快充桩。", "安澜E5", "充电");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_question_detail_img_layout).getVisibility());
    }

    @Test
    public void askingChecksTitleTagWordsAndLogin() throws Exception {
        PublishQuestionActivity ask = Robolectric.buildActivity(PublishQuestionActivity.class).setup().get();
        click(root(ask), "发布");
        // With an empty title only a toast appears, and no tag popup opens.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(popup() == null
                || !popup().isShowing());

        ((EditText) ask.findViewById(R.id.activity_question_publish_heading)).setText("能不能代开发票？");
        ((EditText) ask.findViewById(R.id.activity_question_publish_content)).setText("想代开发票");
        click(root(ask), "发布");
        PopupWindow tags = popup();
        waitFor(() -> shows(tags.getContentView(), "购车"));
        TestSupport.tap(tags.getContentView().findViewById(R.id.view_choice_tag_publish));
        // Without a chosen tag, the popup's button only shows a toast.
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());

        click(tags.getContentView(), "购车");
        Thread.sleep(1600); // the popup's button takes one click in 1.5 s
        TestSupport.tap(tags.getContentView().findViewById(R.id.view_choice_tag_publish));
        // The portal rejects this content, and the toast appears once that answer returns.
        waitFor(() -> "您发布的内容涉及到敏感词".equals(ShadowToast.getTextOfLatestToast()));

        // logged out, the stand-in refuses and the app asks for a login
        ((EditText) ask.findViewById(R.id.activity_question_publish_content)).setText("想了解一下");
        Thread.sleep(1600);
        TestSupport.tap(tags.getContentView().findViewById(R.id.view_choice_tag_publish));
        // Logged out, the refusal starts the login screen while the form stays open.
        assertEquals(LoginNewActivity.class.getName(), next(ask).getComponent().getClassName());
        assertFalse(ask.isFinishing());
    }

    @Test
    public void answersAndRepliesShowUnderTheQuestion() throws Exception {
        Screen.login();
        // Question 8005 has no answers yet, so its count reads 0.
        Intent open = new Intent().putExtra("INTENT_QUESTION_ID_KEY", 8005L);
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, open).setup().get();
        Screen.await(detail, "全部回答(0)");
        TestSupport.tap(detail.findViewById(R.id.activity_question_detail_publish));
        ReplyQuestionActivity answer = Robolectric.buildActivity(ReplyQuestionActivity.class, next(detail)).setup().get();
        ((EditText) answer.findViewById(R.id.activity_reply_question_content)).setText("   ");
        click(root(answer), "发布");
        // A blank answer is refused with a toast and nothing is sent.
        assertEquals("好歹写点什么再发布吧…", ShadowToast.getTextOfLatestToast());
        ((EditText) answer.findViewById(R.id.activity_reply_question_content)).setText("换机油滤芯，检查底盘。");
        click(root(answer), "发布");
        waitFor(answer::isFinishing);
        Screen.await(detail, "全部回答(1)", "换机油滤芯，检查底盘。");

        // tapping one's own answer does nothing; another's opens a reply to it
        TestSupport.tap(replyArea(detail, "换机油滤芯，检查底盘。"));
        // Tapping one's own answer records no started activity.
        assertTrue(shadowOf(detail).peekNextStartedActivity() == null);
        QuestionDetailActivity other = Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent().putExtra("INTENT_QUESTION_ID_KEY", 8001L)).setup().get();
        // Question 8001 already has an answer from another user.
        Screen.await(other, "我的实测是六五折左右。");
        TestSupport.tap(replyArea(other, "我的实测是六五折左右。"));
        ReplyQuestionActivity reply = Robolectric.buildActivity(ReplyQuestionActivity.class, next(other)).setup().get();
        ((EditText) reply.findViewById(R.id.activity_reply_question_content)).setText("六五折也太低了吧");
        click(root(reply), "发布");
        waitFor(reply::isFinishing);
        Screen.await(other, "六五折也太低了吧");
    }

    /** Taps the add tile; the gallery answers with the photo under a content:// uri. */
    private static void pick(Activity ask, PublishPictureRecyclerView pictures, int media, byte[] photo) {
        // Drains the result requests left by earlier taps, so the next one read belongs to this
        // pick.
        while (shadowOf(ask).getNextStartedActivityForResult() != null) {
            // what was opened before
        }
        // The add tile comes after the photos, at the index equal to the photo count.
        TestSupport.tap(pictures.getChildAt(pictures.getData().size()));
        waitFor(() -> shadowOf(ask).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/" + media);
        // Registering the bytes for the uri lets the app open it through its content resolver, as
        // it would a gallery image.
        shadowOf(ask.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        // Answering with RESULT_OK and the uri as data drives the activity's result handler the
        // way a real pick would.
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The reply area of the answer row that shows the text. */
    private static View replyArea(Activity a, String text) {
        // Starts from the text view and climbs its parents until one contains the reply area, so
        // the area returned belongs to the row that shows the text.
        View v = Screen.find(root(a), text);
        while (v.findViewById(R.id.item_comment_reply_linear) == null) v = (View) v.getParent();
        return v.findViewById(R.id.item_comment_reply_linear);
    }
}
