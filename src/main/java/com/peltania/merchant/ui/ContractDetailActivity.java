/*
 * Shows one order's contract, lets the user edit and save it, and dials the customer's mobile
 * number on tap. The screen's setup reads the order number, title and mode from the launching
 * intent, then builds the four pickers and fetches the contract. The fetch response fills the form
 * and sets payFrequency, which decides which payment rows are visible and which amounts
 * submitContract requires. The district, payment-count, pay-type and date pickers write their
 * choices into the form's text views, and submitContract reads the values back from those views.
 * Submitting validates the fields in a fixed order, checks that the installments sum to the total,
 * posts the result and closes the screen on success.
 */
package com.peltania.merchant.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.CheckMoneyListBean;
import com.peltania.merchant.bean.ContractDetailBean;
import com.peltania.merchant.bean.DistrictChoiceBean;
import com.peltania.merchant.bean.DistrictChoiceTreeBean;
import com.peltania.merchant.bean.ModifyContractPBean;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.InjectView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Loads one contract into the form and saves it back. tag 2 puts the form in read-only mode. The
 * BaseActivity hooks afterInject, initView and initData are overridden here.
 */
public class ContractDetailActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {
    @InjectView(R.id.contract_detail_root_linear)
    LinearLayout rootLayout;

    @InjectView(R.id.contract_detail_sv)
    ScrollView scrollView;

    @InjectView(R.id.contract_detail_tbv)
    TitleBarView titleBar;

    @InjectView(R.id.contract_detail_et1)
    EditText userNameEdit;

    @InjectView(R.id.contract_detail_et2)
    TextView mobileText;

    @InjectView(R.id.contract_detail_linear3)
    LinearLayout areaLayout;

    @InjectView(R.id.contract_detail_et3)
    TextView areaDescText;

    @InjectView(R.id.contract_detail_et4)
    EditText addressEdit;

    @InjectView(R.id.contract_detail_et101)
    EditText areaEdit;

    @InjectView(R.id.contract_detail_et102)
    EditText valuationAreaEdit;

    @InjectView(R.id.contract_detail_linear13)
    LinearLayout paymentCountLayout;

    @InjectView(R.id.contract_detail_et13)
    TextView paymentCountText;

    @InjectView(R.id.contract_detail_et5)
    EditText totalAmountEdit;

    @InjectView(R.id.contract_detail_et55)
    TextView paidTotalText;

    @InjectView(R.id.contract_detail_et6)
    EditText depositEdit;

    @InjectView(R.id.contract_detail_et66)
    TextView paidDepositText;

    @InjectView(R.id.contract_detail_et7)
    EditText downPaymentEdit;

    @InjectView(R.id.contract_detail_et77)
    TextView paidDownPaymentText;

    @InjectView(R.id.contract_detail_linear7)
    LinearLayout downPaymentLayout;

    @InjectView(R.id.contract_detail_et8)
    EditText engineeringPaymentEdit;

    @InjectView(R.id.contract_detail_et88)
    TextView paidEngineeringText;

    @InjectView(R.id.contract_detail_linear8)
    LinearLayout finalPaymentLayout;

    @InjectView(R.id.contract_detail_et9)
    EditText finalPaymentEdit;

    @InjectView(R.id.contract_detail_et99)
    TextView paidFinalText;

    @InjectView(R.id.contract_detail_et12)
    TextView signDateText;

    @InjectView(R.id.contract_detail_linear12)
    LinearLayout signDateLayout;

    @InjectView(R.id.contract_detail_btn_linear)
    LinearLayout submitBar;

    @InjectView(R.id.check_money_title_tv)
    TextView checkMoneyTitleText;

    @InjectView(R.id.check_money_linear)
    LinearLayout checkMoneyLayout;

    @InjectView(R.id.check_money_lv)
    ListView checkMoneyListView;

    @InjectView(R.id.check_money_add_tv)
    TextView checkMoneyAddText;

    @InjectView(R.id.check_money_add_linear)
    LinearLayout checkMoneyAddLayout;

    @InjectView(R.id.check_money_type_tv)
    TextView payTypeText;

    @InjectView(R.id.check_money_type_linear)
    LinearLayout payTypeLayout;

    @InjectView(R.id.check_money_date_tv)
    TextView checkMoneyDateText;

    @InjectView(R.id.check_money_amount_et)
    EditText checkMoneyAmountEdit;

    @InjectView(R.id.check_money_remark_et)
    EditText checkMoneyRemarkEdit;
    /**
     * Holds the session token and user type used in both requests, and the district tree the
     * address picker is built from.
     */
    BaseApp app;
    private OptionsPickerView paymentCountPicker;
    private OptionsPickerView districtPicker;
    private OptionsPickerView payTypePicker;
    private TimePickerView signDatePicker;
    /**
     * Labels "2", "3" and "4" for the payment-count picker; the chosen label is parsed back into
     * payFrequency.
     */
    private ArrayList<String> paymentCounts = new ArrayList<String>();
    /**
     * Three parallel lists built by initPickers from the district tree, indexed [province],
     * [province][city] and [province][city][area]. They must stay aligned for the picker's
     * selected indices to resolve.
     */
    private ArrayList<DistrictChoiceBean.DistrictItem> districts = new ArrayList<DistrictChoiceBean.DistrictItem>();
    private ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> districtCities = new ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>();
    private ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>> districtAreas = new ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>>();
    private ArrayList<String> payTypes = new ArrayList<String>();
    /**
     * Copy of app.districtTree, kept only as the source that the three picker lists are flattened
     * from.
     */
    private ArrayList<DistrictChoiceTreeBean.DistrictNode> districtTree = new ArrayList<DistrictChoiceTreeBean.DistrictNode>();
    private List<CheckMoneyListBean.MoneyRecord> checkMoneyList = new ArrayList<CheckMoneyListBean.MoneyRecord>();
    /**
     * These text and number fields are filled by submitContract from the form just before the save
     * request is built; they are not kept in sync while the user edits.
     */
    private String userNameValue;
    private String mobileValue;
    private String areaDescValue;
    private String addressValue;
    private Double areaValue;
    private Double valuationAreaValue;
    private Double totalAmountValue;
    private Double depositAmountValue;
    private Double downPaymentAmountValue;
    private Double engineeringPaymentAmountValue;
    private Double finalPaymentAmountValue;
    private String signTime;
    private String title;
    /**
     * Screen mode taken from the intent extra "tag" (default 0); the value 2 disables editing in
     * initView.
     */
    private int tag;
    private String orderNo;
    /**
     * Number of installments (2, 3 or 4). It starts at 2, is replaced by a non-zero value from the
     * server, and is then replaced by the payment-count picker. It decides which amount rows are
     * shown and which amounts are required on submit.
     */
    private int payFrequency = 2;
    /**
     * Index of the pay-type picker choice plus one, so "收款" gives 1 and "退款" gives 2; the default
     * of 1 matches the first entry.
     */
    private int payType = 1;
    private int defaultPayFrequency = 2;

    /**
     * Fetches the contract for orderNo and fills the form with it. The loading dialog is shown by
     * the caller (initData), and both the failure and the response callbacks cancel it before
     * passing on to ResultCallback.
     */
    private void loadContractInfo() {
        // The request body is the token, the order number and the constant 22, serialized with
        // fastjson; the same constant is sent by the save request.
        OrderPBean p = new OrderPBean(app.token, orderNo, 22);
        String jsonStr = JSON.toJSONString(p);
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example/m/order/contract/info?sid=" + app.userType)
                .content(jsonStr)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String s) {
                        loadingDialog.cancel();
                        super.onResponse(s);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // A null bean or null data leaves the form untouched. Text fields are only
                        // overwritten when the server sends a non-null value, so their layout
                        // defaults remain otherwise.
                        ContractDetailBean resource = JSONObject.parseObject(data, ContractDetailBean.class);
                        if (resource != null && resource.getData() != null) {
                            if (resource.getData().getUserName() != null)
                                userNameEdit.setText(resource.getData().getUserName());
                            if (resource.getData().getMobile() != null)
                                mobileText.setText(resource.getData().getMobile());
                            if (resource.getData().getAreaDesc() != null)
                                areaDescText.setText(resource.getData().getAreaDesc());
                            if (resource.getData().getAddress() != null)
                                addressEdit.setText(resource.getData().getAddress());
                            // The areas are always written, so a zero area shows as "0.0" rather
                            // than leaving the field empty.
                            areaEdit.setText(resource.getData().getArea() + "");
                            valuationAreaEdit.setText(resource.getData().getValuationArea() + "");
                            // A pay frequency of 0 counts as unset, keeping the default of 2 and
                            // leaving the count label unchanged.
                            if (resource.getData().getPayFrequency() != 0) {
                                payFrequency = resource.getData().getPayFrequency();
                                paymentCountText.setText(payFrequency + "");
                            }
                            // Only hides rows and never makes one visible, so for 4 the rows keep
                            // their layout visibility. Frequency 2 hides both the down-payment and
                            // final-payment rows; 3 hides only the down-payment row.
                            switch (payFrequency) {
                                case 2:
                                    downPaymentLayout.setVisibility(View.GONE);
                                    finalPaymentLayout.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    downPaymentLayout.setVisibility(View.GONE);
                                    break;
                                case 4:
                                    break;
                            }
                            // Zero amounts are skipped, so an unset installment shows an empty
                            // field (its hint) instead of "0.0".
                            if (resource.getData().getTotalAmount() != 0d)
                                totalAmountEdit.setText(resource.getData().getTotalAmount() + "");
                            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                            // The paid-to-date total is the sum of the four paid buckets, shown
                            // with two decimals. For example, 1000 + 2500.5 + 0 + 0 is shown as
                            // "已收：3500.50".
                            double totalPaid = resource.getData().getPaidDepositAmount()
                                    + resource.getData().getPaidDownPaymentAmount()
                                    + resource.getData().getPaidEngineeringPaymentAmount()
                                    + resource.getData().getPaidFinalPaymentAmount();
                            paidTotalText.setText("已收：" + decimalFormat.format(totalPaid));

                            if (resource.getData().getDepositAmount() != 0d)
                                depositEdit.setText(resource.getData().getDepositAmount() + "");
                            // Per-bucket paid labels concatenate the raw double, so 2500.5 shows
                            // as "2500.5" with no padding, unlike the total above.
                            paidDepositText.setText("已收：" + resource.getData().getPaidDepositAmount());
                            if (resource.getData().getDownPaymentAmount() != 0d)
                                downPaymentEdit.setText(resource.getData().getDownPaymentAmount() + "");
                            paidDownPaymentText.setText("已收：" + resource.getData().getPaidDownPaymentAmount());
                            if (resource.getData().getEngineeringPaymentAmount() != 0d)
                                engineeringPaymentEdit.setText(resource.getData().getEngineeringPaymentAmount() + "");
                            paidEngineeringText.setText("已收：" + resource.getData().getPaidEngineeringPaymentAmount());
                            if (resource.getData().getFinalPaymentAmount() != 0d)
                                finalPaymentEdit.setText(resource.getData().getFinalPaymentAmount() + "");
                            paidFinalText.setText("已收：" + resource.getData().getPaidFinalPaymentAmount());
                            if (resource.getData().getSignTime() != null)
                                signDateText.setText(resource.getData().getSignTime());
                        }
                    }
                });
    }

    /**
     * Reads the form, checks it and posts the changes. Each check that fails shows a toast and
     * returns, so only the first problem is reported and nothing is sent.
     */
    private void submitContract() {
        // The four text values are captured before any check runs. They are only sent once every
        // later check passes.
        userNameValue = userNameEdit.getText().toString();
        mobileValue = mobileText.getText().toString();
        areaDescValue = areaDescText.getText().toString();
        addressValue = addressEdit.getText().toString();

        if ("".equals(userNameEdit.getText().toString())) {
            Toast.makeText(app, "姓名为必填项", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(areaDescText.getText().toString())) {
            Toast.makeText(app, "装饰地址为必填项", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(addressEdit.getText().toString())) {
            Toast.makeText(app, "详情地址为必填项", Toast.LENGTH_SHORT).show();
            return;
        }
        // The areas are parsed with Double.valueOf only after the empty check, so empty text never
        // reaches the parser.
        if (!"".equals(areaEdit.getText().toString()))
            areaValue = Double.valueOf(areaEdit.getText().toString());
        else {
            Toast.makeText(app, "实测面积为必填项", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!"".equals(valuationAreaEdit.getText().toString()))
            valuationAreaValue = Double.valueOf(valuationAreaEdit.getText().toString());
        else {
            Toast.makeText(app, "计价面积为必填项", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(paymentCountText.getText().toString())) {
            Toast.makeText(app, "支付次数为必填项", Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing the five amount fields means an attempt stopped by a failed check leaves no
        // amounts from an earlier attempt in them.
        totalAmountValue = null;
        depositAmountValue = null;
        downPaymentAmountValue = null;
        engineeringPaymentAmountValue = null;
        finalPaymentAmountValue = null;
        // Local primitive copies for the sum check. The engineering and final amounts stay 0
        // whenever the frequency does not require them.
        double totalAmount = 0, depositAmount = 0, downPaymentAount = 0, engineeringPaymentAmount = 0, finalPaymentAmount = 0;
        if (!"".equals(totalAmountEdit.getText().toString())) {
            totalAmountValue = Double.parseDouble(totalAmountEdit.getText().toString());
            totalAmount = Double.parseDouble(totalAmountEdit.getText().toString());
        } else {
            Toast.makeText(app, "合同总价为必填项", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!"".equals(depositEdit.getText().toString())) {
            depositAmountValue = Double.parseDouble(depositEdit.getText().toString());
            depositAmount = Double.parseDouble(depositEdit.getText().toString());
        } else {
            Toast.makeText(app, "定金应付为必填项", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!"".equals(downPaymentEdit.getText().toString())) {
            downPaymentAmountValue = Double.parseDouble(downPaymentEdit.getText().toString());
            downPaymentAount = Double.parseDouble(downPaymentEdit.getText().toString());
        } else {
            Toast.makeText(app, "首付款应付为必填项", Toast.LENGTH_SHORT).show();
            return;
        }
        // The installments required depend on payFrequency. Total, deposit and down payment were
        // required above for every frequency.
        switch (payFrequency) {
            // With two installments the engineering and final amounts are sent as 0 regardless of
            // what the fields contain.
            case 2:
                engineeringPaymentAmountValue = 0d;
                finalPaymentAmountValue = 0d;
                break;
            // With three installments only the final payment is read; the engineering amount is
            // sent as 0.
            case 3:
                engineeringPaymentAmountValue = 0d;
                if (!"".equals(finalPaymentEdit.getText().toString())) {
                    finalPaymentAmountValue = Double.parseDouble(finalPaymentEdit.getText().toString());
                    finalPaymentAmount = Double.parseDouble(finalPaymentEdit.getText().toString());
                } else {
                    Toast.makeText(app, "尾款应付为必填项", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            // With four installments both the engineering and final payments must be filled in.
            case 4:
                if (!"".equals(engineeringPaymentEdit.getText().toString())) {
                    engineeringPaymentAmountValue = Double.parseDouble(engineeringPaymentEdit.getText().toString());
                    engineeringPaymentAmount = Double.parseDouble(engineeringPaymentEdit.getText().toString());
                } else {
                    Toast.makeText(app, "工程款应付为必填项", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!"".equals(finalPaymentEdit.getText().toString())) {
                    finalPaymentAmountValue = Double.parseDouble(finalPaymentEdit.getText().toString());
                    finalPaymentAmount = Double.parseDouble(finalPaymentEdit.getText().toString());
                } else {
                    Toast.makeText(app, "尾款应付为必填项", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
        // The installments, rounded to cents, must add up to the contract total
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // Rounding the sum to cents before comparing absorbs floating-point error. For example, a
        // deposit of 0.1 and a down payment of 0.2 sum to 0.30000000000000004, which formats to
        // "0.30" and parses to 0.3, matching a total of 0.3.
        double allMoney = depositAmount + downPaymentAount + engineeringPaymentAmount + finalPaymentAmount;
        // The entered total itself is not rounded, so it is compared exactly as parsed from its
        // field.
        if (totalAmount != Double.parseDouble(decimalFormat.format(allMoney))) {
            Toast.makeText(app, "所输款项与合同总价不等", Toast.LENGTH_SHORT).show();
            return;
        }
        // The sign date is checked last, after the money checks, so a missing date is only
        // reported once the amounts balance.
        signTime = signDateText.getText().toString();

        if ("".equals(signDateText.getText().toString())) {
            Toast.makeText(app, "签订日期为必填项", Toast.LENGTH_SHORT).show();
            return;
        }

        // Sends the values gathered above along with payFrequency and the constant 22. The order
        // of the constructor arguments must match ModifyContractPBean's parameter order.
        ModifyContractPBean pBean = new ModifyContractPBean(app.token, orderNo, userNameValue,
                mobileValue, areaValue, valuationAreaValue, totalAmountValue, depositAmountValue,
                downPaymentAmountValue, engineeringPaymentAmountValue, finalPaymentAmountValue,
                areaDescValue, addressValue, signTime, payFrequency, 22);
        String jsonStr = JSON.toJSONString(pBean);
        // The dialog opens only after every check has passed and is cancelled by either the
        // failure or the response callback.
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example/m/order/modify/info?sid=" + app.userType)
                .content(jsonStr)
                .build()
                .execute(new ResultCallback() {

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String s) {
                        loadingDialog.cancel();
                        super.onResponse(s);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // On success the screen closes through onBackPressed, so the caller sees
                        // the change only by reloading its own data.
                        Toast.makeText(app, "保存成功", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
    }

    /**
     * Builds all four pickers. It must run after the views are injected, because the listeners
     * write into injected text views and toggle row visibility.
     */
    private void initPickers() {
        // Copies the app-wide tree. Calling this method twice would append duplicate entries to
        // every list here.
        districtTree.addAll(app.districtTree);
        districtPicker = new OptionsPickerView(this);
        int j, k;
        // Flattens the province → city → area tree into the three parallel lists. Every city gets
        // an area list, even an empty one, and every province gets a city list, so indices stay
        // aligned.
        for (int i = 0; i < districtTree.size(); i++) {
            DistrictChoiceBean.DistrictItem district = new DistrictChoiceBean.DistrictItem();
            district.setId(districtTree.get(i).getId());
            district.setName(districtTree.get(i).getName());
            districts.add(district);
            ArrayList<DistrictChoiceBean.DistrictItem> cities = new ArrayList<DistrictChoiceBean.DistrictItem>();
            ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> areas = new ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>();
            for (j = 0; j < districtTree.get(i).getList().size(); j++) {
                DistrictChoiceBean.DistrictItem city = new DistrictChoiceBean.DistrictItem();
                city.setId(districtTree.get(i).getList().get(j).getId());
                city.setName(districtTree.get(i).getList().get(j).getName());
                cities.add(city);
                ArrayList<DistrictChoiceBean.DistrictItem> area = new ArrayList<DistrictChoiceBean.DistrictItem>();
                for (k = 0; k < districtTree.get(i).getList().get(j).getList().size(); k++) {
                    DistrictChoiceBean.DistrictItem item = new DistrictChoiceBean.DistrictItem();
                    item.setId(districtTree.get(i).getList().get(j).getList().get(k).getId());
                    item.setName(districtTree.get(i).getList().get(j).getList().get(k).getName());
                    area.add(item);
                }
                areas.add(area);
            }
            districtCities.add(cities);
            districtAreas.add(areas);
        }
        // With no provinces the picker is left without data or listener, although tapping the area
        // row still calls show().
        if (districts.size() > 0) {
            districtPicker.setPicker(districts, districtCities, districtAreas, true);
            districtPicker.setTitle("施工地址");
            districtPicker.setCyclic(false, false, false);
            districtPicker.setCancelable(true);
            districtPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // When the chosen city has areas, the label is "province city area" with
                    // spaces. Otherwise the province and city names are joined with no space, e.g.
                    // "P" and "C" give "PC".
                    String address = districtAreas.get(options1).get(option2).size() > 0 ?
                            districts.get(options1).getPickerViewText() + " "
                                    + districtCities.get(options1).get(option2).getPickerViewText() + " "
                                    + districtAreas.get(options1).get(option2).get(options3).getPickerViewText() :
                            districts.get(options1).getPickerViewText()
                                    + districtCities.get(options1).get(option2).getPickerViewText();

                    areaDescText.setText(address);
                }
            });
        }

        // The pay-type picker offers collect or refund and writes the chosen label into
        // payTypeText.
        payTypePicker = new OptionsPickerView(this);
        payTypes.add("收款");
        payTypes.add("退款");
        payTypePicker.setPicker(payTypes);
        payTypePicker.setTitle("收款或退款");
        payTypePicker.setCyclic(false);
        payTypePicker.setCancelable(true);
        payTypePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                payTypeText.setText(payTypes.get(options1));
                // options1 is 0 or 1, so payType becomes 1 or 2.
                payType = options1 + 1;
            }
        });

        // The payment-count picker writes the chosen count into the label and payFrequency, then
        // updates which amount rows are visible.
        paymentCountPicker = new OptionsPickerView(this);
        paymentCounts.add("2");
        paymentCounts.add("3");
        paymentCounts.add("4");
        paymentCountPicker.setPicker(paymentCounts);
        paymentCountPicker.setTitle("支付次数");
        paymentCountPicker.setCyclic(false);
        paymentCountPicker.setCancelable(true);
        paymentCountPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                paymentCountText.setText(paymentCounts.get(options1));
                String value = paymentCounts.get(options1);
                // The label and payFrequency are set from the same list entry, so they cannot
                // disagree after a pick.
                payFrequency = Integer.parseInt(value);
                // Unlike the load path, this switch sets both rows explicitly. Switching from 2
                // back to 4 therefore shows rows that loading had hidden.
                switch (payFrequency) {
                    case 2:
                        downPaymentLayout.setVisibility(View.GONE);
                        finalPaymentLayout.setVisibility(View.GONE);
                        break;
                    case 3:
                        downPaymentLayout.setVisibility(View.GONE);
                        finalPaymentLayout.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        downPaymentLayout.setVisibility(View.VISIBLE);
                        finalPaymentLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // The date picker opens on today's date and writes the chosen day into signDateText, which
        // submitContract later reads as the sign time.
        signDatePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        signDatePicker.setTime(new Date());
        signDatePicker.setTitle("签订日期");
        signDatePicker.setCyclic(false);
        signDatePicker.setCancelable(true);
        signDatePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                signDateText.setText(CommonUtils.getSimpleDate4(date));
            }
        });
    }

    /**
     * Reads the intent extras. title and tag must be set before initView uses them, and orderNo
     * before the fetch in initData.
     */
    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        orderNo = intent.getStringExtra("orderNo");
        // A missing "tag" extra gives 0, which leaves the form editable.
        tag = intent.getIntExtra("tag", 0);
    }

    /**
     * Shows the loading dialog before the fetch; loadContractInfo's callbacks are what cancel it.
     */
    @Override
    public void initData() {
        super.initData();
        loadingDialog.show();
        loadContractInfo();
    }

    /**
     * Sets up the title bar and keyboard handling and applies read-only mode when tag is 2. The
     * pickers are built last, and they are built in both modes.
     */
    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar(title, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        KeyboardUtils.setupUI(rootLayout, this);
        areaLayout.setClickable(false);
        // Read-only mode disables the edit fields and the picker rows and hides the submit bar.
        // The mobile number stays tappable, so calling still works.
        if (tag == 2) {
            userNameEdit.setEnabled(false);
            addressEdit.setEnabled(false);
            areaEdit.setEnabled(false);
            valuationAreaEdit.setEnabled(false);
            paymentCountLayout.setClickable(false);
            totalAmountEdit.setEnabled(false);
            depositEdit.setEnabled(false);
            downPaymentEdit.setEnabled(false);
            engineeringPaymentEdit.setEnabled(false);
            finalPaymentEdit.setEnabled(false);
            signDateLayout.setClickable(false);
            submitBar.setVisibility(View.GONE);
        }
        initPickers();
    }

    /**
     * One handler for all tappable rows and buttons. Tapping the mobile number places a call, or
     * first asks for the CALL_PHONE permission.
     */
    @OnClick({R.id.contract_detail_linear3, R.id.contract_detail_linear12, R.id.contract_detail_submit_btn,
            R.id.contract_detail_cancel_btn, R.id.check_money_type_linear, R.id.contract_detail_linear13,
            R.id.contract_detail_et2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contract_detail_et2:
                // Without the permission this only requests it with code 5. The call is not placed
                // after the grant, so the user has to tap again.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE}, 5);
                } else {
                    // Dials whatever number is currently shown in mobileText.
                    CommonUtils.callPhone(this, mobileText.getText().toString());
                }
                break;
            case R.id.contract_detail_linear3:
                districtPicker.show();
                break;
            case R.id.contract_detail_linear13:
                paymentCountPicker.show();
                break;
            case R.id.contract_detail_linear12:
                signDatePicker.show();
                break;
            case R.id.contract_detail_submit_btn:
                submitContract();
                break;
            case R.id.contract_detail_cancel_btn:
                onBackPressed();
                break;
            case R.id.check_money_type_linear:
                payTypePicker.show();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses any open picker before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (districtPicker != null && districtPicker.isShowing())
            districtPicker.dismiss();
        if (payTypePicker != null && payTypePicker.isShowing())
            payTypePicker.dismiss();
        if (paymentCountPicker != null && paymentCountPicker.isShowing())
            paymentCountPicker.dismiss();
        if (signDatePicker != null && signDatePicker.isShowing())
            signDatePicker.dismiss();
        super.onDestroy();
    }

    /**
     * Back closes the first open picker in the order district, pay type, payment count, date, and
     * consumes the key. The activity only handles Back itself when no picker is open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (districtPicker != null && districtPicker.isShowing())
                districtPicker.dismiss();
            else if (payTypePicker != null && payTypePicker.isShowing())
                payTypePicker.dismiss();
            else if (paymentCountPicker != null && paymentCountPicker.isShowing())
                paymentCountPicker.dismiss();
            else if (signDatePicker != null && signDatePicker.isShowing())
                signDatePicker.dismiss();
            else
                return super.onKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles only request code 5, the one used for CALL_PHONE, and just reports the outcome in a
     * toast. Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 5) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "授取权限成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Any title bar callback is treated as back, which closes the screen through onBackPressed.
     */
    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }
}
