/*
 * Shows one order's details, lets permitted users edit the customer name, garden and address, and
 * opens related order screens from a title-bar menu. afterInject reads the order number, module
 * code, role code, edit flag and function codes from the launching Intent. initView then uses
 * those values to set up the layout, the two pickers and the menu entries. Each onResume and each
 * pull-to-refresh reloads the order from the server and fills the views from the response, and
 * orderStatus from the last load decides whether saving or opening the menu is still allowed.
 * Saving posts the edited fields and closes the screen on success.
 */
package com.peltania.merchant.ui;

import android.Manifest;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.OrderPaymentAdapter;
import com.peltania.merchant.adapter.PopMenuAdapter;
import com.peltania.merchant.adapter.VisitRecordAdapter;
import com.peltania.merchant.bean.DistrictChoiceBean;
import com.peltania.merchant.bean.ModifyOrderMessagePBean;
import com.peltania.merchant.bean.OrderDetailBean;
import com.peltania.merchant.bean.OrderDetailPBean;
import com.peltania.merchant.bean.IconCodeInfo;
import com.peltania.merchant.ui.material.MaterialCheckActivity_;
import com.peltania.merchant.ui.material.MaterialDetailActivity_;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.DataLoader;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_detail6)
public class OrderDetail3Activity extends BaseActivity {
    /**
     * Shared application object; this class reads token, userType and the gardens and districtTree
     * lists from it when it builds requests and pickers.
     */
    @App
    BaseApp app;

    @ViewById
    TextView titlebar_text;
    @ViewById
    ImageButton titlebar_left;
    @ViewById
    ImageButton titlebar_right;
    @ViewById
    ImageButton titlebar_attendace;
    @ViewById
    LinearLayout order_detail3_rootlayout;

    /**
     * Pull-to-refresh container; its handler calls addData, and both request callbacks in
     * loadOrderDetail call refreshComplete so the indicator stops.
     */
    @ViewById
    PtrClassicFrameLayout order_detail3_refresh;
    /**
     * Outer scroll view; the touch listeners on the two ListViews stop it intercepting touches
     * while a finger is down, so the lists can scroll inside it.
     */
    @ViewById
    ScrollView order_detail_scroll;

    /**
     * Payment section, hidden when the loaded contract type code is "ContractType-102".
     */
    @ViewById
    LinearLayout order_detail3_paylinear;

    @ViewById
    TextView order_detail3_et1;
    /**
     * Customer name; it can be edited only when editorFlag is true, and saveOrderModifyUserInfo
     * sends its text as the user name.
     */
    @ViewById
    EditText order_detail3_et2;
    /**
     * Holds the customer mobile number from the last load; a tap on order_detail3_et2 dials this
     * number.
     */
    @ViewById
    TextView order_detail3_et3;

    @ViewById
    TextView order_detail3_et4;
    /**
     * Row that opens the garden picker; made unclickable in read-only mode.
     */
    @ViewById
    LinearLayout order_detail3_linear4;

    /**
     * Garden name; overwritten by the garden picker's choice.
     */
    @ViewById
    TextView order_detail3_et5;
    @ViewById
    TextView order_detail3_et6;
    /**
     * Row that opens the address picker; made unclickable in read-only mode.
     */
    @ViewById
    LinearLayout order_detail3_linear5;

    /**
     * Region text; overwritten by mAddress when an address is picked.
     */
    @ViewById
    TextView order_detail3_et7;
    /**
     * Detail address; saveOrderModifyUserInfo sends its text.
     */
    @ViewById
    EditText order_detail3_et8;

    @ViewById
    TextView order_detail3_et7_label;
    /**
     * Marketing contact's number; a tap dials it.
     */
    @ViewById
    TextView order_detail3_et7_phone;
    @ViewById
    TextView order_detail3_et8_label;
    /**
     * Designer's number; a tap dials it.
     */
    @ViewById
    TextView order_detail3_et8_phone;

    /**
     * Label for the third contact row; loadOrderDetail switches it between the construction-team
     * text and the supervisor text by superiorId.
     */
    @ViewById
    TextView order_detail3_et9_label;
    @ViewById
    TextView order_detail3_et9_name;
    /**
     * Number of the construction team or the supervisor, depending on superiorId; a tap dials it.
     */
    @ViewById
    TextView order_detail3_et9_phone;

    /**
     * Save and cancel row, hidden when editorFlag is false.
     */
    @ViewById
    LinearLayout order_detail3_save_linear;
    /**
     * Shown for superiorId "140100" and hidden for "140110"; any other value leaves the layout
     * default.
     */
    @ViewById
    LinearLayout order_detail3_construct;

    @ViewById
    TextView order_detail3_tv1;
    @ViewById
    TextView order_detail3_tv2;
    @ViewById
    TextView order_detail3_tv3;
    @ViewById
    TextView order_detail3_tv4;
    @ViewById
    TextView order_detail3_tv5;
    @ViewById
    TextView order_detail3_tv6;
    @ViewById
    TextView order_detail3_tv7;
    @ViewById
    TextView order_detail3_tv8;
    @ViewById
    TextView order_detail3_tv9;
    @ViewById
    TextView order_detail3_tv10;

    @ViewById
    LinearLayout order_detail3_type_linear;
    @ViewById
    TextView order_detail3_type_text;
    @ViewById
    LinearLayout order_detail3_packaging_linear;
    @ViewById
    TextView order_detail3_packaging_text;
    @ViewById
    TextView order_detail3_other_text;

    @ViewById
    TextView order_detail3_visit_text;
    /**
     * Follows the same superiorId rule as order_detail3_construct.
     */
    @ViewById
    LinearLayout order_detail3_supervisor;
    @ViewById
    ListView order_detail3_visit_record;
    @ViewById
    TextView order_detail3_visit_record_empty;
    /**
     * Payment rows, backed by paymentList through paymentAdapter.
     */
    @ViewById
    ListView order_detail3_payment_record;

    /**
     * Garden picker; built in initPickers, shown from order_detail3_linear4, and dismissed by the
     * back key or onDestroy.
     */
    private OptionsPickerView gardenPvOptions;
    /**
     * Three-wheel province, city and district picker; it is given data only when provinces is
     * non-empty.
     */
    private OptionsPickerView addressPvOptions;

    /**
     * Garden names copied in order from app.gardens, so a picked index also finds the garden id in
     * app.gardens.
     */
    private ArrayList<String> gardens = new ArrayList();
    /**
     * Garden id from the garden picker; stays null until a garden is picked and is sent as is on
     * save.
     */
    private Integer cusGardenId;
    /**
     * provinces[i], citys[i][c] and districts[i][c][a] are built in step, so one set of picker
     * indexes addresses all three lists.
     */
    private ArrayList<DistrictChoiceBean.DistrictItem> provinces = new ArrayList();
    private ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> citys = new ArrayList();
    private ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>> districts = new ArrayList();
    /**
     * Parsed from the picked items; null until an address is picked. districtId is set back to
     * null when the picked city has no districts.
     */
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    /**
     * Names of the picked items; districtName becomes "" when the picked city has no districts.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * Picked province, city and district names joined with no separator; null until an address is
     * picked, and sent on save.
     */
    private String mAddress;

    /**
     * Order number from the Intent; it goes into every request and into every screen opened from
     * the menu.
     */
    private String orderNo;
    /**
     * Module code; the save button and the menu are blocked once orderStatus reaches the threshold
     * that goes with this code.
     */
    private String moduleId;
    /**
     * Role code; only "140100" and "140110" are handled, and it selects the visible sections, the
     * menu entries and the third contact row.
     */
    private String superiorId;
    /**
     * Starts as the Intent's "orderStatus" extra (0 if absent) and decides whether the "140100"
     * menu gets its four extra entries; each successful load overwrites it, but the menu has been
     * built by then.
     */
    private int yszlFlag;

    /**
     * Becomes true only after a load with superiorId "140110"; menu launches send it as roleFlag
     * 2, and false as roleFlag 0.
     */
    private boolean isSupervisor;

    private VisitRecordAdapter visitRecordAdapter;
    /**
     * Backing list of visitRecordAdapter; it is cleared and refilled in place so the adapter keeps
     * the same list object.
     */
    private List<OrderDetailBean.DataEntity.VisitRecordListEntity> visitRecordList = new ArrayList();
    /**
     * Display width in pixels; the popup menu is a third of it wide.
     */
    private int screenWidth;
    /**
     * Status from the last successful load, 0 before that, so the save and menu guards pass until
     * a load succeeds.
     */
    private int orderStatus;


    //编辑
    private boolean editorFlag;

    /**
     * Function codes from the Intent; when null, no menu entries are added and every permission
     * flag stays false.
     */
    private List<String> functionList;

    /**
     * Each flag is set when functionList holds its code ("840", "850", "1000", "970", "980",
     * "990") and is forwarded to one of the screens the menu opens.
     */
    private boolean seeRectificationFlag;
    private boolean allFlag;
    private boolean designChangesFlag;
    private boolean delAuditFlag;
    private boolean delayFlag;
    private boolean constructionFlag;

    /**
     * Last successful response; null before the first one, and then the menu passes null as the
     * "orderDetailBean" extra.
     */
    private OrderDetailBean orderDetailBean;

    /**
     * Menu entries shown by showPopupWindow, in the order initView added them.
     */
    private List<IconCodeInfo> list = new ArrayList<>();

    /**
     * Backing list of paymentAdapter; it is refilled only when a load returns a non-empty payment
     * list.
     */
    private List<OrderDetailBean.DataEntity.AppOrderPayment> paymentList = new ArrayList<>();
    private OrderPaymentAdapter paymentAdapter;

    /**
     * Copies the launch extras into fields; an absent string extra gives null, the boolean 0 false
     * and the int 0. initView reads these fields, so it depends on this having run first.
     */
    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        moduleId = intent.getStringExtra("moduleId");
        superiorId = intent.getStringExtra("superiorId");
        editorFlag = intent.getBooleanExtra("editorFlag", false);
        functionList = intent.getStringArrayListExtra("functionList");
        yszlFlag = intent.getIntExtra("orderStatus", 0);
        app.userPhone = superiorId;
        app.userPassword = moduleId;
    }

    /**
     * Sets up the title bar, role-based sections, read-only mode, list touch handling, refresh,
     * pickers and the menu entries; nothing in this class rebuilds the menu afterwards.
     */
    @Override
    public void initView() {
        super.initView();
        titlebar_left.setImageResource(R.mipmap.back);
        titlebar_right.setImageResource(R.mipmap.icon_add);
        titlebar_attendace.setImageResource(R.mipmap.icon_attendance2);
        titlebar_text.setText("订单详情");

        // Width in pixels of the default display, kept for sizing the popup.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        KeyboardUtils.setupUI(order_detail3_rootlayout, this);

        // A switch on a null String throws NullPointerException, so the role switch runs only for
        // a non-null superiorId.
        if (superiorId != null) {
            switch (superiorId) {
                case "140100":
                    order_detail3_construct.setVisibility(View.VISIBLE);
                    order_detail3_supervisor.setVisibility(View.VISIBLE);
                    break;
                case "140110":
                    order_detail3_construct.setVisibility(View.GONE);
                    order_detail3_supervisor.setVisibility(View.GONE);
                    break;
            }
        }

        // Read-only mode: the name and detail fields are disabled, the picker rows stop taking
        // clicks and the save row is hidden.
        if (!editorFlag) {
            order_detail3_et2.setEnabled(false);
            order_detail3_linear4.setClickable(false);
            order_detail3_linear5.setClickable(false);
            order_detail3_et8.setEnabled(false);
            order_detail3_save_linear.setVisibility(View.GONE);
        }

        visitRecordAdapter = new VisitRecordAdapter(this, visitRecordList);
        order_detail3_visit_record.setAdapter(visitRecordAdapter);

        paymentAdapter = new OrderPaymentAdapter(this, paymentList);
        order_detail3_payment_record.setAdapter(paymentAdapter);

        // On ACTION_DOWN the ScrollView is told not to intercept, and on ACTION_UP it is allowed
        // again; returning false lets the list handle the event and scroll itself.
        order_detail3_payment_record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN://当手指按下的时候
                            order_detail_scroll.requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP://当手指离开的时候
                            order_detail_scroll.requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // Same scroll handling as the payment list, for the visit records.
        order_detail3_visit_record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            order_detail_scroll.requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            order_detail_scroll.requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // Pull-to-refresh reloads without showing loadingDialog; only onResume shows it.
        order_detail3_refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                addData();
            }
        });

        // The pickers are filled once from app.gardens and app.districtTree as they are at this
        // moment.
        initPickers();

        // Popup menu entries depend on the user's role and the order status
        int[] imagArr = null;
        // imagArr, nameArr and codeArr are parallel: index i gives one entry's icon, name and
        // code, so the three arrays must stay the same length.
        String[] nameArr = null;
        String[] codeArr = null;
        List<IconCodeInfo> mList = new ArrayList<>();
        if (superiorId != null) {
            switch (superiorId) {
                case "140100":
                    imagArr = new int[]{R.mipmap.supervisor_popu_menu1, R.mipmap.supervisor_popu_menu2, R.mipmap.supervisor_popu_menu3, R.mipmap.construction_popu_menu4
                    };
                    nameArr = new String[]{"查看设计资料", "材料详情", "工期及施工", "材料签收"
                    };
                    codeArr = new String[]{"440", "570", "200", "560"
                    };
                    // With superiorId "140100", yszlFlag 250 gives four entries and 260 or above
                    // gives eight, the last four coded "1" to "4".
                    if (yszlFlag >= 260) {
                        imagArr = new int[]{R.mipmap.supervisor_popu_menu1, R.mipmap.supervisor_popu_menu2, R.mipmap.supervisor_popu_menu3, R.mipmap.construction_popu_menu4, R.mipmap.img_s_change, R.mipmap.img_e_change, R.mipmap.img_d_change, R.mipmap.img_dc_change
                        };
                        nameArr = new String[]{"查看设计资料", "材料详情", "工期及施工", "材料签收", "停工申请", "工程变更", "延期申请", "设计变更"
                        };
                        codeArr = new String[]{"440", "570", "200", "560", "1", "2", "3", "4"
                        };
                    }
                    break;
                case "140110":
                    imagArr = new int[]{R.mipmap.supervisor_popu_menu1, R.mipmap.supervisor_popu_menu2, R.mipmap.supervisor_popu_menu3, R.mipmap.construction_popu_menu4, R.mipmap.img_e_change, R.mipmap.img_d_change, R.mipmap.img_dc_change, R.mipmap.img_s_change
                    };
                    nameArr = new String[]{"查看设计资料", "材料详情", "工期及施工", "材料签收", "工程变更", "延期申请", "设计变更", "停工申请"
                    };
                    codeArr = new String[]{"440", "570", "200", "560", "2", "3", "4", "1"
                    };
                    break;
            }

            // For any superiorId other than the two handled, nameArr stays null and initView
            // returns here, so list stays empty and titlebar_right keeps its layout visibility.
            if (nameArr != null) {
                for (int i = 0; i < nameArr.length; i++) {
                    mList.add(new IconCodeInfo(imagArr[i], nameArr[i], codeArr[i]));
                }
            } else {
                return;
            }

            // First pass over the function codes only sets the permission flags; the entries
            // themselves are picked in the loop below.
            if (functionList != null) {
                for (String functionList : functionList) {
                    if ("840".equals(functionList)) {
                        seeRectificationFlag = true;
                    }
                    if ("850".equals(functionList)) {
                        allFlag = true;
                    }
                    if ("1000".equals(functionList)) {
                        designChangesFlag = true;
                    }
                    if ("970".equals(functionList)) {
                        delAuditFlag = true;
                    }
                    if ("980".equals(functionList)) {
                        delayFlag = true;
                    }
                    if ("990".equals(functionList)) {
                        constructionFlag = true;
                    }
                }

                // The outer loop runs over functionList, so list follows its order: with
                // superiorId "140110" and functionList ["200", "440"], list gets the entry coded
                // 200 and then the one coded 440.
                for (int i = 0; i < functionList.size(); i++) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (allFlag) {
                            if (mList.get(j).getCode() == "1") {
                                if (!list.contains(mList.get(j))) {
                                    list.add(mList.get(j));
                                }
                            }
                            if (mList.get(j).getCode() == "2") {
                                if (!list.contains(mList.get(j))) {
                                    list.add(mList.get(j));
                                }
                            }
                            if (mList.get(j).getCode() == "3") {
                                if (!list.contains(mList.get(j))) {
                                    list.add(mList.get(j));
                                }
                            }
                            if (mList.get(j).getCode() == "4") {
                                if (!list.contains(mList.get(j))) {
                                    list.add(mList.get(j));
                                }
                            }
                        }
                        // This add has no contains check, so a code that appears twice in
                        // functionList adds its entry twice.
                        if (mList.get(j).getCode().equals(functionList.get(i))) {
                            list.add(mList.get(j));
                        }
                    }
                }
            }

            // The menu button shows only when at least one entry passed the function-code filter.
            if (list.size() > 0) {
                titlebar_right.setVisibility(View.VISIBLE);
            } else {
                titlebar_right.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler for every bound view; the permission request codes 6 and 100 are the ones
     * onRequestPermissionsResult answers.
     */
    @Click({R.id.order_detail3_linear4, R.id.order_detail3_linear5, R.id.order_detail3_save_btn, R.id.order_detail3_et2, R.id.order_detail3_cancel_btn,
            R.id.order_detail3_et7_phone, R.id.order_detail3_et8_phone, R.id.order_detail3_et9_phone, R.id.titlebar_left, R.id.titlebar_right, R.id.titlebar_attendace})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_detail3_et2:
                // Without CALL_PHONE, this only asks for the permission; the grant callback just
                // shows a toast, so the user taps again to place the call.
                if (ActivityCompat.checkSelfPermission(OrderDetail3Activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(OrderDetail3Activity.this, new String[]{Manifest.permission.CALL_PHONE}, 6);
                } else {
                    CommonUtils.callPhone(OrderDetail3Activity.this, order_detail3_et3.getText().toString());
                }
                break;
            case R.id.order_detail3_linear4:
                // Shows the garden picker; its listener writes the garden name and cusGardenId.
                gardenPvOptions.show();
                break;
            case R.id.order_detail3_linear5:
                // Shows the address picker; when app.districtTree was empty at initPickers it was
                // never given data or a listener.
                addressPvOptions.show();
                break;
            case R.id.order_detail3_et7_phone:
                if (ActivityCompat.checkSelfPermission(OrderDetail3Activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(OrderDetail3Activity.this, new String[]{Manifest.permission.CALL_PHONE}, 6);
                } else {
                    CommonUtils.callPhone(OrderDetail3Activity.this, order_detail3_et7_phone.getText().toString());
                }
                break;
            case R.id.order_detail3_et8_phone:
                if (ActivityCompat.checkSelfPermission(OrderDetail3Activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(OrderDetail3Activity.this, new String[]{Manifest.permission.CALL_PHONE}, 6);
                } else {
                    CommonUtils.callPhone(OrderDetail3Activity.this, order_detail3_et8_phone.getText().toString());
                }
                break;
            case R.id.order_detail3_et9_phone:
                if (ActivityCompat.checkSelfPermission(OrderDetail3Activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(OrderDetail3Activity.this, new String[]{Manifest.permission.CALL_PHONE}, 6);
                } else {
                    CommonUtils.callPhone(OrderDetail3Activity.this, order_detail3_et9_phone.getText().toString());
                }
                break;
            case R.id.order_detail3_save_btn:
                // Each moduleId has its own status limit: with moduleId "140100130", orderStatus
                // 300 shows the toast and returns, while 290 goes on to save.
                if (orderStatus >= 280 && "140100120".equals(moduleId)) {
                    Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (orderStatus >= 300 && "140100130".equals(moduleId)) {
                    Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (orderStatus >= 330 && "140100140".equals(moduleId)) {
                    Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (orderStatus >= 360 && "140100150".equals(moduleId)) {
                    Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveOrderModifyUserInfo();
                break;
            case R.id.order_detail3_cancel_btn:
                onBackPressed();
                break;
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.titlebar_right:
                // Same status limits as the save button, checked before the menu opens.
                if (orderStatus >= 280 && "140100120".equals(moduleId)) {
                    Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (orderStatus >= 300 && "140100130".equals(moduleId)) {
                    Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (orderStatus >= 330 && "140100140".equals(moduleId)) {
                    Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (orderStatus >= 360 && "140100150".equals(moduleId)) {
                    Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
                    return;
                }
                showPopupWindow(view);
                break;
            case R.id.titlebar_attendace:
                // Below Android M permissions are granted at install, so the activity opens
                // straight away with orderNo and signType 2.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Intent intent2 = new Intent(this, BaiduMapActivity_.class);
                    intent2.putExtra("orderNo", orderNo);
                    intent2.putExtra("signType", 2);
                    startActivity(intent2);
                } else {
                    // From M on, any one of the five missing permissions triggers one request for
                    // all five with code 100; the activity opens only on a tap made after they are
                    // all granted.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(OrderDetail3Activity.this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        Intent intent2 = new Intent(this, BaiduMapActivity_.class);
                        intent2.putExtra("orderNo", orderNo);
                        intent2.putExtra("signType", 2);
                        startActivity(intent2);
                    }
                }
                break;
        }
    }

    /**
     * Runs DataLoader.addOptionList and then reloads the order; called by onResume and by
     * pull-to-refresh.
     */
    public void addData() {
        DataLoader.addOptionList();

        loadOrderDetail();
    }

    private void loadOrderDetail() {
        // Request body: token, order number, module code and the literal 22, serialised to JSON by
        // fastjson; app.userType goes in the sid query parameter.
        OrderDetailPBean pBean = new OrderDetailPBean(app.token, orderNo, moduleId, 22);
        String str = JSON.toJSONString(pBean);
        OkHttpUtils.postString().url("https://api.decor-service.example/m/user/order/info?sid=" + app.userType).content(str).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call request, Response response, Exception e) {
                // Both end callbacks cancel the loading dialog and finish the refresh before
                // ResultCallback's own handling, so neither stays on screen after a failed
                // request.
                loadingDialog.cancel();
                order_detail3_refresh.refreshComplete();
                super.onFailure(request, response, e);
            }

            @Override
            public void onResponse(String str) {
                loadingDialog.cancel();
                order_detail3_refresh.refreshComplete();
                super.onResponse(str);
            }

            @Override
            public void onSuccess(String str) {
                // A response with null data changes nothing on screen; otherwise it becomes
                // orderDetailBean for the menu launches.
                OrderDetailBean bean = JSONObject.parseObject(str, OrderDetailBean.class);
                if (bean.getData() != null) {
                    orderDetailBean = bean;
                    // Each text view is set only when its field is non-null, so a null field keeps
                    // the text from the previous load.
                    if (bean.getData().getOrderNo() != null) {
                        order_detail3_et1.setText(bean.getData().getOrderNo());
                    }
                    if (bean.getData().getUserName() != null) {
                        order_detail3_et2.setText(bean.getData().getUserName());
                    }
                    if (bean.getData().getMobile() != null) {
                        order_detail3_et3.setText(bean.getData().getMobile());
                    }
                    // orderStatus is replaced on every load with data, which moves the save and
                    // menu guards forward.
                    orderStatus = bean.getData().getOrderStatus();
                    if (bean.getData().getOrderStatusName() != null) {
                        order_detail3_et4.setText(bean.getData().getOrderStatusName());
                    }
                    if (bean.getData().getGardenName() != null) {
                        order_detail3_et5.setText(bean.getData().getGardenName());
                    }
                    if (bean.getData().getShopName() != null) {
                        order_detail3_et6.setText(bean.getData().getShopName());
                    }
                    if (bean.getData().getAddress() != null) {
                        if (bean.getData().getAddress().getFullName() != null) {
                            order_detail3_et7.setText(bean.getData().getAddress().getFullName());
                        }
                        if (bean.getData().getAddress().getDetail() != null) {
                            order_detail3_et8.setText(bean.getData().getAddress().getDetail());
                        }
                    }

                    if (bean.getData().getMarketingName() != null) {
                        order_detail3_et7_label.setText(bean.getData().getMarketingName());
                    }
                    if (bean.getData().getMarketingMobile() != null) {
                        order_detail3_et7_phone.setText(bean.getData().getMarketingMobile());
                    }
                    if (bean.getData().getDesignerName() != null) {
                        order_detail3_et8_label.setText(bean.getData().getDesignerName());
                    }
                    if (bean.getData().getDesignerMobile() != null) {
                        order_detail3_et8_phone.setText(bean.getData().getDesignerMobile());
                    }

                    // "140100" shows the construction team's name and number and clears
                    // isSupervisor; "140110" shows the supervisor's and sets it; any other value
                    // leaves both alone.
                    if (superiorId != null) {
                        switch (superiorId) {
                            case "140100":
                                isSupervisor = false;
                                order_detail3_et9_label.setText("施工队：    ");
                                if (bean.getData().getConstructName() != null) {
                                    order_detail3_et9_name.setText(bean.getData().getConstructName());
                                }
                                if (bean.getData().getConstructMobile() != null) {
                                    order_detail3_et9_phone.setText(bean.getData().getConstructMobile());
                                }
                                break;
                            case "140110":
                                isSupervisor = true;
                                order_detail3_et9_label.setText("监理：        ");
                                if (bean.getData().getSupervisorName() != null) {
                                    order_detail3_et9_name.setText(bean.getData().getSupervisorName());
                                }
                                if (bean.getData().getSupervisorMobile() != null) {
                                    order_detail3_et9_phone.setText(bean.getData().getSupervisorMobile());
                                }
                                break;
                        }
                    }

                    if (bean.getData().getContractTypeName() != null) {
                        order_detail3_type_text.setText(bean.getData().getContractTypeName());
                    }
                    if (bean.getData().getPackagingName() != null) {
                        order_detail3_packaging_text.setText(bean.getData().getPackagingName());
                    }
                    // Only the contract type code decides whether the payment section shows.
                    if ("ContractType-102".equals(bean.getData().getContractTypeCode())) {
                        order_detail3_paylinear.setVisibility(View.GONE);
                    } else {
                        order_detail3_paylinear.setVisibility(View.VISIBLE);
                        // Rows are replaced only for a non-empty list, so an empty or null list
                        // keeps the rows from the previous load.
                        if (bean.getData().getAppOrderPaymentTabDataVoList() != null && bean.getData().getAppOrderPaymentTabDataVoList().size() > 0) {
                            paymentList.clear();
                            paymentList.addAll(bean.getData().getAppOrderPaymentTabDataVoList());
                            paymentAdapter.notifyDataSetChanged();
                        }
                    }

                    // A non-null visit list replaces the rows even when it is empty; null keeps
                    // the previous rows.
                    if (bean.getData().getVisitRecordList() != null) {
                        visitRecordList.clear();
                        visitRecordList.addAll(bean.getData().getVisitRecordList());
                        visitRecordAdapter.notifyDataSetChanged();
                    }
                    // Keeps yszlFlag equal to the loaded status; the menu built in initView is not
                    // rebuilt from it.
                    yszlFlag = bean.getData().getOrderStatus();
                }
            }
        });
    }

    /**
     * Posts the current name and detail address with the picked address and garden values; fields
     * never picked are sent as null.
     */
    private void saveOrderModifyUserInfo() {
        String strUserName = order_detail3_et2.getText().toString();
        // ssssss holds the detail address text.
        String ssssss = order_detail3_et8.getText().toString();
        // Argument order: token, order number, user name, joined address, detail address,
        // province, city and district ids, garden id, then the literal 22.
        ModifyOrderMessagePBean bean = new ModifyOrderMessagePBean(app.token, orderNo, strUserName, mAddress, ssssss, provinceId, cityId, districtId, cusGardenId, 22);
        String strJson = JSON.toJSONString(bean);
        // The dialog is shown before the request; both end callbacks cancel it.
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.decor-service.example/m/user/order/modify?sid=" + app.userType)
                .content(strJson)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call request, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(request, response, e);
                    }

                    @Override
                    public void onResponse(String str) {
                        loadingDialog.cancel();
                        super.onResponse(str);
                    }

                    @Override
                    public void onSuccess(String str) {
                        Toast.makeText(BaseApp.getInstance(), "保存成功！", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
    }

    /**
     * Builds both pickers from data already held on app; both pickers keep the index order of
     * their source lists.
     */
    private void initPickers() {
        //业主小区
        gardenPvOptions = new OptionsPickerView(this);
        //选项1
        for (int i = 0; i < app.gardens.size(); i++) {
            gardens.add(app.gardens.get(i).getGardenName());
        }
        gardenPvOptions.setPicker(gardens);
        gardenPvOptions.setTitle("用户小区");
        //设置是否循环滚动
        gardenPvOptions.setCyclic(false);
        gardenPvOptions.setCancelable(true);
        // options1 indexes both gardens and app.gardens; with no gardens the picker is just
        // dismissed.
        gardenPvOptions.setOnOptionsSelectListener((options1, option2, options3) -> {
            if (gardens.size() > 0) {
                order_detail3_et5.setText(gardens.get(options1));
                cusGardenId = app.gardens.get(options1).getId();
            } else {
                gardenPvOptions.dismiss();
            }
        });

        addressPvOptions = new OptionsPickerView(this);
        // For each province a city list and a list of per-city district lists are built, so
        // districts[i][c] lines up with citys[i][c]. Example: one province with two cities, the
        // first having three districts and the second none, gives provinces of size 1, citys [[c0,
        // c1]] and districts [[[a0, a1, a2], []]].
        for (int i = 0; i < app.districtTree.size(); i++) {
            DistrictChoiceBean.DistrictItem items = new DistrictChoiceBean.DistrictItem();
            items.setId(app.districtTree.get(i).getId());
            items.setName(app.districtTree.get(i).getName());
            provinces.add(items);

            ArrayList<DistrictChoiceBean.DistrictItem> cityList = new ArrayList<>();//市级联的数据
            ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> province_AreaList = new ArrayList<>();//省级联的数据

            for (int c = 0; c < app.districtTree.get(i).getList().size(); c++) {//遍历市地区
                DistrictChoiceBean.DistrictItem cityItem = new DistrictChoiceBean.DistrictItem();
                cityItem.setId(app.districtTree.get(i).getList().get(c).getId());
                cityItem.setName(app.districtTree.get(i).getList().get(c).getName());
                cityList.add(cityItem);

                ArrayList<DistrictChoiceBean.DistrictItem> city_AreaList = new ArrayList<>();//地区的数据
                for (int a = 0; a < app.districtTree.get(i).getList().get(c).getList().size(); a++) {//该城市的所有地区列表
                    DistrictChoiceBean.DistrictItem areaItem = new DistrictChoiceBean.DistrictItem();
                    areaItem.setId(app.districtTree.get(i).getList().get(c).getList().get(a).getId());
                    areaItem.setName(app.districtTree.get(i).getList().get(c).getList().get(a).getName());
                    city_AreaList.add(areaItem);
                }
                province_AreaList.add(city_AreaList);//添加该市所有地区数据
            }
            citys.add(cityList);
            districts.add(province_AreaList);//添加省所有地区数据
        }

        // With no provinces the picker gets no data and no listener.
        if (provinces.size() > 0) {
            //三级联动效果
            addressPvOptions.setPicker(provinces, citys, districts, true);
            addressPvOptions.setTitle("装修地址");
            //设置是否循环滚动
            addressPvOptions.setCyclic(false, false, false);
            addressPvOptions.setCancelable(true);
            //设置选择的三级单位
            addressPvOptions.setOnOptionsSelectListener((options1, option2, options3) -> {
                if (provinces.size() > 0 && citys.size() > 0) {
                    if (districts.get(options1).get(option2).size() > 0) {
                        mAddress = provinces.get(options1).getPickerViewText() +
                                citys.get(options1).get(option2).getPickerViewText() +
                                districts.get(options1).get(option2).get(options3).getPickerViewText();
                        // Ids are held as strings and parsed here; a non-numeric id makes
                        // Long.parseLong throw NumberFormatException.
                        districtId = Long.parseLong(districts.get(options1).get(option2).get(options3).getId());
                        districtName = districts.get(options1).get(option2).get(options3).getName();
                    } else {
                        mAddress = provinces.get(options1).getPickerViewText() +
                                citys.get(options1).get(option2).getPickerViewText();
                        districtId = null;
                        districtName = "";
                    }
                    // The joined name is shown in order_detail3_et7 and is sent as the address on
                    // save.
                    order_detail3_et7.setText(mAddress);
                    provinceId = Long.parseLong(provinces.get(options1).getId());
                    cityId = Long.parseLong(citys.get(options1).get(option2).getId());
                    provinceName = provinces.get(options1).getName();
                    cityName = citys.get(options1).get(option2).getName();
                } else {
                    addressPvOptions.dismiss();
                }
            });
        }
    }

    /**
     * Dismisses any open picker before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (gardenPvOptions != null) {
            if (gardenPvOptions.isShowing()) {
                gardenPvOptions.dismiss();
            }
        }
        if (addressPvOptions != null) {
            if (addressPvOptions.isShowing()) {
                addressPvOptions.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * Back closes an open picker first and consumes the key, with the garden picker checked before
     * the address picker; only with no picker open does back reach the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (gardenPvOptions != null && gardenPvOptions.isShowing()) {
                gardenPvOptions.dismiss();
                return true;
            }
            if (addressPvOptions != null && addressPvOptions.isShowing()) {
                addressPvOptions.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Codes 6 and 100 are answered with a toast judged only by grantResults[0], so for code 100 it
     * reflects the first of the five permissions; the blocked action is not retried.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 6 && requestCode != 100) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(OrderDetail3Activity.this, "授取权限成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(OrderDetail3Activity.this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reloads with the loading dialog each time the screen comes to the front, including on return
     * from a screen opened by the menu, so changes made there show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadingDialog.show();

        addData();
    }

    /**
     * Builds a fresh popup from list each time the menu button is tapped and anchors it below that
     * button.
     */
    public void showPopupWindow(View view) {
        View contentView = getLayoutInflater().inflate(R.layout.popu_listview, null);
        ListView order_detail_popu_lv = (ListView) contentView.findViewById(R.id.popu_menu_list);
        PopMenuAdapter adapter = new PopMenuAdapter(this, list);
        order_detail_popu_lv.setAdapter(adapter);

        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(contentView, screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is a third of screenWidth wide (1080 px gives 360) and focusable, so it takes
        // key and touch focus while shown.
        popup.setTouchable(true);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The background drawable is set so the focusable popup can close on a touch outside it.
        popup.setBackgroundDrawable(new ColorDrawable(0xffffff));
        // Displaying the popup below the anchor view.
        popup.showAsDropDown(view);

        // Dismisses the popup, then starts the screen for the tapped entry's code; every launch
        // carries orderNo.
        order_detail_popu_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                // Codes "1" to "4" all open RecordActivity_ with different titles, flags and
                // executeTag values: "1" sends 4, "2" sends 1, "3" sends 3 and "4" sends 2;
                // roleFlag is 2 when isSupervisor is true and 0 otherwise.
                switch (list.get(position).getCode()) {
                    case "440":
                        Intent intent2 = new Intent(app, LookImg1Activity_.class);
                        intent2.putExtra("orderNo", orderNo);
                        startActivity(intent2);
                        break;
                    case "570":
                        Intent intent9 = new Intent(app, MaterialDetailActivity_.class);
                        intent9.putExtra("orderNo", orderNo);
                        startActivity(intent9);
                        break;
                    case "200":
                        // Besides the order number, this screen gets the current status, both role
                        // codes, the loaded bean and seeRectificationFlag.
                        Intent intent3 = new Intent(app, PeriodAndConstructionActivity_.class);
                        intent3.putExtra("orderNo", orderNo);
                        intent3.putExtra("statusInt", orderStatus);
                        intent3.putExtra("moduleId", moduleId);
                        intent3.putExtra("superiorId", superiorId);
                        intent3.putExtra("orderDetailBean", orderDetailBean);
                        intent3.putExtra("seeRectificationFlag", seeRectificationFlag);
                        startActivity(intent3);
                        break;
                    case "560":
                        // Gets the order number and the status from the last load.
                        Intent intent6 = new Intent(app, MaterialCheckActivity_.class);
                        intent6.putExtra("orderNo", orderNo);
                        intent6.putExtra("statusInt", orderStatus);
                        startActivity(intent6);
                        break;
                    case "1":
                        Intent intent5 = new Intent(app, RecordActivity_.class);
                        intent5.putExtra("orderDetailBean", orderDetailBean);
                        intent5.putExtra("orderNo", orderNo);
                        intent5.putExtra("title", "停工申请");
                        intent5.putExtra("shutdownFlag", delAuditFlag);
                        intent5.putExtra("statusInt", orderStatus);
                        intent5.putExtra("executeTag", 4);
                        if (isSupervisor) {
                            intent5.putExtra("roleFlag", 2);
                        } else {
                            intent5.putExtra("roleFlag", 0);
                        }
                        startActivity(intent5);
                        break;
                    case "2":
                        Intent intent7 = new Intent(app, RecordActivity_.class);
                        intent7.putExtra("orderDetailBean", orderDetailBean);
                        intent7.putExtra("orderNo", orderNo);
                        intent7.putExtra("title", "施工变更申请");
                        intent7.putExtra("constructionFlag", constructionFlag);
                        intent7.putExtra("executeTag", 1);
                        if (isSupervisor) {
                            intent7.putExtra("roleFlag", 2);
                        } else {
                            intent7.putExtra("roleFlag", 0);
                        }
                        startActivity(intent7);
                        break;
                    case "3":
                        Intent intent4 = new Intent(app, RecordActivity_.class);
                        intent4.putExtra("orderDetailBean", orderDetailBean);
                        intent4.putExtra("orderNo", orderNo);
                        intent4.putExtra("title", "延期申请");
                        intent4.putExtra("delayFlag", delayFlag);
                        intent4.putExtra("executeTag", 3);
                        if (isSupervisor) {
                            intent4.putExtra("roleFlag", 2);
                        } else {
                            intent4.putExtra("roleFlag", 0);
                        }
                        startActivity(intent4);
                        break;
                    case "4":
                        Intent intent8 = new Intent(app, RecordActivity_.class);
                        intent8.putExtra("orderDetailBean", orderDetailBean);
                        intent8.putExtra("orderNo", orderNo);
                        intent8.putExtra("title", "设计变更申请");
                        intent8.putExtra("designChangesFlag", designChangesFlag);
                        intent8.putExtra("executeTag", 2);
                        if (isSupervisor) {
                            intent8.putExtra("roleFlag", 2);
                        } else {
                            intent8.putExtra("roleFlag", 0);
                        }
                        startActivity(intent8);
                        break;
                }
            }
        });
    }
}
