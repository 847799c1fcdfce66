/*
 * Resets a forgotten password in two server steps. requestSmsCode validates the phone number, asks
 * for an SMS code, then starts a 60-second countdown on the send button. verifyCodeAndNext
 * validates the phone and code, checks them with the server and opens
 * AttendanceConfirmPasswordActivity_ with both. The countdown runs on a worker thread that posts
 * one message per second to handler, which updates the button on the main thread. The destroyed
 * flag and the handler cleanup in onDestroy keep the countdown from touching the button once the
 * screen is gone.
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
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.DataLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ForgotPasswordActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    BaseApp app;

    TitleBarView titleBar;

    EditText phoneInput;

    EditText codeInput;

    TextView sendCodeButton;

    /**
     * Written on the main thread in onDestroy and read by the countdown thread; volatile makes the
     * write visible to that thread.
     */
    private volatile boolean destroyed;

    @Override
    public void afterInject() {
        super.afterInject();
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_next:
                verifyCodeAndNext();
                break;

            case R.id.tack_code:
                requestSmsCode();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("忘记密码", R.mipmap.kq_img_back_gray, 0);
        titleBar.setTitleBarListener(this);

    }

      /*
    发送短信验证码接口
    */
    private void requestSmsCode() {
        final String phone = phoneInput.getText().toString();
        codeInput.getText().toString();

        // An empty phone is checked before the format, so only one toast appears per tap.
        if("".equals(phone)){
            Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
        }else if(!CommonUtils.isMobileNO(phone)){
            Toast.makeText(this, R.string.real_phone, Toast.LENGTH_SHORT).show();
        }else {
            String param = JSON.toJSONString(new AttendanceSmsPBean(phone));
            // The dialog is cancelled in both onFailure and onResponse, so it closes on either
            // outcome.
            loadingDialog.show();

            OkHttpUtils.postString().url("https://att.example/app/sms/vCode")
                    .content(param).build().execute(new ResultCallback() {
                @Override
                public void onFailure(Call call, Response response, Exception e) {
                    loadingDialog.cancel();
                    super.onFailure(call, response, e);
                }

                @Override
                public void onSuccess(String response) {
                    Toast.makeText(BaseApp.getInstance(), R.string.success_smsCode, Toast.LENGTH_SHORT).show();
                    // Disables the button and shows 60 at once, because the first worker message
                    // only arrives after a one-second sleep.
                    DataLoader.changeNoteCodeBtnState(sendCodeButton, false);
                    sendCodeButton.setText("60秒后重试");
                    new Thread() {
                        public void run() {
                            super.run();
                            // Trace: messages carry 59, 58 … 1, one second apart, each shown as
                            // the seconds left; the final message carries 0 and re-enables the
                            // button about 60 seconds after the request succeeded.
                            for (int i = 59; i >= 0; i--) {
                                Message msg = handler.obtainMessage();
                                SystemClock.sleep(1000);
                                // Checked after each sleep, so a destroyed screen stops the loop
                                // within a second without posting again.
                                if (destroyed) {
                                    return;
                                }
                                msg.arg1 = i;
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                        }
                    }.start();
                }

                @Override
                public void onResponse(String response) {
                    loadingDialog.cancel();
                    super.onResponse(response);
                }
            });
        }
    }

    /**
     * Created during field initialization while the activity is constructed on the main thread, so
     * handleMessage runs there, where changing sendCodeButton is allowed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // An arg1 of 1 or more keeps the button disabled and shows the seconds left; 0
                    // restores the button and its label.
                    if (msg.arg1 >= 1) {
                        DataLoader.changeNoteCodeBtnState(sendCodeButton, false);
                        sendCodeButton.setText(msg.arg1 + "秒后重试");
                    } else {
                        DataLoader.changeNoteCodeBtnState(sendCodeButton, true);
                        sendCodeButton.setText("获取验证码");
                    }
                    break;
            }
        }
    };

    private void verifyCodeAndNext() {
        final String phone = phoneInput.getText().toString();
        String smsCode = codeInput.getText().toString();

        // Checks run in the order empty phone, phone format, empty code; the first failure shows
        // its toast and nothing is sent.
        if ("".equals(phone)) {
            Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isMobileNO(phone)) {
            Toast.makeText(this, R.string.real_phone, Toast.LENGTH_LONG).show();
        } else if ("".equals(smsCode)) {
            Toast.makeText(this, R.string.null_smsCode, Toast.LENGTH_SHORT).show();
        } else {
            String param = JSON.toJSONString(new AttendanceSmsPBean(phone, smsCode));
            loadingDialog.show();

            OkHttpUtils.postString().url("https://att.example/app/sms/vCode/check").content(param).build().
                    execute(new ResultCallback() {
                        @Override
                        public void onFailure(Call call, Response response, Exception e) {
                            loadingDialog.cancel();
                            super.onFailure(call, response, e);
                        }

                        @Override
                        public void onSuccess(String response) {
                            // type 2, the typed code and the phone number are passed as extras for
                            // the next screen.
                            Intent intent = new Intent(ForgotPasswordActivity.this, AttendanceConfirmPasswordActivity_.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("smsCode", codeInput.getText().toString());
                            intent.putExtra("phoneNum", phone);
                            startActivity(intent);
                        }

                        @Override
                        public void onResponse(String response) {
                            loadingDialog.cancel();
                            super.onResponse(response);
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Setting the flag stops the countdown thread at its next check, and
        // removeCallbacksAndMessages(null) drops any messages already queued.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Only the left title-bar button is handled, and it goes back.
     */
    @Override
    public void onTitleBarListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }
}
