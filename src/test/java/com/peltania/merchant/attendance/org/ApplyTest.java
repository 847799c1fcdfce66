/*
 * Drives the application forms for an account that belongs to no organisation, using Robolectric
 * and the stubbed backend. Each test logs in and lands on the choice page. It opens one form and
 * taps next after filling each field, so every required field's toast appears in turn before the
 * application is accepted. After the confirm dialog, the main screen opens on a given tab index,
 * and the new backend record is looked up by name to check what was sent.
 */
package com.peltania.merchant.attendance.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.ui.ApplicationPageActivity_;
import com.peltania.merchant.attendance.ui.AttendanceMainActivity_;
import com.peltania.merchant.attendance.ui.CompanyApplyActivity_;
import com.peltania.merchant.attendance.ui.ProjectApplyActivity_;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.stubs.Backend;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** A user without an organisation applies for a company (with a licence photo) or a project. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

    /**
     * The choice page the login lands on; it is set again before every test, and each test follows
     * one of its two buttons.
     */
    private Activity choose;

    @BeforeClass
    public static void backend() {
        // Starts the backend once for the class; each test then resets it in login.
        Backend.start();
    }

    @Before
    public void login() {
        // Resetting before each login keeps a record created by one test, such as a new company,
        // out of the next one.
        Backend.start().reset(null);
        choose = Sessions.attendance("18800000003");
        // This account has no organisation, so login stops at the choice page instead of the
        // attendance home.
        assertEquals(ApplicationPageActivity_.class, choose.getClass());
    }

    /**
     * Taps next while the form is still incomplete and waits for the toast naming the first empty
     * field. The tests call it again after each field they fill, so the order of calls must follow
     * the form's own check order.
     */
    private void refused(Activity form, String toast) {
        Org.click(form, R.id.tv_next);
        Screens.waitForToast(toast);
    }

    /**
     * Looks up the record whose field equals the name, compared as text, and fails if the
     * application never reached the backend.
     */
    private Map<String, Object> applied(String table, String field, String name) {
        Map<String, Object> o = Org.record(table, field, name);
        assertNotNull(o);
        return o;
    }

    @Test
    public void companyApplicationNeedsEachFieldAndALicencePhoto() throws Exception {
        Org.click(choose, R.id.tv_company);
        Activity form = Org.follow(choose).get();
        assertEquals(CompanyApplyActivity_.class, form.getClass());
        // The contact phone is filled in from the logged-in account.
        assertEquals("18800000003", ((TextView) form.findViewById(R.id.et_user_call)).getText().toString());
        refused(form, "公司全称不能为空");
        Screens.type(form, R.id.et_company_all_name, "新程装饰有限公司");
        refused(form, "公司地区不能为空");
        // Picks the first region option; Org.pick keeps tapping the row until the region list has
        // loaded.
        Org.pick(form, R.id.ll_choice_addr, 0);
        refused(form, "公司详细地址不能为空");
        Screens.type(form, R.id.et_company_detail, "科华北路9号");
        refused(form, "联系人不能为空");
        Screens.type(form, R.id.et_user_name, "何新人");
        refused(form, "营业执照不能为空");

        // The licence photo is the last check, so a real JPEG is written to the app's cache first,
        // giving the upload an existing file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        Org.click(form, R.id.iv_upload);
        Intent grid = Screens.nextStarted(form);
        // The picker screen answers RESULT_OK with no data, so the chosen photo must already be in
        // the picker's shared selection before the result is delivered.
        AndroidImagePicker.getInstance().getSelectedImages().add(new ImageItem(photo.getPath(), "licence.jpg", 0L));
        shadowOf(form).receiveResult(grid, Activity.RESULT_OK, null);
        Org.click(form, R.id.tv_next);
        // Submitting raises a confirm dialog; waiting for it to show keeps confirm from acting on
        // an older dialog.
        Screens.waitUntil(() -> Org.dialog() instanceof android.support.v7.app.AlertDialog && Org.dialog().isShowing());
        Screens.confirm();
        assertEquals(AttendanceMainActivity_.class, Org.follow(form).get().getClass());
        // After a company application the main screen holds tab index 1, while the project test
        // expects 2.
        assertEquals(1, BaseApp.getInstance().selectedTab);

        Map<String, Object> company = applied("enterprises", "companyFullName", "新程装饰有限公司");
        String licence = (String) company.get("licenseImg");
        assertNotNull(Backend.start().storedFile(licence.substring(licence.indexOf('/', 8) + 1)));
        // Checks only that the picked region was stored under some non-empty name.
        assertTrue(((String) company.get("regionName")).length() > 0);
    }

    @Test
    public void projectApplicationNeedsEachField() {
        Org.click(choose, R.id.tv_project);
        Activity form = Org.follow(choose).get();
        assertEquals(ProjectApplyActivity_.class, form.getClass());
        // The project form checks its fields in its own order and has no licence step.
        refused(form, "项目名称不能为空");
        Screens.type(form, R.id.et_project_name, "望江苑装修项目");
        refused(form, "项目地区不能为空");
        Org.pick(form, R.id.ll_choice_addr, 0);
        refused(form, "项目详细地址不能为空");
        Screens.type(form, R.id.et_project_address, "望江路3号");
        refused(form, "联系人不能为空");
        Screens.type(form, R.id.et_user_name, "何新人");
        Org.click(form, R.id.tv_next);
        Screens.waitUntil(() -> Org.dialog() instanceof android.support.v7.app.AlertDialog && Org.dialog().isShowing());
        Screens.confirm();
        assertEquals(AttendanceMainActivity_.class, Org.follow(form).get().getClass());
        assertEquals(2, BaseApp.getInstance().selectedTab);
        // The detailed address typed into the form is the one stored on the project record found
        // by its name.
        assertEquals("望江路3号", applied("projects", "projectName", "望江苑装修项目").get("detailedAddress"));
    }
}
