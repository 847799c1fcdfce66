/*
 * Runs the first step of a password reset: the user enters a phone number, requests an SMS code
 * and submits it for checking. Clicks reach onClick, which reads both text fields, then validates
 * and posts JSON with OkHttpUtils depending on the tapped view, showing loadingDialog during each
 * request. A successful code request starts a background thread that posts one message a second to
 * handler, which updates the code button on the main thread; onDestroy sets destroyed and clears
 * the handler queue to stop that countdown. A successful check opens ResetPassword2Activity_ with
 * the phone and code as extras.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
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

public class ResetPassword1Activity extends BaseActivity {

    BaseApp app;

    /**
     * The view fields are not assigned here; the subclass's onViewChanged fills them, so they are
     * null until the layout has been set.
     */
    RelativeLayout layout;

    EditText phoneEdit;

    EditText noteCodeEdit;

    TextView noteCodeButton;

    TextView nextButton;

    @Override
    public void initView() {
        super.initView();
        // Passes layout, which stays null until the layout has been set and the views bound.
        KeyboardUtils.setupUI(layout, ResetPassword1Activity.this);
    }

    private String phone;
    private String noteCode;
    /**
     * Written on the main thread in onDestroy and read by the countdown thread; volatile makes
     * that write visible to the thread without locking.
     */
    private volatile boolean destroyed;

    // Updates the note code button with the remaining seconds of the countdown
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // arg1 holds the seconds left: at 0 the button is enabled again and its
                    // starting label restored; otherwise it stays disabled and shows the count,
                    // e.g. arg1 = 42 shows 42 followed by the fixed suffix.
                    if (msg.arg1 < 1) {
                        DataLoader.changeNoteCodeBtnState(noteCodeButton, true);
                        noteCodeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                    } else {
                        DataLoader.changeNoteCodeBtnState(noteCodeButton, false);
                        noteCodeButton.setText(msg.arg1 + "秒后重试");
                    }
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        destroyed = true;
        if (handler != null) {
            // A null token removes every pending callback and message, so countdown ticks already
            // queued are dropped.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public void onClick(View view) {
        // Both fields are read on every click, including back, so the checks below see the text as
        // it was at the moment of the tap.
        phone = phoneEdit.getText().toString();
        noteCode = noteCodeEdit.getText().toString();
        switch (view.getId()) {
            case R.id.resetpassword1_back:
                onBackPressed();
                break;
            case R.id.resetpassword1_notecode_btn:
                // An empty phone and a phone rejected by isMobileNO get separate messages; a
                // request is sent only for a phone that passes both checks.
                if ("".equals(phone)) {
                    Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
                } else if (!CommonUtils.isMobileNO(phone)) {
                    Toast.makeText(this, R.string.real_phone, Toast.LENGTH_SHORT).show();
                } else {
                    String simpleDate = CommonUtils.getSimpleDate();
                    // The signature is built from the same 22 and COME_FROM values passed to
                    // SmsPBean, followed by phone, date and key in that order, so the constants in
                    // both places have to change together.
                    String sign = Md5Utils.MD5("22COME_FROM" + phone + simpleDate + "YOUR_SMS_SIGN_KEY");
                    String json = JSON.toJSONString(new SmsPBean(phone, 22, simpleDate,
                            "COME_FROM", sign));
                    // Shown before the call; the failure and response callbacks below each cancel
                    // it before delegating to ResultCallback.
                    loadingDialog.show();
                    OkHttpUtils
                            .postString()
                            .url("https://api.shop.example/sms/vcode")
                            .content(json)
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
                                    // Uses the application context, so the toast does not depend
                                    // on this activity still being shown.
                                    Toast.makeText(BaseApp.getInstance(), R.string.success_smsCode, Toast.LENGTH_SHORT)
                                            .show();
                                    DataLoader.changeNoteCodeBtnState(noteCodeButton, false);
                                    // The label reads 60 at once; the thread then sends 59 down to
                                    // 0, one per second, so the button is enabled again after
                                    // about 60 seconds.
                                    noteCodeButton.setText("60秒后重试");
                                    // Sends one countdown tick per second to the handler
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            // Each tick obtains a message, sleeps a second and
                                            // checks destroyed before sending, so the thread
                                            // returns at the first tick after onDestroy has run.
                                            for (int i = 59; i >= 0; i--) {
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
                break;
            case R.id.resetpassword1_next:
                // Next requires a non-empty phone that passes isMobileNO and a code that is not
                // empty; the code is checked only for being non-empty here.
                if ("".equals(phone)) {
                    Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
                } else if (!CommonUtils.isMobileNO(phone)) {
                    Toast.makeText(this, R.string.real_phone, Toast.LENGTH_LONG).show();
                } else if ("".equals(noteCode)) {
                    Toast.makeText(this, R.string.null_smsCode, Toast.LENGTH_SHORT).show();
                } else {
                    // Only the phone and code are sent; no signature is computed for the check
                    // request.
                    String json = JSON.toJSONString(new SmsCheckPBean(phone, noteCode));
                    loadingDialog.show();
                    OkHttpUtils
                            .postString()
                            .url("https://api.shop.example/sms/vcode/check")
                            .content(json)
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
                                    // The extra keys phoneNumber and noteCode must match the ones
                                    // ResetPassword2Activity reads; this activity is not finished
                                    // here and stays beneath the next screen.
                                    Intent resetPassword2Intent = new Intent(ResetPassword1Activity.this,
                                            ResetPassword2Activity_.class);
                                    resetPassword2Intent.putExtra("phoneNumber", phone);
                                    resetPassword2Intent.putExtra("noteCode", noteCode);
                                    startActivity(resetPassword2Intent);
                                }
                            });
                }
                break;
        }
    }
}
