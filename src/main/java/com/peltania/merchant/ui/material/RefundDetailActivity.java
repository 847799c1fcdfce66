/*
 * Shows the line items of one delivery order and lets the user enter per-item quantities for a
 * return, restock or exchange, chosen by the lookTag extra (3, 4 or 5). afterInject reads the
 * extras, and initView sets up the adapter, the column layout and pull-to-refresh. initData runs
 * on every onResume and on each pull; it posts the order to the server and refills the shared
 * dataList shown by the adapter. The first fetched item supplies the batch text, batchId and
 * status used later. Submitting validates the entered quantities, asks for a date, rejects dates
 * before today, posts the update and leaves the screen on success.
 */
package com.peltania.merchant.ui.material;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.RefundDetailAdapter;
import com.peltania.merchant.bean.RefundDetialsListBean;
import com.peltania.merchant.bean.RefundInfoPBean;
import com.peltania.merchant.bean.UpdateDeliveryOrderPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@EActivity(R.layout.activity_refund_detail)
public class RefundDetailActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    @App
    BaseApp app;
    
    @ViewById(R.id.commond_titlebar)
    TitleBarView titleBar;

    @ViewById(R.id.refund_detail)
    LinearLayout contentLayout;

    @ViewById(R.id.refund_detail_tv1)
    TextView orderNoText;

    @ViewById(R.id.refund_detail_tv2)
    TextView productNameText;

    @ViewById(R.id.refund_detail_tv3)
    TextView brandText;

    @ViewById(R.id.refund_detail_tv4)
    TextView quantityLabel;

    @ViewById(R.id.refund_detail_tv5)
    TextView changeLabel;

    @ViewById(R.id.refund_detail_tv6)
    TextView changeValueText;

    @ViewById(R.id.refund_detail_tv7)
    TextView submitButton;

    @ViewById(R.id.tv_pc_title)
    TextView batchText;

    @ViewById(R.id.content_ll)
    LinearLayout listContainer;

    @ViewById(R.id.bottom_linear)
    LinearLayout operationLayout;

    @ViewById(R.id.refund_list_refresh_container)
    PtrClassicFrameLayout refreshLayout;

    @ViewById(R.id.refund_list_view)
    ListView listView;

    @ViewById(R.id.no_data_linear)
    LinearLayout emptyView;

    private RefundDetailAdapter adapter;

    private String orderNo;
    /**
     * The values 3, 4 and 5 select the return, restock and exchange branches in initView, submit
     * and the date dialogs. Any other value matches none of those cases.
     */
    private int lookTag;
    private String title;
    private long deliveryOrderId;
    /**
     * Starts from the extra, which defaults to 5. It is overwritten by the first fetched item's
     * status on each load that returns items.
     */
    private int deliveryOrderStatus;
    /**
     * Holds today's date as yyyy-MM-dd from initView until the date dialog replaces it. It is sent
     * as the chosen date in the update request.
     */
    private String selectedDate;
    /**
     * Taken from the first fetched item. It stays 0 until a load returns at least one item.
     */
    private int batchId;
    /**
     * The bottom operation bar shows only when this is nonzero and the status is 0. The value is
     * also passed to the adapter.
     */
    private int executeTag;

    private List<RefundDetialsListBean.DataEntity> dataList = new ArrayList<>();

    @Override
    public void afterInject() {
        super.afterInject();

        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        lookTag = intent.getIntExtra("lookTag", 0);
        title = intent.getStringExtra("title");
        deliveryOrderId = intent.getLongExtra("deliveryOrderId", 0l);
        deliveryOrderStatus = intent.getIntExtra("deliveryOrderStatus", 5);
        executeTag = intent.getIntExtra("executeTag", 0);
    }

    @Override
    public void initData() {
        super.initData();

        // The request body is the token, the order number, the id narrowed to int and a fixed 22,
        // serialized to JSON.
        String params = JSON.toJSONString(new RefundInfoPBean(app.token, orderNo, (int)deliveryOrderId, 22));
        loadingDialog.show();
        OkHttpUtils.postString()
                .url("https://api.shop.example/deliveryOrderDetail/findDeliveryOrderInfoList?sid=" + app.userType)
                .content(params)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        // Both the response and the failure path close the dialog and end the
                        // pull-to-refresh animation, whether the load came from onResume or from a
                        // pull.
                        refreshLayout.refreshComplete();
                        super.onResponse(response);
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        RefundDetialsListBean refundDetialsListBean = JSONObject.parseObject(response, RefundDetialsListBean.class);
                        // A null bean or null data leaves the previous list and views as they
                        // were.
                        if (refundDetialsListBean != null && refundDetialsListBean.getData() != null) {
                            // The list is cleared and refilled in place. The field is never
                            // reassigned, so the list passed to the adapter in initView remains
                            // this same object.
                            dataList.clear();
                            dataList.addAll(refundDetialsListBean.getData());
                            if (dataList.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                listContainer.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                // This check uses the first item's status from this response.
                                deliveryOrderStatus = dataList.get(0).getDeliveryOrderStatus();
                                // The bar shows only for status 0 together with a nonzero
                                // executeTag. For example, status 0 with executeTag 0 hides it.
                                if (deliveryOrderStatus == 0 && executeTag != 0) {
                                    operationLayout.setVisibility(View.VISIBLE);
                                } else {
                                    operationLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty result hides the list and the refresh container and
                                // shows the empty view. batchId and the status keep their earlier
                                // values.
                                emptyView.setVisibility(View.VISIBLE);
                                listContainer.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                            if (dataList.size() > 0) {
                                batchText.setText(dataList.get(0).getBatch());
                                deliveryOrderStatus = dataList.get(0).getDeliveryOrderStatus();
                                batchId = dataList.get(0).getDeliveryOrderBatchId();
                            }
                            // The adapter receives the status even when the list came back empty,
                            // and is then told to redraw.
                            adapter.setDeliveryOrderStatus(deliveryOrderStatus);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();

        titleBar.showTitleBar(title, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        adapter = new RefundDetailAdapter(this, dataList);
        listView.setAdapter(adapter);
        adapter.setLookTag(lookTag);
        adapter.setExecuteTag(executeTag);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Presetting today keeps selectedDate non-null before the date dialog is ever used.
        selectedDate = sdf.format(new Date(System.currentTimeMillis()));

        // Mode 5 shows the change columns, hides the submit text and reweights the header columns.
        // Modes 3 and 4 only relabel the quantity column and show the submit text. Any other
        // lookTag keeps the layout as inflated.
        switch (lookTag) {
            case 3:
                quantityLabel.setText("退货数量");
                changeLabel.setVisibility(View.GONE);
                changeValueText.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                break;

            case 4:
                quantityLabel.setText("补货数量");
                changeLabel.setVisibility(View.GONE);
                changeValueText.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                break;

            case 5:
                quantityLabel.setText("更换数量");
                changeLabel.setVisibility(View.VISIBLE);
                changeValueText.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
                orderNoText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f));
                productNameText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
                brandText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
                changeLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f));
                changeValueText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f));
                quantityLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f));
                break;
        }
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads through the same initData request.
                initData();
            }
        });
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }

    @Click({R.id.contract_detail_submit_btn, R.id.contract_detail_cancel_btn})
    public void onClick(View v) {
        int resId = v.getId();
        switch (resId) {
            case R.id.contract_detail_submit_btn:
                submit();
                break;

            case R.id.contract_detail_cancel_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadingDialog.show();
        // The list reloads each time the screen resumes, including the first time it appears.
        initData();
    }

    private void submit() {
        List<UpdateDeliveryOrderPBean.DeliveryOrderBase> deliveryOrderBases = new ArrayList<>();
        // Counts the items whose quantity is 0. If every item is 0, nothing is submitted.
        int zeroNumber = 0;
        for (int i=0; i<dataList.size(); i++) {
            int changedQuantity = dataList.get(i).getChangesQuantity();
            // A negative quantity aborts the whole submission at that item, before any date dialog
            // opens.
            if (changedQuantity < 0) {
                Toast.makeText(RefundDetailActivity.this, "输入数量不能小于0", Toast.LENGTH_SHORT).show();
                return;
            }
            if (changedQuantity == 0) {
                zeroNumber++;
            }
            // Only in return mode is a quantity capped by the item's final quantity. For example,
            // entering 5 against a final quantity of 3 aborts.
            if (lookTag == 3 && changedQuantity > dataList.get(i).getFinalQuantity()) {
                Toast.makeText(RefundDetailActivity.this, "退货数量不能大于商品数量", Toast.LENGTH_SHORT).show();
                return;
            }
            // One entry is built per item, including items whose quantity is 0.
            deliveryOrderBases.add(new UpdateDeliveryOrderPBean.DeliveryOrderBase(dataList.get(i).getId(), dataList.get(i).getOriginalMaterialId(), dataList.get(i).getMaterialId(), dataList.get(i).getChangesQuantity().intValue(), dataList.get(i).getFinalQuantity()));
        }
        // Quantities 0, 2, 0 give zeroNumber 2 of 3, so the date dialog opens, while 0, 0, 0 show
        // the prompt instead. An empty list also matches here, since 0 equals 0, so nothing is
        // sent.
        if (zeroNumber == dataList.size()) {
            switch (lookTag) {
                case 3:
                    Toast.makeText(RefundDetailActivity.this, "请输入退货数量！", Toast.LENGTH_SHORT).show();
                    break;

                case 4:
                    Toast.makeText(RefundDetailActivity.this, "请输入补货数量！", Toast.LENGTH_SHORT).show();
                    break;

                case 5:
                    Toast.makeText(RefundDetailActivity.this, "请输入换货数量！", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            showDatePicker(deliveryOrderBases);
        }
    }

    private void showDatePicker(final List<UpdateDeliveryOrderPBean.DeliveryOrderBase> deliveryOrderBases) {
        final Calendar calendar = Calendar.getInstance();
        // No date-set listener is passed. The positive button below reads the picker directly
        // instead.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.AppTheme_AppDate, null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        switch (lookTag) {
            case 4:
            case 5:
                datePickerDialog.setTitle("请选择送货时间");
                break;

            case 3:
                datePickerDialog.setTitle("请选择退货时间");
                break;
        }
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = datePickerDialog.getDatePicker();
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();
                // Only the date fields are set. The time of day left in calendar is dropped by the
                // yyyy-MM-dd format.
                calendar.set(year, month, day);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                selectedDate = sdf.format(calendar.getTime());
                // The update is sent only when the chosen date passes isDateValid. Otherwise the
                // user sees that method's toast and nothing is posted.
                if (isDateValid()) {
                    submitDeliveryOrder(deliveryOrderBases);
                }
            }
        });
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                datePickerDialog.dismiss();
            }
        });
        datePickerDialog.show();
    }

    private void submitDeliveryOrder(List<UpdateDeliveryOrderPBean.DeliveryOrderBase> deliveryOrderBases) {
        // Sends the batchId from the last load and the date chosen in the dialog, together with
        // the built item list.
        String params = JSON.toJSONString(new UpdateDeliveryOrderPBean(app.token, orderNo, (int)deliveryOrderId, batchId, selectedDate, deliveryOrderBases, 22));
        loadingDialog.show();
        OkHttpUtils.postString()
                .url("https://api.shop.example/deliveryOrderDetail/update/deliveryOrder?sid=" + app.userType)
                .content(params)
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
                        // The toast is shown on the application context, so it stays visible after
                        // onBackPressed closes this screen.
                        Toast.makeText(BaseApp.getInstance(), "保存成功", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
    }

    private boolean isDateValid() {
        boolean isValid = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date systemDate =null;
        Date selectedDateDate = null;
        String systemDateString = sdf.format(new Date(System.currentTimeMillis()));

        try {
            systemDate = sdf.parse(systemDateString);
            selectedDateDate = sdf.parse(selectedDate);
            // Both dates come from yyyy-MM-dd strings, so each is a local midnight and the
            // difference is in whole days. Choosing today gives 0 and is accepted. Choosing
            // yesterday gives -1 and shows the toast.
            long interval = (selectedDateDate.getTime()-systemDate.getTime())/(24*60*60*1000);
            if (interval >= 0) {
                isValid = true;
            } else {
                switch (lookTag) {
                    case 4:
                    case 5:
                        Toast.makeText(RefundDetailActivity.this, "选择换货时间不能小于当前时间", Toast.LENGTH_LONG).show();
                        break;

                    case 3:
                        Toast.makeText(RefundDetailActivity.this, "选择退货时间不能小于当前时间", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        } catch (ParseException e) {
            // A parse failure returns false without any toast, so nothing is submitted.
            e.printStackTrace();
        }

        return isValid;
    }
}
