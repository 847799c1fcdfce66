/*
 * Start screen that opens login or registration, and exits the whole app when back is pressed
 * twice within three seconds.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;

public class StartActivity extends BaseActivity {

    BaseApp app;

    private long lastBackPressTime;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_login:
                startActivity(new Intent(this, RedesignLoginActivity_.class));
                // Uses the parent's back handling, not the two-press exit below, to close this
                // screen once login opens.
                super.onBackPressed();
                break;
            case R.id.start_register:
                startActivity(new Intent(this, SelectVipTypeActivity_.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the hint. For example,
        // presses at 10000 ms and then 11500 ms differ by 1500, which exits.
        if (System.currentTimeMillis() - lastBackPressTime > 3000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            app.stopService(app.messageServiceIntent);
            BaseApp.getInstance().finishAllActivity();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

}
