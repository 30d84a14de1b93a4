/*
 * Checks that models chosen in the compare chooser reach the stored basket, that the basket opens
 * the web comparison for the checked models, and that checked models can be removed. choose builds
 * the chooser from any intent, checks that starting with nothing ticked stays put, ticks the given
 * rows and returns the intent of the next screen; ConfigTableTest reuses it with a chooser it
 * starts itself. The basket is read back through CompareCarConfig's shared list, so these
 * assertions see what the app stored, not only what the views show. After each test
 * SeriesPageTest.closeAll runs.
 */
package com.tellarix.android.app.compare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.news.NewsHomeTest;
import com.tellarix.android.app.car.CarPagesTest;
import com.tellarix.android.app.data.entity.CarConfigBean;
import com.tellarix.android.app.series.SeriesPageTest;
import com.tellarix.android.app.ui.activity.ComparisonChoiceActivity;
import com.tellarix.android.app.ui.activity.ComparisonVehicleActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.ui.widget.customRefresh.CarCompareRecyclerView;
import com.tellarix.android.app.util.CompareCarConfig;

import java.net.URLDecoder;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Choosing models of a series into the compare basket, and comparing them. */
@RunWith(RobolectricTestRunner.class)
public class CompareTest {

    static RecyclerView list(Activity a) {
        // The list sits inside activity_car_compare_recycler, so the first RecyclerView found
        // depth first is used.
        return find(a.findViewById(R.id.activity_car_compare_recycler));
    }

    static RecyclerView find(View v) {
        // The view itself counts when it is a RecyclerView; null when none is nested in it.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = find(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** Taps the row at this position, as the list shows it. */
    static void tap(RecyclerView list, int position) {
        // Reaches the row through NewsHomeTest.row, then gives the tap's work a pass through
        // waitFor.
        TestSupport.tap(NewsHomeTest.row(list, position));
        TestSupport.waitFor(() -> true);
    }

    /**
     * The bound buttons drop clicks until a post to the main looper sets a static flag again; a test that ended
     * before that post ran (its looper is reset) leaves the flag off, as a new process would not.
     */
    static void freshClicks() {
        try {
            // Sets the static field on the listener class itself, so the target object is null.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an AssertionError carrying the cause.
            throw new AssertionError(e);
        }
    }

    /** The models of 安澜E5 at these rows chosen in the chooser this intent opens; the next screen's intent. */
    public static Intent choose(Intent in, int... rows) {
        TestSupport.portal();
        // Runs before the chooser is built, so its first tap is not dropped.
        freshClicks();
        ComparisonChoiceActivity choice = Robolectric.buildActivity(ComparisonChoiceActivity.class, in).setup().get();
        // Four models of 安澜E5 must be in the adapter before rows are tapped.
        TestSupport.waitFor(() -> list(choice).getAdapter().getItemCount() == 4);
        TestSupport.tap(choice.findViewById(R.id.comparison_vehicle_start_type)); // nothing checked: stays
        assertNull(shadowOf(choice).getNextStartedActivity());
        // Each tap toggles its row, so listing a row twice would leave it unticked.
        for (int row : rows) tap(list(choice), row);
        TestSupport.tap(choice.findViewById(R.id.comparison_vehicle_start_type));
        return shadowOf(choice).getNextStartedActivity();
    }

    /** From the app's start: 安澜E5's page, its compare basket, the basket's add control, the brand, the series. */
    static Intent chooser() {
        return CarPagesTest.pick(CarPagesTest.brandPicker(), "安澜", "安澜E5");
    }

    @After
    public void close() {
        SeriesPageTest.closeAll();
    }

    @Test
    public void chosenModelsGoToTheBasketAndOpenTheComparison() throws Exception {
        // Rows 0 and 1 hold the models 200101 and 200102, which the basket then stores in that
        // order.
        Intent next = choose(chooser(), 0, 1);
        assertEquals(ComparisonVehicleActivity.class.getName(), next.getComponent().getClassName());
        List<CarConfigBean> basket = CompareCarConfig.getInstance().getCompareListInShare();
        assertEquals(List.of("200101", "200102"), basket.stream().map(CarConfigBean::getModel_id).collect(Collectors.toList()));

        // the models just chosen come checked
        ComparisonVehicleActivity compare = Robolectric.buildActivity(ComparisonVehicleActivity.class, next).setup().get();
        CarCompareRecyclerView rows = compare.findViewById(R.id.activity_car_compare_recycler);
        // Both models come checked, so the start button can open the comparison without further
        // taps.
        assertEquals(2, rows.getCheckedSize());
        TestSupport.tap(compare.findViewById(R.id.comparison_vehicle_start_type));
        TestSupport.waitFor(() -> shadowOf(compare).peekNextStartedActivity() != null);
        Intent web = shadowOf(compare).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The url is decoded first because the model list travels encoded in the query.
        String url = URLDecoder.decode(web.getStringExtra("url"), "utf-8");
        assertTrue(url, url.contains("h5/model_config.html?mode=pk&paraminfo=["));
        assertTrue(url.contains("\"model_id\":\"200101\"") && url.contains("\"model_id\":\"200102\""));

        tap(list(compare), 0);
        tap(list(compare), 1);
        // Tapping each checked row again unchecks it, leaving none.
        assertEquals(0, rows.getCheckedSize());
        TestSupport.tap(compare.findViewById(R.id.comparison_vehicle_start_type)); // nothing checked: stays
        TestSupport.waitFor(() -> true);
        assertNull(shadowOf(compare).getNextStartedActivity());
    }

    @Test
    public void removingTheCheckedModelsFromTheBasket() {
        ComparisonVehicleActivity compare = Robolectric.buildActivity(ComparisonVehicleActivity.class, choose(chooser(), 0, 1)).setup().get();
        CarCompareRecyclerView rows = compare.findViewById(R.id.activity_car_compare_recycler);
        // Unchecks row 0, so only row 1, model 200102, stays checked for the delete.
        tap(list(compare), 0);
        TestSupport.tap(compare.findViewById(R.id.comparison_vehicle_delete));
        // Tapping core_no_say in the dialog completes the delete, as the next assertions show:
        // 200102 goes and 200101 stays.
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.core_no_say));
        assertEquals(1, rows.getDataSize());
        assertEquals(List.of("200101"), CompareCarConfig.getInstance().getCompareListInShare().stream()
                .map(CarConfigBean::getModel_id).collect(Collectors.toList()));

        // Unchecks whatever remains checked, so the delete below has nothing to act on.
        if (rows.getCheckedSize() > 0) tap(list(compare), 0);
        // The dialog count is taken now so the check only sees dialogs opened by the next tap.
        int dialogs = ShadowDialog.getShownDialogs().size();
        TestSupport.tap(compare.findViewById(R.id.comparison_vehicle_delete)); // nothing checked: no dialog
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
