/*
 * Lets the attendance user replace their avatar. A tap checks camera and storage permissions and
 * opens the picker grid in single-select crop mode. The cropped or photographed bitmap comes back
 * through picker listeners, is shown at once, scaled down, JPEG-encoded and handed to
 * uploadHeadIcon. That method asks the server for an upload token, key and resource URL;
 * headUploadQiNiu pushes the bytes to Qiniu and, on success, modifyHeadIcon stores the URL in the
 * user profile. Session, user type, selected tab and the current user object all come from the
 * injected BaseApp, and the loading dialog spans each HTTP request.
 */
package com.peltania.merchant.attendance.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.UserProfile;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.ui.imagepicker.ImagesGridActivity;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AttendanceHeadIconActivity extends BaseActivity implements TitleBarView.OnTitleBarListener, AndroidImagePicker.OnImageCropCompleteListener, AndroidImagePicker.OnImagePickCompleteListener, AndroidImagePicker.OnPictureTakeCompleteListener {
    /**
     * Request code for the picker grid when permissions were already granted; the permission path
     * starts the grid with request code 2 instead.
     */
    private int imagePickRequestCode = 1433;
    /**
     * Holds the stored icon URL shown in initView; it is only written there, not after an upload.
     */
    private String headIconUrl;
    /**
     * Built once in initView; it falls back to the default avatar while loading, for an empty URI
     * and on load failure.
     */
    private DisplayImageOptions displayOptions;
    /**
     * Set by the generated subclass before afterInject runs; every request here reads session and
     * user state from it.
     */
    BaseApp baseApp;

    /**
     * The two views are bound by the generated subclass in onViewChanged, before init and initView
     * use them.
     */
    ImageView headIconView;

    TitleBarView titleBar;

    @Override
    public void afterInject() {
        super.afterInject();
    }

    /**
     * Step one of the upload: posts the session key, a fixed file name, a size from
     * CommonUtils.getBitmapSize and the type code 22 as JSON. When the reply has data, its token,
     * key and resource URL go with the encoded bytes to headUploadQiNiu; when data is null the
     * chain stops without any message.
     */
    private void uploadHeadIcon(final byte[] bytes, Bitmap bitmap) {
        int size = CommonUtils.getBitmapSize(bitmap);
        UpLoadTokenPBean aPBean = new UpLoadTokenPBean(baseApp.sessionKey, "headIcon.png", size, 22);
        String params = JSON.toJSONString(aPBean);
        // The dialog is cancelled in both onFailure and onResponse, so it does not stay up after
        // either outcome.
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://api.company.example/m/data/upload/info?sid=" + baseApp.userType)
                .content(params)
                .build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String s) {
                loadingDialog.cancel();
                super.onResponse(s);
            }

            @Override
            public void onSuccess(String result) {
                // The parsed bean is assumed non-null here; only its data part is checked.
                UpLoadTokenBean bean = JSONObject.parseObject(result, UpLoadTokenBean.class);
                if (bean.getData() != null) {
                    String token = bean.getData().getToken();
                    String key = bean.getData().getKey();
                    String resUrl = bean.getData().getResUrl();
                    headUploadQiNiu(token, key, resUrl, bytes);
                }
            }
        });
    }


    @Override
    public void initView() {
        super.initView();
        // Memory and disk caching both apply to the avatar URL loaded below.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageOnLoading(R.mipmap.default_avatar)
                .showImageForEmptyUri(R.mipmap.default_avatar)
                .showImageOnFail(R.mipmap.default_avatar) // 设置图片加载或解码过程中发生错误显示的图片
                .build();
        titleBar.showTitleBar("修改头像", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // Only the crop listener is added here; the pick and photo listeners are set in onResume,
        // and all three are removed in onDestroy.
        AndroidImagePicker.getInstance().addOnImageCropCompleteListener(this);
        // With no user or an empty icon URL, the view keeps the image its layout gives it.
        if (baseApp.attendanceUser != null) {
            if (!StringUtils.isEmptyString(baseApp.attendanceUser.getUserIcon())) {
                headIconUrl = baseApp.attendanceUser.getUserIcon();
                ImageLoader.getInstance().displayImage(headIconUrl, headIconView, displayOptions);
            }
        }
    }

    /**
     * Step three: saves the uploaded URL in the user profile. userId is sessionKey parsed as an
     * integer. The second id is parsed from districtName when selectedTab is 1 or from gardenName
     * when it is 2, and the method returns with no request or message if that name is empty. For
     * any other tab it stays null. Example: tab 2 with gardenName "15" sends cityId 15.
     */
    public void modifyHeadIcon(final String iconURL) {
        Integer userId = null;
        Integer cityId = null;
        if (!StringUtils.isEmptyString(baseApp.sessionKey)) {
            userId = Integer.parseInt(baseApp.sessionKey);
        }
        if (baseApp.selectedTab == 1) {
            if (StringUtils.isEmptyString(baseApp.districtName)) {
                return;
            } else {
                cityId = Integer.parseInt(baseApp.districtName);
            }
        } else if (baseApp.selectedTab == 2) {
            if (StringUtils.isEmptyString(baseApp.gardenName)) {
                return;
            } else {
                cityId = Integer.parseInt(baseApp.gardenName);
            }
        }
        UserProfile profile = new UserProfile(userId, iconURL, cityId, baseApp.selectedTab);
        String params = JSON.toJSONString(profile);
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://att.company.example/app/user/modifyUserInfo")
                .content(params)
                .build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String s) {
                loadingDialog.cancel();
                super.onResponse(s);
            }

            @Override
            public void onSuccess(String result) {
                // The in-memory user gets the new URL, and the success toast shows, only when
                // attendanceUser exists.
                if (baseApp.attendanceUser != null) {
                    baseApp.attendanceUser.setUserIcon(iconURL);
                    Toast.makeText(BaseApp.getInstance(), "头像修改成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 头像上传七牛云
     */
    public void headUploadQiNiu(String token, String key, final String resUrl, byte[] datas) {
        // Step two: a new HTTPS UploadManager is made on each call. The token and key come from
        // uploadHeadIcon's reply, and the trailing null passes no UploadOptions.
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(datas, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                        // Only a non-null, OK response goes on to save resUrl; any other result
                        // shows a failure toast and leaves the profile unchanged.
                        if (info != null && info.isOK()) {
                            modifyHeadIcon(resUrl);
                        } else {
                            Toast.makeText(BaseApp.getInstance(), "头像上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, null);
    }

    @Override
    public void onTitleBarListener(View view) {
        // Only the left title button is handled; other ids fall through doing nothing.
        switch (view.getId()) {
            case R.id.titlebar_left:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Wired to the select button by the generated subclass. Camera and read-storage must both be
     * granted to open the picker with its camera tile; otherwise both are requested with code 2,
     * and onRequestPermissionsResult takes over.
     */
    public void onClick(View view) {
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (readStorage == PackageManager.PERMISSION_GRANTED && camera == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
            AndroidImagePicker.getInstance().setShouldShowCamera(true);
            intent.putExtra("isCrop", true);
            intent.setClass(AttendanceHeadIconActivity.this, ImagesGridActivity.class);
            startActivityForResult(intent, imagePickRequestCode);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
        }
    }

    @Override
    protected void onDestroy() {
        // All three listeners are removed so the picker singleton keeps no reference to this
        // destroyed activity.
        if (AndroidImagePicker.getInstance() != null) {
            AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
            AndroidImagePicker.getInstance().removeOnImageCropCompleteListener(this);
            AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onImageCropComplete(Bitmap bmp, float ratio) {
        headIconView.setImageBitmap(bmp);
        // Downscale to half size before uploading
        Bitmap b = Bitmap.createBitmap(bmp.getWidth() / 2, bmp.getHeight() / 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        Rect dst = new Rect(0, 0, bmp.getWidth() / 2, bmp.getHeight() / 2);
        // A null source rect takes the whole bitmap, stretched to fill dst.
        canvas.drawBitmap(bmp, null, dst, null);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte[] bytes = os.toByteArray();
        uploadHeadIcon(bytes, bmp);
    }

    @Override
    public void onImagePickComplete(List<ImageItem> items) {
    }

    @Override
    public void onPictureTakeComplete(String picPath) {
        Bitmap bmp = BitmapFactory.decodeFile(picPath);
        headIconView.setImageBitmap(bmp);
        // Downscale to an eighth of the size before uploading
        Bitmap b = Bitmap.createBitmap(bmp.getWidth() / 8, bmp.getHeight() / 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        Rect dst = new Rect(0, 0, bmp.getWidth() / 8, bmp.getHeight() / 8);
        canvas.drawBitmap(bmp, null, dst, null);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte[] bytes = os.toByteArray();
        uploadHeadIcon(bytes, bmp);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
                AndroidImagePicker.getInstance().setShouldShowCamera(grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED);
                intent.putExtra("isCrop", true);
                intent.setClass(AttendanceHeadIconActivity.this, ImagesGridActivity.class);
                startActivityForResult(intent, requestCode);
            } else {
                Toast.makeText(this, "授权权限失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume, so the listeners are back in place after returning from the
        // picker.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(AttendanceHeadIconActivity.this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(AttendanceHeadIconActivity.this);
    }
}
