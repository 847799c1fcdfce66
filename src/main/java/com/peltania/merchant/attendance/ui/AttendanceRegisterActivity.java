/*
 * Registers a new user by phone number in two server steps. The first step requests an SMS code
 * and starts a 60-second countdown on the code button. The second step checks the phone and code;
 * on success it opens the password confirmation screen with type 1 and the phone number. Each step
 * validates input locally before posting JSON, and shows a loading dialog that is cancelled in
 * onFailure or onResponse. The countdown runs on a background thread and posts messages to a
 * handler on the main thread; the destroyed flag and onDestroy stop it once the screen is gone.
 */
package com.peltania.merchant.attendance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AttendanceSmsPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.DataLoader;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 注册页面
 */
public class AttendanceRegisterActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    BaseApp app;

    TitleBarView titleBar;
    EditText phoneEditText;
    EditText smsCodeEditText;
    TextView getCodeButton;

    /**
     * Both fields are re-read from the inputs on every click, so these values only reflect the
     * last action.
     */
    private String phoneNumber;
    private String smsCode;
    /**
     * Volatile because the main thread writes it in onDestroy and the countdown thread reads it.
     */
    private volatile boolean destroyed;

    /**
     * Created while the activity is constructed, so it handles messages on that thread's looper
     * and can touch the button. Messages with what 1 carry the remaining seconds in arg1.
     */
    private Handler timerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Example: arg1 0 re-enables the button with its normal label, while arg1 42
                    // keeps it disabled and shows "42秒后重试".
                    if (msg.arg1 < 1) {
                        DataLoader.changeNoteCodeBtnState(getCodeButton, true);
                        getCodeButton.setText("获取验证码");
                    } else {
                        DataLoader.changeNoteCodeBtnState(getCodeButton, false);
                        getCodeButton.setText(msg.arg1 + "秒后重试");
                    }
                    break;
            }

        }
    };

    @Override
    public void afterInject() {
        super.afterInject();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("新用户注册", R.mipmap.kq_img_back_gray, 0);
        titleBar.setTitleBarListener(this);

        // Only the starting text; sendSmsCode and verifySmsCode read the inputs again.
        phoneNumber = phoneEditText.getText().toString();
        smsCode = smsCodeEditText.getText().toString();
    }


    public void onClick(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.tv_verification_code: {
                sendSmsCode();
                break;
            }
            //下一步
            case R.id.tv_next: {
                verifySmsCode();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        phoneNumber = phoneEditText.getText().toString();
        smsCode = smsCodeEditText.getText().toString();

        // An empty number is caught first, then a malformed one; only a number passing both
        // triggers a request.
        if ("".equals(phoneNumber)) {
            Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isMobileNO(phoneNumber)) {
            Toast.makeText(this, R.string.real_phone, Toast.LENGTH_SHORT).show();
        } else {
            // The body carries only the phone number.
            final String parameter = JSON.toJSONString(new AttendanceSmsPBean(phoneNumber));
            //app提交手机号，获得验证码 接口
            loadingDialog.show();
            OkHttpUtils
                    .postString()
                    .url("https://api.example/app/sms/vCode")
                    .content(parameter)
                    .build()
                    .execute(new ResultCallback() {
                        @Override
                        public void onFailure(Call call, Response response, Exception e) {
                            // The dialog is closed on both the failure and response paths before
                            // the base class handling runs.
                            loadingDialog.cancel();
                            super.onFailure(call, response, e);
                        }

                        @Override
                        public void onResponse(String response) {
                            loadingDialog.cancel();
                            super.onResponse(response);
                        }

                        @Override
                        public void onSuccess(String result) {
                            // Uses the application context for the toast.
                            Toast.makeText(BaseApp.getInstance(), R.string.success_smsCode, Toast.LENGTH_SHORT).show();
                            // Disables the button and shows 60 at once; the thread then counts
                            // from 59 down to 0.
                            DataLoader.changeNoteCodeBtnState(getCodeButton, false);
                            getCodeButton.setText("60秒后重试");
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    // Each pass sleeps one second and then posts the remaining
                                    // count. Example: about 1 s after success the label reads 59,
                                    // and about 60 s after it the message with 0 re-enables the
                                    // button.
                                    for (int i = 59; i >= 0; i--) {
                                        Message msg = null;
                                        msg = timerHandler.obtainMessage();
                                        SystemClock.sleep(1000);
                                        // Checked after the sleep, so no message is posted once
                                        // the screen is destroyed.
                                        if (destroyed) {
                                            return;
                                        }
                                        msg.arg1 = i;
                                        msg.what = 1;
                                        timerHandler.sendMessage(msg);
                                    }
                                }
                            }.start();
                        }
                    });
        }
    }

    /**
     * 验证验证码
     */
    private void verifySmsCode() {
        phoneNumber = phoneEditText.getText().toString();
        smsCode = smsCodeEditText.getText().toString();

        // Same phone checks as sendSmsCode, plus a non-empty code.
        if ("".equals(phoneNumber)) {
            Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isMobileNO(phoneNumber)) {
            Toast.makeText(this, R.string.real_phone, Toast.LENGTH_LONG).show();
        } else if ("".equals(smsCode)) {
            Toast.makeText(this, R.string.null_smsCode, Toast.LENGTH_SHORT).show();
        } else {
            // The body carries both the phone number and the code.
            final String parameter = JSON.toJSONString(new AttendanceSmsPBean(phoneNumber, smsCode));
            //app提交手机号和验证码，请求成功
            loadingDialog.show();
            OkHttpUtils
                    .postString()
                    .url("https://api.example/app/sms/vCode/check")
                    .content(parameter)
                    .build()
                    .execute(new ResultCallback() {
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
                        public void onSuccess(String result) {
                            // Passes type 1 and the validated phone number to the next screen.
                            Intent submitIntent = new Intent(AttendanceRegisterActivity.this, AttendanceConfirmPasswordActivity_.class);
                            submitIntent.putExtra("type", 1);
                            submitIntent.putExtra("phoneNum", phoneNumber);
                            startActivity(submitIntent);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Set before clearing the queue so the thread stops posting;
        // removeCallbacksAndMessages(null) drops every pending countdown message.
        destroyed = true;
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onTitleBarListener(View view) {
        // Only the left title bar button is handled, as back.
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }
}
