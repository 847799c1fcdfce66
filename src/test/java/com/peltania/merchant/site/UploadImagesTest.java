/*
 * Checks the designer's image uploads from the order detail menu against the stub backend. Each
 * test opens an order's detail through SiteFlow and takes the upload entry by its function code;
 * pickAndName then fills the upload grid through the permission request and the picker, and gives
 * each image a name. After a submit, the stored order's images block is checked. One test sets
 * measureStatus to 2 to show that uploads are refused, then puts it back to 1.
 */
package com.peltania.merchant.site;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.UploadImgActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The designer's uploads from the order detail menu: named images with a remark, and the audit block. */
@RunWith(RobolectricTestRunner.class)
public class UploadImagesTest {

    /**
     * The measuring-stage order shared by the first two tests; one of them changes its
     * measureStatus and restores it in a finally block.
     */
    static final String DESIGN_ORDER = "DD20261302";

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The designer's measuring-stage order, from its row in the module's list. */
    static Activity designerOrder() {
        // Group 120110 and module 120110110 pick the module list whose row is opened.
        return SiteFlow.order(SiteFlow.DESIGNER, "120110", "120110110", DESIGN_ORDER);
    }

    /**
     * Returns the first backend order row with this number, or null.
     */
    static JSONObject order(String orderNo) {
        for (Object o : Backend.start().table("orders")) {
            if (orderNo.equals(((JSONObject) o).getString("orderNo"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Picks gallery images on the upload screen (through the storage permission) and names them. */
    static void pickAndName(Activity upload, String... names) {
        Screens.gallery(names);
        GridView grid = upload.findViewById(R.id.upload_grid);
        // Position 0 is the add tile while nothing is picked, and tapping it asks for storage
        // permission first.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img).performClick();
        // The system's permission screen opens; the user grants it there.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Screens.started(null).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Grants the permission on the application, then reports it to the screen by hand with
        // request code 3, after which SiteFlow.pick waits for the picker the screen starts.
        upload.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // Picks every gallery image in order; for two names the positions are 0 and 1.
        int[] all = new int[names.length];
        for (int i = 0; i < all.length; i++) {
            all[i] = i;
        }
        SiteFlow.pick(upload, all);
        // Names follow pick order, so the first image is named 方案1 and the n-th 方案n.
        for (int i = 0; i < names.length; i++) {
            ((EditText) grid.getAdapter().getView(i, null, grid).findViewById(R.id.iv_name)).setText("方案" + (i + 1));
        }
    }

    @Test
    public void uploadAFloorPlanThenSeeItOnRecord() {
        Activity upload = SiteFlow.menu(designerOrder(), "260");
        assertEquals(UploadImgActivity_.class, upload.getClass());
        // Function code 260 opens the upload screen with uploadType 1; in the last test, codes 230
        // and 220 give 2 and 3.
        assertEquals(1, upload.getIntent().getIntExtra("uploadType", 0));
        upload.findViewById(R.id.upload_submit_btn).performClick();
        assertEquals("您还没有选择要上传的图片", ShadowToast.getTextOfLatestToast());

        pickAndName(upload, "plan1.jpg", "plan2.jpg");
        ((EditText) upload.findViewById(R.id.upload_remark_et)).setText("客厅两种方案");
        upload.findViewById(R.id.upload_submit_btn).performClick();
        // The positive button of the confirmation dialog sends the upload.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitForToast("上传成功");
        // Both named images must land in primaryMeasureDetailDtoList in pick order, with the
        // remark stored as the images block's note.
        JSONArray stored = order(DESIGN_ORDER).getJSONObject("images").getJSONArray("primaryMeasureDetailDtoList");
        assertEquals(2, stored.size());
        assertEquals("方案1", stored.getJSONObject(0).getString("imgName"));
        assertEquals("客厅两种方案", order(DESIGN_ORDER).getJSONObject("images").getString("note"));

        // Opened again, the screen shows the plans on record.
        Activity again = SiteFlow.menu(designerOrder(), "260");
        ListView primary = again.findViewById(R.id.upload_look_list);
        Screens.waitUntil(() -> primary.getAdapter() != null && primary.getAdapter().getCount() == 2);
    }

    @Test
    public void noUploadOnceTheAuditIsDone() {
        // Snapshots the images block as text, so any change made by the refused submit would show
        // in the comparison below.
        String before = String.valueOf(order(DESIGN_ORDER).get("images"));
        order(DESIGN_ORDER).put("measureStatus", 2);
        try {
            Activity upload = SiteFlow.menu(designerOrder(), "260");
            pickAndName(upload, "measure.jpg");
            upload.findViewById(R.id.upload_submit_btn).performClick();
            assertEquals("订单已审核完成，不能再继续上传图片", ShadowToast.getTextOfLatestToast());
            Screens.waitUntil(() -> true);
            assertEquals(before, String.valueOf(order(DESIGN_ORDER).get("images")));
        } finally {
            // Restores the measuring status even when an assertion fails, so the other tests see
            // an order that accepts uploads.
            order(DESIGN_ORDER).put("measureStatus", 1);
        }
    }

    @Test
    public void schemeAndQuotationUploadsOpenFromTheirStagesOrders() {
        // Each stage's order is opened from its own module list (120110120 and 120110130) before
        // its menu code is tapped.
        Activity scheme = SiteFlow.menu(SiteFlow.order(SiteFlow.DESIGNER, "120110", "120110120", "DD20261303"), "230");
        assertEquals(UploadImgActivity_.class, scheme.getClass());
        assertEquals(2, scheme.getIntent().getIntExtra("uploadType", 0));
        Activity quote = SiteFlow.menu(SiteFlow.order(SiteFlow.DESIGNER, "120110", "120110130", "DD20260006"), "220");
        assertEquals(3, quote.getIntent().getIntExtra("uploadType", 0));
    }
}
