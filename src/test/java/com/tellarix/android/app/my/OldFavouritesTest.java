package com.tellarix.android.app.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.MyFavoritesActivity;
import com.tellarix.android.app.ui.widget.customRecyclerView.NewArticleRecyclerView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J63: the older favourites screen lists the articles the user favoured. */
@RunWith(RobolectricTestRunner.class)
public class OldFavouritesTest {

    @Test
    public void theArticlesPageListsTheFavouredArticles() throws IOException {
        String token = MyTests.login("13800000072");
        // the user favours article 1001 (as the article page does)
        HttpURLConnection post = (HttpURLConnection) new URL(TestSupport.portal().url() + "openapi.portal.example/user/favorite/add").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("sourceid=1001&platid=5&ftype=article&loginToken=" + token).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.activity_main_bottom_personal_layout).performClick();
        main.findViewById(R.id.personal_favorites_old).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyFavoritesActivity.class.getName(), next.getComponent().getClassName());
        MyFavoritesActivity favourites = Robolectric.buildActivity(MyFavoritesActivity.class, next).setup().get();
        NewArticleRecyclerView articles = favourites.findViewById(R.id.activity_my_favorites_article_recycler);
        TestSupport.waitFor(() -> articles.getData().size() == 1);
        assertEquals(1001L, articles.getData().get(0).getArticleId());
    }
}
