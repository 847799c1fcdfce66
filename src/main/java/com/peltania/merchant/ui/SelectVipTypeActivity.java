/*
 * Loads VIP types from a remote endpoint and shows them in a grid; tapping one opens
 * Register1Activity_ with that type's id and name. initView builds the adapter over vipTypes, and
 * the HTTP callback fills that same list and refreshes the adapter. app and gridView are assigned
 * from outside this class, as SelectVipTypeActivity_ does.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.RoleGridAdapter;
import com.peltania.merchant.bean.VipTypeListBean;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectVipTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    BaseApp app;
    GridView gridView;

    private RoleGridAdapter adapter;
    private List<VipTypeListBean.VipType> vipTypes = new ArrayList<>();


    @Override
    public void initData() {
        super.initData();

        // The request is asynchronous; onSuccess later uses adapter, which initView creates.
        OkHttpUtils.get().url("https://api.merchant-service.example/role/findListForAppAndSite/22").build().execute(new ResultCallback() {

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);

            }

            @Override
            public void onSuccess(String response) {
                // Parses the body with fastjson; an empty data field only refreshes the grid.
                VipTypeListBean vipTypeListBean = JSONObject.parseObject(response, VipTypeListBean.class);
                if (vipTypeListBean.getData() == null) {
                    adapter.notifyDataSetChanged();
                } else {
                    // Appends rather than replaces, so each successful load adds its types after
                    // any already shown.
                    vipTypes.addAll(vipTypeListBean.getData());
                    adapter.notifyDataSetChanged();
                }
            }


        });
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new RoleGridAdapter(this, vipTypes);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

    }


    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.register1_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        Intent intent = new Intent(this, Register1Activity_.class);
        // i indexes vipTypes directly because the adapter was built on that same list.
        intent.putExtra("roleId", vipTypes.get(i).getId());
        intent.putExtra("roleName", vipTypes.get(i).getRoleName());
        startActivity(intent);
    }
}
