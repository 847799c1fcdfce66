/*
 * Shows the star ratings and the written evaluation given for one order. afterInject takes the
 * order number from the intent, and initView sets up the title bar and the root layout. initData
 * posts the token, the order number and a fixed 22 as JSON. The reply's scores are copied into the
 * five rating bars and its evaluation text into the edit box.
 */
package com.peltania.merchant.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.OrderCompletionAssessBean;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 查看评星与评价
 */
public class LookStarEvaluateActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    /**
     * 订单编号
     */
    private String orderNo;
    TitleBarView titleBar;
    LinearLayout completionLayout;

    /**
     * 水电评价
     */
    RatingBar hydroElectricAssess;
    /**
     * 泥水评价
     */
    RatingBar muddyAssess;
    /**
     * 油漆评价
     */
    RatingBar paintAssess;
    /**
     * 安装评价
     */
    RatingBar installAssess;
    /**
     * 综合评价
     */
    RatingBar completionAssess;


    /**
     * 用户的建议
     */
    EditText userAdviseEdit;
    /**
     * 保存
     */
    TextView saveButton;
    /**
     * Set before afterInject runs; initData reads its token and userType.
     */
    BaseApp baseApp;

    @Override
    public void afterInject() {
        super.afterInject();
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void initData() {
        super.initData();
        // OrderPBean is serialised with fastjson and sent as the raw POST body; userType goes in
        // the sid query parameter.
        String content = JSON.toJSONString(new OrderPBean(baseApp.token, orderNo, 22));
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.shop-service.example/m/order/stars/score?sid=" + baseApp.userType).content(content).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                // Neither the failure path nor the raw response path changes any view; both only
                // dismiss the dialog and delegate.
                loadingDialog.cancel();
                super.onResponse(response);
            }

            @Override
            public void onSuccess(String content) {
                OrderCompletionAssessBean bean = JSONObject.parseObject(content, OrderCompletionAssessBean.class);
                // A null bean or null data leaves every bar and the edit box as the layout set
                // them.
                if (bean != null && bean.getData() != null) {
                    // Each score is applied only when it is zero or more; a value such as -1
                    // leaves that bar unchanged, while 0 sets it to zero stars.
                    if (bean.getData().getHydroPower() >= 0) {
                        hydroElectricAssess.setRating(bean.getData().getHydroPower());
                    }
                    if (bean.getData().getSlurry() >= 0) {
                        muddyAssess.setRating(bean.getData().getSlurry());
                    }
                    if (bean.getData().getPaint() >= 0) {
                        paintAssess.setRating(bean.getData().getPaint());
                    }
                    if (bean.getData().getInstalling() >= 0) {
                        installAssess.setRating(bean.getData().getInstalling());
                    }
                    if (bean.getData().getTotalScore() >= 0) {
                        completionAssess.setRating(bean.getData().getTotalScore());
                    }
                    // A null evaluation leaves whatever text the edit box already holds.
                    if (bean.getData().getEvaluate() != null) {
                        userAdviseEdit.setText(bean.getData().getEvaluate());
                    }

                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("评星与评价", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        KeyboardUtils.setupUI(completionLayout, this);
    }

    @Override
    public void onTitleBarListener(View view) {
        // The title bar's back icon acts like the system back key.
        onBackPressed();
    }
}
