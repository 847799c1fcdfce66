/*
 * Shows approval requests fetched from the server in a list and opens a request's detail screen
 * once the server confirms it may be audited. The approvals list is shared with ApprovalAdapter:
 * loadApprovalList replaces its contents and notifies the adapter, and item clicks read from it by
 * position. The list loads in initView and again on every onResume, and is reloaded when the audit
 * check refuses a request. Views and app are assigned by MyApprovalActivity_.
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
import com.peltania.merchant.attendance.adapter.ApprovalAdapter;
import com.peltania.merchant.attendance.bean.ApproveListByConditionBean;
import com.peltania.merchant.attendance.bean.ApproveListByConditionPBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;

public class MyApprovalActivity extends BaseActivity{

    ListView listView;

    TextView titleView;
    TextView rightView;
    ImageButton backButton;

    ApprovalAdapter adapter;

    /**
     * Never reassigned; loadApprovalList clears and refills it, and the item click indexes it by
     * list position.
     */
    List<ApproveListByConditionBean.ApproveListData.ApproveRowsEntity> approvals = new ArrayList<>();
    BaseApp app;

    /**
     * Only the back button is handled; other ids do nothing.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.titlebar_left:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void afterInject(){
        super.afterInject();
    }

    @Override
    public void initView(){
        super.initView();
        backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
        titleView.setText("审批列表");
        // The adapter is created before the first load so onSuccess can notify it.
        adapter = new ApprovalAdapter(MyApprovalActivity.this, approvals);
        listView.setAdapter(adapter);
        loadApprovalList();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both id and state are read at click time, so the detail screen receives the row
                // as last loaded.
                openApprovalDetail(approvals.get(position).getId(), approvals.get(position).getState());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadApprovalList();
    }

    private void loadApprovalList(){
        // appId stays 0 when selectedTab is neither 1 nor 2, or when the matching DTO is null.
        int appId = 0;
        if(app.selectedTab == 1) {
            if(app.attendanceUser.getEnterpriseDTO() != null)
                appId = app.attendanceUser.getEnterpriseDTO().getId();
        } else if (app.selectedTab == 2) {
            if(app.attendanceUser.getProjectDTO() != null) {
                appId = app.attendanceUser.getProjectDTO().getId();
            }
        }
        // The request body carries the tab, the resolved appId and the fixed values 1000 and 1,
        // serialized to JSON by fastjson.
        ApproveListByConditionPBean p = new ApproveListByConditionPBean(app.selectedTab, appId, 1000, 1);
        String params = JSON.toJSONString(p);
        OkHttpUtils.postString().url("https://attendance.example/app/correctApply/pageApproveListByCondition")
                .mediaType(MediaType.parse("application/json")).content(params).build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Both failure and raw response cancel loadingDialog before delegating to
                        // ResultCallback.
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // If data is null the current rows stay on screen; otherwise the list is
                        // cleared, and null or empty rows leave it empty, so a refresh with no
                        // results shows an empty list.
                        ApproveListByConditionBean bean = JSONObject.parseObject(response, ApproveListByConditionBean.class);
                        if(bean.getData() != null) {
                            approvals.clear();
                            if(bean.getData().getRows() != null && bean.getData().getRows().size() > 0)
                                approvals.addAll(bean.getData().getRows());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    private void openApprovalDetail(final int id, final int state){
        // The audit check runs before the detail screen opens; id is appended to the path.
        OkHttpUtils.get().url("https://attendance.example/app/correctApply/isAllowAudit/" + id).build().execute(new ResultCallback() {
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
            public void onSuccess(String response) {
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response);
                    // A response without an integer code throws JSONException, which is only
                    // printed, so nothing opens and the list is not reloaded.
                    int code = object.getInt("code");
                    // 10000: audit allowed, otherwise refresh the list
                    if(code == 10000) {
                        // The extras requestId and correctState carry the clicked row's id and
                        // state.
                        Intent intent = new Intent(MyApprovalActivity.this, UnderApprovalDetailActivity_.class);
                        intent.putExtra("requestId", id);
                        intent.putExtra("correctState", state);
                        startActivity(intent);
                    } else {
                        // Reload so the list matches the server again when auditing is refused.
                        loadApprovalList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
