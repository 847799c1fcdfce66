/*
 * Shows the correction applications for a single approval state, loaded by posting a JSON query,
 * and opens the detail activity for a tapped row with its request id and approveState. The id in
 * the query follows app.selectedTab: tab 1 uses the enterprise id, tab 2 uses the project id, and
 * any other tab or a null DTO sends 0. The adapter is built on applyList, so each load empties and
 * refills that list and then tells the adapter it changed.
 */
package com.peltania.merchant.attendance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.attendance.adapter.ApplyListAdapter;
import com.peltania.merchant.attendance.bean.ApplyListByConditionBean;
import com.peltania.merchant.attendance.bean.ApplyListByConditionPBean;
import com.peltania.merchant.attendance.ui.UnderApprovalListDetailActivity_;
import com.peltania.merchant.fragment.BaseFragment;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

public class UnderApprovalFragment2 extends BaseFragment implements View.OnClickListener {

    ListView listView;

    /**
     * Taken from the "approveState" argument (0 if missing); it is sent in the query and passed to
     * the detail activity.
     */
    int approveState;

    /**
     * The adapter holds this exact list, so updates must clear and refill it in place for
     * notifyDataSetChanged to take effect.
     */
    List<ApplyListByConditionBean.DataEntity.RowsEntity> applyList = new ArrayList<>();
    ApplyListAdapter adapter;

    BaseApp app;

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initView() {
        super.initView();

        Bundle bundle = getArguments();
        approveState = bundle.getInt("approveState");


        // The adapter is set before the request is sent so the callback has an adapter to notify.
        adapter = new ApplyListAdapter(getActivity(), applyList);
        listView.setAdapter(adapter);

        loadApplyList();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), UnderApprovalListDetailActivity_.class);
                // Indexing applyList by position is valid only because the adapter displays that
                // same list.
                intent.putExtra("requestId", applyList.get(position).getId());
                intent.putExtra("approveState", approveState);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadApplyList() {

        // Defaults to 0 when the tab is not 1 or 2, or when the matching DTO is null.
        int id = 0;
        if (app.selectedTab == 1) {
            if (app.attendanceUser.getEnterpriseDTO() != null) {
                id = app.attendanceUser.getEnterpriseDTO().getId();
            }

        } else if (app.selectedTab == 2) {
            if (app.attendanceUser.getProjectDTO() != null) {
                id=app.attendanceUser.getProjectDTO().getId();
            }
        }

        // app.attendanceUser must already be set, because its id and DTOs are read to build the
        // query.
        String uploadInfo = JSON.toJSONString(new ApplyListByConditionPBean(app.selectedTab, id, app.attendanceUser.getId
                (), approveState));
        String url = "https://attendance.example/app/correctApply/pageApplyListByCondition";
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json"))
                .content(uploadInfo).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // The loading dialog is closed whether the request fails or gets a response.
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                loadingDialog.cancel();
                super.onResponse(response);
            }

            @Override
            public void onSuccess(String string) {
                ApplyListByConditionBean applyListByConditionBean = JSONObject.parseObject(string,
                        ApplyListByConditionBean.class);
                // When data is null the old rows stay; otherwise the list is emptied first, so
                // zero returned rows clear the list.
                if (applyListByConditionBean.getData() != null) {
                    applyList.clear();
                    if (applyListByConditionBean.getData().getRows() != null &&
                            applyListByConditionBean.getData().getRows().size() > 0) {
                        applyList.addAll(applyListByConditionBean.getData().getRows());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

}
