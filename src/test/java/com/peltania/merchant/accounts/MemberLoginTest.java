/*
 * Exercises the member and attendance login flows against the backend replacement: from the
 * options grid to the member home, input checks that fail before any request, backend refusals,
 * the older login screen's links, and the forced re-login prompt. Most tests build a login screen
 * directly, fill phone and password, click the login control, and then wait for the started
 * activity with Screens.open or read the latest toast and next started intent. Saved credentials
 * live in the preferences Members.prefs() returns, which the re-login tests seed before building
 * the prompt.
 */
package com.peltania.merchant.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.peltania.merchant.MainActivity_;
import com.peltania.merchant.OptionsActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.ui.AttendanceLoginActivity_;
import com.peltania.merchant.attendance.ui.AttendanceMainActivity_;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.stubs.Store;
import com.peltania.merchant.ui.AgainLoginActivity_;
import com.peltania.merchant.ui.DesignerRegisterActivity_;
import com.peltania.merchant.ui.LoginActivity_;
import com.peltania.merchant.ui.RedesignLoginActivity_;
import com.peltania.merchant.ui.ResetPassword1Activity_;
import com.peltania.merchant.ui.SelectVipTypeActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A member picks a member type on the options screen, logs in, and reaches the member home; login refusals,
 * the old login screen and the forced re-login prompt (jobs 3-6). */
@RunWith(RobolectricTestRunner.class)
public class MemberLoginTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void memberLogsInFromTheOptions() {
        Activity options = Robolectric.buildActivity(OptionsActivity_.class).setup().get();
        GridView grid = options.findViewById(R.id.vip_type_grid);
        // Position 1 of the member type grid is the entry the test expects to lead to the
        // redesigned login screen.
        grid.performItemClick(null, 1, 1);
        Activity login = Screens.open(options);
        assertEquals(RedesignLoginActivity_.class, login.getClass());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pswd)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();

        Activity home = Screens.open(login);
        assertEquals(MainActivity_.class, home.getClass());
        assertNotNull(home.findViewById(R.id.fragment_container));
        // the good login is saved for the next start
        assertEquals("13800000001", Members.prefs().getString("phone", null));
        // Only the MD5 hash of the password is kept; it is lower-cased before comparing so the
        // stored hex case does not matter.
        assertEquals(Store.md5("123456"), Members.prefs().getString("pwdMd5", null).toLowerCase());
        assertNull(Members.prefs().getString("pwd", null));  // the password itself is not kept
        // The login path must not show up in what the backend records as cleartext.
        assertFalse(Backend.start().cleartext().contains("/bUser/login"));
        // After login the app's token equals the userId the backend holds for that member.
        assertEquals(Backend.start().member("13800000001").get("userId"), com.peltania.merchant.BaseApp.getInstance().token);
    }

    @Test
    public void loginControlShowsItsWordOnTheLaidOutScreen() {
        Activity login = Screens.launch(new Intent(com.peltania.merchant.BaseApp.getInstance(), RedesignLoginActivity_.class));
        TextView button = login.findViewById(R.id.tv_login);
        assertEquals("登录", button.getText().toString());
        // A positive width shows the screen was laid out by launch, not just inflated.
        assertTrue(button.getWidth() > 0);
    }

    /**
     * Builds the screen without idling the looper and returns it after the click, so each caller
     * chooses whether to wait for a toast, a dialog or a started screen.
     */
    private static Activity login(Class<? extends Activity> screen, int phoneId, int passwordId, int button,
            String phone, String password) {
        Activity login = Robolectric.buildActivity(screen).setup().get();
        ((EditText) login.findViewById(phoneId)).setText(phone);
        ((EditText) login.findViewById(passwordId)).setText(password);
        login.findViewById(button).performClick();
        return login;
    }

    private static Activity login(String phone, String password) {
        return login(RedesignLoginActivity_.class, R.id.et_phone, R.id.et_pswd, R.id.tv_login, phone, password);
    }

    /**
     * Empty phone, a ten-digit number and a five-character password are each answered by a toast
     * at once, with no wait, and the last attempt starts nothing.
     */
    @Test
    public void badInputIsRefusedBeforeAsking() {
        login("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login("2380000000", "123456");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Activity screen = login("13800000001", "12345");
        assertEquals("请输入6~20位登录密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheBackendsText() {
        Activity screen = login(Members.add(1, 103), "654321");
        // This text comes from the backend's answer, so it is waited for instead of read at once.
        Screens.waitForToast("账号或密码错误");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void rejectedMemberIsSentToUpdateTheAuthInfo() {
        // The member added with first argument 2 gets an answer dialog; confirming it starts the
        // designer registration in update mode with the same role type 103.
        Activity screen = login(Members.add(2, 103), "123456");
        AlertDialog dialog = Members.answerDialog();
        Members.confirm(dialog);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DesignerRegisterActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isUpdate", false));
        assertEquals(103, next.getIntExtra("roleTypeId", 0));
    }

    @Test
    public void oldLoginScreenLogsInAndLeadsToRegisterAndReset() {
        Activity old = login(LoginActivity_.class, R.id.login_phone_et, R.id.login_password_et, R.id.login_login_btn,
                Members.add(1, 103), "123456");
        assertEquals(MainActivity_.class, Screens.open(old).getClass());
        // Empty fields on the old screen are refused before any request, with the same toast as
        // the new screen.
        old = login(LoginActivity_.class, R.id.login_phone_et, R.id.login_password_et, R.id.login_login_btn, "", "");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        old.findViewById(R.id.login_register_btn).performClick();
        assertEquals(SelectVipTypeActivity_.class.getName(), Screens.nextStarted(old).getComponent().getClassName());
        old.findViewById(R.id.login_forget_password_tv).performClick();
        assertEquals(ResetPassword1Activity_.class.getName(), Screens.nextStarted(old).getComponent().getClassName());
    }

    /**
     * Builds the re-login prompt; the tests use type 2 for the attendance login and 0 for the
     * member login.
     */
    private static Activity again(int type) {
        Intent intent = new Intent(com.peltania.merchant.BaseApp.getInstance(), AgainLoginActivity_.class)
                .putExtra("message", "请重新登录").putExtra("type", type);
        return Robolectric.buildActivity(AgainLoginActivity_.class, intent).setup().get();
    }

    @Test
    public void attendanceReloginReachesTheAttendanceHomeAndCloses() {
        // apply() updates the in-memory preferences at once, so the prompt built next logs in with
        // these saved attendance credentials.
        Members.prefs().edit().putString("attendance_phone", "18800000002")
                .putString("attendance_pwd_md5", Store.md5("123456")).apply();
        Activity again = again(2);
        again.findViewById(R.id.again_login_login).performClick();
        assertEquals(AttendanceMainActivity_.class, Screens.open(again).getClass());
        assertTrue(again.isFinishing());
    }

    @Test
    public void exitFromTheReloginPromptForgetsTheHash() {
        Members.prefs().edit().putString("phone", "13800000001").putString("pwdMd5", "x").apply();
        Activity again = again(0);
        again.findViewById(R.id.again_login_exit).performClick();
        assertEquals(RedesignLoginActivity_.class.getName(), Screens.nextStarted(again).getComponent().getClassName());
        // Exit removes the saved hash, seeded above with a placeholder value, and finishes the
        // prompt.
        assertTrue(!Members.prefs().contains("pwdMd5") && again.isFinishing());

        again = again(2);
        again.findViewById(R.id.again_login_exit).performClick();
        assertEquals(AttendanceLoginActivity_.class.getName(), Screens.nextStarted(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
