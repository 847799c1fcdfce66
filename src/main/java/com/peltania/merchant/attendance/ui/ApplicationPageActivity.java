/*
 * Routes the user from this page. The company and project entries open CompanyApplyActivity_ and
 * ProjectApplyActivity_. The submit entry posts an application to enterprise/add and, on success,
 * opens AttendanceMainActivity_. Before each navigation the same tab number is written to
 * app.selectedTab and sent as the selectType extra: 1 for company, 2 for project and 3 for the
 * main screen.
 */
package com.peltania.merchant.attendance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AttendanceUploadPBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationPageActivity extends BaseActivity{
    /**
     * Injected by ApplicationPageActivity_; holds the session data and the shared selectedTab.
     */
    BaseApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                //返回上一级
                super.onBackPressed();
                break;
            case R.id.tv_company:
                //公司申请
                Intent intent= new Intent(this, CompanyApplyActivity_.class);
                // selectType and app.selectedTab are set to the same number, here 1.
                intent.putExtra("selectType",1);
                app.selectedTab=1;
                startActivity(intent);
                break;
            case R.id.tv_project:
                //工程申请
                Intent intent1=new Intent(this, ProjectApplyActivity_.class);
                intent1.putExtra("selectType",2);
                app.selectedTab=2;
                startActivity(intent1);

                break;
            case R.id.tv_one:
                submitApplication();
                break;

        }
    }

    /**
     * 提交申请
     */
    private void submitApplication() {
        // An empty session key is sent as null; any other non-numeric text makes Integer.parseInt
        // throw before a request is made.
        Integer sessionKey = !StringUtils.isEmptyString(app.sessionKey) ? Integer.parseInt(app.sessionKey) : null;
        String loginType = app.loginType;
        // Only the leading 3, the session key and the login type are filled in; every other field
        // is null.
        String paramsJson = JSON.toJSONString(new AttendanceUploadPBean(3, null, null, null, null, null, null, null, null, null, sessionKey, null, loginType));

        OkHttpUtils
                .postString()
                .url("https://att.example/app/enterprise/add")
                .content(paramsJson)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // loadingDialog comes from BaseActivity and is closed on failure before
                        // the base failure handling runs.
                        loadingDialog.dismiss();

                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Codes 200 and 10000 mean success; any other code, for example 403,
                            // shows codeText and returns right after the toast, so the user stays
                            // on this page.
                            int code = jsonObject.getInt("code");
                            if (200 != code && 10000 != code) {
                                String message = jsonObject.getString("codeText");
                                Toast.makeText(BaseApp.getInstance(), message, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Stores false through saveIsApply before opening the main screen.
                            app.saveIsApply(false);
                            //跳转页面
                            Intent intent = new Intent(ApplicationPageActivity.this, AttendanceMainActivity_.class);
                            intent.putExtra("selectType",3);
                            app.selectedTab=3;
                            intent.putExtra("isApplicationPage",true);
                            startActivity(intent);
                        } catch (JSONException e) {
                            // A malformed reply is logged and reported with a failure toast, and
                            // no navigation happens.
                            e.printStackTrace();
                            Toast.makeText(BaseApp.getInstance(), "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(String s) {

                    }
                });
    }
}
