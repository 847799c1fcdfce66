package com.peltania.merchant.attendance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.ApprovalCountBean;
import com.peltania.merchant.attendance.bean.AttendancUserInfoBean;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
import com.peltania.merchant.attendance.bean.AuditCountPBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * 审批台
 * 
 * */
public class ApprovalDeskActivity extends BaseActivity {

	TextView titleView;

	TextView hintText;

	RelativeLayout applyLayout;

	TextView approveCountText;// 我的审批数量

	TextView applyCountText;// 我的申请数量
	ImageButton backButton;

	RelativeLayout approvalLayout;


	@Override
	public void initView() {
		super.initView();
		backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
		titleView.setText("审批");
		if (app.cityId == 3) {
			approvalLayout.setVisibility(View.GONE);
		} else {
			approvalLayout.setVisibility(View.VISIBLE);
		}
		/** 获取用户信息 字段 **/
		loadUserInfo();
	}

	private void loadUserInfo() {
		String json = JSON.toJSONString(new AttendanceUserInfoPBean(Integer.parseInt(app.sessionKey)));
		loadingDialog.show();
		OkHttpUtils.postString().url("https://api.example/app/user/findUserInfo")
				.content(json).build().execute(new ResultCallback() {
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
				AttendancUserInfoBean userInfoBean = JSONObject.parseObject(response,AttendancUserInfoBean.class);
				if (userInfoBean != null && userInfoBean.getData() != null) {
					userInfoBean.getData();
					app.attendanceUser = userInfoBean.getData();
					app.attendanceId = userInfoBean.getData().getUuidCode();
					loadAuditCounts();
				}
			}
		});
	}

	/**
	 * 获取审批台数据数量
	 * */
	private void loadAuditCounts() {
		// 企业身份取企业id，项目身份取项目id
		int orgId = 0;
		if (app.selectedTab == 1) {
			if(app.attendanceUser.getEnterpriseDTO() != null )
				orgId = app.attendanceUser.getEnterpriseDTO().getId();
		} else if (app.selectedTab == 2) {
			if(app.attendanceUser.getProjectDTO() != null )
				orgId = app.attendanceUser.getProjectDTO().getId();
		}
		AuditCountPBean auditCountPBean=new AuditCountPBean(app.selectedTab,orgId,app.attendanceUser.getId().intValue());
		String json = JSON.toJSONString(auditCountPBean);
		OkHttpUtils.postString().url("https://api.example/app/correctApply/getAuditCountData")
				.mediaType(MediaType.parse("application/json")).content(json).build().execute(new ResultCallback(){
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
				ApprovalCountBean approvalCountBean = JSONObject.parseObject(response, ApprovalCountBean.class);
				if(approvalCountBean.getData() != null ){
					applyCountText.setText("(" + approvalCountBean.getData().getApplyCount() + ")");
					approveCountText.setText("(" + approvalCountBean.getData().getApproveCount() + ")");
				}
			}
		});

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadUserInfo();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void afterInject() {
		super.afterInject();
	}

	BaseApp app;

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left:// 返回
			super.onBackPressed();
			break;
		case R.id.rl_my_apply:
			startActivity(new Intent(ApprovalDeskActivity.this,MyApplyActivity_.class));
			break;
		case R.id.rl_my_approval:
			startActivity(new Intent(ApprovalDeskActivity.this,MyApprovalActivity_.class));
			break;
		}
	}
}
