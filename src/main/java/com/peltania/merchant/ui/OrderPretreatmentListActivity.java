/*
 * Shows a paged, filterable order list fetched from a remote endpoint, with pull-to-refresh,
 * load-more, keyword search and four drop-down filters. afterInject reads moduleId and superiorId
 * from the launching intent. initData fetches the filter options asynchronously into the member,
 * intention and follow-status lists, and initView wires the listeners and starts the first load.
 * Every fetch goes through loadData, which serializes the current filter ids, keyword and
 * pageIndex into one JSON body; the caller's mode either replaces the shared orders list or
 * appends to it. A broadcast receiver removes one entry at an index held on the app object.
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
import android.view.ViewGroup;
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
import com.peltania.merchant.bean.OrderListBean;
import com.peltania.merchant.bean.OrderSiftListBean;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.FollowStatus;
import com.peltania.merchant.bean.OrderSiftListBean.SiftData.Intention;
import com.peltania.merchant.bean.OrderSiftMemberTypeBean;
import com.peltania.merchant.bean.OrderSiftMemberTypeBean.MemberType;
import com.peltania.merchant.bean.ProjectOrderInfo;
import com.peltania.merchant.bean.MemberQuery;
import com.peltania.merchant.bean.UserModuleInfo;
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

public class OrderPretreatmentListActivity extends BaseActivity {


	/**
	 * Sent with every list request and passed to the adapter; bindSiftTitles switches on it, so it
	 * must be non-null before initView runs.
	 */
	private String moduleId;
	private String superiorId;
	private String serviceId;// 人员id
	private String designerId;// 人员id
	/**
	 * Filter ids stay null until a menu choice in showSiftMenu assigns them; loadData sends
	 * whatever values are current, so several filters combine.
	 */
	private Integer followStatusId;
	private Integer intentionId;

	/**
	 * Reused for each popup; cleared and refilled so index i matches index i of the backing list
	 * for the chosen filter.
	 */
	private List<String> menuItems = new ArrayList<>();
	private OrderListAdapter orderAdapter;
	private OrderRemoveReceiver orderRemoveReceiver;

	/**
	 * This same list instance is handed to OrderListAdapter, so loadData mutates it in place and
	 * then calls notifyDataSetChanged instead of replacing the adapter.
	 */
	private List<OrderListBean.OrderListData.OrderRow> orders = new ArrayList<>();

	private String keyword;// 关键字
	/**
	 * Total reported by the server; onGetMore compares against it and the scroll hint displays it.
	 */
	private int totalCount;// 所有数据的条数
	private List<String> functionList = new ArrayList<>();

	// 分页控件
	private int pageSize = 20;
	/**
	 * One-based page number; reset to 1 before every replacing load and incremented only by
	 * onGetMore.
	 */
	private int pageIndex = 1;

	// 顶部筛选内容
	// 所属客服人员
	private List<MemberType> serviceMembers = new ArrayList<>();
	/**
	 * Each filter list starts with a placeholder entry whose label is the filter title, added when
	 * its fetch succeeds.
	 */
	private List<MemberType> designerMembers = new ArrayList<>();
	private List<FollowStatus> followStatuses = new ArrayList<>();
	private List<Intention> intentions = new ArrayList<>();

	LinearLayout rootLayout;
	TextView titleView;
	LinearLayout searchLayout;
	ClearEditText searchEdit;
	ImageView filterIcon;
	ImageView searchIcon;
	TextView hintText;
	LinearLayout titleBar;
	TextView siftOneText;
	TextView siftTwoText;
	TextView siftThreeText;
	TextView siftFourText;
	TextView emptyText;
	LinearLayout footerLayout;

	PtrClassicFrameLayout refreshLayout;
	GetMoreListView orderList;
	LinearLayout backToTopLayout;
	ImageView backToTopIcon;
	LinearLayout scrollHintLayout;
	TextView currentIndexText;
	TextView totalCountText;

	BaseApp app;

	/**
	 * Swapped onto a filter header by onClick while its menu is open; resetSiftColor restores
	 * downIcon.
	 */
	private Drawable upIcon; // 上箭头图标
	private Drawable downIcon; // 下箭头图标

	/** 方法描述：绑定筛选标题内容 */
	private void bindSiftTitles() {
		// Only these two module ids set the title and header labels; any other id leaves the
		// layout's own text.
		switch (moduleId) {
			case "120130100":
			case "120130110":
				titleView.setText("预转部列表");
				siftOneText.setText("所属客服");
				siftTwoText.setText("所属设计师");
				siftThreeText.setText("意向状态");
				siftFourText.setText("跟进状态");
				break;
		}
	}

	/** 重置筛选框颜色及图标 */
	private void resetSiftColor(int position) {
		// Position matches the showSiftMenu argument (1 to 4); any other value does nothing.
		switch (position) {
		case 1:
			siftOneText.setTextColor(getResources().getColor(R.color.black));
			siftOneText.setCompoundDrawables(null, null, downIcon, null);
			break;
		case 2:
			siftTwoText.setTextColor(getResources().getColor(R.color.black));
			siftTwoText.setCompoundDrawables(null, null, downIcon, null);
			break;
		case 3:
			siftThreeText.setTextColor(getResources().getColor(R.color.black));
			siftThreeText.setCompoundDrawables(null, null, downIcon, null);
			break;
		case 4:
			siftFourText.setTextColor(getResources().getColor(R.color.black));
			siftFourText.setCompoundDrawables(null, null, downIcon, null);
			break;
		}
	}

	/** 请求筛选接口，获取人员信息 */
	public void addMemberType(final int memberType, final int userType) {
		// memberType also selects which list receives the results: 1 fills serviceMembers, 2 fills
		// designerMembers, anything else is parsed but dropped. Results are only appended, so a
		// second call would duplicate entries.
		final UserModuleInfo userInfo = new UserModuleInfo(app.token, memberType, userType, moduleId, 22);
		String content = JSON.toJSONString(userInfo);

		OkHttpUtils.postString().url("https://api.shopdesk.example/bUser/findBelongsMemberList?sid=" + app.userType)
				.content(content).build().execute(new ResultCallback() {

					@Override
					public void onFailure(Call call, Response response, Exception e) {
						super.onFailure(call, response, e);
					}

					@Override
					public void onResponse(String body) {
						super.onResponse(body);
					}

					@Override
					public void onSuccess(String body) {
						OrderSiftMemberTypeBean bean = JSONObject.parseObject(body, OrderSiftMemberTypeBean.class);

						if (bean.getData() != null) {
							// The placeholder goes in first so menu index 0 shows the filter
							// title; its id is never set here, so picking it writes that unset id
							// into the filter field.
							MemberType member = new MemberType();
							switch (memberType) {
								case 1:
									member.setName("所属客服");
									serviceMembers.add(member);
									serviceMembers.addAll(bean.getData());
									break;
								case 2:
									member.setName("所属设计师");
									// userStatus 1 keeps the placeholder from getting the departed
									// suffix, which showSiftMenu adds only when the status is 0.
									member.setUserStatus(1);
									designerMembers.add(member);
									designerMembers.addAll(bean.getData());
									break;
							}
						}
					}
				});
	}

	private class OrderRemoveReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Uses app.pageIndex, a value held on the application object, not this activity's
			// pageIndex field, as a position in orders.
			orders.remove(app.pageIndex);
			orderAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void afterInject() {
		super.afterInject();

		// 获取传过来的参数
		Intent intent = getIntent();
		// moduleId must be present because bindSiftTitles switches on it.
		moduleId = intent.getStringExtra("moduleId");
		superiorId = intent.getStringExtra("superiorId");

	}

	@Override
	public void initData() {
		super.initData();

		// 所属客服
		addMemberType(1, 1);
		// 所属设计师
		addMemberType(2, 2);

		// 获取筛选下拉列表
		MemberQuery info = new MemberQuery(app.token, 1, 22);
		// Both this request and the two member requests run in parallel; a menu opened before they
		// return shows no entries.
		String content = JSON.toJSONString(info);

		OkHttpUtils.postString().url("https://api.shopdesk.example/m/order/filtrateCondition/list?sid=" + app.userType)
				.content(content).build().execute(new ResultCallback() {

					@Override
					public void onFailure(Call call, Response response, Exception e) {
						super.onFailure(call, response, e);
					}

					@Override
					public void onResponse(String body) {
						super.onResponse(body);
					}

					@Override
					public void onSuccess(String body) {
						OrderSiftListBean bean = JSONObject.parseObject(body, OrderSiftListBean.class);
						if (bean.getData() != null) {
							SiftData siftData = bean.getData();
							if (siftData.getFollowStatusList() != null) {
								// As with members, a title placeholder is placed at index 0 of
								// each list, so choosing index 0 sends the placeholder's unset id.
								FollowStatus status = new FollowStatus();
								status.setTitle("跟进状态");
								followStatuses.add(status);
								followStatuses.addAll(siftData.getFollowStatusList());
							}
							if (siftData.getIntentionList() != null) {
								Intention intention = new Intention();
								intention.setTitle("意向状态");
								intentions.add(intention);
								intentions.addAll(siftData.getIntentionList());
							}
						}
					}
				});
	}

	@Override
	public void initView() {
		super.initView();
		KeyboardUtils.setupUI(rootLayout, this);

		upIcon = getResources().getDrawable(R.mipmap.icon_up);
		downIcon = getResources().getDrawable(R.mipmap.icon_down);
		// 这一步必须要做,否则不会显示.
		upIcon.setBounds(0, 0, upIcon.getMinimumWidth(), upIcon.getMinimumHeight());
		downIcon.setBounds(0, 0, downIcon.getMinimumWidth(), downIcon.getMinimumHeight());

		titleView.setVisibility(View.VISIBLE);
		searchIcon.setVisibility(View.VISIBLE);
		titleBar.setVisibility(View.VISIBLE);
		hintText.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);

		// 绑定筛选标题内容
		bindSiftTitles();

		// The dialog is closed in the request's onResponse or onFailure.
		loadingDialog.show();
		loadData(0);

		// 广播接收者
		orderRemoveReceiver = new OrderRemoveReceiver();
		// 注册广播
		IntentFilter intentFilter = new IntentFilter();
		// Only broadcasts with this exact action reach the receiver; it is registered on the app
		// object, which onDestroy unregisters it from.
		intentFilter.addAction("com.peltania.merchant.ui.OrderDetail1Activity");
		app.registerReceiver(orderRemoveReceiver, intentFilter);

		orderAdapter = new OrderListAdapter(this, orders);
		orderAdapter.setModuleId(moduleId);
		orderAdapter.setSuperiorId(superiorId);
		orderList.setAdapter(orderAdapter);

		// 刷新
		refreshLayout.setPtrHandler(new PtrDefaultHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout arg0) {
				// 设置内容
				pageIndex = 1;
				// Mode 0 clears orders once the first page arrives, so the refreshed list starts
				// over.
				loadData(0);
			}
		});

		// 获取更多数据
		orderList.setOnGetMoreListener(new GetMoreListView.OnGetMoreListener() {

			@Override
			public void onGetMore() {
				// Example: pageSize 20, totalCount 45. At pageIndex 2, 40 < 45 so page 3 is
				// requested; at pageIndex 3, 60 < 45 fails and the footer is closed.
				if (pageIndex * pageSize < totalCount) {
					// 说明还有数据
					// 设置内容
					pageIndex += 1;
					loadData(1);
				} else {
					// 说明全部数据已经显示
					orderList.getMoreComplete();
				}
			}
		});

		// 滑动监听
		orderList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Forwarding keeps GetMoreListView's own scroll handling running, because this
				// listener takes the list's single scroll-listener slot.
				orderList.doOnScrollStateChanged(view, scrollState);

				switch (scrollState) {

				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 快速甩动的时候
					backToTopIcon.setVisibility(View.GONE);
					scrollHintLayout.setVisibility(View.VISIBLE);

					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 停止
					backToTopIcon.setVisibility(View.VISIBLE);
					scrollHintLayout.setVisibility(View.GONE);

					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 常规滑动
					backToTopIcon.setVisibility(View.GONE);
					scrollHintLayout.setVisibility(View.VISIBLE);

					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				orderList.doOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

				if (firstVisibleItem == 0) {
					backToTopLayout.setVisibility(View.GONE);
				} else {
					backToTopLayout.setVisibility(View.VISIBLE);
				}
				// Example: first 40, visible 8, total 45 gives 48 > 45, so currentIndexText keeps
				// its last value and only the total is written.
				if (firstVisibleItem + visibleItemCount > totalCount) {
					totalCountText.setText(totalCount + "");
				} else {
					currentIndexText.setText((firstVisibleItem + visibleItemCount) + "");
				}
				totalCountText.setText(totalCount + "");
			}
		});

		backToTopIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Jumps straight to the first row without a scroll animation.
				orderList.setSelection(0);
			}
		});

		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// 隐藏键盘
					InputMethodManager imm = (InputMethodManager) searchEdit.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// 搜索
					pageIndex = 1;
					loadingDialog.show();
					loadData(0);
				}
				// Returning false lets the editor's default action handling still run.
				return false;
			}
		});
	}

	/** 加载数据 */
	public void loadData(final int dataStatus) {
		// 关键字
		keyword = searchEdit.getText().toString();
		// An empty box becomes null, which fastjson's default serialization omits from the JSON
		// body.
		if ("".equals(keyword)) {
			keyword = null;
		}

		// pageSize and pageIndex together pick the page; the four filter fields are sent as
		// currently set, null included.
		ProjectOrderInfo orderInfo = new ProjectOrderInfo(app.token, moduleId, pageSize, pageIndex, serviceId,
				intentionId, followStatusId, designerId, keyword, 22);
		String content = JSON.toJSONString(orderInfo);

		OkHttpUtils.postString().url("https://api.shopdesk.example/m/user/order/list?sid=" + app.userType)
				.content(content).build().execute(new ResultCallback() {

					@Override
					public void onFailure(Call call, Response response, Exception e) {
						// Undoes the increment from onGetMore so the failed page is requested
						// again: pageIndex 3 drops back to 2. Replacing loads keep page 1.
						if (dataStatus != 0 && pageIndex > 1) {
							pageIndex -= 1;
						}
						// Both success and failure paths close all three loading indicators, so
						// none stays spinning.
						loadingDialog.cancel();
						refreshLayout.refreshComplete();
						orderList.getMoreComplete();
						super.onFailure(call, response, e);
					}

					@Override
					public void onResponse(String body) {
						loadingDialog.cancel();
						refreshLayout.refreshComplete();
						orderList.getMoreComplete();
						super.onResponse(body);
					}

					@Override
					public void onSuccess(String body) {
						// Mode 0 replaces the whole list; any other mode appends the new rows
						// after the existing ones.
						if (dataStatus == 0) {// 全部数据，需要将原来的数据清空
							orders.clear();
						}
						// The function list is rebuilt from each response, and the adapter only
						// gets it when the response carries one.
						functionList.clear();

						OrderListBean bean = JSONObject.parseObject(body, OrderListBean.class);

						if (bean.getData() == null) {
							// With no data block, orders stays as it was, empty after a mode-0
							// clear, and totalCount keeps its old value.
							orderAdapter.notifyDataSetChanged();
						} else {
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

	/**
	 * Dispatches by view id; each filter header opens its menu and is highlighted with the up
	 * arrow until the menu resets it.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_list_back:// 返回
			onBackPressed();
			break;
		case R.id.order_search_btn:
			searchIcon.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.order_search_img:
			// The search button reloads page 1 using the current box text, just like the keyboard
			// search action.
			pageIndex = 1;
			loadingDialog.show();
			loadData(0);
			break;
		case R.id.order_sift_one:
			showSiftMenu(v, 1);
			siftOneText.setTextColor(getResources().getColor(R.color.yellow1));
			siftOneText.setCompoundDrawables(null, null, upIcon, null);
			break;
		case R.id.order_sift_two:
			showSiftMenu(v, 2);
			siftTwoText.setTextColor(getResources().getColor(R.color.yellow1));
			siftTwoText.setCompoundDrawables(null, null, upIcon, null);
			break;
		case R.id.order_sift_three:
			showSiftMenu(v, 3);
			siftThreeText.setTextColor(getResources().getColor(R.color.yellow1));
			siftThreeText.setCompoundDrawables(null, null, upIcon, null);
			break;
		case R.id.order_sift_four:
			showSiftMenu(v, 4);
			siftFourText.setTextColor(getResources().getColor(R.color.yellow1));
			siftFourText.setCompoundDrawables(null, null, upIcon, null);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null only if initView never ran, in which case nothing was registered.
		if (orderRemoveReceiver != null) {
			// 注销广播接收者
			app.unregisterReceiver(orderRemoveReceiver);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] grantResult, int[] grantResults) {
		switch (requestCode) {
		case 7:
			// Request code 7 only reports the outcome with a toast; other codes go to the
			// superclass.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// 同意
				Toast.makeText(this, "授取权限成功", Toast.LENGTH_SHORT).show();
			} else {
				// 拒绝
				Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, grantResult, grantResults);
		}
	}

	/** 筛选菜单 */
	public void showSiftMenu(View v, final int position) {
		// The menu is rebuilt on each click from whatever the filter lists hold at that moment.
		View menuView = getLayoutInflater().inflate(R.layout.sift_menu, null);
		ListView siftList = (ListView) menuView.findViewById(R.id.sift_list);
		// 设置数据
		menuItems.clear();

		switch (position) {
		case 1:
			for (int i = 0; i < serviceMembers.size(); i++) {
				menuItems.add(serviceMembers.get(i).getName());
			}
			break;
		case 2:
			for (int i = 0; i < designerMembers.size(); i++) {
				// Designers with status 0 are labelled as departed but stay selectable.
				if (designerMembers.get(i).getUserStatus() == 0) {
					// 该人员已离职
					menuItems.add(designerMembers.get(i).getName() + "(已离职)");
				} else {
					menuItems.add(designerMembers.get(i).getName());
				}
			}
			break;
		case 3:
			for (int i = 0; i < intentions.size(); i++) {
				menuItems.add(intentions.get(i).getTitle());
			}
			break;
		case 4:
			for (int i = 0; i < followStatuses.size(); i++) {
				menuItems.add(followStatuses.get(i).getTitle());
			}
			break;
		}

		// Built from menuItems, so row i maps to index i of the list used in onItemClick.
		ArrayAdapter<String> siftAdapter = new ArrayAdapter<>(this, R.layout.item_sift_menu, menuItems);
		siftList.setAdapter(siftAdapter);

		// The focusable flag lets a touch outside the popup dismiss it.
		PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		// Resets the header style on any touch within the popup; returning false lets the touch
		// reach the list.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				resetSiftColor(position);
				return false;
			}
		});

		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// The vertical offset is 10dp converted to pixels for the current screen.
		popupWindow.showAsDropDown(v, 0, CommonUtils.dp2px(this, 10));
		// 设置背景半透明
		CommonUtils.backgroundAlpha(this, 0.5f);
		// 设置消失监听
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				resetSiftColor(position);
				CommonUtils.backgroundAlpha(OrderPretreatmentListActivity.this, 1f);
			}
		});
		popupWindow.showAsDropDown(v);

		siftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
				// Dismissing also fires onDismiss, which resets the header and the background
				// alpha.
				popupWindow.dismiss();
				resetSiftColor(position);
				switch (position) {
				case 1:
					siftOneText.setText(menuItems.get(i));
					// Index i is valid here because menuItems was filled one-to-one, in order,
					// from this list.
					serviceId = serviceMembers.get(i).getId();
					break;
				case 2:
					siftTwoText.setText(menuItems.get(i));
					designerId = designerMembers.get(i).getId();
					break;
				case 3:
					siftThreeText.setText(menuItems.get(i));
					intentionId = intentions.get(i).getId();
					break;
				case 4:
					siftFourText.setText(menuItems.get(i));
					followStatusId = followStatuses.get(i).getId();
					break;
				}
				// A new filter choice restarts at page 1 and replaces the list.
				pageIndex = 1;
				loadingDialog.show();
				loadData(0);
			}
		});
	}
}
