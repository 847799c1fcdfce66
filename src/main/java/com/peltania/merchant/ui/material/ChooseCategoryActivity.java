/*
 * Loads the material categories of one batch and opens the brands of the category the user taps.
 * afterInject reads batchId from the intent. initView sets the title bar, builds a BigClassAdapter
 * over categoryList and makes pull-to-refresh rerun initData. initData posts the token and batch
 * id as JSON, and on success refills categoryList in place, chooses between the list and the empty
 * layout, and notifies the adapter. A tap passes that category's material list to
 * ChooseBrandActivity_, which in turn passes a brand's list on to ChooseModelActivity_.
 */
package com.peltania.merchant.ui.material;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.BigClassAdapter;
import com.peltania.merchant.bean.MaterialInfoBean;
import com.peltania.merchant.bean.MaterialInfoPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChooseCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener,TitleBarView.OnTitleBarListener{

    TitleBarView titleBar;
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    LinearLayout noDataLayout;

    BaseApp app;

    private int batchId;

    /**
     * The adapter is built over this list, and initData clears and refills it rather than
     * replacing it.
     */
    private List<MaterialInfoBean.DataEntity> categoryList = new ArrayList<>();

    private BigClassAdapter adapter;

    @Override
    public void afterInject() {
        super.afterInject();
        // If the sender omits "batchId", -1 is used and sent unchanged in the request.
        batchId = getIntent().getIntExtra("batchId", -1);
    }

    @Override
    public void initData() {
        super.initData();
        MaterialInfoPBean bean = new MaterialInfoPBean(app.token,batchId,22);
        String jsonStr = JSON.toJSONString(bean);
        // Both onFailure and onResponse close the dialog and end the pull-to-refresh, so a failed
        // call does not leave either one showing.
        loadingDialog.show();
        OkHttpUtils.postString()
                .url("https://api.merchant.example/order/material/info?sid=" + app.userType)
                .content(jsonStr)
                .build()
                .execute(new ResultCallback() {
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
                    public void onSuccess(String result) {
                        // A null parse result or null data changes nothing, leaving the previous
                        // categories on screen.
                        MaterialInfoBean materialInfoBean = JSONObject.parseObject(result, MaterialInfoBean.class);
                        if (materialInfoBean != null){
                            if (materialInfoBean.getData() != null){
                                categoryList.clear();
                                categoryList.addAll(materialInfoBean.getData());
                                // For example, zero categories hides the refresh layout with the
                                // list and shows the empty layout, while one or more reverses
                                // that.
                                if (categoryList.size() > 0){
                                    noDataLayout.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                }else{
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                }
                                // The adapter is notified in both branches, so an empty result
                                // also clears the rows shown before.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("选择品类", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        adapter = new BigClassAdapter(ChooseCategoryActivity.this,categoryList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull reruns the whole request and shows the loading dialog again.
                initData();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ChooseCategoryActivity.this, ChooseBrandActivity_.class);
        // The position indexes categoryList directly. The category's material list travels as a
        // Serializable extra and becomes ChooseBrandActivity's brand list.
        intent.putExtra("list",(Serializable) categoryList.get(position).getMaterialList());
        startActivity(intent);
    }

    @Override
    public void onTitleBarListener(View v) {
        // Any title-bar callback goes back.
        onBackPressed();
    }
}
