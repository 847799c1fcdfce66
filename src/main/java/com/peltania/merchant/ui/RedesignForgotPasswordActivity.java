/*
 * Forgot-password screen. It validates the phone field and posts a signed SMS code request; on
 * success it runs a 60-second countdown that disables the code button. It then validates phone,
 * password and code, posts an MD5-hashed new password and opens the login screen on success. Click
 * routing arrives through onClick, and the views and app are assigned from outside this class. The
 * countdown thread and the main-thread handler share the destroyed flag, which onDestroy sets
 * before clearing queued messages so the thread stops once it next wakes.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.ResetPasswordPBean;
import com.peltania.merchant.bean.SmsPBean;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.DataLoader;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.Md5Utils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class RedesignForgotPasswordActivity extends BaseActivity {

    BaseApp app;

    ClearEditText phoneEdit;
    ClearEditText passwordEdit;
    ClearEditText verCodeEdit;
    TextView getCodeText;
    LinearLayout formLayout;

    /**
     * Written on the main thread in onDestroy and read by the countdown thread. volatile makes the
     * write visible to that thread between its sleeps.
     */
    private volatile boolean destroyed;

    /**
     * Created with the no-arg constructor on the main thread, so handleMessage runs there and may
     * touch getCodeText. Message what 1 carries the seconds left in arg1: arg1 = 42 shows "42秒后重试"
     * with the button disabled, and arg1 = 0 re-enables it with the original label.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 通知
                    if (msg.arg1 >= 1) {
                        DataLoader.changeNoteCodeBtnState(getCodeText, false);
                        getCodeText.setText(msg.arg1 + "秒后重试");
                    } else {
                        DataLoader.changeNoteCodeBtnState(getCodeText, true);
                        getCodeText.setText("获取验证码");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void requestSmsCode() {
        String phone = phoneEdit.getText().toString();
        // Empty and malformed numbers stop here with a toast. No request is sent and the loading
        // dialog is not shown.
        if ("".equals(phone)) {
            Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
        }else if (!CommonUtils.isMobileNO(phone)) {
            Toast.makeText(this, R.string.real_phone, Toast.LENGTH_SHORT).show();
        }else{
            String time = CommonUtils.getSimpleDate();
            // request signature
            String sign = Md5Utils.MD5("22COME_FROM"+phone+time+"SMS_SIGN_SECRET");
            // The same phone and time values that were hashed into sign go into the bean next to
            // it, so they must not be recomputed between the two lines.
            SmsPBean smsPBean = new SmsPBean(phone,22,time,"COME_FROM",sign);
            String smsPBeanString = JSON.toJSONString(smsPBean);
            loadingDialog.show();
            OkHttpUtils.postString()
                    .url("https://api.shop.example/sms/vcode")
                    .content(smsPBeanString)
                    .build()
                    .execute(new ResultCallback() {
                        @Override
                        public void onFailure(Call call, Response response, Exception e) {
                            // The dialog shown before the post is cancelled on both the failure
                            // and the response path, before ResultCallback's own handling runs.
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
                            Toast.makeText(BaseApp.getInstance(), R.string.success_smsCode, Toast.LENGTH_SHORT).show();
                            DataLoader.changeNoteCodeBtnState(getCodeText, false);
                            // The label shows 60 at once. The thread then counts 59 down to 0 with
                            // one message per second, so the button stays disabled for about a
                            // minute.
                            getCodeText.setText("60秒后重试");
                            new Thread(){
                                @Override
                                public void run() {
                                    super.run();
                                    for (int i = 59; i >= 0; i--) {
                                        // Each message is obtained before the one-second sleep and
                                        // sent only if the activity was not destroyed meanwhile.
                                        // The thread returns at the first check that finds
                                        // destroyed set.
                                        Message msg = handler.obtainMessage();
                                        SystemClock.sleep(1000);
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
                    });
        }
    }

    private void submitReset() {
        String pwd = passwordEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String smsCode = verCodeEdit.getText().toString();
        // Checks run in this order and stop at the first failure: phone empty, phone format,
        // password empty, code empty, then a password shorter than 6 characters.
        if (StringUtils.isEmptyString(phone)) {
            Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
        }else if (!CommonUtils.isMobileNO(phone)){
            Toast.makeText(this, R.string.real_phone, Toast.LENGTH_LONG).show();
        }else if (StringUtils.isEmptyString(pwd)) {
            Toast.makeText(this, R.string.null_password, Toast.LENGTH_SHORT).show();
        }else if (StringUtils.isEmptyString(smsCode)) {
            Toast.makeText(this, R.string.null_smsCode, Toast.LENGTH_SHORT).show();
        }else if (pwd.length()<6){
            Toast.makeText(this, R.string.null_password, Toast.LENGTH_LONG).show();
        } else {
            // Only the MD5 of the password goes into the request body.
            String newPwd = Md5Utils.MD5(pwd);
            ResetPasswordPBean pBean = new ResetPasswordPBean(phone,smsCode,newPwd,22);
            String pBeanString = JSON.toJSONString(pBean);
            loadingDialog.show();
            OkHttpUtils.postString()
                    .url("https://api.shop.example/m/reset/pwd")
                    .content(pBeanString)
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
                        public void onSuccess(String response) {
                            Toast.makeText(BaseApp.getInstance(), R.string.reset_success_password, Toast.LENGTH_SHORT).show();
                            // On success the login screen is opened with a new intent; this
                            // activity is not finished here.
                            startActivity(new Intent(RedesignForgotPasswordActivity.this, RedesignLoginActivity_.class));
                        }
                    });
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        KeyboardUtils.setupUI(formLayout, this);
    }

    @Override
    protected void onDestroy() {
        // The flag is set before the handler is cleared, so a countdown thread that wakes after
        // this point returns instead of queuing more ticks. removeCallbacksAndMessages(null) drops
        // ticks that are already queued.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Target of the listeners that the view wiring attaches to the back, get-code and confirm
     * views. Other ids are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_get_code:
                requestSmsCode();
                break;
            case R.id.tv_confirm:
                submitReset();
                break;
            default:
                break;
        }
    }

}
