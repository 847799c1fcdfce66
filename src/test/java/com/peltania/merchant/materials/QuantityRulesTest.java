/*
 * Checks the quantity limits on the budget batch, delivery signing, and restock and return
 * screens, and which side may edit them. Each test types values into list rows and reads the
 * refusal toast. Several then confirm that the refused values never reached the stub's
 * budgetOrders or deliveryOrders records. On the budget and signing screens, 3000000000, which is
 * above Java's int maximum of 2147483647, triggers the format error. The helper opens the first
 * budget batch from either the site's or the design side's batch list, and records are reset
 * around every test.
 */
package com.peltania.merchant.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.material.BatchDetailActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The quantity rules the budget, signing and restock jobs rest on: what is refused, and who may edit. */
@RunWith(RobolectricTestRunner.class)
public class QuantityRulesTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    @After
    public void fresh() {
        Backend.start().reset(null);
    }

    /** The first budget batch of a side's order, from its batch list (the site's is waiting, the design side's confirmed). */
    private static Activity batch(boolean site) {
        Activity batches = Ui.batches(Ui.materialMenu(site), 1);
        Ui.tap(batches.findViewById(R.id.batch_list_view), 0);
        Activity batch = Screens.open(batches);
        assertEquals(BatchDetailActivity_.class, batch.getClass());
        return batch;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void budgetQuantitiesStayWithinTheOriginalAndOnlyTheSiteEdits() {
        Activity site = batch(true);
        ListView rows = Ui.rows(site, R.id.batch_list_view, 2);
        Ui.type(Ui.row(rows, 0).findViewById(R.id.item_batchdetail_list_et5), "3000000000");
        assertEquals("您输入的格式错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // 11 exceeds the row's original quantity of 10, so the confirm below is refused with the
        // toast about exceeding the goods quantity.
        Ui.type(Ui.row(rows, 0).findViewById(R.id.item_batchdetail_list_et5), "11");
        site.findViewById(R.id.batch_detail_bottom_confirm).performClick();
        assertEquals("交底数量不能大于商品数量", ShadowToast.getTextOfLatestToast());
        // Settling lets any save request finish before the record is read, so the stored 10 shows
        // that nothing was saved.
        Screens.settle();
        assertEquals(10, ((List<Map<String, Object>>) Records.find("budgetOrders", "budgetOrderId", 1).get("rows"))
                .get(0).get("finalQuantity"));

        // A rebind while the user types (the keyboard opening lays the list out again) keeps the typing.
        Ui.type(Ui.row(rows, 0).findViewById(R.id.item_batchdetail_list_et5), "10");
        ((BaseAdapter) rows.getAdapter()).notifyDataSetChanged();
        ((EditText) Ui.row(rows, 0).findViewById(R.id.item_batchdetail_list_et5)).setText("7");
        // 7 is within 10, so this confirm saves, and the record then holds 7.
        site.findViewById(R.id.batch_detail_bottom_confirm).performClick();
        Screens.waitForToast("保存成功");
        assertEquals(7, ((List<Map<String, Object>>) Records.find("budgetOrders", "budgetOrderId", 1).get("rows"))
                .get(0).get("finalQuantity"));

        Activity design = batch(false);
        ListView seen = Ui.rows(design, R.id.batch_list_view, 1);
        // The design side's batch is already confirmed, and its quantity field is disabled.
        assertFalse(Ui.row(seen, 0).findViewById(R.id.item_batchdetail_list_et5).isEnabled());
    }

    @Test
    public void signingRefusesMoreMissingThanDeliveredAndASignedOrderIsReadOnly() {
        Activity sign = Ui.signing();
        ListView goods = Ui.rows(sign, R.id.delivery_sign_list_view, 1);
        Ui.type(Ui.row(goods, 0).findViewById(R.id.item_delivery_list_et6), "3000000000");
        assertEquals("您输入的格式错误，请重新输入", ShadowToast.getTextOfLatestToast());
        Ui.type(Ui.row(goods, 0).findViewById(R.id.item_delivery_list_et6), "150");
        // The second entry pushes the sum past the delivered quantity, so it is refused and its
        // field is cleared, while the field checked next shows 50.
        Ui.type(Ui.row(goods, 0).findViewById(R.id.item_delivery_list_et5), "60");
        assertEquals("签收数量+缺少数量+破损数量 不能大于送货数量", ShadowToast.getTextOfLatestToast());
        assertEquals("", Ui.text(Ui.row(goods, 0), R.id.item_delivery_list_et5));
        assertEquals("50", Ui.text(Ui.row(goods, 0), R.id.item_delivery_list_et4));

        // Marking purchase order 1 as signed and reopening shows the read-only form: the bottom
        // bar is hidden and the quantity fields are disabled.
        Records.find("purchaseOrders", "purchaseOrderId", 1).put("signUp", 1);
        Activity signed = Ui.signing();
        ListView done = Ui.rows(signed, R.id.delivery_sign_list_view, 1);
        assertEquals(View.GONE, signed.findViewById(R.id.delivery_sign_bottom_linear).getVisibility());
        assertFalse(((EditText) Ui.row(done, 0).findViewById(R.id.item_delivery_list_et5)).isEnabled());
    }

    @Test
    public void aRestockWithoutQuantitiesOrAReturnAboveTheDeliveredIsRefused() {
        Activity menu = Ui.materialMenu(true);
        Activity restock = Ui.execution(menu, R.id.material_detail_linear3);
        Ui.rows(restock, R.id.refund_list_view, 1);
        // Confirming before any quantity is entered is refused with 请输入补货数量！.
        restock.findViewById(R.id.execution_detail_bottom_confirm).performClick();
        assertEquals("请输入补货数量！", ShadowToast.getTextOfLatestToast());

        Activity giveBack = Ui.execution(menu, R.id.material_detail_linear4);
        ListView goods = Ui.rows(giveBack, R.id.refund_list_view, 1);
        Ui.type(Ui.row(goods, 0).findViewById(R.id.item_execution_list_tv5), "7"); // 6 delivered
        // Returning 7 against 6 delivered is refused on confirm.
        giveBack.findViewById(R.id.execution_detail_bottom_confirm).performClick();
        assertEquals("退货数量不能大于商品数量", ShadowToast.getTextOfLatestToast());
        Screens.settle();
        // Neither refusal created a delivery order, so the table stays empty.
        assertEquals(0, Backend.start().table("deliveryOrders").size());
    }
}
