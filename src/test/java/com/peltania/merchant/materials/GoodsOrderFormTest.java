/*
 * Drives the goods order form under Robolectric. A member is signed in and the detail screen is
 * launched straight from an intent that carries a title. The test then clicks the stage row and
 * the delivery date row in turn. Each click shows a picker dialog, which the test fetches as the
 * latest dialog, sets and confirms before reading the label the form filled in.
 */
package com.peltania.merchant.materials;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.material.GoodsOrderDetailActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;

/** Job 22: the goods order form (nothing starts it; built from its manifest entry) takes a stage and a delivery date. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderFormTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void picksAStageAndADeliveryDate() {
        Sessions.member("13800000003");
        Activity form = Screens.launch(Ui.intent(GoodsOrderDetailActivity_.class).putExtra("title", "要货单"));
        form.findViewById(R.id.goods_detail_stage_linear).performClick();
        OptionsPickerView<?> stages = (OptionsPickerView<?>) ShadowDialog.getLatestDialog();
        // Index 2 is the third stage in the list, which the assertion below expects to read 油漆施工;
        // the second and third indexes stay at 0.
        stages.setSelectOptions(2, 0, 0);
        // returnData hands the chosen options to the form's listener as the confirm button would;
        // without it the label would not change.
        stages.returnData();
        assertEquals("油漆施工", Ui.text(form, R.id.goods_detail_stage_tv));

        form.findViewById(R.id.goods_detail_time_linear).performClick();
        TimePickerView time = (TimePickerView) ShadowDialog.getLatestDialog();
        // GregorianCalendar months start at 0, so (2027, 0, 8) is 8 January 2027, which the form
        // shows as 2027-01-08.
        time.setTime(new GregorianCalendar(2027, 0, 8).getTime());
        time.returnData();
        assertEquals("2027-01-08", Ui.text(form, R.id.goods_detail_time_tv));
    }
}
