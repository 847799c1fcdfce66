/*
 * Checks screens that lie further in than the order lists: transfer confirmation,
 * engineering-change records and items, the marketing channel chosen during sign-up, customer
 * info, the old contract and schedule screens and the customer app page. The backend is started
 * once, reset before each test, and a member is logged in so screens launched directly find a
 * session. Screens reached through a menu use OrderFlow.fromMenu, and the rest are built with the
 * helper to() plus the extras they read. Robolectric does not run a started activity or return its
 * result by itself, so the tests launch recorded intents with Screens.launch and hand results back
 * with receiveResult. The outcome is checked against the backend records returned by
 * OrderFlow.order.
 */
package com.peltania.merchant.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Spinner;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.AddItemActivity_;
import com.peltania.merchant.ui.AlterationProjectActivity_;
import com.peltania.merchant.ui.ClientInfoMarketingActivity_;
import com.peltania.merchant.ui.ContractDetailActivity_;
import com.peltania.merchant.ui.CustomerMemberActivity_;
import com.peltania.merchant.ui.DialogActivity_;
import com.peltania.merchant.ui.DocumentsPreviewActivity_;
import com.peltania.merchant.ui.LookConstructionPeriodActivity_;
import com.peltania.merchant.ui.MarketingChannelActivity_;
import com.peltania.merchant.ui.RedesignLoginActivity_;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Screens further in, reached through the order list, the detail menu and the screens they open (or, for the
 * marketing channel, the sign-up); screens nothing starts are built with the extras they read, after a real login.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void reset() {
        Backend.start().reset(null);
        // Logging in here gives the directly launched screens a session; the fromMenu paths name
        // their own member.
        Sessions.member("13800000003");
    }

    private static Intent to(Class<?> screen) {
        // Builds an explicit intent on the application context for a screen class; callers chain
        // on the extras that screen reads.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void quoteOrderIsTransferredToEngineering() {
        // fromMenu logs the member in, opens the module and sub-module, opens the named order's
        // detail, picks the menu item and returns the screen it started.
        Activity dialog = OrderFlow.fromMenu("13800000002", "120110", "120110130", "DD20260006", "转工程部");
        assertEquals(DialogActivity_.class, dialog.getClass());
        assertEquals("确认将该订单转交工程部？", Screens.text(dialog, R.id.dialog_content));
        // Confirming sends the transfer; the success toast, the dialog finishing and the order's
        // new moduleId together show the round trip completed.
        dialog.findViewById(R.id.dialog_confirm).performClick();
        Screens.waitForToast("订单转部成功！");
        assertTrue(dialog.isFinishing());
        assertEquals("140100110", OrderFlow.order("DD20260006").get("moduleId"));
    }

    @Test
    public void changeSheetPreviewShowsTheStoredSheet() throws Exception {
        // The designer only views the engineering changes of the order (roleFlag 2): a row opens its preview.
        Activity records = OrderFlow.fromMenu("13800000002", "120140", "120140110", "DD20260007", "工程变更");
        AbsListView rows = records.findViewById(R.id.material_change_list_view);
        OrderFlow.row(rows, 0);
        // A click on the first record starts its preview, and OrderFlow.open launches the screen
        // that was started.
        rows.performItemClick(null, 0, 0);
        Activity preview = OrderFlow.open(records);
        assertEquals(DocumentsPreviewActivity_.class, preview.getClass());
        // The WebView shadow only records the URL it was asked to load, so the test fetches that
        // URL itself to check the stored sheet's content.
        String url = shadowOf((WebView) preview.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://") && url.contains("construction_change.html") && url.contains("userId=2007")
                && url.contains("changeId=1"));
        // The URL points at the stub backend, which serves the stored change sheet.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("增加插座"));
        }
    }

    @Test
    public void changeItemsAreAddedAndReturnedToTheDocument() {
        // A new engineering change of the supervisor's order: its item row opens the item list.
        Activity records = OrderFlow.fromMenu("13800000003", "140100", "140100120", "DD20261301", "工程变更");
        records.findViewById(R.id.material_change_add_btn).performClick();
        Activity change = OrderFlow.open(records);
        // The item row starts the item list; the recorded intent is launched so the list screen
        // actually runs.
        change.findViewById(R.id.ll02).performClick();
        Intent start = Screens.started(change);
        Activity items = Screens.launch(start);
        assertEquals(AlterationProjectActivity_.class, items.getClass());
        items.findViewById(R.id.titlebar_right).performClick();
        Intent addRequest = Screens.started(items);
        assertEquals(AddItemActivity_.class.getName(), addRequest.getComponent().getClassName());
        Activity add = Screens.launch(addRequest);
        // Submitting before a name is typed has to stop at the validation toast.
        add.findViewById(R.id.add_item_submit_btn).performClick();
        Screens.waitForToast("请填写项目名称");
        ((EditText) add.findViewById(R.id.et1)).setText("增加插座");
        ((EditText) add.findViewById(R.id.et2)).setText("客厅两处");
        add.findViewById(R.id.add_item_submit_btn).performClick();
        // The add screen's result code and intent are handed back to the item list with the same
        // request intent, so the list sees the request it made.
        shadowOf(items).receiveResult(addRequest, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AbsListView list = items.findViewById(R.id.material_manifest_list);
        OrderFlow.row(list, 0);
        assertEquals(1, OrderFlow.count(list));

        // Leaving through the title bar returns the collected items to the change document: result
        // code 2 with an addList holding the one item.
        items.findViewById(R.id.titlebar_left).performClick();
        assertEquals(2, shadowOf(items).getResultCode());
        assertEquals(1, ((List<?>) shadowOf(items).getResultIntent().getSerializableExtra("addList")).size());
    }

    @Test
    public void memberChannelIsAReferrerWithAName() {
        // From the login screen's sign-up, the marketing role's register screen, nothing chosen yet.
        Activity login = Robolectric.buildActivity(RedesignLoginActivity_.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        // Screens.open launches the screen the given activity started last, following the sign-up
        // chain one step at a time.
        Activity roles = Screens.open(login);
        AbsListView grid = roles.findViewById(R.id.vip_type_grid);
        OrderFlow.row(grid, 0);
        // Choosing the first role in the grid is what enables the confirm button's step to the
        // register screen.
        grid.performItemClick(null, 0, 0);
        roles.findViewById(R.id.tv_confirm).performClick();
        Activity register = Screens.open(roles);
        register.findViewById(R.id.ll_member_channel).performClick();
        Activity channel = Screens.open(register);
        assertEquals(MarketingChannelActivity_.class, channel.getClass());
        // With rb_ar checked, the text typed into et_phone comes back as personName, with
        // memberChannel 1 and result code 2.
        channel.findViewById(R.id.rb_ar).performClick();
        ((EditText) channel.findViewById(R.id.et_phone)).setText("王营销");
        channel.findViewById(R.id.titlebar_right).performClick();
        assertEquals(2, shadowOf(channel).getResultCode());
        assertEquals(1, shadowOf(channel).getResultIntent().getIntExtra("memberChannel", 0));
        assertEquals("王营销", shadowOf(channel).getResultIntent().getStringExtra("personName"));
    }

    @Test
    public void customerInfoIsSavedWithTheChosenDistrict() {
        // Nothing starts this screen; it is built with the extras it reads.
        Activity info = Screens.launch(to(ClientInfoMarketingActivity_.class).putExtra("orderNo", "DD20260001")
                .putExtra("mobile", "13900000001").putExtra("realName", "陈先生").putExtra("areaDesc", "四川省,成都市,武侯区")
                .putExtra("address", "天府花园1栋1单元101").putExtra("intention", 1));
        // The district field starts a picker; rather than running it, the test delivers a picker
        // result naming a district other than the one in the extras.
        info.findViewById(R.id.client_info_marketing_areadesc).performClick();
        Intent pick = Screens.started(info);
        Intent chosen = new Intent().putExtra("provinceCode", 510000L).putExtra("cityCode", 510100L)
                .putExtra("districtCode", 510104L).putExtra("provinceName", "四川省").putExtra("cityName", "成都市")
                .putExtra("districtName", "锦江区");
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, chosen);
        ((EditText) info.findViewById(R.id.client_info_marketing_name)).setText("陈大明");
        ((EditText) info.findViewById(R.id.client_info_marketing_address)).setText("锦江苑2栋");
        ((Spinner) info.findViewById(R.id.client_spanner1)).setSelection(2);
        ((Spinner) info.findViewById(R.id.client_spanner3)).setSelection(1);
        // A condition that holds at once still lets queued main-thread work run before the save is
        // clicked.
        Screens.waitUntil(() -> true);
        info.findViewById(R.id.client_info_marketing_save).performClick();
        Screens.waitForToast("保存成功！");
        Map<String, Object> order = OrderFlow.order("DD20260001");
        assertEquals("陈大明", order.get("userName"));
        assertEquals(3, order.get("followStatus"));
        assertEquals(2, order.get("packaging"));
        assertEquals("锦江苑2栋", order.get("detail"));
        // The district is saved inside the nested address map; the value is read as a Number so
        // both Integer and Long values compare as the same code.
        assertEquals(510104L, ((Number) ((Map<?, ?>) order.get("address")).get("districtId")).longValue());
    }

    @Test
    public void oldContractScreenRequiresThePaymentCount() {
        // Nothing starts this screen; it is built with the extras it reads.
        OrderFlow.order("DD20260006").put("payFrequency", 0);
        Activity contract = Screens.launch(to(ContractDetailActivity_.class).putExtra("title", "合同详情")
                .putExtra("orderNo", "DD20260006").putExtra("tag", 1));
        // Waiting for the loaded customer name makes the submit run against the fetched contract,
        // not an empty form.
        Screens.waitUntil(() -> "冯女士".equals(Screens.text(contract, R.id.contract_detail_et1)));
        contract.findViewById(R.id.contract_detail_submit_btn).performClick();
        Screens.waitForToast("支付次数为必填项");
    }

    @Test
    public void oldScheduleListsThePeriods() {
        // Nothing starts this screen; it is built with the extras it reads.
        Activity periods = Screens.launch(to(LookConstructionPeriodActivity_.class).putExtra("orderNo", "DD20260007"));
        AbsListView list = periods.findViewById(R.id.construction_period_list);
        // Row 1 is the second period of the schedule, which must be listed.
        assertTrue(OrderFlow.texts(OrderFlow.row(list, 1)).contains("泥工"));
    }

    @Test
    public void customerAppPageOpensTheStore() {
        // Nothing starts this screen; it reads no extras.
        Activity page = Screens.launch(to(CustomerMemberActivity_.class));
        page.findViewById(R.id.ll_android).performClick();
        Intent view = Screens.started(page);
        // The store entry opens an ACTION_VIEW intent with an https address instead of a screen of
        // the app.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith("https://"));
    }
}
