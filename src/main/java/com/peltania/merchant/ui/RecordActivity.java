/*
 * Shows the history list for one order: engineering changes, design changes, delays or shutdowns,
 * chosen by the executeTag extra. afterInject reads the extras, initView wires the list, the add
 * button and pull-to-refresh, and onResume shows the loading dialog and calls initData1 each time
 * the screen comes forward. A successful history load refills changeList in place and then fetches
 * the order's shutdown dates into shutdownDates. Tapping the add button or, for roleFlag 0, a row
 * builds an intent, and startWithPredictPeriods starts it only after the predicted-period list for
 * the order arrives. Other roles open rows straight away, mostly in a preview screen.
 */
package com.peltania.merchant.ui;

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
import com.peltania.merchant.adapter.ChangeOrderAdapter;
import com.peltania.merchant.bean.ApplyForListBean;
import com.peltania.merchant.bean.OrderDetailBean;
import com.peltania.merchant.bean.OrderPredictPeriodBean;
import com.peltania.merchant.bean.RecordListPBean;
import com.peltania.merchant.bean.ShutdownDateBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The fields below are assigned by RecordActivity_ (views in onViewChanged, app in
 * injectDependencies), so they are unset until onCreate has run.
 */
public class RecordActivity extends BaseActivity implements AdapterView.OnItemClickListener,TitleBarView.OnTitleBarListener{

    //下拉刷新
    PtrClassicFrameLayout refreshContainer;
    //标题栏
    TitleBarView titleBar;
    //无数据
    LinearLayout noDataLayout;
    //listView
    ListView listView;
    //添加按钮
    TextView addButton;
    private String title;// 标题名称
    /**
     * afterInject defaults this to 0 when the extra is missing, which matches no switch case and
     * hides the add button.
     */
    private int executeTag;// 1：工程变更历史   2:设计变更历史  3：延期历史   4：停工历史
    /**
     * 0 opens rows in the editable document screens through startWithPredictPeriods; any other
     * value opens them directly. Values 1 and 2 also hide the add button.
     */
    private int roleFlag;//角色标识位
    private String orderNo;//订单号
    /**
     * Reset and set again on every row click in the roleFlag 0 branch, so it only holds the result
     * for the last clicked row.
     */
    private int oneself;//自己标识 0:否  1：是
    /**
     * The adapter is built over this same instance, so the list is always cleared and refilled in
     * place rather than replaced; a new list would leave the adapter showing stale rows.
     */
    List<ApplyForListBean.DataEntity> changeList = new ArrayList<>();// 变更历史List
    private ChangeOrderAdapter adapter;// 变更列表适配器
    private OrderDetailBean orderDetailBean;//订单详情实体类
    BaseApp app;
    private boolean designChangesFlag;// 显示设计变更标识
    private boolean shutdownFlag;//显示停工标识
    private boolean delayFlag;//显示延期标识
    private boolean constructionFlag;// 显示工程变更标识

    /**
     * Only compared against 370: any value of 370 or above hides the add button for every tag.
     */
    private int statusInt; //订单状态值

    /**
     * 读取传入参数
     */
    @Override
    public void afterInject() {
        // Runs from RecordActivity_.injectDependencies before super.onCreate, so these fields are
        // set before any view exists or initView runs.
        super.afterInject();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        executeTag = intent.getIntExtra("executeTag",0);
        orderNo = intent.getStringExtra("orderNo");
        // Rows read orderDetailBean.getData().getOwnerId(), so row clicks depend on this extra
        // being present.
        orderDetailBean=(OrderDetailBean)intent.getSerializableExtra("orderDetailBean");
        roleFlag = intent.getIntExtra("roleFlag",0);
        designChangesFlag = intent.getBooleanExtra("designChangesFlag",false);
        shutdownFlag = intent.getBooleanExtra("shutdownFlag",false);
        delayFlag = intent.getBooleanExtra("delayFlag",false);
        constructionFlag = intent.getBooleanExtra("constructionFlag",false);
        statusInt = intent.getIntExtra("statusInt", 0);
    }

    /**
     * 停工日期列表
     */
    private List<String> shutdownDates = new ArrayList<>();

    /**
     * 网络请求数据
     */
    public void initData1() {
        // 设置参数
        String paramJson = JSON.toJSONString(new RecordListPBean(orderNo,executeTag,app.token, 22));
        // Sends orderNo, executeTag and the token as a JSON body, with app.userType as the sid
        // query value; executeTag tells the server which kind of history to return.
        OkHttpUtils.postString().url("https://api.decor.example/orderEngineerChange/findChangeHistoryList?sid="+app.userType).content(paramJson).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // Both the failure and the response paths close the loading dialog and end the
                // pull-to-refresh animation, so neither stays open whichever way the call ends.
                loadingDialog.cancel();
                refreshContainer.refreshComplete();
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                loadingDialog.cancel();
                refreshContainer.refreshComplete();
                super.onResponse(response);
            }

            @Override
            public void onSuccess(String resultMsg) {
                // A missing or data-less body leaves changeList and the views exactly as they were
                // and skips the shutdown-date load.
                ApplyForListBean applyForList = JSONObject.parseObject(resultMsg, ApplyForListBean.class);
                if(applyForList != null){
                    if(applyForList.getData() != null){
                        // Clearing first keeps a refresh from duplicating rows; for example, three
                        // records loaded twice still show three rows.
                        changeList.clear();
                        changeList.addAll(applyForList.getData());
                        // An empty list shows noDataLayout and hides the whole refresh container;
                        // a non-empty one does the reverse.
                        if(changeList.size() > 0){
                            noDataLayout.setVisibility(View.GONE);
                            refreshContainer.setVisibility(View.VISIBLE);
                        }else{
                            noDataLayout.setVisibility(View.VISIBLE);
                            refreshContainer.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        // The shutdown dates are only fetched after a successful history load, so
                        // a failed history call also leaves shutdownDates unchanged.
                        loadShutdownDates();
                    }
                }
            }
        });
    }

    //获取订单详情停工历史日期列表
    private void loadShutdownDates() {
        // A GET with orderNo as the last path segment; it does not touch the dialog or the refresh
        // indicator.
        OkHttpUtils.get().url("https://api.decor.example/orderProjectShutdownBillsDetail/findShutdownDateList/"+orderNo).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
            }

            @Override
            public void onSuccess(String json) {
                ShutdownDateBean dateBean = JSONObject.parseObject(json, ShutdownDateBean.class);
                // The old dates are only replaced by a non-empty list, so an empty or missing
                // result keeps whatever an earlier load stored.
                if(dateBean!=null && dateBean.getData()!=null && dateBean.getData().size()!=0){
                    shutdownDates.clear();
                    shutdownDates.addAll(dateBean.getData());
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // The back icon on the left leads to onTitleBarListener, which closes the screen.
        titleBar.showTitleBar(title, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // The adapter reads changeList directly; notifyDataSetChanged in initData1 is what redraws
        // it.
        adapter = new ChangeOrderAdapter(this,changeList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Each case shows the button only when its permission flag from the intent is true and
        // statusInt is below 370. For example, with constructionFlag true, statusInt 360 shows it
        // and 370 hides it. The role check after the switch then hides it for roles 1 and 2.
        switch (executeTag) {
            case 1:
                addButton.setText("发起变更申请");
                if (!constructionFlag) {
                    addButton.setVisibility(View.GONE);
                } else {
                    if (statusInt >= 370) {
                        addButton.setVisibility(View.GONE);
                    } else {
                        addButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                addButton.setText("发起设计变更申请");
                if (!designChangesFlag) {
                    addButton.setVisibility(View.GONE);
                } else {
                    if (statusInt >=370) {
                        addButton.setVisibility(View.GONE);
                    } else {
                        addButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 3:
                addButton.setText("发起延期申请");
                if (!delayFlag) {
                    addButton.setVisibility(View.GONE);
                } else {
                    if (statusInt>=370){
                        addButton.setVisibility(View.GONE);
                    } else {
                        addButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 4:
                addButton.setText("发起停工申请");
                if (!shutdownFlag) {
                    addButton.setVisibility(View.GONE);
                } else {
                    if (statusInt >= 370) {
                        addButton.setVisibility(View.GONE);
                    } else {
                        addButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        /**
         * 按执行类型和角色控制添加按钮的显示
         */
        if (executeTag == 0 || roleFlag == 1 || roleFlag ==2) {
            addButton.setVisibility(View.GONE);
        }
        //下拉刷新
        refreshContainer.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                initData1();
            }
        });
    }

    /**
     * Bound to addButton by RecordActivity_.onViewChanged. It opens an empty document of the
     * current kind; seeFlag 0 here marks a new entry, while row clicks pass 1.
     */
    public void onClick(View view) {
        Intent intent = null;
        if (executeTag==1) {
            intent = new Intent(app, AlterationDocumentsActivity_.class);
            intent.putExtra("title", "施工变更单据");
            intent.putExtra("executeTag", 1);
            intent.putExtra("orderDetailBean", orderDetailBean);
            intent.putExtra("seeFlag",0);
            //跳转传递参数，页面要用
            intent.putExtra("orderNo", orderNo);
        } else if (executeTag==2) {
            intent = new Intent(app, DesignChangesActivity_.class);
            //跳转传递参数，页面要用
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("title", "设计变更单据");
            intent.putExtra("orderDetailBean", orderDetailBean);
            intent.putExtra("seeFlag",0);
        } else if (executeTag==3) {
            intent = new Intent(app, DelayDocumentsActivity_.class);
            //跳转传递参数，页面要用
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("title", "延期单据");
            intent.putExtra("orderDetailBean", orderDetailBean);
            intent.putExtra("seeFlag",0);
        } else if (executeTag==4) {
            intent = new Intent(app, ShutdownDocumentsActivity_.class);
            //跳转传递参数，页面要用
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("title", "停工单据");
            intent.putExtra("orderDetailBean", orderDetailBean);
            intent.putExtra("seeFlag",0);
        }
        // Passes the dates held at click time; if loadShutdownDates has not yet succeeded this is
        // an empty list.
        intent.putExtra("shutDownDateList", (Serializable) shutdownDates);
        // Nothing starts here; the intent is only launched once the predicted periods arrive.
        startWithPredictPeriods(intent);
    }

    /**
     * Adds the order's predicted construction periods to the intent as predictPeriodList and then
     * starts it. A body with null data shows a toast and starts nothing. A failed call or an
     * unparseable body starts nothing and shows no message of its own.
     */
    private void startWithPredictPeriods(final Intent intent) {
        // Uses the three-argument RecordListPBean constructor, so executeTag is not part of this
        // request.
        String paramJson = JSON.toJSONString(new RecordListPBean(orderNo, app.token, 22));
        OkHttpUtils.postString().
                url("https://api.decor.example/orderPredictConstructionPeriod/findOrderPredictPeriodList?sid=" + app.userType).
                content(paramJson).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
            }

            @Override
            public void onSuccess(String resultMsg) {
                OrderPredictPeriodBean orderPredictPeriodBean = JSONObject.parseObject(resultMsg, OrderPredictPeriodBean.class);
                if (orderPredictPeriodBean != null) {
                    if (orderPredictPeriodBean.getData() == null) {
                        Toast.makeText(app, "没有订单阶段工期", Toast.LENGTH_LONG).show();
                    } else {
                        // Put on the intent only just before the launch, so every screen started
                        // through this method receives the period list.
                        intent.putExtra("predictPeriodList", (Serializable) orderPredictPeriodBean.getData());
                        RecordActivity.this.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * listView子布局的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows map to changeList by position; each branch reads the record's id, audit status,
        // stage and sponsor from that entry.
        Intent intent = null;
        // For role 0 every tag opens its editable document screen in view mode (seeFlag 1) and
        // goes through startWithPredictPeriods, like the add button.
        if (roleFlag == 0) {
            switch (executeTag) {
                case 1:
                    intent = new Intent(app, AlterationDocumentsActivity_.class);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("orderEngineerChangeId", changeList.get(position).getId());
                    intent.putExtra("title", "工程变更单据");
                    intent.putExtra("executeTag", 1);
                    intent.putExtra("orderDetailBean", orderDetailBean);
                    intent.putExtra("seeFlag",1);
                    // The order owner id is taken from the order detail passed in, not from the
                    // clicked record.
                    intent.putExtra("ownerId", orderDetailBean.getData().getOwnerId());
                    intent.putExtra("auditStatus", changeList.get(position).getAuditStatus());
                    intent.putExtra("changeOrderStage", changeList.get(position).getChangeOrderStage());
                    // sponsorId is compared with app.token to mark the user's own records. When
                    // sponsorId is empty, oneself is 0.
                    oneself = 0;
                    if(!StringUtils.isEmptyString(changeList.get(position).getSponsorId())){
                        if (app.token.equals(changeList.get(position).getSponsorId())) {
                            oneself = 1;
                        } else {
                            oneself = 0;
                        }
                    }
                    intent.putExtra("isOneself", oneself);
                    break;
                case 2:
                    intent = new Intent(app, DesignChangesActivity_.class);
                    intent.putExtra("orderNo",orderNo);
                    intent.putExtra("title", "设计变更单据");
                    intent.putExtra("executeTag",2);
                    intent.putExtra("orderEngineerChangeId", changeList.get(position).getId());
                    intent.putExtra("auditStatus", changeList.get(position).getAuditStatus());
                    intent.putExtra("orderDetailBean", orderDetailBean);
                    intent.putExtra("seeFlag",1);
                    intent.putExtra("ownerId",orderDetailBean.getData().getOwnerId());
                    intent.putExtra("changeOrderStage", changeList.get(position).getChangeOrderStage());
                    oneself = 0;
                    if(!StringUtils.isEmptyString(changeList.get(position).getSponsorId())){
                        if (app.token.equals(changeList.get(position).getSponsorId())) {
                            oneself = 1;
                        } else {
                            oneself = 0;
                        }
                    }
                    intent.putExtra("isOneself", oneself);
                    break;
                case 3:
                    intent = new Intent(app, DelayDocumentsActivity_.class);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("title", "延期单据");
                    intent.putExtra("executeTag", 2);
                    intent.putExtra("orderEngineerChangeId", changeList.get(position).getId());
                    intent.putExtra("orderDetailBean", orderDetailBean);
                    intent.putExtra("auditStatus", changeList.get(position).getAuditStatus());
                    intent.putExtra("seeFlag",1);
                    intent.putExtra("ownerId",orderDetailBean.getData().getOwnerId());
                    intent.putExtra("ownerId", orderDetailBean.getData().getOwnerId());
                    intent.putExtra("changeOrderStage", changeList.get(position).getChangeOrderStage());
                    oneself = 0;
                    if(!StringUtils.isEmptyString(changeList.get(position).getSponsorId())){
                        if (app.token.equals(changeList.get(position).getSponsorId())) {
                            oneself = 1;
                        } else {
                            oneself = 0;
                        }
                    }
                    intent.putExtra("isOneself", oneself);
                    break;
                case 4:
                    intent = new Intent(app, ShutdownDocumentsActivity_.class);
                    intent.putExtra("orderNo",orderNo);
                    intent.putExtra("title", "停工单据");
                    intent.putExtra("executeTag", 3);
                    intent.putExtra("orderEngineerChangeId", changeList.get(position).getId());
                    intent.putExtra("orderDetailBean", orderDetailBean);
                    intent.putExtra("auditStatus", changeList.get(position).getAuditStatus());
                    intent.putExtra("seeFlag",1);
                    intent.putExtra("ownerId",orderDetailBean.getData().getOwnerId());
                    intent.putExtra("changeOrderStage", changeList.get(position).getChangeOrderStage());
                    oneself = 0;
                    if(!StringUtils.isEmptyString(changeList.get(position).getSponsorId())){
                        if (app.token.equals(changeList.get(position).getSponsorId())) {
                            oneself = 1;
                        } else {
                            oneself = 0;
                        }
                    }
                    intent.putExtra("isOneself", oneself);
                    break;
            }
            // Like onClick, the row's intent also gets the current shutdown dates before the
            // period lookup.
            intent.putExtra("shutDownDateList", (Serializable) shutdownDates);
            startWithPredictPeriods(intent);
        } else {
            // For other roles nothing is fetched: each tag starts its screen at once, mostly
            // DocumentsPreviewActivity_ with a documentsType per tag (1 for tag 1, 4 for tag 2, 2
            // for tag 3, 3 for tag 4).
            if (executeTag == 1) {
                Intent intent1 = new Intent(this, DocumentsPreviewActivity_.class);
                intent1.putExtra("title", "工程变更单");
                intent1.putExtra("documentsType", 1);
                intent1.putExtra("orderNo", orderNo);
                intent1.putExtra("roleFlag", roleFlag);
                intent1.putExtra("orderEngineerChangeId", changeList.get(position).getId());
                intent1.putExtra("confirmedDesignerId", changeList.get(position).getConfirmedDesignerId());
                intent1.putExtra("customerId", orderDetailBean.getData().getOwnerId());
                this.startActivity(intent1);
            } else if (executeTag == 2) {
                // When app.userPhone equals either of these two fixed values, a design-change row
                // opens the preview; any other value opens DesignChangesActivity_ in view mode
                // with the record's stage and audit status.
                if ("140110".equals(app.userPhone) || "120100".equals(app.userPhone)){
                    Intent intent1 = new Intent(this, DocumentsPreviewActivity_.class);
                    intent1.putExtra("title", "设计变更单据");
                    intent1.putExtra("documentsType", 4);
                    intent1.putExtra("orderNo", orderNo);
                    intent1.putExtra("roleFlag", roleFlag);
                    intent1.putExtra("orderEngineerChangeId", changeList.get(position).getId());
                    intent1.putExtra("confirmedDesignerId", changeList.get(position).getConfirmedDesignerId());
                    intent1.putExtra("customerId", orderDetailBean.getData().getOwnerId());
                    this.startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(app, DesignChangesActivity_.class);
                    intent1.putExtra("orderNo", orderNo);
                    intent1.putExtra("title", "设计变更单据");
                    intent1.putExtra("orderDetailBean", orderDetailBean);
                    intent1.putExtra("orderEngineerChangeId", changeList.get(position).getId());
                    intent1.putExtra("seeFlag", 1);
                    intent1.putExtra("roleFlag", roleFlag);
                    intent1.putExtra("confirmedDesignerId", changeList.get(position).getConfirmedDesignerId());
                    intent1.putExtra("customerId", orderDetailBean.getData().getOwnerId());
                    intent1.putExtra("ownerId", orderDetailBean.getData().getOwnerId());
                    intent1.putExtra("changeOrderStage", changeList.get(position).getChangeOrderStage());
                    intent1.putExtra("auditStatus", changeList.get(position).getAuditStatus());
                    this.startActivity(intent1);
                }
            } else if (executeTag == 3) {
                Intent intent1 = new Intent(this, DocumentsPreviewActivity_.class);
                intent1.putExtra("title", "延期单据");
                intent1.putExtra("documentsType", 2);
                intent1.putExtra("orderNo", orderNo);
                intent1.putExtra("roleFlag", roleFlag);
                intent1.putExtra("orderEngineerChangeId", changeList.get(position).getId());
                intent1.putExtra("confirmedDesignerId", changeList.get(position).getConfirmedDesignerId());
                intent1.putExtra("customerId", orderDetailBean.getData().getOwnerId());
                this.startActivity(intent1);
            } else if (executeTag == 4) {
                Intent intent1 = new Intent(this, DocumentsPreviewActivity_.class);
                intent1.putExtra("title", "停工单据");
                intent1.putExtra("documentsType", 3);
                intent1.putExtra("orderNo", orderNo);
                intent1.putExtra("roleFlag", roleFlag);
                intent1.putExtra("orderEngineerChangeId", changeList.get(position).getId());
                intent1.putExtra("confirmedDesignerId", changeList.get(position).getConfirmedDesignerId());
                intent1.putExtra("customerId", orderDetailBean.getData().getOwnerId());
                this.startActivity(intent1);
            }
        }
    }

    /**
     * Reloading here refreshes the list each time the user comes back from a document screen, not
     * only on first open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Shown before the request; initData1's callbacks close it on failure and on response.
        loadingDialog.show();
        initData1();
    }

    /**
     * Called for title bar taps; it only goes back, so any tap on the bar closes the screen.
     */
    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }
}
