/*
 * Runs a location-based sign-in screen: it gets a device fix from the Baidu location client,
 * centres the map on it, and reverse-geocodes positions to fill a list of nearby points of
 * interest that the user picks from. A pick can come from tapping a row or from dragging the map,
 * which geocodes the new centre and replaces the list. On confirm, the chosen point is passed to
 * DialogActivity_ only if it lies within 1000 m of the last fix. poiList and selectedIndex are
 * shared by the adapter, the click handlers and the geocode listener. afterInject must run before
 * initView, and initView before any location callback.
 */
package com.peltania.merchant.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.PoiListAdapter;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapActivity extends BaseActivity implements AdapterView.OnItemClickListener, BDLocationListener,
		TitleBarView.OnTitleBarListener {
	/**
	 * Read from the launching intent in afterInject and forwarded unchanged, both to
	 * DialogActivity_ and to the relaunched screen.
	 */
	private String orderNo;
	private int signType;
	/**
	 * Package-visible so that BaiduMapActivity_ can assign these views in onViewChanged before
	 * initView uses them.
	 */
	ListView listView;
	MapView mapView;
	TitleBarView titleBar;

	private BaiduMap baiduMap;

	private LocationClient locationClient;
	private PoiListAdapter poiAdapter;
	private GeoCoder geoCoder;
	private PoiSearch poiSearch;

	/**
	 * Stays true until the first fix arrives; while true, map moves do not geocode, and the first
	 * fix triggers the one initial reverse geocode.
	 */
	private boolean isFirstLocation = true;
	/**
	 * Any touch sets this to true and a list tap sets it to false, so the camera animation caused
	 * by a list tap does not replace the list being tapped.
	 */
	private boolean shouldGeocodeOnMove = true;
	/**
	 * Index into poiList; reset to 0 each time a reverse geocode replaces the list.
	 */
	private int selectedIndex = 0;
	/**
	 * Handed to the adapter in initView and afterwards only cleared and refilled in place,
	 * followed by notifyDataSetChanged.
	 */
	private List<PoiInfo> poiList = new ArrayList<>();
	/**
	 * Latest fix; stays null until onReceiveLocation runs.
	 */
	private LatLng myLocation;
	private LatLng selectedLocation;

	/**
	 * Shown from initView until the first fix or the location-off prompt cancels it; while it
	 * shows, the relocate button does nothing.
	 */
	protected Dialog loadingDialog5;
	/**
	 * Set by BaiduMapActivity_ before afterInject, so it is available here and in the
	 * location-service checks.
	 */
	BaseApp app;

	/**
	 * Runs after the views are bound. It wires the list and the map listeners and creates the
	 * geocoder and POI search before any location request, so their result listeners exist when
	 * results arrive.
	 */
	@Override
	public void initView() {
		super.initView();
		loadingDialog5 = CommonUtils.createLoadingDialog(BaiduMapActivity.this);
		loadingDialog5.show();
		titleBar.showTitleBar("移动考勤",R.mipmap.back,0);
		titleBar.setTitleBarListener(this);
		poiAdapter = new PoiListAdapter(BaiduMapActivity.this, poiList);
		listView.setAdapter(poiAdapter);
		listView.setOnItemClickListener(this);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		// Marks the next camera change as user-driven, so onMapStatusChangeFinish geocodes the new
		// centre even after a list tap had turned this off.
		baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent motionEvent) {
				shouldGeocodeOnMove = true;
			}
		});
		baiduMap.setOnMapStatusChangeListener(new MapStatusListener());

		poiSearch = PoiSearch.newInstance();
		geoCoder = GeoCoder.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener());
		geoCoder.setOnGetGeoCodeResultListener(new GeoCodeListener());
		// When location services are off, no client is created and locationClient stays null,
		// which is why onDestroy checks it.
		if (LocationUtils.isOpenLocService(app)) {
			startLocation();
		} else {
			openLocationDialog();
		}
	}

	/**
	 * Handles the two buttons that BaiduMapActivity_ wires to this method.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.map_confirm:
				// An empty list makes confirm do nothing.
				if (poiList.size() > 0) {
					selectedLocation = poiList.get(selectedIndex).location;
					// DistanceUtil returns metres: a selected point 1200 m from myLocation shows
					// the toast and stays here, while one 800 m away opens DialogActivity_ with
					// tag 6 and the point's name, address and coordinates.
					if (DistanceUtil.getDistance(myLocation, selectedLocation) > 1000.0) {
						Toast.makeText(BaiduMapActivity.this, "距离当前位置不得超过1公里", Toast.LENGTH_SHORT).show();
					} else {
						Intent intent = new Intent(BaiduMapActivity.this,DialogActivity_.class);
						intent.putExtra("tag", 6);
						intent.putExtra("orderNo", orderNo);
						intent.putExtra("signType",signType);
						intent.putExtra("name",poiList.get(selectedIndex).name);
						intent.putExtra("address",poiList.get(selectedIndex).address);
						intent.putExtra("latitude",poiList.get(selectedIndex).location.latitude);
						intent.putExtra("longitude",poiList.get(selectedIndex).location.longitude);
						startActivity(intent);
					}
				}
				break;
			case R.id.map_anew_location:
				if (LocationUtils.isOpenLocService(app)) {
					// While the loading dialog is still showing (no fix yet), the button is
					// ignored. Otherwise this screen starts itself (BaiduMapActivity_) again with the same
					// order extras and closes itself.
					if (!loadingDialog5.isShowing()) {
						Intent intent = new Intent(this,BaiduMapActivity_.class);
						intent.putExtra("orderNo",orderNo);
						intent.putExtra("signType",signType);
						startActivity(intent);
						finish();
					}
				} else {
					openLocationDialog();
				}
				break;
            default:
                break;
		}
	}

	/**
	 * Stops and unregisters the client only if one was created and started, then releases the map,
	 * geocoder and POI search before the base class cancels its HTTP requests.
	 */
	@Override
	protected void onDestroy() {
		if (locationClient!=null&&locationClient.isStarted()){
			locationClient.stop();
			locationClient.unRegisterLocationListener(this);
		}
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		geoCoder.destroy();
		poiSearch.destroy();
		super.onDestroy();
	}

	/**
	 * Moves the check mark by hand instead of rebinding the list, then animates the map to the
	 * tapped point at zoom 18.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (selectedIndex == position) {
			//相同的item不需要重复请求
		} else {
			poiAdapter.setSelectPosition(position);
			// getChildAt takes an on-screen offset: with selectedIndex 5 and first visible
			// position 3 this is child 2, and it is null when the old row has scrolled off-screen.
			View preView = listView.getChildAt(selectedIndex - listView.getFirstVisiblePosition());
			if (preView != null){
				ImageView preIcon = (ImageView) preView.findViewById(R.id.item_baidu_check_icon);
				preIcon.setVisibility(View.GONE);
			}
			selectedIndex = position;
			shouldGeocodeOnMove = false;//设置moveMap事件不触发reverseGeoCode
			selectedLocation = poiList.get(position).location;
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
					new MapStatus.Builder().target(selectedLocation).zoom(18f).build());
			baiduMap.animateMapStatus(mapStatusUpdate);
			ImageView icon = (ImageView) view.findViewById(R.id.item_baidu_check_icon);
			icon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	/**
	 * Every fix updates the location dot in follow mode and recentres the map at zoom 18; only the
	 * first fix requests a reverse geocode directly.
	 */
	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		if (bdLocation == null || mapView == null)
			return;
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(bdLocation.getRadius())
				.latitude(bdLocation.getLatitude())
				.longitude(bdLocation.getLongitude()).build();
		baiduMap.setMyLocationData(locData);
		MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, null);
		baiduMap.setMyLocationConfigeration(config);
		myLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
		MapStatus.Builder builder = new MapStatus.Builder();
		builder.target(myLocation).zoom(18.0f);
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
		baiduMap.animateMapStatus(mapStatusUpdate);
		// After this flag is cleared, later camera moves (including this fix's animation once it
		// ends) geocode through onMapStatusChangeFinish whenever shouldGeocodeOnMove is true.
		if (isFirstLocation) {
			isFirstLocation = false;
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(myLocation));
		}
		// Cancelled on every fix; once it no longer shows, the relocate button becomes active.
		loadingDialog5.cancel();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	/**
	 * The title-bar back icon goes through BaseActivity.onBackPressed, which finishes the top of
	 * the app's activity stack.
	 */
	@Override
	public void onTitleBarListener(View view) {
		onBackPressed();
	}

	/**
	 * Only the end of a camera change matters here; the start and in-progress callbacks are left
	 * empty.
	 */
	private class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus) {

		}

		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

		}

		@Override
		public void onMapStatusChange(MapStatus mapStatus) {

		}

		@Override
		public void onMapStatusChangeFinish(MapStatus mapStatus) {
			// Skipped before the first fix, and after a list tap until the next touch.
			if (shouldGeocodeOnMove && !isFirstLocation) {
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
			}
		}
	}

	/**
	 * On success the list is replaced; a null or not-found result shows a toast, and any other
	 * error leaves the list unchanged.
	 */
	private class PoiSearchListener implements OnGetPoiSearchResultListener {

		@Override
		public void onGetPoiResult(PoiResult poiResult) {
			if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
				Toast.makeText(BaiduMapActivity.this, "未找到结果", Toast.LENGTH_SHORT).show();
				return;
			}
			if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
				poiList.clear();
				poiList.addAll(poiResult.getAllPoi());
				poiAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

		}

		@Override
		public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

		}
	}

	private class GeoCodeListener implements OnGetGeoCoderResultListener {

		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {

		}

		/**
		 * A result with a POI list replaces the list, selects and scrolls to the first entry, and
		 * resets selectedIndex; a successful result with no POI list empties it; a null or failed
		 * result leaves it as it is.
		 */
		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			if ((result != null) && (result.error == SearchResult.ERRORNO.NO_ERROR)) {
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					if (result.getPoiList() != null) {
						poiList.clear();
						poiList.addAll(result.getPoiList());
						selectedIndex = 0;
						poiAdapter.setSelectPosition(selectedIndex);
						poiAdapter.notifyDataSetChanged();
						listView.setSelection(selectedIndex);
					} else {
						poiList.clear();
						poiAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	/**
	 * 开始定位
	 */
	private void startLocation() {
		// bd09ll is the Baidu map's own coordinate system, so the fix can be drawn and compared
		// without conversion. The listener is registered before start so the first fix is
		// delivered here.
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		locationClient = new LocationClient(this, option);
		locationClient.registerLocationListener(this);
		locationClient.start();
	}

	/**
	 * Either button just closes the prompt (the positive one also opens location settings); the
	 * loading dialog is cancelled here so the relocate button responds afterwards.
	 */
	public void openLocationDialog(){
		new AlertDialog.Builder(BaiduMapActivity.this)
				.setMessage("开启位置服务，获取精准定位")
				.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						LocationUtils.gotoLocServiceSettings(app);
					}
				})
				.setNegativeButton("取消", null).show();
		loadingDialog5.cancel();
	}

	/**
	 * Called from BaiduMapActivity_.injectDependencies before super.onCreate, so the extras are
	 * set before initView; signType defaults to 0 when absent.
	 */
	@Override
	public void afterInject() {
		super.afterInject();
		orderNo = this.getIntent().getStringExtra("orderNo");
		signType = this.getIntent().getIntExtra("signType",0);
	}
}
