/*
 * Shows the attendance organization screen in one of two modes chosen by app.selectedTab. With 1
 * it requests the company structure and fills an expandable list of departments and their members;
 * with 2 it requests the project and fills a list of roles and their members. initView builds both
 * adapters and the list listeners. loadStructure posts a JSON request whose success callback
 * clears and refills organizeList or roleList and attaches the matching adapter. Tapping a member,
 * a settings row or an add button opens another screen and sets the static refreshOnResume flag,
 * so onResume reloads the structure when the user comes back.
 */
package com.peltania.merchant.attendance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.adapter.EnterpriseOrganizeAdapter;
import com.peltania.merchant.attendance.adapter.ProjectRoleAdapter;
import com.peltania.merchant.attendance.bean.AttendanceOrganizationalBean;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 考勤 组织架构、角色列表
 */
public class OrganizationalStructureActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {
    TitleBarView titleBar;
    RelativeLayout departmentLayout;
    TextView nameView;
    TextView departmentButton;
    LinearLayout buttonLayout;
    EditText departmentNameEdit;
    TextView personButton;
    ExpandableListView listView;
    BaseApp app;
    private String companyId;
    private String projectId;
    /**
     * Group rows for company mode; each entry carries a department name and its member list, read
     * by group and child position in onChildClick.
     */
    List<AttendanceOrganizationalBean.DataEntity.EnterpriseOrganizeListEntity> organizeList = new ArrayList<>();
    /**
     * Group rows for project mode; each role's members come from getUserBaseInfoDTOList rather
     * than the getUserBaseInfoList used by company entries.
     */
    List<AttendanceOrganizationalBean.DataEntity.ProjectRoleListEntity> roleList = new ArrayList<>();
    EnterpriseOrganizeAdapter organizationAdapter;
    ProjectRoleAdapter roleAdapter;
    /**
     * Static, so it is shared by every instance of this screen; it is set before each navigation
     * that may change the data and checked in onResume to decide whether to reload.
     */
    public static boolean refreshOnResume = false;

    @Override
    public void afterInject() {
        super.afterInject();
    }

    @Override
    public void initData() {
        super.initData();
        // The first load happens here; later loads come only from onResume when refreshOnResume is
        // set.
        loadStructure();
    }

    private void loadStructure() {
        // Each key is null when its source string is empty; otherwise the string must be a decimal
        // integer for Integer.parseInt to accept it.
        Integer sessionKey = !StringUtils.isEmptyString(app.sessionKey) ? Integer.parseInt(app.sessionKey) : null;
        Integer cpyKey = !StringUtils.isEmptyString(app.districtName) ? Integer.parseInt(app.districtName) : null;
        Integer garKey = !StringUtils.isEmptyString(app.gardenName) ? Integer.parseInt(app.gardenName) : null;
        AttendanceUserInfoPBean userBean = null;
        // The company request carries the session key and the districtName key and leaves the
        // middle argument null, while the project request fills the middle argument with the
        // gardenName key instead. With any other tab value userBean stays null and no request is
        // sent.
        if (app.selectedTab == 1) {  //公司
            userBean = new AttendanceUserInfoPBean(sessionKey, null, cpyKey);
        } else if (app.selectedTab == 2) {
            userBean = new AttendanceUserInfoPBean(sessionKey, garKey, null);
        }
        if (userBean != null) {
            String params = JSON.toJSONString(userBean);
            OkHttpUtils.postString().url("https://attendance.example/app/enterprise/findOrganizationalStructure").content(params).build().execute(new ResultCallback() {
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
                    // A missing body or data section leaves the screen unchanged.
                    AttendanceOrganizationalBean attendanceBean = JSONObject.parseObject(response, AttendanceOrganizationalBean.class);
                    if (attendanceBean != null && attendanceBean.getData() != null) {
                        AttendanceOrganizationalBean.DataEntity data = attendanceBean.getData();
                        if (app.selectedTab == 1) { // 公司
                            //公司名称
                            if (!StringUtils.isEmptyString(data.getEnterpriseName())) {
                                nameView.setText(data.getEnterpriseName());
                                app.shopName = data.getEnterpriseName();
                            } else {
                                nameView.setText(app.shopName);
                            }
                            //列表数据
                            if (data.getEnterpriseOrganizeList() != null && data.getEnterpriseOrganizeList().size() > 0) {
                                organizeList.clear();
                                organizeList.addAll(data.getEnterpriseOrganizeList());
                                listView.setAdapter(organizationAdapter);
                            } else {
                                organizeList.clear();
                                listView.setAdapter(organizationAdapter);
                            }
                            organizationAdapter.notifyDataSetChanged();
                        }
                        // Project mode mirrors the company branch, using the project name and the
                        // role list.
                        if (app.selectedTab == 2) {
                            if (!StringUtils.isEmptyString(data.getProjectName())) {
                                nameView.setText(data.getProjectName());
                                app.shopName = data.getProjectName();
                            } else {
                                nameView.setText(app.shopName);
                            }
                            if (data.getProjectRoleList() != null && data.getProjectRoleList().size() > 0) {
                                roleList.clear();
                                roleList.addAll(attendanceBean.getData().getProjectRoleList());
                                listView.setAdapter(roleAdapter);
                            } else {
                                roleList.clear();
                                listView.setAdapter(roleAdapter);
                            }
                            roleAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }

    }

    @Override
    public void initView() {
        super.initView();
        String titleName;
        // Only company mode renames the person button; project mode keeps the layout's own text.
        if (app.selectedTab == 1) {
            titleName = "组织架构";
            personButton.setText("关联员工");
        } else {
            titleName = "角色列表";
        }
        titleBar.showTitleBar(titleName, R.mipmap.kq_img_back_gray, 0);
        titleBar.setTitleBarListener(this);


        // Both adapters are built here, before any response can arrive, because the success
        // callback only attaches and notifies them.
        organizationAdapter = new EnterpriseOrganizeAdapter(this, organizeList);
        roleAdapter = new ProjectRoleAdapter(this, roleList);

        /**
         * 控制组件显示
         */
        if (app.selectedTab == 1) {//公司
            // The add-department button is shown only in company mode. The id for the current mode
            // is copied into companyId or projectId, and companyId is later passed to the company
            // settings screen.
            departmentButton.setVisibility(View.VISIBLE);
            companyId = app.districtName;
            nameView.setText(app.shopName);
        } else {
            departmentButton.setVisibility(View.GONE);
            projectId = app.gardenName;
            nameView.setText(app.shopName);
        }

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the list do its normal expand and collapse on a group tap.
                return false;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent;
                if (app.selectedTab == 1) { //公司修改成员角色

                    refreshOnResume = true;
                    intent = new Intent(OrganizationalStructureActivity.this, AssignCompanyRolesActivity_.class);
                    // The group position picks the department and the child position picks the
                    // member within it, so the adapter must list groups and children in the same
                    // order as organizeList and each entry's user list.
                    intent.putExtra("userName", organizeList.get(groupPosition).getUserBaseInfoList().get(childPosition).getUserName());
                    intent.putExtra("userId", organizeList.get(groupPosition).getUserBaseInfoList().get(childPosition).getUserId());
                    intent.putExtra("organizeName", organizeList.get(groupPosition).getOrganizeName());
                    intent.putExtra("roleName", organizeList.get(groupPosition).getUserBaseInfoList().get(childPosition).getRoleName());
                    startActivity(intent);

                } else if (app.selectedTab == 2) {
                    //项目修改成员角色
                    refreshOnResume = true;
                    intent = new Intent(OrganizationalStructureActivity.this, AssignProjectRolesActivity_.class);
                    // Project mode passes no organizeName, only the member's name, id and role.
                    intent.putExtra("userName", roleList.get(groupPosition).getUserBaseInfoDTOList().get(childPosition).getUserName());
                    intent.putExtra("userId", roleList.get(groupPosition).getUserBaseInfoDTOList().get(childPosition).getUserId());
                    intent.putExtra("roleName", roleList.get(groupPosition).getUserBaseInfoDTOList().get(childPosition).getRoleName());
                    startActivity(intent);

                }
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every group except the one just opened, so at most one group stays
                // expanded; expanding group 2 of 4 collapses groups 0, 1 and 3.
                for (int i = 0; i < listView.getExpandableListAdapter().getGroupCount(); i++) {
                    if (groupPosition != i) {
                        listView.collapseGroup(i);
                    }
                }
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                super.onBackPressed();
                break;
            case R.id.rl01: //公司设置
                refreshOnResume = true;
                // intent is declared in this case, but the whole switch body is one scope, so the
                // later cases assign to the same variable.
                Intent intent = new Intent(this, CompanySetActivity_.class);
                // The company name is taken from what nameView currently shows, which may be the
                // server name or the stored app.shopName.
                intent.putExtra("companyName", nameView.getText().toString());
                intent.putExtra("companyId", companyId);
                startActivity(intent);
                break;
            case R.id.rl_department:// 部门设置
                refreshOnResume = true;
                intent = new Intent(this, DepartmentSetActivity_.class);
                startActivity(intent);
                break;

            case R.id.kq_js_btn://添加角色,角色列表按钮
                refreshOnResume = true;
                // Each add button opens the company or project version of its screen according to
                // selectedTab; with any other value nothing opens, though refreshOnResume has
                // already been set.
                if (app.selectedTab == 1) {
                    intent = new Intent(this, AddRoleActivity_.class);
                    startActivity(intent);
                } else if (app.selectedTab == 2) {
                    intent = new Intent(this, AddProjectRoleActivity_.class);
                    startActivity(intent);
                }
                break;
            case R.id.kq_person_btn:// 关联员工 ,（角色列表）
                refreshOnResume = true;
                if (app.selectedTab == 1) {
                    intent = new Intent(this, AddPersonActivity_.class);
                    startActivity(intent);
                } else if (app.selectedTab == 2) {
                    intent = new Intent(this, AddProjectPersonActivity_.class);
                    startActivity(intent);
                }
                break;
            case R.id.kq_department_btn: // 添加部门
                refreshOnResume = true;
                intent = new Intent(this, AddDepartmentActivity_.class);
                startActivity(intent);
                break;
            default:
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
        // Reloads only when an earlier navigation set the flag; the first load on creation comes
        // from initData instead.
        if (refreshOnResume) {
            loadStructure();
        }
    }

    @Override
    public void onTitleBarListener(View v) {
        // Only the left title bar button is handled, and it goes back.
        switch (v.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
