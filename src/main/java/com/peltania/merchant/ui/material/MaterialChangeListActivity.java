/*
 * Lists replacement, top-up or return delivery orders for one order, fetched from the server and
 * shown in a pull-to-refresh list, with an add button that opens the execute screen and row taps
 * that open a detail screen. Intent extras read in afterInject steer everything: executeTag picks
 * the add-button label and the execute screen's title, lookTag goes to the adapter, the request
 * and the detail screen, and isConstruction hides the add button. onResume shows the loading
 * dialog and reloads, and pull-to-refresh calls the same initData1. Each successful load replaces
 * dataList in place and switches between the list and an empty view.
 */
package com.peltania.merchant.ui.material;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.ReturnRepairAdapter;
import com.peltania.merchant.bean.BatchListPBean;
import com.peltania.merchant.bean.ReturnRepairListBean;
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
 * 补换退
 */
public class MaterialChangeListActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarView.OnTitleBarListener {
    private String title;
    private String orderNo;
    /**
     * 0 hides the add button; 1, 2 and 3 set its label and the execute screen's title. Defaults to
     * 0 when the extra is absent.
     */
    private int executeTag;
    /**
     * 3, 4 and 5 pick the detail screen's title; it is also handed to the adapter and sent in the
     * list request.
     */
    private int lookTag;
    private int userType;
    private int isConstruction;
    private ReturnRepairAdapter adapter;
    /**
     * Shared by reference with the adapter, so loads must clear and refill this same list and then
     * notify; assigning a new list would leave the adapter showing stale rows.
     */
    private List<ReturnRepairListBean.DataEntity> dataList = new ArrayList<>();

    BaseApp app;
    TitleBarView titleBar;
    ListView listView;
    PtrClassicFrameLayout refreshLayout;
    LinearLayout emptyView;
    TextView addButton;

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        executeTag = intent.getIntExtra("executeTag", 0);
        lookTag = intent.getIntExtra("lookTag", 0);
        orderNo = intent.getStringExtra("orderNo");
        userType = intent.getIntExtra("userType", 0);
        isConstruction = intent.getIntExtra("isConstruction", 0);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar(title,R.mipmap.back,0);
        titleBar.setTitleBarListener(this);

        adapter = new ReturnRepairAdapter(this, dataList);
        adapter.setTag(lookTag);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // isConstruction 1 hides the button no matter what executeTag is, so the switch below is
        // never reached in that case.
        if (isConstruction == 1) {
            addButton.setVisibility(View.GONE);
        } else {
            // The hide and the label switch are separate, so executeTag 0 hides the button, 1 to 3
            // keep it visible with a new label, and any other value keeps it visible with the
            // layout's own text.
            if (executeTag == 0) {
                addButton.setVisibility(View.GONE);
            }
            switch (executeTag) {
                case 1: {
                    addButton.setText("新增换货单");
                    break;
                }
                case 2: {
                    addButton.setText("新增补货单");
                    break;
                }
                case 3: {
                    addButton.setText("新增退货单");
                    break;
                }
            }
        }

        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 刷新数据
                initData1();
            }
        });
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }

    public void onClick(View view) {
        // Started from the add button; orderNo, executeTag and userType always go along, but a
        // title is added only for executeTag 1 to 3.
        Intent intent = new Intent(this, RefundListActivity_.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("executeTag", executeTag);
        intent.putExtra("userType", userType);
        switch (executeTag) {
            case 1: {
                intent.putExtra("title", "执行换货");
                break;
            }
            case 2: {
                intent.putExtra("title", "执行补货");
                break;
            }
            case 3: {
                intent.putExtra("title", "执行退货");
                break;
            }
        }
        startActivity(intent);
    }

    public void initData1() {
        // The body holds lookTag, the session token, orderNo and a fixed 22, serialized by
        // fastjson; the sid query parameter takes app.userType, not this screen's userType extra.
        BatchListPBean pBean = new BatchListPBean(lookTag, app.token, orderNo, 22);
        String json = JSON.toJSONString(pBean);
        String apiUrl = "https://api.store.example/deliveryOrder/findDeliveryOrderList?sid=" + app.userType;
        OkHttpUtils
                .postString()
                .url(apiUrl)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Both failure and response paths close the loading dialog and end the
                        // refresh animation before delegating, so neither indicator stays up
                        // whichever way the call ends.
                        loadingDialog.cancel();
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        refreshLayout.refreshComplete();
                        // Delegates to ResultCallback, whose handling decides whether onSuccess is
                        // reached for this body.
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        ReturnRepairListBean bean = JSONObject.parseObject(response, ReturnRepairListBean.class);
                        // A body that does not parse or has no data returns here, leaving the
                        // previous rows and the visibility of both views unchanged.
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

                        // Notified only after dataList has been refilled, so the adapter never
                        // draws a half-updated list.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, RefundDetailActivity_.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("lookTag", lookTag);
        // Status and id come from the tapped row's entry in dataList, the same list the adapter
        // draws from.
        intent.putExtra("deliveryOrderStatus", dataList.get(position).getDeliveryOrderStatus());
        intent.putExtra("deliveryOrderId", dataList.get(position).getId());
        intent.putExtra("executeTag", executeTag);
        // lookTag 3 gives the return-order title, 4 the top-up title and 5 the exchange title;
        // other values send no title extra.
        switch (lookTag) {
            case 3: {
                intent.putExtra("title", "退货单详情");
                break;
            }
            case 4: {
                intent.putExtra("title", "补货单详情");
                break;
            }
            case 5: {
                intent.putExtra("title", "换货单详情");
                break;
            }
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including coming back from the detail or execute
        // screens, so the list is fetched again each time.
        loadingDialog.show();
        initData1();
    }
}
