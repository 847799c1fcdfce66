/*
 * Loads and lists one order's pool-entry history records, titled "入池详情". afterInject reads orderNo
 * from the intent. initView builds the adapter over items, and initData posts OrderPBean with the
 * token and orderNo to the history endpoint, appends the returned records and redraws the list.
 * The loading dialog is shown before the request and closed on both failure and response.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.RecycleListAdapter;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.bean.RecycleListBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RecycleDetailActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {
    //标题栏
    TitleBarView titleBar;
    //listView
    ListView listView;
    TextView headerText;
    BaseApp app;
    private RecycleListAdapter adapter;
    private String orderNo;
    /**
     * The adapter keeps this same instance, so records are added in place and then the adapter is
     * notified.
     */
    private List<RecycleListBean.RecycleRecord> items = new ArrayList<>();

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
    }

    @Override
    public void initData() {
        super.initData();
        String paramJson = JSON.toJSONString(new OrderPBean(app.token, orderNo, 22));
        loadingDialog.show();
        OkHttpUtils.postString().
                url("https://api.decor.example/m/order/orderHistory/detail?sid=" + app.userType).
                content(paramJson).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // Both callbacks cancel the dialog, so it does not stay on screen after a failed
                // request.
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                loadingDialog.cancel();
                super.onResponse(response);
            }

            @Override
            public void onSuccess(String resultMsg) {
                RecycleListBean dataSet = JSONObject.parseObject(resultMsg, RecycleListBean.class);
                // With null data the list is only redrawn, so any rows already in items stay.
                if (dataSet.getData() == null) {
                    adapter.notifyDataSetChanged();
                } else {
                    // Records are appended without clearing items first, so each successful call
                    // adds to what is already shown.
                    items.addAll(dataSet.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("入池详情", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // Built over items, so the notifyDataSetChanged calls in initData redraw this adapter.
        adapter = new RecycleListAdapter(this, items);
        listView.setAdapter(adapter);
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }
}
