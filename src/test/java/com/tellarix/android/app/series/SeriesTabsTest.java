/*
 * Robolectric tests that drive the car series detail screen through its tabs and the screens they
 * open, checking text, started intents, portal requests and the shared compare list. tab() selects
 * a page by its showArr key, and waitText() and withText() find text on it. tapRow() and next()
 * follow a tap into the next activity, building it from the intent the last tap started. Pages
 * come from SeriesPageTest.fromStart or SeriesPageTest.open, and close() shuts them after each
 * test through SeriesPageTest.closeAll. Compare-list checks read the CompareCarConfig singleton,
 * whose list is shared by every page and test.
 */
package com.tellarix.android.app.series;

import static com.tellarix.android.app.series.SeriesPageTest.find;
import static com.tellarix.android.app.series.SeriesPageTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.CarImageBigNewActivity;
import com.tellarix.android.app.ui.activity.CarImageBrowseNewActivity;
import com.tellarix.android.app.ui.activity.ComparisonVehicleActivity;
import com.tellarix.android.app.ui.activity.ConfigurationPkPageActivity;
import com.tellarix.android.app.ui.activity.carport.CarDetailHotAritcleListActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.compare.ConfigTableTest;
import com.tellarix.android.app.my.MyTests;
import com.tellarix.android.app.ui.widget.vhtableview.VHTableView;
import com.tellarix.android.app.util.CompareCarConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SeriesTabsTest {

    /** Taps the series page's tab of the showArr key and returns the tab's view once it shows the text. */
    public static View tab(NewCarveriesDetailNewActivity a, String key, String text) {
        // The key's position in showArr is used both as the title's position in the indicator and
        // as the pager index. A key missing from showArr gives -1, and titles.get then throws.
        ViewPager pager = a.findViewById(R.id.id_stickynavlayout_viewpager);
        int index = a.showArr.indexOf(key);
        List<View> titles = new ArrayList<>();
        // The predicate is false for every view, so find never stops on a match. It is used only
        // to add each TextView it tests to titles, in the order find visits them.
        find(a.findViewById(R.id.magic_indicator), v -> v instanceof TextView && titles.add(v) && false);
        TestSupport.tap(titles.get(index));
        // Checks that the tap itself moved the pager to the page of that key.
        assertEquals(index, pager.getCurrentItem());
        // Polls until the fragment for that page has a view. Reading it at once could give null
        // before the fragment has built its view.
        TestSupport.waitFor(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView() != null);
        View root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        waitText(root, text);
        return root;
    }

    /** Waits until the view under root shows the text, scrolling its first list down meanwhile. */
    static void waitText(View root, String text) {
        // The list is looked up once, before polling. A RecyclerView added later is never
        // scrolled, and with none only the relayout runs.
        View list = find(root, v -> v instanceof RecyclerView);
        TestSupport.waitFor(() -> {
            if (withText(root, text) != null) return true;
            // Each failed check scrolls the list 300 px further down, so rows below the fold get
            // bound. requestLayout then lays them out, so isShown can see them on the next check.
            if (list != null) list.scrollBy(0, 300);
            root.requestLayout();
            return false;
        });
    }

    /** Taps the nearest clickable view that holds v, as a finger on it does. */
    public static void tapRow(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        TestSupport.tap(v);
    }

    /**
     * Matches any part of the text, so "北辰" matches every title that contains it. Hidden views are
     * skipped, and the tests treat a null result as "not on screen".
     */
    public static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text));
    }

    /** Builds the activity the last click started. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric hands back the most recently started intent and consumes it. The intent must
        // name the expected class, and the activity is then built from it and taken through setup.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @After
    public void close() {
        SeriesPageTest.closeAll();
    }

    /** The fetched H5 addresses, as the app's start caches them. */
    public static void h5() {
        // The flag sits in a one-element array because the anonymous listener can only capture an
        // effectively final variable.
        boolean[] h5 = {false};
        TestSupport.portal();
        BaseService.getInstance().BaseUrlRequest(new CallBackListener<String>() {
            public void onStart() {
            }

            public void onSuccess(String s) {
                h5[0] = true;
            }

            public void onFail(String s) {
            }
        });
        // onFail leaves the flag false, so only a successful answer ends this wait.
        TestSupport.waitFor(() -> h5[0]);
    }

    /** The model row (of the overview or the models tab) that shows this model name. */
    static View modelRow(View root, String name) {
        // Climbs from the name's TextView to the first ancestor that contains the compare button,
        // and treats that ancestor as the row. If the name is not shown, withText gives null and
        // the climb throws.
        View row = withText(root, name);
        while (row.findViewById(R.id.item_over_view_vehicle_type_pk) == null) row = (View) row.getParent();
        return row;
    }

    static boolean inBasket(String model) {
        // Lets 200 ms of main-looper time pass before each read, so work the tap posted can update
        // the shared compare list. Called inside waitFor, every poll advances the clock again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return CompareCarConfig.getInstance().getCompareListInShare().stream().anyMatch(c -> model.equals(c.getModel_id()));
    }

    @Test
    public void theOverviewShowsTheModelsByYearAndAReview() {
        // The H5 addresses are fetched before the page is built, as the app's start does, because
        // the "more" link asserted below is expected to carry a built URL.
        h5();
        NewCarveriesDetailNewActivity a = SeriesPageTest.fromStart("安澜E5");
        View overview = tab(a, "overView", "600km 长续航版");
        // the stopped models have their tab, and go to the compare list
        TestSupport.tap(overview.findViewById(R.id.txt_recommended_specialist));
        // The tap brings in the stopped models, and this waits until one of them is on screen.
        waitText(overview, "520km 标准版");
        TestSupport.tap(modelRow(overview, "520km 标准版").findViewById(R.id.item_over_view_vehicle_type_pk));
        TestSupport.waitFor(() -> inBasket("200104"));
        TestSupport.tap(overview.findViewById(R.id.layout_over_view_more));
        // The "more" link opens a page whose url asks for the config mode of series 2001, the
        // series shown here.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").contains("mode=config&serieid=2001"));
        waitText(overview, "通勤一年，续航很实在");
        TestSupport.tap(overview.findViewById(R.id.layout_over_view_more_word_of_mouth_linear_bottom));
        // The lower word-of-mouth link starts its screen with typeID 7001 as a long extra.
        assertEquals(7001L, shadowOf(a).getNextStartedActivity().getLongExtra("typeID", 0));
        TestSupport.tap(overview.findViewById(R.id.layout_over_view_more_word_of_mouth));
        Activity all = next(a, com.tellarix.android.app.ui.activity.WordOfMouthActivity.class);
        waitText(all.getWindow().getDecorView(), "旗舰版配置很满");
        // below: the news of the series, then of its rivals
        waitText(overview, "安澜E5新款上市");
        waitText(overview, "北辰S7官图发布");
    }

    @Test
    public void aModelIsAddedToTheCompareList() {
        // The token returned by login is compared later with the one the lead form's url carries.
        String token = MyTests.login("13800000001");
        h5();
        NewCarveriesDetailNewActivity a = SeriesPageTest.fromStart("北辰S7");
        View models = tab(a, "model", "DM 200km 旗舰版");
        View row = modelRow(models, "DM 200km 旗舰版");
        TestSupport.tap(row.findViewById(R.id.item_over_view_vehicle_type_pk));
        TestSupport.waitFor(() -> inBasket("200302"));
        // The count is taken after the add, and the page's badge must come to show the same size
        // of the shared compare list.
        String count = String.valueOf(CompareCarConfig.getInstance().getCompareListInShare().size());
        TestSupport.waitFor(() -> count.equals(((TextView) a.findViewById(R.id.layout_new_detail_number)).getText().toString()));

        // the model's 询底价 opens the lead form of that model
        TestSupport.tap(row.findViewById(R.id.view_image_browse_bottom_price_finding));
        // The price-finding button on a model row starts the lead form directly. Its jsonStr extra
        // names the model 200302.
        Intent form = shadowOf(a).getNextStartedActivity();
        assertEquals("12", form.getStringExtra("from"));
        assertTrue(form.getStringExtra("jsonStr").contains("200302"));
        Uri url = Uri.parse(form.getStringExtra("url"));
        assertEquals("2", url.getQueryParameter("fromApp"));
        // The url's jsonStr query parameter is itself JSON, and its loginToken must be the
        // logged-in user's token.
        assertEquals(token, JsonParser.parseString(url.getQueryParameter("jsonStr")).getAsJsonObject().get("loginToken").getAsString());
        // its configuration table
        TestSupport.tap(row.findViewById(R.id.item_over_view_vehicle_type_lb));
        Activity config = next(a, ConfigurationPkPageActivity.class);
        VHTableView table = config.findViewById(R.id.vht_table);
        TestSupport.waitFor(() -> table.getListView().getAdapter() != null);
        // The first table row pairs the guide-price heading with 24.88 for this model.
        assertEquals(List.of("厂商指导价(万)", "24.88"), ConfigTableTest.rows(table).get(0));
        // the compare list keeps it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.tap(a.findViewById(R.id.carport_top_icon_pk_liner));
        Activity compare = next(a, ComparisonVehicleActivity.class);
        TestSupport.waitFor(() -> withText(compare.getWindow().getDecorView(), "北辰S7 2024 DM 200km 旗舰版") != null);
    }

    @Test
    public void theArticlesVideosAndQuestionsTabsListTheSeriesOwn() {
        NewCarveriesDetailNewActivity a = open(2001);
        View news = tab(a, "news", "安澜E5新款上市");
        // No visible text on the news tab contains the rival's name, so only the series' own
        // articles are listed.
        assertEquals(null, withText(news, "北辰"));
        tapRow(withText(news, "安澜E5新款上市"));
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("ArticleDetailActivity"));
        View video = tab(a, "video", "试驾安澜E5");
        tapRow(withText(video, "试驾安澜E5"));
        // The match is loose: any class name ending in DetailActivity passes.
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("DetailActivity"));
        tab(a, "question", "安澜E5冬天续航打几折？");

        TestSupport.tap(a.findViewById(R.id.layout_new_top_video));
        Activity videos = next(a, com.tellarix.android.app.ui.activity.VideoNewCarveriesActivity.class);
        waitText(videos.getWindow().getDecorView(), "试驾安澜E5");
        // Runs the queued main-looper work before the article icon is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.tap(a.findViewById(R.id.carport_top_icon_article_liner));
        Activity articles = next(a, CarDetailHotAritcleListActivity.class);
        waitText(articles.getWindow().getDecorView(), "安澜E5新款上市");
    }

    @Test
    public void aReviewOpensWithItsScores() {
        NewCarveriesDetailNewActivity a = open(2001);
        View mouths = tab(a, "mouth", "旗舰版配置很满");
        tapRow(withText(mouths, "旗舰版配置很满"));
        Activity detail = next(a, com.tellarix.android.app.ui.activity.WordOfMouthDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitText(root, "安澜E5 2024款 650km 旗舰版");
        waitText(root, "语音识别准确");
    }

    @Test
    public void theConfigVideosComeInGroups() {
        NewCarveriesDetailNewActivity a = open(2001);
        View videos = tab(a, "model_config_video", "辅助驾驶");
        assertNotNull(withText(videos, "一分钟看懂中控屏的常用功能"));
    }

    @Test
    public void thePicturesOfTheSeriesAreBrowsedByCategory() {
        NewCarveriesDetailNewActivity a = SeriesPageTest.fromStart("安澜E5");
        TestSupport.tap(a.findViewById(R.id.layout_new_detail_picture_car));
        Activity browse = next(a, CarImageBrowseNewActivity.class);
        RecyclerView pictures = browse.findViewById(R.id.view_image_browse_recycler);
        // Waits for 14 thumbnails, the same total the full-size counter shows below.
        TestSupport.waitFor(() -> pictures.getAdapter().getItemCount() == 14);
        View root = browse.getWindow().getDecorView();
        waitText(root, "内饰");
        ViewPager pager = browse.findViewById(R.id.view_image_browse_view_pager);
        // The pager's current first child is kept, so the wait below can tell when the category
        // tap has replaced the pages.
        View first = pager.getChildAt(0);
        tapRow(withText(root, "内饰"));
        TestSupport.waitFor(() -> pager.indexOfChild(first) < 0); // the category's pictures in place
        // The category's pictures were requested from the portal under series 2001.
        assertTrue(TestSupport.portal().requests().stream().anyMatch(q -> q.contains("car/carPic/2001/0/0/2")));

        // a thumbnail shows its picture
        TestSupport.waitFor(() -> pictures.findViewHolderForAdapterPosition(1) != null);
        // Taps the thumbnail at adapter position 1, which must move the pager to item 1.
        TestSupport.tap(pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.liner_item_image_browse));
        assertEquals(1, pager.getCurrentItem());
        TestSupport.frames(root); // the frames of the screen slide it in

        // a touch on the picture opens it full size, counted under the category; it pages, saves and closes
        touch(pager);
        Activity full = next(browse, CarImageBigNewActivity.class);
        TextView count = full.findViewById(R.id.view_image_browse_count);
        // The counter shows the category, then the one-based position over the total. Pager item 1
        // reads "2/14", and after setCurrentItem(2) it reads "3/14".
        assertEquals("内饰 2/14", count.getText().toString());
        // A red channel above 0x80 means the counter's text color is a light one.
        assertTrue(android.graphics.Color.red(count.getCurrentTextColor()) > 0x80); // light on the black bar
        ((ViewPager) full.findViewById(R.id.view_image_browse_view_pager)).setCurrentItem(2);
        assertEquals("内饰 3/14", count.getText().toString());
        TestSupport.tap(full.findViewById(R.id.layout_new_car_image_draw));
        TestSupport.waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.tap(full.findViewById(R.id.new_car_relative));
        assertTrue(full.isFinishing());
    }

    /** Taps the pager's picture once it shows; waits out the double tap. */
    public static void touch(ViewPager v) {
        // Waits for the ImageView whose left edge equals the pager's scrollX, i.e. the page
        // currently in view, once its drawable has loaded.
        TestSupport.waitFor(() -> find(v, p -> p instanceof ImageView && p.getLeft() == v.getScrollX() && ((ImageView) p).getDrawable() != null) != null);
        TestSupport.tap(v);
        // 400 ms of looper time exceeds the platform's 300 ms double-tap timeout, so the single
        // tap can be acted on before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void askingForTheLowestPriceOpensTheLeadFormOfTheSeries() {
        // The H5 addresses are fetched before series 2005 is opened, because the lead form's
        // intent is built when the button is tapped.
        h5();
        NewCarveriesDetailNewActivity a = open(2005);
        TestSupport.tap(a.findViewById(R.id.layout_new_detail_inquiry_reserve_price));
        Intent form = shadowOf(a).getNextStartedActivity();
        assertEquals("12", form.getStringExtra("from"));
        // The form's jsonStr names series 2005, since this button belongs to the series and not to
        // a model.
        assertTrue(form.getStringExtra("jsonStr").contains("2005"));
    }

    @Test
    public void theOverviewFormLeavesAPurchaseLeadForAModelAndPlace() {
        NewCarveriesDetailNewActivity a = SeriesPageTest.fromStart("驰远C3");
        View overview = tab(a, "overView", "选择省份");
        // the one rival of its class is offered for comparing
        View rivals = overview.findViewById(R.id.layout_over_view_race_car_system_recycler);
        TestSupport.waitFor(() -> withText(rivals, "飞梭F6") != null);
        Spinner province = overview.findViewById(R.id.province_spinner), city = overview.findViewById(R.id.city_spinner),
                district = overview.findViewById(R.id.district_spinner);
        TextView button = overview.findViewById(R.id.query_price_one_step_btn);
        ((TextView) overview.findViewById(R.id.query_price_name)).setText("赵先生");
        ((TextView) overview.findViewById(R.id.query_price_mobile)).setText("13900000003");
        // With a name and mobile filled in but no province chosen, the submit is refused with a
        // toast.
        TestSupport.tap(button);
        assertEquals("请选择省份！", SeriesPageTest.toast());
        // Each choice loads the next list: the province at index 2 gives 3 cities, and the city at
        // index 2 gives 2 districts.
        province.setSelection(2);
        TestSupport.waitFor(() -> city.getCount() == 3);
        city.setSelection(2);
        TestSupport.waitFor(() -> district.getCount() == 2);
        district.setSelection(1);
        // Runs queued looper work so the district choice's listener has acted before the radios
        // and the button are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.tap(overview.findViewById(R.id.radio6));
        TestSupport.tap(overview.findViewById(R.id.radio3));
        TestSupport.tap(button);
        // The button's text changes only once the lead was saved.
        TestSupport.waitFor(() -> "已询价".contentEquals(button.getText()));
        // The saveCustomer request must carry the city_name and buy_time values in their
        // percent-encoded form.
        assertTrue(TestSupport.portal().requests().stream().anyMatch(q -> q.contains("car/saveCustomer") && q.contains("city_name=%E6%B7%B1%E5%9C%B3%E5%B8%82")
                && q.contains("buy_time=3%E4%B8%AA%E6%9C%88%E5%86%85")));
    }
}
