/*
 * Collects a company application (name, region, address, contact, business-license photo) and
 * submits it to the attendance service, then logs the user into attendance. On view setup the
 * fragment fetches the province/city/district tree, and that response builds the three-level
 * region picker. A picked, cropped or camera image is shrunk to a fifth of its width and height
 * and stored as JPEG bytes. On the next step those bytes upload through an upload-token request
 * and the Qiniu upload manager, and only a successful upload leads to the form submission. A
 * successful submission shows a confirmation dialog whose button saves the stored attendance
 * credentials and calls the attendance login, which opens the attendance main screen.
 */
package com.peltania.merchant.attendance.fragment;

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
import com.peltania.merchant.attendance.bean.AttendanceLoginPBean;
import com.peltania.merchant.attendance.bean.AttendanceUploadPBean;
import com.peltania.merchant.attendance.ui.AttendanceMainActivity_;
import com.peltania.merchant.bean.UpLoadTokenBean;
import com.peltania.merchant.bean.UpLoadTokenPBean;
import com.peltania.merchant.fragment.BaseFragment;
import com.peltania.merchant.ui.imagepicker.ImagesGridActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.pizidea.imagepicker.AndroidImagePicker;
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

/**
 * Besides the picker listeners, the fragment keeps the form's state in fields that the
 * asynchronous callbacks read and write, so the step order matters: the image bytes must exist
 * before uploadLicense, and licenseUrl must be set before submitCompanyApply passes validation.
 */
public class CompanyApplyFragment extends BaseFragment implements AndroidImagePicker.OnImageCropCompleteListener, AndroidImagePicker.OnImagePickCompleteListener, AndroidImagePicker.OnPictureTakeCompleteListener {

    EditText companyNameEdit;
    TextView areaView;
    EditText detailAddressEdit;
    EditText phoneEdit;
    ImageView licenseImageView;
    EditText emailEdit;
    EditText contactEdit;
    TextView contactPhoneView;
    BaseApp app;
    /**
     * Read from the fragment arguments in initView and sent as the first field of the
     * enterprise-add request.
     */
    private int selectType;
    private ProgressDialog progressDialog;
    /**
     * The last image from the gallery picker or the camera; when non-null, the next button uploads
     * it before submitting.
     */
    private ImageItem selectedImage;
    /**
     * Set from the resource URL in the upload-token response, before the Qiniu upload itself
     * finishes; submitCompanyApply refuses to send while it is empty.
     */
    private String licenseUrl;
    /**
     * Region ids and names come from the picker selection; districtId is null and districtName
     * empty when the chosen city has no districts.
     */
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * JPEG bytes of the shrunk image; photoSize is their length and is sent with the token request
     * before these bytes go to Qiniu.
     */
    private byte[] photoBytes;
    private int photoSize;
    /**
     * Stays null until addDistrictData succeeds and initDistrictPicker runs, so tapping the region
     * row does nothing before the tree loads.
     */
    private OptionsPickerView pickerView;
    /**
     * The gallery launch in uploadImage uses this code, and onActivityResult only handles results
     * that carry it.
     */
    private int pickRequestCode = 1433;
    private final int cropRequestCode = 1433;

    /**
     * These three lists are parallel: provinces[i] owns cities[i], and cities[i][c] owns
     * districts[i][c], which is the shape the options picker needs for linked columns.
     */
    private ArrayList<AttendanceDistrictTreeBean.DistrictNode> provinces = new ArrayList<>();//省
    private ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>> cities = new ArrayList<>();//市
    private ArrayList<ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>>> districts = new ArrayList<>();//区

    private boolean isFirstPage;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // Marks tab 1 as selected on the shared application object before the form loads.
        app.selectedTab = 1;
        Bundle bundle = this.getArguments();
        // getArguments is used without a null check, so the fragment must be created with an
        // arguments bundle.
        selectType = bundle.getInt("selectType", 0);
        isFirstPage = bundle.getBoolean("isFirstPage", false);
        // Starts the asynchronous region-tree request; the picker is built only when its response
        // arrives.
        addDistrictData();
        // Registers for crop results, which arrive through onImageCropComplete and not through
        // onActivityResult.
        AndroidImagePicker.getInstance().addOnImageCropCompleteListener(this);
        progressDialog = new ProgressDialog(getActivity());
        // Prefills the contact phone from app.loginType; that text is later sent as the link
        // mobile.
        if (!StringUtils.isEmptyString(app.loginType)) {
            contactPhoneView.setText(app.loginType);
        }
    }

    //根据地区数据初始化地区选择器
    private void initDistrictPicker() {
        // Copies the region tree from app.attendanceDistrictTree into the three parallel lists,
        // one province loop, a nested city loop and a nested district loop, then configures the
        // picker only if at least one province exists.
        pickerView = new OptionsPickerView<>(getActivity());
        for (int i = 0; i < app.attendanceDistrictTree.size(); i++) {
            AttendanceDistrictTreeBean.DistrictNode provinceNode = new AttendanceDistrictTreeBean.DistrictNode();
            provinceNode.setId(app.attendanceDistrictTree.get(i).getId());
            provinceNode.setName(app.attendanceDistrictTree.get(i).getName());
            provinces.add(provinceNode);
            ArrayList<AttendanceDistrictTreeBean.DistrictNode> cityNodes = new ArrayList<>();
            ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>> allDistrictNodes = new ArrayList<>();
            // For each city a new district list is added even when it is empty, keeping
            // districts[i][c] aligned with cities[i][c].
            for (int c = 0; c < app.attendanceDistrictTree.get(i).getList().size(); c++) {
                AttendanceDistrictTreeBean.DistrictNode cityNode = new AttendanceDistrictTreeBean.DistrictNode();
                cityNode.setId(app.attendanceDistrictTree.get(i).getList().get(c).getId());
                cityNode.setName(app.attendanceDistrictTree.get(i).getList().get(c).getName());
                cityNodes.add(cityNode);//添加城市
                ArrayList<AttendanceDistrictTreeBean.DistrictNode> districtList = new ArrayList<>();
                for (int d = 0; d < app.attendanceDistrictTree.get(i).getList().get(c).getList().size(); d++) {
                    AttendanceDistrictTreeBean.DistrictNode districtNode = new AttendanceDistrictTreeBean.DistrictNode();
                    districtNode.setId(app.attendanceDistrictTree.get(i).getList()
                            .get(c).getList().get(d).getId());
                    districtNode.setName(app.attendanceDistrictTree.get(i).getList()
                            .get(c).getList().get(d).getName());
                    districtList.add(districtNode);
                }
                allDistrictNodes.add(districtList);//添加该省所有地区数据
            }
            cities.add(cityNodes);
            districts.add(allDistrictNodes);
        }
        if (provinces.size() > 0) {
            pickerView.setPicker(provinces, cities, districts, true);
            pickerView.setTitle("公司地区");
            pickerView.setCyclic(false, false, false);
            pickerView.setCancelable(true);
            // Options are the selected column indices; for example 2, 0, 3 means provinces[2],
            // cities[2][0] and districts[2][0][3].
            pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (provinces.size() > 0 && cities.size() > 0) {
                        String tx;
                        // A city with no districts yields an empty third column, so the district
                        // is read only when that list has entries.
                        if (districts.get(options1).get(option2).size() > 0) {
                            // With a district the label joins three names with spaces, such as "A
                            // B C"; without one, the province and city names are joined with no
                            // space.
                            tx = provinces.get(options1).getPickerViewText()
                                    + " " + cities.get(options1).get(option2).getPickerViewText() + " " + districts.get(options1).get(option2).get(options3).getPickerViewText();
                            // Node ids are strings and are parsed to Long here; a non-numeric id
                            // would throw NumberFormatException inside the listener.
                            districtId = Long.parseLong(districts.get(options1).get(option2).get(options3).getId());
                            districtName = districts.get(options1).get(option2).get(options3).getName();
                        } else {
                            tx = provinces.get(options1).getPickerViewText()
                                    + cities.get(options1).get(option2).getPickerViewText();
                            // Clearing the district here keeps an earlier selection's district
                            // from being submitted with a new city.
                            districtId = null;
                            districtName = "";
                        }
                        areaView.setText(tx);
                        // Province and city ids and names are set on every selection, whether or
                        // not a district exists.
                        provinceId = Long.parseLong(provinces.get(options1).getId());
                        cityId = Long.parseLong(cities.get(options1).get(option2).getId());
                        provinceName = provinces.get(options1).getName();
                        cityName = cities.get(options1).get(option2).getName();
                    } else {
                        pickerView.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Dispatches taps by view id; the next button chooses between uploading the license first and
     * submitting straight away.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the root view hides the soft keyboard.
            case R.id.traceroute_rootview:
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.ll_choice_addr:
                // Hides the keyboard before opening the picker so it does not cover the wheels;
                // the token comes from phoneEdit, a view in the same window.
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
                if (pickerView != null) {
                    pickerView.show();
                }
                break;
            case R.id.iv_upload: //上传照片
                uploadImage();
                break;
            case R.id.tv_next: //下一步，上传
                // With an image, submission happens only after the token request and the Qiniu
                // upload both succeed; without one, submitCompanyApply runs at once and depends on
                // licenseUrl from an earlier upload.
                if (selectedImage != null) {
                    uploadLicense(selectedImage);
                } else {
                    submitCompanyApply();
                }
                break;
        }
    }

    /**
     * Requests an upload token for the image, then passes the token, storage key and the stored
     * photoBytes to uploadImageToQiniu.
     */
    private void uploadLicense(ImageItem pic) {
        String mPhoto = "comgpany.jpg";
        // Uses the picked item's own name when present, otherwise the fixed default name.
        if (!StringUtils.isEmptyString(pic.name)) {
            mPhoto = pic.name;
        }

        //获取上传用的token
        String json = JSON.toJSONString(new UpLoadTokenPBean(app.sessionKey, mPhoto, photoSize, 22));
        // The token request carries the session key, file name, byte count and a fixed type value;
        // the query parameter comes from app.userType.
        OkHttpUtils
                .postString()
                .url("https://api.example/m/data/upload/info?sid=" + app.userType)
                .content(json)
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
                    public void onSuccess(String result) {
                        UpLoadTokenBean ub = JSONObject.parseObject(result, UpLoadTokenBean.class);
                        // When the response holds no data, nothing further happens and the form is
                        // not submitted.
                        if (ub.getData() != null) {
                            String token = ub.getData().getToken();
                            String key = ub.getData().getKey();
                            String url = ub.getData().getResUrl();
                            // licenseUrl is taken from the token response before the bytes are
                            // stored, so it names where the file will be once the upload
                            // completes.
                            licenseUrl = url;
                            uploadImageToQiniu(token, key, photoBytes);
                        }
                    }
                });
    }

    //登录考勤
    private void loginAttendance(String pwdMd5, String phone) {
        // Logs into attendance with the stored phone, the password hash and the device
        // registration id read from preferences, which may be null.
        String registerId = app.preferences.getString("registerId", null);
        String jsonRequest = JSON.toJSONString(new AttendanceLoginPBean(phone, pwdMd5, registerId));
        loadingDialog.show();
        OkHttpUtils.postString()
                .url("https://att.example/app/user/login")
                .content(jsonRequest)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // On success the cached attendance user is cleared and the attendance main
                        // screen is opened; the response body itself is not read.
                        app.attendanceUser = null;
                        Intent intent = new Intent(getActivity(), AttendanceMainActivity_.class);
                        startActivity(intent);
                    }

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
                });
    }

    /**
     * Puts the bytes into Qiniu storage under the given key over HTTPS; only a successful
     * completion continues to submitCompanyApply.
     */
    private void uploadImageToQiniu(String token, String key, byte[] file) {
        UploadManager manager = new UploadManager(new Configuration.Builder().useHttps(true).build());
        manager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                // Both branches dismiss the progress dialog; a failure only shows a toast, leaving
                // the user to tap next again.
                if (info.isOK()) {
                    progressDialog.dismiss();
                    submitCompanyApply();
                } else {
                    Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }, null);
    }

    /**
     * Validates the form, then posts the enterprise-add request; each check returns early with its
     * own toast, in the order company name, region, detail address, contact name, then license
     * URL.
     */
    private void submitCompanyApply() {
        String companyName = companyNameEdit.getText().toString();
        if (StringUtils.isEmptyString(companyName)) {
            Toast.makeText(getActivity(), "公司全称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Built from the picker names; when the city has no districts, districtName is empty and
        // the area is just province plus city.
        String areaName = provinceName + cityName + districtName;
        // The region check reads the label text, which is set only by a picker selection.
        if (StringUtils.isEmptyString(areaView.getText().toString())) {
            Toast.makeText(getActivity(), "公司地区不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String detailAddress = detailAddressEdit.getText().toString();
        if (StringUtils.isEmptyString(detailAddress)) {
            Toast.makeText(getActivity(), "公司详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String contactName = contactEdit.getText().toString();
        if (StringUtils.isEmptyString(contactName)) {
            Toast.makeText(getActivity(), "联系人不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Phone and email are not validated and are sent as typed, even when empty.
        if (StringUtils.isEmptyString(licenseUrl)) {
            Toast.makeText(getActivity(), "营业执照不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The session key is parsed as an integer for the login-way field; it stays null when
            // the session key is empty.
            Integer loginwaycId = null;
            if (!StringUtils.isEmptyString(app.sessionKey)) {
                loginwaycId = Integer.parseInt(app.sessionKey);
            }
            String linkMobile = contactPhoneView.getText().toString();
            String jsonRequest = JSON.toJSONString(new AttendanceUploadPBean(selectType, companyName, phoneEdit.getText().toString(),
                    provinceId, cityId, districtId, areaName, detailAddress, emailEdit.getText().toString(), licenseUrl, loginwaycId, contactName, linkMobile));
            OkHttpUtils.postString()
                    .url("https://att.example/app/enterprise/add")
                    .content(jsonRequest)
                    .build()
                    .execute(new ResultCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                org.json.JSONObject result = new org.json.JSONObject(response);
                                int code = result.getInt("code");
                                // Both 200 and 10000 count as success; any other code shows the
                                // server's codeText message.
                                if (200 == code || 10000 == code) {
                                    Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                                    // Clears the apply flag, then shows the confirmation dialog
                                    // that leads to the attendance login.
                                    app.saveIsApply(false);
                                    showNoWifiDialog();
                                } else {
                                    // Uses the application context for this toast, so it still
                                    // shows after the fragment has detached.
                                    String message = result.getString("codeText");
                                    Toast.makeText(BaseApp.getInstance(), message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call call, Response response, Exception e) {
                            // Only the failure path dismisses the loading dialog here.
                            loadingDialog.dismiss();
                            super.onFailure(call, response, e);
                        }

                        @Override
                        public void onResponse(String response) {
                            super.onResponse(response);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only results under pickRequestCode; the picker's chosen items are read from its
        // singleton, not from the Intent.
        if (requestCode == pickRequestCode) {
            List<ImageItem> images = AndroidImagePicker.getInstance().getSelectedImages();
            if (images != null && images.size() > 0) {
                // Takes the first selected image, since the picker runs in single-select mode.
                selectedImage = images.get(0);
                Glide.with(getActivity())
                        .load(selectedImage.getPath())
                        .into(licenseImageView);
            }
            if (selectedImage != null) {
                // Decodes the full file; a null result, such as an unreadable path, leaves the
                // earlier photoBytes unchanged.
                Bitmap photo = BitmapFactory.decodeFile(selectedImage.getPath());
                if (photo != null) {
                    // Shrinks by integer division by 5: a 4000 by 3000 photo becomes 800 by 600
                    // before JPEG compression at quality 100.
                    Bitmap scaledBitmap = Bitmap.createBitmap(photo.getWidth() / 5, photo.getHeight() / 5, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(scaledBitmap);
                    canvas.drawBitmap(photo, null,
                            new Rect(0, 0, photo.getWidth() / 5, photo.getHeight() / 5), null);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    photoBytes = baos.toByteArray();
                    photoSize = baos.toByteArray().length;
                }
            }
        }
    }

    /**
     * Shows the cropped bitmap and stores its shrunk JPEG bytes with the same divide-by-5 step;
     * selectedImage is not changed here.
     */
    @Override
    public void onImageCropComplete(Bitmap bmp, float ratio) {
        licenseImageView.setImageBitmap(bmp);
        if (bmp != null) {
            Bitmap scaledBitmap = Bitmap.createBitmap(bmp.getWidth() / 5, bmp.getHeight() / 5, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.drawBitmap(bmp, null,
                    new Rect(0, 0, bmp.getWidth() / 5, bmp.getHeight() / 5), null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            photoBytes = baos.toByteArray();
            photoSize = baos.toByteArray().length;
        }
    }

    /**
     * Wraps the camera file path in an ImageItem named "pic.png", which uploadLicense then uses as
     * the upload file name.
     */
    @Override
    public void onPictureTakeComplete(String photoPath) {

        ImageItem image = new ImageItem(photoPath, "pic.png", 0L, "");
        if (image != null) {
            selectedImage = image;
            Glide.with(getActivity())
                    .load(selectedImage.getPath())
                    .into(licenseImageView);
        }
        // Decodes the camera file, shrinks it to a fifth per side and stores the JPEG bytes and
        // their length, as the gallery path does.
        Bitmap photo = BitmapFactory.decodeFile(photoPath);
        if (photo != null) {
            Bitmap scaledBitmap = Bitmap.createBitmap(photo.getWidth() / 5, photo.getHeight() / 5, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.drawBitmap(photo, null,
                    new Rect(0, 0, photo.getWidth() / 5, photo.getHeight() / 5), null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            photoBytes = baos.toByteArray();
            photoSize = baos.toByteArray().length;
        }
    }

    /**
     * Picks are read in onActivityResult, so this callback does nothing.
     */
    @Override
    public void onImagePickComplete(List<ImageItem> paths) {
    }

    // 存储卡与相机权限申请结果，授权后打开图片选择并裁剪
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 2 is the request made in uploadImage; only grantResults[0], storage, the first
        // permission requested, is checked.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
                AndroidImagePicker.getInstance().setShouldShowCamera(true);
                // This launch asks for cropping and uses request code 2, which onActivityResult
                // does not handle; the cropped image arrives through onImageCropComplete.
                intent.putExtra("isCrop", true);
                intent.setClass(getActivity(), ImagesGridActivity.class);
                startActivityForResult(intent, requestCode);
            } else {
                Toast.makeText(getActivity(), "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Confirms the application; its button reads the saved attendance phone, password and password
     * hash, stores them as login state with the session key, and starts the attendance login.
     */
    public void showNoWifiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("您已成功申请，我们将24个小时内给您回复，请保持电话顺畅");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                String pwd = app.preferences.getString("attendance_pwd", "");
                String pwdMd5 = app.preferences.getString("attendance_pwd_md5", "");
                String phone = app.preferences.getString("attendance_phone", "");
                // Login state is saved before the network login starts, so it persists even if the
                // login request fails.
                app.saveAttendanceLoginState(phone, pwdMd5, pwd, 2, true, app.sessionKey);
                app.selectedTab = 1;
                loginAttendance(pwdMd5, phone);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opens the single-select gallery with camera only when both camera and storage permissions
     * are granted; otherwise it requests both under code 2, and the grant continues in
     * onRequestPermissionsResult.
     */
    public void uploadImage() {
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA);
        int permissionCheck1 = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionCheck1 == PackageManager.PERMISSION_GRANTED && permissionCheck == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Single);
            AndroidImagePicker.getInstance().setShouldShowCamera(true);
            intent.setClass(getActivity(), ImagesGridActivity.class);
            startActivityForResult(intent, pickRequestCode);
        } else {
            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA},
                    2);
        }
    }

    /**
     * 添加行政区域地区
     */
    public void addDistrictData() {
        // Fetches the region tree; on success it replaces the application's tree and builds the
        // picker, while failures leave the picker null.
        OkHttpUtils.get()
                .url("https://att.example/app/area/tree")
                .build()
                .execute(new ResultCallback() {

                    @Override
                    public void onSuccess(String response) {
                        // Empty or null bodies are skipped; parse errors are printed and the
                        // picker stays unbuilt.
                        if (response != null && !"".equals(response)) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(response);
                                int code1 = jsonObject.getInteger("code");
                                // Only code 10000 is accepted here, unlike the submission, which
                                // also accepts 200.
                                if (code1 == 10000) {
                                    AttendanceDistrictTreeBean bean = com.alibaba.fastjson.JSONObject.parseObject(response, AttendanceDistrictTreeBean.class);
                                    if (bean.getData() != null) {
                                        // Clears the shared tree before adding, so repeated loads
                                        // do not duplicate provinces in the application's list.
                                        BaseApp.getInstance().attendanceDistrictTree.clear();
                                        BaseApp.getInstance().attendanceDistrictTree.addAll(bean.getData());
                                        initDistrictPicker();
                                    }
                                }
                            } catch (com.alibaba.fastjson.JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A failed tree request is silently ignored.
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                    }

                });
    }
}
