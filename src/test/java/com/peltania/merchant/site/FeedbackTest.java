/*
 * Drives the site feedback screens with Robolectric against the stub backend. The supervisor goes
 * from an order's detail to the rectification list, passes one item, then opens that item's
 * feedback to comment on it and to add new feedback with pictures. openFeedback builds on
 * openRectifications and itemRow, so each test starts from the same path. The tests check both the
 * toasts shown and the rows the backend stored, and stored finds feedback by its note.
 */
package com.peltania.merchant.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.AcceptanceRectificationActivity_;
import com.peltania.merchant.ui.AddFeedBackActivity_;
import com.peltania.merchant.ui.LookFeedBackActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

/** The rectification list from the schedule hub, and site feedback on an item: view, comment, add with pictures. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @BeforeClass
    public static void backend() {
        // Runs once before the class's tests, so the screens opened below have a backend to load
        // from.
        Backend.start();
    }

    /** The rectification list from the schedule hub (its module grants it, 840), once the items arrive. */
    static Activity openRectifications() {
        Activity hub = SiteFlow.menu(SiteFlow.supervisorOrder(), "200");
        // Taps the rectification entry only after it becomes visible; Screens.open then returns
        // the screen that the tap started.
        Screens.waitUntil(() -> hub.findViewById(R.id.look_acceptance_rectification_linear).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.look_acceptance_rectification_linear).performClick();
        Activity list = Screens.open(hub);
        assertEquals(AcceptanceRectificationActivity_.class, list.getClass());
        ExpandableListView top = list.findViewById(R.id.project_check_list);
        // Returns only after the top list has at least one group, so group 0, which itemRow asks
        // for, exists.
        Screens.waitUntil(() -> top.getExpandableListAdapter().getGroupCount() > 0);
        return list;
    }

    /** The second level's row under the first rectification item: its items, submit and see-detail buttons. */
    static View itemRow(Activity list) {
        ExpandableListView top = list.findViewById(R.id.project_check_list);
        // Builds both child views straight from the adapters with a null convertView, at position
        // (0, 0) on each level. The result is the first row inside the first group's first item: a
        // view built fresh by the adapter rather than one taken from the visible list.
        View child = top.getExpandableListAdapter().getChildView(0, 0, true, null, top);
        ExpandableListView inner = child.findViewById(R.id.expand_group_item);
        return inner.getExpandableListAdapter().getChildView(0, 0, true, null, inner);
    }

    /** The feedback screen, through the rectification item's see-detail button (item 11). */
    static Activity openFeedback() {
        Activity list = openRectifications();
        itemRow(list).findViewById(R.id.see_detail_btn).performClick();
        Activity feedback = Screens.open(list);
        assertEquals(LookFeedBackActivity_.class, feedback.getClass());
        ListView rows = feedback.findViewById(R.id.log_list_view);
        // Waits for at least one feedback row, so the tests can read row 0.
        Screens.waitUntil(() -> rows.getAdapter().getCount() > 0);
        return feedback;
    }

    @Test
    public void supervisorPassesARectifiedItem() {
        Activity list = openRectifications();
        View row = itemRow(list);
        row.findViewById(R.id.submit_btn).performClick();
        // Submitting before any choice has changed shows the no-changes toast.
        assertEquals("未做任何修改", ShadowToast.getTextOfLatestToast());
        ListView items = row.findViewById(R.id.item_project_checkchild_listview);
        // Checks the supervisor's first radio button on the first check item. The next submit then
        // saves, and the stored rectification with id 1311 for this order must hold
        // supervisionRectifyStatus 1.
        items.getAdapter().getView(0, null, items).findViewById(R.id.item_project_sup_rb1).performClick();
        row.findViewById(R.id.submit_btn).performClick();
        Screens.waitForToast("保存成功");
        for (Object o : Backend.start().table("rectifications")) {
            JSONObject r = (JSONObject) o;
            // The assertion applies only to the matching row; if the table has none, the loop
            // asserts nothing.
            if (SiteFlow.ORDER.equals(r.getString("orderNo")) && r.getIntValue("id") == 1311) {
                assertEquals(1, r.getIntValue("supervisionRectifyStatus"));
            }
        }
    }

    /**
     * Scans the backend's feedbacks table for the first entry with exactly this note and returns
     * it, or null when none matches; callers that read fields from a null result fail with a
     * NullPointerException.
     */
    static JSONObject stored(String note) {
        for (Object o : Backend.start().table("feedbacks")) {
            if (note.equals(((JSONObject) o).getString("note"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void viewAndCommentOnFeedback() {
        Activity feedback = openFeedback();
        assertTrue(Screens.describe(feedback).contains("地漏坡度不够"));
        ListView list = feedback.findViewById(R.id.log_list_view);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.item_construction_comment_btn).performClick();
        // The comment button opens a dialog, and publishing it while the input is empty gives the
        // empty-comment toast.
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.btn_publish_comment).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) input.findViewById(R.id.input_comment)).setText("请施工队三日内整改");
        input.findViewById(R.id.btn_publish_comment).performClick();
        Screens.waitForToast("评论成功");
        JSONArray comments = stored("地漏坡度不够").getJSONArray("commentList");
        // The new comment must be the last entry of the stored feedback's commentList, and the
        // row's own comment list must then show as many entries as were stored.
        assertEquals("请施工队三日内整改", comments.getJSONObject(comments.size() - 1).getString("content"));
        assertFalse(Backend.start().cleartext().contains("/orderConstructionSiteFeedback/addComment"));
        ListView commentList = row.findViewById(R.id.item_construction_list);
        assertEquals(comments.size(), commentList.getAdapter().getCount());
    }

    @Test
    public void addFeedbackWithAPicture() throws IOException {
        Activity feedback = openFeedback();
        feedback.findViewById(R.id.titlebar_right).performClick();
        Activity add = Screens.open(feedback);
        assertEquals(AddFeedBackActivity_.class, add.getClass());
        ((EditText) add.findViewById(R.id.add_construction_log_content)).setText("地漏已返工");
        add.findViewById(R.id.titlebar_right).performClick();
        // With text but no picture, submit shows the no-picture toast.
        assertEquals("您还没有选择要上传的图片", ShadowToast.getTextOfLatestToast());

        // Up to nine pictures: with nine picked the add tile refuses more; closing eight leaves one.
        List<File> pictures = Screens.gallery("d1.jpg", "d2.jpg", "d3.jpg", "d4.jpg", "d5.jpg", "d6.jpg", "d7.jpg", "d8.jpg", "d9.jpg");
        ImageIO.write(new BufferedImage(1440, 1440, BufferedImage.TYPE_INT_RGB), "jpg", pictures.get(0));  // square, kept below
        // The storage permission is granted before the add tile is tapped, so the tap leads to the
        // picker that SiteFlow.pick waits for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView grid = add.findViewById(R.id.add_construction_log_grid);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img).performClick();
        SiteFlow.pick(add, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        // Nine picked pictures plus the add tile make ten cells, with the add tile last, at
        // position 9.
        assertEquals(10, grid.getAdapter().getCount());
        grid.getAdapter().getView(9, null, grid).findViewById(R.id.iv_img).performClick();
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        while (grid.getAdapter().getCount() > 2) {
            // Always closes position 1, so d1 at position 0 (the 1440 by 1440 picture) survives;
            // starting from ten cells this runs eight times and leaves d1 and the add tile.
            grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_close).performClick();
        }
        assertEquals(2, grid.getAdapter().getCount());

        add.findViewById(R.id.titlebar_right).performClick();
        // Submit asks for confirmation, and the positive button sends it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitForToast("提交成功");
        JSONObject stored = stored("地漏已返工");
        assertEquals(SiteFlow.ORDER, stored.getString("orderNo"));
        // itemId 11 ties the new feedback to the item whose see-detail button opened the screen.
        assertEquals(11L, stored.getLongValue("itemId"));
        assertEquals(1, stored.getJSONArray("imgUrlList").size());
        String url = stored.getJSONArray("imgUrlList").getString(0);
        byte[] upload = Backend.start().storedFile(url.substring(url.indexOf('/', 8) + 1));
        // The 1440 pixel square comes back 720 pixels wide, half its size.
        assertEquals(720, ImageIO.read(new ByteArrayInputStream(upload)).getWidth());  // a square photo is scaled down too
        assertFalse(Backend.start().cleartext().contains("/m/data/upload/info") || Backend.start().cleartext().contains("/"));
    }
}
