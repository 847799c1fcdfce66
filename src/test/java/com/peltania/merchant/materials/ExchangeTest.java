/*
 * Drives a material exchange from the design side in Robolectric against a stub backend reset
 * before and after the test. The execution screen starts the choice screen, which the test
 * launches itself from the started intent. There it visits one candidate's detail and the
 * candidates' picture preview, then adds another candidate. The choice screen's result is handed
 * back to the execution screen by hand. A quantity is typed and saved, and the stored delivery
 * order row is checked.
 */
package com.peltania.merchant.materials;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.LookImg2Activity_;
import com.peltania.merchant.ui.material.ChoiceMaterialActivity_;
import com.peltania.merchant.ui.material.MaterialIntroActivity_;
import com.peltania.merchant.ui.material.MaterialPreviewActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Jobs 12-13 with 4-5: the design side exchanges a delivered material for another of its small
 * category, looking at a candidate's detail and at the candidates' pictures on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    @After
    public void fresh() {
        Backend.start().reset(null);
    }

    /**
     * Covers the unchecked cast of the stored rows list near the end.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void exchangesForAMaterialOfTheSameSmallCategory() {
        Activity menu = Ui.materialMenu(false);
        assertEquals("执行换货", Ui.text(menu, R.id.material_detail_name2));
        // Opens the exchange execution screen from the menu's second entry.
        Activity execute = Ui.execution(menu, R.id.material_detail_linear2);
        ListView goods = Ui.rows(execute, R.id.refund_list_view, 1);
        assertEquals("更换", Ui.text(Ui.row(goods, 0), R.id.item_execution_list_tv4));

        Ui.row(goods, 0).findViewById(R.id.item_execution_list_tv4).performClick();
        // The started intent is kept, because it is both the choice screen's launch intent and the
        // request its result answers.
        Intent choose = Screens.started(execute);
        Activity choice = Screens.launch(Screens.parceled(choose));
        assertEquals(ChoiceMaterialActivity_.class, choice.getClass());
        ListView candidates = Ui.rows(choice, R.id.choose_manifest_list, 2);
        assertEquals("瓷砖/地砖", Ui.text(choice, R.id.title));

        // The first candidate's row is held for the add at the end, after the detail and preview
        // visits.
        View polished = Ui.row(candidates, 0);
        // Tapping the second candidate opens its detail screen.
        Ui.tap(candidates, 1);
        Activity intro = Screens.open(choice);
        assertEquals(MaterialIntroActivity_.class, intro.getClass());
        // The detail loads after the screen opens, so the test polls for its name.
        Screens.waitUntil(() -> Ui.text(intro, R.id.material_intro_name).equals("商品名称：大理石砖"));
        assertEquals("商品品牌：南山陶", Ui.text(intro, R.id.material_intro_brand));

        choice.findViewById(R.id.material_manifest_preview).performClick();
        Activity preview = Screens.open(choice);
        assertEquals(MaterialPreviewActivity_.class, preview.getClass());
        ViewPager pages = preview.findViewById(R.id.material_preview_vp);
        // Page index 1 of two pictures shows the counter "2/2", which is one-based.
        pages.setCurrentItem(1);
        assertEquals("2/2", Ui.text(preview, R.id.material_preview_num));
        assertEquals("商品型号：DL-800", Ui.text(preview, R.id.material_preview_model));
        ((ViewGroup) pages.getChildAt(1)).getChildAt(0).performClick();
        Intent look = Screens.started(preview);
        assertEquals(LookImg2Activity_.class.getName(), look.getComponent().getClassName());
        assertEquals(1, look.getIntExtra("index", 0));

        polished.findViewById(R.id.item_material_add).performClick();
        // The two screens were launched separately, so the choice screen's result code and intent
        // are handed to the execution screen by hand as the answer to its request.
        shadowOf(execute).receiveResult(choose, shadowOf(choice).getResultCode(), Screens.parceled(shadowOf(choice).getResultIntent()));
        // The row's exchange cell now shows the chosen candidate's model.
        assertEquals("PG-800", Ui.text(Ui.row(goods, 0), R.id.item_execution_list_tv4));
        Ui.type(Ui.row(goods, 0).findViewById(R.id.item_execution_list_tv5), "10");
        execute.findViewById(R.id.execution_detail_bottom_confirm).performClick();
        Ui.confirm();
        // Opening the next screen from the execution screen lets the save finish before the toast
        // and the record are read.
        Screens.open(execute);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved exchange is the delivery order with type 5, and its first row is checked.
        Map<String, Object> row = ((List<Map<String, Object>>) Records.find("deliveryOrders", "deliveryOrderType", 5)
                .get("rows")).get(0);
        // The row records material 1 exchanged for material 3, with the typed quantity of 10.
        assertEquals(1, row.get("originalMaterialId"));
        assertEquals(3, row.get("materialId"));
        assertEquals(10, row.get("changesQuantity"));
    }
}
