/*
 * Drives supervisor member sign-up and later editing of that member's data. A new user first gets
 * an SMS code and registers an account, which stores the returned user id in app.token and unlocks
 * the collapsible sections; an editing user, flagged by the isUpdate extra, skips that part and
 * the existing data is loaded from the server. Each picked or photographed image is shrunk, a
 * per-file upload token is requested, and the bytes go to Qiniu. The resulting URLs collect in
 * faceImgUrl, backImgUrl and certificateList until submitRegistration posts them with the typed
 * fields. uploadType, set by the last tap, decides where the next picture goes.
 */
package com.peltania.merchant.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.CostInformationBean;
import com.peltania.merchant.bean.CostRegisterPBean;
import com.peltania.merchant.bean.DistrictChoiceBean;
import com.peltania.merchant.bean.NewInformationPBean;
import com.peltania.merchant.bean.NewRegisterBean;
import com.peltania.merchant.bean.RedegisnRegisterPBean;
import com.peltania.merchant.bean.SmsPBean;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.DecimalEditText;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.imagepicker.ImagesGridActivity;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.DataLoader;
import com.peltania.merchant.utils.Md5Utils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.DefaultImagePresenter;
import com.pizidea.imagepicker.ImagePresenter;
import com.pizidea.imagepicker.bean.ImageItem;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 监理注册
 */
public class SupervisorRegisterActivity extends BaseActivity
        implements TitleBarView.OnTitleBarListener, AndroidImagePicker.OnPictureTakeCompleteListener {

    /**
     * Only set up in edit mode, where it shows the back arrow and routes its clicks to
     * onTitleBarListener.
     */
    TitleBarView titleBar;
    /** 添加工程业绩填写框布局 */
    LinearLayout projectLayout;
    /** 注册账号按钮布局 */
    LinearLayout updateLayout;

    /** 名字输入框 */
    ClearEditText nameInput;
    /** 工作年限输入框 */
    ClearEditText workingYearsInput;

    /** 第一条工程业绩中的项目名称 */
    ClearEditText projectNameInput;
    /** 第一条工程业绩中的项目类型 */
    ClearEditText projectTypeInput;
    /** 第一条工程业绩中的项目金额 */
    DecimalEditText projectCostInput;
    /** 第一条工程业绩中的凭证信息 */
    ClearEditText voucherInput;
    /** 第一条工程业绩中的联系方式 */
    ClearEditText contactInput;

    /**
     * Local picture chosen for the ID card front; cleared by its close button, while the uploaded
     * URL lives separately in faceImgUrl.
     */
    private ImageItem faceImageItem;
    /**
     * Local picture chosen for the ID card back, paired with backImgUrl the same way faceImageItem
     * is paired with faceImgUrl.
     */
    private ImageItem backImageItem;
    /** 证书图片适配器 */
    private ImageGridAdapter imageAdapter;
    /** 工程业绩图片加载器 */
    private ImagePresenter imageLoader = new DefaultImagePresenter();
    /** 工程业绩所有图片项的集合 */
    private List<ImageItem> imageItems = new ArrayList<>();
    /** 证书图片项与其提交参数的对应关系 */
    private Map<ImageItem, CostRegisterPBean.RegisterCertificate> certificateMap = new IdentityHashMap<>();
    /** 添加工程业绩图片的请求码 */
    private int addImageRequestCode = 1433;
    /** 页面是否已销毁 */
    private volatile boolean destroyed;

    /** 证书图片的请求码，也用作上传证书图片的标记 */
    private final int pickImageRequestCode = 1433;
    /** 选择图片GridView的请求码 */
    private int imageGridRequestCode = 1434;

    /** 要添加的工程业绩中的视图列表 */
    List<View> projectViews = new ArrayList<>();

    /** 选择省的数据 */
    private ArrayList<DistrictChoiceBean.DistrictItem> provinceList = new ArrayList<>();
    /** 选择城市的数据 */
    private ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> cityList = new ArrayList<>();
    /** 选择县的数据 */
    private ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>> districtList = new ArrayList<>();
    /** 监理注册接口提交工程业绩中的证书参数 */
    private List<CostRegisterPBean.RegisterCertificate> certificateList = new ArrayList<>();

    /** 修改资料时显示的顶部布局 */
    LinearLayout headerLayout;
    /**
     * Holds the data sections below the header; the shown code never changes it.
     */
    LinearLayout contentLayout;
    /** 提示说明 */
    TextView noteText;
    /** 标题 */
    TextView titleText;
    /** 欢迎语 */
    TextView welcomeText;
    /** 手机号输入框 */
    ClearEditText phoneInput;
    /** 密码输入框 */
    ClearEditText passwordInput;
    /** 验证码输入框 */
    ClearEditText smsCodeInput;
    /** 获取验证码按钮 */
    TextView getCodeButton;
    /** 地址显示 */
    TextView fullNameText;
    /** 添加/减少工程业绩 */
    TextView projectHintText;
    /** 基本信息布局 */
    LinearLayout basicInfoLayout;
    ImageView basicInfoArrow;
    ImageView projectArrow;
    /** 身份证资料布局 */
    LinearLayout dataLayout;
    ImageView dataArrow;
    /** 证书图片列表 */
    MyGridView imageGrid;
    ImageView gridArrow;
    /** 身份证正面 */
    ImageView faceImageView;
    FrameLayout imageFrame;
    /** 身份证反面 */
    ImageView backImageView;
    ImageView backCloseButton;
    ImageView faceCloseButton;
    /**
     * Process-wide state: token carries the logged-in user id in every request body, userType is
     * the query value on the upload token request, and districtTree feeds the address picker.
     */
    BaseApp app;

    /** 1：证书，2：身份证正面，3：身份证反面 */
    private int uploadType;
    /**
     * Filled from the input on each register or code request; registerAccount also copies it into
     * app.userName.
     */
    private String phone;
    private String smsCode;
    private String password;
    private OptionsPickerView addressPicker;
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String addressText;
    /**
     * Read from the isUpdate extra; when true every section is unlocked without an account
     * registration step, and the form is prefilled from the server.
     */
    private boolean isUpdate;
    /**
     * Sent only in the sign-up request body; defaults to 0 when the extra is absent.
     */
    private Long roleId;
    /**
     * Role type sent in the info lookup, sign-up and submit requests; also chosen by createNoAuth
     * when it reopens a register screen.
     */
    private int roleTypeId;
    /** 账号是否已注册 */
    private boolean accountRegistered;
    private String note;
    private ProgressDialog progressDialog;
    /**
     * URL the server returned for the ID card front; it must be non-empty for submission, and it
     * is reset to "" when the Qiniu upload fails or the close button is tapped.
     */
    private String faceImgUrl;
    private String backImgUrl;

    /**
     * Reads the launch extras before the views are set up, so initView can already branch on
     * isUpdate; missing extras fall back to false, 0 and null.
     */
    @Override
    public void afterInject() {
        super.afterInject();
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        roleId = getIntent().getLongExtra("roleId", 0);
        roleTypeId = getIntent().getIntExtra("roleTypeId", 0);
        note = getIntent().getStringExtra("note");
    }

    /**
     * 从服务器加载监理会员基本信息
     */
    private void loadSupervisorInfo() {
        // The request carries the current user id, the role type and the fixed client id 22 that
        // every request body here also uses.
        NewInformationPBean newInformationPBean = new NewInformationPBean(app.token, roleTypeId, 22);
        String jsonString = JSON.toJSONString(newInformationPBean);
        // The loading dialog is cancelled in both onFailure and onResponse, so it closes whichever
        // way the call ends.
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.merchant-platform.example/memberAuthInfo/findSupervisorAuthInfo")
                .content(jsonString).build().execute(new ResultCallback() {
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
                // Parses the success body into the same bean layout used by the cost registration
                // screen.
                CostInformationBean costInformation = JSONObject.parseObject(response, CostInformationBean.class);
                if (costInformation != null && costInformation.getData() != null) {
                    nameInput.setText(costInformation.getData().getUserName());
                    // Concatenating with "" turns the numeric years value into text for the input.
                    workingYearsInput.setText(costInformation.getData().getWorkingYears() + "");
                    fullNameText.setText(costInformation.getData().getFullName());

                    // Every collapsible section is expanded with its arrow pointed down, so the
                    // loaded values are visible at once.
                    basicInfoLayout.setVisibility(View.VISIBLE);
                    basicInfoArrow.setImageResource(R.mipmap.img_redegin_down);

                    projectLayout.setVisibility(View.VISIBLE);
                    projectArrow.setImageResource(R.mipmap.img_redegin_down);
                    projectHintText.setVisibility(View.VISIBLE);
                    List<CostInformationBean.CostInformationData.CostProjectPerformance> projectPerformances = costInformation.getData().getUserProjectPerformanceDtoList();
                    // The first performance goes into the fixed inputs; each further one gets a
                    // freshly inflated row, so three records give the fixed row plus two extra
                    // rows.
                    if (projectPerformances != null && projectPerformances.size() > 0) {
                        projectNameInput.setText(projectPerformances.get(0).getProjectName());
                        projectTypeInput.setText(projectPerformances.get(0).getProjectType());
                        projectCostInput.setText(String.valueOf(projectPerformances.get(0).getProjectCost()));
                        voucherInput.setText(projectPerformances.get(0).getVoucher());
                        contactInput.setText(projectPerformances.get(0).getContactNumber());

                        // Each extra row is added both to the layout and to projectViews; without
                        // the list entry submitRegistration would not send it and the reduce
                        // button could not remove it.
                        for (int i = 1; i < projectPerformances.size(); i++) {
                            View view = LayoutInflater.from(SupervisorRegisterActivity.this).inflate(R.layout.item_project_performance, null);
                            projectLayout.addView(view);
                            projectViews.add(view);
                            ClearEditText projectAddressInput = (ClearEditText) view.findViewById(R.id.et_project_address);
                            ClearEditText projectTypeInput = (ClearEditText) view.findViewById(R.id.et_project_type);
                            DecimalEditText valuationAreaInput = (DecimalEditText) view.findViewById(R.id.et_valuation_area);
                            ClearEditText referencesInput = (ClearEditText) view.findViewById(R.id.et_references);
                            ClearEditText projectPhoneInput = (ClearEditText) view.findViewById(R.id.et_project_phone);

                            // Row fields named address, valuation area and references carry
                            // project name, cost and voucher, the same mapping submitRegistration
                            // applies when reading them back.
                            projectAddressInput.setText(projectPerformances.get(i).getProjectName());
                            projectTypeInput.setText(projectPerformances.get(i).getProjectType());
                            valuationAreaInput.setText(String.valueOf(projectPerformances.get(i).getProjectCost()));
                            referencesInput.setText(projectPerformances.get(i).getVoucher());
                            projectPhoneInput.setText(projectPerformances.get(i).getContactNumber());
                        }
                    }

                    dataLayout.setVisibility(View.VISIBLE);
                    dataArrow.setImageResource(R.mipmap.img_redegin_down);
                    // Only a non-empty URL is shown and stored, so a member without a stored front
                    // image still has an empty faceImgUrl, and submission is blocked until one is
                    // uploaded.
                    if (!StringUtils.isEmptyString(costInformation.getData().getFaceImgUrl())) {
                        Glide.with(SupervisorRegisterActivity.this).load(costInformation.getData().getFaceImgUrl()).into(faceImageView);
                        faceCloseButton.setVisibility(View.VISIBLE);
                        faceImgUrl = costInformation.getData().getFaceImgUrl();
                    }
                    if (!StringUtils.isEmptyString(costInformation.getData().getBackImgUrl())) {
                        Glide.with(SupervisorRegisterActivity.this).load(costInformation.getData().getBackImgUrl()).into(backImageView);
                        backCloseButton.setVisibility(View.VISIBLE);
                        backImgUrl = costInformation.getData().getBackImgUrl();
                    }

                    imageGrid.setVisibility(View.VISIBLE);
                    gridArrow.setImageResource(R.mipmap.img_redegin_down);
                    if (costInformation.getData().getUserCertificateDtoList() != null && costInformation.getData().getUserCertificateDtoList().size() > 0) {
                        // Server certificates replace any grid items; the item keeps the URL as
                        // its path, so the grid adapter sees an http address and loads it with
                        // Glide.
                        imageItems.clear();
                        for (CostInformationBean.CostInformationData.CostCertificate certificate : costInformation.getData().getUserCertificateDtoList()) {
                            ImageItem imageItem = new ImageItem(certificate.getCertificateUrl(), certificate.getId() + "", 0);
                            imageItems.add(imageItem);

                            // Each server certificate gets a submission entry in both
                            // certificateList and certificateMap, so removing its grid cell also
                            // drops it from the next submission.
                            CostRegisterPBean.RegisterCertificate registerCertificate = new CostRegisterPBean.RegisterCertificate();
                            registerCertificate.setCertificateUrl(certificate.getCertificateUrl());
                            registerCertificate.setUserId(certificate.getUserId());
                            certificateList.add(registerCertificate);
                            certificateMap.put(imageItem, registerCertificate);
                        }
                    }
                    // Refreshes the grid only when something was loaded; the adapter always has
                    // the trailing add cell either way.
                    if (imageItems != null && imageItems.size() > 0) {
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImageItem(final ImageItem imageItem, final int tag) {
        // Captures uploadType now, because the user can tap another picture slot before the token
        // response returns and change the field.
        final int side = uploadType;
        // Decodes the full picture and redraws it at one fifth of each side, e.g. 4000x3000
        // becomes 800x600, a 25th of the pixels. Integer division means the source must be at
        // least 5 pixels on each side.
        Bitmap bitmap = BitmapFactory.decodeFile(imageItem.getPath());
        final Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth()/5, bitmap.getHeight()/5, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, bitmap.getWidth()/5, bitmap.getHeight()/5), null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100 of the shrunk bitmap; these exact bytes are both measured for the
        // token request and later sent to Qiniu.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        final byte[] bitmapBytes = baos.toByteArray();
        // The byte length goes into the token request so the server knows the size of the file it
        // is issuing a key for.
        int size = baos.toByteArray().length;

        // Asks the server for a Qiniu upload token, the object key and the public URL the file
        // will have once stored.
        UpLoadTokenPBean upLoadTokenPBean = new UpLoadTokenPBean(app.token, imageItem.name, size, 22);
        String jsonString = JSON.toJSONString(upLoadTokenPBean);
        OkHttpUtils.postString().url("https://api.merchant-platform.example/m/data/upload/info?sid=" + app.userType).content(jsonString).build().execute(new ResultCallback() {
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
                UpLoadTokenBean upLoadTokenBean = JSONObject.parseObject(response, UpLoadTokenBean.class);
                // The URL is recorded as soon as the token arrives, before the bytes are stored. A
                // failed Qiniu put later clears it again for the ID card sides.
                if (upLoadTokenBean.getData() != null) {
                    String token = upLoadTokenBean.getData().getToken();
                    String key = upLoadTokenBean.getData().getKey();
                    String resUrl = upLoadTokenBean.getData().getResUrl();
                    // Certificate uploads are marked by passing pickImageRequestCode as the tag;
                    // ID card uploads pass 0 and are told apart by the captured side, 2 for front
                    // and 3 for back.
                    if (tag == pickImageRequestCode) {
                        CostRegisterPBean.RegisterCertificate certificate = new CostRegisterPBean.RegisterCertificate();
                        // The certificate's userId field receives app.token, which registerAccount
                        // filled with the user id the server returned.
                        certificate.setUserId(app.token);
                        certificate.setCertificateUrl(resUrl);
                        certificateList.add(certificate);
                        // Links the grid item to its certificate, so the close button in the grid
                        // can find and remove it.
                        certificateMap.put(imageItem, certificate);
                    } else if (side == 2) {
                        faceImgUrl = resUrl;
                    } else if (side == 3) {
                        backImgUrl = resUrl;
                    }
                    uploadToQiniu(token, key, bitmapBytes, side);
                }
            }
        });
    }

    /**
     * 上传图片到七牛云，type 与 uploadType 含义相同
     */
    private void uploadToQiniu(String token, String key, byte[] imageBytes, final int type) {
        // Builds a new Qiniu UploadManager configured for HTTPS for every upload.
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(imageBytes, key, token, new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info,
                                 org.json.JSONObject response) {
                // Both outcomes dismiss the progress dialog; only a failure shows a toast and
                // clears the matching ID card URL.
                if (info.isOK()) {
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(SupervisorRegisterActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    // Clearing the face or back URL makes submitRegistration refuse to send until
                    // that side is uploaded again. Certificate entries are not touched here.
                    if (type == 2) {
                        faceImgUrl = "";
                    } else if (type == 3) {
                        backImgUrl = "";
                    }
                    progressDialog.dismiss();
                }
            }
        }, null);
    }

    /**
     * 注册监理会员
     */
    private void submitRegistration() {
        // Both ID card sides must have a stored URL; this is checked before any field is read.
        if (StringUtils.isEmptyString(faceImgUrl) || StringUtils.isEmptyString(backImgUrl)) {
            Toast.makeText(SupervisorRegisterActivity.this, "请上传身份证信息", Toast.LENGTH_SHORT).show();
            return;
        }

        String fullName = nameInput.getText().toString();
        String workingYears = workingYearsInput.getText().toString();
        String projectName = projectNameInput.getText().toString();
        String projectType = projectTypeInput.getText().toString();
        String projectCost = projectCostInput.getText().toString();
        String voucher = voucherInput.getText().toString();
        String contact = contactInput.getText().toString();
        double costAmount;

        // An empty cost becomes 0; otherwise the text is parsed, e.g. "12.5" gives 12.5.
        if (!StringUtils.isEmptyString(projectCost)) {
            costAmount = Double.parseDouble(projectCost);
        } else {
            costAmount = 0;
        }

        List<CostRegisterPBean.RegisterProjectPerformance> projectPerformances = new ArrayList<>();
        // A performance record is sent only if at least one of its five fields has text. A fully
        // blank first row is left out, so the list may be empty.
        if (!StringUtils.isEmptyString(projectName) || !StringUtils.isEmptyString(projectType) || !StringUtils.isEmptyString(projectCost) || !StringUtils.isEmptyString(voucher) || !StringUtils.isEmptyString(contact)) {
            CostRegisterPBean.RegisterProjectPerformance projectPerformance = new CostRegisterPBean.RegisterProjectPerformance();
            projectPerformance.setUserId(app.token);
            projectPerformance.setProjectName(projectName);
            projectPerformance.setProjectCost(costAmount);
            projectPerformance.setProjectType(projectType);
            projectPerformance.setVoucher(voucher);
            projectPerformance.setContactNumber(contact);
            projectPerformances.add(projectPerformance);
        }
        // Extra rows are read in the order they were added. costAmount is reused, recomputed per
        // row before it is stored.
        for (View view : projectViews) {
            ClearEditText projectAddressInput = (ClearEditText) view.findViewById(R.id.et_project_address);
            ClearEditText projectTypeInput = (ClearEditText) view.findViewById(R.id.et_project_type);
            DecimalEditText valuationAreaInput = (DecimalEditText) view.findViewById(R.id.et_valuation_area);
            ClearEditText referencesInput = (ClearEditText) view.findViewById(R.id.et_references);
            ClearEditText projectPhoneInput = (ClearEditText) view.findViewById(R.id.et_project_phone);

            String projectAddress = projectAddressInput.getText().toString();
            String projectTypeString = projectTypeInput.getText().toString();
            String valuationArea = valuationAreaInput.getText().toString();
            String references = referencesInput.getText().toString();
            String projectPhone = projectPhoneInput.getText().toString();

            if (!StringUtils.isEmptyString(valuationArea)) {
                costAmount = Double.parseDouble(valuationArea);
            } else {
                costAmount = 0;
            }

            if (!StringUtils.isEmptyString(projectAddress) || !StringUtils.isEmptyString(projectTypeString) || !StringUtils.isEmptyString(valuationArea) || !StringUtils.isEmptyString(references) || !StringUtils.isEmptyString(projectPhone)) {
                CostRegisterPBean.RegisterProjectPerformance projectPerformance = new CostRegisterPBean.RegisterProjectPerformance();
                projectPerformance.setUserId(app.token);
                projectPerformance.setProjectName(projectAddress);
                projectPerformance.setProjectType(projectTypeString);
                projectPerformance.setProjectCost(costAmount);
                projectPerformance.setVoucher(references);
                projectPerformance.setContactNumber(projectPhone);
                projectPerformances.add(projectPerformance);
            }
        }
        // The request carries the typed name, the years text and the picker's ids and address
        // text, which stay null when no address was chosen. It also carries the ID card URLs, the
        // role type, client id 22, the collected performances and every certificate still in
        // certificateList.
        CostRegisterPBean costRegisterPBean = new CostRegisterPBean(fullName, app.token, provinceId, cityId,
                districtId, addressText, workingYears, faceImgUrl, backImgUrl, roleTypeId, 22, projectPerformances, certificateList);
        String jsonString = JSON.toJSONString(costRegisterPBean);
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.merchant-platform.example/userAuthInfo/submitSupervisorAuth").content(jsonString).build().execute(new ResultCallback() {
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
                // After a successful submit the login screen is started; this activity is not
                // finished here.
                Toast.makeText(SupervisorRegisterActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(SupervisorRegisterActivity.this, RedesignLoginActivity_.class));
            }
        });
    }

    /**
     * 注册账号
     */
    private void registerAccount() {
        // Checks run in order: phone present, phone format, password present, password length 6 to
        // 20 inclusive, code present. Only the first failing check shows a message.
        phone = phoneInput.getText().toString();
        smsCode = smsCodeInput.getText().toString();
        password = passwordInput.getText().toString();
        if (StringUtils.isEmptyString(phone)) {
            Toast.makeText(SupervisorRegisterActivity.this, R.string.null_phone, Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isMobileNO(phone)) {
            Toast.makeText(SupervisorRegisterActivity.this, R.string.real_phone, Toast.LENGTH_LONG).show();
        } else if (StringUtils.isEmptyString(password)) {
            Toast.makeText(SupervisorRegisterActivity.this, R.string.null_password, Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6 || password.length() > 20) {
            Toast.makeText(SupervisorRegisterActivity.this, R.string.null_password, Toast.LENGTH_LONG).show();
        } else if (StringUtils.isEmptyString(smsCode)) {
            Toast.makeText(SupervisorRegisterActivity.this, R.string.null_smsCode, Toast.LENGTH_SHORT).show();
        } else {
            // Only the MD5 digest of the password is sent, never the typed text.
            String pwdMd5 = Md5Utils.MD5(password);

            RedegisnRegisterPBean redegisnRegisterPBean = new RedegisnRegisterPBean(
                    22, phone, pwdMd5, roleId, smsCode, roleTypeId);
            String jsonString = JSON.toJSONString(redegisnRegisterPBean);
            loadingDialog.show();
            OkHttpUtils.postString().url("https://api.merchant-platform.example/bUser/signUp").content(jsonString).build().execute(new ResultCallback() {
                @Override
                public void onFailure(Call call, Response response, Exception e) {
                    loadingDialog.cancel();
                    super.onFailure(call, response, e);
                }

                // onResponse is overridden without calling super, so this method handles the whole
                // reply itself, and onSuccess below is left empty.
                @Override
                public void onResponse(String response) {
                    loadingDialog.cancel();
                    NewRegisterBean newRegisterBean = JSONObject.parseObject(response, NewRegisterBean.class);
                    if (newRegisterBean != null) {
                        // A reply without data only shows the server's text; nothing is stored and
                        // the sections stay locked.
                        if (newRegisterBean.getData() == null) {
                            Toast.makeText(SupervisorRegisterActivity.this, newRegisterBean.getCodeText(), Toast.LENGTH_SHORT).show();
                        } else {
                            // Stores the returned user id, sid and phone in the app object. Every
                            // later request in this screen sends app.token, and the upload token
                            // URL uses app.userType.
                            app.token = newRegisterBean.getData().getUserId();
                            app.userType = newRegisterBean.getData().getSid();
                            app.userName = phone;
                            // Code 10000 is the only case that unlocks the data sections. Any
                            // other code with data means the phone already has an account, and the
                            // branch follows its auth status.
                            if (newRegisterBean.getCode() == 10000) {
                                Toast.makeText(SupervisorRegisterActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
                                accountRegistered = true;
                            } else {
                                String codeText = newRegisterBean.getCodeText();
                                // Status 2 and 3 offer to reopen the register screen for the role
                                // type the server reports. Status 0, 1 and any other value only
                                // offer a route back to login.
                                switch (newRegisterBean.getData().getUserAuthStatus()) {
                                    case 0:
                                        createAuthIng("您已注册成功不能重复注册");
                                        break;
                                    case 1:
                                        createAuthIng("您已注册成功不能重复注册!");
                                        break;
                                    case 2:
                                        createNoAuth("您已注册成功不能重复注册", newRegisterBean.getData().getRegisterRoleTypeId(), newRegisterBean.getData().getConstructionMemberType());
                                        break;
                                    case 3:
                                        createNoAuth("您已注册成功不能重复注册", newRegisterBean.getData().getRegisterRoleTypeId(), newRegisterBean.getData().getConstructionMemberType());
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
            });
        }
    }

    /**
     * 请求验证码
     */
    private void requestSmsCode() {
        // Reads the phone again so a code can be requested before any registration attempt.
        phone = phoneInput.getText().toString();
        if ("".equals(phone)) {
            Toast.makeText(SupervisorRegisterActivity.this, R.string.null_phone, Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isMobileNO(phone)) {
            Toast.makeText(SupervisorRegisterActivity.this, R.string.real_phone, Toast.LENGTH_SHORT).show();
        } else {
            int clientId = 22;
            String from = "COME_FROM";
            String timeStamp = CommonUtils.getSimpleDate();
            // The signature is the MD5 of the client id, the source tag, the phone, the timestamp
            // and a fixed key string, concatenated in that order. The same timestamp and source go
            // into the body so the server can rebuild it.
            String sign = Md5Utils.MD5(clientId + from + phone + timeStamp + "YOUR_SMS_SIGN_KEY");

            SmsPBean smsPBean = new SmsPBean(phone, 22, timeStamp, from, sign);
            String jsonString = JSON.toJSONString(smsPBean);
            loadingDialog.show();
            OkHttpUtils.postString().url("https://api.merchant-platform.example/sms/vcode").content(jsonString).build().execute(new ResultCallback() {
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
                public void onSuccess(String result) {
                    Toast.makeText(BaseApp.getInstance(), R.string.success_smsCode, Toast.LENGTH_SHORT).show();
                    // The button is disabled and labelled for 60 seconds at once. The thread then
                    // posts 59 down to 0, one per second, so the first update arrives after one
                    // second showing 59.
                    DataLoader.changeNoteCodeBtnState(getCodeButton, false);
                    getCodeButton.setText("60秒后重试");
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            for (int i = 59; i >= 0; i--) {
                                // The message is taken before the sleep, and the destroyed check
                                // comes after it, so a closed screen stops the loop without
                                // posting anything more.
                                Message message = countdownHandler.obtainMessage();
                                SystemClock.sleep(1000);
                                if (destroyed) {
                                    return;
                                }
                                message.arg1 = i;
                                message.what = 1;
                                countdownHandler.sendMessage(message);
                            }
                        }
                    }.start();
                }
            });
        }
    }

    /**
     * Created with the no-argument Handler constructor while the activity is built on the main
     * thread, so messages posted by the countdown thread run on the main thread and can touch the
     * button.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // Values 1 and up keep the button disabled and show the seconds left. Value 0
                    // re-enables it and restores the original label.
                    if (msg.arg1 >= 1) {
                        DataLoader.changeNoteCodeBtnState(getCodeButton, false);
                        getCodeButton.setText(msg.arg1 + "秒后重试");
                    } else {
                        DataLoader.changeNoteCodeBtnState(getCodeButton, true);
                        getCodeButton.setText("获取验证码");
                    }
                    break;
                }
            }
        }
    };

    /**
     * Shows a single-button dialog whose button opens the login screen; dismissing it any other
     * way leaves this screen open.
     */
    public void createAuthIng(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage(message).setNegativeButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(SupervisorRegisterActivity.this, RedesignLoginActivity_.class));
            }
        }).show();
    }

    /**
     * The roleTypeId parameter hides the field of the same name. It comes from the server and
     * picks which register screen to open in edit mode.
     */
    public void createNoAuth(String message, final int roleTypeId, final int constructionMemberType) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = null;
                // Role types 101 to 106 map to the six register screens, 105 being this one. Any
                // other value leaves intent null and the button does nothing.
                switch (roleTypeId) {
                    case 101:
                        intent = new Intent(SupervisorRegisterActivity.this, MarketingRegisterActivity_.class);
                        break;
                    case 102:
                        intent = new Intent(SupervisorRegisterActivity.this, SurveyorsRegisterActivity_.class);
                        break;
                    case 103:
                        intent = new Intent(SupervisorRegisterActivity.this, DesignerRegisterActivity_.class);
                        break;
                    case 104:
                        intent = new Intent(SupervisorRegisterActivity.this, CostRegisterActivity_.class);
                        break;
                    case 105:
                        intent = new Intent(SupervisorRegisterActivity.this, SupervisorRegisterActivity_.class);
                        break;
                    case 106:
                        intent = new Intent(SupervisorRegisterActivity.this, ConstructionRegisterActivity_.class);
                        // Only the construction screen also needs the member type the server
                        // returned.
                        intent.putExtra("constructionMemberType", constructionMemberType);
                        break;
                }
                if (intent != null) {
                    intent.putExtra("isUpdate", true);
                    intent.putExtra("roleTypeId", roleTypeId);
                    startActivity(intent);
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        // The adapter is attached before loadSupervisorInfo runs, because that call's response
        // refreshes the grid through it.
        super.initView();
        titleText.setText("监理师会员");
        welcomeText.setText("欢迎注册监理师会员");
        imageAdapter = new ImageGridAdapter();
        imageGrid.setAdapter(imageAdapter);

        // Edit mode hides the account registration part, shows the header with its title bar and
        // loads the member's data. New mode does the reverse.
        if (isUpdate) {
            updateLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            titleBar.showTitleBar("监理师会员", R.mipmap.kq_img_back_gray, 0);
            titleBar.setTitleBarListener(this);
            loadSupervisorInfo();
        } else {
            headerLayout.setVisibility(View.GONE);
            updateLayout.setVisibility(View.VISIBLE);
        }

        noteText.setText(note);
        // Runs before initAddress, which builds the picker from app.districtTree.
        DataLoader.addDistrictData();
        initAddress();
        // Created here but only dismissed in uploadToQiniu, after each upload ends.
        progressDialog = new ProgressDialog(this);
    }

    public void initAddress() {
        // Clearing first keeps repeated calls from appending a second copy of the tree.
        provinceList.clear();
        cityList.clear();
        districtList.clear();
        addressPicker = new OptionsPickerView<>(this);
        // Builds three parallel lists. cityList.get(i) holds the cities of province i, and
        // districtList.get(i).get(j) holds the districts of city j in that province, matching the
        // picker's three wheels.
        for (int i = 0; i < app.districtTree.size(); i++) {
            DistrictChoiceBean.DistrictItem province = new DistrictChoiceBean.DistrictItem();
            province.setId(app.districtTree.get(i).getId());
            province.setName(app.districtTree.get(i).getName());
            provinceList.add(province);
            ArrayList<DistrictChoiceBean.DistrictItem> items = new ArrayList<>();
            ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> counts = new ArrayList<>();
            for (int j = 0; j < app.districtTree.get(i).getList().size(); j++) {
                DistrictChoiceBean.DistrictItem city = new DistrictChoiceBean.DistrictItem();
                city.setId(app.districtTree.get(i).getList().get(j).getId());
                city.setName(app.districtTree.get(i).getList().get(j).getName());
                items.add(city);
                ArrayList<DistrictChoiceBean.DistrictItem> countItems = new ArrayList<>();
                for (int k = 0; k < app.districtTree.get(i).getList().get(j).getList().size(); k++) {
                    DistrictChoiceBean.DistrictItem count = new DistrictChoiceBean.DistrictItem();
                    count.setId(app.districtTree.get(i).getList().get(j)
                            .getList().get(k).getId());
                    count.setName(app.districtTree.get(i).getList().get(j)
                            .getList().get(k).getName());
                    countItems.add(count);
                }
                counts.add(countItems);
            }
            cityList.add(items);
            districtList.add(counts);
        }
        // With an empty tree the picker gets no data and no listener, so showing it selects
        // nothing.
        if (provinceList.size() > 0) {
            addressPicker.setPicker(provinceList, cityList, districtList, true);
            addressPicker.setTitle("装修地址");
            addressPicker.setCyclic(false, false, false);
            addressPicker.setCancelable(true);
            //设置选择的三级单位
            addressPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (provinceList.size() > 0 && cityList.size() > 0) {
                        String tx = "";
                        // A city with districts gives "Province City District" separated by spaces
                        // and a district id. One without gives province and city joined with no
                        // space and a null district id.
                        if (districtList.get(options1).get(option2).size() > 0) {
                            tx = provinceList.get(options1).getPickerViewText()
                                    + " " + cityList.get(options1).get(option2).getPickerViewText()
                                    + " " + districtList.get(options1).get(option2).get(options3).getPickerViewText();
                            // Ids arrive as strings and are parsed to Long, so a non-numeric id
                            // would throw NumberFormatException.
                            districtId = Long.parseLong(districtList.get(options1).get(option2).get(options3).getId());
                            districtName = districtList.get(options1).get(option2).get(options3).getName();
                        } else {
                            tx = provinceList.get(options1).getPickerViewText() + cityList.get(options1).get(option2).getPickerViewText();
                            districtId = null;
                            districtName = "";
                        }
                        addressText = tx;
                        fullNameText.setText(addressText);
                        // Province and city ids are set on every selection, so the last pick
                        // always replaces all three ids together.
                        provinceId = Long.parseLong(provinceList.get(options1).getId());
                        cityId = Long.parseLong(cityList.get(options1).get(option2).getId());
                        provinceName = provinceList.get(options1).getName();
                        cityName = cityList.get(options1).get(option2).getName();
                    } else {
                        addressPicker.dismiss();
                    }
                }
            });
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_vip_information:
                // Expanding or collapsing any data section needs a registered account or edit
                // mode; otherwise a toast asks the user to register first.
                if (accountRegistered || isUpdate) {
                    if (basicInfoLayout.getVisibility() == View.VISIBLE) {
                        basicInfoLayout.setVisibility(View.GONE);
                        basicInfoArrow.setImageResource(R.mipmap.img_redegin_right);
                    } else if (basicInfoLayout.getVisibility() == View.GONE) {
                        basicInfoLayout.setVisibility(View.VISIBLE);
                        basicInfoArrow.setImageResource(R.mipmap.img_redegin_down);
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_address:
                // Hides the keyboard before the picker opens so it does not cover the wheels.
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                if (addressPicker != null) {
                    addressPicker.show();
                }
                break;
            case R.id.ll_project_performance:
                if (accountRegistered || isUpdate) {
                    if (projectLayout.getVisibility() == View.VISIBLE) {
                        projectLayout.setVisibility(View.GONE);
                        projectArrow.setImageResource(R.mipmap.img_redegin_right);
                        projectHintText.setVisibility(View.GONE);
                    } else if (projectLayout.getVisibility() == View.GONE) {
                        projectLayout.setVisibility(View.VISIBLE);
                        projectArrow.setImageResource(R.mipmap.img_redegin_down);
                        projectHintText.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            // Each tap inflates one more empty performance row and tracks it in projectViews for
            // submission and removal.
            case R.id.tv_add:
                if (accountRegistered || isUpdate) {
                    View view1 = LayoutInflater.from(SupervisorRegisterActivity.this).inflate(R.layout.item_project_performance, null);
                    projectLayout.addView(view1);
                    projectViews.add(view1);
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_reduce:
                if (accountRegistered || isUpdate) {
                    // Removes only rows added after the fixed first row, newest first; with none
                    // left it shows a toast instead.
                    if (projectViews.size() > 0) {
                        projectLayout.removeView(projectViews.get(projectViews.size() - 1));
                        projectViews.remove(projectViews.get(projectViews.size() - 1));
                    } else {
                        Toast.makeText(this, "您还未添加工程业绩", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_data_performance:
                if (accountRegistered || isUpdate) {
                    if (dataLayout.getVisibility() == View.VISIBLE) {
                        dataLayout.setVisibility(View.GONE);
                        dataArrow.setImageResource(R.mipmap.img_redegin_right);
                    } else if (dataLayout.getVisibility() == View.GONE) {
                        dataLayout.setVisibility(View.VISIBLE);
                        dataArrow.setImageResource(R.mipmap.img_redegin_down);
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            /** 添加身份证正面 */
            case R.id.iv_font:
                // uploadType is set before opening the picker, because both the picker result and
                // a camera callback read it to decide which slot receives the picture.
                uploadType = 2;
                uploadImage();
                break;
            case R.id.iv_font_close:
                // Clears the local item, the preview and the stored URL, so submission is blocked
                // until a new front image is uploaded.
                faceImageItem = null;
                faceImageView.setImageResource(0);
                faceCloseButton.setVisibility(View.GONE);
                faceImgUrl = "";
                break;
            /** 添加身份证反面 */
            case R.id.iv_face_back:
                uploadType = 3;
                uploadImage();
                break;
            case R.id.iv_back_close:
                backImageItem = null;
                backImageView.setImageResource(0);
                backCloseButton.setVisibility(View.GONE);
                backImgUrl = "";
                break;
            /** 工程业绩上传已有证书 */
            case R.id.ll_certificate:
                if (accountRegistered || isUpdate) {
                    if (imageGrid.getVisibility() == View.VISIBLE) {
                        imageGrid.setVisibility(View.GONE);
                        gridArrow.setImageResource(R.mipmap.img_redegin_right);
                    } else if (imageGrid.getVisibility() == View.GONE) {
                        imageGrid.setVisibility(View.VISIBLE);
                        gridArrow.setImageResource(R.mipmap.img_redegin_down);
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_confirm:
                // Account registration is not gated on the unlock flag, since this is the step
                // that sets it.
                registerAccount();
                break;
            case R.id.tv_submit_data:
                if (accountRegistered || isUpdate) {
                    // Submission also needs a registered account or edit mode, the same gate as
                    // the section toggles.
                    submitRegistration();
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_get_code:
                requestSmsCode();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        //添加工程业绩图片
        if (requestCode == pickImageRequestCode) {
            // Every picture selected in multi mode is appended to the grid at once and uploaded
            // separately, each with the certificate tag.
            List<ImageItem> items = AndroidImagePicker.getInstance().getSelectedImages();
            imageItems.addAll(items);
            imageAdapter.notifyDataSetChanged();
            for (ImageItem imageItem : items) {
                uploadImageItem(imageItem, pickImageRequestCode);
            }
        }else if (requestCode == imageGridRequestCode) {
            // ID card results use the single-select picker, so only the first selected item is
            // taken. uploadType decides whether it fills the front or the back slot.
            List<ImageItem> items = AndroidImagePicker.getInstance().getSelectedImages();
            if (items != null && items.size() > 0) {
                if (uploadType == 2) {
                    faceCloseButton.setVisibility(View.VISIBLE);
                    faceImageItem = items.get(0);
                    Glide.with(this).load(faceImageItem.getPath()).into(faceImageView);
                    // Tag 0 marks a non-certificate upload, so uploadImageItem stores the URL in
                    // the face or back field according to the captured side.
                    uploadImageItem(faceImageItem, 0);
                } else if (uploadType == 3) {
                    backCloseButton.setVisibility(View.VISIBLE);
                    backImageItem = items.get(0);
                    Glide.with(this).load(backImageItem.getPath()).into(backImageView);
                    uploadImageItem(backImageItem, 0);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera listener is registered on each resume and removed in onDestroy, so photos
        // taken from the picker reach onPictureTakeComplete.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
    }

    @Override
    protected void onDestroy() {
        // The flag is set before clearing queued messages, so the countdown thread stops after its
        // current sleep and the handler has nothing left to touch the destroyed views.
        destroyed = true;
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }

    @Override
    public void onPictureTakeComplete(String ImgFileUrl) {
        // Wraps the captured file path in a new item and routes it by uploadType just like picker
        // results: 1 to the certificate grid, 2 to the front and 3 to the back.
        ImageItem imageItem = new ImageItem(ImgFileUrl,"pic.png",0,"");
        if (imageItem != null) {
            if (uploadType == 1) {
                imageItems.add(imageItem);
                imageAdapter.notifyDataSetChanged();
                uploadImageItem(imageItem, pickImageRequestCode);
            } else if (uploadType == 2) {
                faceCloseButton.setVisibility(View.VISIBLE);
                faceImageItem = imageItem;
                Glide.with(this).load(faceImageItem.getPath()).into(faceImageView);
                uploadImageItem(faceImageItem, 0);
            } else if (uploadType == 3) {
                backCloseButton.setVisibility(View.VISIBLE);
                backImageItem = imageItem;
                Glide.with(this).load(backImageItem.getPath()).into(backImageView);
                uploadImageItem(backImageItem, 0);
            }
        }
    }

    /**
     * Shows one cell per certificate image plus a trailing add cell, which is why getCount returns
     * one more than the list size.
     */
    class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imageItems.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return imageItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view;
            // A new cell is inflated on every call instead of reusing convertView, so each cell's
            // listeners always capture the current position.
            convertView = getLayoutInflater().inflate(R.layout.list_upload_img4, parent, false);
            ImageView mImg = (ImageView) convertView.findViewById(R.id.iv_img);
            ImageView mClose = (ImageView) convertView.findViewById(R.id.iv_close);

            // The position equal to the list size is the add cell. An empty list therefore shows
            // only that cell, at position 0.
            if (imageItems.size() == position) {
                mImg.setBackgroundColor(0xFFFFFFFF);
                mImg.setImageResource(R.mipmap.img_redesign_add_image);
                mClose.setVisibility(View.GONE);
                mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadType = 1;
                        // Without read storage permission this tap only requests it, with request
                        // code 2, and the picker does not open on this tap.
                        if (ContextCompat.checkSelfPermission(SupervisorRegisterActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(SupervisorRegisterActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                        } else {
                            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                            AndroidImagePicker.getInstance().setShouldShowCamera(true);
                            Intent intent = new Intent();
                            intent.setClass(SupervisorRegisterActivity.this, ImagesGridActivity.class);
                            // Starts the multi-select picker with addImageRequestCode, whose value
                            // matches pickImageRequestCode, so onActivityResult handles the result
                            // as certificates.
                            startActivityForResult(intent, addImageRequestCode);
                        }
                    }
                });
                view = convertView;
            } else {
                String path = imageItems.get(position).path;
                // Paths that look like http or https URLs came from the server and load through
                // Glide. Local file paths, e.g. a path under /storage, go through the image
                // presenter with the size argument 312.
                boolean result = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*").matcher(path).matches();
                if (result) {
                    Glide.with(SupervisorRegisterActivity.this).load(imageItems.get(position).path).into(mImg);
                } else {
                    imageLoader.onPresentImage(mImg, imageItems.get(position).path, 312);
                }
                view = convertView;
            }
            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item at the position captured when the cell was drawn, then
                    // drops its certificate. If the token response has not arrived yet, the map
                    // holds no entry, so the lookup gives null and no certificate is removed.
                    ImageItem removedItem = imageItems.remove(position);
                    imageAdapter.notifyDataSetChanged();
                    certificateList.remove(certificateMap.remove(removedItem));
                }
            });
            return view;
        }
    }

    /**
     * 选择身份证照片
     */
    public void uploadImage() {
        // Both camera and storage permission must already be granted to open the single-select
        // picker. If either is missing, both are requested with code 2 and nothing opens.
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int hasReadContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasReadContactsPermission == PackageManager.PERMISSION_GRANTED && hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
            AndroidImagePicker.getInstance().setShouldShowCamera(true);
            intent.setClass(SupervisorRegisterActivity.this, ImagesGridActivity.class);
            startActivityForResult(intent, imageGridRequestCode);
        }else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 2);
        }
    }
}
