/*
 * Drives a sign-up and credential-submission screen for one member role. The first step is phone,
 * SMS code and password. The second is a three-section profile: personal details with a region
 * picker, a growable list of project entries, and ID-card and certificate images. register()
 * stores the returned user id and sid on the shared BaseApp and sets registered; every section
 * toggle and the final submit are gated on registered or isUpdate. Picked or photographed images
 * go through compressAndUpload, which requests an upload token and result URL, records the URL,
 * then pushes the bytes through the Qiniu UploadManager. submitAuthInfo gathers those URLs and the
 * form fields into one JSON request; in update mode loadAuthInfo first fills the same fields from
 * the server.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements the title-bar listener for back navigation and the image picker's camera callback,
 * which is registered in onResume and removed in onDestroy.
 */
public class CostRegisterActivity extends BaseActivity implements TitleBarView.OnTitleBarListener, AndroidImagePicker.OnPictureTakeCompleteListener {

    /**
     * initView shows exactly one of updateLayout and registerLayout: registerLayout when isUpdate
     * is true, updateLayout otherwise.
     */
    TitleBarView titleBar;
    LinearLayout updateLayout;
    LinearLayout registerLayout;

    /**
     * Shared application object. Its token is sent as the user id in every request, and register()
     * overwrites token, userType and userName with the sign-up result.
     */
    BaseApp app;
    private ProgressDialog progressDialog;
    /**
     * Read from the launching intent. When true the screen starts on the profile form, loads
     * existing data, and unlocks the sections the same way registered does.
     */
    private boolean isUpdate;
    //注册角色id
    private Long roleId;

    /**
     * Sent with sign-up, with the info load and with the final submit.
     */
    private int roleTypeId;
    /**
     * Shown as-is in noteText; null when the intent carries no extra.
     */
    private String note;

    /**
     * The first project entry lives in the static layout; further entries are inflated at runtime
     * and tracked in projectViews.
     */
    ClearEditText projectNameEdit;
    ClearEditText projectTypeEdit;
    DecimalEditText projectCostEdit;
    ClearEditText voucherEdit;
    ClearEditText contactNumberEdit;

    /**
     * Written only by the region picker's selection callback and submitted as-is, so they stay
     * null until a region is chosen.
     */
    private Long provinceId;
    private Long cityId;
    /**
     * Null when the chosen city has no district level.
     */
    private Long districtId;
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * Display text of the chosen region, also sent as the address in the submit request.
     */
    private String address;

    //上传类型 1证书 2身份证正面 3身份证反面
    private int uploadType;
    /**
     * Captured from the edit fields at the moment register() or sendSmsCode() runs.
     */
    private String phone;
    private String smsCode;
    private String password;
    /**
     * Becomes true only when sign-up returns data together with code 10000.
     */
    private boolean registered;
    /**
     * Volatile because the countdown thread reads it while onDestroy writes it on the UI thread.
     */
    private volatile boolean destroyed;//页面是否已销毁

    private OptionsPickerView addressPicker;

    /**
     * Loads local file paths into certificate thumbnails; remote URLs go through Glide instead.
     */
    private ImagePresenter imagePresenter = new DefaultImagePresenter();
    private ImageItem faceImageItem; //人脸图片
    private ImageItem backImageItem; //国徽图片
    /**
     * Backs the certificate grid. Items loaded from the server hold the certificate URL as their
     * path.
     */
    private List<ImageItem> certificateImages = new ArrayList<>();  //证书
    /**
     * Request code for multi-select certificate picks. It also doubles as the type flag that tells
     * compressAndUpload to record a certificate.
     */
    private int certificateRequestCode = 0x599;
    private final int initialRequestCode = 0x599;
    /**
     * One above the certificate code, so single-image ID-card picks come back under a distinct
     * request code.
     */
    private int pickImageRequestCode = certificateRequestCode + 1;
    /**
     * Set as soon as the token request returns a URL, before the bytes reach storage. Cleared to
     * empty on storage failure or when the photo is removed. submitAuthInfo needs both non-empty.
     */
    private String faceImageUrl;
    private String backImageUrl;
    private CertificateGridAdapter imageAdapter;
    /**
     * Extra project entries in the order they were added; tv_reduce removes the last one.
     */
    List<View> projectViews = new ArrayList<>();
    /**
     * Certificate payloads for the submit request, appended as each token request succeeds or as
     * server data loads.
     */
    private List<CostRegisterPBean.RegisterCertificate> certificateList = new ArrayList<>();
    /**
     * Identity keys mean two ImageItems with equal fields still map to separate payloads, so
     * removing one grid cell drops exactly its own payload.
     */
    private Map<ImageItem, CostRegisterPBean.RegisterCertificate> certificateMap = new IdentityHashMap<>(); //证书图片与其提交参数的对应关系

    /**
     * Parallel nested lists for the picker: cityItems.get(p) holds the cities of province p, and
     * districtItems.get(p).get(c) holds the districts of city c in that province.
     */
    private ArrayList<DistrictChoiceBean.DistrictItem> provinceItems = new ArrayList<>();
    private ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>> districtItems = new ArrayList<>();

    /**
     * Pulls the launch extras; absent extras fall back to false, 0, 0 and null respectively.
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
     * Shows a notice whose only button opens the login screen.
     */
    public void createAuthIng(String conter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(conter).setNegativeButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(CostRegisterActivity.this, RedesignLoginActivity_.class));
            }
        }).show();

    }

    /**
     * Offers to reopen the registration form that matches the account's existing role, in update
     * mode. Role 104 maps back to this screen's generated subclass, and constructionMemberType is
     * forwarded only for 106. Any other role id opens nothing when confirmed.
     */
    public void createNoAuth(String conter, final int roleTypeId, final int constructionMemberType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(conter).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = null;
                switch (roleTypeId) {
                    case 106:
                        intent = new Intent(CostRegisterActivity.this, ConstructionRegisterActivity_.class);
                        intent.putExtra("constructionMemberType", constructionMemberType);
                        break;
                    case 105:
                        intent = new Intent(CostRegisterActivity.this, SupervisorRegisterActivity_.class);

                        break;
                    case 104:
                        intent = new Intent(CostRegisterActivity.this, CostRegisterActivity_.class);

                        break;
                    case 103:
                        intent = new Intent(CostRegisterActivity.this, DesignerRegisterActivity_.class);

                        break;
                    case 102:
                        intent = new Intent(CostRegisterActivity.this, SurveyorsRegisterActivity_.class);

                        break;
                    case 101:
                        intent = new Intent(CostRegisterActivity.this, MarketingRegisterActivity_.class);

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

    /**
     * Copies the app's three-level district tree into the picker's parallel lists, clearing them
     * first so a repeat call does not duplicate entries. The picker is always created, but its
     * data, title and selection listener are set only when at least one province exists.
     */
    public void initAddress() {
        provinceItems.clear();
        cityItems.clear();
        districtItems.clear();
        addressPicker = new OptionsPickerView<>(this);
        for (int i1 = 0; i1 < app.districtTree.size(); i1++) {
            DistrictChoiceBean.DistrictItem districtItem1 = new DistrictChoiceBean.DistrictItem();
            districtItem1.setId(app.districtTree.get(i1).getId());
            districtItem1.setName(app.districtTree.get(i1).getName());
            provinceItems.add(districtItem1);
            ArrayList<DistrictChoiceBean.DistrictItem> districtItems1 = new ArrayList<>();
            ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> districtItems2 = new ArrayList<>();
            for (int i2 = 0; i2 < app.districtTree.get(i1).getList().size(); i2++) {
                DistrictChoiceBean.DistrictItem districtItem2 = new DistrictChoiceBean.DistrictItem();
                districtItem2.setId(app.districtTree.get(i1).getList().get(i2).getId());
                districtItem2.setName(app.districtTree.get(i1).getList().get(i2).getName());
                districtItems1.add(districtItem2);
                ArrayList<DistrictChoiceBean.DistrictItem> districtItems3 = new ArrayList<>();
                for (int i3 = 0; i3 < app.districtTree.get(i1).getList().get(i2).getList().size(); i3++) {
                    DistrictChoiceBean.DistrictItem districtItem3 = new DistrictChoiceBean.DistrictItem();
                    districtItem3.setId(app.districtTree.get(i1).getList().get(i2).getList().get(i3).getId());
                    districtItem3.setName(app.districtTree.get(i1).getList().get(i2).getList().get(i3).getName());
                    districtItems3.add(districtItem3);
                }
                districtItems2.add(districtItems3);
            }
            cityItems.add(districtItems1);
            districtItems.add(districtItems2);
        }
        if (provinceItems.size() > 0) {
            addressPicker.setPicker(provinceItems, cityItems, districtItems, true);
            addressPicker.setTitle("装修地址");
            addressPicker.setCyclic(false, false, false);
            addressPicker.setCancelable(true);
            addressPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    // Only checks that the top two levels are non-empty; the chosen indexes
                    // themselves come from the picker.
                    if (provinceItems.size() > 0 && cityItems.size() > 0) {
                        String address;
                        // A city with districts produces three names joined by spaces, for example
                        // "P C D", and a parsed district id. A city without districts produces the
                        // province and city names joined with no separator, a null districtId and
                        // an empty districtName.
                        if (districtItems.get(options1).get(options2).size() > 0) {
                            address = provinceItems.get(options1).getPickerViewText() + " " +
                                    cityItems.get(options1).get(options2).getPickerViewText() + " " +
                                    districtItems.get(options1).get(options2).get(options3).getPickerViewText();
                            // Ids are stored as strings on the items, so non-numeric ids make
                            // Long.parseLong throw.
                            districtId = Long.parseLong(districtItems.get(options1).get(options2).get(options3).getId());
                            districtName = districtItems.get(options1).get(options2).get(options3).getName();

                        } else {
                            address = provinceItems.get(options1).getPickerViewText()
                                    + cityItems.get(options1).get(options2).getPickerViewText();
                            districtId = null;
                            districtName = "";
                        }
                        // Qualified with the outer instance because the local variable of the same
                        // name shadows the field.
                        CostRegisterActivity.this.address = address;
                        addressText.setText(address);
                        // Province and city ids and names are set in both branches, so a selection
                        // always replaces the previous region fully.
                        provinceId = Long.parseLong(provinceItems.get(options1).getId());
                        cityId = Long.parseLong(cityItems.get(options1).get(options2).getId());
                        provinceName = provinceItems.get(options1).getName();
                        cityName = cityItems.get(options1).get(options2).getName();
                    } else {
                        addressPicker.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * The adapter is attached before loadAuthInfo starts, because the load's success path notifies
     * it. The address picker is built here, after DataLoader.addDistrictData().
     */
    @Override
    public void initView() {
        super.initView();
        titleText.setText("造价师会员");
        subtitleText.setText("欢迎注册造价师会员");
        imageAdapter = new CertificateGridAdapter();
        certificateGrid.setAdapter(imageAdapter);
        // Update mode skips the sign-up step entirely and wires the title bar's back button.
        if (isUpdate) {
            updateLayout.setVisibility(View.GONE);
            registerLayout.setVisibility(View.VISIBLE);
            titleBar.showTitleBar("造价师会员", R.mipmap.kq_img_back_gray, 0);
            titleBar.setTitleBarListener(this);
            loadAuthInfo();
        } else {
            registerLayout.setVisibility(View.GONE);
            updateLayout.setVisibility(View.VISIBLE);
        }
        noteText.setText(note);
        DataLoader.addDistrictData();
        initAddress();

        progressDialog = new ProgressDialog(this);
    }

    /**
     * resultCode is not inspected; the selection is read from the picker singleton instead of the
     * returned intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Certificate picks are appended and then each uploaded with the certificate request code,
        // so the token callback records a certificate payload for every item.
        if (requestCode == certificateRequestCode) {
            List<ImageItem> selectedImages = AndroidImagePicker.getInstance().getSelectedImages();
            certificateImages.addAll(selectedImages);
            imageAdapter.notifyDataSetChanged();//通知更新证书列表
            for (ImageItem item : selectedImages) {
                compressAndUpload(item, certificateRequestCode);//压缩并上传
            }
        } else if (requestCode == pickImageRequestCode) {
            // Single picks use only the first selected image. uploadType, set by the tapped view,
            // decides whether it becomes the ID front (2) or back (3).
            List<ImageItem> selectedImages = AndroidImagePicker.getInstance().getSelectedImages();
            if (selectedImages != null && selectedImages.size() > 0) {
                if (uploadType == 2) {
                    faceCloseIcon.setVisibility(View.VISIBLE);
                    faceImageItem = selectedImages.get(0);
                    Glide.with(this)
                            .load(faceImageItem.getPath())
                            .into(faceImageView);
                    // Type 0 marks an ID photo; compressAndUpload reads the front/back side from
                    // uploadType.
                    compressAndUpload(faceImageItem, 0); //压缩并上传

                } else if (uploadType == 3) {
                    backCloseIcon.setVisibility(View.VISIBLE);
                    backImageItem = selectedImages.get(0);
                    Glide.with(this)
                            .load(backImageItem.getPath())
                            .into(backImageView);
                    compressAndUpload(backImageItem, 0); //压缩并上传
                }
            }
        }
    }

    LinearLayout headerLayout;
    TextView noteText;
    TextView titleText;
    TextView subtitleText;
    ClearEditText phoneEdit;
    ClearEditText passwordEdit;
    ClearEditText smsCodeEdit;
    TextView getCodeButton;//获取验证码
    ClearEditText userNameEdit;
    ClearEditText workingYearsEdit;
    TextView addressText;

    //    个人信息
    LinearLayout userInfoLayout;
    ImageView userInfoArrow;

    //    工程业绩
    LinearLayout projectLayout;
    ImageView projectArrow;
    TextView projectTitleText;

    //    数据上传
    LinearLayout certificateLayout;
    ImageView certificateArrow;
    ImageView faceImageView;
    ImageView faceCloseIcon;
    FrameLayout backImageFrame;
    ImageView backImageView;
    ImageView backCloseIcon;
    MyGridView certificateGrid;
    ImageView certificateGridArrow;

    /**
     * Dispatches every click by view id. Section headers flip between GONE and VISIBLE and swap
     * the arrow icon; a section in any other visibility state is left as is. Every profile action
     * shows the same toast until registration succeeds or the screen is in update mode.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_confirm:
                register();
                break;
            case R.id.tv_get_code:
                sendSmsCode();
                break;
            case R.id.ll_vip_information:
                if (registered || isUpdate) {
                    if (userInfoLayout.getVisibility() == View.VISIBLE) {
                        userInfoLayout.setVisibility(View.GONE);
                        userInfoArrow.setImageResource(R.mipmap.img_redegin_right);
                    } else if (userInfoLayout.getVisibility() == View.GONE) {
                        userInfoLayout.setVisibility(View.VISIBLE);
                        userInfoArrow.setImageResource(R.mipmap.img_redegin_down);
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_address:
                //隐藏虚拟键盘
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(userNameEdit.getWindowToken(), 0);
                if (addressPicker != null) {
                    addressPicker.show();
                }
                break;
            case R.id.ll_project_performance:
                if (registered || isUpdate) {
                    if (projectLayout.getVisibility() == View.VISIBLE) {
                        projectLayout.setVisibility(View.GONE);
                        projectArrow.setImageResource(R.mipmap.img_redegin_right);
                        projectTitleText.setVisibility(View.GONE);
                    } else if (projectLayout.getVisibility() == View.GONE) {
                        projectLayout.setVisibility(View.VISIBLE);
                        projectArrow.setImageResource(R.mipmap.img_redegin_down);
                        projectTitleText.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_add:
                if (registered || isUpdate) {
                    // Each new entry is added both to the layout and to projectViews, which is
                    // what submitAuthInfo iterates.
                    View view = LayoutInflater.from(this).inflate(R.layout.item_project_performance, null);
                    projectLayout.addView(view);
                    projectViews.add(view);
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_reduce:
                if (registered || isUpdate) {
                    if (projectViews.size() > 0) {
                        // Removes the most recently added entry; the static first entry can never
                        // be removed this way.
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
                if (registered || isUpdate) {
                    if (certificateLayout.getVisibility() == View.VISIBLE) {
                        certificateLayout.setVisibility(View.GONE);
                        certificateArrow.setImageResource(R.mipmap.img_redegin_right);
                    } else if (certificateLayout.getVisibility() == View.GONE) {
                        certificateLayout.setVisibility(View.VISIBLE);
                        certificateArrow.setImageResource(R.mipmap.img_redegin_down);
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_font:
                // uploadType must be set before picking, because both the activity-result path and
                // the camera callback read it to route the image.
                uploadType = 2;
                uploadImage();
                break;
            case R.id.iv_font_close:
                faceImageItem = null;
                faceImageView.setImageResource(0);
                faceCloseIcon.setVisibility(View.GONE);
                // An empty URL makes submitAuthInfo refuse until a new front image has been
                // uploaded.
                faceImageUrl = "";
                break;
            case R.id.iv_face_back:
                uploadType = 3;
                uploadImage();
                break;
            case R.id.iv_back_close:
                backImageItem = null;
                backImageView.setImageResource(0);
                backCloseIcon.setVisibility(View.GONE);
                backImageUrl = "";
                break;
            case R.id.ll_certificate:
                if (registered || isUpdate) {
                    if (certificateGrid.getVisibility() == View.VISIBLE) {
                        certificateGrid.setVisibility(View.GONE);
                        certificateGridArrow.setImageResource(R.mipmap.img_redegin_right);
                    } else if (certificateGrid.getVisibility() == View.GONE) {
                        certificateGrid.setVisibility(View.VISIBLE);
                        certificateGridArrow.setImageResource(R.mipmap.img_redegin_down);
                    }
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_submit_data:
                if (registered || isUpdate) {
                    submitAuthInfo();
                } else {
                    Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    //证书
    class CertificateGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return certificateImages.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return certificateImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.list_upload_img4, parent, false);
            ImageView image = (ImageView) view.findViewById(R.id.iv_img);
            ImageView close = (ImageView) view.findViewById(R.id.iv_close);
            // The position equal to the list size is the add tile. With two images, positions 0
            // and 1 show images and position 2 shows the add button.
            if (certificateImages.size() == position) {
                image.setBackgroundColor(0xffffffff);
                image.setImageResource(R.mipmap.img_redesign_add_image);
                close.setVisibility(View.GONE);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the next camera capture as a certificate, since the camera
                        // callback routes by uploadType.
                        uploadType = 1;
                        //多选，需要判断权限
                        if (ContextCompat.checkSelfPermission(CostRegisterActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CostRegisterActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0x02);
                        } else {
                            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                            AndroidImagePicker.getInstance().setShouldShowCamera(true);    //显示拍照按钮
                            Intent intent = new Intent();
                            intent.setClass(CostRegisterActivity.this, ImagesGridActivity.class);
                            startActivityForResult(intent, certificateRequestCode);
                        }
                    }
                });
            } else {
                Pattern TAG_PATTERN = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*");
                Matcher matcher = TAG_PATTERN.matcher(certificateImages.get(position).path);
                if (matcher.matches()) {
                    Glide.with(CostRegisterActivity.this)
                            .load(certificateImages.get(position).path)
                            .into(image);
                } else {
                    imagePresenter.onPresentImage(image, certificateImages.get(position).path, 312);
                }
            }
            // Attached to every cell but visible only on image cells. Removes the item at this
            // cell's position, then drops the payload mapped to that exact instance from
            // certificateList.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageItem removedItem = certificateImages.remove(position);
                    imageAdapter.notifyDataSetChanged();
                    certificateList.remove(certificateMap.remove(removedItem));
                }
            });
            return view;
        }
    }

    /**
     * Setting destroyed stops the countdown thread after its current sleep. Clearing the handler
     * drops queued ticks, and unregistering stops the picker singleton from calling back into this
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        countdownHandler.removeCallbacksAndMessages(null);
        AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        super.onDestroy();
    }

    /**
     * Wraps the captured photo path in an ImageItem and routes it by uploadType: 1 adds a
     * certificate, 2 sets the ID front, 3 sets the ID back. Each path then uploads the photo the
     * same way as a gallery pick.
     */
    @Override
    public void onPictureTakeComplete(String picPath) {
        //相机拍照回调
        ImageItem imageItem = new ImageItem(picPath, "pic.png", 0, "");
        if (imageItem != null) {

            if (uploadType == 1) {
                certificateImages.add(imageItem);
                imageAdapter.notifyDataSetChanged();//通知更新证书列表
                compressAndUpload(imageItem, certificateRequestCode);//压缩并上传

            } else if (uploadType == 2) {
                faceCloseIcon.setVisibility(View.VISIBLE);
                faceImageItem = imageItem;
                Glide
                        .with(this)
                        .load(imageItem.getPath())
                        .into(faceImageView);
                compressAndUpload(faceImageItem, 0); //压缩并上传

            } else if (uploadType == 3) {
                backCloseIcon.setVisibility(View.VISIBLE);
                backImageItem = imageItem;
                Glide
                        .with(this)
                        .load(imageItem.getPath())
                        .into(backImageView);
                compressAndUpload(backImageItem, 0); //压缩并上传
            }
        }
    }

    /**
     * The camera listener is registered again on every resume, pairing with its removal in
     * onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }

    /**
     * Opens the single-select picker for ID photos, which needs both storage and camera
     * permission. If either is missing, both are requested and the picker is not opened on this
     * call.
     */
    public void uploadImage() {
        //需要判断权限
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (write != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0x02);
        } else {
            Intent intent = new Intent();
            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
            AndroidImagePicker.getInstance().setShouldShowCamera(true);
            intent.setClass(this, ImagesGridActivity.class);
            startActivityForResult(intent, pickImageRequestCode);
        }
    }

    /**
     * Fetches this role's saved profile and fills every section with it. The loading dialog is
     * closed in both onFailure and onResponse before the base callback handling runs.
     */
    private void loadAuthInfo() {
        String body = JSON.toJSONString(new NewInformationPBean(app.token, roleTypeId, 22));
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.decoration.example/memberAuthInfo/findCostAuthInfo")
                .content(body).build().execute(new ResultCallback() {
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

                // Expands all three sections so the loaded data is visible without tapping the
                // headers.
                CostInformationBean bean = JSONObject.parseObject(response, CostInformationBean.class);
                if (bean != null && bean.getData() != null) {
                    //                            设置个人信息
                    userNameEdit.setText(bean.getData().getUserName());
                    workingYearsEdit.setText(bean.getData().getWorkingYears());
                    addressText.setText(bean.getData().getFullName());
                    userInfoLayout.setVisibility(View.VISIBLE);
                    userInfoArrow.setImageResource(R.mipmap.img_redegin_down);
                    projectLayout.setVisibility(View.VISIBLE);
                    projectArrow.setImageResource(R.mipmap.img_redegin_down);
                    projectTitleText.setVisibility(View.VISIBLE);
//                            设置工程业绩
                    List<CostInformationBean.CostInformationData.CostProjectPerformance> performances = bean.getData().getUserProjectPerformanceDtoList();
                    // The first performance goes into the static fields, and each later one gets
                    // an inflated entry. Three performances therefore fill the static entry plus
                    // two inflated views.
                    if (performances != null && performances.size() > 0) {
                        projectNameEdit.setText(performances.get(0).getProjectName());
                        projectTypeEdit.setText(performances.get(0).getProjectType());
                        projectCostEdit.setText(String.valueOf(performances.get(0).getProjectCost()));
                        voucherEdit.setText(performances.get(0).getVoucher());
                        contactNumberEdit.setText(performances.get(0).getContactNumber());
                        for (int j = 1; j < performances.size(); j++) {
                            View projectView = LayoutInflater.from(CostRegisterActivity.this).inflate(R.layout.item_project_performance, null);
                            projectLayout.addView(projectView);
                            // Adding the inflated view to projectViews means a later submit
                            // resends it along with any edits.
                            projectViews.add(projectView);
                            ClearEditText projectAddress = (ClearEditText) projectView.findViewById(R.id.et_project_address);
                            ClearEditText projectType = (ClearEditText) projectView.findViewById(R.id.et_project_type);
                            DecimalEditText projectCost = (DecimalEditText) projectView.findViewById(R.id.et_valuation_area);
                            ClearEditText projectRef = (ClearEditText) projectView.findViewById(R.id.et_references);
                            ClearEditText projectContact = (ClearEditText) projectView.findViewById(R.id.et_project_phone);
                            projectAddress.setText(performances.get(j).getProjectName());
                            projectType.setText(performances.get(j).getProjectType());
                            projectCost.setText(String.valueOf(performances.get(j).getProjectCost()));
                            projectRef.setText(performances.get(j).getVoucher());
                            projectContact.setText(performances.get(j).getContactNumber());
                        }
                    }
                    //            设置第三步：数据上传
                    certificateLayout.setVisibility(View.VISIBLE);
                    certificateArrow.setImageResource(R.mipmap.img_redegin_down);
                    //正面
                    if (!StringUtils.isEmptyString(bean.getData().getFaceImgUrl())) {
                        Glide
                                .with(CostRegisterActivity.this)
                                .load(bean.getData().getFaceImgUrl())
                                .into(faceImageView);
                        faceCloseIcon.setVisibility(View.VISIBLE);
                        // Keeping the server URL lets submit pass its ID check without
                        // re-uploading the photo.
                        faceImageUrl = bean.getData().getFaceImgUrl();
                    }
                    //反面
                    if (!StringUtils.isEmptyString(bean.getData().getBackImgUrl())) {
                        Glide
                                .with(CostRegisterActivity.this)
                                .load(bean.getData().getBackImgUrl())
                                .into(backImageView);
                        backCloseIcon.setVisibility(View.VISIBLE);
                        backImageUrl = bean.getData().getBackImgUrl();
                    }
                    //证书
                    certificateGrid.setVisibility(View.VISIBLE);
                    certificateGridArrow.setImageResource(R.mipmap.img_redegin_down);
                    // Each server certificate becomes an ImageItem whose path is the URL and whose
                    // name is the certificate id, paired in the identity map with its submit
                    // payload.
                    if (bean.getData().getUserCertificateDtoList() != null && bean.getData().getUserCertificateDtoList().size() > 0) {
                        certificateImages.clear();
                        for (CostInformationBean.CostInformationData.CostCertificate certificate : bean.getData().getUserCertificateDtoList()) {
                            ImageItem item = new ImageItem(certificate.getCertificateUrl(), certificate.getId() + "", 0);
                            certificateImages.add(item);
                            CostRegisterPBean.RegisterCertificate certificate1 = new CostRegisterPBean.RegisterCertificate();
                            certificate1.setCertificateUrl(certificate.getCertificateUrl());
                            certificate1.setUserId(certificate.getUserId());
                            certificateList.add(certificate1);
                            certificateMap.put(item, certificate1);
                        }
                    }
                    // Refreshes the grid only when something was loaded.
                    if (certificateImages != null && certificateImages.size() > 0) {
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }


    //参数一是要压缩并上传到七牛的图片，参数二为证书请求码时按证书处理，0为身份证照片
    private void compressAndUpload(final ImageItem item, final int type) {
        final int side = uploadType;
        //压缩图片到 1/5 并转换成byte[]
        Bitmap compressedBitmap = BitmapFactory.decodeFile(item.getPath());
        // Scales each side down to one fifth by drawing into a new bitmap; a 4000 by 3000 photo
        // becomes 800 by 600. The result is then re-encoded as JPEG at quality 100.
        Bitmap ResultBitmap = Bitmap.createBitmap(compressedBitmap.getWidth() / 5, compressedBitmap.getHeight() / 5, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ResultBitmap);
        canvas.drawBitmap(compressedBitmap, null, new Rect(0, 0, compressedBitmap.getWidth()
                / 5, compressedBitmap.getHeight() / 5), null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ResultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        final byte[] photoByte = baos.toByteArray();

        // The reported size is the length of the compressed bytes, the same array that is
        // uploaded.
        String body = JSON.toJSONString(new UpLoadTokenPBean(app.token, item.name, baos.toByteArray().length, 22));
        OkHttpUtils.postString().url("https://api.decoration.example/m/data/upload/info?sid=" + app.userType).content(body).build().execute(new ResultCallback() {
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
                // A reply without data uploads nothing and leaves the URLs unchanged.
                if (bean.getData() != null) {
                    final String token = bean.getData().getToken();
                    final String key = bean.getData().getKey();
                    final String url = bean.getData().getResUrl();
                    //证书
                    if (type == certificateRequestCode) {
                        CostRegisterPBean.RegisterCertificate certificate = new CostRegisterPBean.RegisterCertificate();
                        certificate.setUserId(app.token);
                        certificate.setCertificateUrl(url);
                        certificateList.add(certificate);
                        certificateMap.put(item, certificate);
                    } else {
                        if (side == 2) {
                            faceImageUrl = url;
                        } else if (side == 3) {
                            backImageUrl = url;
                        }
                    }
                    uploadToQiniu(token, key, photoByte, side);
                }
            }

        });
    }

    /**
     * Puts the bytes under the server-issued key and token using a new HTTPS upload manager each
     * time. On failure it clears the front or back URL for sides 2 and 3; for certificates (side
     * 1) no field is reset. The progress dialog is dismissed either way.
     */
    private void uploadToQiniu(String token, String key, byte[] photoByte, final int side) {
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(photoByte, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                if (info.isOK()) {
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(CostRegisterActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    if (side == 2) {
                        faceImageUrl = "";
                    } else if (side == 3) {
                        backImageUrl = "";
                    }
                    progressDialog.dismiss();
                }
            }
        }, null);

    }

    /**
     * Builds and posts the full profile. Both ID-card URLs must be present first.
     */
    private void submitAuthInfo() {
        if (StringUtils.isEmptyString(faceImageUrl) || StringUtils.isEmptyString(backImageUrl)) {
            Toast.makeText(this, "请上传身份证信息", Toast.LENGTH_SHORT).show();
            return;
        }
        String userName = userNameEdit.getText().toString();
        String workingYears = workingYearsEdit.getText().toString();
        String projectName = projectNameEdit.getText().toString();
        String projectType = projectTypeEdit.getText().toString();
        String projectCost = projectCostEdit.getText().toString();
        String voucher = voucherEdit.getText().toString();
        String contactPhone = contactNumberEdit.getText().toString();
        // An empty cost field is sent as 0.
        double cost = 0;
        if (!StringUtils.isEmptyString(projectCost)) {
            cost = Double.parseDouble(projectCost);
        }
        List<CostRegisterPBean.RegisterProjectPerformance> performances = new ArrayList<>();
//        第一组
        if (!StringUtils.isEmptyString(projectName) || !StringUtils.isEmptyString(projectType) ||
                !StringUtils.isEmptyString(projectCost) || !StringUtils.isEmptyString(voucher) ||
                !StringUtils.isEmptyString(contactPhone)) {
            CostRegisterPBean.RegisterProjectPerformance performance = new CostRegisterPBean.RegisterProjectPerformance();
            performance.setUserId(app.token);
            performance.setProjectName(projectName);
            performance.setProjectCost(cost);
            performance.setProjectType(projectType);
            performance.setVoucher(voucher);
            performance.setContactNumber(contactPhone);
            performances.add(performance);
        }
//        除了第一组的其他组
        for (View view : projectViews) {

            ClearEditText projectAddress = (ClearEditText) view.findViewById(R.id.et_project_address);
            ClearEditText projectType1 = (ClearEditText) view.findViewById(R.id.et_project_type);
            DecimalEditText projectCost2 = (DecimalEditText) view.findViewById(R.id.et_valuation_area);
            ClearEditText projectRef = (ClearEditText) view.findViewById(R.id.et_references);
            ClearEditText projectContact = (ClearEditText) view.findViewById(R.id.et_project_phone);

            String address = projectAddress.getText().toString();
            String type = projectType1.getText().toString();
            String cost1 = projectCost2.getText().toString();
            String ref = projectRef.getText().toString();
            String contact = projectContact.getText().toString();
            double areaCost = 0;
            if (!StringUtils.isEmptyString(cost1)) {
                areaCost = Double.parseDouble(cost1);
            }
            // Extra entries are skipped only when all five fields are empty, matching the rule for
            // the first entry.
            if (StringUtils.isEmptyString(address) && StringUtils.isEmptyString(type) &&
                    StringUtils.isEmptyString(cost1) && StringUtils.isEmptyString(ref) &&
                    StringUtils.isEmptyString(contact)) {
                continue;
            }
            CostRegisterPBean.RegisterProjectPerformance performance1 = new CostRegisterPBean.RegisterProjectPerformance();
            performance1.setUserId(app.token);
            performance1.setProjectName(address);
            performance1.setProjectType(type);
            performance1.setProjectCost(areaCost);
            performance1.setVoucher(ref);
            performance1.setContactNumber(contact);

            performances.add(performance1);
        }

        // address here is the field holding the picker text; the loop's local of the same name is
        // out of scope. The region ids may still be null if nothing was picked.
        CostRegisterPBean pBean = new CostRegisterPBean(userName, app.token, provinceId, cityId, districtId, address,
                workingYears, faceImageUrl, backImageUrl, roleTypeId, 22, performances, certificateList);
        String body = JSON.toJSONString(pBean);
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.decoration.example/userAuthInfo/submitCostAuth")
                .content(body).build().execute(new ResultCallback() {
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
                Toast.makeText(CostRegisterActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                // On success the user is sent to the login screen.
                startActivity(new Intent(CostRegisterActivity.this, RedesignLoginActivity_.class));
            }
        });
    }

    /**
     * Validates in order: empty phone, phone format, password length 6 to 20, empty password, then
     * empty SMS code. An empty password is caught by the length check first, which shows the same
     * message. The password is sent as its MD5 hash.
     */
    private void register() {
        phone = phoneEdit.getText().toString();
        smsCode = smsCodeEdit.getText().toString();
        password = passwordEdit.getText().toString();
        if (StringUtils.isEmptyString(phone)) {
            Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isMobileNO(phone)) {
            Toast.makeText(this, R.string.real_phone, Toast.LENGTH_LONG).show();
        } else if (password.length() < 6 || password.length() > 20) {
            Toast.makeText(this, R.string.null_password, Toast.LENGTH_LONG).show();
        } else if (StringUtils.isEmptyString(password)) {
            Toast.makeText(this, R.string.null_password, Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmptyString(smsCode)) {
            Toast.makeText(this, R.string.null_smsCode, Toast.LENGTH_SHORT).show();
        } else {
            String passwordMD5 = Md5Utils.MD5(password);
            String body = JSON.toJSONString(new RedegisnRegisterPBean(22, phone, passwordMD5, roleId, smsCode, roleTypeId));
            loadingDialog.show();
            // The reply is handled entirely in onResponse; onSuccess is left empty.
            OkHttpUtils.postString().url("https://api.decoration.example/bUser/signUp")
                    .content(body).build().execute(new ResultCallback() {
                @Override
                public void onFailure(Call call, Response response, Exception e) {
                    loadingDialog.cancel();
                    super.onFailure(call, response, e);
                }

                @Override
                public void onResponse(String response) {
                    loadingDialog.cancel();
                    NewRegisterBean bean = JSONObject.parseObject(response, NewRegisterBean.class);
                    if (bean != null) {
                        // A reply without data only shows the server's message.
                        if (bean.getData() == null) {
                            Toast.makeText(CostRegisterActivity.this, bean.getCodeText(), Toast.LENGTH_SHORT).show();
                        } else {
                            // The returned ids are stored on the app even when the code reports an
                            // existing account.
                            app.token = bean.getData().getUserId();
                            app.userType = bean.getData().getSid();
                            app.userName = phone;
                            // Only code 10000 unlocks the profile sections. Any other code with
                            // data means the phone is already registered, and the dialog depends
                            // on the auth status: 2 and 3 offer to reopen that role's form in
                            // update mode, while 1, 0 and anything else lead to login.
                            if (bean.getCode() == 10000) {
                                Toast.makeText(CostRegisterActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
                                registered = true;
                            } else {
                                bean.getCodeText();
                                //按认证状态提示
                                switch (bean.getData().getUserAuthStatus()) {
                                    case 2:
                                        createNoAuth("您已注册成功不能重复注册", bean.getData().getRegisterRoleTypeId(),
                                                bean.getData().getConstructionMemberType());
                                        break;
                                    case 1:
                                        createAuthIng("您已注册成功不能重复注册!");
                                        break;
                                    case 3:
                                        createNoAuth("您已注册成功不能重复注册", bean.getData().getRegisterRoleTypeId(),
                                                bean.getData().getConstructionMemberType());
                                        break;
                                    case 0:
                                        createAuthIng("您已注册成功不能重复注册");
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
     * Requests an SMS code after the same phone checks as register(), then runs a 60-second
     * countdown on the button.
     */
    private void sendSmsCode() {
        phone = phoneEdit.getText().toString();
        if ("".equals(phone)) {
            Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isMobileNO(phone)) {
            Toast.makeText(this, R.string.real_phone, Toast.LENGTH_SHORT).show();
        } else {
            String timestamp = CommonUtils.getSimpleDate();
            String sid = "COME_FROM";
            // The signature is an MD5 over the constant 22, the sid, the phone, the timestamp and
            // a fixed suffix, concatenated in that order. The same timestamp and sid go in the
            // body alongside it.
            String str = "22" + sid + phone + timestamp + "YOUR_SMS_SIGN_SECRET";
            String sign = Md5Utils.MD5(str);
            String body = JSON.toJSONString(new SmsPBean(phone, 22, timestamp, sid, sign));
            loadingDialog.show();
            OkHttpUtils.postString().url("https://api.decoration.example/sms/vcode")
                    .content(body).build().execute(new ResultCallback() {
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

                    // The button is disabled and labelled with 60 seconds right away, before the
                    // first tick arrives.
                    DataLoader.changeNoteCodeBtnState(getCodeButton, false);
                    getCodeButton.setText("60秒后重试");
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Message msg;
                            // Sends arg1 values 59 down to 0, one per second. destroyed is checked
                            // after each sleep so the thread stops once the screen is gone.
                            for (int i = 59; i >= 0; i--) {
                                msg = countdownHandler.obtainMessage();
                                SystemClock.sleep(1000);
                                if (destroyed) {
                                    return;
                                }
                                msg.arg1 = i;
                                msg.what = 1;
                                countdownHandler.sendMessage(msg);
                            }
                        }

                    }.start();
                }
            });
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * button is updated there. A tick of 59 shows 59 with the retry suffix, and the final tick of
     * 0 re-enables the button and restores its label, 60 seconds after the code was sent.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (msg.arg1 < 1) {
                        DataLoader.changeNoteCodeBtnState(getCodeButton, true);
                        getCodeButton.setText("获取验证码");
                    } else {
                        DataLoader.changeNoteCodeBtnState(getCodeButton, false);
                        getCodeButton.setText(msg.arg1 + "秒后重试");
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
