/*
 * Screen where only the back icon reacts to clicks.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.view.View;

import com.peltania.merchant.R;
import com.peltania.merchant.ui.BaseActivity;

/*
* 打卡界面 (kq_activity_check_in): only the back button is wired.
* */

public class ClockInActivity extends BaseActivity {

    /**
     * Calls super.onBackPressed directly, so the icon acts as the base class handles the back key;
     * clicks from any other id do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
