/*
 * Login screen. It restores a saved phone and password into the form, validates input, and posts
 * the MD5-hashed password together with the stored push register id. It then branches on the
 * returned user status. Status 1 saves the login state and chains into queryUserInfo, which relies
 * on the token and sid the login response stored on app; it loads the profile, sets the push alias
 * and opens the main screen. Statuses 2 and 3 offer a dialog leading to the role's registration
 * screen, and other statuses show an information dialog.
 */
package com.peltania.merchant.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.MainActivity_;
import com.peltania.merchant.OptionsActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.LoginPBean;
import com.peltania.merchant.bean.NewLoginBean;
import com.peltania.merchant.bean.UserQueryBean;
import com.peltania.merchant.bean.UserQueryPBean;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.Logger;
import com.peltania.merchant.utils.Md5Utils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class RedesignLoginActivity extends BaseActivity{

	BaseApp app;
	ClearEditText passwordEdit;
	ClearEditText phoneEdit;
	LinearLayout formLayout;

	/**
	 * Local "spf" preferences, separate from app.preferences. Only the isAttendance flag is
	 * written to it here.
	 */
	public SharedPreferences preferences;
	/**
	 * Raw values captured in onClick. The login callback reads them through the outer instance,
	 * not through its parameters.
	 */
	private String password;
	private String phone;


	public void createAuthIng(String content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(content).setNegativeButton("好的",
				null).show();
	}

	/**
	 * The positive button maps roleTypeId to a registration screen: 101 marketing, 102 surveyors,
	 * 103 designer, 104 cost, 105 supervisor, and 106 construction with constructionMemberType
	 * added. Any other id leaves intent null and nothing starts. For example, 106 with member type
	 * 2 starts ConstructionRegisterActivity_ with isUpdate true, roleTypeId 106 and
	 * constructionMemberType 2.
	 */
	public void createNoAuth(String content,final int roleTypeId, final int constructionMemberType){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(content).setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = null;
				switch (roleTypeId){
					case 103:
						intent = new Intent(RedesignLoginActivity.this, com.peltania.merchant.ui.DesignerRegisterActivity_.class);
						break;
					case 106:
						intent = new Intent(RedesignLoginActivity.this, com.peltania.merchant.ui.ConstructionRegisterActivity_.class);
						intent.putExtra("constructionMemberType",constructionMemberType);
						break;
					case 104:
						intent = new Intent(RedesignLoginActivity.this, com.peltania.merchant.ui.CostRegisterActivity_.class);
						break;
					case 102:
						intent = new Intent(RedesignLoginActivity.this, com.peltania.merchant.ui.SurveyorsRegisterActivity_.class);
						break;
					case 101:
						intent = new Intent(RedesignLoginActivity.this, com.peltania.merchant.ui.MarketingRegisterActivity_.class);
						break;
					case 105:
						intent = new Intent(RedesignLoginActivity.this, com.peltania.merchant.ui.SupervisorRegisterActivity_.class);
						break;
					default:
						break;
				}
				if (intent != null){
					intent.putExtra("isUpdate",true);
					intent.putExtra("roleTypeId",roleTypeId);
					startActivity(intent);
				}
			}
		}).setNegativeButton("取消", null).show();
	}

	@Override
	public void initView() {
		KeyboardUtils.setupUI(formLayout,this);
		preferences = getSharedPreferences("spf",MODE_PRIVATE);
		// Phone and password are restored from app.preferences only when non-empty, so an empty
		// stored value leaves the field untouched.
		String phone = app.preferences.getString("phone","");
		if (!"".equals(phone)){
			phoneEdit.setText(phone);
		}
		String pswd = app.preferences.getString("pwd", "");
		if (!"".equals(pswd)){
			passwordEdit.setText(pswd);
		}
		passwordEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the password field erases the saved "pwd" entry at once, so the next
				// start will not refill it. Non-empty edits write nothing.
				if ("".equals(passwordEdit.getText().toString())) {
					RedesignLoginActivity.this.app.preferences.edit().putString("pwd", "").apply();
				}
			}
		});
	}

	public void login(final String phone, final String pwd){
		// pwd is already the MD5 hash here. registerId is null when none was stored, and it goes
		// into the bean as is.
		String registerId = app.preferences.getString("registerId", null);
		LoginPBean pBean = new LoginPBean(phone, pwd,registerId, 0, 22);
		String pBeanString = JSON.toJSONString(pBean);
		loadingDialog.show();
		OkHttpUtils.postString()
				.url("https://api.shop.example/bUser/login")
				.content(pBeanString)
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
						NewLoginBean userInfoBean = JSONObject.parseObject(response, NewLoginBean.class);
						// A response without data is ignored, with no toast or dialog.
						if (userInfoBean != null && userInfoBean.getData() != null){
							// These app fields must be set before queryUserInfo, which builds its
							// request body from token and its URL from userType.
							app.userType = userInfoBean.getData().getSid();
							app.token = userInfoBean.getData().getUserId();
							app.loggedIn = userInfoBean.getData().isHasReceiveOrderPrivilege();
							app.userName = RedesignLoginActivity.this.phone;
							preferences.edit().putBoolean("isAttendance", false).apply();
							switch (userInfoBean.getData().getUserStatus()) {
								case 1:                            //登录成功
									// Saves userName, the hashed pwd and the raw password field,
									// in that argument order.
									app.saveLoginState(app.userName,pwd, RedesignLoginActivity.this.password);
									queryUserInfo();
									break;
								case 3:
									createNoAuth("尊敬的会员您好，您的资料未上传！请先上传认证资料。如有疑问请拨打客服电话：40000-12-345",
											userInfoBean.getData().getRegisterRoleTypeId(),userInfoBean.getData().getConstructionMemberType());
									break;
								case 2:
									createNoAuth("尊敬的会员您好，您的资料未认证成功！请重新上传认证资料。如有疑问请拨打客服电话：40000-12-345",
											userInfoBean.getData().getRegisterRoleTypeId(),userInfoBean.getData().getConstructionMemberType());
									break;
								// Status 0 and any unknown status show the same pending-review
								// message.
								case 0:
									createAuthIng("尊敬的会员您好，您的资料还在认证中！请耐心等候，如有疑问请拨打客服电话：40000-12-345");
									break;
								default:
									createAuthIng("尊敬的会员您好，您的资料还在认证中！请耐心等候，如有疑问请拨打客服电话：40000-12-345");
									break;
							}
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Depends on app.token and app.userType as set by login's success path, so it is only called
	 * from there.
	 */
	public void queryUserInfo(){
		UserQueryPBean pBean = new UserQueryPBean(app.token, 22);
		String pBeanString = JSON.toJSONString(pBean);
		loadingDialog.show();
		OkHttpUtils.postString()
				.url("https://api.shop.example/bUser/findUserProfile?sid=" + app.userType)
				.content(pBeanString)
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
						UserQueryBean info = JSONObject.parseObject(response, UserQueryBean.class);
						app.userQuery = info;
						// The push alias is the token. The callback only logs on result code 0 and
						// ignores other results.
						JPushInterface.setAlias(app, app.token,
								new TagAliasCallback() {
									@Override
									public void gotResult(int i, String s, Set<String> set) {
										if (i == 0){
											Logger.e("注册极光别名成功----"+s);
										}
									}
								});
						RedesignLoginActivity.this.startActivity(new Intent(RedesignLoginActivity.this, MainActivity_.class));
						// The main screen is started first. RedesignLoginActivity.super calls
						// BaseActivity's onBackPressed directly, bypassing any override in this
						// class or its subclasses.
						RedesignLoginActivity.super.onBackPressed();
					}
				});
	}


	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				// Back opens the options screen rather than going back.
				startActivity(new Intent(RedesignLoginActivity.this, OptionsActivity_.class));
				break;
			case R.id.tv_login:
				// Raw inputs are stored in the fields first so the login callback can read them.
				// The length check enforces only the lower bound of 6.
				phone = phoneEdit.getText().toString();
				password = passwordEdit.getText().toString();
				if ("".equals(phone)) {
					Toast.makeText(RedesignLoginActivity.this, R.string.null_phone, Toast.LENGTH_LONG).show();
				}else if (!CommonUtils.isMobileNO(phone)){
					Toast.makeText(RedesignLoginActivity.this, R.string.real_phone, Toast.LENGTH_LONG).show();
				}else if (password.length() < 6){
					Toast.makeText(RedesignLoginActivity.this, "请输入6~20位登录密码", Toast.LENGTH_LONG).show();
				}else {
					// Hashed here, so login() receives only the MD5 of the password.
					String pwd = Md5Utils.MD5(password);
					login(phone,pwd);
				}
				break;
			case R.id.tv_forgot_pwd:
				startActivity(new Intent(RedesignLoginActivity.this,RedesignForgotPasswordActivity_.class));
				break;
			case R.id.tv_register:
				startActivity(new Intent(RedesignLoginActivity.this,RedesignRegisterActivity_.class));
				break;
			default:
				break;
		}
	}
}
