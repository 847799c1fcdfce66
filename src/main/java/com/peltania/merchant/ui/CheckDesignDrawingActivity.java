/*
 * Lists design drawings for a construction change detail: the original design list or the changed
 * design list, chosen by the changeFlag extra. afterInject reads the extras. initView binds the
 * adapter to drawingList, calls initData2 when the flag is 1 or initData1 otherwise, and pulling
 * down reruns the same call. Both calls POST a JSON body built from the app token and the detail
 * id, with the user type as the sid query value. Their callbacks close the inherited loading
 * dialog and end the refresh on every outcome. On success they refill drawingList in place and
 * toggle the list, header and empty views.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.CheckDesignDrawingAdapter;
import com.peltania.merchant.bean.ChangeDesignImagePBean;
import com.peltania.merchant.bean.ChangeImagePBean;
import com.peltania.merchant.bean.CheckDesignDrawingBean;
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

/**
 * 设计图纸
 */
public class CheckDesignDrawingActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    private String title;
    private String orderNo;
    private int seeFlag;
    /**
     * Boxed Long, filled from getLongExtra with 0 when the extra is missing, and placed into both
     * request bodies.
     */
    private Long orderConstructionChangeDetailId;
    /**
     * Any value other than 1, including the default 0, selects the original list.
     */
    private int changeFlag; // 0-原设计清单，1-设计变更清单

    BaseApp app;
    TitleBarView titleBar;
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    LinearLayout noDataLayout;
    TextView addButton;
    TextView titleText;

    /**
     * The same list object is handed to the adapter in initView and then refilled in place by both
     * success handlers, never replaced.
     */
    private List<CheckDesignDrawingBean.DesignDrawing> drawingList = new ArrayList<>();
    private CheckDesignDrawingAdapter adapter;

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        orderNo = intent.getStringExtra("orderNo");
        seeFlag = intent.getIntExtra("seeFlag", 0);
        orderConstructionChangeDetailId = intent.getLongExtra("orderConstructionChangeDetailId", 0);
        changeFlag = intent.getIntExtra("changeFlag", 0);
    }

    // 0-原设计清单
    public void initData1() {
        // This body includes orderNo; the changed-list request in initData2 builds its body
        // without it.
        String postContent = JSON.toJSONString(new ChangeImagePBean(app.token, orderNo, orderConstructionChangeDetailId, 22));
        // app.userType goes into the sid query parameter, and the JSON string built above is sent
        // as the request body.
        OkHttpUtils.postString().url("https://api.decor-service.example/orderConstructionDesignChangeDetail/findOriginalDesignProjectList?sid=" + app.userType).content(postContent).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // Cancelling the dialog and ending the refresh on both the failure and the
                // response paths keeps neither on screen after any outcome.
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
            public void onSuccess(String body) {
                CheckDesignDrawingBean data = JSONObject.parseObject(body, CheckDesignDrawingBean.class);
                // A null bean or null data changes nothing on screen.
                if (data != null && data.getData() != null) {
                    drawingList.clear();
                    drawingList.addAll(data.getData());
                    // The header text is shown and hidden together with the list: at least one
                    // drawing shows both, while none shows only the no-data view.
                    if (drawingList.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        titleText.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        titleText.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    // 1-设计变更清单
    public void initData2() {
        // The body holds the token, the detail id and the same fixed constant as in initData1, but
        // no orderNo.
        String postContent = JSON.toJSONString(new ChangeDesignImagePBean(app.token, orderConstructionChangeDetailId, 22));
        OkHttpUtils.postString().url("https://api.decor-service.example/orderConstructionDesignChangeDetail/findChangeDesignProjectList?sid=" + app.userType).content(postContent).build().execute(new ResultCallback() {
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
                super.onResponse(response);
            }

            @Override
            public void onSuccess(String body) {
                // Parsed into the same bean type as the original list, so both replies fill the
                // same list and adapter.
                CheckDesignDrawingBean data = JSONObject.parseObject(body, CheckDesignDrawingBean.class);
                if (data != null && data.getData() != null) {
                    drawingList.clear();
                    drawingList.addAll(data.getData());
                    if (drawingList.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        titleText.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        titleText.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar(title, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // The adapter is attached before any request, so the replies only need to refill the list
        // and notify it.
        adapter = new CheckDesignDrawingAdapter(this, drawingList);
        listView.setAdapter(adapter);

        // Only changeFlag 1 selects the changed design list.
        if (changeFlag == 1) {
            initData2();
        } else {
            initData1();
        }

        // changeFlag is assigned only in afterInject, so a refresh always repeats the list chosen
        // when the screen opened.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 下拉刷新：重新加载当前清单，回调中结束刷新
                if (changeFlag == 1) {
                    initData2();
                } else {
                    initData1();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onTitleBarListener(View result) {
        // Any title bar click goes back, whichever view is passed in.
        onBackPressed();
    }

}
