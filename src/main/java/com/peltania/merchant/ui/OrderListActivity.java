/*
 * Shows a paged, pull-to-refresh list of orders for one module and lets the user narrow it with up
 * to four drop-down filters and a keyword search. The launching intent supplies moduleId and
 * superiorId. superiorId decides which filter fields each list request carries and which owner
 * field a first-menu pick sets. moduleId decides the title, the menu captions and which option
 * list each of the four menus draws on. initData fetches the filter options once into the
 * FilterItems lists, each headed by a caption-only placeholder row; a menu pick stores an id,
 * resets paging and calls loadData(0), which replaces (mode 0) or extends (mode 1) the orders list
 * the adapter shows.
 */
package com.peltania.merchant.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.OrderListAdapter;
import com.peltania.merchant.bean.MemberQuery;
import com.peltania.merchant.bean.OrderListBean;
import com.peltania.merchant.bean.ProjectOrderInfo;
import com.peltania.merchant.bean.OrderSiftListBean;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.ConstructStage;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.CostProgress;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.DepositStatus;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.DesignProgress;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.EditArea;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.EditContract;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.Evaluate;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.FollowStatus;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.GardenOption;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.Intention;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.MeasureProgress;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.PayFund;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.ProjectProgress;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.SceneDisclosure;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.ScheduleComplete;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.StarLevel;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.UserInfo;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.Visit;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.GetMoreListView;
import com.peltania.merchant.utils.CommonUtils;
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

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	/**
	 * Application object that supplies the request token, the userType sent as the sid query value
	 * and the row position the removal receiver uses. The receiver is registered on this object
	 * too.
	 */
	BaseApp app;
	
	/**
	 * Container passed to KeyboardUtils.setupUI in initView.
	 */
	LinearLayout headerLayout;
	
	TextView titleText;
	
	/**
	 * Search bar; it starts hidden and is swapped in for the title and filter icon when the search
	 * button is tapped.
	 */
	LinearLayout searchLayout;
	
	ClearEditText searchEdit;
	
	ImageView clearIcon;
	
	ImageView filterIcon;
	
	/**
	 * Hidden together with siftOneLayout when setupTitles handles module 120100130.
	 */
	TextView siftOneHint;
	
	LinearLayout siftOneLayout;
	
	TextView siftOneText;
	
	TextView siftTwoText;
	
	TextView siftThreeText;
	
	TextView siftFourText;
	
	/**
	 * Hidden with siftThreeLayout for module 120140100 in initView, and again by setupTitles for
	 * the supervision and construction stage modules.
	 */
	TextView siftThreeHint;
	
	LinearLayout siftThreeLayout;
	
	LinearLayout siftFourLayout;
	
	/**
	 * Pull-to-refresh wrapper; both the failure and the response callback of loadData call
	 * refreshComplete, so the refresh header stops whichever way the request ends.
	 */
	PtrClassicFrameLayout refreshLayout;
	
	/**
	 * List with a load-more footer; getMoreComplete has to be called after each page request, or
	 * when no page is left, so the footer leaves its loading state.
	 */
	GetMoreListView orderListView;
	
	/**
	 * Shown once the list has scrolled past its first row.
	 */
	LinearLayout scrollHintLayout;
	
	ImageView scrollTopIcon;
	
	/**
	 * Shown while the list is dragged or flung; hidden again, with scrollTopIcon shown, when
	 * scrolling stops.
	 */
	LinearLayout loadingLayout;
	
	/**
	 * These two texts show how far the user has scrolled against the server total and are
	 * rewritten on each scroll callback.
	 */
	TextView visibleCountText;
	
	TextView totalCountText;

	/**
	 * Built in initView over the orders list itself, so changing orders and then calling
	 * notifyDataSetChanged is how the visible rows change.
	 */
	private OrderListAdapter orderAdapter;
	/**
	 * Labels of whichever menu is open. All four menus clear and refill this one list, and each
	 * click handler reads it by position, which lines up with the matching FilterItems list
	 * because the labels were copied from it in order.
	 */
	private List<String> filterLabels = new ArrayList<String>();
	/**
	 * Rows gathered across pages: cleared on a mode 0 load, appended to on a mode 1 load, and
	 * trimmed by the removal receiver.
	 */
	private List<OrderListBean.OrderListData.OrderRow> orders = new ArrayList<OrderListBean.OrderListData.OrderRow>();
	/**
	 * Function list from the latest response; cleared before each parse and handed to the adapter
	 * only when the response contains one.
	 */
	private List<String> functionList = new ArrayList<String>();
	
	/**
	 * Rows requested per page; with pageIndex and totalCount it decides whether load-more asks for
	 * another page.
	 */
	private int pageSize = 20;
	/**
	 * One-based page number sent with each request; a search, refresh or filter pick sets it back
	 * to 1 before loading.
	 */
	private int pageIndex = 1;
	/**
	 * Total row count from the last successful response. It starts at 0, so before the first
	 * response the load-more check fails and the visible counter shows 0.
	 */
	private int totalCount;
	
	/**
	 * Module code from the launching intent; drives the title, the menu captions and which option
	 * list each menu uses.
	 */
	private String moduleId;
	/**
	 * Parent code from the launching intent. It must be non-null, because each switch on it throws
	 * NullPointerException for a null String.
	 */
	private String superiorId;
	/**
	 * Search box text at the last load, or null when the box is empty so no empty keyword goes
	 * into the request.
	 */
	private String searchKeyword;
	
	
	/******************************************************************************************
	 * 根据不同筛选条件设置的参数
	 *****************************************************************************************/
	private Integer intentionId;
	/**
	 * Each id stays null until an item in a menu that sets it is picked; loadData passes only the
	 * ids that belong to the current superiorId.
	 */
	private Integer followStatusId;
	private Integer visitId;
	private Integer constructStageId;
	private Integer sceneId;
	private Integer scheduleId;
	private Integer measureId;
	private Integer designId;
	private Integer costId;
	private Integer projectProgressId;
	private Integer starLevelId;
	private Integer payId;
	private Integer evaluateId;
	private Integer editAreaId;
	private Integer editContractId;
	private Integer gardenId;
	
	/** 所属客服ID */
	private String designerUserId;
	/** 所属设计师ID */
	private String serviceUserId;
	/** 所属监理ID */
	private String supervisorUserId;
	/** 所属施工队ID */
	private String constructUserId;
	
	/**
	 * Arrows drawn to the right of a filter caption: up while its menu is open, down once it
	 * closes. setCompoundDrawables uses the drawable's existing bounds, which is why initView sets
	 * them from the minimum size.
	 */
	private Drawable upIconDrawable;
	private Drawable downIconDrawable;
	
	/******************************************************************************************
	 * 设置各筛选条件的数据：
	 * 数据来源为网络返回数据
	 *****************************************************************************************/
	
	/** 设置客服、设计师、监理、施工队等筛选 */
	private List<UserInfo> userFilterItems = new ArrayList<UserInfo>();
	/** 设置小区名称筛选 */
	private List<GardenOption> gardenFilterItems = new ArrayList<GardenOption>();
	/** 设置跟进状态筛选 */
	private List<FollowStatus> followStatusFilterItems = new ArrayList<FollowStatus>();
	/** 设置意向状态筛选 */
	private List<Intention> intentionFilterItems = new ArrayList<Intention>();
	/** 设置回访记录筛选 */
	private List<Visit> visitFilterItems = new ArrayList<Visit>();
	/** 设置定金状态筛选 */
	private List<DepositStatus> depositStatusFilterItems = new ArrayList<DepositStatus>();
	/** 设置施工阶段筛选 */
	private List<ConstructStage> constructStageFilterItems = new ArrayList<ConstructStage>();
	/** 设置有无逾期筛选 */
	private List<ScheduleComplete> scheduleFilterItems = new ArrayList<ScheduleComplete>();
	/** 设置编辑面积筛选 */
	private List<EditArea> editAreaFilterItems = new ArrayList<EditArea>();
	/** 设置测量阶段项目进度筛选 */
	private List<MeasureProgress> measureFilterItems = new ArrayList<MeasureProgress>();
	/** 设置设计阶段筛选 */
	private List<DesignProgress> designFilterItems = new ArrayList<DesignProgress>();
	/** 设置报价阶段筛选 */
	private List<CostProgress> costFilterItems = new ArrayList<CostProgress>();
	/** 设置编辑合同筛选 */
	private List<EditContract> editContractFilterItems = new ArrayList<EditContract>();
	/** 设置现场交底筛选 */
	private List<SceneDisclosure> sceneFilterItems = new ArrayList<SceneDisclosure>();
	/** 设置项目进度筛选 */
	private List<ProjectProgress> projectFilterItems = new ArrayList<ProjectProgress>();
	/** 设置待付款项筛选 */
	private List<PayFund> payFilterItems = new ArrayList<PayFund>();
	/** 设置是否评价筛选 */
	private List<Evaluate> evaluateFilterItems = new ArrayList<Evaluate>();
	/** 设置星级评价筛选 */
	private List<StarLevel> starLevelFilterItems = new ArrayList<StarLevel>();
	
	/**
	 * Created and registered in initView, unregistered in onDestroy.
	 */
	private OrderRemoveReceiver orderRemoveReceiver;

	/**
	 * Reads both routing codes from the launching intent; initData, initView and loadData all
	 * switch on them.
	 */
	@Override
	public void afterInject() {
		super.afterInject();
		
		Intent intent = getIntent();
		moduleId = intent.getStringExtra("moduleId");
		superiorId = intent.getStringExtra("superiorId");
	}

	/**
	 * Fetches the filter options for this screen. The response only fills the FilterItems lists,
	 * so a menu opened before it arrives shows no rows.
	 */
	@Override
	public void initData() {
		super.initData();
		
		// Category sent with the filter-option query, chosen from superiorId; codes not listed
		// below leave it at 0.
		int categoryId = 0;
		switch (superiorId) {
		case "120100":
			categoryId = 1;
			break;
		case "120110":
		case "120140":
			categoryId = 2;
			break;
		case "140100":
			categoryId = 4;
			break;
		case "140110":
			categoryId = 3;
			break;
		}
		
		//获取筛选条件
		MemberQuery query = new MemberQuery(app.token, categoryId, 22);
		// fastjson turns the query bean into the JSON body posted below; userType travels as the
		// sid query parameter.
		String result = JSON.toJSONString(query);
		// The answer arrives asynchronously through ResultCallback. The failure and response
		// overrides only defer to the base class, so a failed fetch leaves every filter menu
		// empty.
		OkHttpUtils.postString().url("https://api.app.example/m/order/filtrateCondition/list?sid=" + app.userType)
				.content(result).build().execute(new ResultCallback() {
			
			@Override
			public void onFailure(Call call, Response response, Exception e) {
				super.onFailure(call, response, e);
			}
			
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
			}

			// Each option list the server returns becomes a menu list whose first row is a
			// placeholder carrying only the caption; lists that come back null leave their menu
			// empty. The lists are only appended to, so a second call would add the placeholders
			// and rows again.
			@Override
			public void onSuccess(String result) {
				OrderSiftListBean bean = JSONObject.parseObject(result,
						OrderSiftListBean.class);
				// A response without data adds nothing to any filter list.
				if (bean.getData() != null) {
					OrderSiftListBean.SiftData data = bean.getData();
					// 所属人员筛选
					if (data.getUserInfoList() != null) {
						// Placeholder row for the owner menu. It gets a name but no user id, so
						// picking it stores whatever getUserId returns for a bean with no id set.
						UserInfo userInfo = new UserInfo();
						switch (superiorId) {
						case "120100": // 客服
							userInfo.setUserName("所属客服");
							break;
						case "120110": // 设计师
						case "120140":
							userInfo.setUserName("所属设计师");
							break;
						case "140100": // 监理
							userInfo.setUserName("所属监理");
							break;
						case "140110": // 施工队
							userInfo.setUserName("所属施工队");
							break;
						default:
							userInfo.setUserName("所属会员");
							break;
						}
						// Placeholder first, then the server rows, so position 0 in the menu is
						// the caption and position n is server row n-1.
						userFilterItems.add(userInfo);
						userFilterItems.addAll(data.getUserInfoList());
					}
					if (data.getGardenList() != null) {
						GardenOption option = new GardenOption();
						option.setGardenName("小区名称");
						gardenFilterItems.add(option);
						gardenFilterItems.addAll(data.getGardenList());
					}
					if (data.getFollowStatusList() != null) {
						FollowStatus status = new FollowStatus();
						status.setTitle("跟进状态");
						followStatusFilterItems.add(status);
						followStatusFilterItems.addAll(data.getFollowStatusList());
					}
					if (data.getIntentionList() != null) {
						Intention intention = new Intention();
						intention.setTitle("意向状态");
						intentionFilterItems.add(intention);
						intentionFilterItems.addAll(data.getIntentionList());
					}
					if (data.getDepositStatusList() != null) {
						DepositStatus depositStatus = new DepositStatus();
						depositStatus.setTitle("定金状态");
						depositStatusFilterItems.add(depositStatus);
						depositStatusFilterItems.addAll(data.getDepositStatusList());
					}
					if (data.getIsVisitList() != null) {
						Visit visit = new Visit();
						visit.setTitle("回访记录");
						visitFilterItems.add(visit);
						visitFilterItems.addAll(data.getIsVisitList());
					}
					if (data.getConstructStageList() != null) {
						ConstructStage constructStage = new ConstructStage();
						constructStage.setTitle("施工阶段");
						constructStageFilterItems.add(constructStage);
						constructStageFilterItems.addAll(data.getConstructStageList());
					}
					if (data.getIsScheduleCompleteList() != null) {
						ScheduleComplete scheduleComplete = new ScheduleComplete();
						// The caption depends on moduleId because this one list backs differently
						// labelled menus: menu four in module 120110140 and in the completion
						// modules, menu three in 120100120 and menu two in the other stage
						// modules.
						switch (moduleId) {
						case "120110140": // 设计完成
							scheduleComplete.setTitle("施工情况");
							break;
						case "140100160": // 监理竣工阶段
						case "140110160": // 施工竣工阶段
							scheduleComplete.setTitle("竣工情况");
							break;
						default:
							scheduleComplete.setTitle("有无逾期");
							break;
						}
						
						scheduleFilterItems.add(scheduleComplete);
						scheduleFilterItems.addAll(data.getIsScheduleCompleteList());
					}
					// The measure, design, cost and project progress lists all get the same
					// caption; showSiftThreeMenu picks which of them to show from moduleId.
					if (data.getMeasureProgressList() != null) {
						MeasureProgress measureProgress = new MeasureProgress();
						measureProgress.setTitle("项目进度");
						measureFilterItems.add(measureProgress);
						measureFilterItems.addAll(data.getMeasureProgressList());
					}
					if (data.getIsEditAreaList() != null) {
						EditArea editArea = new EditArea();
						editArea.setTitle("编辑面积");
						editAreaFilterItems.add(editArea);
						editAreaFilterItems.addAll(data.getIsEditAreaList());
					}
					if (data.getDesignProgressList() != null) {
						DesignProgress designProgress = new DesignProgress();
						designProgress.setTitle("项目进度");
						designFilterItems.add(designProgress);
						designFilterItems.addAll(data.getDesignProgressList());
					}
					if (data.getCostProgressList() != null) {
						CostProgress costProgress = new CostProgress();
						costProgress.setTitle("项目进度");
						costFilterItems.add(costProgress);
						costFilterItems.addAll(data.getCostProgressList());
					}
					if (data.getProjectProgressList() != null) {
						ProjectProgress projectProgress = new ProjectProgress();
						projectProgress.setTitle("项目进度");
						projectFilterItems.add(projectProgress);
						projectFilterItems.addAll(data.getProjectProgressList());
					}
					if (data.getEditContractList() != null) {
						EditContract editContract = new EditContract();
						editContract.setTitle("编辑合同");
						editContractFilterItems.add(editContract);
						editContractFilterItems.addAll(data.getEditContractList());
					}
					if (data.getSceneDisclosureList() != null) {
						SceneDisclosure sceneDisclosure = new SceneDisclosure();
						sceneDisclosure.setTitle("现场交底");
						sceneFilterItems.add(sceneDisclosure);
						sceneFilterItems.addAll(data.getSceneDisclosureList());
					}
					if (data.getPayFundList() != null) {
						PayFund payFund = new PayFund();
						payFund.setTitle("待付款项");
						payFilterItems.add(payFund);
						payFilterItems.addAll(data.getPayFundList());
					}
					if (data.getEvaluateList() != null) {
						Evaluate evaluate = new Evaluate();
						evaluate.setTitle("是否评价");
						evaluateFilterItems.add(evaluate);
						evaluateFilterItems.addAll(data.getEvaluateList());
					}
					if (data.getStarLevelList() != null) {
						StarLevel starLevel = new StarLevel();
						starLevel.setTitle("星级评价");
						starLevelFilterItems.add(starLevel);
						starLevelFilterItems.addAll(data.getStarLevelList());
					}
				}
			}
		});
	}
	
	/**
	 * Prepares the arrow icons, header visibility, adapter and listeners, and starts the first
	 * page load with the loading dialog showing.
	 */
	@Override
	public void initView() {
		super.initView();
		
		KeyboardUtils.setupUI(headerLayout, this);
		
		upIconDrawable = getResources().getDrawable(R.mipmap.icon_up);
		downIconDrawable = getResources().getDrawable(R.mipmap.icon_down);
		upIconDrawable.setBounds(0, 0, upIconDrawable.getMinimumWidth(), upIconDrawable.getMinimumHeight());
		downIconDrawable.setBounds(0, 0, downIconDrawable.getMinimumWidth(), downIconDrawable.getMinimumHeight());
		
		// 初始化时访问网络，显示加载框
		loadingDialog.show();
		
		// First load replaces the list (mode 0) with page 1, since pageIndex starts at 1.
		loadData(0); // 打开时进行一次
		
		// Module 120140100 uses only the first two menus, so the third, the fourth and the hint
		// before the third are hidden; other modules show them here, and setupTitles may hide the
		// third again afterwards.
		if ("120140100".equals(moduleId)) {
			siftFourLayout.setVisibility(View.GONE);
			siftThreeHint.setVisibility(View.GONE);
			siftThreeLayout.setVisibility(View.GONE);
		} else {
			siftFourLayout.setVisibility(View.VISIBLE);
			siftThreeHint.setVisibility(View.VISIBLE);
			siftThreeLayout.setVisibility(View.VISIBLE);
		}
		
		// Listens for the action string below and drops one row from the list each time it
		// arrives.
		orderRemoveReceiver = new OrderRemoveReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.peltania.merchant.ui.DialogActivity");
		// Registered on the application object, so onDestroy must unregister it from that same
		// object.
		app.registerReceiver(orderRemoveReceiver, filter);
		
		// Resets header state before setupTitles, which hides the first menu for module 120100130.
		titleText.setVisibility(View.VISIBLE);
		filterIcon.setVisibility(View.VISIBLE);
		siftOneLayout.setVisibility(View.VISIBLE);
		siftOneHint.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);
		
		setupTitles();
		
		orderAdapter = new OrderListAdapter(OrderListActivity.this, orders);
		orderAdapter.setModuleId(moduleId);
		orderAdapter.setSuperiorId(superiorId);
		orderListView.setAdapter(orderAdapter);
		
		// Pull-to-refresh goes back to page 1 and replaces the list, without showing the loading
		// dialog.
		refreshLayout.setPtrHandler(new PtrDefaultHandler() {
			
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				pageIndex = 1;
				loadData(0);
			}
		});
		
		orderListView.setOnItemClickListener(this);
		// The list calls this when its footer is reached.
		orderListView.setOnGetMoreListener(new GetMoreListView.OnGetMoreListener() {
			
			@Override
			public void onGetMore() {
				// Asks for another page only while the rows already requested fall short of the
				// total. With pageSize 20 and totalCount 45: pageIndex 2 gives 40 < 45, so page 3
				// is loaded in append mode; at pageIndex 3, 60 is not below 45 and the footer is
				// just closed.
				if (pageIndex * pageSize < totalCount) {
					pageIndex ++;
					loadData(1);
				} else {
					orderListView.getMoreComplete();
				}
			}
		});
		// Replaces the list's scroll listener, so each event is first forwarded to the list's own
		// doOnScroll and doOnScrollStateChanged handling.
		orderListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {

				orderListView.doOnScroll(view, firstVisibleItem,
						visibleItemCount, totalItemCount);
				// The scroll hint appears as soon as the first row leaves the top.
				if (firstVisibleItem == 0) {
					scrollHintLayout.setVisibility(View.GONE);
				} else {
					scrollHintLayout.setVisibility(View.VISIBLE);
				}
				// The visible count is the first visible position plus the visible row count; for
				// example, 10 + 8 shows 18. Once that sum passes totalCount, the visible text
				// shows totalCount.
				if (firstVisibleItem + visibleItemCount > totalCount) {
					visibleCountText.setText(totalCount + "");
				} else {
					visibleCountText.setText((firstVisibleItem + visibleItemCount) + "");
				}
				// Total is rewritten on each scroll so it reflects the latest response.
				totalCountText.setText(totalCount + "");
			}
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				orderListView.doOnScrollStateChanged(view,scrollState);
                // Shows the loading strip while a finger or a fling moves the list, and the
                // back-to-top icon once scrolling stops.
                switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                	scrollTopIcon.setVisibility(View.VISIBLE);
                	loadingLayout.setVisibility(View.GONE);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                	scrollTopIcon.setVisibility(View.GONE);
                	loadingLayout.setVisibility(View.VISIBLE);
                    break;
                }
			}
			
		});
		scrollTopIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Jumps straight to the first row.
				orderListView.setSelection(0);
			}
		});
		// The keyboard search action hides the soft keyboard and reloads page 1 with the current
		// text. getCurrentFocus must be non-null at that moment, or the token lookup throws.
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					
					((InputMethodManager)searchEdit.getContext().getSystemService(
		                      Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
		                      OrderListActivity.this.getCurrentFocus().getWindowToken(),
		                            InputMethodManager.HIDE_NOT_ALWAYS);
					
					pageIndex = 1;
					loadingDialog.show();
					loadData(0);
				}
				// Returning false leaves the editor's default handling of the action in place, for
				// search as for any other action.
				return false;
			}
		});
	}
	
	/**
	 * Dispatches header and filter clicks by view id. Each filter button opens its menu and turns
	 * its caption yellow with the up arrow; the menu's touch and dismiss handlers set it back to
	 * black with the down arrow.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.order_list_back:
			onBackPressed();
			
			break;
		case R.id.order_search_btn:
			// Search mode swaps the title and filter icon for the search bar; nothing in this
			// class swaps them back.
			filterIcon.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			
			break;
		// Search button reruns the query from page 1 with whatever text is in the box.
		case R.id.order_search_img:
			pageIndex = 1;
			loadingDialog.show();
			loadData(0);
			
			break;
		case R.id.order_sift_one:
			showSiftOneMenu(view);
			siftOneText.setTextColor(getResources().getColor(R.color.yellow1));
			siftOneText.setCompoundDrawables(null, null, upIconDrawable, null);
			
			break;
		case R.id.order_sift_two:
			showSiftTwoMenu(view);
			siftTwoText.setTextColor(getResources().getColor(R.color.yellow1));
			siftTwoText.setCompoundDrawables(null, null, upIconDrawable, null);
			
			break;
		case R.id.order_sift_three:
			showSiftThreeMenu(view);
			siftThreeText.setTextColor(getResources().getColor(R.color.yellow1));
			siftThreeText.setCompoundDrawables(null, null, upIconDrawable, null);
			
			break;
		case R.id.order_sift_four:
			showSiftFourMenu(view);
			siftFourText.setTextColor(getResources().getColor(R.color.yellow1));
			siftFourText.setCompoundDrawables(null, null, upIconDrawable, null);
			
			break;
		}
	}
	
	/**
	 * Builds the request from the current filters and paging and posts it. mode 0 replaces the
	 * list; mode 1 appends the next page, and if that fails the page counter is moved back so the
	 * next load-more asks for the same page again.
	 */
	public void loadData(final int mode) {
		// The search box is read on each load, so refreshes, filter picks and load-more all keep
		// the current keyword; an empty box becomes null.
		searchKeyword = searchEdit.getText().toString();
		if ("".equals(searchKeyword)) {
			searchKeyword = null;
		}
		
		ProjectOrderInfo query = null;
		// superiorId picks the request shape, so ids set through menus that belong to another
		// shape are not sent. A code not listed leaves query null, and fastjson then serializes it
		// as the text null.
		switch (superiorId) {
		case "120100":
		case "120130":
			query = new ProjectOrderInfo(app.token, moduleId, null, pageSize, pageIndex,
					designerUserId, intentionId, followStatusId, visitId, 
					gardenId, constructStageId, scheduleId, searchKeyword, 22);
			
			break;
		case "120110":
			query = new ProjectOrderInfo(app.token, moduleId, null, pageSize, pageIndex,
					gardenId, serviceUserId, measureId, designId, costId, projectProgressId, editAreaId,
					editContractId, sceneId, scheduleId, searchKeyword, 22);
			
			break;
		case "140100":
		case "140110":
			query = new ProjectOrderInfo(app.token, moduleId, null, pageSize, pageIndex,
					supervisorUserId, constructUserId, scheduleId, payId, evaluateId, starLevelId,
					searchKeyword, 22);
			
			break;
		case "120140":
			query = new ProjectOrderInfo(app.token, moduleId, null, pageSize, pageIndex,
					gardenId, serviceUserId, projectProgressId, constructStageId, editContractId, searchKeyword, 22);
			
			break;
		}
		String result2 = JSON.toJSONString(query);
		OkHttpUtils.postString().url("https://api.app.example/m/user/order/list?sid=" + app.userType).content(result2)
				.build().execute(new ResultCallback() {
			
			@Override
			public void onFailure(Call call, Response response, Exception e) {
				// Failure stops the dialog, refresh header and load-more footer so the screen does
				// not stay in a loading state.
				loadingDialog.cancel();
				refreshLayout.refreshComplete();
				orderListView.getMoreComplete();
				// Undoes the increment made by onGetMore: if page 3 fails, pageIndex goes back to
				// 2 and the next load-more asks for page 3 again. Mode 0 loads are always at page
				// 1, so nothing is undone for them.
				if (mode == 1 && pageIndex > 1) {
					pageIndex--;
				}
				super.onFailure(call, response, e);
			}
			
			@Override
			public void onResponse(String response) {
				// Stops all three progress indicators when a body arrives, before handing it to
				// the base class.
				loadingDialog.cancel();
				refreshLayout.refreshComplete();
				orderListView.getMoreComplete();
				super.onResponse(response);
			}
			
			@Override
			public void onSuccess(String result) {
				// Mode 0 starts from an empty list; mode 1 keeps the earlier pages and appends.
				if (mode == 0) {
					orders.clear();
				}
				functionList.clear();
				OrderListBean bean = JSONObject.parseObject(result, OrderListBean.class);
				// With no data the list is still redrawn, so a mode 0 load that returns no data
				// leaves the screen empty.
				if (bean.getData() == null) {
					orderAdapter.notifyDataSetChanged();
				} else {
					// totalCount is taken from each response and drives both load-more and the
					// scroll counters.
					totalCount = bean.getData().getTotal();
					if (bean.getData().getRows() != null) {
						orders.addAll(bean.getData().getRows());
					}
					if (bean.getData().getFunctionList() != null) {
						functionList.addAll(bean.getData().getFunctionList());
						orderAdapter.setFunctionList(functionList);
					}
					orderAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	/** 第一个筛选菜单：所属人员 */
	public void showSiftOneMenu(View view) {
		// A fresh menu view and popup are built on each open, so nothing carries over between
		// openings except filterLabels.
		View contentView = getLayoutInflater().inflate(R.layout.sift_menu, null);
		ListView listView = (ListView) contentView.findViewById(R.id.sift_list);
		
		// Menu one lists the owner names, placeholder first.
		filterLabels.clear();
		for (int i = 0; i < userFilterItems.size(); i++) {
			filterLabels.add(userFilterItems.get(i).getUserName());
		}
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_sift_menu, filterLabels));
		
		// Focusable popup (last argument true) with a background set below, so a touch outside
		// closes it and the dismiss listener restores the caption and window alpha.
		final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		// Resets the caption colour and arrow on any touch and returns false, so the popup still
		// handles the touch itself.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				siftOneText.setTextColor(getResources().getColor(R.color.black));
				siftOneText.setCompoundDrawables(null, null, downIconDrawable, null);
				return false;
			}
		});
		
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		
		// Anchored 10dp below the button, with the activity dimmed to half alpha until the popup
		// is dismissed.
		popupWindow.showAsDropDown(view, 0, CommonUtils.dp2px(this, 10f));
		CommonUtils.backgroundAlpha(this, 0.5f);
		// Restores the caption and full window alpha however the popup closes, by a pick or by a
		// touch outside.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				siftOneText.setTextColor(getResources().getColor(R.color.black));
				siftOneText.setCompoundDrawables(null, null, downIconDrawable, null);
				CommonUtils.backgroundAlpha(OrderListActivity.this, 1f);
			}
		});
		popupWindow.showAsDropDown(view);
		
		// A pick shows the label on the button, closes the popup, stores the id and reloads page 1
		// with the loading dialog.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				siftOneText.setText(filterLabels.get(position));
				popupWindow.dismiss();
				siftOneText.setTextColor(getResources().getColor(R.color.black));
				siftOneText.setCompoundDrawables(null, null, downIconDrawable, null);
				
				pageIndex = 1;
				// The picked user's id goes into the owner field that loadData sends for this
				// superiorId; for any other code nothing is stored, but the list still reloads.
				switch (superiorId) {
				case "120100":
					designerUserId = userFilterItems.get(position).getUserId();
					
					break;
				case "120110":
				case "120140":
					serviceUserId = userFilterItems.get(position).getUserId();
					
					break;
				case "140100":
					supervisorUserId = userFilterItems.get(position).getUserId();
					
					break;
				case "140110":
					constructUserId = userFilterItems.get(position).getUserId();
					
					break;

				default:
					break;
				}
				loadingDialog.show();
				loadData(0);
			}
		});
	}
	
	/** 第二个筛选菜单 */
	public void showSiftTwoMenu(View view) {
		View contentView = getLayoutInflater().inflate(R.layout.sift_menu, null);
		ListView listView = (ListView) contentView.findViewById(R.id.sift_list);
		filterLabels.clear();
		// moduleId decides which option list menu two shows; a module not listed below leaves the
		// menu empty.
		switch (moduleId) {
		case "120100100": // 渠道客户
			for (int i = 0; i < intentionFilterItems.size(); i++) {
				filterLabels.add(intentionFilterItems.get(i).getTitle());
			}
			
			break;
		case "120100110": // 意向客户
			for (int i = 0; i < visitFilterItems.size(); i++) {
				filterLabels.add(visitFilterItems.get(i).getTitle());
			}
			
			break;
		case "120100120": // 转部客户
			for (int i = 0; i < constructStageFilterItems.size(); i++) {
				filterLabels.add(constructStageFilterItems.get(i).getTitle());
			}
			break;
		case "120110110": // 测量阶段
		case "120110120": // 设计阶段
		case "120140110": // 包施工
		case "120140100": // 包设计
		case "120110130": // 报价阶段
			for (int i = 0; i < gardenFilterItems.size(); i++) {
				filterLabels.add(gardenFilterItems.get(i).getGardenName());
			}
			
			break;
		case "120110140": // 设计完成
			for (int i = 0; i < sceneFilterItems.size(); i++) {
				filterLabels.add(sceneFilterItems.get(i).getTitle());
			}
			
			break;
		case "140100120": // 监工各阶段
		case "140100130":
		case "140100140":
		case "140100150":
		case "140100110":
		case "140110120": // 施工各阶段
		case "140110130":
		case "140110140":
		case "140110150":
		case "140110110":
			for (int i = 0; i < scheduleFilterItems.size(); i++) {
				filterLabels.add(scheduleFilterItems.get(i).getTitle());
			}
			
			break;
		case "140100160": // 监理竣工阶段
		case "140110160": // 施工竣工阶段
			for (int i = 0; i < evaluateFilterItems.size(); i++) {
				filterLabels.add(evaluateFilterItems.get(i).getTitle());
			}
			
			break;
		}
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_sift_menu, filterLabels));
		
		final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				siftTwoText.setTextColor(getResources().getColor(R.color.black));
				siftTwoText.setCompoundDrawables(null, null, downIconDrawable, null);
				return false;
			}
		});
		
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		
		popupWindow.showAsDropDown(view, 0, CommonUtils.dp2px(this, 10f));
		CommonUtils.backgroundAlpha(this, 0.5f);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				siftTwoText.setTextColor(getResources().getColor(R.color.black));
				siftTwoText.setCompoundDrawables(null, null, downIconDrawable, null);
				CommonUtils.backgroundAlpha(OrderListActivity.this, 1f);
			}
		});
		popupWindow.showAsDropDown(view);
		
		// A pick shows the label, closes the popup, stores the id from the list chosen for this
		// module and reloads page 1.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				siftTwoText.setText(filterLabels.get(position));
				popupWindow.dismiss();
				siftTwoText.setTextColor(getResources().getColor(R.color.black));
				siftTwoText.setCompoundDrawables(null, null, downIconDrawable, null);
				
				// The id comes from the same list the labels were copied from, so the positions
				// match. An id only narrows the results if loadData sends that field for the
				// current superiorId.
				switch (moduleId) {
				case "120100100": // 渠道客户
					intentionId = intentionFilterItems.get(position).getId();
					
					break;
				case "120100110": // 意向客户
					visitId = visitFilterItems.get(position).getId();
					
					break;
				case "120100120": // 转部客户
					constructStageId = constructStageFilterItems.get(position).getId();
					
					break;
				case "120110110": // 测量阶段
				case "120110120": // 设计阶段
				case "120140100": // 包设计
				case "120140110": // 包施工
				case "120110130": // 报价阶段
					gardenId = gardenFilterItems.get(position).getId();
					
					break;
				case "120110140": // 设计完成
					sceneId = sceneFilterItems.get(position).getId();
					
					break;
				case "140100120": // 监工各阶段
				case "140100130":
				case "140100140":
				case "140100150":
				case "140100110":
				case "140110120": // 施工各阶段
				case "140110130":
				case "140110140":
				case "140110150":
				case "140110110":
					scheduleId = scheduleFilterItems.get(position).getId();
					
					break;
				case "140100160": // 监理竣工阶段
				case "140110160": // 施工竣工阶段
					evaluateId = evaluateFilterItems.get(position).getId();
					
					break;
				}
				// Paging is reset here after the id is stored; the order does not matter because
				// loadData reads pageIndex only when it runs.
				loadingDialog.show();
				pageIndex = 1;
				loadData(0);
			}
		});
	}
	
	/** 第三个筛选菜单 */
	public void showSiftThreeMenu(View view) {
		View contentView = getLayoutInflater().inflate(R.layout.sift_menu, null);
		ListView listView = (ListView) contentView.findViewById(R.id.sift_list);
		filterLabels.clear();
		// Menu three draws on the follow status, overdue, progress, pay or star lists depending on
		// moduleId; a module not listed leaves the menu empty.
		switch (moduleId) {
		case "120100100": // 渠道客户
		case "120100110": // 意向客户
			for (int i = 0; i < followStatusFilterItems.size(); i++) {
				filterLabels.add(followStatusFilterItems.get(i).getTitle());
			}
			
			break;
		case "120100120": // 转部客户
			for (int i = 0; i < scheduleFilterItems.size(); i++) {
				filterLabels.add(scheduleFilterItems.get(i).getTitle());
			}
			
			break;
		case "120110110": // 测量阶段
			for (int i = 0; i < measureFilterItems.size(); i++) {
				filterLabels.add(measureFilterItems.get(i).getTitle());
			}
			
			break;
		case "120110120": // 设计阶段
			for (int i = 0; i < designFilterItems.size(); i++) {
				filterLabels.add(designFilterItems.get(i).getTitle());
			}
			
			break;
		case "120110130": // 报价阶段
			for (int i = 0; i < costFilterItems.size(); i++) {
				filterLabels.add(costFilterItems.get(i).getTitle());
			}
			
			break;
		case "120110140": // 设计完成
		case "120140100": // 包设计
		case "120140110": // 包施工
			for (int i = 0; i < projectFilterItems.size(); i++) {
				filterLabels.add(projectFilterItems.get(i).getTitle());
			}
			
			break;
		case "140100120": // 监工各阶段
		case "140100130":
		case "140100140":
		case "140100150":
		case "140100110":
		case "140110120": // 施工各阶段
		case "140110130":
		case "140110140":
		case "140110150":
		case "140110110":
			for (int i = 0; i < payFilterItems.size(); i++) {
				filterLabels.add(payFilterItems.get(i).getTitle());
			}
			
			break;
		case "140100160": // 监理竣工阶段
		case "140110160": // 施工竣工阶段
			for (int i = 0; i < starLevelFilterItems.size(); i++) {
				filterLabels.add(starLevelFilterItems.get(i).getTitle());
			}
			
			break;
		}
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_sift_menu, filterLabels));
		
		final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				siftThreeText.setTextColor(getResources().getColor(R.color.black));
				siftThreeText.setCompoundDrawables(null, null, downIconDrawable, null);
				return false;
			}
		});
		
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		
		popupWindow.showAsDropDown(view, 0, CommonUtils.dp2px(this, 10f));
		CommonUtils.backgroundAlpha(this, 0.5f);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				CommonUtils.backgroundAlpha(OrderListActivity.this, 1f);
				siftThreeText.setTextColor(getResources().getColor(R.color.black));
				siftThreeText.setCompoundDrawables(null, null, downIconDrawable, null);
			}
		});
		popupWindow.showAsDropDown(view);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Shows the picked label on the button before the popup closes.
				siftThreeText.setText(filterLabels.get(position));
				popupWindow.dismiss();
				siftThreeText.setTextColor(getResources().getColor(R.color.black));
				siftThreeText.setCompoundDrawables(null, null, downIconDrawable, null);
				
				// Resets to page 1 before storing the id and reloading.
				pageIndex = 1;
				switch (moduleId) {
				case "120100100": // 渠道客户
				case "120100110": // 意向客户
					followStatusId = followStatusFilterItems.get(position).getId();
					
					break;
				case "120100120": // 转部客户
					scheduleId = scheduleFilterItems.get(position).getId();
					
					break;
				case "120110110": // 测量阶段
					measureId = measureFilterItems.get(position).getId();
					
					break;
				case "120110120": // 设计阶段
					designId = designFilterItems.get(position).getId();
					
					break;
				case "120110130": // 报价阶段
					costId = costFilterItems.get(position).getId();
					
					break;
				case "120140100": // 包设计
				case "120140110": // 包施工
				case "120110140": // 设计完成
					projectProgressId = projectFilterItems.get(position).getId();
					
					break;
				case "140100120": // 监工各阶段
				case "140100130":
				case "140100140":
				case "140100150":
				case "140100110":
				case "140110120": // 施工各阶段
				case "140110130":
				case "140110140":
				case "140110150":
				case "140110110":
					payId = payFilterItems.get(position).getId();
					
					break;
				case "140100160": // 监理竣工阶段
				case "140110160": // 施工竣工阶段
					starLevelId = starLevelFilterItems.get(position).getId();
					
					break;
				}
				loadingDialog.show();
				loadData(0);
			}
		});
	}
	
	/** 第四个筛选菜单 */
	public void showSiftFourMenu(View view) {
		View contentView = getLayoutInflater().inflate(R.layout.sift_menu, null);
		ListView listView = (ListView) contentView.findViewById(R.id.sift_list);
		filterLabels.clear();
		// Menu four uses the visit, garden, area, contract, overdue or construction stage list;
		// the two completion modules reuse the overdue list, which initData captions for
		// completion in those modules.
		switch (moduleId) {
		case "120100100": // 渠道客户
			for (int i = 0; i < visitFilterItems.size(); i++) {
				filterLabels.add(visitFilterItems.get(i).getTitle());
			}
			
			break;
		case "120100110": // 意向客户
		case "120100120": // 转部客户
			for (int i = 0; i < gardenFilterItems.size(); i++) {
				filterLabels.add(gardenFilterItems.get(i).getGardenName());
			}
			
			break;
		case "120110110": // 测量阶段
		case "120110120": // 设计阶段
			for (int i = 0; i < editAreaFilterItems.size(); i++) {
				filterLabels.add(editAreaFilterItems.get(i).getTitle());
			}
			
			break;
		case "120140100": // 包设计
		case "120110130": // 报价阶段
			for (int i = 0; i < editContractFilterItems.size(); i++) {
				filterLabels.add(editContractFilterItems.get(i).getTitle());
			}
			
			break;
		case "120110140": // 设计完成
			for (int i = 0; i < scheduleFilterItems.size(); i++) {
				filterLabels.add(scheduleFilterItems.get(i).getTitle());
			}
			
			break;
		case "120140110": // 包施工
			for (int i = 0; i < constructStageFilterItems.size(); i++) {
				filterLabels.add(constructStageFilterItems.get(i).getTitle());
			}
			
			break;
		case "140100160": // 监理竣工阶段
		case "140110160": // 施工竣工阶段
			for (int i = 0; i < scheduleFilterItems.size(); i++) {
				filterLabels.add(scheduleFilterItems.get(i).getTitle());
			}
			
			break;
		}
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_sift_menu, filterLabels));
		
		final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				siftFourText.setTextColor(getResources().getColor(R.color.black));
				siftFourText.setCompoundDrawables(null, null, downIconDrawable, null);
				return false;
			}
		});
		
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		
		popupWindow.showAsDropDown(view, 0, CommonUtils.dp2px(this, 10f));
		CommonUtils.backgroundAlpha(this, 0.5f);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				CommonUtils.backgroundAlpha(OrderListActivity.this, 1f);
				siftFourText.setTextColor(getResources().getColor(R.color.black));
				siftFourText.setCompoundDrawables(null, null, downIconDrawable, null);
			}
		});
		popupWindow.showAsDropDown(view);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				siftFourText.setText(filterLabels.get(position));
				popupWindow.dismiss();
				siftFourText.setTextColor(getResources().getColor(R.color.black));
				siftFourText.setCompoundDrawables(null, null, downIconDrawable, null);
				
				// Each case stores the id from the list this menu showed for that module, read at
				// the same position as the label.
				switch (moduleId) {
				case "120100100": // 渠道客户
					visitId = visitFilterItems.get(position).getId();
					
					break;
				case "120100110": // 意向客户
				case "120100120": // 转部客户
					gardenId = gardenFilterItems.get(position).getId();
					
					break;
				case "120110110": // 测量阶段
				case "120110120": // 设计阶段
					editAreaId = editAreaFilterItems.get(position).getId();
					
					break;
				case "120140110": // 包施工
					constructStageId = constructStageFilterItems.get(position).getId();
					
					break;
				case "120110130": // 报价阶段
					editContractId = editContractFilterItems.get(position).getId();
					
					break;
				case "120110140": // 设计完成
					scheduleId = scheduleFilterItems.get(position).getId();
					
					break;
				case "140100160": // 监理竣工阶段
				case "140110160": // 施工竣工阶段
					scheduleId = scheduleFilterItems.get(position).getId();
					
					break;
				}
				// Shows the dialog and reloads page 1 with the new filter combined with all
				// earlier picks, since none of the other ids are cleared.
				loadingDialog.show();
				pageIndex = 1;
				loadData(0);
			}
		});
	}
	
	/**
	 * Row taps reach this handler, which initView registers, and are ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	/**
	 * Sets the title and the four menu captions for moduleId and hides the menus a module does not
	 * use; an unlisted module keeps the layout's default texts.
	 */
	private void setupTitles() {
		//标题配置
		switch (moduleId) {
		case "120100100": // 渠道客户
			titleText.setText("渠道客户列表");
			siftOneText.setText("所属客服");
			siftTwoText.setText("意向状态");
			siftThreeText.setText("跟进状态");
			siftFourText.setText("回访记录");
			
			break;
		case "120100110": // 意向客户
			titleText.setText("意向客户列表");
			siftOneText.setText("所属客服");
			siftTwoText.setText("回访记录");
			siftThreeText.setText("跟进状态");
			siftFourText.setText("用户小区");
			
			break;
		case "120100120": // 转部客户
			titleText.setText("转部客户列表");
			siftOneText.setText("所属客服");
			siftTwoText.setText("施工阶段");
			siftThreeText.setText("有无逾期");
			siftFourText.setText("用户小区");
			
			break;
		// This module has no first menu, so the menu and its hint are hidden; the other captions
		// keep their layout texts.
		case "120100130": // 中转回收
			titleText.setText("中转回收列表");
			siftOneLayout.setVisibility(View.GONE);
			siftOneHint.setVisibility(View.GONE);
			
			break;
		case "120110110": // 测量阶段
			titleText.setText("测量阶段列表");
			siftOneText.setText("所属设计师");
			siftTwoText.setText("小区名称");
			siftThreeText.setText("项目进度");
			siftFourText.setText("编辑面积");
			
			break;
		case "120110120": // 设计阶段
			titleText.setText("设计阶段列表");
			siftOneText.setText("所属设计师");
			siftTwoText.setText("小区名称");
			siftThreeText.setText("项目进度");
			siftFourText.setText("编辑面积");
			
			break;
		case "120110130": // 报价阶段
			titleText.setText("报价阶段列表");
			siftOneText.setText("所属设计师");
			siftTwoText.setText("小区名称");
			siftThreeText.setText("项目进度");
			siftFourText.setText("合同详情");
			
			break;
		case "120110140": // 设计完成
			titleText.setText("设计完成列表");
			siftOneText.setText("所属设计师");
			siftTwoText.setText("现场交底");
			siftThreeText.setText("项目进度");
			siftFourText.setText("施工情况");
			
			break;
		// The supervision and construction stage modules below use only the first two menus plus
		// the fourth; the third caption is set although its menu is hidden.
		case "140100120": // 水电监工
			titleText.setText("水电监工列表");
			siftOneText.setText("所属监理");
			siftTwoText.setText("有无逾期");
			siftThreeText.setText("待付款项");
			siftThreeLayout.setVisibility(View.GONE);
			siftThreeHint.setVisibility(View.GONE);
			
			break;
		case "140100130": // 泥水监工
			titleText.setText("泥水监工列表");
			siftOneText.setText("所属监理");
			siftTwoText.setText("有无逾期");
			siftThreeText.setText("待付款项");
			siftThreeLayout.setVisibility(View.GONE);
			siftThreeHint.setVisibility(View.GONE);
			
			break;
		case "140100140": // 油漆监工
			titleText.setText("油漆监工列表");
			siftOneText.setText("所属监理");
			siftTwoText.setText("有无逾期");
			siftThreeText.setText("待付款项");
			siftThreeLayout.setVisibility(View.GONE);
			siftThreeHint.setVisibility(View.GONE);
			
			break;
		case "140100150": // 安装监工
			titleText.setText("安装监工列表");
			siftOneText.setText("所属监理");
			siftTwoText.setText("有无逾期");
			siftThreeText.setText("待付款项");
			siftThreeLayout.setVisibility(View.GONE);
			siftThreeHint.setVisibility(View.GONE);
			
			break;
		case "140100110": // 所有在监工地
			titleText.setText("所有在监工地");
			siftOneText.setText("所属监理");
			siftTwoText.setText("有无逾期");
			siftThreeText.setText("待付款项");
			siftThreeLayout.setVisibility(View.GONE);
			siftThreeHint.setVisibility(View.GONE);
			
			break;
		// The two completion modules show all four menus, fed by the evaluate, star level and
		// overdue lists.
		case "140100160": // 监理竣工阶段
			titleText.setText("竣工阶段列表");
			siftOneText.setText("所属监理");
			siftTwoText.setText("评星评价");
			siftThreeText.setText("星级情况");
			siftFourText.setText("竣工情况");
			
			break;
		case "140110120": // 水电施工
			titleText.setText("水电施工列表");
			siftOneText.setText("所属施工队");
			siftTwoText.setText("有无逾期");
			siftThreeText.setText("待付款项");
			siftThreeLayout.setVisibility(View.GONE);
			siftThreeHint.setVisibility(View.GONE);
			
			break;
		case "140110130": // 泥水施工
			titleText.setText("泥水施工列表");
			siftOneText.setText("所属施工队");
			siftTwoText.setText("有无逾期");
			siftThreeText.setText("待付款项");
			siftThreeLayout.setVisibility(View.GONE);
			siftThreeHint.setVisibility(View.GONE);
			
			break;
		case "140110140": // 油漆施工
			titleText.setText("油漆施工列表");
			siftOneText.setText("所属施工队");
			siftTwoText.setText("有无逾期");
			siftThreeText.setText("待付款项");
			siftThreeLayout.setVisibility(View.GONE);
			siftThreeHint.setVisibility(View.GONE);
			
			break;
		case "140110150": // 安装施工
			titleText.setText("安装施工列表");
			siftOneText.setText("所属施工队");
			siftTwoText.setText("有无逾期");
			siftThreeText.setText("待付款项");
			siftThreeLayout.setVisibility(View.GONE);
			siftThreeHint.setVisibility(View.GONE);
			
			break;
		case "140110110": // 所有在施工地
			titleText.setText("所有在施工地");
			siftOneText.setText("所属施工队");
			siftTwoText.setText("有无逾期");
			siftThreeText.setText("待付款项");
			siftThreeLayout.setVisibility(View.GONE);
			siftThreeHint.setVisibility(View.GONE);
			
			break;
		case "140110160": // 施工竣工阶段
			titleText.setText("竣工阶段列表");
			siftOneText.setText("所属施工队");
			siftTwoText.setText("评星评价");
			siftThreeText.setText("星级情况");
			siftFourText.setText("竣工情况");
			
			break;
		// Module 120140100 also has its third and fourth menus hidden by initView, so only the
		// first two captions are seen.
		case "120140100": // 包设计
			titleText.setText("包设计");
			siftOneText.setText("所属设计师");
			siftTwoText.setText("小区名称");
			siftThreeText.setText("项目进度");
			siftFourText.setText("编辑合同");
			
			break;
		case "120140110": // 包施工
			titleText.setText("包施工");
			siftOneText.setText("所属设计师");
			siftTwoText.setText("小区名称");
			siftThreeText.setText("项目进度");
			siftFourText.setText("施工阶段");
			
			break;
		}
	}
	
	/**
	 * Unregisters the receiver from the application object it was registered on; without this the
	 * application would keep delivering to, and holding on to, this finished activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (orderRemoveReceiver != null) {
			app.unregisterReceiver(orderRemoveReceiver);
		}
	}
	
	/**
	 * Each broadcast removes the row at the position held in app.pageIndex and redraws the list.
	 * app.pageIndex must point at the row to drop when the broadcast arrives.
	 */
	private class OrderRemoveReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			orders.remove(app.pageIndex);
			orderAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Passes key events straight to the base activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * For request code 7 a toast reports whether the first permission was granted; other codes go
	 * to the base class.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		if (requestCode == 7) {
			// An empty result array, as the platform delivers when the request is interrupted,
			// counts as a failure.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// 授权申请成功
				Toast.makeText(this, "授取权限成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
