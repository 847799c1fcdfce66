/*
 * Exercises three member screens with Robolectric against the stub backend. A message opened from
 * the task tab leads to its order, a picked and cropped photo becomes the member's avatar, and the
 * district chooser walks province, city and district back to the client form. Each test logs a
 * member in through Sessions, opens or builds its starting screen, and follows what each screen
 * started through Screens. Results are checked both on screen and in the backend's stored
 * reminders, members and files.
 */
package com.peltania.merchant.site;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.bean.DistrictChoiceBean;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.ClientInfoMarketingActivity_;
import com.peltania.merchant.ui.DistrictChoiceActivity_;
import com.peltania.merchant.ui.MessageClassifyActivity_;
import com.peltania.merchant.ui.MessageDetailListActivity_;
import com.peltania.merchant.ui.ModifyDataActivity_;
import com.peltania.merchant.ui.OrderDetail3Activity_;
import com.peltania.merchant.ui.imagepicker.HeadIconActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Messages from the task tab, the member avatar, and the district chooser. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndProfileTest {

    @BeforeClass
    public static void backend() {
        // Runs once before the tests, so every screen below loads from the stub backend.
        Backend.start();
    }

    @Test
    public void readAMessageAndOpenItsOrder() {
        Activity home = Sessions.member(SiteFlow.SUPERVISOR);
        home.findViewById(R.id.task_message).performClick();
        Activity classes = Screens.open(home);
        assertEquals(MessageClassifyActivity_.class, classes.getClass());
        ListView kinds = classes.findViewById(R.id.message_classify_list);
        // The classify list must settle at exactly four kinds; the third one (position 2) opens
        // the list titled with the audit reminder heading.
        Screens.waitUntil(() -> kinds.getAdapter().getCount() == 4);
        kinds.performItemClick(null, 2, 2);
        Activity messages = Screens.open(classes);
        assertEquals(MessageDetailListActivity_.class, messages.getClass());
        assertEquals("审核提醒", ((TextView) messages.findViewById(R.id.titlebar_title)).getText().toString());
        ListView list = messages.findViewById(R.id.message_detail_list);
        Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Taps the first message, passing the view the adapter builds for it. That opens the
        // message's order detail, with the order number and superior id 140100 as extras.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        Activity order = Screens.open(messages);
        assertEquals(OrderDetail3Activity_.class, order.getClass());
        assertEquals(SiteFlow.ORDER, order.getIntent().getStringExtra("orderNo"));
        assertEquals("140100", order.getIntent().getStringExtra("superiorId"));
        // After the message is opened, reminder 1301 must hold flag 1; if no row has that id,
        // nothing is asserted.
        for (Object o : Backend.start().table("reminders")) {
            if (((JSONObject) o).getIntValue("id") == 1301) {
                assertEquals(1, ((JSONObject) o).getIntValue("flag"));
            }
        }
    }

    @Test
    public void changeTheAvatar() {
        Sessions.member(SiteFlow.DESIGNER);
        // The profile screen is built directly rather than reached from the home screen, and the
        // designer's session from the line above supplies its member.
        Activity profile = Robolectric.buildActivity(ModifyDataActivity_.class).setup().get();
        profile.findViewById(R.id.rl_head).performClick();
        Activity head = Screens.open(profile);
        assertEquals(HeadIconActivity_.class, head.getClass());

        Screens.gallery("face.jpg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        head.findViewById(R.id.upload_select_btn).performClick();
        Intent started = Screens.started(head);
        // The head screen asks the picker to crop, through the isCrop extra.
        assertEquals(true, started.getBooleanExtra("isCrop", false));
        Activity picker = Screens.launch(started);
        GridView grid = picker.findViewById(R.id.images_grid);
        // Selects position 1 in the picker grid and then confirms, which must end in the avatar
        // success toast.
        grid.performItemClick(null, 1, 1);
        Screens.waitUntil(() -> true);
        picker.findViewById(R.id.images_grid_confirm).performClick();

        Screens.waitForToast("头像修改成功");
        Map<String, Object> member = Backend.start().member(SiteFlow.DESIGNER);
        String url = (String) member.get("myImgUrl");
        // The app's cached member data must carry the same URL that the backend stored.
        assertEquals(url, BaseApp.getInstance().userQuery.getData().getMyImgUrl());
        String key = url.replaceFirst("^https?://[^/]+/", "");
        assertEquals(true, Backend.start().storedFile(key).length > 0);
    }

    @Test
    public void chooseADistrictLevelByLevel() {
        Sessions.member(SiteFlow.SUPERVISOR);
        Activity client = Robolectric.buildActivity(ClientInfoMarketingActivity_.class).setup().get();
        client.findViewById(R.id.client_info_marketing_areadesc).performClick();
        Intent started = Screens.started(client);
        Activity districts = Screens.launch(started);
        assertEquals(DistrictChoiceActivity_.class, districts.getClass());
        ListView list = districts.findViewById(R.id.district_choice_list);
        // For each level, waits until the name is in the current list and then taps it; the same
        // ListView is asked for its adapter afresh at each level.
        for (String name : new String[]{"四川省", "成都市", "武侯区"}) {
            Screens.waitUntil(() -> position(list.getAdapter(), name) >= 0);
            int p = position(list.getAdapter(), name);
            list.performItemClick(null, p, p);
        }
        // After the third level the chooser finishes itself. Its result code and intent are handed
        // to the client screen with receiveResult; the result must carry district code 510107, and
        // the area text must show the three names joined.
        Screens.waitUntil(districts::isFinishing);
        shadowOf(client).receiveResult(started, shadowOf(districts).getResultCode(), shadowOf(districts).getResultIntent());
        assertEquals(510107L, shadowOf(districts).getResultIntent().getLongExtra("districtCode", -1));
        assertEquals("四川省成都市武侯区",
                ((TextView) client.findViewById(R.id.client_info_marketing_areadesc)).getText().toString());
    }

    /**
     * Searches the adapter's DistrictItem entries by name and returns -1 when the name is absent,
     * which keeps the wait above looping until the level loads.
     */
    private static int position(ListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(((DistrictChoiceBean.DistrictItem) adapter.getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }
}
