/*
 * Tests the personal information screen reached from tab index 2 of the attendance home, with a
 * reset backend for each test. openInfo logs in, opens the screen and keeps its controller. edit
 * opens one row's edit screen, save confirms and waits for that screen to close, and Org.back
 * resumes the info screen so it shows the saved value. What an account edits depends on its role:
 * an admin edits company details and a project creator edits the project profile. The avatar and
 * face tests feed results straight into the image picker and check what the backend and app state
 * hold.
 */
package com.peltania.merchant.attendance.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.OptionsActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.ui.AttendanceFaceActivity_;
import com.peltania.merchant.attendance.ui.AttendanceHeadIconActivity_;
import com.peltania.merchant.attendance.ui.ModifyPersonalInformationActivity_;
import com.peltania.merchant.attendance.ui.PersonalInformationActivity_;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.imagepicker.ImagesGridActivity;
import com.pizidea.imagepicker.AndroidImagePicker;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Personal information from the home's "我的" tab: one field edited at a time, avatar, face, logout. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    /**
     * Controller of the info screen, kept so it can be resumed after an edit screen closes.
     */
    private ActivityController<Activity> info;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void reset() {
        Backend.start().reset(null);
    }

    private void openInfo(String phone) {
        Activity home = Org.home(phone);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        // Tab index 2 holds the personal page, and its row exists only once that page's view is
        // built, hence the wait.
        Screens.waitUntil(() -> home.findViewById(R.id.rl_personal_information) != null);
        Org.click(home, R.id.rl_personal_information);
        info = Org.follow(home);
        assertEquals(PersonalInformationActivity_.class, info.get().getClass());
    }

    private String text(int id) {
        return ((TextView) info.get().findViewById(id)).getText().toString();
    }

    /** Opens the edit screen from a row and waits for it to save and close. */
    private Activity edit(int row) {
        // Only opens the edit screen; saving and waiting for it to close are left to save.
        Org.click(info.get(), row);
        Activity edit = Org.follow(info.get()).get();
        assertEquals(ModifyPersonalInformationActivity_.class, edit.getClass());
        return edit;
    }

    private void save(Activity edit) {
        Org.click(edit, R.id.tv_sure_update);
        // Every field's save ends with the same success toast, after which the edit screen
        // finishes itself.
        Screens.waitForToast("修改成功");
        Org.finished(edit);
    }

    @Test
    public void adminEditsNameSexRegionAndCompanyName() {
        openInfo("18800000001");
        assertEquals("马经理", text(R.id.tv_name));
        assertEquals("男", text(R.id.tv_sex));
        assertEquals("18800000001", text(R.id.tv_telphone));
        assertEquals("示例装饰工程有限公司", text(R.id.tv_company));

        Activity name = edit(R.id.rl_name);
        assertEquals("马经理", ((TextView) name.findViewById(R.id.et_modify_data)).getText().toString());
        // Clearing the field and saving is refused with the empty-content toast, and the screen
        // stays open.
        Screens.type(name, R.id.et_modify_data, "");
        Org.click(name, R.id.tv_sure_update);
        Screens.waitForToast("您所修改的内容不能为空");
        Screens.type(name, R.id.et_modify_data, "马总");
        save(name);
        Org.back(info);
        // The info screen reloads on resume, so the new name appears only after a wait.
        Screens.waitUntil(() -> "马总".equals(text(R.id.tv_name)));

        Activity sex = edit(R.id.rl_sex);
        // Sex option 0 is saved as userSex 1 in the backend.
        Org.pick(sex, R.id.ll_choice_sex, 0);
        save(sex);
        assertEquals(1, Backend.start().attendanceUser("18800000001").get("userSex"));

        Activity region = edit(R.id.rl_region);
        // The region picker's options come from the app's district tree, which loads
        // asynchronously, so the tree must be filled before picking.
        Screens.waitUntil(() -> !BaseApp.getInstance().attendanceDistrictTree.isEmpty());
        Org.pick(region, R.id.ll_choice_addr, 0);
        Screens.type(region, R.id.tv_detail_addr, "人民南路2号");
        save(region);
        // For an admin, the region and detailed address are written to enterprise record 1.
        assertEquals("人民南路2号", Org.record("enterprises", "id", 1).get("detailedAddress"));

        Activity company = edit(R.id.rl_company);
        Screens.type(company, R.id.et_modify_data, "示例装饰集团");
        save(company);
        Org.back(info);
        Screens.waitUntil(() -> "示例装饰集团".equals(text(R.id.tv_company)));
    }

    @Test
    public void projectCreatorsEditIsKeptInTheCachedUser() {
        openInfo("18800000004");
        // For a project creator, this label names the project instead of a company.
        assertEquals("所属项目", text(R.id.tv3));
        Activity profile = edit(R.id.rl_introduction);
        Screens.type(profile, R.id.et_modify_data, "二期住宅装修");
        save(profile);
        // The saved profile goes both into the cached user's project and into project record 1.
        assertEquals("二期住宅装修", BaseApp.getInstance().attendanceUser.getProjectDTO().getProjectProfile());
        assertEquals("二期住宅装修", Org.record("projects", "id", 1).get("projectProfile"));
    }

    @Test
    public void faceRowWithoutAFaceAndLogout() {
        openInfo("18800000002");
        // Without an enrolled face, the row only shows a toast saying face recognition is not
        // enabled.
        Org.click(info.get(), R.id.rl_face);
        Screens.waitForToast("系统尚未为您开启人脸识别功能");
        // Logging out, once confirmed, returns to the options screen and clears the session key.
        Org.click(info.get(), R.id.tv_ext_login);
        Screens.confirm();
        assertEquals(OptionsActivity_.class, Org.follow(info.get()).get().getClass());
        assertNull(BaseApp.getInstance().sessionKey);
    }

    @Test
    public void avatarIsCroppedUploadedAndSaved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        openInfo("18800000002");
        Org.click(info.get(), R.id.rl_head);
        Activity head = Org.follow(info.get()).get();
        assertEquals(AttendanceHeadIconActivity_.class, head.getClass());
        // Choosing an upload starts the image grid screen; the crop result is then fed straight to
        // the picker singleton instead of going through that screen.
        Org.click(head, R.id.upload_select_btn);
        assertEquals(ImagesGridActivity.class.getName(), Screens.nextStarted(head).getComponent().getClassName());
        // A 120 by 120 crop at scale 1 triggers the upload and the success toast.
        AndroidImagePicker.getInstance().notifyImageCropComplete(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888), 1f);
        Screens.waitForToast("头像修改成功");
        String icon = (String) Backend.start().attendanceUser("18800000002").get("userIcon");
        // The backend's new icon URL is copied into the cached user, and the part after the host
        // is the key of the stored file.
        assertEquals(icon, BaseApp.getInstance().attendanceUser.getUserIcon());
        assertNotNull(Backend.start().storedFile(icon.substring(icon.indexOf('/', 8) + 1)));
    }

    @Test
    public void enrolledFaceIsShown() {
        // Giving this user a face address makes the row open the face screen instead of showing a
        // toast.
        Backend.start().attendanceUser("18800000002").put("userFace", "http://cdn.merchant.example/logo.png");
        openInfo("18800000002");
        // attendanceId is cleared before each visit, so the wait that follows shows that the face
        // request itself set it.
        BaseApp.getInstance().attendanceId = null;
        Org.click(info.get(), R.id.rl_face);
        // Left at once: the answer arrives after the screen is gone and loads nothing into it.
        Robolectric.buildActivity(AttendanceFaceActivity_.class, Screens.started(info.get())).create().destroy();
        // Even though that screen was destroyed, the response still sets attendanceId in the app.
        Screens.waitUntil(() -> "a0000000000000000000000000000002".equals(BaseApp.getInstance().attendanceId));
        BaseApp.getInstance().attendanceId = null;
        Org.click(info.get(), R.id.rl_face);
        // A second visit, kept open, shows the face picture loaded by Glide into show_face.
        Activity face = Org.follow(info.get()).get();
        assertEquals(AttendanceFaceActivity_.class, face.getClass());
        Screens.waitUntil(() -> "a0000000000000000000000000000002".equals(BaseApp.getInstance().attendanceId));
        // The picture at the face's address is loaded into the screen's face view.
        ImageView shown = face.findViewById(R.id.show_face);
        Screens.waitUntil(() -> shown.getDrawable() instanceof GlideBitmapDrawable);
    }
}
