/*
 * Checks the forgotten-password screen reached from the login and the change-password screen on
 * the profile. Each test works on a fresh member from Members.add, whose starting password is
 * 123456. The reset test sends a wrong code before the real one, then proves the change on the
 * same login screen it returns to: the old password fails and the new one opens the home screen.
 * The change test goes through the mismatch and wrong-old-password refusals before a valid change,
 * then checks the saved login hash, the stored hash and the move to the login screen.
 */
package com.peltania.merchant.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.peltania.merchant.MainActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.stubs.Store;
import com.peltania.merchant.ui.LoginActivity_;
import com.peltania.merchant.ui.MyChangePasswordActivity_;
import com.peltania.merchant.ui.RedesignForgotPasswordActivity_;
import com.peltania.merchant.ui.RedesignLoginActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgot password with an SMS code, and a change of password from the profile (jobs 21, 27). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Starts the stub backend before any test of the class.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        String phone = Members.add(1, 103);
        Activity login = Robolectric.buildActivity(RedesignLoginActivity_.class).setup().get();
        login.findViewById(R.id.tv_forgot_pwd).performClick();
        Activity forgot = Screens.open(login);
        assertEquals(RedesignForgotPasswordActivity_.class, forgot.getClass());
        Screens.type(forgot, R.id.et_phone, phone);
        forgot.findViewById(R.id.tv_get_code).performClick();
        Screens.waitUntil(() -> Backend.start().smsCode(phone) != null);
        Screens.type(forgot, R.id.et_pswd, "newpass1");
        // A fixed wrong code is tried first; its refusal toast must show before the real code is
        // typed.
        Screens.type(forgot, R.id.et_ver_code, "000000");
        forgot.findViewById(R.id.tv_confirm).performClick();
        Screens.waitForToast("验证码错误");
        Screens.type(forgot, R.id.et_ver_code, Backend.start().smsCode(phone));
        forgot.findViewById(R.id.tv_confirm).performClick();
        Activity back = Screens.open(forgot);
        assertEquals(RedesignLoginActivity_.class, back.getClass());
        assertEquals(forgot.getString(R.string.reset_success_password), ShadowToast.getTextOfLatestToast());
        // The reset request must not appear in the backend's cleartext record.
        assertFalse(Backend.start().cleartext().contains("/m/reset/pwd"));

        // The login screen returned to is reused: the starting password must now be refused, and
        // the new one must lead to the home screen.
        Screens.type(back, R.id.et_phone, phone);
        Screens.type(back, R.id.et_pswd, "123456");
        back.findViewById(R.id.tv_login).performClick();
        Screens.waitForToast("账号或密码错误");
        Screens.type(back, R.id.et_pswd, "newpass1");
        back.findViewById(R.id.tv_login).performClick();
        assertEquals(MainActivity_.class, Screens.open(back).getClass());
    }

    @Test
    public void changedPasswordClearsTheSavedLoginAndLeadsToTheLogin() {
        String phone = Members.add(1, 103);
        // Sessions.member logs the app in as this member; the old password it takes is
        // Sessions.PASSWORD, so the 654321 typed first is refused below.
        Sessions.member(phone);
        Activity change = Robolectric.buildActivity(MyChangePasswordActivity_.class).setup().get();
        Screens.type(change, R.id.old_password_text, "654321");
        Screens.type(change, R.id.new_password_text, "abcdef1");
        // The two new passwords differ, so the first confirm ends in the mismatch toast.
        Screens.type(change, R.id.new_password_again_text, "abcdef2");
        change.findViewById(R.id.password_confirm).performClick();
        assertEquals(change.getString(R.string.two_equals_password), ShadowToast.getTextOfLatestToast());
        Screens.type(change, R.id.new_password_again_text, "abcdef1");
        change.findViewById(R.id.password_confirm).performClick();
        Screens.waitForToast("原密码错误");

        Screens.type(change, R.id.old_password_text, Sessions.PASSWORD);
        change.findViewById(R.id.password_confirm).performClick();
        AlertDialog dialog = Members.answerDialog();
        assertEquals("密码修改成功，请重新登录", Members.shownMessage(dialog));
        // Once the change succeeds, and before the dialog is confirmed, the saved password hash in
        // the app settings is an empty string.
        assertEquals("", Members.prefs().getString("pwdMd5", null));
        assertEquals(Store.md5("abcdef1"), Backend.start().member(phone).get("passwordMd5").toString().toLowerCase());
        // Confirming runs the button handler on the main looper, after which the login screen has
        // been started and this screen is finishing.
        Members.confirm(dialog);
        assertEquals(LoginActivity_.class.getName(), Screens.nextStarted(change).getComponent().getClassName());
        assertTrue(change.isFinishing());
    }
}
