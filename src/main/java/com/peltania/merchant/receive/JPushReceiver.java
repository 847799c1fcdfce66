/*
 * Reacts to JPush broadcasts by action. The registration ID is logged, and received notifications
 * are read but not acted on. Custom messages carry JSON extras that open the attendance login,
 * re-login or attendance prompt screens. Tapped notifications turn their extras into a JpushBean
 * and open an order detail screen or the splash screen, depending on the app status. The branches
 * share state through BaseApp: showGuide gates the custom-message jumps, and a jump clears
 * debugEnabled, which the tapped-notification routing for status 1 and 2 requires. customInform
 * posts a big-text notification but is not called from onReceive.
 */
package com.peltania.merchant.receive;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.ui.AttendanPromptActivity_;
import com.peltania.merchant.attendance.ui.AttendanceLoginActivity_;
import com.peltania.merchant.bean.JpushBean;
import com.peltania.merchant.ui.AgainLoginActivity_;
import com.peltania.merchant.ui.OrderDetail1Activity_;
import com.peltania.merchant.ui.OrderDetail2Activity_;
import com.peltania.merchant.ui.OrderDetail3Activity_;
import com.peltania.merchant.ui.SplashActivity_;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.Logger;
import com.peltania.merchant.utils.StringUtils;

import java.util.ArrayList;

public class JPushReceiver extends BroadcastReceiver {

	/**
	 * Wraps content in a big-text style under fixed titles and posts it to the system notification
	 * manager.
	 */
	public void customInform(String content, Context context){
		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.bigText(content);
		bigTextStyle.setSummaryText("示例应用");
		bigTextStyle.setBigContentTitle("示例应用");

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

		mBuilder.setContentTitle("示例应用")
				.setContentText(content)
				.setContentIntent(getDefaultIntent(context, Notification.FLAG_AUTO_CANCEL))
				.setTicker("示例应用")
				.setWhen(System.currentTimeMillis())
				.setPriority(Notification.PRIORITY_DEFAULT)
				.setAutoCancel(true)
				.setOngoing(false)
				.setDefaults(Notification.DEFAULT_VIBRATE)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setStyle(bigTextStyle);


		// Posted with the fixed id 0, so each call replaces the notification from the previous
		// call instead of adding a new one.
		Notification build = mBuilder.build();
		//这一步是调用系统通知栏显示消息
		nm.notify(0,build);
	}

	/**
	 * 设置默认的 PendingIntent
	 * */
	public PendingIntent getDefaultIntent(Context contexts, int flags) {
		// Wraps a blank Intent with request code 1 and the flags the caller passes.
		PendingIntent pendingIntent = PendingIntent.getActivity(contexts, 1,
				new Intent(), flags);
		return pendingIntent;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		/**
		 * 通知注册信息
		 */
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = intent.getExtras().getString(
					JPushInterface.EXTRA_REGISTRATION_ID);
			// A registration ID is only logged here and is not stored.
			Logger.e("---" + regId);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			// These values are read in this branch but not used.
			String messageId = intent.getExtras().getString(
					JPushInterface.EXTRA_MSG_ID);// 获取消息ID
			String notificationTitle = intent.getExtras().getString(
					JPushInterface.EXTRA_NOTIFICATION_TITLE);// 获取消息标题
			String alert = intent.getExtras().getString(
					JPushInterface.EXTRA_ALERT);// 获取通知内容又叫alert
			String notificationContent = intent.getExtras().getString(
					JPushInterface.EXTRA_BIG_TEXT);// 获取通知内容
			/**
			 * 接收到自定义消息
			 */
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			String messageId = intent.getExtras().getString(
					JPushInterface.EXTRA_MSG_ID);// 获取消息ID
			String title = intent.getExtras().getString(
					JPushInterface.EXTRA_TITLE);// 获取消息标题
			String message = intent.getExtras().getString(
					JPushInterface.EXTRA_MESSAGE);// 获取消息内容
			String extra = intent.getExtras().getString(
					JPushInterface.EXTRA_EXTRA);// 获取消息extra
			// The status is only logged in this branch; routing below does not depend on it.
			int appStatus = CommonUtils.getAppStatus(context, context.getPackageName());
			Logger.e("---" + appStatus);
			// If extra parses to null, the message produces no screen and no state change.
			JSONObject obj = JSON.parseObject(extra);
			if (obj != null){
				// getBooleanValue reads a missing key as false, so a message without
				// isAttendancePush takes the else branch.
				boolean isAttendancePush = obj.getBooleanValue("isAttendancePush");
				boolean isQuit = obj.getBooleanValue("isQuit");
				if (isAttendancePush){

					// An attendance push without isQuit is ignored.
					if (isQuit){
						Intent intent2 = new Intent(context, AttendanceLoginActivity_.class);
						intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent2);
					}
				}else{
					// A missing flag is treated as not 1. type uses
					// getIntValue, so a missing type reads as 0 and goes to the last branch.
					Integer flag = obj.getInteger("flag");
					Integer type = obj.getIntValue("type");
					Integer messageType = obj.getInteger("messageType");
					//1 跳转  0不跳转
					if (flag != null && flag == 1 && BaseApp.getInstance().showGuide){
						// Clearing this stops tapped notifications from routing while the app
						// status is 1 or 2, until something sets it again.
						BaseApp.getInstance().debugEnabled = false;
						// Type 1 and any other type except 2 open AgainLoginActivity_ with the
						// same extras. Type 2 with isQuit opens AttendanPromptActivity_ with the
						// message only.
						if (type == 1) {
							Intent intent2 = new Intent(context, AgainLoginActivity_.class);
							intent2.putExtra("message",message);
							intent2.putExtra("type",type);
							intent2.putExtra("messageType",messageType);
							// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
							// from a receiver context rather than an activity.
							intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent2);
						} else if(type == 2){
							if (isQuit){
								Intent intent2 = new Intent(context, AttendanPromptActivity_.class);
								intent2.putExtra("message",message);
								intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(intent2);
							}else{
								Intent intent2 = new Intent(context, AgainLoginActivity_.class);
								intent2.putExtra("message", message);
								intent2.putExtra("type", type);
								intent2.putExtra("messageType",messageType);
								intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(intent2);
							}
						}else{
							Intent intent2 = new Intent(context, AgainLoginActivity_.class);
							intent2.putExtra("message",message);
							intent2.putExtra("type",type);
							intent2.putExtra("messageType",messageType);
							intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent2);
						}
					}else{
						BaseApp.getInstance().showGuide = true;
					}
				}
			}
			/**
			 * 用户点击了通知
			 */
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED
				.equals(intent.getAction())) {
			String messageId = intent.getExtras().getString(
					JPushInterface.EXTRA_MSG_ID);// 获取消息ID
			String notificationTitle = intent.getExtras().getString(
					JPushInterface.EXTRA_NOTIFICATION_TITLE);// 获取消息标题
			String alert = intent.getExtras().getString(
					JPushInterface.EXTRA_ALERT);// 获取通知内容又叫alert

			String extra = intent.getExtras().getString(
					JPushInterface.EXTRA_EXTRA);// extra 内容 自定义的页面id和ModuleId等参数
			// A null parse result means the tap opens nothing.
			JSONObject obj = JSON.parseObject(extra);
			if (obj != null){
				// The bean and the raw moduleId and parentModuleId come from the same JSON; the
				// raw strings decide the null check and the splash extras.
				JpushBean bean = com.alibaba.fastjson.JSONObject.parseObject(obj.toJSONString(), JpushBean.class);
				String moduleId = obj.getString("moduleId");
				String superiorId = obj.getString("parentModuleId");
				Logger.e("---" + obj);
				int appStatus = CommonUtils.getAppStatus(context, context.getPackageName());
				// Status 1 and 2 share the order detail path, status 3 opens the splash screen,
				// and any other status does nothing.
				switch (appStatus){
					case  1:
					case  2:
						// Without debugEnabled or a loaded gardens value, the tap is silently
						// dropped.
						if (BaseApp.getInstance().debugEnabled && BaseApp.getInstance().gardens != null){
							// A missing module id or parent module id shows a failure toast and
							// stops.
							if (moduleId == null || superiorId == null){
								Toast.makeText(context,"请求失败",Toast.LENGTH_SHORT).show();
								break;
							}
							if (bean != null && bean.getModuleId() != null && bean.getParentModuleId() != null){
								boolean isDashboard = true;
								// isDashboard is false when the module id is empty or equals
								// "120120110", and true for every other module id.
								if (!StringUtils.isEmptyString(bean.getModuleId()) && !"120120110".equals(bean.getModuleId())){
									isDashboard = true;
								}else{
									isDashboard = false;
								}

								// With isDashboard true, a null function list ends routing. With
								// it false, the list is neither scanned nor checked here.
								if (bean.getFunctionIdList() == null && isDashboard){
									break;
								}

								boolean editorFlag = false;
								if (isDashboard){
									for (int i = 0; i < bean.getFunctionIdList().size(); i++) {
										// editorFlag becomes true if any entry in the list equals
										// "120".
										if ("120".equals(bean.getFunctionIdList().get(i))){ //120修改
											editorFlag = true;
										}
									}
								}
								// Only isCanSkip 1 opens a screen; every other value ends routing.
								switch (bean.getIsCanSkip()){
									case 1:
										int param = -1;
										// An unlisted parent module id returns from onReceive
										// entirely. For example, "120110" maps to 2.
										switch (bean.getParentModuleId()){
											case "120100":
												param = 1;
												break;
											case "120110":
												param = 2;
												break;
											case "120120":
												param = 0;
												break;
											case "120130":
												param = 6;
												break;
											case "120140":
												param = 5;
												break;
											case "140100":
												param = 3;
												break;
											case "140110":
												param = 4;
												break;
											default:
												return;
										}

										Intent intent2 = null;
										// Continuing the example, 2 opens OrderDetail2Activity_. 5
										// also opens it and adds orderStatus, 3 and 4 open
										// OrderDetail3Activity_, and 0, 1 and 6 open
										// OrderDetail1Activity_.
										switch (param){
											case 0:
												intent2 = new Intent(context, OrderDetail1Activity_.class);
												break;
											case 1:
												intent2 = new Intent(context, OrderDetail1Activity_.class);
												break;
											case 2:
												intent2 = new Intent(context, OrderDetail2Activity_.class);
												break;
											case 6:
												intent2 = new Intent(context, OrderDetail1Activity_.class);
												break;
											case 5:
												intent2 = new Intent(context, OrderDetail2Activity_.class);
												intent2.putExtra("orderStatus", bean.getOrderStatus());
												break;
											case 3:
											case 4:
												intent2 = new Intent(context, OrderDetail3Activity_.class);
												break;
											default:
												return;
										}
										// These extras are the same for every screen: order
										// number, both module ids, editorFlag and the function
										// list.
										intent2.putExtra("orderNo", bean.getOrderNo());
										intent2.putExtra("moduleId",bean.getModuleId());
										intent2.putExtra("superiorId",bean.getParentModuleId());
										intent2.putExtra("editorFlag",editorFlag);
										intent2.putStringArrayListExtra("functionList",(ArrayList<String>) bean.getFunctionIdList());
										intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
										context.startActivity(intent2);
										break;
								}
							}
						}
						break;
					case 3:
						Intent intent1 = new Intent(context, SplashActivity_.class);
						// The splash screen always opens. jPush is 1 with both ids when they are
						// present; otherwise jPush is 0 and a failure toast is shown.
						if (moduleId != null && superiorId != null){
							intent1.putExtra("jPush", 1);
							intent1.putExtra("moduleId", moduleId);
							intent1.putExtra("superiorId", superiorId);
						}else{
							intent1.putExtra("jPush", 0);
							Toast.makeText(context,"请求失败",Toast.LENGTH_SHORT).show();
						}

						intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent1);
						break;
				}
			}
		}
	}

}
