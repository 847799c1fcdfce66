/*
 * Lets the user give one person a project role. Extras fill the name and role labels, plus an id
 * that goes with the update. initView posts a role-list query, and its reply fills roleList and
 * builds the role picker. A pick sets roleId, and submit posts it with the garden value and that
 * id; the screen goes back when the response arrives.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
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

public class AssignProjectRolesActivity extends BaseActivity {
    /**
     * Application object with sessionKey, gardenName and cityId; the subclass sets it before
     * afterInject.
     */
    BaseApp app;

    @Override
    public void afterInject() {
        super.afterInject();
        // The "userId" extra is stored in departmentId and sent as the last update argument; if it
        // is missing, the value is 0.
        departmentId = getIntent().getIntExtra("userId", 0);
        userName = getIntent().getStringExtra("userName");
        roleName = getIntent().getStringExtra("roleName");
    }

    ImageButton backButton;
    TextView confirmButton;
    TextView titleText;

    TextView roleText;
    TextView departmentText;
    LinearLayout roleLayout;

    private ArrayList<String> roleNames = new ArrayList<>();
    private OptionsPickerView rolePicker;
    private Integer roleId;

    List<DepartmentRoleBean.DepartmentRoleData.ProjectRoleEntity> roleList = new ArrayList<>();

    private String roleName;
    private String userName;

    private Integer departmentId;

    @Override
    public void initView() {
        super.initView();
        backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
        titleText.setText("分配角色");
        confirmButton.setText("完成");
        // The name from the extras is shown in departmentText (tv2).
        departmentText.setText(userName);
        roleText.setText(roleName);

        loadRoles();
        // With any cityId other than 1 the role row is disabled.
        if (app.cityId!=1) roleLayout.setEnabled(false);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                super.onBackPressed();
                break;
            case R.id.titlebar_right:
                submit();
                break;
            case R.id.ll_associated_role:
                // roleNames stays empty until a non-empty reply arrives, so this toast also covers
                // taps made before the query returns.
                if (roleNames.size() == 0) {
                    Toast.makeText(this, "暂无角色选择", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (rolePicker != null) {
                    rolePicker.show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void submit() {
        Integer gardenId = null;
        if (!StringUtils.isEmptyString(app.gardenName)) {
            // A non-numeric gardenName makes Integer.parseInt throw before the request is sent.
            gardenId = Integer.parseInt(app.gardenName);
        }

        // No checks run first: roleId is still null if no role was picked, and the two middle
        // arguments are null on this screen.
        UpdateDepartmentPBean departmentPBean = new UpdateDepartmentPBean(gardenId, null, null, roleId, departmentId);

        String jsonStr = JSON.toJSONString(departmentPBean);

        OkHttpUtils
                .postString()
                .url("https://attendance.example/app/enterprise/userModifyOrganizeOrRole")
                .content(jsonStr)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        // Here success is shown in onResponse, not onSuccess: when this callback
                        // fires, the screen reports the update and closes.
                        Toast.makeText(BaseApp.getInstance(), "更新成功！", Toast.LENGTH_SHORT).show();
                        AssignProjectRolesActivity.this.onBackPressed();
                    }

                    @Override
                    public void onSuccess(String decode) {

                    }
                });
    }

    /**
     * Posts the session and garden values, each parsed or left null when empty, with null as the
     * third value; the reply builds the role picker.
     */
    private void loadRoles() {
        Integer sessionKeyId = null;
        Integer gardenId = null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            sessionKeyId = Integer.parseInt(app.sessionKey);
        }
        if (!StringUtils.isEmptyString(app.gardenName)) {
            gardenId = Integer.parseInt(app.gardenName);
        }

        AttendanceUserInfoPBean pBean = new AttendanceUserInfoPBean(sessionKeyId, gardenId, null);

        String jsonStr = JSON.toJSONString(pBean);

        OkHttpUtils
                .postString()
                .url("https://attendance.example/app/enterpriseRole/findOrganizeRoleList")
                .content(jsonStr)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        DepartmentRoleBean bean = JSONObject.parseObject(response, DepartmentRoleBean.class);
                        // Any missing or empty part ends handling here, leaving the picker null
                        // and roleNames empty, which onClick then reports.
                        if (bean == null || bean.getData() == null
                                || bean.getData().getProjectRoleList() == null
                                || bean.getData().getProjectRoleList().size() == 0) {
                            return;
                        }
                        // Appended without clearing; roleNames is rebuilt from the whole list, so
                        // picker indexes stay aligned with roleList.
                        roleList.addAll(bean.getData().getProjectRoleList());

                        roleNames.clear();
                        rolePicker = new OptionsPickerView(AssignProjectRolesActivity.this);
                        if (roleList != null) {
                            for (int i = 0; i < roleList.size(); i++) {
                                roleNames.add(roleList.get(i).getRoleName());
                            }
                            rolePicker.setPicker(roleNames);
                            rolePicker.setTitle("角色");
                            rolePicker.setCyclic(false);
                            rolePicker.setCancelable(true);
                            rolePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    if (roleNames.size() <= 0) {
                                        rolePicker.dismiss();
                                    } else {
                                        roleText.setText(roleNames.get(options1));
                                        // Example: with names [A, B], index 0 sets the label to A
                                        // and roleId to the id of roleList entry 0. No local
                                        // roleId hides the field in loadRoles, so no qualifier is
                                        // needed.
                                        roleId = roleList.get(options1).getId();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess(String decode) {

                    }
                });
    }
}
