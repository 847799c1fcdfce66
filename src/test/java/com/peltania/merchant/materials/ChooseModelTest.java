package com.peltania.merchant.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.material.ChooseBrandActivity_;
import com.peltania.merchant.ui.material.ChooseCategoryActivity_;
import com.peltania.merchant.ui.material.ChooseModelActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job 20: pick a replacement model for a budget batch's row by category, brand and model. Nothing
 * starts the first screen (it is built from its manifest entry), and nothing writes the row's
 * quantity (app.balance) the model screen starts from, so the test sets it as that starter would.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseModelTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void picksAModelAndAQuantityWithinFivePercent() {
        Sessions.member("13800000003");
        Activity categories = Screens.launch(Ui.intent(ChooseCategoryActivity_.class).putExtra("batchId", 1));
        ListView bigs = Ui.rows(categories, R.id.choose_category_list, 1);
        assertEquals("水电辅材", Ui.text(Ui.row(bigs, 0), R.id.item_choose_category_name));
        Ui.tap(bigs, 0);
        Activity brands = Screens.open(categories);
        assertEquals(ChooseBrandActivity_.class, brands.getClass());
        ListView brandRows = Ui.rows(brands, R.id.choose_brand_list, 2);
        assertEquals("远光", Ui.text(Ui.row(brandRows, 0), R.id.item_choose_category_name));

        BaseApp.getInstance().balance = 10.0;
        Ui.tap(brandRows, 0);
        Activity models = Screens.open(brands);
        assertEquals(ChooseModelActivity_.class, models.getClass());
        ListView modelRows = Ui.rows(models, R.id.choose_model_list, 1);
        assertEquals("BV2.5", Ui.text(Ui.row(modelRows, 0), R.id.item_choose_model_tv3));
        models.findViewById(R.id.choose_model_bottom_confirm).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .noneMatch(sent -> "ChooseModelActivity".equals(sent.getAction())));
        Ui.row(modelRows, 0).findViewById(R.id.item_choose_model_box1).performClick();
        ((EditText) Ui.row(modelRows, 0).findViewById(R.id.item_choose_model_et5)).setText("10.5");
        models.findViewById(R.id.choose_model_bottom_confirm).performClick();

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent chosen = sent.get(sent.size() - 1);
        assertEquals("ChooseModelActivity", chosen.getAction());
        assertEquals("BV2.5", chosen.getStringExtra("newModels"));
        assertEquals("A0001", chosen.getStringExtra("newNo"));
        assertEquals(10.5, chosen.getDoubleExtra("newNumbers", 0), 0);
    }
}
