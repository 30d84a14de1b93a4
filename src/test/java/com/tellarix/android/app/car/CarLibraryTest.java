/*
 * Drives the car library tab of MainActivity under Robolectric. It checks the hot brand and hot
 * car strips, the letter index of brands, the filter tabs, the quick price chip and the advanced
 * selection screen. Each test starts through openTab, which builds MainActivity, taps the bottom
 * carport entry and waits for the hot car container to fill, so later assertions read a loaded
 * fragment. Screens the app starts are not launched; their intents are read from the Robolectric
 * shadow, asserted, and then built by hand with Robolectric.buildActivity. The main and tab fields
 * hold the current test's activity and fragment for click to use.
 */
package com.tellarix.android.app.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.news.NewsHomeTest;
import com.tellarix.android.app.data.entity.Brand;
import com.tellarix.android.app.series.SeriesTabsTest;
import com.tellarix.android.app.ui.activity.AdvancedCarSelectionActivity;
import com.tellarix.android.app.ui.activity.AdvancedCarSelectionListActivity;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.carport.CarSeriesListActivity;
import com.tellarix.android.app.ui.frgment.carport.NewCarportFragment;
import com.tellarix.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The car library tab of MainActivity, and the brand page and advanced selection it opens. */
@RunWith(RobolectricTestRunner.class)
public class CarLibraryTest {

    /**
     * Set by openTab; its shadow yields the intents started from the tab, such as the brand page
     * and the advanced selection.
     */
    private MainActivity main;
    /**
     * Null until openTab runs, which is why click checks it before touching lastClickTime.
     */
    private NewCarportFragment tab;

    private View openTab() {
        // Called before the activity is built, so it is in place before the tab's first requests.
        TestSupport.portal();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tap(main.findViewById(R.id.activity_main_bottom_carport_layout));
        // Picks the fragment by type among those attached after the tap; get() throws if the tap
        // attached no NewCarportFragment.
        tab = (NewCarportFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewCarportFragment).findFirst().get();
        ViewGroup cars = tab.getView().findViewById(R.id.hotcar_list_container);
        // A child in the hot car container is taken as the sign that the tab's data has arrived;
        // the returned root is then read directly.
        TestSupport.waitFor(() -> cars.getChildCount() > 0);
        return tab.getView();
    }

    private void click(View root, int id) {
        // Zeroes the fragment's lastClickTime before every tap, so each tap starts from the same
        // stored time however soon it follows the previous one.
        if (tab != null) tab.lastClickTime = 0;
        TestSupport.tap(root.findViewById(id));
        // The condition is always true: the call is kept for what waitFor itself does, not to wait
        // for any state.
        TestSupport.waitFor(() -> true);
    }

    /**
     * Reads the label with this id in each child, in child order; a child without such a TextView
     * ends in a NullPointerException.
     */
    static List<String> texts(ViewGroup box, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < box.getChildCount(); i++)
            out.add(((TextView) box.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** The row at a position of a list, once laid out. */
    @SuppressWarnings("unchecked")
    private List<String> brands(View root) {
        // Reads the adapter's data rather than laid-out rows, so brands scrolled off screen and
        // the empty padding entry are included.
        RecyclerView list = root.findViewById(R.id.fragment_carport_index_recycler);
        List<String> out = new ArrayList<>();
        for (Brand b : ((BaseQuickAdapter<Brand, ?>) list.getAdapter()).getData()) out.add(b.getName());
        return out;
    }

    @Test
    public void theTabShowsHotBrandsHotCarsAndTheBrandIndexAndOpensABrand() {
        View root = openTab();
        List<String> hotBrands = texts(root.findViewById(R.id.hotbrand_list_container), R.id.item_hot_car_name);
        // The hot strip keeps its own order, which differs from the index order asserted below.
        assertEquals(List.of("安澜", "北辰", "德睿", "光启", "驰远", "飞梭"), hotBrands);
        assertEquals("安澜E5", texts(root.findViewById(R.id.hotcar_list_container), R.id.item_hot_car_name).get(0));
        // the last letter group has one brand, so an empty row pads it
        assertEquals(List.of("安澜", "北辰", "驰远", "德睿", "飞梭", "光启", ""), brands(root));

        RecyclerView list = root.findViewById(R.id.fragment_carport_index_recycler);
        // Scrolling first makes sure adapter position 2 is laid out before NewsHomeTest.row reads
        // it.
        list.scrollToPosition(2);
        View row = NewsHomeTest.row(list, 2);
        // Position 2 holds 北辰 while brands() has it at data index 1, so one row sits before the
        // data in the adapter.
        assertEquals("北辰", ((TextView) row.findViewById(R.id.item_quick_index_name)).getText().toString());
        // Only the row's car area is tapped; the started intent is captured, not run.
        TestSupport.tap(row.findViewById(R.id.item_quick_index_car));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CarSeriesListActivity.class.getName(), next.getComponent().getClassName());

        // the brand's page, its series on sale and to come, one opening its series page
        CarSeriesListActivity page = Robolectric.buildActivity(CarSeriesListActivity.class, next).setup().get();
        View series = page.getWindow().getDecorView();
        // Waits until at least one series name is shown anywhere in the page's window.
        TestSupport.waitFor(() -> !CarPagesTest.shown(series, R.id.textview_carseries_name).isEmpty());
        assertEquals("北辰", ((TextView) page.findViewById(R.id.title_name)).getText().toString());
        com.flyco.tablayout.SlidingTabLayout tabs = page.findViewById(R.id.header_tab);
        // Each tab title carries the count of its page: one series on sale, one to come.
        assertEquals("在售 1", tabs.getTitleView(0).getText().toString());
        assertEquals("即将上市 1", tabs.getTitleView(1).getText().toString());
        assertEquals(List.of("北辰S7"), CarPagesTest.shown(CarPagesTest.page(page, 0), R.id.textview_carseries_name));
        assertEquals(List.of("北辰S9"), CarPagesTest.shown(CarPagesTest.page(page, 1), R.id.textview_carseries_name));
        // rowOf climbs from the name to the list row so the tap reaches the row's click handling.
        TestSupport.tap(CarPagesTest.rowOf(CarPagesTest.find(series, R.id.textview_carseries_name, "北辰S7")));
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(NewCarveriesDetailNewActivity.class.getName(), next.getComponent().getClassName());
        // The page sends 北辰S7's series id under INTENT_CARSERIES_ID; the default 0 would show that
        // the extra was missing.
        assertEquals(2003L, next.getLongExtra("INTENT_CARSERIES_ID", 0));
    }

    /** The choice tile with this text in a grid. */
    static View tile(View root, int grid, String text) {
        // Scans only the children currently laid out, so a tile scrolled away is not found.
        RecyclerView list = root.findViewById(grid);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A tile is either itself the label or a layout holding item_hot_car_name.
            View tile = list.getChildAt(i), label = tile instanceof TextView ? tile : tile.findViewById(R.id.item_hot_car_name);
            if (((TextView) label).getText().toString().equals(text)) return tile;
        }
        // The message is the missing text, which names the tile in the failure.
        throw new AssertionError(text);
    }

    static String click(View root, int grid, String text) {
        TestSupport.tap(tile(root, grid, text));
        TestSupport.waitFor(() -> true);
        // Returns the count label after this tap, so each call's result shows the effect of that
        // one filter.
        return ((TextView) root.findViewById(R.id.advanced_car_find_type)).getText().toString();
    }

    @Test
    public void theAdvancedSelectionCountsTheSeriesOfTheChosenFiltersAndListsThem() {
        SeriesTabsTest.h5(); // the H5 addresses the splash screen fetches first
        View tabRoot = openTab();
        // The tap on the advanced entry is held back until the app cache holds
        // ADVANCEDCARSELECTION.
        TestSupport.waitFor(() -> DDBApplication.get().mCache.getAsString("ADVANCEDCARSELECTION") != null);
        click(tabRoot, R.id.to_advanced_car);
        Intent next = shadowOf(main).getNextStartedActivity();
        AdvancedCarSelectionActivity select = Robolectric.buildActivity(AdvancedCarSelectionActivity.class, next).setup().get();
        View root = select.getWindow().getDecorView();
        RecyclerView prices = root.findViewById(R.id.price_recycler);
        // Five price tiles laid out mark the grid as filled before any tile is searched.
        TestSupport.waitFor(() -> prices.getChildCount() == 5);
        // Filters combine: 15-20万 alone gives 4 series, adding 纯电动 narrows to 3; removing the
        // price leaves 纯电动 alone at 6, and choosing it again gives 3.
        assertEquals("找到符合条件车型 4 个", click(root, R.id.price_recycler, "15-20万"));
        assertEquals("找到符合条件车型 3 个", click(root, R.id.power_recycler, "纯电动"));
        // tapping a chosen tile again takes its filter out
        assertEquals("找到符合条件车型 6 个", click(root, R.id.price_recycler, "15-20万"));
        assertEquals("找到符合条件车型 3 个", click(root, R.id.price_recycler, "15-20万"));

        click(root, R.id.advanced_car_find_type);
        Intent list = shadowOf(select).getNextStartedActivity();
        // Compared as a set because the order of the ids is not asserted; the three ids match the
        // count of 3.
        assertEquals(Set.of(2001, 2008, 2010), new HashSet<>(list.getIntegerArrayListExtra("serieIdList")));
        AdvancedCarSelectionListActivity found = Robolectric.buildActivity(AdvancedCarSelectionListActivity.class, list).setup().get();
        View rows = found.getWindow().getDecorView();
        // Waits for exactly the three rows the count promised.
        TestSupport.waitFor(() -> CarPagesTest.shown(rows, R.id.item_vehicle_date_base_list_name).size() == 3);
        assertEquals(List.of("安澜E5", "光启G5", "飞梭F6"), CarPagesTest.shown(rows, R.id.item_vehicle_date_base_list_name));
        assertEquals(List.of(), CarPagesTest.shown(rows, R.id.text_advance_sale)); // no row reads 预售价 beside its price
        TestSupport.tap(found.findViewById(R.id.text_price_sort_linear));
        // The price sort swaps the second and third rows, so row 1 turning into 飞梭F6 marks the
        // sort as applied.
        TestSupport.waitFor(() -> CarPagesTest.shown(rows, R.id.item_vehicle_date_base_list_name).get(1).equals("飞梭F6"));
        assertEquals(List.of("安澜E5", "飞梭F6", "光启G5"), CarPagesTest.shown(rows, R.id.item_vehicle_date_base_list_name));

        // no series has seven seats and pure electric drive: nothing opens
        assertEquals("找到符合条件车型 0 个", click(root, R.id.seat_recycler, "7座"));
        click(root, R.id.advanced_car_find_type);
        // A zero count starts nothing, so the shadow has no intent queued.
        assertNull(shadowOf(select).getNextStartedActivity());
        // clearing the filters offers all series again
        click(root, R.id.advanced_car_reset);
        assertEquals("查看全部车系", ((TextView) root.findViewById(R.id.advanced_car_find_type)).getText().toString());
        TestSupport.tap(root.findViewById(R.id.advanced_car_find_type));
        // An empty id list is what the all-series button sends.
        assertEquals(List.of(), shadowOf(select).getNextStartedActivity().getIntegerArrayListExtra("serieIdList"));

        // a series picked under SUV is an SUV on its page
        assertEquals("找到符合条件车型 5 个", click(root, R.id.vehicle_type_recycler, "SUV"));
        click(root, R.id.advanced_car_find_type);
        View suvs = Robolectric.buildActivity(AdvancedCarSelectionListActivity.class, shadowOf(select).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        TestSupport.waitFor(() -> CarPagesTest.find(suvs, R.id.item_vehicle_date_base_list_name, "安澜E5") != null);
        TestSupport.tap(CarPagesTest.rowOf(CarPagesTest.find(suvs, R.id.item_vehicle_date_base_list_name, "安澜E5")));
        // The detail page's start is read from the application's shadow, not from the list
        // activity's.
        View page = Robolectric.buildActivity(NewCarveriesDetailNewActivity.class, shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()).setup().get().getWindow().getDecorView();
        // The detail page shows the type in lower case even though the filter tile reads SUV.
        TestSupport.waitFor(() -> "suv".contentEquals(((TextView) page.findViewById(R.id.layout_new_detail_car_type)).getText()));
    }

    @Test
    public void theFilterTabsNarrowTheBrandsAndTheQuickChipsOpenTheirSeries() {
        View root = openTab();
        // High endurance leaves four brands, and the padding entry still closes the list.
        click(root, R.id.high_endurance_linear);
        assertEquals(List.of("安澜", "德睿", "飞梭", "光启", ""), brands(root));
        click(root, R.id.charge_fast_linear);
        // Fast charging keeps five brands, dropping only 驰远.
        assertEquals(List.of("安澜", "北辰", "德睿", "飞梭", "光启", ""), brands(root));
        click(root, R.id.all_electric_linear);
        // All electric returns to the full index: six brands plus padding.
        assertEquals(7, brands(root).size());

        // The quick price chip skips the selection screen and opens the result list directly.
        click(root, R.id.advanced_car_price_under_10);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvancedCarSelectionListActivity.class.getName(), next.getComponent().getClassName());
        // Compared as a List, so the order 2005 then 2002 is part of what is checked.
        assertEquals(List.of(2005, 2002), next.getIntegerArrayListExtra("serieIdList"));
    }
}
