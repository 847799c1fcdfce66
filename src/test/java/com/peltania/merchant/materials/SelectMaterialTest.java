/*
 * Tests the material picker opened for order DD20260006, where each material attribute has its own
 * fragment page with a category list and a material list. The page helper polls the fragment
 * manager until page i exists and its material adapter holds the expected rows. It then passes the
 * view out through a one-element array. The tests pick a small category from a popup, add a
 * material and see it in the list, and check the intent sent to the filter screen. They also
 * destroy the picker before its data arrives, and load a second page by scrolling to the end.
 */
package com.peltania.merchant.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.orders.OrderFlow;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.material.MaterialListActivity_;
import com.peltania.merchant.ui.material.SelectMaterialActivity_;
import com.peltania.merchant.ui.material.SiftMaterialActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: pick materials from the order's package, one page of categories per material attribute. */
@RunWith(RobolectricTestRunner.class)
public class SelectMaterialTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    @After
    public void fresh() {
        Backend.start().reset(null);
    }


    /** The view of the attribute page i, once its materials have arrived (count rows). */
    static View page(Activity pick, int i, int count) {
        View[] page = new View[1];
        Screens.waitUntil(() -> {
            // Fragments are added only after the attribute list arrives, so until page i exists
            // the poll returns false instead of failing on get(i).
            if (((FragmentActivity) pick).getSupportFragmentManager().getFragments().size() <= i) {
                return false;
            }
            page[0] = ((FragmentActivity) pick).getSupportFragmentManager().getFragments().get(i).getView();
            RecyclerView rows = page[0].findViewById(R.id.meal_left_recycler_view);
            // The adapter holds one item more than the materials, so page(pick, 0, 4) waits for 5
            // items.
            return rows.getAdapter().getItemCount() == count + 1;
        });
        return page[0];
    }

    static View row(View page, int position) {
        return Ui.row((RecyclerView) page.findViewById(R.id.meal_left_recycler_view), position);
    }

    @Test
    public void picksAMaterialOfASmallCategoryIntoTheList() {
        Activity pick = Ui.picker();
        assertEquals(SelectMaterialActivity_.class, pick.getClass());
        View tiles = page(pick, 0, 4);
        ListView categories = tiles.findViewById(R.id.meal_left_classify_list);
        assertEquals("瓷砖", Ui.text(categories.getChildAt(0), R.id.item_classify_tv));
        assertEquals("地板", Ui.text(categories.getChildAt(1), R.id.item_classify_tv));
        // The counter starts at 1, and after the add there are two orderMaterials records for
        // DD20260006.
        assertEquals("1", Ui.text(pick, R.id.select_material_look_number));
        // The category-list path is absent from Backend.cleartext() when the page first shows.
        assertFalse(Backend.start().cleartext().contains("/onlineMaterialDetail/category/list"));

        Ui.tap(categories, 0);
        Screens.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the category's own list first
        ListView smalls = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView);
        // The popup lists two small categories of 瓷砖; the second one is tapped below, which
        // narrows the page to one material.
        assertEquals(2, smalls.getAdapter().getCount());
        Ui.tap(smalls, 1);
        View wallTiles = page(pick, 0, 1);
        assertEquals("仿古砖", Ui.text(row(wallTiles, 0), R.id.item_material_name));

        row(wallTiles, 0).findViewById(R.id.item_material_add).performClick();
        // Adding raises the counter to 2 and stores a second orderMaterials record for the order.
        Screens.waitUntil(() -> "2".equals(Ui.text(pick, R.id.select_material_look_number)));
        assertEquals(2, Records.where("orderMaterials", "orderNo", "DD20260006").size());

        pick.findViewById(R.id.ll_see_material).performClick();
        Activity list = Screens.open(pick);
        assertEquals(MaterialListActivity_.class, list.getClass());
        Screens.waitUntil(() -> {
            SwipeMenuListView rows = list.findViewById(R.id.material_manifest_list);
            return rows != null && rows.getAdapter().getCount() == 2;
        });

        pick.findViewById(R.id.titlebar_right).performClick();
        Intent sift = Screens.started(pick);
        assertEquals(SiftMaterialActivity_.class.getName(), sift.getComponent().getClassName());
        // The filter screen receives the current attribute id 1 and packaging 2.
        assertEquals(1, sift.getIntExtra("attributeId", 0));
        assertEquals(2, sift.getIntExtra("packaging", 0));
    }

    @Test
    public void leftBeforeTheCategoriesArriveTheScreenClosesCleanly() {
        Activity detail = OrderFlow.detail("13800000002", "120110", "120110130", "DD20260006");
        OrderFlow.menu(detail, "选材单");
        // setup runs the full start-up, so the screen's loading begins before pause, stop and
        // destroy end it.
        ActivityController<SelectMaterialActivity_> pick =
                Robolectric.buildActivity(SelectMaterialActivity_.class, Screens.started(detail)).setup();
        pick.pause().stop().destroy();
        // Settling delivers whatever was still pending after destruction; the test passes if
        // nothing throws.
        Screens.settle();
    }

    @Test
    public void loadsTheNextPageAtTheEndOfACategory() {
        Activity pick = Ui.picker();
        // The second radio button shows attribute page 1, which first holds 2 materials.
        pick.findViewById(R.id.select_material_rb2).performClick();
        View auxiliary = page(pick, 1, 2);
        ListView categories = auxiliary.findViewById(R.id.meal_left_classify_list);
        Screens.waitUntil(() -> categories.getAdapter().getCount() == 3);
        // The third category holds 10 materials on its first page.
        Ui.tap(categories, 2);
        page(pick, 1, 10);

        Ui.scrollToEnd(auxiliary.findViewById(R.id.meal_left_recycler_view));
        // Scrolling to the end fetches the next page and raises the rows from 10 to 12, the last
        // of which is named 合页12.
        page(pick, 1, 12);
        assertEquals("合页12", Ui.text(row(auxiliary, 11), R.id.item_material_name));
    }
}
