/*
 * Lets the user move one staff member to a company department and role. Intent extras fill the
 * name, department and role labels, and initView posts a query whose reply builds a department
 * picker. Picking a department rebuilds a role picker from that department's own roles. The two
 * picks set departmentId and roleId, which submit posts with userId, and the screen goes back once
 * the update reports success. Both pickers stay null until the query reply or a department pick
 * arrives, so the row taps check for null first.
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
import com.peltania.merchant.attendance.bean.AssociatedDepartmentRoleBean;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
import com.peltania.merchant.attendance.bean.UpdateDepartmentPBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 分配角色- 公司分配
 */
public class AssignCompanyRolesActivity extends BaseActivity {
    /**
     * Application object with the session values the requests read (sessionKey, districtName,
     * gardenName, cityId); the subclass assigns it before afterInject runs.
     */
    BaseApp app;

    @Override
    public void afterInject() {
        super.afterInject();
        userName = getIntent().getStringExtra("userName");
        // A missing extra gives 0, and submit sends that 0 as it is.
        userId = getIntent().getIntExtra("userId", 0);
        organizeName = getIntent().getStringExtra("organizeName");
        // organizeName and roleName only seed the labels; they do not set departmentId or
        // this.roleId.
        roleName = getIntent().getStringExtra("roleName");
    }

    ImageButton backButton;
    TextView confirmButton;
    TextView titleText;

    TextView roleText;
    TextView departmentText;
    TextView nameText;

    LinearLayout companyLayout;

    private ArrayList<String> roleNames = new ArrayList<>();
    private OptionsPickerView rolePicker;
    /**
     * Id from the role picker; null until a pick. Inside submit a local roleId hides it, which is
     * why submit writes this.roleId.
     */
    private Integer roleId;

    /**
     * Roles of the department picked last, refilled on each department pick; its indexes line up
     * with roleNames, so a picker position maps to an id.
     */
    List<AssociatedDepartmentRoleBean.Data.EnterpriseOrganize.EnterpriseRole> roleList = new ArrayList<>();

    private String userName;
    private Integer userId;

    @Override
    public void initView() {
        super.initView();
        backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
        titleText.setText("分配角色");
        confirmButton.setText("完成");
        nameText.setText(userName);
        departmentText.setText(organizeName);
        roleText.setText(roleName);

        // Asynchronous: the pickers exist only after its reply has been handled.
        queryNoRelatedStaff();
        // With any cityId other than 1 the company row is disabled.
        if (app.cityId!=1) companyLayout.setEnabled(false);
    }

    private ArrayList<String> departmentNames = new ArrayList<>();
    private OptionsPickerView departmentPicker;

    /**
     * Its indexes match departmentNames, which is rebuilt from this list, so one picker position
     * yields both a label and an id.
     */
    List<AssociatedDepartmentRoleBean.Data.EnterpriseOrganize> departmentList = new ArrayList<>();
    /**
     * Null until a department is picked; both the role-row tap and the request depend on it.
     */
    private Integer departmentId;

    private String roleName;
    private String organizeName;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                super.onBackPressed();
                break;
            case R.id.titlebar_right:
                submit();
                break;
            case R.id.ll_associated_depart:
                // The picker is only built in the query reply, so a tap before the reply arrives
                // does nothing.
                if (departmentPicker != null) {
                    departmentPicker.show();
                }
                break;
            case R.id.ll_associated_role:
                // Role choices come from the picked department, so no role can be chosen before
                // one; an id of 0 counts as no pick.
                if (departmentId == null || departmentId == 0) {
                    Toast.makeText(this, "请先选择部门", Toast.LENGTH_SHORT).show();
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
        // The checks read the labels, and initView prefilled those from the extras, so they pass
        // with no pick made; departmentId and this.roleId then go out as null.
        if (StringUtils.isEmptyString(departmentText.getText().toString())) {
            Toast.makeText(this, "部门不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (StringUtils.isEmptyString(roleText.getText().toString())) {
            Toast.makeText(this, "角色不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // A non-numeric districtName makes Integer.parseInt throw NumberFormatException before any
        // request is sent.
        Integer roleId = null;
        if (!StringUtils.isEmptyString(app.districtName)) {
            roleId = Integer.parseInt(app.districtName);
        }

        // Arguments in order: null, the parsed districtName value, the picked department id, the
        // picked role id (the field), and the user id from the intent.
        UpdateDepartmentPBean departmentPBean = new UpdateDepartmentPBean(null, roleId, departmentId, this.roleId, userId);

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
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String decode) {
                        // Only this callback shows success and closes the screen; the failure and
                        // raw-response overrides just defer to ResultCallback, so on failure the
                        // screen stays open.
                        Toast.makeText(BaseApp.getInstance(), "更新成功！", Toast.LENGTH_SHORT).show();
                        AssignCompanyRolesActivity.this.onBackPressed();
                    }
                });
    }

    /**
     * Parses three app values to Integer, each left null when its string is empty, and posts them.
     * The reply fills departmentList and rebuilds departmentPicker. A non-numeric value throws
     * NumberFormatException here, and then no request is sent.
     */
    public void queryNoRelatedStaff() {
        Integer sessionKeyId = null;
        Integer roleId = null;
        Integer gardenId = null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            sessionKeyId = Integer.parseInt(app.sessionKey);
        }
        if (!StringUtils.isEmptyString(app.districtName)) {
            roleId = Integer.parseInt(app.districtName);
        }
        if (!StringUtils.isEmptyString(app.gardenName)) {
            gardenId = Integer.parseInt(app.gardenName);
        }

        AttendanceUserInfoPBean pBean = new AttendanceUserInfoPBean(sessionKeyId, gardenId, roleId);

        String jsonStr = JSON.toJSONString(pBean);

        OkHttpUtils
                .postString()
                .url("https://attendance.example/app/enterprise/queryNoRelatedStaff")
                .content(jsonStr)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        // The reply is handled here in onResponse; the onSuccess override below is
                        // empty.
                        AssociatedDepartmentRoleBean bean = JSONObject.parseObject(response, AssociatedDepartmentRoleBean.class);
                        if (bean == null || bean.getData() == null)
                            return;
                        if (bean.getData().getEnterpriseOrganizeList() != null) {
                            // A missing or empty list keeps the previous departmentList, so the
                            // picker is rebuilt from the old entries, which are empty on the first
                            // load.
                            if (bean.getData().getEnterpriseOrganizeList().size() > 0) {
                                departmentList.clear();
                                departmentList.addAll(bean.getData().getEnterpriseOrganizeList());
                            }
                        }

                        // 部门
                        departmentNames.clear();
                        // Each reply makes a fresh picker that replaces any earlier one.
                        departmentPicker = new OptionsPickerView(AssignCompanyRolesActivity.this);
                        if (departmentList != null) {
                            for (int i = 0; i < departmentList.size(); i++) {
                                departmentNames.add(departmentList.get(i).getOrganizeName());
                            }
                            departmentPicker.setPicker(departmentNames);
                            departmentPicker.setTitle("部门");
                            departmentPicker.setCyclic(false);
                            departmentPicker.setCancelable(true);
                            departmentPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    // With no names, a pick just closes the picker.
                                    if (departmentNames.size() <= 0) {
                                        departmentPicker.dismiss();
                                    } else {
                                        // Example: with names [Sales, Ops], index 1 sets the label
                                        // to Ops and departmentId to the id of departmentList
                                        // entry 1.
                                        departmentText.setText(departmentNames.get(options1));
                                        departmentId = departmentList.get(options1).getId();
                                        // Clearing the role label means submit's role check fails
                                        // until a role of the new department is picked.
                                        roleText.setText("");

                                        //角色
                                        roleList.clear();
                                        // A department with no role list leaves roleList empty, so
                                        // the new role picker has no entries.
                                        if (departmentList.get(options1).getEnterpriseRoleList()!=null)
                                        roleList.addAll(departmentList.get(options1).getEnterpriseRoleList());

                                        roleNames.clear();
                                        // Rebuilt on every department pick, so its entries match
                                        // the department chosen last.
                                        rolePicker = new OptionsPickerView(AssignCompanyRolesActivity.this);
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
                                                        // Qualified because queryNoRelatedStaff declares a
                                                        // local roleId, and that local would otherwise be
                                                        // the name in scope.
                                                        AssignCompanyRolesActivity.this.roleId = roleList.get(options1).getId();
                                                    }
                                                }
                                            });
                                        }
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
