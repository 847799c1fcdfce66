/*
 * Password step of the attendance account flow. afterInject reads the phone number, the mode and
 * the SMS code from the launching intent, and a tap on tv_next either registers an account or
 * resets a password using the typed text. Both paths reject passwords shorter than six characters
 * and send an MD5 hash as a JSON POST body. loadingDialog is shown while the request runs and is
 * cancelled in onFailure or onResponse. On a parsed reply, registration stores the session id and
 * login state in the shared BaseApp and opens the application page, while reset opens the login
 * screen. titleBar, et_password and app are filled in by AttendanceConfirmPasswordActivity_.
 */
package com.peltania.merchant.attendance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AttendanceRegisterBean;
import com.peltania.merchant.attendance.bean.AttendanceRegisterPBean;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.Md5Utils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class AttendanceConfirmPasswordActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {
    TitleBarView titleBar;
    ClearEditText et_password;
    private String password;
    private String smsCode;
    private String phoneNumber;
    /**
     * A value of 1 selects registration. Any other value selects reset, including the default 0
     * used when the extra is absent.
     */
    private int type;
    BaseApp app;

    @Override
    public void afterInject() {
        super.afterInject();
        // The subclass calls this before super.onCreate, so these values are ready before any view
        // callback. A missing string extra leaves its field null.
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phoneNum");
        type = intent.getIntExtra("type", 0);
        smsCode = intent.getStringExtra("smsCode");
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("确认密码", R.mipmap.kq_img_back_gray, 0);
        titleBar.setTitleBarListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 密码重置
     */
    private void resetPassword() {
        password = et_password.getText().toString();
        // Only the length is checked. For example, "12345" (5 characters) shows the toast and
        // sends nothing, while "123456" goes ahead.
        if (password.length() < 6) {
            Toast.makeText(AttendanceConfirmPasswordActivity.this, R.string.null_password, Toast.LENGTH_LONG).show();
            return;
        } else {
            // Only the hash goes into the request body; the typed text stays in the password
            // field.
            String md5 = Md5Utils.MD5(password);
            // The three-argument form adds smsCode, which the reset request carries and
            // registration does not.
            AttendanceRegisterPBean pBean = new AttendanceRegisterPBean(phoneNumber, md5, smsCode);
            String jsonParam = JSON.toJSONString(pBean);
            // The dialog is shown before the call and cancelled in both onFailure and onResponse,
            // each of which then defers to ResultCallback.
            loadingDialog.show();
            OkHttpUtils.postString().url("https://att.service.example/app/sms/reset/passwords").content(jsonParam).build().execute(new ResultCallback() {
                @Override
                public void onFailure(Call call, Response response, Exception e) {
                    loadingDialog.cancel();
                    super.onFailure(call, response, e);
                }

                @Override
                public void onResponse(String response) {
                    loadingDialog.cancel();
                    super.onResponse(response);

                }

                @Override
                public void onSuccess(String response) {
                    AttendanceRegisterBean registerBean = JSONObject.parseObject(response, AttendanceRegisterBean.class);
                    // A null parse result leaves the user on this screen with nothing else shown.
                    if (registerBean != null) {
                        Intent intent = new Intent(AttendanceConfirmPasswordActivity.this, AttendanceLoginActivity_.class);
                        startActivity(intent);
                    }
                }
            });
        }

    }

    /***
     * 注册密码
     */
    private void registerPassword() {
        password = et_password.getText().toString();
        if (password.length() < 6) {
            Toast.makeText(AttendanceConfirmPasswordActivity.this, R.string.null_password, Toast.LENGTH_LONG).show();
            return;
        } else {
            String md5 = Md5Utils.MD5(password);
            // Registration sends only the phone number and the hash, with no SMS code.
            AttendanceRegisterPBean pBean = new AttendanceRegisterPBean(phoneNumber, md5);
            String jsonParam = JSON.toJSONString(pBean);
            loadingDialog.show();
            OkHttpUtils.postString().url("https://att.service.example/app/user/register").content(jsonParam).build().execute(new ResultCallback() {
                @Override
                public void onFailure(Call call, Response response, Exception e) {
                    loadingDialog.cancel();
                    super.onFailure(call, response, e);
                }

                @Override
                public void onResponse(String response) {
                    loadingDialog.cancel();
                    super.onResponse(response);
                }

                @Override
                public void onSuccess(String response) {
                    AttendanceRegisterBean registerBean = JSONObject.parseObject(response, AttendanceRegisterBean.class);
                    if (registerBean != null) {
                        // The user id from the reply becomes the session key as text, which
                        // AttendanceFaceActivity later parses back into an int.
                        app.sessionKey = String.valueOf(registerBean.getData().getId());
                        app.loginType = phoneNumber;
                        // The phone number, hash, typed password and session key are handed to
                        // BaseApp before the next screen opens, so that screen can rely on them.
                        app.saveAttendanceLoginState(phoneNumber, md5, password, 0, true, app.sessionKey);
                        app.saveIsApply(true);
                        Intent intent = new Intent(AttendanceConfirmPasswordActivity.this, ApplicationPageActivity_.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    public void onClick(View view) {
        // The subclass wires only tv_next to this method. Any other id falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_next:
                // type 1 registers a new password, anything else resets it
                if (type == 1) {
                    registerPassword();
                    break;
                }
                resetPassword();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTitleBarListener(View view) {
        // Only the left title-bar button is handled, and it acts like the system back key.
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }
}
