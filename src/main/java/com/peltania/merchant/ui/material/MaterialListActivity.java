/*
 * Shows an order's materials as one tab per category and lets the user preview or submit the
 * chosen materials. afterInject reads the order number and view-only flag from the launching
 * Intent. initView connects the pager, tabs and adapter to the shared fragments and categories
 * lists. initData asks the server for categories, fills those lists and refreshes the adapter.
 * Preview and submit both re-fetch the selected materials first, and submit posts a status update
 * only when that fetch returns at least one item, with each request showing loadingDialog until
 * its call ends.
 */
package com.peltania.merchant.ui.material;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.FitmentMaterialListPagerAdapter;
import com.peltania.merchant.bean.CategoryPageQuery;
import com.peltania.merchant.bean.MaterialManifestListBean;
import com.peltania.merchant.bean.OrderMaterialListBean;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.fragment.FitmentMaterialFragment_;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.NoScrollViewPager;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MaterialListActivity extends BaseActivity {
    NoScrollViewPager viewPager;
    TextView lineText;
    TextView submitButton;
    LinearLayout noDataLayout;
    RelativeLayout dataLayout;
    TabLayout tabLayout;

    private FitmentMaterialListPagerAdapter pagerAdapter;
    /**
     * Order this screen works on; read once in afterInject and sent in every request and in each
     * tab's arguments.
     */
    private String orderNo;
    /**
     * Value of the "isSee" extra, 0 when absent; 1 hides the submit button and is passed unchanged
     * to every tab fragment.
     */
    private int seeFlag;

    /**
     * Latest server copy of the chosen materials; loadMaterials clears it before refilling, so it
     * holds only the most recent fetch.
     */
    private List<MaterialManifestListBean.DataEntity> selectedMaterials = new ArrayList<>();
    BaseApp app;

    private List<MaterialManifestListBean.DataEntity> materialManifests = new ArrayList<>();
    /**
     * Filled in step by loadCategories, where fragment i is built from categories.get(i). Both
     * lists are the same objects handed to the pager adapter in initView, so tabs appear by adding
     * to these lists and then calling notifyDataSetChanged.
     */
    private List<OrderMaterialListBean.DataEntity> categories = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void afterInject() {
        super.afterInject();
        // Runs before the layout is set, so it reads only Intent extras and must not touch view
        // fields.
        orderNo = getIntent().getStringExtra("orderNo");
        seeFlag = getIntent().getIntExtra("isSee",0);
    }

    @Override
    public void initData() {
        super.initData();
        loadCategories();
    }

    /**
     * Posts the order payload and asks for its categories, then builds one fragment per category.
     * pagerAdapter, created in initView, must exist by the time the reply arrives.
     */
    private void loadCategories(){
        OrderPBean bean = new OrderPBean(app.token, orderNo, 22);
        String json = JSON.toJSONString(bean);
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example/orderMaterialList/materialCategory/list?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Closes the spinner before ResultCallback's own failure handling runs.
                        loadingDialog.dismiss();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String res) {
                        loadingDialog.dismiss();

                        super.onResponse(res);
                    }

                    @Override
                    public void onSuccess(String s) {
                        OrderMaterialListBean bean = JSONObject.parseObject(s, OrderMaterialListBean.class);
                        // A null list and an empty list both switch to the no-data layout and hide
                        // the data area and the divider text.
                        if(bean.getData() == null){
                            dataLayout.setVisibility(View.GONE);
                            lineText.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }else {
                            if(bean.getData().size() == 0){
                                dataLayout.setVisibility(View.GONE);
                                lineText.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }else {
                                // Appends to the lists the adapter already holds rather than
                                // replacing them.
                                categories.addAll(bean.getData());
                                if (categories != null && categories.size() > 0) {
                                    for (int i = 0; i < categories.size(); i++) {
                                        // Example: three categories give three fragments, each
                                        // with the same orderNo and isSee but its own
                                        // bigCategoryId, and the tab layout then shows three tabs.
                                        FitmentMaterialFragment_ f = new FitmentMaterialFragment_();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("orderNo",orderNo);
                                        bundle.putInt("isSee",seeFlag);
                                        bundle.putInt("bigCategoryId",categories.get(i).getBigCategoryId());
                                        f.setArguments(bundle);
                                        fragments.add(f);
                                    }
                                    // The adapter reads the shared lists, so this single refresh
                                    // adds every new tab at once.
                                    pagerAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        pagerAdapter = new FitmentMaterialListPagerAdapter(getSupportFragmentManager(),fragments,categories);
        viewPager.setScroll(false);
        viewPager.setAdapter(pagerAdapter);
        // Linking after setAdapter lets the tab layout take its tabs from the adapter and follow
        // its later refreshes.
        tabLayout.setupWithViewPager(viewPager);



        // View-only mode: nothing can be submitted, but back and preview still work.
        if(seeFlag == 1){
            submitButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reached from the back, preview and submit views; any other id falls through and is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.material_manifest_back:
                onBackPressed();
                break;
            case R.id.material_manifest_preview:
                loadMaterials(1);
                break;
            case R.id.submit_btn:
                loadMaterials(2);
                break;
        }
    }

    /**
     * Loads the selected materials; type 1 opens the preview, type 2 submits them.
     */
    private void loadMaterials(int type) {
        // Same query the manifest screen sends, so both screens see the same selection.
        CategoryPageQuery bean = new CategoryPageQuery(app.token, orderNo, 1, 100,22);
        String json = JSON.toJSONString(bean);
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example/orderMaterialList/materialList?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.dismiss();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String res) {
                        loadingDialog.dismiss();
                        super.onResponse(res);
                    }

                    @Override
                    public void onSuccess(String s) {
                        MaterialManifestListBean bean = JSONObject.parseObject(s, MaterialManifestListBean.class);
                        // A null list does nothing at all: no navigation, no submit and no
                        // message.
                        if (bean.getData() != null) {
                            // Clearing first keeps repeated taps from stacking copies of the same
                            // items.
                            selectedMaterials.clear();
                            selectedMaterials.addAll(bean.getData());
                            if (selectedMaterials.size() > 0) {
                                // type 1 hands the list to the preview screen as a Serializable
                                // extra named list; type 2 starts a second request that updates
                                // the order's status.
                                if(type == 1){
                                    Intent intent = new Intent(MaterialListActivity.this, MaterialPreviewActivity_.class);
                                    intent.putExtra("list", (Serializable) selectedMaterials);
                                    startActivity(intent);
                                }else if(type == 2){
                                    submitMaterials();
                                }

                            } else {
                                // With nothing chosen, both actions stop here and show the same
                                // long toast.
                                if(type == 1){
                                    Toast.makeText(app, "请先选择材料", Toast.LENGTH_LONG).show();
                                }else if(type == 2){
                                    Toast.makeText(app, "请先选择材料", Toast.LENGTH_LONG).show();
                                }

                            }
                        }
                    }
                });


    }

    /**
     * Called only from loadMaterials after a non-empty selection came back; posts the same order
     * payload used for loading categories.
     */
    private void submitMaterials() {
        OrderPBean bean = new OrderPBean(app.token, orderNo, 22);
        String json = JSON.toJSONString(bean);
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example/orderMaterial/updateStatus?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // cancel rather than dismiss, which also runs any cancel listener set on
                        // the dialog.
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String res) {
                        loadingDialog.cancel();
                        super.onResponse(res);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The toast uses the application object, so it does not depend on this
                        // screen, which onBackPressed then leaves.
                        Toast.makeText(BaseApp.getInstance(), "提交成功！", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
    }
}
