/*
 * Searches a user's orders by keyword and lists the matches. initView binds the adapter to the
 * orders list and wires the keyboard search action and pull-to-refresh, and onClick adds the
 * search icon; all three call loadData. loadData sends the current keyword with the token and 22
 * as JSON, and on success replaces the list contents and refreshes the adapter; the dialog and
 * refresh indicator are closed in the failure and response callbacks and when the keyword is
 * empty.
 */
package com.peltania.merchant.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.SearchListAdapter;
import com.peltania.merchant.bean.KeywordSearch;
import com.peltania.merchant.bean.OrderSearchListBean;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
 * 功能：订单搜索显示结果的界面
 */
public class OrderSearchListActivity extends BaseActivity {
    /**
     * None of these is assigned in this class; OrderSearchListActivity_ fills app in init_ and the
     * views in onViewChanged.
     */
    BaseApp app;
    LinearLayout rootLayout;
    LinearLayout searchContainer;
    ClearEditText searchEdit;
    ImageView searchButton;
    PtrClassicFrameLayout refreshContainer;
    ListView listView;

    private SearchListAdapter adapter;
    private String keyword;
    /**
     * The single list instance given to the adapter; loadData updates it in place with clear and
     * addAll, then calls notifyDataSetChanged.
     */
    private List<OrderSearchListBean.SearchModule> orders = new ArrayList<OrderSearchListBean.SearchModule>();

    @Override
    public void initView() {
        super.initView();
        KeyboardUtils.setupUI(rootLayout, this);
        adapter = new SearchListAdapter(this, orders);
        listView.setAdapter(adapter);
        //键盘搜索回车事件监听
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other editor actions do
                // nothing here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {   //3是搜索
                    //关闭软键盘
                    ((InputMethodManager) (searchEdit.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE)))
                            .hideSoftInputFromWindow(getCurrentFocus()
                                            .getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    //开始搜索
                    loadingDialog.show();
                    loadData();
                }
                // Returning false leaves the action unconsumed, so the editor still applies its
                // own handling.
                return false;
            }
        });
        // Pull-to-refresh reruns the same search without showing the loading dialog; loadData's
        // callbacks end the refresh.
        refreshContainer.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
    }

    public void loadData() {
        // Reread on every call, so a refresh searches whatever text the field holds now, not the
        // last submitted keyword.
        keyword = searchEdit.getText().toString();
        // An empty keyword sends nothing; the else branch just closes the dialog and indicator so
        // neither is left showing.
        if (!"".equals(keyword)) {
            String jsonString = JSON.toJSONString(new KeywordSearch(app.token, keyword, 22));
            // The user type travels as the sid query parameter and the JSON string is the request
            // body.
            OkHttpUtils.postString().url("https://api.shop.example/userOrder/findAll?sid=" + app.userType).content(jsonString).build().execute(new ResultCallback() {
                @Override
                public void onFailure(Call call, Response response, Exception e) {
                    loadingDialog.cancel();
                    refreshContainer.refreshComplete();
                    super.onFailure(call, response, e);
                }

                @Override
                public void onSuccess(String response) {
                    OrderSearchListBean orderSearchListBean = JSONObject.parseObject(response, OrderSearchListBean.class);
                    // With null data the current results stay as they are and the adapter is
                    // merely refreshed.
                    if (orderSearchListBean.getData() == null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // Clearing first makes each successful search replace the earlier results
                        // instead of appending to them.
                        orders.clear();
                        orders.addAll(orderSearchListBean.getData());
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onResponse(String response) {
                    loadingDialog.cancel();
                    refreshContainer.refreshComplete();
                    super.onResponse(response);
                }
            });
        } else {
            loadingDialog.cancel();
            refreshContainer.refreshComplete();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_search_list_back:
                onBackPressed();
                break;
            // Same as the keyboard action: dialog first, then the search.
            case R.id.order_search_img:
                loadingDialog.show();
                loadData();
                break;
        }
    }

    //动态授权回调判断
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 8 reports the outcome with a toast, judged from the first entry of
        // grantResults only; an empty array counts as refused. Other codes go to the parent.
        if (requestCode == 8) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "授取权限成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
