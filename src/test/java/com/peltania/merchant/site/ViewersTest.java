/*
 * Covers the design material viewers and two screens built straight from intents. The first test
 * seeds two floor plans into the shared order's images block and opens the materials list from the
 * order menu. It follows a tap into the full-screen pager, checks the page counter, and removes
 * the seeded block afterwards. The second test builds the rectification item screen and the
 * problem description screen with Robolectric, then checks what they show and that their back
 * buttons finish them.
 */
package com.peltania.merchant.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.LookImg1Activity_;
import com.peltania.merchant.ui.LookImg2Activity_;
import com.peltania.merchant.ui.ProblemDescriptionActivity_;
import com.peltania.merchant.ui.UpdateAcceptanceRectifivationActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Design materials and the full-screen viewer; the two screens nothing starts, built from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void designMaterialsOpenInTheFullScreenViewer() {
        // Finds the shared order's row; with no break the last match wins, and if nothing matched,
        // the null would fail at the put below.
        JSONObject order = null;
        for (Object o : Backend.start().table("orders")) {
            if (SiteFlow.ORDER.equals(((JSONObject) o).getString("orderNo"))) {
                order = (JSONObject) o;
            }
        }
        // Seeds two plans with dataFlag 1; the list must then show exactly these two, including
        // the second plan's name.
        JSONArray plans = new JSONArray();
        plans.add(new JSONObject().fluentPut("imgUrl", "http://files.merchant.example/files/plan-a.jpg")
                .fluentPut("imgName", "平面图A").fluentPut("dataFlag", 1));
        plans.add(new JSONObject().fluentPut("imgUrl", "http://files.merchant.example/files/plan-b.jpg")
                .fluentPut("imgName", "平面图B").fluentPut("dataFlag", 1));
        order.put("images", new JSONObject().fluentPut("primaryMeasureDetailDtoList", plans));
        try {
            Activity materials = SiteFlow.menu(SiteFlow.supervisorOrder(), "440");
            assertEquals(LookImg1Activity_.class, materials.getClass());
            ListView list = materials.findViewById(R.id.look_grid);
            Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
            assertTrue(Screens.describe(materials).contains("平面图B"));

            // Tapping the second plan opens the viewer at index 1, so the counter reads 2 and the
            // total /2. Paging to item 0 sets the counter to 1, so it shows the index plus one.
            list.getAdapter().getView(1, null, list).findViewById(R.id.item_look_img).performClick();
            Activity viewer = Screens.open(materials);
            assertEquals(LookImg2Activity_.class, viewer.getClass());
            assertEquals("2", ((TextView) viewer.findViewById(R.id.look_img_account)).getText().toString());
            assertEquals("/2", ((TextView) viewer.findViewById(R.id.look_img_total)).getText().toString());
            ((ViewPager) viewer.findViewById(R.id.look_img_view_pager)).setCurrentItem(0);
            assertEquals("1", ((TextView) viewer.findViewById(R.id.look_img_account)).getText().toString());
            viewer.findViewById(R.id.iv_back).performClick();
            assertTrue(viewer.isFinishing());
        } finally {
            // Removes the seeded block even on failure, so other tests read the order without
            // images.
            order.remove("images");
        }
    }

    @Test
    public void screensNothingStartsShowWhatTheyAreGiven() {
        Sessions.member(SiteFlow.SUPERVISOR);
        // The extras are all the item screen is given: ownerStatus 1 must check the owner's first
        // button, and supervisionStatus 2 the supervisor's second.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateAcceptanceRectifivationActivity_.class);
        intent.putExtra("content", "插座高度调整");
        intent.putExtra("ownerStatus", 1);
        intent.putExtra("supervisionStatus", 2);
        Activity item = Robolectric.buildActivity(UpdateAcceptanceRectifivationActivity_.class, intent).setup().get();
        assertEquals("插座高度调整",
                ((TextView) item.findViewById(R.id.item_project_checkchild_content)).getText().toString());
        assertTrue(((RadioButton) item.findViewById(R.id.item_project_owner_rb1)).isChecked());
        assertTrue(((RadioButton) item.findViewById(R.id.item_project_sup_rb2)).isChecked());

        Activity problem = Robolectric.buildActivity(ProblemDescriptionActivity_.class).setup().get();
        assertEquals("问题描述", ((TextView) problem.findViewById(R.id.titlebar_title)).getText().toString());
        // The right title button is INVISIBLE, so it keeps its layout space, and tapping the left
        // button must finish the screen.
        assertEquals(View.INVISIBLE, problem.findViewById(R.id.titlebar_right).getVisibility());
        problem.findViewById(R.id.titlebar_left).performClick();
        assertTrue(problem.isFinishing());
    }
}
