/*
 * Provides the shared behaviour of the app's screens. onCreate makes the status bar translucent on
 * KitKat and later, tints it black, adds the activity to the app's activityStack and builds a
 * loading dialog. Subclasses fill in afterInject, initView and initData; init runs initView before
 * initData. Back presses close the top of the stack. Destroying the activity cancels OkHttp
 * requests tagged with it, and permission request codes 1 and 2 get a toast.
 */
package com.peltania.merchant.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.utils.CommonUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zhy.http.okhttp.OkHttpUtils;

public class BaseActivity extends AppCompatActivity {

	protected Dialog loadingDialog;

	/**
	 * Flips only the translucent-status bit and leaves the other window flags untouched.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected static void setTranslucentStatus(Activity activity, boolean on) {
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	public void afterInject() {

	}

	public void init() {
		initView();
		initData();
	}


	public void initData() {

	}

	public void initView() {

	}

	/**
	 * Finishes whichever activity is last on the app stack, not necessarily this one; falls back
	 * to the default behaviour only when the stack is null or empty.
	 */
	@Override
	public void onBackPressed() {
		if (BaseApp.getInstance().activityStack != null
				&& BaseApp.getInstance().activityStack.size() > 0) {
			BaseApp.getInstance().finishActivity(
					BaseApp.getInstance().activityStack.size() - 1);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(this, true);
		}
		SystemBarTintManager tintManager=new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true); //开启状态栏
		tintManager.setStatusBarTintColor(getResources().getColor(R.color.black));; //设置状态栏颜色

		// Every screen is added here, which is what onBackPressed relies on to find the top entry.
		BaseApp.getInstance().activityStack.add(this);
		loadingDialog = CommonUtils.createLoadingDialog(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OkHttpUtils.getInstance().cancelTag(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * For codes 1 and 2 only the first grant result is checked; an empty result counts as a
	 * failure.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 1 || requestCode == 2){
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this, "授取权限成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
			}
		} else{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
