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
import com.peltania.merchant.attendance.bean.MsgUnreadSignBean;
import com.peltania.merchant.attendance.bean.MsgUnreadSignPBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * 消息通知
 * 审批通知
 * 操作申请通知
 * */
public class AlertsActivity extends BaseActivity {
	
	TextView titleView;
	ImageButton backButton;
	TextView workHintDot;
	TextView requestHintDot;
	TextView workHintText;// 审批通知

	TextView requestHintText;// 操作申请

	RelativeLayout personLayout;// 操作申请列表
	
	TextView lineView;
	
	@Override
	public void initView() {
		super.initView();
		backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
		titleView.setText("消息通知");
		/** 加载消息列表 **/
		loadUnreadSigns();
	}


	private void loadUnreadSigns(){
		// 企业身份取企业id，项目身份取项目id
		int orgId=0;
		if(app.selectedTab == 1){
			if(app.attendanceUser.getEnterpriseDTO()!= null )
				orgId = app.attendanceUser.getEnterpriseDTO().getId();
		}else if(app.selectedTab == 2){
			if(app.attendanceUser.getProjectDTO() != null )
				orgId = app.attendanceUser.getProjectDTO().getId();
		}
		MsgUnreadSignPBean msgUnreadSignPBean = new MsgUnreadSignPBean(app.selectedTab,  orgId,  app.attendanceUser.getId().intValue());
		String params= JSON.toJSONString(msgUnreadSignPBean);
		OkHttpUtils.postString().url("https://api.example/app/sysMsg/getMsgUnreadSign")
				.mediaType(MediaType.parse("application/json")).content(params).build().execute(new ResultCallback(){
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
				MsgUnreadSignBean msgUnreadSignBean = JSONObject.parseObject(response, MsgUnreadSignBean.class);
				if(msgUnreadSignBean.getData() != null){
					MsgUnreadSignBean.DataBean data = msgUnreadSignBean.getData();
					if(data.getIsWorkbenchMsg()){
						workHintDot.setVisibility(View.VISIBLE);
						workHintText.setText(data.getNewestNoReadWorkbenchContent());
					}else{
						workHintDot.setVisibility(View.INVISIBLE);
						workHintText.setText("");
					}
					if(data.getIsPersonnelApplyMsg()){
						requestHintDot.setVisibility(View.VISIBLE);
						requestHintText.setText(data.getNewestNoReadPersonnelApplyContent());
					}else{
						requestHintDot.setVisibility(View.INVISIBLE);
						requestHintText.setText("");
					}
					if(data.getIsPersonnelApply()){
						personLayout.setVisibility(View.VISIBLE);
						lineView.setVisibility(View.VISIBLE);
					}else{
						personLayout.setVisibility(View.GONE);
						lineView.setVisibility(View.GONE);
					}
				}
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		loadUnreadSigns();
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
	public void onClick(View v){
		switch(v.getId()){
		case R.id.titlebar_left:// 返回
			super.onBackPressed();
			break;
		case R.id.rl_work:// 审批通知列表
			startActivity(new Intent(AlertsActivity.this, ApprovalMsgListActivity_.class));
			break;
		case R.id.rl_person:// 操作申请列表
			startActivity(new Intent(AlertsActivity.this, AskedForDetailsActivity_.class));
			break;
		}
	}
}
