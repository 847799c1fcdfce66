package com.peltania.merchant.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import com.peltania.merchant.MainActivity_;
import com.peltania.merchant.OptionsActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.stubs.Backend;
import com.peltania.merchant.ui.RedesignLoginActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A member picks a member type on the options screen, logs in, and reaches the member home. */
@RunWith(RobolectricTestRunner.class)
public class MemberLoginTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void memberLogsInFromTheOptions() {
        Activity options = Robolectric.buildActivity(OptionsActivity_.class).setup().get();
        GridView grid = options.findViewById(R.id.vip_type_grid);
        grid.performItemClick(null, 1, 1);
        Activity login = Screens.open(options);
        assertEquals(RedesignLoginActivity_.class, login.getClass());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pswd)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();

        Activity home = Screens.open(login);
        assertEquals(MainActivity_.class, home.getClass());
        assertNotNull(home.findViewById(R.id.fragment_container));
    }
}
