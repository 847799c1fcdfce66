/*
 * Drives the mobile clock tab of a user whose group checks faces, through face enrolment and two
 * clock attempts against the stub backend. Each test begins with Att.fresh(). Att.at fixes the
 * device position before the home screen opens, because the slot list is built for that position.
 * The first click on the slot's button takes the enrolment photo. Every later click takes a photo,
 * and a photo that differs from the enrolled one is refused.
 */
package com.peltania.merchant.attendance.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.fragment.PositionFragment_;
import com.peltania.merchant.stubs.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** B17/B18: in a face group the first photo enrols the face; a clock then needs the same face. */
@RunWith(RobolectricTestRunner.class)
public class FaceClockTest {

    /**
     * Starts the stub backend once for the class. The tests call Backend.start() again to read its
     * users and tables.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void fresh() {
        Att.fresh();
    }

    /**
     * The clock button sits in the first slot row. Its text shows whether the row is waiting for
     * enrolment or for a clock.
     */
    private static TextView button(ListView list) {
        return Att.row(list, 0).findViewById(R.id.tv_confirm_clock);
    }

    @Test
    public void enrolledFaceClocksAndAnotherFaceIsRefused() {
        Att.at(30.6575, 104.0832, "锦江苑1栋");
        Activity home = Att.home("18800000004");
        PositionFragment_ page = Att.tab(home, 1, PositionFragment_.class);
        ListView list = page.getView().findViewById(R.id.map_list);
        // The group's schedule gives two slots, and the rows can be read only after both have
        // loaded.
        Screens.waitUntil(() -> list.getAdapter().getCount() == 2);
        // The enrolled photo's path is kept so the last clock can shoot the same picture again.
        String face = Att.picture(false);

        assertEquals("录入人脸", button(list).getText().toString());
        button(list).performClick();
        Att.shoot(home, face);
        Screens.waitForToast("头像录入成功");
        Map<String, Object> user = Backend.start().attendanceUser("18800000004");
        assertNotNull(user.get("userFace"));
        assertEquals(user.get("userFace"), BaseApp.getInstance().cityName);
        Screens.waitUntil(() -> "确认打卡".equals(button(list).getText().toString()));

        // A different picture gets the refusal toast and leaves clockRecords empty.
        button(list).performClick();
        Att.shoot(home, Att.picture(true));
        Screens.waitForToast("不是本人");
        assertEquals(0, Backend.start().table("clockRecords").size());

        // Shooting the enrolled picture again clocks; the stored record carries user 4 and type 2.
        button(list).performClick();
        Att.shoot(home, face);
        Screens.waitForToast("打卡成功！");
        JSONObject record = (JSONObject) Backend.start().table("clockRecords").get(0);
        assertEquals(4, record.getIntValue("userId"));
        assertEquals(2, record.getIntValue("type"));
    }
}
