/*
 * Shows the return batches of one order in a pull-to-refresh list and opens the execution screen
 * for a tapped batch. afterInject reads title, executeTag, orderNo and userType from the launching
 * intent, and initView binds the adapter to the refunds list and hooks pull-to-refresh to addData.
 * onResume shows the loading dialog and calls addData, so the list reloads every time the screen
 * returns to the front. addData posts the order to the batch endpoint, replaces the list contents
 * on success and switches between the list and the empty layout.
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
import com.peltania.merchant.adapter.RefundBatchAdapter;
import com.peltania.merchant.bean.BatchListPBean;
import com.peltania.merchant.bean.RefundListBean;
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

/**
 * 退货单
 */
public class RefundListActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarView.OnTitleBarListener {
    /**
     * titleBar, listView, emptyLayout and refreshContainer are assigned by
     * RefundListActivity_.onViewChanged, and app by its init_; they are null before those run.
     */
    TitleBarView titleBar;
    BaseApp app;
    ListView listView;
    private String title;
    /**
     * executeTag and userType are only forwarded to the execution screen; both default to 0 when
     * the extra is missing.
     */
    private int executeTag;
    private String orderNo; //订单编号
    private int userType;

    LinearLayout emptyLayout;

    PtrClassicFrameLayout refreshContainer;

    private RefundBatchAdapter adapter;
    /**
     * This same list object is handed to the adapter in initView; addData refills it in place and
     * then calls notifyDataSetChanged, and onItemClick indexes into it by row position.
     */
    private List<RefundListBean.DataEntity> refunds = new ArrayList<>();

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        executeTag = intent.getIntExtra("executeTag", 0);
        orderNo = intent.getStringExtra("orderNo");
        userType = intent.getIntExtra("userType", 0);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar(title, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        adapter = new RefundBatchAdapter(this, refunds);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // A pull reuses addData, so a manual refresh and onResume send the same request and share
        // the same result handling.
        refreshContainer.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                addData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadingDialog.show();
        addData();
    }

    public void addData() {
        // The body is the JSON of a BatchListPBean built from the app token, this order number and
        // the fixed value 22; the sid query parameter uses app.userType, not the userType extra.
        String content = JSON.toJSONString(new BatchListPBean(app.token, orderNo, 22));
        OkHttpUtils.postString()
                .url("https://api.shop.example/deliveryOrderBatch/findDeliveryOrderBatchList?sid=" + app.userType)
                .content(content)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onSuccess(String re) {
                        RefundListBean refundListBean = JSONObject.parseObject(re, RefundListBean.class);
                        // A null parse result or null data leaves the current rows and the
                        // visibility of both layouts untouched.
                        if (refundListBean != null && refundListBean.getData() != null) {
                            refunds.clear();
                            refunds.addAll(refundListBean.getData());
                            // Example: a response with 0 batches shows the empty layout and hides
                            // the refresh container; 3 batches do the reverse, and the adapter
                            // then draws 3 rows.
                            if (refunds.size() > 0) {
                                emptyLayout.setVisibility(View.GONE);
                                refreshContainer.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                refreshContainer.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // The dialog and refresh indicator are closed in onFailure and onResponse
                        // rather than onSuccess, so a failed request still stops the spinner.
                        loadingDialog.cancel();
                        refreshContainer.refreshComplete();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String s) {
                        loadingDialog.cancel();
                        refreshContainer.refreshComplete();
                        super.onResponse(s);
                    }
                });
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Each row opens ExecutionRefundActivity_ with the row's delivery order id, batch id,
        // refund id and its batch name as title. It also passes this screen's executeTag, orderNo
        // and userType, plus a firstFlag of 1.
        Intent intent = new Intent(this, ExecutionRefundActivity_.class);
        intent.putExtra("executeTag", executeTag);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("deliveryOrderId", refunds.get(i).getDeliveryOrderId());
        intent.putExtra("batchId", refunds.get(i).getBatchId());
        intent.putExtra("title", refunds.get(i).getBatch());
        intent.putExtra("userType", userType);
        intent.putExtra("refundId", refunds.get(i).getId());
        intent.putExtra("firstFlag",1);
        startActivity(intent);
    }
}
