/*
 * Covers attendance login validation, registration ending in joining as an individual, and a
 * password reset followed by login. Each test resets the backend and builds a new login screen.
 * Screens.open returns the next screen started from a given one, which is why logIn first drains
 * screens started earlier. The registration and reset flows read the SMS code from the backend,
 * the same way a user would read the message.
 */
package com.peltania.merchant.attendance.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.ui.ApplicationPageActivity_;
import com.peltania.merchant.attendance.ui.AttendanceConfirmPasswordActivity_;
import com.peltania.merchant.attendance.ui.AttendanceLoginActivity_;
import com.peltania.merchant.attendance.ui.AttendanceMainActivity_;
import com.peltania.merchant.attendance.ui.AttendanceRegisterActivity_;
import com.peltania.merchant.attendance.ui.ForgotPasswordActivity_;
import com.peltania.merchant.stubs.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Attendance login checks, registration, choosing to join as an individual, and resetting a password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Rebuilt before every test on a backend that has just been reset.
     */
    private Activity login;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void openLogin() {
        // Resets the backend before building the screen, so each test sees the same accounts.
        Backend.start().reset(null);
        login = Robolectric.buildActivity(AttendanceLoginActivity_.class).setup().get();
    }

    private Activity logIn(Activity screen, String phone, String password) {
        // Drains intents already started from this screen, so the Screens.open below returns the
        // screen this login starts.
        while (Screens.nextStarted(screen) != null) {
            // screens started before this login (the home's own) are not this login's
        }
        Screens.type(screen, R.id.et_phone, phone);
        Screens.type(screen, R.id.et_pswd, password);
        Org.click(screen, R.id.tv_login);
        return Screens.open(screen);
    }

    @Test
    public void loginRefusesAnEmptyPhoneAShortPasswordAndAWrongOne() {
        // The three refusals come in order: an empty phone, a five-character password, then a
        // wrong six-character one, each with its own toast.
        Screens.type(login, R.id.et_phone, "");
        Screens.type(login, R.id.et_pswd, "123456");
        Org.click(login, R.id.tv_login);
        Screens.waitForToast(login.getString(R.string.null_phone));
        Screens.type(login, R.id.et_phone, "18800000002");
        Screens.type(login, R.id.et_pswd, "12345");
        Org.click(login, R.id.tv_login);
        Screens.waitForToast(login.getString(R.string.null_password));
        Screens.type(login, R.id.et_pswd, "654321");
        Org.click(login, R.id.tv_login);
        Screens.waitForToast("账号或密码错误");
    }

    @Test
    public void newUserRegistersAndJoinsAsAnIndividual() {
        Org.click(login, R.id.tv_register);
        Activity register = Screens.open(login);
        assertEquals(AttendanceRegisterActivity_.class, register.getClass());
        Screens.type(register, R.id.et_phone_number, "1880000");
        Org.click(register, R.id.tv_verification_code);
        Screens.waitForToast(register.getString(R.string.real_phone));
        Screens.type(register, R.id.et_phone_number, "18800000009");
        Org.click(register, R.id.tv_verification_code);
        Screens.waitForToast(register.getString(R.string.success_smsCode));
        // The typed code always differs from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        Screens.type(register, R.id.et_code, "000000".equals(Backend.start().smsCode("18800000009")) ? "111111" : "000000");
        Org.click(register, R.id.tv_next);
        Screens.waitForToast("验证码错误");
        // The code the backend sent is accepted and opens the password screen.
        Screens.type(register, R.id.et_code, Backend.start().smsCode("18800000009"));
        Org.click(register, R.id.tv_next);
        Activity password = Screens.open(register);
        assertEquals(AttendanceConfirmPasswordActivity_.class, password.getClass());
        // "abc" gets the password toast, while "abc123" is accepted.
        Screens.type(password, R.id.et_password, "abc");
        Org.click(password, R.id.tv_next);
        Screens.waitForToast(password.getString(R.string.null_password));
        Screens.type(password, R.id.et_password, "abc123");
        Org.click(password, R.id.tv_next);
        Activity apply = Screens.open(password);
        assertEquals(ApplicationPageActivity_.class, apply.getClass());
        // The account exists as soon as the password step ends, before any join choice.
        assertNotNull(Backend.start().attendanceUser("18800000009"));

        // Joining as an individual opens the home on selectedTab 3 with only two tabs.
        Org.click(apply, R.id.tv_one);
        Activity home = Screens.open(apply);
        assertEquals(AttendanceMainActivity_.class, home.getClass());
        assertEquals(3, BaseApp.getInstance().selectedTab);
        assertEquals(Arrays.asList("移动考勤", "我的"), Org.texts(home.findViewById(R.id.bottom_navigation_bar)));

        // A new login screen proves the registered phone and password log in.
        Activity again = Robolectric.buildActivity(AttendanceLoginActivity_.class).setup().get();
        assertEquals(AttendanceMainActivity_.class, logIn(again, "18800000009", "abc123").getClass());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        Org.click(login, R.id.tv_forgot_pwd);
        Activity forgot = Screens.open(login);
        assertEquals(ForgotPasswordActivity_.class, forgot.getClass());
        Screens.type(forgot, R.id.et_phone, "18800000002");
        Org.click(forgot, R.id.tv_next);
        Screens.waitForToast(forgot.getString(R.string.null_smsCode));
        Org.click(forgot, R.id.tack_code);
        Screens.waitForToast(forgot.getString(R.string.success_smsCode));
        Screens.type(forgot, R.id.et_code, Backend.start().smsCode("18800000002"));
        Org.click(forgot, R.id.tv_next);
        Activity password = Screens.open(forgot);
        // The password screen opened from the reset flow carries type 2.
        assertEquals(2, password.getIntent().getIntExtra("type", 0));
        assertFalse(Backend.start().cleartext().contains("/app/sms/vCode/check"));
        Screens.type(password, R.id.et_password, "new654321");
        Org.click(password, R.id.tv_next);
        Activity back = Screens.open(password);
        assertEquals(AttendanceLoginActivity_.class, back.getClass());

        // The old password now fails; only the new one logs in.
        Screens.type(back, R.id.et_phone, "18800000002");
        Screens.type(back, R.id.et_pswd, "123456");
        Org.click(back, R.id.tv_login);
        Screens.waitForToast("账号或密码错误");
        Activity home = logIn(back, "18800000002", "new654321");
        assertEquals(AttendanceMainActivity_.class, home.getClass());
        // This account's home has three tabs, including "首页", which the individual home above does
        // not show.
        assertEquals(Arrays.asList("首页", "移动考勤", "我的"), Org.texts(home.findViewById(R.id.bottom_navigation_bar)));
    }
}
