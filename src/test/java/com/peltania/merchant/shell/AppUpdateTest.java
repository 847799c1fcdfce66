/*
 * Exercises the update check that runs when a member's home screen opens. Before each test, an apk
 * file is written to a temporary folder, and the store's shared "app" record is pointed at it with
 * a higher version; a clone taken first is copied back afterwards. The tests cover three paths: a
 * denied storage permission followed by a mobile-network prompt, a Wi-Fi download that fails, and
 * a forced update. Dialogs are found with waitForAlert and read with texts, which walks the
 * dialog's view tree.
 */
package com.peltania.merchant.shell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.utils.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job 3: the update check of the member home, with a newer version in the store. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * These bytes are what the downloaded file must contain, byte for byte.
     */
    private static final byte[] APK = "an apk of version 2.0".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private JSONObject appRecord;
    private JSONObject before;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void newerVersion() throws Exception {
        File apk = folder.newFile("merchant-2.0.apk");
        Files.write(apk.toPath(), APK);
        appRecord = Backend.start().store().object("app");
        // The clone is taken before any edit so putBack can restore the record exactly.
        before = appRecord.clone();
        // A versionNo far above the app's own makes the check see a newer version.
        appRecord.put("versionNo", 999);
        appRecord.put("upgradeVersion", "2.0");
        appRecord.put("description", "修复已知问题");
        appRecord.put("apk", apk.getAbsolutePath());
        // The download writes to external storage, so the state is set to mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void putBack() {
        // Clearing before putAll also removes keys a test added, such as isForce.
        appRecord.clear();
        appRecord.putAll(before);
    }

    @Test
    public void updateDownloadsOffWifiAndInstalls() throws Exception {
        Activity home = Sessions.member("13800000003");
        AlertDialog offer = waitForAlert();
        assertTrue(texts(offer), texts(offer).contains("发现新版本 2.0") && texts(offer).contains("修复已知问题"));
        // Denying the read permission makes the positive button request it first instead of
        // downloading.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request code 3 is fed back unchanged in the simulated result below.
        assertEquals(3, shadowOf(home).getLastRequestedPermission().requestCode);
        Screens.nextStarted(home); // the system's permission screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric does not answer a permission request by itself, so the grant is delivered to
        // the activity directly.
        home.onRequestPermissionsResult(3, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});

        // With no Wi-Fi network set, a second dialog asks before downloading over mobile data.
        AlertDialog mobile = waitForAlert();
        assertTrue(texts(mobile), texts(mobile).contains("当前为移动网络"));
        mobile.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent install = Screens.started(home);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent carries a content URI and the read-grant flag, so the installer can
        // open the saved file.
        assertEquals("content://com.peltania.merchant/downloads/shopVip.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File saved = new File(BaseApp_.getInstance().getExternalFilesDir(null), "shopVip.apk");
        assertArrayEquals(APK, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void onWifiTheDownloadStartsAtOnceAndAFailureIsShown() {
        // The apk path does not exist, so the download fails.
        appRecord.put("apk", "missing-2.0.apk");
        // An active Wi-Fi network skips the mobile-data prompt, and the download starts as soon as
        // the offer is accepted.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Sessions.member("13800000003");
        waitForAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitForToast("下载新版本失败");
        // After the failure toast, the latest dialog is still a LoadingDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
    }

    @Test
    public void forcedUpdateCannotBeIgnoredAndBackExits() {
        // With isForce set, the offer hides its ignore button.
        appRecord.put("isForce", 1);
        Sessions.member("13800000003");
        AlertDialog offer = waitForAlert();
        assertEquals(View.GONE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Exits records each exit status; pressing back on a forced offer must exit with status 1
        // and leave the activity stack empty.
        try (Exits exits = new Exits()) {
            try {
                offer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } catch (SecurityException expected) {
                // System.exit, held back by Exits
            }
            assertEquals(1, (int) exits.statuses.get(0));
        }
        assertTrue(BaseApp_.getInstance().activityStack.isEmpty());
    }

    private static AlertDialog waitForAlert() {
        // A one-element array carries the dialog out of the lambda, which cannot assign a local
        // variable.
        AlertDialog[] shown = new AlertDialog[1];
        Screens.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The latest dialog only counts when it is an AlertDialog that is showing, so a
            // loading dialog or one that was dismissed keeps the wait going.
            shown[0] = d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
            return shown[0] != null;
        });
        return shown[0];
    }

    private static String texts(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        // Starting from the decor view takes in the title, the message and the buttons, so a
        // single contains check can cover all of them.
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Button is a TextView subclass, so button labels are appended too, each followed by a
        // newline.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Recursion is depth-first, so texts come out in view-tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
