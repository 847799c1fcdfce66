/*
 * Runs a surveyor membership screen in two stages. In register mode the user first signs up with
 * phone, password and SMS code. The profile sections only open after that succeeds, or when the
 * screen is launched with the isUpdate extra, which loads the saved profile into the form. Each
 * image is picked or shot, shrunk, and registered with the backend to get an upload token, a key
 * and a public URL, and is then pushed to Qiniu. This covers the identity front and back, the
 * excellent-work sketches and the certificates. The URL is stored in a field, in workImageMap or
 * in certificates as soon as the token reply arrives, and submitInfo later sends all of it with
 * the typed fields and the dynamic rows. uploadType and clickedView carry the slot that started a
 * pick across the picker round trip into onActivityResult or onPictureTakeComplete.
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
import android.graphics.Color;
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
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.DistrictChoiceBean;
import com.peltania.merchant.bean.NewInformationPBean;
import com.peltania.merchant.bean.NewRegisterBean;
import com.peltania.merchant.bean.RedegisnRegisterPBean;
import com.peltania.merchant.bean.SmsPBean;
import com.peltania.merchant.bean.SurveyorsInformationBean;
import com.peltania.merchant.bean.SurveyoursRegisterPBean;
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
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements the title bar back listener and the camera-capture listener of the shared
 * AndroidImagePicker singleton. Nothing in this class assigns the view fields below, so they must
 * already be populated when initView runs.
 */
public class SurveyorsRegisterActivity extends BaseActivity implements TitleBarView.OnTitleBarListener,
        AndroidImagePicker.OnPictureTakeCompleteListener {

    TitleBarView titleBar;
    /**
     * Only one of these two is visible: initView shows updateLayout when isUpdate is set and
     * registerLayout otherwise.
     */
    LinearLayout registerLayout, updateLayout;

    /**
     * Header texts; initView fills titleText and subtitleText, and noteText shows the note extra.
     */
    LinearLayout contentLayout;
    TextView noteText, titleText, subtitleText;
    /**
     * Sign-up inputs read by sendSmsCode and register; phoneEdit is read again on each call, so
     * the last typed number is what gets used.
     */
    ClearEditText phoneEdit, passwordEdit, smsCodeEdit;
    TextView getCodeButton;
    ClearEditText userNameEdit, workingYearsEdit;
    /**
     * Shows the chosen or loaded address text; the picker listener writes it, and loadSurveyorInfo
     * writes the server's full name into it.
     */
    TextView addressText2;
    /**
     * Collapsible profile section; onClick toggles it together with vipArrow, which shows a right
     * or down arrow to match.
     */
    LinearLayout vipInfoLayout;
    ImageView vipArrow;

    /**
     * Containers that receive the inflated performance rows and work rows, in the same order as
     * performanceViews and workViews.
     */
    LinearLayout performanceLayout, workLayout;
    ImageView performanceArrow;
    LinearLayout dataPerformanceLayout;
    ImageView dataPerformanceArrow;
    /**
     * Grid that shows selectedImages through ImageGridAdapter, with one extra add tile at the end.
     */
    MyGridView certificateGrid;
    ImageView certificateArrow;
    /**
     * Preview for the identity front image (uploadType 2); its close button clears the preview,
     * fontImageItem and faceImgUrl together.
     */
    ImageView faceImageView;
    /**
     * Preview for the identity back image (uploadType 3); iv_back_close clears it, backImageItem
     * and backImgUrl together.
     */
    ImageView backImageView;
    FrameLayout placeholderContainer;
    LinearLayout goodWorkLayout;
    ImageView goodWorkArrow;

    /**
     * Fixed inputs for the first project performance; every further performance lives in an
     * inflated row tracked by performanceViews.
     */
    ClearEditText projectNameEdit;
    ClearEditText projectTypeEdit;
    /**
     * Area input; submitInfo parses its text as a double and uses 0 when it is empty.
     */
    DecimalEditText valuationAreaEdit;
    ClearEditText voucherEdit;
    ClearEditText contactNumberEdit;

    /**
     * Targets of the date pickers while timePickTarget is 0; performance rows have their own start
     * and end texts.
     */
    TextView startTimeText;

    TextView endTimeText;

    /**
     * Close buttons for the identity previews; they are shown only while the matching slot holds
     * an image.
     */
    ImageView fontCloseBtn;
    ImageView backCloseBtn;

    // 上传图片
    private int uploadType;
    // 图纸列表
    ImageView freehandSketchView;
    /**
     * freehandSketchView and this view belong to the fixed first excellent work, are filled by
     * uploadType 4 and 5, and have their URLs kept under workImageMap key 1.
     */
    ImageView originalStructureView;
    ImageView freehandCloseBtn;
    ImageView originalCloseBtn;

    /**
     * Tip shown and hidden together with performanceLayout, both in onClick and when loaded data
     * opens the section.
     */
    TextView performanceTipText;

    // 手绘或原结构
    private boolean isFreehandSelected;

    /**
     * The row image (iv_hand or iv_original) that started a uploadType 10 pick. The result
     * handlers compare it by identity with each row's views to find the row index and to tell
     * whether it is the freehand or the original-structure slot.
     */
    View clickedView;


    /**
     * Renders local image paths in the certificate grid; remote URLs go through Glide instead.
     */
    private ImagePresenter imagePresenter = new DefaultImagePresenter();
    /**
     * Backing list of ImageGridAdapter. It holds loaded certificates (path is a remote URL) and
     * newly picked ones (path is a local file).
     */
    private List<ImageItem> selectedImages = new ArrayList<>();
    /**
     * addImageRequestCode and pictureRequestCode both equal 1433. A multi-select certificate
     * result and the certificate branch of uploadPicture are therefore recognised by the same
     * value, while 1434 marks single picks for the slot named by uploadType.
     */
    private int addImageRequestCode = 1433;
    private final int pictureRequestCode = 1433;
    private int imageGridRequestCode = 1434;
    /**
     * Slot numbers held in uploadType: 1 certificate, 2 identity front, 3 identity back, 4 and 5
     * the fixed work's freehand and original-structure images, and 10 an image in an added work
     * row. uploadPicture receives the same number as side.
     */
    private ImageItem fontImageItem;
    private ImageItem backImageItem;
    private ImageItem freehandImageItem;
    private ImageItem originalImageItem;
    // 上传七牛状态管理器
    private ProgressDialog progressDialog;
    /**
     * Public URLs of the identity images. They are set when the token reply arrives, loaded in
     * update mode, and emptied by a close button or a failed transfer; submitInfo refuses to send
     * while either is empty.
     */
    private String faceImgUrl;
    private String backImgUrl;

    // 保存职位，电话号码和验证码
    private int roleTypeId;
    /**
     * roleId, roleTypeId and note come from the launching intent in afterInject. roleTypeId also
     * goes into the profile load, the sign-up and the submitted profile.
     */
    private String note;
    private Long roleId;
    /**
     * True when the screen edits an existing profile; it unlocks the profile sections without a
     * sign-up in this session.
     */
    private boolean isUpdate;
    /**
     * Set only when a sign-up reply carries code 10000; together with isUpdate it gates every
     * profile section in onClick.
     */
    private boolean isRegistered;
    /**
     * Last values read by register; phone is also written by sendSmsCode and becomes
     * baseApp.userName after a reply with data.
     */
    private String phone;
    private String smsCode;
    private String password;
    // 页面是否已销毁
    private volatile boolean destroyed;

    /**
     * Start or end TextView of the performance row the user tapped. The date pickers write into it
     * only while timePickTarget is 1.
     */
    TextView pickingTimeText;

    /**
     * Inflated rows in the order they were added, mirroring the children of performanceLayout and
     * workLayout. The reduce buttons remove the last entry from both list and layout so the two
     * stay aligned.
     */
    List<View> performanceViews = new ArrayList<>();
    List<View> workViews = new ArrayList<>();

    /**
     * Built in initAddress from baseApp.districtTree. The selected ids, names and text below are
     * what submitInfo sends, and they stay null until a choice is made.
     */
    private OptionsPickerView addressPicker;
    // 装修地址
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String addressText;

    /**
     * Three parallel levels indexed the way the picker reports a choice: provinces[i],
     * cities[i][a] and districts[i][a][b].
     */
    private ArrayList<DistrictChoiceBean.DistrictItem> provinces = new ArrayList<>();
    private ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>> districts = new ArrayList<>();

    // 起始、截止时间
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;

    /**
     * Formatted text of the last date chosen in each picker; it is shared by the fixed fields and
     * the rows.
     */
    private String startTime;
    private String endTime;

    /**
     * Value 1 routes the next picked date to pickingTimeText and is then reset to 0; value 0
     * routes it to the fixed startTimeText or endTimeText.
     */
    private int timePickTarget;// 0 VIP 1 项目

    /**
     * Payload list sent by submitInfo, with one entry per certificate image, made either from
     * loaded data or when its token reply arrives. certificateMap pairs each ImageItem with its
     * entry by identity, so two items that compare equal still map separately, and the grid's
     * close button can find the right entry.
     */
    private List<SurveyoursRegisterPBean.RegisterCertificate> certificates = new ArrayList<>();
    // 证书图片与其提交参数的对应关系
    private Map<ImageItem, SurveyoursRegisterPBean.RegisterCertificate> certificateMap = new IdentityHashMap<>();
    /**
     * Holds the session token, userType and userName. register overwrites them from the sign-up
     * reply, and every later request reads token.
     */
    BaseApp baseApp;

    /**
     * Created in initView before loadSurveyorInfo, because the load callback calls
     * notifyDataSetChanged on it.
     */
    private ImageGridAdapter imageAdapter;
    /**
     * Excellent-work payloads keyed by slot: 1 for the fixed first work and row index plus 2 for
     * inflated rows, so row 0 is key 2. uploadPicture fills entries, close buttons blank their
     * URLs, and submitInfo sends every entry that has at least one URL.
     */
    Map<Integer, SurveyoursRegisterPBean.RegisterExcellentWork> workImageMap = new HashMap<>();

    /**
     * Reads the launch extras before initView uses them. Missing extras default to false, 0 and
     * null, so a launch without extras opens register mode.
     */
    @Override
    public void afterInject() {
        super.afterInject();
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        roleId = getIntent().getLongExtra("roleId", 0L);
        roleTypeId = getIntent().getIntExtra("roleTypeId", 0);
        note = getIntent().getStringExtra("note");
    }

    /**
     * Order matters here: the adapter exists before loadSurveyorInfo's reply can notify it, and
     * addDistrictData is called just before initAddress reads baseApp.districtTree.
     */
    @Override
    public void initView() {
        super.initView();
        titleText.setText("测量师会员");
        subtitleText.setText("欢迎注册测量师会员");

        // The picker is a singleton that outlives this screen, so onDestroy removes this listener
        // again.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        imageAdapter = new ImageGridAdapter();
        certificateGrid.setAdapter(imageAdapter);
        // Update mode hides the sign-up form, shows a title bar whose back arrow calls
        // onBackPressed, and loads the saved profile.
        if (isUpdate) {
            registerLayout.setVisibility(View.GONE);
            updateLayout.setVisibility(View.VISIBLE);
            titleBar.showTitleBar("测量师会员", R.mipmap.kq_img_back_gray, 0);
            titleBar.setTitleBarListener(this);
            loadSurveyorInfo();
        } else {
            updateLayout.setVisibility(View.GONE);
            registerLayout.setVisibility(View.VISIBLE);
        }
        // Created here and dismissed when an upload finishes.
        progressDialog = new ProgressDialog(this);
        noteText.setText(note);
        DataLoader.addDistrictData();
        initAddress();
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Dispatches every click wired by id. Sections that hold profile data answer with a toast
     * until the user has registered in this session or the screen was opened for update.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_vip_information:
                // Toggles between VISIBLE and GONE and swaps the arrow. A section in INVISIBLE
                // state matches neither branch and stays unchanged.
                if (isRegistered || isUpdate) {
                    if (vipInfoLayout.getVisibility() == View.VISIBLE) {
                        vipInfoLayout.setVisibility(View.GONE);
                        vipArrow.setImageResource(R.mipmap.img_redegin_right);
                    } else if (vipInfoLayout.getVisibility() == View.GONE) {
                        vipInfoLayout.setVisibility(View.VISIBLE);
                        vipArrow.setImageResource(R.mipmap.img_redegin_down);
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_address:
                // Hides the keyboard first so it does not cover the picker. The null check covers
                // a click arriving before initAddress has run.
                InputMethodManager imm1 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(userNameEdit.getWindowToken(), 0);
                if (addressPicker != null) {
                    addressPicker.show();
                }
                break;
            case R.id.ll_project_performance:
                if (isRegistered || isUpdate) {
                    if (performanceLayout.getVisibility() == View.VISIBLE) {
                        performanceLayout.setVisibility(View.GONE);
                        performanceArrow.setImageResource(R.mipmap.img_redegin_right);
                        performanceTipText.setVisibility(View.GONE);
                    } else if (performanceLayout.getVisibility() == View.GONE) {
                        performanceLayout.setVisibility(View.VISIBLE);
                        performanceArrow.setImageResource(R.mipmap.img_redegin_down);
                        performanceTipText.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_add:
                if (isRegistered || isUpdate) {
                    // Appends a blank row, then rebinds the time listeners on all rows, because
                    // those listeners are attached by walking performanceViews.
                    View performanceView = LayoutInflater.from(this).inflate(R.layout.item_surveyours_performance, null);
                    performanceLayout.addView(performanceView);
                    performanceViews.add(performanceView);
                    bindPerformanceTimeClicks();
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_reduce:
                if (isRegistered || isUpdate) {
                    if (performanceViews.size() > 0) {
                        // Removes the last row from both layout and list. Performance rows hold
                        // only typed text, so nothing else needs clearing.
                        performanceLayout.removeView(performanceViews.get(performanceViews.size() - 1));
                        performanceViews.remove(performanceViews.get(performanceViews.size() - 1));
                        bindPerformanceTimeClicks();
                    } else {
                        Toast.makeText(this, "您还未添加工程业绩", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_data_performance:
                if (isRegistered || isUpdate) {
                    if (dataPerformanceLayout.getVisibility() == View.VISIBLE) {
                        dataPerformanceLayout.setVisibility(View.GONE);
                        dataPerformanceArrow.setImageResource(R.mipmap.img_redegin_right);
                    } else if (dataPerformanceLayout.getVisibility() == View.GONE) {
                        dataPerformanceLayout.setVisibility(View.VISIBLE);
                        dataPerformanceArrow.setImageResource(R.mipmap.img_redegin_down);
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            // Slot 2 picks the identity front image; the result comes back through
            // onActivityResult or onPictureTakeComplete.
            case R.id.iv_font:
                uploadType = 2;
                uploadImage();
                break;
            case R.id.iv_font_close:
                fontImageItem = null;
                faceImageView.setImageResource(0);
                fontCloseBtn.setVisibility(View.GONE);
                // With the URL emptied, submitInfo rejects the form until a new front image has
                // been uploaded.
                faceImgUrl = "";
                break;
            case R.id.iv_face_back:
                // Slot 3 picks the identity back image.
                uploadType = 3;
                uploadImage();
                break;
            case R.id.iv_back_close:
                backImageItem = null;
                backImageView.setImageResource(0);
                backCloseBtn.setVisibility(View.GONE);
                // Emptying the URL has the same effect for the back image as for the front.
                backImgUrl = "";
                break;
            case R.id.ll_certificate:
                if (isRegistered || isUpdate) {
                    if (certificateGrid.getVisibility() == View.VISIBLE) {
                        certificateGrid.setVisibility(View.GONE);
                        certificateArrow.setImageResource(R.mipmap.img_redegin_right);
                    } else if (certificateGrid.getVisibility() == View.GONE) {
                        certificateGrid.setVisibility(View.VISIBLE);
                        certificateArrow.setImageResource(R.mipmap.img_redegin_down);
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            // submitInfo does its own identity image check; the gate here only requires
            // registration or update mode.
            case R.id.tv_submit_data:
                if (isRegistered || isUpdate) {
                    submitInfo();
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            // These fixed date rows do not touch timePickTarget, so the picked date goes to the
            // fixed texts only while it is 0.
            case R.id.ll_start_time:
                if (startTimePicker != null) {
                    startTimePicker.show();
                }
                break;
            case R.id.ll_end_time:
                if (endTimePicker != null) {
                    endTimePicker.show();
                }
                break;
            case R.id.ll_good_work:
                if (isRegistered || isUpdate) {
                    if (goodWorkLayout.getVisibility() == View.VISIBLE) {
                        goodWorkLayout.setVisibility(View.GONE);
                        goodWorkArrow.setImageResource(R.mipmap.img_redegin_right);
                    } else if (goodWorkLayout.getVisibility() == View.GONE) {
                        goodWorkLayout.setVisibility(View.VISIBLE);
                        goodWorkArrow.setImageResource(R.mipmap.img_redegin_down);
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_works_add:
                if (isRegistered || isUpdate) {
                    // Appends a blank work row and rebinds the image and close listeners, so the
                    // new row's index and key become known.
                    View workView = LayoutInflater.from(this).inflate(R.layout.item_good_work, null);
                    workLayout.addView(workView);
                    workViews.add(workView);
                    bindWorkImageClicks();
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_works_reduce:
                if (isRegistered || isUpdate) {
                    if (workViews.size() > 0) {
                        workLayout.removeView(workViews.get(workViews.size() - 1));
                        // For example, with three rows the last one has index 2 and key 4. After
                        // it is removed the size is 2, so size plus 2 gives that same key 4.
                        workViews.remove(workViews.get(workViews.size() - 1));
                        // 作品在列表中的位置加 2 即其图片的键
                        workImageMap.remove(workViews.size() + 2);
                        bindWorkImageClicks();
                    } else {
                        Toast.makeText(this, "您还未添加优秀作品", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_img:
                // Slot 4 is the fixed work's freehand image, stored under key 1.
                uploadType = 4;
                uploadImage();
                break;
            case R.id.iv_close:
                // Clears the fixed work's freehand URL but keeps the key 1 entry; submitInfo skips
                // entries whose two URLs are both empty.
                freehandSketchView.setImageResource(0);
                freehandCloseBtn.setVisibility(View.GONE);
                freehandImageItem = null;
                if (workImageMap.get(1) != null) {
                    workImageMap.get(1).setFreehandSketchingUrl("");
                }
                break;
            case R.id.iv_img2:
                // Slot 5 is the fixed work's original-structure image, also under key 1.
                uploadType = 5;
                uploadImage();
                break;
            case R.id.iv_close2:
                originalStructureView.setImageResource(0);
                originalCloseBtn.setVisibility(View.GONE);
                originalImageItem = null;
                if (workImageMap.get(1) != null) {
                    workImageMap.get(1).setOriginalStructureUrl("");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Validation and the countdown are handled in sendSmsCode.
                sendSmsCode();
                break;
            case R.id.tv_confirm:
                // Sign-up reads the current inputs each time, so a retry after a failed toast
                // resends fresh values.
                register();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the saved profile and mirrors it into the form. Fixed fields take the first
     * performance and the first work, later items get freshly inflated rows, and certificates seed
     * selectedImages, certificates and certificateMap.
     */
    private void loadSurveyorInfo() {
        NewInformationPBean param = new NewInformationPBean(baseApp.token, roleTypeId, 22);
        String json = JSON.toJSONString(param);
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.app.example/memberAuthInfo/findMeasureAuthInfo").content(json).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // The dialog is cancelled in onFailure and in onResponse so it closes whichever
                // way the request ends; the form is filled in onSuccess.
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
                SurveyorsInformationBean bean = JSONObject.parseObject(response, SurveyorsInformationBean.class);
                // A reply without data leaves the form empty, and the sections stay collapsed.
                if (bean != null && bean.getData() != null) {
                    userNameEdit.setText(bean.getData().getUserName());
                    if (!StringUtils.isEmptyString(bean.getData().getWorkingYears())) {
                        workingYearsEdit.setText(bean.getData().getWorkingYears());
                    }
                    addressText2.setText(bean.getData().getFullName());
                    // Loaded data opens every section so the values are visible at once.
                    vipInfoLayout.setVisibility(View.VISIBLE);
                    vipArrow.setImageResource(R.mipmap.img_redegin_down);
                    performanceLayout.setVisibility(View.VISIBLE);
                    performanceArrow.setImageResource(R.mipmap.img_redegin_down);
                    performanceTipText.setVisibility(View.VISIBLE);
                    List<SurveyorsInformationBean.DataEntity.DataProjectPerformance> projectPerformances = bean.getData().getUserProjectPerformanceDtoList();
                    // Entry 0 fills the fixed fields and each entry from 1 on gets its own row.
                    // For example, three performances give the fixed fields plus two rows.
                    if (projectPerformances != null && projectPerformances.size() > 0) {
                        projectNameEdit.setText(projectPerformances.get(0).getProjectName());
                        projectTypeEdit.setText(projectPerformances.get(0).getProjectType());
                        valuationAreaEdit.setText(String.valueOf(projectPerformances.get(0).getValuationArea()));
                        voucherEdit.setText(projectPerformances.get(0).getVoucher());
                        contactNumberEdit.setText(projectPerformances.get(0).getContactNumber());
                        for (int a = 1; a < projectPerformances.size(); a++) {
                            View performanceView = LayoutInflater.from(SurveyorsRegisterActivity.this).inflate(R.layout.item_surveyours_performance, null);
                            performanceLayout.addView(performanceView);
                            performanceViews.add(performanceView);
                            // Row fields have their own ids; the projectName, projectType, voucher
                            // and contactNumber values go into et_project_address, et_position,
                            // et_references and et_project_phone.
                            ClearEditText projectAddress = (ClearEditText) performanceView.findViewById(R.id.et_project_address);
                            ClearEditText position = (ClearEditText) performanceView.findViewById(R.id.et_position);
                            DecimalEditText valuationArea = (DecimalEditText) performanceView.findViewById(R.id.et_valuation_area);
                            ClearEditText references = (ClearEditText) performanceView.findViewById(R.id.et_references);
                            ClearEditText projectPhone = (ClearEditText) performanceView.findViewById(R.id.et_project_phone);
                            projectAddress.setText(projectPerformances.get(a).getProjectName());
                            position.setText(projectPerformances.get(a).getProjectType());
                            valuationArea.setText(String.valueOf(projectPerformances.get(a).getValuationArea()));
                            references.setText(projectPerformances.get(a).getVoucher());
                            projectPhone.setText(projectPerformances.get(a).getContactNumber());
                        }
                    }

                    dataPerformanceLayout.setVisibility(View.VISIBLE);
                    // Both branches load the same URL; only the main-thread branch asks Glide to
                    // cache all versions on disk.
                    if (!StringUtils.isEmptyString(bean.getData().getFaceImgUrl())) {
                        if (Util.isOnMainThread()) {
                            Glide.with(SurveyorsRegisterActivity.this).load(bean.getData().getFaceImgUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(faceImageView);
                        }else {
                            Glide.with(SurveyorsRegisterActivity.this).load(bean.getData().getFaceImgUrl())
                                    .into(faceImageView);
                        }
                        fontCloseBtn.setVisibility(View.VISIBLE);
                        // Keeping the loaded URL lets submitInfo pass its identity check without a
                        // new upload.
                        faceImgUrl = bean.getData().getFaceImgUrl();
                    }
                    if (!StringUtils.isEmptyString(bean.getData().getBackImgUrl())) {
                        Glide.with(SurveyorsRegisterActivity.this).load(bean.getData().getBackImgUrl()).into(backImageView);
                        backCloseBtn.setVisibility(View.VISIBLE);
                        backImgUrl = bean.getData().getBackImgUrl();
                    }
                    goodWorkLayout.setVisibility(View.VISIBLE);
                    goodWorkArrow.setImageResource(R.mipmap.img_redegin_down);

                    List<SurveyorsInformationBean.DataEntity.DataExcellentWork> excellentWorks = bean.getData().getUserExcellentWorkDtoList();
                    // Work 0 is stored under key 1 for the fixed views. Work b, with b starting at
                    // 1, goes to row b-1 under key b+1, which matches the index plus 2 rule; with
                    // three works the keys are 1, 2 and 3.
                    if (excellentWorks != null && excellentWorks.size() > 0) {
                        SurveyoursRegisterPBean.RegisterExcellentWork work = new SurveyoursRegisterPBean.RegisterExcellentWork();
                        if (!StringUtils.isEmptyString(excellentWorks.get(0).getFreehandSketchingUrl())) {
                            Glide.with(SurveyorsRegisterActivity.this).load(excellentWorks.get(0).getFreehandSketchingUrl()).
                                    into(freehandSketchView);
                            freehandCloseBtn.setVisibility(View.VISIBLE);
                            work.setFreehandSketchingUrl(excellentWorks.get(0).getFreehandSketchingUrl());
                        }
                        if (!StringUtils.isEmptyString(excellentWorks.get(0).getOriginalStructureUrl())) {
                            Glide.with(SurveyorsRegisterActivity.this).load(excellentWorks.get(0).getOriginalStructureUrl()).
                                    into(originalStructureView);
                            originalCloseBtn.setVisibility(View.VISIBLE);
                            work.setOriginalStructureUrl(excellentWorks.get(0).getOriginalStructureUrl());
                        }
                        if (work != null) {
                            workImageMap.put(1, work);
                        }

                        for (int b = 1; b < excellentWorks.size(); b++) {
                            View workView = LayoutInflater.from(SurveyorsRegisterActivity.this).
                                    inflate(R.layout.item_good_work, null);
                            workLayout.addView(workView);
                            workViews.add(workView);
                            // Views are looked up inside the new row, so each row's image and
                            // close button are its own.
                            ImageView hand = (ImageView) workView.findViewById(R.id.iv_hand);
                            ImageView closeHandImg = (ImageView) workView.findViewById(R.id.iv_close_hand);
                            ImageView original = (ImageView) workView.findViewById(R.id.iv_original);
                            ImageView closeOriginalImg = (ImageView) workView.findViewById(R.id.iv_close_original);
                            SurveyoursRegisterPBean.RegisterExcellentWork newWork = new SurveyoursRegisterPBean.RegisterExcellentWork();
                            if (!StringUtils.isEmptyString(excellentWorks.get(b).getFreehandSketchingUrl())) {
                                Glide.with(SurveyorsRegisterActivity.this).load(excellentWorks.get(b).getFreehandSketchingUrl()).
                                        into(hand);
                                closeHandImg.setVisibility(View.VISIBLE);
                                newWork.setFreehandSketchingUrl(excellentWorks.get(b).getFreehandSketchingUrl());
                            }
                            if (!StringUtils.isEmptyString(excellentWorks.get(b).getOriginalStructureUrl())) {
                                Glide.with(SurveyorsRegisterActivity.this).load(excellentWorks.get(b).getOriginalStructureUrl()).
                                        into(original);
                                closeOriginalImg.setVisibility(View.VISIBLE);
                                newWork.setOriginalStructureUrl(excellentWorks.get(b).getOriginalStructureUrl());
                            }
                            // Loaded URLs are stored in the entry so that submitInfo resends them
                            // unless the user closes them.
                            workImageMap.put(b + 1, newWork);
                        }
                        // Rows were just inflated here, so their close and pick listeners must be
                        // bound before the user can use them.
                        bindWorkImageClicks();
                    }

                    certificateGrid.setVisibility(View.VISIBLE);
                    certificateArrow.setImageResource(R.mipmap.img_redegin_down);
                    if (bean.getData().getUserCertificateDtoList() != null
                            && bean.getData().getUserCertificateDtoList().size() > 0) {
                        // Loaded certificates become ImageItems whose path is the remote URL and
                        // whose name is the id as text. The adapter later loads such paths with
                        // Glide.
                        selectedImages.clear();
                        for (SurveyorsInformationBean.DataEntity.UserCertificateDtoListEntity item :
                                bean.getData().getUserCertificateDtoList()) {
                            ImageItem imageItem = new ImageItem(item.getCertificateUrl(), item.getId() + "", 0);
                            selectedImages.add(imageItem);
                            SurveyoursRegisterPBean.RegisterCertificate certificate = new SurveyoursRegisterPBean.RegisterCertificate();
                            certificate.setCertificateUrl(item.getCertificateUrl());
                            certificate.setUserId(item.getUserId());
                            certificates.add(certificate);
                            // Pairing each item with its payload lets the grid's close button
                            // remove the matching certificate entry.
                            certificateMap.put(imageItem, certificate);
                        }
                    }

                    if (selectedImages != null && selectedImages.size() > 0) {
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Opens the single-select picker with the camera enabled once storage-read and camera
     * permissions are both granted. Otherwise it only requests them with code 2 and returns
     * without opening the picker.
     */
    public void uploadImage() {
        int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || checkPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
        } else {
            Intent it = new Intent();
            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
            AndroidImagePicker.getInstance().setShouldShowCamera(true);
            it.setClass(SurveyorsRegisterActivity.this, ImagesGridActivity.class);
            // The result is routed in onActivityResult by the uploadType set before this call.
            startActivityForResult(it, imageGridRequestCode);
        }
    }

    /**
     * Shrinks the image, asks the backend for an upload token, key and public URL, stores that URL
     * in the slot's payload, and then passes the bytes to uploadToQiniu. requestCode selects the
     * payload: pictureRequestCode means a certificate, anything else a workImageMap key. Identity
     * sides pass 0, and never create a work entry because their side is at most 3.
     */
    private void uploadPicture(final ImageItem item, final int requestCode) {
        // uploadType and isFreehandSelected are copied now, because another pick can change those
        // fields before the token reply arrives.
        final int side = uploadType;
        final boolean freehand = isFreehandSelected;
        Bitmap cameraImg = BitmapFactory.decodeFile(item.getPath());
        // Each dimension is divided by 5 with integer division. For example, 4000x3000 becomes
        // 800x600, one 25th of the pixels, and the canvas draw scales the whole source into that
        // rectangle.
        Bitmap bitmap = Bitmap.createBitmap(cameraImg.getWidth() / 5, cameraImg.getHeight() / 5, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(cameraImg, null, new Rect(0, 0, cameraImg.getWidth() / 5, cameraImg.getHeight() / 5), null);
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps the smaller bitmap as sharp as JPEG allows. The byte count sent in the
        // token request is the length of exactly these bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] mbyteArray = baos.toByteArray();
        final int bytes = baos.toByteArray().length;
        final byte[] qiniuByteArray = mbyteArray;
        // item.name is the picker's file name, or "pic.png" for camera shots made in
        // onPictureTakeComplete.
        UpLoadTokenPBean upacPBean = new UpLoadTokenPBean(baseApp.token, item.name, bytes, 22);
        String json = JSON.toJSONString(upacPBean);
        OkHttpUtils.postString().url("https://api.app.example/m/data/upload/info?sid=" + baseApp.userType).content(json).build()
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
                        UpLoadTokenBean bean = JSONObject.parseObject(response, UpLoadTokenBean.class);
                        if (bean.getData() != null) {
                            String qiniuToken = bean.getData().getToken();
                            String key = bean.getData().getKey();
                            String accessUrl = bean.getData().getResUrl();
                            // 获取图片的上传路径
                            if (requestCode == pictureRequestCode) {
                                // Each certificate gets a new payload entry, stamped with the
                                // token as user id and paired in certificateMap for later removal.
                                SurveyoursRegisterPBean.RegisterCertificate certificate = new SurveyoursRegisterPBean.RegisterCertificate();
                                certificate.setUserId(baseApp.token);
                                certificate.setCertificateUrl(accessUrl);
                                certificates.add(certificate);
                                certificateMap.put(item, certificate);
                            } else {
                                SurveyoursRegisterPBean.RegisterExcellentWork work = null;
                                // Only work slots (side 4, 5 and 10) reuse or create the entry for
                                // requestCode. Sides 2 and 3 leave work null and only set the
                                // identity URLs.
                                if (side > 3) {
                                    if (workImageMap.get(requestCode) == null) {
                                        work = new SurveyoursRegisterPBean.RegisterExcellentWork();
                                    } else {
                                        work = workImageMap.get(requestCode);
                                    }
                                }
                                if (side == 2) {
                                    faceImgUrl = accessUrl;
                                } else if (side == 3) {
                                    backImgUrl = accessUrl;
                                } else if (side == 4) {
                                    work.setFreehandSketchingUrl(accessUrl);
                                } else if (side == 5) {
                                    work.setOriginalStructureUrl(accessUrl);
                                } else if (side == 10) {
                                    if (freehand) {
                                        work.setFreehandSketchingUrl(accessUrl);
                                    } else {
                                        work.setOriginalStructureUrl(accessUrl);
                                    }
                                }
                                // Putting the entry back under its key makes the first image of a
                                // new row create that key.
                                if (work != null) {
                                    workImageMap.put(requestCode, work);
                                }
                            }
                            // The URL is recorded before the transfer starts; only the failure
                            // path of uploadToQiniu clears anything, and only for sides 2 and 3.
                            uploadToQiniu(qiniuToken, key, qiniuByteArray, side);
                        }
                    }
                });
    }

    /**
     * Sends the bytes over HTTPS with the backend's token and key. The completion callback runs
     * for success and failure alike and dismisses progressDialog in both cases.
     */
    private void uploadToQiniu(String token, String key, byte[] byteArray, final int side) {
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(byteArray, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         org.json.JSONObject res) {
                        if (info.isOK()) {
                            progressDialog.dismiss();
                        } else {
                            Toast.makeText(SurveyorsRegisterActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            // Emptying the identity URL after a failed transfer makes submitInfo
                            // ask for the image again.
                            if (side == 2) {
                                faceImgUrl = "";
                            } else if (side == 3) {
                                backImgUrl = "";
                            }
                            progressDialog.dismiss();
                        }
                    }
                }, null);
    }

    /**
     * Rebinds start and end listeners on every row. Each listener finds its own row by comparing
     * the clicked view with each row's ll_start_time or ll_end_time, points pickingTimeText at
     * that row's text, sets timePickTarget to 1 and shows the shared picker.
     */
    private void bindPerformanceTimeClicks() {
        if (performanceViews != null && performanceViews.size() > 0) {
            for (int a = 0; a < performanceViews.size(); a++) {
                View view = performanceViews.get(a);
                LinearLayout startTime = (LinearLayout) view.findViewById(R.id.ll_start_time);
                LinearLayout endTime = (LinearLayout) view.findViewById(R.id.ll_end_time);
                startTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View pickingView) {
                        timePickTarget = 1;
                        for (int a = 0; a < performanceViews.size(); a++) {
                            View view = performanceViews.get(a);
                            // Comparison is by identity, so only the row that owns the clicked
                            // layout matches.
                            if (pickingView == (LinearLayout) view.findViewById(R.id.ll_start_time)) {
                                pickingTimeText = (TextView) view.findViewById(R.id.start_time);
                            }
                        }
                        if (startTimePicker != null) {
                            startTimePicker.show();
                        }
                    }
                });
                endTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View pickingView) {
                        timePickTarget = 1;
                        for (int a = 0; a < performanceViews.size(); a++) {
                            View view = performanceViews.get(a);
                            if (pickingView == (LinearLayout) view.findViewById(R.id.ll_end_time)) {
                                pickingTimeText = (TextView) view.findViewById(R.id.end_time);
                            }
                        }
                        if (endTimePicker != null) {
                            endTimePicker.show();
                        }
                    }
                });
            }
        }
    }

    /**
     * For each row it binds the two close buttons, which blank the preview, hide themselves and
     * empty the matching URL under key index plus 2. It also binds the two images, which start a
     * uploadType 10 pick and remember the clicked view.
     */
    private void bindWorkImageClicks() {
        if (workViews != null && workViews.size() > 0) {
            for (int a = 0; a < workViews.size(); a++) {
                final View view = workViews.get(a);
                final ImageView hand = (ImageView) view.findViewById(R.id.iv_hand);
                final ImageView original = (ImageView) view.findViewById(R.id.iv_original);
                ImageView closeX = (ImageView) view.findViewById(R.id.iv_close_hand);
                final ImageView closeY = (ImageView) view.findViewById(R.id.iv_close_original);
                // index is captured per row. Only the last row is ever removed, so earlier rows
                // keep their positions and keys across rebinding.
                final int index = a;
                closeX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hand.setImageResource(0);
                        // Inside this listener view is the close button itself, which hides after
                        // use.
                        view.setVisibility(View.GONE);
                        if (workImageMap.get(index + 2) != null) {
                            workImageMap.get(index + 2).setFreehandSketchingUrl("");
                        }
                    }
                });
                closeY.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        original.setImageResource(0);
                        view.setVisibility(View.GONE);
                        if (workImageMap.get(index + 2) != null) {
                            workImageMap.get(index + 2).setOriginalStructureUrl("");
                        }
                    }
                });
                // clickedView is assigned after uploadImage returns. That is still before any
                // result, because the picker answers through a later activity callback.
                hand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        uploadType = 10;
                        uploadImage();
                        clickedView = view;
                    }
                });
                original.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        uploadType = 10;
                        clickedView = view;
                        uploadImage();
                    }
                });
            }
        }
    }

    /**
     * Validates the phone, signs the request with an MD5 over a fixed prefix, the phone, the
     * current timestamp and a fixed suffix, and on success disables the button and runs a
     * 60-second countdown.
     */
    private void sendSmsCode() {
        phone = phoneEdit.getText().toString();
        if ("".equals(phone)) {
            Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isMobileNO(phone)) {
            Toast.makeText(this, R.string.real_phone, Toast.LENGTH_SHORT).show();
        } else {
            String time = CommonUtils.getSimpleDate();
            String md5 = Md5Utils.MD5("22COME_FROM" + phone + time + "YOUR_SMS_SIGN_SALT");
            // The timestamp that was hashed is also sent in the body, so hash and body describe
            // the same request.
            SmsPBean smsBean = new SmsPBean(phone, 22, time, "COME_FROM", md5);
            String json = JSON.toJSONString(smsBean);
            loadingDialog.show();
            OkHttpUtils.postString().url("https://api.app.example/sms/vcode").content(json).build().execute(new ResultCallback() {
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
                    // The button is disabled at once; the countdown messages keep it disabled
                    // until the last tick.
                    DataLoader.changeNoteCodeBtnState(getCodeButton, false);
                    getCodeButton.setText("60秒后重试");
                    // A background thread posts one message per second, counting 59 down to 0. It
                    // stops early once onDestroy sets the volatile destroyed flag, which the
                    // thread reads after each sleep.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            for (int i = 59; i >= 0; i--) {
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
     * Runs on the looper of the thread that created the activity and updates the button. arg1 from
     * 59 down to 1 shows the remaining seconds, and arg1 0 re-enables it; the first tick, one
     * second in, shows 59.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (msg.arg1 >= 1) {
                        DataLoader.changeNoteCodeBtnState(getCodeButton, false);
                        getCodeButton.setText(msg.arg1 + "秒后重试");
                    } else {
                        DataLoader.changeNoteCodeBtnState(getCodeButton, true);
                        getCodeButton.setText("获取验证码");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Checks in order: phone present, phone format, password present, password length 6 to 20, SMS
     * code present. The first failure shows its toast and nothing is sent. The password is
     * MD5-hashed before it goes into the request.
     */
    private void register() {
        phone = phoneEdit.getText().toString();//获取输入的号码
        smsCode = smsCodeEdit.getText().toString();
        password = passwordEdit.getText().toString();
        if (StringUtils.isEmptyString(phone)) {
            Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
        } else {
            if (!CommonUtils.isMobileNO(phone)) {
                Toast.makeText(this, R.string.real_phone, Toast.LENGTH_LONG).show();
            } else {
                if (StringUtils.isEmptyString(password)) {
                    Toast.makeText(this, R.string.null_password, Toast.LENGTH_SHORT).show();
                } else {
                    // Length bounds are inclusive: 5 or 21 characters are rejected with the same
                    // toast as an empty password, while 6 and 20 are accepted.
                    if (password.length() < 6 || password.length() > 20) {
                        Toast.makeText(this, R.string.null_password, Toast.LENGTH_LONG).show();
                    } else {
                        if (StringUtils.isEmptyString(smsCode)) {
                            Toast.makeText(this, R.string.null_smsCode, Toast.LENGTH_SHORT).show();
                        } else {
                            String psw = Md5Utils.MD5(password);
                            RedegisnRegisterPBean registerBean = new RedegisnRegisterPBean(22, phone,
                                    psw, roleId, smsCode, roleTypeId);
                            String json = JSON.toJSONString(registerBean);
                            loadingDialog.show();
                            OkHttpUtils.postString().url("https://api.app.example/bUser/signUp").
                                    content(json).build().execute(new ResultCallback() {
                                @Override
                                public void onFailure(Call call, Response response, Exception e) {
                                    loadingDialog.cancel();
                                    super.onFailure(call, response, e);
                                }

                                // The reply is parsed here rather than in onSuccess, which does
                                // nothing, so both the success code and other codes that carry
                                // data are handled.
                                @Override
                                public void onResponse(String response) {
                                    loadingDialog.cancel();
                                    NewRegisterBean bean = JSONObject.parseObject(response, NewRegisterBean.class);
                                    if (bean != null) {
                                        // No data means the sign-up did not go through; the
                                        // server's code text is shown and nothing changes.
                                        if (bean.getData() == null) {
                                            Toast.makeText(SurveyorsRegisterActivity.this, bean.getCodeText(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Any reply with data updates the session, even when
                                            // the code is not 10000, so later requests use the
                                            // returned user id.
                                            baseApp.token = bean.getData().getUserId();
                                            baseApp.userType = bean.getData().getSid();
                                            baseApp.userName = phone;
                                            if (bean.getCode() == 10000) {
                                                Toast.makeText(SurveyorsRegisterActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
                                                isRegistered = true;
                                            } else {
                                                String msg = bean.getCodeText();
                                                // Status 2 and 3 offer to reopen the role's own
                                                // registration screen in update mode; 0, 1 and any
                                                // other value lead to the login screen.
                                                switch (bean.getData().getUserAuthStatus()) {
                                                    case 0:
                                                        createAuthIng("您已注册成功不能重复注册");
                                                        break;
                                                    case 1:
                                                        createAuthIng("您已注册成功不能重复注册!");
                                                        break;
                                                    case 2:
                                                        createNoAuth("您已注册成功不能重复注册", bean.getData().getRegisterRoleTypeId(), bean.getData().getConstructionMemberType());
                                                        break;
                                                    case 3:
                                                        createNoAuth("您已注册成功不能重复注册", bean.getData().getRegisterRoleTypeId(), bean.getData().getConstructionMemberType());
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

                }
            }
        }
    }

    /**
     * Shows a one-button dialog whose button opens the login screen; this activity stays on the
     * back stack.
     */
    public void createAuthIng(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(msg).setNegativeButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(SurveyorsRegisterActivity.this, RedesignLoginActivity_.class));
            }
        }).show();
    }

    /**
     * Maps the registered role type id to its registration screen and opens it with isUpdate true
     * and that id. 106 also forwards constructionMemberType, an id outside 101 to 106 leaves
     * intent null so the button does nothing, and Cancel just closes the dialog.
     */
    public void createNoAuth(String msg, final int roleTypeId, final int constructionMemberType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = null;
                switch (roleTypeId) {
                    case 101:
                        intent = new Intent(SurveyorsRegisterActivity.this, MarketingRegisterActivity_.class);
                        break;
                    case 102:
                        intent = new Intent(SurveyorsRegisterActivity.this, SurveyorsRegisterActivity_.class);
                        break;
                    case 103:
                        intent = new Intent(SurveyorsRegisterActivity.this, DesignerRegisterActivity_.class);
                        break;
                    case 104:
                        intent = new Intent(SurveyorsRegisterActivity.this, CostRegisterActivity_.class);
                        break;
                    case 105:
                        intent = new Intent(SurveyorsRegisterActivity.this, SupervisorRegisterActivity_.class);
                        break;
                    case 106:
                        intent = new Intent(SurveyorsRegisterActivity.this, ConstructionRegisterActivity_.class);
                        intent.putExtra("constructionMemberType", constructionMemberType);
                        break;
                    default:
                        break;
                }
                if (intent != null) {
                    intent.putExtra("isUpdate", true);
                    // This roleTypeId is the parameter, which shadows the field, so the id from
                    // the reply is forwarded, not this screen's own.
                    intent.putExtra("roleTypeId", roleTypeId);
                    startActivity(intent);
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Rebuilds the three picker levels from baseApp.districtTree, and configures the address
     * picker only when at least one province exists. The two date pickers are created regardless.
     */
    public void initAddress() {
        // Clearing first keeps a repeated call from appending the tree a second time.
        provinces.clear();
        cities.clear();
        districts.clear();
        addressPicker = new OptionsPickerView<>(this);
        for (int i = 0; i < baseApp.districtTree.size(); i++) {
            DistrictChoiceBean.DistrictItem item = new DistrictChoiceBean.DistrictItem();
            item.setId(baseApp.districtTree.get(i).getId());
            item.setName(baseApp.districtTree.get(i).getName());
            provinces.add(item);
            ArrayList<DistrictChoiceBean.DistrictItem> cityItems = new ArrayList<>();
            ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> distItems = new ArrayList<>();
            for (int a = 0; a < baseApp.districtTree.get(i).getList().size(); a++) {
                DistrictChoiceBean.DistrictItem cityItem = new DistrictChoiceBean.DistrictItem();
                cityItem.setId(baseApp.districtTree.get(i).getList().get(a).getId());
                cityItem.setName(baseApp.districtTree.get(i).getList().get(a).getName());
                cityItems.add(cityItem);
                ArrayList<DistrictChoiceBean.DistrictItem> distItems2 = new ArrayList<>();
                for (int b = 0; b < baseApp.districtTree.get(i).getList().get(a).getList().size(); b++) {
                    DistrictChoiceBean.DistrictItem distItem = new DistrictChoiceBean.DistrictItem();
                    distItem.setId(baseApp.districtTree.get(i).getList().get(a)
                            .getList().get(b).getId());
                    distItem.setName(baseApp.districtTree.get(i).getList().get(a)
                            .getList().get(b).getName());
                    distItems2.add(distItem);
                }
                // Every city adds one district list, possibly empty, so districts[i][a] exists for
                // every valid city index and the listener can test its size.
                distItems.add(distItems2);
            }
            // cities and districts are appended at the same index i as the province, keeping the
            // three levels parallel.
            cities.add(cityItems);
            districts.add(distItems);
        }
        if (provinces.size() > 0) {
            addressPicker.setPicker(provinces, cities, districts, true);
            addressPicker.setTitle("装修地址");
            addressPicker.setCyclic(false, false, false);
            //设置是否循环滚动
            addressPicker.setCancelable(true);
            //设置选项监听

            addressPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (provinces.size() > 0 && cities.size() > 0) {
                        String addressText = "";
                        // A city with districts gives three names separated by spaces. One without
                        // districts gives province and city joined with no space, a null
                        // districtId and an empty districtName.
                        if (districts.get(options1).get(option2).size() > 0) {
                            addressText = provinces.get(options1).getPickerViewText()
                                    + " " + cities.get(options1).get(option2).getPickerViewText()
                                    + " " + districts.get(options1).get(option2).get(options3).getPickerViewText();
                            // Ids are stored as strings in DistrictItem and parsed to Long here
                            // for the request.
                            districtId = Long.parseLong(districts.get(options1).get(option2).get(options3).getId());
                            districtName = districts.get(options1).get(option2).get(options3).getName();
                        } else {
                            addressText = provinces.get(options1).getPickerViewText() + cities.get(options1).get(option2).getPickerViewText();
                            districtId = null;
                            districtName = "";
                        }
                        // Qualified with the outer class because the local addressText shadows the
                        // field that submitInfo reads.
                        SurveyorsRegisterActivity.this.addressText = addressText;
                        addressText2.setText(addressText);
                        provinceId = Long.parseLong(provinces.get(options1).getId());
                        cityId = Long.parseLong(cities.get(options1).get(option2).getId());
                        provinceName = provinces.get(options1).getName();
                        cityName = cities.get(options1).get(option2).getName();
                    } else {
                        addressPicker.dismiss();
                    }
                }
            });
        }
        //时间选择器
        startTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // Both pickers open on today's date and pick year, month and day only.
        startTimePicker.setTime(new Date());
        startTimePicker.setTitle("起始时间");
        startTimePicker.setCyclic(false);
        startTimePicker.setCancelable(true);
        //时间选择后回调
        startTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                startTime = CommonUtils.getSimpleDate4(date);
                // A row pick is one-shot: the flag goes back to 0, so the next fixed-field pick is
                // not sent to the row.
                if (timePickTarget == 1) {
                    pickingTimeText.setText(startTime);
                    timePickTarget = 0;
                } else {
                    startTimeText.setText(startTime);
                }
            }
        });
        endTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePicker.setTime(new Date());
        endTimePicker.setTitle("截止时间");
        endTimePicker.setCyclic(false);
        endTimePicker.setCancelable(true);
        //时间选择后回调
        endTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                endTime = CommonUtils.getSimpleDate4(date);
                // Same routing as the start picker, but for end dates.
                if (timePickTarget == 1) {
                    pickingTimeText.setText(endTime);
                    timePickTarget = 0;
                } else {
                    endTimeText.setText(endTime);
                }
            }
        });
    }

    /**
     * Routes picker results. Code 1433 adds every selected image to the certificate grid and
     * uploads each one; code 1434 uses the first selected image for the slot named by uploadType.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == pictureRequestCode) {
            List<ImageItem> images = AndroidImagePicker.getInstance().getSelectedImages();
            // Items are added to the grid before their token replies arrive; certificateMap gets
            // each pair only when that reply comes.
            selectedImages.addAll(images);
            imageAdapter.notifyDataSetChanged();
            for (ImageItem item : images) {
                uploadPicture(item, pictureRequestCode);
            }
        } else if (requestCode == imageGridRequestCode) {
            List<ImageItem> images = AndroidImagePicker.getInstance().getSelectedImages();
            if (images != null && images.size() > 0) {
                // Identity sides pass 0 as requestCode, and the fixed work's images pass 1, their
                // workImageMap key.
                if (uploadType == 2) {
                    fontCloseBtn.setVisibility(View.VISIBLE);
                    fontImageItem = images.get(0);
                    Glide.with(this).load(fontImageItem.getPath()).into(faceImageView);
                    uploadPicture(fontImageItem, 0);
                } else if (uploadType == 3) {
                    backCloseBtn.setVisibility(View.VISIBLE);
                    backImageItem = images.get(0);
                    Glide.with(this).load(backImageItem.getPath()).into(backImageView);
                    uploadPicture(backImageItem, 0);
                } else if (uploadType == 4) {
                    freehandCloseBtn.setVisibility(View.VISIBLE);
                    freehandImageItem = images.get(0);
                    Glide.with(this).load(freehandImageItem.getPath()).
                            into(freehandSketchView);
                    uploadPicture(freehandImageItem, 1);
                } else if (uploadType == 5) {
                    originalCloseBtn.setVisibility(View.VISIBLE);
                    originalImageItem = images.get(0);
                    Glide.with(this).load(originalImageItem.getPath()).into(originalStructureView);
                    uploadPicture(originalImageItem, 1);
                } else if (uploadType == 10) {
                    // Finds the row whose hand or original view is clickedView; position stays 0
                    // if none matches. For example, a pick on row 1's original view sets
                    // isFreehandSelected to false and uploads under key 3.
                    ImageView imageView = (ImageView) clickedView;
                    int position = 0;
                    for (int a = 0; a < workViews.size(); a++) {
                        final View view = workViews.get(a);
                        ImageView hand = (ImageView) view.findViewById(R.id.iv_hand);
                        ImageView original = (ImageView) view.findViewById(R.id.iv_original);
                        if (imageView == hand) {
                            isFreehandSelected = true;
                            view.findViewById(R.id.iv_close_hand).setVisibility(View.VISIBLE);
                            position = a;
                        }
                        if (imageView == original) {
                            isFreehandSelected = false;
                            view.findViewById(R.id.iv_close_original).setVisibility(View.VISIBLE);
                            position = a;
                        }
                    }
                    Glide.with(this).load(images.get(0).getPath()).into(imageView);
                    // uploadPicture copies isFreehandSelected at once, so the value set by the
                    // loop above is the one used.
                    uploadPicture(images.get(0), position + 2);
                }
            }
        }
    }

    /**
     * Stops the countdown thread through destroyed, drops pending countdown messages, removes this
     * listener from the picker singleton and pauses Glide's application-level requests before the
     * base teardown.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        countdownHandler.removeCallbacksAndMessages(null);
        AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        Glide.with(getApplicationContext()).pauseRequests();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }

    /**
     * Handles a camera capture with the same slot routing as onActivityResult, plus uploadType 1
     * for a certificate. The new ImageItem is always named "pic.png", and that name goes into the
     * token request.
     */
    @Override
    public void onPictureTakeComplete(String path) {
        ImageItem item = new ImageItem(path, "pic.png", 0, "");
        if (item != null) {
            if (uploadType == 1) {
                // A captured certificate joins the grid at once and gets its payload when its
                // token reply arrives, like picked ones.
                selectedImages.add(item);
                imageAdapter.notifyDataSetChanged();
                uploadPicture(item, pictureRequestCode);
            } else if (uploadType == 2) {
                fontCloseBtn.setVisibility(View.VISIBLE);
                fontImageItem = item;
                Glide.with(this).load(item.getPath()).into(faceImageView);
                uploadPicture(fontImageItem, 0);
            } else if (uploadType == 3) {
                backCloseBtn.setVisibility(View.VISIBLE);
                backImageItem = item;
                Glide.with(this).load(item.getPath()).into(backImageView);
                uploadPicture(backImageItem, 0);
            } else if (uploadType == 4) {
                freehandCloseBtn.setVisibility(View.VISIBLE);
                freehandImageItem = item;
                Glide.with(this).load(item.getPath()).
                        into(freehandSketchView);
                uploadPicture(freehandImageItem, 1);
            } else if (uploadType == 5) {
                originalCloseBtn.setVisibility(View.VISIBLE);
                originalImageItem = item;
                Glide.with(this).load(item.getPath()).into(originalStructureView);
                uploadPicture(originalImageItem, 1);
            } else if (uploadType == 10) {
                // Same row lookup as in onActivityResult: position stays 0 if clickedView matches
                // no row.
                ImageView imageView = (ImageView) clickedView;
                int position = 0;
                for (int a = 0; a < workViews.size(); a++) {
                    final View view = workViews.get(a);
                    ImageView hand = (ImageView) view.findViewById(R.id.iv_hand);
                    ImageView original = (ImageView) view.findViewById(R.id.iv_original);
                    if (imageView == hand) {
                        isFreehandSelected = true;
                        view.findViewById(R.id.iv_close_hand).setVisibility(View.VISIBLE);
                        position = a;
                    }
                    if (imageView == original) {
                        isFreehandSelected = false;
                        view.findViewById(R.id.iv_close_original).setVisibility(View.VISIBLE);
                        position = a;
                    }
                }
                Glide.with(this).load(item.getPath()).into(imageView);
                uploadPicture(item, position + 2);
            }
        }
    }

    /**
     * Requires both identity URLs, then assembles the performances (fixed fields first, then rows
     * in order), the non-empty work entries and the certificate list into one request. On success
     * it opens the login screen.
     */
    private void submitInfo() {
        if (StringUtils.isEmptyString(faceImgUrl) || StringUtils.isEmptyString(backImgUrl)) {
            Toast.makeText(this, "请上传身份证信息", Toast.LENGTH_SHORT).show();
        } else {
            String userName = userNameEdit.getText().toString();
            String workingYears = workingYearsEdit.getText().toString();
            String projectName = projectNameEdit.getText().toString();
            String projectType = projectTypeEdit.getText().toString();
            String _valuationArea = valuationAreaEdit.getText().toString();
            String _voucher = voucherEdit.getText().toString();
            String _contactNumber = contactNumberEdit.getText().toString();
            // An empty area is sent as 0.
            double valuationArea = StringUtils.isEmptyString(_valuationArea) ? 0 : Double.parseDouble(_valuationArea);
            List<SurveyoursRegisterPBean.RegisterProjectPerformance> surveyoursRegisterPBeans = new ArrayList<>();
            // The fixed performance is included if any of its five fields has text; for example, a
            // contact number alone still produces an entry with area 0.
            if (!StringUtils.isEmptyString(projectName) || !StringUtils.isEmptyString(projectType)
                    || !StringUtils.isEmptyString(_valuationArea) || !StringUtils.isEmptyString(_voucher)
                    || !StringUtils.isEmptyString(_contactNumber)) {
                SurveyoursRegisterPBean.RegisterProjectPerformance ppb = new SurveyoursRegisterPBean.RegisterProjectPerformance();
                ppb.setUserId(baseApp.token);
                ppb.setProjectName(projectName);
                ppb.setValuationArea(valuationArea);
                ppb.setProjectType(projectType);
                ppb.setVoucher(_voucher);
                ppb.setContactNumber(_contactNumber);
                surveyoursRegisterPBeans.add(ppb);
            }

            for (View view : performanceViews) {
                ClearEditText projectAddress = (ClearEditText) view.findViewById(R.id.et_project_address);
                ClearEditText position = (ClearEditText) view.findViewById(R.id.et_position);
                DecimalEditText valuationArea2 = (DecimalEditText) view.findViewById(R.id.et_valuation_area);
                ClearEditText references = (ClearEditText) view.findViewById(R.id.et_references);
                ClearEditText projectPhone = (ClearEditText) view.findViewById(R.id.et_project_phone);
                String projectAddressText = projectAddress.getText().toString();
                String positionText = position.getText().toString();
                String valuationAreaText2 = valuationArea2.getText().toString();
                String referencesText = references.getText().toString();
                String projectPhoneText = projectPhone.getText().toString();
                double valuationAreaDouble = StringUtils.isEmptyString(valuationAreaText2)
                        ? 0 : Double.parseDouble(valuationAreaText2);
                // A row is skipped only when all five of its fields are empty.
                if (StringUtils.isEmptyString(projectAddressText) && StringUtils.isEmptyString(positionText)
                        && StringUtils.isEmptyString(valuationAreaText2)
                        && StringUtils.isEmptyString(referencesText) && StringUtils.isEmptyString(projectPhoneText)) {
                    continue;
                } else {
                    SurveyoursRegisterPBean.RegisterProjectPerformance spb = new SurveyoursRegisterPBean.RegisterProjectPerformance();
                    spb.setUserId(baseApp.token);
                    spb.setProjectName(projectAddressText);
                    spb.setProjectType(positionText);
                    spb.setValuationArea(valuationAreaDouble);
                    spb.setVoucher(referencesText);
                    spb.setContactNumber(projectPhoneText);
                    surveyoursRegisterPBeans.add(spb);
                }
            }

            List<SurveyoursRegisterPBean.RegisterExcellentWork> workImages = new ArrayList<>();
            // Entries with both URLs empty are skipped, and the rest are stamped with the current
            // token. HashMap iteration decides the order of works in the request.
            for (Integer integer : workImageMap.keySet()) {
                SurveyoursRegisterPBean.RegisterExcellentWork work = workImageMap.get(integer);
                if (StringUtils.isEmptyString(workImageMap.get(integer).getFreehandSketchingUrl())
                        && StringUtils.isEmptyString(workImageMap.get(integer).getOriginalStructureUrl())) {
                    continue;
                } else {
                    workImageMap.get(integer).setUserId(baseApp.token);
                    workImages.add(workImageMap.get(integer));
                }
            }
            // Address ids, address text and names stay null when no address was picked; district
            // id is also null for a city without districts.
            SurveyoursRegisterPBean registerPBean = new SurveyoursRegisterPBean(userName, baseApp.token,
                    provinceId, cityId, districtId, addressText, workingYears, faceImgUrl, backImgUrl, roleTypeId, 22,
                    surveyoursRegisterPBeans, workImages, certificates);
            String json = JSON.toJSONString(registerPBean);
            loadingDialog.show();
            OkHttpUtils.postString().url("https://api.app.example/userAuthInfo/submitMeasureAuth").content(json).
                    build().
                    execute(new ResultCallback() {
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
                            Toast.makeText(SurveyorsRegisterActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            // Success moves to the login screen; this activity stays on the back
                            // stack.
                            startActivity(new Intent(SurveyorsRegisterActivity.this, RedesignLoginActivity_.class));
                        }
                    });
        }
    }

    /**
     * Presents selectedImages followed by one add tile. getCount is size plus 1, so with 3 images
     * positions 0 to 2 show images and position 3 shows the add tile.
     */
    class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return selectedImages.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return selectedImages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new view is inflated for every call without reusing the old one, so the listeners
            // are always bound to the current position.
            View imgView = getLayoutInflater().inflate(R.layout.list_upload_img4, viewGroup, false);
            ImageView img = (ImageView) imgView.findViewById(R.id.iv_img);
            ImageView closeImgBtn = (ImageView) imgView.findViewById(R.id.iv_close);
            // The position equal to the list size is the add tile; its close button is hidden.
            if (selectedImages.size() == i) {
                img.setBackgroundColor(Color.WHITE);
                img.setImageResource(R.mipmap.img_redesign_add_image);
                closeImgBtn.setVisibility(View.GONE);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        uploadType = 1;
                        // Only storage permission is checked here. The picker then opens in
                        // multi-select mode with requestCode 1433, which onActivityResult handles.
                        if (ContextCompat.checkSelfPermission(SurveyorsRegisterActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(SurveyorsRegisterActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                        } else {
                            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                            AndroidImagePicker.getInstance().setShouldShowCamera(true);
                            Intent it = new Intent();
                            it.setClass(SurveyorsRegisterActivity.this, ImagesGridActivity.class);
                            startActivityForResult(it, addImageRequestCode);
                        }

                    }
                });
            } else {
                // Remote URLs from loaded certificates go through Glide; local file paths go
                // through the image presenter.
                Pattern p = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*");
                if (p.matcher(selectedImages.get(i).path).matches()) {
                    Glide.with(SurveyorsRegisterActivity.this).load(selectedImages.get(i).path).into(img);
                } else {
                    imagePresenter.onPresentImage(img, selectedImages.get(i).path, 312);
                }
            }
            closeImgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the image at this position, refreshes the grid and then removes the
                    // payload paired through certificateMap. If the token reply has not arrived
                    // yet there is no pair, and certificates stays unchanged.
                    ImageItem removedItem = selectedImages.remove(i);
                    notifyDataSetChanged();
                    certificates.remove(certificateMap.remove(removedItem));
                }
            });
            return imgView;
        }
    }
}
