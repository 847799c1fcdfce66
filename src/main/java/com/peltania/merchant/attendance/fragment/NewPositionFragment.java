/*
 * Runs a daily attendance clock-in screen: it loads the attendance user and their enterprise or
 * project, fetches the day's schedule and clock records, tracks the device position with the Baidu
 * location client, and posts clock records. initView starts either switchEnterprise or
 * refreshHeader. Both end in loadClockInfo, which sets clockRange, rangeLimit, needFace,
 * isEnteringFace, clockType and clockPositions. onClick reads those fields and currentLocation to
 * choose a direct userClock, a camera capture, or an out-of-range confirmation. Photos return
 * through onActivityResult: enrollment runs uploadFaceBitmap, uploadToQiniu, registerFace,
 * modifyHeadIcon; verification runs saveBitmapFile, verifyFace, userClock. State is shared with
 * BaseApp, whose sessionKey, districtName and gardenName strings are parsed back into integer ids.
 */
package com.peltania.merchant.attendance.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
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
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.adapter.SchedulingAdapter;
import com.peltania.merchant.attendance.adapter.RecordAdapter;
import com.peltania.merchant.attendance.bean.AddClockPBean;
import com.peltania.merchant.attendance.bean.AttendancUserInfoBean;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
import com.peltania.merchant.attendance.bean.FaceNewpersonBean;
import com.peltania.merchant.attendance.bean.FaceNewpersonPBean;
import com.peltania.merchant.attendance.bean.FaceVerifyBean;
import com.peltania.merchant.attendance.bean.SwitchEnterpriseProjectBean;
import com.peltania.merchant.attendance.bean.UserClockInfoBean;
import com.peltania.merchant.attendance.bean.UserClockInfoPBean;
import com.peltania.merchant.attendance.bean.UserProfile;
import com.peltania.merchant.attendance.ui.AttendanceClockActivity_;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.custom.MyListView;
import com.peltania.merchant.fragment.BaseFragment;
import com.peltania.merchant.utils.DateUtil;
import com.peltania.merchant.utils.AddressResolver;
import com.peltania.merchant.utils.LocationUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.peltania.merchant.utils.CoordinateUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives view clicks, Baidu location fixes and EasyPermissions callbacks; all three arrive on
 * this one object and share its fields.
 */
public class NewPositionFragment extends BaseFragment implements View.OnClickListener, BDLocationListener,EasyPermissions.PermissionCallbacks {

    /**
     * Shared application object: the requests below read and write its selectedTab (1 enterprise,
     * 2 project), sessionKey, attendanceUser, attendanceId, districtName, gardenName and shopName.
     */
    BaseApp app;

    /**
     * Bound either to recordAdapter or schedulingAdapter, depending on the schemeType returned by
     * loadClockInfo.
     */
    MyListView listView;
    ScrollView scrollView;
    /**
     * Shown in place of scrollView when the day is a rest day, when there is no attendance group,
     * or when the clock-info response has code 6025.
     */
    LinearLayout restLayout;
    TextView companyName;
    TextView weekText;
    TextView dateText;
    TextView lunarText;

    TextView addressText;
    TextView timeText1;
    TextView timeText2;
    TextView timeText3;
    /**
     * Label chosen in loadClockInfo: the face-enrollment text, or the clock-in or clock-out text
     * matching clockType.
     */
    TextView clockButtonText;
    LinearLayout extraLayout;
    ImageView timeIcon;
    /**
     * Hidden when the number of scheduled frequencies equals the number of scheduled times, and
     * shown otherwise.
     */
    LinearLayout moreLayout;
    LinearLayout clockListLayout;



    SchedulingAdapter schedulingAdapter;
    RecordAdapter recordAdapter;

    /**
     * Path of the last camera photo; saveBitmapFile rewrites a file at this same path before
     * verifying it.
     */
    String imagePath;
    private LocationClient locationClient;
    /**
     * Null until the first fix reaches onReceiveLocation, which is why onClick checks it. A point
     * picked in onActivityResult (request 1) overwrites its fields.
     */
    private BDLocation currentLocation;

    /**
     * The three lists are handed to adapters and to AttendanceClockActivity_ by reference, so
     * loadClockInfo clears and refills them rather than replacing them.
     */
    List<UserClockInfoBean.DataEntity.SchedulingClockFrequencyListEntity> schedulingFrequencies = new ArrayList<>(); // 排班打卡
    List<UserClockInfoBean.DataEntity.UserClockRecordEntity> clockRecords = new ArrayList<>(); // 打卡记录
    List<UserClockInfoBean.DataEntity.AttendanceGroupClockPositionListEntity> clockPositions = new ArrayList<>(); // 打卡位置

    /**
     * Set to 1 when a photo result arrives, 2 when the result carries no data, and 0 after a
     * failed face check.
     */
    private int faceStatus; // 人脸获取状态
    /**
     * isRepositioning makes the next fix show a success toast. isSwitch comes from the fragment
     * arguments. needRefresh is set by onStop and by the clock button, and onResume consumes it.
     */
    private boolean isRepositioning, isSwitch,needRefresh;
    /**
     * rangeLimit is clockRange plus 20, in the units DistanceUtil returns. clockType is 1 for
     * clock-in and 2 for clock-out, and is passed to AttendanceClockActivity_.
     */
    private int clockRange,clockType, rangeLimit;
    /**
     * needFace is the group's face requirement. isEnteringFace selects verification (true) or
     * enrollment (false) for a new photo. clockCooldown blocks a second clock-in for 15 seconds.
     */
    private boolean needFace,isEnteringFace,clockCooldown;
    /**
     * Set from the upload-token response before the bytes are uploaded, so registerFace and
     * modifyHeadIcon can send it later.
     */
    private String faceImageUrl; // 人脸照片url
    /**
     * Holds a bitmap while the write-permission request 101 is pending; onRequestPermissionsResult
     * passes it back to saveBitmapFile.
     */
    private Bitmap pendingBitmap; // 待上传的人脸照片

    /**
     * Posts resetClockTask 15000 ms after a successful clock in userClock.
     */
    Handler handler = new Handler();

    // 15秒后清除冷却状态
    Runnable resetClockTask = new Runnable() {
        @Override
        public void run() {
            clockCooldown = false;
        }
    };

    /**
     * Fills the header from the cached app.attendanceUser, then reloads clock info. When no user
     * is cached it delegates to loadUserInfo, which fills the header itself and then calls
     * loadClockInfo. A selectedTab other than 1 or 2 leaves the company name unchanged.
     */
    private void refreshHeader() {
        if (app.attendanceUser == null) {
            loadUserInfo();
        } else {
            if (app.selectedTab == 1) { // 企业
                if (app.attendanceUser.getEnterpriseDTO() != null) {
                    companyName.setText(app.attendanceUser.getEnterpriseDTO().getCompanyFullName());
                }
            } else if (app.selectedTab == 2) { // 项目
                if (app.attendanceUser.getProjectDTO() != null) {
                    companyName.setText(app.attendanceUser.getProjectDTO().getProjectName());
                }
            }

            // Weekday, ISO date and a lunar date built from DateUtil's lunar month and day,
            // prefixed with the lunar-calendar label.
            Date date = new Date(System.currentTimeMillis());
            if (date != null) {
                weekText.setText(DateUtil.getWeek());
                dateText.setText(DateUtil.dateToString(date, "yyyy-MM-dd"));
                Calendar calendar = DateUtil.dataToCalendar(date);
                lunarText.setText("农历" + DateUtil.getLunarMonth(calendar) + DateUtil.getLunarDay(calendar));
            }
            if (app.selectedTab == 1) { // 企业
                if (app.attendanceUser.getEnterpriseDTO() != null) {
                    companyName.setText(app.attendanceUser.getEnterpriseDTO().getCompanyFullName());
                }
            } else if (app.selectedTab == 2) { // 项目
                if (app.attendanceUser.getProjectDTO() != null) {
                    companyName.setText(app.attendanceUser.getProjectDTO().getProjectName());
                }
            }
            // Safe to call here only because app.attendanceUser was checked non-null above;
            // loadClockInfo dereferences it directly.
            loadClockInfo();
        }
    }

    /**
     * 压缩人脸照片，获取上传凭证后上传到七牛
     */
    private void uploadFaceBitmap(Bitmap bitmap) {
        // Compresses at quality 100, then recompresses while the JPEG is larger than 100 KB by
        // integer division, so 103423 bytes still passes while 103424 does not. Example: an image
        // that first fits at quality 70 is encoded at 100, 90, 80 and 70, and the loop ends with
        // options at 60. Encoding stops after quality 0 at the latest.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // Final so the token callback can hand the same bytes to uploadToQiniu.
        final byte[] data = baos.toByteArray();
        int fileSize = baos.toByteArray().length;
        // The token request carries the session key, the fixed name face.jpg, the byte size of the
        // compressed image and the constant shown; the server replies with an upload token, key
        // and resource URL.
        final String uploadStr = JSON.toJSONString(new UpLoadTokenPBean(app.sessionKey, "face.jpg", fileSize, 22));
        OkHttpUtils
                .postString()
                .url("https://api.attendance-demo.example/m/data/upload/info?sid=" + app.userType)
                .content(uploadStr)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Hides the loading dialog that onActivityResult opened before the upload
                        // started.
                        loadingDialog.cancel();
                        Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // When the response has no data, no upload or registration follows.
                        UpLoadTokenBean bean = JSONObject.parseObject(response, UpLoadTokenBean.class);
                        if (bean.getData() != null) {
                            String token = bean.getData().getToken();
                            String key = bean.getData().getKey();
                            String resUrl = bean.getData().getResUrl();
                            // Recorded before the upload so the later registerFace and
                            // modifyHeadIcon calls can use the resource URL.
                            faceImageUrl = resUrl;
                            uploadToQiniu(token, key, data);

                        }
                    }
                });
    }

    /**
     * 人脸验证（考勤打卡流程）
     */
    private void verifyFace(File file) {
        // Multipart post with the photo under the field "image" and app.attendanceId, the uuid
        // code stored by loadUserInfo, as personId.
        OkHttpUtils
                .post()
                .addFile("image", "image", file)
                .url("https://att.attendance-demo.example/app/face/verify")
                .addParams("personId", app.attendanceId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Transport errors and failures delete the temporary photo and hide the
                        // dialog without a toast.
                        if (file != null) {
                            file.delete();
                        }
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        if (file != null) {
                            file.delete();
                        }
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (file != null) {
                            // On any response, the photo is first copied into the MediaStore
                            // gallery, then deleted. The picture-selector cache is cleared and a
                            // media-scan broadcast is sent for the file's path.
                            MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                            file.delete();
                            PictureFileUtils.deleteCacheDirFile(getActivity());
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            intent.setData(uri);
                            getActivity().sendBroadcast(intent);
                        }
                        FaceVerifyBean bean = JSONObject.parseObject(response, FaceVerifyBean.class);
                        if (bean != null) {
                            if (bean.getData() != null) {
                                // Clocks in only when the match flag is true and the confidence is
                                // exactly 100.00. Otherwise code -1101 is checked first, then code
                                // 0 with lower confidence. Example: match true, confidence 99.5,
                                // code 0 gives the not-the-same-person toast.
                                if (bean.getData().isIsmatch() && bean.getData().getConfidence() == 100.00) {
                                    // The loading dialog stays open here; userClock's callbacks
                                    // close it.
                                    userClock(currentLocation);
                                } else if (bean.getCode() == -1101) {
                                    Toast.makeText(getActivity(), "人脸检测失败", Toast.LENGTH_SHORT).show();
                                    loadingDialog.cancel();
                                    faceStatus = 0;
                                } else if (bean.getCode() == 0 && bean.getData().getConfidence() < 100.00) {
                                    Toast.makeText(getActivity(), "不是本人", Toast.LENGTH_SHORT).show();
                                    loadingDialog.cancel();
                                    faceStatus = 0;
                                } else {
                                    loadingDialog.cancel();
                                    Toast.makeText(getActivity(), "签到失败", Toast.LENGTH_SHORT).show();
                                    faceStatus = 0;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 将人脸照片上传至七牛
     */
    private void uploadToQiniu(String token, String key, byte[] data) {
        // Qiniu upload over HTTPS of the in-memory bytes under the server-issued key and token.
        // Success continues the enrollment chain in registerFace; failure shows a toast and closes
        // the dialog.
        UploadManager manager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        manager.put(data, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                if (info.isOK()) {
                    registerFace();
                } else {
                    Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
                    loadingDialog.cancel();
                }
            }
        }, null);
    }


    /**
     * 获取考勤打卡信息
     */
    private void loadClockInfo() {
        // Sends both the enterprise id and the project id when the cached user has them, plus the
        // constant 1.
        Integer enterpriseId = null;
        Integer projectId = null;
        if (app.attendanceUser.getEnterpriseDTO() != null) {
            enterpriseId = app.attendanceUser.getEnterpriseDTO().getId();
        }
        if (app.attendanceUser.getProjectDTO() != null) {
            projectId = app.attendanceUser.getProjectDTO().getId();
        }
        final String addClockStr = JSON.toJSONString(new UserClockInfoPBean(app.attendanceUser.getId(), projectId, enterpriseId, 1));
        OkHttpUtils
                .postString()
                .url("https://att.attendance-demo.example/app/userClock/findUserClockInfo")
                .content(addClockStr)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        UserClockInfoBean bean = JSONObject.parseObject(response, UserClockInfoBean.class);
                        // Code 6025 switches to the rest layout before the base callback runs.
                        if (bean.getCode() == 6025) {
                            scrollView.setVisibility(View.GONE);
                            restLayout.setVisibility(View.VISIBLE);
                            clockListLayout.setVisibility(View.GONE);
                        }
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        UserClockInfoBean bean = JSONObject.parseObject(response, UserClockInfoBean.class);
                        if (bean != null) {
                            if (bean.getData() != null) {
                                // No attendance group: show the rest view, hide moreLayout and the
                                // clock list, and skip all button and range updates.
                                if (bean.getData().getAttendanceGroupInfo() == null) {
                                    scrollView.setVisibility(View.GONE);
                                    restLayout.setVisibility(View.VISIBLE);
                                    moreLayout.setVisibility(View.GONE);
                                    clockListLayout.setVisibility(View.GONE);
                                    return;
                                }
                                // 是否休息日
                                if (bean.getData().getIsRestDay()) {
                                    scrollView.setVisibility(View.GONE);
                                    restLayout.setVisibility(View.VISIBLE);
                                    clockListLayout.setVisibility(View.GONE);
                                    scrollView.setVisibility(View.GONE);
                                } else {
                                    clockListLayout.setVisibility(View.VISIBLE);
                                    scrollView.setVisibility(View.VISIBLE);

                                    UserClockInfoBean.DataEntity.AttendanceGroupInfoEntity attendanceGroupInfoEntity = bean.getData().getAttendanceGroupInfo();
                                    clockRange = attendanceGroupInfoEntity.getClockRange(); // 拿到打卡范围
                                    // Example: clockRange 300 gives rangeLimit 320, so a point 310
                                    // away still counts as inside in isOutOfRange.
                                    rangeLimit = clockRange + 20;
                                    needFace = attendanceGroupInfoEntity.getFace(); // 是否需要人脸
                                    isEnteringFace = bean.getData().getIsEnteringFace(); // 是否录入人脸
                                    int type = attendanceGroupInfoEntity.getSchemeType(); // 排班类型
                                    // Cleared first so positions from a previous enterprise or
                                    // project do not remain when the new response has none.
                                    clockPositions.clear();
                                    if (bean.getData().getAttendanceGroupClockPositionList() != null && bean.getData().getAttendanceGroupClockPositionList().size() > 0) {
                                        clockPositions.addAll(bean.getData().getAttendanceGroupClockPositionList()); // 打卡位置信息
                                    }
                                    // schemeType 2 uses the free record list; any other type uses
                                    // the scheduled-frequency list.
                                    if (type == 2) {
                                        clockListLayout.setVisibility(View.GONE);
                                        // A new adapter is bound to the same clockRecords list
                                        // each load; the list is refilled after binding, and
                                        // notifyDataSetChanged at the end shows the new rows.
                                        recordAdapter = new RecordAdapter(getActivity(), clockRecords);
                                        listView.setAdapter(recordAdapter);
                                        clockRecords.clear();
                                        if (bean.getData().getUserClockRecordList() != null && bean.getData().getUserClockRecordList().size() > 0) {
                                            clockRecords.addAll(bean.getData().getUserClockRecordList());
                                        }
                                        // When the group requires a face and none is enrolled, the
                                        // button asks for enrollment and clockType keeps its
                                        // previous value.
                                        if (!bean.getData().getIsEnteringFace() && attendanceGroupInfoEntity.getFace()) { // 录入人脸
                                            clockButtonText.setText("录入人脸");

                                        } else {
                                            if (clockRecords != null && clockRecords.size() > 0) {
                                                // Parity of the record count picks the next action:
                                                // an odd count means a clock-in is open, so
                                                // clockType becomes 2. Example: 3 records give 2; 4
                                                // or none give 1.
                                                if (clockRecords.size() % 2 == 1) {
                                                    clockButtonText.setText("下班打卡");
                                                    clockType = 2;
                                                } else {
                                                    clockType = 1;
                                                    clockButtonText.setText("上班打卡");
                                                }
                                            } else {
                                                clockType = 1;
                                                clockButtonText.setText("上班打卡");
                                            }
                                        }
                                        recordAdapter.notifyDataSetChanged();
                                    } else { // 排班打卡
                                        clockListLayout.setVisibility(View.VISIBLE);
                                        schedulingAdapter = new SchedulingAdapter(getActivity(), schedulingFrequencies);
                                        listView.setAdapter(schedulingAdapter);
                                        // 排班时间
                                        List<String> schedulingTimeList = bean.getData().getSchedulingTimeList();
                                        if (schedulingTimeList != null && schedulingTimeList.size() > 0) {
                                            timeIcon.setVisibility(View.VISIBLE);
                                            // Times come in start and end pairs: 2, 4 or 6 entries
                                            // fill one, two or three ranges. Example: 09:00,
                                            // 12:00, 13:00, 18:00 give 09:00-12:00 and
                                            // 13:00-18:00, with the third text hidden. Any other
                                            // size leaves the texts as they were.
                                            switch (schedulingTimeList.size()) {
                                                case 2:
                                                    timeText1.setText(schedulingTimeList.get(0) + "-" + schedulingTimeList.get(1));
                                                    timeText2.setVisibility(View.GONE);
                                                    timeText3.setVisibility(View.GONE);
                                                    break;
                                                case 4:
                                                    timeText1.setText(schedulingTimeList.get(0) + "-" + schedulingTimeList.get(1));
                                                    timeText2.setText(schedulingTimeList.get(2) + "-" + schedulingTimeList.get(3));
                                                    timeText3.setVisibility(View.GONE);
                                                    break;
                                                case 6:
                                                    timeText1.setText(schedulingTimeList.get(0) + "-" + schedulingTimeList.get(1));
                                                    timeText2.setText(schedulingTimeList.get(2) + "-" + schedulingTimeList.get(3));
                                                    timeText3.setText(schedulingTimeList.get(4) + "-" + schedulingTimeList.get(5));
                                                    break;
                                            }
                                        } else {
                                            timeIcon.setVisibility(View.GONE);
                                        }
                                        // 排班打卡频次
                                        List<UserClockInfoBean.DataEntity.SchedulingClockFrequencyListEntity> schedulingClockFrequencyList = bean.getData().getSchedulingClockFrequencyList();
                                        schedulingFrequencies.clear();
                                        if (schedulingClockFrequencyList != null && schedulingClockFrequencyList.size() > 0) {
                                            schedulingFrequencies.addAll(schedulingClockFrequencyList);
                                        }
                                        // 底部打卡按钮状态
                                        if (!bean.getData().getIsEnteringFace() && attendanceGroupInfoEntity.getFace()) { // 录入人脸
                                            clockButtonText.setText("录入人脸");
                                        } else {
                                            if (schedulingClockFrequencyList != null && schedulingClockFrequencyList.size() > 0) {
                                                // Same parity rule as the record branch, applied to
                                                // the number of scheduled frequencies already
                                                // clocked.
                                                if (schedulingClockFrequencyList.size() % 2 == 1) {
                                                    clockButtonText.setText("下班打卡");
                                                    clockType = 2;
                                                } else {
                                                    clockType = 1;
                                                    clockButtonText.setText("上班打卡");
                                                }
                                            } else {
                                                clockType = 1;
                                                clockButtonText.setText("上班打卡");
                                            }
                                        }
                                        // “更多”布局是否显示
                                        if (schedulingTimeList != null && schedulingClockFrequencyList != null) {
                                            if (schedulingClockFrequencyList.size() == schedulingTimeList.size()) {
                                                moreLayout.setVisibility(View.GONE);
                                            } else {
                                                moreLayout.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // The adapter receives the full time list and the group id
                                        // alongside the frequency rows.
                                        schedulingAdapter.setSchedulingTimeList(schedulingTimeList);
                                        schedulingAdapter.setAttendanceGroupId(attendanceGroupInfoEntity.getId());
                                        schedulingAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 获取考勤用户信息
     */
    private void loadUserInfo() {
        // sessionKey is parsed as a decimal int; a non-numeric value throws NumberFormatException,
        // and an empty one sends a null id.
        Integer userId = null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            userId = Integer.parseInt(app.sessionKey);
        }
        final String attendanceUserInfoStr = JSON.toJSONString(new AttendanceUserInfoPBean(userId));
        // Closed in onFailure or onResponse, whichever the callback reaches.
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://att.attendance-demo.example/app/user/findUserInfo")
                .content(attendanceUserInfoStr)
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
                        AttendancUserInfoBean bean = JSONObject.parseObject(response, AttendancUserInfoBean.class);
                        if (bean != null) {
                            if (bean.getData() != null) {
                                // Caches the user and its uuid code on the application; verifyFace
                                // and registerFace send that code as the person id.
                                app.attendanceUser = bean.getData();
                                app.attendanceId = bean.getData().getUuidCode();
                                if (app.selectedTab == 1) { // 企业
                                    // Tab 1 stores the enterprise id as a string in
                                    // app.districtName, and tab 2 stores the project id in
                                    // app.gardenName. switchEnterprise, modifyHeadIcon and
                                    // userClock parse these strings back into integers.
                                    companyName.setText(app.attendanceUser.getEnterpriseDTO().getCompanyFullName());
                                    app.districtName = app.attendanceUser.getEnterpriseDTO().getId() + "";
                                } else if (app.selectedTab == 2) { // 项目
                                    companyName.setText(app.attendanceUser.getProjectDTO().getProjectName());
                                    app.gardenName = app.attendanceUser.getProjectDTO().getId() + "";
                                }
                                Date date = new Date(System.currentTimeMillis());
                                if (date != null) {
                                    weekText.setText(DateUtil.getWeek());
                                    dateText.setText(DateUtil.dateToString(date, "yyyy-MM-dd"));
                                    Calendar calendar = DateUtil.dataToCalendar(date);
                                    lunarText.setText("农历" + DateUtil.getLunarMonth(calendar) + DateUtil.getLunarDay(calendar));
                                }
                                // Location is started, or permission requested, before the clock
                                // info is loaded.
                                checkLocationPermission();
                                loadClockInfo();
                            }
                        }
                    }
                });
    }

    /**
     * 检查定位权限
     */
    @TargetApi(23)
    private void checkLocationPermission() {
        // On every SDK level the same steps run. A missing coarse-location grant shows the
        // rationale dialog when the system asks for it, then requests code 1, which
        // onRequestPermissionsResult turns into startLocation; a granted permission starts
        // location at once.
        if (Build.VERSION.SDK_INT < 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    openLocationDialog();
                }
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            } else {
                startLocation();
            }
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    openLocationDialog();
                }
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            } else {
                startLocation();
            }
        }
    }

    private void startLocation() {
        // bd09ll coordinates match the Baidu DistanceUtil and LatLng used in isOutOfRange, and the
        // address request is what fills getAddrStr for userClock and the address text.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // The old client is unregistered and stopped first, so repeated calls from onResume, the
        // reposition button and permission grants do not leave two clients delivering fixes to
        // this listener.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
        locationClient = new LocationClient(getActivity(), option);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }


    /**
     * 切换企业
     */
    private void switchEnterprise() {
        // Builds the request for the current tab with only that tab's id, and clears the other
        // tab's stored id on the application.
        Integer userId = null;
        Integer enterpriseId = null;
        Integer projectId = null;
        AttendanceUserInfoPBean infoPBean = null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            userId = Integer.parseInt(app.sessionKey);
        }
        if (app.selectedTab == 1) {
            if (!StringUtils.isEmptyString(app.districtName)) {
                enterpriseId = Integer.parseInt(app.districtName);
            }
            app.gardenName = null;
            infoPBean = new AttendanceUserInfoPBean(userId, null, enterpriseId);
        }
        if (app.selectedTab == 2) {
            if (!StringUtils.isEmptyString(app.gardenName)) {
                projectId = Integer.parseInt(app.gardenName);
            }
            app.districtName = null;
            infoPBean = new AttendanceUserInfoPBean(userId, projectId, null);
        }

        // A selectedTab other than 1 or 2 leaves infoPBean null, so no request is sent.
        if (infoPBean != null) {
            final String attendanceUserInfoStr = JSON.toJSONString(infoPBean);
            loadingDialog.show();
            OkHttpUtils
                    .postString()
                    .url("https://att.attendance-demo.example/app/enterprise/switchEnterpriseProject")
                    .content(attendanceUserInfoStr)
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
                            SwitchEnterpriseProjectBean bean = JSONObject.parseObject(response, SwitchEnterpriseProjectBean.class);
                            if (bean != null) {
                                if (bean.getData() != null) {
                                    SwitchEnterpriseProjectBean.SwitchEnterpriseData data = bean.getData();
                                    // The server's login type replaces selectedTab, and it decides
                                    // which id and name are stored below.
                                    app.selectedTab = data.getUserLoginTypeDTO().getLoginType();
                                    // A non-null sysRoleId is copied to app.cityId; otherwise
                                    // cityId is reset to 0.
                                    if (bean.getData().getUserLoginTypeDTO().getSysRoleId() != null && bean.getData().getUserLoginTypeDTO().getSysRoleId() != null) {
                                        app.cityId = data.getUserLoginTypeDTO().getSysRoleId();
                                    } else {
                                        app.cityId = 0;
                                    }

                                    // Login type 1 stores the enterprise id and full name, and
                                    // type 2 stores the project id and name. shopName is later
                                    // sent by registerFace.
                                    switch (data.getUserLoginTypeDTO().getLoginType()) {
                                        case 1:
                                            app.districtName = data.getEnterpriseDTO().getId() + "";
                                            app.shopName = data.getEnterpriseDTO().getCompanyFullName();
                                            break;
                                        case 2:
                                            app.gardenName = data.getProjectDTO().getId() + "";
                                            app.shopName = data.getProjectDTO().getProjectName();
                                            break;
                                    }
                                    // Reloads the header and clock info for the newly selected
                                    // enterprise or project.
                                    refreshHeader();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Requires a non-null currentLocation, which onClick checks. The result is true only when
     * every position is farther than rangeLimit. Example: limit 320 with distances 500 and 150
     * counts 1 of 2, so it returns false. An empty position list gives 0 equals 0, which counts as
     * out of range.
     */
    private boolean isOutOfRange() {
        List<LatLng> latLngs = new ArrayList<>();
        LatLng userPosition = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()); // 当前位置
        for (int i = 0; i < clockPositions.size(); i++) {
            double latitude = clockPositions.get(i).getLatitude();
            latLngs.add(new LatLng(clockPositions.get(i).getLatitude(), clockPositions.get(i).getLongitude()));
        }
        // 判断是否在里面
        int isContained = 0;
        for (int i = 0; i < latLngs.size(); i++) {
            double distance = DistanceUtil.getDistance(userPosition, latLngs.get(i));
            if (distance > rangeLimit) { // 不在这个位置打卡
                isContained++;
            }
        }
        if (isContained == latLngs.size()) {
            return true;
        }
        return false;
    }


    /**
     * 注册人脸信息
     */
    private void registerFace() {
        // One group id: the enterprise id string for tab 1 or the project id string for tab 2; the
        // list stays empty for any other tab.
        List<String> groupIdList = new ArrayList<>();
        if (app.selectedTab == 1) {
            groupIdList.add(app.districtName);
        } else if (app.selectedTab == 2) {
            groupIdList.add(app.gardenName);
        }
        // Sends the uploaded face URL, the group list, the person id, and app.shopName in two
        // fields.
        final String faceNewPersonStr = JSON.toJSONString(new FaceNewpersonPBean(faceImageUrl, groupIdList, app.attendanceId, app.shopName, app.shopName));
        OkHttpUtils
                .postString()
                .url("https://att.attendance-demo.example/app/face/newperson")
                .content(faceNewPersonStr)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    // The result is handled here rather than in onSuccess, which does nothing.
                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        FaceNewpersonBean bean = JSONObject.parseObject(response, FaceNewpersonBean.class);
                        if (bean != null) {
                            if (bean.getData() != null) {
                                // A returned face id moves on to modifyHeadIcon with the uploaded
                                // URL. Code -1302, a person already enrolled, is checked only when
                                // there is no face id.
                                if (!StringUtils.isEmptyString(bean.getData().getFace_id())) {
                                    modifyHeadIcon(faceImageUrl);
                                } else if (bean.getCode() == -1302) {
                                    Toast.makeText(getActivity(), "个体已存在，一个人不能录入多次", Toast.LENGTH_SHORT).show();
                                    loadingDialog.cancel();
                                } else {
                                    Toast.makeText(getActivity(), "人脸录入失败", Toast.LENGTH_SHORT).show();
                                    loadingDialog.cancel();
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String response) {

                    }
                });
    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // Keeps the dialog open through outside touches while the first requests run.
        loadingDialog.setCanceledOnTouchOutside(false);
        // getArguments must be non-null here; isSwitch defaults to false.
        isSwitch = getArguments().getBoolean("isSwitch", false);
        if (isSwitch) {
            switchEnterprise();
        } else {
            refreshHeader();
        }
        // With location services off, any loading dialog opened by the requests above is closed
        // and a toast is shown instead of a permission check.
        if (!LocationUtils.isOpenLocService(getActivity())) {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            Toast.makeText(getActivity(), "请打开本机GPRS", Toast.LENGTH_SHORT).show();
        } else {
            checkLocationPermission();
        }
    }

    /**
     * 上传头像
     */
    public void modifyHeadIcon(final String finalImagePath) {
        // 修改用户商户信息接口,修改头像
        Integer userId = null, groupId = null;
        // Returns without any request when the current tab's stored id is empty.
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            userId = Integer.parseInt(app.sessionKey);
        }
        if (app.selectedTab == 1) {
            if (StringUtils.isEmptyString(app.districtName)) {
                return;
            } else {
                groupId = Integer.parseInt(app.districtName);
            }
        } else if (app.selectedTab == 2) {
            if (StringUtils.isEmptyString(app.gardenName)) {
                return;
            } else {
                groupId = Integer.parseInt(app.gardenName);
            }
        }
        // Bundles the group id, the tab number, the user id and the face image URL.
        final String modifyUserInfoStr = JSON.toJSONString(new UserProfile(groupId, app.selectedTab, userId, finalImagePath));
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://att.attendance-demo.example/app/user/modifyUserInfo")
                .content(modifyUserInfoStr)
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
                        // Stores the image URL in app.cityName, then reloads clock info so the
                        // button leaves the enrollment label once the server reports the face as
                        // entered.
                        if (app.attendanceUser != null) {
                            app.cityName = finalImagePath;
                            Toast.makeText(BaseApp.getInstance(), "头像录入成功", Toast.LENGTH_SHORT).show();
                            loadClockInfo();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns a PoiInfo under "poiInfo", whose address and coordinates overwrite
        // currentLocation, so range checks and clocking use the chosen point; currentLocation must
        // already be non-null.
        if (requestCode == 1) {
            if (data != null) {
                PoiInfo info = data.getParcelableExtra("poiInfo");
                currentLocation.setAddrStr(info.address);
                currentLocation.setLatitude(info.location.latitude);
                currentLocation.setLongitude(info.location.longitude);
                addressText.setText(info.address);
            }
        } else if (requestCode == 188) { // 拍照
            if (data != null) {
                faceStatus = 1;
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null) {
                    loadingDialog.show();
                    // Uses the first selected item.
                    imagePath = selectList.get(0).getPath();
                    // 申请存储权限
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Storage permission is requested on the activity with code 6; decoding
                        // continues in this same call.
                        ActivityCompat.requestPermissions(
                                getActivity(),
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                6);
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at roughly a third of each side. Example: a 3000 by 4000 photo
                    // becomes about 1000 by 1333 before compression.
                    options.inSampleSize = 3;
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                    if (bitmap == null) {
                        Toast.makeText(getActivity(), "录入人脸失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // isEnteringFace false means no face is on file, so the photo enrolls one;
                        // otherwise it is saved and sent for verification.
                        if (!isEnteringFace) {
                            // 人脸录入
                            pendingBitmap = bitmap;
                            uploadFaceBitmap(bitmap);
                        } else {
                            // 人脸考勤
                            saveBitmapFile(bitmap);
                        }
                    }
                } else {
                    faceStatus = 2;
                    loadingDialog.cancel();
                }
            } else {
                faceStatus = 2;
                loadingDialog.cancel();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the dialog and marks the next fix as a manual refresh; every case restarts
            // location, and onReceiveLocation closes the dialog.
            case R.id.tv_reposition: // 定位
                loadingDialog.show();
                isRepositioning = true;
                if (!LocationUtils.isOpenLocService(getActivity())) {
                    Toast.makeText(getActivity(), "请打开本机GPRS", Toast.LENGTH_SHORT).show();
                    loadingDialog.cancel();
                    return;
                }
                if (currentLocation == null) {
                    startLocation();
                } else {
                    if (StringUtils.isEmptyString(currentLocation.getAddrStr())) {
                        startLocation();
                    } else {
                        startLocation();
                    }
                }

                break;
            case R.id.ll_clock: // 打卡
                loadingDialog.show();
                needRefresh = true;
                // Within 15 seconds of a successful clock-in the press is refused; needRefresh is
                // already true by then.
                if (clockCooldown) {
                    loadingDialog.cancel();
                    Toast.makeText(getActivity(), "15秒内不能再次进行打卡", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (currentLocation != null) {
                    if (!LocationUtils.isOpenLocService(getActivity())) {
                        Toast.makeText(getActivity(), "请打开本机GPRS", Toast.LENGTH_SHORT).show();
                        loadingDialog.cancel();
                        return;
                    }
                    // Outside every position: with a face enrolled or not required, the user
                    // confirms and AttendanceClockActivity_ opens with the clock parameters;
                    // otherwise the camera opens, and its result takes the enrollment path because
                    // isEnteringFace is false.
                    if (isOutOfRange()) { //是否在打卡范围
                        if (isEnteringFace || !needFace) {
                            loadingDialog.cancel();
                            new AlertDialog.Builder(getActivity()).setMessage("您不在指定打卡范围内，是否确认打卡").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getActivity(), AttendanceClockActivity_.class);
                                    intent.putExtra("isOut", true);
                                    intent.putExtra("clockType", clockType);
                                    intent.putExtra("clockRange", clockRange);
                                    intent.putExtra("isFace", needFace);
                                    intent.putExtra("isEnteringFace", isEnteringFace);
                                    // The same ArrayList instance is passed; ArrayList implements
                                    // Serializable, so the cast holds.
                                    intent.putExtra("groupPostion", (Serializable) clockPositions);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", null).show();
                        } else { // 录入人脸
                            loadingDialog.cancel();
                            PictureSelector.create(NewPositionFragment.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .forResult(188);
                        }

                    } else { // 在打卡范围内
                        // Inside range: a required face opens the camera, and onActivityResult
                        // chooses enrollment or verification; otherwise the clock is posted
                        // straight away.
                        if (needFace) { // 需要人脸
                            loadingDialog.cancel();
                            PictureSelector.create(NewPositionFragment.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .forResult(188);
                        } else { // 不需要人脸
                            userClock(currentLocation);
                        }
                    }
                } else {
                    // No fix yet: location services are checked first, then the user is asked to
                    // relocate.
                    if (!LocationUtils.isOpenLocService(getActivity())) {
                        Toast.makeText(getActivity(), "请打开本机GPRS", Toast.LENGTH_SHORT).show();
                        loadingDialog.cancel();
                        return;
                    }
                    loadingDialog.cancel();
                    Toast.makeText(getActivity(), "未获取具体位置，请重新定位！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 只有拒绝了权限弹窗才提示
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(getActivity(), "用户授权成功", Toast.LENGTH_SHORT).show();
        // A permanent denial of any permission opens the app settings dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Toast.makeText(getActivity(), "用户授权成功", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null fix shows a failure toast and clears the manual-refresh flag so a later fix does
        // not report success.
        if (bdLocation == null) {
            loadingDialog.cancel();
            isRepositioning = false;
            Toast.makeText(getActivity(), "刷新定位失败", Toast.LENGTH_SHORT).show();
        } else {
            // Stored for isOutOfRange, userClock and onActivityResult.
            currentLocation = bdLocation;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            addressText.setText(bdLocation.getAddrStr());
            // The success toast appears only for a fix requested through the reposition button.
            if (isRepositioning) {
                isRepositioning = false;
                Toast.makeText(getActivity(), "刷新定位成功", Toast.LENGTH_SHORT).show();
            }
            loadingDialog.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so EasyPermissions can call onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Code 1 is the location request from checkLocationPermission. Code 101 is the write
        // request from saveBitmapFile, retried with pendingBitmap; a denial just closes the
        // dialog.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingBitmap != null) {
                saveBitmapFile(pendingBitmap);
            } else {
                loadingDialog.cancel();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Location restarts on each resume, replacing any running client.
        startLocation();
        // Set by onStop or by the clock button. Example: after returning from
        // AttendanceClockActivity_, onStop has set it, so the screen reloads through the same path
        // initView chose.
        if (needRefresh) {
            needRefresh = false;
            if (isSwitch) {
                switchEnterprise();
            } else {
                refreshHeader();
            }
        }
    }

    @Override
    public void onStop() {
        // Any stop, including opening the camera or the clock activity, marks the screen for
        // reload on the next resume.
        needRefresh = true;
        super.onStop();
    }

    public void openLocationDialog() {
        // The positive button opens the location-service settings through LocationUtils with the
        // application context; the loading dialog is closed as soon as this dialog is shown.
        new AlertDialog.Builder(getActivity()).setMessage("开启位置服务，获取精准定位").setPositiveButton("去开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocationUtils.gotoLocServiceSettings(app);
            }
        }).setNegativeButton("取消", null).show();
        loadingDialog.cancel();
    }

    /**
     * 保存文件
     */
    public void saveBitmapFile(Bitmap bm) {
        // On API 23 and above, a missing write grant stores the bitmap, requests code 101 and
        // returns; onRequestPermissionsResult resumes here with pendingBitmap.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (String permission : mPermissionList) {
                if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    pendingBitmap = bm;
                    requestPermissions(mPermissionList, 101);
                    return;
                }
            }
        }
        // Reuses the captured photo path. mkdirs creates the path, and the exists check deletes
        // the leaf so createNewFile can make a plain file there.
        File file = new File(imagePath);
        file.mkdirs();// 创建文件夹
        if (file.exists()) {
            file.delete();
        }
        // 写文件
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // The photo is written as a quality-90 JPEG to that file, which verifyFace posts.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                verifyFace(file);
                out.flush();
            } finally {
                out.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field; callers pass the field. Enterprise and project ids are both
     * sent whenever the application holds them.
     */
    public void userClock(BDLocation currentLocation) {
        // 打卡
        Integer userId = null;
        Integer enterpriseId = null;
        Integer projectId = null;
        String address = null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            userId = Integer.parseInt(app.sessionKey);
        }
        if (!StringUtils.isEmptyString(app.districtName)) {
            enterpriseId = Integer.parseInt(app.districtName);
        }
        if (!StringUtils.isEmptyString(app.gardenName)) {
            projectId = Integer.parseInt(app.gardenName);
        }
        // A fix without an address string is reverse-geocoded: the coordinates pass through
        // CoordinateUtil.bd_decrypt, and both elements of its result go to
        // AddressResolver.getAddress.
        if (StringUtils.isEmptyString(currentLocation.getAddrStr())) {
            AddressResolver addressResolver = new AddressResolver(getActivity());
            double[] location = CoordinateUtil.bd_decrypt(currentLocation.getLongitude(), currentLocation.getLatitude());
            address = addressResolver.getAddress(location[0], location[1]);
        }
        // With neither a fix address nor a resolved one, no request is sent and the user is asked
        // to relocate.
        if (StringUtils.isEmptyString(address) && StringUtils.isEmptyString(currentLocation.getAddrStr())) {
            loadingDialog.cancel();
            Toast.makeText(getActivity(), "请重新定位", Toast.LENGTH_SHORT).show();
        } else {
            String address2 = "";
            // The resolved address is used when present; it exists only when the fix had none, so
            // otherwise the fix's own address is sent.
            if (StringUtils.isEmptyString(address)) {
                address2 = currentLocation.getAddrStr();
            } else {
                address2 = address;
            }
            final String addClockStr = JSON.toJSONString(new AddClockPBean(userId, enterpriseId, projectId, currentLocation.getLongitude(), currentLocation.getLatitude(), address2, 1));
            OkHttpUtils
                    .postString()
                    .url("https://att.attendance-demo.example/app/userClock/addClock")
                    .content(addClockStr)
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
                            // Success starts the 15-second cooldown and reloads clock info.
                            // Example: 1 record becomes 2, so the button returns to clock-in with
                            // clockType 1.
                            Toast.makeText(BaseApp.getInstance(), "打卡成功！", Toast.LENGTH_SHORT).show();
                            // 开启15秒冷却
                            clockCooldown = true;
                            handler.postDelayed(resetClockTask, 15000);
                            loadClockInfo();
                        }
                    });
        }
    }
}
