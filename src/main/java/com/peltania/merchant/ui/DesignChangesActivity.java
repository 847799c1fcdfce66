/*
 * Shows one construction design change for an order and lets the user create or edit it, then
 * posts it to the server. afterInject reads the order, access flags, predicted stage periods and
 * shutdown dates from the launching Intent. initView fills the order header and then, by seeFlag,
 * either fetches an existing change for viewing (1) or fetches the selectable change stages (0),
 * and finally builds the two date pickers. The stage picker, both date pickers and the radio
 * handlers in onClick share changeStage, selectedPeriod and affectPeriodStatus, and saveChange
 * reads those fields plus the text fields to build one save request.
 */
package com.peltania.merchant.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.ConstructionChangeStageBean;
import com.peltania.merchant.bean.CreateEngineeringChangeBean;
import com.peltania.merchant.bean.DocumentListPBean;
import com.peltania.merchant.bean.EngineerChangePBean;
import com.peltania.merchant.bean.OrderDesignChangeDetailBean;
import com.peltania.merchant.bean.OrderDetailBean;
import com.peltania.merchant.bean.OrderPredictPeriodBean;
import com.peltania.merchant.bean.UpdateConstructionPBean;
import com.peltania.merchant.custom.DecimalEditText;
import com.peltania.merchant.custom.MyRadioGroup;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.DataLoader;
import com.peltania.merchant.utils.DateUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@EActivity(R.layout.activity_design_changes)
public class DesignChangesActivity extends BaseActivity {

    @ViewById(R.id.titlebar_left)
    ImageButton backButton;
    @ViewById(R.id.titlebar_middle)
    TextView titleText;
    @ViewById(R.id.titlebar_right)
    TextView shareText;
    /**
     * Title bar text, taken from the "title" extra.
     */
    private String title;
    @ViewById(R.id.ll01)
    LinearLayout newChangeLayout;
    @ViewById(R.id.tv09)
    TextView stageText;
    /**
     * Built only after loadChangeStages succeeds; until then it is null and a tap on ll01 does
     * nothing.
     */
    private OptionsPickerView stagePicker;
    /**
     * Display names kept index-aligned with stageList, because the picker reports only a position
     * and that position is used to read both lists.
     */
    private ArrayList<String> stageNames = new ArrayList<>();
    /**
     * Stage entries from the server; the picker's option index selects the entry whose
     * getChangeStage value becomes changeStage.
     */
    List<ConstructionChangeStageBean.ChangeStageEntry> stageList = new ArrayList<>();
    @ViewById(R.id.tv04)
    TextView contractNoText;
    @ViewById(R.id.tv05)
    TextView userNameText;
    @ViewById(R.id.tv06)
    TextView constructNameText;
    @ViewById(R.id.tv07)
    TextView designerNameText;
    @ViewById(R.id.tv02)
    TextView valuationAreaText;
    @ViewById(R.id.tv03)
    TextView addressText;
    //是否影响工期
    @ViewById(R.id.rb1)
    RadioButton affectRadio1;
    @ViewById(R.id.rb2)
    RadioButton affectRadio2;
    @ViewById(R.id.rb3)
    RadioButton affectRadio3;
    @ViewById(R.id.radio_group)
    MyRadioGroup radioGroup;
    @ViewById(R.id.tv20)
    TextView affectDaysText;
    @ViewById(R.id.tv15)
    TextView extraText;
    @ViewById(R.id.et03)
    DecimalEditText projectManageAmountEdit;
    @ViewById(R.id.et04)
    DecimalEditText taxesAmountEdit;
    @ViewById(R.id.et05)
    DecimalEditText totalAmountEdit;
    @ViewById(R.id.tv17)
    EditText extraEdit;
    @ViewById(R.id.et00)
    EditText extraInput;
    @ViewById(R.id.rb4)
    RadioButton increaseRadio;
    @ViewById(R.id.rb5)
    RadioButton decreaseRadio;
    @ViewById(R.id.tv00)
    TextView startTimeText;
    @ViewById(R.id.tv01)
    TextView endTimeText;
    @ViewById(R.id.tv_operate_hint)
    TextView operateHintText;
    @ViewById(R.id.ll03)
    LinearLayout startTimeLayout;
    @ViewById(R.id.ll04)
    LinearLayout endTimeLayout;
    @ViewById(R.id.ll02)
    LinearLayout detailLayout;
    @ViewById(R.id.iv01)
    ImageView arrowView1;
    @ViewById(R.id.iv02)
    ImageView arrowView2;
    @ViewById(R.id.iv03)
    ImageView arrowView3;
    @ViewById(R.id.iv04)
    ImageView arrowView4;
    @ViewById(R.id.iv05)
    ImageView arrowView5;
    /**
     * Id of the loaded change detail; stays null in create mode, so the save request then carries
     * no detail id.
     */
    private Long changeDetailId;
    /**
     * From the "changeOrderStage" extra, default 0; together with auditStatus it decides whether
     * sharing is offered.
     */
    private int changeOrderStage;
    private OrderDetailBean orderDetailBean;
    private CreateEngineeringChangeBean.DataEntity changeBean;
    private String orderNo;
    /**
     * From the "auditStatus" extra, default 3 when absent; it gates sharing, field locking and the
     * stage check after loading.
     */
    private int auditStatus;
    private int roleFlag;
    /**
     * 1 opens an existing change for viewing or editing, 0 creates a new one; other values skip
     * both loading paths.
     */
    private int seeFlag;
    private int isOneself;
    private String ownerId;
    /**
     * Same id as changeDetailId, but as a primitive that defaults to 0; it is passed to the
     * drawing and list screens.
     */
    private long detailId;
    /**
     * 1, 2 or 3 from the duration radio buttons or the loaded detail; 0 means none chosen yet,
     * which blocks both date pickers.
     */
    private int affectPeriodStatus;
    /**
     * Predicted construction periods for the order; the entry whose construction stage equals
     * changeStage bounds the allowed start date.
     */
    private List<OrderPredictPeriodBean.DataEntity> predictPeriodList;
    /**
     * Period matching the current changeStage; null until a stage is picked or loaded, in which
     * case the start date range check is skipped.
     */
    private OrderPredictPeriodBean.DataEntity selectedPeriod;
    @AfterInject
    @Override
    public void afterInject() {
        // Runs the base class setup before this screen's own Intent reads.
        super.afterInject();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        orderNo = intent.getStringExtra("orderNo");
        seeFlag = intent.getIntExtra("seeFlag", 0);
        // Defaults to 0 when the extra is absent; loadChangeDetail later replaces it with the id
        // the server returns.
        engineerChangeId = intent.getLongExtra("orderEngineerChangeId", 0);
        orderDetailBean = (OrderDetailBean) intent.getSerializableExtra("orderDetailBean");
        changeBean = (CreateEngineeringChangeBean.DataEntity) intent.getSerializableExtra("changeBean");
        auditStatus = intent.getIntExtra("auditStatus", 3);
        isOneself = intent.getIntExtra("isOneself", 0);
        roleFlag = intent.getIntExtra("roleFlag", 0);
        ownerId = intent.getStringExtra("ownerId");
        changeOrderStage = intent.getIntExtra("changeOrderStage", 0);
        // Unchecked cast of a serializable extra; the result is null when the caller did not
        // supply it.
        predictPeriodList = (List<OrderPredictPeriodBean.DataEntity>) intent.getSerializableExtra("predictPeriodList");
        shutDownDateList = (List<String>) intent.getSerializableExtra("shutDownDateList");
    }
    @AfterViews
    @Override
    public void initView() {
        // Base view setup runs first so this method only adds screen specific state.
        super.initView();
        backButton.setImageResource(R.mipmap.back);
        titleText.setText(title);
        shareText.setText("分享变更单");
        // Lays the three duration radio buttons out as one row of three columns.
        radioGroup.setSingleColumn(false);
        radioGroup.setColumnNumber(3);
        radioGroup.setColumnHeight(88);

        // Sharing is offered only for auditStatus 0 at changeOrderStage 3; every other combination
        // hides it.
        if (auditStatus == 0 && changeOrderStage == 3) {
            shareText.setVisibility(View.VISIBLE);
        } else {
            shareText.setVisibility(View.GONE);
        }
        if (("120110".equals(app.userPhone) || "120140110".equals(app.userPassword)) && changeOrderStage == 1 && auditStatus == 0) {
            operateHintText.setVisibility(View.GONE);
            // The dialog's button does nothing beyond closing it, so the screen stays open in its
            // current state.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("此项操作只能在后台完成，请登录后台操作！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        }
        // Each header field is written only when the order value is non-empty, so layout
        // placeholder text is kept for blank values.
        if (orderDetailBean != null) {
            if (!StringUtils.isEmptyString(orderDetailBean.getData().getContractNo())) {
                contractNoText.setText(orderDetailBean.getData().getContractNo());
            }
            if (!StringUtils.isEmptyString(orderDetailBean.getData().getUserName())) {
                userNameText.setText(orderDetailBean.getData().getUserName());
            }
            if (!StringUtils.isEmptyString(orderDetailBean.getData().getConstructName())) {
                constructNameText.setText(orderDetailBean.getData().getConstructName());
            }
            if (!StringUtils.isEmptyString(orderDetailBean.getData().getDesignerName())) {
                designerNameText.setText(orderDetailBean.getData().getDesignerName());
            }
            if (orderDetailBean.getData().getAddress() != null) {
                OrderDetailBean.DataEntity.AddressEntity address = orderDetailBean.getData().getAddress();
                // The address line is the full region name followed directly by the detail, with
                // no separator; either part may be missing.
                StringBuffer sb = new StringBuffer();
                if (!StringUtils.isEmptyString(address.getFullName())) {
                    sb.append(address.getFullName());
                }
                if (!StringUtils.isEmptyString(address.getDetail())) {
                    sb.append(address.getDetail());
                }
                addressText.setText(sb.toString());
            }
        }
        if (orderDetailBean != null) {
            // Written even when zero, as String.valueOf of the order's valuation area.
            valuationAreaText.setText(String.valueOf(orderDetailBean.getData().getValuationArea()));
        }
        // View mode: starts the detail request, then locks the fields unless the change has
        // auditStatus 2 and the isOneself extra is non-zero.
        if (seeFlag == 1) {
            loadChangeDetail();
            detailLayout.setEnabled(false);
            if (auditStatus == 2 && isOneself != 0) {

            } else {
                disableFields();
            }
        }
        // Create mode: only the stage list is fetched; all other fields start empty.
        if (seeFlag == 0) {
            loadChangeStages();
            newChangeLayout.setVisibility(View.GONE);
        }
        // Hides the operation hint for order status 361 and for any status from 370 upward.
        if (orderDetailBean != null && (orderDetailBean.getData().getOrderStatus() >= 370 || orderDetailBean.getData().getOrderStatus() == 361)) {
            operateHintText.setVisibility(View.GONE);
        }
        // Must run here, because the selection and detail callbacks call startTimePicker.setTime
        // and assume the picker already exists when the response arrives.
        initDatePickers();
    }

    /**
     * Locks every editable amount, radio and date field and hides the arrows that mark tappable
     * rows; arrowView2 is left as it is.
     */
    private void disableFields() {
        arrowView1.setVisibility(View.GONE);
        arrowView3.setVisibility(View.GONE);
        arrowView4.setVisibility(View.GONE);
        arrowView5.setVisibility(View.GONE);
        projectManageAmountEdit.setEnabled(false);
        taxesAmountEdit.setEnabled(false);
        totalAmountEdit.setEnabled(false);
        affectDaysText.setEnabled(false);
        affectRadio1.setEnabled(false);
        affectRadio2.setEnabled(false);
        affectRadio3.setEnabled(false);
        increaseRadio.setEnabled(false);
        decreaseRadio.setEnabled(false);
        startTimeLayout.setEnabled(false);
        endTimeLayout.setEnabled(false);
        operateHintText.setVisibility(View.GONE);
    }

    /**
     * Each stage from 1 to 4 is paired with one fixed userPassword value; any stage outside 1 to 4
     * returns false.
     */
    private boolean isChangeStageAllowed(int stage) {
        return (app.userPassword.equals("140100120") && stage == 1)
                || (app.userPassword.equals("140100130") && stage == 2)
                || (app.userPassword.equals("140100140") && stage == 3)
                || (app.userPassword.equals("140100150") && stage == 4);
    }

    /**
     * Reacts to a stage choice by resolving its period and clearing the dates that may no longer
     * fit it.
     */
    private OptionsPickerView.OnOptionsSelectListener optionsOnSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3) {
            // A selection made while the names list is empty just closes the picker, leaving
            // changeStage unchanged.
            if (stageNames.size() > 0) {
                stageText.setText(stageNames.get(options1));
                // options1 indexes stageList and stageNames alike; picking index 1 shows
                // stageNames[1] and stores stageList[1].getChangeStage().
                changeStage = stageList.get(options1).getChangeStage();
                // First period whose construction stage equals the chosen stage wins; the start
                // picker is moved to that period's begin time so scrolling starts inside the
                // allowed range.
                for (int i = 0; i < predictPeriodList.size(); i++) {
                    if (predictPeriodList.get(i).getConstructionStage() == changeStage.intValue()) {
                        selectedPeriod = predictPeriodList.get(i);
                        startTimePicker.setTime(DateUtils.getToDate(selectedPeriod.getBeginTime()));
                        break;
                    }
                }
                // End date and day count are cleared because they were computed for the previous
                // stage; the start text is left for the start picker to revalidate.
                endTimeText.setText("");
                affectDaysText.setText("");
            } else {
                stagePicker.dismiss();
            }
        }
    };

    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;

    /**
     * Posts the order and token to getConstructionStage and, on success, fills stageList and
     * stageNames and builds stagePicker.
     */
    private void loadChangeStages() {
        String json = JSON.toJSONString(new EngineerChangePBean(app.token, orderNo, 2, 1, 22));
        final String url = "https://api.decor.example/" + "orderEngineerChange/" + "getConstructionStage?sid=" + app.userType;
        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // The loading dialog is closed on failure and on every response before the
                        // shared callback handling runs.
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
                        ConstructionChangeStageBean changeStageBean = JSONObject.parseObject(response, ConstructionChangeStageBean.class);
                        if (changeStageBean != null && changeStageBean.getData() != null) {
                            // Appends rather than replaces, and stageNames is then rebuilt from
                            // the whole of stageList so both lists keep the same length and order.
                            stageList.addAll(changeStageBean.getData());
                            stageNames.clear();
                            // 选项选择器
                            stagePicker = new OptionsPickerView(DesignChangesActivity.this);
                            if (stageList != null) {
                                for (int i = 0; i < stageList.size(); i++) {
                                    stageNames.add(stageList.get(i).getChangeStageName());
                                }
                                stagePicker.setPicker(stageNames);
                                stagePicker.setTitle("变更阶段");
                                stagePicker.setCyclic(false);
                                stagePicker.setCancelable(true);
                                // Wiring the listener last means any selection already sees the
                                // filled lists.
                                stagePicker.setOnOptionsSelectListener(optionsOnSelectListener);
                            }
                        }
                    }
                });
    }
    /*
    * 获取设计变更详情
    * */
    private void loadChangeDetail() {
        // Requests the change detail by engineerChangeId, which at this point is the value from
        // the Intent.
        String json = JSON.toJSONString(new DocumentListPBean(app.token, engineerChangeId, 22));
        final String url = "https://api.decor.example/" + "orderConstructionDesignChangeDetail/" + "findDetail?sid=" + app.userType;
        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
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
                        OrderDesignChangeDetailBean detailBean = JSONObject.parseObject(response, OrderDesignChangeDetailBean.class);
                        if (detailBean != null && detailBean.getData() != null) {
                            OrderDesignChangeDetailBean.DataEntity dataEntity = detailBean.getData();
                            // Both id fields receive the same detail id; the boxed one feeds the
                            // save request and the primitive one feeds the navigation extras.
                            detailId = dataEntity.getId();
                            changeDetailId = dataEntity.getId();
                            // Server value replaces the Intent value, so later saves and shares
                            // use the id the detail belongs to.
                            engineerChangeId = dataEntity.getOrderEngineerChangeId();
                            changeStage = dataEntity.getChangeStage();
                            increaseDecreaseFlag = dataEntity.getIncreaseDecreaseFlag();
                            affectPeriodStatus = dataEntity.getAffectPeriodStatus();
                            // Same period lookup as on stage selection, so a loaded change gets
                            // the same start date bounds as a freshly picked stage.
                            if (predictPeriodList != null && predictPeriodList.size() > 0) {
                                for (int i = 0; i < predictPeriodList.size(); i++) {
                                    if (predictPeriodList.get(i).getConstructionStage() == changeStage.intValue()) {
                                        selectedPeriod = predictPeriodList.get(i);
                                        startTimePicker.setTime(DateUtils.getToDate(selectedPeriod.getBeginTime()));
                                        break;
                                    }
                                }
                            }
                            // A change in auditStatus 2 is locked unless isChangeStageAllowed
                            // accepts its stage; this can lock fields that initView left editable.
                            if (auditStatus == 2 && !isChangeStageAllowed(dataEntity.getChangeStage())) {
                                disableFields();
                                operateHintText.setVisibility(View.GONE);
                            }
                            // Stages 1 to 4 get fixed labels; any other value leaves the stage
                            // text as it was.
                            switch (dataEntity.getChangeStage()) {
                                case 1:
                                    stageText.setText("水电施工");
                                    break;
                                case 2:
                                    stageText.setText("泥水施工");
                                    break;
                                case 3:
                                    stageText.setText("油漆施工");
                                    break;
                                case 4:
                                    stageText.setText("安装施工");
                                    break;
                            }
                            // Statuses 1 and 2 enable both date rows and show the stored day
                            // count; status 3 only checks its radio, leaving dates and days
                            // unchanged.
                            switch (dataEntity.getAffectPeriodStatus()) {
                                case 1:
                                    startTimeLayout.setEnabled(true);
                                    endTimeLayout.setEnabled(true);
                                    affectRadio1.setChecked(true);
                                    affectDaysText.setText(dataEntity.getAffectDays() + "");
                                    break;
                                case 2:
                                    startTimeLayout.setEnabled(true);
                                    endTimeLayout.setEnabled(true);
                                    affectRadio2.setChecked(true);
                                    affectDaysText.setText(dataEntity.getAffectDays() + "");
                                    break;
                                case 3:
                                    affectRadio3.setChecked(true);
                                    break;
                            }
                            // Pattern "#0.00" always shows two decimals and at least one integer
                            // digit: 1234.5 becomes "1234.50" and 0.5 becomes "0.50".
                            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                            projectManageAmountEdit.setText(String.valueOf(decimalFormat.format(dataEntity.getProjectManageAmount())));
                            taxesAmountEdit.setText(String.valueOf(decimalFormat.format(dataEntity.getTaxesAmount())));
                            totalAmountEdit.setText(String.valueOf(decimalFormat.format(dataEntity.getTotalAmount())));
                            // Flag 1 checks increase, 2 checks decrease; any other value checks
                            // neither.
                            switch (dataEntity.getIncreaseDecreaseFlag()) {
                                case 1:
                                    increaseRadio.setChecked(true);
                                    break;
                                case 2:
                                    decreaseRadio.setChecked(true);
                                    break;
                            }
                            // Stored times are shown through DateUtils.getStrDate2; empty values
                            // leave the date text untouched.
                            if (!StringUtils.isEmptyString(dataEntity.getChangeStartTime())) {
                                startTimeText.setText(DateUtils.getStrDate2(dataEntity.getChangeStartTime()));
                            }
                            if (!StringUtils.isEmptyString(dataEntity.getChangeEndTime())) {
                                endTimeText.setText(DateUtils.getStrDate2(dataEntity.getChangeEndTime()));
                            }
                        }
                    }
                });
    }
    /**
     * Builds both date pickers, each starting at today, with listeners that validate the chosen
     * day and recompute the affected day count.
     */
    private void initDatePickers() {
        startTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        startTimePicker.setTime(new Date());
        startTimePicker.setTitle("起始日期");
        startTimePicker.setCyclic(false);
        startTimePicker.setCancelable(true);
        startTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Checks run in order: shutdown date, then weekend, then the stage period, then
                // order against the end date; the first failure clears the start and day count.
                if (isShutDown(CommonUtils.getSimpleDate4(date))) {
                    Toast.makeText(app, "起始日期不能是停工日期", Toast.LENGTH_LONG).show();
                    startTimeText.setText("");
                    affectDaysText.setText("");
                } else if (DateUtils.isWeekend(CommonUtils.getSimpleDate4(date))) {
                    Toast.makeText(app, "起始日期不能是休息日", Toast.LENGTH_LONG).show();
                    startTimeText.setText("");
                    affectDaysText.setText("");
                } else {
                    startTimeText.setText(CommonUtils.getSimpleDate4(date));
                    String start = startTimeText.getText().toString();
                    String end = endTimeText.getText().toString();
                    if (selectedPeriod != null) {
                        // Dates are compared as text, which only orders correctly because both
                        // sides are zero-padded year-month-day strings, the form the later parse
                        // expects.
                        if (start.compareTo(selectedPeriod.getBeginTime()) < 0) {
                            Toast.makeText(BaseApp.getInstance(), "起始日期不能小于所选变更阶段的开始时间！", Toast.LENGTH_LONG).show();
                            startTimeText.setText("");
                            endTimeText.setText("");
                            affectDaysText.setText("");
                            // A start outside the stage period also clears the end date, so a new
                            // pair has to be picked.
                            return;
                        } else if (start.compareTo(selectedPeriod.getEndTime()) > 0) {
                            Toast.makeText(BaseApp.getInstance(), "起始日期不能大于所选变更阶段的结束时间！", Toast.LENGTH_LONG).show();
                            startTimeText.setText("");
                            endTimeText.setText("");
                            affectDaysText.setText("");
                            return;
                        }
                    }
                    // The empty check matters because any non-empty start compares greater than an
                    // empty end, which would otherwise always be rejected.
                    if (start.compareTo(end) > 0 && !StringUtils.isEmptyString(end)) {
                        Toast.makeText(BaseApp.getInstance(), "起始日期不能大于截止日期", Toast.LENGTH_LONG).show();
                        startTimeText.setText("");
                        affectDaysText.setText("");
                    } else {
                        // The day count is computed only when both dates exist, using
                        // DateUtils.getDutyDays on the two parsed dates.
                        if (!StringUtils.isEmptyString(endTimeText.getText().toString())) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                int dutyDays = DateUtils.getDutyDays(sdf.parse(startTimeText.getText().toString()), sdf.parse(endTimeText.getText().toString()));
                                affectDaysText.setText(dutyDays + "");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        endTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePicker.setTime(new Date());
        endTimePicker.setTitle("截止日期");
        endTimePicker.setCyclic(false);
        endTimePicker.setCancelable(true);
        endTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // End date gets the shutdown and weekend checks but no stage period check; only
                // its order against the start is verified.
                if (isShutDown(CommonUtils.getSimpleDate4(date))) {
                    Toast.makeText(app, "截止日期不能是停工日期", Toast.LENGTH_LONG).show();
                    endTimeText.setText("");
                    affectDaysText.setText("");
                } else if (DateUtils.isWeekend(CommonUtils.getSimpleDate4(date))) {
                    Toast.makeText(app, "截止日期不能是休息日", Toast.LENGTH_LONG).show();
                    endTimeText.setText("");
                    affectDaysText.setText("");
                } else {
                    endTimeText.setText(CommonUtils.getSimpleDate4(date));
                    // With no start yet, the empty start compares less than any end, so the end is
                    // accepted and no day count is computed.
                    if (startTimeText.getText().toString().compareTo(endTimeText.getText().toString()) > 0) {
                        Toast.makeText(BaseApp.getInstance(), "截止日期不能小于起始日期", Toast.LENGTH_LONG).show();
                        endTimeText.setText("");
                        affectDaysText.setText("");
                    } else {
                        if (!StringUtils.isEmptyString(startTimeText.getText().toString())) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                int dutyDays = DateUtils.getDutyDays(sdf.parse(startTimeText.getText().toString()), sdf.parse(endTimeText.getText().toString()));
                                affectDaysText.setText(dutyDays + "");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Shutdown dates from the Intent, compared as exact strings in the same text form the pickers
     * produce.
     */
    private List<String> shutDownDateList;
    /**
     * Returns true only for an exact string match; a null or empty list means no day counts as a
     * shutdown date.
     */
    public boolean isShutDown(String date) {
        if (shutDownDateList != null && shutDownDateList.size() > 0) {
            for (String dateStr : shutDownDateList) {
                if (date.equals(dateStr)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Set to 1 only after a successful save.
     */
    private int saveStatus;
    /**
     * Central click handler for the stage row, radio buttons, date rows, submit, navigation rows
     * and title bar buttons.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll01:
                if (stagePicker != null) {
                    stagePicker.show();
                }
                break;
            case R.id.rb1:
                // Any duration choice is refused until a stage exists, because the date bounds
                // depend on the stage's period.
                if (changeStage == null) {
                    Toast.makeText(this, "请先选择变更阶段", Toast.LENGTH_LONG).show();
                    radioGroup.check(0);
                } else {
                    // The status is set only if the button ended up checked, so a tap that did not
                    // select it leaves the old status.
                    if (affectRadio1.isChecked()) {
                        affectPeriodStatus = 1;
                    }
                    startTimeLayout.setEnabled(true);
                    endTimeLayout.setEnabled(true);
                }
                break;
            case R.id.rb2:
                if (changeStage == null) {
                    Toast.makeText(this, "请先选择变更阶段", Toast.LENGTH_LONG).show();
                    radioGroup.check(0);
                } else {
                    if (affectRadio2.isChecked()) {
                        affectPeriodStatus = 2;
                    }
                    startTimeLayout.setEnabled(true);
                    endTimeLayout.setEnabled(true);
                }
                break;
            case R.id.rb3:
                if (changeStage == null) {
                    Toast.makeText(this, "请先选择变更阶段", Toast.LENGTH_LONG).show();
                    radioGroup.check(0);
                } else {
                    if (affectRadio3.isChecked()) {
                        affectPeriodStatus = 3;
                    }
                    // Status 3 disables both date rows and clears both dates and the day count, so
                    // a save then sends empty times and a null day count.
                    startTimeLayout.setEnabled(false);
                    endTimeLayout.setEnabled(false);
                    endTimeText.setText("");
                    startTimeText.setText("");
                    affectDaysText.setText("");
                }
                break;
            case R.id.ll03:
                // A date picker opens only after a duration status is chosen; status 0 shows a
                // toast instead.
                if (affectPeriodStatus == 0) {
                    Toast.makeText(this, "请先选择是否影响工期", Toast.LENGTH_LONG).show();
                    break;
                }
                if (startTimePicker != null) {
                    startTimePicker.show();
                }
                break;
            case R.id.ll04:
                if (affectPeriodStatus == 0) {
                    Toast.makeText(this, "请先选择是否影响工期", Toast.LENGTH_LONG).show();
                    break;
                }
                if (endTimePicker != null) {
                    endTimePicker.show();
                }
                break;
            // 1 marks an increase and 2 a decrease; the flag stays null when neither is tapped.
            case R.id.rb4:
                if (increaseRadio.isChecked()) {
                    increaseDecreaseFlag = 1;
                }
                break;
            case R.id.rb5:
                if (decreaseRadio.isChecked()) {
                    increaseDecreaseFlag = 2;
                }
                break;
            case R.id.documents_submit_btn:
                saveChange();
                break;
            // The two drawing screens get the detail id; the change-reason screen below gets
            // engineerChangeId instead, under the same extra name.
            case R.id.ll11:
                Intent detail1 = new Intent(this, CheckDesignDrawingActivity_.class);
                detail1.putExtra("title", "查看原设计图纸");
                detail1.putExtra("orderNo", orderNo);
                detail1.putExtra("seeFlag", seeFlag);
                detail1.putExtra("orderConstructionChangeDetailId", detailId);
                startActivity(detail1);
                break;
            case R.id.ll14:
                Intent detail2 = new Intent(this, CheckDesignDrawingActivity_.class);
                detail2.putExtra("title", "查看变更设计图纸");
                detail2.putExtra("orderNo", orderNo);
                detail2.putExtra("seeFlag", seeFlag);
                detail2.putExtra("changeFlag", 1);
                detail2.putExtra("orderConstructionChangeDetailId", detailId);
                startActivity(detail2);
                break;
            case R.id.ll15:
                // The three list screens share one activity and are told apart by clickFlag: 3 for
                // reasons, 2 for materials, 1 for personalised items.
                Intent intent3 = new Intent(app, ChangePersonalizationProjectActivity_.class);
                intent3.putExtra("orderNo", orderNo);
                intent3.putExtra("clickFlag", 3);
                intent3.putExtra("title", "查看变更原因");
                intent3.putExtra("orderConstructionChangeDetailId", engineerChangeId);
                startActivity(intent3);
                break;
            case R.id.ll16:
                Intent intent1 = new Intent(app, ChangePersonalizationProjectActivity_.class);
                intent1.putExtra("orderNo", orderNo);
                intent1.putExtra("clickFlag", 2);
                intent1.putExtra("title", "查看变更材料清单");
                intent1.putExtra("orderConstructionChangeDetailId", detailId);
                startActivity(intent1);
                break;
            case R.id.ll17:
                Intent intent = new Intent(app, ChangePersonalizationProjectActivity_.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("clickFlag", 1);
                intent.putExtra("title", "查看个性化变更项目");
                intent.putExtra("orderConstructionChangeDetailId", detailId);
                startActivity(intent);
                break;
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.titlebar_right:
                shareChange();
                break;
        }
    }
    /**
     * Null until a stage is picked or loaded; the duration radios test it to require a stage
     * first.
     */
    private Integer changeStage;
    private Long engineerChangeId;
    /**
     * 1 for increase, 2 for decrease, null when unset.
     */
    private Integer increaseDecreaseFlag;
    BaseApp app;

    /**
     * Opens the OnekeyShare panel for a link built from ownerId, orderNo and engineerChangeId.
     */
    private void shareChange() {
        final String url = "http://www.decor.example/" + "static/wap/engineering/design_change.html?userId=" + ownerId + "&orderNo=" + orderNo +"&changeId="+engineerChangeId;
        OnekeyShare oks = new OnekeyShare();
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatMoments.NAME);
        // Authorisation goes through the SDK's web flow instead of single sign-on through
        // installed apps.
        oks.disableSSOWhenAuthorize();
        oks.setTitle("施工设计变更分享");
        //设置分享链接
        oks.setTitleUrl(url);
        oks.setText("示例家居品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
        oks.setUrl(url);
        oks.setImageUrl("http://static.decor.example/logo.png");
        // Only for Sina Weibo are the text, title and link set again; the logo image is kept only
        // when DataLoader.isSinaClient returns true and is otherwise set empty.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                    shareParams.setText("示例家居品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
                    shareParams.setTitle("施工设计变更分享");
                    shareParams.setUrl(url);
                    if (DataLoader.isSinaClient(app)) {
                        shareParams.setImageUrl("http://static.decor.example/logo.png");
                    } else {
                        shareParams.setImageUrl("");
                    }
                }
            }
        });
        oks.show(this);
    }

    /**
     * Collects the form into an UpdateConstructionPBean and posts it to the add endpoint,
     * returning to the previous screen on success.
     */
    private void saveChange() {
        // Each amount is null when its field is empty; text that is not a number shows a toast and
        // aborts the save before any request is sent.
        Double projectManageAmount = null;
        if (!StringUtils.isEmptyString(projectManageAmountEdit.getText().toString())) {
            try {
                projectManageAmount = Double.parseDouble(projectManageAmountEdit.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(app, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Double taxesAmount = null;
        if (!StringUtils.isEmptyString(taxesAmountEdit.getText().toString())) {
            try {
                taxesAmount = Double.parseDouble(taxesAmountEdit.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(app, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Double totalAmount = null;
        if (!StringUtils.isEmptyString(totalAmountEdit.getText().toString())) {
            try {
                totalAmount = Double.parseDouble(totalAmountEdit.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(app, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Empty dates are sent as empty strings rather than null.
        String beginTime = "";
        if (!StringUtils.isEmptyString(startTimeText.getText().toString())) {
            beginTime = startTimeText.getText().toString();
        }
        String endTime = "";
        if (!StringUtils.isEmptyString(endTimeText.getText().toString())) {
            endTime = endTimeText.getText().toString();
        }
        // Day count is null when the text is empty, as after choosing status 3.
        Integer affectDays = null;
        if (!StringUtils.isEmptyString(affectDaysText.getText().toString())) {
            affectDays = Integer.parseInt(affectDaysText.getText().toString());
        }
        // changeStage, increaseDecreaseFlag and changeDetailId are passed as they are and may be
        // null when not chosen or not loaded.
        String json = JSON.toJSONString(new UpdateConstructionPBean(22, app.token, Integer.valueOf(2), orderNo, affectPeriodStatus,
                beginTime, endTime, affectDays, changeStage, projectManageAmount, taxesAmount, increaseDecreaseFlag, totalAmount, changeDetailId, engineerChangeId));
        final String url = "https://api.decor.example/" + "orderConstructionDesignChangeDetail/" + "add?sid=" + app.userType;
        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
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
                        // The screen closes only after the server reports success; a failed save
                        // keeps the form as entered.
                        saveStatus = 1;
                        Toast.makeText(BaseApp.getInstance(),"保存成功！",Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
    }

}
