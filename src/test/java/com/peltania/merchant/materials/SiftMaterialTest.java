/*
 * Drives the filter screen for auxiliary materials, opened from the picker's second attribute
 * page. The rows helper waits until the adapter holds one item more than the expected materials.
 * The pick helper keeps clicking a filter button until its popup shows, then taps one entry. The
 * test pages from 10 to 15 distinct rows, narrows through four filters to one model, removes a
 * filter chip and searches by keyword.
 */
package com.peltania.merchant.materials;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.material.SiftMaterialActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** Job 3: filter the package's auxiliary materials by category, brand, spec, model and keyword; page through them. */
@RunWith(RobolectricTestRunner.class)
public class SiftMaterialTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static RecyclerView rows(Activity sift, int count) {
        RecyclerView rows = sift.findViewById(R.id.sift_material_recycler_view);
        Screens.waitUntil(() -> rows.getAdapter().getItemCount() == count + 1);
        return rows;
    }

    /** Opens a filter menu (once the category tree has arrived) and picks its entry. */
    private static void pick(Activity sift, int menu, int entry) {
        PopupWindow[] popup = new PopupWindow[1];
        Screens.waitUntil(() -> {
            // The click is repeated on every poll, so a click made before the menu could open is
            // simply retried.
            sift.findViewById(menu).performClick();
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] != null && popup[0].isShowing();
        });
        ViewGroup entries = popup[0].getContentView().findViewById(R.id.material_sift_auto_br);
        entries.getChildAt(entry).findViewById(R.id.item_material_sift_tv).performClick();
    }

    @Test
    public void filtersDownToOneModelAndSearches() {
        Activity pick = Ui.picker();
        Screens.settle(); // the attribute tabs have arrived
        pick.findViewById(R.id.select_material_rb2).performClick();
        pick.findViewById(R.id.titlebar_right).performClick();
        Activity sift = Screens.open(pick);
        assertEquals(SiftMaterialActivity_.class, sift.getClass());
        RecyclerView rows = rows(sift, 10);
        Ui.scrollToEnd(rows);
        rows(sift, 15);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 15; i++) {
            names.add(Ui.text(Ui.row(rows, i), R.id.item_material_name));
        }
        // Fifteen distinct names show that the second page added five new rows instead of
        // repeating the first page.
        assertEquals(15, names.size());

        pick(sift, R.id.sift_material_sift1, 1); // 五金, after a nameless category the menu leaves out
        rows(sift, 10);
        Screens.waitUntil(() -> rows.getHeight() > 0 && rows.getChildCount() > 0); // laid out, rows shown
        assertEquals("合页01", Ui.text(Ui.row(rows, 0), R.id.item_material_name));
        pick(sift, R.id.sift_material_sift2, 0);
        rows(sift, 10); // each pick's answer before the next pick
        // Each pick narrows the rows in turn: 10 after the category and brand, 6 after the spec,
        // and 1 after the model.
        pick(sift, R.id.sift_material_sift3, 1);
        rows(sift, 6);
        pick(sift, R.id.sift_material_sift4, 2);
        rows(sift, 1);
        assertEquals("HY-09", Ui.text(Ui.row(rows, 0), R.id.item_material_model));
        // The flow holds one chip per chosen filter, four in all.
        assertEquals(4, ((ViewGroup) sift.findViewById(R.id.sift_material_flow)).getChildCount());

        ((ViewGroup) sift.findViewById(R.id.sift_material_flow)).getChildAt(0).findViewById(R.id.item_auto_br_img)
                .performClick();
        // After the first chip's remove icon is tapped, the list widens back to 10 rows.
        rows(sift, 10);
        ((EditText) sift.findViewById(R.id.sift_material_et)).setText("合页1");
        sift.findViewById(R.id.sift_material_img).performClick();
        // Searching for 合页1 matches 3 materials, the first being 合页10.
        rows(sift, 3);
        assertEquals("合页10", Ui.text(Ui.row(rows, 0), R.id.item_material_name));
    }
}
