/*
 * Tests the standalone face clock-in screen and the outside clock screen for a user whose group
 * checks faces. The FrontCamera shadow replaces the device camera, so each shutter click delivers
 * the picture file that shoot queued just before. enrol opens the screen, takes the first shot and
 * requires the backend to hold the user's face before any clock is tried. After each test the
 * geocoder's places are emptied so that places set during one test do not reach the next.
 */
package com.peltania.merchant.attendance.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.GridView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.ui.ConfirmClockActivity_;
import com.peltania.merchant.stubs.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A27: the face clock-in screen enrols the face with its first shot, then clocks only with the same face; A26 with a face. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrontCamera.class)
public class FaceScreenTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * The screen needs a camera, so the camera feature flag is switched on. Two cameras are
     * registered with facing 0 and 1, which are Camera.CameraInfo's back and front values.
     */
    @Before
    public void fresh() {
        Att.fresh();
        shadowOf(BaseApp.getInstance().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    /**
     * The clock position in these extras is what the stored record's clockPosition must equal.
     */
    private static Activity screen(Activity home) {
        Intent intent = new Intent(home, ConfirmClockActivity_.class);
        intent.putExtra("longitude", 104.0831);
        intent.putExtra("latitude", 30.6571);
        intent.putExtra("clockPosition", "锦江苑1栋");
        return Screens.launch(intent);
    }

    /**
     * The picture is queued before the click because the shutter hands it to the screen's callback
     * at once.
     */
    private static void shoot(Activity screen, String picture) {
        FrontCamera.willShoot(picture);
        screen.findViewById(R.id.btn_shutter).performClick();
    }

    /** The project creator enrols the face on the face clock-in screen. */
    private static Activity enrol(Activity home, String face) {
        Activity screen = screen(home);
        shoot(screen, face);
        Screens.waitForToast("头像录入成功");
        // The returned screen stays open, so the caller can keep shooting on it after enrolment.
        assertNotNull(Backend.start().attendanceUser("18800000004").get("userFace"));
        return screen;
    }

    @Test
    public void firstShotEnrolsThenOnlyTheSameFaceClocks() {
        Activity home = Att.home("18800000004");
        String face = Att.picture(false);
        Activity screen = enrol(home, face);

        // A different face fails, and the screen stays open for another attempt.
        shoot(screen, Att.picture(true));
        Screens.waitForToast("签到失败");
        assertFalse(screen.isFinishing());

        // The enrolled face succeeds and closes the screen. The toast is then read as the latest
        // one, after finishing, instead of being waited for.
        shoot(screen, face);
        Screens.waitUntil(screen::isFinishing);
        assertEquals("打卡成功！", ShadowToast.getTextOfLatestToast());
        Map<?, ?> record = (Map<?, ?>) Backend.start().table("clockRecords").get(0);
        assertEquals("锦江苑1栋", record.get("clockPosition"));
        assertEquals(2, record.get("type"));
        assertFalse(Backend.start().cleartext().contains("/app/face/verify") || Backend.start().cleartext().contains("/"));
    }

    @Test
    public void enrolledFaceClocksOutsideAndThePickedPhotoIsUploaded() {
        Activity home = Att.home("18800000004");
        String face = Att.picture(false);
        enrol(home, face);
        // The first coordinate pair is the device position, as the helper in OutsideClockTest
        // names it. The last argument marks the group as face-checked.
        Activity clock = Att.outsideClock(home, 30.7000, 104.0830, 30.6570, 104.0830, 300, true);
        GridView photos = clock.findViewById(R.id.add_construction_log_grid);
        // This first pick is an extra photo. The pick after the ll_clock click is the face shot,
        // and the record keeps one url in imgUrlList.
        Att.row(photos, 0).findViewById(R.id.iv_img).performClick();
        Att.pick(clock, Att.picture(true));
        clock.findViewById(R.id.ll_clock).performClick();
        Att.pick(clock, face);
        Screens.waitUntil(clock::isFinishing);
        assertEquals("打卡成功！", ShadowToast.getTextOfLatestToast());
        Map<?, ?> record = (Map<?, ?>) Backend.start().table("clockRecords").get(0);
        assertEquals("外出", record.get("clockStateDesc"));
        assertEquals(1, ((List<?>) record.get("imgUrlList")).size());
        assertFalse(Backend.start().cleartext().contains("/app/face/verify") || Backend.start().cleartext().contains("/"));
    }

    /**
     * Empties the geocoder's places so a later test starts with none.
     */
    @After
    public void noPlaces() {
        GeoCoder.setPlaces(Collections.<PoiInfo>emptyList());
    }
}
