/*
 * Third registration step: the user fills three photo slots, the images are uploaded one after
 * another, and their resulting URLs are posted as auth info. A slot click opens ImagesGridActivity
 * once the storage-read permission is granted. onActivityResult shows the chosen image in its slot
 * and, after all three are set, fills pickedImages and reveals the submit button. Submitting
 * starts a chain driven by the shared uploadIndex: compressAndUpload requests an upload token and
 * records the returned resource URL, headUploadQiNiu stores the bytes, and each success either
 * uploads the next image or calls submitAuthInfo, which opens Register4Activity_. Every request
 * carries app.token and app.userType, set by Register2Activity.
 */
package com.peltania.merchant.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.bean.UserAuthPBean;
import com.peltania.merchant.ui.imagepicker.ImagesGridActivity;
import com.peltania.merchant.utils.ImageUtils;
import com.peltania.merchant.utils.Logger;
import com.peltania.merchant.utils.ResultCallback;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.DefaultImagePresenter;
import com.pizidea.imagepicker.ImagePresenter;
import com.pizidea.imagepicker.Util;
import com.pizidea.imagepicker.bean.ImageItem;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Register3Activity extends BaseActivity implements
        AndroidImagePicker.OnImageCropCompleteListener,
        AndroidImagePicker.OnImagePickCompleteListener,
        AndroidImagePicker.OnPictureTakeCompleteListener {
    BaseApp app;
    LinearLayout layout1,layout2,layout3;
    ImageView imageView1,imageView2,imageView3;
    TextView  submitButton;
    private int selectedIndex;
    private ImageItem pic1;
    private ImageItem pic2;
    private ImageItem pic3;
    private String url1;
    private String url2;
    private String url3;
    /**
     * Position in pickedImages of the image being uploaded. It selects which of url1..url3
     * receives the returned URL, and it advances only after a storage upload succeeds.
     */
    private int uploadIndex;
    private int imageWidth;
    private int imageHeight;

    @Override
    public void initView(){
        super.initView();
        imageView1.setVisibility(View.GONE);
        imageView2.setVisibility(View.GONE);
        imageView3.setVisibility(View.GONE);
        WindowManager wm = this.getWindowManager();
        // Slot size in pixels: on a 1080 px wide screen where dp2px(20f) gives 60, the width is
        // 1080 - 60 - 40 = 980, and the height is (int)(980 * 0.6091370558375635) = 596, truncated
        // by the cast.
        imageWidth = wm.getDefaultDisplay().getWidth() - Util.dp2px(this, 20f)-40;
        imageHeight = (int) (imageWidth *aspectRatio);
        submitButton.setVisibility(View.GONE);
        // Keeps the loading dialog from being dismissed by a touch outside it while the multi-step
        // upload runs.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Last link of the chain, reached after every upload succeeded. url1, url2 and url3 are sent
     * in slot order together with app.token and the literal 22, and app.userType goes in the sid
     * query parameter.
     */
    private void submitAuthInfo(){
        UserAuthPBean userAuthPBean = new UserAuthPBean(app.token,url1,url2,url3,22);
        String credentials = JSON.toJSONString(userAuthPBean);
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example/bUser/addUserAuthInfo?sid="+app.userType)
                .content(credentials)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        super.onResponse(response);
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Only a successful reply moves the flow on to Register4Activity_.
                        Intent intent = new Intent(Register3Activity.this,Register4Activity_.class);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Turns one picked image into JPEG bytes and requests an upload token for them. The bytes are
     * held in the final data array so the callback can pass them on to headUploadQiNiu.
     */
    private void compressAndUpload(final ImageItem itemImage){
        Bitmap bitmap = ImageUtils.getImage(itemImage.path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Qualities are tried in the order 100, 100, 90, 80 and so on. The loop stops once the
        // size is under 103424 bytes (integer division makes 101 KB the first size that keeps
        // looping) or after quality 0 has been tried, leaving options at -10.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {	//循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();	//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;	//每次都减少10
        }
        final byte[] data = baos.toByteArray();
        // The final byte length is sent together with the image name in the token request.
        int length = baos.toByteArray().length;
        UpLoadTokenPBean upLoadTokenPBean = new UpLoadTokenPBean(app.token,itemImage.name,length,22);
        String credentials = JSON.toJSONString(upLoadTokenPBean);
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example/m/data/upload/info?sid="+app.userType)
                .content(credentials)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    // This override does not call super.onResponse, so the code check below is the
                    // only handling the reply gets. A null or empty reply is ignored.
                    @Override
                    public void onResponse(String response) {
                        if (response == null || "".equals(response)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // 10000 is the only code treated as success here; any other code
                            // cancels the dialog and shows the server's codeText as a toast.
                            if (10000 == code) {
                                UpLoadTokenBean upLoadTokenBean = com.alibaba.fastjson.JSONObject.parseObject(response, UpLoadTokenBean.class);
                                if (upLoadTokenBean.getData() != null) {
                                    String token = upLoadTokenBean.getData().getToken();
                                    String fileName = upLoadTokenBean.getData().getKey();
                                    String resUrl = upLoadTokenBean.getData().getResUrl();
                                    // uploadIndex has not advanced yet for this image, so it names
                                    // the slot: 0 stores into url1, 1 into url2, 2 into url3.
                                    switch (uploadIndex){
                                        case 0:
                                        url1 = resUrl;
                                            break;
                                        case 1:
                                        url2 = resUrl;
                                            break;
                                        case 2:
                                        url3 = resUrl;
                                            break;
                                    }
                                    Logger.e("--"+uploadIndex+"--"+resUrl);
                                    // The storage key passed on is the one from the server reply,
                                    // not the local image name.
                                    headUploadQiNiu(token, fileName,resUrl,data);
                                }
                            } else {
                                loadingDialog.cancel();
                                String info = jsonObject.getString("codeText");
                                Toast.makeText(BaseApp.getInstance(), info, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            loadingDialog.cancel();
                            e.printStackTrace();
                            Toast.makeText(BaseApp.getInstance(), R.string.exception_hint, Toast.LENGTH_SHORT).show();
                        }


                    }
                });

    }

    /**
     * Stores the compressed bytes over HTTPS under the server-given key and token, then continues
     * or stops the chain from the completion handler.
     */
    public void headUploadQiNiu(final String token, String fileName, final String resUrl, final byte[] data) {
        /***
         * 将压缩成byte[]的图片数据上传到云服务器上
         */
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(data, fileName, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject response) {
                        // With three images, the first two successes move uploadIndex to 1 and 2
                        // and upload the next image. The third moves it to 3, which resets it to 0
                        // and runs submitAuthInfo. On failure uploadIndex is left as it is, so
                        // tapping submit again resumes from the image that failed.
                        if (info.isOK()) {
                                uploadIndex++;
                                if (uploadIndex<pickedImages.size()){
                                    compressAndUpload(pickedImages.get(uploadIndex));
                                } else {
                                    uploadIndex=0;
                                    submitAuthInfo();
                                }
                        } else {
                            loadingDialog.cancel();
                            Toast.makeText(app, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                }, null);
    }

    /**
     * Filled only in onActivityResult, after all three slots are set, in the order pic1, pic2,
     * pic3.
     */
    List<ImageItem> pickedImages = new ArrayList<>();
    /**
     * Each non-final request code must equal its final twin. The final fields are the case labels
     * in onActivityResult, which need constant expressions, while the non-final ones are passed to
     * startActivityForResult.
     */
    private int requestCodePhoto1 = 1433;
    private final int photoRequestCode1 = 1433;
    private int requestCodePhoto2 = 1434;
    private final int photoRequestCode2 = 1434;
    private int requestCodePhoto3 = 1435;
    private final int photoRequestCode3 = 1435;
    private ImagePresenter imagePresenter = new DefaultImagePresenter();
    /**
     * Read by initView; instance field initializers run during construction, so the value is
     * already set despite being declared further down.
     */
    private double aspectRatio = 0.6091370558375635;

    public void onClick(View v) {
        // When the permission is missing, the click only triggers the request and is otherwise
        // dropped; the user has to click again after granting it.
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},2);
        }else {
            setImageComponent(v);
        }
    }

    private void setImageComponent(View v){
        // Single-select mode with a camera entry is set on the picker singleton before every
        // launch.
        AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
        AndroidImagePicker.getInstance().setShouldShowCamera(true);
        Intent intent = new Intent();
        intent.setClass(this, ImagesGridActivity.class);
        // A slot's placeholder and its ImageView share one request code, so a filled slot can be
        // picked again by tapping its image.
        switch (v.getId()) {
            case R.id.register3_photo1:
            case R.id.register3_img1:
                selectedIndex = 1;
                startActivityForResult(intent, requestCodePhoto1);
                break;
            case R.id.register3_photo2:
            case R.id.register3_img2:
                selectedIndex = 2;
                startActivityForResult(intent, requestCodePhoto2);
                break;
            case R.id.register3_photo3:
            case R.id.register3_img3:
                selectedIndex = 3;
                startActivityForResult(intent, requestCodePhoto3);
                break;
            // Starts the chain at the current uploadIndex, normally 0. It relies on pickedImages
            // being filled, which happens in the same step that makes the submit button visible.
            case R.id.register3_submit:
                loadingDialog.show();
                compressAndUpload(pickedImages.get(uploadIndex));
                break;
            default:
                break;
        }
    }

    /**
     * Picked images are read from the picker in onActivityResult, so this callback does nothing.
     */
    @Override
    public void onImagePickComplete(List<ImageItem> items) {
    }


    /**
     * Snapshot of the picker's selection plus the latest camera shot; onActivityResult uses it
     * when the picker reports nothing selected.
     */
    private List<ImageItem> cameraImages = new ArrayList<>();

    @Override
    public void onPictureTakeComplete(String photoPath) {
        List<ImageItem> selectedImages = AndroidImagePicker.getInstance().getSelectedImages();
        // A camera shot gets the fixed name pic.png and 0L as its third argument. That name is
        // what compressAndUpload later sends in the token request.
        ImageItem imageItem = new ImageItem(photoPath,"pic.png",0L);
        selectedImages.add(imageItem);
        cameraImages.clear();
        cameraImages.addAll(selectedImages);
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the picker singleton's listeners, matching the registrations
        // made in onResume.
        if (AndroidImagePicker.getInstance() != null) {
            AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
            AndroidImagePicker.getInstance().removeOnImageCropCompleteListener(this);
            AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onImageCropComplete(Bitmap bmp, float ratio) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration runs on every resume, so the listeners are in place again after returning
        // from the picker screen.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fallback to cameraImages runs before the result code is checked, whenever the
        // picker's selection is empty.
        List<ImageItem> selectedImages = AndroidImagePicker.getInstance().getSelectedImages();
        if(selectedImages.size()==0){
            selectedImages.addAll(cameraImages);
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each slot hides its placeholder layout, shows its ImageView at imageWidth by
                // imageHeight, draws the first selected image and keeps it as that slot's picture.
                case photoRequestCode1:
                    layout1.setVisibility(View.GONE);
                    imageView1.setVisibility(View.VISIBLE);
                    imageView1.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
                    imagePresenter.onPresentImage(imageView1, selectedImages.get(0).path, imageWidth);
                    pic1 = selectedImages.get(0);
                    break;
                case photoRequestCode2:
                    layout2.setVisibility(View.GONE);
                    imageView2.setVisibility(View.VISIBLE);
                    imageView2.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
                    imagePresenter.onPresentImage(imageView2, selectedImages.get(0).path, imageWidth);
                    pic2 = selectedImages.get(0);
                    break;
                case photoRequestCode3:
                    layout3.setVisibility(View.GONE);
                    imageView3.setVisibility(View.VISIBLE);
                    imageView3.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
                    imagePresenter.onPresentImage(imageView3, selectedImages.get(0).path, imageWidth);
                    pic3 = selectedImages.get(0);
                    break;
            }
            // Re-picking any slot after all three are set rebuilds pickedImages, so it holds the
            // latest picture of each slot in slot order.
            if(pic1!=null&&pic2!=null&&pic3!=null){
                pickedImages.clear();
                pickedImages.add(pic1);
                pickedImages.add(pic2);
                pickedImages.add(pic3);
                submitButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
