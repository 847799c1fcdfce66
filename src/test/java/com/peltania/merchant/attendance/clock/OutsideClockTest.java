package com.peltania.merchant.attendance.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.bean.UserClockInfoBean;
import com.peltania.merchant.attendance.ui.AttendanceClockActivity_;
import com.peltania.merchant.stubs.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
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

    /** The screen as the list-style clock page opens it for an out-of-range clock of the enterprise group. */
    private static Activity outsideClock(double latitude, double longitude, boolean face) {
        Att.at(latitude, longitude, "当前位置");
        PoiInfo place = new PoiInfo();
        place.name = "客户家";
        place.address = "人民南路100号";
        place.location = new LatLng(latitude, longitude);
        GeoCoder.setPlaces(Collections.singletonList(place));
        Activity home = Att.home("18800000002");
        UserClockInfoBean.DataEntity.AttendanceGroupClockPositionListEntity position =
                new UserClockInfoBean.DataEntity.AttendanceGroupClockPositionListEntity();
        position.setLatitude(30.5723);
        position.setLongitude(104.0657);
        List<UserClockInfoBean.DataEntity.AttendanceGroupClockPositionListEntity> positions = new ArrayList<>();
        positions.add(position);
        Intent intent = new Intent(home, AttendanceClockActivity_.class);
        intent.putExtra("isOut", true);
        intent.putExtra("clockType", 2);
        intent.putExtra("clockRange", 500);
        intent.putExtra("isFace", face);
        intent.putExtra("isEnteringFace", false);
        intent.putExtra("groupPostion", (Serializable) positions);
        Activity clock = Screens.launch(intent);
        ListView places = clock.findViewById(R.id.map_list);
        Screens.waitUntil(() -> places.getAdapter().getCount() > 0);
        places.performItemClick(Att.row(places, 0), 0, 0);
        ((EditText) clock.findViewById(R.id.et_note)).setText("拜访客户");
        return clock;
    }

    @Test
    public void outsideClockIsStoredWithItsPlaceAndRemark() {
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
        assertEquals(2, photos.getAdapter().getCount());
        clock.findViewById(R.id.ll_clock).performClick();
        Att.pick(clock, Att.picture(false));
        Screens.waitUntil(clock::isFinishing);
        assertEquals("打卡成功！", ShadowToast.getTextOfLatestToast());
        Map<?, ?> record = (Map<?, ?>) Backend.start().table("clockRecords").get(0);
        List<?> urls = (List<?>) record.get("imgUrlList");
        assertEquals(2, urls.size());
        for (Object url : urls) {
            assertNotNull(Backend.start().storedFile(URI.create(url.toString()).getPath().substring(1)));
        }
    }

    @Test
    public void placeInsideTheGroupsRangeIsRefused() {
        Activity clock = outsideClock(30.5730, 104.0660, false);
        clock.findViewById(R.id.ll_clock).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(Backend.start().table("clockRecords").isEmpty());
    }
}
