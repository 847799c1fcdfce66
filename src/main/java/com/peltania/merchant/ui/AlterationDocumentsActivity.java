/*
 * Screen for entering a new construction change record for an order, or for viewing and editing a
 * saved one, chosen by the seeFlag extra. afterInject copies the launching Intent's extras into
 * fields. initView fills the order details and decides which controls can be edited, then fetches
 * either the selectable change stages (seeFlag 0) or the saved change record (seeFlag 1), and in
 * every case builds the two date pickers. Taps in onClick, the picker listeners and the project
 * sub-screen's result all update shared fields such as changeStage, affectPeriodStatus,
 * increaseDecreaseFlag and changeProjects. submitChange checks those fields, posts an add or an
 * update request as JSON, and closes the screen on success.
 */
package com.peltania.merchant.ui;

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
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.ConstructionChangeStageBean;
import com.peltania.merchant.bean.DocumentListPBean;
import com.peltania.merchant.bean.EngineerChangePBean;
import com.peltania.merchant.bean.OrderConstructionChangeDetailBean;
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

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 施工变更
 *
 */
public class AlterationDocumentsActivity extends BaseActivity {
    /**
     * The view fields have no initializer in this class; every method reads them as widgets that
     * are already bound, starting with initView's first lines.
     */
    ImageButton backButton;
    TextView titleText;
    TextView shareButton;
    TextView stageText;
    TextView contractNoText;
    TextView userNameText;
    TextView constructNameText;
    TextView supervisorNameText;
    TextView designerNameText;
    TextView addressText;

    /**
     * The three affect-period radios map to affectPeriodStatus 1, 2 and 3 in onClick and
     * loadChangeDetail; affectDaysText holds the day count used with statuses 1 and 2.
     */
    RadioButton extendRadio;
    RadioButton shortenRadio;
    RadioButton noImpactRadio;
    TextView affectDaysText;
    TextView infoText;

    MyRadioGroup tabRadioGroup;
    /**
     * increaseRadio and decreaseRadio map to increaseDecreaseFlag 1 and 2, and checking either one
     * is what enables totalAmountEdit in onClick.
     */
    RadioButton increaseRadio;
    RadioButton decreaseRadio;

    DecimalEditText projectManageEdit;
    DecimalEditText taxesEdit;
    DecimalEditText discountEdit;
    DecimalEditText totalAmountEdit;
    EditText remarkEdit;
    EditText noteEdit;
    TextView startDateText;
    TextView endDateText;

    LinearLayout startDateLayout;
    LinearLayout endDateLayout;
    LinearLayout projectLayout;

    ImageView stageArrow;
    ImageView arrowIcon;
    ImageView affectPeriodArrow;
    ImageView startDateArrow;
    ImageView endDateArrow;
    ImageView projectArrow;
    ImageView discountArrow;

    /**
     * Hidden by disableEditing and again when loadChangeDetail locks an audited record.
     */
    TextView hintText;

    BaseApp app;

    private String title;
    private String orderNo;
    /**
     * seeFlag 1 loads an existing record by orderEngineerChangeId and later updates it; 0 builds a
     * new record and adds it. Any other value loads neither stages nor detail, and submitChange
     * treats it like 0.
     */
    private int seeFlag;
    /**
     * Starts from the Intent (0 when absent) and is overwritten from the loaded record. changeId
     * and changeDetailId both receive the record's id, and engineerChangeId repeats its order
     * change id for the share link.
     */
    private Long orderEngineerChangeId;
    private Long changeId;
    private Long engineerChangeId;
    private long changeDetailId;
    /**
     * Defaults to 3 when the extra is missing. Status 0 together with changeOrderStage 3 shows the
     * share button, and 2 is the only status under which an existing record can stay editable.
     */
    private int auditStatus;
    private int isOneself;
    private String ownerId;
    private Integer changeOrderStage;
    /**
     * Stays 0 until the user picks increase or decrease, and submitChange refuses to send while it
     * is 0.
     */
    private int increaseDecreaseFlag;
    /**
     * Set only when loadChangeDetail locks the form; it is forwarded to the project screen as the
     * nextFlag extra.
     */
    private boolean nextFlag;

    private TimePickerView startDatePicker;
    private TimePickerView endDatePicker;
    private OrderDetailBean orderDetail;
    private List<OrderPredictPeriodBean.DataEntity> predictPeriods;
    /**
     * The first predicted period whose construction stage equals changeStage. Its begin and end
     * times bound the accepted start date. It stays null until a match is found.
     */
    private OrderPredictPeriodBean.DataEntity selectedPeriod;
    /**
     * Text dates that isShutDown compares against; null when the extra is absent.
     */
    private List<String> shutDownDates;

    private OptionsPickerView stagePicker;
    /**
     * stageNames is rebuilt in the same order as constructionStages, so a single picker index
     * selects the matching entry in both lists.
     */
    private ArrayList<String> stageNames = new ArrayList<>();
    List<ConstructionChangeStageBean.ChangeStageEntry> constructionStages = new ArrayList<>();
    private OrderConstructionChangeDetailBean.DataEntity changeDetail;
    /**
     * 0 means no stage is chosen yet; onClick and submitChange both refuse to go further while it
     * is 0.
     */
    private int changeStage;
    /**
     * 0 means nothing is chosen, 1 extends, 2 shortens and 3 means no impact; status 3 makes
     * submitChange skip the date checks.
     */
    private int affectPeriodStatus;
    /**
     * The list handed to the project screen and replaced in place by onActivityResult, then sent
     * in the request bean.
     */
    private List<OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject> changeProjects;
    private int saveSuccess;
    /**
     * Runs before initView and fills its fields. Numeric extras fall back to the listed defaults,
     * while object extras stay null when absent, so orderDetail, predictPeriods and shutDownDates
     * may be null.
     */
    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        orderNo = intent.getStringExtra("orderNo");
        // A missing seeFlag defaults to 0, which is the new-record flow.
        seeFlag = intent.getIntExtra("seeFlag", 0);
        orderEngineerChangeId = intent.getLongExtra("orderEngineerChangeId", 0);
        orderDetail = (OrderDetailBean) intent.getSerializableExtra("orderDetailBean");
        auditStatus = intent.getIntExtra("auditStatus", 3);
        isOneself = intent.getIntExtra("isOneself", 0);
        ownerId = intent.getStringExtra("ownerId");
        changeOrderStage = intent.getIntExtra("changeOrderStage", 0);
        // Unchecked casts: the sender must have put these extras as serializable lists of exactly
        // these element types.
        predictPeriods = (List<OrderPredictPeriodBean.DataEntity>) intent.getSerializableExtra("predictPeriodList");
        shutDownDates = (List<String>) intent.getSerializableExtra("shutDownDateList");
    }

    /**
     * The detail and stage requests are asynchronous, and their success handlers call
     * startDatePicker.setTime. They therefore rely on initDatePickers, which runs at the end of
     * this method, having created the pickers before any response is handled.
     */
    @Override
    public void initView() {
        super.initView();
        backButton.setImageResource(R.mipmap.back);
        titleText.setText(title);
        shareButton.setText("分享变更单");

        //标签布局适配
        tabRadioGroup.setSingleColumn(false);
        tabRadioGroup.setColumnNumber(3);
        tabRadioGroup.setColumnHeight(88);

        //设置分享栏的显示与隐藏
        if (auditStatus == 0 && changeOrderStage == 3) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }

        // Each field is set only when the value is non-empty, so otherwise the text from the
        // layout remains. The address joins full name and detail with no separator: a full name
        // "A" and a detail "B" give "AB".
        if (orderDetail != null) {
            if (!StringUtils.isEmptyString(orderDetail.getData().getContractNo()))
                contractNoText.setText(orderDetail.getData().getContractNo());
            if (!StringUtils.isEmptyString(orderDetail.getData().getUserName()))
                userNameText.setText(orderDetail.getData().getUserName());
            if (!StringUtils.isEmptyString(orderDetail.getData().getConstructName()))
                constructNameText.setText(orderDetail.getData().getConstructName());
            if (!StringUtils.isEmptyString(orderDetail.getData().getSupervisorName()))
                supervisorNameText.setText(orderDetail.getData().getSupervisorName());
            if (!StringUtils.isEmptyString(orderDetail.getData().getDesignerName()))
                designerNameText.setText(orderDetail.getData().getDesignerName());
            if (orderDetail.getData().getAddress() != null) {
                OrderDetailBean.DataEntity.AddressEntity address = orderDetail.getData().getAddress();
                StringBuffer addressBuffer = new StringBuffer();
                if (!StringUtils.isEmptyString(address.getFullName())) {
                    addressBuffer.append(address.getFullName());
                }
                if (!StringUtils.isEmptyString(address.getDetail())) {
                    addressBuffer.append(address.getDetail());
                }
                addressText.setText(addressBuffer.toString());
            }
        }

        //设置编辑状态
        if (seeFlag == 1) {
            if (auditStatus == 2 && isOneself != 0) {
                //可以修改
            } else {
                //不可以修改
                disableEditing();
            }
            loadChangeDetail();
            projectLayout.setEnabled(false);
        }

        if (seeFlag == 0) {
            //加载施工阶段
            loadConstructionStages();
        }

        initDatePickers();
    }

    /**
     * Returns 1 only when app.userPassword equals the one literal paired with the given stage.
     * Each of stages 1 to 4 has its own literal, and any other stage or value gives 0.
     * loadChangeDetail uses a result of 0 to lock an audit-status-2 record.
     */
    private int getStageFlag(int changeStage) {
        if (app.userPassword.equals("140100120") && changeStage == 1) {
            return 1;
        } else if (app.userPassword.equals("140100130") && changeStage == 2) {
            return 1;
        } else if (app.userPassword.equals("140100140") && changeStage == 3) {
            return 1;
        } else if (app.userPassword.equals("140100150") && changeStage == 4) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Hides the selector arrows and disables the amount fields, radios and date rows. It leaves
     * stageText, remarkEdit and noteEdit as they are. A tap on the stage row can still open
     * stagePicker, but that picker exists only in the seeFlag 0 flow.
     */
    private void disableEditing() {
        stageArrow.setVisibility(View.GONE);
        affectPeriodArrow.setVisibility(View.GONE);
        startDateArrow.setVisibility(View.GONE);
        endDateArrow.setVisibility(View.GONE);
        projectArrow.setVisibility(View.GONE);
        discountArrow.setVisibility(View.GONE);

        projectManageEdit.setEnabled(false);
        taxesEdit.setEnabled(false);
        discountEdit.setEnabled(false);
        totalAmountEdit.setEnabled(false);

        affectDaysText.setEnabled(false);

        extendRadio.setEnabled(false);
        shortenRadio.setEnabled(false);
        noImpactRadio.setEnabled(false);

        increaseRadio.setEnabled(false);
        decreaseRadio.setEnabled(false);

        hintText.setVisibility(View.GONE);

        startDateLayout.setEnabled(false);
        endDateLayout.setEnabled(false);
    }

    /**
     * Posts the token, the order number and fixed arguments as JSON. On success it appends the
     * returned stages and builds stagePicker from their names. Until such a response arrives,
     * stagePicker is null and tapping the stage row does nothing.
     */
    private void loadConstructionStages() {
        EngineerChangePBean pBean = new EngineerChangePBean(app.token, orderNo, 1, 1, 22);
        String requestString = JSON.toJSONString(pBean);
        OkHttpUtils
                .postString()
                .url("https://api.homebuild.example/orderEngineerChange/getConstructionStage?sid=" + app.userType)
                .content(requestString)
                .build()
                .execute(new ResultCallback() {
                    // Both the failure hook and the raw-response hook cancel the loading dialog
                    // first, so it closes however the request ends, and then hand over to
                    // ResultCallback's own handling.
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
                    public void onSuccess(String result) {
                        ConstructionChangeStageBean bean = JSONObject.parseObject(result, ConstructionChangeStageBean.class);
                        if (bean != null && bean.getData() != null) {
                            // The stages are appended to the existing list, while stageNames is
                            // cleared and refilled from the whole list, so each name index matches
                            // the stage at that index.
                            constructionStages.addAll(bean.getData());

                            stageNames.clear();
                            stagePicker = new OptionsPickerView(AlterationDocumentsActivity.this);
                            if (constructionStages != null) {
                                for (int i = 0; i < constructionStages.size(); i++) {
                                    stageNames.add(constructionStages.get(i).getChangeStageName());
                                }
                                stagePicker.setPicker(stageNames);
                                stagePicker.setTitle("变更阶段");
                                stagePicker.setCyclic(false);
                                stagePicker.setCancelable(true);
                                stagePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3) {
                                        // The picker index options1 selects both the label and the
                                        // stage number: index 1 shows stageNames[1] and sets
                                        // changeStage from constructionStages[1].
                                        if (stageNames.size() > 0) {
                                            stageText.setText(stageNames.get(options1));
                                            changeStage = constructionStages.get(options1).getChangeStage();
                                            // Takes the first predicted period with the same stage
                                            // as selectedPeriod and opens the start picker at that
                                            // period's begin date. If none matches, selectedPeriod
                                            // keeps whatever it held before.
                                            for (int i = 0; i < predictPeriods.size(); i++) {
                                                if (predictPeriods.get(i).getConstructionStage() == changeStage) {
                                                    selectedPeriod = predictPeriods.get(i);
                                                    startDatePicker.setTime(DateUtils.getToDate(selectedPeriod.getBeginTime()));
                                                    break;
                                                }
                                            }
                                            // The dates and the day count are cleared because they
                                            // were checked against the previous stage's period.
                                            startDateText.setText("");
                                            endDateText.setText("");
                                            affectDaysText.setText("");
                                        } else {
                                            // With an empty name list, a selection just closes the
                                            // picker.
                                            stagePicker.dismiss();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the saved change record by orderEngineerChangeId and copies it into the form and the
     * shared fields. In the seeFlag 1 flow it takes the place of the stage picker setup, so
     * changeStage and affectPeriodStatus come from the record.
     */
    private void loadChangeDetail() {
        DocumentListPBean pBean = new DocumentListPBean(app.token, orderEngineerChangeId, 22);
        String requestString = JSON.toJSONString(pBean);
        OkHttpUtils
                .postString()
                .url("https://api.homebuild.example/orderConstructionChangeDetail/findDetail?sid=" + app.userType)
                .content(requestString)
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
                    public void onSuccess(String result) {
                        OrderConstructionChangeDetailBean bean = JSONObject.parseObject(result, OrderConstructionChangeDetailBean.class);
                        if (bean != null && bean.getData() != null) {
                            changeDetail = bean.getData();
                            // The same two record values go into two fields each: changeId is used
                            // for the update request, changeDetailId for the project screen, and
                            // engineerChangeId for the share link.
                            changeDetailId = changeDetail.getId();
                            orderEngineerChangeId = changeDetail.getOrderEngineerChangeId();
                            changeId = changeDetail.getId();
                            engineerChangeId = changeDetail.getOrderEngineerChangeId();
                            // Keeps the record's project list itself; onActivityResult later edits
                            // this same object in place.
                            changeProjects = changeDetail.getOrderConstructionChangeProjectListDtoList();

                            //变更阶段
                            switch (changeDetail.getChangeStage()) {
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

                            //是否影响工期
                            switch (changeDetail.getAffectPeriodStatus()) {
                                case 1:
                                    extendRadio.setChecked(true);
                                    affectDaysText.setText("" + changeDetail.getAffectDays());
                                    break;
                                case 2:
                                    shortenRadio.setChecked(true);
                                    affectDaysText.setText("" + changeDetail.getAffectDays());
                                    break;
                                case 3:
                                    noImpactRadio.setChecked(true);
                                    break;
                            }

                            //设置编辑状态
                            if (auditStatus == 2 && (getStageFlag(changeDetail.getChangeStage()) == 0)) {
                                //不可以修改
                                disableEditing();
                                hintText.setVisibility(View.GONE);
                                nextFlag = true;
                            }

                            // "#0.00" keeps at least one integer digit and exactly two decimals,
                            // so 1234.5 shows as 1234.50 and 0.5 as 0.50. The taxes amount is
                            // shown through String.valueOf instead.
                            DecimalFormat df = new DecimalFormat("#0.00");
                            if (changeDetail.getProjectManageAmount() != null)
                                projectManageEdit.setText(String.valueOf(df.format(changeDetail.getProjectManageAmount())));
                            if (changeDetail.getTaxesAmount() != null)
                                taxesEdit.setText(String.valueOf(changeDetail.getTaxesAmount()));
                            if (changeDetail.getDiscountAmount() != null)
                                discountEdit.setText(String.valueOf(df.format(changeDetail.getDiscountAmount())));
                            totalAmountEdit.setText(String.valueOf(df.format(changeDetail.getTotalAmount())));

                            // Restores the selection fields, so submitChange's checks pass without
                            // the user choosing them again.
                            changeStage = changeDetail.getChangeStage();
                            affectPeriodStatus = changeDetail.getAffectPeriodStatus();

                            // Same period lookup as in the stage picker: the first period for this
                            // stage sets selectedPeriod and the start picker's opening date.
                            for (int i = 0; i < predictPeriods.size(); i++) {
                                if (predictPeriods.get(i).getConstructionStage() == changeStage) {
                                    selectedPeriod = predictPeriods.get(i);
                                    startDatePicker.setTime(DateUtils.getToDate(selectedPeriod.getBeginTime()));
                                    break;
                                }
                            }

                            // Only the values 1 and 2 set increaseDecreaseFlag. Any other stored
                            // value leaves it at 0, and submitChange then asks the user to choose.
                            switch (changeDetail.getIncreaseDecreaseFlag()) {
                                case 1:
                                    increaseRadio.setChecked(true);
                                    increaseDecreaseFlag = changeDetail.getIncreaseDecreaseFlag();
                                    break;
                                case 2:
                                    decreaseRadio.setChecked(true);
                                    increaseDecreaseFlag = changeDetail.getIncreaseDecreaseFlag();
                                    break;
                            }

                            // Stored times are converted with DateUtils.getStrDate2 for display;
                            // empty values leave the date text blank.
                            if (!StringUtils.isEmptyString(changeDetail.getChangeStartTime()))
                                startDateText.setText(DateUtils.getStrDate2(changeDetail.getChangeStartTime()));
                            if (!StringUtils.isEmptyString(changeDetail.getChangeEndTime()))
                                endDateText.setText(DateUtils.getStrDate2(changeDetail.getChangeEndTime()));
                        }
                    }
                });
    }

    /**
     * Builds the start and end year-month-day pickers, both opening on the current date until a
     * stage match moves the start picker. Each listener rejects shutdown dates and weekends and
     * writes the chosen date as text. Once both dates are filled, it recomputes affectDaysText
     * from DateUtils.getDutyDays.
     */
    private void initDatePickers(){
        //初始化开始日期选择器
        startDatePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        startDatePicker.setTime(new Date());
        startDatePicker.setTitle("起始日期");
        startDatePicker.setCyclic(false);
        startDatePicker.setCancelable(true);
        startDatePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // 不能是停工日期
                if (isShutDown(CommonUtils.getSimpleDate4(date))) {
                    Toast.makeText(app, "起始日期不能是停工日期", Toast.LENGTH_LONG).show();
                    startDateText.setText("");
                    affectDaysText.setText("");
                    return;
                }
                // 不能是休息日
                if (DateUtils.isWeekend(CommonUtils.getSimpleDate4(date))) {
                    Toast.makeText(app, "起始日期不能是休息日", Toast.LENGTH_LONG).show();
                    startDateText.setText("");
                    affectDaysText.setText("");
                    return;
                }
                // The text set here is what the range checks below and submitChange read, so all
                // comparisons use strings from CommonUtils.getSimpleDate4.
                startDateText.setText(CommonUtils.getSimpleDate4(date));
                String dateBegin = startDateText.getText().toString();
                String dateEnd = endDateText.getText().toString();

                // Strings compare character by character, which follows date order for zero-padded
                // year-month-day text: a day written 09 sorts before 10. A start outside the
                // period clears both dates, since the end may have been chosen against the old
                // start.
                if (selectedPeriod != null) {
                    if (dateBegin.compareTo(selectedPeriod.getBeginTime()) < 0) {
                        Toast.makeText(BaseApp.getInstance(), "起始日期不能小于所选变更阶段的开始时间！", Toast.LENGTH_LONG).show();
                        startDateText.setText("");
                        endDateText.setText("");
                        affectDaysText.setText("");
                        return;
                    }

                    if (dateBegin.compareTo(selectedPeriod.getEndTime()) > 0) {
                        Toast.makeText(BaseApp.getInstance(), "起始日期不能大于所选变更阶段的结束时间！", Toast.LENGTH_LONG).show();
                        startDateText.setText("");
                        endDateText.setText("");
                        affectDaysText.setText("");
                        return;
                    }
                }

                // With no end date yet, dateEnd is empty and the order check is skipped. The else
                // branch then runs and, finding no end date, computes nothing.
                if (dateBegin.compareTo(dateEnd) > 0 && !StringUtils.isEmptyString(dateEnd)) {
                    Toast.makeText(BaseApp.getInstance(), "起始日期不能大于截止日期", Toast.LENGTH_LONG).show();
                    startDateText.setText("");
                    affectDaysText.setText("");
                } else {
                    if (!StringUtils.isEmptyString(endDateText.getText().toString())) {
                        // Parses both texts with yyyy-MM-dd. A parse failure is only printed, and
                        // the previous day count stays on screen.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date2 = null;
                        Date date3 = null;
                        try {
                            date2 = sdf.parse(startDateText.getText().toString());
                            date3 = sdf.parse(endDateText.getText().toString());
                            int dutyDays = DateUtils.getDutyDays(date2, date3);
                            affectDaysText.setText("" + dutyDays);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        //初始化结束日期选择器
        endDatePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endDatePicker.setTime(new Date());
        endDatePicker.setTitle("截止日期");
        endDatePicker.setCyclic(false);
        endDatePicker.setCancelable(true);
        endDatePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // 不能是停工日期
                if (isShutDown(CommonUtils.getSimpleDate4(date))) {
                    Toast.makeText(app, "截止日期不能是停工日期", Toast.LENGTH_LONG).show();
                    endDateText.setText("");
                    affectDaysText.setText("");
                    return;
                }
                // 不能是休息日
                if (DateUtils.isWeekend(CommonUtils.getSimpleDate4(date))) {
                    Toast.makeText(app, "截止日期不能是休息日", Toast.LENGTH_LONG).show();
                    endDateText.setText("");
                    affectDaysText.setText("");
                    return;
                }
                endDateText.setText(CommonUtils.getSimpleDate4(date));
                String dateBegin = startDateText.getText().toString();
                String dateEnd = endDateText.getText().toString();

                // An empty start compares below any end, so the else branch runs and skips the day
                // count until a start is chosen. Only the start date is checked against
                // selectedPeriod.
                if (dateBegin.compareTo(dateEnd) > 0) {
                    Toast.makeText(BaseApp.getInstance(), "截止日期不能小于起始日期", Toast.LENGTH_LONG).show();
                    endDateText.setText("");
                    affectDaysText.setText("");
                } else {
                    if (!StringUtils.isEmptyString(dateBegin)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date2 = null;
                        Date date3 = null;
                        try {
                            date2 = sdf.parse(dateBegin);
                            date3 = sdf.parse(dateEnd);
                            int dutyDays = DateUtils.getDutyDays(date2, date3);
                            affectDaysText.setText("" + dutyDays);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Exact string match against shutDownDates, so the argument must use the same text format as
     * the list. A null or empty list means that no date is a shutdown date.
     */
    public boolean isShutDown(String date) {
        if (shutDownDates == null || shutDownDates.size() <= 0) {
            return false;
        } else {
            Iterator<String> iterator = shutDownDates.iterator();
            while (iterator.hasNext()) {
                if (date.equals(iterator.next())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Builds the shared link from ownerId, orderNo and engineerChangeId and opens the OnekeyShare
     * menu with a fixed title, text and image. engineerChangeId is set only by loadChangeDetail,
     * so before that response arrives the link contains the text null.
     */
    private void shareChangeOrder() {
        String url = "http://www.homebuild.example/static/wap/engineering/construction_change.html?userId="
                + ownerId + "&orderNo=" + orderNo + "&changeId=" + engineerChangeId;
        OnekeyShare oks = new OnekeyShare();
        // Sina Weibo and WeChat Moments are hidden from the menu, and SSO is turned off for
        // authorization.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatMoments.NAME);
        oks.disableSSOWhenAuthorize();
        oks.setTitle("变更单分享");
        oks.setTitleUrl(url);
        oks.setText("安居网品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
        oks.setUrl(url);
        oks.setImageUrl("http://cdn.homebuild.example/logo.png");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For Sina Weibo the share parameters are set again here. The image is set only
                // when DataLoader.isSinaClient(app) is true; otherwise the image link is empty.
                if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                    paramsToShare.setText("安居网品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
                    paramsToShare.setTitle("变更单分享");
                    paramsToShare.setUrl(url);
                    if (DataLoader.isSinaClient(app)) {
                        paramsToShare.setImageUrl("http://cdn.homebuild.example/logo.png");
                    } else {
                        paramsToShare.setImageUrl("");
                    }
                }
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Accepts only request code 1, which the project row uses, together with result code 2. The
     * returned addList replaces changeProjects' contents in place, keeping the same list object,
     * and a null or empty addList empties it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            List<OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject> addList = (List<OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject>)
                    data.getSerializableExtra("addList");
            if (addList != null && addList.size() > 0) {
                if (changeProjects == null) {
                    changeProjects = new ArrayList<>();
                }
                changeProjects.clear();
                changeProjects.addAll(addList);
            } else {
                if (changeProjects != null)
                    changeProjects.clear();
            }
        }
    }

    /**
     * Dispatches each clickable view by id. The handlers enforce the order stage, then affect
     * period, then dates, by refusing a later step while the earlier field is still 0.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            // The stage row shows stagePicker, which exists only after loadConstructionStages
            // succeeds, so in the seeFlag 1 flow this tap does nothing.
            case R.id.ll01:
                if (stagePicker != null) {
                    stagePicker.show();
                }
                break;
            case R.id.rb1:
                // 延长工期
                if (changeStage == 0) {
                    // Without a chosen stage, the choice is undone through tabRadioGroup.check(0)
                    // and affectPeriodStatus stays unchanged.
                    Toast.makeText(this, "请先选择变更阶段", Toast.LENGTH_LONG).show();
                    tabRadioGroup.check(0);
                    break;
                }
                // isChecked guards the update, so a click that leaves the radio unchecked changes
                // nothing. Both extend and shorten reopen the date rows.
                if (extendRadio.isChecked()) {
                    affectPeriodStatus = 1;
                }
                startDateLayout.setEnabled(true);
                endDateLayout.setEnabled(true);
                break;
            case R.id.rb2:
                // 缩短工期
                if (changeStage == 0) {
                    Toast.makeText(this, "请先选择变更阶段", Toast.LENGTH_LONG).show();
                    tabRadioGroup.check(0);
                    break;
                }
                if (shortenRadio.isChecked()) {
                    affectPeriodStatus = 2;
                }
                startDateLayout.setEnabled(true);
                endDateLayout.setEnabled(true);
                break;
            case R.id.rb3:
                // 无影响
                if (changeStage == 0) {
                    Toast.makeText(this, "请先选择变更阶段", Toast.LENGTH_LONG).show();
                    tabRadioGroup.check(0);
                    break;
                }
                if (noImpactRadio.isChecked()) {
                    affectPeriodStatus = 3;
                }
                // No impact disables and clears both dates and the day count, which submitChange
                // then sends as empty times and a null count.
                startDateLayout.setEnabled(false);
                startDateText.setText("");
                endDateLayout.setEnabled(false);
                endDateText.setText("");
                affectDaysText.setText("");
                break;
            case R.id.ll03:
                // rb1 to rb3 refuse to set a status without a stage, so a non-zero status here
                // also means changeStage is set and selectedPeriod may bound the start date.
                if (affectPeriodStatus == 0) {
                    Toast.makeText(this, "请先选择是否影响工期", Toast.LENGTH_LONG).show();
                    break;
                }
                if (startDatePicker != null) {
                    startDatePicker.show();
                }
                break;
            case R.id.ll04:
                if (affectPeriodStatus == 0) {
                    Toast.makeText(this, "请先选择是否影响工期", Toast.LENGTH_LONG).show();
                    break;
                }
                if (endDatePicker != null) {
                    endDatePicker.show();
                }
                break;
            case R.id.ll02:
                // 变更项目
                Intent intent = new Intent(this, AlterationProjectActivity_.class);
                // Sends the current project list and the screen state to the project screen under
                // request code 1; onActivityResult applies its answer.
                intent.putExtra("seeFlag", seeFlag);
                intent.putExtra("addAllList", (Serializable) changeProjects);
                intent.putExtra("auditStatus", auditStatus);
                intent.putExtra("title", "变更项目");
                intent.putExtra("nextFlag", nextFlag);
                intent.putExtra("orderConstructionChangeDetailId", changeDetailId);
                startActivityForResult(intent, 1);
                break;
            case R.id.rb4:
                // 增加
                if (increaseRadio.isChecked()) {
                    // Choosing either direction enables the total amount field.
                    increaseDecreaseFlag = 1;
                    totalAmountEdit.setEnabled(true);
                }
                break;
            case R.id.rb5:
                // 减少
                if (decreaseRadio.isChecked()) {
                    increaseDecreaseFlag = 2;
                    totalAmountEdit.setEnabled(true);
                }
                break;
            case R.id.documents_submit_btn:
                //提交
                submitChange();
                break;
            case R.id.titlebar_left:
                // Leaves the screen without submitting anything.
                onBackPressed();
                finish();
                break;
            case R.id.titlebar_right:
                //分享变更单
                shareChangeOrder();
                break;
        }
    }

    /**
     * Checks run in this order: stage, affect period, dates (skipped for status 3), then increase
     * or decrease, stopping at the first failure with a toast. Empty amount and day fields become
     * null and empty dates become empty strings before the request bean is built.
     */
    private void submitChange() {
        if (changeStage == 0) {
            Toast.makeText(BaseApp.getInstance(), "请填写变更阶段！", Toast.LENGTH_LONG).show();
            return;
        }

        // Only a status of 0 reaches this toast.
        if (affectPeriodStatus == 0 && (affectPeriodStatus != 3)) {
            Toast.makeText(BaseApp.getInstance(), "请选择是否影响工期！", Toast.LENGTH_LONG).show();
            return;
        }

        if (affectPeriodStatus != 3) {
            if (StringUtils.isEmptyString(startDateText.getText().toString())) {
                Toast.makeText(BaseApp.getInstance(), "请选择起始日期！", Toast.LENGTH_LONG).show();
                return;
            }

            if (StringUtils.isEmptyString(endDateText.getText().toString())) {
                Toast.makeText(BaseApp.getInstance(), "请选择截止日期！", Toast.LENGTH_LONG).show();
                return;
            }
        }

        if (increaseDecreaseFlag == 0) {
            Toast.makeText(BaseApp.getInstance(), "请选择费用影响是否增加或者减少！", Toast.LENGTH_LONG).show();
            return;
        }

        // Example: a projectManageEdit text of "1200.50" becomes 1200.5, while an empty field
        // stays null in the request.
        Double projectManageAmount = null;
        if (!StringUtils.isEmptyString(projectManageEdit.getText().toString()))
            projectManageAmount = Double.parseDouble(projectManageEdit.getText().toString());
        Double taxesAmount = null;
        if (!StringUtils.isEmptyString(taxesEdit.getText().toString()))
            taxesAmount = Double.parseDouble(taxesEdit.getText().toString());
        Double discountAmount = null;
        if (!StringUtils.isEmptyString(discountEdit.getText().toString()))
            discountAmount = Double.parseDouble(discountEdit.getText().toString());
        Double totalAmount = null;
        if (!StringUtils.isEmptyString(totalAmountEdit.getText().toString()))
            totalAmount = Double.parseDouble(totalAmountEdit.getText().toString());
        String startTime = "";
        if (!StringUtils.isEmptyString(startDateText.getText().toString()))
            startTime = startDateText.getText().toString();
        String endTime = "";
        if (!StringUtils.isEmptyString(endDateText.getText().toString()))
            endTime = endDateText.getText().toString();
        Integer affectDays = null;
        if (!StringUtils.isEmptyString(affectDaysText.getText().toString()))
            affectDays = Integer.parseInt(affectDaysText.getText().toString());

        String requestString = null;
        String url = null;
        // seeFlag 1 sends the update form, with orderEngineerChangeId and changeId identifying the
        // record; any other value uses the add form without ids.
        if (seeFlag == 1) {
            // 更新
            UpdateConstructionPBean pBean = new UpdateConstructionPBean(22, app.token, orderNo, orderEngineerChangeId, changeId,
                    affectPeriodStatus, startTime, endTime, affectDays, changeStage, projectManageAmount,
                    taxesAmount, discountAmount, increaseDecreaseFlag, totalAmount, changeProjects);
            requestString = JSON.toJSONString(pBean);
            url = "https://api.homebuild.example/orderConstructionChangeDetail/updateConstructionChangeDetail";
        } else {
            // 新增
            UpdateConstructionPBean pBean = new UpdateConstructionPBean(22, app.token, orderNo,
                    affectPeriodStatus, startTime, endTime, affectDays, changeStage, projectManageAmount,
                    taxesAmount, discountAmount, increaseDecreaseFlag, totalAmount, changeProjects);
            requestString = JSON.toJSONString(pBean);
            url = "https://api.homebuild.example/orderConstructionChangeDetail/add";
        }
        OkHttpUtils
                .postString()
                .url(url + "?sid=" + app.userType)
                .content(requestString)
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
                    public void onSuccess(String result) {
                        // Success marks saveSuccess, confirms with a short toast and finishes, so
                        // the form is never reused after a save.
                        saveSuccess = 1;
                        Toast.makeText(BaseApp.getInstance(), "保存成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
}
