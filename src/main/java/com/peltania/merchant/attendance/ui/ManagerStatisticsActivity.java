/*
 * Shows a titled screen whose only behaviour is going back, either from the title bar's left
 * button through onTitleBarListener or from an iv_back click through onClick.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.view.View;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;

public class ManagerStatisticsActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    BaseApp app;

    TitleBarView titleBar;



    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // titleBar must already be bound when this runs, or the call throws.
        titleBar.showTitleBar("考勤统计" ,R.mipmap.kq_img_back_gray, 0);
        titleBar.setTitleBarListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onTitleBarListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }
}
