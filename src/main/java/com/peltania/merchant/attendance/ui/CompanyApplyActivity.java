/*
 * Collects a company application: the user picks a province, city and district from a tree fetched
 * at startup, fills in text fields, and can pick or photograph a business licence image before
 * tapping next. With an image, the flow runs in three steps: an upload-info request returns a
 * token, key and resource URL; the downscaled JPEG bytes are uploaded; and only after that upload
 * succeeds is the application POST sent. Without an image, the POST is attempted directly. The
 * picker lists, the chosen region ids and names, the image bytes and licenseUrl are activity
 * fields that these callbacks share. A successful application shows a confirmation dialog whose
 * button saves login state and opens the attendance main screen.
 */
package com.peltania.merchant.attendance.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AttendanceDistrictTreeBean;
import com.peltania.merchant.attendance.bean.AttendanceUploadPBean;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.ui.imagepicker.ImagesGridActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Implements the image picker's pick, crop and picture-take listeners so the shared
 * AndroidImagePicker instance can call back into this screen; the title bar listener handles the
 * back button.
 */
public class CompanyApplyActivity extends BaseActivity implements TitleBarView.OnTitleBarListener,AndroidImagePicker.OnImagePickCompleteListener,AndroidImagePicker.OnImageCropCompleteListener,AndroidImagePicker.OnPictureTakeCompleteListener {

    TitleBarView titleBar;
    TextView regionText;
    EditText companyName;
    EditText shortName;
    EditText detailAddress;
    EditText remark;
    EditText contactName;
    TextView contactPhone;
    ImageView licenseImageView;

    BaseApp baseApp;

    private ProgressDialog progressDialog;
    /**
     * Set from the upload-info response before the upload itself finishes, so it stays set even if
     * that upload then fails; submitApplication refuses to send while it is empty.
     */
    private String licenseUrl;

    /**
     * Filled by the picker's select listener; districtId is null and districtName is empty when
     * the chosen city has no districts.
     */
    private Long provinceId,cityId,districtId;
    private String provinceName,cityName,districtName;

    private OptionsPickerView optionsPicker;// 地址选择器

    private ImageItem selectedImage;
    /**
     * The downscaled JPEG from whichever of onActivityResult, onImageCropComplete or
     * onPictureTakeComplete ran last; imageLength goes into the upload-info request and imageBytes
     * into the upload.
     */
    private byte[] imageBytes;
    private int imageLength;

    /**
     * Used both to launch ImagesGridActivity and to recognise its result in onActivityResult;
     * cropRequestCode holds the same value.
     */
    private int pickImageRequestCode = 0x599;
    private final int cropRequestCode = 0x599;

    /**
     * Three parallel lists in the shape OptionsPickerView expects: provinces[i], cities[i][j] and
     * districts[i][j][k] index the same tree positions, so a selection (i, j, k) reads each level
     * with the same indices.
     */
    private ArrayList<AttendanceDistrictTreeBean.DistrictNode> provinces = new ArrayList<>();
    private ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>>> districts = new ArrayList<>();

    /**
     * Taken from the launching intent and sent as the first field of the application.
     */
    private int selectType;
    private boolean isFirstPage;

    /**
     * 获取地址选择的数据
     */
    private void initPickerData(){
        // Flattens the app-wide district tree into the three parallel lists, copying only each
        // node's id and name. Example: province A with cities B (districts C, D) and E (none)
        // gives provinces [A], cities [[B, E]], districts [[[C, D], []]]. The picker is created
        // before the lists are checked, but setPicker and the select listener are attached only
        // when at least one province exists.
        optionsPicker = new OptionsPickerView<AttendanceDistrictTreeBean.DistrictNode>(this);
        for (int i = 0;i < baseApp.attendanceDistrictTree.size();i ++){
            //省选择器
            AttendanceDistrictTreeBean.DistrictNode parent = new AttendanceDistrictTreeBean.DistrictNode();
            parent.setId(baseApp.attendanceDistrictTree.get(i).getId());
            parent.setName(baseApp.attendanceDistrictTree.get(i).getName());
            provinces.add(parent);
            ArrayList<AttendanceDistrictTreeBean.DistrictNode> children = new ArrayList<>();
            ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>> thirdChildren = new ArrayList<>();
            for (int j = 0;j < baseApp.attendanceDistrictTree.get(i).getList().size();j ++){
                //市选择器
                AttendanceDistrictTreeBean.DistrictNode second = new AttendanceDistrictTreeBean.DistrictNode();
                second.setId(baseApp.attendanceDistrictTree.get(i).getList().get(j).getId());
                second.setName(baseApp.attendanceDistrictTree.get(i).getList().get(j).getName());
                children.add(second);
                ArrayList<AttendanceDistrictTreeBean.DistrictNode> third = new ArrayList<>();
                for (int k = 0;k < baseApp.attendanceDistrictTree.get(i).getList().get(j).getList().size();k ++){
                    //区选择器
                    AttendanceDistrictTreeBean.DistrictNode label_z = new AttendanceDistrictTreeBean.DistrictNode();
                    label_z.setId(baseApp.attendanceDistrictTree.get(i).getList().get(j).getList().get(k).getId());
                    label_z.setName(baseApp.attendanceDistrictTree.get(i).getList().get(j).getList().get(k).getName());
                    third.add(label_z);
                }
                // A city without districts still adds an empty list, keeping districts[i][j]
                // aligned with cities[i][j].
                thirdChildren.add(third);
            }
            cities.add(children);
            districts.add(thirdChildren);
        }
        if (provinces.size() <= 0) return;
        optionsPicker.setPicker(provinces,cities,districts,true);
        optionsPicker.setTitle("公司地区");
        // All three wheels stop at their ends instead of wrapping around.
        optionsPicker.setCyclic(false,false,false);
        optionsPicker.setCancelable(true);
        optionsPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                if (provinces.size() <= 0 || cities.size() <= 0){
                    optionsPicker.dismiss();
                    return;
                }
                String addr = "";
                // With the tree above, selecting (0, 0, 1) finds districts [C, D] and shows "A B
                // D"; selecting (0, 1, 0) finds an empty list, shows "AE" without a space and
                // clears the district.
                if (districts.get(options1).get(options2).size() > 0){
                    //省市区三级都有
                    addr = provinces.get(options1).getPickerViewText()+" "+cities.get(options1).get(options2).getPickerViewText()
                            +" "+districts.get(options1).get(options2).get(options3).getPickerViewText();
                    districtId = Long.parseLong(districts.get(options1).get(options2).get(options3).getId());
                    districtName = districts.get(options1).get(options2).get(options3).getName();
                } else {
                    addr = provinces.get(options1).getPickerViewText()+cities.get(options1).get(options2).getPickerViewText();
                    districtId = null;
                    districtName = "";
                }
                regionText.setText(addr);
                // Node ids are strings and are parsed to Long here; province and city are set in
                // both branches.
                provinceId = Long.parseLong(provinces.get(options1).getId());
                cityId = Long.parseLong(cities.get(options1).get(options2).getId());
                provinceName = provinces.get(options1).getName();
                cityName = cities.get(options1).get(options2).getName();
            }
        });
    }

    /**
     * 获取地址选择数据
     */
    public void addDistrictData(){
        // Called from initView; on code 10000 with non-null data it replaces the contents of the
        // app-wide tree and builds the picker. If the request fails, or the response is empty,
        // unparsable or carries another code, optionsPicker stays null and tapping the region row
        // does nothing.
        OkHttpUtils.get().url("https://att.company.example/app/area/tree").build().execute(new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                if (response == null || "".equals(response)) return;
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (jsonObject.getInteger("code") == 10000){
                        AttendanceDistrictTreeBean distinctBeanInfo = JSONObject.parseObject(response,AttendanceDistrictTreeBean.class);
                        if (distinctBeanInfo.getData() != null){
                            // Clearing before addAll keeps a repeat fetch from leaving two copies
                            // in the app-wide tree.
                            BaseApp.getInstance().attendanceDistrictTree.clear();
                            BaseApp.getInstance().attendanceDistrictTree.addAll(distinctBeanInfo.getData());
                            initPickerData();
                        }
                    }
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
            }
        });
    }

    /**
     * 获取图片上传的token
     * @param selectedImage
     */
    private void requestUploadToken(ImageItem selectedImage) {
        // Asks the server for upload credentials for this image, sending the session key, the
        // image name and the byte length computed when the image was encoded.
        UpLoadTokenPBean pBean = new UpLoadTokenPBean(baseApp.sessionKey,selectedImage.name,imageLength,22);
        String sendInfo = JSON.toJSONString(pBean);
        OkHttpUtils.postString().url("https://api.company.example/m/data/upload/info?sid="+ baseApp.userType).content(sendInfo).build(). execute(new ResultCallback() {
            @Override
            public void onSuccess(String response)
            {
                UpLoadTokenBean uplaodBean = JSONObject.parseObject(response, UpLoadTokenBean.class);
                if (uplaodBean.getData() != null)
                {
                    String token = uplaodBean.getData().getToken();
                    String key = uplaodBean.getData().getKey();
                    String resUrl = uplaodBean.getData().getResUrl();
                    // The returned resource URL becomes the licence URL the application will send;
                    // the bytes are then uploaded under the returned key with the returned token.
                    licenseUrl = resUrl;//拿到返回的图片地址
                    uploadToQiniu(token,key,imageBytes);
                }
            }
            @Override
            public void onFailure(Call call, Response response, Exception e)
            {
                super.onFailure(call, response, e);
            }
            @Override
            public void onResponse(String response)
            {
                super.onResponse(response);
            }
        });
    }

    /**
     * 执行上传图片操作uploadToQiniu
     * @param token
     * @param key
     * @param fileByte
     */
    private void uploadToQiniu(String token,String key,final byte []fileByte) {
        // Uploads the encoded bytes over HTTPS. The completion handler is the only path from a
        // successful upload to submitApplication; a failed upload shows a toast and stops there.
        com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager(new com.qiniu.android.storage.Configuration.Builder().useHttps(true).build());
        uploadManager.put(fileByte, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,org.json.JSONObject res) {//返回 Response Body
                        if (info.isOK()) {
                            progressDialog.dismiss();
                            submitApplication();
                        } else {
                            Toast.makeText(CompanyApplyActivity.this,"上传失败",Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }
                }, null);

    }

    /**
     * 申请公司
     */
    private void submitApplication(){
        // Checks the required inputs in this order: full name, region, detail address, contact
        // name, licence URL. It stops at the first empty one with a toast; short name and remark
        // may be empty.
        String fullCompanyName = companyName.getText().toString();
        if (StringUtils.isEmptyString(fullCompanyName)){
            Toast.makeText(CompanyApplyActivity.this,"公司全称不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
       // Names are joined without separators, so A, B, C give "ABC"; with no district, the empty
       // districtName leaves "AB".
       String areaText = provinceName+cityName+districtName;
        // The region check reads the displayed text, which only the picker's select listener
        // fills.
        if (StringUtils.isEmptyString(regionText.getText().toString())){
            Toast.makeText(CompanyApplyActivity.this,"公司地区不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        String detail = detailAddress.getText().toString();
        if (StringUtils.isEmptyString(detail)){
            Toast.makeText(CompanyApplyActivity.this,"公司详细地址不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        String attendanceName = contactName.getText().toString();
        if (StringUtils.isEmptyString(attendanceName)){
            Toast.makeText(CompanyApplyActivity.this,"联系人不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmptyString(licenseUrl)){
            Toast.makeText(CompanyApplyActivity.this,"营业执照不能为空",Toast.LENGTH_SHORT).show();
            return;
        }

        // The session key doubles as the numeric user id; an empty key sends null.
        Integer userId = StringUtils.isEmptyString(baseApp.sessionKey) ? null : Integer.parseInt(baseApp.sessionKey);
        String phoneNum = contactPhone.getText().toString();
        String sendInfo = JSON.toJSONString(new AttendanceUploadPBean(selectType,fullCompanyName,shortName.getText().toString(),
                provinceId,cityId,districtId,areaText,detail,remark.getText().toString(),licenseUrl,
                userId,attendanceName,phoneNum));

        OkHttpUtils.postString().url("https://att.company.example/app/enterprise/add").content(sendInfo).build().execute(new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    org.json.JSONObject resJObject = new org.json.JSONObject(response);
                    int code = resJObject.getInt("code");
                    // Either 200 or 10000 counts as success; any other code shows the server's
                    // codeText.
                    if (200 != code && 10000 != code) {
                        String errorMsg = resJObject.getString("codeText");
                        Toast.makeText(BaseApp.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CompanyApplyActivity.this,"上传成功",Toast.LENGTH_SHORT).show();
                        // Clears the saved apply flag before the confirmation dialog appears.
                        baseApp.saveIsApply(false);
                        showNoWifiDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // Dismisses the loading dialog inherited from BaseActivity before the base failure
                // handling runs.
                loadingDialog.dismiss();
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
            }
        });
    }

    @Override
    public void afterInject() {
        super.afterInject();
        // Both extras fall back to defaults when absent: selectType to 0, isFirstPage to false.
        selectType = getIntent().getIntExtra("selectType",0);
        isFirstPage = getIntent().getBooleanExtra("isFirstPage",false);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("公司申请",R.mipmap.kq_img_back_gray,0);
        titleBar.setTitleBarListener(this);
        // Keeps the keyboard hidden on entry so it does not cover the form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        addDistrictData();
        // The crop listener is registered once here and removed in onDestroy; the pick and
        // picture-take listeners are set in onResume instead.
        AndroidImagePicker.getInstance().addOnImageCropCompleteListener(this);
        progressDialog = new ProgressDialog(this);
        // The phone shown comes from loginType first and is then replaced by a non-empty saved
        // attendance_phone preference, so the preference wins when both exist.
        if (!StringUtils.isEmptyString(baseApp.loginType)){
            contactPhone.setText(baseApp.loginType);
        }
        //获取sp操作保存的手机号码
        if (!StringUtils.isEmptyString(baseApp.preferences.getString("attendance_phone",null))){
            String phone = baseApp.preferences.getString("attendance_phone",null);
            contactPhone.setText(phone);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the picker's selection is null or empty, the previous selectedImage is kept and
        // encoded again.
        if (requestCode == pickImageRequestCode){
            List<ImageItem> images;
            images = AndroidImagePicker.getInstance().getSelectedImages();
            if(images != null){
                if (images.size() > 0){
                    selectedImage = images.get(0);
                    Glide.with(this).load(selectedImage.getPath()).into(licenseImageView);
                }
            }

            if (selectedImage != null){
                Bitmap bitmap = BitmapFactory.decodeFile(selectedImage.getPath());

                // Scales the image to a fifth of each side by drawing the whole source into a
                // smaller rectangle, e.g. 4000x3000 becomes 800x600, then encodes it as JPEG at
                // quality 100. The crop and camera callbacks repeat the same three steps.
                Bitmap target = Bitmap.createBitmap(bitmap.getWidth() / 5, bitmap.getHeight() / 5 , Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(target);
                Rect rect = new Rect(0, 0, bitmap.getWidth() / 5, bitmap.getHeight() / 5);
                canvas.drawBitmap(bitmap, null, rect, null);

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                target.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                imageBytes = outputStream.toByteArray();
                imageLength = outputStream.toByteArray().length;
            }

        }
    }

    /**
     * Dispatches clicks by view id. With an image chosen, the next button uploads it first, and a
     * successful upload then calls submitApplication. Without an image it submits directly, where
     * the licence URL check stops it unless an earlier token request already set that URL.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                super.onBackPressed();
                break;
            case R.id.tv_next:
                if (selectedImage != null){
                    requestUploadToken(selectedImage);
                }else{
                    submitApplication();
                }
                break;
            case R.id.traceroute_rootview:
                // Tapping the root view hides the keyboard.
                InputMethodManager imm_ = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm_.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.ll_choice_addr:
                // Hides the keyboard before the picker opens so it does not sit over the wheels;
                // the picker is null until the district tree has loaded.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(shortName.getWindowToken(), 0);
                if (optionsPicker != null){
                    optionsPicker.show();
                }
                break;
            case R.id.iv_upload:
                uploadImage();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the shared picker singleton so it no longer calls back into this
        // destroyed activity.
        if (AndroidImagePicker.getInstance()!= null) {
            AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
            AndroidImagePicker.getInstance().removeOnImageCropCompleteListener(this);
            AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onImageCropComplete(Bitmap bmp, float ratio) {
        // Shows the cropped bitmap and encodes a fifth-size JPEG from it. Unlike the other two
        // paths it leaves selectedImage unchanged, so the next button uploads these bytes only if
        // an image was already selected.
        licenseImageView.setImageBitmap(bmp);

        Bitmap target = Bitmap.createBitmap(bmp.getWidth() / 5, bmp.getHeight() / 5 , Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Rect rect = new Rect(0, 0, bmp.getWidth() / 5, bmp.getHeight() / 5);
        canvas.drawBitmap(bmp, null, rect, null);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        target.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        imageBytes = outputStream.toByteArray();
        imageLength = outputStream.toByteArray().length;
    }

    @Override
    public void onImagePickComplete(List<ImageItem> items) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPictureTakeComplete(String path) {
        // Wraps the camera file in an ImageItem named pic.png; that name is what the upload-info
        // request sends.
        ImageItem pItem = new ImageItem(path,"pic.png",0L,"");
        if (pItem != null){
            selectedImage = pItem;
            Glide.with(this).load(selectedImage.getPath()).into(licenseImageView);
        }

        Bitmap bitmap = BitmapFactory.decodeFile(path);

        Bitmap target = Bitmap.createBitmap(bitmap.getWidth() / 5, bitmap.getHeight() / 5 , Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Rect rect = new Rect(0, 0, bitmap.getWidth() / 5, bitmap.getHeight() / 5);
        canvas.drawBitmap(bitmap, null, rect, null);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        target.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        imageBytes = outputStream.toByteArray();
        imageLength = outputStream.toByteArray().length;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Request code 2 matches REQUEST_CODE_STORAGE in uploadImage. The launch depends only on
        // the first result, which is storage given the order the permissions are requested there.
        if (requestCode == 2)
        {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // This launch matches the direct launch in uploadImage, which uses
                // pickImageRequestCode without cropping.
                Intent intent = new Intent();
                AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
                AndroidImagePicker.getInstance().setShouldShowCamera(true);
                intent.putExtra("isCrop",false);
                intent.setClass(this, ImagesGridActivity.class);
                startActivityForResult(intent, pickImageRequestCode);
            }
            else
            {
                Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume and removed in onDestroy, so the picker's camera and pick callbacks
        // reach this screen while it is alive.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
    }

    @Override
    public void onTitleBarListener(View v) {
        // Only the left title-bar button is handled, and it acts as back.
        switch (v.getId())
        {
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }

    public void showNoWifiDialog() {
        // Shown after a successful application; the message promises a reply within 24 hours. Its
        // button rebuilds the attendance login state from the phone and password values saved in
        // preferences plus the session key, then selects tab 1 and opens the attendance main
        // screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您已成功申请，我们将24个小时内给您回复，请保持电话顺畅");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        String attendancePassword = baseApp.preferences.getString("attendance_pwd","");
                        String attendancePasswordMd5 = baseApp.preferences.getString("attendance_pwd_md5","");
                        String attendancePhone = baseApp.preferences.getString("attendance_phone", "");
                        baseApp.saveAttendanceLoginState(attendancePhone,attendancePasswordMd5,attendancePassword, 2, true,baseApp.sessionKey);

                        baseApp.selectedTab = 1;
                        Intent mIntent1 = new Intent(CompanyApplyActivity.this,AttendanceMainActivity_.class);
                        startActivity(mIntent1);
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
    }

    public void uploadImage(){
        // The picker opens only when both storage read and camera are granted. Otherwise both are
        // requested with code 2, and onRequestPermissionsResult opens the picker once storage is
        // granted.
        int REQUEST_CODE_STORAGE = 2;
        int permissionStore = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionCamera = ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA);
        if (permissionStore != PackageManager.PERMISSION_GRANTED
                || permissionCamera != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    },
                    REQUEST_CODE_STORAGE);
        }
        else
        {
            Intent intent = new Intent();
            // Single selection with a camera tile shown; a picked image comes back through
            // onActivityResult under pickImageRequestCode.
            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
            AndroidImagePicker.getInstance().setShouldShowCamera(true);
            intent.setClass(this, ImagesGridActivity.class);
            startActivityForResult(intent, pickImageRequestCode);
        }
    }
}
