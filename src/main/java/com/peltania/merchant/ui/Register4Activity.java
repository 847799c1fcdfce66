/*
 * Handles the back-to-login click on the last registration screen by finishing entries from the
 * top of the shared activity stack.
 */
package com.peltania.merchant.ui;

import android.view.View;

import com.peltania.merchant.BaseApp;

public class Register4Activity extends BaseActivity {

    // Closes the registration screens on top of the activity stack
    public void onClick(View view) {
        // With five or more entries the top five are finished, with two to four only the top two,
        // and with fewer or no stack nothing happens; each call re-reads size so the index always
        // points at the current last entry.
        if (BaseApp.getInstance().activityStack != null && BaseApp.getInstance().activityStack.size() >= 5) {
            BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size() - 1);
            BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size() - 1);
            BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size() - 1);
            BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size() - 1);
            BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size() - 1);
        } else {
            if (BaseApp.getInstance().activityStack != null && BaseApp.getInstance().activityStack.size() >= 2) {
                BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size() - 1);
                BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size() - 1);
            }
        }
    }
}
