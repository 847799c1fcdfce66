package com.peltania.merchant.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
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

/** Site feedback on a rectification item: view it, comment on it, add one with pictures. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The feedback screen as the rectification list's "see detail" button starts it (item 11). */
    static Activity openFeedback() {
        Activity detail = SiteFlow.supervisorOrder();
        Intent intent = new Intent(detail, LookFeedBackActivity_.class);
        intent.putExtra("orderNo", SiteFlow.ORDER);
        intent.putExtra("itemId", 11);
        Activity feedback = Screens.launch(intent);
        ListView list = feedback.findViewById(R.id.log_list_view);
        Screens.waitUntil(() -> list.getAdapter().getCount() > 0);
        return feedback;
    }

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
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.btn_publish_comment).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) input.findViewById(R.id.input_comment)).setText("请施工队三日内整改");
        input.findViewById(R.id.btn_publish_comment).performClick();
        Screens.waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray comments = stored("地漏坡度不够").getJSONArray("commentList");
        assertEquals("请施工队三日内整改", comments.getJSONObject(comments.size() - 1).getString("content"));
        ListView commentList = row.findViewById(R.id.item_construction_list);
        assertEquals(comments.size(), commentList.getAdapter().getCount());
    }

    @Test
    public void addFeedbackWithAPicture() {
        Activity feedback = openFeedback();
        feedback.findViewById(R.id.titlebar_right).performClick();
        Activity add = Screens.open(feedback);
        assertEquals(AddFeedBackActivity_.class, add.getClass());
        ((EditText) add.findViewById(R.id.add_construction_log_content)).setText("地漏已返工");
        add.findViewById(R.id.titlebar_right).performClick();
        assertEquals("您还没有选择要上传的图片", ShadowToast.getTextOfLatestToast());

        SiteFlow.gallery("drain.jpg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView grid = add.findViewById(R.id.add_construction_log_grid);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img).performClick();
        SiteFlow.pick(add, 0);
        assertEquals(2, grid.getAdapter().getCount());

        add.findViewById(R.id.titlebar_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject stored = stored("地漏已返工");
        assertEquals(SiteFlow.ORDER, stored.getString("orderNo"));
        assertEquals(11L, stored.getLongValue("itemId"));
        assertEquals(1, stored.getJSONArray("imgUrlList").size());
    }
}
