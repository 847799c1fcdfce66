/*
 * Shows the enterprise or project the signed-in user is currently working under, and lets the user
 * switch to another one from a side drawer. initView reads the isSwitch argument and wires the two
 * drawer lists. initData then either asks the server for the user's info (loadUserInfo) or posts a
 * switch request built from the current selection (switchEnterprise). Both responses fill the same
 * header views and write the chosen id back into the shared BaseApp object: an enterprise id into
 * districtName and a project id into gardenName, with selectedTab holding which kind is active.
 * Picking a drawer item or the personal-centre entry only rewrites those BaseApp fields and
 * restarts AttendanceMainActivity_ with isSwitch set, so the switch request reads them.
 */
package com.peltania.merchant.attendance.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.OptionsActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.adapter.CompanyListAdapter;
import com.peltania.merchant.attendance.adapter.CompanyListAdapter2;
import com.peltania.merchant.attendance.bean.AttendancUserInfoBean;
import com.peltania.merchant.attendance.bean.AttendanceCompanyListBean;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
import com.peltania.merchant.attendance.bean.SwitchEnterpriseProjectBean;
import com.peltania.merchant.attendance.ui.AttendanceMainActivity_;
import com.peltania.merchant.attendance.ui.AttendanceQrCodeActivity_;
import com.peltania.merchant.attendance.ui.CompanyApplyActivity_;
import com.peltania.merchant.attendance.ui.OrganizationalStructureActivity_;
import com.peltania.merchant.attendance.ui.ProjectApplyActivity_;
import com.peltania.merchant.fragment.BaseFragment;
import com.peltania.merchant.utils.StringUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 考勤机构
 */

public class FirstFragment extends BaseFragment implements View.OnClickListener {

    ImageView ivOpen;

    ImageView addCompanyView;

    ImageView addProjectView;

    TextView addOrganizationalView;

    ListView companyList;

    ListView projectList;

    DrawerLayout drawerLayout;

    TextView nameView;

    TextView industryView;

    TextView regionView;

    TextView introView;

    ImageView logoView;

    ImageView bgView;

    /**
     * Shared application object; its selectedTab, districtName, gardenName, cityId and shopName
     * fields carry the current selection between this fragment, its switch requests and the
     * activity it restarts.
     */
    BaseApp app;

    /**
     * Read from the fragment arguments in initView and decides in initData whether to send a
     * switch request or a plain user-info request; it defaults to false when the argument is
     * absent.
     */
    private boolean isSwitch;

    /**
     * Backing rows for the drawer's enterprise and project lists; they are handed to the adapters
     * in initView and refilled in place by loadCompanyList, and item clicks index into them by
     * list position.
     */
    List<AttendanceCompanyListBean.CompanyListData.EnterpriseEntity> enterpriseItems = new ArrayList<>();
    List<AttendanceCompanyListBean.CompanyListData.ProjectEntity> projectItems = new ArrayList<>();

    private CompanyListAdapter enterpriseAdapter;
    private CompanyListAdapter2 projectAdapter;

    @Override
    public void onClick(View view) {
        // Single handler for the clickable views wired up in FirstFragment_, dispatched by view
        // id; ids with no case are ignored.
        switch (view.getId()) {
            case R.id.iv_exit:  //退出
                createExitLogin();
                break;
            case R.id.iv_share: //分享
                startActivity(new Intent(getActivity(), AttendanceQrCodeActivity_.class));
                break;
            case R.id.iv_open:  //开关
                // The list request is asynchronous, so the drawer opens at once and may show the
                // previous rows until the response refreshes the adapters.
                loadCompanyList();
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.add_organizational:   //新增组织架构
                startActivity(new Intent(getActivity(), OrganizationalStructureActivity_.class));
                break;
            case R.id.add_company:  //新增企业
                Intent intent = new Intent(getActivity(), CompanyApplyActivity_.class);
                // isFirstPage and selectType are passed to the apply screen; selectType is 1 for
                // the enterprise form here and 2 for the project form below.
                intent.putExtra("isFirstPage", true);
                intent.putExtra("selectType", 1);
                startActivity(intent);
                break;
            case R.id.add_project:  //新增项目
                Intent intent2 = new Intent(getActivity(), ProjectApplyActivity_.class);
                intent2.putExtra("isFirstPage", true);
                intent2.putExtra("selectType", 2);
                startActivity(intent2);
                break;
            case R.id.tv_myself:    //切换跳转个人中心
                // Tab 3 with both ids cleared makes the next switchEnterprise send the user id
                // alone, as a bean of userId, null, null.
                app.selectedTab = 3;
                app.districtName = null;
                app.gardenName = null;
                Intent intent3 = new Intent(getActivity(), AttendanceMainActivity_.class);
                intent3.putExtra("isSwitch", true);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation; only the positive button opens OptionsActivity_, and the negative
     * button has no listener, so it just closes the dialog.
     */
    public void createExitLogin() {
        new AlertDialog.Builder(getActivity()).setMessage("是否确认退出？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), OptionsActivity_.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void initData() {
        super.initData();
        // isSwitch is set only in initView, so this branch depends on initView having run first.
        if (isSwitch) {
            switchEnterprise();
        } else {
            loadUserInfo();
        }
    }

    /**
     * Builds the switch request from app.selectedTab and the matching id string, then on success
     * shows the entity the server reports. Tab 1 parses districtName ("12" gives enterpriseId 12)
     * and clears gardenName; tab 2 parses gardenName and clears districtName; tab 3 sends only the
     * user id. Any other tab leaves bean null, and no request is sent.
     */
    private void switchEnterprise() {
        AttendanceUserInfoPBean bean = null;
        // An empty sessionKey yields a null user id instead of a parse attempt.
        Integer userId = StringUtils.isEmptyString(app.sessionKey) ? null : Integer.parseInt(app.sessionKey);

        if (app.selectedTab == 1) {
            Integer enterpriseId = StringUtils.isEmptyString(app.districtName) ? null : Integer.parseInt(app.districtName);
            // Clearing the other id leaves only one of districtName and gardenName set, matching
            // what the success handler writes back.
            app.gardenName = null;
            bean = new AttendanceUserInfoPBean(userId, null, enterpriseId);
        }

        if (app.selectedTab == 2) {
            Integer projectId = StringUtils.isEmptyString(app.gardenName) ? null : Integer.parseInt(app.gardenName);
            app.districtName = null;
            bean = new AttendanceUserInfoPBean(userId, projectId, null);
        }

        if (app.selectedTab == 3) {
            bean = new AttendanceUserInfoPBean(userId, null, null);
        }

        if (bean != null) {
            String jsonString = JSON.toJSONString(bean);

            // The dialog is cancelled in both onFailure and onResponse, so it closes whichever way
            // the call ends.
            loadingDialog.show();

            OkHttpUtils.postString().url("https://attendance.example/app/enterprise/switchEnterpriseProject")
                    .content(jsonString)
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
                            SwitchEnterpriseProjectBean bean = JSONObject.parseObject(response, SwitchEnterpriseProjectBean.class);
                            if (bean != null && bean.getData() != null) {
                                SwitchEnterpriseProjectBean.SwitchEnterpriseData data = bean.getData();
                                // The server's login type, not the tab that was requested, becomes
                                // the new selectedTab, and the role id goes into app.cityId for
                                // the visibility check below.
                                app.selectedTab = data.getUserLoginTypeDTO().getLoginType();
                                app.cityId = data.getUserLoginTypeDTO().getSysRoleId();

                                // Login type 1 fills the header from the enterprise object and 2
                                // from the project object; any other value leaves the views as
                                // they were.
                                switch (data.getUserLoginTypeDTO().getLoginType()) {
                                    case 1: //企业信息展示
                                        nameView.setText(data.getEnterpriseDTO().getCompanyFullName());    //名字
                                        industryView.setText(data.getEnterpriseDTO().getIndustry()); //行业
                                        regionView.setText(data.getEnterpriseDTO().getRegionName());  //区域
                                        introView.setText(data.getEnterpriseDTO().getCompanyProfile());  //企业简介
                                        // Stored as a string (id 12 becomes "12"), which is the
                                        // form switchEnterprise parses back with Integer.parseInt.
                                        app.districtName = data.getEnterpriseDTO().getId() + "";
                                        app.shopName = data.getEnterpriseDTO().getCompanyFullName();

                                        // getActivity() is checked because the response can arrive
                                        // after the fragment has detached; an empty logo URL
                                        // leaves the current image in place.
                                        if (getActivity() != null && !StringUtils.isEmptyString(data.getEnterpriseDTO().getCompanyLogo())) {
                                            Glide.with(getActivity()).load(data.getEnterpriseDTO().getCompanyLogo()).into(logoView);
                                        }

                                        if (getActivity() != null && !StringUtils.isEmptyString(data.getEnterpriseDTO().getBgImg())) {
                                            Glide.with(getActivity()).load(data.getEnterpriseDTO().getBgImg()).into(bgView);
                                        }

                                        // The same view is relabelled per type: organisational
                                        // structure for an enterprise, role list for a project.
                                        // Its click still opens OrganizationalStructureActivity_
                                        // in both cases.
                                        addOrganizationalView.setText("新增组织架构");
                                        break;
                                    case 2: //项目信息展示
                                        nameView.setText(data.getProjectDTO().getProjectName());
                                        industryView.setText(data.getProjectDTO().getIndustry());
                                        regionView.setText(data.getProjectDTO().getRegionName());
                                        introView.setText(data.getProjectDTO().getProjectProfile());
                                        app.gardenName = data.getProjectDTO().getId() + "";
                                        app.shopName = data.getProjectDTO().getProjectName();

                                        if (getActivity() != null && !StringUtils.isEmptyString(data.getProjectDTO().getProjectLogo())) {
                                            Glide.with(getActivity()).load(data.getProjectDTO().getProjectLogo()).into(logoView);
                                        }
                                        if (getActivity() != null && !StringUtils.isEmptyString(data.getProjectDTO().getBgImg())) {
                                            Glide.with(getActivity()).load(data.getProjectDTO().getBgImg()).into(bgView);
                                        }

                                        addOrganizationalView.setText("新增角色列表");
                                        break;
                                }

                                // A role id of 3 hides the button; initView applies the same check
                                // with the value stored before this request.
                                if (app.cityId == 3) {
                                    addOrganizationalView.setVisibility(View.GONE);
                                } else {
                                    addOrganizationalView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the user's info on a normal start; unlike switchEnterprise, it parses sessionKey
     * directly with no empty check.
     */
    private void loadUserInfo() {
        String param = JSON.toJSONString(new AttendanceUserInfoPBean(Integer.parseInt(app.sessionKey)));

        loadingDialog.show();

        OkHttpUtils.postString().url("https://attendance.example/app/user/findUserInfo")
                .content(param)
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
                        AttendancUserInfoBean bean = JSONObject.parseObject(response, AttendancUserInfoBean.class);
                        if (bean != null && bean.getData() != null) {
                            AttendancUserInfoBean.DataEntity data = bean.getData();
                            // Besides the selection, the whole user object and its uuid code are
                            // kept on app; cityId is not updated here, so the button's visibility
                            // stays as initView set it.
                            app.selectedTab = data.getUserLoginTypeDTO().getLoginType();
                            app.attendanceUser = bean.getData();
                            app.attendanceId = bean.getData().getUuidCode();


                            // Same display rules as the switch response: type 1 shows the
                            // enterprise and type 2 the project.
                            switch (data.getUserLoginTypeDTO().getLoginType()) {
                                case 1: //企业信息展示
                                    nameView.setText(data.getEnterpriseDTO().getCompanyFullName());    //名字
                                    industryView.setText(data.getEnterpriseDTO().getIndustry()); //行业
                                    regionView.setText(data.getEnterpriseDTO().getRegionName());  //区域
                                    introView.setText(data.getEnterpriseDTO().getCompanyProfile());  //企业简介
                                    app.districtName = data.getEnterpriseDTO().getId() + "";
                                    app.shopName = data.getEnterpriseDTO().getCompanyFullName();

                                    if (getActivity() != null && !StringUtils.isEmptyString(data.getEnterpriseDTO().getCompanyLogo())) {
                                        Glide.with(getActivity()).load(data.getEnterpriseDTO().getCompanyLogo()).into(logoView);
                                    }

                                    if (getActivity() != null && !StringUtils.isEmptyString(data.getEnterpriseDTO().getBgImg())) {
                                        Glide.with(getActivity()).load(data.getEnterpriseDTO().getBgImg()).into(bgView);
                                    }

                                    addOrganizationalView.setText("新增组织架构");
                                    break;
                                case 2: //项目信息展示
                                    nameView.setText(data.getProjectDTO().getProjectName());
                                    industryView.setText(data.getProjectDTO().getIndustry());
                                    regionView.setText(data.getProjectDTO().getRegionName());
                                    introView.setText(data.getProjectDTO().getProjectProfile());
                                    app.gardenName = data.getProjectDTO().getId() + "";
                                    app.shopName = data.getProjectDTO().getProjectName();

                                    if (getActivity() != null && !StringUtils.isEmptyString(data.getProjectDTO().getProjectLogo())) {
                                        Glide.with(getActivity()).load(data.getProjectDTO().getProjectLogo()).into(logoView);
                                    }
                                    if (getActivity() != null && !StringUtils.isEmptyString(data.getProjectDTO().getBgImg())) {
                                        Glide.with(getActivity()).load(data.getProjectDTO().getBgImg()).into(bgView);
                                    }

                                    addOrganizationalView.setText("新增角色列表");
                                    break;
                            }

                        }
                    }
                });
    }


    @Override
    public void initView() {
        super.initView();
        // Requires arguments to be set, as FirstFragment_.Builder does; a missing isSwitch key
        // reads as false.
        isSwitch = getArguments().getBoolean("isSwitch", false);
        // The adapters are given the field lists themselves, which loadCompanyList later clears
        // and refills.
        enterpriseAdapter = new CompanyListAdapter(getActivity(), enterpriseItems);
        companyList.setAdapter(enterpriseAdapter);
        projectAdapter = new CompanyListAdapter2(getActivity(), projectItems);
        projectList.setAdapter(projectAdapter);
        companyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Selecting an enterprise only records tab 1 and its id as a string, then restarts
                // the main activity with isSwitch true; a row with id 5 gives districtName "5".
                app.selectedTab = 1;
                app.districtName = enterpriseItems.get(position).getId() + "";
                Intent intent = new Intent(getActivity(), AttendanceMainActivity_.class);
                intent.putExtra("isSwitch", true);
                startActivity(intent);
            }
        });
        projectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Same as the enterprise list, but records tab 2 and writes the project id into
                // gardenName.
                app.selectedTab = 2;
                app.gardenName = projectItems.get(position).getId() + "";
                Intent intent = new Intent(getActivity(), AttendanceMainActivity_.class);
                intent.putExtra("isSwitch", true);
                startActivity(intent);
            }
        });

        // Uses cityId as left by an earlier switch response; the switch response re-applies this
        // check with the fresh role.
        if (app.cityId == 3) {
            addOrganizationalView.setVisibility(View.GONE);
        } else {
            addOrganizationalView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fetches the user's enterprises and projects for the drawer without a loading dialog.
     */
    private void loadCompanyList() {
        String param = JSON.toJSONString(new AttendanceUserInfoPBean(Integer.parseInt(app.sessionKey)));
        OkHttpUtils.postString().url("https://attendance.example/app/enterprise/findUserEnterpriseProjectList")
                .content(param)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        AttendanceCompanyListBean bean = JSONObject.parseObject(response, AttendanceCompanyListBean.class);
                        if (bean != null && bean.getData() != null) {
                            // Both lists are cleared before refilling, so a null or empty list in
                            // the response empties that side of the drawer; a null bean or data
                            // leaves both untouched.
                            enterpriseItems.clear();
                            projectItems.clear();
                            final List<AttendanceCompanyListBean.CompanyListData.EnterpriseEntity> lists = bean.getData().getUserEnterpriseList();
                            final List<AttendanceCompanyListBean.CompanyListData.ProjectEntity> projects = bean.getData().getUserProjectList();
                            if (lists != null && lists.size() > 0) {
                                enterpriseItems.addAll(lists);
                            }
                            if (projects != null && projects.size() > 0) {
                                projectItems.addAll(projects);
                            }
                            // Notifying after the in-place change is what makes the ListViews
                            // redraw, since the adapters were built over these same list fields.
                            enterpriseAdapter.notifyDataSetChanged();
                            projectAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so a dialog still showing from a pending request is not left attached to
        // a finished window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
