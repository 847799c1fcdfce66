/*
 * Screen that lists the craft types a foreman can be assigned, each with a checked flag, and
 * returns the user's choice to the caller. afterInject reads the foremanCraftDtoList, isUpdate and
 * userStatus extras. In update mode with a non-empty incoming list, initData turns that list into
 * rows. Otherwise it fetches the allocatedCraft dictionary and checks each row whose id appears in
 * the incoming list. The adapter from initView shares jobList, so both paths refill that list in
 * place and call notifyDataSetChanged. Confirm converts the rows back into foreman entities and
 * returns them with result code 2.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.AdjustableJobAdapter;
import com.peltania.merchant.bean.AdjustableJobListBean;
import com.peltania.merchant.bean.ConstrucationInformationBean.DataEntity.ForemanCraftDtoListEntity;
import com.peltania.merchant.custom.MyListView;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AdjustableJobActivity extends BaseActivity {

    ImageButton backButton;

    TextView titleText;

    TextView confirmButton;

    MyListView listView;

    private boolean isUpdate;
    private int userStatus;

    BaseApp app;

    AdjustableJobAdapter adapter;

    /**
     * jobList backs the adapter, so this class only clears and refills it and never assigns a new
     * list to it.
     */
    private List<AdjustableJobListBean.DictItem> jobList = new ArrayList<>();
    private List<ForemanCraftDtoListEntity> foremanCraftList = new ArrayList<>();

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        // Empty when the extra is absent. The update branch of initData checks for null.
        foremanCraftList = (List<ForemanCraftDtoListEntity>) intent.getSerializableExtra("foremanCraftDtoList");
        if (foremanCraftList == null) {
            foremanCraftList = new ArrayList<>();
        }
        // Falls back to the field's own value, which is false on a new instance.
        isUpdate = intent.getBooleanExtra("isUpdate", isUpdate);
        userStatus = intent.getIntExtra("userStatus", 0);
    }

    @Override
    public void initData() {
        super.initData();
        if (isUpdate) {
            if (foremanCraftList != null && foremanCraftList.size() > 0) {
                jobList.clear();
                for (ForemanCraftDtoListEntity foreman : foremanCraftList) {
                    AdjustableJobListBean.DictItem item = new AdjustableJobListBean.DictItem();

                    // isContain true maps to checked 1 and false maps to 0. The confirm branch of
                    // onClick applies the reverse mapping.
                    if (foreman.isIsContain()) {
                        item.setChecked(1);
                    } else {
                        item.setChecked(0);
                    }
                    item.setDictName(foreman.getCraftDesc());
                    item.setId(foreman.getCraftId());

                    jobList.add(item);
                }
                if (jobList != null && jobList.size() > 0) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // An update with no incoming crafts falls back to the dictionary, just like a new
                // entry.
                loadDictionary("allocatedCraft");
            }

        } else {
            loadDictionary("allocatedCraft");
        }
    }

    @Override
    public void initView() {
        super.initView();
        backButton.setImageResource(R.mipmap.back);
        titleText.setText("可调配工种");
        confirmButton.setText("确认");

        adapter = new AdjustableJobAdapter(this, jobList);
        listView.setAdapter(adapter);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes without setting a result, so no list is returned.
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.titlebar_right:
                // Empties and rebuilds the list received in the intent, one entity per row, with
                // isContain true only where checked == 1. Each row's flag is then reset to 0 after
                // it has been copied out.
                foremanCraftList.clear();
                for (int i = 0; i < jobList.size(); i++) {
                    ForemanCraftDtoListEntity foreman = new ForemanCraftDtoListEntity();
                    foreman.setCraftDesc(jobList.get(i).getDictName());
                    foreman.setCraftId(jobList.get(i).getId());
                    if (jobList.get(i).getChecked() == 1) {
                        foreman.setIsContain(true);
                    } else {
                        foreman.setIsContain(false);
                    }

                    foremanCraftList.add(foreman);

                    jobList.get(i).setChecked(0);
                }
                Intent intent = new Intent();
                intent.putExtra("foremanCraftDtoList", (Serializable) foremanCraftList);
                // The result code is 2, not RESULT_OK (-1), so a caller comparing against
                // RESULT_OK would not match.
                setResult(2, intent);
                finish();
                break;
        }
    }

    /*****************************************************************
     * private methods
     *****************************************************************/
    /*
     * 获取字典
     */
    private void loadDictionary(String code) {
        // The loading dialog stays up until onFailure or onResponse cancels it.
        loadingDialog.show();
        OkHttpUtils.get().url("https://api.merchant.example/m/dictionary/" + code)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        AdjustableJobListBean data = JSONObject.parseObject(response, AdjustableJobListBean.class);

                        // A null parse result or an empty data list leaves jobList, and so the
                        // screen, unchanged.
                        if (data != null && data.getData() != null && data.getData().size() > 0) {
                            jobList.clear();
                            jobList.addAll(data.getData());
                            // Checks every row whose id equals the craftId of any incoming entry.
                            // For example, incoming craft ids 3 and 7 set checked to 1 on those
                            // two rows, and the other rows keep the flag the server sent.
                            for (int i = 0; i < foremanCraftList.size(); i++) {
                                for (int j = 0; j < jobList.size(); j++) {
                                    if (foremanCraftList.get(i).getCraftId() == jobList.get(j).getId()) {
                                        jobList.get(j).setChecked(1);
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
