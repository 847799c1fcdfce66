/*
 * Signs a merchant user in. initView fills the phone and password fields from stored preferences,
 * and onClick validates the input, hashes the password and posts it to the login endpoint. The
 * user status in the reply decides between a notice dialog, a prompt to upload verification
 * documents, or carrying on. On the verified path the reply is written into the shared app object
 * and the login state is saved. queryUserInfo then fetches the profile, sets the push alias and
 * opens the main screen. The two requests run in sequence, because the profile call reads the
 * token and user type that the first reply stored.
 */
package com.peltania.merchant.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.MainActivity_;
import com.peltania.merchant.OptionsActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.LoginBean;
import com.peltania.merchant.bean.LoginPBean;
import com.peltania.merchant.bean.UserQueryBean;
import com.peltania.merchant.bean.UserQueryPBean;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.Logger;
import com.peltania.merchant.utils.Md5Utils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity
        extends BaseActivity
{

    /**
     * Assigned by LoginActivity_ before onCreate. The view fields below are bound once the layout
     * is loaded.
     */
    BaseApp app;
    RelativeLayout layout;
    TextView loginButton;
    TextView registerButton;
    TextView forgotPasswordText;
    EditText phoneEdit;
    EditText passwordEdit;
    TextView backButton;
    /**
     * Raw input captured on each login click. The success callback later reads phone for the user
     * name and this unhashed password when saving state.
     */
    private String phone;
    private String password;

    /**
     * Single-button notice used for the pending status and for any unrecognised status. Dismissing
     * it leaves the user on this screen.
     */
    public void createAuthIng(String message) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("提示");
        b.setMessage(message).setNegativeButton("好的", null).show();
    }

    /**
     * Confirming opens Register3Activity_ so documents can be uploaded; cancelling only closes the
     * dialog.
     */
    public void createNoAuth(String message) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("提示");
        b.setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int id) {
                Intent vip2Intent = new Intent(LoginActivity.this, Register3Activity_.class);
                startActivity(vip2Intent);
            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    public void initView() {
        // A stored value is written into its field only when it is non-empty.
        KeyboardUtils.setupUI(layout, this);
        String phone = app.preferences.getString("phone", "");
        if (!"".equals(phone)) {
            phoneEdit.setText(phone);
        }
        String pwd = app.preferences.getString("pwd", "");
        if (!"".equals(pwd)) {
            passwordEdit.setText(pwd);
        }
        // Clearing the password field also clears the stored "pwd" value, so the next launch does
        // not prefill it. Other edits leave the stored value unchanged.
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                if ("".equals(passwordEdit.getText().toString())) {
                    app.preferences.edit().putString("pwd", "").apply();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

    }

    /**
     * Expects the MD5 of the password, not the raw text. The push registration id is read from
     * preferences and sent as null when none was stored.
     */
    public void login(String mobile, String password) {
        String param = JSON.toJSONString(new LoginPBean(mobile, password, app.preferences.getString("registerId", null), 0, 22));
        loadingDialog.show();
        OkHttpUtils.postString().url("https://service.example/bUser/login").content(param).build().execute(new ResultCallback() {


            // Both the failure and the response paths cancel the loading dialog before deferring
            // to ResultCallback, so the dialog closes however the request ends.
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
                LoginBean login = JSONObject.parseObject(result, LoginBean.class);
                // A null bean, or a bean without data, changes no app state and shows no dialog.
                if (null != login) {
                    if(login.getData()!=null){
                        app.userType = login.getData().getSid();
                        app.token = login.getData().getUserId();
                        app.loggedIn = login.getData().isHasReceiveOrderPrivilege();
                        app.userName = phone;
                        int userStatus = login.getData().getUserStatus();
                        // 0: pending verification, 1: verified, 2: verification failed, 3: documents not uploaded
                        switch (userStatus) {
                            // Only status 1 saves state and loads the profile; 2 and 3 both lead
                            // to the re-upload prompt.
                            case 0:
                                createAuthIng("尊敬的会员您好，您的资料还在认证中！请耐心等候，如有疑问请拨打客服电话：40000-12-345");
                                break;
                            case 1:
                                // Inside this callback, password is login's parameter, the MD5
                                // hash, while LoginActivity.this.password is the raw text read on
                                // the click. The call therefore receives the phone, the hash and
                                // the raw password.
                                app.saveLoginState(app.userName, password, LoginActivity.this.password);
                                queryUserInfo();
                                break;
                            case 2:
                                createNoAuth("尊敬的会员您好，您的资料未认证成功！请重新上传认证资料。如有疑问请拨打客服电话：40000-12-345");
                                break;
                            case 3:
                                createNoAuth("尊敬的会员您好，您的资料未上传！请先上传认证资料。如有疑问请拨打客服电话：40000-12-345");
                                break;
                            // Any unlisted status, for example 5, lands here and gets the same
                            // pending notice as 0.
                            default:
                                createAuthIng("尊敬的会员您好，您的资料还在认证中！请耐心等候，如有疑问请拨打客服电话：40000-12-345");
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                startActivity(new Intent(this, OptionsActivity_.class));
                break;
            case R.id.login_register_btn:
                startActivity(new Intent(this, SelectVipTypeActivity_.class));
                break;
            case R.id.login_forget_password_tv:
                startActivity(new Intent(this, ResetPassword1Activity_.class));
                break;
            case R.id.login_login_btn:
                // Checks run in order and stop at the first failure: empty phone, then phone
                // format, then a minimum of six characters. For example, a valid number with
                // password 12345 gets the length toast and no request is sent.
                phone = phoneEdit.getText().toString();
                password = passwordEdit.getText().toString();
                if (!"".equals(phone)) {
                    if (CommonUtils.isMobileNO(phone)) {
                        if (password.length() >= 6) {
                            String pw = Md5Utils.MD5(password);
                            login(phone, pw);
                        } else {
                            Toast.makeText(this, "请输入6~20位登录密码", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, R.string.real_phone, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, R.string.null_phone, Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

    /**
     * Must follow a successful login, because it posts app.token and puts app.userType in the sid
     * query parameter.
     */
    public void queryUserInfo() {
        String param = JSON.toJSONString(new UserQueryPBean(app.token, 22));
        loadingDialog.show();
        OkHttpUtils.postString().url("https://service.example/bUser/findUserProfile?sid=" + app.userType).content(param).build().execute(new ResultCallback() {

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
                UserQueryBean bean = JSONObject.parseObject(result, UserQueryBean.class);
                // The parsed bean is stored as it is, before the alias and navigation steps.
                app.userQuery = bean;
                // The callback only logs a result code of 0 and ignores any other code. Navigation
                // below does not wait for it.
                JPushInterface.setAlias(app, app.token, new TagAliasCallback() {

                    @Override
                    public void gotResult(int arg0, String arg1, Set<String> arg2) {
                        if (arg0 == 0) {
                            Logger.e("注册极光别名成功----" + arg1);
                        }
                    }
                });
                // Opens the main screen, then calls the superclass back handling directly,
                // skipping this class's onBackPressed override.
                startActivity(new Intent(LoginActivity.this, MainActivity_.class));
                LoginActivity.super.onBackPressed();
            }
        });
    }
}
