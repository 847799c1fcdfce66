package com.peltania.merchant.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.peltania.merchant.bean.IconCodeInfo;
import com.peltania.merchant.bean.OrderListBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * The way in to an order's screens: a member logs in, opens the order tab, a module's list, an order's detail and
 * its menu (the site and materials tests come in this way too).
 */
public final class OrderFlow {

    private OrderFlow() {
    }

    /** Logs the member in and shows the order tab of the home; returns the home. */
    static Activity orderTab(String phone) {
        Activity home = Sessions.member(phone);
        RadioGroup tabs = home.findViewById(R.id.main_rgs);
        ((RadioButton) tabs.getChildAt(1)).performClick();
        Screens.waitUntil(() -> {
            AbsListView modules = home.findViewById(R.id.my_order_list);
            return modules != null && modules.getAdapter() != null && modules.getAdapter().getCount() > 0;
        });
        return home;
    }

    /** Taps the cell of the child module in the order tab's grid of the module group; returns the screen it opens. */
    static Activity openModule(Activity home, String groupId, String moduleId) {
        AbsListView modules = home.findViewById(R.id.my_order_list);
        for (int g = 0; g < modules.getAdapter().getCount(); g++) {
            View row = modules.getAdapter().getView(g, null, modules);
            com.peltania.merchant.bean.OrderBean.ModuleItem item =
                    (com.peltania.merchant.bean.OrderBean.ModuleItem) modules.getAdapter().getItem(g);
            if (!groupId.equals(item.getModuleId())) {
                continue;
            }
            AbsListView grid = row.findViewById(R.id.item_order_grid);
            for (int c = 0; c < item.getChildren().size(); c++) {
                if (moduleId.equals(item.getChildren().get(c).getModuleId())) {
                    grid.performItemClick(null, c, c);
                    return Screens.open(home);
                }
            }
        }
        throw new AssertionError("no module " + moduleId + " under " + groupId);
    }

    /** Waits until the list shows rows and returns the row view at the position, bound by the list's adapter. */
    static View row(AbsListView list, int position) {
        Screens.waitUntil(() -> list.getAdapter() != null && count(list) > position);
        return list.getAdapter().getView(position, null, list);
    }

    static int count(AbsListView list) {
        Adapter a = list.getAdapter();
        return a == null ? 0 : a.getCount();
    }

    /** The texts a view (and its children) shows. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** From the order tab, opens the module's list and the detail of the order from its row; waits until it shows the order. */
    public static Activity detail(String phone, String groupId, String moduleId, String orderNo) {
        Activity list = OrderFlow.openModule(orderTab(phone), groupId, moduleId);
        return detailFrom(list, orderNo);
    }

    /** Opens the detail of the order from its row in the list screen; waits until it shows the order. */
    static Activity detailFrom(Activity list, String orderNo) {
        AbsListView rows = list.findViewById(R.id.order_list_view);
        row(rows, 0);
        for (int i = 0; i < count(rows); i++) {
            OrderListBean.OrderListData.OrderRow order = (OrderListBean.OrderListData.OrderRow) rows.getAdapter().getItem(i);
            if (orderNo.equals(order.getOrderNo())) {
                row(rows, i).findViewById(R.id.item_order_list_detail).performClick();
                Activity detail = open(list);
                Screens.waitUntil(() -> Screens.describe(detail).contains(orderNo));
                return detail;
            }
        }
        throw new AssertionError("no row " + orderNo);
    }

    /** Logs in, opens the order's detail from its row in the module's list and taps its menu entry; returns the next screen. */
    public static Activity fromMenu(String phone, String groupId, String moduleId, String orderNo, String entry) {
        Activity detail = detail(phone, groupId, moduleId, orderNo);
        menu(detail, entry);
        return open(detail);
    }

    /** Opens the title bar's menu and taps the entry. */
    public static void menu(Activity detail, String entry) {
        detail.findViewById(R.id.titlebar_right).performClick();
        AbsListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popu_menu_list);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (entry.equals(((IconCodeInfo) items.getAdapter().getItem(i)).getName())) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /** Taps the view that opens an options picker and confirms the options. */
    static void pick(Activity screen, int opener, int... options) {
        screen.findViewById(opener).performClick();
        OptionsPickerView<?> picker = (OptionsPickerView<?>) ShadowDialog.getLatestDialog();
        picker.setSelectOptions(options[0], options.length > 1 ? options[1] : 0, options.length > 2 ? options[2] : 0);
        picker.returnData();
    }

    /** Taps the view that opens a time picker and confirms the date. */
    static void pickDate(Activity screen, int opener, java.util.Date date) {
        screen.findViewById(opener).performClick();
        TimePickerView picker = (TimePickerView) ShadowDialog.getLatestDialog();
        picker.setTime(date);
        picker.returnData();
    }

    /** Screens.open, telling the last toast when nothing opens. */
    public static Activity open(Activity from) {
        try {
            return Screens.open(from);
        } catch (AssertionError e) {
            throw new AssertionError("nothing opened; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Adds a record to a table of the store, made of the store's own record class (the replacement may run
     * in another Robolectric sandbox's class loader).
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> addRecord(String table, Map<String, Object> fields) {
        List<Object> rows = com.peltania.merchant.stubs.Backend.start().table(table);
        try {
            Map<String, Object> record = (Map<String, Object>) rows.get(0).getClass().getConstructor(boolean.class).newInstance(true);
            record.putAll(fields);
            rows.add(record);
            return record;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> order(String orderNo) {
        for (Object o : com.peltania.merchant.stubs.Backend.start().table("orders")) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (orderNo.equals(m.get("orderNo"))) {
                return m;
            }
        }
        return null;
    }
}
