/*
 * Shows the detail rows of one budget batch and, for one combination of flags, lets the user edit
 * and submit the final quantities. afterInject copies the title, batch id, budget order id, user
 * type, seeFlag and isConstruction from the launching intent. initView then sets up the title bar,
 * bottom buttons, pull-to-refresh and adapter, and makes the first loadData request. loadData
 * posts the order and batch ids and refills the items list, which both the adapter and
 * submitBudgetDetails read. Submitting checks every row, posts the quantities and closes the
 * screen on success.
 */
package com.peltania.merchant.ui.material;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.BatchDetailAdapter;
import com.peltania.merchant.bean.BatchDetialsListBean;
import com.peltania.merchant.bean.BudgetOrderPBean;
import com.peltania.merchant.bean.UpdateBudgetNumbersPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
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

/**
 * 批次审核列表
 * Use: 用于分批审核详情列表
 *
 */
public class BatchDetailActivity extends BaseActivity implements TitleBarView.OnTitleBarListener,
                                                                 AdapterView.OnItemClickListener
{
    private final String tag = "ChooseModelActivity";
    private int userType;
    private int batchId;
    private String titleText;
    private int budgetOrderId;
    /**
     * Receives the budget order status of the first batch from the list screen (its seeFlag
     * extra); the value 2 is one of the conditions for showing the bottom buttons.
     */
    private int seeFlag;
    private int isConstruction;
    /**
     * 注入的组件
     */
    BaseApp app;
    /**
     * These view fields are null until the subclass's onViewChanged assigns them after
     * setContentView, so initView and the request callbacks rely on that having happened first.
     */
    TitleBarView titleBar;
    LinearLayout rootLayout;
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    TextView fifthText;
    TextView sixthText;
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    LinearLayout bottomLayout;
    LinearLayout topLayout;
    ImageView topImage;
    LinearLayout floatPageLayout;
    TextView currentPageText;
    TextView totalPageText;
    /**
     * 本地使用的组件
     */
    private BatchDetailAdapter  adapter;
    /**
     * Rows of the current batch; loadData replaces its contents and submitBudgetDetails checks and
     * sends every entry.
     */
    private List<BatchDetialsListBean.BatchDetailsData.BatchDetailItem> items = new ArrayList<>();

    @Override
    public void onTitleBarListener(View view)
    {
        onBackPressed();
    }

    @Override
    public void afterInject()
    {
        super.afterInject();
        /**
         * 取到intent的值
         */
        Intent intent = getIntent();
        // Missing int extras fall back to 0, so a launch without userType or seeFlag never meets
        // the condition for the bottom buttons.
        titleText = intent.getStringExtra("title");
        batchId = intent.getIntExtra("batchId", 0);
        budgetOrderId = intent.getIntExtra("budgetOrderId", 0);
        userType = intent.getIntExtra("userType", 0);
        seeFlag = intent.getIntExtra("seeFlag", 0);
        isConstruction = intent.getIntExtra("isConstruction", 0);
    }

    @Override
    public void initView()
    {
        titleBar.showTitleBar(titleText, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        KeyboardUtils.setupUI(rootLayout, this);
        /**
         * 底部隐藏的按钮和提示信息
         */
        if(userType == 2 && seeFlag == 2 && isConstruction != 1){
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // Labels the fifth text with the same final quantity that submitBudgetDetails checks
        // against the original quantity.
        fifthText.setText("交底数量");
        /**
         * 刷新定义
         */
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        // The adapter gets the same batch id and flags that were read from the intent; loadData
        // later refills items and notifies it.
        adapter = new BatchDetailAdapter(this, items);
        adapter.setBatchId(batchId);
        adapter.setUserType(userType);
        adapter.setSeeFlag(seeFlag);
        adapter.setIsConstruction(isConstruction);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadData();
    }

    /**
     * 提交变更过的预算条目
     */
    private void submitBudgetDetails()
    {
        List<UpdateBudgetNumbersPBean.BudgetOrderItem> list = new ArrayList<>();
        // Checks run row by row and stop at the first bad row, so nothing is sent unless every row
        // passes; for example original 10 with final 12 shows the 'greater than' toast, and final
        // 0 shows the 'not more than 0' toast.
        for(int i=0;i<items.size();i++){
            if(items.get(i).getFinalQuantity() <= 0){
                Toast.makeText(this, "交底数量不能小于等于0", Toast.LENGTH_LONG).show();
                return;
            }else if(items.get(i).getFinalQuantity() > items.get(i).getOriginalQuantity()){
                Toast.makeText(this, "交底数量不能大于商品数量", Toast.LENGTH_LONG).show();
                return;
            }
            // Each valid row is sent as its id paired with its final quantity.
            list.add(new UpdateBudgetNumbersPBean.BudgetOrderItem(items.get(i).getId(), items.get(i).getFinalQuantity()));
        }
        // The token and budget order id go in the JSON body with the fixed 22 that every request
        // here sends; sid in the query comes from app.userType, not from the intent's userType.
        String jsonString = JSON.toJSONString(new UpdateBudgetNumbersPBean(app.token, budgetOrderId, 22, list));
        loadingDialog.show();
        OkHttpUtils.postString()
                .url("https://api.shop.example/budgetOrder/updateBudgetOrderDetailInfo?sid=" + app.userType)
                .content(jsonString)
                .build()
                .execute(new ResultCallback(){
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // The dialog is dismissed in both onFailure and onResponse before the base
                        // callback handling runs.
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
                        // After a successful save the screen closes; when the batch list started
                        // it, that list reloads in its onResume.
                        onBackPressed();
                    }
                });
    }

    public void loadData()
    {
        // Requests the detail list for this budget order and batch; the fixed arguments 1000, 1
        // and 22 are passed unchanged.
        String jsonString = JSON.toJSONString(new BudgetOrderPBean(app.token, budgetOrderId, batchId, 1000, 1, 22));
        OkHttpUtils.postString()
                .url("https://api.shop.example/budgetOrder/findBudgetOrderDetailList?sid=" + app.userType)
                .content(jsonString)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        // The refresh is ended on both paths, so the pull-to-refresh header closes
                        // whether the request failed or answered.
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
                    public void onSuccess(String response) {
                        BatchDetialsListBean batchDetailsBean = JSONObject.parseObject(response, BatchDetialsListBean.class);
                        // A response without data leaves the previous rows in place and only
                        // notifies the adapter again; otherwise the rows are replaced wholesale,
                        // not appended.
                        if (batchDetailsBean.getData() == null) {
                            adapter.notifyDataSetChanged();
                        }else{
                            items.clear();
                            items.addAll(batchDetailsBean.getData().getRows());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 底部按钮点击，由生成的子类绑定
     */
    public void onClick(View view)
    {
        // Confirm submits the edited quantities; cancel leaves without sending anything.
        switch (view.getId()){
            case R.id.batch_detail_bottom_confirm:
                submitBudgetDetails();
                break;
            case R.id.batch_detail_bottom_cancel:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Leaving the screen resets the shared currentPosition to -1 and clears balance on the
        // application object.
        app.currentPosition = -1;
        app.balance = null;
    }
}
