/*
 * Checks the attendance sign-in that starts from the supervisor's order detail. With location
 * permissions granted, GPS enabled and fixed stub places and location in place, the map screen
 * lists the nearby places, refuses one that is too far away and passes the near one to the sign-in
 * dialog. Confirming there must add a siteAttendance row, and re-locating must start a fresh map
 * screen while finishing the old one.
 */
package com.peltania.merchant.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.BaiduMapActivity_;
import com.peltania.merchant.ui.DialogActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The sign-in place on the map, from the order detail's attendance icon, to the sign-in dialog (also orders job 11b). */
@RunWith(RobolectricTestRunner.class)
public class SignInPlaceTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Builds a point of interest with a fixed address and a given name and position.
     */
    private static PoiInfo place(String name, double lat, double lng) {
        PoiInfo p = new PoiInfo();
        p.name = name;
        p.address = "成都市武侯区";
        p.location = new LatLng(lat, lng);
        return p;
    }

    @Test
    public void pickANearbyPlaceAndSignIn() {
        Activity detail = SiteFlow.supervisorOrder();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The stub geocoder returns these two places and the location client reports here. The
        // first place is about 0.09 km away (0.0007° of latitude and 0.0004° of longitude); the
        // second is about 3 km north (0.0272° of latitude).
        GeoCoder.setPlaces(Arrays.asList(place("天府花园1栋", 30.5735, 104.0672), place("环球中心", 30.6000, 104.0700)));
        BDLocation here = new BDLocation();
        here.setLatitude(30.5728);
        here.setLongitude(104.0668);
        LocationClient.setTestLocation(here);

        detail.findViewById(R.id.titlebar_attendace).performClick();
        Activity map = Screens.open(detail);
        assertEquals(BaiduMapActivity_.class, map.getClass());
        ListView places = map.findViewById(R.id.map_list);
        Screens.waitUntil(() -> places.getAdapter().getCount() == 2);

        places.performItemClick(places.getAdapter().getView(1, null, places), 1, 1);
        map.findViewById(R.id.map_confirm).performClick();
        // Position 1 is the far place, so confirm is refused with the one-kilometre toast.
        assertEquals("距离当前位置不得超过1公里", ShadowToast.getTextOfLatestToast());
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        map.findViewById(R.id.map_confirm).performClick();
        Activity dialog = Screens.open(map);
        assertEquals(DialogActivity_.class, dialog.getClass());
        assertEquals(6, dialog.getIntent().getIntExtra("tag", 0));
        assertEquals("天府花园1栋", dialog.getIntent().getStringExtra("name"));
        assertEquals(2, dialog.getIntent().getIntExtra("signType", 0));

        int before = Backend.start().table("siteAttendance").size();
        // The button with id dialog_cancel is the one whose tap must record the sign-in. The wait
        // ends once the table has grown, and the new row sits at the index equal to the old size.
        dialog.findViewById(R.id.dialog_cancel).performClick();
        Screens.waitUntil(() -> Backend.start().table("siteAttendance").size() > before);
        JSONObject signed = (JSONObject) Backend.start().table("siteAttendance").get(before);
        assertEquals(SiteFlow.ORDER, signed.getString("orderNo"));
        assertEquals(1, signed.getIntValue("attendanceType"));
        // The stored address is the place's address followed by its name.
        assertEquals("成都市武侯区天府花园1栋", signed.getString("address"));

        // Re-locating starts the map screen afresh.
        map.findViewById(R.id.map_anew_location).performClick();
        // Screens.nextStarted reads the next intent the map started; it must target the map class
        // again, while the old map finishes.
        Intent again = Screens.nextStarted(map);
        assertEquals(BaiduMapActivity_.class.getName(), again.getComponent().getClassName());
        assertTrue(map.isFinishing());
    }
}
