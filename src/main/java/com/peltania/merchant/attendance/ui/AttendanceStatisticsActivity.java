/*
 * Shows a monthly attendance summary for a chosen month: clock-in days and the late, early-leave,
 * missed-clock and absence counts. afterInject seeds selectedMonth. initView sets up the title
 * bar, the month label and a year-month picker, then makes the first request. Picking a month
 * reformats it, updates the label and requests again. loadStatistics builds a parameter bean from
 * three numeric ids held in the shared BaseApp and posts it as JSON, filling the five counters
 * from the parsed reply while a loading dialog is shown. The view fields and app are assigned by
 * the subclass AttendanceStatisticsActivity_.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AttendanceStatisticsBean;
import com.peltania.merchant.attendance.bean.AttendanceStatisticsPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.DateUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

public class AttendanceStatisticsActivity extends BaseActivity
        implements TitleBarView.OnTitleBarListener
{
    /**
     * Built once in initView through showMonthPicker; onClick on rl_choice_date shows it, so it is
     * null until initView has run.
     */
    private TimePickerView monthPicker;
    /**
     * Month sent to the server and shown in timeText; an empty value blocks the request.
     */
    private String selectedMonth;
    TitleBarView titleBar;

    TextView timeText;

    TextView clockDaysText;

    TextView lateCountText;

    TextView leaveEarlyCountText;

    TextView leakageClockCountText;

    TextView absenteeismCountText;
    /**
     * Source of the three ids sent with each request; the subclass assigns it before afterInject.
     */
    BaseApp app;

    @Override
    public void afterInject()
    {
        super.afterInject();
        // Runs before any view is bound, so only the month is seeded here; initView copies it into
        // timeText.
        selectedMonth = CommonUtils.getSimpleDate5();
    }

    @Override
    public void initView()
    {
        super.initView();
        // titleBar and the text views stay null until the subclass binds the layout, so initView
        // has to run after that.
        titleBar.showTitleBar("考勤统计", R.mipmap.kq_img_back_gray, 0);
        titleBar.setTitleBarListener(this);
        timeText.setText(selectedMonth);
        // Only builds the picker; it is shown later from onClick.
        showMonthPicker();
        loadStatistics();
    }

    private void showMonthPicker()
    {
        monthPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
        // The picker opens on the current month, and its non-cyclic wheels stop at their ends.
        monthPicker.setTime(new Date());
        monthPicker.setTitle("查询月份");
        monthPicker.setCyclic(false);
        monthPicker.setCancelable(true);
        monthPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date) {
                // The picked Date is formatted through CommonUtils, then passed twice through
                // DateUtils.getStrDate3 before it is stored, so the label and the request both use
                // that final string.
                selectedMonth = DateUtils.getStrDate3(DateUtils.getStrDate3(CommonUtils.getSimpleDate3(date)));
                timeText.setText(selectedMonth);
                loadStatistics();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.iv_back:
                super.onBackPressed();
                break;
            case R.id.rl_choice_date:
                monthPicker.show();
                break;
        }
    }

    private void loadStatistics()
    {
        // With an empty month a toast asks for one and nothing is sent.
        if (StringUtils.isEmptyString(selectedMonth)) {
            Toast.makeText(this, "请选择要查询的月份", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each id stays null when its source string is empty; a non-numeric string makes
        // Integer.parseInt throw NumberFormatException.
        Integer storeId = null;
        Integer branchId = null;
        Integer shopId = null;
        // storeId comes from gardenName, branchId from sessionKey and shopId from districtName,
        // and the bean receives them in the order shopId, storeId, branchId.
        if (!StringUtils.isEmptyString(this.app.gardenName)) {
            storeId = Integer.parseInt(this.app.gardenName);
        }
        if (!StringUtils.isEmptyString(this.app.sessionKey)) {
            branchId = Integer.parseInt(this.app.sessionKey);
        }
        if (!StringUtils.isEmptyString(this.app.districtName)) {
            shopId = Integer.parseInt(this.app.districtName);
        }

        AttendanceStatisticsPBean pBean = new AttendanceStatisticsPBean(shopId, storeId, branchId, selectedMonth);
        String jsonString = JSON.toJSONString(pBean);

        // Shown before the call and cancelled in onResponse or onFailure.
        this.loadingDialog.show();

        OkHttpUtils.postString().url("https://att.merchant.example/app/attendance/attendanceStatistics")
                .content(jsonString)
                .build()
                .execute(new ResultCallback()
                {
                    @Override
                    public void onSuccess(String result)
                    {
                        AttendanceStatisticsBean bean = JSONObject.parseObject(result, AttendanceStatisticsBean.class);
                        // A reply that does not parse to a bean, or that has no data, leaves the
                        // counters showing their previous values.
                        if ((bean == null) || (bean.getData() == null))
                            return;
                        // Each count is shown with a unit suffix; for example, a clockDays of 21
                        // becomes 21 followed by the day character.
                        AttendanceStatisticsActivity.this.clockDaysText.setText(bean.getData().getClockDays() + "天");
                        AttendanceStatisticsActivity.this.lateCountText.setText(bean.getData().getLateCount() + "次");
                        AttendanceStatisticsActivity.this.leaveEarlyCountText.setText(bean.getData().getLeaveEarlyCount() + "次");
                        AttendanceStatisticsActivity.this.leakageClockCountText.setText(bean.getData().getLeakageClockCount() + "次");
                        AttendanceStatisticsActivity.this.absenteeismCountText.setText(bean.getData().getAbsenteeismDays() + "次");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Cancels first, then lets ResultCallback continue its own handling of the
                        // response.
                        AttendanceStatisticsActivity.this.loadingDialog.cancel();
                        super.onResponse(response);
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        AttendanceStatisticsActivity.this.loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }
                });
    }

    @Override
    public void onTitleBarListener(View view)
    {
        // Only the left title-bar button is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }
}
