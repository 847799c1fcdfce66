/*
 * Runs a mobile attendance screen. It locates the device with the Baidu location client, centres a
 * Baidu map on the fix and reverse-geocodes nearby points, then loads the user's clock-in rules
 * and records from the attendance service. A clock-in takes one of two paths. Without face
 * checking, the location is posted directly. With face checking, a camera capture leads either to
 * face enrollment (upload token, Qiniu upload, person registration, profile update) or to face
 * verification before the clock-in is posted. BaseApp fields choose the enterprise or project each
 * request targets, and cameraState with loadingDialog2 keeps the spinner right across the camera
 * round trip. initView must run before initData, because the request callbacks use the dialog,
 * adapters and map that initView builds.
 */
package com.peltania.merchant.attendance.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.OptionsActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.adapter.ClockInAdapter;
import com.peltania.merchant.attendance.adapter.ClockListAdapter;
import com.peltania.merchant.attendance.adapter.CompanyListAdapter;
import com.peltania.merchant.attendance.adapter.CompanyListAdapter2;
import com.peltania.merchant.attendance.bean.AttendanceCompanyListBean;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
import com.peltania.merchant.attendance.bean.FaceNewpersonBean;
import com.peltania.merchant.attendance.bean.FaceNewpersonPBean;
import com.peltania.merchant.attendance.bean.FaceVerifyBean;
import com.peltania.merchant.attendance.bean.FindUserClockInfoBean;
import com.peltania.merchant.attendance.bean.SwitchEnterpriseProjectBean;
import com.peltania.merchant.attendance.bean.UserClockPBean;
import com.peltania.merchant.attendance.bean.UserProfile;
import com.peltania.merchant.attendance.ui.AttendanceMainActivity_;
import com.peltania.merchant.attendance.ui.CompanyApplyActivity_;
import com.peltania.merchant.attendance.ui.ProjectApplyActivity_;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.custom.MyListView;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.fragment.BaseFragment;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.LocationUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.oden.syd_camera.SydCameraActivity;
import com.oden.syd_camera.camera.CameraParaUtil;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the listener for clock-list item clicks, Baidu location fixes and title-bar events. It
 * reads and writes shared session state through the app field rather than holding its own copy of
 * the user's ids.
 */
public class PositionFragment extends BaseFragment implements AdapterView.OnItemClickListener, BDLocationListener, TitleBarView.OnTitleBarListener {

    /**
     * Shared application object. sessionKey, districtName and gardenName hold numeric ids as
     * strings and are parsed with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException in whichever request builds its body. selectedTab picks which of those
     * ids applies (1, 2 or 3).
     */
    BaseApp app;
    ImageButton drawerButton;
    TextView titleText;
    TextView refreshText;
    ImageView locationIcon;
    MapView mapView;
    MyListView clockListView;
    ListView enterpriseListView;
    ListView projectListView;
    DrawerLayout drawerLayout;
    /**
     * Single spinner shared by every request in this class. Each callback cancels it on its own
     * result, so a chain of requests keeps it visible until the last step finishes or fails.
     */
    protected Dialog loadingDialog2;
    LinearLayout clockTimeLayout;
    TextView clockTypeLabel;
    TextView clockTimeText;
    TextView statusText;
    TextView actionText;
    MyListView recordListView;

    ScrollView scrollView;

    ImageView headImage;
    ImageView logoImage;
    /**
     * Self reference handed to ClockInAdapter so the adapter can call back into this fragment.
     */
    PositionFragment fragment;

    /**
     * Requested together with request code 100 when fine location has not been granted on API 23
     * and above.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Index of the highlighted row; reset to 0 each time a reverse-geocode result replaces
     * poiList.
     */
    private int selectedPosition = 0;
    /**
     * Replaced wholesale by reverse-geocode and POI search results; it is cleared before every
     * refill, so it never mixes points from two searches.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    private BaiduMap baiduMap;
    private LatLng currentLatLng;
    private BDLocation currentLocation;
    private PoiSearch poiSearch;
    private GeoCoder geoCoder;
    private LocationClient locationClient;
    private boolean locateEnabled = true;
    /**
     * Set to true whenever the user touches the map.
     */
    private boolean mapTouched = true;
    /**
     * Backing list for clockGroupAdapter. It is cleared and refilled in place so the adapter keeps
     * the same list reference.
     */
    private List<FindUserClockInfoBean.ClockInfoData.SchedulingClockFrequency> clockFrequencyList = new ArrayList<>();
    private List<FindUserClockInfoBean.ClockInfoData.AttendanceGroupClockPosition> groupPositionList = new ArrayList<>();
    List<AttendanceCompanyListBean.CompanyListData.EnterpriseEntity> enterpriseList =
            new ArrayList<>();
    List<AttendanceCompanyListBean.CompanyListData.ProjectEntity> projectList =
            new ArrayList<>();
    /**
     * Backing list for recordAdapter; the last entry's clock type decides which label
     * showClockTime uses.
     */
    List<FindUserClockInfoBean.ClockInfoData.UserClockRecord> clockRecordList = new ArrayList<>();
    private ClockInAdapter clockGroupAdapter;
    private CompanyListAdapter enterpriseAdapter;
    private CompanyListAdapter2 projectAdapter;
    private ClockListAdapter recordAdapter;

    /**
     * Read from the fragment arguments. Together with selectedTab 3, it makes initData switch the
     * enterprise or project before loading clock info.
     */
    private boolean isSwitch;
    /**
     * isFaceEnabled, schemeType and clockRange come from the attendance group info. They keep
     * their last values when a later response omits that info.
     */
    private boolean isFaceEnabled;
    private int schemeType;
    /**
     * Radius in metres that isInClockRange compares against the distance to each clock position.
     */
    private int clockRange;
    /**
     * Positions checked by isInClockRange. It is replaced only when the server returns a non-empty
     * list, so an empty response keeps the previous positions.
     */
    private List<FindUserClockInfoBean.ClockInfoData.AttendanceGroupClockPosition> clockPositionList = new ArrayList<>();
    /**
     * Public resource address returned with the upload token. It is sent to registerFace and then
     * stored through modifyHeadIcon.
     */
    private String faceImageUrl;
    /**
     * Camera round-trip state. 0 is idle or reset after an outcome, 1 means a photo came back and
     * is being processed, 2 means the capture was cancelled or failed. onPause and onResume use it
     * to re-show or hide the spinner when the camera activity hands control back.
     */
    private int cameraState;
    private Bitmap faceBitmap;

    @Override
    public void beforeInject() {
        super.beforeInject();
    }

    /**
     * Asks for confirmation before leaving. Only the positive button acts, by opening
     * OptionsActivity_; the negative button just closes the dialog.
     */
    public void createExitLogin() {
        new AlertDialog.Builder(getActivity()).setMessage("是否确认退出？").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(getActivity(), OptionsActivity_.class));
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void initData() {
        super.initData();
        if (isSwitch && app.selectedTab == 3) {
            switchProject();
        } else {
            loadClockInfo();
        }
    }

    @Override
    public void initView() {
        super.initView();
        fragment = this;
        loadingDialog2 = CommonUtils.createLoadingDialog(getActivity());
        loadingDialog2.show();
        // The fragment must be created with an arguments bundle; if getArguments() returns null,
        // this call throws NullPointerException.
        isSwitch = getArguments().getBoolean("isSwitch", false);
        drawerButton.setBackgroundResource(R.mipmap.kq_img_side_slip);
        titleText.setText("移动考勤");
        refreshText.setText("重新定位");
        locationIcon.setVisibility(View.VISIBLE);
        // The drawer button, which opens the enterprise and project lists, is offered only on tab
        // 3.
        if (app.selectedTab == 3) {
            drawerButton.setVisibility(View.VISIBLE);
        } else {
            drawerButton.setVisibility(View.GONE);
        }
        enterpriseAdapter = new CompanyListAdapter(getActivity(), enterpriseList);
        enterpriseListView.setAdapter(enterpriseAdapter);
        projectAdapter = new CompanyListAdapter2(getActivity(), projectList);
        projectListView.setAdapter(projectAdapter);
        // setupMap must follow the adapter setup above: it creates clockGroupAdapter, which
        // onReceiveLocation and the geocode listeners use.
        setupMap();

        //公司列表选中事件
        enterpriseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an enterprise stores its id as districtName and selects tab 1. The main
                // activity is then restarted with isSwitch true, so the next screen loads clock
                // info for that enterprise.
                app.selectedTab = 1;
                app.districtName = enterpriseList.get(position).getId() + "";
                Intent intent = new Intent(getActivity(), AttendanceMainActivity_.class);
                intent.putExtra("isSwitch", true);
                startActivity(intent);
            }
        });
        //项目列表选中事件
        projectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same as the enterprise row but for projects: the id goes into gardenName under
                // tab 2.
                app.selectedTab = 2;
                app.gardenName = projectList.get(position).getId() + "";
                Intent intent = new Intent(getActivity(), AttendanceMainActivity_.class);
                intent.putExtra("isSwitch", true);
                startActivity(intent);
            }
        });
        //打卡记录列表
        recordAdapter = new ClockListAdapter(getActivity(), clockRecordList);
        recordListView.setAdapter(recordAdapter);
    }

    /**
     * Stores the enrolled face image address on the user's profile, as the last step of
     * enrollment. The group id comes from districtName on tab 1 or gardenName on tab 2. If that
     * string is empty the method returns before any request, and on other tabs the id is sent as
     * null. An empty sessionKey sends a null account id.
     */
    public void modifyHeadIcon(String newIcon) {
        Integer districtId = null;
        Integer accountId = null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            accountId = Integer.parseInt(app.sessionKey);
        }
        if (app.selectedTab == 1) {
            if (StringUtils.isEmptyString(app.districtName)) {
                return;
            }
            districtId = Integer.parseInt(app.districtName);
        } else if (app.selectedTab == 2) {
            if (StringUtils.isEmptyString(app.gardenName)) {
                return;
            }
            districtId = Integer.parseInt(app.gardenName);
        }
        String headUrl = newIcon;
        String data = JSON.toJSONString(new UserProfile(districtId, app.selectedTab, accountId,
                headUrl));
        // The spinner is cancelled in both onFailure and onResponse, so it ends whatever the
        // outcome.
        loadingDialog2.show();
        OkHttpUtils.postString()
                .url("https://att.service.example/app/user/modifyUserInfo")
                .content(data)
                .build()
                .execute(new ResultCallback() {

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog2.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog2.cancel();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String body) {
                        // The URL is saved into app.cityName only while attendanceUser is set. A
                        // non-empty cityName is what later routes a capture to verification
                        // instead of enrollment and makes loadClockInfo label the button for
                        // confirming a clock-in.
                        if (app.attendanceUser != null) {
                            app.cityName = newIcon;
                            Toast.makeText(BaseApp.getInstance(), "头像录入成功", Toast.LENGTH_SHORT).show();
                            loadClockInfo();
                        }
                    }
                });
    }

    /**
     * Builds the clock-frequency adapter and wires the map, POI search and geocoder listeners. It
     * then starts locating only when the device location service is on, and otherwise prompts the
     * user to turn it on.
     */
    private void setupMap() {
        clockGroupAdapter = new ClockInAdapter(getActivity(), clockFrequencyList, fragment);
        clockListView.setAdapter(clockGroupAdapter);
        // Item clicks on the clock list go to this fragment's onItemClick.
        clockListView.setOnItemClickListener(this);

        //baidu setting
        baiduMap = mapView.getMap(); //获取地图对象
        baiduMap.setMyLocationEnabled(true);
        // Only records that the user touched the map; recentring after a pan is handled by
        // MapStatusChangeListener.
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                mapTouched = true;
            }
        });
        // When a pan, zoom or programmatic animation ends, the new centre is reverse-geocoded,
        // refreshing poiList.
        baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener());
        poiSearch = PoiSearch.newInstance();
        geoCoder = GeoCoder.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener());
        geoCoder.setOnGetGeoCodeResultListener(new GeoCodeListener());
        //检测定位服务
        if (LocationUtils.isOpenLocService(app)) {
            // startLocation can run here and again in the branches below. Each call stops and
            // unregisters any earlier client before making a new one, so only one client delivers
            // fixes.
            startLocation();
            //统一权限检查
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above without fine location, permissions are requested with code
                // 100 and this method starts no further location client.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager
                        .PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 100);
                } else {
                    startLocation();
                }
            } else {
                startLocation();
            }

        } else {
            openLocationDialog();
        }
    }

    /**
     * Besides offering to open the system location settings, this cancels the spinner, since no
     * location fix will arrive to cancel it.
     */
    public void openLocationDialog() {
        new AlertDialog.Builder(getActivity()).setMessage("开启位置服务，获取精准定位").setPositiveButton("去开启",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LocationUtils.gotoLocServiceSettings(app);
                    }
                }).setNegativeButton("取消", null).show();
        loadingDialog2.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            Log.i("takpictrue", "拍照取消!");
            cameraState = 2;
            loadingDialog2.cancel();
        } else if (resultCode != Activity.RESULT_OK) {
            Log.w("takpictrue", "拍照失败!");
            cameraState = 2;
            loadingDialog2.cancel();
        } else {
            if (requestCode == 1501) {
                cameraState = 1;
                // Assumes the camera activity put the photo path into the result intent; data
                // itself must be non-null on RESULT_OK.
                String faceImagePath = data.getStringExtra(CameraParaUtil.picturePath);
                Bitmap face = BitmapFactory.decodeFile(faceImagePath);
                if (StringUtils.isEmptyString(app.cityName)) {
                    faceBitmap = face;
                    uploadFaceBitmap(face);
                } else {
                    saveBitmapFile(face);
                }
            }
        }
    }

    /**
     * Shrinks the photo to about 100 KB of JPEG and asks the server for an upload token sized to
     * the result. On success it passes the bytes to uploadToQiniu.
     */
    private void uploadFaceBitmap(Bitmap face) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        int options = 100;
        // The first pass recompresses at 100 again, then quality drops by 10 each pass down to 0.
        // Because of integer division, a 103,423-byte result reads as 100 KB and stops the loop. A
        // photo still too large at quality 0 is sent as it is once options goes negative.
        while (bos.toByteArray().length / 1024 > 100 && options >= 0) {
            bos.reset();
            face.compress(Bitmap.CompressFormat.JPEG, options, bos);
            options -= 10;
        }
        byte[] data = bos.toByteArray();
        int faceSize = bos.toByteArray().length;
        // The size sent is the byte count of the final compressed array, the same array later
        // uploaded.
        UpLoadTokenPBean faceParam = new UpLoadTokenPBean(app.sessionKey, "face.jpg", faceSize, 22);
        String faceJson = JSON.toJSONString(faceParam);
        // The sid query parameter carries app.userType.
        OkHttpUtils.postString().url("https://api.service.example/m/data/upload/info?sid=" + app.userType)
                .content(faceJson).build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog2.cancel();
                        cameraState = 0;
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                    }

                    // faceImageUrl is saved before the upload starts so that registerFace, which
                    // runs from the upload callback, can send it.
                    @Override
                    public void onSuccess(String body) {
                        UpLoadTokenBean uploadTokenBean =
                                JSONObject.parseObject(body, UpLoadTokenBean.class);
                        if (uploadTokenBean.getData() != null) {
                            String uploadToken = uploadTokenBean.getData().getToken();
                            String faceKey = uploadTokenBean.getData().getKey();
                            String faceImageUrl1 = uploadTokenBean.getData().getResUrl();
                            faceImageUrl = faceImageUrl1;
                            uploadToQiniu(uploadToken, faceKey, data);
                        } else {
                            loadingDialog2.cancel();
                            cameraState = 0;
                        }
                    }
                });
    }

    //签到失败：提示并允许重新拍照
    private void showClockFailed() {
        // Used as the fallback for any verify or save outcome that matches no specific case.
        // Resetting cameraState to 0 lets the user take another photo.
        loadingDialog2.cancel();
        Toast.makeText(getActivity(), "签到失败", Toast.LENGTH_SHORT).show();
        cameraState = 0;
    }

    /**
     * Posts the saved photo as multipart field "image" together with personId from
     * app.attendanceId, then branches on the reply. The spinner stays up on the success path until
     * addClock's callback cancels it.
     */
    private void verifyFace(File imagefile) {
        OkHttpUtils.post().addFile("image", "image", imagefile)
                .url("https://att.service.example/app/face/verify")
                .addParams("personId", app.attendanceId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                loadingDialog2.cancel();
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog2.cancel();
            }

            @Override
            public void onResponse(String response) {
                FaceVerifyBean faceVerifyBean = JSONObject.parseObject(response,
                        FaceVerifyBean.class);
                if (faceVerifyBean != null && faceVerifyBean.getData() != null) {
                    // Branch order matters. A match with confidence exactly 100 clocks in even if
                    // the code is -1101. With code 0, ismatch true and confidence 99.5, the first
                    // test fails and the third branch shows the not-the-same-person toast. A null
                    // bean or null data falls to showClockFailed.
                    if (faceVerifyBean.getData().isIsmatch() && faceVerifyBean.getData().getConfidence() == 100d) {
                        addClock();
                    } else if (faceVerifyBean.getCode() == -1101) {
                        Toast.makeText(getActivity(), "人脸检测失败", Toast.LENGTH_SHORT).show();
                        loadingDialog2.cancel();
                        cameraState = 0;
                    } else if (faceVerifyBean.getCode() == 0 && faceVerifyBean.getData().getConfidence() < 100d) {
                        Toast.makeText(getActivity(), "不是本人", Toast.LENGTH_SHORT).show();
                        loadingDialog2.cancel();
                        cameraState = 0;
                    } else {
                        showClockFailed();
                    }
                } else {
                    showClockFailed();
                }
            }
        });
    }

    /**
     * Sends the compressed face bytes to Qiniu storage over HTTPS under the key and token from the
     * upload-info reply. Only a successful upload continues to registerFace; a failure shows a
     * toast and stops the spinner.
     */
    private void uploadToQiniu(String uploadToken, String faceKey, byte[] data) {
        UploadManager manager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        manager.put(data, faceKey, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                if (info.isOK()) {
                    registerFace();
                } else {
                    Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
                    loadingDialog2.cancel();
                }
            }
        }, null);
    }

    /**
     * Tells the server which enterprise (tab 1), project (tab 2) or neither (tab 3) is now active.
     * On success it copies the returned login type into selectedTab, and the role id into
     * app.cityId (0 when absent), then reloads clock info. A tab outside 1 to 3 builds no body and
     * sends nothing.
     */
    private void switchProject() {
        Integer sessionKey = null;
        Integer districtId = null;
        Integer gardenId = null;
        AttendanceUserInfoPBean attendanceUserInfoPBean = null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            sessionKey = Integer.parseInt(app.sessionKey);
        }
        if (app.selectedTab == 1) {
            if (!StringUtils.isEmptyString(app.districtName)) {
                districtId = Integer.parseInt(app.districtName);
            }
            attendanceUserInfoPBean = new AttendanceUserInfoPBean(sessionKey, null, districtId);
        }
        if (app.selectedTab == 2) {
            if (!StringUtils.isEmptyString(app.gardenName)) {
                gardenId = Integer.parseInt(app.gardenName);
            }
            attendanceUserInfoPBean = new AttendanceUserInfoPBean(sessionKey, gardenId, null);
        }
        if (app.selectedTab == 3) {
            attendanceUserInfoPBean = new AttendanceUserInfoPBean(sessionKey, null, null);
        }
        if (attendanceUserInfoPBean != null) {
            String data = JSON.toJSONString(attendanceUserInfoPBean);
            loadingDialog2.show();
            OkHttpUtils.postString()
                    .url("https://att.service.example/app/enterprise/switchEnterpriseProject").content(data).build()
                    .execute(new ResultCallback() {

                        @Override
                        public void onFailure(Call call, Response response, Exception e) {
                            loadingDialog2.cancel();
                            super.onFailure(call, response, e);
                        }

                        @Override
                        public void onResponse(String response) {
                            loadingDialog2.cancel();
                            super.onResponse(response);
                        }

                        @Override
                        public void onSuccess(String body) {
                            SwitchEnterpriseProjectBean switchEnterpriseProjectBean =
                                    JSONObject.parseObject(body, SwitchEnterpriseProjectBean.class);
                            if (switchEnterpriseProjectBean != null && switchEnterpriseProjectBean.getData() != null) {
                                SwitchEnterpriseProjectBean.SwitchEnterpriseData switchEnterpriseData =
                                        switchEnterpriseProjectBean.getData();
                                if (switchEnterpriseData.getUserLoginTypeDTO() != null) {
                                    // selectedTab is overwritten with the server's login type, so
                                    // later requests choose ids by the server's answer rather than
                                    // by the tab the user picked.
                                    app.selectedTab = switchEnterpriseData.getUserLoginTypeDTO().getLoginType();
                                    if (switchEnterpriseData.getUserLoginTypeDTO().getSysRoleId() != null) {
                                        app.cityId = switchEnterpriseData.getUserLoginTypeDTO().getSysRoleId();
                                    } else {
                                        app.cityId = 0;
                                    }
                                }
                                loadClockInfo();
                            }
                        }
                    });

        }
    }

    /**
     * Fetches the enterprises and projects the user belongs to, for the drawer lists. Unlike the
     * other builders, it parses sessionKey with no empty check, so sessionKey must hold a number
     * here.
     */
    private void loadCompanyList() {
        String data = JSON.toJSONString(new AttendanceUserInfoPBean(Integer.parseInt(app.sessionKey)));
        OkHttpUtils.postString()
                .url("https://att.service.example/app/enterprise/findUserEnterpriseProjectList")
                .content(data)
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
                    public void onSuccess(String body) {
                        AttendanceCompanyListBean attendanceCompanyListBean =
                                JSONObject.parseObject(body, AttendanceCompanyListBean.class);
                        if (attendanceCompanyListBean != null && attendanceCompanyListBean.getData() != null) {
                            // Both lists are cleared before refilling, so opening the drawer
                            // repeatedly never shows duplicate rows.
                            enterpriseList.clear();
                            projectList.clear();
                            List<AttendanceCompanyListBean.CompanyListData.EnterpriseEntity>
                                    enterpriseList1 = attendanceCompanyListBean.getData()
                                    .getUserEnterpriseList();
                            List<AttendanceCompanyListBean.CompanyListData.ProjectEntity>
                                    projectList1 = attendanceCompanyListBean.getData()
                                    .getUserProjectList();
                            if (enterpriseList1 != null && enterpriseList1.size() > 0) {
                                enterpriseList.addAll(enterpriseList1);
                            }
                            if (projectList1 != null && projectList1.size() > 0) {
                                projectList.addAll(projectList1);
                            }
                            if (enterpriseList.size() > 0) {
                                enterpriseAdapter.notifyDataSetChanged();
                            }
                            if (projectList.size() > 0) {
                                projectAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the attendance group setup, clock positions, scheduled clock frequencies and today's
     * records, then switches the layout between the frequency list and the record and time view.
     * Resetting cameraState to 0 ends any camera round trip, since this runs after every
     * successful clock-in or enrollment.
     */
    private void loadClockInfo() {
        cameraState = 0;
        loadingDialog2.show();
        Integer gardenId = null;
        Integer sessionKey = null;
        Integer districtId = null;
        // Every id that is non-empty is sent, whatever selectedTab says; empty ones go as null.
        if (!StringUtils.isEmptyString(app.gardenName)) {
            gardenId = Integer.parseInt(app.gardenName);
        }
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            sessionKey = Integer.parseInt(app.sessionKey);
        }
        if (!StringUtils.isEmptyString(app.districtName)) {
            districtId = Integer.parseInt(app.districtName);
        }
        String data = JSON.toJSONString(new AttendanceUserInfoPBean(sessionKey, gardenId,
                districtId));
        OkHttpUtils.postString()
                .url("https://att.service.example/app/userClock/findUserClockInfo").content(data).build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog2.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog2.cancel();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String body) {
                        FindUserClockInfoBean findUserClockInfoBean =
                                JSONObject.parseObject(body, FindUserClockInfoBean.class);
                        if (findUserClockInfoBean == null) {
                            scrollView.setVisibility(View.GONE);
                        } else if (findUserClockInfoBean.getData() == null) {
                            scrollView.setVisibility(View.GONE);
                        } else {
                            if (findUserClockInfoBean.getData()
                                    .getAttendanceGroupInfo() != null) {
                                isFaceEnabled = findUserClockInfoBean.getData()
                                        .getAttendanceGroupInfo().isFace();
                                schemeType = findUserClockInfoBean.getData()
                                        .getAttendanceGroupInfo().getSchemeType();
                                clockRange = findUserClockInfoBean.getData()
                                        .getAttendanceGroupInfo().getClockRange();
                            }
                            // The action label changes only in face mode with schemeType 2. It
                            // offers enrollment while app.cityName is empty and confirmation
                            // afterwards. In other modes the label keeps its current text.
                            if (isFaceEnabled && schemeType == 2) {
                                String cityName = app.cityName;
                                if (StringUtils.isEmptyString(cityName)) {
                                    actionText.setText("录入人脸");
                                } else {
                                    actionText.setText("确认打卡");
                                }
                            }
                            if (findUserClockInfoBean.getData()
                                    .getAttendanceGroupClockPositionList() != null && findUserClockInfoBean.getData()
                                    .getAttendanceGroupClockPositionList().size() > 0) {
                                clockPositionList.clear();
                                clockPositionList.addAll(findUserClockInfoBean.getData()
                                        .getAttendanceGroupClockPositionList());
                            }
                            if (findUserClockInfoBean.getData()
                                    .getSchedulingClockFrequencyList() == null || findUserClockInfoBean.getData()
                                    .getSchedulingClockFrequencyList().size() == 0) {
                                // With no scheduled frequencies, the record view is used instead.
                                // On a rest day nothing further is shown.
                                clockListView.setVisibility(View.GONE);
                                if (!findUserClockInfoBean.getData()
                                        .getIsRestDay()) {
                                    if (findUserClockInfoBean.getData().getUserClockRecordList() != null && findUserClockInfoBean.getData().getUserClockRecordList().size() > 0) {
                                        recordListView.setVisibility(View.VISIBLE);
                                        clockTimeLayout.setVisibility(View.VISIBLE);
                                        clockRecordList.clear();
                                        clockRecordList.addAll(findUserClockInfoBean.getData().getUserClockRecordList());
                                        recordAdapter.notifyDataSetChanged();
                                        // The last record decides the label. For records with
                                        // types [2, 1], the last type is 1, so showClockTime shows
                                        // the off-duty label.
                                        showClockTime(clockRecordList.get(clockRecordList.size() - 1).getClockType());
                                    } else {
                                        // A working day with no records yet shows the on-duty
                                        // label.
                                        showClockTime(2);
                                    }
                                }
                            } else {
                                clockTimeLayout.setVisibility(View.GONE);
                                recordListView.setVisibility(View.GONE);
                                clockListView.setVisibility(View.VISIBLE);
                                clockFrequencyList.clear();
                                clockFrequencyList.addAll(findUserClockInfoBean.getData().getSchedulingClockFrequencyList());
                                groupPositionList.clear();
                                if (findUserClockInfoBean.getData()
                                        .getAttendanceGroupClockPositionList() != null) {
                                    groupPositionList.addAll(findUserClockInfoBean.getData()
                                            .getAttendanceGroupClockPositionList());
                                }
                                // clockFrequencyList is a field initialised at construction, so it
                                // is never null. The adapter is configured only when the server
                                // sent at least one frequency, which this branch already requires.
                                if (clockFrequencyList != null && clockFrequencyList.size() > 0) {
                                    clockGroupAdapter.setGroupPostion(groupPositionList);
                                    if (findUserClockInfoBean.getData().getAttendanceGroupInfo() != null) {
                                        clockGroupAdapter.setClockRange(findUserClockInfoBean.getData().getAttendanceGroupInfo().getClockRange());
                                        clockGroupAdapter.setFace(findUserClockInfoBean.getData()
                                                .getAttendanceGroupInfo().isFace());
                                    }
                                    clockGroupAdapter.setApp(app);
                                    clockGroupAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Shows the clock-time row. Type 2 selects the on-duty label and type 1 the off-duty label;
     * any other value leaves the label as it was. The time shown is the device's current time
     * formatted as HH:mm, not a time taken from the record.
     */
    private void showClockTime(int clockType) {
        clockTimeLayout.setVisibility(View.VISIBLE);
        if (clockType == 2) {
            clockTypeLabel.setText("上班打卡时间");
        } else if (clockType == 1) {
            clockTypeLabel.setText("下班打卡时间");
        }
        String myDate = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(myDate);
        Date today = new Date(System.currentTimeMillis());
        String clockTime = sdf.format(today);
        clockTimeText.setText(clockTime);
        statusText.setVisibility(View.GONE);
    }

    /**
     * Creates a fresh location client each call, stopping and unregistering the previous one first
     * so fixes are never delivered twice. It asks for bd09ll coordinates to match the Baidu map,
     * high accuracy with GPS, and an address so getAddrStr has a value for the clock-in body.
     */
    private void startLocation() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
        }
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient = new LocationClient(getActivity(), option);

        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    /**
     * A state-1 return from the camera means processing is under way, so the spinner is shown
     * again. State 2 means the capture ended without a photo, so it is hidden. State 0 leaves it
     * alone.
     */
    @Override
    public void onPause() {
        mapView.onPause();
        if (cameraState == 2) {
            loadingDialog2.cancel();
        } else if (cameraState == 1) {
            loadingDialog2.show();
        }
        super.onPause();
    }


    /**
     * Runs on each fix. It stores the location for range checks and clock-in bodies, gives it to
     * the adapter for distance display, and puts the blue dot on the map in following mode. It
     * then animates to zoom 20 on the fix, reverse-geocodes it and stops the spinner. A null
     * location is ignored.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && mapView != null) {
            currentLocation = location;

            clockGroupAdapter.setBdLocation(currentLocation);
            clockGroupAdapter.notifyDataSetChanged();
            MyLocationData data = new MyLocationData.Builder().accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(data);
            MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, null);
            baiduMap.setMyLocationConfigeration(configuration);
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(currentLatLng).zoom(20.0f);
            MapStatusUpdate newMapStatus = MapStatusUpdateFactory.newMapStatus(builder.build());
            // This animation also ends in onMapStatusChangeFinish, which geocodes the same centre
            // a second time.
            baiduMap.animateMapStatus(newMapStatus);
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
            reverseGeoCodeOption.location(currentLatLng);
            geoCoder.reverseGeoCode(reverseGeoCodeOption);
            loadingDialog2.cancel();
        }
    }

    /**
     * Applies the same cameraState rule as onPause, because the camera activity returning may
     * resume this fragment without pausing it again.
     */
    @Override
    public void onResume() {
        mapView.onResume();
        if (cameraState == 2) {
            loadingDialog2.cancel();
        } else if (cameraState == 1) {
            loadingDialog2.show();
        }
        super.onResume();
    }

    /**
     * Releases the location client, map, geocoder and POI search, which the Baidu SDK requires to
     * free native resources. It also cancels the spinner so no dialog outlives the fragment. The
     * listener is unregistered only after the client stops.
     */
    @Override
    public void onDestroy() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
        }
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        geoCoder.destroy();
        poiSearch.destroy();
        if (loadingDialog2 != null) {
            loadingDialog2.cancel();
        }
        cameraState = 0;
        super.onDestroy();
    }

    @Override
    public void onTitleBarListener(View v) {
        getActivity().onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectedPosition != position) {
        }
    }

    /**
     * Dispatches clicks by view id. The two add buttons open the apply screens with selectType 1
     * or 2, the exit button asks for confirmation, the left title button fills and opens the
     * drawer, and the right title button relocates. The two confirm buttons lead into the clock-in
     * flows.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_company:
                Intent intent = new Intent(getActivity(), CompanyApplyActivity_.class);
                intent.putExtra("selectType", 1);
                intent.putExtra("isFirstPage", true);
                startActivity(intent);
                break;
            case R.id.add_project:
                intent = new Intent(getActivity(), ProjectApplyActivity_.class);
                intent.putExtra("selectType", 2);
                intent.putExtra("isFirstPage", true);
                startActivity(intent);
                break;
            case R.id.iv_exit:
                createExitLogin();
                break;
            case R.id.titlebar_left:
                // The list request is asynchronous, so the drawer opens at once and its rows
                // update when the reply arrives.
                loadCompanyList();
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.titlebar_right:
                startLocation();
                break;
            case R.id.map_confirm:
                // This button always goes through the camera, regardless of isFaceEnabled. It
                // needs a location fix and passing the range check, then launches capture with
                // quality 70, picture width 1536 and preview width 1280 under request code 1501.
                if (currentLocation != null) {
                    if (!isInClockRange()) {
                        Toast.makeText(getActivity(), "不在打卡范围", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent clockIntent = new Intent(getActivity(), SydCameraActivity.class);
                    clockIntent.putExtra(CameraParaUtil.picQuality, 70);
                    clockIntent.putExtra(CameraParaUtil.picWidth, 1536);
                    clockIntent.putExtra(CameraParaUtil.previewWidth, 1280);
                    startActivityForResult(clockIntent, 1501);
                } else {
                    Toast.makeText(getActivity(), "未获取到位置，请重新定位", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.self_confirm_clock:
                // Face mode (isFaceEnabled with schemeType 2) launches the same capture as
                // map_confirm. The return stops it falling through to the direct clock-in below.
                if (isFaceEnabled && schemeType == 2) {
                    //开启人脸识别
                    if (currentLocation != null) {
                        // isInClockRange reads currentLocation, so the null check above must come
                        // first.
                        if (!isInClockRange()) {
                            Toast.makeText(getActivity(), "不在打卡范围", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent faceIntent = new Intent(getActivity(), SydCameraActivity.class);
                        faceIntent.putExtra(CameraParaUtil.picQuality, 70);
                        faceIntent.putExtra(CameraParaUtil.picWidth, 1536);
                        faceIntent.putExtra(CameraParaUtil.previewWidth, 1280);
                        startActivityForResult(faceIntent, 1501);
                    } else {
                        Toast.makeText(getActivity(), "未获取具体位置，请重新定位！", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                if (currentLocation != null) {
                    //无人脸识别时，直接打卡
                    selfClock();
                } else {
                    // The direct path skips the range check and posts the current location as it
                    // is.
                    Toast.makeText(getActivity(), "未获取具体位置，请重新定位！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the current location lies within clockRange metres of at least one clock
     * position. It counts positions that are farther than the range and reports in range unless
     * every position was counted. With range 300 and positions 120 m and 800 m away, the count is
     * 1 against 2, so the result is true. A distance exactly equal to the range counts as inside.
     * With no positions the count 0 equals size 0, so the result is false.
     */
    private boolean isInClockRange() {
        boolean isInRange = false;
        //获取打卡位置列表
        int matchCount = 0;
        // Points are built from the latitude and longitude stored on each position;
        // DistanceUtil.getDistance gives metres between two of them.
        List<LatLng> clockLatLngList = new ArrayList<>();
        LatLng currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        for (int i = 0; i < clockPositionList.size(); i++) {
            clockPositionList.get(i).getLatitude();
            LatLng clockLatLng = new LatLng(clockPositionList.get(i).getLatitude(),
                    clockPositionList.get(i).getLongitude());
            clockLatLngList.add(clockLatLng);
        }
        for (int i = 0; i < clockLatLngList.size(); i++) {
            double distance = DistanceUtil.getDistance(currentLatLng, clockLatLngList.get(i));
            if (distance > clockRange) {
                matchCount++;
            }
        }
        if (matchCount != clockLatLngList.size()) {
            isInRange = true;
        } else {
            isInRange = false;
        }
        return isInRange;
    }

    /**
     * Posts a clock-in with the user, enterprise and project ids plus the current longitude,
     * latitude and address, after a successful face match. On success it reloads clock info, which
     * refreshes the records and resets cameraState.
     */
    private void addClock() {
        Integer userId = null;
        Integer districtId = null;
        Integer gardenId = null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            userId = Integer.parseInt(app.sessionKey);
        }
        if (!StringUtils.isEmptyString(app.districtName)) {
            districtId = Integer.parseInt(app.districtName);
        }
        if (!StringUtils.isEmptyString(app.gardenName)) {
            gardenId = Integer.parseInt(app.gardenName);
        }
        String data = JSON.toJSONString(new UserClockPBean(userId, districtId, gardenId,
                currentLocation.getLongitude(), currentLocation.getLatitude(),
                currentLocation.getAddrStr()));
        OkHttpUtils.postString()
                .url("https://att.service.example/app/userClock/addClock")
                .content(data)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog2.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        // The spinner is cancelled after the base handling runs, whether or not
                        // that handling then reaches onSuccess.
                        loadingDialog2.cancel();
                    }

                    @Override
                    public void onSuccess(String body) {
                        Toast.makeText(BaseApp.getInstance(), "打卡成功！", Toast.LENGTH_SHORT).show();
                        loadClockInfo();
                    }
                });
    }

    /**
     * Registers the uploaded face under the active group: districtName on tab 1, gardenName on tab
     * 2, and no group otherwise. The body also carries the image address, the attendance id, and
     * app.shopName in both name positions. It is sent with an explicit JSON media type.
     */
    private void registerFace() {
        List<String> groupIds = new ArrayList<>();
        if (app.selectedTab == 1) {
            groupIds.add(app.districtName);
        } else if (app.selectedTab == 2) {
            groupIds.add(app.gardenName);
        }
        String image = faceImageUrl;
        String data = JSON.toJSONString(new FaceNewpersonPBean(image, groupIds, app.attendanceId,
                app.shopName, app.shopName));
        OkHttpUtils.postString()
                .url("https://att.service.example/app/face/newperson")
                .content(data)
                .mediaType(okhttp3.MediaType.parse("application/json"))
                .build()
                .execute(new ResultCallback() {

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                        loadingDialog2.cancel();
                    }

                    // All reply handling happens here, so onSuccess below does nothing. A
                    // non-empty face_id continues to modifyHeadIcon, code -1302 shows the
                    // already-registered toast, and anything else shows an enrollment failure. A
                    // null bean or null data ends silently after the spinner is cancelled.
                    @Override
                    public void onResponse(String response) {

                        loadingDialog2.cancel();
                        FaceNewpersonBean faceNewpersonBean =
                                JSONObject.parseObject(response, FaceNewpersonBean.class);
                        if (faceNewpersonBean != null && faceNewpersonBean.getData() != null) {
                            if (!StringUtils.isEmptyString(faceNewpersonBean.getData()
                                    .getFace_id())) {
                                modifyHeadIcon(faceImageUrl);
                            } else if (faceNewpersonBean.getCode() == -1302) {
                                Toast.makeText(getActivity(), "个体已存在，一个人不能录入多次", Toast.LENGTH_SHORT).show();
                                loadingDialog2.cancel();
                            } else {
                                Toast.makeText(getActivity(), "人脸录入失败", Toast.LENGTH_SHORT).show();
                                loadingDialog2.cancel();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String body) {

                    }
                });
    }

    /**
     * Only the end of a status change matters. Each pan, zoom or animation that finishes
     * reverse-geocodes the new map centre, and the start and in-progress callbacks do nothing.
     */
    private class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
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
            LatLng latLng = mapStatus.target;
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
            reverseGeoCodeOption.location(latLng);
            geoCoder.reverseGeoCode(reverseGeoCodeOption);
        }
    }

    /**
     * Replaces poiList when a POI search succeeds and shows a toast when nothing is found. Other
     * error codes are ignored and leave the list unchanged.
     */
    private class PoiSearchListener implements OnGetPoiSearchResultListener {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Toast.makeText(getActivity(), "未找到结果", Toast.LENGTH_SHORT).show();
                return;
            }
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                poiList.clear();
                poiList.addAll(poiResult.getAllPoi());
                clockGroupAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    }

    /**
     * Handles reverse-geocode replies to fixes and map moves. A successful reply with points
     * replaces poiList, resets the selection to the first row and scrolls the clock list to the
     * top. A successful reply without points empties the list. Failed replies change nothing.
     */
    private class GeoCodeListener implements OnGetGeoCoderResultListener {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                if (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (reverseGeoCodeResult.getPoiList() != null) {
                        poiList.clear();
                        poiList.addAll(reverseGeoCodeResult.getPoiList());
                        selectedPosition = 0;
                        clockGroupAdapter.setSelectPosition(selectedPosition);
                        clockGroupAdapter.notifyDataSetChanged();
                        clockListView.setSelection(0);
                    } else {
                        poiList.clear();
                        clockGroupAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Writes the captured face to saved_images/face.jpg on external storage, replacing the last
     * file, then starts verification with that file. On API 23 and above, missing write permission
     * triggers a request with code 101 and ends the attempt. cameraState and the spinner are reset
     * so the user can capture again after granting.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            //Check if we have write permission
            for (String perms : PERMISSIONS_STORAGE)
                if (getActivity().checkSelfPermission(perms) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 101);
                    cameraState = 0;
                    loadingDialog2.cancel();
                    return;
                }
        }
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/saved_images");
        myDir.mkdirs();
        String fname = "face.jpg";
        File file = new File(myDir, fname);
        if (file.exists()) {
            file.delete();
        }
        try {
            // An IOException from createNewFile is only logged; the FileOutputStream below then
            // creates the file itself or throws into the outer catch.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 90 here is separate from the roughly 100 KB shrink used for enrollment
                // uploads.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                verifyFace(file);
                out.flush();
            } finally {
                out.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while opening, writing or closing the file ends the attempt through
            // showClockFailed, which also resets cameraState.
            showClockFailed();
        }

    }

    /**
     * Direct clock-in used when face checking is off. It sends the same body as addClock and
     * reloads clock info on success. currentLocation must be set; the caller in onClick checks
     * this first.
     */
    public void selfClock() {
        Integer userId = null;
        Integer districtId = null;
        Integer gardenId = null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            userId = Integer.parseInt(app.sessionKey);
        }
        if (!StringUtils.isEmptyString(app.districtName)) {
            districtId = Integer.parseInt(app.districtName);
        }
        if (!StringUtils.isEmptyString(app.gardenName)) {
            gardenId = Integer.parseInt(app.gardenName);
        }
        String data = JSON.toJSONString(new UserClockPBean(userId, districtId, gardenId,
                currentLocation.getLongitude(), currentLocation.getLatitude(),
                currentLocation.getAddrStr()));
        OkHttpUtils.postString()
                .url("https://att.service.example/app/userClock/addClock")
                .content(data)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog2.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        loadingDialog2.cancel();
                    }

                    @Override
                    public void onSuccess(String body) {
                        Toast.makeText(BaseApp.getInstance(), "打卡成功！", Toast.LENGTH_SHORT).show();
                        loadClockInfo();
                    }
                });
    }

    /**
     * Posts a clock-in using the app, location and context passed in rather than the fields; the
     * app parameter shadows the field. On success it opens AttendanceMainActivity_ with
     * selectPosition 1 through the given context. The spinner is closed with dismiss, which,
     * unlike cancel, does not fire the dialog's cancel listener.
     */
    public void userClock(final BaseApp app, final BDLocation location,
                          final Context context) {
        Integer userId = null;
        Integer districtId = null;
        Integer gardenId = null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            userId = Integer.parseInt(app.sessionKey);
        }
        if (!StringUtils.isEmptyString(app.districtName)) {
            districtId = Integer.parseInt(app.districtName);
        }
        if (!StringUtils.isEmptyString(app.gardenName)) {
            gardenId = Integer.parseInt(app.gardenName);
        }
        // location must be non-null and should carry an address, since getAddrStr fills the
        // address field of the body.
        String data = JSON.toJSONString(new UserClockPBean(userId, districtId, gardenId,
                location.getLongitude(), location.getLatitude(), location.getAddrStr()));
        OkHttpUtils.postString().url("https://att.service.example/app/userClock/addClock").content(data).build()
                .execute(new ResultCallback() {

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog2.dismiss();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog2.dismiss();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String body) {
                        Toast.makeText(BaseApp.getInstance(), "打卡成功！", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, AttendanceMainActivity_.class);
                        intent.putExtra("selectPosition", 1);
                        context.startActivity(intent);
                    }
                });
    }
}
