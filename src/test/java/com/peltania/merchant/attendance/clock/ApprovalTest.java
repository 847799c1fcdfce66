/*
 * Tests the attendance approval flow for two stub users: the applicant 18800000002, who has one
 * pending correction application, and the approver 18800000001. Before each test the store is
 * reset, so every test starts from that single pending application. Each path logs in through
 * Att.home, opens the approval desk, and clicks through list and detail screens. It waits with
 * Screens.waitUntil for each asynchronous reply before checking. The approve and reject tests
 * first answer as the approver, then log in as the applicant to find the application under the tab
 * for its new state. They also read the backend's "correctApplies" table directly.
 */
package com.peltania.merchant.attendance.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.fragment.UnderApprovalFragment2_;
import com.peltania.merchant.attendance.fragment.UnderApprovalFragment3_;
import com.peltania.merchant.attendance.fragment.UnderApprovalFragment_;
import com.peltania.merchant.attendance.ui.ApprovalDeskActivity_;
import com.peltania.merchant.attendance.ui.MyApplyActivity_;
import com.peltania.merchant.attendance.ui.MyApprovalActivity_;
import com.peltania.merchant.attendance.ui.UnderApprovalDetailActivity_;
import com.peltania.merchant.attendance.ui.UnderApprovalListDetailActivity_;
import com.peltania.merchant.stubs.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A28-A32: the approval desk, my applications by state with detail and revoke, approvals to handle. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void fresh() {
        // Without this reset, a revoke or answer in one test would remove or change the
        // application that the next test expects to be pending.
        Att.fresh();
    }

    /** The approval desk as the workbench opens it, after the user's login. */
    private static Activity desk(String phone) {
        // The desk is launched straight from the home after Att.home has waited for the
        // organisation to be stored.
        Activity home = Att.home(phone);
        Activity desk = Screens.launch(new Intent(home, ApprovalDeskActivity_.class));
        // The counter reads, for example, "(1)" once the desk's count reply has arrived. Waiting
        // for the "(" prefix keeps the checks that follow from seeing the empty label.
        Screens.waitUntil(() -> Screens.text(desk, R.id.tv_my_apply).startsWith("("));
        return desk;
    }

    /**
     * The page fragments are added asynchronously, so every poll scans the manager again. A
     * fragment matches only if its class is exactly the one given, since == is used. The wait ends
     * only when its list has at least one row, so an empty page times out rather than returning.
     */
    private static ListView list(Activity pager, Class<? extends Fragment> page) {
        // A one-element array is used because the lambda cannot assign a local variable.
        ListView[] found = new ListView[1];
        Screens.waitUntil(() -> {
            for (Fragment f : ((FragmentActivity) pager).getSupportFragmentManager().getFragments()) {
                if (page == f.getClass() && f.getView() != null) {
                    found[0] = f.getView().findViewById(R.id.list_view);
                }
            }
            return found[0] != null && found[0].getAdapter().getCount() > 0;
        });
        return found[0];
    }

    /**
     * The row view comes from the adapter, and the position is passed as both position and id.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(Att.row(list, position), position, position);
    }

    @Test
    public void applicantSeesThePendingApplicationAndRevokesIt() {
        Activity desk = desk("18800000002");
        assertEquals("(1)", Screens.text(desk, R.id.tv_my_apply));
        // The applicant has nothing to approve, so the desk hides the approvals entry.
        assertEquals(View.GONE, desk.findViewById(R.id.rl_my_approval).getVisibility());

        desk.findViewById(R.id.rl_my_apply).performClick();
        Activity mine = Screens.open(desk);
        assertEquals(MyApplyActivity_.class, mine.getClass());
        tap(list(mine, UnderApprovalFragment_.class), 0);
        Activity detail = Screens.open(mine);
        assertEquals(UnderApprovalListDetailActivity_.class, detail.getClass());
        // The detail fields are filled by a reply, so the applicant's name is awaited before the
        // other fields are checked.
        Screens.waitUntil(() -> Screens.text(detail, R.id.tv01).equals("林员工"));
        assertEquals("忘记打卡", Screens.text(detail, R.id.tv04));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_rejected).getVisibility());

        detail.findViewById(R.id.ll_rejected).performClick();
        // Revoking asks for confirmation, and the positive button sends the revoke.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The detail screen closes when the revoke succeeds, and only then are the toast and the
        // emptied table checked.
        Screens.waitUntil(detail::isFinishing);
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.start().table("correctApplies").isEmpty());
    }

    /** The admin opens the pending application from the approval list and answers it with the button given. */
    private static void adminAnswers(int button, String toast) {
        Activity desk = desk("18800000001");
        assertEquals("(1)", Screens.text(desk, R.id.tv_my_approve));
        desk.findViewById(R.id.rl_my_approval).performClick();
        Activity approvals = Screens.open(desk);
        assertEquals(MyApprovalActivity_.class, approvals.getClass());
        ListView list = approvals.findViewById(R.id.id_listview);
        // Exactly one row, the seeded application, must load.
        Screens.waitUntil(() -> list.getAdapter().getCount() == 1);
        tap(list, 0);
        Activity detail = Screens.open(approvals);
        assertEquals(UnderApprovalDetailActivity_.class, detail.getClass());
        // The approvals list passes correctState 5 to the detail.
        assertEquals(5, detail.getIntent().getIntExtra("correctState", 0));
        // The action buttons and the name come from replies, so both are awaited before a button
        // is pressed.
        Screens.waitUntil(() -> detail.findViewById(R.id.ll_do).getVisibility() == View.VISIBLE
                && Screens.text(detail, R.id.tv01).equals("林员工"));
        detail.findViewById(button).performClick();
        Screens.waitUntil(detail::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The applicant finds the application under the tab of its new state and opens it. */
    private static Activity applicantOpens(Class<? extends Fragment> tab) {
        Activity applicant = desk("18800000002");
        // The answered application no longer counts as pending, so the counter reads "(0)".
        assertEquals("(0)", Screens.text(applicant, R.id.tv_my_apply));
        applicant.findViewById(R.id.rl_my_apply).performClick();
        Activity mine = Screens.open(applicant);
        ListView shown = list(mine, tab);
        assertEquals(1, shown.getAdapter().getCount());
        tap(shown, 0);
        Activity detail = Screens.open(mine);
        // tv05 shows the approver's name once the application has been answered.
        Screens.waitUntil(() -> Screens.text(detail, R.id.tv05).equals("马经理"));
        // Once answered, the application shows its state mark and can no longer be revoked.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_state).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_rejected).getVisibility());
        return detail;
    }

    @Test
    public void adminApprovesAndTheApplicantSeesItDone() {
        adminAnswers(R.id.tv_agree, "审核成功");
        Map<?, ?> application = (Map<?, ?>) Backend.start().table("correctApplies").get(0);
        // An approval stores approveState 1 together with the approver's name.
        assertEquals(1, application.get("approveState"));
        assertEquals("马经理", application.get("approveName"));
        // The applicant's detail receives the same state through its approveState extra.
        assertEquals(1, applicantOpens(UnderApprovalFragment2_.class).getIntent().getIntExtra("approveState", -1));
    }

    @Test
    public void adminRejectsAndTheApplicantSeesItRejected() {
        adminAnswers(R.id.tv_rejected, "审核成功");
        // A rejection stores approveState 0, and the application appears under the third tab.
        assertEquals(0, ((Map<?, ?>) Backend.start().table("correctApplies").get(0)).get("approveState"));
        assertEquals(0, applicantOpens(UnderApprovalFragment3_.class).getIntent().getIntExtra("approveState", -1));
    }
}
