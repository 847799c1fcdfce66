/*
 * Shows the current user's approval messages and opens the matching detail screen when a row is
 * tapped. loadWorkbench posts the user's role, enterprise or project id and user id as JSON, then
 * clears and refills approvalItems in place and notifies the adapter; initView calls it, and
 * onResume calls it again. Tapping a row whose approveState is 2 first asks the server whether the
 * user may audit that application, and the audit detail opens only if the reply code is 10000; any
 * other row opens the list detail directly. ApprovalMsgListActivity_ assigns app and the view
 * fields.
 */
package com.peltania.merchant.attendance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.adapter.WorkbenchAdapter;
import com.peltania.merchant.attendance.bean.WorkbenchBean;
import com.peltania.merchant.attendance.bean.WorkbenchPBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;

public class ApprovalMsgListActivity extends BaseActivity {

    /**
     * Assigned in ApprovalMsgListActivity_.onViewChanged and null until the layout has been set.
     */
    ImageButton backButton;

    TextView titleView;

    ListView listView;

    /**
     * Set by ApprovalMsgListActivity_ before this class's onCreate runs; loadWorkbench reads
     * selectedTab and attendanceUser from it.
     */
    BaseApp app;
    WorkbenchAdapter adapter;
    /**
     * Never reassigned, only cleared and refilled, so it stays the same list instance that
     * initView passes to the adapter; the click handler indexes it by row position.
     */
    List<WorkbenchBean.WorkbenchData.WorkbenchRow> approvalItems = new ArrayList<>();

    @Override
    public void afterInject() {
        super.afterInject();
    }

    @Override
    public void initView() {
        super.initView();
        backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
        titleView.setText("审批列表");
        // The adapter is created before the first load, so the screen starts empty and fills in
        // when the response arrives.
        adapter = new WorkbenchAdapter(this, this.approvalItems);
        this.listView.setAdapter(adapter);
        loadWorkbench();
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as an index into approvalItems. State 2 takes
                // the server-checked path; every other state opens the list detail without a
                // check.
                if (ApprovalMsgListActivity.this.approvalItems.get(position).getApproveState() == 2) {
                    checkAuditAndOpen(ApprovalMsgListActivity.this.approvalItems.get(position));
                } else {
                    // The list detail receives the application id and its approveState, while the
                    // audit path below sends correctState instead.
                    Intent intent = new Intent(ApprovalMsgListActivity.this, UnderApprovalListDetailActivity_.class);
                    intent.putExtra("requestId", ApprovalMsgListActivity.this.approvalItems.get(position).getCorrectApplyId());
                    intent.putExtra("approveState", ApprovalMsgListActivity.this.approvalItems.get(position).getApproveState());
                    ApprovalMsgListActivity.this.startActivity(intent);
                }
            }
        });
    }


    // 加载工作台列表
    private void loadWorkbench() {
        // The id sent is the enterprise id for selectedTab 1 and the project id for selectedTab 2. It is
        // 0 for any other role or when the matching DTO is null.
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
        // fastjson serialises the role (selectedTab), the id chosen above and the user id,
        // together with two fixed arguments.
        String postString = JSON.toJSONString(new WorkbenchPBean(app.selectedTab, enterPriseProjectId, app.attendanceUser.getId(), 1000, 1));
        OkHttpUtils
                .postString()
                .url("https://attendance.example/app/sysMsg/pageWorkbench")
                .mediaType(MediaType.parse("application/json"))
                .content(postString)
                .build()
                .execute(new ResultCallback() {

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Both the failure path and the raw-response path cancel loadingDialog
                        // before ResultCallback's own handling runs.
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

                        WorkbenchBean workbenchBean = JSONObject.parseObject(dataJson, WorkbenchBean.class);

                        // A null data object leaves the current rows on screen. A data object
                        // whose rows are null or empty still clears the list, so an empty reply
                        // empties the screen.
                        if (null != workbenchBean.getData()) {
                            ApprovalMsgListActivity.this.approvalItems.clear();
                            if (null != workbenchBean.getData().getRows() && workbenchBean.getData().getRows().size() > 0) {
                                ApprovalMsgListActivity.this.approvalItems.addAll(workbenchBean.getData().getRows());
                            }
                            // The adapter is notified even when nothing was added, so it drops the
                            // rows it showed before.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * Checks one row's audit permission; the callback captures the row and reads its ids when the
     * response arrives.
     */
    private void checkAuditAndOpen(WorkbenchBean.WorkbenchData.WorkbenchRow workbenchRow) {

        OkHttpUtils
                .get()
                .url("https://attendance.example/app/correctApply/isAllowAudit/" + workbenchRow.getCorrectApplyId())
                .build()
                .execute(new ResultCallback() {

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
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
                        try {
                            // The org.json class is written out in full because fastjson's
                            // JSONObject already holds that simple name in this file.
                            org.json.JSONObject object = new org.json.JSONObject(dataJson);
                            int code = object.getInt("code");
                            // Only code 10000 opens the audit detail, and any other code opens
                            // nothing here. A reply with no integer code makes getInt throw
                            // JSONException, which is printed, and nothing opens either.
                            if (code == 10000) {
                                Intent intent = new Intent(ApprovalMsgListActivity.this, UnderApprovalDetailActivity_.class);
                                intent.putExtra("requestId", workbenchRow.getCorrectApplyId());
                                intent.putExtra("correctState", workbenchRow.getCorrectState());
                                ApprovalMsgListActivity.this.startActivity(intent);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * Only the back button is wired to this method, and ids without a case are ignored.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the activity comes back to the foreground, so changes made on a detail
        // screen show up on return.
        loadWorkbench();
    }
}
