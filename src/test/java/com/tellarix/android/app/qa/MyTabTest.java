/*
 * Drives the app's My tab under Robolectric. Each test builds MainActivity, switches to the
 * personal tab, taps a row, and builds the next screen by hand from the start intent it captured,
 * so screens are chained through intents rather than by the framework. One test checks that the
 * questions row goes to login until Screen.login stores a user, and that the user's answer list
 * opens a question by id. Another walks the car-selection wizard through tags, series, model,
 * calculator and contact, then checks the chexi/saveChoose request the portal records. Requests
 * are counted before an action and that many are skipped afterwards, so only new ones are
 * inspected.
 */
package com.tellarix.android.app.qa;

import static com.tellarix.android.app.TestSupport.waitFor;
import static com.tellarix.android.app.qa.Screen.click;
import static com.tellarix.android.app.qa.Screen.next;
import static com.tellarix.android.app.qa.Screen.popup;
import static com.tellarix.android.app.qa.Screen.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.ui.activity.AddCarActivity;
import com.tellarix.android.app.ui.activity.CarSelectionActivity;
import com.tellarix.android.app.ui.activity.LoginNewActivity;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.MyQuestionActivity;
import com.tellarix.android.app.ui.activity.QuestionListActivity;
import com.tellarix.android.app.ui.activity.SetLocationActivity;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tencent.smtt.sdk.WebView;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My questions and answers, the guided car selection; both open from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Before
    public void portal() {
        TestSupport.portal();
        // Removing the saved user makes every test start logged out, which the first assertion of
        // the questions test relies on.
        PreferenceUtil.removeUserInfo();
    }

    /** Clicks a row of the My tab and returns what it opens. */
    private static Intent fromMyTab(int row) {
        // setup() runs the activity through create, start and resume, so the bottom bar is laid
        // out before it is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tap(main.findViewById(R.id.activity_main_bottom_personal_layout));
        // The row belongs to the personal tab's content, which may appear only after the tab
        // switch is processed, so its lookup is polled until it is non-null.
        waitFor(() -> main.findViewById(row) != null);
        TestSupport.tap(main.findViewById(row));
        // next waits for the started activity and takes it off the queue, so each call of this
        // helper yields exactly one intent.
        return next(main);
    }

    @Test
    public void myQuestionsAndAnswersNeedALoginAndShowTheUsersOwn() throws Exception {
        // Logged out, the questions row starts the login screen instead of the user's question
        // list.
        assertEquals(LoginNewActivity.class.getName(), fromMyTab(R.id.personal_questions).getComponent().getClassName());
        Screen.login();
        // A fresh MainActivity is built after login, and the same row now opens
        // MyQuestionActivity.
        Intent open = fromMyTab(R.id.personal_questions);
        assertEquals(MyQuestionActivity.class.getName(), open.getComponent().getClassName());
        // Building from the captured intent passes along any extras the tab put on it.
        MyQuestionActivity mine = Robolectric.buildActivity(MyQuestionActivity.class, open).setup().get();
        Screen.await(mine, "安澜E5冬天续航打几折？");
        // The second tab switches the list to the user's answers; frames lets its layout pass run
        // before the text is awaited.
        TestSupport.tap(mine.findViewById(R.id.activity_my_question_tab_two_layout));
        TestSupport.frames(root(mine));
        Screen.await(mine, "一米七以下短途没问题。");
        click(root(mine), "一米七以下短途没问题。");
        // Tapping an answer opens its question by id; the default of 0 makes a missing extra fail
        // the check.
        assertEquals(8003L, next(mine).getLongExtra("INTENT_QUESTION_ID_KEY", 0));
    }

    @Test
    public void theWizardChoosesTagsAndSeriesAndSavesTheChoiceWithTheCity() throws Exception {
        // The car-selection row needs no login, unlike the questions row.
        CarSelectionActivity wizard = Robolectric.buildActivity(CarSelectionActivity.class,
                fromMyTab(R.id.personal_car_selection)).setup().get();
        Screen.await(wizard, "小区没有充电桩怎么办？", "问答");
        click(root(wizard), "问答");
        // Consuming this intent keeps it from being returned by a later next call on the wizard.
        assertEquals(QuestionListActivity.class.getName(), next(wizard).getComponent().getClassName());

        // step 1: each tag group needs a choice
        TestSupport.tap(wizard.findViewById(R.id.fragment_select_car_guide_toselect));
        TestSupport.frames(root(wizard));
        Screen.await(wizard, "上班族", "城市代步", "纯电动");
        // Next with nothing chosen gives one toast, and with two tags but no power type a
        // different one, so each tag group is checked on its own.
        TestSupport.tap(wizard.findViewById(R.id.fragment_select_one_step_next));
        assertEquals("请选择您的标签", ShadowToast.getTextOfLatestToast());
        click(root(wizard), "上班族");
        click(root(wizard), "城市代步");
        TestSupport.tap(wizard.findViewById(R.id.fragment_select_one_step_next));
        assertEquals("请选择动力类型标签", ShadowToast.getTextOfLatestToast());
        click(root(wizard), "纯电动");
        TestSupport.tap(wizard.findViewById(R.id.fragment_select_one_step_next));
        TestSupport.frames(root(wizard));

        // step 2: the series of 10-30万, pure electric, fitting the tags, best fit first
        Screen.await(wizard, "驰远 驰远C3", "安澜 安澜E5");
        // A series outside the chosen tags and price range is not listed.
        assertTrue(Screen.find(root(wizard), "德睿 德睿D9") == null);
        // another power type that no series of the tags has: the list empties, and fills again
        TestSupport.tap(wizard.findViewById(R.id.view_whole_title_layout_left));
        TestSupport.frames(root(wizard));
        click(root(wizard), "纯电动");
        click(root(wizard), "增程式");
        TestSupport.tap(wizard.findViewById(R.id.fragment_select_one_step_next));
        // With a power type that no matching series has, the list empties, so the check polls
        // until the known series is gone.
        waitFor(() -> Screen.find(root(wizard), "驰远 驰远C3") == null);
        TestSupport.tap(wizard.findViewById(R.id.view_whole_title_layout_left));
        TestSupport.frames(root(wizard));
        click(root(wizard), "增程式");
        click(root(wizard), "纯电动");
        TestSupport.tap(wizard.findViewById(R.id.fragment_select_one_step_next));
        Screen.await(wizard, "驰远 驰远C3", "安澜 安澜E5");
        TestSupport.tap(wizard.findViewById(R.id.fragment_select_two_step_next));
        // Step 2 refuses to go on until at least one series is ticked.
        assertEquals("您至少要选择一个车系", ShadowToast.getTextOfLatestToast());
        View row = Screen.find(root(wizard), "驰远 驰远C3");
        while (row.findViewById(R.id.item_white_carseries_chioce) == null) row = (View) row.getParent();
        TestSupport.tap(row.findViewById(R.id.item_white_carseries_chioce));
        TestSupport.tap(wizard.findViewById(R.id.fragment_select_two_step_next));
        TestSupport.frames(root(wizard));
        Screen.await(wizard, "驰远C3");
        // The choice is kept in preferences as JSON under WHITE_SELECT_CAR, with the ticked series
        // as id 2005 in car_compare.
        assertTrue(PreferenceUtil.getInstance().getString("WHITE_SELECT_CAR", "").contains("\"car_compare\":[2005]"));

        // step 3: the calculation needs a model, which the car picker gives
        click(root(wizard), "计算购车费用");
        // The cost calculation is refused until a model is picked.
        assertEquals("请选择具体车款", ShadowToast.getTextOfLatestToast());
        click(root(wizard), "选择车款");
        // The model picker is started by the wizard, so it is built from that intent.
        AddCarActivity cars = Robolectric.buildActivity(AddCarActivity.class, next(wizard)).setup().get();
        Screen.await(cars, "驰远");
        click(root(cars), "驰远");
        // Tapping a brand opens a popup of its series, which is polled until it lists the wanted
        // one.
        waitFor(() -> popup() != null && Screen.shows(popup().getContentView(), "驰远C3"));
        click(popup().getContentView(), "驰远C3");
        Screen.await(cars, "420km 智享版");
        // Once a series is chosen, the brand list is hidden and its models are shown.
        assertFalse(cars.findViewById(R.id.activity_add_car_brand_recycler).isShown());
        click(root(cars), "420km 智享版");
        // Picking a model finishes the picker, and the wizard then shows the model and its price
        // without the test handing a result back.
        assertTrue(cars.isFinishing());
        Screen.await(wizard, "420km 智享版", "12.28万元");

        // step 4: the calculator for that model; step 5 shows it
        click(root(wizard), "计算购车费用");
        TestSupport.frames(root(wizard));
        WebView calculator = wizard.findViewById(R.id.fragment_select_four_step_web);
        waitFor(() -> calculator.getUrl() != null);
        // The price of 12.28万 reaches the calculator as 12.28 × 10000 = 122800.0, with 5 seats;
        // the URL is the assertion message, so a failure prints it.
        assertTrue(calculator.getUrl(), calculator.getUrl().contains("guide_price=122800.0&seatnum=5"));
        TestSupport.tap(wizard.findViewById(R.id.fragment_select_four_step_next));
        TestSupport.frames(root(wizard));
        Screen.await(wizard, "驰远 驰远C3", "420km 智享版");

        // the contact step checks name, mobile and city; the city comes from the location screen
        EditText name = wizard.findViewById(R.id.fragment_select_five_step_name);
        EditText mobile = wizard.findViewById(R.id.fragment_select_five_step_moblie);
        View submit = wizard.findViewById(R.id.fragment_select_five_step_next);
        // Each invalid field gives its own toast in the order name, mobile, city: a digit-only
        // name fails first, then a 10-digit mobile, and only with 11 digits is the missing city
        // reported.
        name.setText("123");
        TestSupport.tap(submit);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        name.setText("王小明");
        mobile.setText("1380000000");
        TestSupport.tap(submit);
        assertEquals("请填写有效手机号码", ShadowToast.getTextOfLatestToast());
        mobile.setText("13800000002");
        TestSupport.tap(submit);
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        TestSupport.tap(wizard.findViewById(R.id.fragment_select_five_step_city));
        // The city field starts the location screen, built here from the wizard's intent.
        SetLocationActivity location = Robolectric.buildActivity(SetLocationActivity.class, next(wizard)).setup().get();
        Screen.await(location, "广东");
        click(root(location), "广东");
        Screen.await(location, "深圳市");
        TestSupport.tap(location.findViewById(R.id.view_whole_title_layout_left)); // the arrow goes back to the provinces
        // Back at the province list, the cities of the province are no longer shown.
        assertTrue(Screen.find(root(location), "深圳市") == null);
        click(root(location), "广东");
        click(root(location), "深圳市");
        // Picking a city finishes the location screen, and the wizard's city field shows it.
        assertTrue(location.isFinishing());
        assertEquals("深圳市", ((TextView) wizard.findViewById(R.id.fragment_select_five_step_city)).getText().toString());

        int before = TestSupport.portal().requests().size();
        TestSupport.tap(submit);
        waitFor(() -> wizard.findViewById(R.id.fragment_select_five_step_successful).getVisibility() == View.VISIBLE);
        // get() throws if no saveChoose request came after the submit, so a missing request fails
        // here.
        String sent = TestSupport.portal().requests().stream().skip(before).filter(q -> q.contains("chexi/saveChoose")).findFirst().get();
        assertFalse(submit.isShown());
        // The form value follows "chooseData=", whose 11 characters are skipped before
        // URL-decoding and parsing the JSON.
        JSONObject choice = new JSONObject(URLDecoder.decode(sent.substring(sent.indexOf("chooseData=") + 11), StandardCharsets.UTF_8));
        // The two ticked tags are sent as ids in tag_info, and the series as 2005.
        assertEquals("[401,411]", choice.getJSONArray("tag_info").toString());
        assertEquals("[2005]", choice.getJSONArray("car_compare").toString());
        JSONObject basic = choice.getJSONObject("basic_choose");
        // pzid 200502 is the picked model, city_id 440300 the picked city, and the price bounds
        // are strings matching the 10-30万 range of step 2.
        assertEquals(200502, basic.getInt("pzid"));
        assertEquals("王小明", basic.getString("name"));
        assertEquals(440300, basic.getInt("city_id"));
        assertEquals("10", basic.getString("min_price"));
        assertEquals("30", basic.getString("max_price"));
        // the chosen car's page
        TestSupport.tap(wizard.findViewById(R.id.fragment_select_five_step_detail));
        // The detail link opens the series page for the chosen series id.
        assertEquals(2005L, next(wizard).getLongExtra("INTENT_CARSERIES_ID", 0));
        // save and close
        TestSupport.tap(wizard.findViewById(R.id.view_whole_title_layout_right));
        waitFor(wizard::isFinishing);
    }

    @Test
    public void afterARotationTheTitleButtonStillSavesAndCloses() {
        // The controller is kept so the activity can be recreated as a rotation would.
        ActivityController<CarSelectionActivity> controller = Robolectric.buildActivity(CarSelectionActivity.class,
                fromMyTab(R.id.personal_car_selection)).setup();
        Screen.await(controller.get(), "小区没有充电桩怎么办？");
        // recreate() destroys the activity and returns a new instance, whose title button must
        // still save and finish.
        CarSelectionActivity wizard = controller.recreate().get();
        Screen.await(wizard, "小区没有充电桩怎么办？");
        int before = TestSupport.portal().requests().size();
        TestSupport.tap(wizard.findViewById(R.id.view_whole_title_layout_right));
        waitFor(wizard::isFinishing);
        assertTrue(TestSupport.portal().requests().stream().skip(before).anyMatch(q -> q.contains("chexi/saveChoose")));
    }
}
