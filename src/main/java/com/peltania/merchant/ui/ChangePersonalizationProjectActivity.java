/*
 * Shows one of two lists for a construction change detail, chosen by the clickFlag extra: a
 * project list with a total amount, or a list of change reasons when the flag is 3. afterInject
 * reads the extras. initView then builds both adapters, attaches the one that matches the flag,
 * and starts the matching GET request with a loading dialog shown. Each request's failure and
 * response callbacks close the dialog and end any pull-to-refresh. Its success handler refills the
 * matching list in place and switches between the list and the empty view, and pulling down reruns
 * the same request.
 */
package com.peltania.merchant.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.ChangePersonalizationAdapter;
import com.peltania.merchant.adapter.ChangeReasonAdapter;
import com.peltania.merchant.bean.ChangePersonalizationProjectBean;
import com.peltania.merchant.bean.ChangeReasonBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.CommonUtils;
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
 * 个性化工程
 */
public class ChangePersonalizationProjectActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    private String title;
    private String orderNo;
    /**
     * Defaults to 0 when the extra is absent; 1 also changes the total label, and every value but
     * 3 is sent in the project-list URL and passed to the project adapter.
     */
    private int clickFlag; // 为 3 时显示变更原因列表
    /**
     * Defaults to 0 when the extra is absent and is placed into both request URLs as a path
     * segment.
     */
    private long orderConstructionChangeDetailId;

    BaseApp app;
    TitleBarView titleBar;
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    LinearLayout noDataLayout;
    TextView addButton;
    LinearLayout totalLayout;
    TextView totalTitle;
    TextView totalText;

    protected Dialog loadingDialog6; // 加载框

    /**
     * Each success handler clears and refills these same list objects before notifying its
     * adapter; they are never replaced with new lists.
     */
    private List<ChangePersonalizationProjectBean.ProjectItem> changeList = new ArrayList<>();
    private List<ChangeReasonBean.ChangeReason> reasonList = new ArrayList<>();
    private ChangePersonalizationAdapter changeAdapter;
    private ChangeReasonAdapter reasonAdapter;

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        orderNo = intent.getStringExtra("orderNo");
        clickFlag = intent.getIntExtra("clickFlag", 0);
        orderConstructionChangeDetailId = intent.getLongExtra("orderConstructionChangeDetailId", 0);
    }

    // 按 clickFlag 获取项目列表
    public void initData1() {
        // The path carries the detail id and then the flag, so id 57 with clickFlag 2 requests a
        // path ending in /findProjectList/57/2; with no extras both segments are 0.
        OkHttpUtils
                .get()
                .url("https://api.decor-service.example/orderConstructionDesignChangeDetail/findProjectList/" + orderConstructionChangeDetailId + "/" + clickFlag)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Both the failure and the response paths cancel the dialog and end the
                        // refresh before deferring to ResultCallback, so neither stays on screen
                        // whichever way the request ends.
                        loadingDialog6.cancel();
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog6.cancel();
                        refreshLayout.refreshComplete();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String body) {
                        // A null bean or null data leaves the list, the totals and every
                        // visibility exactly as they were.
                        ChangePersonalizationProjectBean changePersonalizationProjectBean = JSONObject.parseObject(body, ChangePersonalizationProjectBean.class);
                        if (changePersonalizationProjectBean != null && changePersonalizationProjectBean.getData() != null) {
                            // Only flag 1 overwrites the total label; for other flags the label
                            // keeps the text it already has and only the amount changes.
                            if (clickFlag == 1) {
                                totalTitle.setText("工程总价金额：      ");
                                totalText.setText(String.valueOf(changePersonalizationProjectBean.getData().getTotalAmount()));
                            } else {
                                totalText.setText(String.valueOf(changePersonalizationProjectBean.getData().getTotalAmount()));
                            }
                            // A null dataList still updates the total above but leaves the list
                            // and the views untouched.
                            if (changePersonalizationProjectBean.getData().getDataList() != null) {
                                changeList.clear();
                                changeList.addAll(changePersonalizationProjectBean.getData().getDataList());
                                // An empty list hides the total row and the refresh container and
                                // shows the no-data view; a non-empty one reverses all three.
                                if (changeList.size() > 0) {
                                    noDataLayout.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    totalLayout.setVisibility(View.VISIBLE);
                                } else {
                                    totalLayout.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                }
                                // The adapter is notified in both branches, so a list that became
                                // empty also clears the old rows.
                                changeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    // 获取变更原因内容
    private void loadChangeReasons() {
        OkHttpUtils
                .get()
                .url("https://api.decor-service.example/orderConstructionDesignChangeDetail/findChangeReason/" + orderConstructionChangeDetailId)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Same cleanup as in the project-list request, on both the failure and the
                        // response paths.
                        loadingDialog6.cancel();
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog6.cancel();
                        refreshLayout.refreshComplete();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String body) {
                        // Unlike the project list, this handler never touches the total row, so
                        // that row keeps whatever visibility it already has.
                        ChangeReasonBean changeReasonBean = JSONObject.parseObject(body, ChangeReasonBean.class);
                        if (changeReasonBean != null && changeReasonBean.getData() != null) {
                            reasonList.clear();
                            reasonList.addAll(changeReasonBean.getData());
                            // The refresh container, hidden by initView in this mode, is shown
                            // only when at least one reason arrives.
                            if (reasonList.size() > 0) {
                                noDataLayout.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                            reasonAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar(title, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // Shown once, with the load below; the answer's callbacks close it.
        loadingDialog6 = CommonUtils.createLoadingDialog(this);
        loadingDialog6.show();
        // Both adapters are created whatever the flag, but only the one matching clickFlag is set
        // on the list view.
        changeAdapter = new ChangePersonalizationAdapter(this, changeList);
        reasonAdapter = new ChangeReasonAdapter(this, reasonList);
        // Any flag other than 3, including the default 0, takes the project-list path.
        if (clickFlag != 3) {
            initData1();
            listView.setAdapter(changeAdapter);
            // The project adapter receives the same flag that was sent in the request URL.
            changeAdapter.setClickFlag(clickFlag);
        } else {
            listView.setAdapter(reasonAdapter);
            // Stays hidden until loadChangeReasons receives at least one reason.
            refreshLayout.setVisibility(View.GONE);
            loadChangeReasons();
        }

        // clickFlag is assigned only in afterInject, so a refresh always repeats the request
        // chosen when the screen opened.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 下拉刷新：重新加载当前列表，回调中结束刷新
                if (clickFlag != 3) {
                    initData1();
                } else {
                    loadChangeReasons();
                }
            }
        });
    }

    @Override
    public void onTitleBarListener(View result) {
        // Every title bar click acts as the back button, whichever view is passed in.
        onBackPressed();
    }

}
