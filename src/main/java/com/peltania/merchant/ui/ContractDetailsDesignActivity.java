/*
 * Shows and edits the design contract of one order, and saves it. afterInject reads a title, an
 * order number and a mode flag from the launching Intent. initView locks the inputs when the mode
 * is 2, then builds the two date pickers and attaches the text watchers. initData fetches the
 * contract as JSON and writes it into the fields. While the user edits, afterTextChanged
 * recomputes the total, its capital-form text and the design pay. submitContract reads every field
 * back, splits both dates into year, month and day strings, and posts them. These methods use the
 * view fields directly, so the fields must be bound before they run.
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

/**
 * 合同详情设计合同详情
 */
public class ContractDetailsDesignActivity extends BaseActivity implements TextWatcher {


    /**
     * Supplies the token, password and userType for both requests; the subclass sets it before
     * afterInject runs.
     */
    BaseApp app;

    ImageButton backButton;

    TextView titleText;

    LinearLayout contentLayout;

    /**
     * Holds the delivery date as text, and submitContract parses it back with the pattern
     * "yyyy-MM-dd". Both the loader and the picker write into it.
     */
    TextView deliveryDateText;

    LinearLayout deliveryDateLayout;

    TextView signDateText;

    LinearLayout signDateLayout;

    TextView contractNoText;
    LinearLayout contractNoLayout;

    EditText developerEdit;

    EditText entrustedPartyEdit;

    EditText projectSiteEdit;

    EditText projectNameEdit;

    EditText constructionAreaEdit;

    EditText renderingsNumberEdit;

    EditText constructionDrawingNumberEdit;

    EditText chargeStandardEdit;

    /**
     * Display-only: it is filled from the server total or by afterTextChanged, and parsed with
     * Double.valueOf on submit.
     */
    TextView designPayText;

    TextView totalPayLowercaseText;

    /**
     * Sent on submit exactly as displayed; submitContract never recomputes it.
     */
    TextView totalPayCapitalText;

    EditText designFeeEdit;

    LinearLayout bottomLayout;

    /**
     * Stays null until setupTimePickers runs, which is why onKeyDown and onDestroy check for null
     * first.
     */
    private TimePickerView deliveryDatePicker;
    private TimePickerView signDatePicker;

    /**
     * Copied from the Intent extras in afterInject.
     */
    private String title;
    private String orderNo;
    //页面显示模式：2：仅展示
    private int viewMode;

    /**
     * Posts an OrderPBean built from the token, orderNo, password and the constant 22;
     * submitContract sends the same constant. Each callback cancels the loading dialog before
     * handing over to ResultCallback's own handling, and only onSuccess touches the fields.
     */
    private void loadContractInfo() {
        OrderPBean requestBean = new OrderPBean(app.token, orderNo, app.userPassword, 22);
        String requestString = JSON.toJSONString(requestBean);
        OkHttpUtils.postString().url("https://api.shop.example/m/order/contractInfo?sid=" + app.userType).content(requestString).build().
                execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Cancelling here keeps the dialog from staying on screen after a failed
                        // request.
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
                        // If the result or its data is null, every field keeps its current text.
                        OrderContractInfoBean resultBean = JSONObject.parseObject(response,OrderContractInfoBean.class);
                        if (resultBean != null && resultBean.getData() != null) {
                            OrderContractInfoBean.ContractData contractData = resultBean.getData();
                            // Formats with two decimals and at least one integer digit, e.g. 120.5
                            // becomes "120.50" and 0.5 becomes "0.50".
                            DecimalFormat format = new DecimalFormat("#0.00");

                            // Each null check leaves the layout's existing text in place instead
                            // of writing "null".
                            if(contractData.getUserName() != null) {
                                developerEdit.setText(contractData.getUserName());
                            }
                            if(contractData.getProjectDesignName() != null) {
                                entrustedPartyEdit.setText(contractData.getProjectDesignName());
                            }
                            if(contractData.getProjectSite() != null) {
                                projectSiteEdit.setText(contractData.getProjectSite());
                            }
                            if(contractData.getProjectName() != null) {
                                projectNameEdit.setText(contractData.getProjectName());
                            }
                            if(contractData.getValuationArea() != null) {
                                // If the watchers from setupTimePickers are already attached, this
                                // text runs afterTextChanged. The total fields are written further
                                // down, after both watched fields, so the server's totals are what
                                // stays on screen.
                                constructionAreaEdit.setText(String.valueOf(format.format(contractData.getValuationArea())));
                            }
                            if(contractData.getEffectPictureAmount() != null) {
                                // The count arrives as a string and is parsed to check its sign,
                                // so a negative value such as "-1" shows as empty. Text that is
                                // not an integer throws NumberFormatException.
                                if(Integer.parseInt(contractData.getEffectPictureAmount()) >= 0)
                                    renderingsNumberEdit.setText(contractData.getEffectPictureAmount());
                                else
                                    renderingsNumberEdit.setText("");
                            }
                            if(contractData.getConstructionDrawingAmount() != null) {
                                if(Integer.parseInt(contractData.getConstructionDrawingAmount()) >= 0)
                                    constructionDrawingNumberEdit.setText(contractData.getConstructionDrawingAmount());
                                else
                                    constructionDrawingNumberEdit.setText("");
                            }
                            if(contractData.getDesignChargingStandard() != null) {
                                chargeStandardEdit.setText(contractData.getDesignChargingStandard());
                            }
                            // The design pay and the lowercase total show the same two-decimal
                            // figure. The capital text is written only when the server sends one;
                            // otherwise it keeps its previous text.
                            if(contractData.getTotalAmount() != null) {
                                designPayText.setText(String.valueOf(format.format(contractData.getTotalAmount())));

                                totalPayLowercaseText.setText(String.valueOf(format.format(contractData.getTotalAmount())));
                                if(contractData.getTotalAmountCapital() != null) {
                                    totalPayCapitalText.setText(contractData.getTotalAmountCapital());
                                }
                            } else {
                                designPayText.setText("");
                                totalPayLowercaseText.setText("");
                                totalPayCapitalText.setText("");
                            }
                            // The fee is formatted with the same two-decimal pattern, or cleared
                            // when it is absent.
                            if(contractData.getDesignFeeStandard() != null) {
                                designFeeEdit.setText(String.valueOf(format.format(contractData.getDesignFeeStandard())));
                            } else {
                                designFeeEdit.setText("");
                            }
                            // The date is shown only when year, month and day are all non-empty;
                            // they are joined with "-". Otherwise the view keeps its text.
                            if(!StringUtils.isEmptyString(contractData.getDeliveryDataYear()) &&
                                    !StringUtils.isEmptyString(contractData.getDeliveryDataMonth()) &&
                                    !StringUtils.isEmptyString(contractData.getDeliveryDataDay())) {
                                deliveryDateText.setText(contractData.getDeliveryDataYear() + "-" + contractData.getDeliveryDataMonth() + "-" + contractData.getDeliveryDataDay());
                            }
                            if(!StringUtils.isEmptyString(contractData.getSecondSignDataYear()) &&
                                    !StringUtils.isEmptyString(contractData.getSecondSignDataMonth()) &&
                                    !StringUtils.isEmptyString(contractData.getSecondSignDataDay())) {
                                signDateText.setText(contractData.getSecondSignDataYear() + "-" + contractData.getSecondSignDataMonth() + "-" + contractData.getSecondSignDataDay());
                            }
                        }
                    }
                });

    }

    /**
     * Besides building the pickers, this attaches the activity as TextWatcher to the area and
     * charge-standard fields, so afterTextChanged runs on every edit of either field. It runs in
     * both modes.
     */
    private void setupTimePickers() {
        constructionAreaEdit.addTextChangedListener(this);
        chargeStandardEdit.addTextChangedListener(this);

        deliveryDatePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // Each picker opens on the current time and cannot wrap around. A selection is written
        // back as text through CommonUtils.getSimpleDate4.
        deliveryDatePicker.setTime(new Date());
        deliveryDatePicker.setTitle("图纸交付日期");
        deliveryDatePicker.setCyclic(false);
        deliveryDatePicker.setCancelable(true);
        deliveryDatePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                deliveryDateText.setText(CommonUtils.getSimpleDate4(date));
            }
        });

        signDatePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        signDatePicker.setTime(new Date());
        signDatePicker.setTitle("合同签定时间");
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
     * 点击事件处理
     */
    public void onClick(View v) {
        // Every click handler the subclass installs funnels into this method, which dispatches on
        // the view id.
        switch (v.getId()) {
            case R.id.drawings_delivery_date_layout:
                deliveryDatePicker.show();
                break;
            case R.id.contract_time_design_ll:
                signDatePicker.show();
                break;
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.titlebar_right:
                // Opens the preview for this order and passes contract type 3.
                Intent intent = new Intent(app, ContractPreviewActivity_.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("contractType", 3);
                startActivity(intent);
                break;
            case R.id.contract_detail_submit_btn:
                submitContract();
                break;
            case R.id.contract_detail_cancel_btn:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * An empty area is sent as 0.0, while the other empty numeric fields are sent as null. For
     * example, "" in the area gives 0.0, but "" in a count gives null. Text that does not parse
     * throws NumberFormatException.
     */
    private void submitContract() {
        String developerValue = developerEdit.getText().toString();
        String entrustedPartyValue = entrustedPartyEdit.getText().toString();
        String projectSiteValue = projectSiteEdit.getText().toString();
        String projectNameValue = projectNameEdit.getText().toString();
        String constructionAreaValue = constructionAreaEdit.getText().toString();
        Double constructionAreaValueParam = Double.valueOf(StringUtils.isEmptyString(constructionAreaValue)?"0":constructionAreaValue);
        String renderingsNumberValue = renderingsNumberEdit.getText().toString();
        Integer renderingsNumberValueParam = null;
        if(!StringUtils.isEmptyString(renderingsNumberValue)) {
            renderingsNumberValueParam = Integer.parseInt(renderingsNumberValue);
        }
        String constructionDrawingNumberValue = constructionDrawingNumberEdit.getText().toString();
        Integer constructionDrawingNumberValueParam = null;
        if(!StringUtils.isEmptyString(constructionDrawingNumberValue)) {
            constructionDrawingNumberValueParam = Integer.parseInt(constructionDrawingNumberValue);
        }
        String chargeStandardValue = chargeStandardEdit.getText().toString();
        Double chargeStandardValueParam = null;
        if(!StringUtils.isEmptyString(chargeStandardValue)) {
            chargeStandardValueParam = Double.valueOf(chargeStandardValue);
        }
        String designPayValue = designPayText.getText().toString();
        Double designPayValueParam = null;
        if(!StringUtils.isEmptyString(designPayValue)) {
            designPayValueParam = Double.valueOf(designPayValue);
        }
        String deliveryDateValue = deliveryDateText.getText().toString();
        String deliveryDateYear = "";
        String deliveryDateMonth = "";
        String deliveryDateDay = "";
        // An empty date sends three empty strings. Otherwise Calendar.MONTH is zero-based, hence
        // the +1. The parts become strings without padding, so a month written "03" is sent as
        // "3".
        if(!deliveryDateValue.isEmpty()) {
            Calendar calendar = DateUtils.strToCalendar(deliveryDateValue, "yyyy-MM-dd");
            deliveryDateYear = calendar.get(Calendar.YEAR) + "";
            deliveryDateMonth = (calendar.get(Calendar.MONTH) + 1) + "";
            deliveryDateDay = calendar.get(Calendar.DAY_OF_MONTH) + "";
        }

        // The lowercase total comes from the view, whether the server loaded it or
        // afterTextChanged computed it.
        String totalAmountValue = totalPayLowercaseText.getText().toString();
        Double totalAmountValueParam = null;
        if(!StringUtils.isEmptyString(totalAmountValue)) {
            totalAmountValueParam = Double.valueOf(totalAmountValue);
        }

        String totalAmountCapitalValue = totalPayCapitalText.getText().toString();


        String designFeeValue = designFeeEdit.getText().toString();
        Double designFeeValueParam = null;
        if(!StringUtils.isEmptyString(designFeeValue)) {
            designFeeValueParam = Double.valueOf(designFeeValue);
        }
        String signDateValue = signDateText.getText().toString();
        String signDateYear = "";
        String signDateMonth = "";
        String signDateDay = "";
        if(!signDateValue.isEmpty()) {
            Calendar calendar = DateUtils.strToCalendar(signDateValue, "yyyy-MM-dd");
            signDateYear = calendar.get(Calendar.YEAR) + "";
            signDateMonth = (calendar.get(Calendar.MONTH) + 1) + "";
            signDateDay = calendar.get(Calendar.DAY_OF_MONTH) + "";
        }

        // The arguments follow the position order of the bean's constructor, so reordering them
        // silently swaps fields in the posted JSON.
        AddOrUpdateContractInfoPBean updateBean = new AddOrUpdateContractInfoPBean(app.token, orderNo, developerValue, entrustedPartyValue,
                projectSiteValue, projectNameValue, constructionAreaValueParam, renderingsNumberValueParam, constructionDrawingNumberValueParam,
                chargeStandardValueParam, designFeeValueParam, deliveryDateYear, deliveryDateMonth, deliveryDateDay, totalAmountValueParam, totalAmountCapitalValue, signDateYear, signDateMonth, signDateDay, 22);

        String updateString = JSON.toJSONString(updateBean);
        // Shown only here; each callback below cancels it.
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.shop.example/m/addOrUpdate/contractInfo?sid=" + app.userType).content(updateString).build().
                execute(new ResultCallback() {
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
                        // On success the toast appears and onBackPressed closes the screen.
                        loadingDialog.cancel();
                        Toast.makeText(app, "保存成功", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
    }

    /**
     * In mode 2 every edit field is disabled, both date rows are made unclickable, and
     * bottomLayout is hidden. Any other mode leaves the screen editable.
     */
    @Override
    public void initView() {
        super.initView();
        KeyboardUtils.setupUI(contentLayout, this);
        backButton.setImageResource(R.mipmap.back);
        titleText.setText(title);
        // viewMode is 0 when the launching Intent has no "tag" extra, so the screen is editable by
        // default.
        if(viewMode == 2) {
            deliveryDateLayout.setClickable(false);
            developerEdit.setEnabled(false);
            entrustedPartyEdit.setEnabled(false);
            projectSiteEdit.setEnabled(false);
            projectNameEdit.setEnabled(false);
            constructionAreaEdit.setEnabled(false);
            renderingsNumberEdit.setEnabled(false);
            constructionDrawingNumberEdit.setEnabled(false);
            chargeStandardEdit.setEnabled(false);
            designFeeEdit.setEnabled(false);
            signDateLayout.setClickable(false);
            bottomLayout.setVisibility(View.GONE);
        }
        // Runs after the lock-down, so the watchers are attached in both modes.
        setupTimePickers();
    }

    @Override
    public void initData() {
        // Loads the contract as soon as the base data step runs.
        super.initData();
        loadContractInfo();
    }

    /**
     * Reads the extras before any view work, so title, orderNo and viewMode are ready when
     * initView and initData run.
     */
    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        orderNo = intent.getStringExtra("orderNo");
        viewMode = intent.getIntExtra("tag", 0);
    }

    /**
     * Back first closes whichever picker is open and consumes the key. Only when neither picker is
     * showing does the default handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(deliveryDatePicker != null && deliveryDatePicker.isShowing()) {
                deliveryDatePicker.dismiss();
                return true;
            }
            if(signDatePicker != null && signDatePicker.isShowing()) {
                signDatePicker.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A picker still on screen is dismissed before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if(deliveryDatePicker != null && deliveryDatePicker.isShowing()) {
            deliveryDatePicker.dismiss();
        }
        if(signDatePicker != null && signDatePicker.isShowing()) {
            signDatePicker.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Left empty because only afterTextChanged is needed; the TextWatcher interface requires this
     * method.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Empty for the same reason as beforeTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after either watched field changes. Total = area × charge standard, with an empty field
     * or a lone "." counted as 0; e.g. 120 × 35.5 gives "4260.0", and the same text goes into the
     * design pay. Other text that does not parse throws NumberFormatException.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String sizeString = constructionAreaEdit.getText().toString();
        double sizeValue = (sizeString.isEmpty() || ".".equals(sizeString))?0:Double.valueOf(sizeString);
        String costString = chargeStandardEdit.getText().toString();
        double costValue = (costString.isEmpty() || ".".equals(costString))?0:Double.valueOf(costString);
        // String.valueOf on a double can return exponent form for large products, e.g. "1.0E7".
        // The BigDecimal parse below accepts that form.
        String resultString = String.valueOf(sizeValue * costValue);
        totalPayLowercaseText.setText(resultString);
        //金额大写转换
        BigDecimal bg = new BigDecimal(resultString);
        totalPayCapitalText.setText(ChineseMoneyFormatter.number2CNMontrayUnit(bg));
        // Design pay always mirrors the computed total.
        designPayText.setText(resultString);
    }
}
