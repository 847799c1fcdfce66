/*
 * Shows one order's contract form, fills it from the server and posts the edited values back.
 * afterInject reads the order number, title and mode from the launching intent. initView applies
 * read-only mode when tag is 2, builds the two date pickers and registers this activity as text
 * watcher on three price fields. initData starts loadContractInfo, whose success callback copies
 * non-null server values into the views. Edits to the price fields recompute the numeric and
 * written totals through afterTextChanged, and the submit button runs submitContract, which checks
 * three phone numbers, converts the text to typed values and posts them, closing the screen on
 * success.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.AddOrUpdateContractInfoPBean;
import com.peltania.merchant.bean.OrderContractInfoBean;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.utils.ChineseMoneyFormatter;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.DateUtils;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

public class ContractDetailsActivity extends com.peltania.merchant.ui.BaseActivity implements TextWatcher {
    /**
     * Application object, set by the subclass before afterInject runs; it supplies the token, the
     * userType sent as the sid query parameter and the userPassword value sent on load, and it is
     * the context for every toast here.
     */
    BaseApp app;

    LinearLayout rootLayout;
    ImageButton backButton;
    TextView titleText;

    LinearLayout orderDetailBottomLinear;
    LinearLayout llContractNo;

    //合同信息
    TextView contractNoEt;
    EditText developerEt;//甲方
    EditText residentialAddressEt;//住宅地址
    EditText developerTelephoneEt;//电话
    EditText entrustedAgentEt;//委托代理人
    EditText agentTelephoneEt;//电话

    TextView contractorTv;
    TextView contractorAddressTv;
    TextView partyBphoneTv;

    EditText designerEt;//设计师
    EditText designerPhoneEt;//电话

    EditText projectManagerTv;
    EditText projectManagerPhoneTv;

    EditText projectSiteEt;
    EditText standardDaysEt;
    EditText individualityDaysEt;
    TextView startDaysTv;
    LinearLayout startDaysLayout;
    TextView contractTimeTv;
    LinearLayout contractTimeLayout;

    EditText projectValuationEt;
    EditText standardPackageEt;
    EditText packagePayEt;
    EditText individualityPriceEt;//个性化定制费
    EditText taxPayEt;
    /**
     * The two totals are TextViews rather than EditTexts: afterTextChanged and loadContractInfo
     * write them, and submitContract reads them back as the values to send.
     */
    TextView totalPayLowercaseEt;
    TextView totalPayCapitalEt;
    EditText awayDowntownEt;
    EditText percentageRemoteEt;
    EditText remoteServicePayEt;


    private String title;
    private String orderNo;
    /**
     * Mode taken from the "tag" extra, 0 when absent; only the value 2 changes behaviour,
     * switching initView to a read-only form.
     */
    private int tag;

    /**
     * Created in initTimePickers; onClick shows them, while onKeyDown and onDestroy check them for
     * null before use.
     */
    private TimePickerView startTimePicker;
    private TimePickerView signTimePicker;

    /**
     * Checks the phone fields in a fixed order and stops at the first bad one with a toast, so
     * nothing is sent; only when all pass is the body built and posted. An empty phone field is
     * accepted, and only non-empty text must pass CommonUtils.isMobileNO.
     */
    private void submitContract() {
        String developer = developerEt.getText().toString();
        String residentialAddress = residentialAddressEt.getText().toString();
        String developerPhoneStr = developerTelephoneEt.getText().toString();
        if (!StringUtils.isEmptyString(developerPhoneStr) && !CommonUtils.isMobileNO(developerPhoneStr)) {
            Toast.makeText(app, "甲方人电话格式不正确,请重新填写！", Toast.LENGTH_SHORT).show();
            // Writing the same text back, moving the cursor to its end and requesting focus puts
            // the user straight into the rejected field, ready to correct it.
            developerTelephoneEt.setText(developerPhoneStr);
            developerTelephoneEt.setSelection(developerPhoneStr.length());
            developerTelephoneEt.requestFocus();
        } else {
            String agent = entrustedAgentEt.getText().toString();
            String agentPhoneStr = agentTelephoneEt.getText().toString();
            if (!StringUtils.isEmptyString(agentPhoneStr) && !CommonUtils.isMobileNO(agentPhoneStr)) {
                Toast.makeText(app, "委托代理人电话格式不正确,请重新填写！", Toast.LENGTH_SHORT).show();
                agentTelephoneEt.setText(agentPhoneStr);
                agentTelephoneEt.setSelection(agentPhoneStr.length());
                agentTelephoneEt.requestFocus();
            } else {
                String contractor = contractorTv.getText().toString();
                String contractorAddress = contractorAddressTv.getText().toString();
                String partyBphoneStr = partyBphoneTv.getText().toString();


                String designer = designerEt.getText().toString();
                String designerPhoneStr = designerPhoneEt.getText().toString();
                String projectDirectorName = projectManagerTv.getText().toString();
                String projectDirectorPhone = projectManagerPhoneTv.getText().toString();
                if (!StringUtils.isEmptyString(projectDirectorPhone) && !CommonUtils.isMobileNO(projectDirectorPhone)) {
                    Toast.makeText(app, "工程负责人电话格式不正确,请重新填写！", Toast.LENGTH_SHORT).show();
                    projectManagerPhoneTv.setText(projectDirectorPhone);
                    projectManagerPhoneTv.setSelection(projectDirectorPhone.length());
                    projectManagerPhoneTv.requestFocus();
                } else {
                    String projectSite = projectSiteEt.getText().toString();
                    // Empty text leaves the count null in the request body; any other text goes
                    // straight to Integer.parseInt.
                    Integer standardDaysCount = null;
                    if (!StringUtils.isEmptyString(standardDaysEt.getText().toString())) {
                        standardDaysCount = Integer.parseInt(standardDaysEt.getText().toString());
                    }
                    // The individuality count falls back to the standard count when its field is
                    // empty, so 30 standard days and an empty individuality field send 30 for
                    // both.
                    Integer individualityDaysCount = standardDaysCount;
                    if (!StringUtils.isEmptyString(individualityDaysEt.getText().toString())) {
                        individualityDaysCount = Integer.parseInt(individualityDaysEt.getText().toString());
                    }
                    String startDaysTime = startDaysTv.getText().toString();
                    String scheduledStartDateYear = "";
                    String scheduledStartDateMonth = "";
                    String scheduledStartDateDay = "";
                    // The text is parsed with the pattern yyyy-MM-dd; Calendar.MONTH is
                    // zero-based, hence the +1, and the parts are sent without leading zeros, so a
                    // month of 03 goes out as "3" and a day of 07 as "7". An empty date sends
                    // three empty strings.
                    if (!startDaysTime.isEmpty()) {
                        Calendar c = DateUtils.strToCalendar(startDaysTime, "yyyy-MM-dd");
                        scheduledStartDateYear = c.get(Calendar.YEAR) + "";
                        scheduledStartDateMonth = (c.get(Calendar.MONTH) + 1) + "";
                        scheduledStartDateDay = c.get(Calendar.DAY_OF_MONTH) + "";
                    }
                    // Each amount follows the same rule: empty text stays null in the request
                    // body, any other text is parsed as a double.
                    Double valuationArea = null;
                    if (!StringUtils.isEmptyString(projectValuationEt.getText().toString())) {
                        valuationArea = Double.parseDouble(projectValuationEt.getText().toString());
                    }
                    String packagingName = standardPackageEt.getText().toString();
                    Double packagingPrice = null;
                    if (!StringUtils.isEmptyString(packagePayEt.getText().toString())) {
                        packagingPrice = Double.parseDouble(packagePayEt.getText().toString());
                    }


                    Double individualityPrice = null;
                    if (!StringUtils.isEmptyString(individualityPriceEt.getText().toString())) {
                        individualityPrice = Double.parseDouble(individualityPriceEt.getText().toString());
                    }
                    Double taxPayment = null;
                    if (!StringUtils.isEmptyString(taxPayEt.getText().toString())) {
                        taxPayment = Double.parseDouble(taxPayEt.getText().toString());
                    }
                    //合计小写
                    Double totalAmount = null;
                    // The total is read from the view that afterTextChanged keeps current, not
                    // recomputed from the price fields here.
                    if (!StringUtils.isEmptyString(totalPayLowercaseEt.getText().toString())) {
                        totalAmount = Double.parseDouble(totalPayLowercaseEt.getText().toString());
                    }
                    String totalAmountCapital = totalPayCapitalEt.getText().toString();
                    String operationDistance = awayDowntownEt.getText().toString();
                    // Request names and view names differ here: taxRate comes from the
                    // remote-percentage field, distanceServiceAmount from remoteServicePayEt and
                    // operationDistance from awayDowntownEt.
                    Double taxRate = null;
                    if (!StringUtils.isEmptyString(percentageRemoteEt.getText().toString())) {
                        taxRate = Double.parseDouble(percentageRemoteEt.getText().toString());
                    }
                    Double distanceServiceAmount = null;
                    if (!StringUtils.isEmptyString(remoteServicePayEt.getText().toString())) {
                        distanceServiceAmount = Double.parseDouble(remoteServicePayEt.getText().toString());
                    }
                    String signDateTime = contractTimeTv.getText().toString();
                    String secondSignDataYear = "";
                    String secondSignDataMonth = "";
                    String secondSignDataDay = "";
                    // Split the same way as the start date, with the same unpadded parts and the
                    // same empty-string case.
                    if (!signDateTime.isEmpty()) {
                        Calendar c = DateUtils.strToCalendar(signDateTime, "yyyy-MM-dd");
                        secondSignDataYear = c.get(Calendar.YEAR) + "";
                        secondSignDataMonth = (c.get(Calendar.MONTH) + 1) + "";
                        secondSignDataDay = c.get(Calendar.DAY_OF_MONTH) + "";
                    }
                    // The constructor is positional, so the argument order must match
                    // AddOrUpdateContractInfoPBean exactly; swapping two arguments of the same
                    // type, such as two phone strings, still compiles but sends them in each
                    // other's slots.
                    String jsonStr = JSON.toJSONString(new AddOrUpdateContractInfoPBean(app.token, orderNo,
                            residentialAddress, developer, developerPhoneStr, agent, agentPhoneStr, designer,
                            designerPhoneStr, projectDirectorName, projectDirectorPhone, projectSite,
                            standardDaysCount, individualityDaysCount, operationDistance, scheduledStartDateYear,
                            scheduledStartDateMonth, scheduledStartDateDay, valuationArea, packagingPrice,
                            individualityPrice, taxPayment, totalAmount, totalAmountCapital, taxRate, distanceServiceAmount,
                            secondSignDataYear, secondSignDataMonth, secondSignDataDay, 22));
                    // The dialog shown here is cancelled in each of the three callbacks below.
                    loadingDialog.show();
                    OkHttpUtils
                            .postString()
                            .url("https://api.company.example/m/addOrUpdate/contractInfo?sid=" + app.userType)
                            .content(jsonStr)
                            .build()
                            .execute(new ResultCallback() {
                                @Override
                                public void onFailure(Call call, Response response, Exception e) {
                                    loadingDialog.cancel();
                                    super.onFailure(call, response, e);
                                }

                                @Override
                                public void onResponse(String content) {
                                    loadingDialog.cancel();
                                    super.onResponse(content);
                                }

                                @Override
                                public void onSuccess(String response) {
                                    loadingDialog.cancel();
                                    Toast.makeText(app, "保存成功", Toast.LENGTH_SHORT).show();
                                    // After a successful save the screen closes through
                                    // onBackPressed, returning to the caller without a result.
                                    ContractDetailsActivity.this.onBackPressed();
                                }
                            });
                }
            }
        }
    }

    /**
     * Builds both pickers once; this must run before onClick calls show() on either of them. Both
     * open on the current date, do not wrap past the ends of their wheels, and can be dismissed
     * without choosing a date.
     */
    private void initTimePickers() {
        startTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        startTimePicker.setTime(new Date());
        startTimePicker.setTitle("开工日期");
        startTimePicker.setCyclic(false);
        startTimePicker.setCancelable(true);
        //时间选择后回调
        startTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // This formatted text is what submitContract later parses with yyyy-MM-dd, so the
                // two formats must agree.
                startDaysTv.setText(CommonUtils.getSimpleDate4(date));
            }
        });

        signTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        signTimePicker.setTime(new Date());
        signTimePicker.setTitle("合同签定时间");
        signTimePicker.setCyclic(false);
        signTimePicker.setCancelable(true);
        //时间选择后回调
        signTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                contractTimeTv.setText(CommonUtils.getSimpleDate4(date));
            }
        });
    }

    //加载合同信息
    private void loadContractInfo() {
        // The body carries the token, the order number, the module id and the constant 22 that
        // submitContract also sends.
        String jsonStr = JSON.toJSONString(new OrderPBean(app.token, orderNo, app.userPassword, 22));
        // Sent as a JSON string body; sid again carries the user type.
        OkHttpUtils
                .postString()
                .url("https://api.company.example/m/order/contractInfo?sid=" + app.userType)
                .content(jsonStr)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String content) {
                        loadingDialog.cancel();
                        super.onResponse(content);
                    }

                    @Override
                    public void onSuccess(String response) {
                        OrderContractInfoBean orderContractInfoBean = JSONObject.parseObject(response, OrderContractInfoBean.class);
                        // A missing response object or missing data leaves every field as it was.
                        if (orderContractInfoBean != null && orderContractInfoBean.getData() != null) {
                            OrderContractInfoBean.ContractData data = orderContractInfoBean.getData();
                            // "#0.00" always prints two decimals and at least one integer digit:
                            // 12.5 shows as "12.50", 0.3 as "0.30".
                            DecimalFormat df = new DecimalFormat("#0.00");
                            // Each view is set only when the server value is not null, so a
                            // missing value leaves whatever the view already holds instead of
                            // writing "null".
                            if (data.getUserName() != null) {
                                developerEt.setText(data.getUserName());
                            }

                            if (data.getResidentialAddress() != null) {
                                residentialAddressEt.setText(data.getResidentialAddress());
                            }

                            if (data.getUserMobile() != null) {
                                developerTelephoneEt.setText(data.getUserMobile());
                            }

                            if (data.getMandator() != null) {
                                entrustedAgentEt.setText(data.getMandator());
                            }

                            if (data.getMandatorMobile() != null) {
                                agentTelephoneEt.setText(data.getMandatorMobile());
                            }

                            if (data.getDesigner() != null) {
                                designerEt.setText(data.getDesigner());
                            }

                            if (data.getDesignerMobile() != null) {
                                designerPhoneEt.setText(data.getDesignerMobile());
                            }

                            // These two also skip empty strings, so an empty project director
                            // value keeps any text already in the field.
                            if (data.getProjectDirector() != null && !StringUtils.isEmptyString(data.getProjectDirector())) {
                                projectManagerTv.setText(data.getProjectDirector());
                            }

                            if (data.getProjectDirectorMobile() != null && !StringUtils.isEmptyString(data.getProjectDirectorMobile())) {
                                projectManagerPhoneTv.setText(data.getProjectDirectorMobile());
                            }

                            if (data.getProjectSite() != null) {
                                projectSiteEt.setText(data.getProjectSite());
                            }

                            if (data.getPackagingDays() != null) {
                                standardDaysEt.setText(data.getPackagingDays() + "");
                            }

                            if (data.getIndividualityDays() != null) {
                                individualityDaysEt.setText(data.getIndividualityDays() + "");
                            }

                            // All three date parts must be non-empty; they are joined with "-"
                            // exactly as received, so unpadded parts such as a month of "3" give a
                            // shorter string than the yyyy-MM-dd pattern.
                            if (!StringUtils.isEmptyString(data.getScheduledStartDateYear()) && !StringUtils.isEmptyString(data.getScheduledStartDateMonth())
                                    && !StringUtils.isEmptyString(data.getScheduledStartDateDay())) {
                                startDaysTv.setText(data.getScheduledStartDateYear() + "-" + data.getScheduledStartDateMonth() + "-" + data.getScheduledStartDateDay());
                            }

                            if (data.getValuationArea() != null) {
                                projectValuationEt.setText(String.valueOf(df.format(data.getValuationArea())));
                            }

                            if (data.getPackagingName() != null) {
                                standardPackageEt.setText(data.getPackagingName());
                            }

                            if (data.getPackagingPrice() != null) {
                                // When the watcher is already registered, setting this field and
                                // the next two fires afterTextChanged, which recomputes both
                                // totals from the three price fields.
                                packagePayEt.setText(String.valueOf(df.format(data.getPackagingPrice())));
                            }

                            if (data.getIndividualityPrice() != null) {
                                individualityPriceEt.setText(String.valueOf(df.format(data.getIndividualityPrice())));
                            }
                            if (data.getTaxPayment() != null) {
                                taxPayEt.setText(String.valueOf(df.format(data.getTaxPayment())));
                            }

                            if (data.getTotalAmount() != null) {
                                // Set after the three price fields, so the loaded totals replace
                                // the ones the watcher computed while the prices were being filled
                                // in.
                                totalPayLowercaseEt.setText(String.valueOf(df.format(data.getTotalAmount())));
                            }

                            if (data.getTotalAmountCapital() != null) {
                                totalPayCapitalEt.setText(data.getTotalAmountCapital());
                            }

                            if (data.getOperationDistance() != null) {
                                awayDowntownEt.setText(data.getOperationDistance());
                            }

                            if (data.getTaxRate() != null) {
                                percentageRemoteEt.setText(String.valueOf(df.format(data.getTaxRate())));
                            }

                            if (data.getDistanceServiceAmount() != null) {
                                remoteServicePayEt.setText(String.valueOf(df.format(data.getDistanceServiceAmount())));
                            }

                            if (!StringUtils.isEmptyString(data.getSecondSignDataYear()) && !StringUtils.isEmptyString(data.getSecondSignDataMonth())
                                    && !StringUtils.isEmptyString(data.getSecondSignDataDay())) {
                                contractTimeTv.setText(data.getSecondSignDataYear() + "-" + data.getSecondSignDataMonth() + "-" + data.getSecondSignDataDay());
                            }
                        }
                    }
                });
    }

    @Override
    public void afterInject() {
        // bindInjections calls this before super.onCreate, so title, orderNo and tag are ready
        // before initView reads them.
        super.afterInject();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        orderNo = intent.getStringExtra("orderNo");
        tag = intent.getIntExtra("tag", 0);
    }


    @Override
    public void initView() {
        super.initView();
        KeyboardUtils.setupUI(rootLayout, this);
        backButton.setImageResource(R.mipmap.back);
        titleText.setText(title);
        // Mode 2 turns the form into a read-only view: the listed fields are disabled, the two
        // date rows are made non-clickable and the bottom bar is hidden.
        if (tag == 2) {
            developerEt.setEnabled(false);
            residentialAddressEt.setEnabled(false);
            developerTelephoneEt.setEnabled(false);
            entrustedAgentEt.setEnabled(false);
            agentTelephoneEt.setEnabled(false);
            designerEt.setEnabled(false);
            designerPhoneEt.setEnabled(false);
            standardDaysEt.setEnabled(false);
            individualityDaysEt.setEnabled(false);
            startDaysLayout.setClickable(false);
            projectValuationEt.setEnabled(false);
            standardPackageEt.setEnabled(false);
            packagePayEt.setEnabled(false);
            taxPayEt.setEnabled(false);
            awayDowntownEt.setEnabled(false);
            percentageRemoteEt.setEnabled(false);
            remoteServicePayEt.setEnabled(false);
            contractTimeLayout.setClickable(false);
            projectSiteEt.setEnabled(false);
            individualityPriceEt.setEnabled(false);
            projectManagerTv.setEnabled(false);
            projectManagerPhoneTv.setEnabled(false);
            orderDetailBottomLinear.setVisibility(View.GONE);
        }
        initTimePickers();
        // Only these three fields carry the watcher; editing any other amount field leaves the
        // totals unchanged.
        packagePayEt.addTextChangedListener(this);
        individualityPriceEt.addTextChangedListener(this);
        taxPayEt.addTextChangedListener(this);
    }

    /**
     * Receives the clicks the subclass forwards from the title bar, the bottom buttons and the two
     * date rows, and dispatches them by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contract_detail_submit_btn:
                submitContract();
                break;
            case R.id.contract_detail_cancel_btn:
                onBackPressed();
                break;
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.titlebar_right:
                // The preview gets the order number and contractType 1; no result is expected
                // back.
                Intent intent = new Intent(app, ContractPreviewActivity_.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("contractType", 1);
                startActivity(intent);
                break;
            case R.id.start_days_layout:
                startTimePicker.show();
                break;
            case R.id.contract_time_ll:
                signTimePicker.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any picker still on screen before the activity is torn down.
        if (startTimePicker != null && startTimePicker.isShowing()) {
            startTimePicker.dismiss();
        }
        if (signTimePicker != null && signTimePicker.isShowing()) {
            signTimePicker.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open picker and consumes the key; only with neither showing does
        // the key reach the parent handler, which can leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (startTimePicker != null && startTimePicker.isShowing()) {
                startTimePicker.dismiss();
                return true;
            } else if (signTimePicker != null && signTimePicker.isShowing()) {
                signTimePicker.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both empty; TextWatcher requires them, and only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after any change to the package, individuality or tax field and rebuilds both total
     * fields. An empty field, or text that is not yet a number such as a lone ".", counts as 0. For
     * example, 1000 + 250.5 + empty gives "1250.5". The sum is not padded to two
     * decimals the way the loaded values are.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String packagePayPrice = packagePayEt.getText().toString();
        String individualityPrice = individualityPriceEt.getText().toString();
        String taxPayPrice = taxPayEt.getText().toString();
        BigDecimal packagePayValue = parseAmount(packagePayPrice);
        BigDecimal individualityValue = parseAmount(individualityPrice);
        BigDecimal taxPayValue = parseAmount(taxPayPrice);
        // The sum's scale is the largest of the three inputs, so "100.10" plus "5" gives "105.10";
        // toPlainString keeps the result free of exponent notation.
        String totalAmount = packagePayValue.add(individualityValue).add(taxPayValue).toPlainString();
        totalPayLowercaseEt.setText(totalAmount);
        // Re-parsing always succeeds because the string came from a BigDecimal; the written form
        // is built from this same value.
        BigDecimal bd = new BigDecimal(totalAmount);
        String chineseMoney = ChineseMoneyFormatter.number2CNMontrayUnit(bd);
        totalPayCapitalEt.setText(chineseMoney);
    }

    /**
     * Empty or non-numeric text counts as zero so a half-typed entry never throws inside the
     * watcher; BigDecimal also accepts forms such as "1e3", which count as 1000.
     */
    private BigDecimal parseAmount(String text) {
        if (text.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The load starts after the parent's initData; the form keeps its empty state until the
        // callback fills it.
        loadContractInfo();
    }
}
