/*
 * Lets a user write an entrust request for an order, attach proof images and submit it. Intent
 * extras, or a record chosen in the history screen, fill the order fields, the text and the image
 * list. The image list is shared by the grid adapter, the picker callbacks and the upload chain.
 * On confirm, items whose path is an http(s) URL are kept as they are. The other items go one at a
 * time through watermarking, JPEG compression, an upload-info request for a token and key, and a
 * Qiniu put whose completion starts the next upload; after the last put, submitEntrust posts the
 * text and collected URLs.
 */
package com.peltania.merchant.ui;

import android.Manifest;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.HistoricalTrustBean;
import com.peltania.merchant.bean.EntrustInfo;
import com.peltania.merchant.bean.OrderDetailBean;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.ui.imagepicker.ImagesGridActivity;
import com.peltania.merchant.utils.BitmapUtils;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.ImageUtils;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.DefaultImagePresenter;
import com.pizidea.imagepicker.ImagePresenter;
import com.pizidea.imagepicker.bean.ImageItem;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发起委托：填写委托内容，上传凭证图片后提交
 */
public class EntrustActivity extends BaseActivity implements AdapterView.OnItemClickListener, AndroidImagePicker.OnImageCropCompleteListener, AndroidImagePicker.OnImagePickCompleteListener, AndroidImagePicker.OnPictureTakeCompleteListener {
    /**
     * View fields are not assigned here; EntrustActivity_.onViewChanged sets them from the layout,
     * and initView reads them.
     */
    TextView titleView;
    ImageButton backButton;
    EditText contentEdit;
    MyGridView gridView;
    TextView rightText;
    LinearLayout logContainer;
    /**
     * Set by EntrustActivity_ before afterInject runs; its token goes into every request body and
     * its userType into every request URL.
     */
    BaseApp app;
    private String title;
    private ProgressDialog progressDialog;
    /**
     * The add tile launches the picker with requestCode, the permission path with
     * defaultRequestCode, and onActivityResult only matches defaultRequestCode, so both must stay
     * 1433 for picked images to be added.
     */
    private final int defaultRequestCode = 1433;
    private int requestCode = 1433;
    ImagePresenter presenter = new DefaultImagePresenter();
    /**
     * Current images in grid order; a path is either an http(s) URL from an earlier entrust or a
     * local path from the picker. The adapter shows one extra add tile after the last item.
     */
    private List<ImageItem> imageItems = new ArrayList<>();
    private ImageGridAdapter adapter;
    /**
     * Index into imageItems of the image being uploaded; on submit it starts at the count of URL
     * paths, and it advances after each successful Qiniu put.
     */
    private int uploadIndex;
    /**
     * URLs sent with the entrust: URL paths found on submit come first, then one resUrl per
     * upload-info response, added before that image's Qiniu put completes.
     */
    List<String> uploadedUrls = new ArrayList<>();

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        title = intent.getStringExtra("title");
        entrustStage = intent.getIntExtra("entrustStage", 0);
        id = intent.getLongExtra("id", 0L);
        receiptsProperty = intent.getIntExtra("receiptsProperty", 0);
        entrustBean = (HistoricalTrustBean.DataEntity) intent.getSerializableExtra("entrustBean");
        orderDetail = (OrderDetailBean) intent.getSerializableExtra("orderDetailBean");
    }


    @Override
    public void initView() {
        super.initView();
        titleView.setText(title);
        backButton.setImageResource(R.mipmap.back);
        rightText.setText("历史委托");
        KeyboardUtils.setupUI(logContainer, this);
        adapter = new ImageGridAdapter();
        gridView.setAdapter(adapter);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Crop listener is added here and removed in onDestroy, alongside the pick and photo
        // listeners set in onResume.
        AndroidImagePicker.getInstance().addOnImageCropCompleteListener(this);
        progressDialog = new ProgressDialog(this);
        gridView.setOnItemClickListener(this);
        if (entrustBean != null) {
            if (!StringUtils.isEmptyString(entrustBean.getEntrustReason())) {
                contentEdit.setText(entrustBean.getEntrustReason());
            }
            imageItems.clear();
            for (HistoricalTrustBean.DataEntity.OrderEntrustAcceptDetailDtoList dtoList : entrustBean.getOrderEntrustAcceptDetailDtoList()) {
                ImageItem item = new ImageItem(dtoList.getEntrustProof(), "", 0);
                imageItems.add(item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onImageCropComplete(Bitmap bmp, float ratio) {

    }

    @Override
    public void onImagePickComplete(List<ImageItem> items) {
        newImageCount = items.size();
        imageItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPictureTakeComplete(String picturePath) {
        List<ImageItem> items = AndroidImagePicker.getInstance().getSelectedImages();
        ImageItem tempImage = new ImageItem(picturePath, "pic.png", 0);
        items.add(tempImage);
        imageItems.addAll(items);
        adapter.notifyDataSetChanged();
    }


    /**
     * Handles the back button, the submit button and the history link, all wired to this method in
     * EntrustActivity_.onViewChanged.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                EntrustActivity.this.onBackPressed();
                break;
            case R.id.initiate_submit:
                entrustContent = contentEdit.getText().toString();
                // Only a completely empty text is rejected; whitespace-only text passes.
                if ("".equals(entrustContent)) {
                    Toast.makeText(BaseApp.getInstance(), "请先添加委托内容！", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("您确定要提交吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Resets upload state so a repeated submit does not reuse the
                                // index, count or URLs of an earlier attempt.
                                uploadIndex = 0;
                                progressDialog.setMessage("提交中...");
                                progressDialog.setCanceledOnTouchOutside(false);
                                // The back key can dismiss the dialog; callbacks keep running and
                                // only stop early once onDestroy has set the field to null.
                                progressDialog.setCancelable(true);
                                progressDialog.show();
                                newImageCount = 0;
                                uploadedUrls.clear();
                                // Counts items whose path matches the http(s) pattern and copies
                                // those paths into uploadedUrls; for example an https path plus a
                                // local path gives newImageCount 1.
                                for (int i = 0; i < imageItems.size(); i++) {
                                    if (!StringUtils.isEmptyString(imageItems.get(i).path)) {
                                        Pattern pattern = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*");
                                        Matcher matcher = pattern.matcher(imageItems.get(i).path);
                                        if (matcher.matches()) {
                                            newImageCount++;
                                            uploadedUrls.add(imageItems.get(i).path);
                                        }
                                    }
                                }
                                // When every item is a URL, or there are no items at all (0 equals
                                // 0), nothing is uploaded and the entrust is posted directly.
                                if(newImageCount == imageItems.size()){
                                    submitEntrust();
                                }else {
                                    //处理新增的图片上传问题
                                    uploadIndex = uploadIndex + newImageCount;
                                    // Uploading starts at index newImageCount: with two URL items
                                    // followed by one local item, item 2 is uploaded first and
                                    // uploadIndex is 2.
                                    uploadImage(imageItems.get(newImageCount));
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.titlebar_right:
                // Opens the history list with the current order data; a record chosen there comes
                // back as resultCode 2 in onActivityResult.
                Intent intent = new Intent(this, HistoricalTrustActivity_.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("orderDetailBean", orderDetail);
                intent.putExtra("receiptsProperty", receiptsProperty);
                intent.putExtra("entrustStage", entrustStage);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * First step of one image's upload: stamps a 112x112 watermark and the current date text at
     * the bottom right, compresses the result, then asks the server for a Qiniu token, key and
     * final URL for that byte count.
     */
    private void uploadImage(ImageItem imageItem) {//上传图片
        Bitmap bitmap = BitmapUtils.createWaterMaskRightBottom(this, ImageUtils.getImage(imageItem.path), BitmapUtils.scaleWithWH(BitmapFactory.decodeResource(getResources(), R.mipmap.water_mark), 112, 112), 5, 10);
        Bitmap newBitmap = BitmapUtils.drawTextToRightBottom(this, bitmap, CommonUtils.getSimpleDate2(), 5, getResources().getColor(R.color.white), 5, 5);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is tried first; if that is already at most 100 KB the loop below never runs.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Re-encodes as JPEG until the result is at most 100 KB or quality 0 has been tried. Integer division lets up to
        // 102399 bytes pass. The first loop pass repeats quality 100, then 90, 80 and so on.
        int options = 100;
        // Re-encodes as JPEG until the result is at most 100 KB or quality 0 has been tried.
        // Integer division lets up to 102399 bytes pass. The first loop pass repeats quality 100,
        // then 90, 80 and so on.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            newBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // Final so the anonymous callback can hand the same bytes to uploadToQiniu.
        final byte[] bs = baos.toByteArray();
        final int imgSize = baos.toByteArray().length;
        // Sends the item's name and the compressed byte count; the trailing 22 is the same
        // constant passed in submitEntrust.
        UpLoadTokenPBean tokenPBean = new UpLoadTokenPBean(app.token, imageItem.name, imgSize, 22);
        String json = JSON.toJSONString(tokenPBean);
        // The user type travels as the sid query parameter.
        OkHttpUtils.postString().url("https://api.shop-service.example/m/data/upload/info?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(EntrustActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        UpLoadTokenBean tokenBean = JSONObject.parseObject(response, UpLoadTokenBean.class);
                        if (tokenBean.getData() != null) {
                            String token = tokenBean.getData().getToken();
                            String key = tokenBean.getData().getKey();
                            String fileAddr = tokenBean.getData().getResUrl();
                            // The URL is recorded before the Qiniu put runs, so it stays in
                            // uploadedUrls whatever the put's outcome, until the next submit
                            // clears the list.
                            uploadedUrls.add(fileAddr);
                            uploadToQiniu(token, key, fileAddr, bs);
                        } else {
                            Toast.makeText(EntrustActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Puts the bytes under the server-issued key and token over HTTPS. The completion handler
     * drives the loop by calling uploadImage for the next index, so uploads run strictly one after
     * another.
     */
    private void uploadToQiniu(String token, String key, final String fileAddr, final byte[] bs) {//上传到七牛
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(bs, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                // A null dialog means onDestroy has run; returning here stops the chain instead of
                // touching a finished activity.
                if (progressDialog == null) {
                    return;
                }
                if (info.isOK()) {
                    uploadIndex++;
                    // Example: three items with one URL first, uploadIndex goes 1, 2, then 3,
                    // which is past size minus 1 = 2, so the entrust is submitted.
                    if (uploadIndex <= imageItems.size() - 1) {
                        uploadImage(imageItems.get(uploadIndex));
                    } else {
                        progressDialog.dismiss();
                        submitEntrust();
                    }
                } else {
                    // A failed put ends the chain without submitting.
                    Toast.makeText(EntrustActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }, null);
    }

    private int screenWidth;

    private int newImageCount;//提交时记录已是网络地址的图片个数
    /**
     * Boxed id from the intent or from a history result; it defaults to 0 when the extra is absent
     * and is sent with the entrust.
     */
    private Long id;
    /**
     * Final step: posts the entrust text, order fields and uploadedUrls in list order. Failure and
     * response both dismiss the dialog; onSuccess shows a toast and closes the screen.
     */
    private void submitEntrust() {
        // entrustStage is widened to long for the request body.
        EntrustInfo acceptBean = new EntrustInfo(app.token, orderNo, receiptsProperty, (long) entrustStage, entrustContent, id, uploadedUrls, 22);
        String json = JSON.toJSONString(acceptBean);
        OkHttpUtils.postString().url("https://api.shop-service.example/orderEntrustAccept/addEntrustAccept?sid=" + app.userType).content(json).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                progressDialog.dismiss();
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                super.onResponse(response);
            }

            @Override
            public void onSuccess(String result) {
                Toast.makeText(EntrustActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    private ImageView imageView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == defaultRequestCode) {
                //添加图片返回
                List<ImageItem> selectedImages = AndroidImagePicker.getInstance().getSelectedImages();
                imageItems.addAll(selectedImages);
                adapter.notifyDataSetChanged();
            }
        } else if (resultCode == 2) {
            if (data != null) {
                // Order fields are overwritten even when the returned record is null; missing
                // numeric extras become 0.
                orderNo = data.getStringExtra("orderNo");
                entrustStage = data.getIntExtra("entrustStage", 0);
                receiptsProperty = data.getIntExtra("receiptsProperty", 0);
                id = data.getLongExtra("id", 0L);
                HistoricalTrustBean.DataEntity entrustBeanTemp = (HistoricalTrustBean.DataEntity) data.getSerializableExtra("entrustBean");
                if (entrustBeanTemp != null) {
                    if (!StringUtils.isEmptyString(entrustBeanTemp.getEntrustReason())) {
                        contentEdit.setText(entrustBeanTemp.getEntrustReason());
                    }
                    imageItems.clear();
                    for (HistoricalTrustBean.DataEntity.OrderEntrustAcceptDetailDtoList dtoList : entrustBeanTemp.getOrderEntrustAcceptDetailDtoList()) {
                        ImageItem item = new ImageItem(dtoList.getEntrustProof(), "", 0);
                        imageItems.add(item);
                    }
                    // Records the number of loaded proofs; submit recounts from the paths anyway.
                    newImageCount = entrustBeanTemp.getOrderEntrustAcceptDetailDtoList().size();
                    adapter.notifyDataSetChanged();
                }
            }

        }

    }

    /**
     * Reads imageItems directly and reports one more cell than there are items; the last cell is
     * the add tile.
     */
    class ImageGridAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return imageItems.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return imageItems.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, final View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the recycled view is not reused.
            View rowView = getLayoutInflater().inflate(R.layout.list_item_image, viewGroup, false);
            ImageView imageView = (ImageView) rowView.findViewById(R.id.iv_img);
            ImageView deleteView = (ImageView) rowView.findViewById(R.id.iv_close);
            // A position equal to the item count is the add tile.
            if (imageItems.size() == position) {
                imageView.setBackgroundColor(Color.WHITE);
                imageView.setImageResource(R.mipmap.add_image);
                deleteView.setVisibility(View.GONE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nine or more items block adding, and the check runs only on this tap.
                        if (imageItems.size() >= 9) {
                            Toast.makeText(EntrustActivity.this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                        } else {//打开图片选择
                            // Without read-storage permission it asks for it with request code 2;
                            // onRequestPermissionsResult then opens the picker.
                            if (ContextCompat.checkSelfPermission(EntrustActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(EntrustActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                            } else {
                                AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                                AndroidImagePicker.getInstance().setShouldShowCamera(true);
                                Intent intent = new Intent();
                                intent.setClass(EntrustActivity.this, ImagesGridActivity.class);
                                startActivityForResult(intent, requestCode);
                            }
                        }
                    }
                });

            } else {
                // URL paths load through Glide, local paths through the picker's presenter at size
                // 180.
                Pattern pattern = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*");
                Matcher matcher = pattern.matcher(imageItems.get(position).path);
                if (matcher.matches()) {
                    Glide.with(EntrustActivity.this).load(imageItems.get(position).path).into(imageView);
                } else {
                    presenter.onPresentImage(imageView, imageItems.get(position).path, 180);
                }
            }
            // Set on every cell, but the add tile hides its delete view, so only image cells can
            // remove. The captured position stays correct because notifyDataSetChanged rebuilds
            // every cell with fresh positions.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageItems.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
            return rowView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < imageItems.size()) {
            List<String> urlList = new ArrayList<>();
            for (int i = 0; i < imageItems.size(); i++) {
                urlList.add(imageItems.get(i).path);
            }
            Intent imgIntent = new Intent(this, LookImg2Activity_.class);
            imgIntent.putStringArrayListExtra("urlList", (ArrayList<String>) urlList);
            imgIntent.putExtra("index", position);
            startActivity(imgIntent);
        }
    }

    /**
     * Order data from the intent, replaced when a history record comes back; entrustContent is
     * captured from the edit box on submit.
     */
    private String orderNo, entrustContent;
    private int entrustStage, receiptsProperty;
    HistoricalTrustBean.DataEntity entrustBean;
    private OrderDetailBean orderDetail;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意权限,执行我们的操作
                    AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                    AndroidImagePicker.getInstance().setShouldShowCamera(true);
                    Intent intent = new Intent();
                    intent.setClass(this, ImagesGridActivity.class);
                    startActivityForResult(intent, defaultRequestCode);
                } else {//用户拒绝权限
                    Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
        }
    }
    @Override
    protected void onResume() {
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (AndroidImagePicker.getInstance() != null) {
            AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
            AndroidImagePicker.getInstance().removeOnImageCropCompleteListener(this);
            AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        }
        if (imageItems != null) {
            imageItems.clear();
        }
        if (imageView != null) {
            imageView = null;
        }
        if (presenter != null) {
            presenter = null;
        }
        if (progressDialog != null) {
            progressDialog = null;
        }
        super.onDestroy();
    }
}
