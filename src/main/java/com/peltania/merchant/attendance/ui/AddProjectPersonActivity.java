/*
 * Lets the user attach one staff member to a project role and submit the link. initView starts
 * queryNoRelatedStaff, whose response fills roles and roleNames and builds rolePicker. Choosing a
 * role sets roleId, clears any earlier staff choice, and rebuilds staffs, staffNames and
 * staffPicker from that role; choosing a staff member sets userId. onClick routes taps by view id,
 * and the confirm button runs submitRelatedStaff, which posts roleId and userId. Both pickers stay
 * null until the query response arrives, so every call to show one is guarded.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AddPersonPBean;
import com.peltania.merchant.attendance.bean.AssociatedDepartmentRoleBean;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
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

public class AddProjectPersonActivity extends BaseActivity{
    /**
     * These views and app are not set in this class: AddProjectPersonActivity_ assigns app in
     * init_ and the views in onViewChanged, so they are null until the layout has been set.
     */
    ImageButton  backButton;
    TextView titleView,roleText,staffText,confirmButton;
    BaseApp app;

    /**
     * roleNames is parallel to roles: roleNames.get(i) is roles.get(i).getRoleName(), so the
     * picker index options1 selects the same entry in both lists.
     */
    private ArrayList<String> roleNames = new ArrayList<String>();
    List<AssociatedDepartmentRoleBean.Data.ProjectRole> roles = new ArrayList<>();
    /**
     * Both pickers are null until the query response. rolePicker is replaced on each response, and
     * staffPicker on each role selection.
     */
    private OptionsPickerView rolePicker,staffPicker;
    /**
     * staffNames is parallel to staffs in the same way, filled from getUserName.
     */
    private ArrayList<String> staffNames = new ArrayList<String>();
    List<AssociatedDepartmentRoleBean.Data.ProjectRole.ProjectUserInfo> staffs = new ArrayList<>();

    /**
     * Both are null until chosen. roleId is set by the role picker; userId is set by the staff
     * picker and reset to null on every role change. submitRelatedStaff sends both.
     */
    private Integer roleId;
    private Integer userId;

    /**
     * Called from AddProjectPersonActivity_.init_ before super.onCreate. It adds nothing beyond
     * the base class.
     */
    @Override
    public void afterInject() {
        super.afterInject();
    }

    @Override
    public void initView() {
        // The staff query runs here, so the pickers exist only after its response arrives. Until
        // then, tapping the role row does nothing.
        super.initView();
        backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
        titleView.setText("添加员工");
        confirmButton.setText("完成");
        queryNoRelatedStaff();
    }

    /**
     * Every clickable view that AddProjectPersonActivity_ wires ends up here. ll_associated_depart
     * is wired but has no case, so its taps fall through and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                super.onBackPressed();
                break;
            case R.id.titlebar_right:
                submitRelatedStaff();
                break;
            case R.id.ll_associated_role:
                // roleNames and rolePicker are set in the same response handler, so a non-empty
                // roleNames means rolePicker has already been built.
                if (null != roleNames && roleNames.size() > 0) {
                    rolePicker.show();
                }
                break;
            case R.id.ll_name:
                // Three cases: the role has staff names, so the picker opens; staffPicker exists
                // but the chosen role has no staff, so a "no staff" message is shown; staffPicker
                // is still null because no role has been picked, so the user is asked to choose a
                // role first.
                if (null != staffNames && staffNames.size() > 0) {
                    staffPicker.show();
                } else if (null != staffPicker){
                    Toast.makeText(this, "角色暂时无员工", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "请先选择角色", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Checks the two text views rather than roleId and userId. A role change clears staffText
     * together with userId, so a non-empty staffText means a staff member was picked after the
     * latest role pick.
     */
    private void submitRelatedStaff() {
        String associatedRole = roleText.getText().toString();
        String staffName = staffText.getText().toString();
        if (StringUtils.isEmptyString(associatedRole)) {
            Toast.makeText(this,"角色名称不能为空",Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmptyString(staffName)) {
            Toast.makeText(this,"姓名不能为空",Toast.LENGTH_SHORT).show();
        } else {
            // Each id is parsed from a BaseApp string field. An empty string gives null, and a
            // non-numeric string makes Integer.parseInt throw NumberFormatException before any
            // request is sent.
            Integer gardenId = StringUtils.isEmptyString(app.gardenName) ? null : Integer.parseInt(app.gardenName);
            Integer districtId = StringUtils.isEmptyString(app.districtName) ? null : Integer.parseInt(app.districtName);
            Integer sessionId = StringUtils.isEmptyString(app.sessionKey) ? null : Integer.parseInt(app.sessionKey);
            // The request carries a list that always holds exactly the one chosen userId. The bean
            // gets gardenId, two nulls, roleId and that list.
            List<Integer> list = new ArrayList<>();
            list.add(userId);
            AddPersonPBean addPersonPBean = new AddPersonPBean(gardenId, null, null, roleId, list);
            String json = JSON.toJSONString(addPersonPBean);
            // Posts the bean as a JSON body, with app.userType appended as the sid query
            // parameter.
            OkHttpUtils.postString()
                    .url("https://attendance.example/app/enterprise/relatedStaff?sid=" + app.userType)
                    .content(json)
                    .build()
                    .execute(new ResultCallback() {
                        @Override
                        public void onFailure(Call call, Response response, Exception e) {
                            super.onFailure(call, response, e);
                        }

                        @Override
                        public void onSuccess(String response) {
                        }

                        // The result is handled here and not in onSuccess, which is empty. A code
                        // of 200 or 10000 counts as success: a message is shown and the screen
                        // closes. Any other code shows the server's codeText. A body that fails
                        // JSON parsing is only logged, and the screen stays open with no message.
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject result = new JSONObject(response);
                                int code = result.getInt("code");
                                if (200 == code || 10000 == code) {
                                    Toast.makeText(AddProjectPersonActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                    onBackPressed();
                                } else {
                                    String detailMessage = result.getString("codeText");
                                    Toast.makeText(BaseApp.getInstance(), detailMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Builds the request bean as (shopId, gardenId, districtId), with shopId parsed from
     * app.sessionKey. Each empty field becomes null.
     */
    public void queryNoRelatedStaff(){    //查询无关联部门和角色的员工
        Integer shopId = StringUtils.isEmptyString(app.sessionKey) ? null : Integer.parseInt(app.sessionKey);
        Integer districtId = StringUtils.isEmptyString(app.districtName) ? null : Integer.parseInt(app.districtName);
        Integer gardenId = StringUtils.isEmptyString(app.gardenName) ? null : Integer.parseInt(app.gardenName);
        AttendanceUserInfoPBean attendanceUserInfoPBean = new AttendanceUserInfoPBean(shopId,gardenId,districtId);
        String json = JSON.toJSONString(attendanceUserInfoPBean);

        OkHttpUtils.postString()
                .url("https://attendance.example/app/enterprise/queryNoRelatedStaff")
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
                        // fastjson maps the body into AssociatedDepartmentRoleBean. If the bean or
                        // its data is null, nothing below runs and both pickers keep their
                        // previous state, which is null on the first call.
                        AssociatedDepartmentRoleBean enterPriseStaff = com.alibaba.fastjson.JSONObject.parseObject(response, AssociatedDepartmentRoleBean.class);
                        if (null != enterPriseStaff && null != enterPriseStaff.getData()) {
                            // roles is replaced only when the response holds a non-empty list. An
                            // empty or missing list leaves the previous roles in place, so the
                            // picker below is rebuilt from the old entries.
                            if (null != enterPriseStaff.getData().getProjectRoleList() &&
                                    enterPriseStaff.getData().getProjectRoleList().size() != 0) {
                                roles.clear();
                                roles.addAll(enterPriseStaff.getData().getProjectRoleList());
                            }

                            // The names and the picker are rebuilt from scratch on every response,
                            // so the old rolePicker and its listener are discarded.
                            roleNames.clear();
                            rolePicker = new OptionsPickerView(AddProjectPersonActivity.this);
                            if (null != roles) {
                                for (int i=0; i<roles.size(); i++){
                                    roleNames.add(roles.get(i).getRoleName());
                                }
                                rolePicker.setPicker(roleNames);
                                rolePicker.setTitle("角色");
                                rolePicker.setCyclic(false);
                                rolePicker.setCancelable(true);
                                rolePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3) {
                                        // An empty name list makes the selection a no-op that only
                                        // closes the picker, so the get(options1) calls below
                                        // never see an empty list.
                                        if (roleNames.size() <= 0) {
                                            rolePicker.dismiss();
                                        } else {
                                            // Example: picking the second entry gives options1 =
                                            // 1, so roleText shows roleNames.get(1) and roleId
                                            // becomes roles.get(1).getId().
                                            roleText.setText(roleNames.get(options1));
                                            roleId = roles.get(options1).getId();
                                            // Choosing another role replaces the staff list.
                                            // staffText and userId are cleared until a staff
                                            // member is chosen again.
                                            staffText.setText("");
                                            userId = null;
                                            staffs.clear();
                                            // staffs is refilled from the chosen role's user list,
                                            // and a new staffPicker is built over the matching
                                            // names. The old staffPicker is dropped.
                                            staffs.addAll(roles.get(options1).getUserBaseInfoDTOList());
                                            staffNames.clear();
                                            staffPicker = new OptionsPickerView<Object>(AddProjectPersonActivity.this);
                                            if (null != staffs) {
                                                for (int i = 0; i < staffs.size(); i++) {
                                                    staffNames.add(staffs.get(i).getUserName());
                                                }
                                                staffPicker.setPicker(staffNames);
                                                staffPicker.setTitle("员工");
                                                staffPicker.setCyclic(false);
                                                staffPicker.setCancelable(true);
                                                staffPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                                    @Override
                                                    public void onOptionsSelect(int options1, int options2, int options3) {
                                                        if (staffNames.size() <= 0) {
                                                            staffPicker.dismiss();
                                                        } else {
                                                            // The same index is read from the two parallel
                                                            // lists, so the name shown and the userId sent refer
                                                            // to the same entry.
                                                            staffText.setText(staffNames.get(options1));
                                                            userId = staffs.get(options1).getUserId();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }
}
