/*
 * Shows and edits one order's construction contract. It fetches the contract as JSON and copies
 * each field into the form. On save it reads the form back, checks phone numbers and numeric
 * fields, and posts the whole contract in one request. The order number, title and a mode tag come
 * from the launching Intent, and tag 2 makes the screen read-only. A watcher on the total-price
 * field keeps the Chinese capital amount and the four payment instalments in step with the total,
 * and two date pickers fill the start and signing date views.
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
 * 合同详情－施工版
 */
public class ContractDetailsConstructionActivity extends BaseActivity implements TextWatcher {
    /**
     * Application instance, set by the subclass before afterInject runs; its token, userPassword
     * and userType go into both the load and the save requests.
     */
    BaseApp app;
    /**
     * These view references stay null until the layout is inflated, when the subclass binds each
     * one by id, so none of them may be touched earlier.
     */
    ImageButton backButton;
    TextView titleView;
    LinearLayout detailLayout;
    LinearLayout startDaysLayout;
    /**
     * Holds the planned start date text; empty text means no date and is sent as empty year, month
     * and day strings.
     */
    TextView startDaysView;

    EditText developerNameEdit;//发包人
    EditText addressEdit;//住宅地址
    EditText developerPhoneEdit;//发包人
    EditText agentNameEdit;//委托经纪人
    EditText agentPhoneEdit;//委托经纪人
    EditText designerNameEdit;//主笔设计师
    EditText designerPhoneEdit;//主笔设计师
    EditText projectManagerNameEdit;//工程负责人
    EditText projectManagerPhoneEdit;//工程负责人
    EditText projectSiteEdit;//工程地点
    EditText packagingDaysEdit;//工期（天）
    EditText valuationAreaEdit;//计价面积
    EditText totalAmountEdit;//承包总价（小写）
    /**
     * Filled from the server on load or recomputed by onTextChanged from totalAmountEdit;
     * submitContract sends its text exactly as displayed.
     */
    TextView totalAmountCapitalView;//承包总价（大写）
    /**
     * The four instalment amounts are display-only TextViews: onTextChanged or the load writes
     * their text, and submitContract parses that text back to Double.
     */
    TextView startupAmountView;//进场转款
    EditText startupNoteEdit;
    TextView slurryAmountView;//泥工前转款
    EditText slurryNoteEdit;
    TextView paintAmountView;//油漆前转款
    EditText paintNoteEdit;
    TextView completeAmountView;//竣工前转款
    EditText completeNoteEdit;

    /**
     * The start and signing date rows are made non-clickable in read-only mode, and their clicks
     * open the matching picker otherwise.
     */
    LinearLayout signingDateLayout;//签名日期
    TextView signingDateView;//签名日期
    /**
     * Save/cancel bar, hidden entirely when tag is 2.
     */
    LinearLayout bottomLayout;//底部编辑布局

    private String title;
    /**
     * Order number from the Intent; it identifies the contract in the load and save requests and
     * is passed on to the preview screen.
     */
    private String orderNo;
    /**
     * Read from the Intent extra "tag", defaulting to 0; only the value 2 changes behaviour, in
     * initView.
     */
    private int tag;//2：查看
    /**
     * Created in initPickers, so onDestroy and onKeyDown check them for null before use.
     */
    private TimePickerView startDatePicker, signingDatePicker;//时间选择器

    /**
     * Posts the order number with the user's credentials and, on success, fills the form. A field
     * is overwritten only when the server value is non-null, so missing values leave the field's
     * current text in place. The project manager name and phone are the exception, because they
     * are cleared instead.
     */
    private void loadContractInfo() {
        OrderPBean bean = new OrderPBean(app.token, orderNo, app.userPassword, 22);
        String params = JSON.toJSONString(bean);
        String url = "https://api.merchant.example/m/order/contractInfo?sid=" + app.userType;
        // Both onFailure and onResponse cancel the loading dialog before deferring to
        // ResultCallback, so the dialog is dismissed whatever the outcome.
        OkHttpUtils.postString().url(url).content(params).build().execute(new ResultCallback() {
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
                // A body fastjson maps to null, or one without a data object, leaves the whole
                // form untouched.
                OrderContractInfoBean bean1 = JSONObject.parseObject(response, OrderContractInfoBean.class);
                if (bean1 != null && bean1.getData() != null) {
                    OrderContractInfoBean.ContractData data = bean1.getData();
                    // "#0.00" always gives two decimals and at least one integer digit: 1234.5
                    // becomes 1234.50 and 0.5 becomes 0.50.
                    DecimalFormat df = new DecimalFormat("#0.00");
                    if (data.getUserName() != null) developerNameEdit.setText(data.getUserName());
                    if (data.getResidentialAddress() != null)
                        addressEdit.setText(data.getResidentialAddress());
                    if (data.getUserMobile() != null)
                        developerPhoneEdit.setText(data.getUserMobile());
                    if (data.getMandator() != null)
                        agentNameEdit.setText(data.getMandator());
                    if (data.getMandatorMobile() != null)
                        agentPhoneEdit.setText(data.getMandatorMobile());
                    if (data.getDesigner() != null)
                        designerNameEdit.setText(data.getDesigner());
                    if (data.getDesignerMobile() != null)
                        designerPhoneEdit.setText(data.getDesignerMobile());

                    // Unlike the fields above, the project manager name and phone are blanked when
                    // absent, so earlier text never remains in them.
                    if (data.getProjectDirector() != null)
                        projectManagerNameEdit.setText(data.getProjectDirector());
                    else projectManagerNameEdit.setText("");

                    if (data.getProjectDirectorMobile() != null)
                        projectManagerPhoneEdit.setText(data.getProjectDirectorMobile());
                    else projectManagerPhoneEdit.setText("");

                    if (data.getProjectSite() != null)
                        projectSiteEdit.setText(data.getProjectSite());

                    // The date is shown only when year, month and day are all non-empty; the parts
                    // are joined with hyphens exactly as received, with no zero padding added.
                    if (!StringUtils.isEmptyString(data.getScheduledStartDateYear()) && !StringUtils.isEmptyString(data.getScheduledStartDateMonth()) && !StringUtils.isEmptyString(data.getScheduledStartDateDay()))
                        startDaysView.setText(data.getScheduledStartDateYear() + "-" + data.getScheduledStartDateMonth() + "-" + data.getScheduledStartDateDay());//计划开工日期
                    if (data.getPackagingDays() != null)
                        packagingDaysEdit.setText(data.getPackagingDays() + "");//工期（天）

                    if (data.getValuationArea() != null)
                        valuationAreaEdit.setText(String.valueOf(df.format(data.getValuationArea()))); //计价面积
                    // If the total-price watcher is already attached, this setText fires
                    // onTextChanged and recomputes the capital and instalments. The server values
                    // set just below then replace those computed ones.
                    if (data.getTotalAmount() != null)
                        totalAmountEdit.setText(String.valueOf(df.format(data.getTotalAmount())));//承包总金额
                    if (data.getTotalAmountCapital() != null)
                        totalAmountCapitalView.setText(data.getTotalAmountCapital());//承包总金额 大写

                    if (data.getStartupPayableAmount() != null)
                        startupAmountView.setText(String.valueOf(df.format(data.getStartupPayableAmount())));//开工转款
                    if (data.getStartupPayableNote() != null)
                        startupNoteEdit.setText(data.getStartupPayableNote());//开工转款备注

                    if (data.getSlurryPayableAmount() != null)
                        slurryAmountView.setText(String.valueOf(df.format(data.getSlurryPayableAmount())));//泥工前转款
                    if (data.getSlurryPayableNote() != null)
                        slurryNoteEdit.setText(data.getSlurryPayableNote());//泥工前转款备注

                    if (data.getPaintPayableAmount() != null)
                        paintAmountView.setText(String.valueOf(df.format(data.getPaintPayableAmount())));//泥工结束后转款
                    if (data.getPaintPayableNote() != null)
                        paintNoteEdit.setText(data.getPaintPayableNote());//泥工结束后转款备注

                    if (data.getCompletePayableAmount() != null)
                        completeAmountView.setText(String.valueOf(df.format(data.getCompletePayableAmount())));//油漆结束后转款
                    if (data.getCompletePayableNote() != null)
                        completeNoteEdit.setText(data.getCompletePayableNote()); //油漆结束后转款备注

                    // Same rule as the start date: all three parts must be non-empty, or the
                    // signing date view keeps its current text.
                    if (!StringUtils.isEmptyString(data.getSecondSignDataYear()) && !StringUtils.isEmptyString(data.getSecondSignDataMonth()) && !StringUtils.isEmptyString(data.getSecondSignDataDay()))
                        signingDateView.setText(data.getSecondSignDataYear() + "-" + data.getSecondSignDataMonth() + "-" + data.getSecondSignDataDay());//合同签订日
                }
            }
        });
    }

    /**
     * Builds two year-month-day pickers that open on the current date, do not wrap their wheels,
     * and are cancelable. Each writes its chosen date into its own TextView through
     * CommonUtils.getSimpleDate4, and submitContract later parses that text as yyyy-MM-dd.
     */
    private void initPickers() {
        startDatePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Date nowDate = new Date();
        startDatePicker.setTime(nowDate);
        startDatePicker.setTitle("暂定开工日期");
        startDatePicker.setCyclic(false);
        startDatePicker.setCancelable(true);
        //时间选择后回调
        startDatePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                startDaysView.setText(CommonUtils.getSimpleDate4(date));
            }
        });

        signingDatePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        signingDatePicker.setTime(new Date());
        signingDatePicker.setTitle("合同签定时间");
        signingDatePicker.setCyclic(false);
        signingDatePicker.setCancelable(true);
        //时间选择后回调
        signingDatePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                signingDateView.setText(CommonUtils.getSimpleDate4(date));
            }
        });
    }

    /**
     * Reads every field and stops at the first invalid one with a toast and focus on that field;
     * otherwise it posts the whole contract. A phone number may be blank, but a non-empty one must
     * pass CommonUtils.isMobileNO. Blank numeric fields become null rather than zero.
     */
    private void submitContract() {
        //1 发包人姓名
        String developerName = developerNameEdit.getText().toString();
        String residentialAddress = addressEdit.getText().toString();
        String developerPhone = developerPhoneEdit.getText().toString();
        if (!StringUtils.isEmptyString(developerPhone) && !CommonUtils.isMobileNO(developerPhone)) {
            Toast.makeText(app, "发包人电话格式不正确,请重新填写！", Toast.LENGTH_SHORT).show();
            // Rewriting the same text and moving the cursor to its end leaves the user positioned
            // to correct the number.
            developerPhoneEdit.setText(developerPhone);
            developerPhoneEdit.setSelection(developerPhone.length());
            developerPhoneEdit.requestFocus();
            return;
        }

        //2 委托人姓名
        String agentName = agentNameEdit.getText().toString();
        String agentPhone = agentPhoneEdit.getText().toString();
        if (!StringUtils.isEmptyString(agentPhone) && !CommonUtils.isMobileNO(agentPhone)) {
            Toast.makeText(app, "委托人电话格式不正确,请重新填写！", Toast.LENGTH_SHORT).show();
            agentPhoneEdit.setText(agentPhone);
            agentPhoneEdit.setSelection(agentPhone.length());
            agentPhoneEdit.requestFocus();
            return;
        }

        //3 主笔设计师
        String designerName = designerNameEdit.getText().toString();
        String designerPhone = designerPhoneEdit.getText().toString();
        if (!StringUtils.isEmptyString(designerPhone) && !CommonUtils.isMobileNO(designerPhone)) {
            Toast.makeText(app, "主笔设计师电话格式不正确,请重新填写！", Toast.LENGTH_SHORT).show();
            designerPhoneEdit.setText(designerPhone);
            designerPhoneEdit.setSelection(designerPhone.length());
            designerPhoneEdit.requestFocus();
            return;
        }

        //4 工程负责人
        String projectName = projectManagerNameEdit.getText().toString();
        String projectPhone = projectManagerPhoneEdit.getText().toString();
        if (!StringUtils.isEmptyString(projectPhone) && !CommonUtils.isMobileNO(projectPhone)) {
            Toast.makeText(app, "工程负责人电话格式不正确,请重新填写！", Toast.LENGTH_SHORT).show();
            projectManagerPhoneEdit.setText(projectPhone);
            projectManagerPhoneEdit.setSelection(projectPhone.length());
            projectManagerPhoneEdit.requestFocus();
            return;
        }

        //5 工程地点
        String projectAddress = projectSiteEdit.getText().toString();
        //6 包装天数(工期)
        Integer packagingDays = null;
        // A blank duration stays null rather than 0, keeping "not given" apart from zero days.
        if (!StringUtils.isEmptyString(packagingDaysEdit.getText().toString())) {
            packagingDays = Integer.parseInt(packagingDaysEdit.getText().toString());
        }

        //7 开始日期
        String startDate = startDaysView.getText().toString();
        String scheduledStartDateYear = "", scheduledStartDateMonth = "", scheduledStartDateDay = "";
        if (!startDate.isEmpty()) {
            // The view text is parsed as yyyy-MM-dd. Calendar months count from 0, hence the +1,
            // so a March date is sent as month "3" with no leading zero.
            Calendar startCalendar = DateUtils.strToCalendar(startDate, "yyyy-MM-dd");
            scheduledStartDateYear = startCalendar.get(Calendar.YEAR) + "";
            scheduledStartDateMonth = (startCalendar.get(Calendar.MONTH) + 1) + "";
            scheduledStartDateDay = startCalendar.get(Calendar.DAY_OF_MONTH) + "";
        }

        //8 计价面积
        String areaStr = valuationAreaEdit.getText().toString();
        Double area = null;
        // Text that Double.valueOf rejects, such as "12a", aborts the save and focuses the area
        // field.
        if (!StringUtils.isEmptyString(areaStr)) {
            try {
                area = Double.valueOf(areaStr);
            } catch (NumberFormatException e) {
                Toast.makeText(app, "计价面积格式不正确,请重新填写！", Toast.LENGTH_SHORT).show();
                valuationAreaEdit.requestFocus();
                return;
            }
        }

        //9 合同总金额
        String totalAmountStr = totalAmountEdit.getText().toString();
        Double totalAmount = null;
        // Same handling as the area: blank gives null, and unparsable text aborts with a toast and
        // focus on the total field.
        if (!StringUtils.isEmptyString(totalAmountStr)) {
            try {
                totalAmount = Double.valueOf(totalAmountStr);
            } catch (NumberFormatException e) {
                Toast.makeText(app, "承包总价格式不正确,请重新填写！", Toast.LENGTH_SHORT).show();
                totalAmountEdit.requestFocus();
                return;
            }
        }

        //10 合同大写金额
        String totalCapitalStr = totalAmountCapitalView.getText().toString();

        //11 开工转款
        String startupAmountStr = startupAmountView.getText().toString();
        Double startupAmount = null;
        // Blank instalment text is sent as null; otherwise the two-decimal text is parsed back, so
        // "5000.00" is sent as 5000.0.
        if (!StringUtils.isEmptyString(startupAmountStr))
            startupAmount = Double.valueOf(startupAmountStr);
        String startupNote = startupNoteEdit.getText().toString();

        //12 泥工前转款
        String slurryAmountStr = slurryAmountView.getText().toString();
        Double slurryAmount = null;
        if (!StringUtils.isEmptyString(slurryAmountStr))
            slurryAmount = Double.valueOf(slurryAmountStr);
        String slurryNote = slurryNoteEdit.getText().toString();

        //13 泥工结束后转款
        String paintAmountStr = paintAmountView.getText().toString();
        Double paintAmount = null;
        if (!StringUtils.isEmptyString(paintAmountStr))
            paintAmount = Double.valueOf(paintAmountStr);
        String paintNote = paintNoteEdit.getText().toString();

        //14 油漆结束后转款
        String completeAmountStr = completeAmountView.getText().toString();
        Double completeAmount = null;
        if (!StringUtils.isEmptyString(completeAmountStr))
            completeAmount = Double.valueOf(completeAmountStr);
        String completeNote = completeNoteEdit.getText().toString();

        //15 合同签名日期
        String signDate = signingDateView.getText().toString();
        // Signing date is split the same way as the start date, with the month shifted from
        // Calendar's 0-based value.
        String secondSignDataYear = "", secondSignDataMonth = "", secondSignDataDay = "";
        if (!signDate.isEmpty()) {
            Calendar signDateCalendar = DateUtils.strToCalendar(signDate, "yyyy-MM-dd");
            secondSignDataYear = signDateCalendar.get(Calendar.YEAR) + "";
            secondSignDataMonth = (signDateCalendar.get(Calendar.MONTH) + 1) + "";
            secondSignDataDay = signDateCalendar.get(Calendar.DAY_OF_MONTH) + "";
        }

        // Arguments are positional and must follow the bean constructor's order exactly; the
        // trailing 22 matches the value sent when loading.
        AddOrUpdateContractInfoPBean constructionContractBean = new AddOrUpdateContractInfoPBean(app.token, orderNo, developerName, residentialAddress, developerPhone, agentName, agentPhone, designerName, designerPhone, projectName, projectPhone, projectAddress, packagingDays, scheduledStartDateYear, scheduledStartDateMonth, scheduledStartDateDay, area, totalAmount, totalCapitalStr, startupAmount, startupNote, slurryAmount, slurryNote, paintAmount, paintNote, completeAmount, completeNote, secondSignDataYear, secondSignDataMonth, secondSignDataDay, 22);
        String contractBeanStr = JSON.toJSONString(constructionContractBean);
        String url = "https://api.merchant.example/m/addOrUpdate/contractInfo?sid=" + app.userType;
        // The dialog is shown right before the request, and each callback below cancels it.
        loadingDialog.show();
        OkHttpUtils.postString().url(url).content(contractBeanStr).build().execute(new ResultCallback() {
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
                loadingDialog.cancel();
                Toast.makeText(app, "保存成功", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        });
    }

    /**
     * Called by the subclass during onCreate, before any view exists, so it only reads Intent
     * extras; title and orderNo are null when those extras are missing.
     */
    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        orderNo = intent.getStringExtra("orderNo");
        tag = intent.getIntExtra("tag", 0);
    }

    /**
     * Starts the contract fetch without showing the dialog, although the fetch callbacks still
     * cancel loadingDialog.
     */
    @Override
    public void initData() {
        super.initData();
        loadContractInfo();
    }

    /**
     * Depends on the view fields being bound. With tag 2 every input is disabled, both date rows
     * are made non-clickable, and the bottom bar is hidden. The total-price watcher and the
     * pickers are set up in both modes.
     */
    @Override
    public void initView() {
        super.initView();
        KeyboardUtils.setupUI(detailLayout, this);
        backButton.setImageResource(R.mipmap.back);
        titleView.setText(title);
        if (tag == 2) {
            startDaysLayout.setClickable(false);
            developerNameEdit.setEnabled(false);
            addressEdit.setEnabled(false);
            developerPhoneEdit.setEnabled(false);
            agentNameEdit.setEnabled(false);
            agentPhoneEdit.setEnabled(false);
            designerNameEdit.setEnabled(false);
            designerPhoneEdit.setEnabled(false);
            projectManagerNameEdit.setEnabled(false);
            projectManagerPhoneEdit.setEnabled(false);
            projectSiteEdit.setEnabled(false);
            packagingDaysEdit.setEnabled(false);
            valuationAreaEdit.setEnabled(false);
            totalAmountEdit.setEnabled(false);
            totalAmountCapitalView.setEnabled(false);
            startupNoteEdit.setEnabled(false);
            slurryNoteEdit.setEnabled(false);
            paintNoteEdit.setEnabled(false);
            completeNoteEdit.setEnabled(false);
            signingDateLayout.setClickable(false);
            bottomLayout.setVisibility(View.GONE);
        }
        totalAmountEdit.addTextChangedListener(this);
        initPickers();
    }

    /**
     * Single click handler that the subclass attaches to its views; the preview button passes the
     * order number with contractType 2.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.titlebar_right: {
                //查看合同
                Intent intent = new Intent(app, ContractPreviewActivity_.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("contractType", 2);
                startActivity(intent);
            }
            break;
            case R.id.start_days_construction_layout://暂定开工日期
                startDatePicker.show();
                break;
            case R.id.contract_signing_date_layout://签名日期
                signingDatePicker.show();
                break;
            case R.id.contract_detail_submit_btn://保存
                submitContract();
                break;
            case R.id.contract_detail_cancel_btn://取消并返回
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses any picker still showing before the activity is destroyed, so no picker window
     * stays open past it.
     */
    @Override
    protected void onDestroy() {
        if (signingDatePicker != null && signingDatePicker.isShowing()) {
            signingDatePicker.dismiss();
        }
        if (startDatePicker != null && startDatePicker.isShowing()) {
            startDatePicker.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Back first closes an open picker and consumes the key, checking the signing picker before
     * the start picker; only with no picker showing does back reach the base handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键
            if (null != signingDatePicker && signingDatePicker.isShowing()) {
                signingDatePicker.dismiss();
                return true;
            }
            if (null != startDatePicker && startDatePicker.isShowing()) {
                startDatePicker.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Recomputes everything derived from the total on each change. Blank text counts as 0, and
     * text BigDecimal rejects, such as a lone ".", falls back to zero. The instalments are 50%,
     * 25%, 20% and 5%, summing to 100%: a total of 10000 gives 5000.00, 2500.00, 2000.00 and
     * 500.00.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String totalContStr = totalAmountEdit.getText().toString();
        if (totalContStr.isEmpty()) totalContStr = "0";
        DecimalFormat df = new DecimalFormat("#0.00");
        BigDecimal totalContBigDecimal;
        try {
            totalContBigDecimal = new BigDecimal(totalContStr);
        } catch (NumberFormatException e) {
            totalContBigDecimal = BigDecimal.ZERO;
        }
        double totalCont = totalContBigDecimal.doubleValue();
        // The capital wording is built from the exact BigDecimal, while the instalments use the
        // double value.
        totalAmountCapitalView.setText(ChineseMoneyFormatter.number2CNMontrayUnit(totalContBigDecimal));//承包总价（大写）
        startupAmountView.setText(String.valueOf(df.format(totalCont * 0.5)));//开工转款
        slurryAmountView.setText(String.valueOf(df.format(totalCont * 0.25)));//泥工转款
        paintAmountView.setText(String.valueOf(df.format(totalCont * 0.2)));//油漆转款
        completeAmountView.setText(String.valueOf(df.format(totalCont * 0.05)));//竣工转款
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
