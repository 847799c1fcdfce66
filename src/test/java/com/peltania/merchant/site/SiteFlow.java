package com.peltania.merchant.site;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.bean.IconCodeInfo;
import com.pizidea.imagepicker.AndroidImagePicker;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The ways into this area's screens (an order detail and its menu), and the device's gallery for the picker. */
final class SiteFlow {

    static final String SUPERVISOR = "13800000003";
    static final String DESIGNER = "13800000002";
    static final String ORDER = "DD20261301";

    private SiteFlow() {
    }

    /** Logs in, then opens the order detail screen with the extras the order list's detail button gives. */
    static Activity detail(Class<? extends Activity> screen, String phone, String orderNo, String superiorId,
                           String moduleId, int orderStatus, String... functions) {
        Sessions.member(phone);
        return open(screen, orderNo, superiorId, moduleId, orderStatus, functions);
    }

    /** Opens the order detail screen (already logged in) with the extras the order list's detail button gives. */
    static Activity open(Class<? extends Activity> screen, String orderNo, String superiorId, String moduleId,
                         int orderStatus, String... functions) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("superiorId", superiorId);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("editorFlag", false);
        intent.putExtra("orderStatus", orderStatus);
        intent.putStringArrayListExtra("functionList", new ArrayList<>(Arrays.asList(functions)));
        return Screens.launch(intent);
    }

    /** The supervisor's detail of this area's order under construction. */
    static Activity supervisorOrder() {
        Activity detail = detail(com.peltania.merchant.ui.OrderDetail3Activity_.class, SUPERVISOR, ORDER, "140100",
                "140100120", 270, "440", "570", "200", "560");
        loaded();
        return detail;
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

    /** Writes real JPEG files and makes them the device's gallery (newest first), as the picker screen reads it. */
    static List<File> gallery(String... names) {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery");
        dir.mkdirs();
        List<File> files = new ArrayList<>();
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED});
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            image.setRGB(i % 64, 0, 0xff0000);
            try {
                ImageIO.write(image, "jpg", f);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            files.add(f);
            rows.addRow(new Object[]{f.getAbsolutePath(), names[i], 1000L - i});
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(rows));
        return files;
    }

    /**
     * Waits for {@code from} to open the picker, ticks the gallery images at these positions (and, in single mode,
     * taps the one), confirms, and hands the picker's result back to {@code from}.
     */
    static void pick(Activity from, int... positions) {
        Intent[] next = new Intent[1];
        Screens.waitUntil(() -> (next[0] = Screens.nextStarted(from)) != null);
        Activity grid = Screens.launch(next[0]);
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
        shadowOf(from).receiveResult(next[0], code, data);
        Screens.waitUntil(() -> true);
    }

    private static final class Gallery extends ContentProvider {
        private final MatrixCursor rows;

        Gallery(MatrixCursor rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor copy = new MatrixCursor(rows.getColumnNames());
            for (rows.moveToPosition(-1); rows.moveToNext(); ) {
                copy.addRow(new Object[]{rows.getString(0), rows.getString(1), rows.getLong(2)});
            }
            return copy;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
