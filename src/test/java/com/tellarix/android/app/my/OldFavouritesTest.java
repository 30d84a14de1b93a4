/*
 * Logs in a new user and favours an article and a question by posting forms straight to the server
 * returned by TestSupport.portal(). It then opens the older favourites screen from the My tab. The
 * first page's article list must hold only article 1001. Tapping the second tab must move the
 * pager to item 1, whose question list must hold only question 8002.
 */
package com.tellarix.android.app.my;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.ui.activity.MyFavoritesActivity;
import com.tellarix.android.app.ui.widget.customRecyclerView.NewArticleRecyclerView;
import com.tellarix.android.app.ui.widget.customRecyclerView.QuestionRecyclerView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older favourites screen lists the articles and the questions the user favoured. */
@RunWith(RobolectricTestRunner.class)
public class OldFavouritesTest {

    @Test
    public void theTwoPagesListTheFavouredArticlesAndQuestions() throws IOException {
        // The token returned by login is sent in each form, so both favourites belong to this
        // user.
        String token = MyTests.login("13800000072");
        // the user favours article 1001 (as the article page does)
        post("openapi.portal.example/user/favorite/add", "sourceid=1001&platid=5&ftype=article&loginToken=" + token);
        // and question 8002 (as the question page does)
        post("openapi.portal.example/user/favorite", "source_id=8002&type=answer&loginToken=" + token);

        MyFavoritesActivity favourites = MyTests.openFromMyTab(R.id.personal_favorites_old, MyFavoritesActivity.class);
        NewArticleRecyclerView articles = favourites.findViewById(R.id.activity_my_favorites_article_recycler);
        // The lists are filled after setup, so their data size is polled before the first item is
        // read.
        TestSupport.waitFor(() -> articles.getData().size() == 1);
        assertEquals(1001L, articles.getData().get(0).getArticleId());

        // the second tab lists the favoured question
        ViewGroup tabs = (ViewGroup) ((ViewGroup) favourites.findViewById(R.id.activity_my_favorites_tab)).getChildAt(0);
        // The tab strip's first child holds the tab views, so child 1 is the second tab.
        TestSupport.tap(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) favourites.findViewById(R.id.activity_my_favorites_viewpager)).getCurrentItem());
        QuestionRecyclerView questions = favourites.findViewById(R.id.fragment_my_favorites_question_recycler);
        TestSupport.waitFor(() -> questions.getData().size() == 1);
        assertEquals(8002L, questions.getData().get(0).getId());
    }

    /**
     * Writes the form as a UTF-8 body. With doOutput set, HttpURLConnection sends POST, and
     * getResponseCode sends the request and reads the status, which must be 200.
     */
    private static void post(String path, String form) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL(TestSupport.portal().url() + path).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }
}
