/*
 * afterInject reads the order number, the module and superior ids and the order detail from the
 * intent. initView hands these and the shared lists to the adapter and hooks pull-to-refresh to
 * initData. initData posts the order to fetch the rectification list, refills dataList in place
 * and switches between the empty and content layouts. submitData turns a group's changed items
 * into one batch request and reloads the list when it succeeds, so the rows reflect what the
 * server saved.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.ProjectRectificationExpandAdapter;
import com.peltania.merchant.bean.AcceptBatch;
import com.peltania.merchant.bean.OrderDetailBean;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.bean.ProjectRectificationListBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.ResultCallback;
import com.pizidea.imagepicker.bean.ImageItem;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 验收整改: the rectification items of an order (from PeriodAndConstructionActivity), as a
 * two-level list (ProjectRectificationExpandAdapter -> ProjectRectificationAdapter ->
 * RectificationAdapter). The supervisor marks items passed or failed and submits one group with
 * submitData.
 */
public class AcceptanceRectificationActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    BaseApp app;
    TitleBarView titleBar;
    PtrClassicFrameLayout refreshLayout;
    TextView entrustView;
    LinearLayout emptyLayout;
    TextView headerText;
    ExpandableListView expandableListView;
    LinearLayout contentLayout;

    private String orderNo;
    private String moduleId;
    private String superiorId;
    private OrderDetailBean orderDetailBean;
    private ProjectRectificationExpandAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<ProjectRectificationListBean.DataEntity> dataList = new ArrayList<>();
    /**
     * Passed to the adapter at creation; this class does not touch it otherwise.
     */
    private List<ImageItem> imageList = new ArrayList<>();

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        moduleId = intent.getStringExtra("moduleId");
        superiorId = intent.getStringExtra("superiorId");
        // Null when the extra is absent; it is passed to the adapter as is.
        orderDetailBean = (OrderDetailBean) intent.getSerializableExtra("orderDetailBean");
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("验收整改", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        adapter = new ProjectRectificationExpandAdapter(this, dataList, imageList);
        adapter.setModuleId(moduleId);
        adapter.setSuperiorId(superiorId);
        adapter.setOrderDetailBean(orderDetailBean);
        expandableListView.setAdapter(adapter);
        //隐藏前面的箭头标识
        expandableListView.setGroupIndicator(null);
        // A pull reruns initData; both of its callbacks call refreshComplete, so the pull
        // indicator stops whether the request fails or answers.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 刷新数据
                initData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The body is the token, the order number and a fixed code; sid carries app.userType.
        String json = JSON.toJSONString(new OrderPBean(app.token, orderNo, 22));
        loadingDialog.show();
        OkHttpUtils.postString()
                .url("https://api.shop.example/orderRectifyAccept/findAcceptRectifyList?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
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
                        ProjectRectificationListBean bean = JSONObject.parseObject(response, ProjectRectificationListBean.class);
                        // A null bean or null data leaves the current rows and the empty/content
                        // visibility as they were.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        dataList.clear();
                        dataList.addAll(bean.getData());
                        // 处理空白页显示
                        if (dataList.size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Sends the supervision results the user changed (amendStatus 1, a non-zero
     * supervisionRectifyStatus) among children, under the group id submitType. Reloads the list
     * on success.
     */
    public void submitData(List<ProjectRectificationListBean.DataEntity> children, int submitType) {
        List<AcceptBatch.AcceptItem> accepts = new ArrayList<>();
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                // For example, children with (amendStatus, supervisionRectifyStatus) of (1,2),
                // (0,1) and (1,0) yield one item, the first, with accept 2.
                if (children.get(i).getAmendStatus() == 1 && children.get(i).getSupervisionRectifyStatus() != 0) {
                    AcceptBatch.AcceptItem acceptItem = new AcceptBatch.AcceptItem();
                    acceptItem.setId(children.get(i).getId());
                    acceptItem.setAccept(children.get(i).getSupervisionRectifyStatus());
                    accepts.add(acceptItem);
                }
            }
        }
        // With nothing to send there is only a toast: no request and no reload.
        if (accepts.size() == 0) {
            Toast.makeText(BaseApp.getInstance(), "未做任何修改", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        // The batch carries the token, the order number, the group id submitType, the items and a
        // fixed code.
        AcceptBatch acceptBatch = new AcceptBatch(app.token, orderNo, submitType, accepts, 22);
        OkHttpUtils.postString()
                .url("https://api.shop.example/orderRectifyAccept/updateAcceptRectify?sid=" + app.userType)
                .content(JSON.toJSONString(acceptBatch))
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
                    public void onSuccess(String response) {
                        Toast.makeText(BaseApp.getInstance(), "保存成功", Toast.LENGTH_SHORT).show();
                        // Reloads so the rows show the statuses just saved.
                        initData();
                    }
                });
    }

    @Override
    public void onTitleBarListener(View v) {
        // Only the left title button is handled; it acts as back.
        switch (v.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }
}
