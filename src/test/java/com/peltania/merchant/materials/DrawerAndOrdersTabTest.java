/*
 * Robolectric tests for the home screen's drawer and orders tab against a stub backend started
 * once for the class. These tests do not reset it between tests. One test opens the drawer, checks
 * the profile texts, logs out, checks the screen started next and checks that the saved password
 * key is gone. The other switches to the orders tab and checks its module list and cells, then
 * checks which order list screen a tapped cell opens.
 */
package com.peltania.merchant.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.OrderListActivity_;
import com.peltania.merchant.ui.OrderPretreatmentListActivity_;
import com.peltania.merchant.ui.RedesignLoginActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the drawer's profile and logout; job 19: the orders tab's modules open their order lists. */
@RunWith(RobolectricTestRunner.class)
public class DrawerAndOrdersTabTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void drawerShowsTheProfileAndLogsOut() {
        Activity home = Sessions.member("13800000001");
        // Tapping the head image opens the drawer whose profile fields are read next.
        home.findViewById(R.id.task_head_img).performClick();
        assertEquals("王营销", ((TextView) home.findViewById(R.id.me_login_tv)).getText().toString());
        assertEquals("营销会员", ((TextView) home.findViewById(R.id.me_user_type)).getText().toString());
        // The manifest's android:versionName.
        assertEquals("版本号V1.0", ((TextView) home.findViewById(R.id.app_version)).getText().toString());

        home.findViewById(R.id.ll_exit).performClick();
        Ui.confirm();
        // Screens.started gives the intent the home screen started, so its target can be checked
        // without launching it.
        Intent next = Screens.started(home);
        assertEquals(RedesignLoginActivity_.class.getName(), next.getComponent().getClassName());
        // Logging out must remove the stored password hash from the app's preferences.
        assertFalse(BaseApp.getInstance().preferences.contains("pwdMd5"));
    }

    @Test
    public void ordersTabCellsOpenTheirOrderLists() {
        Activity home = Sessions.member("13800000001");
        RadioGroup tabs = home.findViewById(R.id.main_rgs);
        // Child 1 of the tab group is the orders tab.
        tabs.getChildAt(1).performClick();
        // A one-element array lets the lambda below store the list, since a captured local must be
        // effectively final.
        ListView[] modules = new ListView[1];
        // The tab's list may not exist yet, so the test polls until it is found and holds 5
        // modules.
        Screens.waitUntil(() -> (modules[0] = home.findViewById(R.id.my_order_list)) != null
                && modules[0].getAdapter().getCount() == 5);
        View marketing = Ui.row(modules[0], 0);
        assertEquals("营销订单", ((TextView) marketing.findViewById(R.id.item_order_title)).getText().toString());
        GridView cells = marketing.findViewById(R.id.item_order_grid);
        assertEquals("跟进客户", Ui.text(Ui.row(cells, 0), R.id.item_order_name));
        // The first cell of the first module shows its order count.
        assertEquals("订单数：2", Ui.text(Ui.row(cells, 0), R.id.item_order_number));

        Ui.tap(cells, 0);
        Activity list = Screens.open(home);
        assertEquals(OrderListActivity_.class, list.getClass());
        // The opened list learns which module to show through the moduleId extra.
        assertEquals("120100100", list.getIntent().getStringExtra("moduleId"));

        // The first cell of the second module opens the pretreatment list instead.
        Ui.tap((GridView) Ui.row(modules[0], 1).findViewById(R.id.item_order_grid), 0);
        assertEquals(OrderPretreatmentListActivity_.class, Screens.open(home).getClass());
    }
}
