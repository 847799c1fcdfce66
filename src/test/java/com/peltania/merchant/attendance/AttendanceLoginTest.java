package com.peltania.merchant.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.Sessions;
import com.peltania.merchant.attendance.ui.ApplicationPageActivity_;
import com.peltania.merchant.attendance.ui.AttendanceMainActivity_;
import com.peltania.merchant.stubs.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An attendance user with an organisation reaches the attendance home; one without goes to the application page. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceLoginTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void userWithAnOrganisationReachesTheHome() {
        Activity home = Sessions.attendance("18800000002");
        assertEquals(AttendanceMainActivity_.class, home.getClass());
        TextView name = home.findViewById(R.id.tv_name);
        Screens.waitUntil(() -> name.getText().length() > 0);  // the home's user-info reply, so it can't land in the next test
        assertNull(BaseApp.getInstance().preferences.getString("attendance_pwd", null));  // the password itself is not kept
        assertFalse(Backend.start().cleartext().contains("/app/user/login") || Backend.start().cleartext().contains("/app/user/findUserInfo"));
    }

    @Test
    public void userWithoutAnOrganisationIsAskedToApply() {
        assertEquals(ApplicationPageActivity_.class, Sessions.attendance("18800000003").getClass());
    }
}
