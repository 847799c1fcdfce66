/*
 * Tests for the designer's order detail and the contract screens opened from its menu, driven
 * through the real views on a stub backend. Each test reaches its screen through OrderFlow, which
 * logs in, taps through the order tab and module list to the detail, and opens a menu entry. The
 * test then types into the fields and waits for the toast that the screen raises. It checks the
 * totals the screen computes, and finally the records that the backend store received. One helper
 * edits the order in the store before the detail is opened, so the menu leads to a different
 * contract screen.
 */
package com.peltania.merchant.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.CheckMoneyActivity_;
import com.peltania.merchant.ui.ContractDetailsActivity_;
import com.peltania.merchant.ui.ContractDetailsConstructionActivity_;
import com.peltania.merchant.ui.ContractDetailsDesignActivity_;
import com.peltania.merchant.ui.ContractPreviewActivity_;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The design order detail, its menu and the contract screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class DesignOrderTest {

    /**
     * Backend.start() starts the stub backend once for the class; the same call is used later to
     * reach the running store.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Resetting before every test keeps one test's changes to the store's orders, audits and
     * contracts from reaching the next test.
     */
    @Before
    public void reset() {
        Backend.start().reset(null);
    }

    /** The designer's quotation-stage order (status below 221, so its menu opens). */
    private static Activity detail() {
        // The three codes name the member's phone, the module group and the child module whose
        // list holds this order.
        return OrderFlow.detail("13800000002", "120110", "120110130", "DD20260006");
    }

    @Test
    public void designDetailSavesTheAreas() {
        Activity detail = detail();
        // The stored area is shown with two decimals, and the first save is tried with it emptied
        // to reach the empty-field toast.
        assertEquals("98.50", Screens.text(detail, R.id.order_detail2_et11));
        ((EditText) detail.findViewById(R.id.order_detail2_et11)).setText("");
        detail.findViewById(R.id.order_detail2_save_btn).performClick();
        Screens.waitForToast("实测面积和计价面积不能为空");
        ((EditText) detail.findViewById(R.id.order_detail2_et11)).setText("102.5");
        ((EditText) detail.findViewById(R.id.order_detail2_et12)).setText("96");
        detail.findViewById(R.id.order_detail2_save_btn).performClick();
        Screens.waitForToast("保存成功！");
        Map<String, Object> order = OrderFlow.order("DD20260006");
        assertEquals(102.5, ((Number) order.get("area")).doubleValue(), 0.001);
        assertEquals(96, ((Number) order.get("valuationArea")).doubleValue(), 0.001);
    }

    @Test
    public void firstPaymentOfAFullContractTakesThePaymentCount() {
        Activity detail = detail();
        // The money screen opens with a payment count of 3. Picking index 2 and submitting stores
        // payType 2 and payFrequency 4 on the new audit.
        OrderFlow.menu(detail, "编辑首款");
        Activity money = OrderFlow.open(detail);
        assertEquals(CheckMoneyActivity_.class, money.getClass());
        assertEquals("3", Screens.text(money, R.id.payment_times_tv));
        OrderFlow.pick(money, R.id.payment_times_linear, 2);
        ((EditText) money.findViewById(R.id.check_money_et)).setText("60000");
        money.findViewById(R.id.check_money_btn).performClick();
        Screens.waitForToast("提交审核成功");
        // The test reads the audit at index 1, the record after the one the store already holds.
        Map<?, ?> audit = (Map<?, ?>) Backend.start().table("orderAudits").get(1);
        assertEquals(2, audit.get("payType"));
        assertEquals(4, audit.get("payFrequency"));
    }

    @Test
    public void fullContractComputesTheTotalChecksPhonesAndSaves() throws Exception {
        Activity detail = detail();
        OrderFlow.menu(detail, "合同详情");
        Activity contract = OrderFlow.open(detail);
        assertEquals(ContractDetailsActivity_.class, contract.getClass());
        // The contract loads asynchronously, so the test waits for the site address before it
        // reads any computed total.
        Screens.waitUntil(() -> "锦江苑1栋1单元101".equals(Screens.text(contract, R.id.project_site_et)));
        assertEquals("82310.00", Screens.text(contract, R.id.total_pay_lowercase_et));
        assertEquals("捌万贰仟叁佰壹拾元整", Screens.text(contract, R.id.total_pay_capital_et));
        ((EditText) contract.findViewById(R.id.package_pay_et)).setText("80000");
        ((EditText) contract.findViewById(R.id.individuality_pay_et)).setText("8000");
        ((EditText) contract.findViewById(R.id.tax_pay_et)).setText(".");
        // The total is the sum of the package, personalised and tax fees, and a lone "." counts as
        // nothing. Here 80000 + 8000 + "." gives 88000, and with a tax of 2400.5 it gives 90400.5,
        // also written in capital form.
        assertEquals("88000", Screens.text(contract, R.id.total_pay_lowercase_et));
        ((EditText) contract.findViewById(R.id.tax_pay_et)).setText("2400.5");
        assertEquals("90400.5", Screens.text(contract, R.id.total_pay_lowercase_et));
        assertEquals("玖万零肆佰元伍角", Screens.text(contract, R.id.total_pay_capital_et));

        ((EditText) contract.findViewById(R.id.agent_telephone_et)).setText("1390000");
        // An agent phone of only seven digits is rejected with a toast before anything is saved.
        contract.findViewById(R.id.contract_detail_submit_btn).performClick();
        Screens.waitForToast("委托代理人电话格式不正确,请重新填写！");
        ((EditText) contract.findViewById(R.id.agent_telephone_et)).setText("13900000009");
        contract.findViewById(R.id.contract_detail_submit_btn).performClick();
        Screens.waitForToast("保存成功");
        Map<?, ?> saved = (Map<?, ?>) Backend.start().table("contracts").get(0);
        assertEquals("13900000009", saved.get("mandatorMobile"));
        assertEquals(90400.5, ((Number) saved.get("totalAmount")).doubleValue(), 0.001);
        assertEquals(90, saved.get("packagingDays"));  // the standard days, kept beside the personalised 10
        assertEquals(10, saved.get("individualityDays"));

        // The title bar's right button on the contract starts the preview screen. The test takes
        // the started intent and launches it by hand.
        contract.findViewById(R.id.titlebar_right).performClick();
        Intent previewIntent = Screens.started(contract);
        assertEquals(ContractPreviewActivity_.class.getName(), previewIntent.getComponent().getClassName());
        Activity preview = Screens.launch(previewIntent);
        // The preview's WebView is found by walking the view tree, and its last loaded URL must be
        // an https page that names this order.
        String url = shadowOf((WebView) findWebView(preview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://") && url.contains("inclusiveContract.html") && url.contains("orderNo=DD20260006"));
        // The page at that URL is read and must carry the agent phone that was just saved.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("13900000009"));
        }
    }

    /**
     * Setting the order's contract type code in the store before the detail opens decides which
     * contract screen its "合同详情" entry leads to. The type of the screen that opens is asserted.
     */
    private static Activity contractOfKind(String code, Class<?> screen) {
        OrderFlow.order("DD20260006").put("contractTypeCode", code);
        Activity detail = detail();
        OrderFlow.menu(detail, "合同详情");
        Activity contract = OrderFlow.open(detail);
        assertEquals(screen, contract.getClass());
        return contract;
    }

    @Test
    public void designContractChargesAreaTimesStandard() {
        Activity contract = contractOfKind("ContractType-102", ContractDetailsDesignActivity_.class);
        // The design contract's total is area times the charge standard. With an area starting
        // "90" and a standard of 120, it gives 10800.0.
        Screens.waitUntil(() -> Screens.text(contract, R.id.construction_area_et).startsWith("90"));
        ((EditText) contract.findViewById(R.id.charge_standard_et)).setText("120");
        assertEquals("10800.0", Screens.text(contract, R.id.total_pay_lowercase_design_et));
        assertEquals("壹万零捌佰元整", Screens.text(contract, R.id.total_pay_capital_design_et));
        contract.findViewById(R.id.contract_detail_submit_btn).performClick();
        Screens.waitForToast("保存成功");
        Map<?, ?> saved = (Map<?, ?>) Backend.start().table("contracts").get(0);
        assertEquals(10800.0, ((Number) saved.get("totalAmount")).doubleValue(), 0.001);
    }

    @Test
    public void decorationContractSplitsTheTotalIntoStages() {
        Activity contract = contractOfKind("ContractType-103", ContractDetailsConstructionActivity_.class);
        // The decoration contract splits the total it is given into stages. For 100000 the stages
        // are 50000, 25000 and 5000, plus 20000 that is stored as paintPayableAmount. The trailing
        // ".0" is stripped before comparing.
        Screens.waitUntil(() -> !Screens.text(contract, R.id.project_total_money_lowercase_et).isEmpty());
        ((EditText) contract.findViewById(R.id.project_total_money_lowercase_et)).setText("100000");
        assertEquals("50000", Screens.text(contract, R.id.transfer_pay_et).replaceAll("\\.0+$", ""));
        assertEquals("25000", Screens.text(contract, R.id.before_mud_pay_et).replaceAll("\\.0+$", ""));
        assertEquals("5000", Screens.text(contract, R.id.before_acceptance_pay_et).replaceAll("\\.0+$", ""));
        contract.findViewById(R.id.contract_detail_submit_btn).performClick();
        Screens.waitForToast("保存成功");
        Map<?, ?> saved = (Map<?, ?>) Backend.start().table("contracts").get(0);
        assertEquals(20000.0, ((Number) saved.get("paintPayableAmount")).doubleValue(), 0.001);
        // Neither contract-info path may appear in the backend's cleartext() record of this test's
        // traffic.
        assertFalse(Backend.start().cleartext().contains("/m/order/contractInfo") || Backend.start().cleartext().contains("/m/addOrUpdate/contractInfo"));
    }

    /**
     * Searches from the window's decor view, so a WebView anywhere in the screen is found.
     */
    static android.view.View findWebView(Activity a) {
        return find(a.getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order that returns the first WebView met, or null when the tree
     * holds none.
     */
    private static android.view.View find(android.view.View v) {
        if (v instanceof WebView) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View w = find(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
