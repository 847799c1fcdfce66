/*
 * Covers a supervision order's detail and the schedule hub opened from its menu, plus the rating
 * of a completed order reached from another member's module. The backend is started once and reset
 * before each test. detail() opens the supervision order as its member, and hub() turns any detail
 * into the hub by picking the menu item and launching the started screen. Results are checked on
 * screen through Screens.describe and Screens.text, and saved values are checked through
 * OrderFlow.order.
 */
package com.peltania.merchant.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.LookProjectLimitActivity_;
import com.peltania.merchant.ui.LookStarEvaluateActivity_;
import com.peltania.merchant.ui.PeriodAndConstructionActivity_;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The supervision order detail and the schedule hub its menu opens (its change-order list: site ChangeOrderTest), and
 * a completed order's rating from the designer's construction-package list. */
@RunWith(RobolectricTestRunner.class)
public class SiteOrderTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void reset() {
        Backend.start().reset(null);
    }

    private static Activity detail() {
        return OrderFlow.detail("13800000003", "140100", "140100120", "DD20261301");
    }

    /**
     * Picks the schedule item from the detail's menu, launches the screen it started and asserts
     * its class, so both hub tests start from a checked hub.
     */
    private static Activity hub(Activity detail) {
        OrderFlow.menu(detail, "工期及施工");
        Activity hub = OrderFlow.open(detail);
        assertEquals(PeriodAndConstructionActivity_.class, hub.getClass());
        return hub;
    }

    @Test
    public void supervisionDetailSavesTheCustomerName() {
        Activity detail = detail();
        // describe gathers the screen's text, and it has to include the foreman loaded for this
        // order.
        assertTrue(Screens.describe(detail).contains("工长老何"));
        ((EditText) detail.findViewById(R.id.order_detail3_et2)).setText("卫建国");
        detail.findViewById(R.id.order_detail3_save_btn).performClick();
        Screens.waitForToast("保存成功！");
        assertEquals("卫建国", OrderFlow.order("DD20261301").get("userName"));
    }

    @Test
    public void scheduleHubShowsTheMonthsAndTheRectifications() {
        Activity hub = hub(detail());
        // The rectification row appears only once the hub's data has loaded, so the star click
        // after it runs against the loaded order.
        Screens.waitUntil(() -> hub.findViewById(R.id.look_acceptance_rectification_linear).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.look_star_evaluate_linear).performClick();
        // The order is not completed, so the rating entry shows a toast instead of opening a
        // screen.
        assertEquals("订单还未竣工", ShadowToast.getTextOfLatestToast());

        hub.findViewById(R.id.look_construction_period_linear).performClick();
        Activity limit = OrderFlow.open(hub);
        assertEquals(LookProjectLimitActivity_.class, limit.getClass());
        TabLayout tabs = limit.findViewById(R.id.fit_up_tab);
        // The schedule screen builds one tab per month, and this order's periods fall in a single
        // month.
        Screens.waitUntil(() -> tabs.getTabCount() == 1);
        assertEquals("12月", String.valueOf(tabs.getTabAt(0).getText()));
        assertTrue(Screens.describe(limit), Screens.describe(limit).contains("泥工"));
    }

    @Test
    public void completedOrderShowsItsRating() {
        // The completed order belongs to a designer's construction-package module, so the same hub
        // is reached from a different detail.
        Activity hub = hub(OrderFlow.detail("13800000002", "120140", "120140110", "DD20260007"));
        hub.findViewById(R.id.look_star_evaluate_linear).performClick();
        Activity stars = OrderFlow.open(hub);
        assertEquals(LookStarEvaluateActivity_.class, stars.getClass());
        // The rating arrives asynchronously; waiting for five stars makes sure the comment read
        // next has loaded too.
        Screens.waitUntil(() -> ((RatingBar) stars.findViewById(R.id.hydroelectric_assess)).getRating() == 5f);
        assertEquals("水电做得规范", Screens.text(stars, R.id.user_advise_et));
    }
}
