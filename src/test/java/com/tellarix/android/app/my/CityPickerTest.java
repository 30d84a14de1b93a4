/*
 * Drives the city picker through Robolectric while this object is registered on the default
 * EventBus, so each EventMessage posted in the meantime is added to heard. The test opens a
 * province, goes back through the title's left arrow, reopens the province, and picks a city. It
 * then checks that the picker finishes and that the last message heard carries that city.
 */
package com.tellarix.android.app.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.ui.activity.SetCityNameActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a province, then a city, hands the city to the web page (EventBus "webView") and closes; the title's arrow leads back from the cities. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {
    private final List<EventMessage> heard = new ArrayList<>();

    @Subscribe
    public void onMessage(EventMessage message) {
        heard.add(message);
    }

    /**
     * Searches only the rows attached to the RecyclerView and compares the text of each row's
     * first child, which must be a TextView. A row that is not laid out yet or has scrolled off
     * fails with an AssertionError.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) ((android.view.ViewGroup) row).getChildAt(0)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aProvinceOpensItsCitiesAndACityIsHandedOn() {
        MyTests.start();
        EventBus.getDefault().register(this);
        try {
            SetCityNameActivity picker = Robolectric.buildActivity(SetCityNameActivity.class, new Intent()).setup().get();
            RecyclerView provinces = picker.findViewById(R.id.activity_set_location_province);
            // The province rows fill in after setup, and row would fail on an empty list, so the
            // test waits for them first.
            TestSupport.waitFor(() -> provinces.getChildCount() > 0);
            TestSupport.tap(row(provinces, "广东"));
            assertEquals(View.VISIBLE, picker.findViewById(R.id.activity_set_location_city_layout).getVisibility());
            assertEquals("广东", ((TextView) picker.findViewById(R.id.activity_set_location_city_head)).getText().toString());
            // the title's arrow goes back to the provinces
            TestSupport.tap(picker.findViewById(R.id.activity_set_location_title).findViewById(R.id.view_whole_title_layout_left));
            assertEquals(View.VISIBLE, picker.findViewById(R.id.activity_set_location_province_layout).getVisibility());
            // The same province is tapped a second time, and the city list is waited on only after
            // this tap.
            TestSupport.tap(row(provinces, "广东"));
            RecyclerView cities = picker.findViewById(R.id.activity_set_location_city);
            TestSupport.waitFor(() -> cities.getChildCount() > 0);
            TestSupport.tap(row(cities, "深圳市"));
            // isFinishing is read without waiting, so the picker must finish within the city tap
            // itself.
            assertTrue(picker.isFinishing());
            // get(size - 1) throws if nothing was posted. Messages posted earlier are ignored
            // because only the last one is checked.
            EventMessage last = heard.get(heard.size() - 1);
            assertEquals("webView", last.getMessage());
            assertEquals("深圳市", ((City) last.getObj()).getName());
        } finally {
            // The bus is the process-wide default, so unregistering in finally stops it from
            // keeping this object after a failed assertion.
            EventBus.getDefault().unregister(this);
        }
    }
}
