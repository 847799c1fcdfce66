/*
 * Shows the permission-allocation screen's title bar with a back icon. The screen closes through
 * either of two back controls: the iv_back view, whose clicks AllocateActivity_ forwards to
 * onClick, and the title bar's left button, handled in onTitleBarListener.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.view.View;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;

/*
* 这是权限分配界面
* */

public class AllocateActivity extends BaseActivity implements TitleBarView.OnTitleBarListener{

    TitleBarView titleBar;

    BaseApp app;

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("权限分配", R.mipmap.kq_img_back_gray, 0);
        titleBar.setTitleBarListener(this);
    }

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
    /**
     * Registered in initView as the title bar's listener; only titlebar_left is handled, and other
     * ids do nothing.
     */
    @Override
    public void onTitleBarListener(View v) {
        switch (v.getId()){
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }
}
