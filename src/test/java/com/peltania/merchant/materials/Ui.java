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
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.orders.OrderFlow;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The ways in to the material screens, and small readers and presses over the app's real views, for these tests. */
final class Ui {

    private Ui() {
    }

    /**
     * The material menu (材料详情) from an order's detail menu: the supervisor's order under construction (the site
     * side, userType 2) or the designer's construction-package order (the design side, userType 1).
     */
    static Activity materialMenu(boolean site) {
        return site ? OrderFlow.fromMenu("13800000003", "140100", "140100120", "DD20261301", "材料详情")
                : OrderFlow.fromMenu("13800000002", "120140", "120140110", "DD20260007", "材料详情");
    }

    /** The material picker (选材单) of the designer's quotation-stage order DD20260006 (package 2), from its menu. */
    static Activity picker() {
        return OrderFlow.fromMenu("13800000002", "120110", "120110130", "DD20260006", "选材单");
    }

    /** The budget batches (现场交底) from the material menu, once {@code count} have arrived. */
    static Activity batches(Activity menu, int count) {
        menu.findViewById(R.id.material_detail_linear1).performClick();
        Activity batches = Screens.open(menu);
        rows(batches, R.id.batch_list_view, count);
        return batches;
    }

    /**
     * From the material menu, the execution screen of a new delivery order of a kind (the menu row of its list), for
     * the first delivery batch.
     */
    static Activity execution(Activity menu, int listRow) {
        menu.findViewById(listRow).performClick();
        Activity orders = Screens.open(menu);
        rows(orders, R.id.material_change_list_view, 0);
        orders.findViewById(R.id.material_change_add_btn).performClick();
        Activity batches = Screens.open(orders);
        tap(rows(batches, R.id.refund_list_view, 1), 0);
        return Screens.open(batches);
    }

    /** The signing screen of the site order's first purchase order, through the acceptance (材料签收) of its batch. */
    static Activity signing() {
        Activity check = OrderFlow.fromMenu("13800000003", "140100", "140100120", "DD20261301", "材料签收");
        tap(rows(check, R.id.material_check_list, 1), 0);
        Activity purchases = Screens.open(check);
        row(rows(purchases, R.id.delivery_list_view, 1), 0).findViewById(R.id.item_purchase_list_btn3).performClick();
        return Screens.open(purchases);
    }

    /** The view with this id that the screen's own layout holds, not one of the same id inside a page of its pager. */
    static View own(Activity screen, int id) {
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return root.getChildAt(i);
            }
        }
        throw new AssertionError("no own view " + id);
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
