/*
 * Drives the app's two ways out under Robolectric against the stub backend: a double back press on
 * the member home, and an exception that escapes a background thread. Both tests wrap the exiting
 * step in Exits, which records each System.exit status and turns the call into a SecurityException
 * in the calling thread, so the JVM keeps running and the recorded status can be checked.
 */
package com.peltania.merchant.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.stubs.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Jobs 4 and 10: leaving the app by pressing back twice, and the crash handler BaseApp installs. */
@RunWith(RobolectricTestRunner.class)
public class ExitAndCrashTest {

    @BeforeClass
    public static void backend() {
        // Starts the stub backend once for the class, before any test logs a member in against it
        // through Sessions.
        Backend.start();
    }

    @Test
    public void doubleBackExits() {
        BaseApp app = BaseApp_.getInstance();
        Activity home = Sessions.member("13800000001");
        // The first press only warns with a toast, and the activity must still be open afterwards.
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!home.isFinishing());
        try (Exits exits = new Exits()) {
            try {
                // The second press makes the app call System.exit; Exits turns that call into the
                // SecurityException caught here, so the test goes on to check what came before the
                // call.
                home.onBackPressed();
            } catch (SecurityException expected) {
                // System.exit, held back by Exits
            }
            // Status 0 marks the exit asked for by the user, unlike the 1 recorded by the crash
            // handler in the other test.
            assertEquals(0, (int) exits.statuses.get(0));
        }
        // The message service must have been stopped with the same intent the app keeps in
        // messageServiceIntent.
        assertEquals(app.messageServiceIntent, shadowOf(app).getNextStoppedService());
        assertTrue(home.isFinishing());
    }

    @Test
    public void uncaughtExceptionWritesTheCrashLogAndExits() throws Exception {
        // Storage is reported as mounted before the crash, because the log is looked for under
        // getExternalFilesDir below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash under test");
        });
        try (Exits exits = new Exits()) {
            crashing.start();
            // Waits up to 15 seconds for the thread to end. Its exception goes to the uncaught
            // exception handler, which must record exit status 1 while Exits is still open.
            crashing.join(15_000);
            assertEquals(1, (int) exits.statuses.get(0));
        }
        // The crash toast is waited for through Screens.waitForToast instead of being read
        // straight from ShadowToast.
        Screens.waitForToast("很抱歉,程序出现异常,即将退出");
        File[] logs = new File(BaseApp_.getInstance().getExternalFilesDir(null), "CrashLog").listFiles();
        assertNotNull(logs);
        // Exactly one file must exist in the CrashLog folder, so this test's crash is the only one
        // logged there.
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("crash-"));
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8).contains("crash under test"));
    }
}
