package com.peltania.merchant.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.material.BatchDetailActivity_;
import com.peltania.merchant.ui.material.DeliverySignActivity_;
import com.peltania.merchant.ui.material.ExecutionRefundActivity_;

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

    /** Budget batch 1 as its batch list opens it for the given side (userType) and status. */
    private static Activity batch(int userType) {
        Sessions.member("13800000003");
        return Screens.launch(Ui.intent(BatchDetailActivity_.class).putExtra("title", "第一批").putExtra("batchId", 1)
                .putExtra("budgetOrderId", 1).putExtra("userType", userType).putExtra("seeFlag", 2)
                .putExtra("isConstruction", 0));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void budgetQuantitiesStayWithinTheOriginalAndOnlyTheSiteEdits() {
        Activity site = batch(2);
        ListView rows = Ui.rows(site, R.id.batch_list_view, 2);
        Ui.type(Ui.row(rows, 0).findViewById(R.id.item_batchdetail_list_et5), "11");
        site.findViewById(R.id.batch_detail_bottom_confirm).performClick();
        assertEquals("交底数量不能大于商品数量", ShadowToast.getTextOfLatestToast());
        Screens.settle();
        assertEquals(10, ((List<Map<String, Object>>) Records.find("budgetOrders", "budgetOrderId", 1).get("rows"))
                .get(0).get("finalQuantity"));

        Activity design = batch(1);
        ListView seen = Ui.rows(design, R.id.batch_list_view, 2);
        assertFalse(Ui.row(seen, 0).findViewById(R.id.item_batchdetail_list_et5).isEnabled());
    }

    @Test
    public void signingRefusesMoreMissingThanDeliveredAndASignedOrderIsReadOnly() {
        Sessions.member("13800000003");
        Activity sign = Screens.launch(Ui.intent(DeliverySignActivity_.class).putExtra("statusInt", 0)
                .putExtra("purchaseOrderId", 1));
        ListView goods = Ui.rows(sign, R.id.delivery_sign_list_view, 1);
        Ui.type(Ui.row(goods, 0).findViewById(R.id.item_delivery_list_et6), "150");
        Ui.type(Ui.row(goods, 0).findViewById(R.id.item_delivery_list_et5), "60");
        assertEquals("签收数量+缺少数量+破损数量 不能大于送货数量", ShadowToast.getTextOfLatestToast());
        assertEquals("", Ui.text(Ui.row(goods, 0), R.id.item_delivery_list_et5));
        assertEquals("50", Ui.text(Ui.row(goods, 0), R.id.item_delivery_list_et4));

        Activity signed = Screens.launch(Ui.intent(DeliverySignActivity_.class).putExtra("statusInt", 1)
                .putExtra("purchaseOrderId", 1));
        ListView done = Ui.rows(signed, R.id.delivery_sign_list_view, 1);
        assertEquals(View.GONE, signed.findViewById(R.id.delivery_sign_bottom_linear).getVisibility());
        assertFalse(((EditText) Ui.row(done, 0).findViewById(R.id.item_delivery_list_et5)).isEnabled());
    }

    @Test
    public void aRestockWithoutQuantitiesOrAReturnAboveTheDeliveredIsRefused() {
        Sessions.member("13800000003");
        Activity restock = Screens.launch(Ui.intent(ExecutionRefundActivity_.class).putExtra("title", "执行补货")
                .putExtra("executeTag", 2).putExtra("orderNo", "DD20260007").putExtra("deliveryOrderId", 1)
                .putExtra("batchId", 1).putExtra("userType", 2).putExtra("refundId", 1).putExtra("firstFlag", 1));
        Ui.rows(restock, R.id.refund_list_view, 1);
        restock.findViewById(R.id.execution_detail_bottom_confirm).performClick();
        assertEquals("请输入补货数量！", ShadowToast.getTextOfLatestToast());

        Activity giveBack = Screens.launch(Ui.intent(ExecutionRefundActivity_.class).putExtra("title", "执行退货")
                .putExtra("executeTag", 3).putExtra("orderNo", "DD20260007").putExtra("deliveryOrderId", 1)
                .putExtra("batchId", 1).putExtra("userType", 2).putExtra("refundId", 1).putExtra("firstFlag", 1));
        ListView goods = Ui.rows(giveBack, R.id.refund_list_view, 1);
        Ui.type(Ui.row(goods, 0).findViewById(R.id.item_execution_list_tv5), "201");
        giveBack.findViewById(R.id.execution_detail_bottom_confirm).performClick();
        assertEquals("退货数量不能大于商品数量", ShadowToast.getTextOfLatestToast());
        Screens.settle();
        assertEquals(0, Backend.start().table("deliveryOrders").size());
    }
}
