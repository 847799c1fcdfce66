/*
 * Lets the user rename or delete the current company or project, then moves to the attendance main
 * screen after a delete. The name and id arrive as intent extras read in afterInject. Which of
 * company or project is meant is taken from app.selectedTab, 1 for a company and 2 for a project.
 * Save posts an update request. Delete posts a delete request and, on success, a switch request
 * whose reply resets app state before AttendanceMainActivity_ is opened. Ids held as strings on
 * app are sent as null when empty and otherwise parsed to Integer.
 */
package com.peltania.merchant.attendance.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
import com.peltania.merchant.attendance.bean.SwitchEnterpriseProjectBean;
import com.peltania.merchant.attendance.bean.UpdateCompanyPBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class CompanySetActivity extends BaseActivity {
    /**
     * Filled in afterInject from the "companyName" and "companyId" extras; either is null when the
     * extra is absent.
     */
    private String companyName;
    private String companyId;
    /**
     * Shared application state; it carries the session key, the selected tab, ids and the role
     * value read here and written by the callbacks below.
     */
    BaseApp app;
    ImageButton backButton;
    TextView confirmButton;
    EditText companyNameEdit;
    ImageView closeButton;
    TextView title;

    @Override
    public void initView() {
        super.initView();
        backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
        title.setText("公司设置");
        confirmButton.setText("完成");
        companyNameEdit.setText(companyName);
        // When cityId is not 1, neither renaming nor deleting is possible. cityId is also
        // overwritten from the login's sysRoleId after a switch.
        if (app.cityId != 1) {
            companyNameEdit.setEnabled(false);
            closeButton.setEnabled(false);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The delete button only asks for confirmation when selectedTab is 1 (company) or
                // 2 (project); for any other tab it does nothing. In both cases the positive
                // button calls the same deleteCompany, and the negative button just closes the
                // dialog.
                if (app.selectedTab == 1) {
                    new AlertDialog.Builder(this).setTitle("温馨提示")
                            .setMessage("是否删除本公司，公司所有部门以及角色将会全部清空，请谨慎操作！")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteCompany();
                                }
                            }).setNegativeButton("否", null).show();
                } else if (app.selectedTab == 2) {
                    new AlertDialog.Builder(this).setTitle("温馨提示")
                            .setMessage("如果删除项目，项目下的角色以及员工将会全部删除，是否确认删除操作？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteCompany();
                                }
                            }).setNegativeButton("否", null).show();
                }
                break;
            // Calls super.onBackPressed, the inherited back handling, rather than any override in
            // this class.
            case R.id.titlebar_left:
                // 返回
                super.onBackPressed();
                break;
            case R.id.titlebar_right:
                saveCompany();
                break;
        }
    }

    private void saveCompany() {
        String company = companyNameEdit.getText().toString();
        if (StringUtils.isEmptyString(company)) {
            // An empty name is rejected with a message fitting the tab; with a tab other than 1 or
            // 2 it is rejected silently.
            if (app.selectedTab == 1) {
                Toast.makeText(this, "公司名称不能为空", Toast.LENGTH_SHORT).show();
            } else if (app.selectedTab == 2) {
                Toast.makeText(this, "项目名称不能为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            String projectName = null;
            String enterpriseName = null;
            // The local companyId shadows the field, hence this.companyId. Each id below becomes
            // null when its string is empty, otherwise Integer.parseInt is applied, for example
            // "42" gives 42; a non-numeric string throws NumberFormatException here.
            Integer companyId = StringUtils.isEmptyString(this.companyId) ? null
                    : Integer.parseInt(this.companyId);
            Integer sessionKey = StringUtils.isEmptyString(app.sessionKey) ? null
                    : Integer.parseInt(app.sessionKey);
            Integer gardenId = StringUtils.isEmptyString(app.gardenName) ? null
                    : Integer.parseInt(app.gardenName);

            // The name goes into exactly one of enterpriseName or projectName, according to the
            // tab; for any other tab both stay null.
            if (app.selectedTab == 1) {
                enterpriseName = company;
            } else if (app.selectedTab == 2) {
                projectName = company;
            }
            UpdateCompanyPBean updateComapnyParam = new UpdateCompanyPBean(gardenId, projectName, companyId,
                    enterpriseName, sessionKey);
            // The fastjson serialisation of the param bean is posted as the raw request body.
            String jsonString = JSON.toJSONString(updateComapnyParam);
            OkHttpUtils.postString().url("https://attendance.example/app/enterpriseRole/updateEnterpriseOrProject")
                    .content(jsonString).build().execute(new ResultCallback() {
                @Override
                public void onFailure(Call call, Response response, Exception e) {
                    super.onFailure(call, response, e);
                }

                @Override
                public void onResponse(String response) {
                    super.onResponse(response);
                }

                @Override
                public void onSuccess(String response) {
                    // The name is read from the field again when the reply arrives, so it is
                    // whatever the field holds then, not the value that was sent.
                    app.shopName = companyNameEdit.getText().toString();
                    // Uses the application instance as the Toast context, and the next line then
                    // leaves this screen.
                    Toast.makeText(BaseApp.getInstance(), "修改成功！", Toast.LENGTH_SHORT).show();
                    CompanySetActivity.this.onBackPressed();
                }
            });
        }
    }

    /**
     * Unlike saveCompany, this builds its request from the session key, gardenName and
     * districtName on app, not from this screen's extras; the same empty-to-null, parse-otherwise
     * rule applies.
     */
    private void deleteCompany() {
        Integer sessionKey = StringUtils.isEmptyString(app.sessionKey) ? null
                : Integer.parseInt(app.sessionKey);
        Integer districtName = StringUtils.isEmptyString(app.districtName) ? null
                : Integer.parseInt(app.districtName);
        Integer gardenName = StringUtils.isEmptyString(app.gardenName) ? null
                : Integer.parseInt(app.gardenName);
        AttendanceUserInfoPBean deleteParam = new AttendanceUserInfoPBean(sessionKey, gardenName, districtName);
        String jsonString = JSON.toJSONString(deleteParam);
        OkHttpUtils.postString().url("https://attendance.example/app/enterpriseRole/deleteEnterpriseOrProject")
                .content(jsonString).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
            }

            @Override
            public void onSuccess(String response) {
                Toast.makeText(CompanySetActivity.this, "删除成功！", Toast.LENGTH_SHORT).show();
                // A successful delete goes straight on to switching, so the app moves to another
                // enterprise or project.
                switchProject();
            }
        });

    }

    /**
     * 切换企业，或者项目的接口
     */
    private void switchProject() {
        Integer sessionKey = null;

        // The switch request carries only the session key, null when app.sessionKey is empty.
        sessionKey = StringUtils.isEmptyString(app.sessionKey) ? null : (Integer.parseInt(app.sessionKey));
        AttendanceUserInfoPBean switchParams = new AttendanceUserInfoPBean(sessionKey);
        if (switchParams != null) {
            String json = JSON.toJSONString(switchParams);
            // The loading dialog shown here is cancelled only in the onFailure and onResponse
            // overrides below.
            loadingDialog.show();
            OkHttpUtils.postString().url("https://attendance.example/app/enterprise/switchEnterpriseProject")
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

                            SwitchEnterpriseProjectBean enterpriseProjectBean = JSONObject.parseObject(response,
                                    SwitchEnterpriseProjectBean.class);

                            // A reply without data leaves app state untouched and stays on this
                            // screen.
                            if (enterpriseProjectBean != null && enterpriseProjectBean.getData() != null) {

                                SwitchEnterpriseProjectBean.SwitchEnterpriseData enterpriseData = enterpriseProjectBean.getData();
                                // Switching resets the tab to 3 and clears the garden and district
                                // ids, so the next screen starts with no project or district
                                // chosen.
                                app.selectedTab = 3;
                                app.districtName = null;
                                app.gardenName = null;

                                // cityId keeps its old value when the reply's sysRoleId is null.
                                if (enterpriseData.getUserLoginTypeDTO()
                                        .getSysRoleId() != null) {
                                    app.cityId = enterpriseData.getUserLoginTypeDTO().getSysRoleId();
                                }
                                Intent intent = new Intent(CompanySetActivity.this,
                                        AttendanceMainActivity_.class);
                                // Opens the main attendance screen but does not finish this
                                // activity.
                                CompanySetActivity.this.startActivity(intent);

                            }

                        }
                    });
        }
    }


    /**
     * The generated subclass calls this before super.onCreate, once app is set, so the extras are
     * in the fields before initView runs.
     */
    @Override
    public void afterInject() {
        super.afterInject();
        companyName = getIntent().getStringExtra("companyName");
        companyId = getIntent().getStringExtra("companyId");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
