/*
 * Runs a form screen where a construction company applies for, or updates, its authentication. The
 * form covers the company profile, a contact person, project records, ID and certificate images,
 * and a roster of workers grouped by craft. initView reads the fragment arguments, builds the
 * craft adapter over the shared craftDutyList, and either preloads saved data from the server or
 * fetches the craft dictionary. It then builds the pickers. Each chosen or captured image is
 * shrunk, a server call returns an upload token and result URL, and the bytes go to cloud storage.
 * submitCompanyAuth later sends those stored URLs with the form fields in one request. The
 * imageTarget and timeTargetFlag fields decide where an asynchronous result lands, so each must be
 * set before its picker opens.
 */
package com.peltania.merchant.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.CraftDutyExpandableAdapter;
import com.peltania.merchant.bean.AdjustableJobListBean;
import com.peltania.merchant.bean.CompanyRegisterPBean;
import com.peltania.merchant.bean.ConstrucationInformationBean;
import com.peltania.merchant.bean.DistrictChoiceBean;
import com.peltania.merchant.bean.NewInformationPBean;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.DecimalEditText;
import com.peltania.merchant.custom.MyExpandableListView;
import com.peltania.merchant.ui.ConstructionRegisterActivity;
import com.peltania.merchant.ui.RedesignLoginActivity_;
import com.peltania.merchant.ui.imagepicker.ImagesGridActivity;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.DateUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 申请公司
 */
public class ApplyCompanyFragment extends BaseFragment implements AndroidImagePicker.OnPictureTakeCompleteListener {
    /**
     * None of these view fields is assigned in this class. initView calls setAdapter on
     * craftExpandableList, and initView and onClick read many of the others, so every one must be
     * bound before initView runs.
     */
    LinearLayout vipInfoLayout;
    ImageView vipInfoArrow;
    ClearEditText companyNameEdit;
    ClearEditText legalPersonEdit;
    TextView establishTimeText;
    RadioGroup experienceRadioGroup;
    RadioButton experienceYesRadio;
    RadioButton experienceNoRadio;
    ClearEditText companyAddressEdit;
    ClearEditText companyPhoneEdit;
    ClearEditText companyEmailEdit;
    ClearEditText companyWebsiteEdit;
    DecimalEditText registeredCapitalEdit;
    ClearEditText businessScaleEdit;
    ClearEditText managerCountEdit;
    TextView performanceToolsLayout;
    LinearLayout performanceLayout;
    ImageView performanceArrow;
    LinearLayout dockingLayout;
    ImageView dockingArrow;
    ClearEditText dockingNameEdit;
    TextView dockingPhoneText;
    ClearEditText dockingEmailEdit;
    ClearEditText dockingIdCardEdit;
    TextView residentialAddressText;
    ClearEditText currentPositionEdit;
    LinearLayout dataPerformanceLayout;
    ImageView dataPerformanceArrow;
    ImageView frontImageView;
    ImageView backImageView;
    ImageView frontImageClose;
    ImageView backImageClose;
    ClearEditText projectNameEdit;
    ClearEditText projectAddressEdit;
    DecimalEditText projectCostEdit;
    ClearEditText projectTypeEdit;
    TextView projectStartTimeText;
    TextView projectEndTimeText;
    ClearEditText projectVoucherEdit;
    ClearEditText projectContactEdit;
    LinearLayout qualificationLayout;
    ImageView qualificationArrow;
    ImageView businessLicenseImageView;
    ImageView orgCertImageView;
    ImageView qualCertImageView;
    ImageView businessLicenseClose;
    ImageView orgCertClose;
    ImageView qualificationCertClose;
    LinearLayout rosterLayout;
    ImageView rosterArrow;
    MyExpandableListView craftExpandableList;
    /**
     * Gives the session token, userType (sent as the sid query value), userName (shown as the
     * contact phone) and districtTree (used to build the address picker).
     */
    BaseApp appContext;


    /**
     * These three are filled only by the district picker's select listener. Of them, only
     * addressText goes into the submitted request.
     */
    private String countyName;
    private String areaName;
    private String addressText;
    //合作经验
    private int cooperationExperience;
    /**
     * A null or empty value means there is no image for that slot. The server preload, the
     * upload-token response and the close buttons all write these fields. submitCompanyAuth
     * refuses to send unless frontImageUrl and backImageUrl are both non-empty.
     */
    private String frontImageUrl, backImageUrl, businessLicenseUrl, orgCertUrl, qualCertUrl;
    /**
     * Created in initView. The only use shown is in uploadToQiniu, where it is dismissed when an
     * upload finishes, whether or not it succeeded.
     */
    private ProgressDialog progressDialog;
    //公司角色ID
    private int roleTypeId;
    //是否是修改公司信息
    private boolean isUpdate;
    //施工会员类型
    private int constructionMemberType;
    /**
     * Wraps craftDutyList, not a copy of it. Every change to that list must be followed by
     * notifyDataSetChanged so the expandable roster redraws.
     */
    private CraftDutyExpandableAdapter craftAdapter;
    /**
     * Holds the extra project rows after the fixed first one, in screen order. tv_reduce removes
     * the last entry, submitCompanyAuth reads them in order, and bindProjectTimeClicks scans this
     * list to find which row was tapped.
     */
    List<View> performanceViews = new ArrayList<>();
    private List<ImageItem> imageItems = new ArrayList<>();
    //公司时间选择器
    private TimePickerView establishTimePicker;
    /**
     * Holds the last establishment date chosen in the picker. The submitted value is read back
     * from establishTimeText, not from here.
     */
    private String establishDate;
    //工程业绩时间选择器
    private TimePickerView startTimePicker, endTimePicker;
    /**
     * Hold the most recent pick from each project date picker, whichever row it was written to.
     */
    private String startDate, endDate;
    //用来区别当前选择的哪个项目日期
    private int timeTargetFlag;
    //用来区别本次上传图片的用途
    private int imageTarget;
    //请求码
    private int pickRequestCode = 1434;
    /**
     * Hold the last picked or captured image for each slot, used for the preview. The close
     * buttons null them along with the matching URL.
     */
    private ImageItem frontImageItem, backImageItem, businessLicenseItem, orgCertItem, qualCertItem;
    //地址字段
    private Long provinceId, cityId, areaId;
    /**
     * Set by the district picker together with provinceId, cityId and areaId.
     */
    private String cityName;

    /**
     * 加载公司认证信息
     */
    private void loadCompanyInfo() {

        // The request carries the token, roleTypeId, the fixed value 22 and
        // constructionMemberType. The fragment arguments read in initView therefore have to be in
        // place before this runs.
        NewInformationPBean informationPBean = new NewInformationPBean(appContext.token, roleTypeId, 22, constructionMemberType);
        String json = JSON.toJSONString(informationPBean);
        // The loading dialog is cancelled in both onFailure and onResponse before control passes
        // to ResultCallback, so it closes whether or not the request succeeds.
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://api.decoration.example/memberAuthInfo/findConstructionAuthInfo")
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
                        // The form is filled only when the parsed body and its data are non-null;
                        // otherwise the fields keep whatever they already show. Each nested DTO is
                        // null-checked separately, so a partial profile still fills the sections
                        // that are present.
                        ConstrucationInformationBean informationBean = JSONObject.parseObject(response, ConstrucationInformationBean.class);
                        if (informationBean != null && informationBean.getData() != null) {
                            residentialAddressText.setText(informationBean.getData().getResidentialAddress());
                            if (informationBean.getData().getUserCompanyProfileDto() != null) {
                                companyNameEdit.setText(informationBean.getData().getUserCompanyProfileDto().getCompanyName());
                                legalPersonEdit.setText(informationBean.getData().getUserCompanyProfileDto().getCorporateLegalEntity());
                                companyAddressEdit.setText(informationBean.getData().getUserCompanyProfileDto().getCompanyAddress());
                                companyPhoneEdit.setText(informationBean.getData().getUserCompanyProfileDto().getCompanyPhone());
                                // The date is passed through DateUtils.getStrDate2 only when the
                                // server sent a non-empty value; otherwise the text is blank
                                // rather than a formatted empty value.
                                String establishTime = !StringUtils.isEmptyString(informationBean.getData().getUserCompanyProfileDto().getEstablishTime()) ? DateUtils.getStrDate2(informationBean.getData().getUserCompanyProfileDto().getEstablishTime()) : "";
                                establishTimeText.setText(establishTime);
                                companyEmailEdit.setText(informationBean.getData().getUserCompanyProfileDto().getCompanyEmile());
                                companyWebsiteEdit.setText(informationBean.getData().getUserCompanyProfileDto().getCompanyWebsite());
                                // Appending "" turns the numeric getter result into display text,
                                // so the edit box shows its string form.
                                registeredCapitalEdit.setText(informationBean.getData().getUserCompanyProfileDto().getRegisteredCapital() + "");
                                businessScaleEdit.setText(informationBean.getData().getUserCompanyProfileDto().getAcceptableBusinessScale());
                                managerCountEdit.setText(informationBean.getData().getUserCompanyProfileDto().getManagerCount() + "");
                                // Code 1 checks the yes button and 2 the no button; any other
                                // value leaves both unchecked. These are the same codes the group
                                // listener in initView writes into cooperationExperience, which is
                                // what gets submitted.
                                if (informationBean.getData().getUserCompanyProfileDto().getCooperationExperience() == 1) {
                                    experienceYesRadio.setChecked(true);
                                } else if (informationBean.getData().getUserCompanyProfileDto().getCooperationExperience() == 2) {
                                    experienceNoRadio.setChecked(true);
                                }
                            }
                            if (informationBean.getData().getCompanyDockingInfoDto() != null) {
                                dockingNameEdit.setText(informationBean.getData().getCompanyDockingInfoDto().getUserName());
                                dockingPhoneText.setText(informationBean.getData().getCompanyDockingInfoDto().getContactNumber());
                                dockingEmailEdit.setText(informationBean.getData().getCompanyDockingInfoDto().getEmileAddress());
                                dockingIdCardEdit.setText(informationBean.getData().getCompanyDockingInfoDto().getIdCardNo());
                                currentPositionEdit.setText(informationBean.getData().getCompanyDockingInfoDto().getCurrentPosition());
                            }
                            // The first project record goes into the fixed fields. Each later
                            // record gets a newly inflated row that is added both to
                            // performanceLayout and to performanceViews, the same two steps tv_add
                            // performs. submitCompanyAuth reads rows only from that list.
                            List<ConstrucationInformationBean.DataEntity.ProjectPerformanceDto> performances = informationBean.getData().getUserProjectPerformanceDtoList();
                            if (performances != null && performances.size() > 0) {
                                projectNameEdit.setText(performances.get(0).getProjectName());
                                projectAddressEdit.setText(performances.get(0).getProjectAddress());
                                projectCostEdit.setText(performances.get(0).getProjectCost() + "");
                                projectTypeEdit.setText(performances.get(0).getProjectType() + "");
                                // Voucher and contact number are joined with "" here, so the fixed
                                // fields get their text through string concatenation rather than
                                // the raw getter value.
                                projectVoucherEdit.setText(performances.get(0).getVoucher() + "");
                                projectContactEdit.setText(performances.get(0).getContactNumber() + "");
                                if (!StringUtils.isEmptyString(performances.get(0).getStartTime())) {
                                    projectStartTimeText.setText(DateUtils.getStrDate2(performances.get(0).getStartTime()));
                                }
                                if (!StringUtils.isEmptyString(performances.get(0).getEndTime())) {
                                    projectEndTimeText.setText(DateUtils.getStrDate2(performances.get(0).getEndTime()));
                                }
                                // The loop starts at 1 because index 0 was already written into
                                // the fixed fields above. Three records, for example, give two new
                                // rows.
                                for (int i = 1; i < performances.size(); i++) {
                                    View performanceView = LayoutInflater.from(getActivity()).inflate(R.layout.item_company_performance, null);
                                    performanceLayout.addView(performanceView);
                                    performanceViews.add(performanceView);
                                    ClearEditText projectNameEdit = (ClearEditText) performanceView.findViewById(R.id.et_project_name);
                                    ClearEditText projectAddressEdit = (ClearEditText) performanceView.findViewById(R.id.et_project_address);
                                    DecimalEditText projectMonyEdit = (DecimalEditText) performanceView.findViewById(R.id.et_project_mony);
                                    ClearEditText projectTypeEdit = (ClearEditText) performanceView.findViewById(R.id.et_project_type);
                                    ClearEditText ownerNameEdit = (ClearEditText) performanceView.findViewById(R.id.et_owner_name);
                                    ClearEditText valuationAreaEdit = (ClearEditText) performanceView.findViewById(R.id.et_valuation_area);
                                    TextView startTimeText = (TextView) performanceView.findViewById(R.id.start_time);
                                    TextView endTimeText = (TextView) performanceView.findViewById(R.id.end_time);
                                    projectNameEdit.setText(performances.get(i).getProjectName());
                                    projectAddressEdit.setText(performances.get(i).getProjectAddress());
                                    projectMonyEdit.setText(performances.get(i).getProjectCost() + "");
                                    projectTypeEdit.setText(performances.get(i).getProjectType());
                                    // Voucher is shown in the et_owner_name box and contact number
                                    // in et_valuation_area. submitCompanyAuth reads those same two
                                    // boxes back into voucher and contactNumber, so values
                                    // round-trip even though the ids differ from the field names.
                                    ownerNameEdit.setText(performances.get(i).getVoucher());
                                    valuationAreaEdit.setText(performances.get(i).getContactNumber());
                                    if (!StringUtils.isEmptyString(performances.get(i).getStartTime())) {
                                        startTimeText.setText(DateUtils.getStrDate2(performances.get(i).getStartTime()));
                                    }
                                    if (!StringUtils.isEmptyString(performances.get(i).getEndTime())) {
                                        endTimeText.setText(DateUtils.getStrDate2(performances.get(i).getEndTime()));
                                    }
                                }
                            }
                            // Storing the server URL as well as showing it lets an unchanged image
                            // be submitted again without a new upload. It also satisfies the ID
                            // check in submitCompanyAuth.
                            if (!StringUtils.isEmptyString(informationBean.getData().getFaceImgUrl())) {
                                Glide.with(getActivity()).load(informationBean.getData().getFaceImgUrl()).into(frontImageView);
                                frontImageClose.setVisibility(View.VISIBLE);
                                frontImageUrl = informationBean.getData().getFaceImgUrl();
                            }
                            if (!StringUtils.isEmptyString(informationBean.getData().getBackImgUrl())) {
                                Glide.with(getActivity()).load(informationBean.getData().getBackImgUrl()).into(backImageView);
                                backImageClose.setVisibility(View.VISIBLE);
                                backImageUrl = informationBean.getData().getBackImgUrl();
                            }
                            // The three certificate images are handled like the ID images:
                            // preview, close button shown, URL kept for resubmission. Each is
                            // skipped when its URL is empty.
                            if (informationBean.getData().getCompanyQualificationDto() != null) {
                                if (!StringUtils.isEmptyString(informationBean.getData().getCompanyQualificationDto().getBusinessLicenseUrl())) {
                                    Glide.with(getActivity()).load(informationBean.getData().getCompanyQualificationDto().getBusinessLicenseUrl()).into(businessLicenseImageView);
                                    businessLicenseClose.setVisibility(View.VISIBLE);
                                    businessLicenseUrl = informationBean.getData().getCompanyQualificationDto().getBusinessLicenseUrl();
                                }
                                if (!StringUtils.isEmptyString(informationBean.getData().getCompanyQualificationDto().getOrganizationCertificateUrl())) {
                                    Glide.with(getActivity()).load(informationBean.getData().getCompanyQualificationDto().getOrganizationCertificateUrl()).into(orgCertImageView);
                                    orgCertClose.setVisibility(View.VISIBLE);
                                    orgCertUrl = informationBean.getData().getCompanyQualificationDto().getOrganizationCertificateUrl();
                                }
                                if (!StringUtils.isEmptyString(informationBean.getData().getCompanyQualificationDto().getQualificationCertificateUrl())) {
                                    Glide.with(getActivity()).load(informationBean.getData().getCompanyQualificationDto().getQualificationCertificateUrl()).into(qualCertImageView);
                                    qualificationCertClose.setVisibility(View.VISIBLE);
                                    qualCertUrl = informationBean.getData().getCompanyQualificationDto().getQualificationCertificateUrl();
                                }
                            }
                            // Saved craft groups replace the list contents in place, keeping the
                            // adapter's reference. With no saved groups, the blank groups are
                            // built from the "CraftDuty" dictionary instead.
                            if (informationBean.getData().getCraftDutyDTOList() != null && informationBean.getData().getCraftDutyDTOList().size() > 0) {
                                craftDutyList.clear();
                                craftDutyList.addAll(informationBean.getData().getCraftDutyDTOList());
                                craftAdapter.notifyDataSetChanged();
                            } else {
                                loadCraftDuties("CraftDuty");
                            }
                        }
                    }
                });
    }

    /**
     * Shrinks the picked image and starts a two-step upload. The server first returns an upload
     * token, key and final URL; uploadToQiniu then sends the bytes. The slot that gets the URL is
     * chosen by imageTarget when the token response arrives.
     */
    private void compressAndUpload(final ImageItem imageItem) {
        final Bitmap bitmap = BitmapFactory.decodeFile(imageItem.getPath());
        // Width and height are both divided by 5 with integer division. A 4000 by 3000 photo, for
        // example, becomes an 800 by 600 bitmap.
        Bitmap compressed = Bitmap.createBitmap(bitmap.getWidth() / 5, bitmap.getHeight() / 5, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(compressed);
        // Drawing the whole source (null source rect) into a destination rect of the new size is
        // what scales the image down.
        canvas1.drawBitmap(bitmap, null, new Rect(0, 0, bitmap.getWidth() / 5, bitmap.getHeight() / 5), null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100, so the size saving comes from the fivefold reduction in each
        // dimension, not from lossy compression.
        compressed.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        final byte[] data = baos.toByteArray();
        // This is the byte length of the encoded JPEG, the same length as the data array above. It
        // is sent as the file size when asking for the upload token.
        int picCount = baos.toByteArray().length;

        // The token request carries the session token, the image item's name, that byte count and
        // the fixed value 22.
        UpLoadTokenPBean pBean = new UpLoadTokenPBean(appContext.token, imageItem.name, picCount, 22);
        String json = JSON.toJSONString(pBean);
        OkHttpUtils.postString().url("https://api.decoration.example/m/data/upload/info?sid=" + appContext.userType).content(json).build().execute(new ResultCallback() {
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
                // The returned resUrl is stored before the upload starts. If uploadToQiniu later
                // fails, its failure branch clears the stored URLs again.
                UpLoadTokenBean tokenBean = JSONObject.parseObject(response, UpLoadTokenBean.class);
                if (tokenBean.getData() != null) {
                    String token = tokenBean.getData().getToken();
                    String key = tokenBean.getData().getKey();
                    String resUrl = tokenBean.getData().getResUrl();
                    // The slot codes match those set in onClick: 2 front ID, 3 back ID, 4 business
                    // licence, 5 organisation certificate, 6 qualification certificate. Any other
                    // value stores nothing, but the upload still runs.
                    if (imageTarget == 2) {
                        frontImageUrl = resUrl;
                    } else
                    if (imageTarget == 3) {
                        backImageUrl = resUrl;
                    } else
                    if (imageTarget == 4) {
                        businessLicenseUrl = resUrl;
                    } else
                    if (imageTarget == 5) {
                        orgCertUrl = resUrl;
                    } else
                    if (imageTarget == 6) {
                        qualCertUrl = resUrl;
                    }
                    uploadToQiniu(token, key, data);
                }
            }
        });
    }



    /**
     * The adapter built in initView holds this list object. It must therefore be changed in place
     * with clear, addAll or set, never reassigned, or the roster view would keep showing the old
     * list.
     */
    private List<ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity> craftDutyList = new ArrayList<>();
    /**
     * Keeps the raw dictionary items from the last load; craftDutyList is rebuilt from them.
     */
    private List<AdjustableJobListBean.DictItem> jobList = new ArrayList<>();

    /**
     * Fetches a dictionary group by key and turns each entry into an empty craft group whose name
     * and id come from the dictionary. An empty or missing reply leaves both lists as they were.
     */
    private void loadCraftDuties(String groupKey) {
        loadingDialog.show();
        OkHttpUtils.get().url("https://api.decoration.example/m/dictionary/" + groupKey).build().execute(new ResultCallback() {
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
                AdjustableJobListBean jobListBean = JSONObject.parseObject(response, AdjustableJobListBean.class);
                if (jobListBean != null && jobListBean.getData() != null && jobListBean.getData().size() > 0) {
                    jobList.clear();
                    jobList.addAll(jobListBean.getData());
                    craftDutyList.clear();
                    for (AdjustableJobListBean.DictItem dictItem : jobList) {
                        ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity craftDutyItem = new ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity();
                        craftDutyItem.setDesc(dictItem.getDictName());
                        craftDutyItem.setId(dictItem.getId());
                        // Every group starts with an empty, non-null person list because
                        // submitCompanyAuth iterates each group's list without a null check.
                        craftDutyItem.setLabourPersonDtoList(new ArrayList<ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity.LabourPersonDtoListEntity>());
                        craftDutyList.add(craftDutyItem);
                    }
                    if (craftDutyList != null && craftDutyList.size() > 0) {
                        craftAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Uploads the bytes under the server-issued key and token over HTTPS, using a new
     * UploadManager on each call.
     */
    private void uploadToQiniu(String uploadToken, String key, byte[] data) {
        new UploadManager(new Configuration.Builder().useHttps(true).build()).put(data, key, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(final String key, final ResponseInfo info, org.json.JSONObject response) {
                // Success only closes the dialog, since the URL was already stored from the token
                // response. Failure shows a toast and clears all five stored image URLs, not just
                // the current one, before closing the dialog.
                if (info.isOK()) {
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
                    frontImageUrl = "";
                    backImageUrl = "";
                    businessLicenseUrl = "";
                    orgCertUrl = "";
                    qualCertUrl = "";
                    progressDialog.dismiss();
                }
            }
        }, null);
    }

    //地点选择器
    private OptionsPickerView districtPicker;
    /**
     * These three lists run in parallel: districtOptions[i] is a province, cityOptions[i][j] a
     * city under it, and areaOptions[i][j][k] an area under that city. The picker's three wheel
     * positions index straight into them.
     */
    private ArrayList<DistrictChoiceBean.DistrictItem> districtOptions = new ArrayList<>();
    private ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> cityOptions = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>> areaOptions = new ArrayList<>();

    /**
     * Builds the three date pickers, each starting at today, non-cyclic and cancelable. It then
     * copies appContext.districtTree into the three-level option lists used by the address picker.
     * initView calls it after the data loads have been started.
     */
    private void initPickers() {
        establishTimePicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        establishTimePicker.setTime(new Date());
        establishTimePicker.setTitle("公司成立时间");
        establishTimePicker.setCyclic(false);
        establishTimePicker.setCancelable(true);
        establishTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // CommonUtils.getSimpleDate4 formats the date. The same formatted text is what
                // submitCompanyAuth later sends as the establishment time.
                establishDate = CommonUtils.getSimpleDate4(date);
                establishTimeText.setText(establishDate);
            }
        });
        //工程业绩选择器
        startTimePicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        startTimePicker.setTime(new Date());
        startTimePicker.setTitle("开工时间");
        startTimePicker.setCyclic(false);
        startTimePicker.setCancelable(true);
        startTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                startDate = CommonUtils.getSimpleDate4(date);
                // A flag of 1 means a dynamic row's label was recorded in selectedTimeView by
                // bindProjectTimeClicks. Otherwise the date goes to the fixed first row's label.
                // Resetting the flag to 0 after use sends the next pick back to the fixed row
                // unless a row tap sets it again.
                if (timeTargetFlag == 1) {
                    selectedTimeView.setText(startDate);
                    //再置为0，然后在绑定点击事件的时候再对用来区分的flag赋新值
                    timeTargetFlag = 0;
                } else {
                    projectStartTimeText.setText(startDate);
                }

            }
        });
        endTimePicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePicker.setTime(new Date());
        endTimePicker.setTitle("竣工时间");
        endTimePicker.setCyclic(false);
        endTimePicker.setCancelable(true);
        endTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                endDate = CommonUtils.getSimpleDate4(date);
                // Uses the same flag rule as the start picker, so one flag and one
                // selectedTimeView serve both date pickers.
                if (timeTargetFlag == 1) {
                    selectedTimeView.setText(endDate);
                    timeTargetFlag = 0;
                } else {
                    projectEndTimeText.setText(endDate);
                }
            }
        });
        // Clearing first lets a second call rebuild the options without duplicates.
        districtOptions.clear();
        cityOptions.clear();
        areaOptions.clear();
        districtPicker = new OptionsPickerView(getActivity());
        // Each province gets one city list and one list of area lists, even when empty, so index i
        // lines up in all three outer lists.
        for (int i = 0; i < appContext.districtTree.size(); i++) {
            //遍历省份
            DistrictChoiceBean.DistrictItem oneItem = new DistrictChoiceBean.DistrictItem();
            oneItem.setId(appContext.districtTree.get(i).getId());
            oneItem.setName(appContext.districtTree.get(i).getName());
            districtOptions.add(oneItem);

            ArrayList<DistrictChoiceBean.DistrictItem> options2Items = new ArrayList<>();
            ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> options3Items2 = new ArrayList<>();

            for (int j = 0; j < appContext.districtTree.get(i).getList().size(); j++) {
                DistrictChoiceBean.DistrictItem twoItem = new DistrictChoiceBean.DistrictItem();
                twoItem.setId(appContext.districtTree.get(i).getList().get(j).getId());
                twoItem.setName(appContext.districtTree.get(i).getList().get(j).getName());
                options2Items.add(twoItem);
                ArrayList<DistrictChoiceBean.DistrictItem> options3Items2Items = new ArrayList<>();

                // Area items are copied from the third level of the tree; a city with no areas
                // gets an empty list, which the select listener checks for.
                for (int k = 0; k < appContext.districtTree.get(i).getList().get(j).getList().size(); k++) {
                    DistrictChoiceBean.DistrictItem threeItem = new DistrictChoiceBean.DistrictItem();
                    threeItem.setId(appContext.districtTree.get(i).getList().get(j).getList().get(k).getId());
                    threeItem.setName(appContext.districtTree.get(i).getList().get(j).getList().get(k).getName());
                    options3Items2Items.add(threeItem);
                }
                // One area list is added per city, keeping areaOptions[i][j] aligned with
                // cityOptions[i][j].
                options3Items2.add(options3Items2Items);
            }
            cityOptions.add(options2Items);
            areaOptions.add(options3Items2);
        }
        // With an empty tree, setPicker and the select listener are skipped; the picker object
        // still exists, so ll_docking_address can still show it.
        if (districtOptions.size() > 0) {
            districtPicker.setPicker(districtOptions, cityOptions, areaOptions, true);
            districtPicker.setTitle("装修地址");
            districtPicker.setCyclic(false, false, false);
            districtPicker.setCancelable(true);
            districtPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The text and ids depend on whether the chosen city has areas. Picking
                    // positions (0, 1, 2) under a city with areas gives "province city area" with
                    // spaces and sets areaId. A city with no areas gives province and city names
                    // run together with no space, areaId null and areaName empty.
                    if (districtOptions.size() > 0 && cityOptions.size() > 0) {
                        String tx;
                        if (areaOptions.get(options1).get(option2).size() > 0) {
                            tx = districtOptions.get(options1).getPickerViewText() + " " +
                                    cityOptions.get(options1).get(option2).getPickerViewText() + " " +
                                    areaOptions.get(options1).get(option2).get(options3).getPickerViewText();
                            // Option ids are strings and are parsed with Long.parseLong, so they
                            // must hold plain integers.
                            areaId = Long.parseLong(areaOptions.get(options1).get(option2).get(options3).getId());
                            areaName = areaOptions.get(options1).get(option2).get(options3).getName();
                        } else {
                            tx = districtOptions.get(options1).getPickerViewText() + cityOptions.get(options1).get(option2).getPickerViewText();
                            areaId = null;
                            areaName = "";
                        }
                        addressText = tx;
                        residentialAddressText.setText(addressText);
                        // The province and city ids are set in both branches; only the area fields
                        // depend on the branch.
                        provinceId = Long.parseLong(districtOptions.get(options1).getId());
                        cityId = Long.parseLong(cityOptions.get(options1).get(option2).getId());
                        // cityName receives the first-level (province) name and countyName the
                        // second-level (city) name.
                        cityName = districtOptions.get(options1).getName();
                        countyName = cityOptions.get(options1).get(option2).getName();
                    } else {
                        districtPicker.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Gathers every section of the form into one CompanyRegisterPBean and posts it. The only field
     * checked is the pair of ID image URLs; every other field is sent as typed, with empty numeric
     * fields replaced by defaults.
     */
    private void submitCompanyAuth() {

        if (StringUtils.isEmptyString(frontImageUrl) || StringUtils.isEmptyString(backImageUrl)) {
            Toast.makeText(getActivity(), "请上传身份证信息", Toast.LENGTH_SHORT).show();
            return;
        }

        // Text is read straight from the widgets. Establishment time is therefore the formatted
        // label text, or empty if no date was picked or loaded.
        String companyName = companyNameEdit.getText().toString();
        String corporateLegalEntity = legalPersonEdit.getText().toString();
        String companyAddress = companyAddressEdit.getText().toString();
        String companyPhone = companyPhoneEdit.getText().toString();
        String establishTime = establishTimeText.getText().toString();
        String companyEmile = companyEmailEdit.getText().toString();
        String companyWebsite = companyWebsiteEdit.getText().toString();
        String registeredCapital = registeredCapitalEdit.getText().toString();
        String businessScale = businessScaleEdit.getText().toString();
        // Left null when the box is empty, so the count is sent as absent rather than as 0.
        Integer manageCount = null;
        if (!StringUtils.isEmptyString(managerCountEdit.getText().toString())) {
            manageCount = Integer.parseInt(managerCountEdit.getText().toString());
        }
        String dockingPeople = dockingNameEdit.getText().toString();
        String dockingPeoplePhone = dockingPhoneText.getText().toString();
        String dockingPeopleEmail = dockingEmailEdit.getText().toString();
        String dockingPeopleIdCardNo = dockingIdCardEdit.getText().toString();
        String dockingPeoplePosition = currentPositionEdit.getText().toString();

        String projectName = projectNameEdit.getText().toString();
        String projectAddress = projectAddressEdit.getText().toString();
        String projectCost = projectCostEdit.getText().toString();
        String projectType = projectTypeEdit.getText().toString();
        String projectStartTime = projectStartTimeText.getText().toString();
        String projectEndTime = projectEndTimeText.getText().toString();
        String projectVoucher = projectVoucherEdit.getText().toString();
        String projectContactNumber = projectContactEdit.getText().toString();
        // An empty cost box becomes 0, so a record with text in other fields still gets a numeric
        // cost.
        double projectCostValue = 0;
        if (!StringUtils.isEmptyString(projectCost)){
            projectCostValue = Double.parseDouble(projectCost);
        }
        List<CompanyRegisterPBean.UserProjectPerformanceDto> performances = new ArrayList<>();
        // The fixed first record is sent only when at least one of its eight fields has text. If
        // all eight are blank, the list starts with the first non-blank dynamic row, or stays
        // empty.
        if (!StringUtils.isEmptyString(projectName) || !StringUtils.isEmptyString(projectAddress) || !StringUtils.isEmptyString(projectCost) || !StringUtils.isEmptyString(projectType) ||
                !StringUtils.isEmptyString(projectStartTime) || !StringUtils.isEmptyString(projectEndTime) || !StringUtils.isEmptyString(projectVoucher) || !StringUtils.isEmptyString(projectContactNumber)){
            //第一条工程业绩全部为空就不要添加
            CompanyRegisterPBean.UserProjectPerformanceDto performance = new CompanyRegisterPBean.UserProjectPerformanceDto();
            // Each project record's userId is filled with the session token value.
            performance.setUserId(appContext.token);
            performance.setProjectName(projectName);
            performance.setProjectAddress(projectAddress);
            performance.setProjectCost(projectCostValue);
            performance.setProjectType(projectType);
            performance.setVoucher(projectVoucher);
            performance.setContactNumber(projectContactNumber);
            performance.setStartTime(projectStartTime);
            performance.setEndTime(projectEndTime);
            performances.add(performance);
        }
        // Dynamic rows use the same any-field-filled rule, so blank rows left over from tv_add are
        // skipped. Their voucher and contact values come from the et_owner_name and
        // et_valuation_area boxes.
        for (View itemView : performanceViews) {
            ClearEditText proName = (ClearEditText)itemView.findViewById(R.id.et_project_name);
            ClearEditText proAddress = (ClearEditText) itemView.findViewById(R.id.et_project_address);
            DecimalEditText pro$ = (DecimalEditText) itemView.findViewById(R.id.et_project_mony);
            ClearEditText proType = (ClearEditText) itemView.findViewById(R.id.et_project_type);
            ClearEditText proOwner = (ClearEditText) itemView.findViewById(R.id.et_owner_name);
            ClearEditText proContact = (ClearEditText) itemView.findViewById(R.id.et_valuation_area);
            TextView proStartTime = (TextView) itemView.findViewById(R.id.start_time);
            TextView proEndTime = (TextView) itemView.findViewById(R.id.end_time);
            String loopProName = proName.getText().toString();
            String loopProAddress = proAddress.getText().toString();
            String loopPro$s = pro$.getText().toString();
            String loopProType = proType.getText().toString();
            String loopProOwnerName = proOwner.getText().toString();
            String loopProContact = proContact.getText().toString();
            String loopProStartTime = proStartTime.getText().toString();
            String loopProEndTime = proEndTime.getText().toString();
            double proCost = 0;
            if (!StringUtils.isEmptyString(loopPro$s)){
                proCost = Double.parseDouble(loopPro$s);
            }
            if (!StringUtils.isEmptyString(loopProName) || !StringUtils.isEmptyString(loopProAddress) || !StringUtils.isEmptyString(loopPro$s) || !StringUtils.isEmptyString(loopProType) ||
                    !StringUtils.isEmptyString(loopProOwnerName) || !StringUtils.isEmptyString(loopProContact) || !StringUtils.isEmptyString(loopProStartTime) || !StringUtils.isEmptyString(loopProEndTime)){
                //添加的尾随几条工程业绩可能全部为空，就不添加
                CompanyRegisterPBean.UserProjectPerformanceDto performance2 = new CompanyRegisterPBean.UserProjectPerformanceDto();
                performance2.setUserId(appContext.token);
                performance2.setProjectName(loopProName);
                performance2.setProjectAddress(loopProAddress);
                performance2.setProjectCost(proCost);
                performance2.setProjectType(loopProType);
                performance2.setVoucher(loopProOwnerName);
                performance2.setContactNumber(loopProContact);
                performance2.setStartTime(loopProStartTime);
                performance2.setEndTime(loopProEndTime);
                performances.add(performance2);
            }
        }
        // Flattens the roster: every person in every craft group becomes one LabourPersonDto.
        // Group membership is kept only through each person's positionCraftId. Groups with no
        // people add nothing.
        List<CompanyRegisterPBean.LabourPersonDto> labourPersonDtos = new ArrayList<>();
        for (ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity craftDutyItem : craftDutyList) {
            List<ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity.LabourPersonDtoListEntity> personList = craftDutyItem.getLabourPersonDtoList();
            for (ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity.LabourPersonDtoListEntity personItem : personList) {
                CompanyRegisterPBean.LabourPersonDto labourPersonDto = new CompanyRegisterPBean.LabourPersonDto();
                labourPersonDto.setCollaborateYears(personItem.getCollaborateYears());
                labourPersonDto.setWorkingYears(personItem.getWorkingYears());
                labourPersonDto.setUserName(personItem.getUserName());
                labourPersonDto.setContactNumber(personItem.getContactNumber());
                labourPersonDto.setPositionCraftId(personItem.getPositionCraftId());
                labourPersonDto.setSex(personItem.getSex());
                labourPersonDto.setIdCardNo(personItem.getIdCardNo());
                labourPersonDto.setProfessionalQualification(personItem.getProfessionalQualification());
                labourPersonDto.setSkillCertificate(personItem.getSkillCertificate());
                labourPersonDto.setSkillsTitle(personItem.getSkillsTitle());
                labourPersonDtos.add(labourPersonDto);
            }
        }
        // Registered capital defaults to 0 when blank, as project cost does.
        double registeredCapitalValue = 0;
        if (!StringUtils.isEmptyString(registeredCapital)){
            registeredCapitalValue = Double.parseDouble(registeredCapital);
        }
        // The constructor is positional, so argument order must match CompanyRegisterPBean
        // exactly. It includes the fixed values 1 and 22, cooperationExperience (0 until a radio
        // button is checked), and the address ids, which stay null until the district picker is
        // used.
        CompanyRegisterPBean pBean = new CompanyRegisterPBean(appContext.token, 1, companyName, corporateLegalEntity, cooperationExperience, companyAddress, companyPhone, establishTime, companyEmile, companyWebsite, registeredCapitalValue, businessScale,manageCount, dockingPeople, dockingPeoplePhone, dockingPeopleEmail, dockingPeopleIdCardNo, provinceId, cityId, areaId, addressText, dockingPeoplePosition, frontImageUrl, backImageUrl, roleTypeId, businessLicenseUrl, orgCertUrl, qualCertUrl, 22, labourPersonDtos, performances);

        String json = JSON.toJSONString(pBean);
        loadingDialog.show();
        // On success the user sees a toast and the login screen is started on top; this fragment's
        // activity is not finished here.
        OkHttpUtils.postString().url("https://api.decoration.example/userAuthInfo/submitConstructionAuth").content(json).build().execute(new ResultCallback() {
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
                Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), RedesignLoginActivity_.class);
                startActivity(intent);
            }
        });

    }

    //用来保存当前选择的日期所在的布局
    TextView selectedTimeView;

    /**
     * Rebinds the start and end date taps on every dynamic row. It is called after each add or
     * remove so new rows get listeners. Rebinding a row simply replaces its old listener.
     */
    private void bindProjectTimeClicks() {
        if (performanceViews != null && performanceViews.size() > 0) {
            for (int i = 0; i < performanceViews.size(); i++) {
                final View performanceItem = performanceViews.get(i);
                LinearLayout startTimeLayout = (LinearLayout) performanceItem.findViewById(R.id.ll_start_time);
                LinearLayout endTimeLayout = (LinearLayout) performanceItem.findViewById(R.id.ll_end_time);
                startTimeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the flag to 1 makes the picker's select listener write to
                        // selectedTimeView instead of the fixed first-row label.
                        timeTargetFlag = 1;
                        // Finds the tapped row by comparing the clicked view with each row's
                        // ll_start_time layout, then records that row's start_time label. For
                        // example, a tap in the third extra row matches at k = 2.
                        for (int k = 0; k < performanceViews.size(); k++) {
                            View performanceItem2 = performanceViews.get(k);
                            LinearLayout startTimeLayout2 = (LinearLayout) performanceItem2.findViewById(R.id.ll_start_time);
                            if (v == startTimeLayout2) {
                                //相等，则保存此位置的TextView
                                selectedTimeView = (TextView) performanceItem2.findViewById(R.id.start_time);
                            }
                        }
                        // The keyboard is hidden, using projectTypeEdit's window token, before the
                        // picker is shown so it doesn't cover the wheels.
                        if (startTimePicker != null) {
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(projectTypeEdit.getWindowToken(), 0);
                            startTimePicker.show();
                        }
                    }
                });
                endTimeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The end-date version does the same lookup against ll_end_time and
                        // records the row's end_time label.
                        timeTargetFlag = 1;
                        for (int k = 0; k < performanceViews.size(); k++) {
                            View performanceItem2 = performanceViews.get(k);
                            LinearLayout endTimeLayout2 = (LinearLayout) performanceItem2.findViewById(R.id.ll_end_time);
                            if (v == endTimeLayout2) {
                                //相等，则保存此位置的TextView
                                selectedTimeView = (TextView) performanceItem2.findViewById(R.id.end_time);
                            }
                        }
                        if (endTimePicker != null) {
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(projectTypeEdit.getWindowToken(), 0);
                            endTimePicker.show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Order matters here. The arguments must be read first, because both loaders send roleTypeId
     * and constructionMemberType. The adapter must be set before any load result calls
     * notifyDataSetChanged. getArguments must be non-null, since it is dereferenced directly.
     */
    @Override
    public void initView() {
        super.initView();
        roleTypeId = getArguments().getInt("roleTypeId");
        isUpdate = getArguments().getBoolean("isUpdate");
        constructionMemberType = getArguments().getInt("constructionMemberType");

        progressDialog = new ProgressDialog(getActivity());
        craftAdapter = new CraftDutyExpandableAdapter(getActivity(), craftDutyList, ApplyCompanyFragment.this);
        craftExpandableList.setAdapter(craftAdapter);

        // The contact phone label is filled from appContext.userName, and the
        // ll_docking_information toggle refreshes it the same way.
        dockingPhoneText.setText(appContext.userName);
        // When updating, every section starts expanded with down arrows. For a new application,
        // all sections keep their layout state until the user opens them, and those taps are gated
        // by registerSuccess.
        if (isUpdate) {
            performanceLayout.setVisibility(View.VISIBLE);
            performanceArrow.setImageResource(R.mipmap.img_redegin_down);
            performanceToolsLayout.setVisibility(View.VISIBLE);
            dockingLayout.setVisibility(View.VISIBLE);
            dockingArrow.setImageResource(R.mipmap.img_redegin_down);
            vipInfoLayout.setVisibility(View.VISIBLE);
            vipInfoArrow.setImageResource(R.mipmap.img_redegin_down);
            dataPerformanceLayout.setVisibility(View.VISIBLE);
            dataPerformanceArrow.setImageResource(R.mipmap.img_redegin_down);
            qualificationLayout.setVisibility(View.VISIBLE);
            qualificationArrow.setImageResource(R.mipmap.img_redegin_down);
            rosterLayout.setVisibility(View.VISIBLE);
            rosterArrow.setImageResource(R.mipmap.img_redegin_down);
            // Only constructionMemberType 1 preloads the saved company data, which also loads the
            // craft roster. Any other type only fetches the blank craft groups.
            if (constructionMemberType == 1) {
                loadCompanyInfo();
            } else {
                loadCraftDuties("CraftDuty");
            }
        }else {
            loadCraftDuties("CraftDuty");
        }
        initPickers();
        // The checked button maps to 1 for yes and 2 for no; checking neither leaves
        // cooperationExperience at its initial 0.
        experienceRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.experience_yes_rb:
                        cooperationExperience = 1;
                        break;
                    case R.id.experience_no_rb:
                        cooperationExperience = 2;
                        break;
                }
            }
        });
        // Returning false from both listeners lets ExpandableListView apply its default expand and
        // child handling.
        craftExpandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        craftExpandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
        // Keeps one group open at a time: expanding a group collapses every other index in
        // craftDutyList.
        craftExpandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < craftDutyList.size(); i++) {
                    if (groupPosition != i) {
                        craftExpandableList.collapseGroup(i);
                    }
                }
            }
        });
    }

    /**
     * Handles two results. For the image picker request, the picks are read from the
     * AndroidImagePicker singleton rather than the returned intent. For request code 4, a craft
     * group edited elsewhere is written back into the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == pickRequestCode) {
            List<ImageItem> items = AndroidImagePicker.getInstance().getSelectedImages();
            // Only the first selected image is used, which matches the single-select mode set in
            // uploadImage. The preview slot follows imageTarget, with the same codes 2 to 6 as the
            // upload callback.
            if (items != null && items.size() > 0) {
                if (imageTarget == 2) {
                    frontImageClose.setVisibility(View.VISIBLE);
                    frontImageItem = items.get(0);
                    Glide.with(getActivity()).load(frontImageItem.getPath()).into(frontImageView);
                } else if (imageTarget == 3) {
                    backImageClose.setVisibility(View.VISIBLE);
                    backImageItem = items.get(0);
                    Glide.with(getActivity()).load(backImageItem.getPath()).into(backImageView);
                } else if (imageTarget == 4) {
                    businessLicenseClose.setVisibility(View.VISIBLE);
                    businessLicenseItem = items.get(0);
                    Glide.with(getActivity()).load(businessLicenseItem.getPath()).into(businessLicenseImageView);
                } else if (imageTarget == 5) {
                    orgCertClose.setVisibility(View.VISIBLE);
                    orgCertItem = items.get(0);
                    Glide.with(getActivity()).load(orgCertItem.getPath()).into(orgCertImageView);
                } else if (imageTarget == 6) {
                    qualificationCertClose.setVisibility(View.VISIBLE);
                    qualCertItem = items.get(0);
                    Glide.with(getActivity()).load(qualCertItem.getPath()).into(qualCertImageView);
                }
                // The upload starts even if imageTarget matched no slot. In that case no preview
                // changes and the token callback stores no URL.
                compressAndUpload(items.get(0));
            }
        } else if (requestCode == 4) {
            if (data != null) {
                ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity craftDutyBean = (ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity) data.getSerializableExtra("craftDutyDTO");
                // The key is read as spelled, "modifyPositon"; a missing extra gives position 0,
                // so the returned group would replace the first one.
                int position = data.getIntExtra("modifyPositon", 0);
                if (craftDutyBean != null) {
                    // set replaces in place, keeping the list the adapter holds.
                    craftDutyList.set(position, craftDutyBean);
                    craftAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Handles every tap in the form by view id. Section headers toggle their body between GONE and
     * VISIBLE and swap the arrow icon; a body left in any other visibility state is not toggled.
     * Most headers and the add/remove buttons refuse to act until
     * ConstructionRegisterActivity.registerSuccess is true, unless the screen is in update mode.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_vip_information:
                //个人 VIP 信息
                if (!ConstructionRegisterActivity.registerSuccess && !isUpdate) {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (vipInfoLayout.getVisibility() == View.VISIBLE) {
                    vipInfoLayout.setVisibility(View.GONE);
                    vipInfoArrow.setImageResource(R.mipmap.img_redegin_right);
                } else if (vipInfoLayout.getVisibility() == View.GONE) {
                    vipInfoLayout.setVisibility(View.VISIBLE);
                    vipInfoArrow.setImageResource(R.mipmap.img_redegin_down);
                }
                break;
            case R.id.ll_project_performance:
                //工程业绩
                if (!ConstructionRegisterActivity.registerSuccess && !isUpdate) {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (performanceLayout.getVisibility() == View.VISIBLE) {
                    performanceLayout.setVisibility(View.GONE);
                    performanceArrow.setImageResource(R.mipmap.img_redegin_right);
                    // The add and remove controls are hidden and shown together with the project
                    // section body.
                    performanceToolsLayout.setVisibility(View.GONE);
                } else if (performanceLayout.getVisibility() == View.GONE) {
                    performanceLayout.setVisibility(View.VISIBLE);
                    performanceArrow.setImageResource(R.mipmap.img_redegin_down);
                    performanceToolsLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_add:
                if (!ConstructionRegisterActivity.registerSuccess && !isUpdate) {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // New rows are inflated without a parent and appended to both the layout and
                // performanceViews, then rebound so their date taps reach this row.
                View performanceView = LayoutInflater.from(getActivity()).inflate(R.layout.item_company_performance, null);
                performanceLayout.addView(performanceView);
                performanceViews.add(performanceView);
                //为新添加的工程业绩添加点击事件
                bindProjectTimeClicks();
                break;
            case R.id.tv_reduce:
                if (!ConstructionRegisterActivity.registerSuccess && !isUpdate) {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Removes only the most recent extra row; the fixed first row cannot be removed.
                // Rebinding afterwards keeps the remaining rows' listeners in step with the list.
                if (performanceViews.size() > 0) {
                    performanceLayout.removeView(performanceViews.get(performanceViews.size() - 1));
                    performanceViews.remove(performanceViews.get(performanceViews.size() - 1));
                    bindProjectTimeClicks();
                } else {
                    Toast.makeText(getActivity(), "您还未添加工程业绩", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_docking_information:
                //对接人信息
                if (!ConstructionRegisterActivity.registerSuccess && !isUpdate) {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The contact phone is reset to the account user name on every tap of this header,
                // overwriting any text set earlier.
                dockingPhoneText.setText(appContext.userName);
                if (dockingLayout.getVisibility() == View.VISIBLE) {
                    dockingLayout.setVisibility(View.GONE);
                    dockingArrow.setImageResource(R.mipmap.img_redegin_right);
                } else if (dockingLayout.getVisibility() == View.GONE) {
                    dockingLayout.setVisibility(View.VISIBLE);
                    dockingArrow.setImageResource(R.mipmap.img_redegin_down);
                }
                break;
            case R.id.ll_data_performance:
                //数据业绩
                if (!ConstructionRegisterActivity.registerSuccess && !isUpdate) {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dataPerformanceLayout.getVisibility() == View.VISIBLE) {
                    dataPerformanceLayout.setVisibility(View.GONE);
                    dataPerformanceArrow.setImageResource(R.mipmap.img_redegin_right);
                } else if (dataPerformanceLayout.getVisibility() == View.GONE) {
                    dataPerformanceLayout.setVisibility(View.VISIBLE);
                    dataPerformanceArrow.setImageResource(R.mipmap.img_redegin_down);
                }
                break;
            case R.id.iv_font:
                //身份证正面
                imageTarget = 2;
                uploadImage();
                break;
            // Clearing the URL as well as the preview makes submitCompanyAuth stop and ask for the
            // ID images again until a new front image is uploaded.
            case R.id.iv_font_close:
                frontImageItem = null;
                frontImageView.setImageResource(0);
                frontImageClose.setVisibility(View.GONE);
                frontImageUrl = "";
                break;
            case R.id.iv_face_back:
                //身份证背面
                imageTarget = 3;
                uploadImage();
                break;
            case R.id.iv_back_close:
                backImageItem = null;
                backImageView.setImageResource(0);
                backImageClose.setVisibility(View.GONE);
                backImageUrl = "";
                break;
            case R.id.tv_submit_data:
                //提交认证信息
                submitCompanyAuth();
                break;
            // The fixed first row's date fields open the same pickers as the dynamic rows. With
            // timeTargetFlag at 0, the pick goes to projectStartTimeText or projectEndTimeText.
            case R.id.ll_start_time:
                //时间一选择
                if (startTimePicker != null) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(projectTypeEdit.getWindowToken(), 0);
                    startTimePicker.show();
                }
                break;
            case R.id.ll_end_time:
                //时间二选择
                if (endTimePicker != null) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(projectTypeEdit.getWindowToken(), 0);
                    endTimePicker.show();
                }
                break;
            case R.id.iv_img:
                //营业执照
                imageTarget = 4;
                uploadImage();
                break;
            case R.id.iv_close:
                businessLicenseImageView.setImageResource(0);
                businessLicenseClose.setVisibility(View.GONE);
                businessLicenseItem = null;
                businessLicenseUrl = "";
                break;
            case R.id.iv_img2:
                //组织机构代码证
                imageTarget = 5;
                uploadImage();
                break;
            case R.id.iv_close2:
                orgCertImageView.setImageResource(0);
                orgCertClose.setVisibility(View.GONE);
                orgCertItem = null;
                orgCertUrl = "";
                break;
            // The keyboard is hidden here using companyPhoneEdit's window token, and the picker is
            // shown only once initPickers has created it.
            case R.id.ll_company_time:
                //公司成立时间
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(companyPhoneEdit.getWindowToken(), 0);
                if (establishTimePicker != null) {
                    establishTimePicker.show();
                }
                break;
            // The address picker can be opened even when the district tree was empty and setPicker
            // was skipped.
            case R.id.ll_docking_address:
                //对接人居住地址
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dockingIdCardEdit.getWindowToken(), 0);
                if (districtPicker != null) {
                    districtPicker.show();
                }
                break;
            case R.id.ll_qualification_performance:
                //各资格资质
                if (!ConstructionRegisterActivity.registerSuccess && !isUpdate) {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (qualificationLayout.getVisibility() == View.VISIBLE) {
                    qualificationLayout.setVisibility(View.GONE);
                    qualificationArrow.setImageResource(R.mipmap.img_redegin_right);
                } else if (qualificationLayout.getVisibility() == View.GONE) {
                    qualificationLayout.setVisibility(View.VISIBLE);
                    qualificationArrow.setImageResource(R.mipmap.img_redegin_down);
                }
                break;
            case R.id.iv_img3:
                //资格资质证书
                imageTarget = 6;
                uploadImage();
                break;
            case R.id.iv_close3:
                qualCertImageView.setImageResource(0);
                qualificationCertClose.setVisibility(View.GONE);
                qualCertItem = null;
                qualCertUrl = "";
                break;
            case R.id.ll_roster:
                if (!ConstructionRegisterActivity.registerSuccess && !isUpdate) {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rosterLayout.getVisibility() == View.VISIBLE) {
                    rosterLayout.setVisibility(View.GONE);
                    rosterArrow.setImageResource(R.mipmap.img_redegin_right);
                } else if (rosterLayout.getVisibility() == View.GONE) {
                    rosterLayout.setVisibility(View.VISIBLE);
                    rosterArrow.setImageResource(R.mipmap.img_redegin_down);
                }
                break;
        }
    }

    /**
     * Re-registers this fragment as the camera listener when it is the visible page. The image
     * picker is a shared singleton, so the visible fragment has to claim its callback again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        }
    }

    /**
     * Handles a photo taken with the camera. The path is wrapped in an ImageItem named "pic.png",
     * routed to a preview slot by imageTarget as in onActivityResult, and uploaded through the
     * same compress-and-token path. An empty path does nothing.
     */
    @Override
    public void onPictureTakeComplete(String imagePath) {
        if (!StringUtils.isEmptyString(imagePath)) {
            final ImageItem imageItem = new ImageItem(imagePath, "pic.png", 0, "");
            if (imageTarget == 2) {
                frontImageClose.setVisibility(View.VISIBLE);
                frontImageItem = imageItem;
                Glide.with(getActivity()).load(frontImageItem.getPath()).into(frontImageView);
            } else if (imageTarget == 3) {
                backImageClose.setVisibility(View.VISIBLE);
                backImageItem = imageItem;
                Glide.with(getActivity()).load(backImageItem.getPath()).into(backImageView);
            } else if (imageTarget == 4) {
                businessLicenseClose.setVisibility(View.VISIBLE);
                businessLicenseItem = imageItem;
                Glide.with(getActivity()).load(businessLicenseItem.getPath()).into(businessLicenseImageView);
            } else if (imageTarget == 5) {
                orgCertClose.setVisibility(View.VISIBLE);
                orgCertItem = imageItem;
                Glide.with(getActivity()).load(orgCertItem.getPath()).into(orgCertImageView);
            } else if (imageTarget == 6) {
                qualificationCertClose.setVisibility(View.VISIBLE);
                qualCertItem = imageItem;
                Glide.with(getActivity()).load(qualCertItem.getPath()).into(qualCertImageView);
            }
            compressAndUpload(imageItem);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on resume means a photo taken from the picker screen reports back to the
        // fragment the user returns to, provided it is the visible page.
        if (getUserVisibleHint()) {
            //绑定回调
            AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        }
    }

    /**
     * 检查相机和存储权限后打开图片选择
     */
    public void uploadImage() {
        // The picker opens only when both storage read and camera permissions are already granted.
        // Otherwise this call just requests both, with request code 2, and returns without opening
        // it.
        int sdPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (sdPermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            // Single-select mode means only one image comes back, which the result handling relies
            // on by reading index 0. The camera tile is enabled so the photo path can also go
            // through onPictureTakeComplete.
            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
            AndroidImagePicker.getInstance().setShouldShowCamera(true);
            intent.setClass(getActivity(), ImagesGridActivity.class);
            startActivityForResult(intent, pickRequestCode);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
        }
    }
}
