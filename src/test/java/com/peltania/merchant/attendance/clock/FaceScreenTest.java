package com.peltania.merchant.attendance.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.ui.ConfirmClockActivity_;
import com.peltania.merchant.stubs.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A27: the face clock-in screen enrols the face with its first shot, then clocks only with the same face. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrontCamera.class)
public class FaceScreenTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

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

    private static Activity screen(Activity home) {
        Intent intent = new Intent(home, ConfirmClockActivity_.class);
        intent.putExtra("longitude", 104.0831);
        intent.putExtra("latitude", 30.6571);
        intent.putExtra("clockPosition", "锦江苑1栋");
        return Screens.launch(intent);
    }

    private static void shoot(Activity screen, String picture) {
        FrontCamera.willShoot(picture);
        screen.findViewById(R.id.btn_shutter).performClick();
    }

    @Test
    public void firstShotEnrolsThenOnlyTheSameFaceClocks() {
        Activity home = Att.home("18800000004");
        String face = Att.picture(false);
        Activity screen = screen(home);
        shoot(screen, face);
        Screens.waitUntil(() -> "头像录入成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> user = Backend.start().attendanceUser("18800000004");
        assertNotNull(user.get("userFace"));

        shoot(screen, Att.picture(true));
        Screens.waitUntil(() -> "签到失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        shoot(screen, face);
        Screens.waitUntil(screen::isFinishing);
        assertEquals("打卡成功！", ShadowToast.getTextOfLatestToast());
        Map<?, ?> record = (Map<?, ?>) Backend.start().table("clockRecords").get(0);
        assertEquals("锦江苑1栋", record.get("clockPosition"));
        assertEquals(2, record.get("type"));
    }
}
