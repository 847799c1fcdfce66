/*
 * Collects a construction foreman's authentication data and submits it in one request: personal
 * details, a residential region, project performance records, chosen crafts, a per-craft labour
 * roster and four document photos. initView reads the fragment arguments and then either loads
 * previously saved data (update mode with member type 2) or only the craft dictionary, and builds
 * the date and address pickers. Photos go from the picker or camera through compressAndUpload,
 * which asks for an upload token and then calls uploadToQiniu. The shared field imageType decides
 * which photo slot each of these asynchronous steps fills. Results from the craft chooser and the
 * craft-duty editor update the lists that submitAuth later reads into a CompanyRegisterPBean.
 */
package com.peltania.merchant.fragment;

import android.Manifest;
import android.app.ProgressDialog;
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
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.CraftDutyExpandableAdapter;
import com.peltania.merchant.bean.AdjustableJobListBean;
import com.peltania.merchant.bean.CompanyRegisterPBean;
import com.peltania.merchant.bean.ConstrucationInformationBean;
import com.peltania.merchant.bean.ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity;
import com.peltania.merchant.bean.ConstrucationInformationBean.DataEntity.ForemanCraftDtoListEntity;
import com.peltania.merchant.bean.ConstrucationInformationBean.DataEntity.ForemanInfoDto;
import com.peltania.merchant.bean.ConstrucationInformationBean.DataEntity.ProjectPerformanceDto;
import com.peltania.merchant.bean.DistrictChoiceBean.DistrictItem;
import com.peltania.merchant.bean.NewInformationPBean;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.DecimalEditText;
import com.peltania.merchant.custom.MyExpandableListView;
import com.peltania.merchant.ui.AdjustableJobActivity_;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implementing the picker's take-complete listener lets camera shots from the image picker arrive
 * in onPictureTakeComplete, while gallery picks arrive through onActivityResult; both paths end in
 * the same slot assignment and upload.
 */
public class ApplyMasterFragment extends BaseFragment implements AndroidImagePicker.OnPictureTakeCompleteListener {

    ClearEditText foremanNameEdit;
    TextView userPhoneText;
    ClearEditText idCardNoEdit;
    ClearEditText censusRegisterEdit;
    TextView residentialAddressText;
    LinearLayout workInfoLayout;
    ImageView workInfoArrow;
    LinearLayout performanceLayout;
    ImageView performanceArrow;
    ClearEditText workYearsEdit;
    ClearEditText deployCountEdit;
    TextView startDateText;
    TextView endDateText;
    LinearLayout dataPerformanceLayout;
    TextView performanceTitleText;
    ImageView dataPerformanceArrow;
    ClearEditText projectNameEdit;
    ClearEditText projectAddressEdit;
    DecimalEditText projectCostEdit;
    ClearEditText voucherEdit;
    ClearEditText contactNumberEdit;
    DecimalEditText valuationAreaEdit;
    LinearLayout qualificationLayout;
    ImageView qualificationArrow;
    TextView craftText;
    ClearEditText projectTypeEdit;
    MyExpandableListView craftListView;
    ImageView faceImageView;
    ImageView backImageView;
    ImageView backCloseIcon;
    ImageView faceCloseIcon;
    LinearLayout rosterLayout;
    ImageView rosterArrow;
    ImageView accountImageView;
    ImageView residenceImageView;
    ImageView accountCloseIcon;
    ImageView residenceCloseIcon;
    RadioGroup cooperationGroup;
    RadioButton experienceYesButton;
    RadioButton experienceNoButton;
    /**
     * Application object that supplies the login name shown as the phone, the token sent with
     * every request, the user type used as a query value in the token request, and the region tree
     * for the address picker.
     */
    BaseApp app;

    /**
     * Extra performance rows, in the order they were inflated and appended to performanceLayout.
     * tv_reduce removes the last one from both the layout and this list, and submitAuth and
     * bindPerformanceTimeClicks walk it to read or wire each row.
     */
    List<View> performanceViews = new ArrayList<>();
    // 当前选择日期要写入的额外工程业绩文本
    TextView pickedTimeText;

    /**
     * Read from the arguments in initView; sent unchanged in both the load request and the submit
     * request.
     */
    private int roleTypeId;
    /**
     * Set by the radio group listener to 1 for the yes button and 2 for the no button; it keeps
     * the int default 0 when neither is checked, and that value is what submitAuth sends.
     */
    private int cooperation;
    /**
     * Routes a date selection: 0 writes into the main startDateText or endDateText, and 1 writes
     * into pickedTimeText (a row's own field) and then resets to 0, so each row pick affects only
     * one selection.
     */
    private int performancePickTarget;
    /**
     * Both pickers are shared by the main row and every extra row; which field receives the date
     * depends on performancePickTarget at the moment of selection.
     */
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    /**
     * Region ids stay null until a region is chosen in the address picker; districtId is set back
     * to null when the chosen city has no districts.
     */
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * Display text of the chosen region, sent as the address in submitAuth.
     */
    private String fullAddress;
    /**
     * Last formatted values from the start and end pickers; the text fields are what submitAuth
     * actually reads.
     */
    private String startDate;
    private String endDate;
    /**
     * From the arguments; when true, the sections start expanded, the collapse toggles skip the
     * registration check, and the craft chooser receives and returns the full craft list instead
     * of only the selected entries.
     */
    private boolean isUpdate;
    /**
     * From the arguments; the value 2 combined with isUpdate is the only case that loads saved
     * data.
     */
    private int constructionMemberType;

    //级联地址数据
    private ArrayList<DistrictItem> provinces = new ArrayList<>();
    /**
     * Parallel to provinces: cities.get(i) lists the cities of provinces.get(i), and
     * districts.get(i).get(j) lists the districts of that city, which is the shape the linked
     * options picker expects.
     */
    private ArrayList<ArrayList<DistrictItem>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictItem>>> districts = new ArrayList<>();
    private OptionsPickerView addressPicker;

    /**
     * selectedForemanCrafts holds only entries whose isContain flag is true and supplies the craft
     * ids on submit; allForemanCrafts holds every entry with its flag and is filled only in update
     * mode.
     */
    private List<ForemanCraftDtoListEntity> selectedForemanCrafts = new ArrayList<>();
    private List<ForemanCraftDtoListEntity> allForemanCrafts = new ArrayList<>();
    /**
     * Backs the expandable list: one group per craft, each with its own labour person list, which
     * submitAuth flattens into a single list.
     */
    private List<CraftDutyDTOListEntity> craftDutyList = new ArrayList<>();
    private CraftDutyExpandableAdapter craftAdapter;

    /**
     * Request code for the image grid activity; onActivityResult matches on it before reading the
     * picker's selection.
     */
    private int imageRequestCode = 1434;
    private ImageItem faceImageItem;
    private ImageItem backImageItem;
    private ImageItem accountImageItem;
    private ImageItem residenceImageItem;
    private ProgressDialog progressDialog;
    /**
     * Photo slot currently being filled: 2 front ID side, 3 back ID side, 4 account statement, 5
     * residence permit. It is set by the slot's click before the picker opens and read again when
     * the token and upload callbacks run, so the value at callback time chooses the slot.
     */
    private int imageType;
    /**
     * Remote URL for each slot; null or empty means no usable upload. submitAuth refuses to submit
     * while either of the first two is empty.
     */
    private String faceImageUrl;
    private String backImageUrl;
    private String accountImageUrl;
    private String residenceImageUrl;
    /**
     * Raw dictionary items from the last successful craft dictionary load; craftDutyList is
     * rebuilt from them.
     */
    private List<AdjustableJobListBean.DictItem> jobList = new ArrayList<>();

    /**
     * Reads the arguments first, because isUpdate and constructionMemberType decide whether
     * sections are expanded and which load runs. The adapter is created before any load so the
     * async callbacks only need to refill craftDutyList and notify.
     */
    @Override
    public void initView() {
        super.initView();
        roleTypeId = getArguments().getInt("roleTypeId");
        isUpdate = getArguments().getBoolean("isUpdate");
        constructionMemberType = getArguments().getInt("constructionMemberType");
        progressDialog = new ProgressDialog(getActivity());
        // The adapter is handed the fragment itself along with the shared craftDutyList, so
        // replacing entries in that list and calling notifyDataSetChanged is how the list is
        // refreshed.
        craftAdapter = new CraftDutyExpandableAdapter(getActivity(), craftDutyList, this);
        craftListView.setAdapter(craftAdapter);
        // Initial phone text comes from the login name; loadAuthInfo may later replace it with the
        // saved foreman phone.
        userPhoneText.setText(app.userName);
        // In update mode all five sections start open with down arrows, matching the state the
        // onClick toggles expect when they collapse.
        if (isUpdate) {
            performanceLayout.setVisibility(View.VISIBLE);
            performanceArrow.setImageResource(R.mipmap.img_redegin_down);
            performanceTitleText.setVisibility(View.VISIBLE);
            workInfoLayout.setVisibility(View.VISIBLE);
            workInfoArrow.setImageResource(R.mipmap.img_redegin_down);
            dataPerformanceLayout.setVisibility(View.VISIBLE);
            dataPerformanceArrow.setImageResource(R.mipmap.img_redegin_down);
            rosterLayout.setVisibility(View.VISIBLE);
            rosterArrow.setImageResource(R.mipmap.img_redegin_down);
            qualificationLayout.setVisibility(View.VISIBLE);
            qualificationArrow.setImageResource(R.mipmap.img_redegin_down);

            // Member type 2 loads saved data, and loadAuthInfo itself falls back to loadCraftDuty
            // when the saved craft duty list is empty; every other path loads the dictionary
            // directly.
            if (constructionMemberType == 2) {
                loadAuthInfo();
            } else {
                loadCraftDuty("CraftDuty");
            }
        } else {
            loadCraftDuty("CraftDuty");
        }
        // Builds the two date pickers and the address picker; the ll_start_time, ll_end_time and
        // ll_docking_address clicks depend on them existing.
        initPickers();
        cooperationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves cooperation unchanged; setChecked calls made in
                // loadAuthInfo also pass through here.
                switch (checkedId) {
                    case R.id.experience_yes_rb:
                        cooperation = 1;
                        break;
                    case R.id.experience_no_rb:
                        cooperation = 2;
                        break;
                }
            }
        });

        // Returning false from both listeners leaves expand, collapse and child handling to the
        // list's default behaviour.
        craftListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return false;
            }
        });

        craftListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                return false;
            }
        });

        // Keeps at most one craft group open: expanding group 2 of four collapses groups 0, 1 and
        // 3.
        craftListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < craftDutyList.size(); i++) {
                    if (groupPosition != i) {
                        craftListView.collapseGroup(i);
                    }
                }
            }
        });
    }

    /**
     * Handles three request codes: the image grid, the craft chooser (3) and a craft-duty edit
     * result (4). Other codes, such as the permission request code 2, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == imageRequestCode) {
            // The selection is read from the picker singleton, not from the result intent, so this
            // branch runs whatever resultCode is. Only the first image is used, matching the
            // single-select mode set in uploadImage.
            List<ImageItem> selectImage = AndroidImagePicker.getInstance().getSelectedImages();
            if (selectImage != null && selectImage.size() > 0) {
                if (imageType == 2) {
                    faceCloseIcon.setVisibility(View.VISIBLE);
                    faceImageItem = selectImage.get(0);
                    Glide.with(getActivity()).load(faceImageItem.getPath()).into(faceImageView);
                } else if (imageType == 3) {
                    backCloseIcon.setVisibility(View.VISIBLE);
                    backImageItem = selectImage.get(0);
                    Glide.with(getActivity()).load(backImageItem.getPath()).into(backImageView);
                } else if (imageType == 4) {
                    accountCloseIcon.setVisibility(View.VISIBLE);
                    accountImageItem = selectImage.get(0);
                    Glide.with(getActivity()).load(accountImageItem.getPath()).into(accountImageView);
                } else if (imageType == 5) {
                    residenceCloseIcon.setVisibility(View.VISIBLE);
                    residenceImageItem = selectImage.get(0);
                    Glide.with(getActivity()).load(residenceImageItem.getPath()).into(residenceImageView);
                }
                // Upload starts right after the preview; imageType, not this method, decides later
                // which URL field the result lands in.
                compressAndUpload(selectImage.get(0));
            }
        } else if (requestCode == 3) {
            if (data != null) {
                // The chooser returns the full list with isContain flags; only flagged entries are
                // kept as the selection, which replaces any earlier one.
                List<ForemanCraftDtoListEntity> foremanCraftList = (List<ForemanCraftDtoListEntity>) data.getSerializableExtra("foremanCraftDtoList");
                if (foremanCraftList != null) {
                    selectedForemanCrafts.clear();
                    for (ForemanCraftDtoListEntity foremanCraft : foremanCraftList) {
                        if (foremanCraft.isIsContain()) {
                            selectedForemanCrafts.add(foremanCraft);
                        }
                    }
                    // In update mode the full flagged list is kept as well so that reopening the
                    // chooser shows every craft with its current state.
                    if (isUpdate) {
                        allForemanCrafts.clear();
                        allForemanCrafts.addAll(foremanCraftList);
                    }
                }
                if (selectedForemanCrafts != null && selectedForemanCrafts.size() > 0) {
                    // Shows the selected craft names joined by commas, or clears the text when
                    // nothing is selected.
                    craftText.setText(joinCraftNames());
                } else {
                    craftText.setText("");
                }
            }
        } else if (requestCode == 4) {
            if (data != null) {
                // The returned entry replaces the one at modifyPositon, which defaults to 0 when
                // the extra is absent and must be a valid index into craftDutyList.
                CraftDutyDTOListEntity craftDutyDTO = (CraftDutyDTOListEntity) data.getSerializableExtra("craftDutyDTO");
                int modifyPositon = data.getIntExtra("modifyPositon", 0);
                if (craftDutyDTO != null) {
                    craftDutyList.set(modifyPositon, craftDutyDTO);
                    craftAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Single click dispatcher keyed on view id. The section toggles, row add and remove, and
     * submit are gated on either a completed registration or update mode; photo, date, craft and
     * address clicks are not gated.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_vip_information:
                if (ConstructionRegisterActivity.registerSuccess || isUpdate) {
                    userPhoneText.setText(app.userName);

                    // Flips between VISIBLE and GONE and swaps the arrow icon to match; a section
                    // in any other visibility state is left as it is.
                    if (workInfoLayout.getVisibility() == View.VISIBLE) {
                        workInfoLayout.setVisibility(View.GONE);
                        workInfoArrow.setImageResource(R.mipmap.img_redegin_right);
                    } else if (workInfoLayout.getVisibility() == View.GONE) {
                        workInfoLayout.setVisibility(View.VISIBLE);
                        workInfoArrow.setImageResource(R.mipmap.img_redegin_down);
                    }
                } else {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_project_performance:
                if (ConstructionRegisterActivity.registerSuccess || isUpdate) {
                    if (performanceLayout.getVisibility() == View.VISIBLE) {
                        performanceLayout.setVisibility(View.GONE);
                        performanceArrow.setImageResource(R.mipmap.img_redegin_right);
                        performanceTitleText.setVisibility(View.GONE);
                    } else if (performanceLayout.getVisibility() == View.GONE) {
                        performanceLayout.setVisibility(View.VISIBLE);
                        performanceArrow.setImageResource(R.mipmap.img_redegin_down);
                        performanceTitleText.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_add:
                if (ConstructionRegisterActivity.registerSuccess || isUpdate) {
                    // New rows are appended after the existing children of performanceLayout and
                    // tracked in performanceViews in the same order. Listeners are rebound
                    // afterwards so the new row's date fields open the pickers.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_master_performance, null);
                    performanceLayout.addView(view);
                    performanceViews.add(view);
                    bindPerformanceTimeClicks();
                } else {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_reduce:
                if (ConstructionRegisterActivity.registerSuccess || isUpdate) {
                    if (performanceViews.size() > 0) {
                        // Removes the most recently added row from the layout and from the list
                        // together, keeping the two in step; with no rows a toast is shown
                        // instead.
                        performanceLayout.removeView(performanceViews.get(performanceViews.size() - 1));
                        performanceViews.remove(performanceViews.get(performanceViews.size() - 1));
                        bindPerformanceTimeClicks();
                    } else {
                        Toast.makeText(getActivity(), "您还未添加工程业绩", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_data_performance:
                if (ConstructionRegisterActivity.registerSuccess || isUpdate) {
                    if (dataPerformanceLayout.getVisibility() == View.VISIBLE) {
                        dataPerformanceLayout.setVisibility(View.GONE);
                        dataPerformanceArrow.setImageResource(R.mipmap.img_redegin_right);
                    } else if (dataPerformanceLayout.getVisibility() == View.GONE) {
                        dataPerformanceLayout.setVisibility(View.VISIBLE);
                        dataPerformanceArrow.setImageResource(R.mipmap.img_redegin_down);
                    }
                } else {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            // Each photo slot sets imageType before opening the picker so the result and the
            // upload land in that slot.
            case R.id.iv_font:
                imageType = 2;
                uploadImage();
                break;
            // Clearing a slot empties its item, its preview, its close icon and its URL, so
            // submitAuth treats the slot as missing again.
            case R.id.iv_font_close:
                faceImageItem = null;
                faceImageView.setImageResource(0);
                faceCloseIcon.setVisibility(View.GONE);
                faceImageUrl = "";
                break;
            case R.id.iv_face_back:
                imageType = 3;
                uploadImage();
                break;
            case R.id.iv_back_close:
                backImageItem = null;
                backImageView.setImageResource(0);
                backCloseIcon.setVisibility(View.GONE);
                backImageUrl = "";
                break;
            case R.id.tv_submit_data:
                if (ConstructionRegisterActivity.registerSuccess||isUpdate){
                    submitAuth();
                }else {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_start_time:
                // Target 0 routes the selection to the main row's date fields; the keyboard is
                // hidden first so it does not cover the picker.
                performancePickTarget = 0;
                if (startTimePicker != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(valuationAreaEdit.getWindowToken(), 0);
                    startTimePicker.show();
                }
                break;
            case R.id.ll_end_time:
                performancePickTarget = 0;
                if (endTimePicker != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(valuationAreaEdit.getWindowToken(), 0);
                    endTimePicker.show();
                }
                break;
            case R.id.iv_img:
                imageType = 4;
                uploadImage();
                break;
            case R.id.iv_close:
                accountImageView.setImageResource(0);
                accountCloseIcon.setVisibility(View.GONE);
                accountImageItem = null;
                accountImageUrl = "";
                break;
            case R.id.iv_img2:
                imageType = 5;
                uploadImage();
                break;
            case R.id.iv_close2:
                residenceImageView.setImageResource(0);
                residenceCloseIcon.setVisibility(View.GONE);
                residenceImageItem = null;
                residenceImageUrl = "";
                break;
            case R.id.ll_member_channel:
                // Opens the craft chooser with request code 3. In update mode it receives the full
                // flagged list, otherwise only the current selection.
                Intent intent = new Intent(getActivity(), AdjustableJobActivity_.class);
                if (isUpdate) {
                    intent.putExtra("foremanCraftDtoList", (Serializable) allForemanCrafts);
                } else {
                    intent.putExtra("foremanCraftDtoList", (Serializable) selectedForemanCrafts);
                }
                intent.putExtra("isUpdate", isUpdate);
                startActivityForResult(intent, 3);
                break;
            case R.id.ll_docking_address:
                // The keyboard is hidden before the region picker opens; the picker exists after
                // initPickers even when the region tree is empty, but it is configured only when
                // there is at least one province.
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(workYearsEdit.getWindowToken(), 0);
                if (addressPicker != null) {
                    addressPicker.show();
                }
                break;
            case R.id.ll_qualification_performance:
                if (ConstructionRegisterActivity.registerSuccess || isUpdate) {
                    if (qualificationLayout.getVisibility() == View.VISIBLE) {
                        qualificationLayout.setVisibility(View.GONE);
                        qualificationArrow.setImageResource(R.mipmap.img_redegin_right);
                    } else if (qualificationLayout.getVisibility() == View.GONE) {
                        qualificationLayout.setVisibility(View.VISIBLE);
                        qualificationArrow.setImageResource(R.mipmap.img_redegin_down);
                    }
                } else {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_roster:
                if (ConstructionRegisterActivity.registerSuccess || isUpdate) {
                    if (rosterLayout.getVisibility() == View.VISIBLE) {
                        rosterLayout.setVisibility(View.GONE);
                        rosterArrow.setImageResource(R.mipmap.img_redegin_right);
                    } else if (rosterLayout.getVisibility() == View.GONE) {
                        rosterLayout.setVisibility(View.VISIBLE);
                        rosterArrow.setImageResource(R.mipmap.img_redegin_down);
                    }
                } else {
                    Toast.makeText(getActivity(), "请先注册账号再填写资料信息！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The picker singleton holds one take-complete listener, so onPause and onResume both point it
     * back at this fragment whenever this fragment is the one visible to the user.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        }
    }

    /**
     * Camera path: wraps the captured file in an ImageItem with the fixed name pic.png, which
     * becomes the file name sent in the upload token request, then fills the slot chosen by
     * imageType the same way as a gallery pick.
     */
    @Override
    public void onPictureTakeComplete(String picturePath) {
        //拍照后的回调
        if (!StringUtils.isEmptyString(picturePath)) {
            ImageItem imageItem = new ImageItem(picturePath, "pic.png", 0, "");
            if (imageType == 2) {
                faceCloseIcon.setVisibility(View.VISIBLE);
                faceImageItem = imageItem;
                Glide.with(getActivity()).load(faceImageItem.getPath()).into(faceImageView);
            } else if (imageType == 3) {
                backCloseIcon.setVisibility(View.VISIBLE);
                backImageItem = imageItem;
                Glide.with(getActivity()).load(backImageItem.getPath()).into(backImageView);
            } else if (imageType == 4) {
                accountCloseIcon.setVisibility(View.VISIBLE);
                accountImageItem = imageItem;
                Glide.with(getActivity()).load(accountImageItem.getPath()).into(accountImageView);
            }else if (imageType==5){
                residenceCloseIcon.setVisibility(View.VISIBLE);
                residenceImageItem=imageItem;
                Glide.with(getActivity()).load(residenceImageItem.getPath()).into(residenceImageView);
            }
            compressAndUpload(imageItem);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        }
    }

    //上传图片
    public void uploadImage() {
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int checkCallPhonePermission2 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED &&
                checkCallPhonePermission2 == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
            AndroidImagePicker.getInstance().setShouldShowCamera(true);
            intent.setClass(getActivity(), ImagesGridActivity.class);
            startActivityForResult(intent, imageRequestCode);
        } else {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
        }
    }

    //加载后台已填写的认证信息
    private void loadAuthInfo() {
        NewInformationPBean pBean = new NewInformationPBean(app.token, roleTypeId, 22, constructionMemberType);
        String params = JSON.toJSONString(pBean);
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.service.example/memberAuthInfo/findConstructionAuthInfo").content(params).build().execute(new ResultCallback() {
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
                ConstrucationInformationBean construcationInformationBean = JSONObject.parseObject(response, ConstrucationInformationBean.class);
                if (construcationInformationBean != null && construcationInformationBean.getData() != null) {
                    residentialAddressText.setText(construcationInformationBean.getData().getResidentialAddress());
                    //工长信息
                    if (construcationInformationBean.getData().getForemanInfoDto() != null) {
                        ForemanInfoDto dto = construcationInformationBean.getData().getForemanInfoDto();
                        foremanNameEdit.setText(dto.getForemanName());
                        userPhoneText.setText(dto.getForemanPhone());
                        idCardNoEdit.setText(dto.getIdCardNo());
                        censusRegisterEdit.setText(dto.getCensusRegister());
                        workYearsEdit.setText(dto.getWorkYears());
                        // Concatenating with an empty string turns the count into text for
                        // setText.
                        deployCountEdit.setText(dto.getDeployCount() + "");
                        // Checking a button fires the group listener, so cooperation is set to 1
                        // or 2 here without a separate assignment.
                        if (dto.getCooperationExperience() == 1) {
                            experienceYesButton.setChecked(true);
                        } else if (dto.getCooperationExperience() == 2) {
                            experienceNoButton.setChecked(true);
                        }
                    }
                    //工程业绩
                    List<ProjectPerformanceDto> projectPerformanceDtos = construcationInformationBean.getData().getUserProjectPerformanceDtoList();
                    // Record 0 fills the main performance fields and every later record gets a new
                    // row: with three records, the main fields show record 0 and two rows are
                    // added for records 1 and 2.
                    if (projectPerformanceDtos != null && projectPerformanceDtos.size() > 0) {
                        projectNameEdit.setText(projectPerformanceDtos.get(0).getProjectName());
                        projectAddressEdit.setText(projectPerformanceDtos.get(0).getProjectAddress());
                        projectCostEdit.setText(String.valueOf(projectPerformanceDtos.get(0).getProjectCost()));
                        voucherEdit.setText(projectPerformanceDtos.get(0).getVoucher() + "");
                        contactNumberEdit.setText(projectPerformanceDtos.get(0).getContactNumber() + "");
                        valuationAreaEdit.setText(projectPerformanceDtos.get(0).getValuationArea() + "");
                        projectTypeEdit.setText(projectPerformanceDtos.get(0).getProjectType());
                        if (!StringUtils.isEmptyString(projectPerformanceDtos.get(0).getStartTime())) {
                            startDateText.setText(DateUtils.getStrDate2(projectPerformanceDtos.get(0).getStartTime()));
                        }
                        if (!StringUtils.isEmptyString(projectPerformanceDtos.get(0).getEndTime())) {
                            endDateText.setText(DateUtils.getStrDate2(projectPerformanceDtos.get(0).getEndTime()));
                        }
                        //多余项目业绩
                        for (int i = 1; i < projectPerformanceDtos.size(); i++) {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_master_performance, null);
                            performanceLayout.addView(view);
                            performanceViews.add(view);

                            // These locals shadow the fields of the same names, so inside the loop
                            // they point to the new row's views, not the main row.
                            ClearEditText projectNameEdit = (ClearEditText) view.findViewById(R.id.et_project_name);
                            ClearEditText projectAddressEdit = (ClearEditText) view.findViewById(R.id.et_project_address);
                            DecimalEditText projectCostEdit = (DecimalEditText) view.findViewById(R.id.et_project_mony);
                            ClearEditText ownerNameEdit = (ClearEditText) view.findViewById(R.id.et_owner_name);
                            ClearEditText ownerPhoneEdit = (ClearEditText) view.findViewById(R.id.et_owner_phone);
                            DecimalEditText valuationAreaEdit = (DecimalEditText) view.findViewById(R.id.et_valuation_area);
                            ClearEditText projectTypeEdit = (ClearEditText) view.findViewById(R.id.et_project_type);
                            TextView startTimeText = (TextView) view.findViewById(R.id.start_time);
                            TextView endTimeText = (TextView) view.findViewById(R.id.end_time);

                            projectNameEdit.setText(projectPerformanceDtos.get(i).getProjectName());
                            projectAddressEdit.setText(projectPerformanceDtos.get(i).getProjectAddress());
                            projectCostEdit.setText(String.valueOf(projectPerformanceDtos.get(i).getProjectCost()));
                            // In extra rows the owner name and owner phone fields hold the voucher
                            // and contact number; submitAuth maps them back the same way.
                            ownerNameEdit.setText(projectPerformanceDtos.get(i).getVoucher());
                            ownerPhoneEdit.setText(projectPerformanceDtos.get(i).getContactNumber());
                            valuationAreaEdit.setText(projectPerformanceDtos.get(i).getValuationArea() + "");
                            if (!StringUtils.isEmptyString(projectPerformanceDtos.get(i).getStartTime())) {
                                startTimeText.setText(DateUtils.getStrDate2(projectPerformanceDtos.get(i).getStartTime()));
                            }
                            if (!StringUtils.isEmptyString(projectPerformanceDtos.get(i).getEndTime())) {
                                endTimeText.setText(DateUtils.getStrDate2(projectPerformanceDtos.get(i).getEndTime()));
                            }
                            projectTypeEdit.setText(projectPerformanceDtos.get(i).getProjectType());
                        }
                        // Rows added here need the same date listeners as rows added through
                        // tv_add.
                        bindPerformanceTimeClicks();
                    }
                    //正面照
                    if (!StringUtils.isEmptyString(construcationInformationBean.getData().getFaceImgUrl())) {
                        Glide.with(getActivity()).load(construcationInformationBean.getData().getFaceImgUrl()).into(faceImageView);
                        faceCloseIcon.setVisibility(View.VISIBLE);
                        faceImageUrl = construcationInformationBean.getData().getFaceImgUrl();
                    }

                    //背面照
                    if (!StringUtils.isEmptyString(construcationInformationBean.getData().getBackImgUrl())) {
                        Glide.with(getActivity()).load(construcationInformationBean.getData().getBackImgUrl()).into(backImageView);
                        backCloseIcon.setVisibility(View.VISIBLE);
                        backImageUrl = construcationInformationBean.getData().getBackImgUrl();
                    }

                    //账户自述和居住证自述
                    if (construcationInformationBean.getData().getForemanDatumDto() != null) {
                        //账户自述
                        if (!StringUtils.isEmptyString(construcationInformationBean.getData().getForemanDatumDto().getAccountStatementUrl())) {
                            Glide.with(getActivity()).load(construcationInformationBean.getData().getForemanDatumDto().getAccountStatementUrl()).into(accountImageView);
                            accountCloseIcon.setVisibility(View.VISIBLE);
                            accountImageUrl = construcationInformationBean.getData().getForemanDatumDto().getAccountStatementUrl();
                        }

                        //居住证自述
                        if (!StringUtils.isEmptyString(construcationInformationBean.getData().getForemanDatumDto().getResidencePermitUrl())) {
                            Glide.with(getActivity()).load(construcationInformationBean.getData().getForemanDatumDto().getResidencePermitUrl()).into(residenceImageView);
                            residenceCloseIcon.setVisibility(View.VISIBLE);
                            residenceImageUrl = construcationInformationBean.getData().getForemanDatumDto().getResidencePermitUrl();
                        }
                    }

                    //工种
                    if (construcationInformationBean.getData().getForemanCraftDtoList() != null &&
                            construcationInformationBean.getData().getForemanCraftDtoList().size() > 0) {
                        // The full list is appended to allForemanCrafts and the flagged entries
                        // rebuild the selection, which gives the chooser and the submit the same
                        // state as after a chooser result.
                        allForemanCrafts.addAll(construcationInformationBean.getData().getForemanCraftDtoList());
                        selectedForemanCrafts.clear();
                        for (ForemanCraftDtoListEntity entity : construcationInformationBean.getData().getForemanCraftDtoList()) {
                            if (entity.isIsContain()) {
                                selectedForemanCrafts.add(entity);
                            }
                        }
                        if (selectedForemanCrafts != null && selectedForemanCrafts.size() > 0) {
                            craftText.setText(joinCraftNames());
                        } else {
                            craftText.setText("");
                        }
                    }

                    //工种和人员信息
                    if (construcationInformationBean.getData().getCraftDutyDTOList() != null &&
                            construcationInformationBean.getData().getCraftDutyDTOList().size() > 0) {
                        craftDutyList.clear();
                        craftDutyList.addAll(construcationInformationBean.getData().getCraftDutyDTOList());
                        craftAdapter.notifyDataSetChanged();
                    } else {
                        loadCraftDuty("CraftDuty");
                    }
                }
            }
        });
    }

    //压缩图片并获取上传凭证，再上传到七牛云
    private void compressAndUpload(ImageItem imageItem) {
        String picPath = imageItem.getPath();
        Bitmap bitmap = BitmapFactory.decodeFile(picPath);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int desWidth = bitmapWidth / 5;
        int desHeight = bitmapHeight / 5;
        Bitmap desBitmap = Bitmap.createBitmap(desWidth, desHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(desBitmap);
        // Drawing the full source into the smaller rectangle is what performs the scaling; the
        // null source rect means the whole bitmap is used.
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, desWidth, desHeight), null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        desBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        final byte[] imageBytes = stream.toByteArray();
        int imageLength = imageBytes.length;

        // The token request carries the compressed length, so the bytes uploaded later must be
        // exactly these bytes.
        UpLoadTokenPBean upLoadTokenPBean = new UpLoadTokenPBean(app.token, imageItem.name, imageLength, 22);
        String params = JSON.toJSONString(upLoadTokenPBean);
        OkHttpUtils.postString().url("https://api.service.example/m/data/upload/info?sid=" + app.userType).content(params).build().execute(new ResultCallback() {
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
                // The returned resUrl is stored before the upload runs. uploadToQiniu clears it
                // again on failure, so a slot's URL is non-empty either while its upload is
                // pending or after it succeeded.
                if (upLoadTokenBean.getData() != null) {
                    String upLoadToken = upLoadTokenBean.getData().getToken();
                    String upLoadKey = upLoadTokenBean.getData().getKey();
                    String resUrl = upLoadTokenBean.getData().getResUrl();
                    if (imageType == 2) {
                        faceImageUrl = resUrl;
                    } else if (imageType == 3) {
                        backImageUrl = resUrl;
                    } else if (imageType == 4) {
                        accountImageUrl = resUrl;
                    } else if (imageType == 5) {
                        residenceImageUrl = resUrl;
                    }
                    uploadToQiniu(upLoadToken, upLoadKey, imageBytes);
                }
            }
        });

    }

    //加载工种信息
    private void loadCraftDuty(String code) {
        loadingDialog.show();
        OkHttpUtils.get().url("https://api.service.example/m/dictionary/" + code).build().execute(new ResultCallback() {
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
                AdjustableJobListBean adjustableJobListBean = JSONObject.parseObject(response, AdjustableJobListBean.class);
                if (adjustableJobListBean != null && adjustableJobListBean.getData() != null && adjustableJobListBean.getData().size() > 0) {
                    jobList.clear();
                    jobList.addAll(adjustableJobListBean.getData());
                    craftDutyList.clear();
                    for (AdjustableJobListBean.DictItem item : jobList) {
                        CraftDutyDTOListEntity craftDutyDTOListEntity = new CraftDutyDTOListEntity();
                        craftDutyDTOListEntity.setDesc(item.getDictName());
                        craftDutyDTOListEntity.setId(item.getId());
                        // Each new entry starts with an empty labour list so the adapter and
                        // submitAuth can iterate it without a null check.
                        craftDutyDTOListEntity.setLabourPersonDtoList(new ArrayList<CraftDutyDTOListEntity.LabourPersonDtoListEntity>());
                        craftDutyList.add(craftDutyDTOListEntity);
                    }
                    if (craftDutyList != null && craftDutyList.size() > 0) {
                        craftAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Uploads the bytes under the server-given key with its token over HTTPS, using a new
     * UploadManager for each call. The last argument passes no extra upload options.
     */
    private void uploadToQiniu(String token, String key, byte[] imageBytes) {
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(imageBytes, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                // On success only the dialog is dismissed, because compressAndUpload already
                // stored the slot's URL.
                if (info.isOK()) {
                    progressDialog.dismiss();
                } else {
                    // On failure only the URL of the slot being uploaded is emptied, so that slot
                    // counts as missing until it is uploaded again.
                    Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
                    if (imageType == 2) {
                        faceImageUrl = "";
                    } else if (imageType == 3) {
                        backImageUrl = "";
                    } else if (imageType == 4) {
                        accountImageUrl = "";
                    } else if (imageType == 5) {
                        residenceImageUrl = "";
                    }
                    progressDialog.dismiss();
                }
            }
        }, null);
    }

    /**
     * Validates the two ID photos, reads every field into a CompanyRegisterPBean and posts it. The
     * main performance row and each non-blank extra row become one performance entry each,
     * selected crafts become ids, and every labour person of every craft becomes one flat labour
     * entry.
     */
    private void submitAuth() {
        // Only the two ID photo URLs are required; the account and residence URLs are sent as they
        // are, possibly empty or null.
        if (StringUtils.isEmptyString(faceImageUrl) ||
                StringUtils.isEmptyString(backImageUrl)) {
            Toast.makeText(getActivity(), "请上传身份证信息", Toast.LENGTH_SHORT).show();
            return;
        }
        String foremanName = foremanNameEdit.getText().toString();
        String foremanPhone = userPhoneText.getText().toString();
        String idCardNo = idCardNoEdit.getText().toString();
        String censusRegister = censusRegisterEdit.getText().toString();
        String workYear = workYearsEdit.getText().toString();
        String foremanCount = deployCountEdit.getText().toString();

        String projectName = projectNameEdit.getText().toString();
        String projectAddress = projectAddressEdit.getText().toString();
        String projectCost = projectCostEdit.getText().toString();
        String projectType = projectTypeEdit.getText().toString();
        String startTime = startDateText.getText().toString();
        String endTime = endDateText.getText().toString();
        String voucher = voucherEdit.getText().toString();
        String contactNumber = contactNumberEdit.getText().toString();
        String valuationArea = valuationAreaEdit.getText().toString();
        // Blank cost or area is sent as 0; non-blank text goes through Double.parseDouble, so the
        // field text must be a valid number.
        double cost = 0;
        if (!StringUtils.isEmptyString(projectCost)) {
            cost = Double.parseDouble(projectCost);
        }
        double area = 0;
        if (!StringUtils.isEmptyString(valuationArea)) {
            area = Double.parseDouble(valuationArea);
        }

        List<CompanyRegisterPBean.UserProjectPerformanceDto> userProjectPerformanceDtoList = new ArrayList<>();
        // The main row is included when any one of its nine fields has text. With only a project
        // name filled in, it is sent with that name, cost 0 and area 0.
        if (!StringUtils.isEmptyString(projectName) || !StringUtils.isEmptyString(projectAddress)
                || !StringUtils.isEmptyString(projectCost) || !StringUtils.isEmptyString(startTime)
                || !StringUtils.isEmptyString(endTime) || !StringUtils.isEmptyString(voucher)
                || !StringUtils.isEmptyString(contactNumber) || !StringUtils.isEmptyString(valuationArea)
                || !StringUtils.isEmptyString(projectType)) {
            CompanyRegisterPBean.UserProjectPerformanceDto userProjectPerformanceDto = new CompanyRegisterPBean.UserProjectPerformanceDto();
            // The token is what gets set as the user id of each performance entry.
            userProjectPerformanceDto.setUserId(app.token);
            userProjectPerformanceDto.setProjectName(projectName);
            userProjectPerformanceDto.setProjectAddress(projectAddress);
            userProjectPerformanceDto.setProjectCost(cost);
            userProjectPerformanceDto.setVoucher(voucher);
            userProjectPerformanceDto.setContactNumber(contactNumber);
            userProjectPerformanceDto.setStartTime(startTime);
            userProjectPerformanceDto.setEndTime(endTime);
            userProjectPerformanceDto.setValuationArea(area);
            userProjectPerformanceDto.setProjectType(projectType);
            userProjectPerformanceDtoList.add(userProjectPerformanceDto);
        }
        // Extra rows are read in the order they appear in performanceViews, after the main row,
        // with the same blank-to-zero rule for cost and area.
        if (performanceViews != null && performanceViews.size() > 0) {
            for (View view : performanceViews) {
                ClearEditText projectNameEdit = (ClearEditText) view.findViewById(R.id.et_project_name);
                ClearEditText projectAddressEdit = (ClearEditText) view.findViewById(R.id.et_project_address);
                DecimalEditText projectCostEdit = (DecimalEditText) view.findViewById(R.id.et_project_mony);
                ClearEditText ownerNameEdit = (ClearEditText) view.findViewById(R.id.et_owner_name);
                ClearEditText ownerPhoneEdit = (ClearEditText) view.findViewById(R.id.et_owner_phone);
                DecimalEditText valuationAreaEdit = (DecimalEditText) view.findViewById(R.id.et_valuation_area);
                ClearEditText projectTypeEdit = (ClearEditText) view.findViewById(R.id.et_project_type);
                TextView startTimeText = (TextView) view.findViewById(R.id.start_time);
                TextView endTimeText = (TextView) view.findViewById(R.id.end_time);
                String projectNameStr = projectNameEdit.getText().toString();
                String projectAddressStr = projectAddressEdit.getText().toString();
                String projectCostStr = projectCostEdit.getText().toString();
                String ownerNameStr = ownerNameEdit.getText().toString();
                String ownerPhoneStr = ownerPhoneEdit.getText().toString();
                String valuationAreaStr = valuationAreaEdit.getText().toString();
                String startTimeStr = startTimeText.getText().toString();
                String endTimeStr = endTimeText.getText().toString();
                String projectTypeStr = projectTypeEdit.getText().toString();
                double rowCost = 0;
                if (!StringUtils.isEmptyString(projectCostStr)) {
                    rowCost = Double.parseDouble(projectCostStr);
                }
                double rowArea = 0;
                if (!StringUtils.isEmptyString(valuationAreaStr)) {
                    rowArea = Double.parseDouble(valuationAreaStr);
                }
                // An extra row is skipped only when all nine listed fields are blank.
                if (StringUtils.isEmptyString(projectNameStr) && StringUtils.isEmptyString(projectAddressStr)
                        && StringUtils.isEmptyString(projectCostStr) && StringUtils.isEmptyString(ownerNameStr)
                        && StringUtils.isEmptyString(ownerPhoneStr) && StringUtils.isEmptyString(startTimeStr)
                        && StringUtils.isEmptyString(endTimeStr) && StringUtils.isEmptyString(valuationAreaStr)
                        && StringUtils.isEmptyString(projectTypeStr)) {
                    continue;
                } else {
                    CompanyRegisterPBean.UserProjectPerformanceDto userProjectPerformanceDto = new CompanyRegisterPBean.UserProjectPerformanceDto();
                    userProjectPerformanceDto.setUserId(app.token);
                    userProjectPerformanceDto.setProjectName(projectNameStr);
                    userProjectPerformanceDto.setProjectAddress(projectAddressStr);
                    userProjectPerformanceDto.setProjectCost(rowCost);
                    userProjectPerformanceDto.setVoucher(ownerNameStr);
                    userProjectPerformanceDto.setContactNumber(ownerPhoneStr);
                    userProjectPerformanceDto.setStartTime(startTimeStr);
                    userProjectPerformanceDto.setEndTime(endTimeStr);
                    userProjectPerformanceDto.setValuationArea(rowArea);
                    userProjectPerformanceDto.setProjectType(projectTypeStr);
                    userProjectPerformanceDtoList.add(userProjectPerformanceDto);
                }
            }
        }
        List<CompanyRegisterPBean.LabourPersonDto> labourPersonDtoList = new ArrayList<>();
        // Only selected crafts contribute ids; the order follows the selection list.
        List<Integer> craftIds = new ArrayList<>();
        for (ForemanCraftDtoListEntity entity : selectedForemanCrafts) {
            craftIds.add(entity.getCraftId());
        }
        // Flattens labour across crafts: two crafts with three and one people give four labour
        // entries. The link to a craft survives only through each person's positionCraftId.
        Iterator iterator = craftDutyList.iterator();
        while (iterator.hasNext()) {
            CraftDutyDTOListEntity craftDutyDTOListEntity = (CraftDutyDTOListEntity) iterator.next();
            for (CraftDutyDTOListEntity.LabourPersonDtoListEntity labour : craftDutyDTOListEntity.getLabourPersonDtoList()) {
                CompanyRegisterPBean.LabourPersonDto labourPersonDto = new CompanyRegisterPBean.LabourPersonDto();
                labourPersonDto.setCollaborateYears(labour.getCollaborateYears());
                labourPersonDto.setWorkingYears(labour.getWorkingYears());
                labourPersonDto.setUserName(labour.getUserName());
                labourPersonDto.setContactNumber(labour.getContactNumber());
                labourPersonDto.setPositionCraftId(labour.getPositionCraftId());
                labourPersonDto.setIdCardNo(labour.getIdCardNo());
                labourPersonDto.setSex(labour.getSex());
                labourPersonDto.setProfessionalQualification(labour.getProfessionalQualification());
                labourPersonDto.setSkillCertificate(labour.getSkillCertificate());
                labourPersonDto.setSkillsTitle(labour.getSkillsTitle());
                labourPersonDtoList.add(labourPersonDto);
            }
        }
        // Region ids and fullAddress come from the address picker and are null until a region has
        // been chosen there.
        CompanyRegisterPBean pBean = new CompanyRegisterPBean(app.token, 2, idCardNo, provinceId,
                cityId, districtId, fullAddress, faceImageUrl, backImageUrl, roleTypeId,
                workYear, foremanName, foremanPhone, foremanCount, accountImageUrl, residenceImageUrl,
                22, userProjectPerformanceDtoList, craftIds, labourPersonDtoList, censusRegister, cooperation);
        String params = JSON.toJSONString(pBean);
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.service.example/userAuthInfo/submitConstructionAuth").content(params).build().execute(new ResultCallback() {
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

            // On success a toast is shown and the login screen is opened; this fragment and its
            // activity are not closed here.
            @Override
            public void onSuccess(String response) {
                Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getActivity(), RedesignLoginActivity_.class));
            }
        });
    }

    //拼接已选工种名称
    private String joinCraftNames() {
        StringBuilder names = new StringBuilder();
        if (selectedForemanCrafts != null && selectedForemanCrafts.size() > 0) {
            for (int i = 0; i < selectedForemanCrafts.size(); i++) {
                if (i < selectedForemanCrafts.size() - 1) {
                    names.append(selectedForemanCrafts.get(i).getCraftDesc() + ",");
                } else {
                    names.append(selectedForemanCrafts.get(i).getCraftDesc());
                }
            }
        }
        return names.toString();
    }

    /**
     * Attaches fresh start and end listeners to every extra row. Each listener sets target 1 and
     * finds its row by comparing the clicked view with every row's layout, storing that row's date
     * text as pickedTimeText before opening the shared picker. It is called after each add, remove
     * or load so every current row has listeners.
     */
    private void bindPerformanceTimeClicks() {
        if (performanceViews != null && performanceViews.size() > 0) {
            for (int i = 0; i < performanceViews.size(); i++) {
                View view = performanceViews.get(i);
                LinearLayout startTimeLayout = (LinearLayout) view.findViewById(R.id.ll_start_time);
                LinearLayout endTimeLayout = (LinearLayout) view.findViewById(R.id.ll_end_time);
                startTimeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performancePickTarget = 1;
                        for (int i = 0; i < performanceViews.size(); i++) {
                            View view = performanceViews.get(i);
                            LinearLayout startTimeLayout = (LinearLayout) view.findViewById(R.id.ll_start_time);
                            // Identity comparison is what links the click to its row; the matching
                            // row's start field becomes the target of the next selection.
                            if (v == startTimeLayout) {
                                pickedTimeText = (TextView) view.findViewById(R.id.start_time);
                            }
                        }
                        if (startTimePicker != null) {
                            InputMethodManager imm = (InputMethodManager) getActivity()
                                    .getSystemService(getActivity().INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(valuationAreaEdit.getWindowToken(), 0);
                            startTimePicker.show();
                        }
                    }
                });
                endTimeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performancePickTarget = 1;
                        for (int i = 0; i < performanceViews.size(); i++) {
                            View view = performanceViews.get(i);
                            LinearLayout endTimeLayout = (LinearLayout) view.findViewById(R.id.ll_end_time);
                            // Same row lookup for the end field; only the row whose end layout was
                            // clicked supplies pickedTimeText.
                            if (v == endTimeLayout) {
                                pickedTimeText = (TextView) view.findViewById(R.id.end_time);
                            }
                        }
                        if (endTimePicker != null) {
                            InputMethodManager imm = (InputMethodManager) getActivity()
                                    .getSystemService(getActivity().INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(valuationAreaEdit.getWindowToken(), 0);
                            endTimePicker.show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the two date pickers, which open on the current date and route selections by
     * performancePickTarget, and the linked region picker from the application's region tree. It
     * must run before the date or address clicks can open anything.
     */
    private void initPickers() {
        // 开工日期
        startTimePicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        startTimePicker.setTime(new Date());
        startTimePicker.setTitle("开工时间");
        startTimePicker.setCyclic(false);
        startTimePicker.setCancelable(true);
        startTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formats the chosen date once and writes it into the row field when target is 1,
                // resetting target to 0 so the next main-row pick writes to the main fields again.
                startDate = CommonUtils.getSimpleDate4(date);
                if (performancePickTarget == 1) {
                    pickedTimeText.setText(startDate);
                    performancePickTarget = 0;
                } else {
                    startDateText.setText(startDate);
                }

            }
        });
        // 竣工日期
        endTimePicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePicker.setTime(new Date());
        endTimePicker.setTitle("竣工时间");
        endTimePicker.setCyclic(false);
        endTimePicker.setCancelable(true);
        endTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Same routing as the start picker, for end dates.
                endDate = CommonUtils.getSimpleDate4(date);
                if (performancePickTarget == 1) {
                    pickedTimeText.setText(endDate);
                    performancePickTarget = 0;
                } else {
                    endDateText.setText(endDate);
                }
            }
        });

        // The lists are cleared before rebuilding so a repeated call does not append duplicate
        // regions.
        provinces.clear();
        cities.clear();
        districts.clear();
        addressPicker = new OptionsPickerView<>(getActivity());
        // Copies id and name from each level of the tree into the three parallel lists; a city
        // with no districts still gets an empty district list so the indexes stay aligned.
        for (int i = 0; i < app.districtTree.size(); i++) {
            DistrictItem provinceItem = new DistrictItem();
            provinceItem.setId(app.districtTree.get(i).getId());
            provinceItem.setName(app.districtTree.get(i).getName());
            provinces.add(provinceItem);
            ArrayList<DistrictItem> cityList = new ArrayList<>();
            ArrayList<ArrayList<DistrictItem>> districtGroup = new ArrayList<>();
            for (int j = 0; j < app.districtTree.get(i).getList().size(); j++) {
                DistrictItem cityItem = new DistrictItem();
                cityItem.setId(app.districtTree.get(i).getList().get(j).getId());
                cityItem.setName(app.districtTree.get(i).getList().get(j).getName());
                cityList.add(cityItem);
                ArrayList<DistrictItem> districtList = new ArrayList<>();
                for (int k = 0; k < app.districtTree.get(i).getList().get(j).getList().size(); k++) {
                    DistrictItem districtItem = new DistrictItem();
                    districtItem.setId(app.districtTree.get(i).getList().get(j)
                            .getList().get(k).getId());
                    districtItem.setName(app.districtTree.get(i).getList().get(j)
                            .getList().get(k).getName());
                    districtList.add(districtItem);
                }
                districtGroup.add(districtList);
            }
            cities.add(cityList);
            districts.add(districtGroup);
        }
        // Without any province the picker is created but never given data or a selection listener.
        if (provinces.size() > 0) {
            addressPicker.setPicker(provinces, cities, districts, true);
            addressPicker.setTitle("装修地址");
            addressPicker.setCyclic(false, false, false);
            addressPicker.setCancelable(true);
            addressPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    String address;
                    // When the chosen city has districts the text is "province city district"
                    // joined by spaces and the district id is parsed; otherwise province and city
                    // are joined with no space and the district id is cleared. Province and city
                    // ids are parsed from their string ids either way.
                    if (provinces.size() > 0 && cities.size() > 0) {
                        if (districts.get(options1).get(option2).size() > 0) {
                            address = provinces.get(options1).getPickerViewText()
                                    + " " + cities.get(options1).get(option2).getPickerViewText()
                                    + " " + districts.get(options1).get(option2).get(option3).getPickerViewText();
                            districtId = Long.parseLong(districts.get(options1).get(option2)
                                    .get(option3).getId());
                            districtName = districts.get(options1).get(option2).get(option3).getName();
                        } else {
                            address = provinces.get(options1).getPickerViewText() + cities.get(options1).get(option2).getPickerViewText();
                            districtId = null;
                            districtName = "";
                        }
                        fullAddress = address;
                        residentialAddressText.setText(address);
                        provinceId = Long.parseLong(provinces.get(options1).getId());
                        cityId = Long.parseLong(cities.get(options1).get(option2).getId());
                        provinceName = provinces.get(options1).getName();
                        cityName = cities.get(options1).get(option2).getName();
                    } else {
                        // With empty region data the picker is closed and no field changes.
                        addressPicker.dismiss();
                    }

                }
            });
        }

    }
}
