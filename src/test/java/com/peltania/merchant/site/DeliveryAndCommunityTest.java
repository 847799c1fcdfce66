/*
 * Builds two screens straight from intents with Robolectric instead of navigating to them, with a
 * supervisor session set first through Sessions.member. The delivery test passes a delivery id and
 * an unconfirmed flag, confirms arrival, and checks the Backend's deliveryBatches table. The
 * community test searches by keyword and checks the result the chooser returns, then adds a garden
 * and follows through to the add-user screen. Rows it adds to the shared gardens table are removed
 * in a finally block, so later tests see the table as it was.
 */
package com.peltania.merchant.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.AddCommunityActivity_;
import com.peltania.merchant.ui.AddUserActivity_;
import com.peltania.merchant.ui.CommunityChoiceActivity_;
import com.peltania.merchant.ui.LookMaterialListActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Screens nothing starts, built from their manifest registration: the delivery list, and the community chooser. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAndCommunityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void deliveryListAndConfirmArrival() {
        Sessions.member(SiteFlow.SUPERVISOR);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookMaterialListActivity_.class);
        intent.putExtra("deliveryId", 1301);
        // With confirm 0 the screen treats the delivery as unconfirmed, which the visible confirm
        // button below depends on.
        intent.putExtra("confirm", 0);
        Activity list = Robolectric.buildActivity(LookMaterialListActivity_.class, intent).setup().get();
        ListView wares = list.findViewById(R.id.material_list);
        // Waits until exactly one ware has loaded for delivery 1301 before reading the screen
        // text.
        Screens.waitUntil(() -> wares.getAdapter().getCount() == 1);
        assertTrue(Screens.describe(list).contains("防水涂料"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.titlebar_right).getVisibility());

        list.findViewById(R.id.titlebar_right).performClick();
        Screens.waitForToast("确认成功");
        assertTrue(list.isFinishing());
        // Every batch row for delivery 1301 must now have confirm set to 1; rows of other
        // deliveries are not checked.
        for (Object o : Backend.start().table("deliveryBatches")) {
            if (((JSONObject) o).getIntValue("deliveryOrderId") == 1301) {
                assertEquals(1, ((JSONObject) o).getIntValue("confirm"));
            }
        }
    }

    @Test
    public void chooseACommunityByKeywordOrAddOne() {
        Sessions.member(SiteFlow.SUPERVISOR);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityChoiceActivity_.class);
        intent.putExtra("cityCode", 510100L);
        intent.putExtra("provinceCode", 510000L);
        intent.putExtra("area", "四川省成都市武侯区");
        intent.putExtra(" customerName", "韩先生");
        Activity choice = Robolectric.buildActivity(CommunityChoiceActivity_.class, intent).setup().get();
        EditText search = choice.findViewById(R.id.et_search);
        search.setText("锦江");
        // Fires the keyboard's search action, which is how the keyword search is started here
        // rather than by a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = choice.findViewById(R.id.rv);
        // The adapter may not be set yet when polling starts, so null is checked before the count.
        Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Choosing an item sets result code 2 and returns the garden name in the result intent.
        assertEquals(2, shadowOf(choice).getResultCode());
        assertEquals("锦江苑", shadowOf(choice).getResultIntent().getStringExtra("gardenName"));

        // A second chooser from the same intent, so the add path starts without the earlier result
        // already set.
        Activity again = Robolectric.buildActivity(CommunityChoiceActivity_.class, intent).setup().get();
        again.findViewById(R.id.titlebar_right).performClick();
        Activity add = Screens.open(again);
        assertEquals(AddCommunityActivity_.class, add.getClass());
        add.findViewById(R.id.titlebar_right).performClick();
        // With an empty name, submit stops at the name check and shows its toast.
        assertEquals("请输入小区名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.community_name)).setText("锦城新苑");
        // The returned list is changed by the Backend when a garden is added, as the size check
        // below shows, so a count taken now tells the new row apart.
        List<Object> gardens = Backend.start().table("gardens");
        int before = gardens.size();
        try {
            add.findViewById(R.id.titlebar_right).performClick();
            Activity user = Screens.open(add);
            assertEquals(AddUserActivity_.class, user.getClass());
            assertEquals("锦城新苑", user.getIntent().getStringExtra("gardenName"));
            assertEquals("韩先生", user.getIntent().getStringExtra(" customerName"));
            assertTrue(add.isFinishing());
            // Exactly one row is added, and it sits at the old size as an index, i.e. it is
            // appended.
            assertEquals(before + 1, gardens.size());
            assertEquals("锦城新苑", ((JSONObject) gardens.get(before)).getString("gardenName"));
        } finally {
            // Trims back to the earlier size even if an assertion failed, so other tests sharing
            // the Backend are unaffected.
            while (gardens.size() > before) {
                gardens.remove(gardens.size() - 1);
            }
        }
    }
}
