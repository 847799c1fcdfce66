/*
 * Lists an order's top-level inspection entries and opens the second-level screen for the entry
 * the user taps. afterInject reads the order number, superiorId, moduleId and order details from
 * the Intent extras. initView wires the list adapter and pull-to-refresh. Each onResume shows the
 * loading dialog and calls addData, which posts an OrderRecord to the inspect menu endpoint and
 * refills dataList from the parsed ProjectCheckListBean. dataList is the list the adapter holds,
 * so every change here is made in place and followed by notifyDataSetChanged.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.ProjectCheckTitleAdapter;
import com.peltania.merchant.bean.OrderDetailBean;
import com.peltania.merchant.bean.ProjectCheckListBean;
import com.peltania.merchant.bean.OrderRecord;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 验收界面1
 */
public class ProjectCheck1Activity extends BaseActivity implements
        AdapterView.OnItemClickListener, TitleBarView.OnTitleBarListener {
    BaseApp app;
    ListView listView;
    TitleBarView titleBar;
    PtrClassicFrameLayout refreshLayout;
    TextView entrustFlagView;
    private ProjectCheckTitleAdapter adapter;
    private String orderNo;
    private String superiorId;
    /**
     * ProjectCheckTitleAdapter holds this same object, so it has to be changed in place and never
     * replaced, or the list would stop updating.
     */
    private List<ProjectCheckListBean.DataEntity> dataList = new ArrayList<>();
    private String moduleId;
    private OrderDetailBean orderDetailBean;

    // 加载数据
    public void addData() {
        // The third argument is null here, while ProjectCheck2Activity passes the tapped entry's
        // id to the same endpoint.
        OrderRecord orderRecord = new OrderRecord(app.token, orderNo, null, 22);
        String json = JSON.toJSONString(orderRecord);
        // Emptying the list before the request leaves it blank while loading; if the call fails or
        // parses to null, it stays empty.
        dataList.clear();
        adapter.notifyDataSetChanged();
        OkHttpUtils.postString()
                .url("https://api.service.example/m/order/inspect/menu?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // The failure and response paths both cancel the dialog and end the
                        // pull-to-refresh, so neither indicator keeps running however the call
                        // ends.
                        loadingDialog.cancel();
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        refreshLayout.refreshComplete();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        ProjectCheckListBean projectCheckListBean = JSONObject.parseObject(response, ProjectCheckListBean.class);
                        // A null parse result leaves the already cleared list as it is.
                        if (projectCheckListBean == null) {
                            return;
                        }
                        if (projectCheckListBean.getData() != null) {
                            // 有委托项且上级为140100时显示委托标识
                            for (int i = 0; i < projectCheckListBean.getData().size(); i++) {
                                // One entry with entrustFlag 1 is enough to show the marker,
                                // provided superiorId is "140100"; the loop stops at the first
                                // match.
                                if (projectCheckListBean.getData().get(i).getEntrustFlag() == 1 && "140100".equals(superiorId)) {
                                    entrustFlagView.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                            // Clearing again handles overlapping loads. For example, if onResume
                            // and a pull refresh are both in flight, the second response would
                            // otherwise be appended after the first and every entry would appear
                            // twice.
                            dataList.clear();
                            dataList.addAll(projectCheckListBean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        // The Intent is already available when afterInject runs, before super.onCreate; any
        // missing string extra leaves its field null.
        orderNo = intent.getStringExtra("orderNo");
        superiorId = intent.getStringExtra("superiorId");
        moduleId = intent.getStringExtra("moduleId");
        orderDetailBean = (OrderDetailBean) intent.getSerializableExtra("orderDetailBean");
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("项目验收", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        adapter = new ProjectCheckTitleAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // 下拉刷新
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh reloads without showing loadingDialog, and the pull header serves
                // as the progress indicator.
                addData();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // These keys are the ones ProjectCheck2Activity reads in afterInject; the entry's "id"
        // becomes its entrustStage, and "status" carries supervisionStatus.
        int projectCheckTitleId = dataList.get(position).getId();
        String title = dataList.get(position).getItemName();    //下一层级的名字
        int status = dataList.get(position).getSupervisionStatus();
        Intent intent = new Intent(this, ProjectCheck2Activity_.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("title", title);
        intent.putExtra("id", projectCheckTitleId);
        intent.putExtra("superiorId", superiorId);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("entrustFlag", dataList.get(position).getEntrustFlag());
        intent.putExtra("entrustBillsFlag", dataList.get(position).getEntrustBillsFlag());
        intent.putExtra("orderDetailBean", orderDetailBean);
        intent.putExtra("status", status);
        startActivity(intent);
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user comes back from the second
        // screen, where items may have been saved.
        loadingDialog.show();
        addData();
    }
}
