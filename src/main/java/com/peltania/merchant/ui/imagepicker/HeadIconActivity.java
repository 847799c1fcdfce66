/*
 * Lets the user change their profile image. initView shows the current image from app.userQuery
 * and registers for crop results. The select button checks storage read permission, then opens
 * ImagesGridActivity in single-select mode with the camera shown. A cropped bitmap or a camera
 * photo is displayed at once, shrunk to a fifth per side and JPEG-encoded, then sent in two steps:
 * a request for an upload token, key and resource URL, then a Qiniu upload of the bytes. After
 * that, modifyHeadIcon posts the new URL to the profile endpoint. headIconUrl carries the URL
 * across these steps.
 */
package com.peltania.merchant.ui.imagepicker;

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
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.bean.MerchantProfile;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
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

public class HeadIconActivity extends BaseActivity implements TitleBarView.OnTitleBarListener,
        AndroidImagePicker.OnImageCropCompleteListener, AndroidImagePicker.OnImagePickCompleteListener,
        AndroidImagePicker.OnPictureTakeCompleteListener {

    TitleBarView titleBar;
    ImageView headIcon;
    BaseApp app;

    /**
     * Request code for ImagesGridActivity when it is started from onClick.
     */
    private int requestCode = 1433;
    private DisplayImageOptions displayOptions;
    private String headIconUrl;

    @Override
    public void afterInject() {

        super.afterInject();
    }

    @Override
    public void initView() {

        super.initView();
        // default_avatar is shown while loading, for an empty URI and on failure; images are
        // cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_avatar).showImageForEmptyUri(R.mipmap.default_avatar)
                .showImageOnFail(R.mipmap.default_avatar).build();
        titleBar.showTitleBar("修改头像", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // The crop listener is added here and removed in onDestroy; the pick and picture-take
        // listeners are set in onResume.
        AndroidImagePicker.getInstance().addOnImageCropCompleteListener(this);
        // Any level of the cached profile may be null. With no URL, the ImageView keeps its layout
        // image and headIconUrl stays null until a token response arrives.
        if (app.userQuery != null && app.userQuery.getData() != null && app.userQuery.getData().getMyImgUrl() != null){
            headIconUrl = app.userQuery.getData().getMyImgUrl();
            ImageLoader.getInstance().displayImage(headIconUrl, headIcon, displayOptions);
        }
    }

    @Override
    public void onTitleBarListener(View v) {

        // Only the left title-bar button reacts; it calls super.onBackPressed directly.
        switch (v.getId()) {
            case R.id.titlebar_left:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onImageCropComplete(Bitmap bmp, float ratio) {

        headIcon.setImageBitmap(bmp);
        // Passing the bitmap directly skips decoding a file.
        compressAndUpload(null, bmp);
    }

    private void compressAndUpload(ImageItem image, Bitmap bitmap) {

        // Either argument may be null. The file is decoded only when no bitmap is given; if both
        // are null, nothing is uploaded.
        if (null == bitmap) {
            bitmap = image != null ? BitmapFactory.decodeFile(image.getPath()) : null;
        }
        if (bitmap != null) {
            // Example: a 1000×800 bitmap becomes 200×160. A side shorter than 5 pixels gives 0,
            // and createBitmap then throws IllegalArgumentException.
            Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth() / 5, bitmap.getHeight() / 5, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, bitmap.getWidth() / 5, bitmap.getHeight() / 5), null);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Quality 100 keeps JPEG detail; the size reduction comes from the downscale above.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
            final byte[] data = output.toByteArray();
            // size equals data.length and is sent with the token request so it matches the bytes
            // uploaded later.
            int size = output.toByteArray().length;
            // The token request carries app.token, a fixed file name, the byte size and 22; the
            // query parameter sid is app.userType.
            String json = JSON.toJSONString(new UpLoadTokenPBean(app.token, "headImag.jpg", size, 22));
            OkHttpUtils.postString().url("https://api.shop.example/m/data/upload/info?sid=" + app.userType)
                    .content(json).build().execute(new ResultCallback() {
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

                    // With no data object in the response, nothing is uploaded and no message
                    // appears. headIconUrl is replaced by the server's resource URL before the
                    // upload, so modifyHeadIcon later sends that URL.
                    UpLoadTokenBean token = JSONObject.parseObject(response, UpLoadTokenBean.class);
                    if (token.getData() != null) {
                        String uploadToken = token.getData().getToken();
                        String key = token.getData().getKey();
                        headIconUrl = token.getData().getResUrl();
                        uploadToQiniu(uploadToken, key, data);
                    }
                }
            });
        }
    }

    /**
     * Sends the in-memory bytes over HTTPS under the key and token from the token response; a new
     * UploadManager is built for each call.
     */
    private void uploadToQiniu(String uploadToken, String key, byte[] data) {

        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(data, key, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                // Only a successful upload leads to the profile update; a failure shows a toast
                // through the application context.
                if (info.isOK()) {
                    modifyHeadIcon(headIconUrl);
                } else {
                    Toast.makeText(BaseApp.getInstance(), "头像上传失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, null);
    }

    @Override
    public void onImagePickComplete(List<ImageItem> items) {

    }

    /**
     * Bound to the select button. Without permission it asks for READ_EXTERNAL_STORAGE with
     * request code 2, and onRequestPermissionsResult opens the picker once permission is granted.
     */
    public void onClick(View view) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            Intent mIntent = new Intent();
            // 设置选择模式
            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
            // 设置显示照相机
            AndroidImagePicker.getInstance().setShouldShowCamera(true);
            mIntent.putExtra("isCrop", true);
            mIntent.setClass(this, ImagesGridActivity.class);
            startActivityForResult(mIntent, requestCode);
        }
    }

    public void modifyHeadIcon(final String imgUrl) {

        // The body carries 22, app.token and the image URL; the query parameter sid is
        // app.userType.
        String json = JSON.toJSONString(new MerchantProfile(22, app.token, imgUrl));
        // The dialog is cancelled in both onFailure and onResponse.
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.shop.example/bUser/updateUserProfile?sid=" + app.userType)
                .content(json).build().execute(new ResultCallback() {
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

                // The cached profile is updated only if it exists, so a later initView shows the
                // new URL. The success toast appears only in that case too.
                if (app.userQuery != null && app.userQuery.getData() != null) {
                    app.userQuery.getData().setMyImgUrl(imgUrl);
                    Toast.makeText(BaseApp.getInstance(), "头像修改成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {

        // All three listeners are taken off the singleton so it stops calling back into this
        // finished activity.
        AndroidImagePicker.getInstance().removeOnImageCropCompleteListener(this);
        AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
        AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        super.onDestroy();
    }

    @Override
    public void onPictureTakeComplete(String picturePath) {

        // Wraps the camera file path in an ImageItem so compressAndUpload decodes it from disk;
        // the Glide preview loads separately from the upload.
        ImageItem image = new ImageItem(picturePath, "pic.png", 0L, "");
        Glide.with(this).load(image.getPath()).into(headIcon);
        compressAndUpload(image, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 2 matches the request from onClick; other codes go to super. Inside this branch
        // requestCode is the parameter, so the picker starts with 2 rather than the field's 1433.
        if (requestCode == 2) {
            // An empty grantResults array, as when the request is cancelled, is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent mIntent = new Intent();
                // 设置选择模式
                AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
                // 设置显示照相机
                AndroidImagePicker.getInstance().setShouldShowCamera(true);
                mIntent.putExtra("isCrop", true);
                mIntent.setClass(this, ImagesGridActivity.class);
                startActivityForResult(mIntent, requestCode);
            } else {
                Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Set again on each resume; both listeners are deleted in onDestroy.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
    }
}
