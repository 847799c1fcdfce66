/*
 * Lists the current user's personnel applications. initView styles the title bar, attaches the
 * adapter to personnelItems and calls loadPersonnelApplications. The loader posts the user's role,
 * enterprise or project id and user id as JSON, and on success refills the list in place. The
 * approval message list reloads on resume and handles item clicks; this screen does neither, so
 * the rows change only when initView runs again. AskedForDetailsActivity_ assigns app and the view
 * fields.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.adapter.PersonnelApplicationAdapter;
import com.peltania.merchant.attendance.bean.PersonnelApplicationBean;
import com.peltania.merchant.attendance.bean.PersonnelApplicationPBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

public class AskedForDetailsActivity extends BaseActivity {
    ImageButton backButton;
    TextView titleView;
    ListView listView;
    TextView rightTitleView;

    /**
     * Injected by AskedForDetailsActivity_ before onCreate; the loader reads selectedTab and
     * attendanceUser from it.
     */
    BaseApp app;
    PersonnelApplicationAdapter adapter;
    /**
     * Never reassigned, only cleared and refilled, so it remains the list given to the adapter.
     */
    List<PersonnelApplicationBean.PersonnelApplicationData.PersonnelApplicationRow> personnelItems = new ArrayList<>();

    @Override
    public void afterInject() {
        super.afterInject();
    }

    @Override
    public void initView() {
        super.initView();
        backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
        titleView.setText("人员申请详情");
        // The adapter receives the list while it is still empty, and rows appear once the response
        // has been applied.
        adapter = new PersonnelApplicationAdapter(this, this.personnelItems);
        this.listView.setAdapter(adapter);
        loadPersonnelApplications();
    }

    /**
     * Only the back button's id is handled; other ids fall through the switch.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void loadPersonnelApplications() {
        // The id is the enterprise id for selectedTab 1 and the project id for selectedTab 2. It is 0
        // otherwise, including when the matching DTO is null.
        int enterPriseProjectId = 0;
        if (app.selectedTab == 1) {
            if (app.attendanceUser.getEnterpriseDTO() != null) {
                enterPriseProjectId = app.attendanceUser.getEnterpriseDTO().getId();
            }
        } else if (app.selectedTab == 2) {
            if (app.attendanceUser.getProjectDTO() != null) {
                enterPriseProjectId = app.attendanceUser.getProjectDTO().getId();
            }
        }
        // fastjson serialises the role, the id chosen above and the user id, together with two
        // fixed arguments.
        String postString = JSON.toJSONString(new PersonnelApplicationPBean(app.selectedTab, enterPriseProjectId, app.attendanceUser.getId(), 1000, 1));
        OkHttpUtils
                .postString()
                .url("https://attendance.example/app/sysMsg/pagePersonnelApplication")
                .mediaType(MediaType.parse("application/json"))
                .content(postString)
                .build()
                .execute(new ResultCallback() {

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Each of these two paths cancels loadingDialog before ResultCallback's
                        // default handling runs.
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String dataJson) {

                        PersonnelApplicationBean personnelApplicationBean = JSONObject.parseObject(dataJson, PersonnelApplicationBean.class);

                        // Null data keeps the previous rows. Null or empty rows still clear the
                        // list and notifyDataSetChanged still runs, which leaves an empty screen.
                        if (null != personnelApplicationBean.getData()) {

                            personnelItems.clear();
                            if (null != personnelApplicationBean.getData().getRows() && personnelApplicationBean.getData().getRows().size() > 0) {

                                personnelItems.addAll(personnelApplicationBean.getData().getRows());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }
}
