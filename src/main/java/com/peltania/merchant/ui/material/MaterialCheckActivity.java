/*
 * Shows one order's delivery batches, fetched from the server, in a pull-to-refresh list, and
 * opens the delivery list for a batch when its row is tapped. afterInject reads orderNo and
 * statusInt from the intent. initView wires the adapter, row clicks and the refresh handler.
 * initData posts the order number, fills dataList and switches between the list and an empty view,
 * and pull-to-refresh calls the same method.
 */
package com.peltania.merchant.ui.material;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.OrderBatchAdapter;
import com.peltania.merchant.bean.OrderBatchListBean;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MaterialCheckActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarView.OnTitleBarListener {
    private OrderBatchAdapter adapter;
    private String orderNo;
    private int statusInt;
    /**
     * Shared by reference with the adapter, so each load clears and refills this same list and
     * then notifies the adapter.
     */
    private List<OrderBatchListBean.BatchItem> dataList = new ArrayList<>();

    BaseApp app;

    ListView listView;
    PtrClassicFrameLayout refreshLayout;
    TitleBarView titleBar;
    LinearLayout emptyView;

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        statusInt = intent.getIntExtra("statusInt", 0);
    }

    @Override
    public void initView() {
        super.initView();
        // The title is a fixed string here rather than an intent extra.
        titleBar.showTitleBar("材料验收列表",R.mipmap.back,0);
        titleBar.setTitleBarListener(this);
        adapter = new OrderBatchAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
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
        // The body is only orderNo plus a fixed 22; the sid query parameter below takes
        // app.userType.
        OrderPBean pBean = new OrderPBean(orderNo, 22);
        String json = JSON.toJSONString(pBean);
        // Shown on every call, including pull-to-refresh; the failure and response callbacks both
        // cancel it.
        loadingDialog.show();
        String apiUrl = "https://api.store.example/deliveryOrder/findOrderBatchList?sid=" + app.userType;
        OkHttpUtils
                .postString()
                .url(apiUrl)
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
                        // Delegates to ResultCallback, whose handling decides whether onSuccess is
                        // reached.
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        OrderBatchListBean bean = JSONObject.parseObject(response,OrderBatchListBean.class);
                        // A body that does not parse or has no data returns here, leaving the
                        // previous rows and view visibility as they were.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        dataList.clear();
                        dataList.addAll(bean.getData());

                        // 处理空白页显示
                        if (dataList.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, DeliveryListActivity_.class);
        intent.putExtra("orderNo", orderNo);
        // Passes the tapped batch's name and id along with orderNo; position indexes dataList, the
        // list the adapter draws from.
        intent.putExtra("batch", dataList.get(position).getBatchName());
        intent.putExtra("batchId", dataList.get(position).getBatchId());
        startActivity(intent);
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }
}
