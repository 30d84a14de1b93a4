/*
 * Tests the car series page NewCarveriesDetailNewActivity under Robolectric, opened by series id
 * either directly or from the hot cars on MainActivity's car tab. Each controller built is added
 * to the static OPEN list and torn down after each test by closeAll, which is public for use from
 * other classes. A page counts as loaded once its configBeanList field is non-null. login here has
 * the portal issue the token through its private newToken method, unlike Screen.login, which
 * writes the token table. toast reads either the plain toast text or the first non-empty TextView
 * of a custom toast view, so both kinds of toast can be checked.
 */
package com.tellarix.android.app.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.data.entity.User;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.util.PreferenceUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SeriesPageTest {

    /**
     * Static, so it gathers the controllers of all helpers in a test run until closeAll clears it.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Closes the series pages a test opened (they take the app's events while open). */
    @After
    public void close() {
        closeAll();
    }

    public static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced clicks of the test come back
        // Pause, stop and destroy follow the lifecycle order, for main pages and series pages
        // alike.
        for (ActivityController<?> c : OPEN) c.pause().stop().destroy();
        OPEN.clear();
    }

    static NewCarveriesDetailNewActivity open(long id) {
        TestSupport.portal();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCarveriesDetailNewActivity.class);
        intent.putExtra("INTENT_CARSERIES_ID", id);
        ActivityController<NewCarveriesDetailNewActivity> c = Robolectric.buildActivity(NewCarveriesDetailNewActivity.class, intent).setup();
        OPEN.add(c);
        NewCarveriesDetailNewActivity a = c.get();
        // The page is loaded once configBeanList has been set.
        TestSupport.waitFor(() -> a.configBeanList != null);
        return a;
    }

    /** Opens the page of a hot series from the app's start: MainActivity, its car tab, the hot car with this name. */
    public static NewCarveriesDetailNewActivity fromStart(String name) {
        TestSupport.portal();
        ActivityController<MainActivity> m = Robolectric.buildActivity(MainActivity.class).setup();
        OPEN.add(m);
        TestSupport.tap(m.get().findViewById(R.id.activity_main_bottom_carport_layout));
        ViewGroup cars = m.get().findViewById(R.id.hotcar_list_container);
        // The car's name is polled until the hot list shows it, then found again to be tapped.
        TestSupport.waitFor(() -> find(cars, v -> v instanceof TextView && name.contentEquals(((TextView) v).getText())) != null);
        View car = find(cars, v -> v instanceof TextView && name.contentEquals(((TextView) v).getText()));
        while (car.getParent() != cars) car = (View) car.getParent();
        TestSupport.tap(car);
        ActivityController<NewCarveriesDetailNewActivity> c = Robolectric.buildActivity(NewCarveriesDetailNewActivity.class,
                shadowOf(m.get()).getNextStartedActivity()).setup();
        OPEN.add(c);
        TestSupport.waitFor(() -> c.get().configBeanList != null);
        return c.get();
    }

    /** Stores user 5001 as the app's login does, with a token the stand-in has issued. */
    static void login() throws Exception {
        PortalServer s = TestSupport.portal();
        // The private newToken is invoked so the portal registers the token itself for user 5001.
        Method newToken = PortalServer.class.getDeclaredMethod("newToken", String.class);
        newToken.setAccessible(true);
        String token = (String) newToken.invoke(s, "5001");
        PreferenceUtil.saveUser(new Gson().fromJson("{\"id\":\"5001\",\"name\":\"电车小王\",\"token\":\"" + token + "\"}", User.class));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int image(View root, int id) {
        // Compares images by the resource id the drawable was created from.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The text of the latest toast (the app's and the library's). */
    static String toast() {
        // Idling the main looper first lets toasts that were posted, but not yet shown, be
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        // && binds before ||, so the plain text is returned when it is non-empty, or when there is
        // no custom view to search.
        if (text != null && !text.isEmpty() || t.getView() == null) return text;
        View v = find(t.getView(), x -> x instanceof TextView && ((TextView) x).getText().length() > 0);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** The first view under root that passes the test, or null. */
    static View find(View root, Predicate<View> test) {
        // Checks the root before its children, in depth-first order; unlike Screen.find it also
        // matches views that are not shown.
        if (test.test(root)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), test);
                if (v != null) return v;
            }
        return null;
    }

    @Test
    public void theSeriesPageShowsItsHeaderAndTabs() {
        NewCarveriesDetailNewActivity a = open(2001);
        View root = a.getWindow().getDecorView();
        assertEquals("安澜E5", text(root, R.id.view_toolbar_title_name));
        assertEquals("12.98-16.98万", text(root, R.id.layout_new_detail_factory_price));
        // overview, models, config videos, videos, articles, reviews, Q&A
        assertEquals(7, ((ViewPager) a.findViewById(R.id.id_stickynavlayout_viewpager)).getAdapter().getCount());
        // Series 2001 has four entries in configBeanList.
        assertEquals(4, a.configBeanList.size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_car_circle).getVisibility());
    }

    @Test
    public void anUpcomingSeriesShowsItsPresalePriceAndItsModelsForComparing() {
        NewCarveriesDetailNewActivity a = open(2004);
        assertEquals("29.80-35.80万", text(a.getWindow().getDecorView(), R.id.layout_new_detail_presale_price));
        assertEquals(2, a.configBeanList.size());
        // Series 2004 has a presale price, two entries and no car circle, which 2001 shows.
        assertEquals(View.GONE, a.findViewById(R.id.ll_car_circle).getVisibility());
    }

    @Test
    public void theStarAddsTheSeriesToFavouritesAndTakesItOut() throws Exception {
        login();
        NewCarveriesDetailNewActivity a = open(2007);
        View root = a.getWindow().getDecorView();
        // The star starts grey while the series is not a favourite, and turns to the selected star
        // once the tap's request succeeds.
        assertEquals(R.mipmap.ic_star_grey, image(root, R.id.layout_new_detail_collection));
        TestSupport.tap(a.findViewById(R.id.layout_new_detail_collection));
        TestSupport.waitFor(() -> image(root, R.id.layout_new_detail_collection) == R.mipmap.ic_star_selection);

        // A second page of the same series loads with the star set, so the favourite is kept by
        // the portal, and tapping there removes it.
        View again = open(2007).getWindow().getDecorView();
        TestSupport.waitFor(() -> image(again, R.id.layout_new_detail_collection) == R.mipmap.ic_star_selection);
        TestSupport.tap(again.findViewById(R.id.layout_new_detail_collection));
        TestSupport.waitFor(() -> image(again, R.id.layout_new_detail_collection) == R.mipmap.ic_star_grey);
    }

    @Test
    public void theStarAsksALoggedOutUserToLogIn() {
        TestSupport.portal();
        PreferenceUtil.getInstance().saveString("TOKEN", "");
        NewCarveriesDetailNewActivity a = open(2010);
        TestSupport.tap(a.findViewById(R.id.layout_new_detail_collection));
        assertEquals("请您先登录", toast());
        // The login screen is started through the application, so it is read from the
        // application's shadow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().contains("Login"));
    }

    @Test
    public void aPriceNoticeIsSubscribedForACityAndCancelled() throws Exception {
        login();
        NewCarveriesDetailNewActivity a = open(2001);
        View root = a.getWindow().getDecorView();
        TestSupport.tap(a.findViewById(R.id.carport_top_icon_price_notice_liner));
        // The price notice form is a dialog, taken as the latest one shown.
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.name)).setText("王先生");
        ((TextView) form.findViewById(R.id.mobile)).setText("13800000002");
        ((CheckBox) form.findViewById(R.id.agree_lincence)).setChecked(true);
        TestSupport.tap(form.findViewById(R.id.btn_subcribe));
        // With name, mobile and agreement filled, the form still asks for a city first.
        assertEquals("请选择提车城市", toast());

        // The city row is tapped until a new dialog appears, since the picker may open only after
        // the tap is processed.
        TestSupport.waitFor(() -> {
            TestSupport.tap(form.findViewById(R.id.linner_select_pc));
            return ShadowDialog.getLatestDialog() != form;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without scrolling keeps the picker's initial choice, which the form's city
        // field then shows.
        TestSupport.tap(find(picker.getWindow().getDecorView(), v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())));
        assertEquals("北京市", text(form.getWindow().getDecorView(), R.id.down_city));
        TestSupport.tap(form.findViewById(R.id.btn_subcribe));
        // After subscribing, the label on the page switches to the subscribed state.
        TestSupport.waitFor(() -> text(root, R.id.icon_carport_top_price_notice_txt).equals("已订阅降价"));

        View again = open(2001).getWindow().getDecorView();
        // A reopened page of the series loads as subscribed, and a tap cancels the notice without
        // opening the form.
        TestSupport.waitFor(() -> text(again, R.id.icon_carport_top_price_notice_txt).equals("已订阅降价"));
        TestSupport.tap(again.findViewById(R.id.carport_top_icon_price_notice_liner));
        TestSupport.waitFor(() -> text(again, R.id.icon_carport_top_price_notice_txt).equals("降价通知"));
    }

    @Test
    public void theNoticeFormChecksTheAgreementAndThePhoneNumber() throws Exception {
        login();
        NewCarveriesDetailNewActivity a = open(2005);
        TestSupport.tap(a.findViewById(R.id.carport_top_icon_price_notice_liner));
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.name)).setText("李女士");
        ((TextView) form.findViewById(R.id.mobile)).setText("12345");
        TestSupport.tap(form.findViewById(R.id.btn_subcribe));
        // The toasts show that the agreement is checked before the mobile, and the name before the
        // mobile: with both name and mobile invalid, the name is reported.
        assertEquals("请先同意协议", toast());
        ((CheckBox) form.findViewById(R.id.agree_lincence)).setChecked(true);
        TestSupport.tap(form.findViewById(R.id.btn_subcribe));
        assertEquals("手机号格式不正确", toast());
        ((TextView) form.findViewById(R.id.name)).setText("");
        TestSupport.tap(form.findViewById(R.id.btn_subcribe));
        assertEquals("请输入你的姓名", toast());
    }

    @Test
    public void aSeriesWithoutPriceHasNoNotice() throws Exception {
        login();
        NewCarveriesDetailNewActivity a = open(2009);
        // Series 2009 has no price, shows a placeholder, and answers the notice button with a
        // toast instead of the form.
        assertEquals("敬请期待", text(a.getWindow().getDecorView(), R.id.no_price_now_text));
        TestSupport.tap(a.findViewById(R.id.carport_top_icon_price_notice_liner));
        assertEquals("暂无相关车型！", toast());
    }
}
