/*
 * Lists an order's earlier visit records and posts a new one. afterInject takes the order number
 * and the record list from the launch intent. initView puts the records into a ListView inside a
 * ScrollView and handles touches so the inner list can scroll. The save click checks that the text
 * is not empty, posts the content as JSON with the session token, and closes the screen on
 * success, with a loading dialog up while the request runs.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.VisitRecordAdapter;
import com.peltania.merchant.bean.OrderDetailBean;
import com.peltania.merchant.bean.OrderMessage;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AddReturnVisitActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    BaseApp app;

    TitleBarView titleBar;
    LinearLayout contentLayout;
    ScrollView recordScroll;
    TextView recordsTitle;
    ListView recordsList;
    TextView recordsLine;
    ScrollView historyScroll;
    EditText returnEdit;
    TextView historyButton;

    private VisitRecordAdapter adapter;
    private String orderNo;
    /**
     * This starting empty list is replaced in afterInject by the "recordList" extra, which can be
     * null when the extra is missing.
     */
    private List<OrderDetailBean.DataEntity.VisitRecordListEntity> records = new ArrayList<>();

    public void onClick(View view) {
        // Only an exactly empty string is rejected; text made of spaces passes.
        if ("".equals(returnEdit.getText().toString())) {
            Toast.makeText(app, "回访内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String visitContent = returnEdit.getText().toString();
            // Serializes the token, order number, entered text and a fixed 22 into one JSON body.
            String json = JSON.toJSONString(new OrderMessage(app.token, orderNo, visitContent, 22));
            // Shown before the request; both onFailure and onResponse cancel it, so it closes
            // whichever way the call ends.
            loadingDialog.show();
            OkHttpUtils
                    .postString()
                    .url("https://api.service.example/m/user/add/visitRecord?sid=" + app.userType)
                    .content(json)
                    .build()
                    .execute(new ResultCallback() {

                        @Override
                        public void onFailure(Call call, Response response, Exception e) {
                            AddReturnVisitActivity.this.loadingDialog.cancel();
                            super.onFailure(call, response, e);
                        }

                        @Override
                        public void onResponse(String s) {
                            AddReturnVisitActivity.this.loadingDialog.cancel();
                            // The dialog is cancelled before ResultCallback's own response
                            // handling runs.
                            super.onResponse(s);
                        }

                        @Override
                        public void onSuccess(String response) {
                            Toast.makeText(AddReturnVisitActivity.this.app, "保存成功！", Toast.LENGTH_SHORT).show();
                            // Leaves the screen once the save succeeds; the text box is not
                            // cleared first.
                            AddReturnVisitActivity.this.onBackPressed();
                        }
                    });
        }
    }

    @Override
    public void afterInject() {
        super.afterInject();
        Intent i = getIntent();
        orderNo = i.getStringExtra("orderNo");
        // Raw cast; the element type is not checked here, only later when the adapter reads items.
        records = (List) i.getSerializableExtra("recordList");
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("添加回访", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        KeyboardUtils.setupUI(contentLayout, this);
        adapter = new VisitRecordAdapter(this, records);
        recordsList.setAdapter(adapter);
        // The list sits inside recordScroll. On ACTION_DOWN the outer scroll view is asked not to
        // take the gesture, so the list scrolls; on ACTION_UP the parent may intercept again.
        // Returning false still lets the list handle the event.
        recordsList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {    //预防嵌套滚动
                try {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            AddReturnVisitActivity.this.recordScroll.requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            AddReturnVisitActivity.this.recordScroll.requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Any title-bar click, whatever the view, goes back.
     */
    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }
}
