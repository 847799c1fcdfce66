/*
 * Entry screen with two choices: the rl_vip row opens the member login and the rl_attendance row
 * opens the attendance login; ChooseActivity_ routes both rows' clicks to onClick.
 */
package com.peltania.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peltania.merchant.attendance.ui.AttendanceLoginActivity_;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.ui.RedesignLoginActivity_;

public class ChooseActivity extends BaseActivity {

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * A click from any view id other than these two falls through the switch and does nothing.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rl_vip:
                startActivity(new Intent(this,RedesignLoginActivity_.class));
                break;
            case R.id.rl_attendance:
                startActivity(new Intent(this,AttendanceLoginActivity_.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
