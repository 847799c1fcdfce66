package com.peltania.merchant.attendance.org;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.attendance.ui.OrganizationalStructureActivity;
import com.peltania.merchant.stubs.Backend;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Steps the attendance organisation tests share. */
final class Org {

    private Org() {
    }

    /** Logs in through the attendance login and waits until the home's organisation card has loaded. */
    static Activity home(String phone) {
        // a static flag a fresh process starts without; earlier tests in this JVM may have set it
        OrganizationalStructureActivity.refreshOnResume = false;
        Activity home = Sessions.attendance(phone);
        TextView name = home.findViewById(R.id.tv_name);
        Screens.waitUntil(() -> name.getText().length() > 0);
        return home;
    }

    /** Waits until {@code from} starts a screen and opens it, keeping its controller (to come back to it). */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> follow(Activity from) {
        Intent[] next = new Intent[1];
        Screens.waitUntil(() -> (next[0] = Screens.nextStarted(from)) != null && next[0].getComponent() != null);
        try {
            Class<Activity> type = (Class<Activity>) Class.forName(next[0].getComponent().getClassName());
            ActivityController<Activity> c = Robolectric.buildActivity(type, next[0]).setup();
            Screens.waitUntil(() -> true);
            return c;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the organisation structure (or role list) from the home's card and waits for its two groups. */
    static ActivityController<Activity> structure(Activity home) {
        click(home, R.id.add_organizational);
        ActivityController<Activity> structure = follow(home);
        ExpandableListView list = structure.get().findViewById(R.id.my_listview);
        Screens.waitUntil(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 2);
        return structure;
    }

    /** Runs the screen {@code caller} started for a result (a picker stand-in) and hands its answer back. */
    static void answer(Activity caller) {
        Intent[] next = new Intent[1];
        Screens.waitUntil(() -> (next[0] = Screens.nextStarted(caller)) != null && next[0].getComponent() != null);
        Activity picker = Screens.launch(next[0]);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(picker);
        org.robolectric.Shadows.shadowOf(caller).receiveResult(next[0], shadow.getResultCode(), shadow.getResultIntent());
        Screens.waitUntil(() -> true);
    }

    /** The screen comes back to the front, as after the one it started has finished. */
    static void back(ActivityController<Activity> screen) {
        screen.pause().resume();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Waits for the screen to finish (the app's own "back" after success). */
    static void finished(Activity a) {
        Screens.waitUntil(a::isFinishing);
    }

    /** The first record of a backend table whose field holds the value (compared as text), or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> record(String table, String field, Object value) {
        for (Object o : Backend.start().table(table)) {
            Map<String, Object> r = (Map<String, Object>) o;
            if (String.valueOf(value).equals(String.valueOf(r.get(field)))) {
                return r;
            }
        }
        return null;
    }

    /** Taps a picker row until its option picker shows (its list may still be loading), picks an option. */
    static void pick(Activity a, int rowId, int option) {
        Screens.waitUntil(() -> {
            click(a, rowId);
            return dialog() instanceof OptionsPickerView && dialog().isShowing();
        });
        OptionsPickerView<?> picker = (OptionsPickerView<?>) dialog();
        picker.setSelectOptions(option, 0, 0);
        picker.returnData();
    }

    /** The texts shown inside a view, in order (e.g. the labels of the home's bottom tabs). */
    static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
