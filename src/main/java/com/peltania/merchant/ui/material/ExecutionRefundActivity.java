/*
 * Lets the user enter per-material quantities for a return, replenishment or exchange against a
 * delivery order, then submits them with a chosen date. afterInject reads the order ids and mode
 * from the launching intent, and initView maps executeTag to refundType and relabels the columns.
 * initData loads the rows into dataList, which the adapter shows. Confirm runs submitChanges,
 * which validates the input and opens showDatePicker; checkDate gates submitRefund. Success closes
 * stacked activities and opens the matching change list. onActivityResult can replace all rows
 * with an edited list.
 */
package com.peltania.merchant.ui.material;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.ExecutionRefundAdapter;
import com.peltania.merchant.bean.RefundDetialsListBean;
import com.peltania.merchant.bean.RefundInfoPBean;
import com.peltania.merchant.bean.UpdateExecutionRefundPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ExecutionRefundActivity extends BaseActivity implements TitleBarView.OnTitleBarListener, AdapterView.OnItemClickListener{

    private final String tag="ChooseModelActivity";
    TitleBarView titleBar;
    LinearLayout noDataLayout ;
    LinearLayout bottomLayout;

    TextView firstColumn,secondColumn,thirdColumn,materialLabel,quantityLabel,remarkText;
    ListView listView;
    RelativeLayout detailLayout;
    BaseApp app;

    /**
     * This list object is handed to the adapter in initView, and every update clears and refills
     * it instead of assigning a new list.
     */
    private List<RefundDetialsListBean.DataEntity> dataList = new ArrayList<>();
    private ExecutionRefundAdapter adapter;
    private String orderNo;
    private int batchId,deliveryOrderId,refundId;
    private int userType;



    /**
     * Mode from the caller: 3 return, 2 replenishment, 1 exchange; initView turns it into
     * refundType.
     */
    private int executeTag;
    private String selectedDate;
    /**
     * Type code sent to the server: 3 return, 4 replenishment, 5 exchange; it stays 0 when
     * executeTag is none of 1, 2 or 3.
     */
    private int refundType;
    private String title;
    /**
     * Given to the adapter after each load; onActivityResult sets the adapter's flag to 0 instead
     * once an edited list comes back.
     */
    private int firstFlag;
    @Override
    public void afterInject() {
        super.afterInject();
        // Int extras that are missing default to 0, and missing string extras come back null.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        executeTag = intent.getIntExtra("executeTag", 0);
        orderNo = intent.getStringExtra("orderNo");
        deliveryOrderId = intent.getIntExtra("deliveryOrderId", 0);
        batchId = intent.getIntExtra("batchId", 0);
        userType = intent.getIntExtra("userType", 0);
        refundId = intent.getIntExtra("refundId", 0);
        firstFlag = intent.getIntExtra("firstFlag", 0);
    }

    @Override
    public void initData() {
        super.initData();
        // The body carries the token, order number, delivery order id and refund id, and the sid
        // query parameter is the app's userType.
        String jsonString = JSON.toJSONString(new RefundInfoPBean(app.token,orderNo, deliveryOrderId,refundId,22));
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://api.vendor.example/deliveryOrderDetail/findDeliveryOrderInfoList?sid="+app.userType)
                .content(jsonString)
                .build()
                .execute(new ResultCallback(){
                    @Override
                    public void onSuccess(String response) {
                        RefundDetialsListBean data = JSONObject.parseObject(response, RefundDetialsListBean.class);
                        // A null parse result or null data leaves the current rows and the
                        // empty-state view untouched.
                        if (data!=null&&data.getData()!=null) {
                            dataList.clear();
                            dataList.addAll(data.getData());
                            // The empty-state layout shows only when the server returned zero
                            // rows.
                            if (dataList.size()>0){
                                noDataLayout.setVisibility(View.GONE);
                            }else {
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                            // Each row's change model is reset to an empty value before display.
                            for (RefundDetialsListBean.DataEntity dataEntity : dataList) {
                              dataEntity.setChangeModel("");
                            }
                            // This uses the adapter built in initView, so initView must have run
                            // before the response arrives.
                            adapter.setFirstFlag(firstFlag);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // The loading dialog is closed in onFailure and onResponse; onSuccess does
                        // not close it itself.
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        super.onResponse(response);
                    }
                });

    }
    @Override
    public void initView() {
        titleBar.showTitleBar(title, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        adapter = new ExecutionRefundAdapter(ExecutionRefundActivity.this, dataList);
        adapter.setOrderNo(orderNo);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Defaults to today as yyyy-MM-dd; showDatePicker overwrites it before any submission.
        selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        adapter.setExecuteTag(executeTag);
        // Maps executeTag 3 to refundType 3 (return), 1 to 5 (exchange) and 2 to 4
        // (replenishment), and changes the quantity label to match; any other tag keeps the
        // layout's labels.
        switch (executeTag){
            case 3:
                quantityLabel.setText("退货数量");
                refundType = 3;
                break;
            case 1:
                // In exchange mode the first column and both label columns get weight 1.5 against
                // 1 for the second and third, and the labels become replacement material and
                // exchange quantity.
                firstColumn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f));
                secondColumn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                thirdColumn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                materialLabel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f));
                quantityLabel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f));
                materialLabel.setText("更换材料");
                quantityLabel.setText("换货数量");
                refundType = 5;
                break;
            case 2:
                quantityLabel.setText("补货数量");
                refundType = 4;
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with request code 1 is handled; data must carry a serializable
        // changeList extra, which replaces every row.
        if (resultCode==2) {
            switch (requestCode) {
                case 1:
                    List<RefundDetialsListBean.DataEntity> changeList = (List<RefundDetialsListBean.DataEntity>) data.getSerializableExtra("changeList");
                    dataList.clear();
                    dataList.addAll(changeList);
                    adapter.setFirstFlag(0);
                    adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }

    }


    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }


    /**
     * Receives clicks from the confirm and cancel buttons wired in ExecutionRefundActivity_; any
     * other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.execution_detail_bottom_confirm:
                submitChanges();
                break;
            case R.id.execution_detail_bottom_cancel:
                onBackPressed();
                break;
        }
    }

    /**
     * Collects rows with a nonzero changesQuantity and stops at the first invalid row with a
     * toast, so nothing is sent when any row fails. Example: with refundType 3 and finalQuantity
     * 5, a change of 6 aborts while 5 is accepted; a change of -1 aborts in every mode.
     */
    private void submitChanges() {
        List<UpdateExecutionRefundPBean.ExecutionRefundBase> submitChanges = new ArrayList<>();
        // Counts the rows to be submitted; zero means the user entered nothing.
        int num=0;

        for (int i = 0; i <dataList.size() ; i++) {
            int change = dataList.get(i).getChangesQuantity();
            if (change<0) {
                Toast.makeText(this,"输入数量不能小于0",Toast.LENGTH_SHORT).show();
                return;
            }
            if (change != 0) {
                num++;
                if (refundType==3){
                    // Only returns are capped by the row's final quantity; replenishment and
                    // exchange have no upper bound here.
                    if (change>dataList.get(i).getFinalQuantity()) {
                        Toast.makeText(this,"退货数量不能大于商品数量",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Each entry pairs the original and current material ids with the entered change
                // and the row's final quantity.
                submitChanges.add(new UpdateExecutionRefundPBean.ExecutionRefundBase(dataList.get(i).getOriginalMaterialId(),
                        dataList.get(i).getMaterialId(),dataList.get(i).getChangesQuantity(),dataList.get(i).getFinalQuantity()));
            }
        }
        // With nothing entered, a mode-specific prompt asks for a quantity; for a refundType other
        // than 3, 4 or 5 nothing is shown.
        if (num==0){
            switch (refundType){
                case 4:
                    Toast.makeText(this,"请输入补货数量！",Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(this,"请输入退货数量！",Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(this,"请输入换货数量！",Toast.LENGTH_SHORT).show();
                    break;
            }
        }else {
            // Valid input is not sent here; the date picker's OK button sends it after checkDate
            // passes.
            showDatePicker(submitChanges);
        }

    }

    private void submitRefund(List<UpdateExecutionRefundPBean.ExecutionRefundBase> submitChanges) {

        // Sends the collected changes with batch id, refund type and selectedDate, so selectedDate
        // must already hold the picked date.
        String jsonString = JSON.toJSONString(new UpdateExecutionRefundPBean(app.token,orderNo, batchId,deliveryOrderId,refundType,selectedDate,submitChanges,22));
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://api.vendor.example/deliveryOrder/addDeliveryOrder?sid="+app.userType)
                .content(jsonString)
                .build()
                .execute(new ResultCallback(){
                    @Override
                    public void onSuccess(String response) {
                        Toast.makeText(BaseApp.getInstance(),"保存成功",Toast.LENGTH_SHORT).show();
                        Intent intent = null;
                        // Four finishActivity calls close entries of the app's activity stack,
                        // each index computed from the stack size at the moment of that call.
                        BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size()-1);
                        BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size()-2);
                        BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size()-1);
                        BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size()-1);
                        // Opens MaterialChangeListActivity_ with a matching title and lookTag
                        // equal to refundType. executeTag is passed back only to user type 2 for
                        // returns (3) and replenishments (2), and only to user type 1 for
                        // exchanges (1). These are the codes initView maps from.
                        switch (refundType) {
                            case 3:
                                intent = new Intent(ExecutionRefundActivity.this, MaterialChangeListActivity_.class);
                                intent.putExtra("orderNo", orderNo);
                                intent.putExtra("title", "退货列表");
                                intent.putExtra("lookTag", 3);
                                intent.putExtra("userType", userType);
                                switch (userType) {
                                    case 1:
                                        break;
                                    case 2:
                                        intent.putExtra("executeTag", 3);
                                        break;
                                }
                                break;
                            case 4:
                                intent = new Intent(ExecutionRefundActivity.this, MaterialChangeListActivity_.class);
                                intent.putExtra("orderNo", orderNo);
                                intent.putExtra("title", "补货列表");
                                intent.putExtra("lookTag", 4);
                                intent.putExtra("userType", userType);
                                switch (userType) {
                                    case 1:
                                        break;
                                    case 2:
                                        intent.putExtra("executeTag", 2);
                                        break;
                                }
                                break;
                            case 5:
                                intent = new Intent(ExecutionRefundActivity.this, MaterialChangeListActivity_.class);
                                intent.putExtra("orderNo", orderNo);
                                intent.putExtra("title", "换货列表");
                                intent.putExtra("lookTag", 5);
                                intent.putExtra("userType", userType);
                                switch (userType) {
                                    case 1:
                                        intent.putExtra("executeTag", 1);
                                        break;
                                    case 2:
                                        break;
                                }
                                break;
                        }
                        startActivity(intent);
                        // This screen is finished after the list screen has been started.
                        finish();
                    }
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
                });

    }


    private void showDatePicker(final List<UpdateExecutionRefundPBean.ExecutionRefundBase> submitChanges) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The dialog is preset to today and given no date-set listener; the chosen date is read
        // from its DatePicker inside the OK handler instead.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.AppTheme_AppDate, null, year,
                month, day);
        // Replenishment and exchange ask for a delivery date; returns ask for a return date.
        if (refundType==4||refundType==5){
            datePickerDialog.setTitle("请选择送货时间");
        }else if (refundType==3){
            datePickerDialog.setTitle("请选择退货时间");
        }
        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DatePicker datePicker = datePickerDialog.getDatePicker();
                        int year = datePicker.getYear();
                        int month = datePicker.getMonth();
                        int day = datePicker.getDayOfMonth();
                        calendar.set(year, month, day);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // selectedDate is overwritten before validation, so a rejected date stays
                        // in the field until the next pick.
                        selectedDate = simpleDateFormat.format(calendar.getTime());
                        // Submits only when checkDate accepts the date; otherwise the dialog
                        // closes and the user must press confirm again.
                        boolean checkValue = checkDate();
                        if (checkValue){
                            submitRefund(submitChanges);
                        }

                    }
                });

        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        datePickerDialog.dismiss();
                    }
                });

        datePickerDialog.show();
    }

    /**
     * Returns true only when selectedDate is today or later; on a ParseException it prints the
     * stack trace and returns false.
     */
    private boolean checkDate() {
        boolean tag = false;
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        // Formatting today and parsing it back drops the time of day, so both dates are compared
        // at the start of their day.
        String nowDate = dateFormat.format(new Date(System.currentTimeMillis()));
        try {
            Date nDate = dateFormat.parse(nowDate);
            Date eDate = dateFormat.parse(selectedDate);
            long diff=eDate.getTime()-nDate.getTime();
            // Whole days between the two dates: yesterday gives -86400000 ms, so day is -1 and the
            // date is rejected; today gives 0 and is accepted.
            long day=diff/(24*60*60*1000);

            if (day<0){
                if (refundType==4||refundType==5){
                    // For both replenishment and exchange, this message names the exchange time.
                    Toast.makeText(this,"选择换货时间不能小于当前时间",Toast.LENGTH_LONG).show();
                }else if (refundType==3){
                    Toast.makeText(this,"选择退货时间不能小于当前时间",Toast.LENGTH_LONG).show();
                }
            }else {
                tag=true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return tag;
    }
}
