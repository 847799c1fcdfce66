/*
 * Edits a single profile value passed in by the launching screen. The "name" extra is the current
 * value, "title" is the screen title, and "tag" selects the phone rule (1) or a 100-character text
 * field (2). On save an unchanged value closes the screen and an empty one is refused. A phone
 * value must also pass the mobile number check. The one changed value is then posted in a
 * MerchantProfile whose other field is left null.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.MerchantProfile;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class MyChangeDataActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {
  TitleBarView titleBar;
  EditText input;
  LinearLayout container;

  BaseApp app;

  private int inputType;
  private String originalValue;
  private String title;
  private String newValue;

  @Override public void afterInject() {
    super.afterInject();
    Intent intent = getIntent();
    // Shown in the input and compared against the typed text on save.
    originalValue = intent.getStringExtra("name");
    title = intent.getStringExtra("title");
    // Holds 0 when the extra is missing, and 0 matches neither case below.
    inputType = intent.getIntExtra("tag", 0);
  }

  @Override public void initView() {
    super.initView();
    KeyboardUtils.setupUI(container, this);
    titleBar.showTitleBar(title, R.mipmap.back, 0);
    titleBar.setTitleBarListener(this);
    input.setText(originalValue);
    // Puts the cursor after the existing text.
    input.setSelection(originalValue.length());
    switch (inputType) {
      case 1:
        //电话只允许输入数字
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(11)
        });
        break;

      case 2:
        // The second kind of value is capped at 100 characters with no change of input type.
        input.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(100)
        });
        break;
    }
  }

  public void onClick(View v) {
    newValue = input.getText().toString();

    // The unchanged check comes before the empty check, so leaving an empty original value as it
    // is closes the screen with no request.
    if (originalValue.equals(newValue)) {
      Toast.makeText(this, "未修改", Toast.LENGTH_SHORT).show();
      onBackPressed();
      return;
    }

    // An empty value shows a message and keeps the screen open.
    if (newValue.length() == 0) {
      Toast.makeText(this, "内容输入不能为空", Toast.LENGTH_SHORT).show();
      return;
    }

    MerchantProfile merchantProfile = null;

    switch (inputType) {
      case 1:
        // Phone values must pass the mobile number check, or the screen stays open with a message.
        if (CommonUtils.isMobileNO(newValue)) {
          // Case 1 puts the value in the first field slot and case 2 in the second, with the other
          // slot left null.
          merchantProfile = new MerchantProfile(app.token, newValue, null, 22);
        } else {
          Toast.makeText(this, R.string.real_phone, Toast.LENGTH_SHORT).show();
          return;
        }
        break;
      case 2:
        merchantProfile = new MerchantProfile(app.token, null, newValue, 22);
        break;
    }

    String content = JSON.toJSONString(merchantProfile);
    loadingDialog.show();
    OkHttpUtils.postString().url("https://api.shop.example/bUser/updateUserProfile?sid=" + app.userType)
        .content(content).build().execute(new ResultCallback() {
      @Override public void onResponse(String response) {
        loadingDialog.cancel();
        super.onResponse(response);
      }

      @Override public void onFailure(Call call, Response response, Exception error) {
        loadingDialog.cancel();
        super.onFailure(call, response, error);
      }

      @Override public void onSuccess(String response) {
        Toast.makeText(MyChangeDataActivity.this, R.string.modify_success_message,
            Toast.LENGTH_SHORT).show();
        // The screen closes only after the server accepts the change.
        onBackPressed();
      }
    });
  }

  @Override public void onTitleBarListener(View v) {
    onBackPressed();
  }
}
