/*
 * Opens the series page for one model, picks a question in its question tab, and taps the
 * question's picture area. Each activity started along the way is followed with
 * SeriesTabsTest.next. The browser must hold one page whose URL is the portal's url() plus the
 * picture path. Download must end in the saved toast, and one touch on the pager must finish the
 * browser.
 */
package com.tellarix.android.app.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.series.SeriesPageTest;
import com.tellarix.android.app.series.SeriesTabsTest;
import com.tellarix.android.app.ui.activity.ImageBrowseActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.QuestionDetailActivity;
import com.tellarix.android.app.ui.widget.customGroupView.ImageBrowseView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A question's picture full-screen from the series page's Q&A, saved, and closed at a touch. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowseTest {

    @After
    public void close() {
        // Runs after each test, pass or fail, and closes the activities the series helpers opened.
        SeriesPageTest.closeAll();
    }

    @Test
    public void aQuestionsPictureOpensFullScreenIsSavedAndClosesAtATouch() {
        MyTests.start();
        NewCarveriesDetailNewActivity page = SeriesPageTest.fromStart("安澜E5");
        String question = "安澜E5冬天续航打几折？";
        SeriesTabsTest.tapRow(SeriesTabsTest.withText(SeriesTabsTest.tab(page, "question", question), question));
        QuestionDetailActivity detail = SeriesTabsTest.next(page, QuestionDetailActivity.class);
        View pictures = detail.findViewById(R.id.activity_question_detail_img_layout);
        TestSupport.waitFor(pictures::isShown);
        TestSupport.tap(pictures);
        ImageBrowseActivity browse = SeriesTabsTest.next(detail, ImageBrowseActivity.class);
        ImageBrowseView view = browse.findViewById(R.id.activity_image_browse_recycler);
        ViewPager pager = browse.findViewById(R.id.view_image_browse_view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        // The expected URL starts with TestSupport.portal().url(), so the picture address is built
        // on the test server's own address.
        assertEquals(TestSupport.portal().url() + "img.portal.example/img/qa-8001.png", view.getCurrentImageUrl());
        TestSupport.tap(browse.findViewById(R.id.activity_image_browse_download));
        TestSupport.waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        SeriesTabsTest.touch(pager);
        // isFinishing is checked right after the touch, so closing must happen within that touch.
        assertTrue(browse.isFinishing());
    }
}
