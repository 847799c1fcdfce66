/*
 * Handles taps on the ll_android view by sending a VIEW intent for a fixed app-store page, which
 * the system hands to whatever installed app can open that URL.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;

public class CustomerMemberActivity extends BaseActivity {


    BaseApp app;


    @Override
    public void initView() {
        super.initView();
    }


    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_android:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://android.myapp.com/myapp/detail.htm?apkName=com.peltania.peltania&ADTAG=mobile");
                intent.setData(content_url);
                startActivity(intent);
                break;

        }
    }

}
