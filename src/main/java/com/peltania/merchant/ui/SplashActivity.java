/*
 * First screen shown at start-up, deciding where the app goes by logging in again with credentials
 * saved in preferences. The subclass SplashActivity_ supplies app and gridView and calls init once
 * the layout is bound; init fills the member-type grid and then calls autoLogin. autoLogin picks
 * the attendance flow or the member flow from a stored flag. Missing credentials go straight to
 * OptionsActivity_; otherwise a JSON POST is sent through OkHttpUtils, and its callback either
 * stores the returned session data on the shared BaseApp and opens that flow's main screen, or
 * clears the saved password and falls back to OptionsActivity_. Each outcome starts a new screen
 * and then calls onBackPressed to finish this one, and requests are tagged with the activity so
 * onDestroy can cancel them.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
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
import com.peltania.merchant.attendance.ui.ApplicationPageActivity_;
import com.peltania.merchant.attendance.ui.AttendanceLoginActivity_;
import com.peltania.merchant.attendance.ui.AttendanceMainActivity_;
import com.peltania.merchant.bean.LoginBean;
import com.peltania.merchant.bean.LoginPBean;
import com.peltania.merchant.bean.UserQueryBean;
import com.peltania.merchant.bean.UserQueryPBean;
import com.peltania.merchant.custom.LineGridView;
import com.peltania.merchant.utils.Logger;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set by SplashActivity_ from the application singleton before onCreate. Every preference read
     * and session field below goes through it.
     */
    BaseApp app;

    /**
     * Bound by SplashActivity_ from the layout just before it calls init, which calls setAdapter
     * on it directly.
     */
    LineGridView gridView;

    /**
     * Parallel to optionNames: entry i of both arrays makes grid cell i, so the two must keep the
     * same order.
     */
    private int[] optionIcons = {R.mipmap.img_option_1, R.mipmap.img_option_2, R.mipmap.img_option_3,
            R.mipmap.img_option_4, R.mipmap.img_option_5, R.mipmap.img_option_6,
            R.mipmap.img_option_7, R.mipmap.img_option_8, R.mipmap.img_option_9};

    /**
     * The loop in init runs over this array's length and indexes optionIcons with the same index,
     * so this array must not be longer than optionIcons.
     */
    private String[] optionNames = {"客户会员", "营销会员", "测量师会员", "设计师会员",
            "造价师会员 ", "监理师会员", "施工团队会员 ", "材料商会员", "售后服务会员"};

    /**
     * Copied from the launching intent in onCreate and passed through unchanged to MainActivity_
     * when the member login succeeds. jPushFlag defaults to 0 and the two strings to null when the
     * extras are absent.
     */
    private int jPushFlag;
    private String moduleId;
    private String superiorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set only on KitKat (API 19) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Read before the layout is set, so the values are in place by the time the asynchronous
        // login finishes.
        jPushFlag = getIntent().getIntExtra("jPush", 0);
        moduleId = getIntent().getStringExtra("moduleId");
        superiorId = getIntent().getStringExtra("superiorId");


    }

    /**
     * 初始化会员类型入口
     */
    public void init() {
        // Builds one map per member type. SimpleAdapter pairs the keys with the view ids by
        // position in the two arrays below: "ItemImageView" goes to item_icon and "ItemTextView"
        // goes to item_name.
        List<Map<String, Object>> list = new ArrayList<>();

        for (int i = 0, count = optionNames.length; i < count; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("ItemImageView", optionIcons[i]);
            item.put("ItemTextView", optionNames[i]);
            list.add(item);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.item_options, new String[]{"ItemImageView",
                "ItemTextView"}, new int[]{R.id.item_icon, R.id.item_name});
        gridView.setAdapter(adapter);

        // The clicked position is ignored, so every cell opens RedesignLoginActivity_. This path
        // does not finish the splash.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(SplashActivity.this, RedesignLoginActivity_.class));
            }
        });

        // Auto-login starts right after the grid is filled, inside the same init call made when
        // the layout is bound.
        autoLogin();
    }

    /**
     * 根据保存的账号自动登录（考勤账号或会员账号）
     */
    private void autoLogin() {
        // The "isAttendance" flag chooses between the attendance account and the member account,
        // and each branch reads its own phone and password keys.
        if (app.preferences.getBoolean("isAttendance", false)) {
            // JPush is initialized only on the attendance path. The registration id it reports is
            // saved under "registerId" when non-null, and both login requests read it from there.
            JPushInterface.init(this);
            String registrationId = JPushInterface.getRegistrationID(app);
            if (registrationId != null) {
                BaseApp.getInstance().preferences.edit().putString("registerId", registrationId).apply();
                Logger.error("---" + registrationId);
            }
            Logger.error("---" + app.preferences.getString("registerId", "空"));
            String phone = app.preferences.getString("attendance_phone", "");
            String pwd = app.preferences.getString("attendance_pwd_md5", "");
            // With no saved phone or password there is nothing to log in with, so the user is sent
            // to OptionsActivity_ and this screen finishes.
            if (StringUtils.isEmptyString(phone) || StringUtils.isEmptyString(pwd)) {
                startActivity(new Intent(this, OptionsActivity_.class));
                onBackPressed();
            } else if (app.preferences.getBoolean("isApply", false)) {
                app.sessionKey = app.preferences.getString("attendanceId", "");
                app.loginType = phone;

                startActivity(new Intent(SplashActivity.this, ApplicationPageActivity_.class));
                onBackPressed();
            } else {
                attendanceLogin(phone, pwd);
            }
        } else {
            String phone = app.preferences.getString("phone", "");
            String pwdMd5 = app.preferences.getString("pwdMd5", "");

            // Empty strings are the defaults used above, so they mean no member credentials were
            // saved.
            if ("".equals(phone) || "".equals(pwdMd5)) {
                startActivity(new Intent(this, OptionsActivity_.class));
                onBackPressed();
            } else {
                login(phone, pwdMd5);
            }
        }
    }

    /**
     * Posts the phone, the stored password hash and the push registration id as JSON. A reply with
     * data copies the user fields onto BaseApp and opens AttendanceMainActivity_, while a failure,
     * an empty reply or missing data ends in logoutToOptions.
     */
    private void attendanceLogin(final String phone, String pwd) {
        String registrationId = JPushInterface.getRegistrationID(app);
        if (registrationId != null) {
            BaseApp.getInstance().preferences.edit().putString("registerId", registrationId).apply();
            Logger.error("---" + registrationId);
        }
        Logger.error("---" + app.preferences.getString("registerId", "空"));
        // This is null when no registration id was ever saved, and the request is still sent with
        // it.
        String regisId = app.preferences.getString("registerId", null);
        AttendanceLoginPBean loginBean = new AttendanceLoginPBean(phone, pwd, regisId);
        String json = JSON.toJSONString(loginBean);
        OkHttpUtils.postString().url("https://att.service.example/app/user/login").content(json).tag(this).build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Requests cancelled by onDestroy return here, which avoids a toast and a
                        // new screen for an activity that is already gone.
                        if (call.isCanceled()) return;
                        logoutToOptions();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response == null || "".equals(response)) {
                            logoutToOptions();
                        } else {
                            // fastjson maps the reply onto AttendanceLoginBean. A reply without a
                            // data object leaves getData null and is treated as a failed login.
                            AttendanceLoginBean attent = JSONObject.parseObject(response, AttendanceLoginBean.class);
                            if (attent != null && attent.getData() != null) {


                                // 登录的id
                                app.sessionKey = String.valueOf(attent.getData().getId());
                                // 登录的号码
                                app.loginType = attent.getData().getLoginMobile();
                                // 登录的头像
                                app.cityName = attent.getData().getUserFace();
                                // uuid
                                app.attendanceId = attent.getData().getUuidCode();


                                // The login-type and role values are optional. When either is
                                // null, the previous value on BaseApp is kept rather than cleared.
                                if (attent.getData().getUserLoginTypeDTO() != null) {
                                    if (attent.getData().getUserLoginTypeDTO().getLoginType() != null)
                                        app.selectedTab = attent.getData().getUserLoginTypeDTO().getLoginType();

                                    if (attent.getData().getUserLoginTypeDTO().getSysRoleId() != null)
                                        app.cityId = attent.getData().getUserLoginTypeDTO().getSysRoleId();
                                }

                                Intent myIntent = new Intent(SplashActivity.this, AttendanceMainActivity_.class);

                                startActivity(myIntent);
                                onBackPressed();
                            } else {
                                logoutToOptions();
                            }
                        }
                    }

                    // All handling is done in onResponse, so this callback, like the matching ones
                    // below, is left empty.
                    @Override
                    public void onSuccess(String response) {

                    }
                });

    }

    /**
     * 会员账号登录
     *
     * @param phone
     * @param pwd
     */
    private void login(final String phone, String pwd) {
         // Sends the phone, the password hash, the saved registration id (null if none) and the
         // fixed values 1 and 22.
         LoginPBean loginPBean = new LoginPBean(phone, pwd, app.preferences.getString("registerId", null), 1, 22);
        String json = JSON.toJSONString(loginPBean);
        OkHttpUtils.postString().url("https://api.service.example/bUser/login").content(json).tag(this).build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        if (call.isCanceled()) return;
                        logoutToOptionsOnError();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response == null || "".equals(response)) {
                            logoutToOptionsOnError();
                        } else {
                            try {
                                // The status code is read with org.json before the full fastjson
                                // parse. A reply that is not JSON or lacks "code" throws
                                // JSONException, which is caught below and treated as a failed
                                // login.
                                org.json.JSONObject obj = new org.json.JSONObject(response);
                                int code = obj.getInt("code");
                                // Only code 10000 counts as a successful login here. Code 20025
                                // has its own handling, and every other code logs out.
                                if (code == 10000) {


                                    LoginBean loginBean = JSONObject.parseObject(response, LoginBean.class);
                                    // sid becomes userType and userId becomes token.
                                    // fetchUserProfile reads both, so they must be set before it
                                    // is called.
                                    app.userType = loginBean.getData().getSid();
                                    app.token = loginBean.getData().getUserId();


                                    app.userName = phone;

                                    app.loggedIn = loginBean.getData().isHasReceiveOrderPrivilege();

                                    // Only userStatus 1 continues to the profile request; any
                                    // other status is handled like a failed login.
                                    if (loginBean.getData().getUserStatus() == 1) {
                                        fetchUserProfile();
                                    } else {
                                        logoutToOptionsOnError();
                                    }
                                } else if (code == 20025) {
                                    // For code 20025 the reply's codeText is passed to
                                    // AgainLoginActivity_ under "message". The saved credentials
                                    // are not cleared on this path.
                                    app.showGuide = false;
                                    String message = obj.getString("codeText");
                                    Intent i = new Intent(SplashActivity.this, AgainLoginActivity_.class);
                                    i.putExtra("message", message);
                                    startActivity(i);
                                    onBackPressed();
                                } else {
                                    logoutToOptionsOnError();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                logoutToOptionsOnError();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String response) {

                    }
                });
    }

    /**
     * Used by the attendance path. It clears both saved password hashes, so the next start goes
     * straight to OptionsActivity_ for either account type.
     */
    private void logoutToOptions() {
        Toast.makeText(BaseApp.getInstance(), "默认登录失败，请重新登录", Toast.LENGTH_SHORT).show();
        app.preferences.edit().remove("pwdMd5").remove("attendance_pwd_md5").apply();
        app.userType = null;
        // Setting the alias to an empty string removes this device's push alias. The callback only
        // logs, and only when the result code is 0.
        JPushInterface.setAlias(app, "", new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                if (responseCode == 0) {
                    Logger.error("取消极光别名成功!!");
                }
            }
        });
        startActivity(new Intent(this, OptionsActivity_.class));
        onBackPressed();
    }

    /**
     * Used by the member path. It matches logoutToOptions except that only pwdMd5 is removed, so a
     * saved attendance password survives a failed member login.
     */
    private void logoutToOptionsOnError() {
        Toast.makeText(BaseApp.getInstance(), "默认登录失败，请重新登录", Toast.LENGTH_SHORT).show();
        app.preferences.edit().remove("pwdMd5").apply();
        app.userType = null;
        JPushInterface.setAlias(app, "", new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                if (responseCode == 0) {
                    Logger.error("取消极光别名成功!!");
                }
            }
        });
        startActivity(new Intent(this, OptionsActivity_.class));
        onBackPressed();
    }

    private void fetchUserProfile() {
        // Uses the token and userType set by login just before: the sid goes into the query string
        // and the token into the JSON body.
        UserQueryPBean bean = new UserQueryPBean(app.token, 22);
        String json = JSON.toJSONString(bean);

        OkHttpUtils.postString().url("https://api.service.example/bUser/findUserProfile?sid=" + app.userType).content(json)
                .tag(this).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                if (call.isCanceled()) return;
                logoutToOptionsOnError();
            }

            @Override
            public void onResponse(String response) {
                if (response == null || "".equals(response)) {
                    logoutToOptionsOnError();
                } else {
                    try {
                        org.json.JSONObject obj = new org.json.JSONObject(response);
                        int code = obj.getInt("code");
                        // On code 10000 the profile is stored on BaseApp, the push alias is set to
                        // the token, and MainActivity_ opens with the three extras read in
                        // onCreate.
                        if (code == 10000) {
                            UserQueryBean userQueryBean = JSONObject.parseObject(response, UserQueryBean.class);
                            app.userQuery = userQueryBean;

                            JPushInterface.setAlias(app, app.token, new TagAliasCallback() {
                                @Override
                                public void gotResult(int responseCode, String alias, Set<String> tags) {
                                    if (responseCode == 0)
                                        Logger.error("注册极光别名成功----" + alias);
                                }
                            });
                            Intent i = new Intent(SplashActivity.this, MainActivity_.class);
                            i.putExtra("jPush", jPushFlag);
                            i.putExtra("moduleId", moduleId);
                            i.putExtra("superiorId", superiorId);
                            startActivity(i);
                            onBackPressed();
                        } else {
                            logoutToOptionsOnError();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        logoutToOptionsOnError();
                    }
                }
            }

            @Override
            public void onSuccess(String response) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity. Any of their callbacks that still
        // reaches onFailure sees isCanceled and returns.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Wired to the attent_login view by SplashActivity_. It opens the attendance login without
     * finishing the splash.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attent_login:
                startActivity(new Intent(this, AttendanceLoginActivity_.class));
                break;
        }
    }

}
