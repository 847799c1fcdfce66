package com.peltania.merchant.accounts;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/** Members of this package's own (added to the replacement's store, so no other test touches them). */
final class Members {

    private static final AtomicInteger NEXT = new AtomicInteger();

    private Members() {
    }

    /** Adds a member shaped like seed member 13800000006, password 123456, with the given status and role type. */
    static String add(int userStatus, int roleTypeId) {
        int n = NEXT.incrementAndGet();
        String phone = String.format("1391100%04d", n);
        JSONObject m = new JSONObject(true);
        m.putAll(Backend.start().member("13800000006"));
        m.put("userId", String.valueOf(Backend.start().store().nextId("members", "userId")));
        m.put("loginAccount", phone);
        m.put("mobile", phone);
        m.put("phone", phone);
        m.put("userName", "会员" + n);
        m.put("userStatus", userStatus);
        m.put("userAuthStatus", userStatus);
        m.put("registerRoleTypeId", roleTypeId);
        m.put("password", "123456");
        m.remove("passwordMd5");
        m.remove("authInfo");
        m.remove("reloginMessage");
        JSONObject role = Backend.start().store().find("roles", "roleTypeId", roleTypeId);
        m.put("roleList", new JSONArray(Collections.singletonList(
                new JSONObject(true).fluentPut("id", role.get("id")).fluentPut("roleName", role.get("roleName")))));
        Backend.start().table("members").add(m);
        return phone;
    }

    /** Waits for the dialog that answers a request (not the loading dialog) and returns it. */
    static AlertDialog answerDialog() {
        Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a dialog's positive button (its handler runs on the main looper). */
    static void confirm(AlertDialog dialog) {
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The message a dialog shows. */
    static String shownMessage(AlertDialog dialog) {
        return String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getMessage());
    }

    /** The app's saved settings (BaseApp.preferences). */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("spf", 0);
    }
}
