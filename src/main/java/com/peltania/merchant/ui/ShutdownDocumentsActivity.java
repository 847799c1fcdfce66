/*
 * Drives a screen that either creates a shutdown bill for an order or shows a saved one, chosen by
 * the seeFlag extra. afterInject copies the intent extras into fields. initView fills in the
 * customer fields, builds the date pickers, and then loads either the saved bill or the factor
 * options. The stage, date and factor pickers write each choice both into a text view and into
 * fields such as passAcceptStage, completeStage and shutdownFactorId. The start and end pickers
 * check each date against the shutdown-date list, weekends and the predicted period of the chosen
 * acceptance stage. saveBill reads the text views back, posts them as JSON and leaves the screen
 * on success.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.peltania.merchant.bean.DocumentListPBean;
import com.peltania.merchant.bean.EngineerChangePBean;
import com.peltania.merchant.bean.OptionListPBean;
import com.peltania.merchant.bean.OrderDetailBean;
import com.peltania.merchant.bean.OrderPredictPeriodBean;
import com.peltania.merchant.bean.ShutdownBillsDetailBean;
import com.peltania.merchant.bean.ShutdownBillsDetailPBean;
import com.peltania.merchant.bean.ShutdownFactorsBean;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.DataLoader;
import com.peltania.merchant.utils.DateUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Most of the screen's state lives in two places at once: a text view for display and a field for
 * the request, and saveBill reads both. The text views are the source for the dates, days and
 * description; the fields are the source for the stage and factor ids.
 */
public class ShutdownDocumentsActivity extends BaseActivity {
    /**
     * These row arrows are only hidden, in unOperation, which marks the form as read-only.
     */
    ImageView pickerArrow;
    ImageView stageArrow;
    ImageView startArrow;
    ImageView endArrow;
    ImageView factorArrow;
    ImageView acceptArrow;

    /**
     * The three date pickers are built once in initPickers and reused. The factor picker and the
     * stage picker are rebuilt each time their data arrives from the server.
     */
    private TimePickerView acceptDatePicker, startDatePicker, endDatePicker;
    private OptionsPickerView factorPicker,stagePicker;
    /**
     * stageNames is index-aligned with stageList, so the index the picker returns can look up the
     * matching stage code. Both lists are cleared and refilled together on every stage response.
     */
    private ArrayList<String> stageNames = new ArrayList<>();
    /**
     * factorNames is index-aligned with factorList in the same way; the picker index is used to
     * read the factor id.
     */
    private ArrayList<String> factorNames = new ArrayList<>();
    List<ConstructionChangeStageBean.ChangeStageEntry> stageList = new ArrayList<>();
    List<ShutdownFactorsBean.FactorItem> factorList = new ArrayList<>();
    BaseApp baseApp;
    private String orderNo;
    /**
     * engineerChangeId starts from an intent extra (0 when absent), is sent to the detail request,
     * and is overwritten by the id the detail response returns.
     */
    private Long engineerChangeId;
    private int changeOrderStage;
    private String title;
    /**
     * A seeFlag of 1 opens an existing bill and loads its detail; any other value starts a new
     * bill.
     */
    private int seeFlag;
    private OrderDetailBean orderDetail;
    private Long shutdownBillsId;
    /**
     * auditStatus defaults to 3 when the extra is missing. Value 1, together with changeOrderStage
     * 4, shows the share button; value 2 enables the per-stage permission check.
     */
    private int auditStatus;
    private int isOneself;
    private long shutdownFactorId;
    /**
     * passAcceptStage holds the stage code chosen for acceptance. It is matched against each
     * predicted period's constructionStage to pick selectedPeriod, and it is sent on save.
     */
    private int passAcceptStage;
    /**
     * completeStage is boxed, so it stays null when no completion stage was loaded or picked, and
     * it is passed to the save request as is.
     */
    private Integer completeStage;
    /**
     * changeId is set only from the detail response and is used only in the share link. Until that
     * response arrives, string concatenation writes it as null.
     */
    private Long changeId;
    private String ownerId;

    ImageButton backButton;
    TextView titleText;
    TextView shareText;
    LinearLayout acceptLayout;
    LinearLayout factorLayout;
    TextView userNameText;
    TextView mobileText;
    TextView contractNoText;
    TextView addressText;
    LinearLayout stageLayout;
    TextView completeStageText;
    TextView acceptDateText;
    LinearLayout endDateLayout;
    TextView passStageText;
    TextView createTimeText;
    LinearLayout startLayout;
    TextView endDateText;
    TextView startDateText;
    TextView affectDaysText;
    LinearLayout extraLayout;
    EditText problemEditText;
    TextView submitText;
    LinearLayout dateLayout;
    TextView factorText;

    /**
     * predictPeriods comes from the intent and is iterated without a null check, both when detail
     * loads and when an acceptance stage is picked.
     */
    private List<OrderPredictPeriodBean.DataEntity> predictPeriods;
    /**
     * selectedPeriod is the predicted period whose stage matches passAcceptStage. While it is
     * null, the start and end pickers skip the period-range checks.
     */
    private OrderPredictPeriodBean.DataEntity selectedPeriod;
    /**
     * shutDownDates lists dates that may be chosen as neither start nor end; isShutDown compares
     * picked dates against it by exact string equality.
     */
    private List<String> shutDownDates;

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        orderNo = intent.getStringExtra("orderNo");
        seeFlag = intent.getIntExtra("seeFlag", 0);
        engineerChangeId = intent.getLongExtra("orderEngineerChangeId", 0);
        orderDetail = (OrderDetailBean) intent.getSerializableExtra("orderDetailBean");
        auditStatus = intent.getIntExtra("auditStatus", 3);
        isOneself = intent.getIntExtra("isOneself", 0);
        ownerId = intent.getStringExtra("ownerId");
        changeOrderStage = intent.getIntExtra("changeOrderStage", 0);
        // These are unchecked casts of Serializable extras. A list holding other element types
        // would fail only later, when its elements are read as the declared type.
        predictPeriods = (List<OrderPredictPeriodBean.DataEntity>) intent.getSerializableExtra("predictPeriodList");
        shutDownDates = (List<String>) intent.getSerializableExtra("shutDownDateList");
    }

    /**
     * Builds the three date pickers and their validation listeners. It must run before
     * loadShutdownDetail or a stage pick, because both call setTime on startDatePicker and
     * endDatePicker.
     */
    private void initPickers() {
        acceptDatePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // Today is only the initial wheel position. Picking an acceptance stage later moves the
        // start and end pickers to that stage's period bounds.
        acceptDatePicker.setTime(new Date());
        acceptDatePicker.setTitle("验收日期");
        acceptDatePicker.setCyclic(false);
        acceptDatePicker.setCancelable(true);
        // The acceptance date is only formatted into its text view, with no checks; saveBill sends
        // it empty if none was picked.
        acceptDatePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                acceptDateText.setText(CommonUtils.getSimpleDate4(date));
            }
        });

        startDatePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        startDatePicker.setTime(new Date());
        startDatePicker.setTitle("停工日期");
        startDatePicker.setCyclic(false);
        startDatePicker.setCancelable(true);
        // The checks run in this order: shutdown-date list, then weekend, then the selected
        // period's bounds, then the existing end date. Each failure clears the start date and the
        // affected days. The period checks also clear the end date, because a new period
        // invalidates it.
        startDatePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Both the list check and the weekend check use the string from getSimpleDate4, so
                // it must share the format of the shutDownDates entries and the format
                // DateUtils.isWeekend expects.
                if (isShutDown(CommonUtils.getSimpleDate4(date))) {
                    Toast.makeText(baseApp,"停工日期不能是停工日期",Toast.LENGTH_LONG).show();
                    startDateText.setText("");
                    affectDaysText.setText("");
                }else if(DateUtils.isWeekend(CommonUtils.getSimpleDate4(date))){
                    Toast.makeText(baseApp,"停工日期不能是休息日",Toast.LENGTH_LONG).show();
                    startDateText.setText("");
                    affectDaysText.setText("");
                }else{
                    startDateText.setText(CommonUtils.getSimpleDate4(date));
                    // The date is written to the view first and read back, so every later
                    // comparison uses exactly the displayed string.
                    String startDate = startDateText.getText().toString();
                    String endDate = endDateText.getText().toString();
                    if (selectedPeriod != null) {
                        // Plain string comparison orders fixed-width, zero-padded year-month-day
                        // strings chronologically. For example, a month of "09" sorts before "10"
                        // because '0' < '1'. The period begin and end strings must have the same
                        // width and padding for this to hold.
                        if (startDate.compareTo(selectedPeriod.getBeginTime()) < 0) {
                            Toast.makeText(BaseApp.getInstance(), "起始日期不能小于所选变更阶段的开始时间！", Toast.LENGTH_LONG).show();
                            endDateText.setText("");
                            startDateText.setText("");
                            affectDaysText.setText("");
                            return;
                        }
                        if (startDate.compareTo(selectedPeriod.getEndTime()) > 0) {
                            Toast.makeText(BaseApp.getInstance(), "起始日期不能大于所选变更阶段的结束时间！", Toast.LENGTH_LONG).show();
                            endDateText.setText("");
                            startDateText.setText("");
                            affectDaysText.setText("");
                            return;
                        }
                    }
                    // The emptiness check matters: any non-empty start compares greater than an
                    // empty end. Without it, picking a start before any end would always be
                    // rejected.
                    if (startDate.compareTo(endDate) > 0&&!StringUtils.isEmptyString(endDate)) {
                        Toast.makeText(BaseApp.getInstance(), "停工日期不能大于截止日期", Toast.LENGTH_LONG).show();
                        startDateText.setText("");
                        affectDaysText.setText("");
                    } else {
                        if (!StringUtils.isEmptyString(endDate)) {
                            // Parsing with yyyy-MM-dd assumes getSimpleDate4 and the detail
                            // response produce that layout. If a string does not parse, the
                            // exception is only printed and the affected days keep their previous
                            // text.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                // The affected days come from DateUtils.getDutyDays over the start
                                // and end pair, and are recomputed each time either end changes
                                // with both present.
                                int days= DateUtils.getDutyDays(format.parse(startDate), format.parse(endDate));
                                affectDaysText.setText(days + "");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        });

        endDatePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endDatePicker.setTime(new Date());
        endDatePicker.setTitle("截止日期");
        endDatePicker.setCyclic(false);
        endDatePicker.setCancelable(true);
        // The end listener repeats the shutdown-list and weekend checks, then requires start not
        // after end, then end not after the selected period's end. Only the period failure also
        // clears the start date.
        endDatePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (isShutDown(CommonUtils.getSimpleDate4(date))) {
                    Toast.makeText(baseApp,"截止日期不能是停工日期",Toast.LENGTH_LONG).show();
                    endDateText.setText("");
                    affectDaysText.setText("");
                }else if(DateUtils.isWeekend(CommonUtils.getSimpleDate4(date))){
                    Toast.makeText(baseApp,"截止日期不能是休息日",Toast.LENGTH_LONG).show();
                    endDateText.setText("");
                    affectDaysText.setText("");
                }else{
                    endDateText.setText(CommonUtils.getSimpleDate4(date));
                    String startDate = startDateText.getText().toString();
                    String endDate = endDateText.getText().toString();
                    // If no start date has been chosen, the empty start compares less than any
                    // end, so this passes. The later parse of the empty start then fails inside
                    // the try block.
                    if (startDate.compareTo(endDate) > 0) {
                        Toast.makeText(BaseApp.getInstance(), "截止日期不能小于原停工日期", Toast.LENGTH_LONG).show();
                        endDateText.setText("");
                        affectDaysText.setText("");
                    } else if (selectedPeriod != null && endDate.compareTo(selectedPeriod.getEndTime()) > 0) {
                        Toast.makeText(BaseApp.getInstance(), "截止日期不能大于所选变更阶段的结束时间！", Toast.LENGTH_LONG).show();
                        endDateText.setText("");
                        startDateText.setText("");
                        affectDaysText.setText("");
                    } else {
                        // endDate was just written from the picker, so it is non-empty here; the
                        // days are recalculated from whatever start text is present.
                        if (!StringUtils.isEmptyString(endDate)) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                int days = DateUtils.getDutyDays(format.parse(startDate), format.parse(endDate));
                                affectDaysText.setText(days + "");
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
     * Returns true only for four fixed pairings of a baseApp.userPassword value with
     * passAcceptStage 1, 2, 3 or 4. Any other combination returns false, including every stage
     * outside 1 to 4.
     */
    private boolean isStageAllowed(int passAcceptStage) {
        if ((baseApp.userPassword.equals("140100120") && passAcceptStage == 1) ||
                (baseApp.userPassword.equals("140100130") && passAcceptStage == 2) ||
                (baseApp.userPassword.equals("140100140") && passAcceptStage == 3) ||
                (baseApp.userPassword.equals("140100150") && passAcceptStage == 4)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fetches the saved bill for engineerChangeId and fills both fields and text views from it. It
     * then selects the predicted period for the stored acceptance stage and, when auditStatus is
     * 2, locks the form unless isStageAllowed approves that stage.
     */
    private void loadShutdownDetail() {
        // The request body carries the session token, the engineer-change id and the constant 22
        // used by the other requests; the user type is added as a query parameter.
        String json = JSON.toJSONString(new DocumentListPBean(baseApp.token, engineerChangeId, 22));
        OkHttpUtils
                .postString()
                .url("https://api.decor.example/orderProjectShutdownBillsDetail/findDetail?sid=" + baseApp.userType)
                .content(json)
                .build()
                .execute(new ResultCallback(){
                    @Override
                    public void onSuccess(String response) {
                        ShutdownBillsDetailBean shutdownBillsDetailBean = JSONObject.parseObject(response,ShutdownBillsDetailBean.class);
                        if (shutdownBillsDetailBean != null && shutdownBillsDetailBean.getData() != null) {
                            ShutdownBillsDetailBean.DataEntity result = shutdownBillsDetailBean.getData();
                            // Both changeId and engineerChangeId take the response's change id, so
                            // the share link and a later save refer to the same record the server
                            // returned.
                            shutdownBillsId = result.getId();
                            changeId = result.getOrderEngineerChangeId();
                            engineerChangeId = result.getOrderEngineerChangeId();
                            shutdownFactorId = result.getShutdownFactors();
                            passAcceptStage = result.getPassAcceptStage();
                            // The first predicted period whose constructionStage equals the saved
                            // stage becomes selectedPeriod. Only the start picker is moved to its
                            // begin date here, while a manual stage pick moves both pickers. If
                            // nothing matches, selectedPeriod stays null and the date range checks
                            // are skipped.
                            for (int i = 0; i < predictPeriods.size(); i++) {
                                OrderPredictPeriodBean.DataEntity item = predictPeriods.get(i);
                                if (item.getConstructionStage() == passAcceptStage) {
                                    selectedPeriod = item;
                                    startDatePicker.setTime(DateUtils.getToDate(selectedPeriod.getBeginTime()));
                                    break;
                                }
                            }
                            completeStage = result.getCompleteStage();
                            if (!StringUtils.isEmptyString(result.getCompleteStageName())) {
                                completeStageText.setText(result.getCompleteStageName());
                            }
                            if (!StringUtils.isEmptyString(result.getCreateTime())) {
                                createTimeText.setText(DateUtils.getStrDate2(result.getCreateTime()));
                            }
                            if (!StringUtils.isEmptyString(result.getPassAcceptStageName())) {
                                passStageText.setText(result.getPassAcceptStageName());
                            } else {
                                passStageText.setText("无");
                            }
                            // When auditStatus is 2 and isStageAllowed rejects the stored stage,
                            // the form is made read-only even if initView left it editable.
                            if(auditStatus == 2){
                                if(!isStageAllowed(result.getPassAcceptStage())){
                                    unOperation();
                                    submitText.setVisibility(View.GONE);
                                }
                            }
                            if (!StringUtils.isEmptyString(result.getShutdownFactorsName())) {
                                factorText.setText(result.getShutdownFactorsName());
                            }
                            if (!StringUtils.isEmptyString(result.getShutdownStartTime())) {
                                startDateText.setText(DateUtils.getStrDate2(result.getShutdownStartTime()));
                            }
                            if (!StringUtils.isEmptyString(result.getShutdownEndTime())) {
                                endDateText.setText(DateUtils.getStrDate2(result.getShutdownEndTime()));
                            }
                            if (!StringUtils.isEmptyString(result.getAcceptTime())) {
                                acceptDateText.setText(DateUtils.getStrDate2(result.getAcceptTime()));
                            }
                            // affectDays is concatenated unchecked, so a missing value would show
                            // as the text null, which saveBill would then try to parse as an
                            // integer.
                            affectDaysText.setText(result.getAffectDays() + "");
                            problemEditText.setText(result.getProblemDescription() == null ? "" : result.getProblemDescription());

                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Each callback cancels loadingDialog in onFailure and onResponse before
                        // delegating to ResultCallback; onSuccess itself does not touch the
                        // dialog.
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

    /**
     * Requests the stage list for the order and opens a freshly built picker over it. A type of 2
     * fills the completion stage; any other type fills the acceptance stage and resets the dates.
     * The request flag is 2 or 3 for those types and 1 for anything else.
     */
    private void loadChangeStages(final int type) {
        String json;
        if (type == 2) {
            json = JSON.toJSONString(new EngineerChangePBean(baseApp.token, orderNo, 4, 2,22));
        } else if (type == 3) {
            json = JSON.toJSONString(new EngineerChangePBean(baseApp.token, orderNo, 4, 3,22));
        } else {
            json = JSON.toJSONString(new EngineerChangePBean(baseApp.token, orderNo, 4, 1,22));
        }
        OkHttpUtils
                .postString()
                .url("https://api.decor.example/orderEngineerChange/getConstructionStage?sid=" + baseApp.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {

                        ConstructionChangeStageBean result = JSONObject.parseObject(response,ConstructionChangeStageBean.class);
                        if (result != null && result.getData() != null) {
                            // Clearing before refilling keeps stageList and stageNames the same
                            // length and in the same order across repeated taps, so a picker index
                            // always maps to the right stage.
                            stageList.clear();
                            stageList.addAll(result.getData());
                            stageNames.clear();
                            // A new picker is built on every response, so the listener below
                            // captures this call's type; a completion picker cannot write the
                            // acceptance stage.
                            stagePicker = new OptionsPickerView(ShutdownDocumentsActivity.this);
                            if (stageList != null) {
                                for (int i = 0; i < stageList.size(); i++) {
                                    // A blank stage name is shown as 无 rather than skipped, which
                                    // keeps the name list aligned with stageList by index.
                                    if(StringUtils.isEmptyString(stageList.get(i).getChangeStageName())){
                                        stageNames.add("无");
                                    }else{
                                        stageNames.add(stageList.get(i).getChangeStageName());
                                    }
                                }
                                stagePicker.setPicker(stageNames);
                                if (type == 2) {
                                    stagePicker.setTitle("工程完工阶段");
                                } else {
                                    stagePicker.setTitle("验收阶段");
                                }
                                stagePicker.setCyclic(false);// 不设置无限循环
                                stagePicker.setCancelable(true);
                                stagePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int option1, int option2, int option3) {
                                        // With an empty list the picker has no valid index, so it
                                        // is dismissed instead of reading stageNames.get(option1).
                                        if (stageNames.size() > 0) {
                                            if(type == 2) {
                                                completeStageText.setText(stageNames.get(option1));
                                                completeStage = stageList.get(option1).getChangeStage();
                                            }else{
                                                passStageText.setText(stageNames.get(option1));
                                                passAcceptStage = stageList.get(option1).getChangeStage();
                                                // Choosing an acceptance stage moves both pickers to
                                                // the matching period's bounds and then clears the
                                                // dates and days below. Dates chosen under the old
                                                // stage may fall outside the new period. If no
                                                // period matches, the previous selectedPeriod stays
                                                // in effect.
                                                for(int i = 0; i < predictPeriods.size(); i++) {
                                                    OrderPredictPeriodBean.DataEntity item = predictPeriods.get(i);
                                                    if (item.getConstructionStage() == passAcceptStage) {
                                                        selectedPeriod = item;
                                                        startDatePicker.setTime(DateUtils.getToDate(selectedPeriod.getBeginTime()));
                                                        endDatePicker.setTime(DateUtils.getToDate(selectedPeriod.getEndTime()));
                                                        break;
                                                    }
                                                }
                                                endDateText.setText("");
                                                startDateText.setText("");
                                                affectDaysText.setText("");
                                            }
                                        } else {
                                            stagePicker.dismiss();
                                        }
                                    }
                                });
                                // The picker is shown right after the response is handled, so one
                                // tap on a stage row both loads the list and opens it.
                                if (stagePicker != null) {
                                    stagePicker.show();
                                }
                            } else {
                                Toast.makeText(BaseApp.getInstance(), "没有阶段", Toast.LENGTH_LONG).show();
                            }
                        }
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

    /**
     * Loads the shutdown-factor options with a GET and builds the factor picker, which the factor
     * row only opens once this has succeeded. It is called only for a new bill, so in view mode
     * factorPicker stays null and that row does nothing.
     */
    private void loadShutdownFactors() {
        String json = JSON.toJSONString(new OptionListPBean(baseApp.userPassword, 22));
        OkHttpUtils
                .get()
                .url("https://api.decor.example/orderProjectShutdownBillsDetail/optionList/ShutdownFactors")
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ShutdownFactorsBean result = JSONObject.parseObject(response,ShutdownFactorsBean.class);
                        if (result!=null&&result.getData() != null) {
                            // factorList is appended to without clearing, while factorNames is
                            // cleared and rebuilt from the whole factorList, so the two stay the
                            // same length and index-aligned.
                            factorList.addAll(result.getData());
                            factorNames.clear();
                            factorPicker = new OptionsPickerView(ShutdownDocumentsActivity.this);
                            if (factorList != null) {
                                for (int i = 0; i < factorList.size(); i++) {
                                    factorNames.add(factorList.get(i).getTitle());
                                }
                                factorPicker.setPicker(factorNames);
                                factorPicker.setTitle("停工因素");
                                factorPicker.setCyclic(false);// 不设置无限循环
                                factorPicker.setCancelable(true);
                                factorPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int option1, int option2, int option3) {
                                        if (factorNames.size() > 0) {
                                            factorText.setText(factorNames.get(option1));
                                            // The factor id, not the displayed title, is what
                                            // saveBill sends; factorText only proves to the
                                            // empty-field check that a choice exists.
                                            shutdownFactorId = factorList.get(option1).getId();
                                        } else {
                                            factorPicker.dismiss();
                                        }
                                    }
                                });
                            }
                        }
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

    /**
     * Opens the share sheet for a web page of this bill, built from ownerId, orderNo and changeId.
     * Weibo and WeChat Moments are hidden from the platform list, and SSO is turned off during
     * authorization.
     */
    private void showShareDialog() {
        final String url ="http://www.decor.example/static/wap/engineering/stop_sheet.html" + "?userId=" + ownerId + "&orderNo=" + orderNo + "&changeId=" + changeId;
        OnekeyShare oks = new OnekeyShare();
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatMoments.NAME);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle("停工单分享");
// titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(url);
// text是分享文本，所有平台都需要这个字段
        oks.setText("示例家居品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
// url在微信、Facebook等平台中使用
        oks.setUrl(url);
        // 网络图片的url
        oks.setImageUrl("http://cdn.decor.example/logo.png");
        // 任意分享会回调
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // The customize callback replaces the text, title and link only when the platform
                // is Sina Weibo. The image is kept only when DataLoader.isSinaClient reports true,
                // and is set to an empty URL otherwise.
                if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                    // 分享微博时，只显示下面的分享内容
                    paramsToShare.setText("示例家居品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
                    paramsToShare.setTitle("停工单分享");
                    paramsToShare.setUrl(url);
                    if(DataLoader.isSinaClient(baseApp)){
                        paramsToShare.setImageUrl("http://cdn.decor.example/logo.png");
                    } else{
                        paramsToShare.setImageUrl("");
                    }
                }
            }
        });

        oks.show(this);
    }

    /**
     * Checks, in order, the acceptance stage, start date, end date and factor, and shows the first
     * missing one as a toast. It then gathers the form values into ShutdownBillsDetailPBean and
     * posts it, reusing shutdownBillsId and engineerChangeId so an opened bill keeps its ids.
     */
    private void saveBill() {

        // Only a negative stage is rejected here; the int field starts at 0.
        if (passAcceptStage < 0) {
            Toast.makeText(BaseApp.getInstance(), "请选择验收阶段", Toast.LENGTH_LONG).show();
        } else if (StringUtils.isEmptyString(startDateText.getText().toString())) {
            Toast.makeText(BaseApp.getInstance(), "请选择停工日期", Toast.LENGTH_LONG).show();
        } else if (StringUtils.isEmptyString(endDateText.getText().toString())) {
            Toast.makeText(BaseApp.getInstance(), "请选择截止日期", Toast.LENGTH_LONG).show();
        } else if (StringUtils.isEmptyString(factorText.getText().toString())) {
            Toast.makeText(BaseApp.getInstance(), "请选择停工因素", Toast.LENGTH_LONG).show();
        } else {

            // Each text view is copied only when non-empty, so a blank view is sent as an empty
            // string and blank days are sent as 0.
            String createTime = "";
            if (!StringUtils.isEmptyString(createTimeText.getText().toString())) {
                createTime = createTimeText.getText().toString();
            }
            String start = "";
            if (!StringUtils.isEmptyString(startDateText.getText().toString())) {
                start = startDateText.getText().toString();
            }
            String end = "";
            if (!StringUtils.isEmptyString(endDateText.getText().toString())) {
                end = endDateText.getText().toString();
            }
            int days = 0;
            if (!StringUtils.isEmptyString(affectDaysText.getText().toString())) {
                // Parsing is safe for values written by the date pickers, because they set the
                // text from an int.
                days = Integer.parseInt(affectDaysText.getText().toString());
            }
            String acceptDate = "";
            if (!StringUtils.isEmptyString(acceptDateText.getText().toString())) {
                acceptDate = acceptDateText.getText().toString();
            }
            String problemDescription = "";
            if (!StringUtils.isEmptyString(problemEditText.getText().toString())) {
                problemDescription = problemEditText.getText().toString();
            }
            // The arguments are positional, so their order must match the ShutdownBillsDetailPBean
            // constructor. The completion stage and the bill id may be null for a new bill.
            String json = JSON.toJSONString(new ShutdownBillsDetailPBean(22, baseApp.token, orderNo, 4, createTime, start, end, days, shutdownFactorId, passAcceptStage, completeStage, shutdownBillsId, engineerChangeId,acceptDate,problemDescription));
            OkHttpUtils
                    .postString()
                    .url("https://api.decor.example/orderProjectShutdownBillsDetail/add?sid=" + baseApp.userType)
                    .content(json)
                    .build()
                    .execute(new ResultCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Toast.makeText(BaseApp.getInstance(), "保存成功", Toast.LENGTH_LONG).show();
                            // Leaving through onBackPressed closes the screen once the server
                            // accepts the bill; the loading dialog is cancelled separately in
                            // onResponse.
                            ShutdownDocumentsActivity.this.onBackPressed();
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
    }

    /**
     * 判断是否在停工日期列表中
     */
    public boolean isShutDown(String date) {
        // Returns true only when the list exists and holds a string exactly equal to date. A null
        // or empty list always gives false, so no date is blocked.
        if (shutDownDates != null && shutDownDates.size() > 0) {
            for (String s : shutDownDates) {
                if (date.equals(s)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Routes row taps to pickers or loaders. The start and end rows open only after an acceptance
     * stage is shown, because their checks depend on selectedPeriod. The factor and accept-date
     * rows do nothing while their picker is null.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll01:
                if (factorPicker != null) {
                    factorPicker.show();
                }
                break;
            case R.id.ll02:
                // The completion-stage row fetches stages on every tap rather than reusing an
                // earlier list.
                loadChangeStages(2);
                break;
            case R.id.ll03:
                if (acceptDatePicker != null) {
                    acceptDatePicker.show();
                }
                break;
            case R.id.ll08:
                // The check reads the acceptance-stage text view, not selectedPeriod. In view mode
                // the detail response sets it to 无 when no stage is stored, so the date pickers
                // open without a period.
                if(StringUtils.isEmptyString(passStageText.getText().toString())){
                    Toast.makeText(BaseApp.getInstance(), "请先选择验收阶段", Toast.LENGTH_LONG).show();
                }else{
                    if (endDatePicker != null) {
                        endDatePicker.show();
                    }
                }
                break;
            case R.id.ll04:
                // The acceptance-stage row uses request type 3, which also drives the period
                // lookup and the date reset in the picker listener.
                loadChangeStages(3);
                break;
            case R.id.ll09:
                if(StringUtils.isEmptyString(passStageText.getText().toString())){
                    Toast.makeText(BaseApp.getInstance(), "请先选择验收阶段", Toast.LENGTH_LONG).show();
                }else{
                    if (startDatePicker != null) {
                        startDatePicker.show();
                    }
                }
                break;
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.contract_detail_submit_btn:
                saveBill();
                break;
            case R.id.titlebar_right:
                showShareDialog();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        backButton.setImageResource(R.mipmap.back);
        titleText.setText(title);
        shareText.setText("分享停工单");
        // Sharing is offered only when auditStatus is 1 and changeOrderStage is 4.
        if (auditStatus == 1&&changeOrderStage==4) {
            shareText.setVisibility(View.VISIBLE);
        } else {
            shareText.setVisibility(View.GONE);
        }

        // The pickers must exist before loadShutdownDetail, whose response calls
        // startDatePicker.setTime.
        initPickers();
        // The customer fields read orderDetail.getData() without a null check, so a non-null bean
        // is expected to carry data.
        if (orderDetail != null) {
            if (!StringUtils.isEmptyString(orderDetail.getData().getUserName())) {
                userNameText.setText(orderDetail.getData().getUserName());
            }
            if (!StringUtils.isEmptyString(orderDetail.getData().getMobile())) {
                mobileText.setText(orderDetail.getData().getMobile());
            }
            if (!StringUtils.isEmptyString(orderDetail.getData().getContractNo())) {
                contractNoText.setText(orderDetail.getData().getContractNo());
            }
            if (orderDetail.getData().getAddress() != null) {
                OrderDetailBean.DataEntity.AddressEntity addressBean = orderDetail.getData().getAddress();
                // The address is the full name followed directly by the detail, with no separator;
                // either part is left out when empty.
                StringBuffer sb = new StringBuffer();
                if (!StringUtils.isEmptyString(addressBean.getFullName())) {
                    sb.append(addressBean.getFullName());
                }
                if (!StringUtils.isEmptyString(addressBean.getDetail())) {
                    sb.append(addressBean.getDetail());
                }
                addressText.setText(sb.toString());
            }
        }
        if (seeFlag == 1) {
            stageLayout.setEnabled(false);
            dateLayout.setEnabled(false);
            // The form stays editable in view mode only when auditStatus is 2 and isOneself is
            // non-zero; in every other case it is locked before the detail loads.
            if(auditStatus == 2&&isOneself!=0){
            }else{
                unOperation();
            }
            // In view mode the existing bill is loaded; factor options are not, so the factor row
            // stays inert.
            loadShutdownDetail();
        } else {
            // A new bill gets the current time from CommonUtils.getSimpleDate2 as its creation
            // time, which saveBill later sends.
            createTimeText.setText(CommonUtils.getSimpleDate2());
            loadShutdownFactors();
        }

        // Applies CommonUtils' special-character input restriction to the problem description
        // before the user can type.
        CommonUtils.setEditTextInhibitInputSpeChat(problemEditText, this);
    }

    /**
     * Locks the form by hiding the row arrows and the submit button and disabling the rows and the
     * description box. Nothing in this class re-enables them, so once applied the screen stays
     * read-only.
     */
    public void unOperation(){
        pickerArrow.setVisibility(View.GONE);
        stageArrow.setVisibility(View.GONE);
        startArrow.setVisibility(View.GONE);
        endArrow.setVisibility(View.GONE);
        factorArrow.setVisibility(View.GONE);
        acceptArrow.setVisibility(View.GONE);
        // Disabling each layout is relied on to stop its taps from reaching onClick; the arrows
        // are only the visual cue.
        endDateLayout.setEnabled(false);
        acceptLayout.setEnabled(false);
        startLayout.setEnabled(false);
        factorLayout.setEnabled(false);
        problemEditText.setEnabled(false);
        submitText.setVisibility(View.GONE);

    }
}
