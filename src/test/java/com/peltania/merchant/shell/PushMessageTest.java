/*
 * Sends custom push messages through Push.deliver and checks where the receiver routes them by
 * their extra JSON. A message can lead to the forced re-login screen, to the attendance login or
 * prompt screen for quit messages, or to no screen at all. Each delivery first drops earlier
 * started intents, then returns the intent the push started, or null when it started nothing.
 */
package com.peltania.merchant.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.ui.AttendanPromptActivity_;
import com.peltania.merchant.attendance.ui.AttendanceLoginActivity_;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.AgainLoginActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

/** Job 7: a custom push message received by JPushReceiver (registered in the manifest). */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private static final String MESSAGE = JPushInterface.ACTION_MESSAGE_RECEIVED;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void forcedReLoginShowsTheMessage() {
        // With flag 1 and type 1 the push starts AgainLoginActivity_. The message text travels on
        // and must appear on the launched screen.
        Intent next = Push.deliver(MESSAGE, "您的账号已在其他设备登录", "{\"flag\":1,\"type\":1,\"messageType\":2}");
        assertEquals(AgainLoginActivity_.class.getName(), next.getComponent().getClassName());
        assertFalse(BaseApp_.getInstance().debugEnabled);
        // Launching the started intent shows the screen, whose described text must contain the
        // message.
        Activity again = Screens.launch(next);
        assertTrue(Screens.describe(again), Screens.describe(again).contains("您的账号已在其他设备登录"));
    }

    @Test
    public void quitMessagesRouteByTheirFlags() {
        // An attendance push with isQuit true opens the attendance login, even though its message
        // is empty.
        Intent next = Push.deliver(MESSAGE, "", "{\"isAttendancePush\":true,\"isQuit\":true}");
        assertEquals(AttendanceLoginActivity_.class.getName(), next.getComponent().getClassName());

        // With flag 1, type 2 and isQuit true the push goes to the prompt screen, which receives
        // the message text as its message extra.
        next = Push.deliver(MESSAGE, "您已被移出项目", "{\"flag\":1,\"type\":2,\"isQuit\":true}");
        assertEquals(AttendanPromptActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("您已被移出项目", next.getStringExtra("message"));

        // Three pushes start nothing: an attendance push that is not a quit, a push with flag 0,
        // and a push with no flag.
        assertNull(Push.deliver(MESSAGE, "", "{\"isAttendancePush\":true,\"isQuit\":false}"));
        // showGuide is cleared first, so the last assert shows that one of the next two pushes set
        // it back to true.
        BaseApp_.getInstance().showGuide = false;
        assertNull(Push.deliver(MESSAGE, "", "{\"flag\":0,\"type\":1}"));
        assertNull(Push.deliver(MESSAGE, "", "{\"type\":1}"));
        assertTrue(BaseApp_.getInstance().showGuide);
    }
}
