package com.peltania.merchant;

import android.app.Activity;
import android.widget.TextView;

import com.peltania.merchant.attendance.ui.AttendanceLoginActivity_;
import com.peltania.merchant.ui.RedesignLoginActivity_;

import org.robolectric.Robolectric;

/** Logs in through the app's own login screens, as a user does, and returns the screen the login opened. */
public final class Sessions {

    public static final String PASSWORD = "123456";

    private Sessions() {
    }

    /** A member logs in on the member login screen; returns the member home it opens (not yet resumed). */
    public static Activity member(String phone) {
        return login(RedesignLoginActivity_.class, phone);
    }

    /** An attendance user logs in on the attendance login screen; returns the screen it opens. */
    public static Activity attendance(String phone) {
        return login(AttendanceLoginActivity_.class, phone);
    }

    private static Activity login(Class<? extends Activity> screen, String phone) {
        Activity login = Robolectric.buildActivity(screen).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_pswd)).setText(PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        return Screens.open(login);
    }
}
