package com.peltania.merchant.attendance.clock;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.peltania.merchant.attendance.bean.UserClockInfoBean;
import com.peltania.merchant.attendance.ui.AttendanceClockActivity_;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.oden.syd_camera.SydCameraActivity;
import com.peltania.merchant.stubs.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** Steps the attendance tests share: the home after login, its tabs, the device position, list rows. */
final class Att {

    private Att() {
    }

    /**
     * A fresh store; and the crash reporter's own threads (whose uploads fail here) no longer end the test JVM
     * through the app's crash handler (System.exit): their errors are printed.
     */
    static void fresh() {
        Backend.start().reset(null);
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }

    /** Logs in and waits until the home's first tab has stored the user's organisation. */
    static Activity home(String phone) {
        grant();
        Activity home = Sessions.attendance(phone);
        Screens.waitUntil(() -> BaseApp.getInstance().attendanceUser != null
                && (BaseApp.getInstance().districtName != null || BaseApp.getInstance().gardenName != null));
        return home;
    }

    /** The user has allowed what the attendance screens ask for (position, storage, camera). */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** Taps a tab of the home's bottom bar and returns the fragment it adds. */
    static <T extends Fragment> T tab(Activity home, int position, Class<T> type) {
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).selectTab(position);
        Object[] found = new Object[1];
        Screens.waitUntil(() -> {
            for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Sets where the device is. */
    static void at(double latitude, double longitude, String address) {
        BDLocation l = new BDLocation();
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAddrStr(address);
        LocationClient.setTestLocation(l);
    }

    /** A picture file of a "face": an even grey, light or (for another person) dark, the same however scaled. */
    static String picture(boolean other) {
        try {
            BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            int g = other ? 60 : 200;
            for (int y = 0; y < 120; y++) {
                for (int x = 0; x < 160; x++) {
                    img.setRGB(x, y, (g << 16) | (g << 8) | g);
                }
            }
            File f = File.createTempFile("face", ".jpg");
            ImageIO.write(img, "jpg", f);
            return f.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The face camera the host just opened takes the picture; its result goes back to the host. */
    static void shoot(Activity host, String picture) {
        SydCameraActivity.setNextPicture(picture);
        answer(host, SydCameraActivity.class);
    }

    /** The picture screen the host just opened for a result answers; its result goes back to the host. */
    static void pick(Activity host, String picture) {
        PictureSelector.setNextResult(Collections.singletonList(new LocalMedia(picture)));
        answer(host, PictureSelectorActivity.class);
    }

    private static void answer(Activity host, Class<? extends Activity> screen) {
        Intent request = Screens.started(host);
        assertEquals(screen.getName(), request.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, request).setup().get();
        shadowOf(host).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /** The outside clock screen as the list-style clock page opens it (group position and range given), a place picked and a remark written. */
    static Activity outsideClock(Activity home, double latitude, double longitude, double groupLatitude,
                                 double groupLongitude, int range, boolean face) {
        at(latitude, longitude, "当前位置");
        PoiInfo place = new PoiInfo();
        place.name = "客户家";
        place.address = "人民南路100号";
        place.location = new LatLng(latitude, longitude);
        GeoCoder.setPlaces(Collections.singletonList(place));
        UserClockInfoBean.DataEntity.AttendanceGroupClockPositionListEntity position =
                new UserClockInfoBean.DataEntity.AttendanceGroupClockPositionListEntity();
        position.setLatitude(groupLatitude);
        position.setLongitude(groupLongitude);
        List<UserClockInfoBean.DataEntity.AttendanceGroupClockPositionListEntity> positions = new ArrayList<>();
        positions.add(position);
        Intent intent = new Intent(home, AttendanceClockActivity_.class);
        intent.putExtra("isOut", true);
        intent.putExtra("clockType", 2);
        intent.putExtra("clockRange", range);
        intent.putExtra("isFace", face);
        intent.putExtra("isEnteringFace", false);
        intent.putExtra("groupPostion", (Serializable) positions);
        Activity clock = Screens.launch(intent);
        ListView places = clock.findViewById(R.id.map_list);
        Screens.waitUntil(() -> places.getAdapter().getCount() > 0);
        places.performItemClick(row(places, 0), 0, 0);
        ((EditText) clock.findViewById(R.id.et_note)).setText("拜访客户");
        return clock;
    }

    /** The texts a view shows, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The view the list's adapter makes for a row, as the list shows it. */
    static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
