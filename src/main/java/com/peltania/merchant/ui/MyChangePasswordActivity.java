/*
 * Screen for changing the signed-in user's password. onClick validates the three fields, hashes
 * the old and new passwords with Md5Utils, and posts them as JSON together with app.token. On
 * success it clears the stored password values, resets the JPush alias and shows a dialog that
 * leads to login. The fields app, titleBar and the text inputs are not set here, so they must be
 * assigned before initView or onClick runs. loadingDialog is shown before the request and
 * cancelled in both the failure and the response callback.
 */
package com.peltania.merchant.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.ModifyPasswordPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.Logger;
import com.peltania.merchant.utils.Md5Utils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class MyChangePasswordActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    BaseApp app;

    TitleBarView titleBar;

    LinearLayout amendLayout;

    EditText oldPasswordText;

    EditText newPasswordText;

    EditText newPasswordAgainText;

    /**
     * These hold the last submitted text; each onClick overwrites them, and they are read only
     * within it.
     */
    private String oldPassword;
    private String newPassword;
    private String newPasswordAgain;


    //弹出提示信息
    public void createLoginDialog() {
        // The dialog has only a positive button; its handler starts LoginActivity_ before calling
        // finishAllActivity(), and otherwise the dialog can only be dismissed.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);  //先得到构造器
        builder.setTitle("提示"); //设置标题
        builder.setMessage("密码修改成功，请重新登录");
        builder.setPositiveButton("立即登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(MyChangePasswordActivity.this, LoginActivity_.class);
                startActivity(intent);
                BaseApp.getInstance().finishAllActivity();
            }
        }).show();
    }


    @Override
    public void initView() {
        super.initView();
        // The left icon is R.mipmap.back and the right resource is 0; clicks come back through
        // onTitleBarListener.
        titleBar.showTitleBar("修改密码", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        KeyboardUtils.setupUI(amendLayout, this);
    }

    /**
     * 提交修改密码的信息
     */
    public void onClick(View view) {
        oldPassword = oldPasswordText.getText().toString();
        newPassword = newPasswordText.getText().toString();
        newPasswordAgain = newPasswordAgainText.getText().toString();
        // The checks run in order and stop at the first failure, each with its own toast: old
        // password under 6 characters, new password under 6, empty confirmation, then mismatch.
        // For example, old "abc123", new "abcdef" and confirmation "abcdeg" pass the first three
        // checks and fail on equals. Because the confirmation must equal the new password, it is
        // in effect also at least 6 characters.
        if (oldPassword.length() < 6) {
            Toast.makeText(this, R.string.null_old_password, Toast.LENGTH_LONG).show();

        } else if (newPassword.length() < 6) {
            Toast.makeText(this, R.string.null_new_password, Toast.LENGTH_LONG).show();

        } else if (newPasswordAgain.length() == 0) {
            Toast.makeText(this, R.string.null_again_new_password, Toast.LENGTH_LONG).show();

        } else if (!newPassword.equals(newPasswordAgain)) {
            Toast.makeText(this, R.string.two_equals_password, Toast.LENGTH_LONG).show();

        } else {

            // Only the values returned by Md5Utils.MD5 go into the bean, not the typed text.
            String p1 = Md5Utils.MD5(oldPassword);
            String p2 = Md5Utils.MD5(newPassword);

            ModifyPasswordPBean bean = new ModifyPasswordPBean(app.token, p1, p2, 22);
            String boby = JSON.toJSONString(bean);

            loadingDialog.show();

            String url = String.format("https://api.shop.example/m/user/pwd/modify?sid=%s", app.userType);
            OkHttpUtils.postString()
                    .url(url)
                    .content(boby)
                    .build()
                    .execute(new ResultCallback() {

                        @Override
                        public void onFailure(Call call, Response response, Exception e) {
                            // Both overrides cancel loadingDialog before delegating to super, so
                            // the spinner closes whether the call fails or returns.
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
                            // Both stored password entries are overwritten with empty strings,
                            // each with its own apply().
                            app.preferences.edit().putString("pwd", "").apply();
                            app.preferences.edit().putString("pwdMd5", "").apply();
                            // The alias is set to an empty string; the callback logs only when the
                            // result code is 0 and otherwise does nothing.
                            JPushInterface.setAlias(app, "", new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {
                                    if (i == 0) {
                                        Logger.error("取消极光别名成功!!");
                                    }
                                }
                            });
                            // The dialog is shown at once, without waiting for the alias callback.
                            createLoginDialog();
                        }
                    });
        }
    }

    @Override
    public void onTitleBarListener(View view) {
        // Any title bar click, whichever view it comes from, goes back.
        onBackPressed();
    }
}
