/*
 * Lists the materials that can replace one material in an order and lets the user open one item or
 * preview them all. afterInject reads the material id, execution list, position, changed-material
 * id and order number from the launching intent. initView builds the adapter over materialList
 * with those values and hooks pull-to-refresh to initData. initData posts a JSON request, and on
 * success refills materialList in place, switches between the list and the empty layout, sets the
 * category header and notifies the adapter. Tapping an item opens MaterialIntroActivity_ with its
 * id. The preview button converts every loaded item into a MaterialManifestListBean entry for
 * MaterialPreviewActivity_.
 */
package com.peltania.merchant.ui.material;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.ChoiceMaterialAdapter;
import com.peltania.merchant.bean.ChoiceMaterialInfoPBean;
import com.peltania.merchant.bean.ChoiceMaterialListBean;
import com.peltania.merchant.bean.MaterialManifestListBean;
import com.peltania.merchant.bean.RefundDetialsListBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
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

public class ChoiceMaterialActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarView.OnTitleBarListener {

    PtrClassicFrameLayout refreshLayout;
    TextView categoryText;
    ListView listView;
    LinearLayout noDataLayout;
    BaseApp app;

    int materialId;
    private List<RefundDetialsListBean.DataEntity> executionList;
    private int exePosition;
    private int changeMaterialId;
    private String orderNo;

    private ChoiceMaterialAdapter adapter;
    /**
     * The adapter is built over this list, so initData clears and refills it rather than assigning
     * a new list.
     */
    private List<ChoiceMaterialListBean.MaterialItem> materialList = new ArrayList<>();

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        // A missing extra yields 0, and that 0 is then sent in the request.
        materialId = intent.getIntExtra("materialId", 0);
        // Unchecked cast; the value is null if the sender put no "executionList", and it is passed
        // to the adapter unchanged.
        executionList = (List<RefundDetialsListBean.DataEntity>) intent.getSerializableExtra("executionList");
        // The key is read exactly as spelled here, so the sender must use the same key or the
        // position falls back to 0.
        exePosition = intent.getIntExtra("exePositon", 0);
        changeMaterialId = intent.getIntExtra("changeMaterialId", 0);
        orderNo = intent.getStringExtra("orderNo");
    }

    @Override
    public void initData() {
        super.initData();
        ChoiceMaterialInfoPBean bean = new ChoiceMaterialInfoPBean(app.token,materialId,orderNo, 22);
        String jsonStr = JSON.toJSONString(bean);
        // The dialog is shown on every load, including pull-to-refresh. Both onFailure and
        // onResponse cancel it and end the refresh, so neither outcome leaves the spinner or the
        // pull header running.
        loadingDialog.show();
        OkHttpUtils.postString()
                .url("https://api.merchant.example/material/findChangeMaterialList?sid=" + app.userType)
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
                        // A null parse result or null data returns without touching the list or
                        // the views, so the previous rows stay on screen.
                        ChoiceMaterialListBean choiceList = JSONObject.parseObject(result, ChoiceMaterialListBean.class);
                        if (choiceList != null){
                            if (choiceList.getData() != null){
                                materialList.clear();
                                materialList.addAll(choiceList.getData());
                                // Here the list has already been cleared, and the empty branch
                                // hides the refresh layout that holds the list.
                                if (materialList.size() > 0){
                                    noDataLayout.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    // The header shows the category of the first item that has one
                                    for (int i = 0;i < materialList.size();i++){
                                        // For example, with categories "", "A", "B" the header
                                        // shows "A". If no item has a category, the header keeps
                                        // whatever text it had.
                                        if (!StringUtils.isEmptyString(materialList.get(i).getCategory())){
                                            categoryText.setText(materialList.get(i).getCategory());
                                            break;
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                }else{
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        // Uses the values read in afterInject, which has already run in init_ before the parent
        // onCreate.
        adapter = new ChoiceMaterialAdapter(this,materialList);
        adapter.setRdList(executionList);
        adapter.setExePositon(exePosition);
        adapter.setChangeMaterialId(changeMaterialId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull reruns the full request, replacing the list contents when it succeeds.
                initData();
            }
        });
    }

    public void onClick(View v){
        switch (v.getId()){
            case R.id.material_manifest_back:
                onBackPressed();
                break;
            case R.id.material_manifest_preview:
                Intent intent = new Intent(ChoiceMaterialActivity.this, MaterialPreviewActivity_.class);
                List<MaterialManifestListBean.DataEntity> list = new ArrayList<>();
                // The entries copy fields one to one except brand, which takes the commodity name.
                // For example, an item named "X" with category "Y" becomes brand "X",
                // commodityName "X" and commodityCode "Y".
                for (int i = 0;i < materialList.size();i++){
                    MaterialManifestListBean.DataEntity entity = new MaterialManifestListBean.DataEntity();
                    entity.setBrand(materialList.get(i).getCommodityName());
                    entity.setCommodityCode(materialList.get(i).getCategory());
                    entity.setCommodityImgUrl(materialList.get(i).getCommodityImgUrl());
                    entity.setCommodityName(materialList.get(i).getCommodityName());
                    entity.setId(materialList.get(i).getId());
                    entity.setModel(materialList.get(i).getModel());
                    entity.setSpecification(materialList.get(i).getSpecification());
                    list.add(entity);
                }
                // The cast makes the list fit the Serializable extra; each entry must also
                // serialize for the intent to be delivered.
                intent.putExtra("list", (Serializable) list);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ChoiceMaterialActivity.this, MaterialIntroActivity_.class);
        // The position indexes materialList directly, matching the adapter that was built over the
        // same list.
        intent.putExtra("id", materialList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onTitleBarListener(View v) {
        // Any title-bar callback goes back.
        onBackPressed();
    }
}
