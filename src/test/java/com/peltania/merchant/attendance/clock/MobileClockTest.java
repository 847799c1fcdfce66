/*
 * Exercises the mobile clock tab, tab 1, for staff user 2 with Att.at setting the device position
 * before the home screen opens. Inside the range, clicking the open slot stores a record and
 * starts a new screen. That screen's slot list must then show the record's time and state in the
 * first row, and a clock button on the second. Without a schedule the page has a single self-clock
 * button labelled with the next kind of clock. Outside the range the click only gets a toast.
 */
package com.peltania.merchant.attendance.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.fragment.PositionFragment_;
import com.peltania.merchant.stubs.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** B16/B19: the mobile clock page clocks a scheduled slot inside the group's range and refuses outside it. */
@RunWith(RobolectricTestRunner.class)
public class MobileClockTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void fresh() {
        Att.fresh();
    }

    /**
     * Opens tab 1 and waits for exactly two slots, because callers read rows 0 and 1.
     */
    private static ListView slots(Activity home) {
        PositionFragment_ page = Att.tab(home, 1, PositionFragment_.class);
        ListView list = page.getView().findViewById(R.id.map_list);
        Screens.waitUntil(() -> list.getAdapter().getCount() == 2);
        return list;
    }

    @Test
    public void staffClocksTheOpenSlotInRangeAndTheRecordShows() {
        Att.at(30.5730, 104.0660, "天府大道1号附近");
        Activity home = Att.home("18800000002");
        ListView list = slots(home);
        View button = Att.row(list, 0).findViewById(R.id.tv_confirm_clock);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Before any clock only the first slot has a visible button.
        assertEquals(View.GONE, Att.row(list, 1).findViewById(R.id.tv_confirm_clock).getVisibility());
        button.performClick();
        // The clock starts a new screen from home, and the list on that new screen is the one
        // checked for the record.
        Activity again = Screens.open(home);
        assertEquals("打卡成功！", ShadowToast.getTextOfLatestToast());
        List<Object> records = Backend.start().table("clockRecords");
        assertEquals(1, records.size());
        JSONObject record = (JSONObject) records.get(0);
        assertEquals(2, record.getIntValue("userId"));
        assertEquals(1, record.getIntValue("objectId"));
        ListView shown = slots(again);
        View first = Att.row(shown, 0);
        // The first row must show exactly the stored clockTime and clockStateDesc strings.
        assertEquals(record.getString("clockTime"), ((TextView) first.findViewById(R.id.item_time)).getText().toString());
        assertEquals(record.getString("clockStateDesc"), ((TextView) first.findViewById(R.id.tv_confirm_status)).getText().toString());
        assertEquals(View.VISIBLE, Att.row(shown, 1).findViewById(R.id.tv_confirm_clock).getVisibility());
    }

    @Test
    public void withoutAScheduleTheDaysFirstClockIsTheOnDutyOne() {
        ((JSONObject) Backend.start().table("attendanceGroups").get(0)).remove("scheduling");
        // The scheduling entry is removed from the first group before the home opens, so the page
        // shows the self-clock button instead of slots.
        Att.at(30.5730, 104.0660, "天府大道1号附近");
        View page = Att.tab(Att.home("18800000002"), 1, PositionFragment_.class).getView();
        TextView next = page.findViewById(R.id.self_item_class);
        // With no clock today the next kind is on-duty. After one clock the list holds that row,
        // and the label moves to off-duty.
        Screens.waitUntil(() -> "上班打卡时间".equals(next.getText().toString()));
        page.findViewById(R.id.self_confirm_clock).performClick();
        Screens.waitForToast("打卡成功！");
        ListView records = page.findViewById(R.id.self_list);
        Screens.waitUntil(() -> records.getAdapter().getCount() == 1);
        assertEquals("上班打卡时间", ((TextView) Att.row(records, 0).findViewById(R.id.item_class)).getText().toString());
        assertEquals("下班打卡时间", next.getText().toString());
    }

    @Test
    public void clockOutsideTheRangeIsRefused() {
        // This position lies outside the group's range, so the click shows a toast and no record
        // is stored.
        Att.at(30.6000, 104.0657, "远处");
        ListView list = slots(Att.home("18800000002"));
        Att.row(list, 0).findViewById(R.id.tv_confirm_clock).performClick();
        assertEquals("您未到达打卡范围", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.start().table("clockRecords").isEmpty());
    }
}
