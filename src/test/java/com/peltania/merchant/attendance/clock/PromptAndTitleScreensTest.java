/*
 * Covers the forced-logout prompt and three screens that only show a title and go back. The prompt
 * test first logs in so that a stored attendance_pwd_md5 value exists. The exit button must then
 * lead to the login screen and remove that value. The title test builds each screen directly with
 * Robolectric and requires its back control to finish it.
 */
package com.peltania.merchant.attendance.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.ui.AllocateActivity_;
import com.peltania.merchant.attendance.ui.AttendanPromptActivity_;
import com.peltania.merchant.attendance.ui.AttendanceLoginActivity_;
import com.peltania.merchant.attendance.ui.ClockInActivity_;
import com.peltania.merchant.attendance.ui.ManagerStatisticsActivity_;
import com.peltania.merchant.stubs.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A37: the forced-logout prompt; A38: the screens that show only a title and go back. */
@RunWith(RobolectricTestRunner.class)
public class PromptAndTitleScreensTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void fresh() {
        Att.fresh();
    }

    @Test
    public void forcedLogoutPromptShowsTheMessageAndLeadsToTheLogin() {
        Att.home("18800000002");
        BaseApp app = BaseApp.getInstance();
        // The login leaves a value under attendance_pwd_md5, which the prompt's exit must remove.
        assertNotNull(app.preferences.getString("attendance_pwd_md5", null));
        Intent push = new Intent(app, AttendanPromptActivity_.class);
        push.putExtra("message", "您的账号已在其他设备登录");
        // These flags match a start from outside any activity, as with a push.
        push.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Activity prompt = Screens.launch(push);
        assertEquals("您的账号已在其他设备登录", ((TextView) prompt.findViewById(R.id.again_login_message)).getText().toString());
        // Back does nothing on the prompt; only the exit button leaves it.
        prompt.onBackPressed();
        assertFalse(prompt.isFinishing());

        prompt.findViewById(R.id.again_login_exit).performClick();
        Intent next = Screens.nextStarted(prompt);
        assertEquals(AttendanceLoginActivity_.class.getName(), next.getComponent().getClassName());
        assertNull(app.preferences.getString("attendance_pwd_md5", null));
    }

    @Test
    public void titleScreensShowTheirTitleAndGoBack() {
        // Each entry pairs a screen with its expected title. A null title marks the clock-in
        // screen, which is checked through iv_back instead of the title bar.
        Object[][] screens = {{AllocateActivity_.class, "权限分配"}, {ManagerStatisticsActivity_.class, "考勤统计"},
                {ClockInActivity_.class, null}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup().get();
            if (s[1] != null) {
                assertEquals(s[1], ((TextView) screen.findViewById(R.id.titlebar_title)).getText().toString());
                screen.findViewById(R.id.titlebar_left).performClick();
            } else {
                screen.findViewById(R.id.iv_back).performClick();
            }
            // The class name is the failure message, so a failing assertion names the screen.
            assertTrue(s[0].toString(), screen.isFinishing());
        }
    }
}
