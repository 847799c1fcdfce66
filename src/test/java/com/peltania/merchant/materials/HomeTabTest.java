/*
 * Exercises a signed-in member's home tab against the backend stub, whose records are reset before
 * and after each test. The pool-order test reads the order shown and receives it through a confirm
 * dialog. It then checks that the next order replaces it, that the stored order gains the member's
 * marketing id, and that the orders tab's first count rises from 2 to 3. The other tests turn off
 * the receive privilege before sign-in, and follow the message, attendance and avatar buttons to
 * their screens and the side drawer.
 */
package com.peltania.merchant.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.attendance.ui.AttendanceLoginActivity_;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.MessageClassifyActivity_;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 18: the home tab shows the next pool order, receives it, and opens messages, attendance and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Resetting both before and after keeps record changes, such as the cleared privilege or a
     * received order, out of the next test.
     */
    @Before
    @After
    public void fresh() throws Exception {
        Backend.start().reset(null);
    }

    @Test
    public void receivesTheNextPoolOrder() {
        Activity home = Sessions.member("13800000001");
        RadioGroup tabs = home.findViewById(R.id.main_rgs);
        // Visiting the orders tab first sees the count of 2 before receiving, so the later rise to
        // 3 shows that the received order was counted.
        tabs.getChildAt(1).performClick();
        Screens.waitUntil(() -> "订单数：2".equals(followUpCount(home)));
        tabs.getChildAt(0).performClick();
        TextView customer = home.findViewById(R.id.task_et1);
        Screens.waitUntil(() -> "吴女士".equals(customer.getText().toString()));
        assertEquals("2026-11-20 16:00:00", ((TextView) home.findViewById(R.id.task_et2)).getText().toString());
        assertEquals("2026-12-06 08:00:00", ((TextView) home.findViewById(R.id.task_et3)).getText().toString());
        assertEquals("王营销", ((TextView) home.findViewById(R.id.task_name)).getText().toString());

        home.findViewById(R.id.task_get_btn).performClick();
        Ui.confirm();
        // Once received, the shown order is replaced by the next pool order, so the customer name
        // changes from 吴女士 to 郑先生.
        Screens.waitUntil(() -> "郑先生".equals(customer.getText().toString()));
        assertEquals("领单成功", ShadowToast.getTextOfLatestToast());
        // The stored marketingId is compared with the string "1001" by equals, so it must be held
        // as text, not as a number.
        assertEquals("1001", Records.find("orders", "orderNo", "DD20260004").get("marketingId"));
        // Receiving also switches the tab group to the orders tab.
        assertTrue(((RadioButton) tabs.getChildAt(1)).isChecked());
        // The orders tab, shown again, counts the received order.
        Screens.waitUntil(() -> "订单数：3".equals(followUpCount(home)));
    }

    /** The count of the orders tab's first cell (跟进客户), or null before the modules show. */
    private static String followUpCount(Activity home) {
        ListView modules = home.findViewById(R.id.my_order_list);
        // Returning null until the list has an adapter with at least one row keeps the polling
        // condition false instead of throwing while the tab loads.
        if (modules == null || modules.getAdapter() == null || modules.getAdapter().getCount() == 0) {
            return null;
        }
        // Reads the number label of cell 0 in the grid held by module row 0, for example 订单数：2
        // before receiving.
        return Ui.text(Ui.row((GridView) Ui.row(modules, 0).findViewById(R.id.item_order_grid), 0),
                R.id.item_order_number);
    }

    @Test
    public void aMemberWithoutTheReceivePrivilegeCannotReceive() {
        // The member record is changed before sign-in, so the home tab loads with the privilege
        // already off.
        Backend.start().member("13800000001").put("hasReceiveOrderPrivilege", false);
        Activity home = Sessions.member("13800000001");
        // Waiting for the order to show first makes the disabled check apply to the loaded order.
        Screens.waitUntil(() -> "吴女士".equals(Ui.text(home, R.id.task_et1)));
        assertFalse(home.findViewById(R.id.task_get_btn).isEnabled());
    }

    @Test
    public void opensMessagesAttendanceAndTheDrawer() {
        Activity home = Sessions.member("13800000001");
        home.findViewById(R.id.task_message).performClick();
        assertEquals(MessageClassifyActivity_.class, Screens.open(home).getClass());
        home.findViewById(R.id.task_attendance_btn).performClick();
        assertEquals(AttendanceLoginActivity_.class, Screens.open(home).getClass());
        home.findViewById(R.id.task_head_img).performClick();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        View menu = home.findViewById(R.id.left_menu_container);
        // At most 100 steps of 16 ms, about 1.6 s of simulated time, are allowed for the slide to
        // finish before the final assertion.
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(menu); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll(); // what each drawn frame does while the drawer slides
        }
        assertTrue(drawer.isDrawerOpen(menu));
    }
}
