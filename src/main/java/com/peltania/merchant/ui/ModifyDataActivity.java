/*
 * Edits the merchant profile. initView clears the four text fields and refills them from
 * app.userQuery when it is present, then loads the avatar. The right title-bar button posts all
 * four fields plus resUrl. resUrl is filled only by a RESULT_OK activity result. onResume reloads
 * the avatar each time the screen returns, so a picture changed on another screen shows up.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.MerchantProfile;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.imagepicker.HeadIconActivity_;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

public class ModifyDataActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {
  TitleBarView titleBar;
  LinearLayout twoCodeLayout;
  CircleImageView headImage;
  EditText email;
  EditText companyAddress;
  EditText englishName;
  EditText phone;
  LinearLayout container;
  BaseApp app;

  //图片地址
  private String resUrl;

  @Override public void initView() {
    super.initView();
    titleBar.showTitleBar("修改个人资料", R.mipmap.back, R.mipmap.icon_save);
    titleBar.setTitleBarListener(this);

    KeyboardUtils.setupUI(container, this);

    // The fields are cleared first, so any value that is missing shows as empty instead of
    // leftover text.
    englishName.setText("");
    phone.setText("");
    email.setText("");
    companyAddress.setText("");

    // With no user query or no data, the fields stay blank and no avatar is loaded.
    if (app.userQuery == null) {
      return;
    }

    if (app.userQuery.getData() == null) {
      return;
    }

    if(app.userQuery.getData().getEnglishName() != null) {
      englishName.setText(app.userQuery.getData().getEnglishName());
    }

    if(app.userQuery.getData().getPhone() != null) {
      phone.setText(app.userQuery.getData().getPhone());
    }

    if(app.userQuery.getData().getEmail() != null) {
      email.setText(app.userQuery.getData().getEmail());
    }

    if(app.userQuery.getData().getCompanyAddress() != null) {
      companyAddress.setText(app.userQuery.getData().getCompanyAddress());
    }

    //显示头像
    if (!StringUtils.isEmptyString(app.userQuery.getData().getMyImgUrl())) {
      Glide.with(this).load(app.userQuery.getData().getMyImgUrl()).into(headImage);
    }
  }

  public void modifyData() {
    String eEnglishName = englishName.getText().toString();
    String ePhone = phone.getText().toString();
    String eEmail = email.getText().toString();
    String eCompanyAddress = companyAddress.getText().toString();

    // All four fields are sent exactly as typed, empty strings included.
    String postData =
        JSON.toJSONString(new MerchantProfile(app.token, eEnglishName, ePhone, resUrl, eEmail,
            eCompanyAddress, 22));

    loadingDialog.show();
    OkHttpUtils.postString().url("https://api.shop.example/bUser/updateUserProfile?sid=" + app.userType)
        .content(postData).build().execute(new ResultCallback() {
      @Override public void onSuccess(String response) {
        Toast.makeText(app, "保存成功", Toast.LENGTH_SHORT).show();
        // The screen closes only after a successful save. On failure it stays open with the edits
        // kept.
        onBackPressed();
      }

      @Override public void onResponse(String response) {
        loadingDialog.cancel();
        super.onResponse(response);
      }

      @Override public void onFailure(Call call, Response response, Exception error) {
        loadingDialog.cancel();
        super.onFailure(call, response, error);
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only resultCode is checked, not requestCode, so any RESULT_OK result sets resUrl. data must
    // be non-null in that case.
    switch (resultCode) {
      case RESULT_OK:
        resUrl = data.getStringExtra("resUrl");
        break;
    }
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_head:
        // Started without a request code, so it never reaches onActivityResult. The avatar change
        // is picked up by onResume instead.
        startActivity(new Intent(this, HeadIconActivity_.class));
        break;
      case R.id.data_two_code:
        // Started with request code 1, so its result comes back through onActivityResult.
        startActivityForResult(new Intent(this, QRCodeActivity_.class), 1);
        break;
      default:
        break;
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (app.userQuery == null) {
      return;
    }

    if (app.userQuery.getData() == null) {
      return;
    }
    //显示头像
    if (!StringUtils.isEmptyString(app.userQuery.getData().getMyImgUrl())) {
      // Repeats the avatar load from initView so a newer URL in app.userQuery shows after
      // returning.
      Glide.with(this).load(app.userQuery.getData().getMyImgUrl()).into(headImage);
    }
  }

  @Override public void onTitleBarListener(View v) {
    // The left button goes back and the right button saves.
    switch (v.getId()) {
      case R.id.titlebar_left:
        onBackPressed();
        break;

      case R.id.titlebar_right:
        modifyData();
        break;
    }
  }
}
