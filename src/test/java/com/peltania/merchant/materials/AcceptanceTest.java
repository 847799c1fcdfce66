/*
 * Drives material acceptance for one order in Robolectric against a stub backend that is reset
 * before and after the test. From the order menu it opens the acceptance screen, then the batch
 * list and the batch's purchase orders. It then opens the sign screen, where lacking and damaged
 * counts are typed. After confirming, it checks the toast and the purchase order the backend
 * stored, including its first detail row's quantities.
 */
package com.peltania.merchant.materials;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.orders.OrderFlow;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.material.DeliveryListActivity_;
import com.peltania.merchant.ui.material.DeliverySignActivity_;
import com.peltania.merchant.ui.material.MaterialCheckActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Jobs 14-16: material acceptance: an order's delivery batches, a batch's purchase orders, signing for the goods. */
@RunWith(RobolectricTestRunner.class)
public class AcceptanceTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    @After
    public void fresh() {
        Backend.start().reset(null);
    }

    @Test
    public void signsForAPurchaseOrderWithLackingAndDamagedGoods() {
        // Logs in and opens the acceptance screen of one order through the order menu entry.
        Activity check = OrderFlow.fromMenu("13800000003", "140100", "140100120", "DD20261301", "材料签收");
        assertEquals(MaterialCheckActivity_.class, check.getClass());
        // Ui.rows returns the list once it shows the given number of rows, here one batch.
        ListView batches = Ui.rows(check, R.id.material_check_list, 1);
        assertEquals("第一批", Ui.text(Ui.row(batches, 0), R.id.item_batch_name));
        Ui.tap(batches, 0);
        Activity purchases = Screens.open(check);
        assertEquals(DeliveryListActivity_.class, purchases.getClass());
        assertEquals("第一批", Ui.text(purchases, R.id.delivery_list_title));
        View order = Ui.row(Ui.rows(purchases, R.id.delivery_list_view, 1), 0);
        assertEquals("CG0001", Ui.text(order, R.id.item_purchase_list_tv1));
        assertEquals("2026-12-10", Ui.text(order, R.id.item_purchase_list_tv2));

        // The third button of the purchase order row opens its sign screen.
        order.findViewById(R.id.item_purchase_list_btn3).performClick();
        Activity sign = Screens.open(purchases);
        assertEquals(DeliverySignActivity_.class, sign.getClass());
        ListView goods = Ui.rows(sign, R.id.delivery_sign_list_view, 1);
        Screens.settle(); // the screen loads on start and again on resume
        assertEquals("200", Ui.text(Ui.row(goods, 0), R.id.item_delivery_list_et4));
        Ui.type(Ui.row(goods, 0).findViewById(R.id.item_delivery_list_et5), "5");
        Ui.type(Ui.row(goods, 0).findViewById(R.id.item_delivery_list_et6), "3");
        // The final quantity is recomputed as the rows are typed: 200 minus 5 lacking minus 3
        // damaged gives 192.
        assertEquals("192", Ui.text(Ui.row(goods, 0), R.id.item_delivery_list_et4));

        sign.findViewById(R.id.delivery_sign_bottom_confirm).performClick();
        // Accepts the confirmation dialog that the confirm button raises.
        Ui.confirm();
        // Waits for the screen to close before the toast and the stored record are checked.
        Screens.waitUntil(sign::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> purchase = Records.find("purchaseOrders", "purchaseOrderId", 1);
        assertEquals(1, purchase.get("signUp"));
        @SuppressWarnings("unchecked")
        Map<String, Object> row = ((List<Map<String, Object>>) purchase.get("details")).get(0);
        // The stored final quantity matches the 192 shown on screen, next to the typed lack and
        // damage counts.
        assertEquals(192, row.get("finalQuantity"));
        assertEquals(5, row.get("lackQuantity"));
        assertEquals(3, row.get("damageQuantity"));
    }
}
