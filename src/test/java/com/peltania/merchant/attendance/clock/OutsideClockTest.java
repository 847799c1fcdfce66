/*
 * Tests the outside clock screen for staff user 2 at a chosen place, with the group's position and
 * the other helper arguments fixed. Clocking away from the group stores a record with place,
 * remark and the state "外出". For a face group, each picked photo and the face shot are uploaded,
 * and every url must resolve to a stored file. A place inside the range raises a dialog and stores
 * nothing. The geocoder's places are emptied after each test.
 */
package com.peltania.merchant.attendance.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A26: the outside clock-in screen clocks at a chosen place outside every group position, with a remark; inside it refuses. */
@RunWith(RobolectricTestRunner.class)
public class OutsideClockTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void fresh() {
        Att.fresh();
    }

    @After
    public void noPlaces() {
        GeoCoder.setPlaces(Collections.<PoiInfo>emptyList());
    }

    /**
     * Only the clock place and the face flag vary between tests; the account and the other
     * arguments stay the same.
     */
    private static Activity outsideClock(double latitude, double longitude, boolean face) {
        return Att.outsideClock(Att.home("18800000002"), latitude, longitude, 30.5723, 104.0657, 500, face);
    }

    @Test
    public void outsideClockIsStoredWithItsPlaceAndRemark() {
        // This place is outside the group's range, so the clock succeeds. A group without face
        // checks leaves imgUrlList empty.
        Activity clock = outsideClock(30.5900, 104.0657, false);
        assertTrue(Screens.describe(clock).contains("下班打卡"));
        clock.findViewById(R.id.ll_clock).performClick();
        Screens.waitUntil(clock::isFinishing);
        assertEquals("打卡成功！", ShadowToast.getTextOfLatestToast());
        Map<?, ?> record = (Map<?, ?>) Backend.start().table("clockRecords").get(0);
        assertEquals("人民南路100号", record.get("clockPosition"));
        assertEquals("拜访客户", record.get("remark"));
        assertEquals("外出", record.get("clockStateDesc"));
        assertTrue(((List<?>) record.get("imgUrlList")).isEmpty());
    }

    @Test
    public void faceGroupsOutsideClockUploadsTheFacePhotoAndEveryPickedPhoto() {
        Activity clock = outsideClock(30.5900, 104.0657, true);
        GridView photos = clock.findViewById(R.id.add_construction_log_grid);
        Att.row(photos, 0).findViewById(R.id.iv_img).performClick();
        Att.pick(clock, Att.picture(true));
        // After one pick the grid holds 2 cells. The face shot taken after ll_clock is the second
        // of the two uploaded urls.
        assertEquals(2, photos.getAdapter().getCount());
        clock.findViewById(R.id.ll_clock).performClick();
        Att.pick(clock, Att.picture(false));
        Screens.waitUntil(clock::isFinishing);
        assertEquals("打卡成功！", ShadowToast.getTextOfLatestToast());
        Map<?, ?> record = (Map<?, ?>) Backend.start().table("clockRecords").get(0);
        List<?> urls = (List<?>) record.get("imgUrlList");
        assertEquals(2, urls.size());
        // The backend keeps each file under the url's path without its leading slash, so
        // substring(1) drops that slash.
        for (Object url : urls) {
            assertNotNull(Backend.start().storedFile(URI.create(url.toString()).getPath().substring(1)));
        }
    }

    @Test
    public void placeInsideTheGroupsRangeIsRefused() {
        // This place is inside the range, so an alert dialog shows and no record is stored.
        Activity clock = outsideClock(30.5730, 104.0660, false);
        clock.findViewById(R.id.ll_clock).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(Backend.start().table("clockRecords").isEmpty());
    }
}
