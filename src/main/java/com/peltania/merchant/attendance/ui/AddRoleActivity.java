/*
 * Lets the user name a new role and pick its department, then posts the role to the attendance
 * server. During setup the screen fetches the organisation list and fills a picker with department
 * names. Choosing a department from the picker stores that department's id in departmentId. The
 * completion button checks both inputs and posts the role name, department id and session key as
 * JSON; a successful reply closes the screen through onBackPressed. The view fields and app are
 * assigned only by the AddRoleActivity_ subclass.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AddRolePBean;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
import com.peltania.merchant.attendance.bean.DepartmentRoleBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Activity for add role
 */
public class AddRoleActivity extends BaseActivity {

  ImageButton backButton;
  TextView rightButton;
  TextView titleText;
  EditText roleNameInput;
  TextView departmentInput;

  BaseApp app;
  /**
   * Id of the department last chosen in the picker; it is null until a selection is made and is
   * sent as is with the new role.
   */
  private Integer departmentId;
  private OptionsPickerView departmentPicker;
  /**
   * Picker labels, rebuilt from the whole departments list on each load, so index i here and index
   * i in departments name the same department.
   */
  private ArrayList<String> departmentNames = new ArrayList<>();
  List<DepartmentRoleBean.DepartmentRoleData.EnterpriseOrganizeEntity> departments = new ArrayList<>();

  @Override
  public void afterInject() {
    super.afterInject();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initView() {
    super.initView();
    backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
    titleText.setText("添加角色");
    rightButton.setText("完成");

    // Runs after the title bar is set up; the picker exists only after this request returns a
    // non-empty list.
    loadDepartments();
  }

  private void loadDepartments() {
    // Each id comes from a string field on the app. An empty field becomes null, and
    // Integer.parseInt throws NumberFormatException on any other non-numeric text.
    Integer sessionKey = !StringUtils.isEmptyString(app.sessionKey) ? Integer.parseInt(app.sessionKey) : null;
    Integer districtId = !StringUtils.isEmptyString(app.districtName) ? Integer.parseInt(app.districtName) : null;
    Integer gardenId = !StringUtils.isEmptyString(app.gardenName) ? Integer.parseInt(app.gardenName) : null;
    AttendanceUserInfoPBean pbean = new AttendanceUserInfoPBean(sessionKey, gardenId, districtId);
    String paramsJson = JSON.toJSONString(pbean);
    OkHttpUtils
        .postString()
        .url("https://att.example/app/enterpriseRole/findOrganizeRoleList")
        .content(paramsJson)
        .build()
        .execute(new ResultCallback() {
          @Override
          public void onFailure(Call call, Response response, Exception e) {
            super.onFailure(call, response, e);
          }

          @Override
          public void onResponse(String s) {
            // A null at any level, or an empty organisation list, leaves the picker uncreated and
            // departmentNames empty, which keeps the department click from showing the picker.
            DepartmentRoleBean departmentRoleBean = JSONObject.parseObject(s, DepartmentRoleBean.class);
            if (departmentRoleBean != null
                && departmentRoleBean.getData() != null
                && departmentRoleBean.getData().getEnterpriseOrganizeList() != null
                && departmentRoleBean.getData().getEnterpriseOrganizeList().size() != 0) {
              departments.addAll(departmentRoleBean.getData().getEnterpriseOrganizeList());
              departmentNames.clear();
              departmentPicker = new OptionsPickerView(AddRoleActivity.this);
              if (departments != null) {
                for (int i = 0; i < departments.size(); i++) {
                  departmentNames.add(departments.get(i).getOrganizeName());
                }
                departmentPicker.setPicker(departmentNames);
                departmentPicker.setTitle("部门");
                departmentPicker.setCyclic(false);
                departmentPicker.setCancelable(true);
                departmentPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                  @Override
                  public void onOptionsSelect(int options1, int option2, int options3) {
                    if (departmentNames.size() <= 0) {
                      departmentPicker.dismiss();
                    } else {
                      // options1 is the index of the chosen row; with names [A, B], choosing row 1
                      // shows B and stores departments.get(1).getId().
                      departmentInput.setText(departmentNames.get(options1));
                      departmentId = departments.get(options1).getId();
                    }
                  }
                });
              }
            }
          }

          @Override
          public void onSuccess(String s) {

          }
        });
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.titlebar_left:
        super.onBackPressed();
        break;
      case R.id.titlebar_right:
        submitRole();
        break;
      case R.id.ll_choice_department:
        // Hides the soft keyboard from the role name field first so it does not cover the picker.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(roleNameInput.getWindowToken(), 0);
        // A non-empty name list means the load callback ran its full branch, so departmentPicker
        // is set.
        if (departmentNames.size() > 0) {
          departmentPicker.show();
        }
        break;
    }
  }

  private void submitRole() {
    String roleName = roleNameInput.getText().toString();
    // Checks run in order, role name first and then department, and stop with a toast at the first
    // empty one.
    if (StringUtils.isEmptyString(roleName)) {
      Toast.makeText(this, "角色名称不能为空", Toast.LENGTH_SHORT).show();
      return;
    }
    // The department text is set only in the picker listener, together with departmentId, so a
    // non-empty label here means an id was chosen through the picker.
    if (StringUtils.isEmptyString(departmentInput.getText().toString())) {
      Toast.makeText(this, "部门名称不能为空", Toast.LENGTH_SHORT).show();
      return;
    }
    Integer sessionKey = !StringUtils.isEmptyString(app.sessionKey) ? Integer.parseInt(app.sessionKey) : null;
    AddRolePBean addRolePBean = new AddRolePBean(null, departmentId, sessionKey, roleName);
    String paramsJson = JSON.toJSONString(addRolePBean);
    OkHttpUtils
        .postString()
        .url("https://att.example/app/enterpriseRole/addEnterpriseProjectRole")
        .content(paramsJson)
        .build()
        .execute(new ResultCallback() {
          @Override
          public void onFailure(Call call, Response response, Exception e) {
            super.onFailure(call, response, e);
          }

          @Override
          public void onResponse(String s) {
            super.onResponse(s);
          }

          @Override
          public void onSuccess(String s) {
            // Codes 200 and 10000 both count as success; any other, for example 500, shows the
            // server's codeText and keeps the screen open. A reply that is not JSON, or that lacks
            // these keys, is only logged.
            try {
              org.json.JSONObject jsonObject = new org.json.JSONObject(s);
              int code = jsonObject.getInt("code");
              if (200 != code && 10000 != code) {
                String message = jsonObject.getString("codeText");
                Toast.makeText(BaseApp.getInstance(), message, Toast.LENGTH_SHORT).show();
                return;
              }
              Toast.makeText(AddRoleActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
              // Leaves the screen after a successful add.
              AddRoleActivity.this.onBackPressed();
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
  }
}
