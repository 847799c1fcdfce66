/*
 * Creates a project role, or edits or deletes an existing one, depending on intent extras read in
 * afterInject. initView sets the title, shows the project name from app.shopName and, in update
 * mode, prefills the name and shows the close icon. The confirm button runs updateRole or addRole
 * depending on isUpdate, and the close icon runs deleteRole(2). Each action posts a JSON bean
 * built from BaseApp fields and closes the screen on success.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AddRolePBean;
import com.peltania.merchant.attendance.bean.DeleteOrganizeOrRolePBean;
import com.peltania.merchant.attendance.bean.DepartmentRoleBean;
import com.peltania.merchant.attendance.bean.UpdateDepartmentPBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddProjectRoleActivity extends BaseActivity{
    /**
     * The views and app are assigned by AddProjectRoleActivity_: app in init_ and the views in
     * onViewChanged.
     */
    ImageButton backButton;
    TextView titleView,confirmButton,projectNameView;
    ImageView closeButton;
    EditText roleNameEdit;
    BaseApp app;
    private Integer roleId;
    private String roleName;
    private boolean isUpdate;
    private ArrayList<String> roleNames = new ArrayList<String>();
    List<DepartmentRoleBean.DepartmentRoleData.EnterpriseOrganizeEntity> roles = new ArrayList<>();

    @Override
    public void afterInject() {
        super.afterInject();
        // Missing extras fall back to roleId 0, a null roleName and isUpdate false, so a plain
        // launch opens in add mode.
        roleId = getIntent().getIntExtra("roleId", 0);
        roleName = getIntent().getStringExtra("roleName");
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
    }

    @Override
    public void initView() {
        super.initView();
        backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
        titleView.setText("添加角色");
        confirmButton.setText("完成");
        // Update mode changes the title, prefills the name field and shows the close icon. In add
        // mode the close icon keeps the visibility set by the layout.
        if (isUpdate) {
            roleNameEdit.setText(roleName);
            closeButton.setVisibility(View.VISIBLE);
            titleView.setText("编辑角色");
        }
        // addRole rejects an empty project name, so an empty app.shopName blocks adding a role.
        projectNameView.setText(app.shopName);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                super.onBackPressed();
                break;
            case R.id.titlebar_right:
                if (isUpdate) {
                    updateRole();
                } else {
                    addRole();
                }
                break;
            // Passes 2 as organizeId. deleteRole treats 2 as the case that closes the screen on
            // success.
            case R.id.iv_close:
                deleteRole(2);
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Sends the edited name as it is, with no emptiness check. The bean gets gardenId, null,
     * roleName, null, null, roleId and a districtId parsed from app.sessionKey. Success is handled
     * in onSuccess with a message and onBackPressed, while onResponse defers to ResultCallback.
     */
    private void updateRole() {
        String roleName = roleNameEdit.getText().toString();
        Integer districtId = StringUtils.isEmptyString(app.sessionKey) ? null : Integer.parseInt(app.sessionKey);
        Integer gardenId = StringUtils.isEmptyString(app.gardenName) ? null : Integer.parseInt(app.gardenName);
        UpdateDepartmentPBean pBean = new UpdateDepartmentPBean(gardenId, null, roleName, null, null, roleId, districtId);
        String json = JSON.toJSONString(pBean);
        OkHttpUtils.postString().url("https://attendance.example/app/enterpriseRole/updateOrganizeOrRole")
                .content(json)
                .build()
                .execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call,response,e);
            }
            @Override
            public void onSuccess(String response) {
                Toast.makeText(BaseApp.getInstance(), "更新成功！", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
            }
        });
    }

    /**
     * organizeId goes into the bean and also picks the success path: 2 closes the screen, and any
     * other value calls initData to reload.
     */
    private void deleteRole(final int organizeId) {
        Integer districtId = StringUtils.isEmptyString(app.sessionKey) ? null : Integer.parseInt(app.sessionKey);
        Integer gardenId = StringUtils.isEmptyString(app.gardenName) ? null : Integer.parseInt(app.gardenName);
        DeleteOrganizeOrRolePBean pBean = new DeleteOrganizeOrRolePBean(gardenId, organizeId, null, null, roleId, districtId);
        String json = JSON.toJSONString(pBean);
        OkHttpUtils.postString().url("https://attendance.example/app/enterpriseRole/deleteOrganizeOrRole")
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call,response,e);
                    }
                    @Override
                    public void onSuccess(String response) {
                        Toast.makeText(BaseApp.getInstance(), "删除成功！", Toast.LENGTH_SHORT).show();
                        if (organizeId == 2) {
                            onBackPressed();
                        } else {
                            initData();
                        }
                    }
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                    }
                });
    }

    /**
     * Checks the role name first, then the project name, and sends nothing if either is empty. The
     * bean gets gardenId, a districtId parsed from app.sessionKey, and the role name.
     */
    private void addRole() {
        String roleName = roleNameEdit.getText().toString();
        if (StringUtils.isEmptyString(roleName)) {
            Toast.makeText(this,"角色名称不能为空",Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmptyString(projectNameView.getText().toString())) {
            Toast.makeText(this,"项目名称不能为空",Toast.LENGTH_SHORT).show();
        } else {
            Integer gardenId = StringUtils.isEmptyString(app.gardenName) ? null : Integer.parseInt(app.gardenName);
            Integer districtId = StringUtils.isEmptyString(app.sessionKey) ? null : Integer.parseInt(app.sessionKey);

            AddRolePBean addRolePBean = new AddRolePBean(gardenId, districtId, roleName);
            String json = JSON.toJSONString(addRolePBean);
            OkHttpUtils.postString()
                    .url("https://attendance.example/app/enterpriseRole/addEnterpriseProjectRole")
                    .content(json)
                    .build()
                    .execute(new ResultCallback() {
                        @Override
                        public void onFailure(Call call, Response response, Exception e) {
                            super.onFailure(call,response,e);
                        }
                        @Override
                        public void onSuccess(String response) {
                        }
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject result = new JSONObject(response);
                                int code = result.getInt("code");
                                // A code of 200 or 10000 counts as success and closes the screen.
                                // Any other code shows the server's codeText, and the screen stays
                                // open.
                                if(200 == code || 10000 == code) {
                                    Toast.makeText(AddProjectRoleActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                    onBackPressed();
                                } else{
                                    String detailMessage = result.getString("codeText");
                                    Toast.makeText(BaseApp.getInstance(), detailMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or lacks "code" or "codeText", ends
                                // here. A message is shown and the screen stays open.
                                e.printStackTrace();
                                Toast.makeText(BaseApp.getInstance(), "服务器响应异常，请确认角色是否已添加", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }
}
