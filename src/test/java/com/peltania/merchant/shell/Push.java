package com.peltania.merchant.shell;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.peltania.merchant.Screens;

import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** Broadcasts a push as the push service delivers it to the app's registered receiver. */
final class Push {

    private Push() {
    }

    /** Sends the action with the message and extra JSON, and returns the activity it started, or null. */
    static Intent deliver(String action, String message, String extraJson) {
        while (Screens.nextStarted(null) != null) {
            // earlier starts are not this push's
        }
        Intent push = new Intent(action);
        push.putExtra(JPushInterface.EXTRA_MSG_ID, "1");
        push.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        push.putExtra(JPushInterface.EXTRA_EXTRA, extraJson);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.nextStarted(null);
    }
}
