/*
 * Uploads design images from the designer's order menu and checks where the Backend files them.
 * pickInto stages named files in the gallery stub, taps a grid's last cell and picks every staged
 * file. The test fills two grids, submits and confirms, then reads the order's images object
 * through UploadImagesTest.order to count what landed in each list.
 */
package com.peltania.merchant.site;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.UploadDesignItemsActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Design items in three groups, from the design-department order menu. */
@RunWith(RobolectricTestRunner.class)
public class DesignItemsTest {

    /** An order of the designer's construction-package module (包施工). */
    private static final String PACKAGE_ORDER = "DD20260007";

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Taps the grid's last cell, which here is the add tile, then picks indices 0 to n-1; for two
     * names it picks {0, 1}.
     */
    private static void pickInto(Activity screen, int gridId, String... names) {
        Screens.gallery(names);
        GridView grid = screen.findViewById(gridId);
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.iv_img).performClick();
        int[] all = new int[names.length];
        for (int i = 0; i < all.length; i++) {
            all[i] = i;
        }
        SiteFlow.pick(screen, all);
    }

    @Test
    public void schemeAndQuotationWithoutAFloorPlanAllArrive() {
        Activity detail = SiteFlow.order(SiteFlow.DESIGNER, "120140", "120140110", PACKAGE_ORDER);
        // Granted before the screen opens, so pickInto never has to answer a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Menu code "520" on this order must lead to the design-items upload screen.
        Activity items = SiteFlow.menu(detail, "520");
        assertEquals(UploadDesignItemsActivity_.class, items.getClass());

        pickInto(items, R.id.upload_design_scheme_grid, "scheme1.jpg", "scheme2.jpg");
        pickInto(items, R.id.upload_quotation_list_grid, "quote1.jpg");
        items.findViewById(R.id.titlebar_right).performClick();
        // The upload happens only after the confirmation dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitForToast("上传成功");

        // The floor-plan grid stays empty, yet the two scheme images and the one quotation image
        // must each be stored in their own list.
        JSONObject images = UploadImagesTest.order(PACKAGE_ORDER).getJSONObject("images");
        assertEquals(2, images.getJSONArray("primaryDesignCadDetailList").size());
        assertEquals(1, images.getJSONArray("primaryCostDetailList").size());
    }
}
