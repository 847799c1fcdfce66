/*
 * Finishes a password reset: it takes the phone number and SMS code passed by the previous step,
 * checks the new password against its confirmation and posts them to the reset endpoint.
 * afterInject reads the extras, initView sets up keyboard handling on the root layout, and onClick
 * validates and sends. On success it shows a toast and finishes the top two entries of the shared
 * activity stack.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.ResetPasswordPBean;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.Md5Utils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ResetPassword2Activity extends BaseActivity {

    BaseApp app;

    LinearLayout layout;

    EditText newPasswordEdit;

    EditText confirmPasswordEdit;

    TextView tipView;

    private String password;
    private String confirmPassword;
    private String phone;
    private String noteCode;

    @Override
    public void afterInject() {
        super.afterInject();
        Intent resetPassword2Intent = getIntent();
        // The keys must match the ones ResetPassword1Activity puts; getStringExtra gives null for
        // a missing key, and that null would go into the request.
        phone = resetPassword2Intent.getStringExtra("phoneNumber");
        noteCode = resetPassword2Intent.getStringExtra("noteCode");
    }

    @Override
    public void initView() {
        super.initView();
        // Passes layout, which is null until the views have been bound.
        KeyboardUtils.setupUI(layout, ResetPassword2Activity.this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resetpassword2_back:
                onBackPressed();
                break;
            case R.id.resetpassword2_finish:
                // The inputs are read only on finish, so the back path never touches them.
                password = newPasswordEdit.getText().toString();
                confirmPassword = confirmPasswordEdit.getText().toString();
                // Rules are checked in order: at least 6 characters (abc12, length 5, is
                // rejected), then an exact match (abc123 against abc124 is rejected); only then is
                // a request sent.
                if (password.length() < 6) {
                    Toast.makeText(this, R.string.null_password, Toast.LENGTH_LONG).show();
                } else if (!password.equals(confirmPassword)) {
                    Toast.makeText(this, R.string.two_equals_password, Toast.LENGTH_LONG).show();
                } else {
                    // Only the MD5 digest of the password goes into the body, together with phone,
                    // code and the constant 22.
                    String sign = Md5Utils.MD5(password);
                    String json = JSON.toJSONString(new ResetPasswordPBean(phone, noteCode, sign,
                            22));
                    // Cancelled in both the failure and response callbacks before they delegate to
                    // ResultCallback.
                    loadingDialog.show();
                    OkHttpUtils
                            .postString()
                            .url("https://api.shop.example/m/reset/pwd")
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
                                    Toast.makeText(BaseApp.getInstance(), R.string.reset_success_password, Toast.LENGTH_SHORT).show();
                                    // Requires at least two entries; each finish re-reads size, so
                                    // both calls target the top entry as it stands at that moment.
                                    if (BaseApp.getInstance().activityStack != null
                                            && BaseApp.getInstance().activityStack.size() >= 2) {
                                        BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size() - 1);
                                        BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size() - 1);
                                    }
                                }
                            });
                }
                break;
        }
    }
}
