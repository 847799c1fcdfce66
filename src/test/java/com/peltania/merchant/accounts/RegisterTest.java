/*
 * Covers registration by role: the role grid that leads to a role's register screen, scrolling to
 * the register button, and sign-up on each of the six role screens. It also covers refusal of a
 * wrong code or an already registered phone, closing work pictures before their upload answers,
 * and the ID image upload with auth info submit for five roles. roleScreen builds a role screen
 * with the extras the role picker would send, and signUp creates an account on it with a fresh
 * phone numbered from NEXT. authInfo chains these with upload, which picks a picture for a slot
 * and waits until the screen holds its url and the backend has stored the bytes.
 */
package com.peltania.merchant.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.ConstructionRegisterActivity_;
import com.peltania.merchant.ui.CostRegisterActivity_;
import com.peltania.merchant.ui.DesignerRegisterActivity_;
import com.peltania.merchant.ui.MarketingRegisterActivity_;
import com.peltania.merchant.ui.RedesignLoginActivity_;
import com.peltania.merchant.ui.RedesignRegisterActivity_;
import com.peltania.merchant.ui.SupervisorRegisterActivity_;
import com.peltania.merchant.ui.SurveyorsRegisterActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** A member picks a role, creates an account on the role's screen, uploads the ID images and submits the
 * auth info, which reads back on the update screen (jobs 7-14). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Counter behind sign-up phones: each signUp takes the next value, so the first gives
     * 13922000001, keeping them apart from each other and from the 1391100 numbers Members.add
     * uses.
     */
    private static final AtomicInteger NEXT = new AtomicInteger();

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The role screen as the role picker starts it. */
    static Activity roleScreen(Class<? extends Activity> screen, long roleId, int roleTypeId, boolean isUpdate) {
        // isUpdate true opens the screen on the member's saved record, which authInfo reads back;
        // roleId is put as a long and roleTypeId as an int, matching how they are read.
        Intent intent = new Intent(BaseApp.getInstance(), screen).putExtra("note", "说明")
                .putExtra("isUpdate", isUpdate).putExtra("roleId", roleId).putExtra("roleTypeId", roleTypeId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Creates an account on a role screen: SMS code, then sign-up; returns the phone. */
    static String signUp(Activity screen) {
        String phone = String.format("1392200%04d", NEXT.incrementAndGet());
        ((TextView) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.tv_get_code).performClick();
        Screens.waitUntil(() -> Backend.start().smsCode(phone) != null);
        ((TextView) screen.findViewById(R.id.et_ver_code)).setText(Backend.start().smsCode(phone));
        ((TextView) screen.findViewById(R.id.et_pswd)).setText("abc12345");
        // Earlier toasts are cleared, so the success toast waited for below can only come from
        // this sign-up.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_confirm).performClick();
        Screens.waitForToast("注册成功！");
        return phone;
    }

    @Test
    public void roleListLeadsToTheRolesRegisterScreen() {
        Activity login = Robolectric.buildActivity(RedesignLoginActivity_.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Activity roles = Screens.open(login);
        assertEquals(RedesignRegisterActivity_.class, roles.getClass());
        GridView grid = roles.findViewById(R.id.vip_type_grid);
        // The grid holds six role types once the list arrives.
        Screens.waitUntil(() -> grid.getAdapter().getCount() == 6);
        // Confirming with no role chosen is refused.
        roles.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先选择注册会员类型", ShadowToast.getTextOfLatestToast());
        grid.performItemClick(null, 2, 2);
        assertEquals("负责方案设计", ((TextView) roles.findViewById(R.id.tv_note)).getText().toString());
        roles.findViewById(R.id.tv_confirm).performClick();
        Intent next = Screens.nextStarted(roles);
        assertEquals(DesignerRegisterActivity_.class.getName(), next.getComponent().getClassName());
        // Position 2 maps to role id 3 and role type 103, passed as a new registration.
        assertEquals(3L, next.getLongExtra("roleId", 0));
        assertEquals(103, next.getIntExtra("roleTypeId", 0));
        assertFalse(next.getBooleanExtra("isUpdate", true));
    }

    /** A finger drags the screen up from its lower to its upper part until the view is on it; false if never. */
    private static boolean swipeUntilShown(Activity screen, View target) {
        View root = screen.getWindow().getDecorView();
        // Each swipe presses at three quarters of the height and moves up in five steps of a tenth
        // of the height, at the horizontal middle; on a 1000-pixel root that is 750, 650, 550,
        // 450, 350, 250, then lifts at 250.
        int x = root.getWidth() / 2;
        int h = root.getHeight();
        Rect seen = new Rect();
        for (int swipe = 0; swipe < 20; swipe++) {
            // The target counts as shown only when its whole height is visible; after 20 swipes
            // without that, the method gives up and returns false.
            if (target.getGlobalVisibleRect(seen) && seen.height() == target.getHeight()) {
                return true;
            }
            long t = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 3 / 4, 0));
            for (int step = 1; step <= 5; step++) {
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 100, MotionEvent.ACTION_MOVE, x,
                        h * 3 / 4 - step * h / 10, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, h / 4, 0));
            Screens.waitUntil(() -> true);
        }
        return false;
    }

    @Test
    public void designerScreenScrollsToItsRegisterButton() {
        Activity screen = roleScreen(DesignerRegisterActivity_.class, 3, 103, false);
        View confirm = screen.findViewById(R.id.tv_confirm);
        assertTrue("注册 can be scrolled onto the screen", swipeUntilShown(screen, confirm));
    }

    @Test
    public void eachRoleScreenCreatesAnAccountThatCanLogIn() {
        // Screen class, role id and role type for each of the six roles.
        Object[][] screens = {{MarketingRegisterActivity_.class, 1, 101}, {SurveyorsRegisterActivity_.class, 2, 102},
                {DesignerRegisterActivity_.class, 3, 103}, {CostRegisterActivity_.class, 4, 104},
                {SupervisorRegisterActivity_.class, 5, 105}, {ConstructionRegisterActivity_.class, 6, 106}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity screen = roleScreen((Class<? extends Activity>) s[0], (Integer) s[1], (Integer) s[2], false);
            String phone = signUp(screen);
            Map<String, Object> member = Backend.start().member(phone);
            assertEquals(s[0] + " keeps the member", s[2], member.get("registerRoleTypeId"));
            // After sign-up, the app token is the new member's userId.
            assertEquals(member.get("userId"), BaseApp.getInstance().token);
        }
        // No sign-up request may appear in the backend's cleartext record.
        assertFalse(Backend.start().cleartext().contains("/bUser/signUp"));
        // the last one logs in: the login answers that the auth info is still to be uploaded
        Activity login = Robolectric.buildActivity(RedesignLoginActivity_.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(String.format("1392200%04d", NEXT.get()));
        ((TextView) login.findViewById(R.id.et_pswd)).setText("abc12345");
        // The phone typed above is the last one signUp took, since NEXT.get() reads the counter
        // without moving it on.
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(Members.shownMessage(Members.answerDialog()).contains("资料未上传"));
    }

    @Test
    public void signUpWithAWrongCodeOrARegisteredPhoneIsRefused() {
        Activity screen = roleScreen(DesignerRegisterActivity_.class, 3, 103, false);
        ((TextView) screen.findViewById(R.id.et_phone)).setText("13922009999");
        ((TextView) screen.findViewById(R.id.et_ver_code)).setText("000000");
        ((TextView) screen.findViewById(R.id.et_pswd)).setText("abc12345");
        // A made-up code, with no code ever requested for this phone, is refused, and no member is
        // created.
        screen.findViewById(R.id.tv_confirm).performClick();
        Screens.waitForToast("验证码错误");
        assertEquals(null, Backend.start().member("13922009999"));

        // A cost engineer who has not yet submitted the auth info is led to the cost engineer's update screen.
        String phone = Members.add(3, 104);
        ((TextView) screen.findViewById(R.id.et_phone)).setText(phone);
        // A member stored with status 3 and role type 104 takes this phone, so sign-up meets an
        // existing account.
        screen.findViewById(R.id.tv_get_code).performClick();
        Screens.waitForToast("验证码已发送");  // the reply is in before the test goes on and ends
        ((TextView) screen.findViewById(R.id.et_ver_code)).setText(Backend.start().smsCode(phone));
        screen.findViewById(R.id.tv_confirm).performClick();
        // Registering the taken phone is answered with a dialog; confirming it starts the cost
        // engineer screen in update mode, not the designer screen the test is on.
        AlertDialog dialog = Members.answerDialog();
        assertEquals("您已注册成功不能重复注册", Members.shownMessage(dialog));
        Members.confirm(dialog);
        Intent next = Screens.nextStarted(screen);
        assertEquals(CostRegisterActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isUpdate", false));
    }

    /** Picks a picture for an image slot and waits until the slot keeps its url and the bytes are stored. */
    static String upload(Activity screen, View slot, Object holder, String urlField) {
        Pictures.pick(screen, slot);
        String[] url = new String[1];
        // On each poll, the url is read from the named field of holder; it must be non-empty and
        // name bytes the backend stored.
        Screens.waitUntil(() -> (url[0] = (String) Pictures.field(holder, urlField)) != null && !url[0].isEmpty()
                && Backend.start().storedFile(Pictures.key(url[0])) != null);
        return url[0];
    }

    /** Registers on the screen, uploads both ID images, submits, and reads the record back on the update screen. */
    private static void authInfo(Class<? extends Activity> type, int roleId, int roleTypeId, String face, String back) {
        Pictures.gallery();
        Activity screen = roleScreen(type, roleId, roleTypeId, false);
        String phone = signUp(screen);
        ((TextView) screen.findViewById(R.id.et_name)).setText("测试会员");
        // Submitting before any ID image is uploaded is refused.
        screen.findViewById(R.id.tv_submit_data).performClick();
        assertEquals("请上传身份证信息", ShadowToast.getTextOfLatestToast());
        // Each role keeps its face and back urls in fields with its own names, passed in by the
        // caller.
        String[] urls = {upload(screen, screen.findViewById(R.id.iv_font), screen, face),
                upload(screen, screen.findViewById(R.id.iv_face_back), screen, back)};
        screen.findViewById(R.id.tv_submit_data).performClick();
        // Submit returns to the login screen; the stored auth info must carry both urls, and the
        // member's status must be 0.
        assertEquals(RedesignLoginActivity_.class, Screens.open(screen).getClass());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        @SuppressWarnings("unchecked")
        Map<String, Object> info = (Map<String, Object>) Backend.start().member(phone).get("authInfo");
        assertEquals(urls[0], info.get("faceImgUrl"));
        assertEquals(urls[1], info.get("backImgUrl"));
        assertEquals(0, Backend.start().member(phone).get("userStatus"));

        // The same screen opened in update mode must load the saved record, shown by the name it
        // fills in.
        Activity update = roleScreen(type, roleId, roleTypeId, true);
        TextView name = update.findViewById(R.id.et_name);
        Screens.waitUntil(() -> "测试会员".equals(name.getText().toString()));
    }

    /** Closes a work picture on the first slot and on an added row before its upload is answered. */
    private static void closeWorkPicturesBeforeTheirUpload(Class<? extends Activity> type, int roleId, int roleTypeId,
            String rows, int rowImage, int rowClose) {
        Pictures.gallery();
        Activity screen = roleScreen(type, roleId, roleTypeId, false);
        signUp(screen);
        // Opens the work section and adds one row, whose view is read from the screen's list field
        // named by rows.
        screen.findViewById(R.id.ll_good_work).performClick();
        screen.findViewById(R.id.tv_works_add).performClick();
        View row = (View) ((List<?>) Pictures.field(screen, rows)).get(0);
        Pictures.pick(screen, screen.findViewById(R.id.iv_img));
        // Each picture is closed right after it is picked, before its upload is answered, and both
        // close buttons must end up hidden.
        screen.findViewById(R.id.iv_close).performClick();
        Pictures.pick(screen, row.findViewById(rowImage));
        row.findViewById(rowClose).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.iv_close).getVisibility());
        assertEquals(View.GONE, row.findViewById(rowClose).getVisibility());
        Screens.settle();
    }

    @Test
    public void workPicturesClosedBeforeTheirUploadAnswers() {
        // The designer's added rows are in planViews; the surveyor's are in workViews, with their
        // own image and close ids.
        closeWorkPicturesBeforeTheirUpload(DesignerRegisterActivity_.class, 3, 103, "planViews", R.id.iv_img, R.id.iv_close);
        closeWorkPicturesBeforeTheirUpload(SurveyorsRegisterActivity_.class, 2, 102, "workViews", R.id.iv_hand,
                R.id.iv_close_hand);
    }

    @Test
    public void designerAuthInfo() {
        authInfo(DesignerRegisterActivity_.class, 3, 103, "faceUrl", "backUrl");
    }

    @Test
    public void surveyorAuthInfo() {
        authInfo(SurveyorsRegisterActivity_.class, 2, 102, "faceImgUrl", "backImgUrl");
    }

    @Test
    public void costEngineerAuthInfo() {
        authInfo(CostRegisterActivity_.class, 4, 104, "faceImageUrl", "backImageUrl");
    }

    @Test
    public void supervisorAuthInfo() {
        authInfo(SupervisorRegisterActivity_.class, 5, 105, "faceImgUrl", "backImgUrl");
    }

    @Test
    public void marketingMemberAuthInfo() {
        authInfo(MarketingRegisterActivity_.class, 1, 101, "frontImgUrl", "backImgUrl");
    }
}
