/*
 * Covers the attendance home for several accounts against the stubbed backend, which is reset
 * before each test. Each test logs in through Org.home, which waits until the home card shows an
 * organisation name. The test then taps a control and follows the screen it starts. Switching
 * organisation, from the drawer or from the joined list, opens a fresh main screen; its title, the
 * app's selected tab and the backend user's login type show the switch took hold. Screens that no
 * app screen starts are launched directly with an intent so their behaviour is still exercised.
 */
package com.peltania.merchant.attendance.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.OptionsActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.fragment.JoinCompanyFragment;
import com.peltania.merchant.attendance.fragment.JoinProjectFragment;
import com.peltania.merchant.attendance.ui.AddBuddyActivity_;
import com.peltania.merchant.attendance.ui.ApplicationPageActivity_;
import com.peltania.merchant.attendance.ui.AttendanceMainActivity_;
import com.peltania.merchant.attendance.ui.MyJoinActivity_;
import com.peltania.merchant.attendance.ui.AttendanceQrCodeActivity_;
import com.peltania.merchant.attendance.ui.CompanyApplyActivity_;
import com.peltania.merchant.attendance.ui.ProjectApplyActivity_;
import com.peltania.merchant.attendance.ui.ScanActivity_;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.WebViewActivity_;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

/** The attendance home: its card, switching organisation (drawer, joined list), its buttons, invitation QR. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void reset() {
        Backend.start().reset(null);
    }

    @Test
    public void staffSwitchesFromTheCompanyToTheProjectInTheDrawer() {
        // A staff account: the card still names its company, but the add-organisation control
        // shown to admins is hidden.
        Activity home = Org.home("18800000005");
        assertEquals("示例装饰工程有限公司", Screens.text(home, R.id.tv_name));
        assertEquals(View.GONE, home.findViewById(R.id.add_organizational).getVisibility());
        Org.click(home, R.id.iv_open);
        ListView companies = home.findViewById(R.id.company_list);
        ListView projects = home.findViewById(R.id.project_list);
        // Opening the drawer loads one company and one project for this user, and the wait covers
        // both lists being filled.
        Screens.waitUntil(() -> companies.getAdapter().getCount() == 1 && projects.getAdapter().getCount() == 1);
        // Choosing the project starts the main screen again on that project.
        projects.performItemClick(null, 0, 0);

        Activity switched = Org.follow(home).get();
        assertEquals(AttendanceMainActivity_.class, switched.getClass());
        TextView name = switched.findViewById(R.id.tv_name);
        // The title changes only after the new screen loads its data, so it is awaited rather than
        // read at once.
        Screens.waitUntil(() -> "锦江苑装修项目".equals(name.getText().toString()));
        assertEquals(2, BaseApp.getInstance().selectedTab);
        // After the switch the app holds tab index 2 and gardenName "1", and the backend stores
        // loginType 2 for this user.
        assertEquals("1", BaseApp.getInstance().gardenName);
        assertEquals(2, ((Number) Backend.start().attendanceUser("18800000005").get("loginType")).intValue());
    }

    @Test
    public void homeButtonsOpenApplicationsPersonalModeAndExit() {
        Activity home = Org.home("18800000001");
        Org.click(home, R.id.add_company);
        Activity company = Org.follow(home).get();
        assertEquals(CompanyApplyActivity_.class, company.getClass());
        // A company application started from the home carries isFirstPage set to true.
        assertTrue(company.getIntent().getBooleanExtra("isFirstPage", false));
        // The home stays open after starting a screen, so its next button can be tapped directly.
        Org.click(home, R.id.add_project);
        assertEquals(ProjectApplyActivity_.class, Org.follow(home).get().getClass());

        // Personal mode moves to tab index 3 and shows a bottom bar with only two tabs.
        Org.click(home, R.id.tv_myself);
        Activity personal = Org.follow(home).get();
        assertEquals(3, BaseApp.getInstance().selectedTab);
        assertEquals(Arrays.asList("移动考勤", "我的"), Org.texts(personal.findViewById(R.id.bottom_navigation_bar)));

        // Exit asks for confirmation, then returns to the options screen.
        Org.click(home, R.id.iv_exit);
        Screens.confirm();
        assertEquals(OptionsActivity_.class, Org.follow(home).get().getClass());
    }

    @Test
    public void invitationQrIsSharedAndScanningItOpensTheInvitation() throws Exception {
        // Storage access is granted so the QR screen can save its image to external storage, which
        // the test then checks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = Org.home("18800000001");
        Org.click(home, R.id.iv_share);
        Activity qr = Org.follow(home).get();
        assertEquals(AttendanceQrCodeActivity_.class, qr.getClass());
        Bitmap image = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // The generated code bitmap is 400 pixels wide.
        assertEquals(400, image.getWidth());
        File saved = new File(Environment.getExternalStorageDirectory(), "saved_images/share.jpg");
        assertTrue(saved.exists());
        Org.click(qr, R.id.iv_share);
        OnekeyShare sheet = OnekeyShare.getShown();
        // The share sheet that is shown accepts the QQ platform and refuses the one named by
        // WechatMoments.NAME.
        assertTrue(sheet.shareTo("QQ"));
        assertFalse(sheet.shareTo(WechatMoments.NAME));

        // the scanner (its only caller, the add-buddy screen, is unreached): a code picked from the album
        Activity scan = Robolectric.buildActivity(ScanActivity_.class).setup().get();
        // The saved share image is queued as the album pick, so the scanner decodes the same code
        // the QR screen produced.
        PictureSelector.setNextResult(Collections.singletonList(new LocalMedia(saved.getPath())));
        Org.click(scan, R.id.titlebar_right);
        // Org.answer runs the picker screen the scanner started and hands its result back, as a
        // real picker would.
        Org.answer(scan);
        Intent page = Screens.nextStarted(scan);
        assertEquals(WebViewActivity_.class.getName(), page.getComponent().getClassName());
        // A recognised invitation opens the web view, with the invitation address, including an
        // isApp flag, as its url extra.
        assertEquals("http://api.example/h5/invitation?type=1&objectId=1&userId=1&isApp=1", page.getStringExtra("url"));

        ((ZXingView) scan.findViewById(R.id.zxingview)).scan("http://elsewhere.example/x");
        // A code for another host is rejected with an invalid-code toast.
        Screens.waitForToast("无效二维码");
    }

    @Test
    public void joinedOrganisationsAreListedSearchedAndSwitchedTo() {
        // This staff account has joined one company and one project.
        Activity home = Org.home("18800000005");
        // "我所加入": no screen of the app starts it
        Activity join = Screens.launch(new Intent(home, MyJoinActivity_.class));
        View companyPage = null;
        View projectPage = null;
        // The joined screen holds one fragment per tab. Their views are found by fragment type
        // because both pages use the same list and search ids.
        for (Fragment f : ((FragmentActivity) join).getSupportFragmentManager().getFragments()) {
            if (f instanceof JoinCompanyFragment) {
                companyPage = f.getView();
            } else if (f instanceof JoinProjectFragment) {
                projectPage = f.getView();
            }
        }
        ListView companies = companyPage.findViewById(R.id.list_view);
        ListView projects = projectPage.findViewById(R.id.list_view);
        Screens.waitUntil(() -> companies.getAdapter().getCount() == 1 && projects.getAdapter().getCount() == 1);
        EditText search = projectPage.findViewById(R.id.et_search);
        // Search runs on the keyboard's search action, not on text changes. A term matching no
        // joined project empties the list, and one matching the joined project brings it back.
        search.setText("望江");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitUntil(() -> projects.getAdapter().getCount() == 0);
        search.setText("锦江");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitUntil(() -> projects.getAdapter().getCount() == 1);

        // Choosing a joined project switches to it just as the drawer does, landing on tab index
        // 2.
        projects.performItemClick(null, 0, 0);
        Activity switched = Org.follow(join).get();
        TextView name = switched.findViewById(R.id.tv_name);
        Screens.waitUntil(() -> "锦江苑装修项目".equals(name.getText().toString()));
        assertEquals(2, BaseApp.getInstance().selectedTab);

        // The title bar's right button leads to the application choice page.
        Org.click(join, R.id.titlebar_right);
        assertEquals(ApplicationPageActivity_.class, Org.follow(join).get().getClass());
    }

    @Test
    public void addBuddyInvitesBySmsAndOpensTheScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.SEND_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This account's name and company, together with its userId, go into the invitation text.
        Activity home = Org.home("18800000002");
        // "添加好友": no screen of the app starts it
        Activity buddy = Screens.launch(new Intent(home, AddBuddyActivity_.class));
        // Inviting starts an SMS intent whose sms_body holds the invitation message and link for
        // this user.
        Org.click(buddy, R.id.rl_add_buddy);
        Intent sms = Screens.nextStarted(buddy);
        assertEquals("林员工邀请你加入示例装饰工程有限公司  http://api.example/h5/invitation?type=1&objectId=1&userId=2",
                sms.getStringExtra("sms_body"));
        // The scan row opens the scanner screen.
        Org.click(buddy, R.id.rl_scan);
        assertEquals(ScanActivity_.class, Org.follow(buddy).get().getClass());
    }
}
