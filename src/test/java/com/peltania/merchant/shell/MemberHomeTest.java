/*
 * Logs a member in and walks the home screen. The test checks which fragment fills the container
 * as the tabs change, that the area tree loads, and that the push registration id ends up in the
 * preferences. It also checks that taking the pool order from the task tab moves the screen to the
 * orders tab. The shown helper returns the single visible fragment and fails when none or two are
 * visible. After each test the backend's pool is reset, which undoes the order taken here.
 */
package com.peltania.merchant.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.fragment.MyFragment_;
import com.peltania.merchant.fragment.MyOrderFragment_;
import com.peltania.merchant.fragment.TaskFragment_;
import com.peltania.merchant.stubs.Backend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** Job 1: the member home after a login: its tabs, the area tree, the push registration id. */
@RunWith(RobolectricTestRunner.class)
public class MemberHomeTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void putBackThePool() {
        // Runs after every test, so a pool emptied by the order taken below does not carry over to
        // the next test.
        Backend.start().reset(null);
    }

    @Test
    public void homeSwitchesTabsLoadsAreasAndKeepsThePushId() {
        BaseApp app = BaseApp_.getInstance();
        FragmentActivity home = (FragmentActivity) Sessions.member("13800000006");
        RadioGroup tabs = home.findViewById(R.id.main_rgs);
        assertTrue(shown(home) instanceof TaskFragment_);
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());

        // The area tree loads asynchronously after login, so the test polls for it instead of
        // checking it once.
        Screens.waitUntil(() -> !app.districtTree.isEmpty());
        // The id reported by the push library must equal the one the app saved under the
        // registerId key.
        assertEquals(JPushInterface.getRegistrationID(app), app.preferences.getString("registerId", null));

        // Receiving the pool order on the task tab selects the orders tab (OnArticleSelectedListener).
        Screens.waitUntil(() -> home.findViewById(R.id.task_get_btn).isEnabled());
        // The button is polled until it is enabled, which happens once the pool order is there.
        // The click then asks for confirmation in a framework AlertDialog.
        home.findViewById(R.id.task_get_btn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The take goes through the backend, so the checked state of the second tab is polled
        // rather than read at once.
        Screens.waitUntil(() -> ((RadioButton) tabs.getChildAt(1)).isChecked());
        assertTrue(shown(home) instanceof MyOrderFragment_);

        // A real click on the third radio button, so the group's own listener swaps the fragment.
        tabs.getChildAt(2).performClick();
        Screens.waitUntil(() -> shown(home) instanceof MyFragment_);

        // The data file names no newer version: the update check shows nothing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only the support-library AlertDialog class fails here; the framework dialog
            // confirmed above is a different class and passes.
            assertFalse(d instanceof android.support.v7.app.AlertDialog);
        }
    }

    /** The one fragment of the container that shows. */
    static Fragment shown(FragmentActivity activity) {
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment counts only when it sits in fragment_container, is added and is not
            // hidden. Tabs that are added but hidden are skipped.
            if (f.getId() == R.id.fragment_container && f.isAdded() && !f.isHidden()) {
                // A second visible match fails the test with this message.
                assertTrue("two tabs show", visible == null);
                visible = f;
            }
        }
        assertNotNull(visible);
        return visible;
    }
}
