package com.peltania.merchant.site;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.bean.IconCodeInfo;
import com.peltania.merchant.orders.OrderFlow;
import com.pizidea.imagepicker.AndroidImagePicker;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The ways into this area's screens (an order's detail from the order list, and its menu), and picker picks. */
final class SiteFlow {

    static final String SUPERVISOR = "13800000003";
    static final String DESIGNER = "13800000002";
    static final String ORDER = "DD20261301";

    private SiteFlow() {
    }

    /** Logs in and opens the order's detail from its row in the module's list, as a member does. */
    static Activity order(String phone, String groupId, String moduleId, String orderNo) {
        Activity detail = OrderFlow.detail(phone, groupId, moduleId, orderNo);
        loaded();
        return detail;
    }

    /** The supervisor's detail of this area's order under construction. */
    static Activity supervisorOrder() {
        return order(SUPERVISOR, "140100", "140100120", ORDER);
    }

    /** Waits until the latest loading dialog is gone (the screen's answer arrived). */
    static void loaded() {
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the detail screen's menu and taps the entry with this function code; returns the screen it starts. */
    static Activity menu(Activity detail, String code) {
        detail.findViewById(R.id.titlebar_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.popu_menu_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (code.equals(((IconCodeInfo) list.getItemAtPosition(i)).getCode())) {
                list.performItemClick(null, i, i);
                return Screens.open(detail);
            }
        }
        throw new AssertionError("no menu entry " + code);
    }

    /**
     * Waits for {@code from} to open the picker, ticks the gallery images at these positions (and, in single mode,
     * taps the one), confirms, and hands the picker's result back to {@code from}.
     */
    static void pick(Activity from, int... positions) {
        Intent next = Screens.started(from);
        Activity grid = Screens.launch(next);
        GridView images = grid.findViewById(R.id.images_grid);
        int offset = AndroidImagePicker.getInstance().isShouldShowCamera() ? 1 : 0;
        for (int p : positions) {
            images.performItemClick(null, p + offset, p + offset);
        }
        if (!grid.isFinishing()) {
            grid.findViewById(R.id.images_grid_confirm).performClick();
        }
        int code = shadowOf(grid).getResultCode();
        Intent data = shadowOf(grid).getResultIntent();
        shadowOf(from).receiveResult(next, code, data);
        Screens.waitUntil(() -> true);
    }
}
