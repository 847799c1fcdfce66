/*
 * Delivers notification-opened pushes and checks which screen each one starts. When the activity
 * manager reports the app's task in front, the push starts an order detail screen chosen by
 * parentModuleId. That intent carries the order number, the module ids, the status, an edit flag
 * and the function ids as extras, and an order with isCanSkip 0 starts nothing. In a test that
 * sets no running task, the push starts the splash screen, and the home screen that follows opens
 * the pretreatment list. A home screen started with the jPush extra for another parent module
 * opens the plain order list instead.
 */
package com.peltania.merchant.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.peltania.merchant.MainActivity_;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.OrderDetail1Activity_;
import com.peltania.merchant.ui.OrderDetail2Activity_;
import com.peltania.merchant.ui.OrderDetail3Activity_;
import com.peltania.merchant.ui.OrderListActivity_;
import com.peltania.merchant.ui.OrderPretreatmentListActivity_;
import com.peltania.merchant.ui.SplashActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/** Jobs 8 and 2: a push notification the member opens, with the app running or not. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private static final String OPENED = JPushInterface.ACTION_NOTIFICATION_OPENED;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void openedWhileRunningOpensTheOrderDetail() {
        Sessions.member("13800000001");
        // Without this call the app counts as not running, and the push starts the splash screen
        // instead, as the not-running test shows.
        appInFront();

        // The JSON fields map onto extras under other names: parentModuleId arrives as superiorId,
        // functionIdList as the functionList string list, and isCanSkip 1 comes with editorFlag
        // true.
        Intent next = Push.deliver(OPENED, null, "{\"orderNo\":\"DD20260006\",\"moduleId\":\"120110110\","
                + "\"parentModuleId\":\"120110\",\"orderStatus\":220,\"isCanSkip\":1,\"functionIdList\":[\"260\",\"120\"]}");
        assertEquals(OrderDetail2Activity_.class.getName(), next.getComponent().getClassName());
        assertEquals("DD20260006", next.getStringExtra("orderNo"));
        assertEquals("120110110", next.getStringExtra("moduleId"));
        assertEquals("120110", next.getStringExtra("superiorId"));
        assertTrue(next.getBooleanExtra("editorFlag", false));
        assertEquals(Arrays.asList("260", "120"), next.getStringArrayListExtra("functionList"));
        Activity detail = Screens.launch(next);
        // The detail screen loads its order from the stub backend, so its text is polled until the
        // order number appears.
        Screens.waitUntil(() -> Screens.describe(detail).contains("DD20260006"));
    }

    @Test
    public void parentModulesPickTheirScreensAndOnlySkippableOrdersOpen() {
        Sessions.member("13800000001");
        appInFront();

        // Parent 120130 opens detail screen 1 and parent 140110 opens detail screen 3; parent
        // 120140 opens detail screen 2, as parent 120110 does in the test above.
        assertEquals(OrderDetail1Activity_.class.getName(), opened("120130100", "120130", 1).getComponent().getClassName());
        assertEquals(OrderDetail3Activity_.class.getName(), opened("140110100", "140110", 1).getComponent().getClassName());
        Intent next = opened("120140100", "120140", 1);
        assertEquals(OrderDetail2Activity_.class.getName(), next.getComponent().getClassName());
        // The orderStatus number from the JSON is passed on as an int extra.
        assertEquals(300, next.getIntExtra("orderStatus", 0));
        // With isCanSkip 0 no screen starts, so deliver returns null.
        assertNull(opened("120100100", "120100", 0));
    }

    /** The system reports the app's task in front (CommonUtils.getAppStatus 1). */
    private static void appInFront() {
        // A single running task whose top activity is MainActivity_ is placed in the shadow
        // activity manager; this is the state the app's check reads as being in front.
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity_.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /**
     * Builds a notification for one fixed order with status 300 and a single function id. Only the
     * module, the parent and the skip flag vary between calls.
     */
    private static Intent opened(String moduleId, String parent, int canSkip) {
        return Push.deliver(OPENED, null, "{\"orderNo\":\"DD20260007\",\"moduleId\":\"" + moduleId + "\","
                + "\"parentModuleId\":\"" + parent + "\",\"orderStatus\":300,\"isCanSkip\":" + canSkip
                + ",\"functionIdList\":[\"440\"]}");
    }

    @Test
    public void openedWhileNotRunningStartsTheAppAtThePretreatmentList() {
        Sessions.member("13800000002");
        // The push names only the module ids, with no order number.
        Intent next = Push.deliver(OPENED, null, "{\"moduleId\":\"120130100\",\"parentModuleId\":\"120130\"}");
        // The app is not reported as running here, so the push starts the splash screen.
        assertEquals(SplashActivity_.class.getName(), next.getComponent().getClassName());

        // Screens.open follows the launched splash screen to the next screen it starts, and that
        // screen must be the home screen.
        Activity home = Screens.open(Screens.launch(next));
        assertEquals(MainActivity_.class, home.getClass());
        // The home screen then starts the pretreatment list, handing on the module ids the push
        // carried, with the parent renamed to superiorId.
        Intent list = Screens.nextStarted(home);
        assertEquals(OrderPretreatmentListActivity_.class.getName(), list.getComponent().getClassName());
        assertEquals("120130100", list.getStringExtra("moduleId"));
        assertEquals("120130", list.getStringExtra("superiorId"));
    }

    @Test
    public void homeFromOtherPushesOpensTheOrderList() {
        Activity login = Sessions.member("13800000002");
        // Builds the intent the splash screen would send: the jPush extra set to 1 and a 120100
        // parent module, which routes to the plain order list.
        Intent fromSplash = new Intent(login, MainActivity_.class).putExtra("jPush", 1)
                .putExtra("moduleId", "120100100").putExtra("superiorId", "120100");
        Activity home = Screens.launch(fromSplash);
        Intent list = Screens.nextStarted(home);
        assertEquals(OrderListActivity_.class.getName(), list.getComponent().getClassName());
        assertEquals("120100100", list.getStringExtra("moduleId"));
    }
}
