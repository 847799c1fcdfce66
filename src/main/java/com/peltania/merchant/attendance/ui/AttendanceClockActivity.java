/*
 * Runs the attendance clock-in screen: it follows the device's position on a Baidu map, lists
 * nearby points of interest, and lets the user clock in from a chosen place with a remark and up
 * to three photos. Each location fix recentres the map, and each finished map move runs a reverse
 * geocode whose point-of-interest list fills the list view. For an out-of-office clock-in, the
 * chosen point must lie outside every attendance position's range. When a face photo is needed,
 * the camera result is checked by a face-verify request before any upload. Photos are uploaded one
 * after another through an upload-token request and a Qiniu put, and only the last completed
 * upload calls userClock, which posts the clock record.
 */
package com.peltania.merchant.attendance.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.PoiListAdapter;
import com.peltania.merchant.attendance.bean.AddClockPBean;
import com.peltania.merchant.attendance.bean.FaceVerifyBean;
import com.peltania.merchant.attendance.bean.UserClockInfoBean;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.custom.MyListView;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.ui.DialogActivity_;
import com.peltania.merchant.utils.AddressResolver;
import com.peltania.merchant.utils.CoordinateUtil;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.LocationUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;
import com.pizidea.imagepicker.DefaultImagePresenter;
import com.pizidea.imagepicker.ImagePresenter;

/**
 * Fields marked for injection by the base class are set before afterInject and initView run, and
 * initView builds the map, search objects and adapters that the later callbacks rely on. The
 * activity is its own list click, location and title bar listener.
 */
public class AttendanceClockActivity extends BaseActivity implements AdapterView.OnItemClickListener, BDLocationListener, TitleBarView.OnTitleBarListener {
    BaseApp app;
    MapView mapView;
    ImageButton titleBarLeft;
    TextView titleBarTitle;
    TextView titleBarRight;
    MyGridView imageGrid;
    ScrollView scrollView;
    MyListView poiListView;
    LinearLayout outSignLayout;
    TextView clockTypeText;
    EditText remarkEdit;
    TextView remarkCount;
    private LocationClient locationClient;

    private BaiduMap baiduMap;
    /**
     * True until the first location fix, which alone starts a reverse geocode directly; later
     * point-of-interest lists come from map moves.
     */
    private boolean firstLocate = true;
    /**
     * While true, each location fix animates the map to the user and clears the list highlight;
     * choosing a point of interest sets it false so the ten-second fixes stop pulling the map away
     * from the choice.
     */
    private boolean mapCenterFollow = true;
    /**
     * Index into poiList of the chosen entry; reset to 0 each time a reverse geocode replaces the
     * list, so it always points inside the current list when the list is non-empty.
     */
    private int selectedIndex = 0;

    private GeoCoder geoCoder;
    private PoiSearch poiSearch;
    /**
     * Shared with PoiListAdapter, so every change here is followed by notifyDataSetChanged.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    private List<LocalMedia> selectedMedia = new ArrayList<>(); // 选择的图片
    List<UserClockInfoBean.DataEntity.AttendanceGroupClockPositionListEntity> attendanceGroupPositions;
    private PoiListAdapter poiAdapter;
    private ImageGridAdapter imageAdapter;
    ImagePresenter imageLoader = new DefaultImagePresenter();
    /**
     * Filled in upload order with the resource URL of each file as its upload token arrives, and
     * sent as the photo list by userClock; cleared before each upload chain starts.
     */
    List<String> uploadedUrls = new ArrayList<>();

    private LatLng currentLatLng;
    private LatLng targetLatLng;
    /**
     * Position of the current upload in selectedMedia; -1 marks the face photo, which is uploaded
     * ahead of index 0.
     */
    private int uploadIndex;
    private String orderNo; // 工单编号
    private int signType; // 签到类型
    PoiInfo selectedPoi;
    protected Dialog loadingDialog;
    private int clockType; // 打卡类型
    private boolean isOut; // 是否是出外签到
    private int clockRange; // 考勤范围
    private boolean isFace; // 是否录取人脸
    private boolean isEnteringFace; // 是否是录取人脸界面进来的考勤打卡
    /**
     * Set to 1 when the camera returns a photo, 2 when it returns nothing, and 0 after a failed
     * face check.
     */
    private int faceStatus; // 人脸打卡状态
    private Bitmap pendingBitmap; // 相机返回的图片
    /**
     * Caps selectedMedia; the add cell refuses new photos once the size equals this value.
     */
    private final int maxImages = 3;
    String imagePath; // 相机返回的图片路径

    @TargetApi(Build.VERSION_CODES.M)
    private void checkLocationPermission() {
        // Both branches make the same check, so on every API level the flow is the same: with
        // coarse location granted, location starts at once; without it, the rationale dialog may
        // open and the permission is requested under code 1, whose grant starts location in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(AttendanceClockActivity.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授权，弹出一个申请权限的对话框
                if (ActivityCompat.shouldShowRequestPermissionRationale(AttendanceClockActivity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // 如果用户之前拒绝过此权限，这个方法就会返回true
                    openLocationDialog();
                }
                // 最后一个参数是一个int变量，是请求码
                ActivityCompat.requestPermissions(AttendanceClockActivity.this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            } else {
                // 获得了权限
                startLocation();
            }
        } else {
            if (ContextCompat.checkSelfPermission(AttendanceClockActivity.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授权，弹出一个申请权限的对话框
                if (ActivityCompat.shouldShowRequestPermissionRationale(AttendanceClockActivity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // 如果用户之前拒绝过此权限，这个方法就会返回true
                    openLocationDialog();
                }
                // 最后一个参数是一个int变量，是请求码
                ActivityCompat.requestPermissions(AttendanceClockActivity.this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            } else {
                // 获得了权限
                startLocation();
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadMedia(LocalMedia localMedia) {
        // Decodes the full file, then re-encodes it as JPEG until the bytes fit the size limit
        // before asking the server for an upload token.
        Bitmap bitmap = BitmapFactory.decodeFile(localMedia.getPath());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The loop re-encodes at falling quality until size / 1024 is at most 100; integer
        // division lets up to 103,423 bytes pass. Example: 300 KB at quality 100 enters the loop,
        // is encoded again at 100, then 90, 80 and so on, stopping at the first result of 100 KB
        // or less, or after the quality-0 pass once options falls below 0.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {    //一直循环看现在图片是不是小于100K，
            baos.reset();

            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        final byte[] compressData = baos.toByteArray();
        int dataSize = baos.toByteArray().length;
        // The token request carries the session key, the media position as a string, the
        // compressed byte count and the fixed code 22.
        String json = JSON.toJSONString(new UpLoadTokenPBean(app.sessionKey, "" + localMedia.position, dataSize, 22));
        OkHttpUtils.postString().url("https://api.company.example/m/data/upload/info?sid=" + app.userType)
                .content(json).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call request, Response response, Exception e) {
                // A failed token request ends the whole chain: the dialog closes and no later
                // photo or clock-in request runs.
                loadingDialog.cancel();
                super.onFailure(request, response, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
            }

            @Override
            public void onSuccess(String response) {
                UpLoadTokenBean bean = JSONObject.parseObject(response, UpLoadTokenBean.class);
                if (bean.getData() != null) {
                    String token = bean.getData().getToken();
                    String fileName = bean.getData().getKey();
                    String resUrl = bean.getData().getResUrl();
                    // The URL is recorded before the file itself is uploaded, so uploadedUrls
                    // grows in the same order as the chain runs.
                    uploadedUrls.add(resUrl);
                    uploadFile(token, fileName, compressData);
                } else {
                    Toast.makeText(AttendanceClockActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    loadingDialog.cancel();
                }
            }
        });
    }

    /**
     * 调用人脸识别API验证
     *
     * @param file 图片的File文件
     */
    private void verifyFace(final File file) {
        // A null file means the face image could not be produced, so no request is sent.
        if (file == null) {
            Toast.makeText(AttendanceClockActivity.this, "生成图片失败", Toast.LENGTH_SHORT).show();
        } else {
            // Posts the face photo as a multipart "image" part together with the person id held by
            // the app.
            OkHttpUtils.post()
                    .addFile("image", "image", file)
                    .url("https://att.company.example/app/face/verify")
                    .addParams("personId", app.attendanceId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if (file != null) {
                                // The temporary face image is removed on every failure path so it
                                // does not stay on storage.
                                file.delete();
                            }
                            loadingDialog.cancel();
                        }

                        @Override
                        public void onFailure(Call request, Response response, Exception e) {
                            if (file != null) {
                                file.delete();
                            }
                            loadingDialog.cancel();
                        }

                        @Override
                        public void onResponse(String response) {
                            if (file != null) {
                                // On any response the image is first added to the media store and
                                // announced to the media scanner, and only then are the file and
                                // the picture selector's cache removed.
                                MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(file);
                                intent.setData(uri);
                                AttendanceClockActivity.this.sendBroadcast(intent);
                                file.delete();
                                com.luck.picture.lib.tools.PictureFileUtils.deleteCacheDirFile(AttendanceClockActivity.this);
                            }
                            FaceVerifyBean bean = JSONObject.parseObject(response, FaceVerifyBean.class);
                            if (bean != null && bean.getData() != null) {
                                // Only a match with confidence exactly 100 goes on; that path
                                // starts the photo upload chain when photos were picked, otherwise
                                // it clocks in straight away.
                                if (bean.getData().isIsmatch() && bean.getData().getConfidence() == 100) { // 是本人且可信度是100
                                    if (selectedMedia.size() > 0) { // 有选择的图片：上传后签到
                                        uploadedUrls.clear();
                                        uploadIndex = 0;
                                        uploadMedia(selectedMedia.get(0));
                                    } else {
                                        userClock();
                                    }
                                } else if (bean.getCode() == -1101) { // 没有检测到人脸
                                    Toast.makeText(AttendanceClockActivity.this, "人脸检测失败", Toast.LENGTH_SHORT).show();
                                    loadingDialog.cancel();
                                    faceStatus = 0;
                                } else if (bean.getCode() == 0 && bean.getData().getConfidence() < 100) {
                                    Toast.makeText(AttendanceClockActivity.this, "不是本人", Toast.LENGTH_SHORT).show();
                                    loadingDialog.cancel();
                                    faceStatus = 0;
                                } else {
                                    loadingDialog.cancel();
                                    Toast.makeText(AttendanceClockActivity.this, "签到失败", Toast.LENGTH_SHORT).show();
                                    faceStatus = 0;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * the callback when taking a photo with the camera
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results do nothing, so the loading dialog opened before the camera stays as it
        // is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 188 is the photo picker opened from the add cell; its results are appended,
                // so earlier photos stay in the grid.
                case 188:
                    if (data != null) {
                        if (PictureSelector.obtainMultipleResult(data) != null) {
                            selectedMedia.addAll(PictureSelector.obtainMultipleResult(data));
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                    break;
                // Code 3 is the face camera opened from the out-of-office clock-in; the dialog is
                // shown again because the camera round trip may have let the old one be cancelled.
                case 3:
                    if (!loadingDialog.isShowing()) {
                        loadingDialog = CommonUtils.createLoadingDialog(AttendanceClockActivity.this);
                    }
                    loadingDialog.show();
                    if (data != null) { // 相机返回了数据
                        faceStatus = 1;
                        List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                        if (localMediaList == null) {
                            faceStatus = 2;
                            loadingDialog.cancel();
                            return;
                        }
                        // Only the first returned photo is used as the face image.
                        imagePath = localMediaList.get(0).getPath();
                        // Storage access is requested here under code 6, but decoding below goes
                        // on without waiting for the answer.
                        if (ContextCompat.checkSelfPermission(AttendanceClockActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(AttendanceClockActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // 申请权限
                            ActivityCompat.requestPermissions(AttendanceClockActivity.this, new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes at reduced size to keep the face image small in memory and in
                        // the later request.
                        options.inSampleSize = 3;
                        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                        // With a city name present the image is saved and sent to face
                        // verification; without one the face photo skips verification and is
                        // uploaded first, with uploadIndex -1 so the next completed upload moves
                        // on to selectedMedia index 0.
                        if (!StringUtils.isEmptyString(app.cityName)) {
                            saveBitmapFile(bitmap);
                        } else {
                            pendingBitmap = bitmap;
                            uploadedUrls.clear();
                            uploadIndex = -1; // the face photo first, then every selected photo from index 0
                            uploadMedia(localMediaList.get(0));
                        }
                    } else { // 相机未返回数据
                        faceStatus = 2;
                        loadingDialog.cancel();
                    }
                    break;
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map_confirm:
                if (poiList.size() > 0) {
                    targetLatLng = poiList.get(selectedIndex).location;
                    // DistanceUtil returns metres, so a chosen place more than 1000 m from the
                    // last fix is refused and a new location is started instead.
                    if (DistanceUtil.getDistance(currentLatLng, targetLatLng) > 1000) {
                        Toast.makeText(AttendanceClockActivity.this, "距离当前位置不得超过1公里", Toast.LENGTH_SHORT).show();
                        startLocation();
                    } else {
                        // The chosen place's name, address and coordinates, along with the order
                        // number and sign type, are handed to the dialog activity with tag 6.
                        Intent intent = new Intent(AttendanceClockActivity.this, DialogActivity_.class);
                        intent.putExtra("tag", 6);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("signType", signType);
                        intent.putExtra("name", poiList.get(selectedIndex).name);
                        intent.putExtra("address", poiList.get(selectedIndex).address);
                        intent.putExtra("latitude", poiList.get(selectedIndex).location.latitude);
                        intent.putExtra("longitude", poiList.get(selectedIndex).location.longitude);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.titlebar_right:
                // Re-locating turns map following back on, so the next fix recentres the map and
                // refreshes the list through the map-move geocode.
                if (!LocationUtils.isOpenLocService(this)) {
                    Toast.makeText(this, "请打开本机GPRS", Toast.LENGTH_SHORT).show();
                    loadingDialog.cancel();
                } else {
                    mapCenterFollow = true;
                    startLocation();
                }
                break;
            case R.id.titlebar_left:
                super.onBackPressed();
                break;
            // Checks run in order: location service on, a place chosen, a non-empty remark, and
            // finally the place lying outside every attendance range.
            case R.id.ll_clock: // 出外打卡
                if (!LocationUtils.isOpenLocService(this)) {
                    Toast.makeText(this, "请打开本机GPRS", Toast.LENGTH_SHORT).show();
                    loadingDialog.cancel();
                } else if (selectedPoi == null) {
                    Toast.makeText(this, "请选择考勤地址", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmptyString(remarkEdit.getText().toString())) {
                    Toast.makeText(AttendanceClockActivity.this, "备注不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // A place inside any attendance range cannot be used for an out-of-office
                    // clock-in; the dialog sends the user back.
                    if (!isOutOfAllRange()) { // 当前定位在考勤范围内
                        new AlertDialog.Builder(this).setMessage("当前定位和考勤位置相符，无法进行外出打卡，请返回至考勤页面重新打卡")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        onBackPressed(); // 返回上一页
                                    }
                                })
                                .show();
                    } else {
                        loadingDialog.show();
                        // With face checking on, the camera result arrives in onActivityResult
                        // under code 3 and carries on from there.
                        if (isFace) { // 需要人脸识别，打开相机
                            PictureSelector.create(this)
                                    .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                                    .forResult(3);//结果回调onActivityResult code
                        } else {
                            if (selectedMedia != null && selectedMedia.size() > 0) { // 不需要录取人脸、但有选择的图片
                                loadingDialog.show();
                                uploadedUrls.clear();
                                // Starts the upload chain at the first selected photo; uploadFile
                                // moves through the rest and calls userClock after the last.
                                uploadIndex = 0;
                                uploadMedia(selectedMedia.get(0));
                            } else { // 直接签到
                                userClock();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
        }
        // Each of these objects is created in initView; the geocoder and point-of-interest search
        // are native-backed and must be destroyed here.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        geoCoder.destroy();
        poiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked entry becomes the chosen place in both modes.
        selectedPoi = poiList.get(position);
        selectedIndex = position;
        // 考勤打卡位置列表的点击
        if (isOut) {
            poiAdapter.setSelectPosition(position);
            mapCenterFollow = false;
            targetLatLng = selectedPoi.location;
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newMapStatus(new MapStatus.Builder().target(targetLatLng)
                            .zoom(18).build());
            baiduMap.animateMapStatus(u);
            poiAdapter.notifyDataSetChanged();
        } else {
            // Otherwise the chosen place is returned to the caller with result code 2 and the
            // screen closes.
            Intent intent = this.getIntent();
            intent.putExtra("poiInfo", selectedPoi);
            this.setResult(2, intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // The map view is forwarded the activity's pause and resume so its rendering follows the
        // activity lifecycle.
        mapView.onPause();
        super.onPause();
    }

    /**
     * 接收并展示定位数据
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // 如果bdLocation为空或mapView销毁后不再处理新接收的位置
        if (bdLocation == null || mapView == null) {

        } else {
            // The accuracy radius and coordinates of the fix feed the map's own location layer in
            // following mode.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            // 设置定位数据
            baiduMap.setMyLocationData(locData);
            MyLocationConfiguration config = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.FOLLOWING, false, null);
            baiduMap.setMyLocationConfigeration(config);
            //更新自定义位置
            currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(currentLatLng).zoom(18.0f);
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newMapStatus(builder.build());
            //动画移到当前位置
            if (mapCenterFollow) {
                // This animation ends in onMapStatusChangeFinish, which reverse geocodes the new
                // centre and refreshes the list.
                baiduMap.animateMapStatus(u);
            }
            // 由当前位置获取位置周边信息
            if (firstLocate) {
                firstLocate = false;
                // Only the first fix geocodes here and closes the startup loading dialog.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(currentLatLng));
                loadingDialog.cancel();
            }
            if (mapCenterFollow) {
                // Position -1 clears the list highlight, as following the user drops any earlier
                // choice.
                poiAdapter.setSelectPosition(-1);
                poiAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 动态申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the location request from checkLocationPermission; a denial leaves location
        // stopped.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmapFile(pendingBitmap);
            } else {
                loadingDialog.cancel();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        }
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void afterInject() {
        // Reads the launch options from the intent; missing extras default to false or 0, so
        // clockRange 0 treats any non-zero distance as out of range.
        super.afterInject();
        isOut = getIntent().getBooleanExtra("isOut", false);
        clockType = getIntent().getIntExtra("clockType", 0);
        clockRange = getIntent().getIntExtra("clockRange", 0);
        isFace = getIntent().getBooleanExtra("isFace", false);
        isEnteringFace = getIntent().getBooleanExtra("isEnteringFace", false);
        // The attendance positions arrive as a serialized list under the key as spelled;
        // isOutOfAllRange reads it.
        attendanceGroupPositions = (List<UserClockInfoBean.DataEntity.AttendanceGroupClockPositionListEntity>) getIntent()
                .getSerializableExtra("groupPostion");
    }

    @Override
    public void initView() {
        super.initView();
        titleBarLeft.setBackgroundResource(R.mipmap.kq_img_back_gray);
        titleBarTitle.setText("考勤定位");
        titleBarRight.setText("重新定位");
        // The out-of-office section, with remark and photos, only shows for out-of-office mode.
        if (isOut) outSignLayout.setVisibility(View.VISIBLE);
        else outSignLayout.setVisibility(View.GONE);
        // The label reads face enrolment only when face checking is on and the screen was not
        // opened from face enrolment; otherwise clockType 2 shows off-work, and 1 or any other
        // value shows on-work.
        if (isFace && !isEnteringFace) clockTypeText.setText("录入人脸");
        else {
            switch (clockType) { // 打卡类型
                case 1: // 上班打卡
                    clockTypeText.setText("上班打卡");
                    break;
                case 2: // 下班打卡
                    clockTypeText.setText("下班打卡");
                    break;
                default:
                    clockTypeText.setText("上班打卡");
                    break;
            }
        }
        imageAdapter = new ImageGridAdapter();
        imageGrid.setAdapter(imageAdapter);
        loadingDialog = CommonUtils.createLoadingDialog(AttendanceClockActivity.this);
        // The loading dialog shown at start is closed by the first location fix, by the location
        // service check below, or by the rationale dialog.
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.show();
        poiAdapter = new PoiListAdapter(this, poiList);
        poiListView.setAdapter(poiAdapter);
        poiListView.setOnItemClickListener(this);
        baiduMap = mapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // With gestures off, the map only moves through code, so every map move and its geocode
        // comes from a fix or a list choice.
        baiduMap.getUiSettings().setAllGesturesEnabled(false);
        // 设置地图监听
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener());

        poiSearch = PoiSearch.newInstance();
        geoCoder = GeoCoder.newInstance();
        // 创建 poi 搜索监听类和 poi 搜索服务
        poiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener());
        // 创建 geo 搜索监听类和 geo 搜索服务
        geoCoder.setOnGetGeoCodeResultListener(new GeoCodeListener());
        // Without location service the permission check and the remark watcher are skipped, so the
        // remark counter stays unset.
        if (!LocationUtils.isOpenLocService(this)) {
            Toast.makeText(this, "请打开本机GPRS", Toast.LENGTH_SHORT).show();
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        } else {
            checkLocationPermission();
            remarkEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String message = remarkEdit.getText().toString();
                    // The toast fires only when the length is exactly 200, which relies on the
                    // field itself limiting input to 200 characters.
                    if (message != null && message.length() == 200) {
                        Toast.makeText(AttendanceClockActivity.this, "备注输入不能超过200个字", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String message = remarkEdit.getText().toString();
                    if (message != null) {
                        // Shows the current length against 200, for example 37/200.
                        remarkCount.setText(message.length() + "/200");
                    }
                }
            });
        }
    }

    @Override
    public void onTitleBarListener(View view) {
        // The title bar callback goes back the same way as the back key.
        onBackPressed();
    }

    /**
     * 判断所选地点是否在所有考勤位置的考勤范围之外
     */
    private boolean isOutOfAllRange() {
        // Counts the attendance positions farther than clockRange metres from the chosen place and
        // returns true only when every one is. Example: clockRange 300 with positions 150 m and
        // 800 m away gives a count of 1 out of 2, so false; an empty list gives 0 of 0 and so
        // true.
        boolean result = false;
        List<LatLng> list = new ArrayList<>();
        LatLng mPoi = new LatLng(selectedPoi.getLocation().latitude, selectedPoi.getLocation().longitude);
        for (int i = 0; i < attendanceGroupPositions.size(); i++) {
            attendanceGroupPositions.get(i).getLatitude();
            LatLng latLng = new LatLng(attendanceGroupPositions.get(i).getLatitude(), attendanceGroupPositions.get(i).getLongitude());
            list.add(latLng);
        }
        int flag = 0;
        double distance;
        for (int i = 0; i < list.size(); i++) {
            distance = DistanceUtil.getDistance(mPoi, list.get(i));
            if (distance > clockRange) {
                flag++;
            }
        }
        if (flag == list.size()) { // 全部大于考勤范围
            result = true;
        }
        return result;
    }

    /**
     * 提示开启位置服务
     */
    public void openLocationDialog() {
        // Shown when location was refused before; the positive button opens the system location
        // settings, and the loading dialog is closed because no fix will come until location is
        // allowed.
        new AlertDialog.Builder(this).setMessage("开启位置服务，获取精准定位")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LocationUtils.gotoLocServiceSettings(app);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        loadingDialog.cancel();
    }

    /**
     * 保存图片
     */
    public void saveBitmapFile(Bitmap bitmap) {
        // Without write access the bitmap is kept and access is requested under code 101;
        // onRequestPermissionsResult calls back here on a grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (String permission : mPermissionList) {
                int pid = checkSelfPermission(permission);
                if (pid != PackageManager.PERMISSION_GRANTED) {
                    pendingBitmap = bitmap;
                    requestPermissions(mPermissionList, 101);
                    return;
                }
            }
        }
        // The face image is written over the camera file's own path.
        File file = new File(imagePath);//将要保存图片的路径
        // mkdirs creates a directory at the file's own path, so the exists check removes it again
        // before the empty file is created.
        file.mkdirs();
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 90 JPEG; the stream closes in finally, and verification starts only
                // after a complete write.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            verifyFace(file);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AttendanceClockActivity.this, "生成图片失败", Toast.LENGTH_SHORT).show();
            loadingDialog.cancel();
        }
    }

    /**
     * 签到
     */
    public void userClock() {
        // Builds the clock record from app fields and the chosen place; each id field stays null
        // when empty.
        String remark = remarkEdit.getText().toString(); // 备注
        Integer gid = null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            // Each non-empty value must be a plain integer, since parseInt throws
            // NumberFormatException on anything else.
            gid = Integer.parseInt(app.sessionKey);
        }
        Integer companyId = null;
        if (!StringUtils.isEmptyString(app.districtName)) {
            companyId = Integer.parseInt(app.districtName);
        }
        Integer orgId = null;
        if (!StringUtils.isEmptyString(app.gardenName)) {
            orgId = Integer.parseInt(app.gardenName);
        }
        String address = null;
        // With no point-of-interest address, CoordinateUtil.bd_decrypt is applied to the longitude
        // and latitude and its two results are passed to the address resolver.
        if (StringUtils.isEmptyString(selectedPoi.address)) { // POI地址为空时通过坐标解析地址
            AddressResolver addressResolver = new AddressResolver(this);
            double location[] = CoordinateUtil.bd_decrypt(selectedPoi.location.longitude, selectedPoi.location.latitude);
            address = addressResolver.getAddress(location[0], location[1]);
        }
        // With neither a resolved nor a point-of-interest address the request is not sent and the
        // user is asked to re-locate; the resolved address wins when both exist.
        if (StringUtils.isEmptyString(address) && StringUtils.isEmptyString(selectedPoi.address)) {
            Toast.makeText(AttendanceClockActivity.this, "请重新定位", Toast.LENGTH_SHORT).show();
        } else {
            if (StringUtils.isEmptyString(address)) {
                address = selectedPoi.address;
            }
            // The record takes the place's coordinates, the address, the fixed value 2, the remark
            // and every uploaded URL in upload order.
            String json = JSON.toJSONString(new AddClockPBean(
                    gid,
                    companyId,
                    orgId,
                    selectedPoi.location.longitude,
                    selectedPoi.location.latitude,
                    address,
                    2,
                    remark,
                    uploadedUrls));
            OkHttpUtils.postString().url("https://att.company.example/app/userClock/addClock")
                    .content(json).build().execute(new ResultCallback() {
                @Override
                public void onFailure(Call request, Response response, Exception e) {
                    loadingDialog.cancel();
                    super.onFailure(request, response, e);
                }

                @Override
                public void onResponse(String response) {
                    // The dialog is closed on every response; success also closes the screen.
                    loadingDialog.cancel();
                    super.onResponse(response);
                }

                @Override
                public void onSuccess(String response) {
                    // The application context is used for the toast because the activity finishes
                    // right after.
                    Toast.makeText(BaseApp.getInstance(), "打卡成功！", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        // Fixes use Baidu bd09ll coordinates, matching the map and the distance checks, and repeat
        // every 10000 ms.
        option.setCoorType("bd09ll");// 设置坐标类型 设置返回定位结果是百度经纬度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setIsNeedAddress(true);
        option.setOpenGps(true);// 打开gps
        option.setScanSpan(10000);
        // Any earlier client is unhooked and stopped first, so only one client delivers fixes to
        // this listener.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
        locationClient = new LocationClient(this, option);
        // 注册定位监听接口
        locationClient.registerLocationListener(this);
        // 开始定位
        locationClient.start();
    }


    /**
     * 拍照/选择相片之后上传文件图片
     */
    private void uploadFile(String genToken, String key, byte[] data) {
        // Each call builds its own upload manager and sends the compressed bytes under the
        // server-given key and token.
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(data, key, genToken,
                new UpCompletionHandler() {

                    @Override
                    public void complete(String key, ResponseInfo info,
                                         org.json.JSONObject response) {

                        // A successful put advances uploadIndex; while it still points into
                        // selectedMedia the next photo uploads, otherwise the clock-in is posted.
                        // Example: face photo plus two picked photos runs -1, 0, 1, then index 2
                        // exceeds size - 1 and userClock sends three URLs.
                        if (info.isOK()) {
                            uploadIndex++;
                            if (uploadIndex <= selectedMedia.size() - 1) {
                                uploadMedia(selectedMedia.get(uploadIndex));
                            } else {
                                userClock();
                            }
                        } else {
                            // Any failed put stops the chain with no clock-in.
                            Toast.makeText(AttendanceClockActivity.this, "上传失败",
                                    Toast.LENGTH_SHORT).show();
                            loadingDialog.cancel();
                        }
                    }
                }, null);
    }

    /**
     * 获取地址反向编码结果
     */
    private class GeoCodeListener implements OnGetGeoCoderResultListener {

        /**
         * Only reverse geocoding is requested here, so forward results are ignored.
         */
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Only an error-free result changes the list; a failed search keeps the earlier list
            // on screen.
            if (result != null) {
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        if (result.getPoiList() != null) {
                            // The new list replaces the old one, selection moves back to the top,
                            // and a result with no points of interest empties the list.
                            poiList.clear();
                            poiList.addAll(result.getPoiList());
                            selectedIndex = 0;
                            poiAdapter.notifyDataSetChanged();
                            poiListView.setSelection(0);
                        } else {
                            poiList.clear();
                            poiAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取POI检索结果
     */
    private class PoiSearchListener implements OnGetPoiSearchResultListener {

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult result) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }

        @Override
        public void onGetPoiResult(PoiResult result) {
            // A null or not-found result only shows a toast; a found result replaces the list
            // without touching selectedIndex.
            if (result == null
                    || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Toast.makeText(AttendanceClockActivity.this, "未找到结果",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                poiList.clear();
                poiList.addAll(result.getAllPoi());
                poiAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 地图状态的改变
     */
    private class MapStatusListener implements
            BaiduMap.OnMapStatusChangeListener {

        @Override
        public void onMapStatusChange(MapStatus arg0) {
        }

        /**
         * Every finished map move, whether from following the user or from choosing a place,
         * reverse geocodes the new centre.
         */
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
        }

        @Override
        public void onMapStatusChangeStart(MapStatus arg0) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
        }
    }

    /**
     * Shows each picked photo with a remove button, plus one extra trailing cell that adds photos.
     */
    class ImageGridAdapter extends BaseAdapter {

        public int getCount() {
            // One more than the photo count, for the add cell; with three photos there are four
            // cells.
            return selectedMedia.size() + 1;
        }

        public Object getItem(int position) {
            // Valid only for photo cells; the add cell's position equals the list size.
            return selectedMedia.get(position);
        }

        public long getItemId(int id) {
            return id;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated for every cell instead of reusing convertView, so the click
            // handlers below always belong to the current position.
            convertView = getLayoutInflater().inflate(R.layout.list_item_image, parent, false);
            ImageView img = (ImageView) convertView.findViewById(R.id.iv_img);
            ImageView close = (ImageView) convertView.findViewById(R.id.iv_close);
            // The cell at position size is the add cell: white background, add icon, no close
            // button.
            if (selectedMedia.size() == position) {
                img.setBackgroundColor(0xffffffff);
                img.setImageResource(R.mipmap.add_image);
                close.setVisibility(View.GONE);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // At three photos the picker is not opened; otherwise read access is
                        // checked first, and a missing grant is requested under code 2 without
                        // opening the picker.
                        if (selectedMedia.size() == maxImages) {
                            Toast.makeText(AttendanceClockActivity.this, "最多选择3张图片", Toast.LENGTH_SHORT).show();
                        } else {
                            if (ContextCompat.checkSelfPermission(AttendanceClockActivity.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // 申请权限
                                ActivityCompat.requestPermissions(AttendanceClockActivity.this, new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                            } else {
                                // Opens the camera through the picture selector; the photos come
                                // back in onActivityResult under code 188.
                                PictureSelector.create(AttendanceClockActivity.this)
                                        .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                                        .maxSelectNum(maxImages)
                                        .forResult(188);
                            }
                        }
                    }
                });
            } else {
                // Paths that look like http or https URLs load through Glide; local paths go to
                // the image presenter at size 180.
                String regex = "(http|https):\\/\\/([\\w.]+\\/?)\\S*";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(selectedMedia.get(position).getPath());
                if (matcher.matches()) {
                    Glide.with(AttendanceClockActivity.this).load(selectedMedia.get(position).getPath()).into(img);
                } else {
                    imageLoader.onPresentImage(img, selectedMedia.get(position).getPath(), 180);
                }
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the photo at this cell's position and redraws, which moves the
                        // add cell back one place.
                        selectedMedia.remove(position);
                        imageAdapter.notifyDataSetChanged();
                    }
                });
            }
            return convertView;
        }
    }
}
