/*
 * Shows the signed-in user's attendance header and this period's attendance counts, and routes
 * taps to the clock-in record page, the organization screen, the statistics screen, personal info
 * and a logout dialog. initView fills the header from the cached app.attendanceUser. Depending on
 * app.selectedTab, it sets the company or project label and stores that id as a string in
 * app.districtName or app.gardenName. When the cached user or the needed DTO is missing, it
 * fetches the user through loadUserInfo, whose success path caches the user, repeats the same
 * header logic and then calls loadStatistics. loadStatistics and the clock-in URL both read those
 * shared BaseApp fields, so the header step must run before them, and the two copies of the header
 * switch must be kept in step.
 */
package com.peltania.merchant.attendance.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.OptionsActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AttendancUserInfoBean;
import com.peltania.merchant.attendance.bean.AttendanceStatisticsBean;
import com.peltania.merchant.attendance.bean.AttendanceStatisticsPBean;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
import com.peltania.merchant.attendance.ui.AttendanceStatisticsActivity_;
import com.peltania.merchant.attendance.ui.OrganizationalStructureActivity_;
import com.peltania.merchant.attendance.ui.PersonalInformationActivity_;
import com.peltania.merchant.ui.WebViewActivity_;
import com.peltania.merchant.fragment.BaseFragment;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人考勤
 */
public class AttendanceMyFragment extends BaseFragment implements View.OnClickListener {
    RelativeLayout personalInfoLayout;

    TextView clockInView;

    TextView organizationView;

    TextView allocateView;

    CircleImageView headImage;

    TextView positionView;

    TextView nameView;

    TextView workNumberView;

    TextView clockDaysView;

    TextView lateCountView;

    TextView leaveEarlyView;

    TextView leakageCountView;

    TextView absenteeismView;

    TextView companyTitleView;

    BaseApp app;
    /**
     * Set in initView from CommonUtils.getSimpleDate5 and sent as the date of the statistics
     * request.
     */
    private String date;

    @Override
    public  void initView(){
        super.initView();
        // Must be set before loadStatistics runs, which happens later in this method or from
        // loadUserInfo's callback.
        date = CommonUtils.getSimpleDate5();
        // A cached user lets the header render without a request. Otherwise everything waits on
        // loadUserInfo, which loads statistics itself on success.
        if(app.attendanceUser != null) {
            // An empty name, role or icon leaves what the layout already shows rather than
            // blanking it.
            if (!StringUtils.isEmptyString(app.attendanceUser.getUserName())) {
                nameView.setText(app.attendanceUser.getUserName());
            }

            if (!StringUtils.isEmptyString(app.attendanceUser.getRoleName())) {
                positionView.setText(app.attendanceUser.getRoleName());
            }

            if (!StringUtils.isEmptyString(app.attendanceUser.getUserIcon())) {
                Glide.with(getActivity()).load(app.attendanceUser.getUserIcon()).into(headImage);
            }
            // selectedTab 1 shows the company and 2 the project. 3 hides the company, number
            // and position rows and centers the name; onClick treats it as having no company or
            // project.
            switch (app.selectedTab){
                case 1:
                    companyTitleView.setText("公司");
                    if(app.attendanceUser.getEnterpriseDTO()!=null) {
                        workNumberView.setText(app.attendanceUser.getEnterpriseDTO().getCompanyFullName());
                        // The id is kept as a string. For example, enterprise id 42 becomes "42",
                        // which loadStatistics parses back with Integer.parseInt and the clock-in
                        // URL uses as objectId.
                        app.districtName = app.attendanceUser.getEnterpriseDTO().getId()+"";
                        app.shopName = app.attendanceUser.getEnterpriseDTO().getCompanyFullName();
                    }else {
                        // Without the enterprise the cached user is incomplete, so it is fetched
                        // again. loadStatistics below still runs at once with whatever ids BaseApp
                        // already holds.
                        loadUserInfo();
                    }
                    organizationView.setText("组织架构");
                    break;
                case 2:
                    companyTitleView.setText("项目");
                    if(app.attendanceUser.getProjectDTO()!=null) {
                        workNumberView.setText(app.attendanceUser.getProjectDTO().getProjectName());
                        // The project id goes into gardenName as a string and is parsed back to
                        // projectId in loadStatistics.
                        app.gardenName = app.attendanceUser.getProjectDTO().getId()+"";
                        app.shopName = app.attendanceUser.getProjectDTO().getProjectName();
                    }else {
                        loadUserInfo();
                    }
                    organizationView.setText("项目角色");
                    break;
                case 3:
                    companyTitleView.setVisibility(View.GONE);
                    workNumberView.setVisibility(View.GONE);
                    positionView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    nameView.setText(app.attendanceUser.getUserName());
                    nameView.setGravity(Gravity.CENTER);
                    break;
            }
            // Runs for every tab, including 3, sending whichever ids BaseApp already holds.
            loadStatistics();
        }else {
            loadUserInfo();
        }

    }

    @Override
    public void onResume() {
        // Nothing is reloaded on resume. Statistics load only from initView or after loadUserInfo
        // succeeds.
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view id wired to this listener in AttendanceMyFragment_. Ids not
        // listed fall to the empty default.
        switch (v.getId()) {
            case R.id.tv_exit://退出登录
                createExitLogin();
                break;
            case R.id.rl_personal_information://个人信息
                startActivity(new Intent(getActivity(), PersonalInformationActivity_.class));
                break;
            case R.id.tv_clock_in://打卡记录
                // objectId follows selectedTab: the enterprise id for 1, the project id for 2,
                // otherwise it stays null.
                String objectId = null;
                if (app.selectedTab == 1) {
                    objectId = app.districtName;
                } else if (app.selectedTab == 2) {
                    objectId = app.gardenName;
                }
                // Example: tab 1 with districtName "42" and sessionKey "7" gives
                // type=1&objectId=42&userId=7.
                String url = "https://att.example/h5/cardRecord?type=" + app.selectedTab + "&objectId=" + objectId + "&userId=" + app.sessionKey + "";
                Intent intent = new Intent(getActivity(), WebViewActivity_.class);
                intent.putExtra("title", "打卡记录");
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.tv_zzjg://组织架构
                // The no-company check comes before the role check, so a type 3 user sees this
                // message whatever cityId (the system role) is.
                if (app.selectedTab == 3) {
                    Toast.makeText(getActivity(), "您尚未有公司或项目无法操作该功能", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checked only after the tab check. A cityId of 3 blocks the screen with a
                // permission message.
                if (app.cityId == 3) {
                    Toast.makeText(getActivity(), "您不具备编辑组织架构的权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(getActivity(), OrganizationalStructureActivity_.class));
                break;

            case R.id.tv_allocate://考勤统计
                startActivity(new Intent(getActivity(), AttendanceStatisticsActivity_.class));
                break;
            default:
        }
    }

    /**
     * 统计
     */
    private void loadStatistics() {
        // Each id stays null when its BaseApp string is empty. A non-empty string must be a
        // decimal integer, or Integer.parseInt throws NumberFormatException.
        Integer projectId = null;
        if (!StringUtils.isEmptyString(app.gardenName)) {
            projectId = Integer.parseInt(app.gardenName);
        }
        Integer userId = null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            userId = Integer.parseInt(app.sessionKey);
        }
        Integer objectId = null;
        if (!StringUtils.isEmptyString(app.districtName)) {
            objectId = Integer.parseInt(app.districtName);
        }
        // objectId is the enterprise id taken from districtName, and projectId comes from
        // gardenName. The argument order follows the AttendanceStatisticsPBean constructor.
        AttendanceStatisticsPBean attendanceStatistics = new AttendanceStatisticsPBean(objectId, projectId, userId, date);
        String json = JSON.toJSONString(attendanceStatistics);
        // Shown before the request and cancelled in both onFailure and onResponse, so either
        // outcome hides it.
        loadingDialog.show();
        OkHttpUtils.postString().url("https://att.example/app/attendance/attendanceStatistics").content(json).build().execute(new ResultCallback() {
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
                AttendanceStatisticsBean attendanceStatisticsBean = JSONObject.parseObject(response, AttendanceStatisticsBean.class);
                // A null parse result or missing data leaves the previous counts on screen. Each
                // count gets a unit suffix; for example, clockDays 20 shows "20天".
                if (attendanceStatisticsBean != null && attendanceStatisticsBean.getData() != null) {
                    clockDaysView.setText(attendanceStatisticsBean.getData().getClockDays() + "天");
                    lateCountView.setText(attendanceStatisticsBean.getData().getLateCount() + "次");
                    leaveEarlyView.setText(attendanceStatisticsBean.getData().getLeaveEarlyCount() + "次");
                    leakageCountView.setText(attendanceStatisticsBean.getData().getLeakageClockCount() + "次");
                    absenteeismView.setText(attendanceStatisticsBean.getData().getAbsenteeismDays() + "次");
                }
            }
        });
    }

    /**
     * 用户信息
     */
    private void loadUserInfo() {

        // Precondition: app.sessionKey holds the numeric user id. Integer.parseInt throws
        // NumberFormatException on null, empty or non-numeric text.
        AttendanceUserInfoPBean attendanceUserInfo = new AttendanceUserInfoPBean(Integer.parseInt(app.sessionKey));
        String json = JSON.toJSONString(attendanceUserInfo);
        loadingDialog.show();
        OkHttpUtils.postString().url("https://att.example/app/user/findUserInfo").content(json).build().execute(new ResultCallback() {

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
                AttendancUserInfoBean attendancUserInfoBean = JSONObject.parseObject(response, AttendancUserInfoBean.class);
                if (attendancUserInfoBean != null && attendancUserInfoBean.getData() != null) {
                    AttendancUserInfoBean.DataEntity dataEntity = attendancUserInfoBean.getData();
                    // Caching the fetched user in BaseApp lets later initView calls take the
                    // cached path. Its uuidCode is kept as app.attendanceId.
                    app.attendanceUser = attendancUserInfoBean.getData();
                    app.attendanceId = attendancUserInfoBean.getData().getUuidCode();
                    nameView.setText(dataEntity.getUserName());
                    if (!StringUtils.isEmptyString(dataEntity.getUserIcon())) {
                        Glide.with(getActivity()).load(dataEntity.getUserIcon()).into(headImage);
                    }
                    // Mirrors the switch in initView, except that a missing DTO here leaves the
                    // row unchanged instead of fetching again, so the request does not repeat.
                    switch (app.selectedTab){
                        case 1:
                            companyTitleView.setText("公司");
                            if (dataEntity.getEnterpriseDTO() != null) {
                                workNumberView.setText(dataEntity.getEnterpriseDTO().getCompanyFullName());
                                app.districtName = dataEntity.getEnterpriseDTO().getId()+"";
                                app.shopName = dataEntity.getEnterpriseDTO().getCompanyFullName();
                            }
                            organizationView.setText("组织架构");
                            break;
                        case 2:
                            companyTitleView.setText("项目");
                            if (dataEntity.getProjectDTO() != null) {
                                workNumberView.setText(dataEntity.getProjectDTO().getProjectName());
                                app.gardenName = dataEntity.getProjectDTO().getId()+"";
                                app.shopName = dataEntity.getProjectDTO().getProjectName();
                            }
                            organizationView.setText("项目角色");
                            break;
                        case 3:
                            companyTitleView.setVisibility(View.GONE);
                            workNumberView.setVisibility(View.GONE);
                            positionView.setVisibility(View.GONE);
                            nameView.setVisibility(View.VISIBLE);
                            nameView.setText(app.attendanceUser.getUserName());
                            nameView.setGravity(Gravity.CENTER);
                            break;
                    }
                    // Called only after the ids above are stored, so the statistics request
                    // carries the fetched enterprise or project id.
                    loadStatistics();
                }

            }
        });

    }

    /**
     * 退出登录弹出框
     */
    public void createExitLogin() {
        // Confirming only opens OptionsActivity_, and cancel just dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage("是否确认退出？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(getActivity(), OptionsActivity_.class));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because the dialog comes from BaseFragment. Cancelling hides a dialog still
        // showing for a request in flight.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }
}
