/*
 * Shows the correction applications for one approval state taken from the fragment arguments, and
 * opens a detail screen for a tapped row. initView reads approveState, attaches an
 * ApplyListAdapter over rows and calls loadApplyList. loadApplyList posts the tab type, enterprise
 * or project id, user id and state as JSON, then refills rows from the response. rows is the one
 * list shared by the adapter, the network callback and the item click handler.
 */
package com.peltania.merchant.attendance.fragment;

import android.content.Intent;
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

public class UnderApprovalFragment3 extends BaseFragment implements View.OnClickListener {

    /**
     * UnderApprovalFragment3_ assigns this from BaseApp_.getInstance() during onCreate;
     * selectedTab and attendanceUser on it shape the request.
     */
    BaseApp app;
    ListView listView;
    List<ApplyListByConditionBean.DataEntity.RowsEntity> rows = new ArrayList<>();
    ApplyListAdapter adapter;
    /**
     * Read from the approveState argument in initView; it is sent in the request body and also
     * forwarded to the detail activity.
     */
    int approveState;

    private void loadApplyList() {
        // objectId stays 0 unless selectedTab is 1 or 2 and the matching DTO exists; for example,
        // selectedTab 2 with a project id of 57 sends 57, while selectedTab 2 with no project DTO
        // sends 0.
        int objectId = 0;
        if (app.selectedTab == 1) {
            if (app.attendanceUser.getEnterpriseDTO() != null) {
                objectId = app.attendanceUser.getEnterpriseDTO().getId();
            }
        } else if (app.selectedTab == 2) {
            if (app.attendanceUser.getProjectDTO() != null) {
                objectId = app.attendanceUser.getProjectDTO().getId();
            }
        }
        ApplyListByConditionPBean applyListByConditionPBean = new ApplyListByConditionPBean(app.selectedTab,objectId,app.attendanceUser.getId(),approveState);
        String s1 = JSON.toJSONString(applyListByConditionPBean);
        String url = "https://attendance.example/app/correctApply/pageApplyListByCondition";
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json"))
                .content(s1)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // The failure and response paths both cancel loadingDialog before handing
                        // off to ResultCallback.
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String s) {
                        loadingDialog.cancel();
                        super.onResponse(s);
                    }

                    @Override
                    public void onSuccess(String s) {
                        ApplyListByConditionBean applyListByConditionBean = JSONObject.parseObject(s,ApplyListByConditionBean.class);
                        if(applyListByConditionBean.getData()!=null) {
                            // rows is cleared and refilled in place rather than replaced, so the
                            // list given to the adapter is the one updated; a null data block
                            // leaves the previous rows showing, while missing or empty rows empty
                            // the list.
                            rows.clear();
                            if(applyListByConditionBean.getData().getRows()!=null&&applyListByConditionBean.getData().getRows().size()>0) {
                                rows.addAll(applyListByConditionBean.getData().getRows());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // approveState must be read before loadApplyList puts it in the request, and the adapter
        // must be set first so onSuccess has something to notify.
        approveState = getArguments().getInt("approveState");
        adapter = new ApplyListAdapter(getActivity(), rows);
        listView.setAdapter(adapter);
        loadApplyList();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), UnderApprovalListDetailActivity_.class);
                // The click position indexes rows directly, so rows must stay in the order the
                // adapter displays.
                intent.putExtra("requestId",rows.get(i).getId());
                intent.putExtra("approveState",approveState);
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
}
