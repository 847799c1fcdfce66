/*
 * A connectivity broadcast must make the app fetch the area tree and the option data it lacks. The
 * test starts from a state where selectedOption is still null and polls until both are filled.
 */
package com.peltania.merchant.shell;

import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: on a connectivity change the receiver BaseApp registers loads the data that is missing. */
@RunWith(RobolectricTestRunner.class)
public class NetworkReloadTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void reconnectLoadsTheAreaTreeAndTheOptions() {
        BaseApp app = BaseApp_.getInstance();
        assertNull(app.selectedOption);
        // The broadcast goes through the application, so it reaches the receiver BaseApp
        // registered. The wait fails unless both fields end up filled.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.waitUntil(() -> !app.districtTree.isEmpty() && app.selectedOption != null);
    }
}
