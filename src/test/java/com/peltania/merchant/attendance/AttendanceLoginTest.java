package com.peltania.merchant.attendance;

import static org.junit.Assert.assertEquals;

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
        assertEquals(AttendanceMainActivity_.class, Sessions.attendance("18800000002").getClass());
    }

    @Test
    public void userWithoutAnOrganisationIsAskedToApply() {
        assertEquals(ApplicationPageActivity_.class, Sessions.attendance("18800000003").getClass());
    }
}
