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
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.OrderDetail1Activity_;
import com.peltania.merchant.ui.OrderListActivity_;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order lists: a module's list from the order tab, the recycle pool, the pre-transfer list, the search. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void reset() {
        Backend.start().reset(null);
    }

    @Test
    public void moduleListFromTheOrderTabSearchesAndOpensTheDetail() {
        Activity home = OrderFlow.orderTab("13800000001");
        Activity list = OrderFlow.openModule(home, "120100", "120100100");
        assertEquals(OrderListActivity_.class, list.getClass());
        AbsListView rows = list.findViewById(R.id.order_list_view);
        OrderFlow.row(rows, 1);
        assertEquals(2, OrderFlow.count(rows));

        list.findViewById(R.id.order_sift_two).performClick();
        AbsListView intentions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.sift_list);
        assertEquals("高", intentions.getAdapter().getItem(1));
        intentions.performItemClick(null, 1, 1);
        Screens.waitUntil(() -> OrderFlow.count(rows) == 1);
        View row = OrderFlow.row(rows, 0);
        assertTrue(OrderFlow.texts(row), OrderFlow.texts(row).contains("139****0002"));

        row.findViewById(R.id.item_order_list_detail).performClick();
        Intent detail = OrderFlow.started(list);
        assertEquals(OrderDetail1Activity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("DD20260002", detail.getStringExtra("orderNo"));

        list.findViewById(R.id.order_search_btn).performClick();
        ((EditText) list.findViewById(R.id.order_search_et)).setText("陈");
        list.findViewById(R.id.order_search_img).performClick();
        Screens.waitUntil(() -> OrderFlow.count(rows) == 0);
    }
}
