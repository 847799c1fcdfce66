package com.peltania.merchant.attendance.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.utils.BarcodeUtils;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.DataLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 添加好友
 * 扫一扫      二维码
 * */
public class AddBuddyActivity extends BaseActivity {

	TextView titleView;
	ImageButton backButton;

	String shareText;

	@Override
	public void initView() {
		super.initView();
		backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
		titleView.setText("添加好友");
		Bitmap bitmap = BarcodeUtils.createQRImage(app.attendanceUser.getQrCodeUrl(),400, 400);
		saveBitmapFile(bitmap);
		if(app.selectedTab == 1){
			shareText = app.attendanceUser.getUserName() + "邀请你加入" + app.attendanceUser.getEnterpriseDTO().getCompanyFullName() + "  " + app.attendanceUser.getQrCodeUrl();
		}else if(app.selectedTab == 2){
			shareText = app.attendanceUser.getUserName() + "邀请你加入" + app.attendanceUser.getProjectDTO().getProjectName() + "  " + app.attendanceUser.getQrCodeUrl();
		}
	}

	private int requestCode = 2;
	/**
	 * 开启扫一扫
	 * */
	@TargetApi(23)
	private void startScan(){
		if(Build.VERSION.SDK_INT >=23){
			int checkCallPhonePermission = ContextCompat.checkSelfPermission(AddBuddyActivity.this,android.Manifest.permission.CAMERA);
			if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
				if(ActivityCompat.shouldShowRequestPermissionRationale(AddBuddyActivity.this,android.Manifest.permission.CAMERA)){
					goToSetting(AddBuddyActivity.this);
				}
				requestPermissions(new String[]{android.Manifest.permission.CAMERA},3);
			}else{
				startActivity(new Intent(AddBuddyActivity.this, ScanActivity_.class));
			}
		}else{
			int checkCallPhonePermission = ContextCompat.checkSelfPermission(AddBuddyActivity.this,android.Manifest.permission.CAMERA);
			if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
				if (ActivityCompat.shouldShowRequestPermissionRationale(AddBuddyActivity.this, android.Manifest.permission.CAMERA)) {
					goToSetting(AddBuddyActivity.this);
				}
				requestPermissions(new String[]{android.Manifest.permission.CAMERA},3);
			}else{
				startActivity(new Intent(AddBuddyActivity.this, ScanActivity_.class));
			}
		}
	}

	/**
	 * 跳转到权限管理
	 * */
	public void goToSetting(Context context){
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", getPackageName(), null);
		intent.setData(uri);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void afterInject() {
		super.afterInject();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left:// 返回
			super.onBackPressed();
			break;
		case R.id.rl_scan:// 扫一扫
			 /** 启动扫一扫 **/
			startScan();
			break;
		case R.id.rl_invitation:// 二维码
			/** 启动分享 **/
			shareQrCode();
			break;
		case R.id.rl_add_buddy:// 手机号添加
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 1);
			}else{
				Uri smsToUri = Uri.parse("smsto:"); //设置目的号码
				Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri ); //创建发送短信的Intent
				sendIntent.putExtra("sms_body", shareText); //设置短信内容
				sendIntent.setType("vnd.android-dir/mms-sms"); //设置发送的格式类型
				startActivity(sendIntent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 3:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startActivity(new Intent(AddBuddyActivity.this, ScanActivity_.class));
				}
				break;
			case 1:
				Uri smsToUri = Uri.parse("smsto:"); //设置目的号码
				Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri ); //创建发送短信的Intent
				sendIntent.putExtra("sms_body", shareText); //设置短信内容
				sendIntent.setType("vnd.android-dir/mms-sms"); //设置发送的格式类型
				startActivity(sendIntent);
				break;
			case 101:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					saveBitmapFile(BarcodeUtils.createQRImage(app.attendanceUser.getQrCodeUrl(),400, 400));
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);

				break;
		}
	}

	BaseApp app;
	private void shareQrCode(){
		final String imagePath = Environment.getExternalStorageDirectory().toString() + "/saved_images" + "/" + "share.jpg"; //图片路径

		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle("二维码分享"); // 信息标题
		oks.setTitleUrl(app.attendanceUser.getQrCodeUrl());
		oks.setText("二维码分享");
		oks.addHiddenPlatform(SinaWeibo.NAME);
		oks.setImagePath(imagePath);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback(){
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				if(platform.getName().equalsIgnoreCase(QQ.NAME) ) {
					paramsToShare.setText(null); //分享的文本
					paramsToShare.setTitle(null);
					paramsToShare.setTitleUrl(null);
					paramsToShare.setImagePath(imagePath);
				}
				if(platform.getName().equalsIgnoreCase(SinaWeibo.NAME))
				{
					paramsToShare.setText(null); //分享的文本
					paramsToShare.setTitle(null);
					paramsToShare.setUrl(null);
					if(DataLoader.isSinaClient(app)){
						paramsToShare.setImagePath(imagePath);
					}else{
						paramsToShare.setImageUrl("");
					}
				}
			}
		});
		oks.show(this);
	}

	public void saveBitmapFile(Bitmap bitmap){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
			for (String perm : perms) {
				int checkCallPhonePermission = checkSelfPermission(perm);
				if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
					AddBuddyActivity.this.requestPermissions(perms, 101);
					return;
				}
			}
		}
		String path = Environment.getExternalStorageDirectory().toString();
		File file = new File(path + "/saved_images");
		//	创建该文件夹以及其父文件夹
		file.mkdirs();
		File imageFile = new File(file, "share.jpg");
		if(imageFile.exists()){
			//  若文件已存在，先删除该文件
			imageFile.delete();
		}
		try {
			//	创建该文件
			imageFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		FileOutputStream bitmapStream = null;
		try {
			bitmapStream = new FileOutputStream(imageFile);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bitmapStream);
				bitmapStream.flush();
			} finally {
				bitmapStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
