package com.peltania.merchant.materials;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.Screens;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Small readers and presses over the app's real views for the materials tests. */
final class Ui {

    private Ui() {
    }

    /** The text of the TextView with this id under the root (a screen or a row). */
    static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The list with this id on the screen, once it shows {@code count} rows and every answer has been handled. */
    static ListView rows(Activity screen, int id, int count) {
        ListView rows = screen.findViewById(id);
        Screens.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
        Screens.settle();
        return rows;
    }

    /** The row view of a list position, scrolled into sight first (lists show only what fits on the screen). */
    static View row(AbsListView list, int position) {
        list.setSelection(position);
        Screens.waitUntil(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The item view of a recycler position, scrolled into sight first. */
    static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        Screens.waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Flings a recycler to its last item and lets it come to rest there, as a user scrolling to the end. */
    static void scrollToEnd(RecyclerView rows) {
        int last = rows.getAdapter().getItemCount() - 1;
        row(rows, last);
        rows.smoothScrollBy(0, 1);
        rows.stopScroll();
    }

    /** Clicks a list's row as a tap on it does. */
    static void tap(AbsListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    /** Types into a field as a user does: a tap on it first (some fields only take typed text after a touch), then the text. */
    static void type(EditText field, String text) {
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        field.setText(text);
    }

    /** Presses the positive button of the question showing last (loading dialogs are alert dialogs too). */
    static void confirm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return;
            }
            if (d instanceof android.support.v7.app.AlertDialog && d.isShowing()) {
                ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return;
            }
        }
        throw new AssertionError("no question showing");
    }

    /** An intent for a screen, built as the app's callers build theirs (the application as context). */
    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(BaseApp.getInstance(), screen);
    }
}
