/*
 * Exercises the member's profile tab and the screens around it: rows that start the edit, card and
 * password screens, cache clearing and logout, the spare-phone and address editors, the profile
 * edit, the QR code image upload, adding a customer order, the business card image and share, and
 * the web page screen. Most tests log in a new member through profileTab, which builds the home
 * activity and switches it to the profile tab. They then use showsSoon to wait for data loaded
 * from the stub backend. Saved values are checked both on screen and in the backend's member or
 * order records.
 */
package com.peltania.merchant.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.MainActivity_;
import com.peltania.merchant.OptionsActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.AddUserActivity_;
import com.peltania.merchant.ui.CreateECardActivity_;
import com.peltania.merchant.ui.ModifyDataActivity_;
import com.peltania.merchant.ui.MyChangeDataActivity_;
import com.peltania.merchant.ui.MyChangePasswordActivity_;
import com.peltania.merchant.ui.WebViewActivity_;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/** The profile tab, its edit screens, the QR code image, the business card, adding a customer and the web page
 * screen (jobs 23-26, 28-30). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Starts the stub backend before any test of the class.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Logs in as a new member and shows the profile tab of the member home. */
    private static ActivityController<MainActivity_> profileTab(String phone) {
        // The app is logged in before the home activity is built, so the tab loads this member's
        // data.
        Sessions.member(phone);
        ActivityController<MainActivity_> home = Robolectric.buildActivity(MainActivity_.class).setup();
        RadioGroup tabs = (RadioGroup) home.get().findViewById(R.id.main_rgs);
        // The third child of the tab group is the profile tab; its views only exist after it is
        // shown, hence the wait for my_name.
        tabs.getChildAt(2).performClick();
        Screens.waitUntil(() -> home.get().findViewById(R.id.my_name) != null);
        return home;
    }

    private static TextView text(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Polls until the view shows exactly the expected text, for values that arrive with an
     * asynchronous reply.
     */
    private static void showsSoon(Activity screen, int id, String text) {
        Screens.waitUntil(() -> text.equals(text(screen, id).getText().toString()));
    }

    @Test
    public void profileTabShowsTheMemberAndOpensItsScreens() {
        String phone = Members.add(1, 103);
        Activity home = profileTab(phone).get();
        showsSoon(home, R.id.my_name, (String) Backend.start().member(phone).get("userName"));
        // Role type 103 shows as the designer label.
        assertEquals("设计师", text(home, R.id.my_user_type).getText().toString());
        assertEquals(phone, text(home, R.id.my_phone).getText().toString());
        int[] rows = {R.id.my_modify_data, R.id.my_e_card, R.id.my_password_btn};
        Class<?>[] screens = {ModifyDataActivity_.class, CreateECardActivity_.class, MyChangePasswordActivity_.class};
        // rows and screens are paired by index: each row must start the screen at the same
        // position.
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), Screens.nextStarted(home).getComponent().getClassName());
        }
        home.findViewById(R.id.my_clear_cache).performClick();
        // After clearing, the cache label reads zero bytes.
        assertEquals("当前缓存0.00B", text(home, R.id.my_cache_tv).getText().toString());
        home.findViewById(R.id.tv_exit).performClick();
        // Logout asks for confirmation; its positive button leads to the options screen.
        Members.confirm((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(OptionsActivity_.class.getName(), Screens.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void sparePhoneAndAddressAreSavedAndShownOnReturn() {
        String phone = Members.add(1, 103);
        ActivityController<MainActivity_> home = profileTab(phone);
        // Before any edit, the spare phone row shows the member's own phone, which Members.add
        // also put in mobile.
        showsSoon(home.get(), R.id.my_two_phone, phone);
        int[][] rows = {{R.id.my_two_phone_linear, R.id.my_two_phone}, {R.id.my_address_linear, R.id.my_address}};
        String[] values = {"13912345678", "成都市武侯区新地址8号"};
        for (int i = 0; i < rows.length; i++) {
            home.get().findViewById(rows[i][0]).performClick();
            Activity edit = Screens.open(home.get());
            assertEquals(MyChangeDataActivity_.class, edit.getClass());
            // Only the phone row is first given a number starting with 2, which must be refused
            // with the real-phone toast before the valid value is saved.
            if (i == 0) {
                text(edit, R.id.my_change_name).setText("2391234567");
                edit.findViewById(R.id.my_change_save_btn).performClick();
                assertEquals(edit.getString(R.string.real_phone), ShadowToast.getTextOfLatestToast());
            }
            text(edit, R.id.my_change_name).setText(values[i]);
            edit.findViewById(R.id.my_change_save_btn).performClick();
            Screens.waitUntil(edit::isFinishing);
            assertEquals(edit.getString(R.string.modify_success_message), ShadowToast.getTextOfLatestToast());
            // The home is paused and resumed, after which the row must show the saved value.
            home.pause().resume();
            showsSoon(home.get(), rows[i][1], values[i]);
        }
        // The spare phone is saved to the member's mobile field and the address to detail.
        assertEquals("13912345678", Backend.start().member(phone).get("mobile"));
        assertEquals("成都市武侯区新地址8号", Backend.start().member(phone).get("detail"));
    }

    @Test
    public void profileEditIsSaved() {
        String phone = Members.add(1, 103);
        Activity home = profileTab(phone).get();
        showsSoon(home, R.id.my_name, (String) Backend.start().member(phone).get("userName"));
        home.findViewById(R.id.my_modify_data).performClick();
        Activity edit = Screens.open(home);
        // The edit screen opens filled with the stored email.
        assertEquals(Backend.start().member(phone).get("email"), text(edit, R.id.data_e_mail).getText().toString());
        text(edit, R.id.data_english_name).setText("Lee");
        text(edit, R.id.data_e_mail).setText("lee@mail.example");
        ((TitleBarView) edit.findViewById(R.id.commond_titlebar)).findViewById(R.id.titlebar_right).performClick();
        // The save is the title bar's right button; the screen finishes once the save is answered.
        Screens.waitUntil(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Lee", Backend.start().member(phone).get("englishName"));
        assertEquals("lee@mail.example", Backend.start().member(phone).get("email"));
    }

    @Test
    public void qrCodeImageIsCroppedUploadedAndSaved() {
        String phone = Members.add(1, 103);
        profileTab(phone);
        // The member query must be loaded into BaseApp first, because the QR upload's url is later
        // checked in it.
        Screens.waitUntil(() -> BaseApp.getInstance().userQuery != null);
        Pictures.gallery();
        Activity modify = Robolectric.buildActivity(ModifyDataActivity_.class).setup().get();
        modify.findViewById(R.id.data_two_code).performClick();
        // The modify screen starts the QR screen for a result; the test launches it from that
        // intent.
        Activity qr = Screens.launch(shadowOf(modify).peekNextStartedActivityForResult().intent);
        // Picking the gallery picture crops and uploads it; success shows as a toast.
        Pictures.pick(qr, qr.findViewById(R.id.qr_code_select_btn));
        Screens.waitForToast("二维码修改成功");
        String url = (String) Backend.start().member(phone).get("qrCodeUrl");
        assertNotNull(Backend.start().storedFile(Pictures.key(url)));
        // The new url must match in the stored member, in the cached member query and in the
        // result handed back under resUrl.
        assertEquals(url, BaseApp.getInstance().userQuery.getData().getQrCodeUrl());
        assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());
        assertEquals(url, shadowOf(qr).getResultIntent().getStringExtra("resUrl"));
    }

    @Test
    public void customerIsAddedWithPackageAndAddress() {
        // Logs in as a new member with role type 101.
        Sessions.member(Members.add(1, 101));
        // A connectivity broadcast is sent, then the test waits until the district tree and the
        // selected option are loaded, since the address picker and the order draw on them.
        BaseApp.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.waitUntil(() -> BaseApp.getInstance().districtTree.size() > 0 && BaseApp.getInstance().selectedOption != null);
        Activity add = Robolectric.buildActivity(AddUserActivity_.class).setup().get();
        text(add, R.id.add_user_name).setText("新客户");
        text(add, R.id.add_user_mobile).setText("13977776666");
        add.findViewById(R.id.add_user_save).performClick();
        // Saving without a decoration address is refused first.
        assertEquals("装饰地址不能为空！", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.add_user_address).performClick();
        OptionsPickerView<?> picker = (OptionsPickerView<?>) ShadowDialog.getLatestDialog();
        // Selects the first entry in each of the three columns and hands them back as if
        // confirmed.
        picker.setSelectOptions(0, 0, 0);
        picker.returnData();
        text(add, R.id.add_user_detail).setText("1栋1单元101");
        add.findViewById(R.id.add_user_save).performClick();
        Screens.waitForToast("提交成功！");
        JSONObject order = null;
        // Scans the order table for the new customer's mobile; if several match, the last one is
        // kept.
        for (Object o : Backend.start().table("orders")) {
            if ("13977776666".equals(((Map<?, ?>) o).get("mobile"))) {
                order = (JSONObject) o;
            }
        }
        assertNotNull(order);
        assertEquals("新客户", order.get("userName"));
        assertEquals("1栋1单元101", order.get("detail"));
        // A package was attached, so packaging is positive, and the address carries a district id.
        assertTrue(order.getIntValue("packaging") > 0);
        assertNotNull(order.getJSONObject("address").get("districtId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // the gallery insert decodes the saved JPEG
    public void businessCardIsSavedAsAnImageAndShared() {
        String phone = "13800000002";  // only read: this test runs in a sandbox of its own, beside the store's
        Activity home = profileTab(phone).get();
        showsSoon(home, R.id.my_name, (String) Backend.start().member(phone).get("userName"));
        Pictures.gallery();
        home.findViewById(R.id.my_e_card).performClick();
        Activity card = Screens.open(home);
        assertEquals(Backend.start().member(phone).get("userName"), text(card, R.id.e_card_name).getText().toString());
        // The card images are expected under merchantVip on external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), "merchantVip");
        // Menu item 1, then item 0, is chosen, reopening the title bar popup each time; afterwards
        // the folder must hold two non-empty images and the last toast must name the folder.
        for (int item = 1; item >= 0; item--) {
            card.findViewById(R.id.titlebar_right).performClick();
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((ListView) menu.getContentView().findViewById(R.id.popu_menu_list)).performItemClick(null, item, item);
        }
        assertEquals("名片已保存到" + folder.getPath(), ShadowToast.getTextOfLatestToast());
        File[] images = folder.listFiles();
        assertEquals(2, images.length);
        assertTrue(images[0].length() > 0 && images[1].length() > 0);
        // The share dialog must offer WeChat, and the last share must be an image whose file is
        // not empty.
        assertTrue(OnekeyShare.getShown().shareTo(Wechat.NAME));
        assertEquals(Platform.SHARE_IMAGE, Platform.getLastShare().getShareType());
        assertTrue(new File(Platform.getLastShare().getImagePath()).length() > 0);
    }

    @Test
    public void webPageShowsWithItsTitle() {
        // The url and title extras drive the loaded page and the title bar text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity_.class)
                .putExtra("url", "http://www.merchant.example/agreement").putExtra("title", "用户协议");
        Activity page = Robolectric.buildActivity(WebViewActivity_.class, intent).setup().get();
        assertEquals("用户协议", text(page, R.id.titlebar_title).getText().toString());
        assertEquals("http://www.merchant.example/agreement",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The same intent with a userType extra added builds a page whose title bar is gone.
        intent.putExtra("userType", "normal");
        page = Robolectric.buildActivity(WebViewActivity_.class, intent).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.commond_titlebar).getVisibility());
    }
}
