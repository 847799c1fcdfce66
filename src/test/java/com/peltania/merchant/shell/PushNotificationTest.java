package com.peltania.merchant.shell;

import static org.junit.Assert.assertEquals;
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
import com.peltania.merchant.ui.OrderDetail2Activity_;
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
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity_.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        Intent next = Push.deliver(OPENED, null, "{\"orderNo\":\"DD20260006\",\"moduleId\":\"120110110\","
                + "\"parentModuleId\":\"120110\",\"orderStatus\":220,\"isCanSkip\":1,\"functionIdList\":[\"260\",\"120\"]}");
        assertEquals(OrderDetail2Activity_.class.getName(), next.getComponent().getClassName());
        assertEquals("DD20260006", next.getStringExtra("orderNo"));
        assertEquals("120110110", next.getStringExtra("moduleId"));
        assertEquals("120110", next.getStringExtra("superiorId"));
        assertTrue(next.getBooleanExtra("editorFlag", false));
        assertEquals(Arrays.asList("260", "120"), next.getStringArrayListExtra("functionList"));
    }

    @Test
    public void openedWhileNotRunningStartsTheAppAtThePretreatmentList() {
        Sessions.member("13800000002");
        Intent next = Push.deliver(OPENED, null, "{\"moduleId\":\"120130100\",\"parentModuleId\":\"120130\"}");
        assertEquals(SplashActivity_.class.getName(), next.getComponent().getClassName());

        Activity home = Screens.open(Screens.launch(next));
        assertEquals(MainActivity_.class, home.getClass());
        Intent list = Screens.nextStarted(home);
        assertEquals(OrderPretreatmentListActivity_.class.getName(), list.getComponent().getClassName());
        assertEquals("120130100", list.getStringExtra("moduleId"));
        assertEquals("120130", list.getStringExtra("superiorId"));
    }
}
