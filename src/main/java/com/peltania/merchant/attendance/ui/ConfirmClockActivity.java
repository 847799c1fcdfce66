/*
 * Shows a camera preview for attendance clock-in and turns a shutter press into one of two server
 * flows, chosen by whether app.cityName is empty. When it is empty, the photo is compressed to
 * about 100 KB and an upload token is requested. The bytes then go to Qiniu storage, a face person
 * is created from the stored URL, and that URL is written to the user profile. When
 * app.attendanceUser is set, that last step also copies the URL into app.cityName, so later
 * presses take the other flow. When app.cityName is set, the photo is saved to external storage
 * and posted for face verification; only a full-confidence match submits the clock record. The
 * camera field is shared by every step: it is opened lazily, released in onPause, onDestroy and
 * the title-bar back action, and reopened in onResume when camera permission is held.
 */
package com.peltania.merchant.attendance.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.FaceNewpersonBean;
import com.peltania.merchant.attendance.bean.FaceNewpersonPBean;
import com.peltania.merchant.attendance.bean.FaceVerifyBean;
import com.peltania.merchant.attendance.bean.UserClockPBean;
import com.peltania.merchant.attendance.bean.UserProfile;
import com.peltania.merchant.attendance.utils.MySurfaceView;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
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

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

public class ConfirmClockActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {
    private Camera camera;
    RelativeLayout clockLayout;
    TextView shutterButton;
    TitleBarView commond_titlebar;
    MySurfaceView surfaceView;
    OrientationEventListener orientationListener;
    BaseApp app;
    private ProgressDialog progressDialog;
    //打卡相关
    private double longitude;
    /**
     * Both coordinates default to 0 when the starting intent lacks the extra, and are sent
     * unchanged by submitClock.
     */
    private double latitude;
    /**
     * Null when the intent has no "clockPosition" extra; it is passed as-is into the clock
     * request.
     */
    private String clockPosition;
    //头像相关
    private String imageUrl;
    private Bitmap pendingBitmap; // 等待存储权限的照片

    @Override
    public void afterInject() {
        super.afterInject();
        progressDialog = new ProgressDialog(this);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        clockPosition = getIntent().getStringExtra("clockPosition");
    }

    @SuppressWarnings({"deprecation"})
    public void initCamera() {
        try {
            if (camera == null) {
                // Passes the CAMERA_FACING_FRONT constant as the camera index; pictureCallback
                // reads the orientation for the same index.
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            }
            camera.setFaceDetectionListener(new Camera.FaceDetectionListener() {
                @Override
                public void onFaceDetection(Camera.Face[] faces, Camera camera) {

                }
            });
            surfaceView.setCamera(camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        super.initView();
        commond_titlebar.showTitleBar("确认打卡", R.mipmap.kq_img_back_gray, 0);
        commond_titlebar.setTitleBarListener(this);
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                } else {
                    int rotation = (orientation + 90) % 360;
                }
            }
        };
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
        // The same empty test picks the flow in pictureCallback: empty labels the button for
        // capturing a face image, non-empty for face sign-in.
        if (StringUtils.isEmptyString(app.cityName)) {
            shutterButton.setText("录取图片");
        } else {
            shutterButton.setText("人脸签到");
        }
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        101);
            } else {
                initCamera();
            }
        } else {
            Toast.makeText(this, "此设备不支持相机", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Receives clicks from the back view, the shutter button and the surface view wired in the
     * subclass; the surface view's id falls through to default.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                super.onBackPressed();
                break;
            case R.id.btn_shutter:
                if (camera == null) {
                    break;
                }
                // The preview is restarted before takePicture, which is only valid while a preview
                // runs.
                camera.stopPreview();
                //人头像签到
                if (!StringUtils.isEmptyString(app.cityName)) {
                    // Hidden only in sign-in mode; showClockFailed, a denied storage permission or
                    // a failed clock submission make it visible again.
                    clockLayout.setVisibility(View.GONE);
                }
                camera.startPreview();
                camera.takePicture(shutterCallback, null, pictureCallback);
                break;
            default:
                break;

        }
    }

    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {

        // 快门按下的回调，在这里我们可以设置类似播放“咔嚓”声之类的操作。默认的就是咔嚓。
        public void onShutter() {

        }

    };
    // 拍摄的未压缩原数据的回调,可以为null

    Camera.PictureCallback emptyPictureCallback = new Camera.PictureCallback() {

        public void onPictureTaken(byte[] data, Camera camera) {

        }

    };
    //    对jpeg图像结果的回调,最常用的回调
    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        // A null or undecodable JPEG leaves bitmap null, so nothing further happens for that shot.
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap bitmap = null;
            if (data != null) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                camera.stopPreview();
            }
            if (bitmap != null) {
                Bitmap bit;
                String MANUFACTURER = Build.MANUFACTURER;
                Log.i("MANUFACTURER", MANUFACTURER);

                // Two listed manufacturers get a fixed -180 degree turn and a third gets -90. All
                // others use the sensor orientation of the front camera index; for example, 270
                // turns the image 270 degrees.
                if ("vivo".equals(MANUFACTURER) || "OPPO".equals(MANUFACTURER)) {
                    bit = rotaingImageView(-180, bitmap);
                } else if ("HUAWEI".equals(MANUFACTURER)) {
                    bit = rotaingImageView(-90, bitmap);
                } else {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    //指定camera id
                    Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, cameraInfo);
                    bit = rotaingImageView(cameraInfo.orientation, bitmap);
                }
                // Empty app.cityName means no face is on record yet, so the shot is uploaded for
                // registration instead of being verified.
                if (StringUtils.isEmptyString(app.cityName)) {
                    uploadFaceBitmap(bit);
                } else {
                    //保存图片
                    saveBitmapFile(bit);
                }
            }
        }

    };

    /**
     * 将图片保存到外部存储后进行人脸校验
     *
     * @param bitmap
     */
    public void saveBitmapFile(Bitmap bitmap) {
        // On API 23 and above without write permission, the bitmap is parked in pendingBitmap and
        // code 102 is requested. onRequestPermissionsResult calls this method again on grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //校验是否已具有存储权限
            String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            for (String permission : perms) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    pendingBitmap = bitmap;
                    requestPermissions(perms, 102);
                    return;
                }
            }
        }
        // Every shot goes to saved_images/header.jpg under external storage, so it replaces the
        // previous one.
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/saved_images");
        file.mkdirs();
        //store in the sdcard
        File f = new File(file, "header.jpg");
        if (f.exists()) {
            f.delete();
        }
        try {
            f.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(f);
            try {
                // Written at JPEG quality 90; verifyFace sends the file asynchronously. Any
                // exception here is only printed.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                //校验人脸
                verifyFace(f);
                fOut.flush();
            } finally {
                fOut.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens only with camera permission granted; otherwise the 101 permission result does
        // it.
        if (camera == null && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            initCamera();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    @Override
    public void onTitleBarListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
                onBackPressed();
                break;
        }
    }

    //人脸检测
    private void verifyFace(File imgFile) {
        // Posts the saved file as multipart field "image" with app.attendanceId as personId. Both
        // error callbacks dismiss the loading dialog and restore the screen through
        // showClockFailed.
        OkHttpUtils.post()
                .addFile("image", "image", imgFile)
                .url("https://attendance.example/app/face/verify")
                .addParams("personId", app.attendanceId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        loadingDialog.dismiss();
                        showClockFailed();
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.dismiss();
                        showClockFailed();
                    }

                    @Override
                    public void onResponse(String response) {
                        FaceVerifyBean faceVerifyBean = JSONObject.parseObject(response, FaceVerifyBean.class);
                        //人脸识别成功
                        if (faceVerifyBean != null && faceVerifyBean.getData() != null) {
                            // Needs both a match flag and a confidence of exactly 100.00, so a
                            // match at 99.5 counts as a failed sign-in.
                            if (faceVerifyBean.getData().isIsmatch() && faceVerifyBean.getData().getConfidence() == 100.00) {
                                //验证通过后提交打卡
                                submitClock();
                            } else {
                                //人脸签到不成功
                                showClockFailed();
                            }
                        }

                    }
                });
    }

    //签到失败：提示并重新显示打卡界面与预览
    private void showClockFailed() {
        // Undoes the shutter step: shows the hidden layout and restarts the preview that stopped
        // when the picture was taken.
        clockLayout.setVisibility(View.VISIBLE);
        Toast.makeText(ConfirmClockActivity.this, "签到失败", Toast.LENGTH_SHORT).show();
        if (camera != null) {
            camera.startPreview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 is the camera request from initView and code 102 the storage request from
        // saveBitmapFile. Each asks for one permission, so only the first grant result is checked.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initCamera();
            } else {
                Toast.makeText(this, "请先开启相机权限", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingBitmap != null) {
                saveBitmapFile(pendingBitmap);
                return;
            }
            // Reached on denial or when no photo is pending; the screen returns to its pre-shutter
            // state so the user can try again.
            clockLayout.setVisibility(View.VISIBLE);
            if (camera != null) {
                camera.startPreview();
            }
        }
    }

    //提交当前的经度，纬度到服务器的接口
    private void submitClock() {
        // Empty app fields become null ids in the request. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException before any request is made.
        Integer positionId = null;
        Integer enterId = null;
        Integer userId = null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            userId = Integer.parseInt(app.sessionKey);
        }
        if (!StringUtils.isEmptyString(app.districtName)) {
            positionId = Integer.parseInt(app.districtName);
        }
        if (!StringUtils.isEmptyString(app.gardenName)) {
            enterId = Integer.parseInt(app.gardenName);
        }

        UserClockPBean userClockPBean = new UserClockPBean(userId, positionId, enterId, longitude, latitude, clockPosition);
        String requestContent = JSON.toJSONString(userClockPBean);
        OkHttpUtils.postString()
                .url("https://attendance.example/app/userClock/addClock")
                .content(requestContent)
                .build()
                .execute(new ResultCallback() {

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Failure makes the layout visible again. Success, in onSuccess, shows a
                        // toast and closes the screen with finish.
                        loadingDialog.dismiss();
                        super.onFailure(call, response, e);
                        clockLayout.setVisibility(View.VISIBLE);
                    }


                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String data) {
                        Toast.makeText(BaseApp.getInstance(), "打卡成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * Registration step one: compresses the image, then requests an upload token whose key and URL
     * feed uploadToQiniu and createFacePerson.
     */
    private void uploadFaceBitmap(Bitmap bit) {
        //上传头像
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);//参数100表示不压缩
        //使压缩后的图片控制在100k以内
        int options = 100;
        // Qualities 100, 90, ... 0 are tried until the size in whole KB is at most 100. Integer
        // division lets up to 103,423 bytes pass, since 103,423 / 1024 is 100. If quality 0 is
        // still larger, the loop ends with options at -10 and keeps those bytes.
        while (bos.toByteArray().length / 1024 > 100 && options >= 0) {
            bos.reset();
            bit.compress(Bitmap.CompressFormat.JPEG, options, bos);
            options -= 10;
        }
        final byte[] bytes = bos.toByteArray();
        final int fileLength = bos.toByteArray().length;
        // The token request carries app.sessionKey, a fixed file name, the final byte length and
        // the constant 22; app.userType goes in the sid query parameter.
        UpLoadTokenPBean upLoadTokenPBean = new UpLoadTokenPBean(app.sessionKey, "faceImg.png", fileLength, 22);
        String requestContent = JSON.toJSONString(upLoadTokenPBean);
        OkHttpUtils.postString()
                .url("https://api.example/m/data/upload/info?sid=" + app.userType)
                .content(requestContent)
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
                    public void onSuccess(String data) {
                        // resUrl is kept in imageUrl because createFacePerson and modifyHeadIcon
                        // need it once the storage upload finishes. With no data in the reply, the
                        // flow stops here.
                        UpLoadTokenBean upLoadTokenBean = JSONObject.parseObject(data, UpLoadTokenBean.class);
                        if (upLoadTokenBean.getData() != null) {
                            String uploadToken = upLoadTokenBean.getData().getToken();
                            String saveKey = upLoadTokenBean.getData().getKey();
                            String headIconUrl = upLoadTokenBean.getData().getResUrl();
                            imageUrl = headIconUrl;
                            uploadToQiniu(uploadToken, saveKey, bytes);

                        }
                    }
                });
    }

    //修改头像和基本信息
    public void modifyHeadIcon(final String headUrl) {
        // Tab 1 takes the position from app.districtName and tab 2 from app.gardenName. Either one
        // empty returns before any request; any other tab sends a null position.
        Integer positionId = null;
        Integer userId = null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            userId = Integer.parseInt(app.sessionKey);
        }
        if (app.selectedTab == 1) {
            if (StringUtils.isEmptyString(app.districtName)) {
                return;
            } else {
                positionId = Integer.parseInt(app.districtName);
            }
        } else if (app.selectedTab == 2) {
            if (StringUtils.isEmptyString(app.gardenName)) {
                return;
            } else {
                positionId = Integer.parseInt(app.gardenName);
            }
        }

        UserProfile user = new UserProfile(positionId, app.selectedTab, userId, headUrl);
        String requestContent = JSON.toJSONString(user);
        // Shown here and cancelled in onResponse or onFailure.
        loadingDialog.show();
        OkHttpUtils.postString()
                .url("https://attendance.example/app/user/modifyUserInfo")
                .content(requestContent)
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
                    public void onSuccess(String data) {
                        //修改头像和基本信息成功
                        if (app.attendanceUser != null) {
                            // Storing the URL in app.cityName switches later shutter presses to
                            // the verify-and-clock flow; this happens only when app.attendanceUser
                            // is set.
                            app.cityName = headUrl;
                            Toast.makeText(BaseApp.getInstance(), "头像录入成功", Toast.LENGTH_SHORT).show();
                            camera.startPreview();
                        }

                    }
                });
    }

    //上传图片 到七牛
    private void uploadToQiniu(String uploadToken, String saveKey, final byte[] faceImageByte) {
        // Builds a new HTTPS UploadManager per upload and puts the bytes under the server-issued
        // key and token. Only an OK result continues to createFacePerson; otherwise a toast
        // reports the failure.
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(faceImageByte, saveKey, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(final String key, ResponseInfo info, org.json.JSONObject res) {
                        if (info.isOK()) {
                            progressDialog.dismiss();
                            createFacePerson();
                        } else {
                            Toast.makeText(ConfirmClockActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }

                    }
                }, null);

    }

    private void createFacePerson() {
        // The group list holds app.districtName for tab 1 and app.gardenName for tab 2, and stays
        // empty for any other tab. The request pairs imageUrl with app.attendanceId and sends
        // app.shopName in two fields.
        List<String> group = new ArrayList<>();
        if (app.selectedTab == 1) {
            group.add(app.districtName);
        } else if (app.selectedTab == 2) {
            group.add(app.gardenName);
        }
        final FaceNewpersonPBean faceNewpersonPBean = new FaceNewpersonPBean(imageUrl, group, app.attendanceId, app.shopName, app.shopName);
        String requestContent = JSON.toJSONString(faceNewpersonPBean);
        OkHttpUtils.postString()
                .url("https://attendance.example/app/face/newperson")
                .content(requestContent)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new ResultCallback() {


                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.dismiss();
                        super.onFailure(call, response, e);
                    }


                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // The reply is parsed here from the raw response. A non-empty face_id
                        // leads to modifyHeadIcon and relabels the button for sign-in, while an
                        // empty one reports failure; both restart the preview.
                        FaceNewpersonBean faceNewpersonBean = JSONObject.parseObject(response, FaceNewpersonBean.class);
                        //录入人脸成功，将url的值更新到服务器
                        if (faceNewpersonBean != null && faceNewpersonBean.getData() != null) {
                            if (!StringUtils.isEmptyString(faceNewpersonBean.getData().getFace_id())) {
                                modifyHeadIcon(imageUrl);
                                shutterButton.setText("人脸签到");
                                camera.startPreview();
                            } else {
                                Toast.makeText(ConfirmClockActivity.this, "人脸录入失败", Toast.LENGTH_SHORT).show();
                                camera.startPreview();
                            }
                        }

                    }
                });
    }
}
