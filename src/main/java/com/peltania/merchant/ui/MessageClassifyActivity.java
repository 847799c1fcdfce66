/*
 * Shows a pull-to-refresh list of four message categories whose entries come from the server, each
 * labelled with a locally held icon and title. onResume shows the loading dialog and calls
 * addData, and pulling the list also calls addData. The callback replaces the list only when
 * exactly four entries come back. Tapping a row opens the detail list for that entry's reminder
 * type, and the title bar button goes back.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.MessageClassifyAdapter;
import com.peltania.merchant.bean.MessageClassifyListBean;
import com.peltania.merchant.bean.OrderPBean;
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
 * 消息分类界面
 */
public class MessageClassifyActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarView.OnTitleBarListener {
    /**
     * These view fields and app have no initializer here; MessageClassifyActivity_ assigns them in
     * init_ and onViewChanged.
     */
    ListView listView;
    TitleBarView titleBar;
    BaseApp app;
    private MessageClassifyAdapter adapter;
    PtrClassicFrameLayout refreshLayout;
    /**
     * Passed to the adapter in initView; addData refills this same list in place and then notifies
     * the adapter.
     */
    private List<MessageClassifyListBean.ClassifyData.Classify> items = new ArrayList<MessageClassifyListBean.ClassifyData.Classify>();
    private int[] iconIds;
    private String[] titles;

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("消息中心", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // The two arrays are parallel and four items long: index i gives the icon and title for
        // server entry i, and addData depends on that length.
        iconIds = new int[]{R.mipmap.icon_message_system, R.mipmap.icon_message_task, R.mipmap.icon_message_check, R.mipmap.icon_message_key};
        titles = new String[]{"系统提醒", "任务指派", "审核提醒", "关键节点"};
        adapter = new MessageClassifyAdapter(this, items);
        listView.setAdapter(adapter);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                addData();

            }
        });
        listView.setOnItemClickListener(this);
    }

    public void addData() {
        // The request body is the bean serialized to JSON by fastjson and carries the user token;
        // the user type travels as the sid query parameter.
        OrderPBean request = new OrderPBean(app.token, null, 22);
        String la = JSON.toJSONString(request);
        OkHttpUtils.postString().url("https://api.merchant.example/reminder/findListCount?sid=" + app.userType)
                .content(la).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // The dialog is cancelled and the refresh indicator stopped on both failure and
                // response, so neither stays visible whichever way the call ends.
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
                MessageClassifyListBean messageClassifyListBean = JSONObject.parseObject(result, MessageClassifyListBean.class);
                // Null data, or a list of any size other than four, leaves items as they were and
                // only refreshes the view. With four entries the list is replaced and entry i gets
                // iconIds[i] and titles[i], so the loop never indexes past the list.
                if (messageClassifyListBean.getData() == null) {
                    adapter.notifyDataSetChanged();
                } else if (messageClassifyListBean.getData().getList() != null && messageClassifyListBean.getData().getList().size() == 4) {
                    items.clear();
                    items.addAll(messageClassifyListBean.getData().getList());
                    for (int i = 0; i < iconIds.length; i++) {
                        items.get(i).setImg(iconIds[i]);
                        items.get(i).setTitle(titles[i]);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MessageDetailListActivity_.class);
        // The tapped entry's title and reminderType are passed to the detail screen as extras.
        intent.putExtra("title", items.get(position).getTitle());
        intent.putExtra("reminderType", items.get(position).getReminderType());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the detail screen, so the list is
        // fetched again each time the screen comes back into view.
        loadingDialog.show();
        addData();
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }
}
