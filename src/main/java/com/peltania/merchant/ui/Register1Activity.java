/*
 * First registration step: the user enters a phone number, requests an SMS code and submits it.
 * afterInject reads roleId and roleName from the launching Intent, and initView shows the chosen
 * role. onClick validates input before each of two POSTs. The first signs the code request and, on
 * success, starts a countdown thread that posts one tick per second to countdownHandler, which
 * drives the resend button's state and label. The second checks the code and on success passes
 * phone, code and role to the next step. The destroyed flag and onDestroy stop the countdown when
 * the screen goes away.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.SmsCheckPBean;
import com.peltania.merchant.bean.SmsPBean;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.DataLoader;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.Md5Utils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 注册的第一步界面，主要是输入手机号码和短信验证码
 */
public class Register1Activity extends BaseActivity {

    /**
     * Re-read from the edit texts at every click, so each request uses the input as it is at that
     * moment.
     */
    private String phone, noteCode;
    private String roleName;
    /**
     * 0 when the launching Intent has no "roleId" extra.
     */
    private int roleId;
    BaseApp app;
    /**
     * volatile because the countdown thread reads it in its loop condition while onDestroy writes
     * it on the main thread.
     */
    private volatile boolean destroyed;

    /**
     * Created with no looper argument, so it handles messages on the thread that built the
     * activity. Messages with what 1 carry the remaining seconds in arg1. Values of 1 or more keep
     * the button disabled with a label such as "59秒后重试", and the final 0 re-enables it and
     * restores its label.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //结束时间
                    if (msg.arg1 < 1) {
                        DataLoader.changeNoteCodeBtnState(register_notecode_btn, true);
                        register_notecode_btn.setText("获取验证码");
                    } else {
                        DataLoader.changeNoteCodeBtnState(register_notecode_btn, false);
                        register_notecode_btn.setText(msg.arg1 + "秒后重试");
                    }
                    break;
            }
        }
    };
    RelativeLayout register1_root;
    TextView reister_select_role;
    EditText register_phone;
    EditText register_notecode;
    TextView register_notecode_btn;
    CheckBox agree_st;
    TextView title;

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        // getIntExtra falls back to 0. getStringExtra yields null when the extra is absent.
        roleId = intent.getIntExtra("roleId", 0);
        roleName = intent.getStringExtra("roleName");
    }

    @Override
    public void initView() {
        super.initView();
        reister_select_role.setText("您已选择" + roleName);
        // Initial snapshot only, because onClick reads both fields again before using them.
        phone = register_phone.getText().toString();
        noteCode = register_notecode.getText().toString();
        KeyboardUtils.setupUI(register1_root, this);
    }

    public void onClick(View v) {
        phone = register_phone.getText().toString();
        noteCode = register_notecode.getText().toString();
        switch (v.getId()) {
            case R.id.register_notecode_btn://获取短信验证码
                // An empty phone and a malformed phone get different toasts. Either way, break
                // leaves the switch before any request is sent.
                if ("".equals(phone)) {
                    Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT)
                            .show();
                    break;
                } else if (!CommonUtils.isMobileNO(phone)) {
                    Toast.makeText(this, R.string.real_phone, Toast.LENGTH_SHORT)
                            .show();
                    break;
                }
                String date = CommonUtils.getSimpleDate();
                // The signature is the MD5 of a fixed prefix, the phone, the current date string
                // and a key, concatenated in that order. The same phone and date values go into
                // SmsPBean, so the request carries exactly the values that were signed.
                String sig = Md5Utils.MD5("22COME_FROM" + phone + date + "YOUR_SMS_SIGN_KEY");
                String json = JSON.toJSONString(new SmsPBean(phone, 22, date, "COME_FROM", sig));
                // Shown before the request. Both onFailure and onResponse cancel it, so it closes
                // on either outcome.
                loadingDialog.show();
                OkHttpUtils.postString().url("https://api.homedecor.example/sms/vcode").content(json).build().execute(new ResultCallback() {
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
                        Toast.makeText(BaseApp.getInstance(), R.string.success_smsCode, Toast.LENGTH_SHORT)
                                .show();
                        // The button is disabled at once with a 60 label. The thread's first tick
                        // arrives after one second and shows 59.
                        DataLoader.changeNoteCodeBtnState(register_notecode_btn, false);
                        register_notecode_btn.setText("60秒后重试");
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // Trace: i runs from 59 down to 0, sleeping 1000 ms before each
                                // send. That gives 60 messages over about 60 s, and the last one
                                // (arg1 0) re-enables the button. If destroyed becomes true, the
                                // loop ends at its next condition check.
                                for (int i = 59; i >= 0 && !destroyed; i--) {
                                    Message msg = countdownHandler.obtainMessage();
                                    SystemClock.sleep(1000);

                                    msg.arg1 = i;
                                    msg.what = 1;
                                    countdownHandler.sendMessage(msg);
                                }

                            }
                        }.start();
                    }
                });


                break;
            case R.id.register1_back:
                onBackPressed();
                break;
            case R.id.register1_next:
                // Checks run in this order: empty phone, malformed phone, empty code, unticked
                // agreement box. The first failure shows its toast and stops the click.
                if ("".equals(phone)) {
                    Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT)
                            .show();
                    break;
                } else if (!CommonUtils.isMobileNO(phone)) {
                    Toast.makeText(this, R.string.real_phone, Toast.LENGTH_LONG)
                            .show();
                    break;
                } else if ("".equals(noteCode)) {
                    Toast.makeText(this, R.string.null_smsCode, Toast.LENGTH_SHORT)
                            .show();
                    break;
                } else if (!agree_st.isChecked()) {
                    Toast.makeText(this, "请先阅读并同意注册协议", Toast.LENGTH_SHORT)
                            .show();
                    break;
                }

                // Only the phone and the entered code are sent for checking. Role data stays local
                // until the next screen.
                String json1 = JSON.toJSONString(new SmsCheckPBean(phone, noteCode));
                loadingDialog.show();
                OkHttpUtils.postString().url("https://api.homedecor.example/sms/vcode/check").content(json1).build().execute(new ResultCallback() {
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
                        // Reached only after the server accepts the code. Phone, code, roleId and
                        // roleName travel to Register2Activity_ under these keys.
                        Intent intent = new Intent(Register1Activity.this, Register2Activity_.class);
                        intent.putExtra("phoneNumber", phone);
                        intent.putExtra("noteCode", noteCode);
                        intent.putExtra("roleId", roleId);
                        intent.putExtra("roleName", roleName);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set first so the countdown thread exits at its next check. Then queued
        // messages are removed so no pending tick updates the button after destruction.
        destroyed = true;
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
