/*
 * Robolectric tests for budget batches on an order's material menu, from the site side and the
 * design side, against a stub backend reset before and after each test. One test confirms, cancels
 * or returns a batch from its list screen and checks the batch's stored status. The other edits
 * final quantities on a batch's detail screen and checks the rows saved in the backend.
 */
package com.peltania.merchant.materials;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.material.BatchDetailActivity_;
import com.peltania.merchant.ui.material.BatchListActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Jobs 6-8: an order's material menu, its budget batches (confirm, return, cancel) and a batch's final quantities. */
@RunWith(RobolectricTestRunner.class)
public class BudgetBatchTest {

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
     * Looks up a budget order by id and returns its stored status.
     */
    private static Object status(int budgetOrderId) {
        return Records.find("budgetOrders", "budgetOrderId", budgetOrderId).get("budgetOrderStatus");
    }

    @Test
    public void siteConfirmsOrCancelsAndDesignReturns() {
        // The test treats the true menu as the site side, whose batch list offers cancel and
        // confirm.
        Activity menu = Ui.materialMenu(true);
        assertEquals("执行补货", Ui.text(menu, R.id.material_detail_name3));
        Activity site = Ui.batches(menu, 1);
        assertEquals(BatchListActivity_.class, site.getClass());
        assertEquals("取消", Ui.text(site, R.id.batch_list_bottom_cancel));
        site.findViewById(R.id.batch_list_bottom_cancel).performClick();
        Screens.waitUntil(site::isFinishing);
        assertEquals("成功取消", ShadowToast.getTextOfLatestToast());
        // Cancelling leaves budget order 1 at status 1.
        assertEquals(1, status(1));

        // The cancel already changed batch 1, so the data is reset before the confirm is tried on
        // a fresh batch.
        Backend.start().reset(null);
        site = Ui.batches(Ui.materialMenu(true), 1);
        site.findViewById(R.id.batch_list_bottom_confirm).performClick();
        Screens.waitUntil(site::isFinishing);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        // Confirming moves budget order 1 to status 3.
        assertEquals(3, status(1));

        // The false menu is the design side, where the same bottom button returns the batch
        // instead of cancelling it.
        Activity design = Ui.batches(Ui.materialMenu(false), 1);
        assertEquals("退回", Ui.text(design, R.id.batch_list_bottom_cancel));
        design.findViewById(R.id.batch_list_bottom_cancel).performClick();
        Screens.waitUntil(design::isFinishing);
        assertEquals("成功退回", ShadowToast.getTextOfLatestToast());
        // Returning leaves budget order 2 at status 2, while order 1 keeps the 3 from the confirm.
        assertEquals(2, status(2));
        assertEquals(3, status(1)); // another order's batch
    }

    @Test
    public void siteSetsTheFinalQuantitiesOfABatch() {
        Activity site = Ui.batches(Ui.materialMenu(true), 1);
        Ui.tap(site.findViewById(R.id.batch_list_view), 0);
        Activity detail = Screens.open(site);
        assertEquals(BatchDetailActivity_.class, detail.getClass());
        ListView rows = detail.findViewById(R.id.batch_list_view);
        // The detail rows load after the screen opens, so the test polls until both are present.
        Screens.waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("电线", Ui.text(Ui.row(rows, 0), R.id.item_batchdetail_list_tv1));
        // Typing 8 sets row 0's final quantity directly.
        Ui.type(Ui.row(rows, 0).findViewById(R.id.item_batchdetail_list_et5), "8");
        // One tap on the minus button of row 1 leaves it at 29 once saved.
        Ui.row(rows, 1).findViewById(R.id.item_batchdetail_list_minus5).performClick();

        detail.findViewById(R.id.batch_detail_bottom_confirm).performClick();
        Screens.waitUntil(detail::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> stored = (List<Map<String, Object>>) Records.find("budgetOrders", "budgetOrderId", 1).get("rows");
        assertEquals(8, stored.get(0).get("finalQuantity"));
        assertEquals(29, stored.get(1).get("finalQuantity"));
    }
}
