/*
 * Drives the order-list screens under Robolectric against a stub backend that is started once per
 * class and reset before each test. Each test reaches its screen through OrderFlow's order-tab
 * navigation or by launching it directly. It then waits on the list view's row count, because rows
 * arrive asynchronously after the screen is built. The tests edit records from OrderFlow.order
 * before a screen opens and read them again afterwards, so both the data a screen loads and what
 * it saves are checked through the same backend records.
 */
package com.peltania.merchant.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.custom.GetMoreListView;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.OrderDetail1Activity_;
import com.peltania.merchant.ui.OrderListActivity_;
import com.peltania.merchant.ui.OrderPretreatmentListActivity_;
import com.peltania.merchant.ui.OrderSearchListActivity_;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The order lists: a module's list from the order tab, the recycle pool, the pre-transfer list, the search. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @BeforeClass
    public static void backend() {
        // Starting the backend here keeps it running for every test in the class; the reset before
        // each test returns its data to the starting set, so one test's saves do not leak into the
        // next.
        Backend.start();
    }

    @Before
    public void reset() {
        Backend.start().reset(null);
    }

    @Test
    public void moduleListFromTheOrderTabSearchesAndOpensTheDetail() {
        Activity home = OrderFlow.orderTab("13800000001");
        // The module and sub-module pair decides which list activity opens, and the next line
        // asserts the plain order list.
        Activity list = OrderFlow.openModule(home, "120100", "120100100");
        assertEquals(OrderListActivity_.class, list.getClass());
        AbsListView rows = list.findViewById(R.id.order_list_view);
        // Asking for row 1 first makes the count below run only after the second row has been
        // fetched.
        OrderFlow.row(rows, 1);
        assertEquals(2, OrderFlow.count(rows));

        Screens.settle(); // the filter's options arrive apart from the rows
        list.findViewById(R.id.order_sift_two).performClick();
        // The filter opens in a popup window, so its options are found through the application
        // shadow's latest popup rather than in the activity.
        AbsListView intentions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.sift_list);
        assertEquals("高", intentions.getAdapter().getItem(1));
        // Clicking position 1 picks the option just checked, and the list reloads from the backend
        // with that filter applied.
        intentions.performItemClick(null, 1, 1);
        // The reload is asynchronous, so an immediate count would still see the two unfiltered
        // rows.
        Screens.waitUntil(() -> OrderFlow.count(rows) == 1);
        View row = OrderFlow.row(rows, 0);
        // The row's text is passed as the message so a failure shows what the row held; the phone
        // number is expected in masked form.
        assertTrue(OrderFlow.texts(row), OrderFlow.texts(row).contains("139****0002"));

        row.findViewById(R.id.item_order_list_detail).performClick();
        // Screens.started hands back the intent the list fired, without running the detail screen,
        // so only its target and extras are checked.
        Intent detail = Screens.started(list);
        assertEquals(OrderDetail1Activity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("DD20260002", detail.getStringExtra("orderNo"));

        list.findViewById(R.id.order_search_btn).performClick();
        ((EditText) list.findViewById(R.id.order_search_et)).setText("陈");
        list.findViewById(R.id.order_search_img).performClick();
        // The typed keyword matches no loaded order, so the search empties the list to zero rows.
        Screens.waitUntil(() -> OrderFlow.count(rows) == 0);
    }
    @Test
    public void preTransferListFiltersByDesignerAndCancels() {
        // Both seed orders are moved into the pre-transfer module with different designer ids and
        // the module they came from, giving the designer filter two candidates.
        for (String[] o : new String[][]{{"DD20260001", "1006"}, {"DD20260002", "1002"}}) {
            Map<String, Object> order = OrderFlow.order(o[0]);
            order.put("moduleId", "120130100");
            order.put("pretreatmentStatus", 1);
            order.put("designerId", o[1]);
            order.put("pretreatmentFromModuleId", "120100100");
        }
        Activity list = OrderFlow.openModule(OrderFlow.orderTab("13800000001"), "120130", "120130100");
        assertEquals(OrderPretreatmentListActivity_.class, list.getClass());
        AbsListView rows = list.findViewById(R.id.order_list_view);
        OrderFlow.row(rows, 1);
        Screens.settle(); // the designers of the filter arrive apart from the rows
        list.findViewById(R.id.order_sift_two).performClick();
        AbsListView designers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.sift_list);
        // The designer option is found by its label, not by position, since the options come from
        // the backend; li stays -1 if no label matches.
        int li = -1;
        for (int i = 0; i < designers.getAdapter().getCount(); i++) {
            if ("李设计".equals(designers.getAdapter().getItem(i))) {
                li = i;
            }
        }
        designers.performItemClick(null, li, li);
        Screens.waitUntil(() -> OrderFlow.count(rows) == 1);

        // Opening the detail from the list lets its cancel action be followed back into the list's
        // reload.
        Activity detail = OrderFlow.detailFrom(list, "DD20260002");
        OrderFlow.menu(detail, "取消预转部");
        Screens.confirm();
        // After the confirmed cancel, the list empties, the detail closes itself, and the order's
        // moduleId goes back to its pretreatmentFromModuleId value.
        Screens.waitUntil(() -> OrderFlow.count(rows) == 0);
        assertTrue(detail.isFinishing());
        assertEquals("120100100", OrderFlow.order("DD20260002").get("moduleId"));
    }

    @Test
    public void keywordSearchGroupsByModuleAndDialsTheRealNumber() {
        // The member is logged in directly, since the search screen is launched without going
        // through the order tab.
        com.peltania.merchant.Sessions.member("13800000001");
        // Nothing starts the search screen; it is built from its manifest entry.
        Activity search = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), OrderSearchListActivity_.class));
        ((EditText) search.findViewById(R.id.order_search_et)).setText("天府花园");
        search.findViewById(R.id.order_search_img).performClick();
        AbsListView groups = search.findViewById(R.id.order_search_list);
        // Waiting for row 3 makes sure all four module groups have arrived before they are
        // counted.
        OrderFlow.row(groups, 3);
        assertEquals(4, OrderFlow.count(groups));
        View group = OrderFlow.row(groups, 0);
        assertTrue(OrderFlow.texts(group), OrderFlow.texts(group).contains("跟进客户"));
        // Each group row holds its own nested list of the orders found in that module.
        AbsListView orders = group.findViewById(R.id.item_order_list);
        View row = OrderFlow.row(orders, 0);
        assertTrue(OrderFlow.texts(row).contains("139****0001"));

        // Granting the call permission beforehand makes the dial button start the call straight
        // away instead of asking; the dialled number is unmasked although the row shows it masked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.item_order_list_et2).performClick();
        Intent call = Screens.started(search);
        assertEquals("tel:13900000001", call.getDataString());

        row.findViewById(R.id.item_order_list_detail).performClick();
        Intent detail = Screens.started(search);
        assertEquals(OrderDetail1Activity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("DD20260001", detail.getStringExtra("orderNo"));
    }
    @Test
    public void listLoadsTheNextPageAtItsEnd() {
        // The loop runs for i from 10 to 32, adding 23 copies of a seed order, so with the two
        // seeds the module holds 25 orders; two-digit values of i keep the order numbers and the
        // minute part of createTime well formed.
        for (int i = 10; i < 33; i++) {
            Map<String, Object> copy = OrderFlow.addRecord("orders", OrderFlow.order("DD20260001"));
            copy.put("orderNo", "DD202699" + i);
            copy.put("createTime", "2026-11-01 10:" + i + ":00");
        }
        Activity list = OrderFlow.openModule(OrderFlow.orderTab("13800000001"), "120100", "120100100");
        GetMoreListView rows = list.findViewById(R.id.order_list_view);
        // The first page stops at 20 rows, so waiting for row 19 means that page is complete.
        OrderFlow.row(rows, 19);
        assertEquals(20, OrderFlow.count(rows));
        // The user scrolls to the last row and lets go.
        rows.doOnScroll(rows, 12, 8, 20);
        rows.doOnScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Screens.waitUntil(() -> OrderFlow.count(rows) == 25);
        // The same gesture at 17 + 8 = 25 is at the end again, but nothing is left to load, so
        // after pending work runs the count stays 25.
        rows.doOnScroll(rows, 17, 8, 25);
        rows.doOnScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Screens.waitUntil(() -> true);
        assertEquals(25, OrderFlow.count(rows));
    }
}
