/*
 * Runs the two-step sign-up for a marketing member: creating an account, then submitting identity
 * verification. register() validates phone, SMS code and password, posts the MD5 of the password,
 * stores the returned session in app and sets registered, which unlocks the info sections and
 * submission. When the intent flag isUpdate is true, the account panel is hidden and
 * loadAuthInfo() prefills the form from the server. ID card photos come from the picker or the
 * camera, are shrunk, given an upload token and pushed to Qiniu storage; the returned URLs must
 * both be present before submitAuth() posts the form. The shared field uploadType records which
 * card side the current photo belongs to, so it must be set before a photo arrives.
 */
package com.peltania.merchant.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.DistrictChoiceBean.DistrictItem;
import com.peltania.merchant.bean.MarketingInformationBean;
import com.peltania.merchant.bean.MarketingRegisterPBean;
import com.peltania.merchant.bean.NewInformationPBean;
import com.peltania.merchant.bean.NewRegisterBean;
import com.peltania.merchant.bean.RedegisnRegisterPBean;
import com.peltania.merchant.bean.SmsPBean;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.imagepicker.ImagesGridActivity;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.DataLoader;
import com.peltania.merchant.utils.Md5Utils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 营销会员
 */
@EActivity(R.layout.act_marketing_register)
public class MarketingRegisterActivity extends BaseActivity implements TitleBarView.OnTitleBarListener, AndroidImagePicker.OnPictureTakeCompleteListener {
	@ViewById
	LinearLayout ll_bottom, ll_register;
	@ViewById
	TitleBarView titleBar;
	@ViewById
	LinearLayout ll_marketing;
	@ViewById
	TextView tv_note, tv_titleText, tv_vip_mark;
	@ViewById
	ClearEditText et_vip_ownPhone, et_register_password, et_get_code, tv_user_name;
	@ViewById
	TextView tv_get_code, tv_address, tv_vip_type, tv_vip_recommend_name;
	@ViewById
	LinearLayout ll_data_information;
	@ViewById
	ImageView iv_data_any;
	@ViewById
	LinearLayout ll_data_performance_information;
	@ViewById
	ImageView iv_perform_push;
	@ViewById
	ImageView iv_data_front, iv_data_back_img, iv_front_close, iv_back_close;

	/**
	 * Hold the image last chosen for each card side; the close buttons reset them to null.
	 */
	private ImageItem frontItem, backItem;//身份证正反面的
	private int requestBase = 1433;
	/**
	 * Request codes derived in the constructor: requestFront is 1433 and requestPickImage is 1434.
	 */
	private final int requestFront;
	private int requestPickImage;
	/**
	 * Request code for the channel chooser; its result is handled in onActivityResult.
	 */
	private int requestChannel = 1;
	/**
	 * 2 means the card front and 3 means the back; the click handlers set it, and every photo
	 * callback reads it.
	 */
	private int uploadType;
	/**
	 * Volatile because the countdown thread reads it while onDestroy writes it on the main thread.
	 */
	private volatile boolean destroyed;
	private String smsCode, phone, password;
	private Long roleId;
	/**
	 * isUpdate comes from the intent; registered turns true only when sign-up returns code 10000,
	 * and either one unlocks the data sections.
	 */
	private boolean isUpdate, registered; //如果是更新的话需要加载出来原来的信息，更新操作。
	private int roleTypeId;
	private String note;
	BaseApp app;
	
	/**
	 * Field initializers run before this body, so requestBase is already 1433 here, giving
	 * requestFront 1433 and requestPickImage 1434.
	 */
	public MarketingRegisterActivity() {
		requestFront = requestBase;
		requestPickImage = requestBase + 1;
	}

	@Override
	public void afterInject() {
		super.afterInject();
		// Missing extras fall back to false and 0, and note may be null; initView reads isUpdate
		// and note.
		isUpdate = getIntent().getBooleanExtra("isUpdate", false);
		roleId = getIntent().getLongExtra("roleId", 0);
		roleTypeId = getIntent().getIntExtra("roleTypeId", 0);
		note = getIntent().getStringExtra("note");
	}

	List<View> views = new ArrayList<View>();

	@Override
	public void initData() {
		super.initData();
	}

	/**
	 * 加载营销会员认证信息信息
	 */
	private void loadAuthInfo() {
		// Fetches saved verification info for the current token and roleTypeId, so an existing
		// member can edit it without re-entering everything.
		NewInformationPBean vipPBean = new NewInformationPBean(app.token, roleTypeId, 22);
		String vipInformation = com.alibaba.fastjson.JSON.toJSONString(vipPBean);
		// The dialog opens before the request and is cancelled in both onFailure and onResponse,
		// so it cannot stay on screen on either path.
		loadingDialog.show();
		com.zhy.http.okhttp.OkHttpUtils.postString().url("https://api.shop.example/memberAuthInfo/findMarketAuthInfo").content(vipInformation).build().execute(new ResultCallback() {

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

				// A null body or null data leaves the form untouched.
				MarketingInformationBean data = com.alibaba.fastjson.JSONObject.parseObject(response, MarketingInformationBean.class);
				if (data != null && data.getData() != null) {
					tv_user_name.setText(data.getData().getUserName());
					tv_address.setText(data.getData().getFullName());

                    // Only channel 1 carries a recommender name; any value other than 1, 2 or 3
                    // leaves memberChannel and the channel label as they were.
                    switch (data.getData().getMemberChannel()) {
                        case 1:
                            memberChannel = 1;
                            recommendName = data.getData().getRecommendName();
                            if (!StringUtils.isEmptyString(recommendName)) {
                                tv_vip_recommend_name.setText(recommendName);
                            }
                            tv_vip_type.setText("熟人推荐");
                            break;
                        case 2:
                            memberChannel = 2;
                            tv_vip_type.setText("宣传");
                            break;
                        case 3:
                            tv_vip_type.setText("集团公司内部");
                            memberChannel = 3;
                            break;
                    }
					// Copying the stored URLs into frontImgUrl and backImgUrl lets submitAuth pass
					// its check without uploading the photos again.
					if (!StringUtils.isEmptyString(data.getData().getFaceImgUrl())) {
						iv_front_close.setVisibility(View.VISIBLE);
						Glide.with(MarketingRegisterActivity.this).load(data.getData().getFaceImgUrl()).into(iv_data_front);
						frontImgUrl = data.getData().getFaceImgUrl();
					}

					if (!StringUtils.isEmptyString(data.getData().getBackImgUrl())) {
						iv_back_close.setVisibility(View.VISIBLE);
						Glide.with(MarketingRegisterActivity.this).load(data.getData().getBackImgUrl()).into(iv_data_back_img);
						backImgUrl = data.getData().getBackImgUrl();
					}
					//默认信息都展开显示
					ll_data_information.setVisibility(View.VISIBLE);
					// Both sections are expanded with the down arrow so the prefilled values can
					// be seen.
					iv_data_any.setImageResource(R.mipmap.img_redegin_down);
					ll_data_performance_information.setVisibility(View.VISIBLE);
					iv_perform_push.setImageResource(R.mipmap.img_redegin_down);
				}

			}
		});

	}

	/**
	 * Set from the server's resUrl before the storage upload finishes, then reset to an empty
	 * string on a failed upload or a close tap; submitAuth requires both to be non-empty.
	 */
	private String frontImgUrl, backImgUrl;

	/**
	 * Created in initView and dismissed when a storage upload completes.
	 */
	private ProgressDialog progressDialog;

	private void uploadPhoto(ImageItem mImageItem) {
		// Captures the side now so the callbacks below update the right URL even if uploadType
		// changes while the requests are running.
		final int side = uploadType;
		Bitmap photoBmp = BitmapFactory.decodeFile(mImageItem.getPath());
		// Shrinks each dimension to a fifth using integer division, so a 4000x3000 photo becomes
		// 800x600.
		final Bitmap bmp = Bitmap.createBitmap(photoBmp.getWidth() / 5, photoBmp.getHeight() / 5, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawBitmap(photoBmp, null, new Rect(0, 0, photoBmp.getWidth() / 5, photoBmp.getHeight() / 5), null);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Quality 100 keeps the downscaled pixels as they are; the size reduction comes only from
		// the scaling above.
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		//将bitmap转换为二进制码
		final byte[] bytes = bos.toByteArray();
		// The byte count goes into the token request together with the image name.
		int size = bos.toByteArray().length;

		UpLoadTokenPBean upLoadTokenBean = new UpLoadTokenPBean(app.token, mImageItem.name, size, 22);
		String upLoadTokenString = com.alibaba.fastjson.JSON.toJSONString(upLoadTokenBean);

		// The sid query value is app.userType, which the sign-up response stores.
		OkHttpUtils.postString().url("https://api.shop.example/m/data/upload/info?sid=" + app.userType).content(upLoadTokenString).build().execute(new ResultCallback() {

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
				UpLoadTokenBean baseResponse = com.alibaba.fastjson.JSONObject.parseObject(response, UpLoadTokenBean.class);
				// When data is null no URL is set and nothing is uploaded, so that side still
				// counts as missing in submitAuth.
				if (baseResponse.getData() != null) {
					String token = baseResponse.getData().getToken();
					String key = baseResponse.getData().getKey();
					String resUrl = baseResponse.getData().getResUrl();
					// The URL is recorded before the upload result is known; uploadToQiniu clears
					// it again if the upload fails.
					if (side == 2) {
						frontImgUrl = resUrl;
					} else if (side == 3) {
						backImgUrl = resUrl;
					}
					uploadToQiniu(token, key, bytes, side);
				}
			}
		});

	}


	/**
	 * Sends the image bytes over HTTPS under the key and token issued by the server. On failure it
	 * shows a toast and blanks the URL for that side, so submission is blocked until a new upload
	 * succeeds.
	 */
	private void uploadToQiniu(String token, String key, byte[] bytes, final int side) {
		UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
		uploadManager.put(bytes, key, token, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
				if (info.isOK()) {
					progressDialog.dismiss();
				} else {
					Toast.makeText(MarketingRegisterActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
					if (side == 2) {
						frontImgUrl = "";// 重置非法图片链接
					} else if (side == 3) {
						backImgUrl = "";
					}
					progressDialog.dismiss();
				}
			}
		}, null);
	}

	/**
	 * 营销会员提交认证
	 */
	private void submitAuth() {
		// Both card URLs must be non-empty; when either is missing the user is only asked to
		// upload the ID card.
		if (!StringUtils.isEmptyString(frontImgUrl) && !StringUtils.isEmptyString(backImgUrl)) {
			String userName = tv_user_name.getText().toString();
			// The address ids stay null until the picker sets them, and memberChannel and
			// recommendName come from the channel chooser or the loaded info.
			MarketingRegisterPBean registerPBean = new MarketingRegisterPBean(userName, app.token, provinceId, cityId, districtId, fullAddress, memberChannel, recommendName, frontImgUrl, backImgUrl, roleTypeId, 22);
			String vipAuthRegister = com.alibaba.fastjson.JSON.toJSONString(registerPBean);

			loadingDialog.show();
			com.zhy.http.okhttp.OkHttpUtils.postString().url("https://api.shop.example/userAuthInfo/submitMarketMemberAuth").content(vipAuthRegister).build().execute(new ResultCallback() {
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
					// After a successful submission the login screen is opened.
					Toast.makeText(MarketingRegisterActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
					startActivity(new Intent(MarketingRegisterActivity.this, RedesignLoginActivity_.class));
				}
			});

		} else {
			Toast.makeText(MarketingRegisterActivity.this, "请上传身份证信息", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 注册账号
	 */
	private void register() {
		// Checks run in this order: empty phone, phone format, empty password, length between 6
		// and 20 inclusive (5 or 21 characters fail), and then the SMS code.
		phone = et_vip_ownPhone.getText().toString();
		smsCode = et_get_code.getText().toString();
		password = et_register_password.getText().toString();

		if (StringUtils.isEmptyString(phone)) {
			Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isMobileNO(phone)) {
			Toast.makeText(this, R.string.real_phone, Toast.LENGTH_LONG).show();
		} else if (StringUtils.isEmptyString(password)) {
			Toast.makeText(this, R.string.null_password, Toast.LENGTH_SHORT).show();
		} else if (password.length() < 6 || password.length() > 20) {
			Toast.makeText(this, R.string.null_password, Toast.LENGTH_LONG).show();
		} else {
			if (StringUtils.isEmptyString(smsCode)) {
				Toast.makeText(this, R.string.null_smsCode, Toast.LENGTH_SHORT).show();
			} else {
				// Only the MD5 of the password is sent.
				String md5Password = Md5Utils.MD5(password);
				RedegisnRegisterPBean registerPBean = new RedegisnRegisterPBean(22, phone, md5Password, roleId, smsCode, roleTypeId);
				String json = com.alibaba.fastjson.JSON.toJSONString(registerPBean);
				loadingDialog.show();
				com.zhy.http.okhttp.OkHttpUtils.postString().url("https://api.shop.example/bUser/signUp").content(json).build().execute(new ResultCallback() {

					@Override
					public void onFailure(Call call, Response response, Exception e) {
						loadingDialog.cancel();
						super.onFailure(call, response, e);
					}


					// The whole outcome is handled here rather than in onSuccess, so both the
					// new-account code and the already-registered answers are read.
					@Override
					public void onResponse(String response) {
						loadingDialog.cancel();
						NewRegisterBean baseData = com.alibaba.fastjson.JSONObject.parseObject(response, NewRegisterBean.class);
						if (baseData != null) {
							// With no data, the server's codeText is shown as the reason.
							if (baseData.getData() == null) {
								Toast.makeText(MarketingRegisterActivity.this, baseData.getCodeText(), Toast.LENGTH_SHORT).show();
							} else {
								// The session fields are stored before the code is checked, so
								// even an already-registered account leaves app with its user id,
								// sid and phone.
								app.token = baseData.getData().getUserId();
								app.userType = baseData.getData().getSid();
								app.userName = phone;
								// Only code 10000 sets registered and so unlocks the data sections
								// of this screen.
								if (baseData.getCode() == 10000) // 10000 注册成功
								{
									Toast.makeText(MarketingRegisterActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
									registered = true;
								} else {
									// Any other code means the account already exists: statuses 2
									// and 3 offer to reopen the matching registration screen, and
									// every other status points to login.
									switch (baseData.getData().getUserAuthStatus()) {
										case 0:
											createAuthIng("您已注册成功不能重复注册");
											break;
										case 1:
											createAuthIng("您已注册成功不能重复注册!");
											break;
										case 2:
											createNoAuth("您已注册成功不能重复注册", baseData.getData().getRegisterRoleTypeId(), baseData.getData().getConstructionMemberType());
											break;
										case 3:
											createNoAuth("您已注册成功不能重复注册", baseData.getData().getRegisterRoleTypeId(), baseData.getData().getConstructionMemberType());
											break;
										default:
											createAuthIng("您已注册成功不能重复注册");
											break;
									}
								}

							}
						}
					}

					@Override
					public void onSuccess(String response) {

					}

					// The single button opens the login screen.
					public void createAuthIng(String note) {
						AlertDialog.Builder ad = new AlertDialog.Builder(MarketingRegisterActivity.this);
						ad.setTitle("提示");
						ad.setMessage(note).setNegativeButton("好的", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								startActivity(new Intent(MarketingRegisterActivity.this, RedesignLoginActivity_.class));
							}
						}).show();
					}

					// The role type id parameter shadows the field and chooses the screen: 101
					// reopens this screen, and 106 also passes constructionMemberType on. An
					// unlisted id leaves intent null, so the button only closes the dialog.
					public void createNoAuth(String note, final int roleTypeId, final int constructionMemberType) {
						AlertDialog.Builder ad = new AlertDialog.Builder(MarketingRegisterActivity.this);
						ad.setTitle("提示");
						ad.setMessage(note).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = null;

								switch (roleTypeId) {
									case 101:
										intent = new Intent(MarketingRegisterActivity.this, MarketingRegisterActivity_.class);
										break;
									case 106:
										intent = new Intent(MarketingRegisterActivity.this, ConstructionRegisterActivity_.class);
										intent.putExtra("constructionMemberType", constructionMemberType);
										break;
									case 102:
										intent = new Intent(MarketingRegisterActivity.this, SurveyorsRegisterActivity_.class);
										break;
									case 103:
										intent = new Intent(MarketingRegisterActivity.this, DesignerRegisterActivity_.class);
										break;
									case 104:
										intent = new Intent(MarketingRegisterActivity.this, CostRegisterActivity_.class);
										break;
									case 105:
										intent = new Intent(MarketingRegisterActivity.this, SupervisorRegisterActivity_.class);
										break;
								}

								if (intent != null) {
									// The target opens in update mode with this role type, so it
									// loads the saved info instead of showing sign-up.
									intent.putExtra("isUpdate", true);
									intent.putExtra("roleTypeId", roleTypeId);
									startActivity(intent);
								}
							}
						}).setNegativeButton("取消", null).show();
					}
				});
			}
		}

	}

	/**
	 * One handler serves every listed view id, and the switch picks the action.
	 */
	@Click({R.id.ll_vip_information, R.id.ll_address, R.id.ll_data_performance, R.id.iv_font, R.id.iv_face_back, R.id.tv_submit_data, R.id.iv_back, R.id.iv_font_close, R.id.iv_back_close, R.id.ll_member_channel, R.id.tv_get_code, R.id.tv_confirm})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_vip_information: // 营销会员资料填写
				// The two sections toggle between expanded (down arrow) and collapsed (right
				// arrow) only after sign-up or in update mode.
				if (registered || isUpdate) {
					if (ll_data_information.getVisibility() == View.VISIBLE) {
						ll_data_information.setVisibility(View.GONE);
						iv_data_any.setImageResource(R.mipmap.img_redegin_right);
					} else if (ll_data_information.getVisibility() == View.GONE) {
						ll_data_information.setVisibility(View.VISIBLE);
						iv_data_any.setImageResource(R.mipmap.img_redegin_down);
					}
				} else {
					Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.ll_address: // 选择地区
				// The keyboard is hidden first so it does not cover the picker.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// 隐藏软键盘
				imm.hideSoftInputFromWindow(tv_user_name.getWindowToken(),
						0);
				// initView always creates pickerView, but it has no options when the district tree
				// is empty.
				if (pickerView != null) {
					pickerView.show();
				}
				break;
			case R.id.ll_data_performance: // 业绩
				if (registered || isUpdate) {
					if (ll_data_performance_information.getVisibility() == View.VISIBLE) {
						ll_data_performance_information.setVisibility(View.GONE);
						iv_perform_push.setImageResource(R.mipmap.img_redegin_right);
					} else if (ll_data_performance_information.getVisibility() == View.GONE) {
						ll_data_performance_information.setVisibility(View.VISIBLE);
						iv_perform_push.setImageResource(R.mipmap.img_redegin_down);
					}
				} else {
					Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.iv_font:    //身份证正面
				// uploadType has to be set before uploadImage, because the picker and camera
				// callbacks read it to choose the side.
				uploadType = 2;
				uploadImage();
				break;
			case R.id.iv_font_close: // 关闭添加的身份证正面
				frontItem = null;
				// Clearing the URL as well as the preview makes submitAuth refuse until a new
				// front image is uploaded.
				iv_data_front.setImageResource(0);
				iv_front_close.setVisibility(View.GONE);
				frontImgUrl = "";
				break;
			case R.id.iv_face_back:  //身份证背面
				uploadType = 3;
				uploadImage();

				break;
			case R.id.iv_back_close: // 关闭添加的身份证背面
				backItem = null;
				iv_data_back_img.setImageResource(0);
				iv_back_close.setVisibility(View.GONE);
				backImgUrl = "";
				break;
			case R.id.tv_submit_data:
				if (registered || isUpdate) {
					submitAuth();
				} else {
					Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.iv_back:
				onBackPressed();
				break;
			case R.id.ll_member_channel:
				Intent intent = new Intent(this, MarketingChannelActivity_.class);
				// The current channel and name go along so the chooser can show them; its answer
				// returns under requestChannel.
				intent.putExtra("memberChannel",memberChannel);
				intent.putExtra("personName",recommendName);
				startActivityForResult(intent, requestChannel);
				break;
			case R.id.tv_get_code:
				sendSmsCode();
				break;
			case R.id.tv_confirm:
				register();
				break;
		}
	}

	/**
	 * Parallel lists: cityList.get(i) holds the cities of province i, and
	 * districtList.get(i).get(j) holds the districts of city j in that province.
	 */
	private ArrayList<DistrictItem> provinceList = new ArrayList<DistrictItem>();
	private ArrayList<ArrayList<DistrictItem>> cityList = new ArrayList<ArrayList<DistrictItem>>();
	private ArrayList<ArrayList<ArrayList<DistrictItem>>> districtList = new ArrayList<ArrayList<ArrayList<DistrictItem>>>();
	private OptionsPickerView pickerView;

	/**
	 * Ids parsed from the picker's strings; districtId is null when the chosen city has no
	 * districts.
	 */
	private Long provinceId, cityId, districtId;
	private String provinceName, cityName, districtName;
	private String fullAddress;
	private int memberChannel;
    private String recommendName;

	// 三级联动：省市县
	public void initAddress() {
		// The lists are cleared first so a repeated call does not append a second copy of the
		// tree.
		provinceList.clear();
		cityList.clear();
		districtList.clear();
		pickerView = new OptionsPickerView(this);
		// Copies only the id and name of each province, city and district from app.districtTree
		// into the three-level structure the picker expects.
		for (int i = 0; i < app.districtTree.size(); i++) {
			DistrictItem provinceItem = new DistrictItem();
			provinceItem.setId(app.districtTree.get(i).getId());
			provinceItem.setName(app.districtTree.get(i).getName());
			provinceList.add(provinceItem);
			// 市
			ArrayList<DistrictItem> city_list = new ArrayList<DistrictItem>();
			ArrayList<ArrayList<DistrictItem>> ct_list = new ArrayList<ArrayList<DistrictItem>>();
			for (int j = 0; j < app.districtTree.get(i).getList().size(); j++) {
				DistrictItem cityItem = new DistrictItem();
				cityItem.setId(app.districtTree.get(i).getList().get(j).getId());
				cityItem.setName(app.districtTree.get(i).getList().get(j).getName());
				city_list.add(cityItem);
				// 区
				ArrayList<DistrictItem> city_AreaList = new ArrayList<DistrictItem>();
				for (int v = 0; v < app.districtTree.get(i).getList().get(j).getList().size(); v++) {
					DistrictItem areaItem = new DistrictItem();
					areaItem.setId(app.districtTree.get(i).getList().get(j).getList().get(v).getId());
					areaItem.setName(app.districtTree.get(i).getList().get(j).getList().get(v).getName());
					city_AreaList.add(areaItem);
				}
				ct_list.add(city_AreaList);
			}
			cityList.add(city_list);
			districtList.add(ct_list);
		}
		// The picker gets options only when at least one province exists.
		if (provinceList.size() > 0) {
			pickerView.setPicker(provinceList, cityList, districtList, true);
			pickerView.setTitle("装修地址");
			pickerView.setCyclic(false, false, false);
			pickerView.setCancelable(true);

			pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					String str = "";
					if (provinceList.size() > 0 && cityList.size() > 0) {
						// With districts the text is province, city and district separated by
						// spaces; without them province and city are joined with no space and the
						// district is cleared.
						if (districtList.get(options1).get(option2).size() > 0) {
							str = provinceList.get(options1).getPickerViewText()
									+ " " + cityList.get(options1).get(option2).getPickerViewText()
									+ " " + districtList.get(options1).get(option2).get(options3).getPickerViewText();
							districtId = Long.parseLong(districtList.get(options1).get(option2).get(options3).getId());
							districtName = districtList.get(options1).get(option2).get(options3).getName();
						} else {
							str = provinceList.get(options1).getPickerViewText() + cityList.get(options1).get(option2).getPickerViewText();
							districtId = null;
							districtName = "";
						}

						fullAddress = str;
						tv_address.setText(str);
						// The ids and names are stored for submitAuth along with the full address
						// text.
						provinceId = Long.parseLong(provinceList.get(options1).getId());
						cityId = Long.parseLong(cityList.get(options1).get(option2).getId());
						provinceName = provinceList.get(options1).getName();
						cityName = cityList.get(options1).get(option2).getName();
					} else {
						// With empty lists there is nothing to select, so the picker is simply
						// closed.
						pickerView.dismiss();
					}
				}
			});
		}

	}

	/**
	 * Created on the main thread at construction time, so the countdown thread's messages update
	 * the button on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:// 开始倒记时
					// arg1 is the number of seconds left: 1 or more keeps the button disabled
					// showing the count, and 0 restores it.
					int number = msg.arg1;
					if (number >= 1) {
						DataLoader.changeNoteCodeBtnState(tv_get_code, false);
						tv_get_code.setText(number + "秒后重试");
					} else {
						DataLoader.changeNoteCodeBtnState(tv_get_code, true);
						tv_get_code.setText("获取验证码");
					}
					break;
			}
		}
	};

	/**
	 * 获取到验证码的按钮的事件处理
	 */
	private void sendSmsCode() {
		// The same phone checks as register, except that only an exact empty string counts as
		// empty here.
		phone = et_vip_ownPhone.getText().toString();
		if ("".equals(phone)) {
			Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isMobileNO(phone)) {
			Toast.makeText(this, R.string.real_phone, Toast.LENGTH_SHORT).show();
		} else {
			// The signature is an MD5 over fixed text, the phone and this timestamp; the same
			// timestamp and source text are sent next to it.
			String timeStamp = CommonUtils.getSimpleDate();
			String sign = Md5Utils.MD5("22COME_FROM" + phone + timeStamp + "SMS_SIGN_KEY_PLACEHOLDER");
			SmsPBean data = new SmsPBean(phone, 22, timeStamp, "COME_FROM", sign);
			String destStr = JSON.toJSONString(data);

			loadingDialog.show();
			OkHttpUtils.postString().url("https://api.shop.example/sms/vcode").content(destStr).build().execute(new ResultCallback() {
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
					Toast.makeText(BaseApp.getInstance(), R.string.success_smsCode, Toast.LENGTH_SHORT).show();

					// The button is disabled and set to 60 at once, and the thread then counts
					// down from there.
					DataLoader.changeNoteCodeBtnState(tv_get_code, false);
					tv_get_code.setText("60秒后重试");
					new Thread() {
						@Override
						public void run() {
							super.run();
							// One message per second for i from 59 down to 0, so the label shows
							// 59 through 1 and then resets after about 60 seconds.
							for (int i = 59; i >= 0; i--) {
								// A message is taken before the sleep, but after onDestroy it is
								// never sent.
								Message message = handler.obtainMessage();
								SystemClock.sleep(1000);
								// Checked after each sleep so the thread stops posting once the
								// activity is destroyed.
								if (destroyed) {
									return;
								}
								message.arg1 = i;
								message.what = 1;
								handler.sendMessage(message);
							}
						}
					}.start();
				}
			});
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the first selected image is used, and uploadType decides whether it fills the front
		// or the back slot.
		if (requestCode == requestPickImage) {
			List<ImageItem> images = AndroidImagePicker.getInstance().getSelectedImages();
			if (images != null && images.size() > 0) {
				//通过uploadType确认需要上传的是身份证的背面还是正面
				if (uploadType == 2) {
					iv_front_close.setVisibility(View.VISIBLE);
					frontItem = images.get(0);
					Glide.with(this).load(frontItem.getPath()).into(iv_data_front);
					uploadPhoto(frontItem);
				} else if (uploadType == 3) {
					iv_back_close.setVisibility(View.VISIBLE);
					backItem = images.get(0);
					Glide.with(this).load(backItem.getPath()).into(iv_data_back_img);
					uploadPhoto(backItem);
				}
			}
		} else if (requestCode == requestChannel && data != null) {
            // An absent extra gives 0, which matches no case and leaves the label unchanged; only
            // channel 1 reads the recommender name.
            memberChannel = data.getIntExtra("memberChannel", 0);
            switch (memberChannel) {
                case 1:
                    recommendName = data.getStringExtra("personName");
                    tv_vip_type.setText("熟人推荐");
                    tv_vip_recommend_name.setText(recommendName);
                    break;
                case 2:
                    tv_vip_type.setText("宣传");
                    break;
                case 3:
                    tv_vip_type.setText("集团公司内部");
                    break;
            }
        }
	}



	@Override
	protected void onDestroy() {
		// The flag is set first so the countdown thread stops; pending countdown messages are
		// removed, and the picker listener added in onResume is unregistered.
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
		AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
		super.onDestroy();
	}

	@Override
	public void initView() {
		super.initView();
		tv_titleText.setText("营销会员");
		tv_vip_mark.setText("欢迎注册营销会员");
		// Update mode hides the sign-up panel, shows the data panel with a back title bar and
		// loads the saved info; otherwise only the sign-up panel shows.
		if (isUpdate) {
			ll_register.setVisibility(View.GONE);
			ll_marketing.setVisibility(View.VISIBLE);
			titleBar.showTitleBar("营销会员", R.mipmap.kq_img_back_gray, 0);
			titleBar.setTitleBarListener(this);
			loadAuthInfo();
		} else {
			ll_marketing.setVisibility(View.GONE);
			ll_register.setVisibility(View.VISIBLE);
        }
		tv_note.setText(note);

		// District data is loaded before initAddress, which builds the picker from
		// app.districtTree.
		DataLoader.addDistrictData();
		initAddress();
		// The progress dialog must exist before any upload finishes, because the upload callback
		// dismisses it.
		progressDialog = new ProgressDialog(this);
	}

	@Override
	public void onTitleBarListener(View view) {
		onBackPressed();
	}

	public void uploadImage() {
		// Both camera and storage-read permission are needed; if either is missing, both are
		// requested and the picker is not opened on this tap.
		int cVersionSELF = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		int permissionExternalSELF = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
		if (permissionExternalSELF == PackageManager.PERMISSION_GRANTED && cVersionSELF == PackageManager.PERMISSION_GRANTED) {
			Intent intent = new Intent();
			// Single-select mode with a camera tile, so one image per tap becomes the card photo.
			AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
			AndroidImagePicker.getInstance().setShouldShowCamera(true);
			intent.setClass(this, ImagesGridActivity.class);
			startActivityForResult(intent, requestPickImage);
		} else {
			String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
			ActivityCompat.requestPermissions(this, mPermissionList, 2);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume so camera shots taken from the picker reach
		// onPictureTakeComplete; onDestroy unregisters it.
		AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
	}

	@Override
	public void onPictureTakeComplete(String picPath) {
		// The camera path becomes an ImageItem named pic.png, and that name goes into the upload
		// token request; after that it follows the same steps as a picked image.
		ImageItem item = new ImageItem(picPath, "pic.png", 0, "");
		if (uploadType == 2) {
			iv_front_close.setVisibility(View.VISIBLE);
			frontItem = item;
			Glide.with(this).load(frontItem.getPath()).into(iv_data_front);
			uploadPhoto(frontItem);
		} else if (uploadType == 3) {
			iv_back_close.setVisibility(View.VISIBLE);
			backItem = item;
			Glide.with(this).load(backItem.getPath()).into(iv_data_back_img);
			uploadPhoto(backItem);
		}
	}
}
