/*
 * Shows the signed-in attendance user's profile from the shared app object, opens an editor for a
 * single field when its row is tapped, and signs the user out. initView draws whatever
 * app.attendanceUser already holds. Tapping an editable row sets needRefresh and starts its
 * editor, and the next onResume calls loadUserInfo; that method stores the server reply back into
 * app and redraws through bindUserInfo. selectedTab decides whether the enterprise or the project
 * part of the profile fills the company, region, industry and intro rows. Sign-out takes two
 * steps: createExitLogin asks for confirmation, then logout posts to the server and clears session
 * state only on success.
 */
package com.peltania.merchant.attendance.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.OptionsActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AttendancUserInfoBean;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
import com.peltania.merchant.attendance.bean.UserExitPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.Logger;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述　:个人信息
 */
public class PersonalInformationActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    /**
     * The subclass assigns this and the other view fields in onViewChanged once the layout is set,
     * so they are null before setContentView runs.
     */
    TitleBarView titleBar;
    /**
     * 姓名
     */
    TextView nameText;
    /**
     * 性别
     */
    TextView sexText;
    /**
     * 手机号码
     */
    TextView phoneText;
    /**
     * 行业
     */
    TextView industryText;
    /**
     * 地区
     */
    TextView regionText;
    /**
     * 所属公司
     */
    TextView companyText;
    /**
     * 公司简介
     */
    TextView introText;
    /**
     * Shared application state, assigned by the subclass before afterInject. This screen reads and
     * writes its session key, cached profile (attendanceUser), selectedTab, cityId and cityName.
     */
    BaseApp app;
    /**
     * 项目行业
     */
    TextView projectIndustryLabel;
    /**
     * 项目地区
     */
    TextView projectRegionLabel;
    /**
     * 所属项目
     */
    TextView projectNameLabel;
    /**
     * 项目简介
     */
    TextView projectProfileLabel;
    /**
     * 头像
     */
    CircleImageView headImage;
    /**
     * 人脸识别布局
     */
    RelativeLayout faceLayout;
    /**
     * Row group whose visibility initView sets from cityId and selectedTab.
     */
    LinearLayout companyLayout;
    /**
     * Display text for the sex row, also passed as the current value when the sex editor opens.
     * bindUserInfo sets it only for codes 1 and 2; any other code keeps the earlier value, which
     * is null at first.
     */
    private String sex;
    /**
     * 返回本页时是否重新获取用户信息
     */
    private boolean needRefresh;

    //获取用户信息
    private void loadUserInfo() {
        // The session key is parsed as the numeric user id for the request body. A null or
        // non-numeric key makes parseInt throw NumberFormatException before the dialog shows or
        // any request is sent.
        AttendanceUserInfoPBean infoPBean = new AttendanceUserInfoPBean(Integer.parseInt(app.sessionKey));

        // fastjson turns the bean into the JSON text that postString sends as the raw request
        // body.
        String json = JSON.toJSONString(infoPBean);
        //显示对话框
        loadingDialog.show();

        // The call is asynchronous: this method returns at once, and the profile is stored and
        // redrawn later inside onSuccess.
        OkHttpUtils
                .postString().url("https://att.company.example/app/user/findUserInfo")
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    // Both the failure path and the response path cancel the loading dialog before
                    // handing over to ResultCallback, so the spinner clears whether or not the
                    // call succeeds.
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        //dismiss
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        //dismiss
                        loadingDialog.cancel();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String object) {
                        // If the reply has no data object, nothing in app changes and the screen
                        // keeps showing the old values.
                        AttendancUserInfoBean attendancUserInfoBean = JSONObject.parseObject(object, AttendancUserInfoBean.class);
                        //判断数据
                        if (attendancUserInfoBean != null && attendancUserInfoBean.getData() != null) {
                            AttendancUserInfoBean.DataEntity dataEntity = attendancUserInfoBean.getData();
                            // The app fields are written before bindUserInfo runs because
                            // bindUserInfo reads only from app, not from the parsed bean.
                            // selectedTab is taken from the login type, and it then drives the
                            // enterprise/project choice in bindUserInfo and onClick.
                            app.attendanceUser = attendancUserInfoBean.getData();
                            app.selectedTab = dataEntity.getUserLoginTypeDTO().getLoginType();
                            app.attendanceId = attendancUserInfoBean.getData().getUuidCode();
                            bindUserInfo();
                        }

                    }
                });

    }

    /**
     * 用户信息显示
     */
    private void bindUserInfo() {
        // Does nothing when no profile is cached, so the views keep whatever text they already
        // had.
        if (app.attendanceUser != null) {

            //用户名
            nameText.setText(app.attendanceUser.getUserName());
            //性别
            switch (app.attendanceUser.getUserSex()) {
                case 1:
                    sex = "女";
                    break;
                case 2:
                    sex = "男";
                    break;
            }
            sexText.setText(sex);
            //手机号
            phoneText.setText(app.attendanceUser.getLoginMobile());

            //头像
            Glide.with(this).load(app.attendanceUser.getUserIcon()).into(headImage);
            //公司 地区 行业 简介
            if (app.selectedTab == 1) {
                // Tab 1 fills the four rows from the enterprise DTO. If the DTO is null, the rows
                // keep their previous text.
                if (app.attendanceUser.getEnterpriseDTO() != null) {
                    companyText.setText(app.attendanceUser.getEnterpriseDTO().getCompanyFullName());
                    regionText.setText(app.attendanceUser.getEnterpriseDTO().getRegionName());
                    industryText.setText(app.attendanceUser.getEnterpriseDTO().getIndustry());
                    introText.setText(app.attendanceUser.getEnterpriseDTO().getCompanyProfile());
                }
            } else if (app.selectedTab == 2) {
                //项目
                if (app.attendanceUser.getProjectDTO() != null) {
                    // Tab 2 fills the rows from the project DTO and also rewrites the four caption
                    // labels to project wording. Tab 1 leaves the captions as they are, and any
                    // other tab value leaves all these rows untouched.
                    companyText.setText(app.attendanceUser.getProjectDTO().getProjectName());
                    regionText.setText(app.attendanceUser.getProjectDTO().getRegionName());
                    industryText.setText(app.attendanceUser.getProjectDTO().getIndustry());
                    introText.setText(app.attendanceUser.getProjectDTO().getProjectProfile());
                    projectIndustryLabel.setText("项目行业");
                    projectRegionLabel.setText("项目地区");
                    projectNameLabel.setText("所属项目");
                    projectProfileLabel.setText("项目简介");
                }
            }
        }
    }

    //退出登录
    private void logout() {

        // Unlike loadUserInfo, an empty session key does not stop the request here; the exit bean
        // is simply built with a null id.
        Integer userId = null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            userId = Integer.parseInt(app.sessionKey);
        }
        UserExitPBean exitPBean = new UserExitPBean(userId);
        String json = JSON.toJSONString(exitPBean);
        //显示对话框
        loadingDialog.show();
        OkHttpUtils
                .postString().url("https://att.company.example/app/user/logout")
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        //dismiss
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        //dismiss
                        loadingDialog.cancel();
                        super.onResponse(response);
                    }

                    // Local sign-out state is cleared only after the server reports success. On
                    // failure the user stays signed in and only the dialog is dismissed.
                    @Override
                    public void onSuccess(String object) {
                        //去掉登录成功后保存的 MD5
                        app.preferences.edit().remove("attendance_pwd_md5").apply();
                        //清除园区
                        app.gardenName = null;

                        // The district, tab and city values are reset so that the next sign-in
                        // starts from defaults. cityId 0 also makes initView hide the company
                        // rows.
                        app.districtName = null;
                        app.selectedTab = 0;
                        app.cityId = 0;

                        app.sessionKey = null;
                        //清楚极光推送别名
                        JPushInterface.setAlias(app, "", new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                if (i == 0) {
                                    Logger.error("取消极光别名成功!!");
                                }
                            }
                        });

                        //跳转到Options
                        startActivity(new Intent(PersonalInformationActivity.this, OptionsActivity_.class));
                        // The options screen is started first, and then finishAllActivity is
                        // called on the app instance.
                        BaseApp.getInstance().finishAllActivity();
                    }
                });

    }

    @Override
    public void afterInject() {
        super.afterInject();
    }

    /**
     * 退出登录确认框
     */
    public void createExitLogin() {

        // Only the positive button leads to logout. The negative button has a null listener, so it
        // just closes the dialog.
        new AlertDialog.Builder(this).setMessage("确定要退出吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 执行退出登录操作
                        logout();
                    }
                }).setNegativeButton("取消", null).show();

    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("个人信息", R.mipmap.kq_img_back_gray, 0);
        // Registers this activity so that taps on the title bar reach onTitleBarListener, which
        // handles the back icon.
        titleBar.setTitleBarListener(this);

        //显示用户信息
        bindUserInfo();

        // The company row group is hidden when cityId is 0, 2 or 3 or when selectedTab is 3, and
        // shown otherwise. For example, cityId 1 with tab 1 shows it, while cityId 0 after a
        // sign-out hides it.
        if (app.cityId == 3 || app.cityId == 0 || app.selectedTab == 3
                || app.cityId == 2) {
            companyLayout.setVisibility(View.GONE);
        } else {
            companyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles every row forwarded by the subclass. Each edit branch sets needRefresh before
     * starting its editor, so returning here triggers a reload in onResume. Editors receive
     * updateTitle, originalName and an updateType code: 1 name, 2 sex, 4 industry, 5 region, 6
     * company, 7 intro.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_name:
                //修改姓名
                needRefresh = true;
                intent = new Intent(this, ModifyPersonalInformationActivity_.class);
                intent.putExtra("updateTitle", "姓名");
                intent.putExtra("originalName", app.attendanceUser.getUserName());
                intent.putExtra("updateType", 1);
                startActivity(intent);
                break;
            case R.id.rl_sex:
                //修改性别
                needRefresh = true;
                intent = new Intent(this, ModifyPersonalInformationActivity_.class);
                intent.putExtra("updateTitle", "性别");
                intent.putExtra("originalName", sex);
                intent.putExtra("updateType", 2);
                startActivity(intent);
                break;
            case R.id.rl_head:
                //修改头像
                needRefresh = true;
                startActivity(new Intent(this, AttendanceHeadIconActivity_.class));
                break;
            case R.id.rl_face:
                // The face screen opens only when cityName is non-empty. Otherwise a short toast
                // says face recognition is not enabled, and needRefresh stays unchanged.
                if (!StringUtils.isEmptyString(app.cityName)) {
                    startActivity(new Intent(this, AttendanceFaceActivity_.class));
                } else {
                    Toast.makeText(this, "系统尚未为您开启人脸识别功能", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_company:
                //修改所属公司
                if (app.cityId != 1) {
                    return;
                }
                needRefresh = true;
                intent = new Intent(this, ModifyPersonalInformationActivity_.class);
                // When the tab is neither 1 nor 2, or the matching DTO is null, the editor still
                // starts, but with only updateType and no title or original value.
                if (app.selectedTab == 1) {
                    if (app.attendanceUser.getEnterpriseDTO() != null) {
                        intent.putExtra("updateTitle", "所属公司");
                        intent.putExtra("originalName", app.attendanceUser.getEnterpriseDTO().getCompanyFullName());
                    }
                } else if (app.selectedTab == 2) {
                    if (app.attendanceUser.getProjectDTO() != null) {
                        intent.putExtra("updateTitle", "所属项目");
                        intent.putExtra("originalName", app.attendanceUser.getProjectDTO().getProjectName());
                    }
                }
                intent.putExtra("updateType", 6);
                startActivity(intent);
                break;
            case R.id.rl_introduction:
                //修改简介
                if (app.attendanceUser.getUserLoginTypeDTO().getSysRoleId() != 1) {
                    return;
                }
                needRefresh = true;
                intent = new Intent(this, ModifyPersonalInformationActivity_.class);
                if (app.selectedTab == 1) {
                    if (app.attendanceUser.getEnterpriseDTO() != null) {
                        intent.putExtra("updateTitle", "公司简介");
                        intent.putExtra("originalName", app.attendanceUser.getEnterpriseDTO().getCompanyProfile());
                    }
                } else if (app.selectedTab == 2) {
                    if (app.attendanceUser.getProjectDTO() != null) {
                        intent.putExtra("updateTitle", "项目简介");
                        intent.putExtra("originalName", app.attendanceUser.getProjectDTO().getProjectProfile());
                    }
                }
                intent.putExtra("updateType", 7);
                startActivity(intent);
                break;
            case R.id.rl_region:
                //修改地区

                if (app.attendanceUser.getUserLoginTypeDTO().getSysRoleId() != 1) {
                    return;
                }
                needRefresh = true;
                intent = new Intent(this, ModifyPersonalInformationActivity_.class);
                if (app.selectedTab == 1) {
                    if (app.attendanceUser.getEnterpriseDTO() != null) {
                        intent.putExtra("updateTitle", "公司地区");
                        intent.putExtra("originalName", app.attendanceUser.getEnterpriseDTO().getRegionName());
                    }
                } else if (app.selectedTab == 2) {
                    if (app.attendanceUser.getProjectDTO() != null) {
                        intent.putExtra("updateTitle", "项目地区");
                        intent.putExtra("originalName", app.attendanceUser.getProjectDTO().getRegionName());
                    }
                }
                intent.putExtra("updateType", 5);
                startActivity(intent);
                break;
            case R.id.rl_industry:
                //修改行业
                if (app.cityId != 1) {
                    return;
                }
                needRefresh = true;
                intent = new Intent(this, ModifyPersonalInformationActivity_.class);
                if (app.selectedTab == 1) {
                    if (app.attendanceUser.getEnterpriseDTO() != null) {
                        intent.putExtra("updateTitle", "公司行业");
                        intent.putExtra("originalName", app.attendanceUser.getEnterpriseDTO().getIndustry());
                    }
                } else if (app.selectedTab == 2) {
                    if (app.attendanceUser.getProjectDTO() != null) {
                        intent.putExtra("updateTitle", "项目行业");
                        intent.putExtra("originalName", app.attendanceUser.getProjectDTO().getIndustry());
                    }
                }
                intent.putExtra("updateType", 4);
                startActivity(intent);
                break;
            case R.id.tv_ext_login:
                //退出登录
                createExitLogin();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needRefresh is never set back to false, so after the first edit is opened every later
        // resume fetches the profile again.
        if (needRefresh) {
            //获取数据
            loadUserInfo();
        }
    }

    @Override
    public void onTitleBarListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                // The loading dialog is cancelled before going back, so a request that is still
                // running does not leave its dialog showing over the previous screen.
                loadingDialog.cancel();
                onBackPressed();
                break;
        }
    }
}
