/*
 * Re-login screen that cannot be left with the back button. initView reads a message and a login
 * type from the intent, and the login and exit buttons route through onClick, where type 2 picks
 * the attendance paths and any other value picks the merchant paths. Merchant login posts the
 * stored phone and password hash; on status 1 it fetches the profile, sets the push alias to the
 * token, closes all activities and opens MainActivity_. Attendance login posts the stored
 * attendance credentials and opens AttendanceMainActivity_, falling back to OptionsActivity_ on an
 * empty reply. Each logout path clears the stored "pwdMd5" value and the push alias before
 * leaving.
 */
package com.peltania.merchant.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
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
import com.peltania.merchant.attendance.bean.AttendanceLoginBean;
import com.peltania.merchant.attendance.bean.AttendanceLoginPBean;
import com.peltania.merchant.attendance.ui.AttendanceLoginActivity_;
import com.peltania.merchant.attendance.ui.AttendanceMainActivity_;
import com.peltania.merchant.bean.LoginBean;
import com.peltania.merchant.bean.LoginPBean;
import com.peltania.merchant.bean.UserQueryBean;
import com.peltania.merchant.bean.UserQueryPBean;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.Logger;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class AgainLoginActivity
    extends AppCompatActivity
{

    /**
     * Neither app nor messageView is set in this class. AgainLoginActivity_ assigns app during
     * creation and messageView when the layout is bound, both before initView runs.
     */
    BaseApp app;
    TextView messageView;
    /**
     * Built in onCreate. Only the merchant requests show it, and it is cancelled on both the
     * failure and the response paths.
     */
    protected Dialog loadingDialog;
    /**
     * Filled from the "type" extra, with 0 as the default. In onClick, 2 selects the attendance
     * paths and any other value the merchant ones.
     */
    private int loginType;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag is added only from KitKat up.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        loadingDialog = CommonUtils.createLoadingDialog(this);
    }

    public void initView() {
        // With no "message" extra, the layout's own text stays in place.
        message = getIntent().getStringExtra("message");
        loginType = getIntent().getIntExtra("type", 0);
        if (message!= null) {
            messageView.setText(message);
        }
    }

    // Back navigation is blocked on this screen.
    @Override
    public void onBackPressed() {
    }

    public void login() {
        String account = app.preferences.getString("phone", null);
        String password = app.preferences.getString("pwdMd5", null);
        // The phone and hash come from preferences with null defaults, so a missing entry is sent
        // as null rather than stopping the request.
        String requestJson = JSON.toJSONString(new LoginPBean(account, password, app.preferences.getString("registerId", null), 0, 22));
        loadingDialog.show();
        OkHttpUtils.postString().url( "https://api.shop.example/bUser/login").content(requestJson).build().execute(new ResultCallback() {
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
            public void onSuccess(String object) {
                // A null bean or null data ends the callback silently, with no toast.
                LoginBean loginBean = JSONObject.parseObject(object, LoginBean.class);
                if (loginBean!= null && loginBean.getData()!= null) {
                    // These app fields are written before the status is checked, so they change
                    // even when the status then blocks the login.
                    app.userType = loginBean.getData().getSid();
                    app.token = loginBean.getData().getUserId();
                    app.userName = loginBean.getData().getLoginAccount();
                    app.loggedIn = loginBean.getData().isHasReceiveOrderPrivilege();//是否接单权限
                    // Only status 1 goes on to queryUserInfo. Statuses 0, 2 and 3 show a toast,
                    // and any other value does nothing.
                    switch (loginBean.getData().getUserStatus()) {
                        case 0:
                            Toast.makeText(AgainLoginActivity.this, "认证中，无法重新登录", Toast.LENGTH_LONG).show();
                            break;
                        case 1:
                            queryUserInfo();
                            break;
                        case 2:
                            Toast.makeText(AgainLoginActivity.this, "认证失败，无法重新登录", Toast.LENGTH_LONG).show();
                            break;
                        case 3:
                            Toast.makeText(AgainLoginActivity.this, "资料未上传，无法重新登录", Toast.LENGTH_LONG).show();
                            break;
                    }
                }
            }
        });

    }

    public void queryUserInfo() {
        // Uses app.token and app.userType, so it depends on login having stored them first.
        String requestJson = JSON.toJSONString(new UserQueryPBean(app.token, 22));
        loadingDialog.show();
        OkHttpUtils.postString().url( "https://api.shop.example/bUser/findUserProfile?sid=" + app.userType).content(requestJson).build().execute(new ResultCallback() {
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
            public void onSuccess(final String object) {
                UserQueryBean queryBean = JSONObject.parseObject(object, UserQueryBean.class);
                // Stored as parsed, even if the result is null.
                app.userQuery = queryBean;
                // The alias is set to the token; the callback only logs success, and the
                // navigation below does not wait for it.
                JPushInterface.setAlias(app, app.token, new TagAliasCallback() {

                    @Override
                    public void gotResult(int responseCode, String alias, Set<String> tags) {
                        if (responseCode == 0) {
                            Logger.e("注册极光别名成功----" + alias);
                        }
                    }

                });
                app.debugEnabled = true;
                // Other activities are finished first, then this one leaves through the superclass
                // onBackPressed, because this class's own override is empty.
                app.finishAllActivity();
                AgainLoginActivity.super.onBackPressed();
                startActivity(new Intent(AgainLoginActivity.this, MainActivity_.class));
            }
        });
    }

    public void exitLogin() {
        // After this removal, login() reads null for the hash.
        app.preferences.edit().remove("pwdMd5").apply();
        // An empty alias clears the push alias; the callback only logs when code is 0.
        JPushInterface.setAlias(app, "", new TagAliasCallback() {
            public void gotResult(int code, String alias, Set<String> tags) {
                if (code == 0) {
                    Logger.e("取消极光别名成功!!");
                }
            }
        });
        app.debugEnabled = true;
        // The login screen is started before the other activities are finished; this screen then
        // finishes through the superclass back handler.
        startActivity(new Intent(this, RedesignLoginActivity_.class));
        BaseApp.getInstance().finishAllActivity();
        super.onBackPressed();
    }

    /**
     * Unlike exitLogin, this path leaves debugEnabled and the other open activities untouched.
     */
    private void logoutToAttendanceLogin() {
        app.preferences.edit().remove("pwdMd5").apply();
        JPushInterface.setAlias(app, "", new TagAliasCallback() {
            public void gotResult(int code, String alias, Set<String> tags) {
                if (code == 0) {
                    Logger.e("取消极光别名成功!!");
                }
            }
        });
        startActivity(new Intent(this, AttendanceLoginActivity_.class));
        super.onBackPressed();
    }

    private void attendanceLogin() {
        // The attendance credentials default to empty strings, not null.
        String mobile = app.preferences.getString("attendance_phone", "");
        String passwordMd5 = app.preferences.getString("attendance_pwd_md5", "");
        String registrationID = JPushInterface.getRegistrationID(app);
        // A non-null registration id is saved first and then read back, so the request carries the
        // current id or, failing that, whatever was stored earlier.
        if (registrationID != null) {
            BaseApp.getInstance().preferences.edit().putString("registerId", registrationID).apply();
            Logger.e("---" + registrationID);
        }
        Logger.e("---" + app.preferences.getString("registerId", "空"));
        AttendanceLoginPBean attendanceLoginPBean = new AttendanceLoginPBean(mobile, passwordMd5, app.preferences.getString("registerId", null));
        String requestJson = JSONObject.toJSONString(attendanceLoginPBean);
        // No loading dialog is shown for this request, and failures are left to the base callback.
        OkHttpUtils.postString().url("https://att.shop.example/app/user/login")
                .content(requestJson)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String object) {
                        // A null or empty body counts as a failed automatic login.
                        if (object==null||"".equals(object)){
                            logoutToOptions();
                            return;
                        }
                        AttendanceLoginBean loginBean = JSONObject.parseObject(object, AttendanceLoginBean.class);
                        if (loginBean!=null&&loginBean.getData()!=null) {
                            // The id is turned into a String by concatenation; for example, 15
                            // becomes "15".
                            app.sessionKey = loginBean.getData().getId() + "";
                            app.loginType = loginBean.getData().getLoginMobile();
                            app.cityName = loginBean.getData().getUserFace();
                            app.attendanceId = loginBean.getData().getUuidCode();
                            // When the DTO is missing, selectedTab and cityId keep their previous
                            // values. When it is present, each null part becomes 0.
                            if (loginBean.getData().getUserLoginTypeDTO()!=null) {
                                if (loginBean.getData().getUserLoginTypeDTO().getLoginType() != null) {
                                    app.selectedTab = loginBean.getData().getUserLoginTypeDTO().getLoginType();
                                } else {
                                    app.selectedTab = 0;
                                }
                                if (loginBean.getData().getUserLoginTypeDTO().getSysRoleId() != null) {
                                    app.cityId = loginBean.getData().getUserLoginTypeDTO().getSysRoleId();
                                } else {
                                    app.cityId = 0;
                                }
                            }
                            Intent intent = new Intent(AgainLoginActivity.this, AttendanceMainActivity_.class);
                            startActivity(intent);
                            // Leaves through the superclass handler, because this class blocks its
                            // own back action.
                            AgainLoginActivity.super.onBackPressed();
                        }
                    }
                });
    }

    /**
     * Reached when the attendance server answers with an empty body. The toast uses the
     * application context because this screen finishes right after it.
     */
    private void logoutToOptions() {
        Toast.makeText(BaseApp.getInstance(), "默认登录失败，请重新登录", Toast.LENGTH_SHORT).show();
        app.preferences.edit().remove("pwdMd5").apply();
        app.userType = null;
        JPushInterface.setAlias(app, "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if (i == 0) {
                    Logger.e("取消极光别名成功!!");
                }
            }
        });
        startActivity(new Intent(this, OptionsActivity_.class));
        super.onBackPressed();
    }

    public void onClick(View v) {
        // Dispatches on the view id; ids other than the two buttons fall through with no action.
        switch (v.getId()) {
            case R.id.again_login_exit:
                if (loginType == 2) {
                    logoutToAttendanceLogin();
                } else {
                    exitLogin();
                }
                break;
            case R.id.again_login_login:
                if (loginType == 2) {
                    attendanceLogin();
                } else {
                    login();
                }
                break;
        }
    }

}
