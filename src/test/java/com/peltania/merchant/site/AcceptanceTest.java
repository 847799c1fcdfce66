/*
 * Runs the supervisor's acceptance flows against the stub backend. openLevel2 opens menu entry 200
 * of the supervisor's order, follows the check-result entry to the level 1 list, and follows a
 * chosen item to its level 2 group list. inspection and entrust then read back what the backend
 * stored, so each test can check its own submission. The tests save a changed supervisor mark and
 * submit entrusts with text and one picture from both entrust screens. They also reopen a stored
 * entrust from the history list to share it or to refill a new one, and re-entrust from a stage's
 * history.
 */
package com.peltania.merchant.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.EntrustActivity_;
import com.peltania.merchant.ui.HistoricalTrustActivity_;
import com.peltania.merchant.ui.InitiateEntrustActivity_;
import com.peltania.merchant.ui.ProjectCheck1Activity_;
import com.peltania.merchant.ui.ProjectCheck2Activity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

/** Acceptance checks from the schedule hub: the two levels, saving the supervisor's marks, and the entrust. */
@RunWith(RobolectricTestRunner.class)
public class AcceptanceTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Level 2 of an acceptance item (0 水电验收, 1 泥工验收), reached through level 1. */
    static Activity openLevel2(int item) {
        // SiteFlow.supervisorOrder prepares the supervisor's order, and SiteFlow.menu opens its
        // menu entry 200, which is the screen whose check-result entry is clicked next.
        Activity hub = SiteFlow.menu(SiteFlow.supervisorOrder(), "200");
        hub.findViewById(R.id.look_check_result_linear).performClick();
        Activity level1 = Screens.open(hub);
        assertEquals(ProjectCheck1Activity_.class, level1.getClass());
        ListView items = level1.findViewById(R.id.project_check1_list);
        // The items arrive from the backend, so the adapter count is polled. The entrust marker
        // must show once the items are there.
        Screens.waitUntil(() -> items.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, level1.findViewById(R.id.entrust_flag).getVisibility());
        // The item index serves as both the position and the id of the click, so 0 and 1 pick the
        // first and the second acceptance item.
        items.performItemClick(null, item, item);
        Activity level2 = Screens.open(level1);
        assertEquals(ProjectCheck2Activity_.class, level2.getClass());
        ExpandableListView groups = level2.findViewById(R.id.project_check_list);
        // The groups of level 2 also load asynchronously; callers get the screen only after at
        // least one group is there.
        Screens.waitUntil(() -> groups.getExpandableListAdapter().getGroupCount() > 0);
        return level2;
    }

    /**
     * Scans the inspections table for the row of SiteFlow.ORDER whose id, compared as a string,
     * matches, and returns null when none does. String.valueOf lets callers pass a number such as
     * 112.
     */
    static JSONObject inspection(Object id) {
        for (Object o : Backend.start().table("inspections")) {
            JSONObject i = (JSONObject) o;
            if (SiteFlow.ORDER.equals(i.getString("orderNo")) && String.valueOf(id).equals(i.getString("id"))) {
                return i;
            }
        }
        return null;
    }

    /** The last stored entrust with this reason. */
    static JSONObject entrust(String reason) {
        // The loop keeps overwriting, so the last match in table order wins, and the result is
        // null when no entrust has this reason.
        JSONObject stored = null;
        for (Object o : Backend.start().table("entrusts")) {
            if (reason.equals(((JSONObject) o).getString("entrustReason"))) {
                stored = (JSONObject) o;
            }
        }
        return stored;
    }

    @Test
    public void supervisorMarksAnItemAndSaves() {
        Activity level2 = openLevel2(0);
        // Saving before any change is refused with a toast.
        level2.findViewById(R.id.titlebar_right).performClick();
        assertEquals("未做任何修改", ShadowToast.getTextOfLatestToast());

        ExpandableListView groups = level2.findViewById(R.id.project_check_list);
        // Child 0 of group 0 holds an inner list of rows. The view is built straight from the
        // adapter, and row 1's second supervisor radio button is clicked.
        View child = groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
        ListView rows = child.findViewById(R.id.item_project_checkchild_listview);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.item_project_sup_rb2).performClick();
        level2.findViewById(R.id.titlebar_right).performClick();
        Screens.waitForToast("保存成功");
        assertTrue(level2.isFinishing());
        // The save must reach the backend, where inspection 112 of the order now holds accept 2.
        assertEquals(2, inspection(112).getIntValue("accept"));
    }

    @Test
    public void entrustWithReasonAndPictureThenRefillFromHistory() throws Exception {
        Activity level2 = openLevel2(0);
        level2.findViewById(R.id.titlebar_right2).performClick();
        Activity entrust = Screens.open(level2);
        assertEquals(EntrustActivity_.class, entrust.getClass());
        // An entrust with no content is refused before anything is sent.
        entrust.findViewById(R.id.initiate_submit).performClick();
        assertEquals("请先添加委托内容！", ShadowToast.getTextOfLatestToast());

        ((EditText) entrust.findViewById(R.id.add_construction_log_content)).setText("业主出差，委托监理代验水电");
        // Screens.gallery prepares the picture the picker will return. The storage permission is
        // granted before grid cell 0 is clicked, so the click can open the picker.
        Screens.gallery("proof.jpg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView grid = entrust.findViewById(R.id.add_construction_log_grid);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img).performClick();
        // SiteFlow.pick delivers the prepared picture to the entrust screen as picked item 0.
        SiteFlow.pick(entrust, 0);
        entrust.findViewById(R.id.initiate_submit).performClick();
        // Submitting first asks for confirmation; the positive button sends the entrust.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitForToast("提交成功");
        JSONObject stored = entrust("业主出差，委托监理代验水电");
        // Level 2 of item 0 stores receiptsProperty 1 and entrustStage 1, with exactly one entry
        // in orderEntrustAcceptDetailDtoList.
        assertEquals(1, stored.getIntValue("receiptsProperty"));
        assertEquals(1, stored.getIntValue("entrustStage"));
        assertEquals(1, stored.getJSONArray("orderEntrustAcceptDetailDtoList").size());

        // A new entrust screen refills from the history: the chosen entry comes back with its reason and proof.
        level2.findViewById(R.id.titlebar_right2).performClick();
        Activity again = Screens.open(level2);
        // On the entrust screen, titlebar_right starts the history screen. The intent is kept so
        // the history's result can be fed back to this screen further down.
        again.findViewById(R.id.titlebar_right).performClick();
        Intent started = Screens.started(again);
        Activity history = Screens.launch(started);
        assertEquals(HistoricalTrustActivity_.class, history.getClass());
        ListView list = history.findViewById(R.id.log_list_view);
        Screens.waitUntil(() -> list.getAdapter().getCount() > 0);
        // The last row of the history list is used as the entrust just stored.
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);

        row.findViewById(R.id.item_share).performClick();
        assertTrue(OnekeyShare.getShown().shareTo(Wechat.NAME));
        // The shared link must name the stored entrust's id and user 2007.
        // ConstructionLogTest.fetch then loads the page, which must show the reason.
        assertTrue(Platform.getLastShare().getUrl(), Platform.getLastShare().getUrl()
                .contains("entrust_accept.html?entrustId=" + stored.getString("id") + "&userId=2007"));
        assertTrue(ConstructionLogTest.fetch(Platform.getLastShare().getUrl()).contains("业主出差"));

        row.findViewById(R.id.item_reauthorize).performClick();
        // Re-authorizing sets result code 2 on the history screen. receiveResult hands that result
        // to the waiting entrust screen by hand, using the kept intent.
        assertEquals(2, shadowOf(history).getResultCode());
        shadowOf(again).receiveResult(started, 2, shadowOf(history).getResultIntent());
        assertEquals("业主出差，委托监理代验水电",
                ((EditText) again.findViewById(R.id.add_construction_log_content)).getText().toString());
        GridView refilled = again.findViewById(R.id.add_construction_log_grid);
        // After the refill the picture grid reports two cells.
        assertEquals(2, refilled.getAdapter().getCount());

    }

    @Test
    public void aStagesEntrustHistoryReEntrustsWithTheOrderDetail() {
        // A stage with entrusts on record and none to start offers their history to look at (seeFlag 1).
        Activity mud = openLevel2(1);
        assertEquals("历史委托", Screens.text(mud, R.id.titlebar_right2));
        mud.findViewById(R.id.titlebar_right2).performClick();
        Activity seen = Screens.open(mud);
        assertEquals(HistoricalTrustActivity_.class, seen.getClass());
        ListView seenList = seen.findViewById(R.id.log_list_view);
        // Exactly one stored entrust belongs to this stage.
        Screens.waitUntil(() -> seenList.getAdapter().getCount() == 1);
        seenList.getAdapter().getView(0, null, seenList).findViewById(R.id.item_reauthorize).performClick();
        Activity reEntrust = Screens.open(seen);
        assertEquals(EntrustActivity_.class, reEntrust.getClass());
        // The re-entrust screen receives the order detail bean as an extra and opens with the
        // stored reason already filled in.
        assertTrue(reEntrust.getIntent().getSerializableExtra("orderDetailBean") != null);
        assertEquals("业主在外地，委托监理代验泥工",
                ((EditText) reEntrust.findViewById(R.id.add_construction_log_content)).getText().toString());
    }

    @Test
    public void olderEntrustScreenFromTheManifest() {
        // Only prepares the order. The older screen is then started directly, with the extras an
        // opener would pass.
        SiteFlow.supervisorOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InitiateEntrustActivity_.class);
        intent.putExtra("orderNo", SiteFlow.ORDER);
        intent.putExtra("title", "泥工验收委托申请");
        // entrustStage is passed as a long and receiptsProperty as an int, and the stored record
        // reads both back as 2.
        intent.putExtra("entrustStage", 2L);
        intent.putExtra("receiptsProperty", 2);
        Activity entrust = Robolectric.buildActivity(InitiateEntrustActivity_.class, intent).setup().get();
        ((EditText) entrust.findViewById(R.id.add_construction_log_content)).setText("请监理代验泥工");
        entrust.findViewById(R.id.initiate_submit).performClick();
        // This screen checks first for a picture, and refuses the submit with a toast when none is
        // chosen.
        assertEquals("您还没有选择要上传的图片", ShadowToast.getTextOfLatestToast());

        // The picker opens after the storage permission is granted, and its pick arrives.
        Screens.gallery("tiles.jpg");
        GridView grid = entrust.findViewById(R.id.add_construction_log_grid);
        // A click on cell 0 asks for the storage permission. The grant and the callback with
        // request code 2 are then supplied by hand, after which the picker opens.
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        entrust.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        SiteFlow.pick(entrust, 0);
        entrust.findViewById(R.id.initiate_submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitForToast("提交成功");
        JSONObject stored = entrust("请监理代验泥工");
        assertEquals(2, stored.getIntValue("entrustStage"));
        assertEquals(2, stored.getIntValue("receiptsProperty"));
        // Stage 2 and property 2 come from the intent extras, and the detail list again holds one
        // entry.
        assertEquals(1, stored.getJSONArray("orderEntrustAcceptDetailDtoList").size());
    }
}
