/*
 * Login screen for the attendance module. It prefills phone and password from preferences, routes
 * clicks for back, login, forgot password and register, and on login posts the phone, the
 * MD5-hashed password and the push registration id. The reply picks the next screen: with a login
 * type record, session key, ids and tab go into BaseApp, the login state is saved and the main
 * screen opens; without one, only session key and phone are set and the application page opens.
 * The generated subclass injects BaseApp and binds the views before onClick or initView run.
 */
package com.peltania.merchant.attendance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.OptionsActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AttendanceLoginBean;
import com.peltania.merchant.attendance.bean.AttendanceLoginPBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.Logger;
import com.peltania.merchant.utils.Md5Utils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class AttendanceLoginActivity extends BaseActivity {
    BaseApp baseApp;

    TextView phone;

    TextView password;

    LinearLayout ll_login;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Back opens the options screen as a new activity instead of finishing this one.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                startActivity(new Intent(this, OptionsActivity_.class));
                break;
            case R.id.tv_login: {
                // The JPush registration id is cached in preferences on each login tap when the
                // SDK returns one. doLogin reads it from preferences, so an id cached earlier is
                // still sent when the SDK returns null.
                String registrationID = JPushInterface.getRegistrationID(baseApp);
                if (registrationID != null) {
                    BaseApp.getInstance().preferences.edit().putString("registerId", registrationID).apply();
                    Logger.e("---" + registrationID);
                }
                Logger.e("---" + baseApp.preferences.getString("registerId", "空"));
                doLogin();
                break;
            }
            case R.id.tv_forgot_pwd: {
                Intent intent = new Intent(this, ForgotPasswordActivity_.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_register: {
                Intent intent = new Intent(this, AttendanceRegisterActivity_.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Checks an empty phone first, then a password under 6 characters, and toasts the first
     * failure without sending anything. Example: a filled phone with password "12345" shows the
     * password toast and makes no request.
     */
    private void doLogin() {
        final String psd = password.getText().toString();
        String number = phone.getText().toString();
        if (StringUtils.isEmptyString(number)) {
            Toast.makeText(this, R.string.null_phone, Toast.LENGTH_LONG).show();
        } else if (psd.length() < 6) {
            Toast.makeText(this, R.string.null_password, Toast.LENGTH_LONG).show();
        } else {
            // Only the hash is sent; both the hash and the typed text are later passed to
            // saveAttendanceLoginState.
            final String pswd = Md5Utils.MD5(psd);
            String registerId = baseApp.preferences.getString("registerId", null);
            // loginType is simply the entered phone text, and that is what ends up in
            // baseApp.loginType.
            final String loginType = number;
            final String params;
            AttendanceLoginPBean attendanceLoginPBean = new AttendanceLoginPBean(number, pswd, registerId);
            params = JSON.toJSONString(attendanceLoginPBean);
            loadingDialog.show();
            OkHttpUtils.postString()
                    .url("https://att.company.example/app/user/login")
                    .content(params)
                    .build()
                    .execute(new ResultCallback() {
                        @Override
                        public void onFailure(Call call, Response response, Exception e) {
                            loadingDialog.cancel();
                            super.onFailure(call, response, e);
                        }

                        @Override
                        public void onResponse(String s) {
                            loadingDialog.cancel();
                            super.onResponse(s);
                        }

                        @Override
                        public void onSuccess(String result) {
                            AttendanceLoginBean loginBean = JSONObject.parseObject(result, AttendanceLoginBean.class);
                            // A null bean or null data ends with no screen change and no message.
                            if (loginBean != null && loginBean.getData() != null) {
                                if (loginBean.getData().getUserLoginTypeDTO() != null) {
                                    // A missing login type or role id falls back to 0 rather than
                                    // unboxing null, so selectedTab can be 0, which modifyHeadIcon
                                    // treats as neither tab 1 nor tab 2.
                                    int type = 0;
                                    if (loginBean.getData().getUserLoginTypeDTO().getLoginType() != null) {
                                        type = loginBean.getData().getUserLoginTypeDTO().getLoginType();
                                    }
                                    int id = 0;
                                    if (loginBean.getData().getUserLoginTypeDTO().getSysRoleId() != null) {
                                        id = loginBean.getData().getUserLoginTypeDTO().getSysRoleId();
                                    }
                                    baseApp.cityId = id;
                                    // The user id is kept as a string session key, which
                                    // modifyHeadIcon later parses back to an integer.
                                    baseApp.sessionKey = String.valueOf(loginBean.getData().getId());
                                    baseApp.loginType = loginType;
                                    baseApp.selectedTab = type;
                                    baseApp.cityName = loginBean.getData().getUserFace();
                                    baseApp.attendanceId = loginBean.getData().getUuidCode();
                                    baseApp.saveIsApply(false);
                                    baseApp.saveAttendanceLoginState(loginType, pswd, psd, type,
                                            true, baseApp.sessionKey);
                                    Intent intent = new Intent(AttendanceLoginActivity.this, AttendanceMainActivity_.class);
                                    startActivity(intent);
                                } else {
                                    // Without a login type, only session key and phone are kept in
                                    // memory; nothing is saved and the tab and ids keep their old
                                    // values.
                                    baseApp.sessionKey = String.valueOf(loginBean.getData().getId());
                                    baseApp.loginType = loginType;
                                    Intent intent = new Intent(AttendanceLoginActivity.this, ApplicationPageActivity_.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void initView() {
        super.initView();
        KeyboardUtils.setupUI(ll_login, this);
        String attendance_phone = baseApp.preferences.getString("attendance_phone", "");
        if (!"".equals(attendance_phone)) {
            phone.setText(attendance_phone);
        }
        String attendance_pwd = baseApp.preferences.getString("attendance_pwd", "");
        if (!"".equals(attendance_pwd)) {
            password.setText(attendance_pwd);
        }
    }
}
