/*
 * Lets a merchant attach images to one order, in one of three categories chosen by the uploadType
 * extra. It also shows that order's earlier images for the same category, fetched from the server.
 * Images are picked through the AndroidImagePicker singleton into selectedImages, which backs the
 * grid adapter. On confirmed submit, each image is watermarked, compressed and uploaded in turn:
 * uploadImage asks the server for a token, putToQiniu sends the bytes, and its completion starts
 * the next image. After the last image succeeds, submitUpload posts the collected uploadedImgs.
 * The response handler in initData notifies the adapters that initView creates, so the adapters
 * must exist before that response arrives.
 */
package com.peltania.merchant.ui;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.ImgFileAdapter;
import com.peltania.merchant.adapter.LookImgAdapter;
import com.peltania.merchant.bean.LooknNewImgBean;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.bean.UpLoadImgPBean;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.custom.MyListView;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.imagepicker.ImagesGridActivity;
import com.peltania.merchant.utils.BitmapUtils;
import com.peltania.merchant.utils.ImageUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the picker's pick, photo and crop listener, and as the title bar and grid
 * click listener, so all of these callbacks reach this one instance and share its lists.
 */
public class UploadImgActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarView.OnTitleBarListener, AndroidImagePicker.OnImageCropCompleteListener, AndroidImagePicker.OnImagePickCompleteListener, AndroidImagePicker.OnPictureTakeCompleteListener {

    TitleBarView titleBar;
    MyGridView imageGrid;
    TextView tipText, primaryLabel, changeLabel;
    MyListView primaryList, changeList;
    EditText remarkEdit;

    /**
     * Order number from the launching intent, sent both in the fetch of earlier images and in the
     * final submission.
     */
    private String orderNo;

    private String remark;

    BaseApp app;

    /**
     * Selects the category: 1, 2 or 3 picks the title, which server lists are shown and which slot
     * of UpLoadImgPBean carries the uploads; 0 means the extra was missing.
     */
    private int uploadType;
    /**
     * A value of 3 in any of these skips the fetch of earlier images, and a value of 2 in any of
     * them blocks submitting.
     */
    private int measureStatus, designStatus, costStatus;

    private String title;

    /**
     * Both codes hold 1433, and onActivityResult compares only against pickRequestCode, so the
     * picker launched from the grid is accepted only while the two values stay equal.
     */
    private int requestCode = 1433;
    private final int pickRequestCode = 1433;

    private ImagePresenter imagePresenter = new DefaultImagePresenter();

    private ImageGridAdapter imageAdapter;

    private ImageView previewImage;
    private int screenWidth;

    /**
     * Images chosen for this upload, in grid order; uploadIndex walks this list during an upload
     * run.
     */
    private List<ImageItem> selectedImages = new ArrayList<>();
    /**
     * One entry per image whose token request succeeded, in upload order; this list is the payload
     * of submitUpload.
     */
    private List<UpLoadImgPBean.ImgListBean> uploadedImgs = new ArrayList<>();

    private ProgressDialog progressDialog;
    private int uploadIndex;//The current upload picture
    /**
     * These exact list instances are handed to the two adapters in initView, so initData refills
     * them in place instead of replacing them.
     */
    private List<LooknNewImgBean.Data.LookImgItem> primaryItems = new ArrayList<>();
    private List<LooknNewImgBean.Data.ChangeDetail> changeItems = new ArrayList<>();
    private LookImgAdapter primaryAdapter;
    private ImgFileAdapter changeAdapter;

    @Override
    public void afterInject() {
        // Each int extra defaults to 0 when absent, so a missing uploadType falls into the error
        // branch of initView.
        super.afterInject();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        uploadType = intent.getIntExtra("uploadType", 0);
        measureStatus = intent.getIntExtra("measureStatus", 0);
        designStatus = intent.getIntExtra("designStatus", 0);
        costStatus = intent.getIntExtra("costStatus", 0);
    }

    @Override
    public void initData() {
        super.initData();
        // A status of 3 in any category hides the earlier-images list and sends no request,
        // leaving both sections empty.
        if (measureStatus == 3 || designStatus == 3 || costStatus == 3) {
            primaryList.setVisibility(View.GONE);
            Toast.makeText(BaseApp.getInstance(), "审核没有通过，请重新上传！", Toast.LENGTH_SHORT).show();
        } else {
            primaryList.setVisibility(View.VISIBLE);
            final OrderPBean bean = new OrderPBean(app.token, orderNo, 22);
            final String json = JSON.toJSONString(bean);
            // The loading dialog is cancelled in both onFailure and onResponse, so it closes
            // whether the request fails or returns.
            loadingDialog.show();
            OkHttpUtils.postString().url("https://api.merchant-app.example/m/user/scan/img?sid=" + app.userType).content(json).build().execute(new ResultCallback() {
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
                public void onSuccess(String response) {
                    // A response that fails to parse into data, or has null data, leaves the lists
                    // and labels untouched.
                    LooknNewImgBean newImgBean = com.alibaba.fastjson.JSONObject.parseObject(response, LooknNewImgBean.class);
                    if (newImgBean != null && newImgBean.getData() != null) {
                        // Clearing first keeps a second response from appending duplicates to
                        // lists the adapters already show.
                        primaryItems.clear();
                        changeItems.clear();

                        // Only values 1 to 3 fill anything; any other uploadType leaves both lists
                        // empty, so neither section becomes visible below.
                        switch (uploadType) {
                            case 1:
                                if (newImgBean.getData().getPrimaryMeasureDetailDtoList() != null && newImgBean.getData().getPrimaryMeasureDetailDtoList().size() > 0) {
                                    primaryItems.addAll(newImgBean.getData().getPrimaryMeasureDetailDtoList());
                                    primaryLabel.setText("原平面图");
                                }
                                if (newImgBean.getData().getChangeMeasureDetailDtoList() != null && newImgBean.getData().getChangeMeasureDetailDtoList().size() > 0) {
                                    changeItems.addAll(newImgBean.getData().getChangeMeasureDetailDtoList());
                                    changeLabel.setText("变更平面图");
                                }
                                break;
                            case 2:
                                if (newImgBean.getData().getPrimaryDesignCadDetailList() != null && newImgBean.getData().getPrimaryDesignCadDetailList().size() > 0) {
                                    primaryItems.addAll(newImgBean.getData().getPrimaryDesignCadDetailList());
                                    primaryLabel.setText("原设计方案");
                                }
                                if (newImgBean.getData().getChangeDesignCadDetailList() != null && newImgBean.getData().getChangeDesignCadDetailList().size() > 0) {
                                    changeItems.addAll(newImgBean.getData().getChangeDesignCadDetailList());
                                    changeLabel.setText("变更设计方案");
                                }
                                break;
                            case 3:
                                if (newImgBean.getData().getPrimaryCostDetailList() != null && newImgBean.getData().getPrimaryCostDetailList().size() > 0) {
                                    primaryItems.clear();
                                    primaryItems.addAll(newImgBean.getData().getPrimaryCostDetailList());
                                    primaryLabel.setText("原报价清单");
                                }
                                if (newImgBean.getData().getChangeCostDetailList() != null && newImgBean.getData().getChangeCostDetailList().size() > 0) {
                                    changeItems.addAll(newImgBean.getData().getChangeCostDetailList());
                                    changeLabel.setText("变更报价清单");
                                }
                                break;
                        }

                        // Each section is made visible only when its list gained items; an empty
                        // section keeps the visibility it had before.
                        if (primaryItems.size() > 0) {
                            primaryLabel.setVisibility(View.VISIBLE);
                            primaryList.setVisibility(View.VISIBLE);
                            primaryAdapter.notifyDataSetChanged();
                        }

                        if (changeItems.size() > 0) {
                            changeLabel.setVisibility(View.VISIBLE);
                            changeList.setVisibility(View.VISIBLE);
                            changeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }


    @Override
    public void initView() {
        super.initView();
        // When uploadType is 0 or outside 1–3, title stays null and is still passed to
        // showTitleBar.
        if (uploadType == 0) {
            Toast.makeText(this, "传输数据异常,请重试", Toast.LENGTH_SHORT).show();
            tipText.setVisibility(View.GONE);
        } else {
            switch (uploadType) {
                case 1:
                    title = "上传平面图";
                    tipText.setVisibility(View.GONE);
                    break;
                case 2:
                    tipText.setVisibility(View.GONE);
                    title = "上传设计方案";
                    break;
                case 3:
                    title = "上传报价清单";
                    // Only the cost category keeps the tip visible, with text pointing office
                    // files to another channel.
                    tipText.setText("EXCEL、WORD请用ERP上传");
                    break;
            }
        }
        titleBar.showTitleBar(title, R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        imageAdapter = new ImageGridAdapter();
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(this);

        // The adapters keep references to primaryItems and changeItems, so the later clear and
        // addAll calls followed by notifyDataSetChanged update the shown rows.
        primaryAdapter = new LookImgAdapter(this, primaryItems);
        primaryList.setAdapter(primaryAdapter);

        changeAdapter = new ImgFileAdapter(this, changeItems);
        changeList.setAdapter(changeAdapter);

        // The crop listener is added here once, while the pick and photo listeners are set in
        // onResume; all three are removed in onDestroy.
        AndroidImagePicker.getInstance().addOnImageCropCompleteListener(this);
        // A single dialog is reused for every upload run; onDestroy sets it to null, and the
        // upload completion callback checks for that.
        progressDialog = new ProgressDialog(this);
    }

    /**
     * Handles one image of the chain: it watermarks and compresses the image, asks the server for
     * an upload token, records the resulting URL and name, and hands the bytes to putToQiniu.
     * putToQiniu calls this method again for the next index.
     */
    private void uploadImage(ImageItem item) {
        // Loads the image at item.path and stamps the water_mark resource, scaled to 112×112, at
        // the bottom right with 5 px offsets.
        Bitmap bitmap = BitmapUtils.createWaterMaskRightBottom(UploadImgActivity.this, ImageUtils.getImage(item.path),
                BitmapUtils.scaleWithWH(BitmapFactory.decodeResource(getResources(), R.mipmap.water_mark), 112, 112), 5, 5);

        ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
        /*
          质量压缩
         */
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayStream);
        // Quality starts at 100 and drops by 10 after each pass of the loop below.
        int options = 100;
        // Integer division means the loop runs while the JPEG is at least 101 * 1024 = 103424
        // bytes. options drops only after each compress, so the passes use quality 100, 100, 90,
        // 80 and so on, down to 0 at most. For example, a 300 KB first result is recompressed at
        // 100 and then at 90 before any smaller quality is tried.
        while (byteArrayStream.toByteArray().length / 1024 > 100 && options >= 0) {
            byteArrayStream.reset();//重置并清空byteArrayStream
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayStream);//将压缩后的图片保存到byteArrayStream中
            options -= 10;
        }
        // The final bytes are captured in a final local so the token callback can pass them on
        // after this method returns.
        final byte[] stream = byteArrayStream.toByteArray();
        final int fileLength = byteArrayStream.toByteArray().length;

        // Sends the picker's file name and the compressed byte length, so the server's token
        // matches the bytes that putToQiniu actually sends.
        final UpLoadTokenPBean pBean = new UpLoadTokenPBean(app.token, item.name, fileLength, 22);
        String json = JSON.toJSONString(pBean);
        OkHttpUtils.postString().url("https://api.merchant-app.example/m/data/upload/info?sid=" + app.userType).content(json).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // A failed token request ends the run here: the dialog closes and no further image
                // is started.
                super.onFailure(call, response, e);
                Toast.makeText(UploadImgActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                if (progressDialog != null) progressDialog.dismiss();
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
            }

            // The URL entry is added to uploadedImgs before the bytes are sent, so a later put
            // failure leaves an entry behind; createUpLoad clears the list before each new run.
            @Override
            public void onSuccess(String response) {
                UpLoadTokenBean upLoadTokenBean = com.alibaba.fastjson.JSONObject.parseObject(response, UpLoadTokenBean.class);
                if (upLoadTokenBean == null || upLoadTokenBean.getData() == null) {
                    Toast.makeText(UploadImgActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) progressDialog.dismiss();
                } else {
                    String token = upLoadTokenBean.getData().getToken();
                    String key = upLoadTokenBean.getData().getKey();
                    String resUrl = upLoadTokenBean.getData().getResUrl();
                    UpLoadImgPBean.ImgListBean bean = new UpLoadImgPBean.ImgListBean();
                    bean.setImgUrl(resUrl);
                    // imgName holds whatever the user typed under this thumbnail in the grid, or
                    // an empty string once the field is cleared.
                    bean.setImgName(item.imgName);
                    uploadedImgs.add(bean);
                    putToQiniu(token, key, resUrl, stream);
                }
            }
        });
    }

    /**
     * Puts the bytes under the server-issued key and token, over HTTPS, with a new UploadManager
     * for each image. On success it either starts the next image or, after the last one, closes
     * the dialog and submits the list. On failure it closes the dialog and stops.
     */
    private void putToQiniu(final String token, final String key, final String resUrl, final byte[] stream) {
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(stream, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // progressDialog is null only after onDestroy, so a completion that arrives after
                // the screen is gone neither advances the chain nor submits.
                if (progressDialog == null) return;
                if (info.isOK()) {
                    // The index is advanced before the check. With 3 images, the success of index
                    // 2 makes uploadIndex 3, which is greater than 3 − 1, so the run ends and
                    // submitUpload is called.
                    uploadIndex++;
                    if (uploadIndex <= selectedImages.size() - 1) {
                        uploadImage(selectedImages.get(uploadIndex));
                    } else {
                        progressDialog.dismiss();
                        submitUpload();
                    }
                } else {
                    // A failed put stops the chain at this image; resubmitting starts again from
                    // index 0.
                    Toast.makeText(UploadImgActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }, null);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_submit_btn:
                // The remark is read at submit time and held in a field because submitUpload runs
                // asynchronously, only after the last image is uploaded.
                remark = remarkEdit.getText().toString();
                if (selectedImages.size() > 0) {
                    createUpLoad();
                } else {
                    Toast.makeText(BaseApp.getInstance(), "您还没有选择要上传的图片", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.upload_cancel_btn:
                onBackPressed();
                break;
        }
    }

    public void createUpLoad() {
        // A status of 2 in any category rejects the submit before any confirmation dialog or
        // upload begins.
        if (measureStatus == 2 || designStatus == 2 || costStatus == 2) {
            Toast.makeText(BaseApp.getInstance(), "订单已审核完成，不能再继续上传图片", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("提示");
            dialog.setMessage("是否已全部上传?").setPositiveButton("立即上传", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            progressDialog.show();
                            progressDialog.setMessage("正在上传中...");
                            progressDialog.setCanceledOnTouchOutside(false);
                            // The dialog can be dismissed with back, but nothing in the chain
                            // checks for that, so the uploads keep running.
                            progressDialog.setCancelable(true);
                            // Resetting the index and the list here makes every confirmed run
                            // start at the first image, with no entries left from an earlier,
                            // failed run.
                            uploadIndex = 0;
                            uploadedImgs.clear();
                            uploadImage(selectedImages.get(0));//逐张上传，每张成功后再传下一张
                        }
                    }
                    ).setNegativeButton("暂不上传", null).show();
        }
    }

    /**
     * Places uploadedImgs in the argument slot that matches uploadType and leaves the other two
     * null; for any other type, pBean stays null and is serialized as null.
     */
    private void submitUpload() {
        UpLoadImgPBean pBean = null;
        switch (uploadType) {
            case 1:
                pBean = new UpLoadImgPBean(app.token, orderNo, uploadType, remark, uploadedImgs, null, null, 22);
                break;
            case 2:
                pBean = new UpLoadImgPBean(app.token, orderNo, uploadType, remark, null, uploadedImgs, null, 22);
                break;
            case 3:
                pBean = new UpLoadImgPBean(app.token, orderNo, uploadType, remark, null, null, uploadedImgs, 22);
                break;
        }
        String json = JSON.toJSONString(pBean);
        OkHttpUtils.postString().url("https://api.merchant-app.example/m/user/upload/img?sid=" + app.userType).content(json).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String s) {
                // The result is read here rather than in onSuccess, which is empty. Code 10000
                // shows success and leaves the screen; any other code shows the server's codeText,
                // while an empty or non-JSON body only prints a stack trace.
                if (s != null && !"".equals(s)) {
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = object.getInt("code");
                        if (10000 == code) {
                            Toast.makeText(UploadImgActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        } else {
                            String codeText = object.getString("codeText");
                            Toast.makeText(BaseApp.getInstance(), codeText, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(String response) {
            }
        });
    }

    @Override
    public void onImagePickComplete(List<ImageItem> items) {
        // Appends rather than replaces, so each picker session adds to the images already in the
        // grid.
        selectedImages.addAll(items);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onImageCropComplete(Bitmap bmp, float ratio) {
    }

    @Override
    public void onPictureTakeComplete(String picturePath) {
        // Takes the picker's current selection, adds the new photo to it under the name pic.png,
        // and appends all of them to selectedImages.
        List<ImageItem> imageItems = AndroidImagePicker.getInstance().getSelectedImages();
        ImageItem item = new ImageItem(picturePath, "pic.png", 0, "");
        imageItems.add(item);
        selectedImages.addAll(imageItems);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return carrying pickRequestCode appends the picker's selection; a
        // cancelled picker adds nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == pickRequestCode) {
            List<ImageItem> imageItems = AndroidImagePicker.getInstance().getSelectedImages();
            selectedImages.addAll(imageItems);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last cell, at position selectedImages.size(), is the add button, so only real
        // thumbnails open the viewer.
        if (position < selectedImages.size()) {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < selectedImages.size(); i++) {
                urls.add(selectedImages.get(i).path);
            }
            Intent intent = new Intent(this, LookImg2Activity_.class);
            // Passes every selected path plus the tapped position, so the viewer opens at that
            // image and can page through the others.
            intent.putStringArrayListExtra("urlList", (ArrayList<String>) urls);
            intent.putExtra("index", position);
            startActivity(intent);
        }
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }


    /**
     * Shows one cell per selected image followed by one extra add cell, which is why getCount
     * returns the list size plus 1.
     */
    class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return selectedImages.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return selectedImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated for every call and convertView is ignored, so each listener
            // below is bound to a new view with the current position.
            View rootView = getLayoutInflater().inflate(R.layout.list_upload_img2, parent, false);
            final ImageView imgView = (ImageView) rootView.findViewById(R.id.iv_img);
            final EditText nameEdit = (EditText) rootView.findViewById(R.id.iv_name);
            ImageView closeView = (ImageView) rootView.findViewById(R.id.iv_close);
            // The position equal to the list size is the trailing add cell; its name field and
            // close button are hidden.
            if (selectedImages.size() == position) {
                imgView.setBackgroundColor(Color.WHITE);
                imgView.setImageResource(R.mipmap.add_image);
                nameEdit.setVisibility(View.GONE);
                closeView.setVisibility(View.GONE);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // New picks are blocked once 9 images are selected. A single picker
                        // session can still add several images at once.
                        if (selectedImages.size() >= 9) {
                            Toast.makeText(UploadImgActivity.this, "最多上传9张图片", Toast.LENGTH_LONG).show();
                        } else {
                            // Without read permission, a request is made with code 3;
                            // onRequestPermissionsResult then opens the picker if it is granted.
                            if (ContextCompat.checkSelfPermission(UploadImgActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(UploadImgActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 3);
                            } else {
                                AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                                AndroidImagePicker.getInstance().setShouldShowCamera(true);//拍照
                                Intent intent = new Intent();
                                intent.setClass(UploadImgActivity.this, ImagesGridActivity.class);
                                startActivityForResult(intent, requestCode);
                            }
                        }
                    }
                });
            } else {
                // Paths that look like http or https URLs are loaded through Glide, and any other
                // path goes to the picker's presenter with size 180.
                Pattern pattern = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*");
                Matcher matcher = pattern.matcher(selectedImages.get(position).path);
                if (matcher.matches()) {
                    Glide.with(UploadImgActivity.this).load(selectedImages.get(position).path).into(imgView);
                } else {
                    imagePresenter.onPresentImage(imgView, selectedImages.get(position).path, 180);
                }
            }
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when the view was built; the redraw then
                    // rebuilds all cells with new positions.
                    selectedImages.remove(position);
                    imageAdapter.notifyDataSetChanged();
                }
            });
            nameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit is written straight into the ImageItem at this position, so the
                    // name is in place when uploadImage reads imgName.
                    if (!StringUtils.isEmptyString(nameEdit.getText().toString())) {
                        selectedImages.get(position).imgName = nameEdit.getText().toString();
                    }
                    else {
                        selectedImages.get(position).imgName = "";
                    }
                }
            });
            return rootView;
        }
    }

    @Override
    protected void onResume() {
        // The picker is a singleton, so these listeners are set again on every resume, pointing
        // its callbacks at this screen.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removing the listeners keeps the singleton picker from calling back into a destroyed
        // screen.
        if (AndroidImagePicker.getInstance() != null) {
            AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
            AndroidImagePicker.getInstance().removeOnImageCropCompleteListener(this);
            AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        }

        if (selectedImages != null) {
            selectedImages.clear();
        }

        if (previewImage != null) {
            previewImage = null;
        }

        if (imagePresenter != null) {
            imagePresenter = null;
        }

        // Setting the dialog to null is what makes a late upload completion return early in
        // putToQiniu.
        if (progressDialog != null) {
            progressDialog = null;
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 3 matches the request made from the grid's add cell. On grant, the picker is opened
        // with pickRequestCode, so its result goes through onActivityResult.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                AndroidImagePicker.getInstance().setShouldShowCamera(true);//拍照
                Intent intent = new Intent();
                intent.setClass(this, ImagesGridActivity.class);
                startActivityForResult(intent, pickRequestCode);
            } else {
                Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
