/*
 * Holds view-search and navigation helpers that other tests reuse, and tests of a brand's series
 * pages, the brand picker and the favourites picker. shown and find walk a view tree depth first;
 * rowOf climbs from a view to its list row; open builds any activity from an intent. brandPicker
 * and pick chain the screens from the app's start to a chosen series and return the intent that
 * choice starts, for the compare tests to continue from. Before each test the test portal is set
 * up, and after each one SeriesPageTest.closeAll runs.
 */
package com.tellarix.android.app.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.series.SeriesPageTest;
import com.tellarix.android.app.series.SeriesTabsTest;
import com.tellarix.android.app.ui.activity.AdvancedCarSelectionActivity;
import com.tellarix.android.app.ui.activity.AdvancedCarSelectionListActivity;
import com.tellarix.android.app.ui.activity.ChooseBrandActivity;
import com.tellarix.android.app.ui.activity.CollectionChoiceActivity;
import com.tellarix.android.app.ui.activity.ComparisonChoiceActivity;
import com.tellarix.android.app.ui.activity.ComparisonVehicleActivity;
import com.tellarix.android.app.ui.activity.LoginNewActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.VehicleDateBaseListNewActivity;
import com.tellarix.android.app.ui.activity.carport.CarSeriesListActivity;
import com.tellarix.android.app.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A brand's series split by sale state, and the brand and favourite pickers. */
@RunWith(RobolectricTestRunner.class)
public class CarPagesTest {

    @Before
    public void server() {
        // Runs before each test, so brandPicker and the direct page openings reach the test
        // portal.
        TestSupport.portal();
    }

    /** Texts of the shown views with this id under root, in layout order. */
    static List<String> shown(View root, int id) {
        List<String> out = new ArrayList<>();
        // isShown needs the view and each ancestor to be visible, so text in hidden parts is left
        // out.
        if (root.getId() == id && root.isShown() && root instanceof TextView) out.add(((TextView) root).getText().toString());
        // Recurses in child order after checking the node itself, which yields the texts in layout
        // order.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(shown(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** The first shown view with this id and text under root. */
    static View find(View root, int id, String text) {
        // A view matching id and shown but not a TextView fails the cast; the first match in
        // depth-first order wins, and null means no match.
        if (root.getId() == id && root.isShown() && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id, text);
                if (v != null) return v;
            }
        return null;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass rewrites the intent's target, so a captured intent or a bare new Intent() both
        // open type; the caller's intent is changed in place.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The view of the n-th page fragment of a screen. */
    static View page(androidx.fragment.app.FragmentActivity a, int n) {
        // n indexes fragments in the order the fragment manager lists them, which these tests take
        // as page order.
        return a.getSupportFragmentManager().getFragments().get(n).getView();
    }

    static View rowOf(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * From the app's start: 安澜E5's page, its compare entry, the empty basket's add control: the brand picker, once
     * its brands show (a list that fills under a finger drops that touch).
     */
    public static ChooseBrandActivity brandPicker() {
        // Every picker starts from 安澜E5's page, so the compare basket it opens is reached the same
        // way in each test.
        NewCarveriesDetailNewActivity page = SeriesPageTest.fromStart("安澜E5");
        TestSupport.tap(page.findViewById(R.id.carport_top_icon_pk_liner));
        Activity basket = SeriesTabsTest.next(page, ComparisonVehicleActivity.class);
        TestSupport.tap(basket.findViewById(R.id.view_add_comparison_vehicle));
        ChooseBrandActivity picker = SeriesTabsTest.next(basket, ChooseBrandActivity.class);
        // Waits for brand names in the picker's whole window before returning.
        TestSupport.waitFor(() -> !shown(picker.getWindow().getDecorView(), R.id.item_quick_index_name).isEmpty());
        return picker;
    }

    /** Taps the brand in the picker, then the series on the brand's page: the intent that starts. */
    public static Intent pick(Activity picker, String brand, String series) {
        View root = picker.getWindow().getDecorView();
        // Waits for this brand's name, as the brand list may still be filling.
        TestSupport.waitFor(() -> find(root, R.id.item_quick_index_name, brand) != null);
        // Taps the car area beside the brand name, found through the name's parent row.
        TestSupport.tap(((View) find(root, R.id.item_quick_index_name, brand).getParent()).findViewById(R.id.item_quick_index_car));
        CarSeriesListActivity page = SeriesTabsTest.next(picker, CarSeriesListActivity.class);
        View list = page.getWindow().getDecorView();
        TestSupport.waitFor(() -> find(list, R.id.textview_carseries_name, series) != null);
        TestSupport.tap(rowOf(find(list, R.id.textview_carseries_name, series)));
        // peek leaves the intent queued, so the next line can consume it.
        TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    @After
    public void close() {
        // Runs after each test so activities built in one test do not stay open into the next.
        SeriesPageTest.closeAll();
    }

    @Test
    public void addingASeriesToFavouritesNeedsALoginAndThenListsIt() {
        ChooseBrandActivity picker = brandPicker();
        View header = picker.findViewById(R.id.comparison_vehicle_add_car);
        // The first tap is made with no TOKEN saved.
        TestSupport.tap(header); // from the favourites: a login first
        assertEquals(LoginNewActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // Stores a token the test portal issues for 5001 under TOKEN; the same header tap then
        // opens the favourites picker instead of login.
        PreferenceUtil.getInstance().saveString("TOKEN", TestSupport.portal().newToken("5001"));
        TestSupport.tap(header);
        CollectionChoiceActivity none = SeriesTabsTest.next(picker, CollectionChoiceActivity.class);
        // The add control shows once the empty favourites list has loaded.
        TestSupport.waitFor(() -> none.findViewById(R.id.view_add_comparison_vehicle).isShown());
        TestSupport.tap(none.findViewById(R.id.view_add_comparison_vehicle));
        // The picker started from the favourites is followed to 安澜E3, and the choice returns to
        // CollectionChoiceActivity.
        Intent next = pick(SeriesTabsTest.next(none, ChooseBrandActivity.class), "安澜", "安澜E3");
        assertEquals(CollectionChoiceActivity.class.getName(), next.getComponent().getClassName());
        // The request log must hold a favourite call carrying source_id=2002 for the pick.
        assertTrue(TestSupport.portal().requests().stream().anyMatch(q -> q.contains("/user/favorite?") && q.contains("source_id=2002")));
        CollectionChoiceActivity favourites = open(CollectionChoiceActivity.class, next);
        View list = favourites.getWindow().getDecorView();
        // Waits for the list built from the returned intent to show a row.
        TestSupport.waitFor(() -> !shown(list, R.id.item_vehicle_date_base_list_name).isEmpty());
        assertEquals(List.of("安澜E3"), shown(list, R.id.item_vehicle_date_base_list_name));
    }

    @Test
    public void aBrandPickerListsBrandsOnSaleAndOpensTheChosenOne() {
        ChooseBrandActivity picker = brandPicker();
        View root = picker.getWindow().getDecorView();
        // 飞梭 has no series on sale
        assertTrue(!shown(root, R.id.item_quick_index_name).contains("飞梭"));
        // the brand's series, then that series' models to choose from
        Intent choose = pick(picker, "德睿", "德睿D9");
        assertEquals(ComparisonChoiceActivity.class.getName(), choose.getComponent().getClassName());
        // The picker reached from the compare basket passes type "2" on to the model chooser.
        assertEquals("2", choose.getStringExtra("type"));
        View models = open(ComparisonChoiceActivity.class, choose).getWindow().getDecorView();
        TestSupport.waitFor(() -> !shown(models, R.id.item_compare_car_name).isEmpty());
        // Both models of 德睿D9 are listed, in this order.
        assertEquals(List.of("德睿D9 2024 650km 四驱版", "德睿D9 2024 650km 四驱旗舰版"), shown(models, R.id.item_compare_car_name));
    }

    @Test
    public void aBrandListSplitsItsSeriesOnSaleAndNotOnSale() {
        // typeID 12 with name 北辰 and type "0" opens the brand list directly.
        VehicleDateBaseListNewActivity page = open(VehicleDateBaseListNewActivity.class, new Intent()
                .putExtra("typeID", 12).putExtra("name", "北辰").putExtra("type", "0"));
        View root = page.getWindow().getDecorView();
        TestSupport.waitFor(() -> !shown(root, R.id.item_vehicle_date_base_list_name).isEmpty());
        // Page 0 lists series on sale and page 1 series to come.
        assertEquals(List.of("北辰S7"), shown(page(page, 0), R.id.item_vehicle_date_base_list_name));
        assertEquals(List.of("北辰S9"), shown(page(page, 1), R.id.item_vehicle_date_base_list_name));
        // a series to come shows the prices of its models to come
        assertEquals(List.of("29.80-35.80万"), shown(page(page, 1), R.id.item_vehicle_date_base_list_no_price));
        assertEquals("北辰", ((TextView) page.findViewById(R.id.title_name)).getText().toString());
        // a series to come with no models yet shows a placeholder for its price
        VehicleDateBaseListNewActivity none = open(VehicleDateBaseListNewActivity.class, new Intent()
                .putExtra("typeID", 15).putExtra("name", "飞梭").putExtra("type", "0"));
        // 飞梭's list uses the un_ views for its series to come, and waiting on them marks the page
        // as loaded.
        TestSupport.waitFor(() -> shown(page(none, 1), R.id.item_vehicle_date_base_list_un_name).equals(List.of("飞梭F6")));
        assertEquals(List.of("敬请期待"), shown(page(none, 1), R.id.item_vehicle_date_base_list_un_no_price));
    }
}
