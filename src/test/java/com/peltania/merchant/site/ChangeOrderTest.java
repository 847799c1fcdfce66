/*
 * Exercises the four change documents a supervisor files from the order detail's change menus.
 * Menu codes 1 to 4 open the record lists for shutdown, construction change, delay and design
 * change. The helpers open a record list, open its single row, and read the backend's changeOrders
 * table by changeOrderProperty. They also fill date pickers, option pickers and pull-to-refresh
 * gestures the way a user would. The tests create each kind of document and check its date and
 * amount rules through the toasts. They then reopen and edit records, mark a record final by
 * changing its stored object, and check the shared link and the fetched page.
 */
package com.peltania.merchant.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.AlterationDocumentsActivity_;
import com.peltania.merchant.ui.DelayDocumentsActivity_;
import com.peltania.merchant.ui.DesignChangesActivity_;
import com.peltania.merchant.ui.ChangePersonalizationProjectActivity_;
import com.peltania.merchant.bean.ApplyForListBean;
import com.peltania.merchant.ui.RecordActivity_;
import com.peltania.merchant.ui.ShutdownDocumentsActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

/**
 * Change documents from the order detail's change menus and their record lists (also orders jobs 18, the change-order
 * list, and 24, the design drawings).
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeOrderTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The supervisor's order detail (its module grants the change menus), then the record list of a change kind. */
    static Activity records(String code) {
        // SiteFlow.menu opens the entry with this code on the supervisor's order detail, and every
        // code used here leads to RecordActivity_.
        Activity records = SiteFlow.menu(SiteFlow.supervisorOrder(), code);
        assertEquals(RecordActivity_.class, records.getClass());
        // The caller gets the list only after SiteFlow.loaded returns.
        SiteFlow.loaded();
        return records;
    }

    /** The record list of a change kind holding one change order, and the screen a tap on its row opens. */
    static Activity onlyRecord(String code) {
        Activity list = records(code);
        ListView rows = list.findViewById(R.id.material_change_list_view);
        // Waits until the list holds exactly one row, so this helper fits only record lists with a
        // single change order.
        Screens.waitUntil(() -> rows.getAdapter().getCount() == 1);
        // The row's own view is passed as the clicked view, and 0 is used as both its position and
        // its id.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        return Screens.open(list);
    }

    /**
     * Filters the backend table by SiteFlow.ORDER and changeOrderProperty: 1 for construction
     * change, 2 for design, 3 for delay and 4 for shutdown, as the tests use them. The stored
     * objects themselves are returned, so putting fields on them changes what the backend serves
     * later.
     */
    static List<JSONObject> changes(int property) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : Backend.start().table("changeOrders")) {
            JSONObject c = (JSONObject) o;
            if (SiteFlow.ORDER.equals(c.getString("orderNo")) && c.getIntValue("changeOrderProperty") == property) {
                out.add(c);
            }
        }
        return out;
    }

    static void pickDate(Activity screen, int row, String day) {
        screen.findViewById(row).performClick();
        // The date row opens a TimePickerView, which becomes the latest dialog.
        TimePickerView picker = (TimePickerView) ShadowDialog.getLatestDialog();
        try {
            // The day is parsed as yyyy-MM-dd in the default time zone. A malformed day fails the
            // test as an AssertionError.
            picker.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
        // returnData hands the date to the screen as if it were confirmed, which runs the screen's
        // date checks and toasts.
        picker.returnData();
    }

    static void pickOption(Activity screen, int row, int option) {
        // The options arrive from the backend; until then the row opens nothing.
        Screens.waitUntil(() -> {
            screen.findViewById(row).performClick();
            return ShadowDialog.getLatestDialog() instanceof OptionsPickerView && ShadowDialog.getLatestDialog().isShowing();
        });
        OptionsPickerView<?> picker = (OptionsPickerView<?>) ShadowDialog.getLatestDialog();
        // Only the first column is chosen; the other two are set to 0.
        picker.setSelectOptions(option, 0, 0);
        picker.returnData();
    }

    @Test
    public void createAConstructionChangeThenViewUpdateAndShareIt() throws Exception {
        Activity records = records("2");
        records.findViewById(R.id.material_change_add_btn).performClick();
        Activity change = Screens.open(records);
        assertEquals(AlterationDocumentsActivity_.class, change.getClass());
        SiteFlow.loaded();

        change.findViewById(R.id.documents_submit_btn).performClick();
        // With no stage picked, the save is refused before any other check.
        assertEquals("请填写变更阶段！", ShadowToast.getTextOfLatestToast());
        pickOption(change, R.id.ll01, 0);
        // Option 0 fills the stage field with the water-and-electric stage's name.
        assertEquals("水电阶段", Screens.text(change, R.id.tv1));
        change.findViewById(R.id.rb1).performClick();

        // Dates: no weekend, no shutdown day, inside the stage's predicted period (2026-10-21 to 2026-11-05).
        pickDate(change, R.id.ll03, "2026-10-24");
        assertEquals("起始日期不能是休息日", ShadowToast.getTextOfLatestToast());
        pickDate(change, R.id.ll03, "2026-10-27");
        assertEquals("起始日期不能是停工日期", ShadowToast.getTextOfLatestToast());
        pickDate(change, R.id.ll03, "2026-10-20");
        assertEquals("起始日期不能小于所选变更阶段的开始时间！", ShadowToast.getTextOfLatestToast());
        pickDate(change, R.id.ll03, "2026-10-26");
        // With both ends picked, et7 shows a count of four days, counting both the first and the
        // last day.
        pickDate(change, R.id.ll04, "2026-10-29");
        assertEquals("2026-10-26", Screens.text(change, R.id.tv12));
        assertEquals("4", Screens.text(change, R.id.et7));

        change.findViewById(R.id.documents_submit_btn).performClick();
        // The cost direction radio must be chosen before the change can be saved.
        assertEquals("请选择费用影响是否增加或者减少！", ShadowToast.getTextOfLatestToast());
        change.findViewById(R.id.rb4).performClick();
        ((EditText) change.findViewById(R.id.et1)).setText("100");
        ((EditText) change.findViewById(R.id.et4)).setText("1500");
        change.findViewById(R.id.documents_submit_btn).performClick();
        Screens.waitForToast("保存成功！");
        assertTrue(change.isFinishing());
        // Exactly one construction change is stored, and the start date in its detail is the one
        // that was accepted.
        List<JSONObject> saved = changes(1);
        assertEquals(1, saved.size());
        JSONObject detail = saved.get(0).getJSONObject("detail");
        assertEquals("2026-10-26", detail.getString("changeStartTime"));
        assertEquals(1500.0, detail.getDoubleValue("totalAmount"), 0.001);

        // The record list shows it; a tap opens it for viewing, and (own, under audit, this module's stage) editing.
        Activity view = onlyRecord("2");
        // The view is polled until the end date from the backend shows, because it loads
        // asynchronously.
        Screens.waitUntil(() -> "2026-10-29".equals(Screens.text(view, R.id.tv13)));
        assertEquals("水电施工", Screens.text(view, R.id.tv1));
        assertTrue(view.findViewById(R.id.et4).isEnabled());
        ((EditText) view.findViewById(R.id.et4)).setText("1800");
        // The toast is reset, so waitForToast cannot match the identical toast left by the first
        // save.
        ShadowToast.reset();
        view.findViewById(R.id.documents_submit_btn).performClick();
        Screens.waitForToast("保存成功！");
        assertEquals(1800.0, changes(1).get(0).getJSONObject("detail").getDoubleValue("totalAmount"), 0.001);
        // Still one record: the edit updated the stored change order instead of adding a new one.
        assertEquals(1, changes(1).size());
        // The share button stays hidden while the order is under audit.
        assertFalse(view.findViewById(R.id.titlebar_right).isShown());

        // Once final (audited, stage 3) the change order is shared as a link to its page.
        changes(1).get(0).put("auditStatus", 0);
        changes(1).get(0).put("changeOrderStage", 3);
        Activity shared = onlyRecord("2");
        Screens.waitUntil(() -> "2026-10-29".equals(Screens.text(shared, R.id.tv13)));
        shared.findViewById(R.id.titlebar_right).performClick();
        assertTrue(OnekeyShare.getShown().shareTo(Wechat.NAME));
        String url = Platform.getLastShare().getUrl();
        // The link must carry user 2007 and the change's stored id. ConstructionLogTest.fetch
        // loads that page, which must show the edited amount.
        assertTrue(url, url.contains("construction_change.html?userId=2007")
                && url.contains("changeId=" + changes(1).get(0).getString("id")));
        assertTrue(ConstructionLogTest.fetch(url).contains("1800"));
    }

    /** The text of the first row of a history list (cause, remark) as its adapter shows it. */
    static String firstRow(Activity screen, int list) {
        ListView rows = screen.findViewById(list);
        // An empty list yields an empty string instead of failing.
        return rows.getAdapter().getCount() == 0 ? "" : ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.item_return_records_content)).getText().toString();
    }

    @Test
    public void delayOrderCreatedViewedAndSharedOnceFinal() throws Exception {
        Activity records = records("3");
        records.findViewById(R.id.material_change_add_btn).performClick();
        Activity delay = Screens.open(records);
        assertEquals(DelayDocumentsActivity_.class, delay.getClass());
        delay.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择延期阶段", ShadowToast.getTextOfLatestToast());

        // The original completion date is the end of the last predicted period (2027-01-01); 水电阶段 is the stage
        // this supervisor's module may edit while it waits for review.
        pickOption(delay, R.id.ll04, 0);
        // Option 0 picks the first stage and fills in the original completion date.
        assertEquals("2027-01-01", Screens.text(delay, R.id.tv4));
        // A day after the original completion date is refused as a rest day, and a day before it
        // is refused as too early. The third pick is accepted.
        pickDate(delay, R.id.ll03, "2027-01-02");
        assertEquals("顺延日期不能是休息日", ShadowToast.getTextOfLatestToast());
        pickDate(delay, R.id.ll03, "2026-12-30");
        assertEquals("顺延日期不能小于原竣工日期", ShadowToast.getTextOfLatestToast());
        pickDate(delay, R.id.ll03, "2027-01-06");
        assertEquals("2027-01-06", Screens.text(delay, R.id.tv5));
        ((EditText) delay.findViewById(R.id.et6)).setText("灯具到货延迟");
        ((EditText) delay.findViewById(R.id.et7)).setText("业主同意");
        delay.findViewById(R.id.submit_btn).performClick();
        Screens.waitForToast("保存成功");
        assertEquals(1, changes(3).size());
        JSONObject saved = changes(3).get(0);
        assertEquals("2027-01-06", saved.getJSONObject("detail").getString("postponeCompleteTime"));
        // affectDays is 3, which is less than the calendar gap between the two dates; that gap
        // includes the rest day refused above.
        assertEquals(3, saved.getJSONObject("detail").getIntValue("affectDays"));

        // While it waits for review its sponsor opens it again from its row, changes it and submits: the same order.
        Activity edit = onlyRecord("3");
        Screens.waitUntil(() -> "2027-01-06".equals(Screens.text(edit, R.id.tv5)));
        pickDate(edit, R.id.ll03, "2027-01-08");
        ((EditText) edit.findViewById(R.id.et6)).setText("瓷砖返厂");
        // Reset for the same reason as in the first test, since the second save shows the same
        // toast.
        ShadowToast.reset();
        edit.findViewById(R.id.submit_btn).performClick();
        Screens.waitForToast("保存成功");
        // The resubmission updates the one delay order instead of adding another.
        assertEquals(1, changes(3).size());

        // Once audited to the final stage it can be viewed and shared.
        saved.put("auditStatus", 0);
        saved.put("changeOrderStage", 3);
        Activity view = onlyRecord("3");
        Screens.waitUntil(() -> "2027-01-08".equals(Screens.text(view, R.id.tv5)));
        // The changed cause and the kept remark read back in the view's history lists.
        assertEquals("瓷砖返厂 业主同意", firstRow(view, R.id.return_records_list) + " "
                + firstRow(view, R.id.return_records_list2));
        view.findViewById(R.id.titlebar_right).performClick();
        assertTrue(OnekeyShare.getShown().shareTo(Wechat.NAME));
        String url = Platform.getLastShare().getUrl();
        // Unlike the construction change link, the delay link is checked for the order number, not
        // for a change id.
        assertTrue(url, url.contains("delay_sheet.html?userId=2007") && url.contains("orderNo=" + SiteFlow.ORDER));
        assertTrue(ConstructionLogTest.fetch(url).contains("瓷砖返厂"));
    }

    @Test
    public void designChangeCreatedThenItsDrawingsItemsMaterialsAndReasons() {
        Activity records = records("4");
        records.findViewById(R.id.material_change_add_btn).performClick();
        Activity create = Screens.open(records);
        assertEquals(DesignChangesActivity_.class, create.getClass());
        // Option 1 of the stage picker is saved as changeStage 2.
        pickOption(create, R.id.ll01, 1);
        create.findViewById(R.id.rb3).performClick();
        create.findViewById(R.id.rb4).performClick();
        ((EditText) create.findViewById(R.id.et4)).setText(".");
        create.findViewById(R.id.documents_submit_btn).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et4)).setText("600");
        create.findViewById(R.id.documents_submit_btn).performClick();
        Screens.waitForToast("保存成功！");
        // The new design change is taken as the last row of the table; a seeded design change is
        // already there.
        JSONObject made = changes(2).get(changes(2).size() - 1).getJSONObject("detail");
        assertEquals(2, made.getIntValue("changeStage"));
        assertEquals(600.0, made.getDoubleValue("totalAmount"), 0.001);

        // The design change on record (卫生间加装地暖) opens with links to its items, materials and reasons.
        Activity list = records("4");
        ListView rows = list.findViewById(R.id.material_change_list_view);
        Screens.waitUntil(() -> rows.getAdapter().getCount() == 2);
        // The list holds the new change and the seeded one with id 1302. The seeded row's index is
        // looked up, so either order passes.
        int seeded = ((ApplyForListBean.DataEntity) rows.getAdapter().getItem(0)).getId() == 1302 ? 0 : 1;
        rows.performItemClick(rows.getAdapter().getView(seeded, null, rows), seeded, seeded);
        Activity view = Screens.open(list);
        assertEquals(DesignChangesActivity_.class, view.getClass());
        SiteFlow.loaded();

        view.findViewById(R.id.ll11).performClick();
        Activity original = Screens.open(view);
        Screens.waitUntil(() -> Screens.describe(original).contains("卫生间原设计图"));
        // Each sub-screen is pulled to refresh after it loads, and it must reload and stop its
        // indicator.
        pullToRefresh(original);
        view.findViewById(R.id.ll14).performClick();
        Activity changed = Screens.open(view);
        Screens.waitUntil(() -> Screens.describe(changed).contains("卫生间地暖图"));
        pullToRefresh(changed);

        view.findViewById(R.id.ll17).performClick();
        // Built by hand instead of with Screens.open, so the controller is kept for driving the
        // lifecycle below.
        ActivityController<ChangePersonalizationProjectActivity_> itemsScreen =
                Robolectric.buildActivity(ChangePersonalizationProjectActivity_.class, Screens.started(view)).setup();
        Activity items = itemsScreen.get();
        ListView itemRows = items.findViewById(R.id.material_change_list_view);
        Screens.waitUntil(() -> itemRows.getAdapter().getCount() == 1);
        // With one item on the list, the total shows 860.0.
        assertEquals("860.0", Screens.text(items, R.id.m_total));
        // Back to it from another screen: the loaded list stays usable, with no loading dialog over it.
        itemsScreen.pause().stop().restart().start().resume();
        Screens.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pullToRefresh(items);
        // The refresh after coming back keeps the one item.
        assertEquals(1, itemRows.getAdapter().getCount());

        view.findViewById(R.id.ll16).performClick();
        Activity materials = Screens.open(view);
        // An empty material list shows the no-data page and hides the total.
        Screens.waitUntil(() -> materials.findViewById(R.id.m_ll_total).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, materials.findViewById(R.id.no_data_linear).getVisibility());

        view.findViewById(R.id.ll15).performClick();
        Activity reasons = Screens.open(view);
        Screens.waitUntil(() -> Screens.describe(reasons).contains("业主要求卫生间加地暖"));
        pullToRefresh(reasons);
        // Across this test, the backend's cleartext record must not contain the construction stage
        // path.
        assertFalse(Backend.start().cleartext().contains("/orderEngineerChange/getConstructionStage"));
    }

    /** Pulls a list down from its top and lets go: the list loads again and the refresh indicator stops. */
    static void pullToRefresh(Activity screen) {
        PtrFrameLayout layout = screen.findViewById(R.id.material_change_refresh_container);
        // All events share one timestamp t. The finger starts at y 10, moves down to 600 in ten
        // steps of 60 pixels and lifts there, centred horizontally.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 600; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 600, 0));
        // The release must have started a refresh; the loop below lets that refresh finish.
        assertTrue(layout.isRefreshing());
        // The layout's scroller posts itself again at once until the clock passes the scroll's end, so idling
        // the looper would never return: the clock moves a frame at a time and that frame's tasks run.
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        // A ten-second wall-clock limit. If the layout is still refreshing after that, the assert
        // after the loop fails.
        long end = System.currentTimeMillis() + 10000;
        while ((layout.isRefreshing() || !main.isIdle()) && System.currentTimeMillis() < end) {
            // Each round moves the Robolectric clock by 16 ms, about one frame, runs at most 20
            // queued tasks, and then parks 5 ms of real time so other threads can run.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int task = 0; task < 20 && !main.isIdle(); task++) {
                main.runOneTask();
            }
            LockSupport.parkNanos(5_000_000);
        }
        assertFalse(layout.isRefreshing());
    }

    /** A row whose options the backend sends on each tap: waits for the picker that tap opens. */
    static void pickFetchedOption(Activity screen, int row, int option) {
        // The dialog from before the tap is kept, so a stale picker that is still showing cannot
        // satisfy the wait.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(row).performClick();
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof OptionsPickerView && ShadowDialog.getLatestDialog().isShowing());
        OptionsPickerView<?> picker = (OptionsPickerView<?>) ShadowDialog.getLatestDialog();
        picker.setSelectOptions(option, 0, 0);
        picker.returnData();
    }

    @Test
    public void rolesOneAndTwoGetNoAddButtonWhateverTheirPermissions() {
        // As the order detail starts it for a 140110 member: roleFlag 2, with the order's permission.
        Activity records = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), RecordActivity_.class)
                .putExtra("title", "施工变更申请").putExtra("orderNo", SiteFlow.ORDER).putExtra("executeTag", 1)
                .putExtra("constructionFlag", true).putExtra("statusInt", 360).putExtra("roleFlag", 2));
        assertEquals(View.GONE, records.findViewById(R.id.material_change_add_btn).getVisibility());
        // The explicit settle keeps the list's reply from landing in the next test's setup.
        Screens.settle();  // the list's answer lands in this test, not in the next one's setup
    }

    @Test
    public void shutdownOrderSavedItsDaysBlockedThenSharedOnceFinal() throws Exception {
        Activity records = records("1");
        records.findViewById(R.id.material_change_add_btn).performClick();
        Activity stop = Screens.open(records);
        assertEquals(ShutdownDocumentsActivity_.class, stop.getClass());
        // The shutdown date row is refused until an acceptance stage has been chosen.
        stop.findViewById(R.id.ll09).performClick();
        assertEquals("请先选择验收阶段", ShadowToast.getTextOfLatestToast());

        // Reason option 2 comes from the plain picker. The stage row and the acceptance row fetch
        // their options from the backend on each tap, so pickFetchedOption is used for them.
        pickOption(stop, R.id.ll01, 2);
        assertEquals("材料未到", Screens.text(stop, R.id.tv1));
        pickFetchedOption(stop, R.id.ll02, 1);
        assertEquals("泥工阶段", Screens.text(stop, R.id.tv6));
        pickFetchedOption(stop, R.id.ll04, 1);
        assertEquals("泥工验收", Screens.text(stop, R.id.tv8));
        // An end date later than the end of the chosen stage is refused.
        pickDate(stop, R.id.ll08, "2026-12-02");
        assertEquals("截止日期不能大于所选变更阶段的结束时间！", ShadowToast.getTextOfLatestToast());
        pickDate(stop, R.id.ll09, "2026-11-07");
        assertEquals("停工日期不能是休息日", ShadowToast.getTextOfLatestToast());
        pickDate(stop, R.id.ll09, "2026-11-09");
        pickDate(stop, R.id.ll08, "2026-11-11");
        pickDate(stop, R.id.ll03, "2026-11-12");
        // The start date, the end date and the day count read back together; the count is three
        // days, with both ends counted.
        assertEquals("2026-11-09 2026-11-11 3", Screens.text(stop, R.id.tv13) + " " + Screens.text(stop, R.id.tv12) + " " + Screens.text(stop, R.id.et2));
        ((EditText) stop.findViewById(R.id.et6)).setText("瓷砖未到货");
        stop.findViewById(R.id.contract_detail_submit_btn).performClick();
        Screens.waitForToast("保存成功");
        // The newest shutdown is taken as the last stored row.
        JSONObject saved = changes(4).get(changes(4).size() - 1);
        assertEquals("2026-11-09", saved.getJSONObject("detail").getString("shutdownStartTime"));
        assertEquals(2, saved.getIntValue("changeOrderStage"));  // its acceptance stage

        // Its days are now shutdown days for a new change order.
        Activity changeRecords = records("2");
        changeRecords.findViewById(R.id.material_change_add_btn).performClick();
        Activity change = Screens.open(changeRecords);
        pickOption(change, R.id.ll01, 1);
        change.findViewById(R.id.rb1).performClick();
        // A day inside the saved shutdown now counts as a shutdown day for the new change order.
        pickDate(change, R.id.ll03, "2026-11-10");
        assertEquals("起始日期不能是停工日期", ShadowToast.getTextOfLatestToast());

        // Marks the record final with auditStatus 1 and stage 4, unlike the 0 and 3 used for the
        // other kinds.
        saved.put("auditStatus", 1);
        saved.put("changeOrderStage", 4);
        Activity list = records("1");
        ListView rows = list.findViewById(R.id.material_change_list_view);
        Screens.waitUntil(() -> rows.getAdapter().getCount() == changes(4).size());
        int last = rows.getAdapter().getCount() - 1;
        // Seeded rows share the list with the new one, which is taken to be either the first row
        // or the last, depending on its id.
        int mine = ((ApplyForListBean.DataEntity) rows.getAdapter().getItem(0)).getId() == saved.getLongValue("id") ? 0 : last;
        rows.performItemClick(rows.getAdapter().getView(mine, null, rows), mine, mine);
        Activity view = Screens.open(list);
        Screens.waitUntil(() -> "2026-11-09".equals(Screens.text(view, R.id.tv13)));
        // The view reads back the reason, the stage and the acceptance stage chosen at creation.
        assertEquals("材料未到 泥工阶段 泥工验收", Screens.text(view, R.id.tv1) + " " + Screens.text(view, R.id.tv6) + " "
                + Screens.text(view, R.id.tv8));
        view.findViewById(R.id.titlebar_right).performClick();
        assertTrue(OnekeyShare.getShown().shareTo(Wechat.NAME));
        String url = Platform.getLastShare().getUrl();
        assertTrue(url, url.contains("stop_sheet.html"));
        assertTrue(ConstructionLogTest.fetch(url).contains("瓷砖未到货"));
        // The view was filled without any call to the shutdown detail path, as the backend's
        // cleartext record shows.
        assertFalse(Backend.start().cleartext().contains("/orderProjectShutdownBillsDetail/findDetail"));
    }
}
