/*
 * Drives the construction-team registration screen against the backend replacement. Each test
 * signs up through RegisterTest's helpers, fills one of the two hosted fragments (company or
 * foreman), uploads pictures, submits, and reads back what the backend stored for that phone.
 * Screens opened for a result are launched from a parceled copy of the started intent. Their
 * result intent is parceled again before it is handed back, so both directions pass copies as a
 * device would. The update path rebuilds the same activity with update extras and checks that
 * saved values come back into the form.
 */
package com.peltania.merchant.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.ConstrucationInformationBean;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.peltania.merchant.Screens;
import com.peltania.merchant.fragment.ApplyCompanyFragment_;
import com.peltania.merchant.fragment.ApplyMasterFragment_;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.AdjustableJobActivity_;
import com.peltania.merchant.ui.ConstructionRegisterActivity_;
import com.peltania.merchant.ui.RedesignLoginActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** A construction team registers and submits its auth info as a company or as a foreman (jobs 15-19; the crafts
 * screen is orders job 25 too). */
@RunWith(RobolectricTestRunner.class)
public class ConstructionTest {

    /**
     * The backend must run before any activity is built, since sign-up, the area tree and the
     * craft lists all come from it; later Backend.start() calls are used to read what was stored.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The construction screen as the login's update dialog starts it. */
    private static Activity updateScreen(int constructionMemberType) {
        // Mirrors the login's update dialog: update mode, role type 106 (the same type the sign-up
        // screens below use), and the member type the tests expect back, 1 after a company submit
        // and 2 after a foreman submit.
        Intent intent = new Intent(BaseApp.getInstance(), ConstructionRegisterActivity_.class)
                .putExtra("isUpdate", true).putExtra("roleTypeId", 106)
                .putExtra("constructionMemberType", constructionMemberType);
        // Built without Screens.launch, so the main looper is not idled here; callers poll the
        // loaded values with Screens.waitUntil instead.
        return Robolectric.buildActivity(ConstructionRegisterActivity_.class, intent).setup().get();
    }

    /**
     * Returns the first fragment of the type among those the support fragment manager holds; on
     * failure the message lists the screen's visible texts so the wrong screen is easy to spot.
     */
    static Fragment fragment(Activity host, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + Screens.describe(host));
    }

    /**
     * Reads one nested section of the member's stored authInfo map, for example part(phone,
     * "foremanInfoDto").get("foremanName"); both casts are unchecked, so a different shape fails
     * at the caller.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> part(String phone, String name) {
        return (Map<String, Object>) ((Map<String, Object>) Backend.start().member(phone).get("authInfo")).get(name);
    }

    /**
     * A successful submit must lead to the member login screen; any other started screen fails the
     * test, and none at all times out in Screens.open.
     */
    private static void submit(Activity host, View form) {
        form.findViewById(R.id.tv_submit_data).performClick();
        assertEquals(RedesignLoginActivity_.class, Screens.open(host).getClass());
    }

    /**
     * Registers a company, then reopens the screen in update mode and resubmits, checking that the
     * area and both licence URLs sent the first time are still stored after the second submit.
     */
    @Test
    public void companyAuthInfoKeepsItsSavedLicencesAndAreaOnResubmit() {
        Pictures.gallery();
        // The system's sticky connectivity broadcast reaches the app's network receiver, which loads the area tree.
        BaseApp.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The area picker opened below reads this tree, so it has to be filled before the picker
        // is used.
        Screens.waitUntil(() -> !BaseApp.getInstance().districtTree.isEmpty());
        Activity host = RegisterTest.roleScreen(ConstructionRegisterActivity_.class, 6, 106, false);
        // The returned phone is the key used for every backend lookup in this test.
        String phone = RegisterTest.signUp(host);
        Fragment company = fragment(host, ApplyCompanyFragment_.class);
        View form = company.getView();
        ((TextView) form.findViewById(R.id.et_name)).setText("示例施工公司");
        ((TextView) form.findViewById(R.id.et_technical)).setText("5");
        RegisterTest.upload(host, form.findViewById(R.id.iv_font), company, "frontImageUrl");
        RegisterTest.upload(host, form.findViewById(R.id.iv_face_back), company, "backImageUrl");
        // Each upload returns the URL stored for the picture under the named fragment field; these
        // two are kept to compare after the resubmit.
        String licence = RegisterTest.upload(host, form.findViewById(R.id.iv_img), company, "businessLicenseUrl");
        String org = RegisterTest.upload(host, form.findViewById(R.id.iv_img2), company, "orgCertUrl");
        form.findViewById(R.id.ll_docking_address).performClick();
        // The area control shows an options picker as the latest dialog; choosing index 0 on all
        // three levels and calling returnData applies it as if confirmed, filling the address
        // field read next.
        OptionsPickerView<?> areas = (OptionsPickerView<?>) ShadowDialog.getLatestDialog();
        areas.setSelectOptions(0, 0, 0);
        areas.returnData();
        String area = ((TextView) form.findViewById(R.id.et_docking_addr)).getText().toString();
        submit(host, form);
        assertEquals("示例施工公司", part(phone, "userCompanyProfileDto").get("companyName"));
        assertEquals(licence, part(phone, "companyQualificationDto").get("businessLicenseUrl"));
        assertEquals(1, Backend.start().member(phone).get("constructionMemberType"));

        // Member type 1 opens the company page of the update screen.
        Activity again = updateScreen(1);
        View form2 = fragment(again, ApplyCompanyFragment_.class).getView();
        TextView name = form2.findViewById(R.id.et_name);
        // The update screen fills its form from the backend after setup, so the saved name is
        // polled rather than read at once.
        Screens.waitUntil(() -> "示例施工公司".equals(name.getText().toString()));
        assertEquals(area, ((TextView) form2.findViewById(R.id.et_docking_addr)).getText().toString());
        submit(again, form2);
        // The update screen shows the area but does not send it again: it is kept.
        assertEquals(area, ((Map<?, ?>) Backend.start().member(phone).get("authInfo")).get("residentialAddress"));
        assertEquals(licence, part(phone, "companyQualificationDto").get("businessLicenseUrl"));
        assertEquals(org, part(phone, "companyQualificationDto").get("organizationCertificateUrl"));
    }

    /**
     * A foreman picks two crafts on the job screen, submits, and the update screen then opens on
     * the foreman page with those crafts shown.
     */
    @Test
    public void foremanPicksCraftsAndSubmits() {
        Pictures.gallery();
        Activity host = RegisterTest.roleScreen(ConstructionRegisterActivity_.class, 6, 106, false);
        String phone = RegisterTest.signUp(host);
        Fragment master = fragment(host, ApplyMasterFragment_.class);
        View form = master.getView();
        ((TextView) form.findViewById(R.id.et_name)).setText("王工长");
        form.findViewById(R.id.ll_member_channel).performClick();
        // The craft control starts the job screen for a result; it is launched from a parceled
        // copy, as a device delivers it.
        ShadowActivity.IntentForResult started = Pictures.startedForResult(host);
        Activity jobs = Screens.launch(Screens.parceled(started.intent));
        assertEquals(AdjustableJobActivity_.class, jobs.getClass());
        ListView list = jobs.findViewById(R.id.my_listview);
        // The job list loads from the backend; all five entries must be present before rows are
        // clicked.
        Screens.waitUntil(() -> list.getAdapter().getCount() == 5);
        // Row views are built from the adapter with no recycled view, and their check controls are
        // clicked for positions 0 and 2; the text asserted below shows the two crafts chosen this
        // way, joined by a comma.
        for (int i : new int[]{0, 2}) {
            View row = list.getAdapter().getView(i, null, list);
            row.findViewById(R.id.ck_adjust).performClick();
        }
        // The title bar's right control sets the job screen's result, whose code and parceled
        // intent go back to the host's result handling.
        jobs.findViewById(R.id.titlebar_right).performClick();
        shadowOf(host).receiveResult(started.intent, shadowOf(jobs).getResultCode(),
                Screens.parceled(shadowOf(jobs).getResultIntent()));
        assertEquals("水电工,木工", ((TextView) form.findViewById(R.id.tv_member_channel)).getText().toString());

        RegisterTest.upload(host, form.findViewById(R.id.iv_font), master, "faceImageUrl");
        RegisterTest.upload(host, form.findViewById(R.id.iv_face_back), master, "backImageUrl");
        submit(host, form);
        assertEquals("王工长", part(phone, "foremanInfoDto").get("foremanName"));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> crafts = (List<Map<String, Object>>)
                ((Map<String, Object>) Backend.start().member(phone).get("authInfo")).get("foremanCraftDtoList");
        // Two crafts ticked give two stored craft entries, and a foreman submit records member
        // type 2.
        assertEquals(2, crafts.size());
        assertEquals(2, Backend.start().member(phone).get("constructionMemberType"));

        Activity again = updateScreen(2);
        // Member type 2 makes the pager open on its second page, the foreman form.
        assertEquals(1, ((ViewPager) again.findViewById(R.id.fit_up_vp)).getCurrentItem());
        View form2 = fragment(again, ApplyMasterFragment_.class).getView();
        TextView name = form2.findViewById(R.id.et_name);
        Screens.waitUntil(() -> "王工长".equals(name.getText().toString()));
        // Only checks that one chosen craft is listed, not the exact joined text.
        assertTrue(((TextView) form2.findViewById(R.id.tv_member_channel)).getText().toString().contains("木工"));
    }

    /** Opens a screen the {@code from} screen (or its fragment) started for a result, as a device hands it over. */
    private static Activity openForResult(Activity from, ShadowActivity.IntentForResult[] started) {
        // The request is kept in the one-element array so the caller can later return the result
        // against the same intent.
        started[0] = Pictures.startedForResult(from);
        return Screens.launch(Screens.parceled(started[0].intent));
    }

    /**
     * Delivers the finished screen's result code and a parceled copy of its result intent to from,
     * matched to the original request; done must have set its result first.
     */
    private static void returnResult(Activity from, ShadowActivity.IntentForResult started, Activity done) {
        shadowOf(from).receiveResult(started.intent, shadowOf(done).getResultCode(),
                Screens.parceled(shadowOf(done).getResultIntent()));
    }

    /** Adds or edits a person on the add-person screen the roster opened. */
    private static void person(Activity roster, String name) {
        // Receives the request from openForResult so the result goes back against the same intent.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        Activity add = openForResult(roster, started);
        ((TextView) add.findViewById(R.id.et_name)).setText(name);
        ((TextView) add.findViewById(R.id.et_phone)).setText("13900001111");
        // The right title bar control saves the person and sets the add screen's result.
        add.findViewById(R.id.titlebar_right).performClick();
        returnResult(roster, started[0], add);
    }

    /**
     * Edits the roster of one craft (add two people, edit the first, delete one) and checks that
     * only the remaining person is submitted with the company, tagged with that craft's id.
     */
    @Test
    public void rosterOfACraftIsEditedAndSubmittedWithTheCompany() {
        Pictures.gallery();
        Activity host = RegisterTest.roleScreen(ConstructionRegisterActivity_.class, 6, 106, false);
        String phone = RegisterTest.signUp(host);
        Fragment company = fragment(host, ApplyCompanyFragment_.class);
        ExpandableListView crafts = company.getView().findViewById(R.id.my_expandableListView);
        // Five craft groups must be loaded before group 1's control can be used.
        Screens.waitUntil(() -> crafts.getExpandableListAdapter().getGroupCount() == 5);
        // Group 1's next control starts that craft's roster for a result; the roster's title shows
        // the craft's name.
        crafts.getExpandableListAdapter().getGroupView(1, false, null, crafts).findViewById(R.id.iv_next).performClick();
        ShadowActivity.IntentForResult[] toRoster = new ShadowActivity.IntentForResult[1];
        Activity roster = openForResult(host, toRoster);
        assertEquals("泥工", ((TextView) roster.findViewById(R.id.tv_position)).getText().toString());

        // The roster's right title bar control starts the add-person screen that person() opens.
        roster.findViewById(R.id.titlebar_right).performClick();
        person(roster, "张三");
        roster.findViewById(R.id.titlebar_right).performClick();
        person(roster, "李四");
        ListView people = roster.findViewById(R.id.material_manifest_list);
        // Clicking the first row reopens the add-person screen for that person, so the next name
        // edits that entry instead of adding a third.
        people.performItemClick(null, 0, 0);
        person(roster, "张三丰");
        ((SwipeMenuListView) people).performMenuItemClick(1, 0);
        Members.confirm(Members.answerDialog());
        assertEquals(1, people.getAdapter().getCount());
        // The left title bar control closes the roster with its result, which carries the edited
        // list back to the company form.
        roster.findViewById(R.id.titlebar_left).performClick();
        returnResult(host, toRoster[0], roster);

        assertEquals(1, crafts.getExpandableListAdapter().getChildrenCount(1));
        Object child = crafts.getExpandableListAdapter().getChild(1, 0);
        assertEquals("张三丰", ((ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity.LabourPersonDtoListEntity)
                child).getUserName());
        View form = company.getView();
        RegisterTest.upload(host, form.findViewById(R.id.iv_font), company, "frontImageUrl");
        RegisterTest.upload(host, form.findViewById(R.id.iv_face_back), company, "backImageUrl");
        submit(host, form);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> duties = (List<Map<String, Object>>)
                ((Map<String, Object>) Backend.start().member(phone).get("authInfo")).get("craftDutyDTOList");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> mud = (List<Map<String, Object>>) duties.get(1).get("labourPersonDtoList");
        assertEquals(1, mud.size());
        assertEquals("张三丰", mud.get(0).get("userName"));
        // The stored person carries the id of the craft in group 1, which is 2 here.
        assertEquals(2, mud.get(0).get("positionCraftId"));
    }
}
