/*
 * Second registration step: collects a password twice, checks it, and posts a sign-up request that
 * joins it with the phone number, note code and role id passed in by the previous screen. On a
 * successful reply it stores the returned user id and sid on the shared app object and opens
 * Register3Activity_. Register3Activity later sends those values as token and sid. app and the
 * widget fields are filled in by Register2Activity_.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.LoginRequest;
import com.peltania.merchant.bean.RegisterBean;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.Md5Utils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class Register2Activity
        extends BaseActivity {

    private String phoneNumber;
    private String noteCode;
    private int roleId;
    private String roleName;
    BaseApp app;
    EditText passwordAgainText,passwordText;
    LinearLayout layout;
    TextView finishButton;
    private String password;
    private String confirmPassword;

    @Override
    public void afterInject(){
        super.afterInject();
        Intent intent = getIntent();
        // Extras are read in afterInject, which Register2Activity_ calls from onCreate before the
        // layout is inflated. A missing roleId becomes 0 and missing strings become null.
        phoneNumber = intent.getStringExtra("phoneNumber");
        noteCode = intent.getStringExtra("noteCode");
        roleId = intent.getIntExtra("roleId",0);
        roleName = intent.getStringExtra("roleName");
    }

    @Override
    public void initView(){
        super.initView();
        KeyboardUtils.setupUI(layout,this);
    }

    public void onClick(View view){
        // Both the finish view and the back view are wired by Register2Activity_ to this method,
        // which tells them apart by id.
        switch (view.getId()) {
            case R.id.register2_finish:
                submit();
                break;
            case R.id.register2_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void submit(){
        password = passwordText.getText().toString();
        confirmPassword = passwordAgainText.getText().toString();
        // Checks run in order and the first failure stops the submit. For example, "abc12" (5
        // characters) shows null_password, while "abc123" with "abc124" passes the length check
        // and then shows two_equals_password.
        if(password.length()<6){
            Toast.makeText(this,R.string.null_password, Toast.LENGTH_LONG).show();
            return;
        }
        if(!password.equals(confirmPassword)){
            Toast.makeText(this,R.string.two_equals_password,Toast.LENGTH_LONG).show();
            return;
        }
        // Only the MD5 hash of the password goes into the body. The body is the fastjson
        // serialization of a LoginRequest whose last argument is the literal 22.
        String hashedPassword = Md5Utils.MD5(password);
        LoginRequest loginRequest = new LoginRequest(roleId,phoneNumber,hashedPassword,noteCode,22);
        String credentials = JSON.toJSONString(loginRequest);
        // The dialog is shown before the request; onResponse and onFailure both cancel it before
        // handing on to ResultCallback.
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example/bUser/signUp")
                .content(credentials)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        super.onResponse(response);
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // token and userType set here are read by Register3Activity in its
                        // upload-token and auth-info requests, and userName keeps the phone
                        // number.
                        RegisterBean registerBean = JSONObject.parseObject(response,RegisterBean.class);
                        if(registerBean!=null){
                            app.token = registerBean.getData().getUserId();
                            app.userType = registerBean.getData().getSid();
                            app.userName = phoneNumber;
                            Intent intent = new Intent(Register2Activity.this,Register3Activity_.class);
                            startActivity(intent);
                        }
                    }
                });
    }
}
