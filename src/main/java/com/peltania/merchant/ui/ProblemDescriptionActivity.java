/*
 * Shows a screen with a fixed title and a back icon that closes it; the subclass fills in app and
 * titleBar before the parent's initView needs titleBar.
 */
package com.peltania.merchant.ui;

import android.view.View;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

public class ProblemDescriptionActivity  extends BaseActivity implements
        TitleBarView.OnTitleBarListener{
    BaseApp app;
    TitleBarView titleBar;

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("问题描述", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }
}
