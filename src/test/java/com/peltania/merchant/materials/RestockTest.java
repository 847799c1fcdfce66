/*
 * Follows a restock from the site's delivery batch through to the delivery order it creates, and
 * then edits that order. The restock screen refuses an out-of-range quantity, saves 20 with today
 * as the delivery date, and opens the change list with lookTag 4. The order's detail screen then
 * refuses another out-of-range value, saves 30 and closes. The assertions read the stub's
 * deliveryOrders record found by type 4 and check its rows and its date.
 */
package com.peltania.merchant.materials;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.material.ExecutionRefundActivity_;
import com.peltania.merchant.ui.material.RefundDetailActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Jobs 9-12: the site restocks from a delivery batch, then changes the quantity and date of the new delivery order. */
@RunWith(RobolectricTestRunner.class)
public class RestockTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    @After
    public void fresh() {
        // Resetting before and after keeps the created delivery order out of other tests.
        Backend.start().reset(null);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void restocksFromABatchAndReschedules() {
        Activity execute = Ui.execution(Ui.materialMenu(true), R.id.material_detail_linear3);
        assertEquals(ExecutionRefundActivity_.class, execute.getClass());
        ListView goods = Ui.rows(execute, R.id.refund_list_view, 1);
        // The column label shows that the screen was opened for restocking.
        assertEquals("补货数量", Ui.text(execute, R.id.execution_detail_tv5));
        // A quantity past the int range is refused with a toast instead of closing the screen.
        Ui.type(Ui.row(goods, 0).findViewById(R.id.item_execution_list_tv5), "3000000000");
        assertEquals("您输入的格式错误，请重新输入", ShadowToast.getTextOfLatestToast());
        Ui.type(Ui.row(goods, 0).findViewById(R.id.item_execution_list_tv5), "20");
        execute.findViewById(R.id.execution_detail_bottom_confirm).performClick();
        Ui.confirm(); // today as the delivery date
        Activity listed = Screens.open(execute);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The opened list carries lookTag 4 in its intent, the same number the new record holds as
        // its deliveryOrderType.
        assertEquals(4, listed.getIntent().getIntExtra("lookTag", 0));
        Map<String, Object> order = Records.find("deliveryOrders", "deliveryOrderType", 4);
        // The new order's first row holds the typed 20 as changesQuantity.
        assertEquals(20, ((List<Map<String, Object>>) order.get("rows")).get(0).get("changesQuantity"));

        Ui.tap(Ui.rows(listed, R.id.material_change_list_view, 1), 0);
        Activity detail = Screens.open(listed);
        assertEquals(RefundDetailActivity_.class, detail.getClass());
        ListView changes = Ui.rows(detail, R.id.refund_list_view, 1);
        Ui.type(Ui.row(changes, 0).findViewById(R.id.item_refunddetail_list_tv4), "3000000000");
        assertEquals("您输入的格式错误，请重新输入", ShadowToast.getTextOfLatestToast());
        Ui.type(Ui.row(changes, 0).findViewById(R.id.item_refunddetail_list_tv4), "30");
        detail.findViewById(R.id.contract_detail_submit_btn).performClick();
        Ui.confirm();
        Screens.waitUntil(detail::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The map fetched before the edit now shows 30, so the save changed that same stored
        // record.
        assertEquals(30, ((List<Map<String, Object>>) order.get("rows")).get(0).get("changesQuantity"));
        // The stored date is today in yyyy-MM-dd form, as chosen at the first confirm.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), order.get("deliveryTime"));
    }
}
