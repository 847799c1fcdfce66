/*
 * Lets the user pick an area level by level. Each fetch loads the child areas of areaId into
 * districts, and tapping an item records it, makes it the next parent, clears the list and fetches
 * again. The first three taps fill the province, city and district code and name in turn, and the
 * tapped names accumulate in choiceText. When a fetch returns an empty list, the picked codes and
 * names go back to the caller with RESULT_OK and the screen closes.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.DistrictChoiceAdapter;
import com.peltania.merchant.bean.DistrictChoiceBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DistrictChoiceActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarView.OnTitleBarListener {
    TitleBarView titleBar;
    ListView listView;
    TextView choiceText;
    BaseApp app;
    private DistrictChoiceAdapter adapter;
    private List<DistrictChoiceBean.DistrictItem> districts = new ArrayList<>();
    /**
     * Levels never reached keep their defaults; if a city has no children, the result carries
     * districtCode 0 and districtName null.
     */
    private long provinceCode, cityCode, districtCode;
    private String provinceName, cityName, districtName;
    /**
     * Count of taps so far, which decides the level that the next tap fills in.
     */
    private int step;
    /**
     * Parent id for the next fetch; it starts at "1" and is replaced by each tapped item's id.
     */
    private String areaId = "1";
    private StringBuilder pathBuilder = new StringBuilder();

    @Override
    public void initData() {
        super.initData();
        // Shown before each request and cancelled in both the failure and the response override.
        loadingDialog.show();
        OkHttpUtils.get().url("https://api.example/area?aid=" + areaId)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String res) {
                        loadingDialog.cancel();
                        super.onResponse(res);
                    }

                    @Override
                    public void onSuccess(String res) {
                        DistrictChoiceBean bean = JSONObject.parseObject(res, DistrictChoiceBean.class);
                        // onItemClick has already cleared the list, so a null data object leaves
                        // the screen on an empty list.
                        if (bean.getData() == null) {
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            // A non-empty list becomes the next level to choose from; an empty one
                            // means the last tapped area has no children.
                            if (bean.getData().size() > 0) {
                                districts.addAll(bean.getData());
                            }
                            else {
                                // No deeper level left: hand the chosen area back to the caller
                                Intent intent = new Intent();
                                intent.putExtra("provinceCode", provinceCode);
                                intent.putExtra("cityCode", cityCode);
                                intent.putExtra("districtCode",districtCode);
                                intent.putExtra("provinceName", provinceName);
                                intent.putExtra("cityName", cityName);
                                intent.putExtra("districtName",districtName);
                                setResult(RESULT_OK,intent);
                                onBackPressed();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("选择地区", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        adapter = new DistrictChoiceAdapter(this, districts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Incremented before the switch, so the first tap is step 1 (province); taps past the
        // third still extend the path and fetch but store no code.
        step++;
        switch (step) {
            case 1:
                // The id string must parse as a long, or parseLong throws NumberFormatException.
                provinceCode = Long.parseLong(districts.get(position).getId());
                provinceName = districts.get(position).getName();
                break;
            case 2:
                cityCode = Long.parseLong(districts.get(position).getId());
                cityName = districts.get(position).getName();
                break;
            case 3:
                districtCode = Long.parseLong(districts.get(position).getId());
                districtName = districts.get(position).getName();
                break;
        }
        // After tapping A and then B, the path text reads "A B " with a trailing space.
        pathBuilder.append(districts.get(position).getName() + " ");
        choiceText.setText(pathBuilder);
        // The id is read before districts.clear(), which empties the very list that position
        // indexes.
        areaId = districts.get(position).getId();
        districts.clear();
        initData();
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }
}
