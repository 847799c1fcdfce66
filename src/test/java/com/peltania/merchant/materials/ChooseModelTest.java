/*
 * Drives the category, brand and model screens for a budget batch row in Robolectric, with the
 * stub backend reset before and after each test. The models helper walks from category to brand to
 * model and sets the app's balance before the model screen opens. Confirming a checked model sends
 * a broadcast, which the tests read back from Robolectric's shadow application. They check its
 * action and its model, code and quantity extras.
 */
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
import com.peltania.merchant.orders.OrderFlow;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.material.ChooseBrandActivity_;
import com.peltania.merchant.ui.material.ChooseCategoryActivity_;
import com.peltania.merchant.ui.material.ChooseModelActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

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

    @Before
    @After
    public void fresh() {
        Backend.start().reset(null);
    }

    @Test
    public void picksAModelAndAQuantityWithinFivePercent() {
        Activity models = models(1);
        ListView modelRows = models.findViewById(R.id.choose_model_list);
        assertEquals("BV2.5", Ui.text(Ui.row(modelRows, 0), R.id.item_choose_model_tv3));
        // With no row checked, confirming sends no broadcast with the model screen's action.
        models.findViewById(R.id.choose_model_bottom_confirm).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .noneMatch(sent -> "ChooseModelActivity".equals(sent.getAction())));
        // Checking the row and typing 10.5 tests the upper edge of the five percent range: 10.0
        // times 1.05 is 10.5.
        Ui.row(modelRows, 0).findViewById(R.id.item_choose_model_box1).performClick();
        ((EditText) Ui.row(modelRows, 0).findViewById(R.id.item_choose_model_et5)).setText("10.5");
        models.findViewById(R.id.choose_model_bottom_confirm).performClick();

        Intent chosen = lastSent();
        assertEquals("ChooseModelActivity", chosen.getAction());
        assertEquals("BV2.5", chosen.getStringExtra("newModels"));
        assertEquals("A0001", chosen.getStringExtra("newNo"));
        // A delta of 0 demands the exact quantity.
        assertEquals(10.5, chosen.getDoubleExtra("newNumbers", 0), 0);
    }

    @Test
    public void aCheckedRowScrolledOutOfSightIsStillConfirmed() {
        // Copies the seeded material 20 times with distinct ids, codes and models, so the model
        // list grows to 21 rows.
        Map<String, Object> wire = Records.find("materials", "commodityCode", "A0001");
        for (int i = 0; i < 20; i++) {
            Map<String, Object> other = OrderFlow.addRecord("materials", wire);
            // Ids 9000 to 9019, codes A90 to A919 and models BV0 to BV19 keep every copy distinct
            // from the original.
            other.put("id", 9000 + i);
            other.put("commodityCode", "A9" + i);
            other.put("model", "BV" + i);
        }
        Activity models = models(21);
        ListView modelRows = models.findViewById(R.id.choose_model_list);
        Ui.row(modelRows, 0).findViewById(R.id.item_choose_model_box1).performClick();
        // Fetching row 20 brings the last row into view and scrolls the checked first row out of
        // sight.
        Ui.row(modelRows, 20);
        models.findViewById(R.id.choose_model_bottom_confirm).performClick();
        assertEquals("BV2.5", lastSent().getStringExtra("newModels"));
        // The untouched quantity stays at the 10.0 balance set in models.
        assertEquals(10.0, lastSent().getDoubleExtra("newNumbers", 0), 0);
    }

    /**
     * Takes the most recent broadcast; with none sent, get(-1) throws IndexOutOfBoundsException.
     */
    private static Intent lastSent() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    /** The model screen of the batch's first category and brand, once it shows {@code count} rows. */
    private static Activity models(int count) {
        Sessions.member("13800000003");
        // Opens the category screen directly for batch 1, since nothing in the app starts it.
        Activity categories = Screens.launch(Ui.intent(ChooseCategoryActivity_.class).putExtra("batchId", 1));
        ListView bigs = Ui.rows(categories, R.id.choose_category_list, 1);
        assertEquals("水电辅材", Ui.text(Ui.row(bigs, 0), R.id.item_choose_category_name));
        Ui.tap(bigs, 0);
        Activity brands = Screens.open(categories);
        assertEquals(ChooseBrandActivity_.class, brands.getClass());
        // The brand list must show two brands, with the first one tapped below.
        ListView brandRows = Ui.rows(brands, R.id.choose_brand_list, 2);
        assertEquals("远光", Ui.text(Ui.row(brandRows, 0), R.id.item_choose_category_name));

        // Set before the brand tap so the model screen reads it when it starts; both tests'
        // quantity checks rely on 10.0.
        BaseApp.getInstance().balance = 10.0;
        Ui.tap(brandRows, 0);
        Activity models = Screens.open(brands);
        assertEquals(ChooseModelActivity_.class, models.getClass());
        // Waits for the expected number of model rows before handing the screen back.
        Ui.rows(models, R.id.choose_model_list, count);
        return models;
    }
}
