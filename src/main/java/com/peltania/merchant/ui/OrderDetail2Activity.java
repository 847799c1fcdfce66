/*
 * Shows one order's details, lets the user edit some of its fields and save them, and offers a
 * pop-up menu that opens other screens for the order. Intent extras read in afterInject set the
 * order number, module id, editability and the user's function codes, and initView locks inputs or
 * shows stage rows from them. Each resume (except the one right after the tag screen) and each
 * pull-to-refresh calls addData, and its order response fills the views, rebuilds every picker
 * from lists held on the app object and rebuilds the menu. Picker callbacks store chosen ids and
 * dates in fields that saveOrder sends in one modify request, closing the screen on success.
 */
package com.peltania.merchant.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.PopMenuAdapter;
import com.peltania.merchant.bean.CustomerTagBean;
import com.peltania.merchant.bean.DistrictChoiceBean;
import com.peltania.merchant.bean.IconCodeInfo;
import com.peltania.merchant.bean.ModifyOrderMessagePBean;
import com.peltania.merchant.bean.OptionListBean;
import com.peltania.merchant.bean.OrderDetailBean;
import com.peltania.merchant.bean.OrderDetailPBean;
import com.peltania.merchant.custom.DecimalEditText;
import com.peltania.merchant.ui.material.MaterialDetailActivity_;
import com.peltania.merchant.ui.material.MaterialListActivity_;
import com.peltania.merchant.ui.material.SelectMaterialActivity_;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.DataLoader;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Screen state falls into three groups: values from the launching intent, which stay fixed for the
 * screen's life; values copied from the latest order response, which gate the menu and the save
 * button; and values chosen in pickers, which only saveOrder reads. Views are used as bound
 * fields, and the picker source lists are rebuilt on every successful load.
 */
public class OrderDetail2Activity extends BaseActivity {
    /**
     * Closes this screen the same way the back key does when the
     * "com.peltania.merchant.ui.DialogActivity" action is broadcast. It is registered in initView and
     * unregistered in onDestroy.
     */
    private class BackPressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            OrderDetail2Activity.this.onBackPressed();
        }

    }

    private final int defaultType = 1;
    private int status;
    private String orderNo;
    private String superiorId;//上级id
    private String moduleId;//模块id
    /**
     * Read from the editorFlag extra and checked only in initView, where false locks the inputs
     * and hides editButtonLayout; later loads never read it again.
     */
    private boolean editable;//是否可编辑
    /**
     * Function codes granted to the user, from the intent. buildMenuItems keeps only menu entries
     * whose code appears here, and the codes 850 and 840 switch on hasFlag850 and
     * seeRectificationFlag; when the list is null the menu stays empty.
     */
    private List<String> functionList;
    /**
     * Set only inside buildMenuItems, when functionList holds 850, and never cleared. While true,
     * the entries coded "1" to "4" are added to the menu even without a matching function code.
     */
    private boolean hasFlag850;
    /**
     * Set when functionList holds 840; it is only forwarded to the period-and-construction screen
     * opened by menu code "200".
     */
    private boolean seeRectificationFlag;//整改控制

    private String userName;//用户名
    private String detailAddress;//详细地址
    /**
     * Set only by saveOrder from non-empty area text; saveOrder refuses to send while this or
     * valuationAreaValue is still null.
     */
    private Double measuredAreaValue;//实测面积
    private Double valuationAreaValue;//计价面积
    /**
     * Set only by the delivery-time picker. Loading an order shows the server date but does not
     * copy it here, so saveOrder sends null unless the picker was used.
     */
    private String deliveryDate;//交房时间
    private String renovationDate;//装修时间
    /**
     * Holds the server's renovation time from the latest load; saveOrder sends renovationDate,
     * which only the renovation picker sets.
     */
    private String renovationTime;//装修时间
    private String appointmentDate;//预约到店
    private String remindDate;//提醒时间
    /**
     * The district picker sets this text and the ids and names below together; districtId holds
     * the province id, and streetId is null when the chosen city has no streets.
     */
    private String districtText;//装修地址
    private Integer gardenId;
    private String provinceName;
    private String cityName;
    private String streetName;
    private Long districtId;
    private Long cityId;
    private Long streetId;
    /**
     * Set only by the follow-status picker from the option list's id at the chosen position; stays
     * null until a choice is made.
     */
    private Integer followStatusId;//跟进状态
    private Integer intentionId;//装修意向
    /**
     * Comes from the server when the contract type is ContractType-101 and a package name is
     * present, or from the package picker. Menu code "580" refuses to open while it is zero or
     * less.
     */
    private int packagingId;//选择套餐
    /**
     * Found in loadOrderDetail by matching the order's contract type code against dictCode in
     * app.selectedOption's contract type list; it keeps its previous value (0 at first) when
     * nothing matches.
     */
    private int contractTypeId;//合同类型id
    /**
     * Starts as the intent extra and is replaced by the server code whenever the response carries
     * one; it selects the contract screen, the package display and the menu for module 120110130.
     */
    private String contractTypeCode;//合同类型code
    /**
     * True by default, so the first onResume loads the order. It is set to false only after
     * returning from the tag screen, so the server copy does not overwrite tags chosen but not yet
     * saved. The resume that skips the load sets it back to true, so later resumes load again;
     * pull-to-refresh also reloads.
     */
    private boolean needsReload = true;
    /**
     * Copied from the server on each load; 1 marks a renewal order, which picks the contract
     * screen by module id instead of by contract type.
     */
    private int renewContractFlag;//是否续约
    /**
     * Copied from the server on each load and forwarded to the payment screen opened by menu code
     * "280".
     */
    private int payFrequency;
    private BackPressReceiver finishReceiver;
    /**
     * Order status as passed in the intent, never refreshed from the server; it chooses the menu
     * list for module 120140110 and the "tag" extra sent to contract screens.
     */
    private int initialOrderStatus;//订单初始状态
    /**
     * Current status from the latest load; the save button and the menu button compare it with
     * per-module thresholds before doing anything.
     */
    private int orderStatus;//订单状态
    private int measureStatus;//量房状态
    private int designStatus;//设计状态
    private int costStatus;//报价状态
    /*标签ID*/
    private String customerTagIds;
    /**
     * Passed to the tag screen and replaced by the list it returns; loadOrderDetail rebuilds it
     * from the server's paired name and id strings.
     */
    private List<CustomerTagBean> customerTags = new ArrayList<>();
    /**
     * The list object is kept and its contents replaced on each load, and it is passed to the
     * add-visit screen opened by menu code "120".
     */
    private List<OrderDetailBean.DataEntity.VisitRecordListEntity> visitRecords = new ArrayList<>();
    private OrderDetailBean orderDetail;//订单详情

    ImageButton backButton;
    ImageButton addButton;
    ImageButton attendanceButton;
    TextView titleText;
    LinearLayout rootLayout;
    PtrClassicFrameLayout refreshLayout;

    TextView orderNoText;//订单编号
    TextView statusText;//订单状态

    EditText userNameEdit;//用户名
    LinearLayout userNameLayout;
    TextView userMobileText;//用户手机号
    TextView marketingMobileText;//营销手机号
    TextView marketingNameText;//营销名称


    TextView supervisorMobileText;//监理手机号
    TextView supervisorNameText;//监理名称


    TextView constructMobileText;//施工手机号
    TextView constructNameText;//施工名称


    TextView deliveryTimeText;//交房时间
    LinearLayout deliveryTimeLayout;
    TextView renovationTimeText;//装修时间
    LinearLayout renovationTimeLayout;//装修时间

    TextView measureTimeText;//量房时间
    LinearLayout measureTimeLayout;

    TextView contractTypeText;//合同类型

    TextView packagingText;//套餐名称
    LinearLayout packagingLayout;//套餐名称
    TextView remindTimeText;//提醒时间
    LinearLayout gardenLayout;//小区名称
    TextView gardenNameText;//小区名称
    TextView shopNameText;//门店名称
    TextView addressText;//装修地址

    LinearLayout addressDetailLayout;//详细地址
    EditText addressDetailEdit;//详细地址

    LinearLayout areaLayout;
    DecimalEditText areaEdit;
    LinearLayout intentionLayout;//装修意向
    TextView intentionText;
    DecimalEditText valuationAreaEdit;
    TextView followStatusText;//跟进状态

    /**
     * initView makes these four rows visible only for module 120110140; nothing here hides them.
     */
    LinearLayout stageLayout1;
    LinearLayout stageLayout2;
    LinearLayout stageLayout3;
    LinearLayout stageLayout4;

    EditText customerTagEdit;

    ImageView arrowIcon;
    LinearLayout contentLayout;
    LinearLayout editButtonLayout;

    /**
     * Shared application object: it holds the token and user type sent with requests, the garden,
     * district and option lists the pickers copy, and it serves as the context for most intents
     * started from the menu.
     */
    BaseApp app;
    /**
     * Picker source lists, rebuilt by initPickers on each successful load. Picker callbacks read
     * the app list at the same position they pick from here, so each must stay aligned with the
     * app list it was copied from.
     */
    private ArrayList<String> gardenNames = new ArrayList<String>();
    private ArrayList<DistrictChoiceBean.DistrictItem> provinceList = new ArrayList<DistrictChoiceBean.DistrictItem>();
    /**
     * Nested by position: cityList.get(p) holds the cities of province p, and
     * streetList.get(p).get(c) holds the streets of city c in that province, the shape the
     * three-level picker expects.
     */
    private ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> cityList = new ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>();
    private ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>> streetList = new ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>>();
    private ArrayList<String> followStatusNames = new ArrayList<String>();
    private ArrayList<String> intentionNames = new ArrayList<String>();
    private ArrayList<String> packingNames = new ArrayList<String>();

    private OptionsPickerView gardenPicker;
    private OptionsPickerView districtPicker;
    private OptionsPickerView followStatusPicker;
    private OptionsPickerView intentionPicker;
    private OptionsPickerView packingPicker;
    private TimePickerView deliveryTimePicker;
    private TimePickerView renovationTimePicker;
    private TimePickerView appointmentTimePicker;
    private TimePickerView remindTimePicker;
    /**
     * Popup menus are a third of this width, for example 360 pixels on a 1080-pixel-wide display.
     */
    private int screenWidth;
    /**
     * Filtered menu built by buildMenuItems; the popup adapter shows it and item clicks index into
     * it by position.
     */
    private List<IconCodeInfo> menuItems = new ArrayList<>();

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        status = intent.getIntExtra("status",0);
        orderNo = intent.getStringExtra("orderNo");
        superiorId = intent.getStringExtra("superiorId");
        moduleId = intent.getStringExtra("moduleId");
        // Defaults to false, so a caller that omits the extra gets a read-only screen.
        editable = intent.getBooleanExtra("editorFlag",false);
        functionList = intent.getStringArrayListExtra("functionList");
        contractTypeCode = intent.getStringExtra("contractTypeCode");
        // Defaults to 0 when absent, which matches none of the status values compared later.
        initialOrderStatus = intent.getIntExtra("orderStatus", 0);
        // Copies the superior id and module id onto the app object's userPhone and userPassword
        // fields, replacing whatever they held.
        app.userPhone = superiorId;
        app.userPassword = moduleId;
    }

    @Override
    public void initView() {
        super.initView();
        backButton.setImageResource(R.mipmap.back);
        addButton.setImageResource(R.mipmap.icon_add);
        attendanceButton.setImageResource(R.mipmap.icon_attendance2);
        titleText.setText("订单详情");
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        KeyboardUtils.setupUI(rootLayout, this);
        // The receiver is registered on the application object, not on the activity, so onDestroy
        // has to unregister it on that same object; unregistering it anywhere else would throw.
        finishReceiver = new BackPressReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.peltania.merchant.ui.DialogActivity");
        app.registerReceiver(finishReceiver, filter);
        // Pull-to-refresh reloads without showing the loading dialog; both request callbacks in
        // loadOrderDetail call refreshComplete, so the indicator stops on success and on failure.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                OrderDetail2Activity.this.addData();
            }
        });

        // When editing is off, the text inputs are disabled, the rows that open pickers stop
        // taking clicks, and editButtonLayout is hidden.
        if (!editable) {
            userNameEdit.setEnabled(false);
            userNameLayout.setClickable(false);
            gardenLayout.setClickable(false);
            addressDetailEdit.setEnabled(false);
            addressDetailLayout.setClickable(false);
            intentionLayout.setClickable(false);
            areaEdit.setEnabled(false);
            valuationAreaEdit.setEnabled(false);
            areaLayout.setClickable(false);
            deliveryTimeLayout.setClickable(false);
            renovationTimeLayout.setClickable(false);
            measureTimeLayout.setClickable(false);

            packagingLayout.setClickable(false);
            editButtonLayout.setVisibility(View.GONE);
        }


        // Module 120110140 always shows the stage rows and locks the package row, even on an
        // editable screen.
        if("120110140".equals(moduleId)){
            stageLayout1.setVisibility(View.VISIBLE);
            stageLayout2.setVisibility(View.VISIBLE);
            stageLayout3.setVisibility(View.VISIBLE);
            stageLayout4.setVisibility(View.VISIBLE);
            packagingLayout.setClickable(false);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one the tag row starts CustomerLabelActivity_ with, and result
        // code 2 is the result this screen accepts from it; any other result leaves the tags
        // unchanged.
        if (resultCode == 2 && requestCode == 1) {  //刷新标签
            customerTags.clear();
            // The returned list replaces the field, and the null check below covers a result that
            // carries no list.
            customerTags = (List<CustomerTagBean>) data.getSerializableExtra("customerTagBeanList");
            StringBuffer sb = new StringBuffer();
            StringBuffer sbId = new StringBuffer();
            if(customerTags!=null && customerTags.size()>0){
                // The flag puts separators only between entries, so tags A with id 3 and B with id
                // 7 give "A&B" and "3,7", with no separator at either end.
                boolean b = false;
                for (int i = 0; i < customerTags.size(); i++) {
                    if (b) {
                        sb.append("&");
                        sbId.append(",");
                    } else {
                        b = true;
                    }
                    sb.append(customerTags.get(i).getCustomerName());
                    sbId.append(customerTags.get(i).getId());
                }
                customerTagEdit.setText(sb.toString());
                customerTagIds = sbId.toString();
            }else{
                // An empty or missing list clears both the shown names and the ids that saveOrder
                // sends.
                customerTagEdit.setText("");
                customerTagIds = "";
            }
            // Stops the next onResume from reloading, which would overwrite the chosen but unsaved
            // tags with the server copy.
            needsReload = false;
        }
    }

    /**
     * Single click handler for the screen; each case checks the view id. Picker rows do nothing
     * until the first successful load has built the pickers.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_detail1_linear32:
                //客户标签
                Intent intent = new Intent(OrderDetail2Activity.this, CustomerLabelActivity_.class);
                intent.putExtra("customerTagBeanList", (Serializable) customerTags);
                startActivityForResult(intent, 1);
                break;
            case R.id.order_detail1_linear11:
                //所属套餐
                if (packingPicker != null) {
                    packingPicker.show();
                }
                break;
            case R.id.order_detail2_et3:
                // 打客户电话
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 4);
                } else {
                    CommonUtils.callPhone(this, userMobileText.getText().toString());
                }
                break;
            case R.id.order_detail2_et2:
                //打营销电话
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 4);
                } else {
                    CommonUtils.callPhone(this, marketingMobileText.getText().toString());
                }
                break;
            case R.id.order_detail2_et18:
                //监理电话
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 4);
                } else {
                    CommonUtils.callPhone(this, supervisorMobileText.getText().toString());
                }
                break;
            case R.id.order_detail2_et20:
                //施工电话
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 4);
                } else {
                    CommonUtils.callPhone(this, constructMobileText.getText().toString());
                }
                break;
            case R.id.order_detail2_linear6:
                //小区
                if (gardenPicker != null) {
                    gardenPicker.show();
                }
                break;
            case R.id.order_detail2_linear7:
                //地址
                if (districtPicker != null) {
                    districtPicker.show();
                }
                break;
            case R.id.order_detail2_linear9:
                if (followStatusPicker != null) {
                    followStatusPicker.show();
                }
                break;
            case R.id.order_detail2_linear10:
                //装修意向
                if (intentionPicker != null) {
                    intentionPicker.show();
                }
                break;
            case R.id.order_detail2_linear13:
                //交房时间
                if (deliveryTimePicker != null) {
                    deliveryTimePicker.show();
                }
                break;
            case R.id.order_detail2_linear14:
                //装修时间
                if (renovationTimePicker != null) {
                    renovationTimePicker.show();
                }
                break;
            case R.id.order_detail2_linear15:
                //预约到店
                if (appointmentTimePicker != null) {
                    appointmentTimePicker.show();
                }
                break;
            case R.id.order_detail2_linear16:
                //提醒时间
                if (remindTimePicker != null) {
                    remindTimePicker.show();
                }
                break;
            case R.id.order_detail2_save_btn:
                //保存
                if (orderStatus >= 170 && "120110110".equals(moduleId)) {
                    Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
                } else if (orderStatus >= 200 && "120110120".equals(moduleId)) {
                    Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
                } else if (orderStatus >= 221 && "120110130".equals(moduleId)) {
                    Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
                } else {
                    saveOrder();
                }
                break;
            case R.id.order_detail2_cancel_btn:
                onBackPressed();
                break;
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.titlebar_right:
                //弹出菜单

                if (orderStatus >= 170 && "120110110".equals(moduleId)) {
                    Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
                } else if (orderStatus >= 200 && "120110120".equals(moduleId)) {
                    Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
                } else if (orderStatus >= 221 && "120110130".equals(moduleId)) {
                    Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
                } else {
                    showPopupWindow(v);
                }
                break;
            case R.id.titlebar_attendace:
                // Below Android 6.0 permissions are granted at install, so the sign-in map opens
                // at once with signType 2.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Intent intent1 = new Intent(this, BaiduMapActivity_.class);
                    intent1.putExtra("orderNo", orderNo);//打卡
                    intent1.putExtra("signType", 2);
                    startActivity(intent1);
                } else {
                    //请求多权限
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Any one of the five permissions being absent asks for all five under
                        // request code 100; the map is not opened after the grant, so the user
                        // taps again.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                100);
                    } else {
                        Intent intent1 = new Intent(this, BaiduMapActivity_.class);
                        intent1.putExtra("orderNo", orderNo);//打卡
                        intent1.putExtra("signType", 2);
                        startActivity(intent1);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 弹出菜单
     */
    public void showPopupWindow(View v) {
        View contentView = getLayoutInflater().inflate(R.layout.popu_listview, null);
        ListView listView = (ListView) contentView.findViewById(R.id.popu_menu_list);
        listView.setAdapter(new PopMenuAdapter(this, menuItems));
        final PopupWindow popupWindow = new PopupWindow(contentView,
                screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);//width，height分别表示弹出框的宽度和高度
        popupWindow.setTouchable(true);
        // Returning false leaves every touch to the popup's normal handling, so list items still
        // receive their clicks.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 不拦截touch事件
                return false;
            }
        });
        // The colour value has no alpha byte, so the background is fully transparent; a background
        // drawable is what lets the popup react to touches outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));

        //设置好参数之后再show
        popupWindow.showAsDropDown(v);
        // The listener is set after showing, before any user tap can arrive. Each item closes the
        // popup and then acts on its menu code.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                switch (menuItems.get(position).getCode()) {
                    case "120":
                        //添加回访
                        Intent intent1 = new Intent(app, AddReturnVisitActivity_.class);
                        intent1.putExtra("orderNo", orderNo);
                        intent1.putExtra("recordList", (Serializable) visitRecords);
                        startActivity(intent1);
                        break;
                    case "220":
                        //上传报价
                        if (measuredArea <= 0 || valuationArea <= 0) {
                            Toast.makeText(app, "请先填写并保存实测面积和计价面积", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(app, UploadImgActivity_.class);
                        // Upload type 3 is used for quotes, 2 for design plans and 1 for the code
                        // "260" upload, each with its matching stage status.
                        intent.putExtra("uploadType", 3);
                        intent.putExtra("costStatus", costStatus);
                        intent.putExtra("orderNo", orderNo);
                        startActivity(intent);
                        break;
                    case "230":
                        //设计方案
                        if (measuredArea <= 0 || valuationArea <= 0) {
                            Toast.makeText(app, "请先填写并保存实测面积和计价面积", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent2 = new Intent(app, UploadImgActivity_.class);
                        intent2.putExtra("uploadType", 2);
                        intent2.putExtra("designStatus", designStatus);
                        intent2.putExtra("orderNo", orderNo);
                        startActivity(intent2);
                        break;
                    case "260":
                        if (measuredArea <= 0 || valuationArea <= 0) {
                            Toast.makeText(app, "请先填写并保存实测面积和计价面积", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent3 = new Intent(app, UploadImgActivity_.class);
                        intent3.putExtra("uploadType", 1);
                        intent3.putExtra("measureStatus", measureStatus);
                        intent3.putExtra("orderNo", orderNo);
                        startActivity(intent3);
                        break;
                    case "280":
                        Intent intent5 = new Intent(app, CheckMoneyActivity_.class);
                        intent5.putExtra("orderNo", orderNo);
                        intent5.putExtra("payType", 2);
                        intent5.putExtra("constractType", contractTypeCode);
                        intent5.putExtra("payFrequency", payFrequency);
                        startActivity(intent5);
                        break;
                    // Codes "350" and "480" both open contract details. Renewal orders pick the
                    // screen by module id, and only modules 120140110 and 120140100 have one;
                    // other orders pick it by contract type. With no match the tap does nothing.
                    case "350":
                    case "480":
                        //合同详情
                        if (StringUtils.isEmptyString(contractTypeCode)) {
                            Toast.makeText(app, "合同类型不能为空!", Toast.LENGTH_SHORT).show();

                            return;
                        }
                        Intent intent6 = null;
                        if (renewContractFlag == 1) {//续约单
                            if (moduleId.equals("120140110")) {
                                //装饰合同
                                intent6 = new Intent(app, ContractDetailsConstructionActivity_.class);
                            }
                            if (moduleId.equals("120140100")) {
                                //设计合同
                                intent6 = new Intent(app, ContractDetailsDesignActivity_.class);
                            }

                        } else {
                            switch (contractTypeCode) {
                                case "ContractType-101":
                                    //全案合同
                                    intent6 = new Intent(app, ContractDetailsActivity_.class);
                                    break;

                                case "ContractType-102":
                                    //设计合同
                                    intent6 = new Intent(app, ContractDetailsDesignActivity_.class);
                                    break;

                                case "ContractType-103":
                                    //装饰合同
                                    intent6 = new Intent(app, ContractDetailsConstructionActivity_.class);
                                    break;
                                default:
                                    break;
                            }
                        }

                        if (intent6 == null) {
                            return;
                        }
                        // The tag extra is worked out by module. In modules 120110110, 120110120,
                        // 120110130 and 120140110 a renewal with initialOrderStatus 222 gets 1;
                        // otherwise module 120140110 gets 2 unless initialOrderStatus is 220, and
                        // the rest get 1. For example, module 120140110, not renewal,
                        // initialOrderStatus 221 gives 2.
                        switch (moduleId) {
                            case "120110110"://量房中合同详情
                            case "120110120"://设计中合同详情
                            case "120110130"://报价中合同详情
                            case "120140110"://施工中合同详情
                                intent6.putExtra("title", "合同详情");
                                if (renewContractFlag == 1 && initialOrderStatus == 222) {
                                    intent6.putExtra("tag", 1);
                                } else {
                                    if (initialOrderStatus != 220 && "120140110".equals(moduleId)) {
                                        intent6.putExtra("tag", 2);
                                    } else {
                                        intent6.putExtra("tag", 1);
                                    }
                                }
                                break;
                            // Modules 120140100 and 120110140 always get title "查看合同" and tag 2;
                            // other modules send no title or tag.
                            case "120140100"://预交付
                            case "120110140"://交付
                                intent6.putExtra("title", "查看合同");
                                intent6.putExtra("tag", 2);
                                break;
                            default:
                                break;
                        }
                        intent6.putExtra("orderNo", orderNo);
                        startActivity(intent6);
                        break;
                    case "200":
                        //工期及施工
                        Intent intent16 = new Intent(app, PeriodAndConstructionActivity_.class);
                        intent16.putExtra("orderNo", orderNo);
                        // Passes the current server status, not the intent's initial status.
                        intent16.putExtra("statusInt", orderStatus);
                        intent16.putExtra("moduleId", moduleId);
                        intent16.putExtra("superiorId", superiorId);
                        intent16.putExtra("seeRectificationFlag", seeRectificationFlag);
                        startActivity(intent16);
                        break;
                    case "570":
                        //材料详情
                        Intent intent17 = new Intent(app, MaterialDetailActivity_.class);
                        intent17.putExtra("orderNo", orderNo);
                        startActivity(intent17);
                        break;
                    case "580":
                        //选材单
                        if ("ContractType-102".equals(contractTypeCode)) {
                            Toast.makeText(OrderDetail2Activity.this, "“包设计”订单无法进行选材！", Toast.LENGTH_LONG).show();
                        return;
                        }
                        if (packagingId <= 0) {
                            Toast.makeText(OrderDetail2Activity.this, "请选择套餐后再选择材料", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Intent intent4;
                        if ("120110140".equals(moduleId)) {
                            intent4 = new Intent(app, MaterialListActivity_.class);
                            intent4.putExtra("isSee", 1);
                            intent4.putExtra("orderNo", orderNo);
                            startActivity(intent4);
                        } else {
                            intent4 = new Intent(app, SelectMaterialActivity_.class);
                            intent4.putExtra("orderNo", orderNo);
                            intent4.putExtra("packagesId", packagingId);
                            startActivity(intent4);
                        }

                        break;
                    case "520":
                        //上传设计项
                        Intent intent7 = new Intent(app, UploadDesignItemsActivity_.class);
                        intent7.putExtra("uploadType", 2);
                        intent7.putExtra("designStatus", designStatus);
                        intent7.putExtra("orderNo", orderNo);
                        intent7.putExtra("statusInt", orderStatus);
                        intent7.putExtra("renewContractFlag", renewContractFlag);
                        intent7.putExtra("contractTypeCode", contractTypeCode);
                        startActivity(intent7);
                        break;
                    case "240":
                        //转工程部
                        if (renewContractFlag == 0 && "ContractType-103".equals(contractTypeCode)) {
                            Toast.makeText(app, "是否已全部上传设计资料", Toast.LENGTH_SHORT).show();
                        }
                        Intent intent8 = new Intent(app, DialogActivity_.class);
                        intent8.putExtra("orderNo", orderNo);
                        intent8.putExtra("tag", 3);
                        startActivity(intent8);
                        break;
                    case "440":
                        //查看设计资料
                        Intent intent9 = new Intent(app, LookImg1Activity_.class);
                        intent9.putExtra("orderNo", orderNo);
                        startActivity(intent9);

                        break;
                    case "540":
                        //订单完成
                        Intent intent10 = new Intent(app, DialogActivity_.class);
                        intent10.putExtra("orderNo", orderNo);
                        intent10.putExtra("tag", 7);
                        startActivity(intent10);
                        break;
                    // Codes "1" to "4" all open RecordActivity_ with roleFlag 2 and the whole
                    // loaded order; the codes map to executeTag 4, 1, 3 and 2 in turn. The order
                    // bean is null until the first successful load.
                    case "1":
                        //停工申请
                        Intent intent12 = new Intent(app, RecordActivity_.class);
                        intent12.putExtra("orderDetailBean", orderDetail);
                        intent12.putExtra("orderNo", orderNo);
                        intent12.putExtra("title", "停工申请");
                        intent12.putExtra("executeTag", 4);
                        intent12.putExtra("roleFlag", 2);
                        startActivity(intent12);

                        break;
                    case "2":
                        //施工变更申请
                        Intent intent13 = new Intent(app, RecordActivity_.class);
                        intent13.putExtra("orderDetailBean", orderDetail);
                        intent13.putExtra("orderNo", orderNo);
                        intent13.putExtra("title", "施工变更申请");
                        intent13.putExtra("executeTag", 1);
                        intent13.putExtra("roleFlag", 2);
                        startActivity(intent13);

                        break;
                    case "3":
                        //延期申请
                        Intent intent14 = new Intent(app, RecordActivity_.class);
                        intent14.putExtra("orderDetailBean", orderDetail);
                        intent14.putExtra("orderNo", orderNo);
                        intent14.putExtra("title", "延期申请");
                        intent14.putExtra("executeTag", 3);
                        intent14.putExtra("roleFlag", 2);
                        startActivity(intent14);
                        break;
                    case "4":
                        //设计变更申请
                        Intent intent15 = new Intent(app, RecordActivity_.class);
                        intent15.putExtra("orderDetailBean", orderDetail);
                        intent15.putExtra("orderNo", orderNo);
                        intent15.putExtra("title", "设计变更申请");
                        intent15.putExtra("executeTag", 2);
                        intent15.putExtra("roleFlag", 2);
                        startActivity(intent15);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume shows the loading dialog and loads. A resume straight after the tag
        // screen skips the load once and re-arms the flag, so the one after it loads again.
        if (needsReload) {
            loadingDialog.show();
            addData();
        } else {
            needsReload = true;
        }
    }

    /**
     * Sends the two DataLoader requests and then the order request. The order response reads
     * app.gardens, app.districtTree and app.selectedOption when it arrives, so the pickers and the
     * contract type lookup see whatever those hold at that moment.
     */
    public void addData() {

        //下拉选项
        DataLoader.addOptionList();
        //用户小区
        DataLoader.addGardenList(orderNo);
        //订单信息
        loadOrderDetail();
    }

    /**
     * Server areas from the latest load, stored even when zero; only the upload menu entries read
     * them, and neither editing the fields nor saving changes them.
     */
    private float measuredArea;
    private float valuationArea;

    private void loadOrderDetail() {
        // The trailing 22 is also the last value saveOrder sends with its request.
        OrderDetailPBean orderDetailPBean = new OrderDetailPBean(app.token, orderNo, moduleId, 22);
        String json = JSON.toJSONString(orderDetailPBean);
        OkHttpUtils
                .postString()
                .url("https://api.orders.example/m/user/order/info?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    // The failure and response paths both close the loading dialog and stop the
                    // refresh indicator before handing over to ResultCallback, so neither one
                    // stays on screen after a request ends.
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        refreshLayout.refreshComplete();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        refreshLayout.refreshComplete();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // A null bean or null data changes nothing, and every field keeps its
                        // previous value.
                        OrderDetailBean orderDetailBean = JSONObject.parseObject(response, OrderDetailBean.class);
                        if (orderDetailBean != null && orderDetailBean.getData() != null) {
                            orderDetail = orderDetailBean;
                            // Pickers are rebuilt from scratch on every successful load, before
                            // the views are filled, so their lists match the current app data.
                            initPickers();
                            if (orderDetailBean.getData().getOrderNo() != null) {
                                orderNoText.setText(orderDetailBean.getData().getOrderNo());
                            }
                            // Each view is written only when the server value is non-null, so a
                            // null keeps the text from the layout or from the previous load.
                            if (orderDetailBean.getData().getUserName() != null) {
                                userNameEdit.setText(orderDetailBean.getData().getUserName());
                            }
                            if (orderDetailBean.getData().getMobile() != null) {
                                userMobileText.setText(orderDetailBean.getData().getMobile());
                            }
                            if (orderDetailBean.getData().getMarketingName() != null) {
                                marketingNameText.setText(orderDetailBean.getData().getMarketingName());
                            }
                            if (orderDetailBean.getData().getMarketingMobile() != null) {
                                marketingMobileText.setText(orderDetailBean.getData().getMarketingMobile());
                            }

                            if (orderDetailBean.getData().getSupervisorName() != null) {
                                supervisorNameText.setText(orderDetailBean.getData().getSupervisorName());
                            }
                            if (orderDetailBean.getData().getSupervisorMobile() != null) {
                                supervisorMobileText.setText(orderDetailBean.getData().getSupervisorMobile());
                            }

                            if (orderDetailBean.getData().getConstructName() != null) {
                                constructNameText.setText(orderDetailBean.getData().getConstructName());
                            }
                            if (orderDetailBean.getData().getConstructMobile() != null) {
                                constructMobileText.setText(orderDetailBean.getData().getConstructMobile());
                            }

                            if (orderDetailBean.getData().getContractTypeName() != null) {
                                // The id lookup runs only when the response has a contract type
                                // name; the last matching option wins, and no match keeps the old
                                // contractTypeId.
                                if (app.selectedOption != null && app.selectedOption.getContractTypelist() != null) {
                                    for (OptionListBean.OptionData.ContractTypeOption item : app.selectedOption.getContractTypelist()) {
                                        if (orderDetailBean.getData().getContractTypeCode() != null && orderDetailBean.getData().getContractTypeCode().equals(item.getDictCode())) {
                                            contractTypeId = item.getId();
                                        }
                                    }
                                }
                                contractTypeText.setText(orderDetailBean.getData().getContractTypeName());
                            }

                            if (orderDetailBean.getData().getContractTypeCode() != null) {
                                contractTypeCode = orderDetailBean.getData().getContractTypeCode();
                            }
                            payFrequency = orderDetailBean.getData().getPayFrequency();
                            //非ContractType-101，套餐展示无
                            if (!"ContractType-101".equals(orderDetailBean.getData().getContractTypeCode())) {
                                packagingLayout.setEnabled(false);
                                packagingText.setText("无");
                            } else {
                                packagingLayout.setEnabled(true);
                                //套餐名称
                                if (orderDetailBean.getData().getPackagingName() != null) {
                                    packagingId = orderDetailBean.getData().getPackaging();
                                    packagingText.setText(orderDetailBean.getData().getPackagingName());
                                }
                            }

                            // All four statuses are overwritten on each load; the save gate, the
                            // menu gate and the upload extras read these copies.
                            orderStatus = orderDetailBean.getData().getOrderStatus();
                            measureStatus = orderDetailBean.getData().getMeasureStatus();
                            designStatus = orderDetailBean.getData().getDesignStatus();
                            costStatus = orderDetailBean.getData().getCostStatus();
                            // Once the measurement status is 2, both area fields are locked except
                            // in module 120140110; nothing here enables them again on later loads.
                            if (measureStatus == 2 && !moduleId.equals("120140110")) {
                                //量房完成后，不能更改面积
                                areaEdit.setEnabled(false);
                                valuationAreaEdit.setEnabled(false);
                            }
                            // The status line comes from the field that matches the module's
                            // stage. Module 120110130 shows the order status name once costStatus
                            // is 2 and the cost status text before that; module 120140100 shows a
                            // fixed "订单完成" from orderStatus 222 upward.
                            if (moduleId != null) {//订单状态
                                switch (moduleId) {
                                    case "120110110"://销售，量房
                                        if (orderDetailBean.getData().getMeasureStatusDesc() != null) {
                                            statusText.setText(orderDetailBean.getData().getMeasureStatusDesc());
                                        }
                                        break;
                                    case "120110120"://销售，设计
                                        if (orderDetailBean.getData().getDesignStatusDesc() != null) {
                                            statusText.setText(orderDetailBean.getData().getDesignStatusDesc());
                                        }
                                        break;
                                    case "120110130"://销售，报价
                                        if (orderDetailBean.getData().getCostStatus() == 2) {
                                            if (orderDetailBean.getData().getOrderStatusName() != null) {
                                                statusText.setText(orderDetailBean.getData().getOrderStatusName());
                                            }
                                        } else {
                                            if (orderDetailBean.getData().getCostStatusDesc() != null) {
                                                statusText.setText(orderDetailBean.getData().getCostStatusDesc());
                                            }
                                        }
                                        break;
                                    case "120110140":
                                        if (orderDetailBean.getData().getOrderStatusName() != null) {
                                            statusText.setText(orderDetailBean.getData().getOrderStatusName());
                                        }
                                        break;
                                    case "120140100":
                                    case "120140110":
                                        if (orderStatus >= 222 && "120140100".equals(moduleId)) {
                                            statusText.setText("订单完成");
                                        } else {
                                            if (orderDetailBean.getData().getOrderStatusName() != null) {
                                                statusText.setText(orderDetailBean.getData().getOrderStatusName());
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }

                            if (orderDetailBean.getData().getGardenName() != null) {
                                gardenNameText.setText(orderDetailBean.getData().getGardenName());
                            }
                            //shopName
                            if (orderDetailBean.getData().getShopName() != null) {
                                shopNameText.setText(orderDetailBean.getData().getShopName());
                            }
                            if (orderDetailBean.getData().getAddress() != null) {
                                //设置地址
                                if (orderDetailBean.getData().getAddress().getFullName() != null) {
                                    addressText.setText(orderDetailBean.getData().getAddress().getFullName());
                                }
                                //设置详细地址
                                if (orderDetailBean.getData().getAddress().getDetail() != null) {
                                    addressDetailEdit.setText(orderDetailBean.getData().getAddress().getDetail());
                                }
                            }
                            if (orderDetailBean.getData().getFollowStatusName() != null) {
                                followStatusText.setText(orderDetailBean.getData().getFollowStatusName());
                            }
                            if (orderDetailBean.getData().getIntentionName() != null) {
                                intentionText.setText(orderDetailBean.getData().getIntentionName());
                            }


                            // The pattern keeps at least one integer digit and exactly two
                            // decimals, for example 85.5 becomes "85.50" and 0.456 becomes "0.46".
                            DecimalFormat df = new DecimalFormat("#0.00");
                            //实测面积
                            measuredArea = orderDetailBean.getData().getArea();
                            // An area of zero leaves the field untouched rather than writing
                            // "0.00", so whatever text it had before stays.
                            if (orderDetailBean.getData().getArea() != 0) {
                                //实测面积
                                areaEdit.setText("" + df.format(orderDetailBean.getData().getArea()));
                            }

                            //计价面积
                            valuationArea = orderDetailBean.getData().getValuationArea();
                            if (orderDetailBean.getData().getValuationArea() != 0) {
                                valuationAreaEdit.setText("" + df.format(orderDetailBean.getData().getValuationArea()));
                            }
                            //交房时间
                            if (orderDetailBean.getData().getOthersTime() != null) {
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    deliveryTimeText.setText(sdf.format(sdf.parse(orderDetailBean.getData().getOthersTime())));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            //保存装修时间
                            renovationTime = orderDetailBean.getData().getRenovationTime();
                            //装修时间
                            if (orderDetailBean.getData().getRenovationTime() != null) {
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    renovationTimeText.setText(sdf.format(sdf.parse(orderDetailBean.getData().getRenovationTime())));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            //量房时间
                            if (orderDetailBean.getData().getMeasureTime() != null) {
                                measureTimeText.setText(orderDetailBean.getData().getMeasureTime());
                            }

                            //提醒时间
                            if (orderDetailBean.getData().getRemindTime() != null) {
                                remindTimeText.setText(orderDetailBean.getData().getRemindTime());
                            }
                            //回访记录
                            if (orderDetailBean.getData().getVisitRecordList() != null) {
                                visitRecords.clear();
                                visitRecords.addAll(orderDetailBean.getData().getVisitRecordList());
                            }
                            // Names split on "&" are paired by position with ids split on ",", so
                            // names "A&B" with ids "3,7" give tags (3, A) and (7, B). Both strings
                            // need the same number of parts, and every id must parse as an
                            // integer.
                            if (orderDetailBean.getData().getCustomerTag() != null) {
                                //客户标签
                                if (orderDetailBean.getData().getCustomerTag().getCustomerTagName() != null) {
                                    String customerNames = orderDetailBean.getData().getCustomerTag().getCustomerTagName();
                                    customerTagIds = orderDetailBean.getData().getCustomerTag().getCustomerTagId();
                                    String[] customerNameArray = customerNames.split("&");
                                    String[] customerTagIdArray = customerTagIds.split(",");
                                    customerTags.clear();
                                    for (int i = 0; i < customerNameArray.length; i++) {
                                        CustomerTagBean customerTagBean = new CustomerTagBean();
                                        customerTagBean.setId(Integer.parseInt(customerTagIdArray[i]));
                                        customerTagBean.setCustomerName(customerNameArray[i]);
                                        customerTags.add(customerTagBean);
                                    }
                                    customerTagEdit.setText(orderDetailBean.getData().getCustomerTag().getCustomerTagName());
                                }
                            }

                            renewContractFlag = orderDetailBean.getData().getRenewContractFlag();

                            // Runs last because the menu depends on orderStatus, contractTypeCode
                            // and renewContractFlag, all of which were updated above from this
                            // response.
                            buildMenuItems();

                        }
                    }
                });
    }

    /**
     * Picks parallel icon, label and code arrays for the module, where index i of each array
     * describes one entry, then keeps the entries the user's function codes allow. For a module
     * not listed, menuItems and the add button are left exactly as they were.
     */
    private void buildMenuItems() {
        //弹出菜单
        List<IconCodeInfo> m = new ArrayList<IconCodeInfo>();
        if (moduleId != null) {
            int[] menuImgs;
            String[] content;
            String[] menuCodes;
            switch (moduleId) {
                case "120110110":
                    //销售，量房
                    menuImgs = new int[]{R.mipmap.design_popu_menu1, R.mipmap.design_popu_menu2, R.mipmap.img_select_material,
                            R.mipmap.marketing_popu_menu2, R.mipmap.design_popu_menu4};
                    content = new String[]{"添加回访", "上传平面图", "选材单", "编辑首款", "合同详情"};
                    menuCodes = new String[]{"120", "260", "580", "280", "480"};
                    break;
                case "120110120":
                    //销售，设计
                    menuImgs = new int[]{R.mipmap.design_popu_menu1, R.mipmap.design_popu_menu2, R.mipmap.img_select_material,
                            R.mipmap.marketing_popu_menu2, R.mipmap.design_popu_menu4};
                    content = new String[]{"添加回访", "上传设计方案", "选材单", "编辑首款", "合同详情"};
                    menuCodes = new String[]{"120", "230", "580", "280", "480"};
                    break;
                case "120140110":
                    //工程，施工
                    if (orderStatus > 222) {
                        menuImgs = new int[]{R.mipmap.design_popu_menu1, R.mipmap.design_popu_menu10, R.mipmap.design_popu_menu4,
                                R.mipmap.img_select_material, R.mipmap.design_popu_menu7, R.mipmap.design_popu_menu8,
                                R.mipmap.supervisor_popu_menu1, R.mipmap.img_e_change, R.mipmap.img_d_change,
                                R.mipmap.img_dc_change, R.mipmap.img_s_change};
                        content = new String[]{"添加回访", "上传设计项", "合同详情", "选材单", "材料详情", "工期及施工",
                                "查看设计资料", "工程变更", "延期申请", "设计变更", "停工申请"};
                        menuCodes = new String[]{"120", "520", "480", "580", "570", "200", "440", "2", "3", "4", "1"};
                        break;
                    }
                    if (initialOrderStatus == 220) {
                        menuImgs = new int[]{R.mipmap.design_popu_menu1, R.mipmap.design_popu_menu10, R.mipmap.marketing_popu_menu2,
                                R.mipmap.design_popu_menu4, R.mipmap.design_popu_menu5, R.mipmap.img_select_material,
                                R.mipmap.design_popu_menu7, R.mipmap.img_e_change, R.mipmap.img_d_change,
                                R.mipmap.img_dc_change, R.mipmap.img_s_change};
                        content = new String[]{"添加回访", "上传设计项", "编辑首款", "合同详情", "转工程部", "选材单",
                                "材料详情", "工程变更", "延期申请", "设计变更", "停工申请"};
                        menuCodes = new String[]{"120", "520", "280", "480", "240", "580", "570", "2", "3", "4", "1"};
                        break;
                    }
                    menuImgs = new int[]{R.mipmap.design_popu_menu1, R.mipmap.design_popu_menu10, R.mipmap.design_popu_menu4,
                            R.mipmap.img_select_material, R.mipmap.design_popu_menu7, R.mipmap.marketing_popu_menu2,
                            R.mipmap.design_popu_menu8, R.mipmap.supervisor_popu_menu1, R.mipmap.img_e_change,
                            R.mipmap.img_d_change, R.mipmap.img_dc_change, R.mipmap.img_s_change};
                    content = new String[]{"添加回访", "上传设计项", "查看合同", "选材单", "材料详情", "编辑首款",
                            "工期及施工", "查看设计资料", "工程变更", "延期申请", "设计变更", "停工申请"};
                    menuCodes = new String[]{"120", "520", "480", "580", "570", "280", "200", "440", "2", "3", "4", "1"};
                    break;
                case "120110130":
                    //销售，报价
                    // 包设计订单，报价阶段不可转工程部
                    if ("ContractType-102".equals(contractTypeCode)) {
                        menuImgs = new int[]{R.mipmap.design_popu_menu1, R.mipmap.design_popu_menu3, R.mipmap.img_select_material,
                                R.mipmap.design_popu_menu4, R.mipmap.marketing_popu_menu2, R.mipmap.img_order_over};
                        content = new String[]{"添加回访", "上传报价", "选材单", "合同详情", "编辑首款", "订单完成"};
                        menuCodes = new String[]{"120", "220", "580", "350", "280", "540"};
                        break;
                    }
                    menuImgs = new int[]{R.mipmap.design_popu_menu1, R.mipmap.design_popu_menu3, R.mipmap.img_select_material,
                            R.mipmap.design_popu_menu4, R.mipmap.marketing_popu_menu2, R.mipmap.design_popu_menu5};
                    content = new String[]{"添加回访", "上传报价", "选材单", "合同详情", "编辑首款", "转工程部"};
                    menuCodes = new String[]{"120", "220", "580", "350", "280", "240"};
                    break;
                case "120140100":
                    menuImgs = new int[]{R.mipmap.design_popu_menu4};
                    content = new String[]{"合同详情"};
                    menuCodes = new String[]{"480"};
                    break;
                case "120110140":
                    //工程，交付
                    menuImgs = new int[]{R.mipmap.design_popu_menu1, R.mipmap.design_popu_menu6, R.mipmap.design_popu_menu7,
                            R.mipmap.design_popu_menu8, R.mipmap.img_select_material, R.mipmap.img_e_change,
                            R.mipmap.img_d_change, R.mipmap.img_dc_change, R.mipmap.img_s_change};
                    content = new String[]{"添加回访", "查看合同", "材料详情", "工期及施工", "选材单", "工程变更", "延期申请", "设计变更", "停工申请"};
                    menuCodes = new String[]{"120", "350", "570", "200", "580", "2", "3", "4", "1"};
                    break;
                default:
                    menuImgs = null;
                    content = null;
                    menuCodes = null;
                    break;
            }
            // The three arrays must be the same length, since the loop indexes menuImgs and
            // menuCodes by the position in content.
            if (content != null) {
                for (int i = 0; i < content.length; i++) {
                    m.add(new IconCodeInfo(menuImgs[i], content[i], menuCodes[i]));
                }
                // Cleared only after a known module was matched; the flags below are only ever set
                // here, never reset.
                menuItems.clear();
                if (functionList != null) {
                    for (String str : functionList) {
                        if ("850".equals(str)) {
                            hasFlag850 = true;
                        }
                        if ("840".equals(str)) {
                            seeRectificationFlag = true;
                        }
                    }
                }

                if (functionList != null) {

                    // Entries are appended in functionList order, once for each matching function
                    // code, so functionList ["580", "120"] in module 120110110 gives 选材单 before
                    // 添加回访. With hasFlag850 set, codes "1" to "4" are added during the first pass
                    // under a contains check; the match further down appends without one.
                    for (int i = 0; i < functionList.size(); i++) {
                        for (int j = 0; j < m.size(); j++) {
                            if (hasFlag850) {
                                if (m.get(j).getCode() == "1") {
                                    if (!menuItems.contains(m.get(j))) {
                                        menuItems.add(m.get(j));
                                    }
                                }

                                if (m.get(j).getCode() == "2") {
                                    if (!menuItems.contains(m.get(j))) {
                                        menuItems.add(m.get(j));
                                    }
                                }

                                if (m.get(j).getCode() == "3") {
                                    if (!menuItems.contains(m.get(j))) {
                                        menuItems.add(m.get(j));
                                    }
                                }

                                if (m.get(j).getCode() == "4") {
                                    if (!menuItems.contains(m.get(j))) {
                                        menuItems.add(m.get(j));
                                    }
                                }
                            }
                            if (m.get(j).getCode().equals(functionList.get(i))) {
                                menuItems.add(m.get(j));
                            }
                        }
                    }
                }

                // The menu button shows only when at least one entry survived the filter.
                if (menuItems.size() > 0) {
                    addButton.setVisibility(View.VISIBLE);
                } else {
                    addButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 保存订单信息
     */
    private void saveOrder() {
        // Empty area text leaves the matching value unchanged, so the null check below is the only
        // check on a missing area.
        userName = userNameEdit.getText().toString();
        detailAddress = addressDetailEdit.getText().toString();
        if (!"".equals(areaEdit.getText().toString())) {
            measuredAreaValue = Double.valueOf(areaEdit.getText().toString());
        }
        if (!"".equals(valuationAreaEdit.getText().toString())) {
            valuationAreaValue = Double.valueOf(valuationAreaEdit.getText().toString());
        }

        if (measuredAreaValue == null || valuationAreaValue == null) {
            Toast.makeText(app, "实测面积和计价面积不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Choices never made in a picker go out as null (or 0 for the int ids), and the loaded
        // values shown on screen are not copied into these fields, so only user choices and the
        // text inputs change on the server.
        ModifyOrderMessagePBean modifyOrderMessagePBean = new ModifyOrderMessagePBean(app.token, orderNo, userName, followStatusId, intentionId, districtText, detailAddress, districtId, cityId, streetId, gardenId, measuredAreaValue, valuationAreaValue,
                deliveryDate, remindDate, appointmentDate, renovationDate, Integer.valueOf(packagingId), contractTypeId, customerTagIds, 22);


        String json = JSON.toJSONString(modifyOrderMessagePBean);
        // The dialog is shown only after validation passes, so the early return above never leaves
        // it open.
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://api.orders.example/m/user/order/modify?sid=" + app.userType)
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
                        Toast.makeText(BaseApp.getInstance(), "保存成功！", Toast.LENGTH_SHORT).show();
                        // On success the screen closes instead of reloading, so the saved state is
                        // next seen when the order is opened again.
                        onBackPressed();
                    }
                });
    }

    /**
     * Creates every picker afresh and refills its source list. Each choice callback reads the app
     * list at the chosen position, which assumes the app list is the same one the picker was built
     * from.
     */
    private void initPickers() {
        //小区
        gardenNames.clear();
        gardenPicker = new OptionsPickerView<>(this);
        for (int i = 0; i < app.gardens.size(); i++) {
            gardenNames.add(app.gardens.get(i).getGardenName());
        }
        gardenPicker.setPicker(gardenNames);
        gardenPicker.setTitle("用户小区");
        gardenPicker.setCyclic(false);
        gardenPicker.setCancelable(true);
        gardenPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // An empty list only closes the picker, so no index is read from it.
                if (gardenNames.size() <= 0) {
                    gardenPicker.dismiss();
                    return;
                }
                gardenNameText.setText(gardenNames.get(options1));
                gardenId = app.gardens.get(options1).getId();
            }
        });

        //用户地址
        provinceList.clear();
        cityList.clear();
        streetList.clear();
        districtPicker = new OptionsPickerView<>(this);
        for (int i = 0; i < app.districtTree.size(); i++) {
            DistrictChoiceBean.DistrictItem province = new DistrictChoiceBean.DistrictItem();
            province.setId(app.districtTree.get(i).getId());
            province.setName(app.districtTree.get(i).getName());
            provinceList.add(province);
            ArrayList<DistrictChoiceBean.DistrictItem> city = new ArrayList<DistrictChoiceBean.DistrictItem>();
            ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> street = new ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>();
            for (int j = 0; j < app.districtTree.get(i).getList().size(); j++) {
                DistrictChoiceBean.DistrictItem cityItem = new DistrictChoiceBean.DistrictItem();
                cityItem.setId(app.districtTree.get(i).getList().get(j).getId());
                cityItem.setName(app.districtTree.get(i).getList().get(j).getName());
                city.add(cityItem);
                ArrayList<DistrictChoiceBean.DistrictItem> streetItems = new ArrayList<DistrictChoiceBean.DistrictItem>();
                for (int k = 0; k < app.districtTree.get(i).getList().get(j).getList().size(); k++) {
                    DistrictChoiceBean.DistrictItem streetItem = new DistrictChoiceBean.DistrictItem();
                    streetItem.setId(app.districtTree.get(i).getList().get(j)
                            .getList().get(k).getId());
                    streetItem.setName(app.districtTree.get(i).getList().get(j)
                            .getList().get(k).getName());
                    streetItems.add(streetItem);
                }
                street.add(streetItems);
            }
            cityList.add(city);
            streetList.add(street);
        }
        // With no provinces the picker exists but has no data and no choice listener, so picking
        // an address does nothing.
        if (provinceList.size() > 0) {
            districtPicker.setPicker(provinceList, cityList, streetList, true);
            districtPicker.setTitle("装饰地址");
            districtPicker.setCyclic(false, false, false);
            districtPicker.setCancelable(true);
            districtPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (provinceList.size() > 0 && cityList.size() > 0) {
                        String tx;
                        // When the chosen city has streets the text is province, city and street
                        // separated by spaces and streetId is set; otherwise the province and city
                        // names are joined directly, streetId becomes null and streetName becomes
                        // empty.
                        if (streetList.get(options1).get(option2).size() > 0) {
                            tx = provinceList.get(options1).getPickerViewText()
                                    + " " + cityList.get(options1).get(option2).getPickerViewText()
                                    + " " + streetList.get(options1).get(option2).get(options3).getPickerViewText();
                            streetId = Long.parseLong(streetList.get(options1).get(option2).get(options3).getId());
                            streetName = streetList.get(options1).get(option2).get(options3).getName();
                        } else {
                            tx = provinceList.get(options1).getPickerViewText()
                                    + cityList.get(options1).get(option2).getPickerViewText();
                            streetId = null;
                            streetName = "";
                        }
                        districtText = tx;
                        addressText.setText(tx);
                        // Ids come as strings and are parsed to Long here; districtId takes the
                        // province id.
                        districtId = Long.parseLong(provinceList.get(options1).getId());
                        cityId = Long.parseLong(cityList.get(options1).get(option2).getId());
                        provinceName = provinceList.get(options1).getName();
                        cityName = cityList.get(options1).get(option2).getName();
                    } else {
                        districtPicker.dismiss();
                    }
                }
            });
        }

        //跟进状态
        followStatusNames.clear();
        // Each option picker is created even when its option list is null, but it receives data
        // and a choice listener only when the list exists.
        followStatusPicker = new OptionsPickerView<>(this);
        if (app.selectedOption != null && app.selectedOption.getFollowStatusList() != null) {
            for (int i = 0; i < app.selectedOption.getFollowStatusList().size(); i++) {
                followStatusNames.add(app.selectedOption.getFollowStatusList().get(i).getTitle());
            }
            followStatusPicker.setPicker(followStatusNames);
            followStatusPicker.setTitle("跟进状态");
            followStatusPicker.setCyclic(false);
            followStatusPicker.setCancelable(true);
            followStatusPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (followStatusNames.size() <= 0) {
                        followStatusPicker.dismiss();
                        return;
                    }
                    followStatusText.setText(followStatusNames.get(options1));
                    followStatusId = app.selectedOption.getFollowStatusList().get(options1).getId();
                }
            });
        }

        //装修意向
        intentionNames.clear();
        intentionPicker = new OptionsPickerView<>(this);
        if (app.selectedOption != null && app.selectedOption.getIntentionList() != null) {
            for (int i = 0; i < app.selectedOption.getIntentionList().size(); i++) {
                intentionNames.add(app.selectedOption.getIntentionList().get(i).getTitle());
            }
            intentionPicker.setPicker(intentionNames);
            intentionPicker.setTitle("装修意向");
            intentionPicker.setCyclic(false);
            intentionPicker.setCancelable(true);
            intentionPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (intentionNames.size() <= 0) {
                        intentionPicker.dismiss();
                        return;
                    }
                    intentionText.setText(intentionNames.get(options1));
                    intentionId = app.selectedOption.getIntentionList().get(options1).getId();
                }
            });
        }

        //交房时间
        deliveryTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        deliveryTimePicker.setTime(new Date());
        deliveryTimePicker.setTitle("交房时间");
        deliveryTimePicker.setCyclic(false);
        deliveryTimePicker.setCancelable(true);
        deliveryTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                deliveryDate = CommonUtils.getSimpleDate4(date);
                deliveryTimeText.setText(deliveryDate);
            }
        });

        //装修时间
        renovationTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        renovationTimePicker.setTime(new Date());
        renovationTimePicker.setTitle("装修时间");
        renovationTimePicker.setCyclic(false);
        renovationTimePicker.setCancelable(true);
        renovationTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                renovationDate = CommonUtils.getSimpleDate4(date);
                renovationTimeText.setText(renovationDate);
            }
        });

        //预约到店
        appointmentTimePicker = new TimePickerView(this, TimePickerView.Type.ALL);
        appointmentTimePicker.setTime(new Date());
        appointmentTimePicker.setTitle("预约到店");
        appointmentTimePicker.setCyclic(false);
        appointmentTimePicker.setCancelable(true);
        appointmentTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The appointment choice is written into the measurement-time view, replacing the
                // loaded measurement time shown there.
                appointmentDate = CommonUtils.getSimpleDate3(date);
                measureTimeText.setText(appointmentDate);
            }
        });

        //提醒时间
        remindTimePicker = new TimePickerView(this, TimePickerView.Type.ALL);
        remindTimePicker.setTime(new Date());
        remindTimePicker.setTitle("提醒时间");
        remindTimePicker.setCyclic(false);
        remindTimePicker.setCancelable(true);
        remindTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                remindDate = CommonUtils.getSimpleDate3(date);
                remindTimeText.setText(remindDate);
            }
        });

        //所属套餐
        packingNames.clear();
        // Package choices can set packagingId whatever the contract type, though the row is
        // disabled for non-101 orders after a load.
        packingPicker = new OptionsPickerView<>(this);
        if (app.selectedOption != null && app.selectedOption.getPackingList() != null) {
            for (int i = 0; i < app.selectedOption.getPackingList().size(); i++) {
                packingNames.add(app.selectedOption.getPackingList().get(i).getTitle());
            }
            packingPicker.setPicker(packingNames);
            packingPicker.setTitle("所属套餐");
            packingPicker.setCyclic(false);
            packingPicker.setCancelable(true);
            packingPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (packingNames.size() <= 0) {
                        packingPicker.dismiss();
                        return;
                    }
                    packagingText.setText(packingNames.get(options1));
                    packagingId = app.selectedOption.getPackingList().get(options1).getId();
                }
            });
        }
    }

    /**
     * Closes any picker still on screen so its window does not outlive the activity, then removes
     * the receiver from the same application object it was registered on in initView.
     */
    @Override
    protected void onDestroy() {
        if (gardenPicker != null && gardenPicker.isShowing()) {
            gardenPicker.dismiss();
        }
        if (districtPicker != null && districtPicker.isShowing()) {
            districtPicker.dismiss();
        }
        if (followStatusPicker != null && followStatusPicker.isShowing()) {
            followStatusPicker.dismiss();
        }
        if (intentionPicker != null && intentionPicker.isShowing()) {
            intentionPicker.dismiss();
        }
        if (deliveryTimePicker != null && deliveryTimePicker.isShowing()) {
            deliveryTimePicker.dismiss();
        }
        if (renovationTimePicker != null && renovationTimePicker.isShowing()) {
            renovationTimePicker.dismiss();
        }
        if (appointmentTimePicker != null && appointmentTimePicker.isShowing()) {
            appointmentTimePicker.dismiss();
        }
        if (remindTimePicker != null && remindTimePicker.isShowing()) {
            remindTimePicker.dismiss();
        }
        if (finishReceiver != null) {
            app.unregisterReceiver(finishReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the first showing picker in this fixed order and consumes the key, one
        // picker per press; only when none is showing does the default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (gardenPicker != null && gardenPicker.isShowing()) {
                gardenPicker.dismiss();
                return true;
            }

            if (districtPicker != null && districtPicker.isShowing()) {
                districtPicker.dismiss();
                return true;
            }

            if (followStatusPicker != null && followStatusPicker.isShowing()) {
                followStatusPicker.dismiss();
                return true;
            }

            if (intentionPicker != null && intentionPicker.isShowing()) {
                intentionPicker.dismiss();
                return true;
            }

            if (deliveryTimePicker != null && deliveryTimePicker.isShowing()) {
                deliveryTimePicker.dismiss();
                return true;
            }
            if (renovationTimePicker != null && renovationTimePicker.isShowing()) {
                renovationTimePicker.dismiss();
                return true;
            }
            if (appointmentTimePicker != null && appointmentTimePicker.isShowing()) {
                appointmentTimePicker.dismiss();
                return true;
            }
            if (remindTimePicker != null && remindTimePicker.isShowing()) {
                remindTimePicker.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both request codes used by onClick end here and only show a toast; the call or map that
        // asked for the permission is not resumed. Only the first result is checked, so for code
        // 100 the toast reflects READ_PHONE_STATE alone.
        if (requestCode == 4 || requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "授取权限成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
