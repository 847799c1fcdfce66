package com.peltania.merchant;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.peltania.merchant.attendance.ui.AttendanceLoginActivity_;
import com.peltania.merchant.ui.RedesignLoginActivity_;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Logs in through the app's own login screens, as a user does, and returns the screen the login opened. */
public final class Sessions {

    public static final String PASSWORD = "123456";

    private Sessions() {
    }

    /**
     * A member logs in on the member login screen; returns the member home it opens. First the system's sticky
     * connectivity broadcast reaches the app's network receiver, as it does when the receiver registers at start,
     * and the option list it loads is there before any order screen reads it.
     */
    public static Activity member(String phone) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.waitUntil(() -> BaseApp.getInstance().selectedOption != null);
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
