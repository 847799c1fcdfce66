/*
 * Screen for adding site feedback: the user adds images to a grid, types text and confirms, after
 * which the images are uploaded one at a time and the feedback is posted. Images arrive from the
 * picker singleton through onActivityResult and the pick and picture-taken listeners, all
 * appending to selectedImages, which the adapter shows with a trailing add tile. Upload is a
 * chain: uploadImage watermarks and compresses one image, gets a storage token from the server and
 * records its resource URL; uploadToQiniu stores the bytes and on success moves uploadIndex to the
 * next image; after the last one submitFeedback posts the joined URLs. onDestroy clears
 * progressDialog, and a pending upload callback then stops.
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
import com.peltania.merchant.bean.UpLoadFeedBackPBean;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.ui.imagepicker.ImagesGridActivity;
import com.peltania.merchant.utils.BitmapUtils;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.ImageUtils;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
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
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class AddFeedBackActivity
    extends BaseActivity
    implements AdapterView.OnItemClickListener, AndroidImagePicker.OnImageCropCompleteListener, AndroidImagePicker.OnImagePickCompleteListener, AndroidImagePicker.OnPictureTakeCompleteListener
{

    MyGridView gridView;
    TextView rightButton;
    ImageButton backButton;
    TextView titleView;
    LinearLayout contentLayout;
    EditText contentEdit;
    BaseApp app;
    private int screenWidth;
    private int pickedCount;
    private String orderNo;
    private int itemId;
    /**
     * Created once in initView and reused for every submit; a null value tells the storage
     * callback that the screen is gone.
     */
    private ProgressDialog progressDialog;
    private String feedbackText;
    /**
     * Index into selectedImages of the image being uploaded; reset to 0 on each confirmed submit
     * and advanced only after a successful storage upload.
     */
    private int uploadIndex;
    private ImageView previewImage;
    private ImageAdapter imageAdapter;
    /**
     * Used both to open ImagesGridActivity and to recognise its result in onActivityResult.
     */
    private int imageRequestCode = 1433;
    private final int imagePickRequestCode = 1433;
    /**
     * 图片加载器
     */
    ImagePresenter imageLoader = new DefaultImagePresenter();
    /**
     * Images shown in the grid and uploaded in list order; every picker callback appends to it and
     * the close buttons remove from it.
     */
    private List<ImageItem> selectedImages = new ArrayList<ImageItem>();
    /**
     * Resource URLs gathered during one submit, each followed by a pipe, so two images give
     * urlA|urlB|; cleared when a submit is confirmed.
     */
    private StringBuilder uploadedUrls = new StringBuilder();

    /**
     * Posts the feedback as JSON with the session token, the order number and item id from the
     * launching Intent, the gathered URL string and the entered text, with app.userType as the sid
     * query value. On success a toast is shown and onBackPressed leaves the screen; failures and
     * raw responses are left to ResultCallback's own handling.
     */
    private void submitFeedback()
    {
        UpLoadFeedBackPBean uploadInfoPBean = new UpLoadFeedBackPBean(app.token, orderNo, Long.valueOf(itemId), uploadedUrls.toString(), feedbackText, 22);
        String upLoadFeeback = JSON.toJSONString(uploadInfoPBean);
        OkHttpUtils.postString().url("https://api.merchant.example/orderConstructionSiteFeedback/add?sid=" + app.userType).content(upLoadFeeback).build().execute(new ResultCallback() {

            @Override
            public void onFailure(Call call, Response response, Exception e)
            {
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String jsonObject)
            {
                super.onResponse(jsonObject);
            }

            @Override
            public void onSuccess(String jsonObject)
            {
                Toast.makeText(AddFeedBackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        });
    }

    /**
     * One step of the chain: builds the upload bytes for this image, asks the server for a token,
     * key and resource URL sized to those bytes, then hands off to uploadToQiniu, which calls back
     * here for the next image.
     */
    private void uploadImage(final ImageItem path)
    {
        Bitmap bitmap_temp = ImageUtils.getImage(path.path);
        // The watermark bitmap is scaled to 112 by 112 and placed at the bottom right, then a date
        // string from CommonUtils is drawn at the bottom right as well.
        Bitmap src = BitmapFactory.decodeResource(this.getResources(), R.mipmap.water_mark);
        src = BitmapUtils.scaleWithWH(src, 112.0, 112.0);
        Bitmap tmp = BitmapUtils.createWaterMaskRightBottom(this, bitmap_temp, src, 5, 10);
        String fileString2 = CommonUtils.getSimpleDate2();
        tmp = BitmapUtils.drawTextToRightBottom(this, tmp, fileString2, 5, this.getResources().getColor(R.color.white), 5, 5);
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        tmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Lower the JPEG quality step by step until the image is at most 100 KB
        int quality = 100;
        // The test uses whole kilobytes, so up to 103,423 bytes passes (103423 / 1024 = 100). A
        // 300 KB image is re-encoded at 100, 90, 80 and so on until it fits; after the pass at
        // quality 0 the loop ends anyway, so the result can still be over the limit.
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {
            baos.reset();
            tmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        final byte[] bytes = baos.toByteArray();
        // fileSize is the length of the compressed bytes, which is what the token request
        // declares, not the size of the source file.
        int fileSize = baos.toByteArray().length;
        UpLoadTokenPBean uploadInfoPBean = new UpLoadTokenPBean(app.token, path.name, fileSize, 22);
        String url = JSON.toJSONString(uploadInfoPBean);
        OkHttpUtils.postString().url("https://api.merchant.example/m/data/upload/info?sid=" + app.userType).content(url).build().execute(new ResultCallback() {

            @Override
            public void onSuccess(String jsonObject)
            {
                UpLoadTokenBean uploadTokenBean = JSONObject.parseObject(jsonObject, UpLoadTokenBean.class);
                // Without data the chain stops: a toast is shown and the dialog dismissed, and
                // uploadIndex stays put until the next confirm resets it.
                if (uploadTokenBean.getData() != null) {
                    String token = uploadTokenBean.getData().getToken();
                    String imageKey = uploadTokenBean.getData().getKey();
                    String resUrl = uploadTokenBean.getData().getResUrl();
                    // The URL is recorded when the token arrives; submitFeedback reads the whole
                    // builder only after the last image is stored.
                    uploadedUrls.append(resUrl + "|");
                    uploadToQiniu(token, imageKey, resUrl, bytes);
                } else {
                    Toast.makeText(AddFeedBackActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Puts the bytes under the server-given key with the token over HTTPS, using a new
     * UploadManager for each image; the completion handler drives the rest of the chain.
     */
    private void uploadToQiniu(String token, String imageKey, String resUrl, byte[] bytes)
    {
        new UploadManager(new Configuration.Builder().useHttps(true).build()).put(bytes, imageKey, token, new UpCompletionHandler() {

            @Override
            public void complete(String arg0, ResponseInfo arg1, org.json.JSONObject arg2)
            {
                // A null dialog means onDestroy has run, so the chain stops without touching the
                // closed screen.
                if (progressDialog == null) {
                    return;
                }
                if (arg1.isOK()) {
                    // With three images the uploads run at indices 0, 1 and 2; after the third
                    // success uploadIndex is 3, above size() - 1 = 2, so the dialog closes and the
                    // feedback is posted.
                    uploadIndex++;
                    if (uploadIndex <= selectedImages.size() - 1)
                        uploadImage(selectedImages.get(uploadIndex));
                    else {
                        progressDialog.dismiss();
                        submitFeedback();
                    }
                } else {
                    // A storage failure ends the chain with nothing posted; the next confirm
                    // starts again from the first image.
                    Toast.makeText(AddFeedBackActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

        }, null);
    }

    /**
     * Reads the order number and the item id, which is 0 when the extra is absent; it runs before
     * the base onCreate, so no view field is set yet.
     */
    @Override
    public void afterInject()
    {
        super.afterInject();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        itemId = intent.getIntExtra("itemId", 0);
    }

    /**
     * Fills the title bar and grid on the injected views, registers for crop callbacks and creates
     * the dialog reused by every submit.
     */
    @Override
    public void initView()
    {
        super.initView();
        backButton.setImageResource(R.mipmap.back);
        titleView.setText("添加现场反馈");
        rightButton.setText("提交");
        KeyboardUtils.setupUI(contentLayout, this);
        imageAdapter = new ImageAdapter();
        gridView.setAdapter(imageAdapter);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        AndroidImagePicker.getInstance().addOnImageCropCompleteListener(this);
        progressDialog = new ProgressDialog(AddFeedBackActivity.this);
        gridView.setOnItemClickListener(this);
    }

    /** {@inheritDoc} */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful return from the picker opened with imageRequestCode is handled; its
        // selection is appended, so earlier images stay in the list.
        if ((resultCode == RESULT_OK) && (requestCode == imageRequestCode)) {
            // 返回多张照片
            List<ImageItem> images = AndroidImagePicker.getInstance().getSelectedImages();
            selectedImages.addAll(images);
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles back and submit taps forwarded by the subclass's click listeners, told apart by view
     * id.
     */
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.titlebar_right:
                feedbackText = contentEdit.getText().toString();
                // Submitting needs at least one image, while the text may be empty.
                if (selectedImages.size() <= 0) {
                    Toast.makeText(BaseApp.getInstance(), "您还没有选择要上传的图片", Toast.LENGTH_SHORT).show();
                    break;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("您确定要提交吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Resetting the index and URL buffer here lets a retry after a failed
                        // upload start cleanly from the first image.
                        uploadIndex = 0;
                        uploadedUrls.setLength(0);
                        progressDialog.show();
                        progressDialog.setMessage("提交中...");
                        progressDialog.setCanceledOnTouchOutside(false);
                        // Back can close the dialog but a touch outside cannot; closing it leaves
                        // progressDialog non-null, so the upload chain keeps going.
                        progressDialog.setCancelable(true);
                        uploadImage(selectedImages.get(0));
                    }
                }).setNegativeButton("取消", null).show();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        // Removes this activity from the picker singleton's listeners so it is not called after
        // destruction; nulling progressDialog below also makes pending storage callbacks return
        // early.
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
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (progressDialog != null) {
            progressDialog = null;
        }
        super.onDestroy();
    }

    /** {@inheritDoc} */
    @Override
    public void onImageCropComplete(Bitmap bmp, float ratio)
    {
    }

    /** {@inheritDoc} */
    @Override
    public void onImagePickComplete(List<ImageItem> items)
    {
        // Picked items are added after those already chosen rather than replacing them.
        pickedCount = items.size();
        selectedImages.addAll(items);
        imageAdapter.notifyDataSetChanged();
    }

    /** {@inheritDoc} */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions below size() are images; the trailing add tile has its own click listener, so
        // its position is ignored here. The viewer gets every path and the tapped index, so
        // tapping the second of three images sends index 1.
        if (position < selectedImages.size()) {
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < selectedImages.size(); i++) {
                list.add(selectedImages.get(i).path);
            }
            Intent intent = new Intent(AddFeedBackActivity.this, LookImg2Activity_.class);
            intent.putStringArrayListExtra("urlList", (ArrayList<String>)list);
            intent.putExtra("index", position);
            startActivity(intent);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onPictureTakeComplete(String photoPath)
    {
        // Adds the picker's current selection plus the new photo, named pic.png, to the list.
        List<ImageItem> images = AndroidImagePicker.getInstance().getSelectedImages();
        images.add(new ImageItem(photoPath, "pic.png", 0L));
        selectedImages.addAll(images);
        imageAdapter.notifyDataSetChanged();
    }

    /** {@inheritDoc} */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode) {
            // Code 2 is the request sent by the add tile when storage access is missing; on grant
            // the picker opens the same way as when access was already present, so the user need
            // not tap again.
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 存储卡授权获取成功
                    // 初始化获取图片的对象
                    AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                    AndroidImagePicker.getInstance().setShouldShowCamera(true);
                    Intent intent = new Intent();
                    intent.setClass(AddFeedBackActivity.this, ImagesGridActivity.class);
                    startActivityForResult(intent, imageRequestCode);
                } else {
                    Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume()
    {
        // The pick and picture-taken listeners are set again on each resume; onDestroy removes
        // them.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
        super.onResume();
    }

    /**
     * Grid adapter over selectedImages with one extra cell at the end that acts as the add button.
     */
    class ImageAdapter
        extends BaseAdapter
    {

        public ImageAdapter()
        {

        }

        /** {@inheritDoc} */
        @Override
        public int getCount()
        {
            // The extra cell is the add tile: with two images there are three cells, positions 0
            // and 1 show images and position 2 adds more.
            return selectedImages.size() + 1;
        }

        /** {@inheritDoc} */
        @Override
        public Object getItem(int position)
        {
            return selectedImages.get(position);
        }

        /** {@inheritDoc} */
        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /** {@inheritDoc} */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // A fresh view is inflated for every cell and convertView is not reused, so the
            // listeners below always belong to this position.
            View view = getLayoutInflater().inflate(R.layout.list_item_image, parent, false);

            ImageView iv_image = (ImageView)view.findViewById(R.id.iv_img);
            ImageView iv_close = (ImageView)view.findViewById(R.id.iv_close);
            if (selectedImages.size() == position) {
                iv_image.setBackgroundColor(Color.WHITE);
                iv_image.setImageResource(R.mipmap.add_image);
                iv_close.setVisibility(View.GONE);
                iv_image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        // The limit of nine is checked on this tap, before any permission request.
                        if (selectedImages.size() >= 9) {
                            Toast.makeText(AddFeedBackActivity.this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                        }
                        else if (ContextCompat.checkSelfPermission(AddFeedBackActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions(AddFeedBackActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    2);

                        }
                        else {
                            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                            AndroidImagePicker.getInstance().setShouldShowCamera(true);
                            Intent intent = new Intent();
                            intent.setClass(AddFeedBackActivity.this, ImagesGridActivity.class);
                            startActivityForResult(intent, imageRequestCode);
                        }
                    }
                });
            } else {
                // Paths that look like http or https URLs are loaded with Glide; anything else is
                // treated as a local path and drawn by the image presenter with 180 passed as its
                // size.
                final String regex = "(http|https):\\/\\/([\\w.]+\\/?)\\S*";
                if (Pattern.compile(regex).matcher(selectedImages.get(position).path).matches()) {
                    Glide.with(AddFeedBackActivity.this).load(selectedImages.get(position).path).into(iv_image);
                }
                else {
                    AddFeedBackActivity.this.imageLoader.onPresentImage(iv_image, selectedImages.get(position).path, 180);

                }
            }
            // The listener is also set on the add tile, where the close button is hidden.
            iv_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    selectedImages.remove(position);
                    // Refreshing rebuilds every cell, so the images after the removed one shift
                    // down a position and get listeners for their new index.
                    imageAdapter.notifyDataSetChanged();
                }
            });

            return view;
        }

    }

}
