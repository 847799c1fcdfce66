/*
 * Lets the user add a sub-department or rename an existing one, with the mode chosen by the intent
 * extras read in afterInject. The title bar's right button either posts a new organization or
 * posts an update. Each request is built from the text typed in the field plus numeric ids parsed
 * from strings held on the app object. The server reply goes to showReply, which shows a toast and
 * closes the screen when the code is 10000. Views and app are set by a subclass before these
 * methods run.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AddEnterpriseOrganizePBean;
import com.peltania.merchant.attendance.bean.UpdateDepartmentPBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDepartmentActivity extends BaseActivity {
    ImageButton backButton;
    BaseApp app;
    EditText departmentNameEdit;
    TextView titleView;
    TextView rightButton;
    TextView companyNameView;
    private String departmentName;
    /**
     * Comes from the "updateFlag" extra and defaults to false, so a missing extra selects the add
     * path.
     */
    private boolean updateFlag;
    /**
     * Defaults to 0 and not null when the "departId" extra is absent, so an update sent without
     * that extra carries id 0.
     */
    private Integer departmentId;


    private void updateDepartment() {
        // An empty name shows a toast and returns before any request is built.
        if(StringUtils.isEmptyString(departmentNameEdit.getText().toString())){
            Toast.makeText(this, "部门名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Integer roleId = null;
        // Each id is parsed only when its string is non-empty and stays null otherwise; a
        // non-numeric string throws NumberFormatException out of this method, and no request is
        // sent.
        if(!StringUtils.isEmptyString(app.sessionKey)){
            roleId = Integer.parseInt(app.sessionKey);
        }
        Integer userId = null;
        if(!StringUtils.isEmptyString(app.districtName)){
            userId = Integer.parseInt(app.districtName);
        }
        Integer organizeId = null;
        if(!StringUtils.isEmptyString(app.gardenName)){
            organizeId = Integer.parseInt(app.gardenName);
        }
        // Besides the typed name and departmentId, the bean gets organizeId, userId and roleId,
        // with null in two other positions.
        UpdateDepartmentPBean departmentPBean = new UpdateDepartmentPBean(organizeId,userId,null,departmentNameEdit.getText().toString(),departmentId,null,roleId);
        String json = JSON.toJSONString(departmentPBean);
        OkHttpUtils.postString().url("https://attendance.example/app/enterpriseRole/updateOrganizeOrRole")
                .content(json).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);
            }

            @Override
            public void onSuccess(String jsonString) {

            }

            @Override
            public void onResponse(String jsonString) {
                // Only the reply text handed to onResponse is acted on; onSuccess is left empty.
                showReply(jsonString, "更新成功！");
            }
        });
    }

    private void addDepartment() {
        Integer roleId = null;
        // Read once and reused for both the empty check and the request body.
        final String departmentName = departmentNameEdit.getText().toString();
        if(StringUtils.isEmptyString(departmentName)){
            Toast.makeText(this, "部门名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if(!StringUtils.isEmptyString(app.sessionKey)){
            roleId = Integer.parseInt(app.sessionKey);
        }
        Integer userId = null;
        if(!StringUtils.isEmptyString(app.districtName)){
            userId = Integer.parseInt(app.districtName);
        }
        // Unlike updateDepartment, this request carries no organize id; it has only userId, roleId
        // and the name.
        AddEnterpriseOrganizePBean addEnterpriseOrganizePBean = new AddEnterpriseOrganizePBean(userId,roleId,departmentName);
        String json = JSON.toJSONString(addEnterpriseOrganizePBean);
        OkHttpUtils.postString().url("https://attendance.example/app/enterpriseOrganize/addEnterpriseOrganize")
                .content(json).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);
            }

            @Override
            public void onSuccess(String jsonString) {

            }

            @Override
            public void onResponse(String jsonString) {
                showReply(jsonString, "添加成功");
            }
        });
    }

    /** Code 10000 shows the success text and closes the screen; any other code shows the server's codeText. */
    private void showReply(String jsonString, String successText) {
        // A reply that is not JSON, or that lacks "code", or lacks "codeText" when the code is not
        // 10000, ends in the catch block with no toast shown.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int code = jsonObject.getInt("code");
            if (10000 == code) {
                Toast.makeText(BaseApp.getInstance(), successText, Toast.LENGTH_SHORT).show();
                onBackPressed();
            } else {
                String codeText = jsonObject.getString("codeText");
                Toast.makeText(BaseApp.getInstance(), codeText, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterInject() {
        super.afterInject();
        // Runs during injection, before the views are bound; the stored name is copied into the
        // field later in initView.
        departmentName = getIntent().getStringExtra("departName");
        updateFlag = getIntent().getBooleanExtra("updateFlag",false);
        departmentId = getIntent().getIntExtra("departId",0);
    }

    @Override
    public void initView() {
        super.initView();
        // Uses fields bound from the layout, so it must run after the views have been bound.
        backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
        titleView.setText("添加子部门");
        rightButton.setText("完成");
        companyNameView.setText(app.shopName);
        // When the "departName" extra is missing, the value is null and the field shows empty.
        departmentNameEdit.setText(departmentName);
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.titlebar_left:
                // Goes straight to the base class's back handling.
                super.onBackPressed();
                break;
            case R.id.titlebar_right:
                // The same button submits in both modes; updateFlag, fixed in afterInject, picks
                // which request is posted.
                if(!updateFlag) {
                    addDepartment();
                }else{
                    updateDepartment();
                }
                break;
            default:break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
