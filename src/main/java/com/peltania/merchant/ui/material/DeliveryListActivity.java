/*
 * Lists the purchase orders that belong to the order number and batch passed in the intent, and
 * shows an empty-state layout when the server returns nothing. afterInject reads the intent
 * extras, and initView sets the titles and binds the adapter to the shared orders list. onResume
 * posts the query again every time the screen comes back, so the list is refreshed after returning
 * from another screen.
 */
package com.peltania.merchant.ui.material;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.PurchaseOrderAdapter;
import com.peltania.merchant.bean.DeliveryListPBean;
import com.peltania.merchant.bean.PurchaseOrderListBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 采购单列表
 */
public class DeliveryListActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    BaseApp app;

    ListView listView;
    TitleBarView titleBar;
    LinearLayout noDataLayout;
    TextView titleText;
    TextView noTypeTitle;

    /**
     * The adapter holds this list. Responses replace its contents in place, so the adapter's
     * reference stays valid.
     */
    private List<PurchaseOrderListBean.DataEntity> orders = new ArrayList<>();
    private String orderNo;
    private String batch;
    private Integer batchId;
    private PurchaseOrderAdapter adapter;

    @Override
    public void afterInject() {
        super.afterInject();
        orderNo = getIntent().getStringExtra("orderNo");
        batch = getIntent().getStringExtra("batch");
        // A missing batchId extra becomes 0 and is sent as it is.
        batchId = getIntent().getIntExtra("batchId", 0);
    }

    public void initData1() {
        // The body is the JSON of the order number, the batch id and the constant 22. app.userType
        // goes into the sid query parameter.
        String content = JSON.toJSONString(new DeliveryListPBean(orderNo, batchId, 22));

        loadingDialog.show();

        OkHttpUtils
                .postString()
                .url("https://shop-server.example/purchaseOrder/findPurchaseOrder?sid=" + app.userType)
                .content(content)
                .build()
                .execute(new ResultCallback() {
                    // The failure path and the response path both close the loading dialog before
                    // delegating to ResultCallback, so the dialog is cancelled whichever way the
                    // call ends.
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
                        PurchaseOrderListBean bean = JSONObject.parseObject(response, PurchaseOrderListBean.class);
                        // A null bean or null data shows the empty layout. An empty data list
                        // still counts as data, so the list stays visible with no rows and the
                        // empty layout is hidden.
                        if (bean == null) {
                            listView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else if (bean.getData() == null) {
                            listView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            orders.clear();
                            orders.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                            listView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("采购单列表", R.mipmap.back, 0);
        noTypeTitle.setText("采购子单单号");
        titleBar.setTitleBarListener(this);

        if (batch != null) {
            titleText.setText(batch);
        }

        adapter = new PurchaseOrderAdapter(this, orders);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData1();
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }

}
