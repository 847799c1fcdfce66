/*
 * Covers an order's material list: its tabs and rows, the preview screen, submitting, and deleting
 * through the swipe menu. A private helper opens either the editable list of DD20260006 from the
 * package picker or the read-only list of DD20261304 from marketing's order menu, then waits for
 * exactly one row. Backend records are reset around each test. Results are checked both on screen
 * and in the stub's orders and orderMaterials tables. The old manifest screen is launched directly
 * with an orderNo extra and checked in the same way.
 */
package com.peltania.merchant.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.orders.OrderFlow;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.material.MaterialListActivity_;
import com.peltania.merchant.ui.material.MaterialManifestActivity_;
import com.peltania.merchant.ui.material.MaterialPreviewActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 1: an order's material list, one tab per big category: list, preview, submit, delete. */
@RunWith(RobolectricTestRunner.class)
public class MaterialListTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    @After
    public void fresh() {
        Backend.start().reset(null);
    }

    /**
     * Opens the list of DD20260006 through the package picker's "see the list" button, or read-only as marketing's
     * 查看选材单 opens it for an order turned over to design (DD20261304).
     */
    private static Activity open(boolean readOnly) {
        Activity list;
        if (readOnly) {
            // Signs in as member 13800000001 and picks 查看选材单 from the order menu of DD20261304,
            // which gives a list without edit controls.
            list = OrderFlow.fromMenu("13800000001", "120100", "120100120", "DD20261304", "查看选材单");
        } else {
            Activity pick = Ui.picker();
            pick.findViewById(R.id.ll_see_material).performClick();
            list = Screens.open(pick);
        }
        assertEquals(MaterialListActivity_.class, list.getClass());
        // Rows are drawn only after the data arrives, so the wait polls until the list exists and
        // holds one child view.
        Screens.waitUntil(() -> {
            SwipeMenuListView rows = list.findViewById(R.id.material_manifest_list);
            return rows != null && rows.getChildCount() == 1;
        });
        return list;
    }

    @Test
    public void listsPreviewsAndSubmits() {
        Activity list = open(false);
        TabLayout tabs = list.findViewById(R.id.fit_up_tab);
        // There is one tab per big category, and the seeded order has only one, 瓷砖.
        assertEquals(1, tabs.getTabCount());
        assertEquals("瓷砖", tabs.getTabAt(0).getText().toString());
        View row = ((SwipeMenuListView) list.findViewById(R.id.material_manifest_list)).getChildAt(0);
        assertEquals("釉面砖", Ui.text(row, R.id.item_material_manifest_name));
        assertEquals("YM-600", Ui.text(row, R.id.item_material_manifest_model));

        Ui.own(list, R.id.material_manifest_preview).performClick();
        Activity preview = Screens.open(list);
        assertEquals(MaterialPreviewActivity_.class, preview.getClass());
        // 1/1 is the position of the single material out of one.
        assertEquals("1/1", Ui.text(preview, R.id.material_preview_num));
        assertEquals("商品品牌：东方瓷", Ui.text(preview, R.id.material_preview_brand));
        preview.findViewById(R.id.titlebar_left).performClick();
        // The back button finishes the preview and returns to the list for the submit below.
        assertTrue(preview.isFinishing());

        list.findViewById(R.id.submit_btn).performClick();
        // Waiting until the list finishes places the toast and record checks after the submit has
        // completed.
        Screens.waitUntil(list::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // Submitting sets the materialStatus of DD20260006 to the integer 1.
        assertEquals(1, Records.find("orders", "orderNo", "DD20260006").get("materialStatus"));
    }

    @Test
    public void deletesOnlyWhenEditable() {
        Activity readOnly = open(true);
        assertEquals(View.GONE, readOnly.findViewById(R.id.submit_btn).getVisibility());
        // On the read-only list the menu click is refused and returns false; on the editable list
        // below, the same click returns true.
        assertFalse(((SwipeMenuListView) readOnly.findViewById(R.id.material_manifest_list)).performMenuItemClick(0, 0));

        Activity list = open(false);
        SwipeMenuListView rows = list.findViewById(R.id.material_manifest_list);
        assertTrue(rows.performMenuItemClick(0, 0));
        Screens.waitForToast("删除成功");
        // The adapter drops the deleted row and is left with zero, and no orderMaterials record
        // for DD20260006 remains.
        assertEquals(0, rows.getAdapter().getCount());
        assertTrue(Records.where("orderMaterials", "orderNo", "DD20260006").isEmpty());
    }

    /** Job 21: the old manifest screen (nothing starts it; built from its manifest entry) lists, previews and deletes. */
    @Test
    public void oldManifestScreenListsPreviewsAndDeletes() {
        Sessions.member("13800000002");
        // Launched straight from an intent whose only extra is the order number.
        Activity manifest = Screens.launch(Ui.intent(MaterialManifestActivity_.class).putExtra("orderNo", "DD20260006"));
        SwipeMenuListView rows = manifest.findViewById(R.id.material_manifest_list);
        Screens.waitUntil(() -> rows.getAdapter().getCount() == 1);
        assertEquals("釉面砖", Ui.text(Ui.row(rows, 0), R.id.item_material_manifest_name));
        manifest.findViewById(R.id.material_manifest_preview).performClick();
        // The preview is checked only through the started intent's class name; the preview screen
        // itself is not opened.
        assertEquals(MaterialPreviewActivity_.class.getName(), Screens.started(manifest).getComponent().getClassName());

        assertTrue(rows.performMenuItemClick(0, 0));
        Screens.waitUntil(() -> rows.getAdapter().getCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Records.where("orderMaterials", "orderNo", "DD20260006").isEmpty());
    }
}
