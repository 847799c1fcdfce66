/*
 * Face-recognition screen. After the title bar is set up, initView asks the server for the current
 * user's info, keyed by the session key held in BaseApp, and shows the returned face image in
 * show_face. The reply also stores the user's uuid code in app.attendanceId. The left title button
 * leads back to the previous screen whether it arrives through onTitleBarListener or onClick.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AttendancUserInfoBean;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class AttendanceFaceActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {
    TitleBarView titleBar;
    ImageView show_face;

    BaseApp app;

    @Override
    public void afterInject() {
        super.afterInject();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("人脸识别", R.mipmap.kq_img_back_gray, 0);
        titleBar.setTitleBarListener(this);
        loadFaceImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void loadFaceImage(){
        // app.sessionKey must hold decimal digits, such as the id stored at registration. Null or
        // non-numeric text makes parseInt throw NumberFormatException before any request is sent.
        AttendanceUserInfoPBean pBean = new AttendanceUserInfoPBean(Integer.parseInt(app.sessionKey));
        String jsonParam = JSON.toJSONString(pBean);
        // The dialog is shown before the call and cancelled in both onFailure and onResponse.
        loadingDialog.show();
        OkHttpUtils.postString().url("https://att.service.example/app/user/findUserInfo").content(jsonParam).build().execute(new ResultCallback() {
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
                AttendancUserInfoBean infoBean = JSONObject.parseObject(response, AttendancUserInfoBean.class);
                // A reply with no data changes nothing on screen or in app.
                if (infoBean != null && infoBean.getData()!= null) {
                    AttendancUserInfoBean.DataEntity data = infoBean.getData();
                    // attendanceId is updated even when the reply carries no face image.
                    app.attendanceId = infoBean.getData().getUuidCode();
                    // A screen closed before the answer arrived takes no picture: Glide refuses to
                    // load for a destroyed activity.
                    if (!StringUtils.isEmptyString(data.getUserFace()) && !isDestroyed()) {
                        Glide.with(AttendanceFaceActivity.this).load(data.getUserFace()).into(show_face);
                    }
                }
            }
        });
    }

    /**
     * The subclass binds this to clicks on titlebar_left, the same button that onTitleBarListener
     * handles.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onTitleBarListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                super.onBackPressed();
                break;
        }
    }
}
