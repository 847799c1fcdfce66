/*
 * Seeds three clock records for staff user 2: two today and one on the 3rd of last month. It then
 * checks the "my" tab's name, position and organisation, its monthly counters and the two links it
 * offers. A second test checks the statistics screen and its month picker. Counters tv1 to tv4 are
 * compared as text such as "1天" or "1次". A month change is detected by waiting for tv2 to change,
 * because the counts reload asynchronously.
 */
package com.peltania.merchant.attendance.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.fragment.AttendanceMyFragment_;
import com.peltania.merchant.attendance.ui.AttendanceStatisticsActivity_;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.WebViewActivity_;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/** B20/A25: the "my attendance" page shows the user, the organisation and the month's counters; the statistics screen picks a month. */
@RunWith(RobolectricTestRunner.class)
public class MyAttendanceTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void fresh() {
        Att.fresh();
        // Dates come from LocalDate.now(), so two records always fall in the current month and one
        // in the previous month. LocalDate prints as yyyy-MM-dd, giving times such as "yyyy-MM-dd
        // 09:30:00". Day 3 exists in every month, so withDayOfMonth(3) cannot fail.
        LocalDate today = LocalDate.now();
        clocked(today + " 09:30:00", 2);
        clocked(today + " 18:10:00", 1);
        clocked(today.minusMonths(1).withDayOfMonth(3) + " 08:50:00", 1);
    }

    /** A clock record of staff 18800000002 in the enterprise's group. */
    private static void clocked(String time, int state) {
        JSONObject c = new JSONObject();
        // The id is 100 plus the table's current size, so each added record gets the next id, for
        // example 100, 101, 102 on an empty table.
        c.put("id", Backend.start().table("clockRecords").size() + 100);
        c.put("userId", 2);
        c.put("type", 1);
        c.put("objectId", 1);
        c.put("clockTime", time);
        c.put("clockState", state);
        Backend.start().table("clockRecords").add(c);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myPageShowsTheUserAndThisMonthsCountersAndItsRows() {
        Activity home = Att.home("18800000002");
        View page = Att.tab(home, 2, AttendanceMyFragment_.class).getView();
        // tv1 reading "1天" marks the end of the load. The other counters are read only after it.
        Screens.waitUntil(() -> text(page, R.id.tv1).equals("1天"));
        assertEquals("林员工", text(page, R.id.my_name));
        assertEquals("施工员", text(page, R.id.my_position_name));
        assertEquals("示例装饰工程有限公司", text(page, R.id.my_work_number));
        assertEquals("1次", text(page, R.id.tv2));
        assertEquals("0次", text(page, R.id.tv3));
        assertEquals("0次", text(page, R.id.tv4));

        // Clock records open in the web view. The url ends with the group's type, object id and
        // the user's id.
        page.findViewById(R.id.tv_clock_in).performClick();
        Intent records = Screens.nextStarted(home);
        assertEquals(WebViewActivity_.class.getName(), records.getComponent().getClassName());
        assertEquals("打卡记录", records.getStringExtra("title"));
        assertTrue(records.getStringExtra("url"), records.getStringExtra("url").endsWith("/h5/cardRecord?type=1&objectId=1&userId=2"));

        // The staff account may not edit the organisation, so it gets only a toast and no screen
        // is started.
        page.findViewById(R.id.tv_zzjg).performClick();
        assertEquals("您不具备编辑组织架构的权限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screens.nextStarted(home));
    }

    @Test
    public void statisticsScreenCountsThePickedMonth() {
        Activity home = Att.home("18800000002");
        View page = Att.tab(home, 2, AttendanceMyFragment_.class).getView();
        page.findViewById(R.id.tv_allocate).performClick();
        Activity stats = Screens.open(home);
        assertEquals(AttendanceStatisticsActivity_.class, stats.getClass());
        Screens.waitUntil(() -> text(stats.getWindow().getDecorView(), R.id.tv1).equals("1天"));
        assertEquals("1次", text(stats.getWindow().getDecorView(), R.id.tv2));

        stats.findViewById(R.id.rl_choice_date).performClick();
        // The month picker is the latest dialog. Calling setTime and then returnData acts as
        // picking the first day of last month.
        TimePickerView picker = (TimePickerView) ShadowDialog.getLatestDialog();
        LocalDate last = LocalDate.now().minusMonths(1);
        picker.setTime(Date.from(last.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        picker.returnData();
        // tv_time shows the month as its first seven ISO characters, for example "yyyy-MM".
        assertEquals(last.toString().substring(0, 7), text(stats.getWindow().getDecorView(), R.id.tv_time));
        // Last month's count in tv2 is 0 while tv4 reads 1, the one record seeded on the 3rd.
        Screens.waitUntil(() -> text(stats.getWindow().getDecorView(), R.id.tv2).equals("0次"));
        assertEquals("1天", text(stats.getWindow().getDecorView(), R.id.tv1));
        assertEquals("1次", text(stats.getWindow().getDecorView(), R.id.tv4));
    }
}
