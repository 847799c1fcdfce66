package com.peltania.merchant.attendance.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.Logger;

import java.util.Set;

/**
 * Prompt shown when a push tells that the attendance account was signed out (JPushReceiver, type 2
 * with isQuit). It shows the pushed "message"; the exit button clears the saved attendance login
 * and opens the attendance login screen. Back is blocked, as on AgainLoginActivity.
 */
public class AttendanPromptActivity extends BaseActivity {

    BaseApp app;
    TextView messageView;

    @Override
    public void initView() {
        super.initView();
        String message = getIntent().getStringExtra("message");
        if (message != null) {
            messageView.setText(message);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again_login_exit:
                logoutToAttendanceLogin();
                break;
        }
    }

    private void logoutToAttendanceLogin() {
        app.preferences.edit().remove("attendance_pwd_md5").apply();
        JPushInterface.setAlias(app, "", new TagAliasCallback() {
            public void gotResult(int code, String alias, Set<String> tags) {
                if (code == 0) {
                    Logger.e("取消极光别名成功!!");
                }
            }
        });
        startActivity(new Intent(this, AttendanceLoginActivity_.class));
        BaseApp.getInstance().finishAllActivity();
    }

    // Back navigation is blocked on this screen.
    @Override
    public void onBackPressed() {
    }
}
