/*
 * Drives the four-step registration (role grid, phone and SMS code, password, three photos) and
 * the two-step password reset through their real screens under Robolectric. After each step the
 * test checks which screen opened and what the stub backend recorded. Each step's activity is
 * reached with Screens.open from the one before it, so the steps must run in order. SMS codes are
 * read back from the backend once it holds one for the phone, and the reset test works on a fresh
 * member from Members.add.
 */
package com.peltania.merchant.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.stubs.Store;
import com.peltania.merchant.ui.Register1Activity_;
import com.peltania.merchant.ui.Register2Activity_;
import com.peltania.merchant.ui.Register3Activity_;
import com.peltania.merchant.ui.Register4Activity_;
import com.peltania.merchant.ui.ResetPassword1Activity_;
import com.peltania.merchant.ui.ResetPassword2Activity_;
import com.peltania.merchant.ui.SelectVipTypeActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The old four-step registration and the old two-step password reset (jobs 20, 22). */
@RunWith(RobolectricTestRunner.class)
public class OldFlowTest {

    /**
     * Runs once before the class's tests, so the stub backend is started before any screen sends a
     * request.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void fourStepRegistrationCreatesTheMemberWithItsPhotos() {
        // The photo step opens the picker, so a gallery picture and the picker's permissions must
        // be in place before the flow starts.
        Pictures.gallery();
        String phone = "13933000001";
        Activity roles = Robolectric.buildActivity(SelectVipTypeActivity_.class).setup().get();
        GridView grid = roles.findViewById(R.id.vip_type_grid);
        // The grid fills from a reply; waiting for all six role types keeps the click at position
        // 2 from landing on an empty adapter.
        Screens.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
        // Position 2 is the designer role: the next screen names it, and the member is stored with
        // role type 103.
        grid.performItemClick(null, 2, 2);
        Activity step1 = Screens.open(roles);
        assertEquals(Register1Activity_.class, step1.getClass());
        assertEquals("您已选择设计师", ((TextView) step1.findViewById(R.id.register1_viptype_tv)).getText().toString());
        Screens.type(step1, R.id.register_phone_text, phone);
        step1.findViewById(R.id.register_notecode_btn).performClick();
        // The code can only be read once the backend has answered the send request for this phone.
        Screens.waitUntil(() -> Backend.start().smsCode(phone) != null);
        Screens.type(step1, R.id.register_notecode_text, Backend.start().smsCode(phone));
        step1.findViewById(R.id.register_agree_box).performClick();
        step1.findViewById(R.id.register1_next).performClick();
        Activity step2 = Screens.open(step1);
        assertEquals(Register2Activity_.class, step2.getClass());
        // The code is checked on the way to step two, but no request to the code check path may
        // appear in the backend's cleartext record.
        assertFalse(Backend.start().cleartext().contains("/sms/vcode/check"));
        Screens.type(step2, R.id.register2_password_text, "abc12345");
        Screens.type(step2, R.id.register2_password_again_text, "abc12345");
        step2.findViewById(R.id.register2_finish).performClick();
        Activity step3 = Screens.open(step2);
        assertEquals(Register3Activity_.class, step3.getClass());
        // The member already exists by step three, carrying the role type picked on the grid.
        assertEquals(103, Backend.start().member(phone).get("registerRoleTypeId"));
        // Each of the three photo slots opens the picker and receives the one gallery picture.
        for (int slot : new int[]{R.id.register3_photo1, R.id.register3_photo2, R.id.register3_photo3}) {
            Pictures.pick(step3, step3.findViewById(slot));
        }
        step3.findViewById(R.id.register3_submit).performClick();
        assertEquals(Register4Activity_.class, Screens.open(step3).getClass());
        @SuppressWarnings("unchecked")
        Map<String, Object> info = (Map<String, Object>) Backend.start().member(phone).get("authInfo");
        // Each image url in the auth info must name bytes the backend stored, looked up by the
        // url's path without its leading slash.
        for (String url : new String[]{"myImgUrl", "faceImgUrl", "backImgUrl"}) {
            assertNotNull(url, Backend.start().storedFile(Pictures.key((String) info.get(url))));
        }
        // The backend keeps an MD5 of the password; lower-casing the stored hex makes the check
        // independent of its letter case.
        assertEquals(Store.md5("abc12345"), Backend.start().member(phone).get("passwordMd5").toString().toLowerCase());
    }

    @Test
    public void twoStepResetSetsTheNewPassword() {
        // Active member (status 1) with role type 103 and password 123456.
        String phone = Members.add(1, 103);
        Activity step1 = Robolectric.buildActivity(ResetPassword1Activity_.class).setup().get();
        Screens.type(step1, R.id.resetpassword1_phone_text, phone);
        step1.findViewById(R.id.resetpassword1_notecode_btn).performClick();
        Screens.waitUntil(() -> Backend.start().smsCode(phone) != null);
        Screens.type(step1, R.id.resetpassword1_notecode_text, Backend.start().smsCode(phone));
        step1.findViewById(R.id.resetpassword1_next).performClick();
        Activity step2 = Screens.open(step1);
        assertEquals(ResetPassword2Activity_.class, step2.getClass());
        Screens.type(step2, R.id.resetpassword2_password_text, "newpass2");
        // The confirmation differs on purpose: the mismatch must be refused with a toast, and only
        // the retyped confirmation below is sent.
        Screens.type(step2, R.id.resetpassword2_password_again_text, "newpass3");
        step2.findViewById(R.id.resetpassword2_finish).performClick();
        assertEquals(step2.getString(R.string.two_equals_password), ShadowToast.getTextOfLatestToast());
        Screens.type(step2, R.id.resetpassword2_password_again_text, "newpass2");
        step2.findViewById(R.id.resetpassword2_finish).performClick();
        // The second screen finishes once the reset is answered, and the first step's screen must
        // have finished as well.
        Screens.waitUntil(step2::isFinishing);
        assertEquals(step2.getString(R.string.reset_success_password), ShadowToast.getTextOfLatestToast());
        assertTrue(step1.isFinishing());
        assertEquals(Store.md5("newpass2"), Backend.start().member(phone).get("passwordMd5").toString().toLowerCase());
    }
}
