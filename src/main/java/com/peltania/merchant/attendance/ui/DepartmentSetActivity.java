/*
 * Edits one department. It reads the department id and name from the launching intent, loads that
 * department's roles into a grid with the first one selected, and lets the user rename the
 * department or the selected role, or delete either one. roleId is the shared state that ties
 * these steps together: initData and grid taps set it, and updateDepartment and deleteRole send it
 * along with departId. DepartmentSetActivity_ fills in the view fields and app before initView and
 * onClick use them. A successful role delete calls initData again, which reloads the list and
 * reselects its first role.
 */
package com.peltania.merchant.attendance.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.adapter.RoleLabelAdapter;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
import com.peltania.merchant.attendance.bean.DeleteOrganizeOrRolePBean;
import com.peltania.merchant.attendance.bean.DepartmentSetBean;
import com.peltania.merchant.attendance.bean.UpdateDepartmentPBean;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DepartmentSetActivity extends BaseActivity{

    /**
     * The view fields below are bound by id in DepartmentSetActivity_.onViewChanged and stay null
     * until setContentView runs there.
     */
    LinearLayout departmentLayout;

    EditText departmentNameInput;

    EditText roleNameInput;

    TextView titleText;

    TextView textLabel;

    TextView submitButton;

    MyGridView labelGrid;

    ImageButton backButton;

    RoleLabelAdapter adapter;

    /**
     * Taken from the "departId" extra, and 0 when that extra is absent; it is sent in every
     * request this class makes.
     */
    private Integer departId;

    /**
     * Id of the role that the update and delete requests act on. It is set from the first loaded
     * role or the last tapped grid item, and it keeps its old value when a reload returns no
     * roles.
     */
    private Integer roleId;

    /**
     * May be null when the intent has no "departName" extra; initView fills the name field only
     * when this is non-empty.
     */
    private String departName;

    @Override
    public void afterInject() {
        super.afterInject();
        departId = getIntent().getIntExtra("departId", 0);
        departName = getIntent().getStringExtra("departName");
    }

    /**
     * Set to the application instance in DepartmentSetActivity_.init_ before afterInject runs, so
     * every method here can read its session fields.
     */
    BaseApp app;

    @Override
    public void initView() {
        super.initView();
        backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
        titleText.setText("部门设置");
        submitButton.setText("完成");

        // The adapter wraps the roles list object itself, so the in-place clear and addAll in
        // initData, followed by notifyDataSetChanged, is enough to refresh the grid.
        adapter = new RoleLabelAdapter(this, roles);
        labelGrid.setAdapter(adapter);

        //给部门名称文本框赋值
        if (!StringUtils.isEmptyString(departName)){
            departmentNameInput.setText(departName);
        }

        //网格布局item按钮事件
        labelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // roleId and the role-name field follow the tapped item whether this tap checks or
                // unchecks it.
                roleId = roles.get(position).getId();
                //给角色名称文本框赋值
                roleNameInput.setText(roles.get(position).getRoleName());
                //设置item选中状态
                for (int i = 0; i < roles.size(); i++){

                    // Single-select toggle: the tapped item flips and every other item is cleared.
                    // For example, with A checked, tapping B leaves B checked and A unchecked;
                    // tapping B again leaves nothing checked.
                    if (i == position){
                        if (roles.get(i).isCheck()){
                            roles.get(i).setCheck(false);
                        }else{
                            roles.get(i).setCheck(true);
                        }
                    }else{
                        roles.get(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // The department section is disabled whenever app.cityId is anything other than 1.
        if (app.cityId != 1){
            departmentLayout.setEnabled(false);
        }

    }

    /**
     * Created at construction, so it already exists when initView hands it to the adapter; it is
     * never reassigned, only cleared and refilled.
     */
    List<DepartmentSetBean.DepartmentSetItem> roles = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // The session key is parsed to an Integer only when it is non-empty; otherwise null goes
        // into the request body.
        Integer sId = null;
        if (!StringUtils.isEmptyString(app.sessionKey))
            sId = Integer.parseInt(app.sessionKey);
        String params = JSON.toJSONString(new AttendanceUserInfoPBean(sId, departId));

        OkHttpUtils.postString().url("https://att.example/app/enterpriseRole/findOrganizeRole").content(params).build().
                execute(new ResultCallback() {

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);

                    }

                    @Override
                    public void onSuccess(String response) {

                    }

                    // All result handling for this request lives here rather than in onSuccess,
                    // and this override does not call super.onResponse, unlike the other requests
                    // in this class.
                    @Override
                    public void onResponse(String response) {
                        DepartmentSetBean bean = JSONObject.parseObject(response, DepartmentSetBean.class);

                        // A null parse leaves the previous list and selection untouched; any
                        // non-null body clears the list first.
                        if (bean != null){
                            roles.clear();
                            if (bean.getData() != null && bean.getData().size() != 0){

                                roles.addAll(bean.getData());
                                if (roles != null && roles.size() > 0){
                                    //部门下默认显示第一个角色名称
                                    roleNameInput.setText(roles.get(0).getRoleName());
                                    // Preselecting the first role gives roleId a value for the
                                    // update and delete buttons without any tap.
                                    roles.get(0).setCheck(true);
                                    roleId = roles.get(0).getId();
                                }
                                adapter.notifyDataSetChanged();

                            }else{
                                // With no roles, the name field is emptied so the role-delete
                                // button shows its nothing-to-delete toast, but roleId keeps its
                                // last value.
                                roleNameInput.setText("");
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Picks the action by view id; DepartmentSetActivity_ routes the back button, the finish
     * button, the text label and the two delete icons here.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.titlebar_left:
                super.onBackPressed();
                break;

            case R.id.titlebar_right:
                updateDepartment();
                break;

            // Department deletion goes through a yes/no dialog, and only the positive button sends
            // type 1.
            case R.id.iv_delete_department:
                new AlertDialog.Builder(DepartmentSetActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("是否删除该部门，部门下的角色将会全部清空，请谨慎操作!")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteRole(1);
                            }
                        })
                        .setNegativeButton("否", null)
                        .show();


                break;

            case R.id.iv_role_close:
                // The guard checks the role-name text, not roleId, so any non-empty text in the
                // field lets deleteRole run.
                if (StringUtils.isEmptyString(roleNameInput.getText().toString())){
                    Toast.makeText(DepartmentSetActivity.this, "您暂时无可删除角色", Toast.LENGTH_SHORT).show();
                }else{
                    deleteRole(2);
                }

                break;
        }
    }

    /*
    修改部门或角色名称
    */
    private void updateDepartment() {
        // The role name may be empty; only the department name is required.
        String roleName = roleNameInput.getText().toString();
        String departmentName = departmentNameInput.getText().toString();

        if (StringUtils.isEmptyString(departmentName)){
            Toast.makeText(DepartmentSetActivity.this, "部门名称不能为空", Toast.LENGTH_SHORT).show();
        }else{
            Integer sId = null;
            if (!StringUtils.isEmptyString(app.sessionKey))
                sId = Integer.parseInt(app.sessionKey);
            // Each app value is converted to an Integer only when non-empty, and a non-numeric
            // value makes parseInt throw NumberFormatException.
            Integer distId = null;
            if (!StringUtils.isEmptyString(app.districtName))
                distId = Integer.parseInt(app.districtName);
            Integer gardId = null;
            if (!StringUtils.isEmptyString(app.gardenName))
               gardId = Integer.parseInt(app.gardenName);

            String param = JSON.toJSONString(new UpdateDepartmentPBean(gardId, distId, roleName, departmentName, departId, roleId, sId));

            OkHttpUtils.postString().url("https://att.example/app/enterpriseRole/updateOrganizeOrRole").content(param).build().
                    execute(new ResultCallback() {

                        @Override
                        public void onFailure(Call call, Response response, Exception e) {
                            super.onFailure(call, response, e);

                        }

                        @Override
                        public void onSuccess(String response) {
                            // On success the screen closes; on failure the user stays here with
                            // the typed names intact.
                            Toast.makeText(BaseApp.getInstance(), "更新成功！", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        }

                        @Override
                        public void onResponse(String response) {
                            super.onResponse(response);
                        }
                    });
        }

    }

    /**
     *删除部门或角色
     */
    private void deleteRole(final int type) {
        Integer sId = null;
        if (!StringUtils.isEmptyString(app.sessionKey))
            sId = Integer.parseInt(app.sessionKey);
        Integer distId = null;
        if (!StringUtils.isEmptyString(app.districtName))
            distId = Integer.parseInt(app.districtName);
        Integer gardId = null;
        if (!StringUtils.isEmptyString(app.gardenName))
            gardId = Integer.parseInt(app.gardenName);

        // type 1 deletes the department and type 2 deletes the selected role; both departId and
        // roleId are sent whatever the type.
        String params = JSON.toJSONString(new DeleteOrganizeOrRolePBean(gardId, type, distId, departId, roleId, sId));
        // The query parameter carries app.userType, while the body holds the session id parsed
        // from sessionKey.
        OkHttpUtils.postString().url("https://att.example/app/enterpriseRole/deleteOrganizeOrRole?sid=" +app.userType)
                .content(params).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);
            }

            @Override
            public void onSuccess(String response) {
                Toast.makeText(BaseApp.getInstance(), "删除成功！", Toast.LENGTH_SHORT).show();
                // After a department delete the screen is left. After a role delete, initData
                // reloads the list and reselects its first role, which refreshes roleId.
                if (type == 1){
                    onBackPressed();
                }else{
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
     * A plain pass-through; DepartmentSetActivity_ overrides it to run injection before this call
     * and to set the layout after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
