/*
 * Shows the earlier entrust records for one order, loaded from the server each time the screen
 * resumes and on every pull-down refresh. afterInject reads the order number, stage, view flag,
 * receipts property and order detail from the launching Intent. initView passes those values to
 * the adapter and connects the pull handler to initData1. initData1 empties the shared entries
 * list and posts a JSON request built from the token and those extras. On success it refills the
 * list and switches between the list and an empty layout. The callback's onResponse and onFailure
 * both close the loading dialog and stop the refresh indicator.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.HistoricalTrustAdapter;
import com.peltania.merchant.bean.HistoricalTrustBean;
import com.peltania.merchant.bean.HistoricalTrustPBean;
import com.peltania.merchant.bean.OrderDetailBean;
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

public class HistoricalTrustActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {
    /**
     * These four view fields are assigned in HistoricalTrustActivity_.onViewChanged once the
     * layout is set, so code that touches them must run after that.
     */
    TitleBarView titleBar;
    LinearLayout emptyLayout;
    ListView listView;
    PtrClassicFrameLayout refreshLayout;

    /**
     * Set by HistoricalTrustActivity_.init_ before afterInject runs; it supplies the token, user
     * type and phone used below.
     */
    BaseApp app;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled in place and
     * never reassigned here.
     */
    private List<HistoricalTrustBean.DataEntity> entries = new ArrayList<>();
    private HistoricalTrustAdapter adapter;
    private String orderNo;
    private int entrustStage;
    private int seeFlag;
    private OrderDetailBean orderDetailBean;
    private int receiptsProperty;

    @Override
    public void afterInject() {
        super.afterInject();
        // Missing extras fall back to 0 and null. InitiateEntrustActivity sends only orderNo, so
        // when launched from there entrustStage, seeFlag and receiptsProperty are 0 and
        // orderDetailBean is null.
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        entrustStage = intent.getIntExtra("entrustStage", 0);
        seeFlag = intent.getIntExtra("seeFlag", 0);
        orderDetailBean = (OrderDetailBean) intent.getSerializableExtra("orderDetailBean");
        receiptsProperty = intent.getIntExtra("receiptsProperty", 0);
    }

    public void initData1() {
        // Clearing first makes each load replace the rows instead of appending to them. The notify
        // keeps the ListView from drawing rows that are no longer in the list while the request
        // runs.
        entries.clear();
        adapter.notifyDataSetChanged();

        // The request body carries the token, the order number, stage and receipts property taken
        // from the Intent, and a fixed trailing value.
        HistoricalTrustPBean bean = new HistoricalTrustPBean(app.token, orderNo, entrustStage, receiptsProperty, 22);
        String jsonString = JSON.toJSONString(bean);
        String url = "https://api.shop.example/orderEntrustAccept/findDetail?sid=" + app.userType;
        OkHttpUtils
                .postString()
                .url(url)
                .content(jsonString)
                .build()
                .execute(new ResultCallback() {
                     @Override
                     public void onFailure(Call call, Response response, Exception e) {
                         // Both end paths close the dialog and the pull indicator, whichever of
                         // the two started the load.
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
                         HistoricalTrustBean bean = JSONObject.parseObject(response, HistoricalTrustBean.class);
                         // A null bean or null data changes neither the visibility nor the
                         // adapter, so the list stays as the earlier clear left it: empty.
                         if (bean!= null && bean.getData() != null) {
                             // For example, 3 records show the list with 3 rows, while 0 records
                             // hide the list and show the empty layout.
                             if (bean.getData().size() > 0) {
                                 emptyLayout.setVisibility(View.GONE);
                                 refreshLayout.setVisibility(View.VISIBLE);
                                 entries.addAll(bean.getData());
                             } else {
                                 refreshLayout.setVisibility(View.GONE);
                                 emptyLayout.setVisibility(View.VISIBLE);
                             }
                             adapter.notifyDataSetChanged();
                         }
                     }
                 }
                );
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("历史委托", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // The adapter also gets the Intent extras and the user phone so each row can act on this
        // order.
        adapter = new HistoricalTrustAdapter(this, entries);
        adapter.setListView(listView);
        adapter.setOrderNo(orderNo);
        adapter.setSeeFlag(seeFlag);
        adapter.setEntrustStage(entrustStage);
        adapter.setReceiptsProperty(receiptsProperty);
        adapter.setOrderDetailBean(orderDetailBean);
        adapter.setSuperiorId(app.userPhone);
        listView.setAdapter(adapter);

        // A pull-down reloads through initData1 without showing loadingDialog; only
        // refreshComplete ends that path.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData1();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the user returns to this screen, not just
        // when it is first opened.
        loadingDialog.show();
        initData1();
    }

    @Override
    public void onTitleBarListener(View view) {
        // Only the left title bar button is handled; it goes back.
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

}
