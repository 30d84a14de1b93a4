/*
 * Opens the native configuration table of two 安澜E5 models and checks its rows, its filter for
 * hiding rows that are the same, and removing and adding models. The test starts the type 3
 * chooser by hand and goes through CompareTest.choose, then reads the VHTableView through rows and
 * header. rows renders each row from the adapter and collects its visible texts; header maps a
 * column number to the header cell of the filters, a model or the add control.
 */
package com.tellarix.android.app.compare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.ui.activity.ChooseBrandActivity;
import com.tellarix.android.app.ui.activity.ComparisonChoiceActivity;
import com.tellarix.android.app.ui.activity.ConfigurationPkPageActivity;
import com.tellarix.android.app.ui.widget.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The native configuration table of the models chosen for the comparison. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTableTest {

    static List<String> texts(View v, List<String> out) {
        // Any view not VISIBLE is skipped with its whole subtree, so hidden cells add no text.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Empty TextViews are left out; the rest are added depth first into the shared out list,
        // which is also returned.
        if (v instanceof TextView && ((TextView) v).length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Each row's cells: the parameter name, then the models' values. */
    public static List<List<String>> rows(VHTableView table) {
        ListView list = table.getListView();
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is rendered fresh from the adapter with no view to reuse, so rows off
            // screen are read too.
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            // Only the row's second child is read, which holds the parameter name and the models'
            // values.
            out.add(texts(row.getChildAt(1), new ArrayList<>()));
        }
        return out;
    }

    /** The header cell of a column (0: the filters, then the models, then "add"). */
    static View header(VHTableView table, int column) {
        ViewGroup headerRow = (ViewGroup) table.getChildAt(0);
        // Column 0 is the header row's first child; the rest sit in the first child of its second
        // child, so column 2 is index 1 there.
        return column == 0 ? headerRow.getChildAt(0) : ((ViewGroup) ((ViewGroup) headerRow.getChildAt(1)).getChildAt(0)).getChildAt(column - 1);
    }

    @Test
    public void tableShowsParametersByCategoryHidesTheSameAndEditsTheModels() {
        // the list-1 table and its chooser (type 3) open only from each other: the chooser is started here
        Intent next = CompareTest.choose(new Intent(RuntimeEnvironment.getApplication(), ComparisonChoiceActivity.class)
                .putExtra("INTENT_CARSERIES_ID", 2001L).putExtra("title_name", "安澜E5").putExtra("type", "3"), 0, 1);
        assertEquals(ConfigurationPkPageActivity.class.getName(), next.getComponent().getClassName());
        ConfigurationPkPageActivity page = Robolectric.buildActivity(ConfigurationPkPageActivity.class, next).setup().get();
        VHTableView table = page.findViewById(R.id.vht_table);
        // The adapter being set marks the table as loaded.
        TestSupport.waitFor(() -> table.getListView().getAdapter() != null);
        List<List<String>> rows = rows(table);
        // Eight parameter rows for the two models, before any filtering.
        assertEquals(8, rows.size());
        assertEquals(List.of("厂商指导价(万)", "12.98", "14.98"), rows.get(0));
        assertEquals(List.of("级别", "suv", "suv"), rows.get(1));
        assertEquals(List.of("纯电续航(km)", "500", "600"), rows.get(3));
        assertEquals(List.of("座椅加热", "─", "●"), rows.get(6));
        // The header cell's first text lists series, model year and version on separate lines.
        assertTrue(texts(header(table, 1), new ArrayList<>()).get(0).startsWith("安澜E5\n2024款\n500km 标准版"));

        // only the rows where the models differ stay
        TestSupport.tap(header(table, 0).findViewById(R.id.identical_layout_comparison_header_top));
        List<String> differing = new ArrayList<>();
        for (List<String> row : rows(table)) differing.add(row.get(0));
        // Three of the eight rows differ, so five are hidden.
        assertEquals(List.of("厂商指导价(万)", "纯电续航(km)", "座椅加热"), differing);
        TestSupport.tap(header(table, 0).findViewById(R.id.identical_layout_comparison_header_top));
        assertEquals(8, rows(table).size());

        // removing the second model while the same rows are hidden; showing them again keeps it removed; adding another
        TestSupport.tap(header(table, 0).findViewById(R.id.identical_layout_comparison_header_top));
        // Column 2 is the second model; core_no_say completes its removal in the dialog, as the
        // row check below shows.
        TestSupport.tap(header(table, 2).findViewById(R.id.img_del));
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.core_no_say));
        // One value remains per row once the model is gone.
        assertEquals(List.of("厂商指导价(万)", "12.98"), rows(table).get(0));
        TestSupport.tap(header(table, 0).findViewById(R.id.identical_layout_comparison_header_top));
        assertEquals(8, rows(table).size());
        assertEquals(List.of("厂商指导价(万)", "12.98"), rows(table).get(0));
        // With one model left, column 2 is now the add cell; it opens the brand picker, passing
        // type "3" on.
        TestSupport.tap(header(table, 2).findViewById(R.id.add_car_comparison_header_top));
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(ChooseBrandActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("3", add.getStringExtra("type"));
    }
}
