/*
 * Lets the user attach images to three numbered grids for an order, name them, and submit them,
 * while also listing the images already stored for that order. initData fetches the stored images
 * into six list adapters. The three grid adapters show the picked images plus a trailing add tile;
 * a tap on that tile records in uploadType which grid should receive the picker's result in
 * onActivityResult. On submit, onClick packs the non-empty grids into imageGroups in grid order,
 * and createUpLoad confirms and starts a chain that sends one image at a time: uploadImage
 * watermarks and compresses an image and requests a token and result URL, then uploadToQiniu sends
 * the bytes and its callback starts the next image. After the last image succeeds,
 * submitDesignProject posts the collected name/URL lists for the order.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.peltania.merchant.ui.imagepicker.ImagesGridActivity;
import com.peltania.merchant.utils.BitmapUtils;
import com.peltania.merchant.utils.ImageUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.ImagePresenter;
import com.pizidea.imagepicker.DefaultImagePresenter;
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

public class UploadDesignItemsActivity extends BaseActivity implements AndroidImagePicker.OnImagePickCompleteListener, AndroidImagePicker.OnImageCropCompleteListener, AndroidImagePicker.OnPictureTakeCompleteListener {
    /**
     * Request code for the picker activity; onActivityResult only handles results that carry this
     * code.
     */
    private int pickRequestCode = 1433;
    private final int defaultPickRequestCode = 1433;
    BaseApp app;
    ImageButton backButton;
    TextView titleView;
    TextView submitButton;
    MyGridView gridView1;
    MyGridView gridView2;
    MyGridView gridView3;
    MyListView primaryMeasureListView;
    EditText nameEditText;
    TextView hintView;
    LinearLayout bottomLayout;
    LinearLayout buttonLayout;
    TextView primaryDesignTitle;
    MyListView primaryCostListView;
    TextView changeCostTitle;
    MyListView changeCostListView;
    TextView primaryCostTitle;
    MyListView primaryDesignListView;
    TextView changeDesignTitle;
    MyListView changeDesignListView;
    TextView primaryMeasureTitle;
    TextView changeMeasureTitle;
    MyListView changeMeasureListView;
    ImageView imageView;
    private ImageGrid1Adapter imageAdapter1;
    private ImagePresenter imagePresenter = new DefaultImagePresenter();
    private List<ImageItem> imageList1 = new ArrayList<>();
    private ImageGrid2Adapter imageAdapter2;
    private List<ImageItem> imageList2 = new ArrayList<>();
    private ImageGrid3Adapter imageAdapter3;
    private List<ImageItem> imageList3 = new ArrayList<>();
    private List<LooknNewImgBean.Data.LookImgItem> primaryMeasureList = new ArrayList<>();
    private LookImgAdapter primaryMeasureAdapter;
    private List<LooknNewImgBean.Data.ChangeDetail> changeMeasureList = new ArrayList<>();
    private ImgFileAdapter changeMeasureAdapter;
    private List<LooknNewImgBean.Data.LookImgItem> primaryDesignList = new ArrayList<>();
    private LookImgAdapter primaryDesignAdapter;
    private List<LooknNewImgBean.Data.ChangeDetail> changeDesignList = new ArrayList<>();
    private ImgFileAdapter changeDesignAdapter;
    private List<LooknNewImgBean.Data.LookImgItem> primaryCostList = new ArrayList<>();
    private LookImgAdapter primaryCostAdapter;
    private List<LooknNewImgBean.Data.ChangeDetail> changeCostList = new ArrayList<>();
    private ImgFileAdapter changeCostAdapter;
    private String orderNo, contractTypeCode;
    /**
     * uploadType starts from the intent, but each grid's add tile overwrites it with 1, 2 or 3
     * before the picker opens, and onActivityResult uses it to route the picked images. initView
     * uses renewContractFlag and statusInt to decide whether the upload controls show, and
     * initData checks the three status fields.
     */
    private int uploadType, measureStatus, designStatus, costStatus, renewContractFlag, statusInt;
    /**
     * Per-grid name/URL entries, appended as each token response arrives and sent together by
     * submitDesignProject; createUpLoad clears them at the start of every run.
     */
    private List<UpLoadImgPBean.ImgListBean> uploadList1 = new ArrayList<>();
    private List<UpLoadImgPBean.ImgListBean> uploadList2 = new ArrayList<>();
    private List<UpLoadImgPBean.ImgListBean> uploadList3 = new ArrayList<>();
    private int screenWidth;
    private ProgressDialog progressDialog;
    /**
     * Rebuilt on each submit tap from the non-empty grids in grid order and holding the live
     * imageList references, so each group's index depends on which lower-numbered grids are empty.
     */
    private List<ImageGroup> imageGroups;
    /**
     * Position of the image being uploaded within its current group; it is reset to 0 whenever the
     * chain moves on to the next group.
     */
    private int uploadIndex;

    /**
     * Reads the launch extras; a missing int extra becomes 0 and a missing string extra stays
     * null.
     */
    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        uploadType = intent.getIntExtra("uploadType", 0);
        measureStatus = intent.getIntExtra("measureStatus", 0);
        designStatus = intent.getIntExtra("designStatus", 0);
        costStatus = intent.getIntExtra("costStatus", 0);
        renewContractFlag = intent.getIntExtra("renewContractFlag", 0);
        statusInt = intent.getIntExtra("statusInt", 0);
        contractTypeCode = intent.getStringExtra("contractTypeCode");
    }

    /**
     * Only the positive button starts the upload chain; the negative button just closes the
     * dialog. The chain depends on onClick having built imageGroups and on initView having created
     * progressDialog.
     */
    public void createUpLoad(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您确定要上传吗，上传可能需要几分钟的时间，请耐心等候。");
        builder.setPositiveButton("立即上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.show();
                progressDialog.setMessage("正在上传中...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                // Relies on onClick having added at least one group, and every group it adds holds
                // at least one image. A retry starts again from the first image with empty lists.
                uploadIndex = 0;
                uploadList1.clear();
                uploadList2.clear();
                uploadList3.clear();
                // Starts with the first image of the first group; every later image is started
                // from the completion callback in uploadToQiniu.
                List<ImageItem> imageItems = imageGroups.get(0).getIiList();
                uploadImage(imageItems.get(0), imageGroups.get(0).getType());
            }
        }).setNegativeButton("暂不上传", null).show();
    }

    /**
     * Pairs a grid number (1, 2 or 3) with that grid's image list, so the upload chain knows which
     * upload list each new entry belongs in.
     */
    class ImageGroup{
        int type;
        List<ImageItem> iiList;

        public List<ImageItem> getIiList() {
            return iiList;
        }

        public int getType() {
            return type;
        }

        public void setIiList(List<ImageItem> iiList) {
            this.iiList = iiList;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Loads the images already stored for the order, unless one of the three status fields blocks
     * the request.
     */
    @Override
    public void initData() {
        super.initData();
        // If any of the three statuses equals 3, no request is made: the primary measure list is
        // hidden and a toast is shown.
        if (measureStatus == 3 || designStatus == 3 || costStatus == 3){
            primaryMeasureListView.setVisibility(View.GONE);
            Toast.makeText(BaseApp.getInstance(), "审核没有通过，请重新上传！", Toast.LENGTH_SHORT).show();
        }else {
            primaryMeasureListView.setVisibility(View.VISIBLE);
            // The request body carries the user token, the order number and the constant 22, which
            // every request built here also sends.
            String json = JSON.toJSONString(new OrderPBean(app.token, orderNo,
                    22));
            loadingDialog.show();
            OkHttpUtils.postString().url("https://api.merchant.example/m/user/scan/img?sid=" + app.userType).content(json).build().execute(new ResultCallback() {
                @Override
                public void onSuccess(String responseStr) {
                    // If the bean or its data is null, the six lists and their views are left as
                    // they were.
                    LooknNewImgBean bean = com.alibaba.fastjson.JSONObject.parseObject(responseStr, LooknNewImgBean.class);
                    if (bean != null && bean.getData() != null) {
                        // The lists are cleared and refilled in place rather than replaced,
                        // because the adapters built in initView hold these same list objects and
                        // only see changes made to them.
                        primaryMeasureList.clear();
                        primaryDesignList.clear();
                        primaryCostList.clear();
                        changeDesignList.clear();
                        changeCostList.clear();
                        changeMeasureList.clear();
                        if (bean.getData().getPrimaryMeasureDetailDtoList() != null && bean.getData().getPrimaryMeasureDetailDtoList().size() > 0) {
                            primaryMeasureList.addAll(bean.getData().getPrimaryMeasureDetailDtoList());
                        }
                        if (bean.getData().getChangeMeasureDetailDtoList() != null && bean.getData().getChangeMeasureDetailDtoList().size() > 0) {
                            changeMeasureList.addAll(bean.getData().getChangeMeasureDetailDtoList());
                        }
                        if (bean.getData().getPrimaryDesignCadDetailList() != null && bean.getData().getPrimaryDesignCadDetailList().size() > 0) {
                            primaryDesignList.addAll(bean.getData().getPrimaryDesignCadDetailList());
                        }
                        if (bean.getData().getChangeDesignCadDetailList() != null && bean.getData().getChangeDesignCadDetailList().size() > 0) {
                            changeDesignList.addAll(bean.getData().getChangeDesignCadDetailList());
                        }
                        if (bean.getData().getPrimaryCostDetailList() != null && bean.getData().getPrimaryCostDetailList().size() > 0) {
                            primaryCostList.addAll(bean.getData().getPrimaryCostDetailList());
                        }
                        if (bean.getData().getChangeCostDetailList() != null && bean.getData().getChangeCostDetailList().size() > 0) {
                            changeCostList.addAll(bean.getData().getChangeCostDetailList());
                        }
                        // A title and its list are made visible only when that section has
                        // entries; this callback never hides a section, so empty sections keep
                        // their previous visibility.
                        if (primaryMeasureList.size() > 0) {
                            primaryMeasureTitle.setVisibility(View.VISIBLE);
                            primaryMeasureListView.setVisibility(View.VISIBLE);
                            primaryMeasureAdapter.notifyDataSetChanged();
                        }
                        if (changeMeasureList.size() > 0) {
                            changeMeasureTitle.setVisibility(View.VISIBLE);
                            changeMeasureListView.setVisibility(View.VISIBLE);
                            changeMeasureAdapter.notifyDataSetChanged();
                        }
                        if (primaryDesignList.size() > 0) {
                            primaryDesignTitle.setVisibility(View.VISIBLE);
                            primaryDesignListView.setVisibility(View.VISIBLE);
                            primaryDesignAdapter.notifyDataSetChanged();
                        }
                        if (primaryCostList.size() > 0) {
                            primaryCostListView.setVisibility(View.VISIBLE);
                            primaryCostTitle.setVisibility(View.VISIBLE);
                            primaryCostAdapter.notifyDataSetChanged();
                        }
                        if (changeDesignList.size() > 0) {
                            changeDesignListView.setVisibility(View.VISIBLE);
                            changeDesignTitle.setVisibility(View.VISIBLE);
                            changeDesignAdapter.notifyDataSetChanged();
                        }
                        if (changeCostList.size() > 0) {
                            changeCostListView.setVisibility(View.VISIBLE);
                            changeCostTitle.setVisibility(View.VISIBLE);
                            changeCostAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call call, Response response, Exception e) {
                    // The loading dialog is closed in both the failure and the raw-response
                    // callbacks; onSuccess does not close it itself.
                    loadingDialog.cancel();
                    super.onFailure(call, response, e);
                }

                @Override
                public void onResponse(String str) {
                    loadingDialog.cancel();
                    super.onResponse(str);
                }
            });
        }
    }

    /**
     * Sets up the title bar, decides whether the upload controls show, and binds every adapter to
     * its list before any data arrives.
     */
    @Override
    public void initView() {
        super.initView();
        backButton.setImageResource(R.mipmap.back);
        titleView.setText("上传设计项");
        submitButton.setText("提交");
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Example: with flag 0, statusInt 250 and code "ContractType-103", the bottom bar, the
        // button row and the title-bar submit are all hidden. With statusInt 240, or any other
        // code, only bottomLayout is set visible, and the other two keep their previous
        // visibility.
        if (renewContractFlag == 1 || (statusInt > 240 && "ContractType-103".equals(contractTypeCode))){
            bottomLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        }else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // The grid adapters read imageList1-3 directly, so any later change to those lists only
        // needs a notifyDataSetChanged call to show.
        imageAdapter1 = new ImageGrid1Adapter();
        gridView1.setAdapter(imageAdapter1);

        imageAdapter2 = new ImageGrid2Adapter();
        gridView2.setAdapter(imageAdapter2);

        imageAdapter3 = new ImageGrid3Adapter();
        gridView3.setAdapter(imageAdapter3);

        primaryMeasureAdapter = new LookImgAdapter(this, primaryMeasureList);
        primaryDesignAdapter = new LookImgAdapter(this, primaryDesignList);
        primaryCostAdapter = new LookImgAdapter(this, primaryCostList);
        changeMeasureAdapter = new ImgFileAdapter(this, changeMeasureList);
        changeCostAdapter = new ImgFileAdapter(this, changeCostList);
        changeDesignAdapter = new ImgFileAdapter(this, changeDesignList);
        primaryMeasureListView.setAdapter(primaryMeasureAdapter);
        primaryDesignListView.setAdapter(primaryDesignAdapter);
        primaryCostListView.setAdapter(primaryCostAdapter);
        changeCostListView.setAdapter(changeCostAdapter);
        changeDesignListView.setAdapter(changeDesignAdapter);
        changeMeasureListView.setAdapter(changeMeasureAdapter);
        // The crop listener is registered here and the pick and picture listeners in onResume;
        // onDestroy removes all three from the picker singleton.
        AndroidImagePicker.getInstance().addOnImageCropCompleteListener(this);
        // Created once here and read by createUpLoad and by the upload callbacks; onDestroy sets
        // it to null, which stops the chain.
        progressDialog = new ProgressDialog(this);
    }

    /**
     * Grid 1 shows one cell per image in imageList1 plus a final add tile, so the count is size +
     * 1; two images give three cells, with the add tile at position 2.
     */
    class ImageGrid1Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imageList1.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return imageList1.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is never reused, so each
            // listener below is tied to a fresh view and to the position it was built for.
            View view = getLayoutInflater().inflate(R.layout.list_upload_img2, parent, false);
            ImageView img = (ImageView) view.findViewById(R.id.iv_img);
            final EditText nameEdit = (EditText) view.findViewById(R.id.iv_name);
            ImageView closeView = (ImageView) view.findViewById(R.id.iv_close);
            // The position equal to the list size is the add tile; every lower position shows an
            // image.
            if (imageList1.size() == position) {//最后一个显示加号图标
                img.setBackgroundColor(Color.WHITE);
                img.setImageResource(R.mipmap.add_image);
                nameEdit.setVisibility(View.GONE);
                closeView.setVisibility(View.GONE);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The limit is checked when the tile is tapped: with nine images already
                        // shown, a toast appears and the picker does not open.
                        if (imageList1.size() >= 9) {
                            Toast.makeText(UploadDesignItemsActivity.this, "最多上传9张图片", Toast.LENGTH_LONG).show();
                        } else {
                            // The target grid is set before the picker or the permission prompt
                            // opens, because onActivityResult and onRequestPermissionsResult read
                            // uploadType only after the user returns.
                            uploadType = 1;
                            if (ContextCompat.checkSelfPermission(UploadDesignItemsActivity.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // Request code 3 makes onRequestPermissionsResult open the picker
                                // once access is granted, so the user does not need to tap again.
                                ActivityCompat.requestPermissions(UploadDesignItemsActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                            } else {
                                // Opens the shared picker in multi-select mode with a camera
                                // entry; the selection is read back in onActivityResult under
                                // pickRequestCode.
                                AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                                AndroidImagePicker.getInstance().setShouldShowCamera(true);
                                Intent intent = new Intent();
                                intent.setClass(UploadDesignItemsActivity.this, ImagesGridActivity.class);
                                startActivityForResult(intent, pickRequestCode);
                            }
                        }
                    }
                });
            } else {
                // A path that fully matches an http or https URL is loaded through Glide; any
                // other path goes to imagePresenter with size 180.
                Pattern urlPattern = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*");
                Matcher matcher = urlPattern.matcher(imageList1.get(position).path);
                if (matcher.matches()) {
                    Glide.with(UploadDesignItemsActivity.this).load(imageList1.get(position).path).into(img);
                }else {
                    imagePresenter.onPresentImage(img, imageList1.get(position).path,
                            180);
                }
                // The name is set before the TextWatcher below is attached, so filling the field
                // here does not fire the watcher.
                nameEdit.setText(imageList1.get(position).imgName);
            }
            // Removes the image at the position this cell was built for; the refresh rebuilds
            // every cell, so later cells get their new positions.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageList1.remove(position);
                    imageAdapter1.notifyDataSetChanged();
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
                    // Copies the field into the ImageItem's imgName, which uploadImage later puts
                    // into the upload entry; text that StringUtils treats as empty is stored as
                    // "".
                    if (!StringUtils.isEmptyString(nameEdit.getText().toString())) {
                        imageList1.get(position).imgName = nameEdit.getText().toString();
                    } else {
                        imageList1.get(position).imgName = "";
                    }
                }
            });
            return view;
        }
    }

    /**
     * Same cell logic as ImageGrid1Adapter, bound to imageList2, and it sets uploadType to 2
     * before picking.
     */
    class ImageGrid2Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imageList2.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return imageList2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.list_upload_img2, parent, false);
            ImageView img = (ImageView) view.findViewById(R.id.iv_img);
            final EditText nameEdit = (EditText) view.findViewById(R.id.iv_name);
            ImageView closeView = (ImageView) view.findViewById(R.id.iv_close);
            if (imageList2.size() == position) {//最后一个显示加号图标
                img.setBackgroundColor(Color.WHITE);
                img.setImageResource(R.mipmap.add_image);
                nameEdit.setVisibility(View.GONE);
                closeView.setVisibility(View.GONE);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageList2.size() >= 9) {
                            Toast.makeText(UploadDesignItemsActivity.this, "最多上传9张图片", Toast.LENGTH_LONG).show();
                        } else {
                            uploadType = 2;
                            if (ContextCompat.checkSelfPermission(UploadDesignItemsActivity.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(UploadDesignItemsActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                            } else {
                                AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                                AndroidImagePicker.getInstance().setShouldShowCamera(true);
                                Intent intent = new Intent();
                                intent.setClass(UploadDesignItemsActivity.this, ImagesGridActivity.class);
                                startActivityForResult(intent, pickRequestCode);
                            }
                        }
                    }
                });
            } else {
                Pattern urlPattern = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*");
                Matcher matcher = urlPattern.matcher(imageList2.get(position).path);
                if (matcher.matches()) {
                    Glide.with(UploadDesignItemsActivity.this).load(imageList2.get(position).path).into(img);
                }else {
                    imagePresenter.onPresentImage(img, imageList2.get(position).path,
                            180);
                }
                nameEdit.setText(imageList2.get(position).imgName);
            }
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageList2.remove(position);
                    imageAdapter2.notifyDataSetChanged();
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
                    if (!StringUtils.isEmptyString(nameEdit.getText().toString())) {
                        imageList2.get(position).imgName = nameEdit.getText().toString();
                    } else {
                        imageList2.get(position).imgName = "";
                    }
                }
            });
            return view;
        }
    }

    /**
     * Same cell logic as ImageGrid1Adapter, bound to imageList3, and it sets uploadType to 3
     * before picking.
     */
    class ImageGrid3Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imageList3.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return imageList3.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.list_upload_img2, parent, false);
            ImageView img = (ImageView) view.findViewById(R.id.iv_img);
            final EditText nameEdit = (EditText) view.findViewById(R.id.iv_name);
            ImageView closeView = (ImageView) view.findViewById(R.id.iv_close);
            if (imageList3.size() == position) {//最后一个显示加号图标
                img.setBackgroundColor(Color.WHITE);
                img.setImageResource(R.mipmap.add_image);
                nameEdit.setVisibility(View.GONE);
                closeView.setVisibility(View.GONE);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageList3.size() >= 9) {
                            Toast.makeText(UploadDesignItemsActivity.this, "最多上传9张图片", Toast.LENGTH_LONG).show();
                        } else {
                            uploadType = 3;
                            if (ContextCompat.checkSelfPermission(UploadDesignItemsActivity.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(UploadDesignItemsActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                            } else {
                                AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                                AndroidImagePicker.getInstance().setShouldShowCamera(true);
                                Intent intent = new Intent();
                                intent.setClass(UploadDesignItemsActivity.this, ImagesGridActivity.class);
                                startActivityForResult(intent, pickRequestCode);
                            }
                        }
                    }
                });
            } else {
                Pattern urlPattern = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*");
                Matcher matcher = urlPattern.matcher(imageList3.get(position).path);
                if (matcher.matches()) {
                    Glide.with(UploadDesignItemsActivity.this).load(imageList3.get(position).path).into(img);
                }else {
                    imagePresenter.onPresentImage(img, imageList3.get(position).path, 180);
                }
                nameEdit.setText(imageList3.get(position).imgName);
            }
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageList3.remove(position);
                    imageAdapter3.notifyDataSetChanged();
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
                    if (!StringUtils.isEmptyString(nameEdit.getText().toString())) {
                        imageList3.get(position).imgName = nameEdit.getText().toString();
                    } else {
                        imageList3.get(position).imgName = "";
                    }
                }
            });
            return view;
        }
    }

    /**
     * Left empty; the selection is read in onActivityResult instead.
     */
    @Override
    public void onImagePickComplete(List<ImageItem> items) {
    }

    /**
     * Any result with pickRequestCode appends the picker's current selection to the grid chosen by
     * uploadType and refreshes only that grid; resultCode and data are not checked. An uploadType
     * outside 1 to 3, such as an intent value no tap has replaced, adds nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == pickRequestCode) {
            List<ImageItem> items = AndroidImagePicker.getInstance().getSelectedImages();
            if (uploadType == 1) {
                imageList1.addAll(items);
                imageAdapter1.notifyDataSetChanged();
            }
            if (uploadType == 2) {
                imageList2.addAll(items);
                imageAdapter2.notifyDataSetChanged();
            }
            if (uploadType == 3) {
                imageList3.addAll(items);
                imageAdapter3.notifyDataSetChanged();
            }
        }
    }

    /**
     * Left empty; this listener is registered only so the picker has a crop callback.
     */
    @Override
    public void onImageCropComplete(Bitmap bmp, float ratio) {
    }

    /**
     * Appends a camera photo to the picker's selected-images list, the same getter
     * onActivityResult reads, using the name "pic.png" and a size of 0.
     */
    @Override
    public void onPictureTakeComplete(String picPath) {
        AndroidImagePicker.getInstance().getSelectedImages().add(new ImageItem(picPath, "pic.png", 0l, ""));
    }

    /**
     * Only request code 3 is handled here. If the first result is granted, the picker opens just
     * as it does from the add tile and keeps the uploadType set by that tap; a denial or an empty
     * result array shows a toast. Any other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 3: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                    AndroidImagePicker.getInstance().setShouldShowCamera(true);
                    Intent intent = new Intent();
                    intent.setClass(UploadDesignItemsActivity.this, ImagesGridActivity.class);
                    startActivityForResult(intent, pickRequestCode);
                } else {
                    Toast.makeText(UploadDesignItemsActivity.this, "授取权限失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The listeners are registered again on every resume, before super.onResume runs.
     */
    @Override
    protected void onResume() {
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
        super.onResume();
    }

    /**
     * The back and cancel buttons leave the screen; either submit button builds imageGroups and
     * asks for confirmation.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
            case R.id.upload_cancel_btn:
                onBackPressed();
                break;
            case R.id.titlebar_right:
            case R.id.upload_submit_btn:
                // Groups are added in fixed order 1, 2, 3, and empty grids are skipped. For
                // example, images only in grids 1 and 3 give [type 1, type 3]; uploadToQiniu
                // relies on this order to find each group's index.
                imageGroups = new ArrayList<>();
                if (imageList1.size() > 0){
                    ImageGroup imageGroup = new ImageGroup();
                    imageGroup.setIiList(imageList1);
                    imageGroup.setType(1);
                    imageGroups.add(imageGroup);
                }
                if (imageList2.size() > 0){
                    ImageGroup imageGroup = new ImageGroup();
                    imageGroup.setIiList(imageList2);
                    imageGroup.setType(2);
                    imageGroups.add(imageGroup);
                }
                if (imageList3.size() > 0){
                    ImageGroup imageGroup = new ImageGroup();
                    imageGroup.setIiList(imageList3);
                    imageGroup.setType(3);
                    imageGroups.add(imageGroup);
                }
                // With every grid empty only a toast is shown, so createUpLoad is never reached
                // from here with an empty imageGroups.
                if (imageGroups.size() > 0) {
                    createUpLoad();
                }else {
                    Toast.makeText(BaseApp.getInstance(), "您还没有选择要上传的图片", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param imageItem
     */
    private void uploadImage(final ImageItem imageItem, final int groupType) {
        // Loads the image through ImageUtils and stamps the watermark, scaled to 112 by 112, at
        // the bottom right with offsets 5 and 5. The result is encoded as JPEG, and the bytes are
        // fixed before the token request so its callback can capture them.
        Bitmap orgBitmap = ImageUtils.getImage(imageItem.path);
        Bitmap mrakBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.water_mark);
        Bitmap scaleBitmap = BitmapUtils.scaleWithWH(mrakBitmap, 112.0, 112.0);
        Bitmap waterBitmap = BitmapUtils.createWaterMaskRightBottom(this, orgBitmap, scaleBitmap, 5, 5);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first encode is at quality 100. The loop re-encodes until the size in whole KiB is
        // 100 or less, or quality 0 has been tried.
        waterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Example: if quality 100 gives 300 KiB, the loop encodes again at 100, then at 90, 80 and
        // so on, and stops at the first result of 100 KiB or less. Because of integer division,
        // 102,500 bytes count as 100 and pass, while 103,424 bytes count as 101 and loop again.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            waterBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        final byte[] uploadBytes = baos.toByteArray();
        // The byte count sent in the token request is the size of the final compressed bytes, not
        // of the original file.
        int imgSize = baos.toByteArray().length;
        // The token request carries the user token, the picked item's name, the byte count and 22.
        String json = JSON.toJSONString(new UpLoadTokenPBean(app.token, imageItem.name, imgSize, 22));

        OkHttpUtils.postString().url("https://api.merchant.example/m/data/upload/info?sid=" + app.userType).content(json).build().execute(new ResultCallback() {

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // On failure the dialog closes and the chain ends; uploadIndex and the lists stay
                // as they are until the next createUpLoad resets them.
                super.onFailure(call, response, e);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String str) {
                super.onResponse(str);
            }

            @Override
            public void onSuccess(String responseStr) {
                // The response supplies the upload token, the storage key and the resource URL
                // that is recorded for the image.
                UpLoadTokenBean bean = com.alibaba.fastjson.JSONObject.parseObject(responseStr, UpLoadTokenBean.class);
                if (bean.getData() != null) {
                    String token = bean.getData().getToken();
                    String key = bean.getData().getKey();
                    String resUrl = bean.getData().getResUrl();
                    // The entry, pairing resUrl with the name the user typed, is appended to the
                    // grid's list before the storage upload runs, so it stays even if that upload
                    // then fails. A groupType outside 1 to 3 appends nothing.
                    switch (groupType) {
                        case 1:
                            UpLoadImgPBean.ImgListBean imgListBean = new UpLoadImgPBean.ImgListBean();
                            imgListBean.setImgUrl(resUrl);
                            imgListBean.setImgName(imageItem.imgName);
                            uploadList1.add(imgListBean);
                            break;
                        case 2:
                            UpLoadImgPBean.ImgListBean imgListBean2 = new UpLoadImgPBean.ImgListBean();
                            imgListBean2.setImgUrl(resUrl);
                            imgListBean2.setImgName(imageItem.imgName);
                            uploadList2.add(imgListBean2);
                            break;
                        case 3:
                            UpLoadImgPBean.ImgListBean imgListBean3 = new UpLoadImgPBean.ImgListBean();
                            imgListBean3.setImgUrl(resUrl);
                            imgListBean3.setImgName(imageItem.imgName);
                            uploadList3.add(imgListBean3);
                            break;
                    }
                    // The storage upload runs only when the token response carries data. With no
                    // data the chain stops here and the progress dialog is closed.
                    uploadToQiniu(token, key, resUrl, uploadBytes, groupType);
                } else if (progressDialog != null) {
                    // The failure toast appears only while progressDialog is non-null, meaning the
                    // activity has not been destroyed.
                    Toast.makeText(UploadDesignItemsActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the bytes under the key and token issued by the server, using a new UploadManager set
     * to HTTPS on each call; the final null passes no extra upload options. resUrl has already
     * been stored by uploadImage and is not used here.
     */
    private void uploadToQiniu(String token, String key, String resUrl, byte[] uploadBytes,final int groupType) {
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        uploadManager.put(uploadBytes, key, token, new UpCompletionHandler() {
            @Override
            public void complete(final String key, ResponseInfo info, JSONObject res) {
                // Only a null progressDialog, as after onDestroy, stops the chain silently here;
                // dismissing or cancelling the dialog does not.
                if (progressDialog == null) {
                    return;
                }
                // A failed storage response shows a toast and ends the chain; the entries
                // collected so far stay until the next createUpLoad clears them.
                if (info.isOK()) {
                    // uploadIndex now points at the next image in the current group.
                    uploadIndex++;
                    // With only one group, the else branch below walks that group and then
                    // submits.
                    if (imageGroups.size() > 1) {
                        switch (groupType) {
                            case 1:
                                // Group type 1 is always at index 0 when present, because onClick
                                // adds it first. Example: if it has 2 images, after the second
                                // succeeds uploadIndex is 2, which is above size - 1 = 1, so the
                                // index resets and the chain starts on the group at index 1.
                                if (uploadIndex <= (imageGroups.get(0).getIiList().size() - 1)) {
                                    List<ImageItem> imageItems = imageGroups.get(0).getIiList();
                                    uploadImage(imageItems.get(uploadIndex), imageGroups.get(0).getType());
                                } else {
                                    if (imageGroups.size() > 1) {
                                        uploadIndex = 0;
                                        List<ImageItem> imageItems = imageGroups.get(1).getIiList();
                                        uploadImage(imageItems.get(uploadIndex), imageGroups.get(1).getType());
                                    }else{
                                        progressDialog.dismiss();
                                        submitDesignProject();
                                    }
                                }
                                break;
                            case 2:
                                // Group 2 sits at index 0 when group 1 is absent, else at index 1;
                                // the chain moves to the group after it when its images run out.
                                int group2 = imageGroups.get(0).getType() == 2 ? 0 : 1;
                                if (uploadIndex <= (imageGroups.get(group2).getIiList().size() - 1)) {
                                    List<ImageItem> imageItems = imageGroups.get(group2).getIiList();
                                    uploadImage(imageItems.get(uploadIndex), imageGroups.get(group2).getType());
                                } else {
                                    if (imageGroups.size() > group2 + 1) {
                                        uploadIndex = 0;
                                        List<ImageItem> imageItems = imageGroups.get(group2 + 1).getIiList();
                                        uploadImage(imageItems.get(uploadIndex), imageGroups.get(group2 + 1).getType());
                                    }else{
                                        progressDialog.dismiss();
                                        submitDesignProject();
                                    }
                                }
                                break;
                            case 3:
                                // Group 3 is always the last group: at index 2 when all three
                                // exist, otherwise at index 1. Example: groups [type 1 with 2
                                // images, type 3 with 1 image] upload 1/0, 1/1, then 3/0; after
                                // that uploadIndex is 1, above size - 1 = 0, so the lists are
                                // submitted.
                                if (imageGroups.size() > 2){
                                    if (uploadIndex <= (imageGroups.get(2).getIiList().size() - 1)) {
                                        List<ImageItem> imageItems = imageGroups.get(2).getIiList();
                                        uploadImage(imageItems.get(uploadIndex), imageGroups.get(2).getType());
                                    } else {
                                        progressDialog.dismiss();
                                        submitDesignProject();
                                    }
                                }else if (imageGroups.size() == 2){
                                    if (uploadIndex <= (imageGroups.get(1).getIiList().size() - 1)) {
                                        List<ImageItem> imageItems = imageGroups.get(1).getIiList();
                                        uploadImage(imageItems.get(uploadIndex), imageGroups.get(1).getType());
                                    } else {
                                        progressDialog.dismiss();
                                        submitDesignProject();
                                    }
                                }
                                break;
                        }
                    } else {
                        // Example: one group of 3 images uploads indices 0, 1 and 2; after index 2
                        // succeeds uploadIndex is 3, so the dialog closes and the lists are
                        // submitted.
                        if (uploadIndex <= (imageGroups.get(0).getIiList().size() - 1)) {
                            List<ImageItem> imageItems = imageGroups.get(0).getIiList();
                            uploadImage(imageItems.get(uploadIndex), imageGroups.get(0).getType());
                        } else {
                            progressDialog.dismiss();
                            submitDesignProject();
                        }
                    }
                } else {
                    Toast.makeText(UploadDesignItemsActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }, null);
    }

    /**
     * 上传
     */
    private void submitDesignProject() {
        // Sends the token, the order number, the three name/URL lists and 22 in one request;
        // submission happens only after every image in every group has succeeded.
        String json = JSON.toJSONString(new UpLoadImgPBean(app.token, orderNo, uploadList1, uploadList2,
                uploadList3, 22));
        OkHttpUtils.postString().url("https://api.merchant.example/m/user/upload/designProject?sid=" + app.userType).content(json).build().execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                // A null or empty body is ignored. Code 10000 shows a success toast and leaves the
                // screen; any other code shows the server's codeText. Malformed JSON, or a missing
                // code or codeText field, throws a JSONException that is only printed.
                if (response != null && !"".equals(response)) {
                    try {
                        JSONObject jOB = new JSONObject(response);
                        int code = jOB.getInt("code");
                        if (10000 == code) {
                            Toast.makeText(UploadDesignItemsActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        } else {
                            String msg = jOB.getString("codeText");
                            Toast.makeText(BaseApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);
            }
        });
    }

    /**
     * Removes this activity's three listeners from the picker singleton, empties the grid lists,
     * and sets progressDialog to null so that late upload callbacks return early.
     */
    @Override
    protected void onDestroy() {
        if (AndroidImagePicker.getInstance() != null){
            AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
            AndroidImagePicker.getInstance().removeOnImageCropCompleteListener(this);
            AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        }
        if (imageList1 != null){
            imageList1.clear();
        }
        if (imageList2 != null){
            imageList2.clear();
        }
        if (imageList3 != null){
            imageList3.clear();
        }
        if (imageView != null){
            imageView = null;
        }
        if (imagePresenter != null){
            imagePresenter = null;
        }
        // The upload completion callback and the token-failure path both check this field, so any
        // response that arrives after destroy does nothing.
        if (progressDialog != null){
            progressDialog = null;
        }
        super.onDestroy();
    }
}
