/*
 * Lets the user create a construction postponement bill for an order, or view an existing one.
 * afterInject reads the launch extras. initView fills in the customer name and address and sets up
 * the list adapters. Then, depending on seeFlag, it either stamps today's apply date and loads the
 * selectable stages, or fetches the saved bill and locks the inputs. Both paths set changeStage
 * and the original completion date, which the postpone-date picker listener and submitPostpone
 * read later. Picking a postpone date checks it against shut-down dates, weekends and the original
 * date, then fills the affected-days field. Submitting posts every field as JSON and closes the
 * screen on success.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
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
import com.peltania.merchant.adapter.PostponeCauseAdapter;
import com.peltania.merchant.adapter.RemarkAdapter;
import com.peltania.merchant.bean.ConstructionChangeStageBean;
import com.peltania.merchant.bean.ConstructionDetailBean;
import com.peltania.merchant.bean.DelayDocumentsPBean;
import com.peltania.merchant.bean.DocumentListPBean;
import com.peltania.merchant.bean.EngineerChangePBean;
import com.peltania.merchant.bean.OrderDetailBean;
import com.peltania.merchant.bean.OrderPredictPeriodBean;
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

public class DelayDocumentsActivity extends BaseActivity {
    private String pageTitle;
    private String orderNo;

    /**
     * Backing list for the cause list view. It is cleared and refilled in place, so the adapter
     * built in initView keeps seeing the same list object.
     */
    List<ConstructionDetailBean.DataEntity.PostponeCauseEntity> postponeCauses = new ArrayList<>();
    /**
     * Backing list for the remarks list view, refilled in place for the same reason as
     * postponeCauses.
     */
    List<ConstructionDetailBean.DataEntity.AdditionalRemarksEntity> additionalRemarks = new ArrayList<>();
    private PostponeCauseAdapter postponeCauseAdapter;
    private RemarkAdapter remarksAdapter;

    /**
     * Display names kept in the same order as stageList, so one picker index selects the matching
     * entry in both lists.
     */
    private ArrayList<String> stageNames = new ArrayList<>();
    List<ConstructionChangeStageBean.ChangeStageEntry> stageList = new ArrayList<>();

    private OptionsPickerView stagePicker;
    private TimePickerView applyDatePicker;
    private TimePickerView postponeDatePicker;
    /**
     * Read with a default of 0, so a launch without this extra opens the screen in create mode.
     */
    private int seeFlag;//0 新建延期单，其它为查看

    /**
     * Starts as the "orderEngineerChangeId" extra, or 0 if absent. It is overwritten from a loaded
     * bill and sent as the last field on submit.
     */
    private Long changeRecordId;
    private OrderDetailBean orderDetail;
    /**
     * Stays null in create mode. In view mode it is set from the loaded bill's id and sent on
     * submit, so a resubmitted bill carries its id.
     */
    private Long postponeBillId;
    /**
     * Defaults to 3 when the extra is missing. Value 2 together with a nonzero isOneself is the
     * only case that leaves the form editable. Value 0 together with changeOrderStage 3 shows the
     * share action.
     */
    private int auditStatus;//审核状态
    /**
     * Stays 0 until a stage is picked or loaded. Both the postpone-date row and submitPostpone
     * refuse to go on while it is 0.
     */
    private int changeStage;// 0未选择 1 水电 2泥水 3油漆 4安装
    private int isOneself;//是否属于商家自己
    private String ownerId;
    /**
     * Set only from a loaded bill. It becomes the changeId parameter of the share link.
     */
    private Long engineerChangeId;
    private int changeOrderStage;//订单阶段
    /**
     * Per-stage predicted periods passed in by the caller. The last entry's end time serves as the
     * original completion date in both modes.
     */
    private List<OrderPredictPeriodBean.DataEntity> predictPeriods;
    /**
     * The first predicted period whose construction stage equals changeStage. It is assigned when
     * a stage is selected or a bill is loaded.
     */
    private OrderPredictPeriodBean.DataEntity currentPeriod;
    /**
     * Compared by exact string equality with CommonUtils.getSimpleDate4 output, so entries must
     * use the same text format.
     */
    private List<String> shutDownDates;

    /*View views*/
    ImageButton backButton;
    TextView titleView;
    TextView shareLabel;
    TextView userNameView;
    TextView fullAddressView;
    TextView applyDateView;
    TextView detailAddressView;
    TextView affectDaysView;
    TextView originalDateView;
    TextView postponeDateView;
    EditText inputFieldOne;
    EditText inputFieldTwo;
    EditText inputFieldThree;
    EditText postponeCauseEdit;
    EditText additionalRemarksEdit;
    LinearLayout applyDateRow;
    TextView stageNameView;
    ImageView stageArrow;
    ImageView secondIcon;
    ImageView applyDateArrow;
    ImageView postponeDateArrow;
    LinearLayout auditSectionLayout;
    LinearLayout postponeDateRow;
    LinearLayout stageRow;
    LinearLayout originalDateRow;
    ListView postponeCauseListView;
    ListView remarksListView;
    LinearLayout detailLayout;
    LinearLayout actionLayout;
    ScrollView scrollView;

    BaseApp app;

    @Override
    public void afterInject() {
        super.afterInject();
        // Copies the launch extras into fields that initView, the pickers and the network
        // callbacks read. The unchecked casts assume the caller put Serializable lists of these
        // element types.
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("title");
        orderNo = intent.getStringExtra("orderNo");
        seeFlag = intent.getIntExtra("seeFlag", 0);

        changeRecordId = intent.getLongExtra("orderEngineerChangeId", 0);
        orderDetail = (OrderDetailBean) intent.getSerializableExtra("orderDetailBean");

        auditStatus = intent.getIntExtra("auditStatus", 3);
        isOneself = intent.getIntExtra("isOneself", 0);

        ownerId = intent.getStringExtra("ownerId");
        changeOrderStage = intent.getIntExtra("changeOrderStage", 0);
        predictPeriods = (List<OrderPredictPeriodBean.DataEntity>) intent.getSerializableExtra("predictPeriodList");
        shutDownDates = (List<String>) intent.getSerializableExtra("shutDownDateList");
    }

    @Override
    public void initView() {
        super.initView();
        backButton.setImageResource(R.mipmap.back);
        titleView.setText(pageTitle);
        shareLabel.setText("分享延期单");

        //scrollView与listView嵌套必须重写触摸事件
        postponeCauseListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asking the ScrollView not to intercept lets the nested list scroll on its own.
                // Returning false leaves the event to the list's normal handling.
                scrollView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        remarksListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // The share label appears only for an approved-status value of 0 on an order whose stage
        // extra is 3. Every other combination hides it.
        if (auditStatus == 0 && changeOrderStage == 3) {
            shareLabel.setVisibility(View.VISIBLE);
        } else {
            shareLabel.setVisibility(View.GONE);
        }

        //原竣工日期不允许编辑
        originalDateRow.setEnabled(false);

        if (orderDetail != null) {
            // Once orderDetail is present, getData() is assumed non-null.
            if (!StringUtils.isEmptyString(orderDetail.getData().getUserName())) {
                userNameView.setText(orderDetail.getData().getUserName());
            }
            if (orderDetail.getData().getAddress() != null) {
                OrderDetailBean.DataEntity.AddressEntity addressEntity = orderDetail.getData().getAddress();
                // Full name and detail are joined with no separator, and empty parts are skipped.
                // An address with neither part shows empty text. The same string goes to both
                // address views.
                StringBuffer buffer = new StringBuffer();
                if (!StringUtils.isEmptyString(addressEntity.getFullName())) {
                    buffer.append(addressEntity.getFullName());
                }
                if (!StringUtils.isEmptyString(addressEntity.getDetail())) {
                    buffer.append(addressEntity.getDetail());
                }
                fullAddressView.setText(buffer.toString());
                detailAddressView.setText(buffer.toString());
            }
        }

        postponeCauseAdapter = new PostponeCauseAdapter(this, postponeCauses);
        postponeCauseListView.setAdapter(postponeCauseAdapter);
        remarksAdapter = new RemarkAdapter(this, additionalRemarks);
        remarksListView.setAdapter(remarksAdapter);

        // Create mode shows today's date as the apply date and requests the stage list. That
        // request's success sets the original completion date.
        if (seeFlag == 0) {
            applyDateView.setText(CommonUtils.getSimpleDate2());
            detailLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
            loadChangeStages();
        } else {//查看延期单
            // The detail request is asynchronous. The locking below runs first, and the response
            // fills the fields, and may lock again, later.
            loadPostponeDetail();
            applyDateRow.setEnabled(false);
            stageArrow.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);

            // Only auditStatus 2 on the merchant's own bill stays editable here. Every other
            // combination locks the form.
            if (auditStatus == 2) {
                if (isOneself == 0) {//不是商家自己的
                    lockForView();
                }
            } else {
                lockForView();
            }
        }
        // Both pickers are built in either mode. The load callbacks call setTime on
        // postponeDatePicker, so they depend on the picker this creates.
        initDatePickers();

        //延期原因输入框限制特殊符号
        CommonUtils.setEditTextInhibitInputSpeChat(postponeCauseEdit, this);
    }

    public void onClick(View view) {
        // Dispatches taps by view id. The rows ll01, ll03 and ll04 open the apply-date,
        // postpone-date and stage pickers.
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.titlebar_right:
                showShareDialog();
                break;
            case R.id.ll01:
                if (applyDatePicker != null) {
                    applyDatePicker.show();
                }
                break;
            case R.id.ll03:
                // A stage must come first because selecting one sets the original completion date,
                // which the chosen postpone date is compared against.
                if (changeStage == 0) {
                    Toast.makeText(this, "请先选择延期阶段", Toast.LENGTH_LONG).show();
                } else if (postponeDatePicker != null) {
                    postponeDatePicker.show();
                }
                break;
            case R.id.ll04:
                // stagePicker stays null until the stage list loads. In view mode that list is
                // never requested, so this tap does nothing.
                if (stagePicker != null) {
                    stagePicker.show();
                }
                break;
            case R.id.submit_btn:
                submitPostpone();
                break;
        }
    }

    private void lockForView() {
        // Disables the date, stage and text inputs and hides the audit section and action bar.
        // Calling it more than once reapplies the same state.
        applyDateArrow.setVisibility(View.GONE);
        postponeDateArrow.setVisibility(View.GONE);
        applyDateView.setEnabled(false);
        stageRow.setEnabled(false);
        postponeCauseEdit.setEnabled(false);
        additionalRemarksEdit.setEnabled(false);
        auditSectionLayout.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
    }

    private boolean isStageEditable(int stage) {
        // Compares the stored userPassword value with one fixed value per stage, 1 through 4. It
        // returns true only when both the value and the stage match, and any other stage yields
        // false.
        return (app.userPassword.equals("140100120") && stage == 1)
                || (app.userPassword.equals("140100130") && stage == 2)
                || (app.userPassword.equals("140100140") && stage == 3)
                || (app.userPassword.equals("140100150") && stage == 4);
    }

    private void loadPostponeDetail() {
        // The request bean carries the token, the change record id and the constant 22, which the
        // other two requests also send. The sid query parameter is app.userType.
        DocumentListPBean bean = new DocumentListPBean(app.token, changeRecordId, 22);
        String jsonStr = JSON.toJSONString(bean);
        OkHttpUtils.postString().url("https://api.decor.example/orderProjectPostponeBillsDetail/findDetail?sid=" + app.userType).content(jsonStr).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // The failure and raw-response hooks both cancel the loading dialog before
                // deferring to ResultCallback. onSuccess does the parsing.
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
                ConstructionDetailBean postponeBill = JSONObject.parseObject(response, ConstructionDetailBean.class);
                // A null body or null data leaves the form unfilled with no message.
                if (postponeBill == null || postponeBill.getData() == null) {
                    return;
                }
                ConstructionDetailBean.DataEntity postponeDetail = postponeBill.getData();
                postponeBillId = postponeDetail.getId();
                engineerChangeId = postponeDetail.getOrderEngineerChangeId();
                // changeRecordId is replaced by the server's change id, so a later submit
                // references the change record the bill belongs to.
                changeRecordId = postponeDetail.getOrderEngineerChangeId();
                changeStage = postponeDetail.getChangeStage();
                // The first period matching the bill's stage positions the postpone picker at that
                // period's end. If none matches, the picker keeps today's date.
                for (int i = 0; i < predictPeriods.size(); i++) {
                    if (predictPeriods.get(i).getConstructionStage() == changeStage) {
                        currentPeriod = predictPeriods.get(i);
                        postponeDatePicker.setTime(DateUtils.getToDate(currentPeriod.getEndTime()));//预计竣工结束日期
                        break;
                    }
                }
                // The original date is first taken from the last predicted period. The bill's own
                // original completion time below overrides it when present.
                originalDateView.setText(predictPeriods.get(predictPeriods.size() - 1).getEndTime());
                // A stage outside 1 to 4 leaves the stage label unchanged.
                switch (postponeDetail.getChangeStage()) {
                    case 1:
                        stageNameView.setText("水电施工");
                        break;
                    case 2:
                        stageNameView.setText("泥水施工");
                        break;
                    case 3:
                        stageNameView.setText("油漆施工");
                        break;
                    case 4:
                        stageNameView.setText("安装施工");
                        break;
                }

                // Even a bill that passed the initView check is locked when the stored user value
                // does not match this bill's stage.
                if (auditStatus == 2 && !isStageEditable(postponeDetail.getChangeStage())) {
                    auditSectionLayout.setVisibility(View.GONE);
                    lockForView();
                }
                //申请日期
                if (!StringUtils.isEmptyString(postponeDetail.getCreateTime())) {
                    applyDateView.setText(DateUtils.getStrDate2(postponeDetail.getCreateTime()));
                }
                //原竣工日期
                if (!StringUtils.isEmptyString(postponeDetail.getOriginalCompleteTime())) {
                    originalDateView.setText(DateUtils.getStrDate2(postponeDetail.getOriginalCompleteTime()));
                }
                //延期竣工日期
                if (!StringUtils.isEmptyString(postponeDetail.getPostponeCompleteTime())) {
                    postponeDateView.setText(DateUtils.getStrDate2(postponeDetail.getPostponeCompleteTime()));
                }
                //影响工期
                affectDaysView.setText(postponeDetail.getAffectDays() + "");
                //补充说明
                if (!StringUtils.isEmptyString(postponeDetail.getAdditionalRemarks())) {
                    additionalRemarksEdit.setText(postponeDetail.getAdditionalRemarks());
                }

                // Each list is replaced only when the server sends a non-empty one. Otherwise the
                // current, initially empty, contents stay.
                if (postponeDetail.getAdditionalRemarksList() != null && postponeDetail.getAdditionalRemarksList().size() > 0) {
                    additionalRemarks.clear();
                    additionalRemarks.addAll(postponeDetail.getAdditionalRemarksList());
                    remarksAdapter.notifyDataSetChanged();
                }
                if (postponeDetail.getPostponeCauseList() != null && postponeDetail.getPostponeCauseList().size() > 0) {
                    postponeCauses.clear();
                    postponeCauses.addAll(postponeDetail.getPostponeCauseList());
                    postponeCauseAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initDatePickers() {
        // Both pickers start at the current date, do not wrap around and can be dismissed.
        Date date = new Date();
        applyDatePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        applyDatePicker.setTime(date);
        applyDatePicker.setTitle("申请日期");
        applyDatePicker.setCyclic(false);
        applyDatePicker.setCancelable(true);
        applyDatePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The apply date text uses the same getSimpleDate4 format that submitPostpone
                // sends as createTime.
                applyDateView.setText(CommonUtils.getSimpleDate4(date));
            }
        });

        // 时间选择器
        postponeDatePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        postponeDatePicker.setTime(date);
        postponeDatePicker.setTitle("顺延日期");
        postponeDatePicker.setCyclic(false);
        postponeDatePicker.setCancelable(true);
        // 时间选择后回调
        postponeDatePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A chosen date goes through four checks in order: shut-down day, weekend, earlier
                // than the original date, and equal to it. The first three rejections clear both
                // the postpone date and the affected days.
                if (isShutDown(CommonUtils.getSimpleDate4(date))){
                    Toast.makeText(app, "顺延日期不能是停工日期", Toast.LENGTH_LONG).show();
                    postponeDateView.setText("");
                    affectDaysView.setText("");
                    return;
                }

                if (DateUtils.isWeekend(CommonUtils.getSimpleDate4(date))) {
                    Toast.makeText(app, "顺延日期不能是休息日", Toast.LENGTH_LONG).show();
                    postponeDateView.setText("");
                    affectDaysView.setText("");
                } else {
                    postponeDateView.setText(CommonUtils.getSimpleDate4(date));
                    String originalDateStr = originalDateView.getText().toString();
                    String postponeDateStr = postponeDateView.getText().toString();
                    // Plain string comparison stands in for date order. This holds because
                    // fixed-width year-month-day text sorts the same way as the dates. An equal
                    // date gives 0 and passes on to the next branch.
                    if (originalDateStr.compareTo(postponeDateStr) > 0) {
                        Toast.makeText(BaseApp.getInstance(), "顺延日期不能小于原竣工日期", Toast.LENGTH_LONG).show();
                        postponeDateView.setText("");
                        affectDaysView.setText("");
                        return;
                    } else if (!StringUtils.isEmptyString(originalDateStr)) {
                        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date1 = fm.parse(originalDateStr);
                            Date date2 = fm.parse(postponeDateStr);
                            // The count is DateUtils.getDutyDays minus one. A result of 1
                            // therefore becomes 0 and is rejected as the same date as the
                            // original. In that case only the postpone date is cleared.
                            int days = DateUtils.getDutyDays(date1, date2) - 1;

                            if (days == 0) {
                                Toast.makeText(BaseApp.getInstance(), "顺延日期不能选择与“原竣工日期”相同的日期", Toast.LENGTH_LONG).show();
                                postponeDateView.setText("");
                            } else {
                                affectDaysView.setText(days + "");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public boolean isShutDown(String date) {
        // A null or empty list blocks no date. The date argument itself is dereferenced, so it
        // must not be null.
        if (shutDownDates != null && shutDownDates.size() > 0) {
            for (String st : shutDownDates) {
                if (date.equals(st)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void loadChangeStages() {
        // The bean carries the token, the order number and the constants 3, 1 and 22. The response
        // lists the stages the user may choose.
        EngineerChangePBean bean = new EngineerChangePBean(app.token, orderNo,
                3, 1, 22);
        String jsonStr = JSON.toJSONString(bean);
        OkHttpUtils.postString().url("https://api.decor.example/orderEngineerChange/getConstructionStage?sid=" + app.userType)
                .content(jsonStr).build().execute(new ResultCallback() {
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
                ConstructionChangeStageBean model = JSONObject.parseObject(response, ConstructionChangeStageBean.class);
                if (model != null && model.getData() != null) {
                    // Returned stages are appended to stageList. stageNames is then rebuilt from
                    // the whole list, so a picker index maps to the same entry in both.
                    stageList.addAll(model.getData());

                    stageNames.clear();
                    // Each successful load builds a new picker that replaces the previous one.
                    stagePicker = new OptionsPickerView<>(DelayDocumentsActivity.this);
                    if (stageList != null) {
                        for (int i = 0; i < stageList.size(); i++) {
                            stageNames.add(stageList.get(i).getChangeStageName());
                        }
                        stagePicker.setPicker(stageNames);
                        stagePicker.setTitle("延期阶段");
                        stagePicker.setCyclic(false);
                        stagePicker.setCancelable(true);
// 监听确定选择按钮
                        stagePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // The label and changeStage come from the same index. Postpone
                                // date and affected days are cleared so a value computed for an
                                // earlier stage cannot be submitted.
                                if (stageNames.size() > 0) {
                                    stageNameView.setText(stageNames.get(options1));
                                    changeStage = stageList.get(options1).getChangeStage();
                                    for (int i = 0; i < predictPeriods.size(); i++) {
                                        if (predictPeriods.get(i).getConstructionStage() == changeStage) {
                                            currentPeriod = predictPeriods.get(i);
                                            break;
                                        }
                                    }
                                    // Whichever stage is chosen, the picker is positioned and the
                                    // original date is set from the last predicted period's end
                                    // time.
                                    postponeDatePicker.setTime(DateUtils.getToDate(predictPeriods.get(predictPeriods.size() - 1).getEndTime()));//预计竣工结束日期
                                    originalDateView.setText(predictPeriods.get(predictPeriods.size() - 1).getEndTime());
                                    postponeDateView.setText("");
                                    affectDaysView.setText("");
                                } else {
                                    stagePicker.dismiss();
                                }
                            }
                        });
                    }

                    // The original date is set as soon as stages load, so it is shown before any
                    // stage is picked.
                    originalDateView.setText(predictPeriods.get(predictPeriods.size() - 1).getEndTime());
                }
            }
        });
    }

    private void showShareDialog() {
        // The share link combines ownerId, orderNo and engineerChangeId as query parameters.
        String shareUrl = "http://www.decor.example/static/wap/engineering/delay_sheet.html?userId=" + ownerId
                + "&orderNo=" + orderNo + "&changeId=" + engineerChangeId;
        OnekeyShare oks = new OnekeyShare();
        // Weibo and WeChat Moments are removed from the visible share panel.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatMoments.NAME);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("延期单分享");
        oks.setTitleUrl(shareUrl);
        oks.setText("好家居品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
        oks.setUrl(shareUrl);
        oks.setImageUrl("http://cdn.decor.example/logo.png");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Only a Weibo share gets its parameters rewritten. Other platforms use the values
                // set on oks above. The logo image is attached only when DataLoader reports the
                // Weibo client, otherwise the image URL is an empty string.
                if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)){
                    paramsToShare.setText("好家居品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
                    paramsToShare.setTitle("延期单分享");
                    paramsToShare.setUrl(shareUrl);
                    if (DataLoader.isSinaClient(app)) {
                        paramsToShare.setImageUrl("http://cdn.decor.example/logo.png");
                    }else {
                        paramsToShare.setImageUrl("");
                    }
                }
            }});
        // 启动分享GUI
        oks.show(this);
    }

    private void submitPostpone() {
        // Checks stage, original date and postpone date in that order. Each failure shows a toast
        // and stops before any request.
        if (changeStage == 0) {
            Toast.makeText(BaseApp.getInstance(), "请选择延期阶段", Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isEmptyString(originalDateView.getText().toString())) {
            Toast.makeText(BaseApp.getInstance(), "请选择原竣工日期", Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isEmptyString(postponeDateView.getText().toString())) {
            Toast.makeText(BaseApp.getInstance(), "请选择顺延日期", Toast.LENGTH_LONG).show();
            return;
        }

        // Optional fields default to empty strings, so the bean never holds null text for them.
        String createTime = "";
        if (!StringUtils.isEmptyString(applyDateView.getText().toString())) {
            createTime = applyDateView.getText().toString();
        }
        String originalCompleteTime = "";
        if (!StringUtils.isEmptyString(originalDateView.getText().toString())) {
            originalCompleteTime = originalDateView.getText().toString();
        }
        String postponeCompleteTime = "";
        if (!StringUtils.isEmptyString(postponeDateView.getText().toString())) {
            postponeCompleteTime = postponeDateView.getText().toString();
        }

        int affectDays = 0;
        if (!StringUtils.isEmptyString(affectDaysView.getText().toString())) {
            // The affected-days text is written only as an integer in this class, so parseInt
            // receives digits. Empty text falls back to 0.
            affectDays = Integer.parseInt(affectDaysView.getText().toString());
        }
        String postponeCause = "";
        if (!StringUtils.isEmptyString(postponeCauseEdit.getText().toString())) {
            postponeCause = postponeCauseEdit.getText().toString();
        }

        String additionalRemarks = "";
        if (!StringUtils.isEmptyString(additionalRemarksEdit.getText().toString())) {
            additionalRemarks = additionalRemarksEdit.getText().toString();
        }
        // postponeBillId is null for a new bill and set for a loaded one. The constants 22 and 3
        // match those in the other requests.
        DelayDocumentsPBean bean = new DelayDocumentsPBean(22, app.token,
                orderNo, 3, changeStage, createTime, originalCompleteTime, postponeCompleteTime,
                affectDays, postponeCause, additionalRemarks, postponeBillId, changeRecordId);
        String jsonStr = JSON.toJSONString(bean);
        OkHttpUtils.postString().url("https://api.decor.example/orderProjectPostponeBillsDetail/add?sid=" + app.userType)
                .content(jsonStr)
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
                    public void onSuccess(String model) {
                        // On success the screen closes through onBackPressed without passing a
                        // result back.
                        Toast.makeText(BaseApp.getInstance(), "保存成功", Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }
                });
    }
}
