/*
 * Lists the batches of one budget order and lets the user act on the whole order from a bottom
 * bar. afterInject reads the title, order number, user type and flags from the intent. initView
 * wires the title bar, adapter and pull-to-refresh, while onResume shows the loading dialog and
 * calls addData, so the list reloads each time the screen comes back. addData replaces items and,
 * from the first batch, stores budgetOrderStatus and budgetOrderId; these decide the bottom
 * action, are sent by cancelBudgetOrder and are passed to BatchDetailActivity_. The bottom buttons
 * map to one of four POST requests depending on userType, and each request closes the screen on
 * success.
 */
package com.peltania.merchant.ui.material;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.BatchListAdapter;
import com.peltania.merchant.bean.BatchListBean;
import com.peltania.merchant.bean.BatchListExplanationPBean;
import com.peltania.merchant.bean.BatchListPBean;
import com.peltania.merchant.bean.CancelBudgetPBean;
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

/**
 * 预算列表批次查询
 */
public class BatchListActivity extends BaseActivity implements TitleBarView.OnTitleBarListener,
                                                               AdapterView.OnItemClickListener
{
    /**
     * 标题
     * 执行标签
     * 订单编号
     * 用户类型
     */
    private String titleText;
    /**
     * executeTag and explanationTag are only read here and forwarded to the detail screen in
     * onItemClick.
     */
    private int executeTag;
    private String orderNo;
    private int userType;
    /**
     * 预算的状态
     * 预算的ID
     */
    private int budgetOrderStatus;
    /**
     * Both come from the first loaded batch and keep their default of 0 until addData has loaded
     * at least one batch.
     */
    private int budgetOrderId;
    private int explanationTag;
    /**
     * When 1, addData hides the bottom action after every load, and the detail screen never shows
     * its edit buttons.
     */
    private int isConstruction;
    /**
     * 注入的组件
     */
    TitleBarView titleBar;
    BaseApp app;
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    LinearLayout emptyLayout;
    LinearLayout actionLayout;
    TextView actionText;
    /**
     * 本地使用的组件
     */
    private BatchListAdapter adapter;
    /**
     * Batches on screen; replaced only when a response carries data.
     */
    private List<BatchListBean.DataEntity> items = new ArrayList<>();

    @Override
    public void onTitleBarListener(View view)
    {
        onBackPressed();
    }

    @Override
    public void afterInject()
    {
        super.afterInject();
        Intent intent = getIntent();
        /**
         * 取到Titlebar的标题和取到是否被审核过的标签
         * 取到响应的服务器的编号值
         */
        titleText = intent.getStringExtra("title");
        // Missing int extras become 0; userType 0 matches no case in any of the switches on it, so
        // the bottom buttons do nothing.
        explanationTag = intent.getIntExtra("explanationTag", 0);
        executeTag = intent.getIntExtra("executeTag", 0);
        orderNo = intent.getStringExtra("orderNo");
        userType = intent.getIntExtra("userType", 0);
        isConstruction = intent.getIntExtra("isConstruction", 0);
    }

    @Override
    public void initView()
    {
        super.initView();
        titleBar.showTitleBar(titleText, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        adapter = new BatchListAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The first load is left to onResume; pulling down calls addData again, and its callbacks
        // end the refresh.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                addData();
            }
        });
    }

    /**
     * 底部按钮点击，由生成的子类绑定
     */
    public void onClick(View view)
    {
        // Both buttons depend on userType. Type 1 confirms with status 2 or rolls the order back;
        // type 2 confirms with status 1 or cancels it; any other userType does nothing. For
        // example, userType 2 pressing cancel calls cancelBudgetOrder.
        switch (view.getId()){
            case R.id.batch_list_bottom_confirm:
                switch (userType){
                    case 1:
                        updateOrderStatus(2);
                        break;
                    case 2:
                        updateOrderStatus(1);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.batch_list_bottom_cancel:
                switch (userType){
                    case 1:
                        rollbackOrder();
                        break;
                    case 2:
                        cancelBudgetOrder();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 取消预算订单
     */
    private void cancelBudgetOrder()
    {
        // Sends orderNo from the intent and the budgetOrderId that addData took from the first
        // batch, plus the fixed 22.
        String jsonString = JSON.toJSONString(new CancelBudgetPBean(app.token, orderNo, budgetOrderId, 22));
        OkHttpUtils.postString()
                .url("https://api.shop.example/budgetOrder/updateBudgetOrderDetail?sid=" + app.userType)
                .content(jsonString)
                .build()
                .execute(new ResultCallback(){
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
                        loadingDialog.cancel();
                        Toast.makeText(app, "成功取消", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
    }

    /**
     * The status comes from onClick: 2 for userType 1 and 1 for userType 2, posted together with
     * orderNo.
     */
    private void updateOrderStatus(int status)
    {
        String jsonString = JSON.toJSONString(new BatchListExplanationPBean(app.token, orderNo, status, 22));
        loadingDialog.show();
        OkHttpUtils.postString()
                .url("https://api.shop.example/budgetOrder/updateBudgetOrder?sid=" + app.userType)
                .content(jsonString)
                .build()
                .execute(new ResultCallback(){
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
                        // The toast uses the application context, so it can still show after
                        // onBackPressed closes this screen.
                        Toast.makeText(BaseApp.getInstance(), "确认成功", Toast.LENGTH_SHORT)
                                .show();
                        onBackPressed();
                    }
                });
    }

    /**
     * 退回预算订单
     */
    private void rollbackOrder()
    {
        // Only orderNo identifies the order here, unlike cancelBudgetOrder, which also sends
        // budgetOrderId.
        String jsonString = JSON.toJSONString(new OrderPBean(app.token, orderNo, 22));
        OkHttpUtils.postString()
                .url("https://api.shop.example/budgetOrder/rollbackBudgetOrder?sid=" + app.userType)
                .content(jsonString)
                .build()
                .execute(new ResultCallback(){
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
                        loadingDialog.cancel();
                        Toast.makeText(app, "成功退回", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
    }

    /**
     * 添加数据
     * 主要做批次数据的呈现
     * 针对主材和预算
     */
    public void addData()
    {
        // The status sent depends on userType: 3 for type 1 and 2 for type 2. These are the same
        // statuses at which the success branch below shows the bottom action for each type.
        BatchListPBean pBean = null;
        switch (userType){
            case 1:
                pBean = new BatchListPBean(app.token, orderNo, 3, 22);
                break;
            case 2:
                pBean = new BatchListPBean(app.token, orderNo, 2, 22);
                break;
        }
        String jsonString = JSON.toJSONString(pBean);
        OkHttpUtils.postString()
         .url("https://api.shop.example/budgetOrder/findBudgetOrderBatchList?sid=" + app.userType)
                .content(jsonString)
                .build()
                .execute(new ResultCallback(){
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Both callbacks dismiss the dialog shown in onResume and end any
                        // pull-to-refresh, whatever the outcome.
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
                        BatchListBean bean = JSONObject.parseObject(response, BatchListBean.class);
                        // A null bean or null data leaves items, the visibility states and the
                        // stored status untouched.
                        if(bean != null && bean.getData() != null){
                            items.clear();
                            items.addAll(bean.getData());
                            if(items.size() > 0){
                                emptyLayout.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                /**
                                 * 按第一个批次的预算状态显示底部按钮
                                 */
                                budgetOrderStatus = items.get(0).getBudgetOrderStatus();
                                // Only the first batch decides the status and id, so every row
                                // shares one bottom action and one seeFlag in onItemClick.
                                budgetOrderId = items.get(0).getBudgetOrderId();
                                // Example: userType 1 with first status 3 shows '退回', which
                                // onClick maps to rollbackOrder; userType 2 with status 2 shows
                                // '取消', mapped to cancelBudgetOrder; any other status hides the
                                // bar.
                                switch (userType) {
                                    case 1:
                                        if(budgetOrderStatus == 3) {
                                            actionText.setText("退回");
                                            actionLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            actionLayout.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 2:
                                        if(budgetOrderStatus == 2) {
                                            actionText.setText("取消");
                                            actionLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            actionLayout.setVisibility(View.GONE);
                                        }
                                        break;
                                }
                                // Checked after the switch, so it overrides any action made
                                // visible there.
                                if(isConstruction == 1) {
                                    actionLayout.setVisibility(View.GONE);
                                }
                            }else{
                                // An empty list swaps the list for the empty view and hides the
                                // action, but budgetOrderStatus and budgetOrderId keep whatever an
                                // earlier load stored.
                                emptyLayout.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                                actionLayout.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Each row's own budgetOrderId, batchId and batch name go to the detail screen, while
        // seeFlag is the first batch's status shared by all rows; the detail screen shows its edit
        // buttons only for userType 2 with seeFlag 2 and isConstruction other than 1.
        Intent intent = new Intent(BatchListActivity.this, BatchDetailActivity_.class);
        intent.putExtra("explanationTag", explanationTag);
        intent.putExtra("executeTag", executeTag);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("budgetOrderId", items.get(position).getBudgetOrderId());
        intent.putExtra("batchId", items.get(position).getBatchId());
        intent.putExtra("title", items.get(position).getBatch());
        intent.putExtra("userType", userType);
        intent.putExtra("seeFlag", budgetOrderStatus);
        intent.putExtra("isConstruction", isConstruction);
        startActivity(intent);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloading here brings the list up to date after returning from the detail screen;
        // addData's callbacks dismiss this dialog.
        loadingDialog.show();
        addData();
    }
}
