/*
 * Shows one order in an editable form and offers follow-up actions for it. afterInject reads the
 * order number, module id, edit flag and function codes from the intent. initView uses the module
 * id to set labels, hide rows and build the title-bar menu, and onResume calls addData, which
 * starts the DataLoader lists and posts the order-info request. The success handler rebuilds the
 * pickers from lists held on the app object, fills the form and records the ids that saveOrder
 * later posts. Picker, popup and result callbacks write into the fields that saveOrder and the
 * menu actions read, and onDestroy dismisses pickers and unregisters the close receiver.
 */
package com.peltania.merchant.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.OptionsPickerView;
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
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.ui.material.MaterialListActivity_;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * None of the view fields below is assigned in this class, yet initView uses them straight away,
 * so they must already be bound when initView runs. The onClick dispatcher also relies on view ids
 * being wired to it from outside.
 */
public class OrderDetail1Activity extends BaseActivity {
	/**
	 * Shared application object read throughout: token and userType go into every request, while
	 * gardens, shops, selectedOption and districtTree feed initPickers.
	 */
	BaseApp app;
	LinearLayout rootLayout;
	ImageButton backButton;
	ImageButton addButton;
	ImageButton attendanceButton;
	TextView titleText;
	PtrClassicFrameLayout refreshLayout;
	TextView orderNoText;
	TextView timeLabel;
	TextView appointmentText;
	LinearLayout amountLayout;
	TextView amountLabel;
	TextView takeTimeText;
	TextView spareText;
	TextView spareValueText;
	TextView receiveButton;
	LinearLayout transferLayout;
	ImageView transferIcon;
	LinearLayout statusLayout;
	TextView statusNameText;
	LinearLayout designerLayout;
	TextView designerLabel;
	TextView designerNameText;
	LinearLayout phoneRowLayout;
	TextView phoneLabel;
	TextView designerPhoneText;
	TextView pretreatmentStatusText;
	TextView mobileText;
	EditText userNameEdit;
	LinearLayout gardenLayout;
	TextView gardenText;
	LinearLayout shopLayout;
	TextView shopNameText;
	LinearLayout followStatusLayout;
	TextView followStatusText;
	LinearLayout intentionLayout;
	TextView intentionText;
	LinearLayout contractTypeLayout;
	TextView contractTypeText;
	LinearLayout packagingLayout;
	TextView packagingText;
	/**
	 * Holds the selected tag names joined with "&", the same format onActivityResult writes and
	 * loadOrderDetail reads back.
	 */
	EditText customerTagEdit; //客户标签
	LinearLayout addressLayout;
	TextView addressText;
	EditText detailAddressEdit;
	LinearLayout othersTimeLayout;
	TextView othersTimeText;
	LinearLayout renovationTimeLayout;
	TextView renovationTimeText;
	LinearLayout storeTimeLayout;
	TextView storeTimeText;
	LinearLayout remindTimeLayout;
	TextView remindTimeText;
	LinearLayout followTimeLayout;
	TextView followTimeText;
	LinearLayout saveLayout;

	/**
	 * Screen width in pixels, read once in initView; the popup menu is one third of it wide.
	 */
	private int screenWidth;
	private String userName;
	/**
	 * Province, city and district ids come from the order's address on load and are replaced by
	 * the district picker; saveOrder sends all three.
	 */
	private Long provinceId;
	private Long cityId;
	private Long districtId;
	/**
	 * These names are written only by the district picker callback.
	 */
	private String provinceName;
	private String cityName;
	private String districtName;
	/**
	 * Set only when the user picks from the district picker, so after a plain load it is still
	 * null when saveOrder sends it.
	 */
	private String fullAddress;
	private String detailAddress;
	/**
	 * Written only by the garden picker, so it stays null until a garden is picked in this visit.
	 */
	private Integer gardenId;
	/**
	 * Filled from the order detail and replaced by the shop picker; also handed to the transfer
	 * dialog under menu code 170.
	 */
	private Integer shopId;
	/**
	 * Set only by the follow status picker; after a load it stays null even though the status text
	 * is shown.
	 */
	private Integer followStatusId;
	/**
	 * Name from the loaded order; menu code 170 refuses to continue while it is null.
	 */
	private String followStatusName;
	private Integer intentionId;
	private String intentionName;
	private Integer packagingId;
	/**
	 * Primitive, so it is 0 until a contract type code matches an option or the contract type
	 * picker sets it, and 0 is what saveOrder sends in that case.
	 */
	private int contractTypeId;
	private String contractTypeName;
	/**
	 * The five date strings are filled only by their time pickers and stay null otherwise.
	 */
	private String handoverDate;
	private String renovationDate;
	private String appointmentDate;
	private String remindDate;
	private String followDate;
	/**
	 * Replaced on every load that carries a visit record list, then passed to the return-visit
	 * screen under menu code 120.
	 */
	private List<OrderDetailBean.DataEntity.VisitRecordListEntity> visitRecords = new ArrayList<>();
    /**
     * Whole parsed response of the last successful load, passed as an extra to the record screen
     * for menu codes 1 to 4.
     */
    private OrderDetailBean orderDetail;
	/**
	 * Stage of the order; onClick blocks the menu and the save button once it reaches 120 or 130,
	 * depending on the module id.
	 */
	private int orderStatus;
	private String orderNo;
	private String moduleId;
    private String superiorId;
	/**
	 * When false, initView calls noEditor so the form becomes read-only.
	 */
	private boolean editorFlag;
	/**
	 * Function codes from the intent, possibly null; they decide which menu entries are offered.
	 */
	private List<String> functionList;
	private FinishReceiver finishReceiver;
	/**
	 * True only for module id 120120110, which makes receiveOrder send 0 instead of 3.
	 */
	private boolean pendingReceive;
	/**
	 * Comma-separated tag ids whose positions match the "&"-separated names in customerTagEdit.
	 */
	private String customerTagIds;
    /**
     * A value of 1 under module id 120100100 locks the form after load and cuts the popup down to
     * deposit editing plus code 500.
     */
    private int pretreatmentStatus;
    /**
     * Full number kept for dialling, while the screen only shows a masked form of it.
     */
    private String mobile;
    /**
     * Set when functionList contains "850"; it adds the menu entries coded 1 to 4 in initView.
     */
    private boolean designFlag;
    /**
     * Set when functionList contains "840" and forwarded to the construction screen under code
     * 200.
     */
    private boolean seeRectificationFlag;

    private final int pageType = 1;

	/**
	 * Each name list is index-aligned with its source list, so a picker's option1 index reads the
	 * display name here and the id from the source at the same index.
	 */
	private ArrayList<String> gardenNames=new ArrayList<>();
	private ArrayList<String> shopNames=new ArrayList<>();
	private ArrayList<String> followStatusNames=new ArrayList<>();
	private ArrayList<String> intentionNames=new ArrayList<>();
	private ArrayList<String> packagingNames=new ArrayList<>();
	private ArrayList<String> contractTypeNames=new ArrayList<>();
	/**
	 * Three levels kept in step: districtCities[p] lists the cities of province p, and
	 * districtAreas[p][c] lists the districts of city c in province p.
	 */
	private ArrayList<DistrictChoiceBean.DistrictItem> districtProvinces=new ArrayList<>();
	private ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> districtCities=new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>> districtAreas=new ArrayList<>();
	/**
	 * menuItems is what the popup shows; allMenuItems holds every entry defined for the module
	 * before filtering by function codes.
	 */
	private List<IconCodeInfo> menuItems=new ArrayList<>();
	private List<IconCodeInfo> allMenuItems=new ArrayList<>();
	/**
	 * Tags currently chosen, sent to the tag screen and rebuilt from its result.
	 */
	private List<CustomerTagBean> customerTags=new ArrayList<>();

	/**
	 * All pickers are null until the first successful order load runs initPickers, which is why
	 * onClick and onKeyDown check them for null.
	 */
	private OptionsPickerView gardenPicker;
	private OptionsPickerView shopPicker;
	private OptionsPickerView followStatusPicker;
	private OptionsPickerView intentionPicker;
	private OptionsPickerView packagingPicker;
	private OptionsPickerView contractTypePicker;
	private OptionsPickerView districtPicker;
	private com.bigkoo.pickerview.TimePickerView handoverTimePicker;
	private com.bigkoo.pickerview.TimePickerView renovationTimePicker;
	private com.bigkoo.pickerview.TimePickerView appointmentTimePicker;
	private com.bigkoo.pickerview.TimePickerView remindTimePicker;
	private com.bigkoo.pickerview.TimePickerView followTimePicker;



	@Override
	public void afterInject() {
		// The base class runs first; the extras below are read before initView, which depends on
		// moduleId and editorFlag.
		super.afterInject();

		Intent intent = getIntent();
		orderNo = intent.getStringExtra("orderNo");
		moduleId = intent.getStringExtra("moduleId");
        superiorId = intent.getStringExtra("superiorId");
		// A missing editorFlag extra means read-only.
		editorFlag = intent.getBooleanExtra("editorFlag", false);
		functionList = intent.getStringArrayListExtra("functionList");

        app.userPhone= superiorId ;
		app.userPassword= moduleId ;
	}

	@Override
	public void initView() {
		super.initView();

		backButton.setImageResource(R.mipmap.back);
		addButton.setImageResource(R.mipmap.icon_add);
		attendanceButton.setImageResource(R.mipmap.icon_attendance2);
		titleText.setText("订单详情");
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		KeyboardUtils.setupUI(rootLayout, this);
		//start----客户标签滚动-----
		customerTagEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
		//end----客户标签滚动-----
		shopLayout.setClickable(false);
        // The form is locked when editing is not allowed or for module id 120100120;
        // loadOrderDetail can also lock it later based on pretreatment status.
        if (!editorFlag || moduleId.equals("120100120")) {
            noEditor();
        }
		// The receiver is registered on the application context with the DialogActivity action, so
		// any such broadcast closes this screen; onDestroy unregisters it on the same context.
		finishReceiver = new FinishReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.peltania.merchant.ui.DialogActivity");
		app.registerReceiver(finishReceiver, intentFilter);

		// Pull-to-refresh reloads everything, and loadOrderDetail calls refreshComplete on both
		// its failure and response paths to end the spinner.
		refreshLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				addData();
			}
		});

        //状态判断
		if (moduleId != null) {
                // Module ids not listed here keep the default labels and rows.
                switch (moduleId) {
                    case "120100100":
                    case "120130100":
                    case "120130110":
                        timeLabel.setText("注册/预约时间：");
                        amountLabel.setText("领取时间：         ");
                        shopLayout.setVisibility(View.GONE);
                        break;
                    case "120100110":
                        timeLabel.setText("定金支付时间： ");
                        amountLabel.setText("定金支付金额： ");
                        shopLayout.setClickable(true);
                        break;
                    case "120100120":
                        timeLabel.setText("转部时间：        ");
                        amountLabel.setText("定金支付金额： ");
                        // For this module the transfer row cannot be tapped and its arrow icon is
                        // hidden.
                        transferLayout.setClickable(false);
                        transferIcon.setVisibility(View.GONE);
                        break;
                    case "120100130":
                        timeLabel.setText("注册/预约时间：");
                        amountLabel.setText("定金支付金额： ");
                        // This module shows a read-only view: status, shop and save rows hidden,
                        // phone not callable and the receive button shown instead.
                        statusLayout.setVisibility(View.GONE);
                        shopLayout.setVisibility(View.GONE);
                        //手机号不能点击
                        mobileText.setClickable(false);
                        mobileText.setTextColor(getResources().getColor(R.color.black2));
						saveLayout.setVisibility(View.GONE);

                        receiveButton.setVisibility(View.VISIBLE);
						transferLayout.setClickable(false);
						transferIcon.setVisibility(View.GONE);
                        break;
                    case "120120110":
                        receiveButton.setVisibility(View.VISIBLE);
                        addButton.setVisibility(View.GONE);
						// Only this module marks the receive request as pending, which changes the
						// value receiveOrder posts.
						pendingReceive = true;
                        break;
                }

                //初始化加载对应的功能选项
                int[] iconsr = null;
                String[] mcodes = null;
                String[] mNames = null;
                switch (moduleId) {
                    case "120100100":
                        iconsr = new int[]{R.mipmap.marketing_popu_menu1, R.mipmap.marketing_popu_menu2, R.mipmap.marketing_popu_menu3};
                        mNames = new String[]{"添加回访", "编辑定金", "回收中转"};
                        mcodes = new String[]{"120", "110", "100"};
                        break;
                    case "120130100":
                    case "120130110":
                        iconsr = new int[]{R.mipmap.marketing_popu_menu1, R.mipmap.pretreatment_popu_menu};
                        mNames = new String[]{"添加回访", "取消预转部"};
                        mcodes = new String[]{"120", "510"};
                        break;
                    case "120100110":
                        iconsr = new int[]{R.mipmap.marketing_popu_menu1, R.mipmap.marketing_popu_menu4};
                        mNames = new String[]{"添加回访", "转设计部"};
                        mcodes = new String[]{"120", "170"};
                        break;
                    case "120100120":
                        iconsr = new int[]{R.mipmap.marketing_popu_menu1, R.mipmap.marketing_popu_menu5,
                                R.mipmap.img_select_material, R.mipmap.img_e_change, R.mipmap.img_d_change,
                                R.mipmap.img_dc_change,R.mipmap.img_s_change};
                        mNames = new String[]{"添加回访", "工期及施工", "查看选材单", "工程变更", "延期申请", "设计变更", "停工申请"};
                        mcodes = new String[]{"120", "200", "810", "2", "3", "4","1"};
                        break;
                    case "120100130":
                        iconsr = new int[]{R.mipmap.marketing_popu_menu6};
						mNames = new String[]{"入池详情"};
						mcodes = new String[]{"150"};
                        break;
                }


                // mNames stays null for modules not listed above, so neither the menu list nor the
                // add button visibility is touched.
                if (mNames != null) {
                    for (int i = 0; i < mNames.length; i++) {
                        IconCodeInfo item = new IconCodeInfo(iconsr[i], mNames[i], mcodes[i]);
                        allMenuItems.add(item);
                    }

                    // Both flags are set by scanning every function code, so their order within
                    // functionList does not matter.
                    if (functionList != null) {
                        for (String ft : functionList) {
                            if ("850".equals(ft)) {
                                designFlag = true;
                            }
							if ("840".equals(ft)) {
                                seeRectificationFlag = true;
                            }
                        }
                    }



                    // Outer loop over function codes, inner loop over all entries in module order.
                    // An entry is added for every code that equals its code, so a code repeated in
                    // functionList adds its entry again. With designFlag set, the entries coded 1
                    // to 4 are added once each by the contains checks, but only while functionList
                    // has at least one element, because that branch sits inside its loop. Example:
                    // module 120100120 with functionList ["120"] and no designFlag gives just the
                    // return-visit entry.
                    if (functionList != null) {
                        for (int i = 0; i < functionList.size(); i++) {
                            for (int j = 0; j < allMenuItems.size(); j++) {
                                if (designFlag) {
                                    if (allMenuItems.get(j).getCode() == "1" && !menuItems.contains(allMenuItems.get(j))) {
                                        menuItems.add(allMenuItems.get(j));
                                    }
                                    if (allMenuItems.get(j).getCode() == "2" && !menuItems.contains(allMenuItems.get(j))) {
                                        menuItems.add(allMenuItems.get(j));
                                    }
                                    if (allMenuItems.get(j).getCode() == "3" && !menuItems.contains(allMenuItems.get(j))) {
                                        menuItems.add(allMenuItems.get(j));
                                    }
                                    if (allMenuItems.get(j).getCode() == "4" && !menuItems.contains(allMenuItems.get(j))) {
                                        menuItems.add(allMenuItems.get(j));
                                    }
                                }

                                if (allMenuItems.get(j).getCode().equals(functionList.get(i))) {
                                    menuItems.add(allMenuItems.get(j));
                                }
							}
						}
					}
					// The add button shows only when filtering left at least one entry; for module
					// id 120100100 showPopupWindow later rebuilds the list anyway.
					if (menuItems.size() > 0) {
						addButton.setVisibility(View.VISIBLE);
					} else {
						addButton.setVisibility(View.GONE);
					}
				}
			}

	}

    //取消预转部请求
    public void cancelPretreatment() {
        // Asks for confirmation first; the request is posted only from the positive button.
        new AlertDialog.Builder(this).setMessage("您确定要取消预转部吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Body carries the token, the order number and the constant 22 that every request
                // in this screen sends.
                String json = JSON.toJSONString(new OrderPBean(app.token, orderNo,22));
                OkHttpUtils
                        .postString()
                        .url("https://api.example/m/order/cancelPretreatment?sid=" + app.userType)
                        .content(json)
                        .build()
                        .execute(new ResultCallback() {
                            @Override
                            public void onFailure(Call call, Response response,
                                                  Exception e) {
                                super.onFailure(call, response, e);
                            }

                            @Override
                            public void onResponse(String response) {
                                super.onResponse(response);
                            }

                            @Override
                            public void onSuccess(String response) {

                                // This broadcast uses this screen's own class name as its action,
                                // which is not the action finishReceiver listens for, so the
                                // screen closes by onBackPressed instead.
                                Intent intent = new Intent();
                                intent.setAction("com.peltania.merchant.ui.OrderDetail1Activity");
                                sendBroadcast(intent);
								onBackPressed();

                            }
                        });

            }
        }).setNegativeButton("取消", null).show();


    }

	/**
	 * 不可编辑
	 */
	public void noEditor(){
		// Disables the text fields and the picker rows, and hides the save row. The shop row and
		// receive button are left as initView set them.
		userNameEdit.setEnabled(false);
		gardenLayout.setClickable(false);
		followStatusLayout.setClickable(false);
		intentionLayout.setClickable(false);
		packagingLayout.setClickable(false);
		addressLayout.setClickable(false);
		detailAddressEdit.setEnabled(false);
		othersTimeLayout.setClickable(false);
		renovationTimeLayout.setClickable(false);
		storeTimeLayout.setClickable(false);
		remindTimeLayout.setClickable(false);
		followTimeLayout.setClickable(false);
		contractTypeLayout.setClickable(false);
		saveLayout.setVisibility(View.GONE);
	}
	/**
	 * 获取页面信息
	 */
	public void addData() {
		// The option, garden and shop lists are requested here, but initPickers reads whatever app
		// holds when the order response arrives, so the pickers reflect the lists at that moment.
		DataLoader.addOptionList();
		DataLoader.addGardenList(orderNo);
		DataLoader.addShopData(orderNo);
		loadOrderDetail();
	}
	/**
	 * 获取订单详情
	 */
	private void loadOrderDetail() {
		// Posts the token, order number, module id and constant 22 as JSON; the response fills
		// both the form and the picker data.
		String json = JSON.toJSONString(new OrderDetailPBean(app.token, orderNo,moduleId, 22));
		OkHttpUtils
				.postString()
				.url("https://api.example/m/user/order/info?sid=" + app.userType)
				.content(json)
				.build()
				.execute(new ResultCallback() {
					@Override
					public void onFailure(Call call, Response response, Exception e) {
						// The loading dialog and the pull-to-refresh spinner are cleared on the
						// failure path and on the response path.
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
						// When the parsed data object is null, nothing on the form changes.
						OrderDetailBean orderDetailBean = JSONObject.parseObject(response, OrderDetailBean.class);

						if (orderDetailBean.getData() != null) {
							// Pickers are rebuilt on every successful load, so a refresh also
							// picks up any newer app lists.
							initPickers();
							orderDetail = orderDetailBean;
							if (orderDetailBean.getData().getOrderNo() != null) {
								orderNoText.setText(orderDetailBean.getData().getOrderNo());
							}

							orderStatus = orderDetailBean.getData().getOrderStatus();

							// Only these two modules show the extra contact rows, and only when
							// the order has pretreatment data; the second module reuses the same
							// rows for customer service instead of the designer.
							switch (moduleId) {
								case "120130100":
									//把设计师的信息填上
									if (orderDetailBean.getData().getOrderPretreatment() != null) {
										designerLayout.setVisibility(View.VISIBLE);
										phoneRowLayout.setVisibility(View.VISIBLE);
										//显示状态标签名
										designerLabel.setText("设计师姓名：    ");
										phoneLabel.setText("设计师电话：    ");

										if (orderDetailBean.getData().getOrderPretreatment().getDesigner() != null) {
											designerNameText.setText(orderDetailBean.getData().getOrderPretreatment().getDesigner());
										}
										if (orderDetailBean.getData().getOrderPretreatment().getDesignerMobile() != null) {
											designerPhoneText.setText(orderDetailBean.getData().getOrderPretreatment().getDesignerMobile());
										}

									}
									break;
								case "120130110":
									if (orderDetailBean.getData().getOrderPretreatment() != null) {
										designerLayout.setVisibility(View.VISIBLE);
										phoneRowLayout.setVisibility(View.VISIBLE);
										designerLabel.setText("客服姓名：         ");
										phoneLabel.setText("客服电话：         ");
										if (orderDetailBean.getData().getOrderPretreatment().getMarketing() != null) {
											designerNameText.setText(orderDetailBean.getData().getOrderPretreatment().getMarketing());
										}
										if (orderDetailBean.getData().getOrderPretreatment().getMarketingMobile() != null) {
											designerPhoneText.setText(orderDetailBean.getData().getOrderPretreatment().getMarketingMobile());
										}
									}
									break;
							}

							//预转部标签信息
							pretreatmentStatus = orderDetailBean.getData().getPretreatmentStatus();
							if (orderDetailBean.getData().getPretreatmentStatusName() != null) {
								pretreatmentStatusText.setText(orderDetailBean.getData().getPretreatmentStatusName());
							}
							// Under this module a pretreatment status of 1 locks the form even
							// when editorFlag allowed editing.
							if("120100100".equals(moduleId)&&pretreatmentStatus==1){
								noEditor();
							}

							// Maps the module id to a layout case; any other id leaves fromPage at
							// 0, so none of the time, amount or status fields below are filled.
							int fromPage = 0;
							if (moduleId != null) {
								switch (moduleId) {
									case "120100100":
										fromPage = 1;
										break;
									case "120100110":
										fromPage = 2;
										break;
									case "120100120":
										fromPage = 3;
										break;
									case "120100130":
										fromPage = 4;
										break;
									case "120130100":
										fromPage = 5;
										break;
									case "120130110":
										fromPage = 6;
										break;
								}
							}
							// Cases 1, 5 and 6 show appointment and take times; 2 shows the
							// deposit time and amount; 3 shows the transfer time and amount; 4
							// shows the appointment time and amount and hides the status row.
							switch (fromPage) {
								case 1:
								case 5:
								case 6:
									if (orderDetailBean.getData().getAppointmentTime() != null) {
										appointmentText.setText(orderDetailBean.getData().getAppointmentTime());
									}
									if (orderDetailBean.getData().getTakeTime() != null) {
										takeTimeText.setText(orderDetailBean.getData().getTakeTime());
									}
									if (orderDetailBean.getData().getOrderStatusName() != null) {
										statusNameText.setText(orderDetailBean.getData().getOrderStatusName());
									}
									break;
								case 2:
									if (orderDetailBean.getData().getOrderContractDto() != null) {

										if (orderDetailBean.getData().getOrderContractDto().getDepositTime() != null) {
											appointmentText.setText(orderDetailBean.getData().getOrderContractDto().getDepositTime());
										}

										// The paid deposit amount is shown with the 元 suffix
										// appended.
										takeTimeText.setText(orderDetailBean.getData().getOrderContractDto().getPaidDepositAmount() + "元");
									}
									if (orderDetailBean.getData().getOrderStatusName() != null) {
										statusNameText.setText(orderDetailBean.getData().getOrderStatusName());
									}
									break;
								case 3:
									if (orderDetailBean.getData().getTurnDesignTime() != null) {
										appointmentText.setText(orderDetailBean.getData().getTurnDesignTime());
									}
									if (orderDetailBean.getData().getOrderContractDto() != null) {
										takeTimeText.setText(orderDetailBean.getData().getOrderContractDto().getPaidDepositAmount() + "元");
									}
									if (orderDetailBean.getData().getOrderStatusName() != null) {
										statusNameText.setText(orderDetailBean.getData().getOrderStatusName());
									}
									break;
								case 4:
									if (orderDetailBean.getData().getAppointmentTime() != null) {
										appointmentText.setText(orderDetailBean.getData().getAppointmentTime());
									}
									if (orderDetailBean.getData().getOrderContractDto() != null) {
										takeTimeText.setText(orderDetailBean.getData().getOrderContractDto().getPaidDepositAmount() + "元");
									}
									statusLayout.setVisibility(View.GONE);
									break;
							}


							// The full number is stored for dialling, but only an 11-character
							// number is shown, as its first three and last four characters around
							// four asterisks, so 13812345678 becomes 138****5678. Any other length
							// sets null text, which shows as empty.
							if (orderDetailBean.getData().getMobile() != null) {
								mobile = orderDetailBean.getData().getMobile();
								String mobileTemp = null;
								if (orderDetailBean.getData().getMobile().length() == 11) {
									mobileTemp = orderDetailBean.getData().getMobile().substring(0, 3) + "****" + orderDetailBean.getData().getMobile().substring(7, 11);
								}
								mobileText.setText(mobileTemp);
							}
							if (orderDetailBean.getData().getUserName() != null) {
								userNameEdit.setText(orderDetailBean.getData().getUserName());
							}
							if (orderDetailBean.getData().getGardenName() != null) {
								gardenText.setText(orderDetailBean.getData().getGardenName());
							}
							// Overwritten even when the response has no shop, and the shop name is
							// cleared in that case so a refresh never leaves a stale shop.
							shopId = orderDetailBean.getData().getShopId();
							if (orderDetailBean.getData().getShopName() != null) {
								shopNameText.setText(orderDetailBean.getData().getShopName());
							}else {
								shopNameText.setText("");
							}
							if (orderDetailBean.getData().getFollowStatusName() != null) {
								followStatusName = orderDetailBean.getData().getFollowStatusName();
								followStatusText.setText(orderDetailBean.getData().getFollowStatusName());
							}
							if (orderDetailBean.getData().getIntentionName() != null) {
								intentionName = orderDetailBean.getData().getIntentionName();
								intentionText.setText(orderDetailBean.getData().getIntentionName());
							}
							// The literal text "null" is treated like a missing name. The contract
							// type id is then found by comparing the order's contract type code
							// with each option's dict code; the last match wins, and a blank code
							// matches nothing.
							contractTypeName = orderDetailBean.getData().getContractTypeName();
							if (contractTypeName != null&&!"null".equals(orderDetailBean.getData().getContractTypeName())) {
								contractTypeText.setText(orderDetailBean.getData().getContractTypeName());
								if (app.selectedOption != null && app.selectedOption.getContractTypelist() != null) {
									List<OptionListBean.OptionData.ContractTypeOption> contractTypelist = app.selectedOption.getContractTypelist();
									for (int i = 0; i < contractTypelist.size(); i++) {
										if (StringUtils.isEmptyString(orderDetailBean.getData().getContractTypeCode()))
											continue;
										if (orderDetailBean.getData().getContractTypeCode().equals(contractTypelist.get(i).getDictCode())) {
											contractTypeId = contractTypelist.get(i).getId();
										}
									}
								}
							}
							//套餐类型
							if(orderDetailBean.getData().getPackagingName()!=null){
								if (app.selectedOption != null && app.selectedOption.getPackingList() != null) {
									for (OptionListBean.OptionData.PackingOption packingOption : app.selectedOption.getPackingList()) {
										if (orderDetailBean.getData().getPackagingName().equals(packingOption.getTitle())) {
											packagingId = packingOption.getId();
										}
									}
								}
								//---------套餐信息-----------
								//合同类型为ContractType-101时可选套餐，否则显示为无，且不能再点击。
								if (!"ContractType-101".equals(orderDetailBean.getData().getContractTypeCode())) {
									packagingText.setText("无");
									packagingLayout.setEnabled(false);

								}else{
									packagingLayout.setEnabled(true);
									packagingText.setText(orderDetailBean.getData().getPackagingName());
								}
							} else {
								if (!"ContractType-101".equals(orderDetailBean.getData().getContractTypeCode())) {
									packagingText.setText("无");
									packagingLayout.setEnabled(false); }else{
									packagingLayout.setEnabled(true);
								}
							}
							// Ids are copied as they are, and the display text joins the non-empty
							// names with no separator, so province A, city B and district C show
							// as ABC. The picker writes them space-separated. When all three names
							// are empty, the old address text stays. fullAddress is not set here.
							if (orderDetailBean.getData().getAddress() != null) {
								provinceId = orderDetailBean.getData().getAddress().getProvinceId();
								cityId = orderDetailBean.getData().getAddress().getCityId();
								districtId = orderDetailBean.getData().getAddress().getDistrictId();
								StringBuffer addr=new StringBuffer();
								if(!StringUtils.isEmptyString(orderDetailBean.getData().getAddress().getProvinceName())){
									addr.append(orderDetailBean.getData().getAddress().getProvinceName());
								}
								if(!StringUtils.isEmptyString(orderDetailBean.getData().getAddress().getCityName())){
									addr.append(orderDetailBean.getData().getAddress().getCityName());
								}
								if(!StringUtils.isEmptyString(orderDetailBean.getData().getAddress().getDistrictName())){
									addr.append(orderDetailBean.getData().getAddress().getDistrictName());
								}
								if(!StringUtils.isEmptyString(addr.toString()))
								addressText.setText(addr.toString());
								if (orderDetailBean.getData().getAddress().getDetail() != null) {
									detailAddressEdit.setText(orderDetailBean.getData().getAddress().getDetail());
								}
							}
							// Parsing then formatting with the same day pattern keeps only the
							// leading year-month-day part, because parse reads from the start and
							// ignores trailing text such as a time. A value that fails to parse
							// leaves the text unchanged.
							if (orderDetailBean.getData().getOthersTime() != null) {
								try {
									SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
									othersTimeText.setText(sdf.format(sdf.parse(orderDetailBean.getData().getOthersTime())));
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
							if (orderDetailBean.getData().getRenovationTime() != null) {
								try {
									SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
									renovationTimeText.setText(sdf.format(sdf.parse(orderDetailBean.getData().getRenovationTime())));
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
							// These three times are shown exactly as the server sends them.
							if (orderDetailBean.getData().getStoreTime() != null) {
								storeTimeText.setText(orderDetailBean.getData().getStoreTime());
							}
							if (orderDetailBean.getData().getRemindTime() != null) {
								remindTimeText.setText(orderDetailBean.getData().getRemindTime());
							}
							if (orderDetailBean.getData().getFollowTime() != null) {
								followTimeText.setText(orderDetailBean.getData().getFollowTime());
							}
							// Records are swapped only when the response has a list; a missing
							// list leaves the previous records in place.
							if (orderDetailBean.getData().getVisitRecordList() != null) {
								visitRecords.clear();
								visitRecords.addAll(orderDetailBean.getData().getVisitRecordList());
							}
							// Names are split on "&" and ids on ",", and position i pairs the i-th
							// id with the i-th name, so every name needs a numeric id at the same
							// position. Example: names "A&B" with ids "3,7" become tags {3, A} and
							// {7, B}. The id string must not be null once a name is present.
							if(orderDetailBean.getData().getCustomerTag()!=null&&orderDetailBean.getData().getCustomerTag().getCustomerTagName()!=null) {
								String customerTagName=orderDetailBean.getData().getCustomerTag().getCustomerTagName();
								customerTagIds=orderDetailBean.getData().getCustomerTag().getCustomerTagId();
								String[] strings = customerTagName.split("&");
								String[] strings1 = customerTagIds.split(",");
								customerTags.clear();
								for (int i = 0; i < strings.length; i++) {
									CustomerTagBean customerTagBean=new CustomerTagBean();
									customerTagBean.setId(Integer.parseInt(strings1[i]));
									customerTagBean.setCustomerName(strings[i]);
									customerTags.add(customerTagBean);
								}
								customerTagEdit.setText(orderDetailBean.getData().getCustomerTag().getCustomerTagName());

							}
						}
					}
				});
	}

	/**
	 * 领单请求
	 *
	 * @param orderNo
	 */
	private void receiveOrder(final String orderNo) {
		// pendingReceive selects 0, every other module sends 3; the token, order number and 22 are
		// the other fields.
		OrderPBean bean = null;
		if (pendingReceive) {
			bean = new OrderPBean(app.token, orderNo, 0, 22);
		} else {
			bean = new OrderPBean(app.token, orderNo, 3, 22);
		}
		String json = JSON.toJSONString(bean);
		OkHttpUtils
				.postString()
				.url("https://api.example/m/user/receive/order?sid=" + app.userType)
				.content(json)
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
						// After a successful receive the button is disabled and greyed so it
						// cannot be sent twice from this screen.
						Toast.makeText(BaseApp.getInstance(), "领单成功", Toast.LENGTH_SHORT).show();
						receiveButton.setEnabled(false);
						receiveButton.setBackgroundColor(getResources().getColor(R.color.black2));
					}
				});
	}
	/**
	 * 保存当前页面信息
	 */
	private void saveOrder() {
		// Name and detail address are read from the edit fields at save time; everything else
		// comes from fields set by the load and the pickers.
		userName = userNameEdit.getText().toString();
		detailAddress = detailAddressEdit.getText().toString();

		// Validation looks only at the displayed text, so a status and intention loaded from the
		// server pass even though their id fields may still be null.
		if ("".equals(followStatusText.getText().toString())) {
			Toast.makeText(BaseApp.getInstance(), "跟进状态为必选项！", Toast.LENGTH_SHORT).show();
			return;
		} else if ("".equals(intentionText.getText().toString())) {
			Toast.makeText(BaseApp.getInstance(), "装修意向为必选项！", Toast.LENGTH_SHORT).show();
			return;
		}

		// Each field goes in as it stands. fastjson leaves null fields out by default, so values
		// never picked in this visit are simply absent, while the primitive contract type id is
		// always sent.
		String json = JSON.toJSONString(new ModifyOrderMessagePBean(app.token, orderNo, userName, followStatusId, intentionId, fullAddress, detailAddress, provinceId, cityId, districtId, packagingId, gardenId, shopId, handoverDate, remindDate, appointmentDate, renovationDate, followDate, 22,contractTypeId,customerTagIds,moduleId));
		loadingDialog.show();
		OkHttpUtils
				.postString()
				.url("https://api.example/m/user/order/modify?sid=" + app.userType)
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
						// A successful save leaves the screen, and its caller will see the change
						// on its own reload.
						onBackPressed();
					}
				});

	}
	/**
	 * 初始化各个选择器
	 */
	private void initPickers() {

		// Garden and shop pickers are built without a null check, so app.gardens and app.shops
		// must exist by the time an order response arrives.
		gardenNames.clear();
		gardenPicker = new OptionsPickerView(this);
		for (int i = 0; i < app.gardens.size(); i++) {
			gardenNames.add(app.gardens.get(i).getGardenName());
		}
		gardenPicker.setPicker(gardenNames);
		gardenPicker.setTitle("用户小区");
		gardenPicker.setCyclic(false);
		gardenPicker.setCancelable(true);
		gardenPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int option1, int option2, int option3) {
				// option1 indexes gardenNames and app.gardens alike, which holds only while both
				// still have the same size as when the names were copied.
				if (gardenNames.size() > 0) {
					gardenText.setText(gardenNames.get(option1));
					gardenId = app.gardens.get(option1).getId();
				} else {
					gardenPicker.dismiss();
				}
			}
		});

		shopNames.clear();
		shopPicker = new OptionsPickerView(this);
		for (int i = 0; i < app.shops.size(); i++) {
			shopNames.add(app.shops.get(i).getShopName());
		}
		shopPicker.setPicker(shopNames);
		shopPicker.setTitle("所属店铺");
		shopPicker.setCyclic(false);
		shopPicker.setCancelable(true);
		shopPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int option1, int option2, int option3) {
				if (shopNames.size() > 0) {
					shopNameText.setText(shopNames.get(option1));
					shopId = app.shops.get(option1).getId();
				} else {
					shopPicker.dismiss();
				}
			}
		});

		followStatusNames.clear();
		followStatusPicker = new OptionsPickerView(this);
		// The picker object is created even when the follow status options are missing; it then
		// has no items and no listener but can still be shown.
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
				public void onOptionsSelect(int option1, int option2, int option3) {
					if (followStatusNames.size() > 0) {
						followStatusText.setText(followStatusNames.get(option1));
						followStatusId = app.selectedOption.getFollowStatusList().get(option1).getId();
					} else {
						followStatusPicker.dismiss();
					}
				}
			});
		}


		intentionNames.clear();
		intentionPicker = new OptionsPickerView(this);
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
				public void onOptionsSelect(int option1, int option2, int option3) {
					if (intentionNames.size() > 0) {
						intentionText.setText(intentionNames.get(option1));
						intentionId = app.selectedOption.getIntentionList().get(option1).getId();
					} else {
						intentionPicker.dismiss();
					}
				}
			});
		}

		packagingNames.clear();
		packagingPicker = new OptionsPickerView(this);
		if (app.selectedOption != null && app.selectedOption.getPackingList() != null) {
			for (int i = 0; i < app.selectedOption.getPackingList().size(); i++) {
				packagingNames.add(app.selectedOption.getPackingList().get(i).getTitle());
			}
			packagingPicker.setPicker(packagingNames);
			packagingPicker.setTitle("所属套餐");
			packagingPicker.setCyclic(false);
			packagingPicker.setCancelable(true);
			packagingPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int option1, int option2, int option3) {
					if (packagingNames.size() > 0) {
						packagingText.setText(packagingNames.get(option1));
						packagingId = app.selectedOption.getPackingList().get(option1).getId();
					} else {
						packagingPicker.dismiss();
					}
				}
			});
		}

		contractTypeNames.clear();
		contractTypePicker = new OptionsPickerView(this);
		if (app.selectedOption != null && app.selectedOption.getContractTypelist() != null) {
			for (int i = 0; i < app.selectedOption.getContractTypelist().size(); i++) {
				contractTypeNames.add(app.selectedOption.getContractTypelist().get(i).getTitle());
			}
			contractTypePicker.setPicker(contractTypeNames);
			contractTypePicker.setTitle("合同类型");
			contractTypePicker.setCyclic(false);
			contractTypePicker.setCancelable(true);
			contractTypePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int option1, int option2, int option3) {
					// Picking a contract type also sets whether packaging can be chosen, using the
					// same ContractType-101 rule as the load.
					if (contractTypeNames.size() > 0) {
						contractTypeText.setText(contractTypeNames.get(option1));
						OptionListBean.OptionData.ContractTypeOption contractTypeOption = app.selectedOption.getContractTypelist().get(option1);
						contractTypeId = contractTypeOption.getId();
						// Updating the name here lets the code-170 check pass for a contract type
						// picked but not yet saved.
						contractTypeName=contractTypeOption.getTitle();
						//合同类型为ContractType-101时可选套餐，否则显示为无，且不能再点击。
						if (!"ContractType-101".equals(contractTypeOption.getDictCode())) {
							packagingLayout.setEnabled(false);
							packagingText.setText("无");
						}else{
							packagingLayout.setEnabled(true);
						}
					} else {
						contractTypePicker.dismiss();
					}
				}
			});
		}

		// Copies app.districtTree into the three index-aligned levels: province i gets city list
		// i, and city j of it gets district list [i][j], which may be empty.
		districtProvinces.clear();
		districtCities.clear();
		districtAreas.clear();
		districtPicker=new OptionsPickerView(this);
		for (int i = 0; i < app.districtTree.size(); i++) {
			//省级列表初始化
			DistrictChoiceBean.DistrictItem provinceDistrictItem = new DistrictChoiceBean.DistrictItem();
			provinceDistrictItem.setId(app.districtTree.get(i).getId());
			provinceDistrictItem.setName(app.districtTree.get(i).getName());
			districtProvinces.add(provinceDistrictItem);
			//市级列表初始化
			ArrayList<DistrictChoiceBean.DistrictItem> cities = new ArrayList<>();
			ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> cityAreasList = new ArrayList<>();
			for (int j = 0; j < app.districtTree.get(i).getList().size(); j++) {
				DistrictChoiceBean.DistrictItem cityDistrictItem = new DistrictChoiceBean.DistrictItem();
				cityDistrictItem.setId(app.districtTree.get(i).getList().get(j).getId());
				cityDistrictItem.setName(app.districtTree.get(i).getList().get(j).getName());
				cities.add(cityDistrictItem);
				//区级列表初始化
				ArrayList<DistrictChoiceBean.DistrictItem> areas = new ArrayList<>();
				for (int k = 0; k < app.districtTree.get(i).getList().get(j).getList().size(); k++) {
					DistrictChoiceBean.DistrictItem areaDistrictItem = new DistrictChoiceBean.DistrictItem();
					areaDistrictItem.setId(app.districtTree.get(i).getList().get(j).getList().get(k).getId());
					areaDistrictItem.setName(app.districtTree.get(i).getList().get(j).getList().get(k).getName());
					areas.add(areaDistrictItem);
				}
				cityAreasList.add(areas);
			}
			districtCities.add(cities);
			districtAreas.add(cityAreasList);
		}
		// With no provinces the picker is left unconfigured, though it still exists and can be
		// shown.
		if (districtProvinces.size() > 0) {
			districtPicker.setPicker(districtProvinces,districtCities,districtAreas,true);
			districtPicker.setTitle("装修地址");
			districtPicker.setCyclic(false,false,false);
			districtPicker.setCancelable(true);
			districtPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int option1, int option2, int option3) {
					// When the chosen city has districts, the text is "Province City District"
					// with spaces and districtId is set. Otherwise it is "ProvinceCity" with no
					// space, districtId becomes null and districtName becomes empty. Ids are
					// parsed with Long.parseLong, so they must be numeric strings.
					if (districtProvinces.size() > 0 && districtCities.size() > 0) {
						String addressText;
						if (districtAreas.get(option1).get(option2).size() > 0) {
							addressText = districtProvinces.get(option1).getPickerViewText() +
									" " + districtCities.get(option1).get(option2).getPickerViewText() +
									" " + districtAreas.get(option1).get(option2).get(option3).getPickerViewText();
							districtId = Long.parseLong(districtAreas.get(option1).get(option2).get(option3).getId());
							districtName = districtAreas.get(option1).get(option2).get(option3).getName();
						} else {
							addressText = districtProvinces.get(option1).getPickerViewText() +
									districtCities.get(option1).get(option2).getPickerViewText();
							districtId = null;
							districtName = "";
						}
						fullAddress = addressText;
						// The local addressText string hides the field, so the TextView has to be
						// reached through the outer instance.
						OrderDetail1Activity.this.addressText.setText(addressText);
						provinceId = Long.parseLong(districtProvinces.get(option1).getId());
						cityId = Long.parseLong(districtCities.get(option1).get(option2).getId());
						provinceName = districtProvinces.get(option1).getName();
						cityName = districtCities.get(option1).get(option2).getName();
					} else {
						districtPicker.dismiss();
					}
				}
			});
		}




		// Each time picker starts at the current moment, not at the order's stored value. The two
		// day-only pickers format with getSimpleDate4 and the three date-time pickers with
		// getSimpleDate3.
		handoverTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		handoverTimePicker.setTime(new Date());
		handoverTimePicker.setTitle("交房时间");
		handoverTimePicker.setCyclic(false);
		handoverTimePicker.setCancelable(true);
		handoverTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				handoverDate = CommonUtils.getSimpleDate4(date);
				// The handover picker writes into the row that loadOrderDetail fills from
				// othersTime.
				othersTimeText.setText(handoverDate);
			}
		});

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

		appointmentTimePicker = new TimePickerView(this, TimePickerView.Type.ALL);
		appointmentTimePicker.setTime(new Date());
		appointmentTimePicker.setTitle("预约到店");
		appointmentTimePicker.setCyclic(false);
		appointmentTimePicker.setCancelable(true);
		appointmentTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				appointmentDate = CommonUtils.getSimpleDate3(date);
				storeTimeText.setText(appointmentDate);
			}
		});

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

		followTimePicker = new TimePickerView(this, TimePickerView.Type.ALL);
		followTimePicker.setTime(new Date());
		followTimePicker.setTitle("跟进时间");
		followTimePicker.setCyclic(false);
		followTimePicker.setCancelable(true);
		followTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				followDate = CommonUtils.getSimpleDate3(date);
				followTimeText.setText(followDate);
			}
		});
	}

	public void onClick(View view) {
		// Dispatches by view id; every picker row does nothing until the first successful load has
		// built its picker.
		switch (view.getId()) {
			case R.id.titlebar_left:
				onBackPressed();
				break;
			case R.id.titlebar_right:
				//订单已进入下个阶段，不可操作
				if (orderStatus >=120&&"120100100".equals(moduleId)) {
					Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (orderStatus >= 130&&"120100110".equals(moduleId)) {
					Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
					return;
				}

				showPopupWindow(view);
				break;
			case R.id.titlebar_attendace:
				// Below API 23, permissions are granted at install, so the map screen opens
				// straight away.
				if (Build.VERSION.SDK_INT < 23) {
					Intent intent = new Intent(this, BaiduMapActivity_.class);
					intent.putExtra("orderNo", orderNo);
					intent.putExtra("signType", 2);
					startActivity(intent);
				} else {
					// If any of the five permissions is missing, all five are requested under code
					// 100; the map is not opened after the grant, so the user has to tap again.
					if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(this, new String[]{
								Manifest.permission.READ_PHONE_STATE,
								Manifest.permission.ACCESS_COARSE_LOCATION,
								Manifest.permission.ACCESS_FINE_LOCATION,
								Manifest.permission.READ_EXTERNAL_STORAGE,
								Manifest.permission.WRITE_EXTERNAL_STORAGE
						}, 100);
					} else {
						Intent intent = new Intent(this, BaiduMapActivity_.class);
						intent.putExtra("orderNo", orderNo);
						intent.putExtra("signType", 2);
						startActivity(intent);
					}
				}
				break;
			case R.id.order_detail1_linear8:
				if (gardenPicker != null) {
					gardenPicker.show();
				}
				break;
			case R.id.order_detail1_linear18:
				if (shopPicker != null) {
					shopPicker.show();
				}
				break;
			case R.id.order_detail1_linear9:
				if (followStatusPicker != null) {
					followStatusPicker.show();
				}
				break;
			case R.id.order_detail1_linear10:
				if (intentionPicker != null) {
					intentionPicker.show();
				}
				break;
			case R.id.order_detail1_linear24:
				if (contractTypePicker != null) {
					contractTypePicker.show();
				}
				break;
			case R.id.order_detail1_linear32:
				// Opens the tag screen with the current tags under request 1; onActivityResult
				// takes the reply only when the result code is 2.
				Intent intent = new Intent(this, CustomerLabelActivity_.class);
				intent.putExtra("customerTagBeanList",(Serializable)customerTags);
				startActivityForResult(intent,1);

				break;
			case R.id.order_detail1_linear11:
				if (packagingPicker != null) {
					packagingPicker.show();
				}
				break;
			case R.id.order_detail1_linear12:
				if (districtPicker != null) {
					districtPicker.show();
				}
				break;
			case R.id.order_detail1_linear14:
				if (handoverTimePicker != null) {
					handoverTimePicker.show();
				}
				break;
			case R.id.order_detail1_linear15:
				if (renovationTimePicker != null) {
					renovationTimePicker.show();
				}
				break;
			case R.id.order_detail1_linear16:
				if (appointmentTimePicker != null) {
					appointmentTimePicker.show();
				}
				break;
			case R.id.order_detail1_linear17:
				if (remindTimePicker != null) {
					remindTimePicker.show();
				}
				break;
			case R.id.order_detail1_linear23:
				if (followTimePicker != null) {
					followTimePicker.show();
				}
				break;
			case R.id.item_order_list_get:
				new AlertDialog.Builder(this).setMessage("确定要领取吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						receiveOrder(orderNo);
					}
				}).setNegativeButton("取消", null).show();
				break;
			// Calling the customer uses the stored full number, not the masked text; both call
			// rows request CALL_PHONE under code 3 if it is missing.
			case R.id.order_detail1_et6:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},3);
                } else {
                    CommonUtils.callPhone(this, mobile);
                }
                break;
            case R.id.order_detail1_et22:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},3);
                } else {
                    // The designer or service phone is dialled from its displayed text, which
                    // loadOrderDetail filled unmasked.
                    CommonUtils.callPhone(this, designerPhoneText.getText().toString());
                }
                break;
			case R.id.order_detail1_save_btn:
				//订单已进入下个阶段，不可操作
				if (orderStatus >=120&&"120100100".equals(moduleId)) {
					Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (orderStatus >= 130&&"120100110".equals(moduleId)) {
					Toast.makeText(BaseApp.getInstance(), "订单已进入下个阶段！", Toast.LENGTH_SHORT).show();
					return;
				}
				saveOrder();
				break;
			case R.id.order_detail1_cancel_btn:
				onBackPressed();
				break;
		}
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the first showing picker in a fixed order and consumes the key; only
		// when none is showing does the screen handle back normally.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (gardenPicker != null && gardenPicker.isShowing()) {
				gardenPicker.dismiss();
			}else if(followStatusPicker != null && followStatusPicker.isShowing()){
				followStatusPicker.dismiss();
			}else if(intentionPicker != null && intentionPicker.isShowing()){
				intentionPicker.dismiss();
			}else if(packagingPicker != null && packagingPicker.isShowing()){
				packagingPicker.dismiss();
			}else if(districtPicker != null && districtPicker.isShowing()){
				districtPicker.dismiss();
			}else if(handoverTimePicker != null && handoverTimePicker.isShowing()){
				handoverTimePicker.dismiss();
			}else if(renovationTimePicker != null && renovationTimePicker.isShowing()){
				renovationTimePicker.dismiss();
			}else if(appointmentTimePicker != null && appointmentTimePicker.isShowing()){
				appointmentTimePicker.dismiss();
			}else if(remindTimePicker != null && remindTimePicker.isShowing()){
				remindTimePicker.dismiss();
			}else if(followTimePicker != null && followTimePicker.isShowing()){
				followTimePicker.dismiss();
			}else {
				return super.onKeyDown(keyCode, event);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both of this screen's request codes are handled here; only grantResults[0] decides the
        // toast, which for code 100 is the phone state permission.
        if(requestCode==3||requestCode==100){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this,"授取权限成功",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this,"授取权限失败",Toast.LENGTH_SHORT).show();
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
	}

	@Override
	protected void onDestroy() {
		// Pickers still showing are dismissed so their windows do not outlive the activity.
		if (gardenPicker != null && gardenPicker.isShowing()) {
			gardenPicker.dismiss();
		}
		if(followStatusPicker != null && followStatusPicker.isShowing()){
			followStatusPicker.dismiss();
		}
		if(intentionPicker != null && intentionPicker.isShowing()){
			intentionPicker.dismiss();
		}
		if(packagingPicker != null && packagingPicker.isShowing()){
			packagingPicker.dismiss();
		}
		if(districtPicker != null && districtPicker.isShowing()){
			districtPicker.dismiss();
		}
		if(handoverTimePicker != null && handoverTimePicker.isShowing()){
			handoverTimePicker.dismiss();
		}
		if(renovationTimePicker != null && renovationTimePicker.isShowing()){
			renovationTimePicker.dismiss();
		}
		if(appointmentTimePicker != null && appointmentTimePicker.isShowing()){
			appointmentTimePicker.dismiss();
		}
		if(remindTimePicker != null && remindTimePicker.isShowing()){
			remindTimePicker.dismiss();
		}
		if(followTimePicker != null && followTimePicker.isShowing()){
			followTimePicker.dismiss();
		}
		// Unregisters from the application context, the same one used for registration in
		// initView.
		if (finishReceiver != null) {
			app.unregisterReceiver(finishReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Closes the screen through onBackPressed whenever a broadcast with the DialogActivity action
	 * arrives.
	 */
	private class FinishReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			OrderDetail1Activity.this.onBackPressed();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reloads the whole page with the loading dialog until a tag result turns
		// firstLoad off.
		if (firstLoad) {
			loadingDialog.show();
			addData();
		}
	}
	//为true时每次回到页面都重新加载
	private boolean firstLoad=true;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is also used for the code-500 design screen, so a result code 2 from it
		// takes this path as well.
		if(resultCode ==2&&requestCode==1) {
			customerTags.clear();
			customerTags=(List<CustomerTagBean>)data.getSerializableExtra("customerTagBeanList");
			boolean firstFlag=false;
			StringBuffer stringBuffer=new StringBuffer();
			StringBuffer stringBuffer1=new StringBuffer();
			// Rebuilds both strings from the returned tags, names joined with "&" and ids with
			// ",", so tags {3, A} and {7, B} give "A&B" and "3,7", the format loadOrderDetail
			// splits. A null or empty list clears both.
			if(customerTags!=null&&customerTags.size()>0) {
				for (int i = 0; i < customerTags.size(); i++) {
					if (firstFlag) {
						stringBuffer.append("&");
						stringBuffer1.append(",");
					}else{
						firstFlag=true;
					}
					stringBuffer.append(customerTags.get(i).getCustomerName());
					stringBuffer1.append(customerTags.get(i).getId());
				}
				customerTagEdit.setText(stringBuffer.toString());
				customerTagIds=stringBuffer1.toString();
			}else{
				customerTagEdit.setText("");
				customerTagIds="";
			}
			// onActivityResult runs before onResume, so turning this off keeps the coming resume,
			// and all later ones, from reloading and overwriting the tags just chosen.
			firstLoad=false;
		}
	}

	public void showPopupWindow(final View parent) {
		LayoutInflater inflater = getLayoutInflater();

        // For this module the menu is rebuilt on every open. With pretreatment status other than 1
        // it holds the entries whose codes appear in functionList; with status 1 only deposit
        // editing, and only if "110" is present. Code 500 is always appended. Example:
        // functionList ["120","100"] gives 120, 100, 500 normally and only 500 under status 1.
        if("120100100".equals(moduleId)){
            menuItems.clear();
            if(pretreatmentStatus!=1){
                for(int i = 0; i < functionList.size(); i++){
                    for(int j = 0; j < allMenuItems.size(); j++){
						if (allMenuItems.get(j).getCode().equals(functionList.get(i))) {
							menuItems.add(allMenuItems.get(j));
						}
					}
				}
			}else{
                for(int i = 0; i < functionList.size(); i++){
					if("110".equals(functionList.get(i))){
                        IconCodeInfo item = new IconCodeInfo(R.mipmap.marketing_popu_menu2, "编辑定金", "110");
                        menuItems.add(item);
					}
				}
			}
            IconCodeInfo item = new IconCodeInfo(R.mipmap.pretreatment_popu_menu, "预转部", "500");
            menuItems.add(item);
        }

		View view = inflater.inflate(R.layout.popu_listview, null);
		ListView listPop = (ListView) view.findViewById(R.id.popu_menu_list);
		PopMenuAdapter adapter = new PopMenuAdapter(this, menuItems);
		listPop.setAdapter(adapter);
		// The menu is one third of the screen wide, and the last argument makes the window
		// focusable so it takes key input while open.
		final PopupWindow pop = new PopupWindow(view, screenWidth / 3, LayoutParams.WRAP_CONTENT, true);
		pop.setTouchable(true);
		// Returning false lets every touch reach the popup as usual.
		pop.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				return false;
			}
		});
		// The colour 0xffffff has zero alpha, so this gives the popup a fully transparent
		// background drawable.
		pop.setBackgroundDrawable(new ColorDrawable(0xffffff));
		pop.showAsDropDown(parent);
		listPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The popup closes before the chosen action runs, including when a guard below
				// stops that action.
				pop.dismiss();
				// Each case matches one of the codes set up in initView or in showPopupWindow.
				switch (menuItems.get(position).getCode()) {
					case "120"://添加回访
						Intent intent;
						intent = new Intent(app, AddReturnVisitActivity_.class);
						intent.putExtra("orderNo", orderNo);
						// The visit records from the last load go to the return-visit screen.
						intent.putExtra("recordList", (Serializable) visitRecords);
						startActivity(intent);
						break;
					case "110"://编辑定金
						Intent intent1 = new Intent(app, CheckMoneyActivity_.class);
						intent1.putExtra("orderNo", orderNo);
						intent1.putExtra("payType", 1);
						startActivity(intent1);
						break;
                        case "510":
                            cancelPretreatment();
                            break;
					case "100"://回收中转
						Intent intent2 = new Intent(app, DialogActivity_.class);
						// The same dialog screen is opened with tag 1 here and tag 2 for code 170.
						intent2.putExtra("tag", 1);
						intent2.putExtra("orderNo", orderNo);
						startActivity(intent2);
						break;
					case "170"://转设计部
						// Transfer needs follow status, intention and contract type names, from
						// the load or, for the contract type, from its picker.
						if (followStatusName == null) {
							Toast.makeText(BaseApp.getInstance(), "请先选择并保存跟进状态！", Toast.LENGTH_SHORT).show();
							return;
						}
						if (intentionName == null) {
							Toast.makeText(BaseApp.getInstance(), "请先选择并保存装修意向！", Toast.LENGTH_SHORT).show();
							return;
						}
						if (contractTypeName == null) {
							Toast.makeText(BaseApp.getInstance(), "请先选择并保存合同类型！", Toast.LENGTH_SHORT).show();
							return;
						}
						Intent intent5 = new Intent(app, DialogActivity_.class);
						intent5.putExtra("orderNo", orderNo);
						intent5.putExtra("shopId", shopId);
						intent5.putExtra("tag", 2);
						startActivity(intent5);
						break;
					case "810"://查看选材单
						Intent intent6 = new Intent(app, MaterialListActivity_.class);
						intent6.putExtra("isSee",1);
						intent6.putExtra("orderNo",orderNo);
						startActivity(intent6);
						break;
					case "200"://工期及施工
						Intent intent4 = new Intent(app, PeriodAndConstructionActivity_.class);
						intent4.putExtra("orderNo", orderNo);
						// Forwards the order stage, both ids and the rectification flag to the
						// construction screen.
						intent4.putExtra("statusInt", orderStatus);
						intent4.putExtra("moduleId", moduleId);
						intent4.putExtra("superiorId", superiorId);
						intent4.putExtra("seeRectificationFlag",seeRectificationFlag);
						startActivity(intent4);
						break;
					case "500"://预转部
						Intent intent7 = new Intent(app, DialogSelectDesignActivity_.class);
						intent7.putExtra("orderNo",orderNo);
						// Started for result under request code 1, the same code the tag screen
						// uses.
						startActivityForResult(intent7,1);
						break;
					case "150":
						Intent intent8 = new Intent(app, RecycleDetailActivity_.class);
						intent8.putExtra("orderNo", orderNo);
						startActivity(intent8);
						//入池详情
						break;
					case "1"://停工申请
					case "2"://施工变更申请
					case "3"://延期申请
					case "4"://设计变更申请
                        //显示申请界面
						Intent intent9 = new Intent(app, RecordActivity_.class);
						intent9.putExtra("orderDetailBean",orderDetail);
						intent9.putExtra("orderNo", orderNo);
						String recordTitle="";
						// Codes map to executeTag values as 1 to 4, 2 to 1, 3 to 3 and 4 to 2,
						// each with its own title.
						int executeTag=0;
						if("1".equals(menuItems.get(position).getCode())){
							recordTitle="停工申请";
							executeTag=4;
						}
						if("2".equals(menuItems.get(position).getCode())){
							recordTitle="施工变更申请";
							executeTag=1;
						}
						if("3".equals(menuItems.get(position).getCode())){
							recordTitle="延期申请";
							executeTag=3;
						}
						if("4".equals(menuItems.get(position).getCode())){
							recordTitle="设计变更申请";
							executeTag=2;
						}
						intent9.putExtra("title",recordTitle);
						intent9.putExtra("executeTag",executeTag);
						// roleFlag is fixed at 2 for every request started from this screen.
						intent9.putExtra("roleFlag",2);
						startActivity(intent9);
						break;
				}

			}
		});

	}
}
