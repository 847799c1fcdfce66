/*
 * Tests for the marketing order detail and the screens its title-bar menu opens, run through the
 * real views against a stub backend store. OrderFlow brings each test to its screen: a member logs
 * in, opens a module's list and an order's detail, and optionally taps a menu entry. The test then
 * acts on the fields, waits for the toast that confirms or rejects the action, and reads the
 * changed order or audit back from the store. Some tests first change an order's fields in the
 * store, so it shows up in another module's list or in another state.
 */
package com.peltania.merchant.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.adapter.SelectDesignAdapter;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.AddReturnVisitActivity_;
import com.peltania.merchant.ui.CheckMoneyActivity_;
import com.peltania.merchant.ui.DialogActivity_;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The marketing order detail and the screens its menu opens. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * Starts the stub backend once for the class; Backend.start() is also how each test reaches
     * the store.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void reset() {
        // The store is reset before each test, so orders edited or moved by one test begin
        // unchanged in the next.
        Backend.start().reset(null);
    }

    @Test
    public void marketingDetailSavesThePickedValues() {
        Activity detail = OrderFlow.detail("13800000001", "120100", "120100100", "DD20260001");
        assertEquals("未联系", Screens.text(detail, R.id.order_detail1_et9));
        // Pickers are set by option index, not by value. The names that these indexes stand for
        // are checked against the saved order below.
        OrderFlow.pick(detail, R.id.order_detail1_linear9, 2);
        OrderFlow.pick(detail, R.id.order_detail1_linear10, 0);
        OrderFlow.pick(detail, R.id.order_detail1_linear24, 0);
        OrderFlow.pick(detail, R.id.order_detail1_linear11, 1);
        ((EditText) detail.findViewById(R.id.order_detail1_et7)).setText("陈大明");
        detail.findViewById(R.id.order_detail1_save_btn).performClick();
        Screens.waitForToast("保存成功！");
        Map<String, Object> order = OrderFlow.order("DD20260001");
        assertEquals("已到店", order.get("followStatusName"));
        assertEquals("高", order.get("intentionName"));
        assertEquals("全包合同", order.get("contractTypeName"));
        assertEquals("799套餐", order.get("packagingName"));
        assertEquals("陈大明", order.get("userName"));
        // A successful save closes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void poolOrderIsReadOnlyAndIsClaimedFromTheDetail() {
        Activity detail = OrderFlow.detail("13800000001", "120100", "120100130", "DD20260004");
        // An order in module 120100130 opens read-only: the bottom save bar is gone and the
        // follow-status field does not react to taps.
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail1_bottom_linear).getVisibility());
        assertTrue(!detail.findViewById(R.id.order_detail1_linear9).isClickable());
        // Claiming asks a question first, and Screens.confirm presses its positive button. The
        // claim button is then disabled, and the order's recoveryPool becomes 0.
        detail.findViewById(R.id.item_order_list_get).performClick();
        Screens.confirm();
        Screens.waitForToast("领单成功");
        assertTrue(!detail.findViewById(R.id.item_order_list_get).isEnabled());
        assertEquals(0, OrderFlow.order("DD20260004").get("recoveryPool"));
    }

    @Test
    public void poolOrderIsClaimedFromItsListRow() {
        Activity list = OrderFlow.openModule(OrderFlow.orderTab("13800000001"), "120100", "120100130");
        AbsListView rows = list.findViewById(R.id.order_list_view);
        // Row 1 of the pool list is this order. After the claim, the list shrinks to one row and
        // the order's moduleId becomes 120100100.
        OrderFlow.row(rows, 1).findViewById(R.id.item_order_list_get).performClick();
        Screens.confirm();
        Screens.waitForToast("领单成功");
        assertEquals(1, OrderFlow.count(rows));
        assertEquals(0, OrderFlow.order("DD20260004").get("recoveryPool"));
        assertEquals("120100100", OrderFlow.order("DD20260004").get("moduleId"));
    }

    @Test
    public void returnVisitIsAddedFromTheMenu() {
        Activity detail = OrderFlow.detail("13800000001", "120100", "120100100", "DD20260001");
        OrderFlow.menu(detail, "添加回访");
        Activity visit = OrderFlow.open(detail);
        assertEquals(AddReturnVisitActivity_.class, visit.getClass());
        ((EditText) visit.findViewById(R.id.add_return_et)).setText("客户周末到店");
        visit.findViewById(R.id.add_return_save).performClick();
        Screens.waitForToast("保存成功！");
        assertTrue(visit.isFinishing());
        // The new visit is expected first in the order's visitRecordList.
        List<?> visits = (List<?>) OrderFlow.order("DD20260001").get("visitRecordList");
        assertEquals("客户周末到店", ((Map<?, ?>) visits.get(0)).get("content"));
    }

    @Test
    public void depositIsSubmittedForAudit() {
        Activity detail = OrderFlow.detail("13800000001", "120100", "120100100", "DD20260001");
        OrderFlow.menu(detail, "编辑定金");
        Activity money = OrderFlow.open(detail);
        assertEquals(CheckMoneyActivity_.class, money.getClass());
        ((EditText) money.findViewById(R.id.check_money_et)).setText(".");
        money.findViewById(R.id.check_money_btn).performClick();
        Screens.waitForToast("请输入正确的金额");
        assertFalse(money.isFinishing());
        ((EditText) money.findViewById(R.id.check_money_et)).setText("3000");
        ((EditText) money.findViewById(R.id.check_money_remark_et)).setText("定金现金");
        money.findViewById(R.id.check_money_btn).performClick();
        Screens.waitForToast("提交审核成功");
        assertTrue(money.isFinishing());
        // The new audit is read at index 1 of the store's audits, with payType 1 and the remark as
        // applicantNote.
        Map<?, ?> audit = (Map<?, ?>) Backend.start().table("orderAudits").get(1);
        assertEquals("DD20260001", audit.get("orderNo"));
        assertEquals(1, audit.get("payType"));
        assertEquals("定金现金", audit.get("applicantNote"));
    }

    @Test
    public void auditListShowsTheSubmittedAmounts() {
        // Moving DD20260003 into module 120100100 with status 110 makes it appear in that list.
        // Its money screen then shows the store's audits, and the first row must contain 5000.
        Map<String, Object> order = OrderFlow.order("DD20260003");
        order.put("moduleId", "120100100");
        order.put("orderStatus", 110);
        Activity list = OrderFlow.openModule(OrderFlow.orderTab("13800000001"), "120100", "120100100");
        Activity other = OrderFlow.detailFrom(list, "DD20260003");
        OrderFlow.menu(other, "编辑定金");
        Activity money = OrderFlow.open(other);
        AbsListView audits = money.findViewById(R.id.check_money_list);
        assertTrue(OrderFlow.texts(OrderFlow.row(audits, 0)).contains("5000"));
    }

    @Test
    public void orderGoesToTheRecyclePoolAndLeavesTheList() {
        Activity list = OrderFlow.openModule(OrderFlow.orderTab("13800000001"), "120100", "120100100");
        AbsListView rows = list.findViewById(R.id.order_list_view);
        Activity detail = OrderFlow.detailFrom(list, "DD20260002");
        OrderFlow.menu(detail, "回收中转");
        // The menu entry opens a confirmation activity rather than a dialog, so its confirm button
        // is pressed directly.
        Activity dialog = OrderFlow.open(detail);
        assertEquals(DialogActivity_.class, dialog.getClass());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        Screens.waitForToast("订单转回收池成功！");
        // The list under the detail refreshes after the transfer and keeps one row. The order's
        // moduleId moves to 120100130.
        assertEquals(1, OrderFlow.count(rows));
        assertTrue(detail.isFinishing());
        assertEquals("120100130", OrderFlow.order("DD20260002").get("moduleId"));
    }

    @Test
    public void depositOrderIsTransferredToDesign() {
        Map<String, Object> fixture = OrderFlow.order("DD20260003");
        // Status 120 and shopId 2 let the order be opened from module 120100110. After the
        // transfer, the order is in module 120110110 and carries the store's name for its shop.
        fixture.put("orderStatus", 120);
        fixture.put("shopId", 2);
        Activity detail = OrderFlow.detail("13800000001", "120100", "120100110", "DD20260003");
        OrderFlow.pick(detail, R.id.order_detail1_linear24, 1);
        OrderFlow.menu(detail, "转设计部");
        Activity dialog = OrderFlow.open(detail);
        dialog.findViewById(R.id.dialog_confirm).performClick();
        Screens.waitForToast("订单转部成功！");
        Map<String, Object> order = OrderFlow.order("DD20260003");
        assertEquals("120110110", order.get("moduleId"));
        assertEquals("武侯体验店", order.get("shopName"));
    }
    @Test
    public void orderIsPreTransferredToTheChosenDesigner() {
        Activity detail = OrderFlow.detail("13800000001", "120100", "120100100", "DD20260001");
        OrderFlow.menu(detail, "预转部");
        Activity designers = OrderFlow.open(detail);
        // Confirming before any designer is checked only raises a toast.
        designers.findViewById(R.id.dialog_select_design_confirm).performClick();
        Screens.waitForToast("请先选择设计师");
        AbsListView list = designers.findViewById(R.id.dialog_select_design_list);
        OrderFlow.row(list, 3).findViewById(R.id.item_select_design_check).performClick();
        // The adapter takes the designer's id when the list redraws the checked row; no frame is drawn here.
        OrderFlow.row(list, 3);
        // The checked row at position 3 yields designer id 1006. After the confirm, that id and
        // module 120130100 are saved on the order.
        assertEquals("1006", ((SelectDesignAdapter) list.getAdapter()).getDesignId());
        designers.findViewById(R.id.dialog_select_design_confirm).performClick();
        Screens.waitForToast("预转部成功");
        Map<String, Object> order = OrderFlow.order("DD20260001");
        assertEquals("1006", order.get("designerId"));
        assertEquals("120130100", order.get("moduleId"));
    }

    @Test
    public void poolHistoryListsTheReturns() {
        Activity detail = OrderFlow.detail("13800000001", "120100", "120100130", "DD20260004");
        OrderFlow.menu(detail, "入池详情");
        Activity history = OrderFlow.open(detail);
        AbsListView rows = history.findViewById(R.id.recycle_list);
        assertTrue(OrderFlow.texts(OrderFlow.row(rows, 0)).contains("王营销"));
        assertEquals(1, OrderFlow.count(rows));
    }

    @Test
    public void customerTagsChosenOnTheLabelScreenAreSavedWithTheOrder() {
        Activity detail = OrderFlow.detail("13800000001", "120100", "120100100", "DD20260001");
        // A tag toggled and then left with Back is not chosen when the screen opens again.
        detail.findViewById(R.id.order_detail1_linear32).performClick();
        // Screens.started gives the intent that the detail just started, and the label screen is
        // launched from it by hand.
        Activity left = Screens.launch(Screens.started(detail));
        ((AbsListView) left.findViewById(R.id.customer_label_grid)).performItemClick(null, 0, 0);
        left.onBackPressed();
        detail.findViewById(R.id.order_detail1_linear32).performClick();
        android.content.Intent request = Screens.started(detail);
        Activity labels = Screens.launch(request);
        AbsListView grid = labels.findViewById(R.id.customer_label_grid);
        // Waits until the grid holds at least seven tags before positions 2 and 6 are toggled.
        OrderFlow.row(grid, 6);
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 6, 6);
        labels.findViewById(R.id.submit_btn).performClick();
        assertTrue(labels.isFinishing());
        // Hands the label screen's result code and intent back to the detail, as a return from
        // that screen would.
        shadowOf(detail).receiveResult(request, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        // The two chosen tags are shown joined by "&". On save they are stored as the ids "3,7" in
        // the order's customerTag.
        assertEquals("预算充足&有小孩", Screens.text(detail, R.id.order_detail1_et32));
        detail.findViewById(R.id.order_detail1_save_btn).performClick();
        Screens.waitForToast("保存成功！");
        assertEquals("3,7", ((Map<?, ?>) OrderFlow.order("DD20260001").get("customerTag")).get("customerTagId"));
    }
}
