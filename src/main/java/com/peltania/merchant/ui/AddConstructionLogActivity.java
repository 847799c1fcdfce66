/*
 * Screen for adding a construction log to the order whose number arrives in the "orderNo" intent
 * extra: the user writes a description, attaches images, and submits both. Submitting runs a
 * strict chain: each image in turn is watermarked, stamped with the date and compressed, an upload
 * token is fetched for it, and it is sent to Qiniu storage. Only after the last upload succeeds is
 * the log posted with the collected image URLs. A three-level popup list of standard items,
 * fetched from the server, can fill the description and show a photo requirement. Image picking
 * goes through the shared AndroidImagePicker singleton, whose listeners this activity registers
 * and removes.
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
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.ModuleAccessInfo;
import com.peltania.merchant.bean.OrderNoteInfo;
import com.peltania.merchant.bean.QueckReplyListBean;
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

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

@EActivity(R.layout.activity_construction_log_add)
public class AddConstructionLogActivity extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener, AndroidImagePicker.OnImageCropCompleteListener, AndroidImagePicker.OnImagePickCompleteListener, AndroidImagePicker.OnPictureTakeCompleteListener {

    @ViewById(R.id.titlebar_left)
    ImageButton backButton;
    @ViewById(R.id.titlebar_middle)
    TextView titleView;
    @ViewById(R.id.titlebar_right)
    TextView submitView;
    @ViewById(R.id.add_construction_log_layout)
    LinearLayout contentLayout;
    @ViewById(R.id.add_construction_log_content)
    EditText contentEdit;
    @ViewById(R.id.gv_content)
    MyGridView imageGrid;
    @ViewById(R.id.requirement)
    TextView requirementView;
    @ViewById(R.id.anchor)
    LinearLayout anchorLayout;

    /**
     * Created anew each time the standard popup opens; it always renders displayItems.
     */
    ConstructionItemAdapter itemAdapter;

    private String orderNo;

    @App
    BaseApp app;
    /**
     * Depth shown in the standard popup: 0 for top-level items, 1 for their children, 2 for
     * grandchildren, which are the selectable leaves.
     */
    int level;
    /**
     * Only written, by popup clicks at level 0 and level 1; nothing in this class reads them.
     */
    int firstSelected;
    int secondSelected;
    private int screenWidth;
    private ImageView previewImage;
    private ImageGridAdapter imageAdapter;
    /**
     * Size of the last batch delivered to onImagePickComplete; only written here.
     */
    private int pickedCount;
    private ProgressDialog progressDialog;
    /**
     * Holds the same value as imageRequestCode. The add-image cell starts the picker with this
     * field while onActivityResult checks imageRequestCode, so the two must stay equal for picked
     * images to arrive.
     */
    private int requestCode = 1433;
    private final int imageRequestCode = 1433;
    ImagePresenter imageLoader = new DefaultImagePresenter();
    /**
     * Images shown in the grid and uploaded in this order; the upload chain indexes into it with
     * uploadIndex.
     */
    private List<ImageItem> selectedImages = new ArrayList<>();
    /**
     * URLs of uploaded images, each followed by "|", sent as one string in the log; it is reset
     * before every submit.
     */
    private StringBuilder uploadedUrls = new StringBuilder();
    private List<QueckReplyListBean.DataEntity> standardItems = new ArrayList<>();
    /**
     * Backing list of ConstructionItemAdapter; it is cleared and refilled with one level's items
     * when the user drills in or goes back.
     */
    List<QueckReplyListBean.DataEntity> displayItems = new ArrayList<>();
    List<QueckReplyListBean.DataEntity> levelOneItems = new ArrayList<>();
    List<QueckReplyListBean.DataEntity> levelTwoItems = new ArrayList<>();
    List<QueckReplyListBean.DataEntity> levelThreeItems = new ArrayList<>();
    private String description;
    /**
     * Position in selectedImages of the image currently uploading; it is advanced only by a
     * successful Qiniu upload.
     */
    private int uploadIndex;

    @Override
    public void afterInject() {
        super.afterInject();
        // getStringExtra yields null when the caller omits the extra, and that null would then be
        // sent as the order number.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void initView() {
        super.initView();
        backButton.setImageResource(R.mipmap.back);
        titleView.setText("添加施工日志");
        submitView.setText("提交");

        // The content layout and the edit's own touch listener are set up here; onTouch relies on
        // the edit's id to recognise its events.
        KeyboardUtils.setupUI(contentLayout,this);
        imageAdapter = new ImageGridAdapter();
        imageGrid.setAdapter(imageAdapter);
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        // Only the crop listener is added here; the pick and picture-take listeners are set in
        // onResume, and all three are removed in onDestroy.
        AndroidImagePicker.getInstance().addOnImageCropCompleteListener(this);
        progressDialog = new ProgressDialog(this);

        contentEdit.setOnTouchListener(this);

        imageGrid.setOnItemClickListener(this);
    }

    /**
     * 提交施工日志相关信息到服务器
     */
    private void submitConstructionLog() {
        // Combines the token, order number, joined image URLs and the description saved at submit
        // time into the JSON body.
        OrderNoteInfo orderNoteInfo = new OrderNoteInfo(app.token, orderNo, uploadedUrls.toString(), description, 22);
        String body = JSON.toJSONString(orderNoteInfo);
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example/m/order/constructionLog/add?sid="+app.userType)
                .content(body)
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

                    // Runs only after every image has uploaded; it closes the screen by going
                    // back, so any later edits are lost.
                    @Override
                    public void onSuccess(String response) {
                        Toast.makeText(AddConstructionLogActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                        AddConstructionLogActivity.this.onBackPressed();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds whatever the picker singleton now holds as selected, appending to images already in
        // the grid rather than replacing them.
        if (resultCode == RESULT_OK && requestCode == imageRequestCode) {
            List<ImageItem> images = AndroidImagePicker.getInstance().getSelectedImages();
            selectedImages.addAll(images);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Click({R.id.titlebar_left, R.id.titlebar_right, R.id.quick_reply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.titlebar_right:
                // Both checks must pass before confirmation: an empty description or no images
                // shows a toast and stops.
                description = contentEdit.getText().toString();
                if ("".equals(description)) {
                    Toast.makeText(BaseApp.getInstance(), "请先添加施工日志描述", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedImages.size() <= 0) {
                    Toast.makeText(BaseApp.getInstance(), "您还没有选择要上传的图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("您确定要提交吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Index and URL buffer are reset so that a retry after a failed upload
                        // starts again from the first image, without duplicate URLs.
                        uploadIndex = 0;
                        uploadedUrls.setLength(0);
                        progressDialog.show();
                        progressDialog.setMessage("提交中...");
                        progressDialog.setCanceledOnTouchOutside(false);
                        // Cancelling the dialog does not stop the chain; pending callbacks still
                        // run and may submit.
                        progressDialog.setCancelable(true);
                        // Starts the chain with image 0; each following image is started from
                        // uploadToQiniu's completion handler, never in parallel.
                        uploadImage(selectedImages.get(0));
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.quick_reply:
                loadStandardItems();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (AndroidImagePicker.getInstance() != null) {
            AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
            AndroidImagePicker.getInstance().removeOnImageCropCompleteListener(this);
            AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        }
        // Clearing the images and nulling progressDialog matters: the Qiniu completion handler
        // returns early once progressDialog is null, so late callbacks do nothing after the screen
        // is gone.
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

    @Override
    public void onImageCropComplete(Bitmap bmp, float ratio) {

    }

    @Override
    public void onImagePickComplete(List<ImageItem> items) {
        // Items are appended, so picking twice accumulates both batches in the grid.
        pickedCount = items.size();
        selectedImages.addAll(items);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the image count belong to the add cell, whose own click listener
        // handles it; only real images open the viewer, which receives every path plus the tapped
        // index.
        if (position < selectedImages.size()) {
            List<String> urlList = new ArrayList<>();
            for (int i = 0; i < selectedImages.size(); i++) {
                urlList.add(selectedImages.get(i).path);
            }
            Intent intent = new Intent(this, LookImg2Activity_.class);
            intent.putStringArrayListExtra("urlList", (ArrayList<String>) urlList);
            intent.putExtra("index",position);
            startActivity(intent);
        }
    }

    @Override
    public void onPictureTakeComplete(String pictureUrl) {
        // The taken photo is appended to the picker's current selection, and that whole list is
        // added to the grid.
        List<ImageItem> items = AndroidImagePicker.getInstance().getSelectedImages();
        ImageItem imageItem = new ImageItem(pictureUrl, "pic.png", 0L);
        items.add(imageItem);
        selectedImages.addAll(items);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 matches the READ_EXTERNAL_STORAGE request made by the add-image cell; once
        // permission is granted, the picker opens just as it would on a direct click.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                AndroidImagePicker.getInstance().setShouldShowCamera(true);
                Intent intent1 = new Intent();
                intent1.setClass(this, ImagesGridActivity.class);
                startActivityForResult(intent1, imageRequestCode);
            } else {
                Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    protected void onResume() {
        // Set again on every resume so this activity receives picker results while in front.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
        super.onResume();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the description can scroll, the parent is asked not to intercept, so a drag
        // scrolls the text instead of the page; on ACTION_UP the parent is allowed again.
        // Returning false keeps the edit's normal touch handling.
        if (v.getId() == R.id.add_construction_log_content) {
            if (canScrollText(contentEdit)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * 判断EditText能否滚动
     */
    private boolean canScrollText(EditText editText) {
        // Compares the laid-out text height with the visible area. For example, a layout height of
        // 800 and a view height of 400 with 20 padding top and bottom give an extent of 360 and a
        // difference of 440; at scrollY 0, the test 0 < 439 holds, so the text can scroll. With a
        // layout of 200 the difference is -160 and both tests fail.
        int scrollY = editText.getScrollY();
        // getLayout() returns null before the text has been laid out, so this must only run once
        // the view is displayed.
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        return scrollDifference != 0 && (scrollY > 0 || scrollY < scrollDifference - 1);
    }

    /**
     * Rows for the standard popup, one per displayItems entry; it reads the activity's level field
     * to decide whether a row shows an arrow.
     */
    class ConstructionItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return displayItems.size();
        }

        @Override
        public Object getItem(int position) {
            return displayItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row is inflated fresh and convertView is ignored, so recycling plays no part.
            convertView = LayoutInflater.from(AddConstructionLogActivity.this).inflate(R.layout.item_add_construction,parent,false);
            TextView name = (TextView) convertView.findViewById(R.id.c_tv1);
            ImageView arrow = (ImageView) convertView.findViewById(R.id.c_img);
            name.setText(displayItems.get(position).getItemName());
            // Level-2 items are leaves that fill the description when tapped, so their drill-in
            // arrow is hidden.
            if (level == 2) {
                arrow.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Grid of chosen images plus one trailing add cell. With 2 images getCount is 3, and position
     * 2 is the add cell.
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
            convertView = getLayoutInflater().inflate(R.layout.list_item_image, parent, false);
            ImageView image = (ImageView) convertView.findViewById(R.id.iv_img);
            final ImageView close = (ImageView) convertView.findViewById(R.id.iv_close);
            // Position equal to the image count marks the add cell; it shows the add icon, hides
            // the close button, and starts the picker, asking for storage permission first if
            // needed.
            if (selectedImages.size() == position) {
                image.setBackgroundColor(Color.WHITE);
                image.setImageResource(R.mipmap.add_image);
                close.setVisibility(View.GONE);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ContextCompat.checkSelfPermission(AddConstructionLogActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AddConstructionLogActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                        } else {
                            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                            AndroidImagePicker.getInstance().setShouldShowCamera(true);
                            Intent intent = new Intent();
                            intent.setClass(AddConstructionLogActivity.this, ImagesGridActivity.class);
                            startActivityForResult(intent, requestCode);
                        }
                    }
                });
            } else {
                Pattern p = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*");
                Matcher m = p.matcher(selectedImages.get(position).path);
                if (m.matches()) {
                    Glide.with(AddConstructionLogActivity.this).load(selectedImages.get(position).path).into(image);
                } else {
                    imageLoader.onPresentImage(image, selectedImages.get(position).path, 180);
                }
            }
            // The listener captures this cell's position; removal shifts later images down, and
            // the refresh rebinds every cell with new positions.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedImages.remove(position);
                    imageAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * 上传图片到服务器（七牛云）
     */
    private void uploadImage(ImageItem imageItem) {
        // Each image gets a 112x112 watermark at the bottom right and the current date drawn there
        // in white before compression; the original file is left unchanged.
        final Bitmap scaledWaterMark = BitmapUtils.scaleWithWH(BitmapFactory.decodeResource(
                getResources(), R.mipmap.water_mark),
                112, 112);
        Bitmap rawBitmap = ImageUtils.getImage(imageItem.path);
        Bitmap waterMaskBitmap = BitmapUtils.createWaterMaskRightBottom(this,
                rawBitmap,
                scaledWaterMark, 5, 10);
        Bitmap bitmap = BitmapUtils.drawTextToRightBottom(this, waterMaskBitmap,
                CommonUtils.getSimpleDate2(), 5, getResources().getColor(R.color.white), 5, 5);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The loop compresses at JPEG quality stepping down by 10 while the output exceeds 100 KB,
        // stopping at quality 0 at the latest. For example, if quality 70 first gives 95 KB, that
        // result is kept, even when lower qualities were possible.
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        final byte[] data = baos.toByteArray();
        // The server is told the compressed byte length, not the original file size, so it must be
        // computed after the loop.
        final int length = baos.toByteArray().length;
        UpLoadTokenPBean upLoadTokenPBean = new UpLoadTokenPBean(app.token, imageItem.name, length,22);
        String params = JSON.toJSONString(upLoadTokenPBean);
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example/m/data/upload/info?sid="+app.userType)
                .content(params)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply supplies the Qiniu token, the object key and the final public
                        // URL; the URL is added to uploadedUrls before the bytes are sent.
                        UpLoadTokenBean upLoadTokenBean = JSONObject.parseObject(response, UpLoadTokenBean.class);
                        // When the reply has no data, nothing further runs for this image or any
                        // later one.
                        if (upLoadTokenBean.getData() != null) {
                            String token = upLoadTokenBean.getData().getToken();
                            String key = upLoadTokenBean.getData().getKey();
                            String imageUrl = upLoadTokenBean.getData().getResUrl();
                            uploadedUrls.append(imageUrl + "|");
                            uploadToQiniu(token, key, imageUrl, data);
                        }
                    }
                });
    }

    /**
     * 上传照片到七牛云图片存储空间
     */
    private void uploadToQiniu(String token, String key, String imageUrl, byte[] data) {
        // A new UploadManager using HTTPS is created for each image; the last argument of put,
        // passing no upload options, is null.
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(data, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                // A null dialog means onDestroy already ran, so the chain stops without touching
                // views.
                if (progressDialog == null) {
                    return;
                }
                if (info.isOK()) {
                    uploadIndex++;
                    // Moves to the next image while any remain. With 3 images, index goes 1 and 2
                    // to upload the rest, and when it reaches 3 the dialog closes and the log is
                    // submitted.
                    if (uploadIndex <= selectedImages.size() - 1) {
                        uploadImage(selectedImages.get(uploadIndex));
                    } else {
                        progressDialog.dismiss();
                        submitConstructionLog();
                    }
                } else {
                    // A failed upload ends the chain; the user must press submit again, which
                    // restarts from the first image.
                    Toast.makeText(AddConstructionLogActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }, null);
    }

    /**
     * Shows the standard items as a drill-down list inside a popup window; the click handlers move
     * between levels through displayItems and the level field.
     */
    private void showStandardPopup(List<QueckReplyListBean.DataEntity> items) {
        final ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        final View contentView = root.getChildAt(0);

        final View view = View.inflate(this, R.layout.item_add_document_list, null);
        ImageView back = (ImageView) view.findViewById(R.id.item_tv1);
        final ListView listView = (ListView) view.findViewById(R.id.item_listView);

        // Fresh lists replace the ones that loadStandardItems just added to, so the popup starts
        // from exactly the given items at level 0.
        displayItems = new ArrayList<>();
        levelOneItems = new ArrayList<>();
        levelOneItems.addAll(items);
        displayItems.addAll(levelOneItems);
        level = 0;
        itemAdapter = new ConstructionItemAdapter();
        listView.setAdapter(itemAdapter);

        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        int mScreenHeigh = getResources().getDisplayMetrics().heightPixels;
        final PopupWindow popupWindow = new PopupWindow(view, mScreenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Translucent black background behind the full-width popup.
        ColorDrawable dw = new ColorDrawable(0x30000000);
        popupWindow.setBackgroundDrawable(dw);
        // On API 24 and above the popup is placed at an absolute position, 50 pixels above the
        // anchor's bottom edge on screen; older versions drop it down below the anchor.
        if (Build.VERSION.SDK_INT>=24) {
            int[] location = new int[2];
            anchorLayout.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            popupWindow.showAtLocation(anchorLayout, Gravity.NO_GRAVITY, 0, y + anchorLayout.getHeight() - 50);
        } else {
            popupWindow.showAsDropDown(anchorLayout);
        }

        //返回上一级，最上级时关闭
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps up one level by refilling displayItems from the saved parent list; at
                // the top level it closes the popup.
                switch (level) {
                    case 0:
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        level = 0;
                        break;
                    case 1:
                        displayItems.clear();
                        displayItems.addAll(levelOneItems);
                        itemAdapter.notifyDataSetChanged();
                        level =0;
                        break;
                    case 2:
                        displayItems.clear();
                        displayItems.addAll(levelTwoItems);
                        itemAdapter.notifyDataSetChanged();
                        level = 1;
                        break;
                }
            }
        });

        //条目点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping at level 0 or 1 replaces the list with that item's children and goes one
                // level deeper. Tapping at level 2 closes the popup, puts the item name into the
                // description and shows its photo requirement.
                switch (level) {
                    case 0:
                        displayItems.clear();
                        levelTwoItems.clear();
                        // The item's getChildren() list is copied in directly, so a top-level item
                        // without children would fail here.
                        levelTwoItems.addAll(levelOneItems.get(position).getChildren());
                        displayItems.addAll(levelTwoItems);
                        itemAdapter.notifyDataSetChanged();
                        level = 1;
                        firstSelected = position;
                        break;
                    case 1:
                        displayItems.clear();
                        levelThreeItems.clear();
                        levelThreeItems.addAll(levelTwoItems.get(position).getChildren());
                        displayItems.addAll(levelThreeItems);
                        itemAdapter.notifyDataSetChanged();
                        level = 2;
                        secondSelected = position;
                        break;
                    case 2:
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        level = 0;
                        contentEdit.setText(levelThreeItems.get(position).getItemName());
                        requirementView.setVisibility(View.VISIBLE);
                        requirementView.setText(levelThreeItems.get(position).getPhotoRequirement());
                        break;
                }
            }
        });
    }

    /**
     * 加载业务 标准列表
     */
    private void loadStandardItems() {
        ModuleAccessInfo moduleAccessInfo = null;
        // The request body depends on the logged-in account: a user phone equal to one fixed value
        // sends the password unchanged, and five fixed password values each map to a fixed
        // substitute. Any other account builds no body, and the button does nothing.
        if ("140100".equals(app.userPhone)) {
            moduleAccessInfo = new ModuleAccessInfo(app.token, app.userPassword, 22);
        } else {
            switch (app.userPassword) {
                case "140110120":
                    moduleAccessInfo = new ModuleAccessInfo(app.token, "140100120", 22);
                    break;
                case "140110130":
                    moduleAccessInfo = new ModuleAccessInfo(app.token, "140100130", 22);
                    break;
                case "140110140":
                    moduleAccessInfo = new ModuleAccessInfo(app.token, "140100140", 22);
                    break;
                case "140110150":
                    moduleAccessInfo = new ModuleAccessInfo(app.token, "140100150", 22);
                    break;
                case "140110160":
                    moduleAccessInfo = new ModuleAccessInfo(app.token, "140100160", 22);
                    break;
            }
        }
        if (moduleAccessInfo != null) {
            String params = JSON.toJSONString(moduleAccessInfo);
            OkHttpUtils
                    .postString()
                    .url("https://api.merchant.example/constructionLogStandard/findDetail?sid="+app.userType)
                    .content(params)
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
                        public void onSuccess(String response) {
                            QueckReplyListBean bean = JSONObject.parseObject(response,QueckReplyListBean.class);
                            // A reply without data, or with an empty list, shows no popup; only a
                            // non-empty list opens it.
                            if (bean.getData() == null) {
                                return;
                            }
                            standardItems.clear();
                            if (bean.getData().size() > 0) {
                                standardItems.addAll(bean.getData());
                                if (standardItems != null && standardItems.size() > 0) {
                                    displayItems.addAll(standardItems);
                                    showStandardPopup(standardItems);
                                }
                            }
                        }
                    });
        }
    }
}
