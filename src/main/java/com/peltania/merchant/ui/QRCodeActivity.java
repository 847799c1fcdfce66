/*
 * Shows the merchant's QR-code image from the cached profile and lets the user replace it. A click
 * checks the storage-read permission, asking for it with request code 2 if needed, and then opens
 * the single-image picker with cropping. The cropped bitmap is shown, encoded as PNG, and an
 * upload-info request returns a token, key and resource URL. The bytes go to Qiniu storage, after
 * which modifyData saves the URL to the profile and updates the cached copy. Listeners are added
 * to the shared AndroidImagePicker in initView and onResume and removed in onDestroy.
 */
package com.peltania.merchant.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.bean.MerchantProfile;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.imagepicker.ImagesGridActivity;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.Logger;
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

import org.json.JSONObject;

/**
 * 二维码
 */
public class QRCodeActivity extends BaseActivity implements TitleBarView.OnTitleBarListener, AndroidImagePicker.OnImageCropCompleteListener, AndroidImagePicker.OnImagePickCompleteListener, AndroidImagePicker.OnPictureTakeCompleteListener {

    /**
     * Assigned by the subclass's field injection before afterInject and onCreate run.
     */
    BaseApp app;

    /**
     * This and qrCodeImage are set only when the subclass binds views after setContentView, so
     * they are null before that.
     */
    TitleBarView titleBar;

    ImageView qrCodeImage;

    /**
     * Holds the URL last read from the cached profile in initView.
     */
    private String qrCodeUrl;

    /**
     * 图片显示选项
     */
    private DisplayImageOptions displayOptions;

    @Override
    public void afterInject() {
        super.afterInject();
    }

    @Override
    public void initView() {
        super.initView();
        // One loading image serves for loading, an empty URI and failure alike; loaded images are
        // cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.loading1)
                .showImageForEmptyUri(R.mipmap.loading1)
                .showImageOnFail(R.mipmap.loading1).build();
        titleBar.showTitleBar("二维码", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // Only the crop listener is added here; the pick and picture-take listeners are set in
        // onResume, and all three are removed in onDestroy.
        AndroidImagePicker.getInstance().addOnImageCropCompleteListener(this);
        // The image is loaded only when the profile, its data and its URL are all non-null;
        // otherwise the view keeps whatever the layout gives it.
        if (app.userQuery != null) {
            if (app.userQuery.getData() != null) {
                if (app.userQuery.getData().getQrCodeUrl() != null) {
                    qrCodeUrl = app.userQuery.getData().getQrCodeUrl();
                    ImageLoader.getInstance().displayImage(qrCodeUrl, qrCodeImage, displayOptions);
                }
            }
        }

    }

    /**
     * If read permission is missing this only requests it and returns; onRequestPermissionsResult
     * then opens the same picker. Otherwise the shared picker is set to single selection with the
     * camera shown, and cropping is asked for through the isCrop extra.
     */
    public void onClick(View view) {

        //检测是否有读取SD卡上图片的权限
        if (ContextCompat.checkSelfPermission(QRCodeActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(QRCodeActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    2);
        } else {
            Intent intent = new Intent();
            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
            AndroidImagePicker.getInstance().setShouldShowCamera(true);
            intent.putExtra("isCrop", true);
            intent.setClass(this, ImagesGridActivity.class);
            // This class handles the chosen image in onImageCropComplete, not in an
            // activity-result override.
            startActivityForResult(intent, imagePickRequestCode);
        }
    }

    private int imagePickRequestCode = 1433;

    @Override
    protected void onDestroy() {
        // Removing all three listeners from the singleton stops callbacks into this activity after
        // it is destroyed.
        if (AndroidImagePicker.getInstance() != null) {
            AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
            AndroidImagePicker.getInstance().removeOnImageCropCompleteListener(this);
            AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onImageCropComplete(Bitmap bmp, float ratio) {
        qrCodeImage.setImageBitmap(bmp);
        int avatarSize = CommonUtils.getBitmapSize(bmp);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Kept final so the anonymous callback below can capture it for the storage upload.
        final byte[] imageBytes = baos.toByteArray();

        Logger.error(bmp.getWidth() + "--" + bmp.getHeight());
        Logger.error("---" + baos.toByteArray().length);
        // The request body holds the token, a fixed file name, the size from
        // CommonUtils.getBitmapSize and the constant 22.
        String uploadInfo = JSON.toJSONString(new UpLoadTokenPBean(app.token, "img.png", avatarSize, 22));

        // Both onFailure and onResponse cancel this dialog before handing off to the
        // ResultCallback base class.
        loadingDialog.show();
        OkHttpUtils.postString()
                .url("https://api.service.example/m/data/upload/info?sid=" + app.userType)
                .content(uploadInfo)
                .build()
                .execute(new com.peltania.merchant.utils.ResultCallback() {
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
                        UpLoadTokenBean tokenBean = com.alibaba.fastjson.JSONObject.parseObject(response, UpLoadTokenBean.class);
                        // If the response has no data, nothing is uploaded and the user gets no
                        // message.
                        if (tokenBean.getData() != null) {
                            String token = tokenBean.getData().getToken();
                            String key = tokenBean.getData().getKey();
                            String resUrl = tokenBean.getData().getResUrl();
                            headUploadQiNiu(token, key, resUrl, imageBytes);
                        }
                    }
                });
    }

    @Override
    public void onImagePickComplete(List<ImageItem> items) {
    }

    @Override
    public void onPictureTakeComplete(String picturePath) {

    }

    /**
     * Makes a new HTTPS upload manager on each call and uploads the bytes under the server-given
     * key and token; the final null means no upload options.
     */
    public void headUploadQiNiu(String token, String key, final String resUrl, byte[] data) {
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(data, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A failed or missing response ends the chain silently, so the profile is not
                // updated.
                if (info == null || !info.isOK()) {
                    return;
                }
                // The profile update starts before the result is set; setResult gives the caller
                // resUrl with RESULT_OK but does not finish the activity.
                modifyData(resUrl);
                Intent intent = new Intent();
                intent.putExtra("resUrl", resUrl);
                setResult(Activity.RESULT_OK, intent);
            }
        }, null);
    }


    /**
     * 修改数据
     */
    public void modifyData(final String value) {
        // Only the token, value and the constant 22 are filled; value goes in the position that
        // onSuccess mirrors into setQrCodeUrl.
        String modifyJson = JSON.toJSONString(new MerchantProfile(app.token, null, null, value, null, null, 22));

        loadingDialog.show();
        OkHttpUtils.postString()
                .url("https://api.service.example/bUser/updateUserProfile?sid=" + app.userType)
                .content(modifyJson)
                .build()
                .execute(new com.peltania.merchant.utils.ResultCallback() {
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


                        // The cached URL changes only after the server accepts the update, so
                        // initView shows the new image on a later visit.
                        if (app.userQuery != null) {
                            if (app.userQuery.getData() != null) {
                                app.userQuery.getData().setQrCodeUrl(value);
                                Toast.makeText(app, "二维码修改成功", Toast.LENGTH_SHORT).show();
                            }
                        }


                    }
                });
    }


    @Override
    public void onTitleBarListener(View view) {
        // The title bar's only action here is going back.
        onBackPressed();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Matches the request code 2 used in onClick.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
                    AndroidImagePicker.getInstance().setShouldShowCamera(true);
                    intent.putExtra("isCrop", true);
                    intent.setClass(this, ImagesGridActivity.class);
                    // Opens the picker as onClick does, but with request code 2 instead of
                    // imagePickRequestCode.
                    startActivityForResult(intent, requestCode);
                } else {
                    Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These are set again on each resume, so the listeners point here while this activity is
        // in the foreground.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
    }
}
