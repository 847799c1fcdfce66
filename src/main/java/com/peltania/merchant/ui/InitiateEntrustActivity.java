/*
 * Lets the user pick images for an order, add a remark and submit them as an entrust request.
 * Images arrive from the picker (via the grid's add cell, a granted permission, or the pick and
 * photo callbacks) into selectedImages. ImageGridAdapter shows them plus one add cell. Submitting
 * starts a chain across uploadImage and uploadToQiniu: each image is watermarked, date-stamped and
 * compressed, then gets a token, key and URL from the server and is stored. The storage callback
 * advances uploadIndex to the next image, and after the last one submitEntrust posts the remark
 * with every collected URL. The confirm dialog resets uploadIndex and uploadedUrls before each
 * run.
 */
package com.peltania.merchant.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.EntrustInfo;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.imagepicker.ImagesGridActivity;
import com.peltania.merchant.utils.BitmapUtils;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.ImageUtils;
import com.peltania.merchant.utils.KeyboardUtils;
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

public class InitiateEntrustActivity extends BaseActivity implements TitleBarView.OnTitleBarListener, AndroidImagePicker.OnImageCropCompleteListener, AndroidImagePicker.OnImagePickCompleteListener, AndroidImagePicker.OnPictureTakeCompleteListener {
    TextView titleText;
    ImageButton backButton;
    TextView historyText;
    LinearLayout rootLayout;
    EditText remarkInput;
    MyGridView imageGrid;
    TextView hintText;


    /**
     * Used both to start the picker and to match its result in onActivityResult.
     */
    private int pickRequestCode = 1433;
    private final int imageRequestCode = 1433;
    /**
     * Holds the cell most recently built by getView; each call overwrites it.
     */
    private ImageView previewImage;
    ImagePresenter imagePresenter = new DefaultImagePresenter();
    /**
     * Its order sets the upload order, and therefore the order of uploadedUrls.
     */
    private List<ImageItem> selectedImages = new ArrayList<ImageItem>();
    ImageGridAdapter imageAdapter;
    /**
     * Screen width in pixels, read once in initView and used to size the grid cells.
     */
    private int screenWidth;

    private int pickedCount;

    private StringBuilder builder = new StringBuilder();
    BaseApp app;
    private String orderNo;
    private String title;
    private ProgressDialog progressDialog;
    /**
     * Index in selectedImages of the image being uploaded; it moves from 0 up to size − 1 as
     * uploads complete.
     */
    private int uploadIndex;
    private Long id;
    private Long entrustStage;
    private String remark;
    private int receiptsProperty;

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        title = intent.getStringExtra("title");
        // Both long extras fall back to 0 when absent.
        entrustStage = intent.getLongExtra("entrustStage", 0);
        id = intent.getLongExtra("id", 0l);
        receiptsProperty = intent.getIntExtra("receiptsProperty", 0);
    }

    @Override
    public void initView() {
        super.initView();
        titleText.setText(title);
        backButton.setImageResource(R.mipmap.back);
        historyText.setText("历史委托");

        KeyboardUtils.setupUI(rootLayout, this);
        imageAdapter = new ImageGridAdapter();
        imageGrid.setAdapter(imageAdapter);
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        // Only the crop listener is added here; the pick and photo listeners are set in onResume.
        AndroidImagePicker.getInstance().addOnImageCropCompleteListener(this);

        // Created once. onDestroy sets it to null, and the storage callback treats null as a
        // destroyed screen.
        progressDialog = new ProgressDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the picker request adds images.
        if (resultCode == Activity.RESULT_OK && requestCode == pickRequestCode) {
            // Whatever the picker singleton currently reports as selected is appended to the list.
            List<ImageItem> images = AndroidImagePicker.getInstance().getSelectedImages();

            selectedImages.addAll(images);
            imageAdapter.notifyDataSetChanged();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.titlebar_right:
                // Only orderNo is passed, so the history screen reads its other extras as
                // defaults.
                Intent intent = new Intent(this, HistoricalTrustActivity_.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
            case R.id.initiate_submit:
                // The remark is captured at tap time and sent later by submitEntrust, after all
                // uploads finish.
                remark = remarkInput.getText().toString();
                // With no images the submit stops here with a toast, and no dialog is shown.
                if (selectedImages.size() <= 0) {
                    Toast.makeText(BaseApp.getInstance(), "您还没有选择要上传的图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示").setMessage("您确定要提交吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Resetting both makes a repeated submit start again at the first image
                        // and drop URLs from an earlier attempt.
                        uploadIndex = 0;
                        uploadedUrls.clear();
                        progressDialog.show();
                        progressDialog.setMessage("提交中...");
                        progressDialog.setCanceledOnTouchOutside(false);
                        // The dialog can be dismissed with back, but that alone does not stop the
                        // chain; the callbacks check only for a null progressDialog.
                        progressDialog.setCancelable(true);
                        // Only the first image is started here; each later one is started from the
                        // storage callback.
                        uploadImage(selectedImages.get(0));
                    }
                }).setNegativeButton("取消", null).show();
                break;
        }
    }

    private void submitEntrust() {
        // uploadedUrls holds one URL per image in selection order, along with the remark captured
        // at submit time.
        EntrustInfo age = new EntrustInfo(app.token, orderNo, receiptsProperty, entrustStage, remark, uploadedUrls, 22);
        String jsonString = JSON.toJSONString(age);

        String url = "https://api.shop.example/orderEntrustAccept/addEntrustAccept?sid=" + app.userType;
        OkHttpUtils
                .postString()
                .url(url)
                .content(jsonString)
                .build()
                .execute(new ResultCallback() {
                             // These only forward to ResultCallback; the progress dialog was
                             // already dismissed before this request.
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
                                 // On success the screen toasts and closes itself by going back.
                                 Toast.makeText(InitiateEntrustActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                 InitiateEntrustActivity.this.onBackPressed();
                             }
                         }
                );
    }

    private void uploadImage(ImageItem imageItem) {
        Bitmap src = ImageUtils.getImage(imageItem.path);
        Bitmap waterMaskImg = BitmapFactory.decodeResource(getResources(), R.mipmap.water_mark);
        // The watermark is scaled to 112 by 112 before being placed at the bottom right.
        double v2 = 112;
        double v3 = 112;
        waterMaskImg = BitmapUtils.scaleWithWH(waterMaskImg, v2, v3);
        // The watermark is drawn first and the date text after it, so the text lies on top.
        src = BitmapUtils.createWaterMaskRightBottom(this, src, waterMaskImg, 5, 10);
        src = BitmapUtils.drawTextToRightBottom(this, src, CommonUtils.getSimpleDate2(), 5, getResources().getColor(R.color.white), 5, 5);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass at quality 100 sets the starting size that the loop tests.
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Lower the JPEG quality step by step until the data is at most 100 KB
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            src.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // Kept final so the token callback can hand the same bytes to the storage upload.
        final byte[] datas = baos.toByteArray();
        final int dataLength = baos.toByteArray().length;
        // The server is told the image name and final byte length, together with the token and a
        // fixed value.
        UpLoadTokenPBean aBean = new UpLoadTokenPBean(app.token, imageItem.name, dataLength, 22);
        String jsonString = JSON.toJSONString(aBean);
        String uptokenUrl = "https://api.shop.example/m/data/upload/info?sid=" + app.userType;
        OkHttpUtils
                .postString()
                .url(uptokenUrl)
                .content(jsonString)
                .build()
                .execute(new ResultCallback() {
                             @Override
                             public void onFailure(Call call, Response response, Exception e) {
                                 super.onFailure(call, response, e);
                                 Toast.makeText(InitiateEntrustActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                                 if (progressDialog != null) {
                                     progressDialog.dismiss();
                                 }
                             }

                             @Override
                             public void onSuccess(String response) {
                                 UpLoadTokenBean bean = JSONObject.parseObject(response, UpLoadTokenBean.class);
                                 // With null data the chain ends. The progress dialog is
                                 // dismissed, and no later image or submit follows.
                                 if (bean.getData() != null) {
                                     String token = bean.getData().getToken();
                                     String key = bean.getData().getKey();
                                     String resUrl = bean.getData().getResUrl();
                                     // The URL is recorded before the storage upload finishes. If
                                     // that upload fails the chain stops, and the next submit
                                     // clears the list.
                                     uploadedUrls.add(resUrl);
                                     uploadToQiniu(token, key, resUrl, datas);
                                 } else {
                                     Toast.makeText(InitiateEntrustActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                                     if (progressDialog != null) {
                                         progressDialog.dismiss();
                                     }
                                 }
                             }
                         }
                );
    }

    List<String> uploadedUrls = new ArrayList<>();

    private void uploadToQiniu(String token, final String key, final String resUrl, byte[] data) {
        // A new manager is built for each image, using HTTPS.
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(data, key, token, new
                UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, org.json.JSONObject res) {
                        // The screen has been destroyed; the chain ends here.
                        if (progressDialog == null) {
                            return;
                        }
                        // On success the chain moves to the next image; on failure it stops with a
                        // toast and dismisses the dialog.
                        if (info.isOK()) {
                            uploadIndex++;
                            // Example with 3 images: after image 0 the index becomes 1 and image 1
                            // starts. After image 2 it becomes 3, which is past the last index 2,
                            // so the dialog closes and submitEntrust runs.
                            if (uploadIndex <= selectedImages.size() - 1) {
                                uploadImage(selectedImages.get(uploadIndex));
                            } else {
                                progressDialog.dismiss();
                                submitEntrust();
                            }
                        } else {
                            Toast.makeText(InitiateEntrustActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }
                }, null);

    }

    @Override
    protected void onDestroy() {
        // Removes all three listeners from the picker singleton so it no longer calls back into
        // this screen.
        if (AndroidImagePicker.getInstance() != null) {
            AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
            AndroidImagePicker.getInstance().removeOnImageCropCompleteListener(this);
            AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        }
        if (selectedImages != null)
            selectedImages.clear();

        if (previewImage != null) {
            previewImage = null;
        }
        if (imagePresenter != null) {
            imagePresenter = null;
        }
        // Nulling progressDialog is the signal the storage callback checks to end the chain.
        if (progressDialog != null) {
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onImageCropComplete(Bitmap bmp, float ratio) {
    }

    @Override
    public void onImagePickComplete(List<ImageItem> items) {
        // Records the size of the picked batch; the batch is appended to, not swapped for, the
        // current selection.
        pickedCount = items.size();
        selectedImages.addAll(items);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPictureTakeComplete(String filePath) {
        // The new photo is added to the list the picker returns, and that whole list is then
        // appended to selectedImages.
        List<ImageItem> images = AndroidImagePicker.getInstance().getSelectedImages();
        images.add(new ImageItem(filePath, "pic.png", 0L));
        selectedImages.addAll(images);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 matches the permission request made from the add cell. On grant the picker opens
        // as the add cell would open it.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                AndroidImagePicker.getInstance().setShouldShowCamera(true);
                Intent intent = new Intent();
                intent.setClass(InitiateEntrustActivity.this, ImagesGridActivity.class);
                startActivityForResult(intent, pickRequestCode);
            } else {
                Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        // Both listeners are set again on every resume, not just once.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
        super.onResume();

    }

    @Override
    public void onTitleBarListener(View view) {
        // Every title bar view goes back here; only onClick tells the two buttons apart.
        onBackPressed();
    }

    /**
     * Shows selectedImages followed by one extra add cell.
     */
    class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The extra 1 is the add cell: no images gives 1 cell, and 3 images give 4.
            return selectedImages.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return selectedImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            getLayoutInflater();
            // Cells are square: the screen width minus Util.dp2px(20) and 45 px, split in three. If
            // Util.dp2px returns 60 on a 1080 px screen: (1080 − 60 − 45) / 3 = 325 px.
            int parentWidth = (screenWidth - Util.dp2px(InitiateEntrustActivity.this, 20.0F) - 45) / 3;
            // A new ImageView is built on every call and convertView is not reused. The latest one
            // is also kept in previewImage.
            previewImage = new ImageView(InitiateEntrustActivity.this);
            previewImage.setBackgroundColor(Color.GRAY);
            previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(parentWidth, parentWidth);
            previewImage.setLayoutParams(params);

            // The extra last cell opens the image picker
            if (selectedImages.size() == position) {
                previewImage.setBackgroundColor(Color.WHITE);
                previewImage.setImageResource(R.mipmap.add_image);
                previewImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The limit counts only selectedImages; once it holds 9, the add cell
                        // shows a toast instead of opening the picker.
                        if (selectedImages.size() >= 9) {
                            Toast.makeText(InitiateEntrustActivity.this, "最多上传9张图片", Toast.LENGTH_LONG).show();
                        } else if (ContextCompat.checkSelfPermission(InitiateEntrustActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Request code 2 is answered by onRequestPermissionsResult, which
                            // opens the picker if the permission is granted.
                            ActivityCompat.requestPermissions(InitiateEntrustActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                        } else {

                            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                            AndroidImagePicker.getInstance().setShouldShowCamera(true);
                            Intent intent = new Intent();
                            intent.setClass(InitiateEntrustActivity.this, ImagesGridActivity.class);
                            startActivityForResult(intent, pickRequestCode);
                        }
                    }
                });
            } else {
                // The presenter loads the image at this path into the cell, sized to the cell
                // width.
                imagePresenter.onPresentImage(previewImage, selectedImages.get(position).path, parentWidth);
            }
            return previewImage;
        }

    }
}
