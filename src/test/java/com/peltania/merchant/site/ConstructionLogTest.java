/*
 * Exercises the supervisor's construction-log screens under Robolectric against the Backend stub,
 * which is started once for the class. Every test begins with openLog, which goes from a
 * supervisor order's schedule hub to the log screen and waits for entries to load. Each outcome is
 * checked twice: on screen, through toasts, dialogs and list adapters, and in the Backend's
 * constructionLogs table, which storedLog searches by note text. The share test also uses fetch to
 * download the shared page and checks its text.
 */
package com.peltania.merchant.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.bean.QueckReplyListBean;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.AddConstructionLogActivity_;
import com.peltania.merchant.ui.LookConstructionLogActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

/** The construction log, from the order's schedule hub: view, share, comment and reply, add an entry. */
@RunWith(RobolectricTestRunner.class)
public class ConstructionLogTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Shared entry point for all three tests, so a change to the hub or the log screen shows up in
     * each of them.
     */
    static Activity openLog() {
        // Opens the schedule hub through SiteFlow.menu with code "200" for the supervisor order,
        // taps the construction-log entry, and takes the screen that tap started.
        Activity hub = SiteFlow.menu(SiteFlow.supervisorOrder(), "200");
        hub.findViewById(R.id.construction_log_linear).performClick();
        Activity log = Screens.open(hub);
        assertEquals(LookConstructionLogActivity_.class, log.getClass());
        ListView list = log.findViewById(R.id.log_list_view);
        // Waits for at least one row to load, because callers read row 0 and its views at once
        // without waiting again.
        Screens.waitUntil(() -> list.getAdapter().getCount() > 0);
        return log;
    }

    /**
     * Scans the table in order and returns the first entry whose note equals the given text
     * exactly, or null if none does, so a test's note text has to be unique in the table to find
     * its own entry.
     */
    static JSONObject storedLog(String note) {
        for (Object o : Backend.start().table("constructionLogs")) {
            if (note.equals(((JSONObject) o).getString("note"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Reads the whole response body as UTF-8, and try-with-resources closes the stream even when
     * the read throws.
     */
    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void viewAndShareTheLog() throws Exception {
        Activity log = openLog();
        assertTrue(Screens.describe(log), Screens.describe(log).contains("吊顶龙骨完成"));
        assertEquals(View.VISIBLE, log.findViewById(R.id.img_right1).getVisibility());
        // The progress request path must not appear in the Backend's cleartext record after the
        // log has loaded.
        assertFalse(Backend.start().cleartext().contains("/m/order/supervision/progress"));

        log.findViewById(R.id.img_right1).performClick();
        // The share sheet must still be showing and must accept the WeChat platform, or the test
        // stops before checking the URL.
        assertTrue(OnekeyShare.getShown().shareTo(Wechat.NAME));
        String url = Platform.getLastShare().getUrl();
        // The shared link is the web construction-log page with the order number as its only query
        // parameter.
        assertEquals("http://www.app.example/static/wap/engineering/construction_log.html?orderNo=" + SiteFlow.ORDER, url);
        // The page served at that link must carry the same entry text that the screen shows.
        assertTrue(fetch(url).contains("吊顶龙骨完成"));
    }

    @Test
    public void commentAndReplyOnAnEntry() {
        Activity log = openLog();
        ListView list = log.findViewById(R.id.log_list_view);
        // Builds a fresh view for row 0 from the adapter and clicks inside it, so the comment list
        // checked below belongs to this view.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.item_construction_comment_btn).performClick();
        // The comment button opens a dialog, and the latest one shown is the input used here.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_comment)).setText("收到，明天复核");
        input.findViewById(R.id.btn_publish_comment).performClick();
        Screens.waitForToast("评论成功");
        JSONArray comments = storedLog("吊顶龙骨完成").getJSONArray("commentList");
        // A new comment is appended, so the last element of commentList is the one just posted.
        JSONObject mine = comments.getJSONObject(comments.size() - 1);
        assertEquals("收到，明天复核", mine.getString("content"));
        assertEquals("张监理", mine.getString("commentName"));
        assertFalse(Backend.start().cleartext().contains("/orderConstructionLog/addComment"));

        // The supervisor's own comment (now last in the row's list) refuses a reply; the designer's takes one.
        ListView commentList = row.findViewById(R.id.item_construction_list);
        // The last position is count minus one; with three comments, for example, it is 2, the
        // supervisor's own new comment.
        int last = commentList.getAdapter().getCount() - 1;
        commentList.performItemClick(commentList.getAdapter().getView(last, null, commentList), last, 0);
        assertEquals("不能回复自己", ShadowToast.getTextOfLatestToast());
        // Position 0 is answered by replying, and the stored reply must name that comment's author
        // in replyName.
        commentList.performItemClick(commentList.getAdapter().getView(0, null, commentList), 0, 0);
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.input_comment)).setText("已核对");
        reply.findViewById(R.id.btn_publish_comment).performClick();
        // A reply gives no toast for this test to wait on, so the dialog closing marks completion.
        Screens.waitUntil(() -> !reply.isShowing());
        comments = storedLog("吊顶龙骨完成").getJSONArray("commentList");
        assertEquals("李设计", comments.getJSONObject(comments.size() - 1).getString("replyName"));
        // The row's comment list must have been refreshed to the stored size, not just left
        // showing the old rows.
        assertEquals(comments.size(), commentList.getAdapter().getCount());
    }

    @Test
    public void addAnEntryWithQuickReplyAndPictures() {
        Activity log = openLog();
        log.findViewById(R.id.img_right2).performClick();
        Activity add = Screens.open(log);
        assertEquals(AddConstructionLogActivity_.class, add.getClass());

        // With an empty description, submitting stops at the description check and shows its
        // toast.
        add.findViewById(R.id.titlebar_right).performClick();
        assertEquals("请先添加施工日志描述", ShadowToast.getTextOfLatestToast());

        // Quick reply: three levels of the log standard; the leaf fills the text and its photo requirement.
        add.findViewById(R.id.quick_reply).performClick();
        // A one-element array lets the lambda hand the found list out, since a lambda may only
        // capture effectively final locals.
        ListView[] found = new ListView[1];
        Screens.waitUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Assigns and tests in one step, so the wait ends only once the popup's content holds
            // the list.
            return popup != null && (found[0] = popup.getContentView().findViewById(R.id.item_listView)) != null;
        });
        // A first tap on the first popup, which is then dismissed; the real walk through the
        // levels uses a fresh popup.
        found[0].performItemClick(null, 0, 0);
        ListView first = found[0];
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();  // a tap outside closes it
        add.findViewById(R.id.quick_reply).performClick();
        // Waits for a different ListView instance, so the taps below never land on the stale first
        // popup.
        Screens.waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.item_listView)) != first);
        ListView levels = found[0];
        // One tap here and two in the loop make three taps at position 0, one per level, ending on
        // a leaf.
        levels.performItemClick(null, 0, 0);
        assertEquals("开槽", ((QueckReplyListBean.DataEntity) levels.getAdapter().getItem(0)).getItemName());  // opened at the first level
        for (int i = 0; i < 2; i++) {
            levels.performItemClick(null, 0, 0);
        }
        EditText content = add.findViewById(R.id.add_construction_log_content);
        // The leaf's text fills the description field, and its photo requirement fills the tip
        // below it.
        assertEquals("开槽完成", content.getText().toString());
        assertEquals("每面墙一张", ((TextView) add.findViewById(R.id.add_tip)).getText().toString());
        add.findViewById(R.id.titlebar_right).performClick();
        // A description alone is not enough to submit, because at least one image is required.
        assertEquals("您还没有选择要上传的图片", ShadowToast.getTextOfLatestToast());

        // The add tile asks for the storage permission first; once granted the picker opens and its picks arrive.
        Screens.gallery("log1.jpg", "log2.jpg");
        GridView grid = add.findViewById(R.id.add_construction_log_grid);
        // In this grid the add tile is cell 0.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Granting in the shadow does not call the activity back, so the granted result is passed
        // straight to its handler with request code 2.
        add.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Picks both staged files, at indices 0 and 1.
        SiteFlow.pick(add, 0, 1);
        // Two picked images plus one more cell give 3.
        assertEquals(3, grid.getAdapter().getCount());

        content.setText("开槽完成，线管已固定");
        add.findViewById(R.id.titlebar_right).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Submitting asks for confirmation first, and nothing is sent until the positive button is
        // pressed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitForToast("提交成功");
        assertTrue(add.isFinishing());
        JSONObject stored = storedLog("开槽完成，线管已固定");
        assertEquals(2, stored.getJSONArray("imgUrlList").size());
        // Strips the scheme, host and the slash after the host, leaving the path that the Backend
        // uses as the stored file's key.
        String key = stored.getJSONArray("imgUrlList").getString(0).replaceFirst("^https?://[^/]+/", "");
        // The uploaded bytes must be stored under that key and must not be empty.
        assertTrue(Backend.start().storedFile(key).length > 0);
        // Neither the add path nor any slash may appear in the Backend's cleartext record.
        assertFalse(Backend.start().cleartext().contains("/m/order/constructionLog/add") || Backend.start().cleartext().contains("/"));

        // Back on the log, the new entry shows.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(log);
        Screens.waitUntil(() -> Screens.describe(log).contains("开槽完成，线管已固定"));
    }
}
