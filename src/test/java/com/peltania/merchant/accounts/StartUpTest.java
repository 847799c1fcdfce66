/*
 * Each test seeds saved login data into the app's preferences and a stub backend, starts the
 * splash screen, and follows the screen it opens through Screens.open. It then checks which screen
 * was reached and what the login left in BaseApp. Member logins are saved as a phone plus an MD5
 * of the password, and attendance logins as a flag, a phone and a hash. In these tests a hash of
 * "123456" logs in and a hash of "654321" is refused. The last test drives the entry choosers
 * directly, with no splash.
 */
package com.peltania.merchant.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.ChooseActivity_;
import com.peltania.merchant.MainActivity_;
import com.peltania.merchant.OptionsActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.ui.ApplicationPageActivity_;
import com.peltania.merchant.attendance.ui.AttendanceLoginActivity_;
import com.peltania.merchant.attendance.ui.AttendanceMainActivity_;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.stubs.Store;
import com.peltania.merchant.ui.AgainLoginActivity_;
import com.peltania.merchant.ui.RedesignLoginActivity_;
import com.peltania.merchant.ui.SelectVipTypeActivity_;
import com.peltania.merchant.ui.SplashActivity_;
import com.peltania.merchant.ui.StartActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start: the saved login decides the first screen (jobs 1, 2, 6); the entry choosers (jobs 3, 31). */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Runs once before any test. Later calls to Backend.start() reach the same data, which is how
     * the checks below read a member's userId and set replies.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * setup() runs the whole launch lifecycle, so the splash's start-up logic has already run when
     * callers hand it to Screens.open.
     */
    private static Activity splash() {
        return Robolectric.buildActivity(SplashActivity_.class).setup().get();
    }

    /**
     * Only the hash is saved, never the password. The test then checks which screen the app
     * reaches from these two keys.
     */
    private static void saveMember(String phone, String password) {
        Members.prefs().edit().putString("phone", phone).putString("pwdMd5", Store.md5(password)).apply();
    }

    @Test
    public void savedMemberLogsInAtStart() {
        String phone = Members.add(1, 103);
        saveMember(phone, "123456");
        Activity home = Screens.open(splash());
        assertEquals(MainActivity_.class, home.getClass());
        // The token must equal the backend's userId for this phone, which shows that the
        // auto-login reply was stored.
        assertEquals(Backend.start().member(phone).get("userId"), BaseApp.getInstance().token);
        assertEquals(phone, BaseApp.getInstance().userQuery.getData().getMobile());
    }

    @Test
    public void failedAutoLoginForgetsTheHashAndShowsTheOptions() {
        // The wrong hash makes the splash's automatic login fail.
        saveMember(Members.add(1, 103), "654321");
        Activity start = splash();
        Activity options = Screens.open(start);
        assertEquals(OptionsActivity_.class, options.getClass());
        assertEquals("默认登录失败，请重新登录", ShadowToast.getTextOfLatestToast());
        // After a failed attempt the saved hash is gone, so the next start cannot retry it. The
        // splash also closes itself instead of staying under the options screen.
        assertFalse(Members.prefs().contains("pwdMd5"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void signedInElsewhereAsksToLogInAgainThenReachesHome() {
        String phone = Members.add(1, 103);
        // The backend returns this message for the member, and the app must show it on the
        // log-in-again screen.
        Backend.start().member(phone).put("reloginMessage", "您的账号已在别处登录");
        saveMember(phone, "123456");
        Activity again = Screens.open(splash());
        assertEquals(AgainLoginActivity_.class, again.getClass());
        assertEquals("您的账号已在别处登录", ((TextView) again.findViewById(R.id.again_login_message)).getText().toString());
        // Logging in again from that screen carries the user through to the home screen.
        again.findViewById(R.id.again_login_login).performClick();
        assertEquals(MainActivity_.class, Screens.open(again).getClass());
    }

    @Test
    public void savedAttendanceLoginOpensTheAttendanceHome() {
        // Attendance logins use separate keys and the isAttendance flag rather than phone and
        // pwdMd5.
        Members.prefs().edit().putBoolean("isAttendance", true).putString("attendance_phone", "18800000002")
                .putString("attendance_pwd_md5", Store.md5("123456")).apply();
        Activity home = Screens.open(splash());
        assertEquals(AttendanceMainActivity_.class, home.getClass());
        // After an attendance login, loginType holds the attendance phone.
        assertEquals("18800000002", BaseApp.getInstance().loginType);
    }

    @Test
    public void failedAttendanceAutoLoginShowsTheOptions() {
        Members.prefs().edit().putBoolean("isAttendance", true).putString("attendance_phone", "18800000002")
                .putString("attendance_pwd_md5", Store.md5("654321")).apply();
        assertEquals(OptionsActivity_.class, Screens.open(splash()).getClass());
        assertEquals("默认登录失败，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedApplicationOpensTheApplicationPage() {
        // With isApply and an attendanceId also saved, the splash opens the application page
        // instead of the home. The attendanceId ends up in sessionKey.
        Members.prefs().edit().putBoolean("isAttendance", true).putString("attendance_phone", "18800000003")
                .putString("attendance_pwd_md5", Store.md5("123456")).putBoolean("isApply", true)
                .putString("attendanceId", "3").apply();
        assertEquals(ApplicationPageActivity_.class, Screens.open(splash()).getClass());
        assertEquals("3", BaseApp.getInstance().sessionKey);
        assertEquals("18800000003", BaseApp.getInstance().loginType); // the phone the application sends, as after a login
    }

    @Test
    public void entryChoosersLeadToTheLoginScreens() {
        Activity options = Robolectric.buildActivity(OptionsActivity_.class).setup().get();
        options.findViewById(R.id.attent_login).performClick();
        assertEquals(AttendanceLoginActivity_.class, Screens.open(options).getClass());

        Activity choose = Robolectric.buildActivity(ChooseActivity_.class).setup().get();
        choose.findViewById(R.id.rl_vip).performClick();
        // For these choosers only the started intent is checked; each click's intent is read right
        // after it.
        assertEquals(RedesignLoginActivity_.class.getName(), Screens.nextStarted(choose).getComponent().getClassName());
        choose.findViewById(R.id.rl_attendance).performClick();
        assertEquals(AttendanceLoginActivity_.class.getName(), Screens.nextStarted(choose).getComponent().getClassName());

        Activity start = Robolectric.buildActivity(StartActivity_.class).setup().get();
        start.findViewById(R.id.start_register).performClick();
        assertEquals(SelectVipTypeActivity_.class.getName(), Screens.nextStarted(start).getComponent().getClassName());
        start.findViewById(R.id.start_login).performClick();
        assertEquals(RedesignLoginActivity_.class.getName(), Screens.nextStarted(start).getComponent().getClassName());
        // The start screen closes once the login screen has been started.
        assertTrue(start.isFinishing());
    }
}
