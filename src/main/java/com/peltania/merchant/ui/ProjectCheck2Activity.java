/*
 * Shows the second-level inspection items for the entry chosen on ProjectCheck1Activity as an
 * expandable list, and lets the user save changed items or open the entrust screens. afterInject
 * reads the extras set by the first screen and maps "id" to entrustStage. initView sets the title
 * bar, the entrust button and the adapter. initData posts the same menu request with entrustStage
 * and appends the result to dataList. onClick handles the back, entrust and save buttons; save
 * posts an AcceptBatch of edited children to the accept endpoint and closes the screen on success.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.ProjectCheckGroupAdapter;
import com.peltania.merchant.bean.AcceptBatch;
import com.peltania.merchant.bean.OrderDetailBean;
import com.peltania.merchant.bean.ProjectCheckListBean;
import com.peltania.merchant.bean.OrderRecord;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 验收界面2
 */
public class ProjectCheck2Activity extends BaseActivity implements
        ExpandableListView.OnGroupClickListener {

    BaseApp app;
    ExpandableListView expandableList;//一级条目
    ImageButton backButton;
    TextView titleText;         //标题
    TextView entrustButton;
    TextView saveButton;
    private ProjectCheckGroupAdapter adapter;
    /**
     * The save branch walks each group's children in this list to find edited items, so the list
     * must hold the same entities the adapter shows.
     */
    private List<ProjectCheckListBean.DataEntity> dataList = new ArrayList<>();
    private String title;
    private int entrustStage;
    /**
     * Set only in initView; it decides whether the entrust button opens a new request or the
     * history screen.
     */
    private boolean isEntrust = false;
    private String orderNo;
    private int status;
    private String superiorId;
    private String moduleId;
    private int entrustFlag;
    private int entrustBillsFlag;
    private OrderDetailBean orderDetailBean;

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Defaults are -1 for entrustStage and status and 0 for both flags, so missing flags keep
        // the entrust button hidden.
        entrustStage = intent.getIntExtra("id", -1);
        orderNo = intent.getStringExtra("orderNo");
        superiorId = intent.getStringExtra("superiorId");
        moduleId = intent.getStringExtra("moduleId");
        status = intent.getIntExtra("status", -1);
        entrustFlag = intent.getIntExtra("entrustFlag", 0);
        entrustBillsFlag = intent.getIntExtra("entrustBillsFlag", 0);
        orderDetailBean = (OrderDetailBean) intent.getSerializableExtra("orderDetailBean");
    }

    //获取数据
    @Override
    public void initData() {
        super.initData();
        loadingDialog.show();
        // The request body is the same as the first screen's, except that entrustStage fills the
        // third argument instead of null.
        OrderRecord orderRecord = new OrderRecord(app.token, orderNo, entrustStage, 22);
        String json = JSON.toJSONString(orderRecord);
        OkHttpUtils.postString()
                .url("https://api.service.example/m/order/inspect/menu?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // The dialog is cancelled on both the failure and the response path, so it
                        // never stays up after the call ends.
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
                        ProjectCheckListBean projectCheckListBean = JSONObject.parseObject(response, ProjectCheckListBean.class);
                        if (projectCheckListBean.getData() == null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // Results are appended without clearing, so dataList holds the entries
                            // of every successful call this instance makes.
                            if (projectCheckListBean.getData().size() > 0) {
                                dataList.addAll(projectCheckListBean.getData());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        // Only these five moduleId values keep the save button and set its label; any other value
        // hides it. Both branches set the back icon and the title the same way.
        switch (moduleId) {
            case "140100120":
            case "140100130":
            case "140100140":
            case "140100150":
            case "140100160":
                backButton.setImageResource(R.mipmap.back);
                titleText.setText(title);
                saveButton.setText("保存");
                break;
            default:
                backButton.setImageResource(R.mipmap.back);
                titleText.setText(title);
                saveButton.setVisibility(View.GONE);
                break;
        }
        // Worked case: superiorId "140100" with entrustFlag 1 and entrustBillsFlag 1 sets
        // isEntrust. The next check then fails, and the button keeps the first label.
        if ("140100".equals(superiorId) && entrustFlag == 1) {//发起委托
            isEntrust = true;
            entrustButton.setVisibility(View.VISIBLE);
            entrustButton.setText("发起委托");
        }
        // Worked case: superiorId "140110" with entrustBillsFlag 1 shows the history label; with
        // "140100", this holds only when entrustFlag is not 1.
        if (entrustBillsFlag == 1 && !isEntrust && ("140100".equals(superiorId) || "140110".equals(superiorId))) {//历史委托
            entrustButton.setVisibility(View.VISIBLE);
            entrustButton.setText("历史委托");
        }
        adapter = new ProjectCheckGroupAdapter(this, dataList);
        adapter.setModuleId(moduleId);
        expandableList.setAdapter(adapter);
        // Selecting group 0 while the list is still empty depends on the adapter contents at that
        // moment; groups arrive later through initData.
        expandableList.setSelectedGroup(0);
        //隐藏前面的箭头标识
        expandableList.setGroupIndicator(null);
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so the group is not expanded or collapsed by
        // default; the tap only selects it.
        parent.setSelectedGroup(groupPosition);
        return true;
    }

    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.titlebar_left://回退
                onBackPressed();
                break;
            case R.id.titlebar_right2://历史委托、发起委托
                // Both targets receive orderNo, entrustStage, receiptsProperty 1 and the order
                // details; only the history screen also gets seeFlag 1.
                if (isEntrust) {
                    intent = new Intent(this, EntrustActivity_.class);
                    intent.putExtra("title", title + "委托申请");
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("entrustStage", entrustStage);
                    intent.putExtra("receiptsProperty", 1);
                    intent.putExtra("orderDetailBean", orderDetailBean);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, HistoricalTrustActivity_.class);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("entrustStage", entrustStage);
                    intent.putExtra("seeFlag", 1);
                    intent.putExtra("receiptsProperty", 1);
                    intent.putExtra("orderDetailBean", orderDetailBean);
                    startActivity(intent);
                }
                break;
            case R.id.titlebar_right://保存
                Toast.makeText(BaseApp.getInstance(), "是否有未提交的变更单", Toast.LENGTH_SHORT).show();
                List<AcceptBatch.AcceptItem> acceptListBeanList = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    for (int j = 0; j < dataList.get(i).getChildren().size(); j++) {
                        // A child is sent only when supervisionStatus is non-zero and amendStatus
                        // is 1. For example, children (status 2, amend 1), (status 0, amend 1) and
                        // (status 1, amend 0) yield a single AcceptItem with accept 2.
                        if (dataList.get(i).getChildren().get(j).getSupervisionStatus() != 0 && dataList.get(i).getChildren().get(j).getAmendStatus() == 1) {
                            AcceptBatch.AcceptItem acceptItem = new AcceptBatch.AcceptItem();
                            acceptItem.setId(dataList.get(i).getChildren().get(j).getId());
                            acceptItem.setAccept(dataList.get(i).getChildren().get(j).getSupervisionStatus());
                            acceptListBeanList.add(acceptItem);
                        }
                    }
                }
                // With nothing collected, no request is made and the loading dialog is never
                // shown.
                if (acceptListBeanList.size() == 0) {
                    Toast.makeText(BaseApp.getInstance(), "未做任何修改", Toast.LENGTH_SHORT).show();
                } else {
                    loadingDialog.show();
                    // The batch carries the token, orderNo, entrustStage and the collected items,
                    // plus the same trailing 22 that OrderRecord uses.
                    AcceptBatch acceptBatch = new AcceptBatch(app.token, orderNo, entrustStage, acceptListBeanList, 22);
                    OkHttpUtils.postString()
                            .url("https://api.service.example/m/order/accept/menu?sid=" + app.userType)
                            .content(JSON.toJSONString(acceptBatch))
                            .build()
                            .execute(new ResultCallback() {
                                @Override
                                public void onFailure(Call call, Response response, Exception e) {
                                    // Cancelling in both callbacks keeps the dialog from staying
                                    // up however the save request ends.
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
                                    Toast.makeText(BaseApp.getInstance(), "保存成功", Toast.LENGTH_SHORT).show();
                                    // Leaving on success returns to the screen that opened this
                                    // one; when that is ProjectCheck1Activity, its onResume
                                    // reloads the first-level list.
                                    onBackPressed();
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

}
