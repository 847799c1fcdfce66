/*
 * Shows a dialog-sized list of designers for one order and submits the one the user picks. The
 * view fields, app and orderNo are filled in from outside before init() runs. init() sizes the
 * container and attaches the adapter, then fetches designers into the shared designs list that the
 * adapter displays. Confirm posts the adapter's selected designer id with the order number, and
 * cancel leaves the screen.
 */
package com.peltania.merchant.ui;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.SelectDesignAdapter;
import com.peltania.merchant.bean.DesignerOrderInfo;
import com.peltania.merchant.bean.OrderPageQuery;
import com.peltania.merchant.bean.SelectDesignListBean;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DialogSelectDesignActivity extends AppCompatActivity{

    private String orderNo;
    BaseApp app;
    LinearLayout designContainer;
    ListView designList;
    private SelectDesignAdapter adapter;
    /**
     * Shared by reference with the adapter, so adding to it and then calling notifyDataSetChanged
     * updates the list view.
     */
    private List<SelectDesignListBean.DesignPage.DesignUser> designs = new ArrayList<>();

    public void afterInject() {
        // Reads the order number from the launching intent; it stays null when that extra is
        // absent.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    public void init() {
        // initView must come first: it creates adapter, and the fetch callback in initData calls
        // notifyDataSetChanged on it.
        initView();
        initData();
    }

    public void initData() {
        String json = JSON.toJSONString(new OrderPageQuery(app.token, 100, 1, orderNo, 22));
        OkHttpUtils
                .postString()
                .url("https://api.example/m/order/pretreatment/designerList?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String res) {
                        super.onResponse(res);
                    }

                    @Override
                    public void onSuccess(String res) {
                        SelectDesignListBean bean = JSONObject.parseObject(res, SelectDesignListBean.class);
                        // A missing data object leaves the list untouched and unrefreshed; a null
                        // or empty list refreshes without adding anything.
                        if(bean.getData() != null) {
                            if(bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                // Items are appended to whatever designs already holds; nothing in
                                // this class clears the list.
                                designs.addAll(bean.getData().getList());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void initView() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The dialog takes three quarters of the screen width and half of its height
        int width = size.x/4*3;
        int height = size.y/2;
        designContainer.setLayoutParams(new LinearLayout.LayoutParams(width,height));
        adapter = new SelectDesignAdapter(this,designs);
        designList.setAdapter(adapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_select_design_confirm:
                // A null id means no designer has been selected in the adapter, so the user is
                // warned and no request is sent.
                if(adapter.getDesignId() == null) {
                    Toast.makeText(this,"请先选择设计师",Toast.LENGTH_SHORT).show();
                    break;
                }
                pretreatment();
                break;
            case R.id.dialog_select_design_cancel:
                onBackPressed();
                break;
        }
    }

    public void pretreatment() {
        // Sends the selected designer id together with app's token and this screen's orderNo.
        String json = JSON.toJSONString(new DesignerOrderInfo(app.token,adapter.getDesignId(),orderNo,22));
        OkHttpUtils
                .postString()
                .url("https://api.example/m/order/pretreatment?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String res) {
                        super.onResponse(res);
                    }

                    @Override
                    public void onSuccess(String res) {
                        // Only a successful result confirms and closes the dialog; failures go to
                        // the shared ResultCallback handling through super.
                        Toast.makeText(DialogSelectDesignActivity.this, "预转部成功", Toast.LENGTH_SHORT).show();
                        DialogSelectDesignActivity.this.onBackPressed();
                    }
                });
    }
}
