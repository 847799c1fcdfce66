/*
 * Collects a community name for a district chosen earlier, posts it with the province and city
 * codes to the add-garden endpoint, and on success opens AddUserActivity_ with the new garden's
 * name and id. The location and customer extras read in afterInject are carried through unchanged,
 * so the next screen gets the same context this one was started with. The view fields are assigned
 * by the AddCommunityActivity_ subclass when its layout is set, and title bar taps are routed to
 * onClick.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.AddGardenBean;
import com.peltania.merchant.bean.AddGardenPBean;
import com.peltania.merchant.bean.DistrictChoiceBean;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class AddCommunityActivity extends BaseActivity {
    ClearEditText nameEdit;
    TextView titleView;
    TextView submitView;
    ImageButton backButton;
    TextView addressView;
    private ArrayList<DistrictChoiceBean.DistrictItem> districts = new ArrayList<>();
    private ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>> areaList = new ArrayList<>();
    BaseApp app;
    /**
     * Both codes become 0 when the launching intent lacks them, because getLongExtra's default of
     * 0 is boxed into the Long.
     */
    private Long cityCode, provinceCode;
    private String area;
    private String customerName;
    private String customerPhone;
    private String detailAddress;

    @Override
    public void afterInject() {
        super.afterInject();

        // Called from the subclass's init_ before the layout is set, so these fields are filled
        // before any view is bound or shown.
        cityCode = getIntent().getLongExtra("cityCode", 0);
        area = getIntent().getStringExtra("area");
        provinceCode = getIntent().getLongExtra("provinceCode", 0);
        // The customer keys here are the exact strings onSuccess forwards them under, so a change
        // to one key must be made in both places and in the screens that send it.
        customerName = getIntent().getStringExtra(" customerName");
        customerPhone = getIntent().getStringExtra(" customerPhone");
        detailAddress = getIntent().getStringExtra(" detailAddress");



    }

    @Override
    public void initView() {
        super.initView();
        backButton.setImageResource(R.mipmap.back);
        titleView.setText("添加小区");
        submitView.setText("完成");
        addressView.setText(area);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left://返回
                onBackPressed();
                break;
            case R.id.titlebar_right://提交小区
                submitCommunity();
                break;
        }
    }

    /**
     * An empty name only shows a toast and sends nothing. Otherwise the loading dialog stays up
     * until the callback's onFailure or onResponse cancels it. gardenName is final so the
     * anonymous callback can read it.
     */
    private void submitCommunity() {
        final String gardenName = nameEdit.getText().toString();
        if (StringUtils.isEmptyString(gardenName)) {
            Toast.makeText(this, "请输入小区名称", Toast.LENGTH_SHORT).show();
        } else {

            String content = JSON.toJSONString(new AddGardenPBean(cityCode, provinceCode, gardenName));
            loadingDialog.show();
            OkHttpUtils.postString().url("https://api.shop.example/m/addGarden").content(content).build().execute(new ResultCallback() {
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
                    AddGardenBean addCommunityBean = JSONObject.parseObject(response, AddGardenBean.class);
                    Intent intent = new Intent(AddCommunityActivity.this, AddUserActivity_.class);
                    intent.putExtra("gardenName", gardenName);
                    // A reply without data still opens the next screen, with the name but no
                    // gardenId extra.
                    if (addCommunityBean.getData() != null) {
                        intent.putExtra("gardenId", addCommunityBean.getData().getGardenId());
                    }
                    intent.putExtra("cityCode", cityCode);
                    intent.putExtra("provinceCode", provinceCode);
                    intent.putExtra("area", area);
                    intent.putExtra(" customerName", customerName);
                    intent.putExtra(" customerPhone", customerPhone);
                    intent.putExtra(" detailAddress", detailAddress);
                    startActivity(intent);
                    // After starting the next screen this one is backed out, then
                    // app.finishActivity is called twice, each time with the top index of
                    // BaseApp's activityStack re-read after the previous call.
                    onBackPressed();
                    app.finishActivity(BaseApp.getInstance().activityStack.size()-1);
                    app.finishActivity(BaseApp.getInstance().activityStack.size()-1);
                }
            });

        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }


}
