/*
 * Shows the construction schedule of one order in a list under a title bar whose only button goes
 * back. afterInject reads the order number from the intent, and initView attaches the adapter over
 * the periods list. initData then posts the order to the order-time endpoint and appends the
 * returned items.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.ConstructionPeriodAdapter;
import com.peltania.merchant.bean.LookConstructionPeriodBean;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.custom.MyListView;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LookConstructionPeriodActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {
    MyListView listView;

    TitleBarView titleBar;

    BaseApp app;

    private ConstructionPeriodAdapter adapter;

    /**
     * Adapter data; initData adds to it in place and then notifies the adapter.
     */
    private List<LookConstructionPeriodBean.ConstructionPeriodItem> periods = new ArrayList<>();

    private String orderNo;

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("查看施工工期", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        adapter = new ConstructionPeriodAdapter(this, periods);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Same body as the construction log request: token, order number and the constant 22, with
        // the user type sent as sid.
        String json = JSON.toJSONString(new OrderPBean(app.token, orderNo, 22));
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.app.example/m/order/orderTime?sid=" + app.userType).content(json)
                .build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // The dialog shown just before the request is closed on failure and on response,
                // before the base callback handles the reply.
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                loadingDialog.cancel();
                super.onResponse(response);
            }

            @Override
            public void onSuccess(String result) {
                LookConstructionPeriodBean periodBean = JSONObject.parseObject(result, LookConstructionPeriodBean.class);
                // A null data array leaves the list unchanged; otherwise the items are appended
                // after any already present.
                if (periodBean.getData() != null) {
                    periods.addAll(periodBean.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }
}
