/*
 * Shows the site feedback entries for one order item in a pull-to-refresh list, with an add button
 * for some users. afterInject reads the order number and item id, and initView picks the title bar
 * icons and sets up the adapter and refresh handler. initData1 posts them to the feedback detail
 * endpoint and refills feedbacks. Data reloads on every onResume and on each pull, and the title
 * bar listener either goes back or opens the add screen.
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
import com.peltania.merchant.adapter.FeedBackAdapter;
import com.peltania.merchant.bean.LookFeedBackBean;
import com.peltania.merchant.bean.LookFeedBackPBean;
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

public class LookFeedBackActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    PtrClassicFrameLayout refreshLayout;

    ListView listView;

    TitleBarView titleBar;

    LinearLayout emptyLayout;

    BaseApp app;

    private FeedBackAdapter adapter;

    private List<LookFeedBackBean.FeedBackData> feedbacks = new ArrayList<>();

    private String orderNo;

    private int itemId;

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        // itemId falls back to 0 when the extra is missing, and initData1 sends it widened to
        // long.
        itemId = intent.getIntExtra("itemId", 0);
    }

    @Override
    public void initView() {
        super.initView();
        // The add icon is shown only when app.userPhone equals one of these two literals;
        // otherwise 0 is passed for the right icon.
        if ("140100".equals(app.userPhone) || "140110".equals(app.userPhone)) {
            titleBar.showTitleBar("查看现场反馈", R.mipmap.back, R.mipmap.add_log_icon);
        } else {
            titleBar.showTitleBar("查看现场反馈", R.mipmap.back, 0);
        }
        titleBar.setTitleBarListener(this);
        adapter = new FeedBackAdapter(this, feedbacks);
        adapter.setListView(listView);
        adapter.setOrderNo(orderNo);
        listView.setAdapter(adapter);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData1();
            }
        });
    }

    public void initData1() {
        // The list is emptied and redrawn before the request, so old entries disappear while
        // loading; onSuccess clears it once more before adding.
        feedbacks.clear();
        adapter.notifyDataSetChanged();
        String json = JSON.toJSONString(new LookFeedBackPBean(app.token, (long) itemId, orderNo, 22));
        OkHttpUtils.postString().url("https://api.app.example/orderConstructionSiteFeedback/findDetail?sid=" + app.userType).content(json)
                .build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // Both the loading dialog and the pull indicator are stopped on failure and on
                // response, because either onResume or a pull may have started the call.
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
            public void onSuccess(String result) {
                LookFeedBackBean lookFeedBackBean = JSONObject.parseObject(result, LookFeedBackBean.class);
                // A reply without parsed data changes nothing. An empty array shows the
                // placeholder in place of the list, and a non-empty one restores the list and
                // copies the entries in.
                if (lookFeedBackBean != null && lookFeedBackBean.getData() != null) {
                    feedbacks.clear();
                    if (lookFeedBackBean.getData().size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        feedbacks.addAll(lookFeedBackBean.getData());
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after returning from AddFeedBackActivity_.
        loadingDialog.show();
        initData1();
    }

    @Override
    public void onTitleBarListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
            // Passes the same order number and item id, so the new entry belongs to the list shown
            // here.
            case R.id.titlebar_right:
                Intent addInfo = new Intent(this, AddFeedBackActivity_.class);
                addInfo.putExtra("orderNo", orderNo);
                addInfo.putExtra("itemId", itemId);
                startActivity(addInfo);
                break;
        }
    }
}
