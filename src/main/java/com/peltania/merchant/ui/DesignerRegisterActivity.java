/*
 * Runs a two-stage designer membership screen. The first stage is sign-up with phone, SMS code and
 * password. The second is a profile form of personal data, ID-card photos, project records, sample
 * works and certificates, posted as one payload. In edit mode (isUpdate) the sign-up block is
 * hidden and the form is filled from the server. Each image passes through uploadImageItem, which
 * gets an upload token and final URL, records the URL in faceUrl, backUrl, planMap or
 * certificates, then stores the bytes through Qiniu. imageAction, clickedView and isPlanSlot carry
 * the target slot from a tap to the picker result.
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
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.DesignerInformationBean;
import com.peltania.merchant.bean.DesignerRegisterPBean;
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
import com.pizidea.imagepicker.ImagePresenter;
import com.pizidea.imagepicker.DefaultImagePresenter;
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
 * Implements the title-bar listener so the back icon in edit mode calls onBackPressed, and the
 * image picker's take-complete listener, which hands onPictureTakeComplete the file path of a
 * captured photo; onResume registers this screen with the picker and onDestroy unregisters it.
 */
public class DesignerRegisterActivity extends BaseActivity implements TitleBarView.OnTitleBarListener, AndroidImagePicker.OnPictureTakeCompleteListener {

    /**
     * Application-wide state: token, userType, userName and districtTree are read here, and
     * registerAccount overwrites the first three with the values of a new account.
     */
    BaseApp app;
    /**
     * True opens edit mode. The sign-up block is hidden, the form is prefilled by
     * loadDesignerAuthInfo, and the registered gate in the section handlers is bypassed.
     */
    private boolean isUpdate;
    /**
     * Sent unchanged in the sign-up request; getLongExtra gives 0 when the launching intent has no
     * such extra.
     */
    private Long roleId;
    /**
     * Sent with the profile lookup, the sign-up and the final submission; 0 when the extra is
     * absent.
     */
    private int roleTypeId;
    private String note;
    /**
     * Set to 1 when a date picker is opened from an added project row so the chosen date goes to
     * pendingTimeView. Each picker resets it to 0 after one use, and at 0 both pickers write to
     * the fixed startTimeView and endTimeView.
     */
    private int timePickTarget;
    ImageView planImageView, effectImageView, planCloseView, effectCloseView, backCloseView, faceCloseView;
    TextView startTimeView, endTimeView;
    ClearEditText projectNameEdit, projectTypeEdit;
    DecimalEditText projectCostEdit;
    ClearEditText voucherEdit;
    ClearEditText contactEdit;
    TextView performanceHint;
    /**
     * Image view in an added sample-work row that was tapped last. The result handlers compare it
     * by identity with each row's two images to find the row and the slot.
     */
    View clickedView;
    /**
     * TextView in an added project row that the next date pick is written to; chosen by
     * bindPerformanceTimePickers.
     */
    TextView pendingTimeView;
    TitleBarView titleBar;
    LinearLayout editLayout, registerLayout;
    /**
     * Becomes true only after a sign-up reply with code 10000. While it and isUpdate are both
     * false, every section handler just shows a toast.
     */
    private boolean registered;//是否注册
    /**
     * uploadImageItem copies this when it is called and uses it only for imageAction 10, choosing
     * planUrl when true and effectPictureUrl when false.
     */
    private boolean isPlanSlot;//上传的图片是否是平面图
    /**
     * Dismissed by the storage completion handler on success and on failure alike.
     */
    private ProgressDialog uploadDialog;

    @Override
    public void afterInject() {
        super.afterInject();
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        roleId = getIntent().getLongExtra("roleId", 0l);
        roleTypeId = getIntent().getIntExtra("roleTypeId", 0);
        note = getIntent().getStringExtra("note");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // Title and subtitle are set in both modes; in edit mode the title bar also shows the same
        // title with a back icon.
        titleView.setText("设计师会员");
        subtitleView.setText("欢迎注册设计师会员");

        // The certificate grid always shows at least its add cell, so the adapter is attached
        // before the mode is known.
        imageAdapter = new UploadImageAdapter();
        certificateGrid.setAdapter(imageAdapter);

        // Edit mode shows the profile form at once and loads the saved data; otherwise the sign-up
        // block comes first and the sections stay locked until registered is set.
        if (isUpdate) {
            registerLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            titleBar.showTitleBar("设计师会员", R.mipmap.kq_img_back_gray, 0);
            titleBar.setTitleBarListener(this);
            loadDesignerAuthInfo();
        } else {
            editLayout.setVisibility(View.GONE);
            registerLayout.setVisibility(View.VISIBLE);
        }
        // noteView shows the note extra; getStringExtra gives null when it is absent.
        noteView.setText(note);


        // Runs before initAddress, which reads app.districtTree to build the address picker.
        DataLoader.addDistrictData();

        initAddress();

        // Created once per screen and shared by every upload; uploadToQiniu dismisses it when a
        // storage upload ends.
        uploadDialog = new ProgressDialog(this);
    }

    /**
     * Fetches the saved designer profile and copies it into the form. Each section is expanded.
     * The first project record and the first work fill the fixed views, and every further one is
     * inflated as a row in performanceViews or planViews, so submitDesignerAuth reads them back
     * the same way as rows the user added. ID-card and work URLs are copied into faceUrl, backUrl
     * and planMap, and certificates into imageItems and certificates, so an unchanged form can be
     * resubmitted without new uploads.
     */
    private void loadDesignerAuthInfo() {
        NewInformationPBean informationPBean = new NewInformationPBean(app.token, roleTypeId, 22);
        String url = "https://api.decor.example/memberAuthInfo/findDesignAuthInfo";
        String json = JSON.toJSONString(informationPBean);
        // Cancelled in both onFailure and onResponse, so it closes whether or not the request
        // succeeds.
        loadingDialog.show();
        OkHttpUtils.postString()
                .url(url)
                .content(json)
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
                        // A null bean or null data leaves the form untouched.
                        DesignerInformationBean informationBean = JSONObject.parseObject(response, DesignerInformationBean.class);
                        if (null != informationBean && null != informationBean.getData()) {

                            //用户资料
                            userNameEdit.setText(informationBean.getData().getUserName());
                            workingYearsEdit.setText(informationBean.getData().getWorkingYears());
                            addressView.setText(informationBean.getData().getFullName());

                            //会员信息
                            vipInfoContent.setVisibility(View.VISIBLE);
                            vipInfoArrow.setImageResource(R.mipmap.img_redegin_down);

                            //工程业绩
                            performanceContainer.setVisibility(View.VISIBLE);
                            performanceArrow.setImageResource(R.mipmap.img_redegin_down);
                            performanceHint.setVisibility(View.VISIBLE);
                            // Record 0 goes into the fixed edit fields, and records 1 to n-1 each
                            // get an inflated row. Example: three records fill the fixed block
                            // plus two rows.
                            List<DesignerInformationBean.DesignerInformationData.DesignerProjectPerformance> projectPerformances = informationBean.getData().getUserProjectPerformanceDtoList();
                            if (projectPerformances != null && projectPerformances.size() > 0) {
                                projectNameEdit.setText(projectPerformances.get(0).getProjectName());
                                projectTypeEdit.setText(projectPerformances.get(0).getProjectType());
                                projectCostEdit.setText(String.valueOf(projectPerformances.get(0).getProjectCost()));
                                voucherEdit.setText(projectPerformances.get(0).getVoucher());
                                contactEdit.setText(projectPerformances.get(0).getContactNumber());
                                // These rows are inflated and filled here, but date listeners are
                                // attached to them only when bindPerformanceTimePickers runs after
                                // a later tv_add or tv_reduce.
                                for (int i = 1; i < projectPerformances.size(); i++) {
                                    View view1 = LayoutInflater.from(DesignerRegisterActivity.this).inflate(R.layout.item_designer_performance, null);
                                    performanceContainer.addView(view1);
                                    performanceViews.add(view1);
                                    // These locals shadow the fields of the same names and point
                                    // only into the new row.
                                    ClearEditText projectNameEdit = (ClearEditText) view1.findViewById(R.id.et_project_address);
                                    ClearEditText projectTypeEdit = (ClearEditText) view1.findViewById(R.id.et_position);
                                    DecimalEditText projectCostEdit = (DecimalEditText) view1.findViewById(R.id.et_valuation_area);
                                    ClearEditText voucherEdit = (ClearEditText) view1.findViewById(R.id.et_references);
                                    ClearEditText contactEdit = (ClearEditText) view1.findViewById(R.id.et_project_phone);
                                    projectNameEdit.setText(projectPerformances.get(i).getProjectName());
                                    projectTypeEdit.setText(projectPerformances.get(i).getProjectType());
                                    projectCostEdit.setText(String.valueOf(projectPerformances.get(i).getProjectCost()));
                                    voucherEdit.setText(projectPerformances.get(i).getVoucher());
                                    contactEdit.setText(projectPerformances.get(i).getContactNumber());
                                }
                            }

                            //数据绩效
                            dataPerformanceContent.setVisibility(View.VISIBLE);
                            // Setting faceUrl and backUrl from the server lets submitDesignerAuth
                            // pass its ID-card check without a fresh upload.
                            if (!StringUtils.isEmptyString(informationBean.getData().getFaceImgUrl())) {
                                Glide.with(DesignerRegisterActivity.this).load(informationBean.getData().getFaceImgUrl()).into(faceImage);
                                faceCloseView.setVisibility(View.VISIBLE);
                                faceUrl = informationBean.getData().getFaceImgUrl();
                            }
                            if (!StringUtils.isEmptyString(informationBean.getData().getBackImgUrl())) {
                                Glide.with(DesignerRegisterActivity.this).load(informationBean.getData().getBackImgUrl()).into(backImage);
                                backCloseView.setVisibility(View.VISIBLE);
                                backUrl = informationBean.getData().getBackImgUrl();
                            }

                            //优秀作品
                            worksContent.setVisibility(View.VISIBLE);
                            worksArrow.setImageResource(R.mipmap.img_redegin_down);
                            // Work 0 fills the fixed plan and effect views under planMap key 1.
                            // Work i (i ≥ 1) goes into row i-1 of planViews.
                            List<DesignerInformationBean.DesignerInformationData.DesignExcellentWork> works = informationBean.getData().getDesignExcellentWorkDtoList();
                            if (works != null && works.size() > 0) {
                                // One dto collects the fixed work's plan and effect URLs; it is
                                // stored under key 1 even if both are empty.
                                DesignerRegisterPBean.DesignExcellentWorkDto workDto = new DesignerRegisterPBean.DesignExcellentWorkDto();
                                if (!StringUtils.isEmptyString(works.get(0).getPlanUrl())) {
                                    Glide.with(DesignerRegisterActivity.this).load(works.get(0).getPlanUrl()).into(planImageView);
                                    planCloseView.setVisibility(View.VISIBLE);
                                    workDto.setPlanUrl(works.get(0).getPlanUrl());
                                }
                                if (!StringUtils.isEmptyString(works.get(0).getEffectPictureUrl())) {
                                    Glide.with(DesignerRegisterActivity.this).load(works.get(0).getEffectPictureUrl()).into(effectImageView);
                                    effectCloseView.setVisibility(View.VISIBLE);
                                    workDto.setEffectPictureUrl(works.get(0).getEffectPictureUrl());
                                }
                                if (null != workDto) {
                                    // Key 1 belongs to the fixed first work; iv_close, iv_close2
                                    // and uploads with imageAction 4 or 5 use the same key.
                                    planMap.put(1, workDto);
                                }
                                // Row i-1 has planMap key (i-1) + 2 = i + 1 by the rule in
                                // bindPlanItemButtons, so the put below lines up with it. Example:
                                // the third work (i = 2) goes to row 1 under key 3.
                                for (int i = 1; i < works.size(); i++) {
                                    View view1 = LayoutInflater.from(DesignerRegisterActivity.this).inflate(R.layout.item_designer_plan, null);
                                    worksContainer.addView(view1);
                                    planViews.add(view1);
                                    ImageView plan = (ImageView) view1.findViewById(R.id.iv_img);
                                    ImageView planClose = (ImageView) view1.findViewById(R.id.iv_close);
                                    ImageView effect = (ImageView) view1.findViewById(R.id.iv_img2);
                                    ImageView effectClose = (ImageView) view1.findViewById(R.id.iv_close2);
                                    DesignerRegisterPBean.DesignExcellentWorkDto workDto1 = new DesignerRegisterPBean.DesignExcellentWorkDto();
                                    if (!StringUtils.isEmptyString(works.get(i).getPlanUrl())) {
                                        Glide.with(DesignerRegisterActivity.this).load(works.get(i).getPlanUrl()).into(plan);
                                        planClose.setVisibility(View.VISIBLE);
                                        workDto1.setPlanUrl(works.get(i).getPlanUrl());
                                    }
                                    if (!StringUtils.isEmptyString(works.get(i).getEffectPictureUrl())) {
                                        Glide.with(DesignerRegisterActivity.this).load(works.get(i).getEffectPictureUrl()).into(effect);
                                        effectClose.setVisibility(View.VISIBLE);
                                        workDto1.setEffectPictureUrl(works.get(i).getEffectPictureUrl());
                                    }
                                    planMap.put(i + 1, workDto1);
                                }
                                // Wires the close and image taps of every inflated row; without it
                                // the loaded rows could not be cleared or replaced.
                                bindPlanItemButtons();
                            }

                            //所获证书
                            certificateGrid.setVisibility(View.VISIBLE);
                            certificateArrow.setImageResource(R.mipmap.img_redegin_down);
                            // Server certificates replace the grid items, and each gets a dto
                            // registered in certificates and in certificateMap.
                            if (informationBean.getData().getUserCertificateDtoList() != null && informationBean.getData().getUserCertificateDtoList().size() > 0) {
                                imageItems.clear();
                                for (DesignerInformationBean.DesignerInformationData.DesignerCertificate certificate : informationBean.getData().getUserCertificateDtoList()) {
                                    // The URL doubles as the path, so the adapter's http/https
                                    // pattern sends it to Glide rather than the local image
                                    // presenter.
                                    ImageItem imageItem = new ImageItem(certificate.getCertificateUrl(), "" + certificate.getCertificateUrl(), 0L);
                                    imageItems.add(imageItem);
                                    DesignerRegisterPBean.UserCertificateDto userCertificateDto = new DesignerRegisterPBean.UserCertificateDto();
                                    userCertificateDto.setCertificateUrl(certificate.getCertificateUrl());
                                    userCertificateDto.setUserId(certificate.getUserId());
                                    certificates.add(userCertificateDto);
                                    // Mapping the exact ImageItem lets the grid's close button
                                    // remove this certificate's dto from the submission.
                                    certificateMap.put(imageItem, userCertificateDto);
                                }
                            }
                            // The grid is refreshed only when certificates were loaded; otherwise
                            // it keeps its add cell.
                            if (imageItems != null && imageItems.size() > 0) {
                                imageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Values 4 and 5 target the fixed plan and effect images and 10 an image in an added work row;
     * uploadImageItem treats any value above 3 as a sample-work upload.
     */
    private int imageAction;//1：如果自己添加 2:如果身份证正  3：如果身份证反
    /**
     * Storage URLs of the two ID-card sides. Both must be non-empty before submitDesignerAuth
     * sends anything. The close handlers and a failed storage upload reset them to the empty
     * string.
     */
    private String faceUrl, backUrl;
    /**
     * The picked items for each fixed slot; the close handlers clear them, and the upload path
     * uses the item passed to it, not these fields.
     */
    private ImageItem faceItem, backItem;
    private ImageItem planItem, effectItem;
    private UploadImageAdapter imageAdapter;
    /**
     * albumRequestCode and pickRequestCode hold the same value, so the multi-select result from
     * the grid's add cell is handled in the pickRequestCode branch of onActivityResult.
     * cameraRequestCode marks the single-select picker that uploadImage opens.
     */
    private int albumRequestCode = 1433;
    private final int pickRequestCode = 1433;
    private int cameraRequestCode = 1434;

    /**
     * Shrinks the image, asks the server for an upload token, storage key and final URL, records
     * that URL for the slot that requestCode names, then hands the bytes to uploadToQiniu.
     * requestCode is pickRequestCode for a certificate, 0 for an ID-card side, 1 for the fixed
     * work, and row index + 2 for an added work row, which is also the planMap key.
     */
    private void uploadImageItem(final ImageItem item, final int requestCode) {
        // Copied now because the reply arrives later; a second pick started in the meantime would
        // otherwise send this result to the slot of the newer pick.
        final int action = imageAction;
        final boolean planSlot = isPlanSlot;
        // decodeFile returns null for a file it cannot decode, and the next line would then throw
        // a NullPointerException.
        Bitmap b = BitmapFactory.decodeFile(item.getPath());
        // Width and height are divided by five with integer division. Example: 4032 × 3024 becomes
        // 806 × 604. A side under 5 pixels gives 0, which createBitmap rejects with an
        // IllegalArgumentException.
        Bitmap bNew = Bitmap.createBitmap(b.getWidth() / 5, b.getHeight() / 5, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bNew);
        Rect srcR = new Rect(0, 0, b.getWidth() / 5, b.getHeight() / 5);
        // A null source rect draws the whole original scaled into srcR, which covers all of bNew,
        // so the result is a one-fifth-scale copy.
        canvas.drawBitmap(b, null, srcR, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();//新建一个字节数组输出流
        // Quality 100 keeps JPEG loss at its lowest; the size reduction comes from the scaling
        // above.
        bNew.compress(Bitmap.CompressFormat.JPEG, 100, baos);//把压缩后的数据存放到baos中
        final byte[] bytes = baos.toByteArray();
        // Each toByteArray call returns a fresh copy, so this equals bytes.length; the size is
        // reported to the server along with the item's name.
        int length = baos.toByteArray().length;//bitmap转换后的byte数组大小
        UpLoadTokenPBean postBean = new UpLoadTokenPBean(app.token, item.name, length, 22);
        String postJson = JSON.toJSONString(postBean);
        // app.userType, set by registerAccount, goes in as the sid query parameter.
        String url = "https://api.decor.example/m/data/upload/info?sid=" + app.userType;
        OkHttpUtils.postString()
                .url(url)
                .content(postJson)
                .build()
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
                        UpLoadTokenBean uploadTokenBean = JSONObject.parseObject(response, UpLoadTokenBean.class);
                        // With null data nothing is recorded and no storage upload starts, so the
                        // slot keeps its previous URL.
                        if (uploadTokenBean.getData() != null) {
                            String token = uploadTokenBean.getData().getToken();
                            String key = uploadTokenBean.getData().getKey();
                            String resUrl = uploadTokenBean.getData().getResUrl();
                            // Certificate upload. The dto is appended and mapped to this exact
                            // ImageItem, so closing its grid cell later removes it again.
                            if (requestCode == pickRequestCode) {
                                DesignerRegisterPBean.UserCertificateDto dto = new DesignerRegisterPBean.UserCertificateDto();
                                dto.setUserId(app.token);
                                dto.setCertificateUrl(resUrl);
                                certificates.add(dto);
                                certificateMap.put(item, dto);
                            } else {
                                DesignerRegisterPBean.DesignExcellentWorkDto dto = null;
                                // Only sample-work actions (4, 5, 10) use planMap. An existing
                                // entry for the key is reused, so the plan and effect URLs of one
                                // work share one dto. Example: uploading row 0's plan and then its
                                // effect both write key 2.
                                if (action > 3) {
                                    if (planMap.get(requestCode) == null) {
                                        dto = new DesignerRegisterPBean.DesignExcellentWorkDto();
                                    } else {
                                        dto = planMap.get(requestCode);
                                    }
                                }
                                // ID-card actions leave dto null, so nothing is put into planMap
                                // for requestCode 0.
                                if (action == 2) {
                                    faceUrl = resUrl;
                                } else if (action == 3) {
                                    backUrl = resUrl;
                                } else if (action == 4) {
                                    dto.setPlanUrl(resUrl);
                                } else if (action == 5) {
                                    dto.setEffectPictureUrl(resUrl);
                                } else if (action == 10) {
                                    // planSlot is the copy taken at call time; true writes the
                                    // plan URL and false the effect URL of the added row.
                                    if (planSlot) {
                                        dto.setPlanUrl(resUrl);
                                    } else {
                                        dto.setEffectPictureUrl(resUrl);
                                    }
                                }
                                if (dto != null) {
                                    planMap.put(requestCode, dto);
                                }
                            }
                            // The URL is recorded before the bytes reach storage. If that upload
                            // fails, uploadToQiniu resets only faceUrl and backUrl.
                            uploadToQiniu(token, key, bytes, action);
                        }
                    }
                });
    }

    /**
     * Puts the compressed bytes under the server-issued key with the server-issued token, over
     * HTTPS, with a new UploadManager for each upload. The completion handler dismisses
     * uploadDialog in both outcomes. On failure it shows a toast and, for ID-card actions 2 and 3,
     * empties the matching URL, so submission stays blocked until that side is uploaded again.
     */
    private void uploadToQiniu(String token, String key, byte[] bytes, final int action) {
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(bytes, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                if (info.isOK()) {
                    uploadDialog.dismiss();
                } else {
                    Toast.makeText(DesignerRegisterActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    if (action == 2) {
                        faceUrl = "";
                    } else if (action == 3) {
                        backUrl = "";
                    }
                    uploadDialog.dismiss();
                }
            }
        }, null);
    }

    /**
     * Certificate images in grid order, mixing local picks and server URLs; the index equals the
     * adapter position of each cell.
     */
    private List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Shows local files in the grid; remote URLs are loaded with Glide instead.
     */
    private ImagePresenter imageLoader = new DefaultImagePresenter();

    /**
     * Grid over imageItems followed by one add cell that opens the multi-select picker.
     */
    class UploadImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One more than the item count for the trailing add cell; with no certificates only
            // the add cell shows.
            return imageItems.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Valid only for positions below imageItems.size(); the add cell has no item behind
            // it.
            return imageItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh cell and ignores convertView, so listeners and images are
            // rebound on every refresh.
            View v = getLayoutInflater().inflate(R.layout.list_upload_img4, parent, false);
            ImageView iv = (ImageView) v.findViewById(R.id.iv_img);
            ImageView close = (ImageView) v.findViewById(R.id.iv_close);
            // The position equal to the item count is the add cell; its close button is hidden.
            if (imageItems.size() == position) {
                iv.setBackgroundColor(Color.WHITE);
                iv.setImageResource(R.mipmap.img_redesign_add_image);
                close.setVisibility(View.GONE);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks certificate mode so that a photo taken inside the picker is routed
                        // to the grid by onPictureTakeComplete.
                        imageAction = 1;
                        // Only storage permission is checked here. If it is missing it is
                        // requested and the tap ends without opening the picker.
                        if (ContextCompat.checkSelfPermission(DesignerRegisterActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(DesignerRegisterActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                            return;
                        }
                        //多选
                        AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                        AndroidImagePicker.getInstance().setShouldShowCamera(true);
                        Intent intent = new Intent();
                        intent.setClass(DesignerRegisterActivity.this, ImagesGridActivity.class);
                        // The selection is read from the picker singleton in onActivityResult,
                        // where each image is appended and uploaded.
                        startActivityForResult(intent, albumRequestCode);
                    }
                });

            } else {
                // Paths that are http or https URLs came from loadDesignerAuthInfo and are fetched
                // by Glide. Anything else is a local file shown through imageLoader.
                Pattern patter = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*");
                if (patter.matcher(imageItems.get(position).path).matches()) {
                    Glide.with(DesignerRegisterActivity.this).load(imageItems.get(position).path).into(iv);
                } else {
                    imageLoader.onPresentImage(iv, imageItems.get(position).path, 312);
                }
            }
            // position is captured when the cell is built, and notifyDataSetChanged rebuilds every
            // cell, so the captured positions track the list. If a cell's upload has not returned
            // yet, certificateMap.remove gives null and certificates.remove(null) removes nothing.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageItem removedItem = imageItems.remove(position);
                    imageAdapter.notifyDataSetChanged();
                    certificates.remove(certificateMap.remove(removedItem));
                }
            });
            return v;
        }
    }

    /**
     * Flattens app.districtTree into the three parallel lists the options picker expects:
     * provinces[i], cities[i][j] and districts[i][j][k] mirror province i, its city j and that
     * city's district k. Clearing first stops a repeated call from appending duplicates. The same
     * method also builds both date pickers.
     */
    public void initAddress() {
        provinces.clear();
        cities.clear();
        districts.clear();
        addressPicker = new OptionsPickerView<>(this);
        for (int i = 0; i < app.districtTree.size(); i++) {
            DistrictChoiceBean.DistrictItem districtItem = new DistrictChoiceBean.DistrictItem();
            districtItem.setId(app.districtTree.get(i).getId());
            districtItem.setName(app.districtTree.get(i).getName());
            provinces.add(districtItem);
            // cityList and district are built per province and appended together, so cities and
            // districts always stay index-aligned with provinces.
            ArrayList<DistrictChoiceBean.DistrictItem> cityList = new ArrayList<>();
            ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> district = new ArrayList<>();
            for (int j = 0; j < app.districtTree.get(i).getList().size(); j++) {
                DistrictChoiceBean.DistrictItem city = new DistrictChoiceBean.DistrictItem();
                city.setId(app.districtTree.get(i).getList().get(j).getId());
                city.setName(app.districtTree.get(i).getList().get(j).getName());
                cityList.add(city);
                ArrayList<DistrictChoiceBean.DistrictItem> region = new ArrayList<>();
                for (int k = 0; k < app.districtTree.get(i).getList().get(j).getList().size(); k++) {
                    DistrictChoiceBean.DistrictItem districtItem1 = new DistrictChoiceBean.DistrictItem();
                    districtItem1.setId(app.districtTree.get(i).getList().get(j).getList().get(k).getId());
                    districtItem1.setName(app.districtTree.get(i).getList().get(j).getList().get(k).getName());
                    region.add(districtItem1);
                }
                district.add(region);
            }
            cities.add(cityList);
            districts.add(district);
        }
        // With no provinces the picker is created but gets no data or listener; ll_address still
        // calls show on it.
        if (provinces.size() > 0) {
            addressPicker.setPicker(provinces, cities, districts, true);
            addressPicker.setTitle("装修地址");
            addressPicker.setCyclic(false, false, false);
            addressPicker.setCancelable(true);
            addressPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (provinces.size() > 0 && cities.size() > 0) {
                        String s;
                        // A city without districts gives text with no space between province and
                        // city, a null districtId and an empty districtName. Example: province A,
                        // city B, district C gives "A B C", while a city with no districts gives
                        // "AB".
                        if (districts.get(options1).get(option2).size() > 0) {
                            s = provinces.get(options1).getPickerViewText() + " "
                                    + cities.get(options1).get(option2).getPickerViewText() + " "
                                    + districts.get(options1).get(option2).get(options3).getPickerViewText();
                            // Picker ids are strings and are parsed to Long for the submission.
                            districtId = Long.parseLong(districts.get(options1).get(option2).get(options3).getId());
                            districtName = districts.get(options1).get(option2).get(options3).getName();
                        } else {
                            s = provinces.get(options1).getPickerViewText()
                                    + cities.get(options1).get(option2).getPickerViewText();
                            districtId = null;
                            districtName = "";
                        }
                        // addressText, provinceId, cityId and districtId go into the submitted
                        // payload; they stay null until an address is picked.
                        addressText = s;
                        addressView.setText(s);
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
        // Opens on today's date with day precision; selections are formatted by
        // CommonUtils.getSimpleDate4.
        startTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        startTimePicker.setTime(new Date());
        startTimePicker.setTitle("起始时间");
        startTimePicker.setCyclic(false);
        startTimePicker.setCancelable(true);
        startTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // startDate holds the last pick whether it went to a row or to the fixed field.
                startDate = CommonUtils.getSimpleDate4(date);
                // A pick started from a row goes to that row's TextView, then the target is reset
                // so the next fixed-field pick writes to startTimeView.
                if (timePickTarget == 1) {
                    pendingTimeView.setText(startDate);
                    timePickTarget = 0;
                } else {
                    startTimeView.setText(startDate);
                }
            }
        });

        // Same set-up as the start picker; only the title and the target fields differ.
        endTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePicker.setTime(new Date());
        endTimePicker.setTitle("截止时间");
        endTimePicker.setCyclic(false);
        endTimePicker.setCancelable(true);
        endTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                endDate = CommonUtils.getSimpleDate4(date);
                // Same routing as the start picker, using the row's end-time TextView.
                if (timePickTarget == 1) {
                    pendingTimeView.setText(endDate);
                    timePickTarget = 0;
                } else {
                    endTimeView.setText(endDate);
                }

            }
        });
    }

    LinearLayout headerLayout;
    TextView noteView;
    TextView titleView;
    TextView subtitleView;
    ClearEditText phoneEdit;
    ClearEditText passwordEdit;
    ClearEditText smsCodeEdit;
    TextView getCodeButton;
    ClearEditText userNameEdit;//用户名
    ClearEditText workingYearsEdit;//从业年限
    TextView addressView;//地址
    /**
     * Copied from the edit fields on each sign-up or code request attempt.
     */
    private String phone, password, smsCode;
    private OptionsPickerView addressPicker;
    /**
     * Left null until an address is picked; districtId is set back to null when the chosen city
     * has no districts.
     */
    private Long provinceId, cityId, districtId;
    private String provinceName, cityName, districtName;
    private String addressText;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch getCodeButton. The countdown thread in requestSmsCode posts what = 1 with the
     * seconds left in arg1.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // arg1 of 1 or more keeps the button disabled and shows the count; 0
                    // re-enables it with its original label.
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
    };


    LinearLayout vipInfoContent;//会员信息内容
    ImageView vipInfoArrow;//会员信息右箭头图标
    LinearLayout performanceContainer;//工程业绩
    /**
     * Receives each inflated work row; planViews lists the same rows in the same order.
     */
    LinearLayout worksContainer;
    ImageView performanceArrow;
    LinearLayout dataPerformanceContent;//数据绩效内容
    ImageView dataArrow;//数据绩效右箭头图标
    MyGridView certificateGrid;//所获证书
    ImageView certificateArrow;//所获证书右箭头图标
    ImageView faceImage, backImage;
    FrameLayout imageFrame;
    LinearLayout worksContent;//优秀作品
    ImageView worksArrow;//优秀作品右箭头图标
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    /**
     * The last date chosen in each picker, including picks that went to a row.
     */
    private String startDate, endDate;
    /**
     * Added project rows in order; the fixed first record is not in this list. submitDesignerAuth
     * reads rows only from here.
     */
    List<View> performanceViews = new ArrayList<>();
    /**
     * Added work rows in order; row i corresponds to planMap key i + 2.
     */
    List<View> planViews = new ArrayList<>();

    /**
     * Parallel lists for the address picker, rebuilt by initAddress.
     */
    private ArrayList<DistrictChoiceBean.DistrictItem> provinces = new ArrayList<>();
    private ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>> districts = new ArrayList<>();
    /**
     * Certificate entries sent on submission; filled by upload replies and loaded data, and pruned
     * through certificateMap when a grid cell is closed.
     */
    private List<DesignerRegisterPBean.UserCertificateDto> certificates = new ArrayList<>();
    /**
     * IdentityHashMap compares keys with ==, so every grid item maps to its own dto whatever
     * ImageItem.equals does.
     */
    private Map<ImageItem, DesignerRegisterPBean.UserCertificateDto> certificateMap = new IdentityHashMap<>();//证书图片与其提交参数的对应关系
    /**
     * Written on the main thread in onDestroy and read by the countdown thread; volatile makes the
     * write visible to that thread.
     */
    private volatile boolean destroyed;//页面是否已销毁
    /**
     * Sample-work dtos by slot key: 1 for the fixed first work, i + 2 for row i of planViews.
     * Upload replies and loaded data create entries, and close buttons only empty their URLs; only
     * tv_works_reduce removes a key.
     */
    Map<Integer, DesignerRegisterPBean.DesignExcellentWorkDto> planMap = new HashMap<>();

    /**
     * Routes clicks by view id to the handlers below; ids not listed fall to default and are
     * ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_vip_information:
                ll_vipInformation();
                break;
            case R.id.ll_address:
                ll_address();
                break;
            case R.id.ll_project_performance:
                ll_projectPerformance();
                break;
            case R.id.tv_add:
                tv_add();
                break;
            case R.id.tv_reduce:
                tv_reduce();
                break;
            case R.id.ll_data_performance:
                ll_dataPerformance();
                break;
            case R.id.iv_font:
                iv_font();
                break;
            case R.id.iv_font_close:
                iv_font_close();
                break;
            case R.id.iv_face_back:
                iv_face_back();
                break;
            case R.id.iv_back_close:
                iv_back_close();
                break;
            case R.id.ll_certificate:
                ll_certificate();
                break;
            case R.id.tv_submit_data:
                tv_submit_data();
                break;
            case R.id.ll_start_time:
                ll_startTime();
                break;
            case R.id.ll_end_time:
                ll_endTime();
                break;
            case R.id.ll_good_work:
                ll_goodWork();
                break;
            case R.id.tv_works_add:
                tv_works_add();
                break;
            case R.id.tv_works_reduce:
                tv_works_reduce();
                break;
            case R.id.iv_img:
                iv_img();
                break;
            case R.id.iv_close:
                iv_close();
                break;
            case R.id.iv_img2:
                iv_img2();
                break;
            case R.id.iv_close2:
                iv_close2();
                break;
            case R.id.iv_back:
                iv_back();
                break;
            case R.id.tv_get_code:
                tv_getCode();
                break;
            case R.id.tv_confirm:
                tv_confirm();
                break;
            default:
                break;
        }
    }

    /**
     * Locked until sign-up succeeds or in edit mode. It switches between VISIBLE and GONE; a view
     * left INVISIBLE would match neither branch and stay unchanged.
     */
    void ll_vipInformation() {
        if (!registered && !isUpdate) {
            Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
        } else {
            if (vipInfoContent.getVisibility() == View.VISIBLE) {
                vipInfoContent.setVisibility(View.GONE);
                vipInfoArrow.setImageResource(R.mipmap.img_redegin_right);
            } else if (vipInfoContent.getVisibility() == View.GONE) {
                vipInfoContent.setVisibility(View.VISIBLE);
                vipInfoArrow.setImageResource(R.mipmap.img_redegin_down);
            }
        }
    }

    /**
     * Hides the keyboard through userNameEdit's window token, then shows the address picker if
     * initAddress created it.
     */
    void ll_address() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(userNameEdit.getWindowToken(), 0);
        if (addressPicker != null) {
            addressPicker.show();
        }
    }

    /**
     * Same gate and toggle as the other sections; the performance hint shows and hides with the
     * container.
     */
    void ll_projectPerformance() {
        if (!registered && !isUpdate) {
            Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
        } else {
            if (performanceContainer.getVisibility() == View.VISIBLE) {
                performanceContainer.setVisibility(View.GONE);
                performanceArrow.setImageResource(R.mipmap.img_redegin_right);
                performanceHint.setVisibility(View.GONE);
            } else if (performanceContainer.getVisibility() == View.GONE) {
                performanceContainer.setVisibility(View.VISIBLE);
                performanceArrow.setImageResource(R.mipmap.img_redegin_down);
                performanceHint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds an empty project row, then rebinds date taps on every row, since the new row needs its
     * own listeners.
     */
    void tv_add() {
        if (!registered && !isUpdate) {
            Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.item_designer_performance, null);
            performanceContainer.addView(view);
            performanceViews.add(view);
            bindPerformanceTimePickers();
        }
    }

    /**
     * Removes the newest row only; the fixed first record can never be removed. Rebinding
     * afterwards refreshes the rows that remain.
     */
    void tv_reduce() {
        if (!registered && !isUpdate) {
            Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
        } else {
            if (performanceViews.size() > 0) {
                performanceContainer.removeView(performanceViews.get(performanceViews.size() - 1));
                // Removal is by the same instance that was just taken out of the container.
                performanceViews.remove(performanceViews.get(performanceViews.size() - 1));
                bindPerformanceTimePickers();
            } else {
                Toast.makeText(DesignerRegisterActivity.this, "您还未添加工程业绩", Toast.LENGTH_SHORT).show();
            }

        }
    }

    void ll_dataPerformance() {
        if (!registered && !isUpdate) {
            Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
        } else {
            if (dataPerformanceContent.getVisibility() == View.VISIBLE) {
                dataPerformanceContent.setVisibility(View.GONE);
                dataArrow.setImageResource(R.mipmap.img_redegin_right);
            } else if (dataPerformanceContent.getVisibility() == View.GONE) {
                dataPerformanceContent.setVisibility(View.VISIBLE);
                dataArrow.setImageResource(R.mipmap.img_redegin_down);
            }
        }
    }

    /**
     * Marks the ID-card front as the target before the picker opens; the result is uploaded with
     * requestCode 0.
     */
    void iv_font() {
        imageAction = 2;
        uploadImage();
    }

    /**
     * Emptying faceUrl makes submitDesignerAuth refuse until a new front image is uploaded.
     */
    void iv_font_close() {
        faceItem = null;
        faceImage.setImageResource(0);
        faceCloseView.setVisibility(View.GONE);
        faceUrl = "";
    }

    /**
     * Marks the ID-card back as the target; routed like the front, with action 3.
     */
    void iv_face_back() {
        imageAction = 3;
        uploadImage();
    }

    /**
     * Emptying backUrl blocks submission in the same way as clearing the front.
     */
    void iv_back_close() {
        backItem = null;
        backImage.setImageResource(0);
        backCloseView.setVisibility(View.GONE);
        backUrl = "";
    }

    /**
     * Toggles the certificate grid with the same gate and VISIBLE/GONE rule as the other sections.
     */
    void ll_certificate() {
        if (!registered && !isUpdate) {
            Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
        } else {
            if (certificateGrid.getVisibility() == View.VISIBLE) {
                certificateGrid.setVisibility(View.GONE);
                certificateArrow.setImageResource(R.mipmap.img_redegin_right);
            } else if (certificateGrid.getVisibility() == View.GONE) {
                certificateGrid.setVisibility(View.VISIBLE);
                certificateArrow.setImageResource(R.mipmap.img_redegin_down);
            }
        }
    }

    /**
     * Locked until registration or edit mode, like the section toggles.
     */
    void tv_submit_data() {
        if (!registered && !isUpdate) {
            Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
        } else {
            submitDesignerAuth();
        }
    }

    /**
     * Builds the full profile payload from the form and from the URLs gathered by earlier uploads,
     * then posts it. The fixed project record is read from the field edits and the others from
     * performanceViews; a record with all five fields empty is left out. Works come from planMap
     * and certificates from the certificates list.
     */
    private void submitDesignerAuth() {
        // Both ID-card URLs are required; they are set only by an upload reply or by loaded data.
        if (StringUtils.isEmptyString(faceUrl) || StringUtils.isEmptyString(backUrl)) {
            Toast.makeText(this, "请上传身份证信息", Toast.LENGTH_SHORT).show();
        } else {
            String userName = userNameEdit.getText().toString();
            String workingYears = workingYearsEdit.getText().toString();
            String projectName = projectNameEdit.getText().toString();
            String projectType = projectTypeEdit.getText().toString();
            String projectCostStr = projectCostEdit.getText().toString();
            String voucher = voucherEdit.getText().toString();
            String contact = contactEdit.getText().toString();

            // An empty cost field becomes 0; otherwise the text is parsed, so "1200.5" becomes
            // 1200.5.
            double projectCost = 0;
            if (!StringUtils.isEmptyString(projectCostStr)) {
                projectCost = Double.parseDouble(projectCostStr);
            }

            List<DesignerRegisterPBean.UserProjectPerformanceDto> userProjectPerformanceDtos = new ArrayList<>();
            // Any one filled field is enough. Example: a record with only the voucher filled in is
            // sent with cost 0.
            if (!StringUtils.isEmptyString(projectName) || !StringUtils.isEmptyString(projectType) || !StringUtils.isEmptyString(projectCostStr) || !StringUtils.isEmptyString(voucher) || !StringUtils.isEmptyString(contact)) {
                DesignerRegisterPBean.UserProjectPerformanceDto userProjectPerformanceDto = new DesignerRegisterPBean.UserProjectPerformanceDto();
                userProjectPerformanceDto.setUserId(app.token);
                userProjectPerformanceDto.setProjectName(projectName);
                userProjectPerformanceDto.setProjectCost(projectCost);
                userProjectPerformanceDto.setProjectType(projectType);
                userProjectPerformanceDto.setVoucher(voucher);
                userProjectPerformanceDto.setContactNumber(contact);
                userProjectPerformanceDtos.add(userProjectPerformanceDto);
            }

            // These locals shadow the fields and read each added row in the order it was added.
            for (View view : performanceViews) {
                ClearEditText projectNameEdit = (ClearEditText) view.findViewById(R.id.et_project_address);
                ClearEditText projectTypeEdit = (ClearEditText) view.findViewById(R.id.et_position);
                DecimalEditText projectCostEdit = (DecimalEditText) view.findViewById(R.id.et_valuation_area);
                ClearEditText voucherEdit = (ClearEditText) view.findViewById(R.id.et_references);
                ClearEditText contactEdit = (ClearEditText) view.findViewById(R.id.et_project_phone);
                String projectName1 = projectNameEdit.getText().toString();
                String projectType1 = projectTypeEdit.getText().toString();
                String projectCostStr1 = projectCostEdit.getText().toString();
                String voucher1 = voucherEdit.getText().toString();
                String contact1 = contactEdit.getText().toString();
                double projectCost1 = 0;
                if (!StringUtils.isEmptyString(projectCostStr1)) {
                    projectCost1 = Double.parseDouble(projectCostStr1);
                }
                if (StringUtils.isEmptyString(projectName1) && StringUtils.isEmptyString(projectType1) && StringUtils.isEmptyString(projectCostStr1) && StringUtils.isEmptyString(voucher1) && StringUtils.isEmptyString(contact1)) {
                    continue;
                }
                DesignerRegisterPBean.UserProjectPerformanceDto userProjectPerformanceDto = new DesignerRegisterPBean.UserProjectPerformanceDto();
                userProjectPerformanceDto.setUserId(app.token);
                userProjectPerformanceDto.setProjectName(projectName1);
                userProjectPerformanceDto.setProjectType(projectType1);
                userProjectPerformanceDto.setProjectCost(projectCost1);
                userProjectPerformanceDto.setVoucher(voucher1);
                userProjectPerformanceDto.setContactNumber(contact1);
                userProjectPerformanceDtos.add(userProjectPerformanceDto);
            }
            // Entries follow HashMap iteration order, which is not tied to row order.
            List<DesignerRegisterPBean.DesignExcellentWorkDto> designExcellentWorkDtos = new ArrayList<>();
            for (Integer i : planMap.keySet()) {
                planMap.get(i);
                // A dto whose plan and effect URLs are both empty, for example after both images
                // were closed, is left out; kept dtos are stamped with the current user id.
                if (!StringUtils.isEmptyString(planMap.get(i).getPlanUrl()) || !StringUtils.isEmptyString(planMap.get(i).getEffectPictureUrl())) {
                    planMap.get(i).setUserId(app.token);
                    designExcellentWorkDtos.add(planMap.get(i));
                }
            }
            // Address values are null if no address was picked; the constant 22 is the same one
            // the other requests send.
            DesignerRegisterPBean informationPBean = new DesignerRegisterPBean(userName, app.token, provinceId, cityId, districtId, addressText, workingYears, faceUrl, backUrl, roleTypeId, 22, userProjectPerformanceDtos, designExcellentWorkDtos, certificates);
            String url = "https://api.decor.example/userAuthInfo/submitDesignerAuth";
            String json = JSON.toJSONString(informationPBean);
            // Cancelled by both onFailure and onResponse.
            loadingDialog.show();
            OkHttpUtils.postString()
                    .url(url)
                    .content(json)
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

                        // Opens the login screen and leaves this one on the back stack.
                        @Override
                        public void onSuccess(String response) {
                            Toast.makeText(DesignerRegisterActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(DesignerRegisterActivity.this, RedesignLoginActivity_.class));
                        }
                    });

        }
    }

    /**
     * Opened from the fixed field, so with timePickTarget at 0 the date goes to startTimeView.
     */
    void ll_startTime() {
        if (startTimePicker != null) {
            startTimePicker.show();
        }
    }

    /**
     * Counterpart for the fixed end date.
     */
    void ll_endTime() {
        if (endTimePicker != null) {
            endTimePicker.show();
        }
    }

    /**
     * Toggles the sample-works section with the same gate and rule as the other sections.
     */
    void ll_goodWork() {
        if (!registered && !isUpdate) {
            Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
        } else {
            if (worksContent.getVisibility() == View.VISIBLE) {
                worksContent.setVisibility(View.GONE);
                worksArrow.setImageResource(R.mipmap.img_redegin_right);
            } else if (worksContent.getVisibility() == View.GONE) {
                worksContent.setVisibility(View.VISIBLE);
                worksArrow.setImageResource(R.mipmap.img_redegin_down);
            }
        }
    }

    /**
     * Adds an empty work row and rebinds every row so the new row gets listeners for its own key.
     */
    void tv_works_add() {
        if (!registered && !isUpdate) {
            Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.item_designer_plan, null);
            worksContainer.addView(view);
            planViews.add(view);
            bindPlanItemButtons();
        }
    }

    /**
     * Removes only the newest row; its planMap entry goes with it. Example: with three rows (keys
     * 2, 3, 4), removal leaves a size of 2, so key 4 is dropped.
     */
    void tv_works_reduce() {
        if (!registered && !isUpdate) {
            Toast.makeText(this, "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
        } else {
            if (planViews.size() > 0) {
                worksContainer.removeView(planViews.get(planViews.size() - 1));
                planViews.remove(planViews.get(planViews.size() - 1));
                //被移除的一行下标为 planViews.size()，对应 planMap 的 key 为下标 + 2
                planMap.remove(planViews.size() + 2);
                bindPlanItemButtons();
            } else {
                Toast.makeText(DesignerRegisterActivity.this, "您还未添加优秀作品", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Targets the fixed plan image; the upload uses requestCode 1, which is planMap key 1.
     */
    void iv_img() {
        imageAction = 4;
        uploadImage();
    }

    /**
     * The dto under key 1 stays. With an empty planUrl and an empty effect URL it is skipped on
     * submission.
     */
    void iv_close() {
        planImageView.setImageResource(0);
        planCloseView.setVisibility(View.GONE);
        planItem = null;
        if (planMap.get(1) != null) {
            planMap.get(1).setPlanUrl("");
        }
    }

    /**
     * Targets the fixed effect image, also under key 1.
     */
    void iv_img2() {
        imageAction = 5;
        uploadImage();
    }

    /**
     * Empties only the effect URL, so the fixed work is still sent if its plan URL remains.
     */
    void iv_close2() {
        effectImageView.setImageResource(0);
        effectCloseView.setVisibility(View.GONE);
        effectItem = null;
        if (planMap.get(1) != null) {
            planMap.get(1).setEffectPictureUrl("");
        }
    }

    void iv_back() {
        finish();
    }

    /**
     * Starts the SMS code request for the number in phoneEdit.
     */
    void tv_getCode() {
        requestSmsCode();
    }

    /**
     * Validates the phone number, signs the request and posts it. On success it disables the code
     * button and starts a 60-second countdown.
     */
    private void requestSmsCode() {
        phone = phoneEdit.getText().toString();
        // An empty number and a malformed number get different messages; only a number that passes
        // CommonUtils.isMobileNO is sent.
        if ("".equals(phone)) {
            Toast.makeText(DesignerRegisterActivity.this, R.string.null_phone, Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isMobileNO(phone)) {
            Toast.makeText(DesignerRegisterActivity.this, R.string.real_phone, Toast.LENGTH_SHORT).show();
        } else {
            // The sign is the MD5 of a fixed prefix, the phone, the timestamp and a fixed suffix
            // joined in that order. The same timestamp is sent in the body, so both must come from
            // this one call.
            String timestamp = CommonUtils.getSimpleDate();
            String originalText = "22COME_FROM" + phone + timestamp + "YOUR_SMS_SIGN_KEY";
            String sign = Md5Utils.MD5(originalText);
            SmsPBean smsPBean = new SmsPBean(phone, 22, timestamp, "COME_FROM", sign);
            String json = JSON.toJSONString(smsPBean);
            String url = "https://api.decor.example/sms/vcode";
            loadingDialog.show();
            OkHttpUtils.postString()
                    .url(url)
                    .content(json)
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
                            // Uses the application context so the toast does not depend on this
                            // screen.
                            Toast.makeText(BaseApp.getInstance(), R.string.success_smsCode, Toast.LENGTH_SHORT).show();
                            DataLoader.changeNoteCodeBtnState(getCodeButton, false);
                            getCodeButton.setText("60秒后重试");
                            // Each pass obtains a message, sleeps one second and sends i, so the
                            // label reads 59 after one second and the button is re-enabled at 0
                            // after 60 seconds. The destroyed check ends the loop once the screen
                            // is gone.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();

                                    for (int i = 59; i >= 0; i--) {
                                        Message msg = messageHandler.obtainMessage();
                                        SystemClock.sleep(1000);
                                        if (destroyed) {
                                            return;
                                        }
                                        msg.arg1 = i;
                                        msg.what = 1;
                                        messageHandler.sendMessage(msg);
                                    }
                                }
                            }.start();
                        }
                    });
        }
    }

    /**
     * Starts sign-up with the entered phone, password and SMS code.
     */
    void tv_confirm() {
        registerAccount();
    }

    /**
     * Checks in order: phone present, phone format, password length from 6 to 20, SMS code
     * present. Each failure shows a toast and stops. The password is sent as its MD5 hash,
     * together with roleId and roleTypeId from the intent.
     */
    private void registerAccount() {
        phone = phoneEdit.getText().toString();
        smsCode = smsCodeEdit.getText().toString();
        password = passwordEdit.getText().toString();
        if (StringUtils.isEmptyString(phone)) {
            Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CommonUtils.isMobileNO(phone)) {
            Toast.makeText(this, R.string.real_phone, Toast.LENGTH_LONG).show();
            return;
        }
        // An empty password has length 0 and is refused here as well.
        if (password.length() < 6 || password.length() > 20) {
            Toast.makeText(this, R.string.null_password, Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isEmptyString(password)) {
            Toast.makeText(this, R.string.null_password, Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmptyString(smsCode)) {
            Toast.makeText(this, R.string.null_smsCode, Toast.LENGTH_SHORT).show();
            return;
        }
        String md5Password = Md5Utils.MD5(password);
        RedegisnRegisterPBean postBean = new RedegisnRegisterPBean(22, phone, md5Password, roleId, smsCode, roleTypeId);
        String url = "https://api.decor.example/bUser/signUp";
        String regJson = JSON.toJSONString(postBean);
        loadingDialog.show();
        OkHttpUtils.postString()
                .url(url)
                .content(regJson)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    // This override does not call super.onResponse, so the whole reply is handled
                    // here and onSuccess below stays empty.
                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        NewRegisterBean registerBean = JSONObject.parseObject(response, NewRegisterBean.class);
                        if (registerBean != null) {
                            // No data means the sign-up was refused; the server's codeText is
                            // shown as the reason.
                            if (registerBean.getData() == null) {
                                Toast.makeText(DesignerRegisterActivity.this, registerBean.getCodeText(), Toast.LENGTH_SHORT).show();
                            } else {
                                // Session values are stored whenever data is present, also for
                                // codes other than 10000.
                                app.token = registerBean.getData().getUserId();
                                app.userType = registerBean.getData().getSid();
                                app.userName = phone;
                                // Code 10000 sets registered, which unlocks every profile section
                                // and the submit button.
                                if (registerBean.getCode() == 10000) {
                                    Toast.makeText(DesignerRegisterActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
                                    registered = true;
                                } else {
                                    registerBean.getCodeText();
                                    // Statuses 2 and 3 offer to continue in the screen for the
                                    // role type the server reports. Statuses 0 and 1, and any
                                    // other value, only lead to the login screen.
                                    switch (registerBean.getData().getUserAuthStatus()) {
                                        case 0:
                                            createAuthIng("您已注册成功不能重复注册");
                                            break;
                                        case 1:
                                            createAuthIng("您已注册成功不能重复注册");
                                            break;
                                        case 2:
                                            createNoAuth("您已注册成功不能重复注册", registerBean.getData().getRegisterRoleTypeId(), registerBean.getData().getConstructionMemberType());
                                            break;
                                        case 3:
                                            createNoAuth("您已注册成功不能重复注册", registerBean.getData().getRegisterRoleTypeId(), registerBean.getData().getConstructionMemberType());
                                            break;
                                        default:
                                            createAuthIng("您已注册成功不能重复注册");
                                            break;
                                    }
                                }
                            }
                        }
                    }

                    // Empty; the reply is handled entirely in onResponse above.
                    @Override
                    public void onSuccess(String response) {

                    }
                });
    }

    /**
     * Shows a dialog whose only button opens the login screen; this screen is not finished.
     */
    public void createAuthIng(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message).setNegativeButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                startActivity(new Intent(DesignerRegisterActivity.this, RedesignLoginActivity_.class));
            }
        }).show();
    }


    /**
     * Offers to continue the profile in the registration screen that matches the role type the
     * server returned. Cancel dismisses the dialog without navigating.
     */
    public void createNoAuth(String message, final int roleTypeId, final int memberType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = null;
                // Role types 101 to 106 each open their registration screen, and 106 also forwards
                // memberType as constructionMemberType. Any other value opens nothing.
                switch (roleTypeId) {
                    case 101:
                        intent = new Intent(DesignerRegisterActivity.this, MarketingRegisterActivity_.class);
                        break;
                    case 102:
                        intent = new Intent(DesignerRegisterActivity.this, SurveyorsRegisterActivity_.class);
                        break;
                    case 103:
                        intent = new Intent(DesignerRegisterActivity.this, DesignerRegisterActivity_.class);
                        break;
                    case 104:
                        intent = new Intent(DesignerRegisterActivity.this, CostRegisterActivity_.class);
                        break;
                    case 105:
                        intent = new Intent(DesignerRegisterActivity.this, SupervisorRegisterActivity_.class);
                        break;
                    case 106:
                        intent = new Intent(DesignerRegisterActivity.this, ConstructionRegisterActivity_.class);
                        intent.putExtra("constructionMemberType", memberType);
                        break;
                    default:
                        break;
                }
                // isUpdate and roleTypeId are the extras afterInject reads. Example: 103 reopens
                // this designer screen in edit mode.
                if (intent != null) {
                    intent.putExtra("isUpdate", true);
                    intent.putExtra("roleTypeId", roleTypeId);
                    startActivity(intent);
                }

            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Both branches read the picker singleton's current selection rather than the returned Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Certificate picks are appended to the grid first, then each is uploaded on its own.
        if (requestCode == pickRequestCode) {
            List<ImageItem> images = AndroidImagePicker.getInstance().getSelectedImages();
            imageItems.addAll(images);
            imageAdapter.notifyDataSetChanged();
            for (ImageItem image : images) {
                uploadImageItem(image, pickRequestCode);
            }
        } else if (requestCode == cameraRequestCode) {
            List<ImageItem> images = AndroidImagePicker.getInstance().getSelectedImages();
            if (null != images && images.size() > 0) {
                if (imageAction == 2) {
                    faceCloseView.setVisibility(View.VISIBLE);
                    faceItem = images.get(0);
                    Glide.with(this).load(faceItem.getPath()).into(faceImage);
                    // requestCode 0 marks an ID-card upload, which writes faceUrl or backUrl
                    // instead of a planMap entry.
                    uploadImageItem(faceItem, 0);
                } else if (imageAction == 3) {
                    backCloseView.setVisibility(View.VISIBLE);
                    backItem = images.get(0);
                    Glide.with(this).load(backItem.getPath()).into(backImage);
                    uploadImageItem(backItem, 0);
                } else if (imageAction == 4) {
                    planCloseView.setVisibility(View.VISIBLE);
                    planItem = images.get(0);
                    Glide.with(this).load(planItem.getPath()).into(planImageView);
                    // requestCode 1 is the planMap key of the fixed first work.
                    uploadImageItem(planItem, 1);
                } else if (imageAction == 5) {
                    effectCloseView.setVisibility(View.VISIBLE);
                    effectItem = images.get(0);
                    Glide.with(this).load(effectItem.getPath()).into(effectImageView);
                    uploadImageItem(effectItem, 1);
                } else if (imageAction == 10) {
                    // Finds the row whose plan or effect image is clickedView, sets isPlanSlot and
                    // shows that slot's close button. Example: the effect image of row 1 gives
                    // isPlanSlot false and key 3. If nothing matches, the index stays 0 and key 2
                    // is used.
                    ImageView imageView = (ImageView) clickedView;
                    int requestCode1 = 0;
                    for (int i = 0; i < planViews.size(); i++) {
                        View view = planViews.get(i);
                        ImageView planImg = (ImageView) view.findViewById(R.id.iv_img);
                        ImageView effectImg = (ImageView) view.findViewById(R.id.iv_img2);
                        if (imageView == planImg) {
                            isPlanSlot = true;
                            view.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                            requestCode1 = i;
                        }
                        if (imageView == effectImg) {
                            isPlanSlot = false;
                            view.findViewById(R.id.iv_close2).setVisibility(View.VISIBLE);
                            requestCode1 = i;
                        }
                    }
                    Glide.with(this).load(images.get(0).getPath()).into(imageView);
                    // The index plus 2 is the planMap key of that row.
                    uploadImageItem(images.get(0), requestCode1 + 2);
                }
            }
        }
    }

    /**
     * Reattaches date listeners to every added row. setOnClickListener replaces any earlier
     * listener, so running it after each add or remove does not stack them.
     */
    private void bindPerformanceTimePickers() {
        if (performanceViews != null && performanceViews.size() > 0) {
            for (int i = 0; i < performanceViews.size(); i++) {
                final View view = performanceViews.get(i);
                final LinearLayout startTimeContainer = (LinearLayout) view.findViewById(R.id.ll_start_time);
                final LinearLayout endTimeContainer = (LinearLayout) view.findViewById(R.id.ll_end_time);
                startTimeContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is found by comparing v with each row's start container; its
                        // start_time TextView becomes the target the picker writes to.
                        timePickTarget = 1;
                        for (int i = 0; i < performanceViews.size(); i++) {
                            View view1 = performanceViews.get(i);
                            if (v == (LinearLayout) view1.findViewById(R.id.ll_start_time)) {
                                pendingTimeView = (TextView) view1.findViewById(R.id.start_time);
                            }
                        }
                        if (startTimePicker != null) {
                            startTimePicker.show();
                        }
                    }
                });
                endTimeContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same lookup as the start container, picking the row's end_time TextView.
                        timePickTarget = 1;
                        for (int i = 0; i < performanceViews.size(); i++) {
                            View view1 = performanceViews.get(i);
                            if (v == (LinearLayout) view1.findViewById(R.id.ll_end_time)) {
                                pendingTimeView = (TextView) view1.findViewById(R.id.end_time);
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

    //为每一行优秀作品的图片和删除按钮绑定点击事件，第 i 行对应 planMap 的 key 为 i + 2
    private void bindPlanItemButtons() {
        // index is captured per row, so each closure addresses the planMap key of its row. Rows
        // are only removed from the end, so the remaining rows keep both their index and their
        // key.
        if (planViews != null && planViews.size() > 0) {
            for (int i = 0; i < planViews.size(); i++) {
                View view = planViews.get(i);
                final ImageView planImg = (ImageView) view.findViewById(R.id.iv_img);
                final ImageView effectImg = (ImageView) view.findViewById(R.id.iv_img2);
                ImageView planClose = (ImageView) view.findViewById(R.id.iv_close);
                ImageView effectClose = (ImageView) view.findViewById(R.id.iv_close2);
                final int index = i;
                planClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the image and hides the button, and empties the plan URL in the
                        // dto if there is one; the dto itself stays in planMap.
                        planImg.setImageResource(0);
                        v.setVisibility(View.GONE);
                        if (planMap.get(index + 2) != null) {
                            planMap.get(index + 2).setPlanUrl("");
                        }
                    }
                });
                effectClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        effectImg.setImageResource(0);
                        v.setVisibility(View.GONE);
                        if (planMap.get(index + 2) != null) {
                            planMap.get(index + 2).setEffectPictureUrl("");
                        }
                    }
                });
                planImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both image taps set action 10 and clickedView; the result handlers use
                        // clickedView to find the row.
                        imageAction = 10;
                        uploadImage();
                        clickedView = v;
                    }
                });
                effectImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageAction = 10;
                        clickedView = v;
                        uploadImage();
                    }
                });
            }
        }
    }

    /**
     * destroyed stops the countdown thread at its next tick, and removeCallbacksAndMessages drops
     * queued countdown messages, so no update reaches getCodeButton afterwards. The take-complete
     * listener set in onResume is removed.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (AndroidImagePicker.getInstance() != null) {
            AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        }
    }

    /**
     * Handles a photo the picker reports with the same imageAction dispatch as onActivityResult,
     * plus action 1, which adds the shot to the certificate grid. The item's name, "pic.png", is
     * what uploadImageItem reports to the server.
     */
    @Override
    public void onPictureTakeComplete(String path) {
        ImageItem imageItem = new ImageItem(path, "pic.png", 0L, "");
        if (null != imageItem) {
            if (imageAction == 1) {
                imageItems.add(imageItem);
                imageAdapter.notifyDataSetChanged();
                uploadImageItem(imageItem, pickRequestCode);
            } else if (imageAction == 2) {
                faceCloseView.setVisibility(View.VISIBLE);
                faceItem = imageItem;
                Glide.with(this).load(imageItem.getPath()).into(faceImage);
                uploadImageItem(faceItem, 0);
            } else if (imageAction == 3) {
                backCloseView.setVisibility(View.VISIBLE);
                backItem = imageItem;
                Glide.with(this).load(imageItem.getPath()).into(backImage);
                uploadImageItem(backItem, 0);
            } else if (imageAction == 4) {
                planCloseView.setVisibility(View.VISIBLE);
                planItem = imageItem;
                Glide.with(this).load(imageItem.getPath()).into(planImageView);
                uploadImageItem(planItem, 1);
            } else if (imageAction == 5) {
                effectCloseView.setVisibility(View.VISIBLE);
                effectItem = imageItem;
                Glide.with(this).load(imageItem.getPath()).into(effectImageView);
                uploadImageItem(effectItem, 1);
            } else if (imageAction == 10) {
                // Same row lookup as in onActivityResult: identity match on clickedView sets
                // isPlanSlot and the row index.
                ImageView imageView = (ImageView) clickedView;
                int requestCode = 0;
                for (int i = 0; i < planViews.size(); i++) {
                    View view = planViews.get(i);
                    ImageView planImg = (ImageView) view.findViewById(R.id.iv_img);
                    ImageView effectImg = (ImageView) view.findViewById(R.id.iv_img2);
                    if (imageView == planImg) {
                        isPlanSlot = true;
                        view.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                        requestCode = i;
                    }
                    if (imageView == effectImg) {
                        isPlanSlot = false;
                        view.findViewById(R.id.iv_close2).setVisibility(View.VISIBLE);
                        requestCode = i;
                    }
                }
                Glide.with(this).load(imageItem.getPath()).into(imageView);
                // Row index plus 2 gives the planMap key of the row.
                uploadImageItem(imageItem, requestCode + 2);
            }
        }
    }


    /**
     * Registers on every resume, so captures reach this screen while it is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(DesignerRegisterActivity.this);
    }

    /**
     * Back icon of the edit-mode title bar.
     */
    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }


    /**
     * Opens the single-select picker for the ID-card and sample-work slots. It needs both camera
     * and storage permission; if either is missing it requests both and returns without opening
     * the picker. The result arrives in onActivityResult under cameraRequestCode, or in
     * onPictureTakeComplete for a captured photo.
     */
    public void uploadImage() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int hasReadExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasReadExternalStorage != PackageManager.PERMISSION_GRANTED || hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
            return;
        }

        Intent intent = new Intent();
        //单选
        AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
        AndroidImagePicker.getInstance().setShouldShowCamera(true);
        intent.setClass(this, ImagesGridActivity.class);
        startActivityForResult(intent, cameraRequestCode);
    }
}
