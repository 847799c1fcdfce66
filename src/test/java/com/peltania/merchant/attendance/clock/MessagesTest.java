/*
 * Checks the message centre for the accounts with phone ending 01 and 02. Each test starts from a
 * fresh backend with one added system message, a join request of msgType 2, so the personnel row
 * has a hint beside the work hint. The first test follows both rows into their lists and opens an
 * approval from its message. The second checks only that the personnel row is gone.
 */
package com.peltania.merchant.attendance.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.ui.AlertsActivity_;
import com.peltania.merchant.attendance.ui.ApprovalMsgListActivity_;
import com.peltania.merchant.attendance.ui.AskedForDetailsActivity_;
import com.peltania.merchant.attendance.ui.UnderApprovalDetailActivity_;
import com.peltania.merchant.stubs.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A33-A35: the message centre's unread hints, the approval messages (opening the approval) and the personnel applications. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void fresh() {
        Att.fresh();
        // The message is added after Att.fresh(), so the reset does not remove it. Its content is
        // the text the request hint and the first personnel row must show.
        JSONObject m = new JSONObject();
        m.put("id", 2);
        m.put("msgType", 2);
        m.put("type", 1);
        m.put("objectId", 1);
        m.put("recipientId", 1);
        m.put("title", "加入申请");
        m.put("content", "何新人申请加入公司");
        m.put("state", 0);
        m.put("createTime", "2026-12-02 10:00:00");
        Backend.start().table("sysMsgs").add(m);
    }

    /**
     * Lists fill after the backend answers, so the helper waits for at least one row before
     * returning.
     */
    private static ListView list(Activity screen) {
        ListView list = screen.findViewById(R.id.id_listview);
        Screens.waitUntil(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void adminReadsBothKindsAndOpensTheApprovalFromItsMessage() {
        Activity home = Att.home("18800000001");
        Activity alerts = Screens.launch(new Intent(home, AlertsActivity_.class));
        TextView workHint = alerts.findViewById(R.id.tv_work_hint);
        // The hints are filled asynchronously, and the wait ends once the work hint has any text.
        Screens.waitUntil(() -> workHint.getText().length() > 0);
        assertEquals("林员工提交了补卡申请", workHint.getText().toString());
        assertEquals("何新人申请加入公司", ((TextView) alerts.findViewById(R.id.tv_request_hint)).getText().toString());
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.iv01).getVisibility());
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.rl_person).getVisibility());

        alerts.findViewById(R.id.rl_person).performClick();
        Activity people = Screens.open(alerts);
        assertEquals(AskedForDetailsActivity_.class, people.getClass());
        assertTrue(Att.texts(Att.row(list(people), 0)).contains("何新人申请加入公司"));

        alerts.findViewById(R.id.rl_work).performClick();
        Activity messages = Screens.open(alerts);
        assertEquals(ApprovalMsgListActivity_.class, messages.getClass());
        ListView rows = list(messages);
        assertTrue(Att.texts(Att.row(rows, 0)).contains("补卡申请"));
        // Clicking the first approval message opens the approval detail, with requestId 1 and
        // correctState 5 in its intent.
        rows.performItemClick(Att.row(rows, 0), 0, 0);
        Activity approval = Screens.open(messages);
        assertEquals(UnderApprovalDetailActivity_.class, approval.getClass());
        assertEquals(1, approval.getIntent().getIntExtra("requestId", 0));
        assertEquals(5, approval.getIntent().getIntExtra("correctState", 0));
    }

    @Test
    public void staffSeesNoPersonnelRow() {
        Activity home = Att.home("18800000002");
        Activity alerts = Screens.launch(new Intent(home, AlertsActivity_.class));
        // For the staff account the wait ends when the personnel row is GONE. iv01 is hidden as
        // INVISIBLE, not GONE.
        Screens.waitUntil(() -> alerts.findViewById(R.id.rl_person).getVisibility() == View.GONE);
        assertEquals(View.INVISIBLE, alerts.findViewById(R.id.iv01).getVisibility());
    }
}
