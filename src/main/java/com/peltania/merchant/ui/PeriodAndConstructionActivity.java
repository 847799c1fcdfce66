/*
 * Acts as the hub for one order's schedule and construction pages. afterInject copies the order
 * number, module id, superior id, numeric status, order detail object and a
 * rectification-visibility flag from the launching intent into fields, and initView sets the title
 * bar and asks the server whether the order has acceptance rectification, showing rectifyLayout
 * only when the reply says yes and the flag is set. onClick opens the period, log, check,
 * rectification or star-evaluation screens with the needed order fields, and refuses the check and
 * evaluation screens with a toast while status is too low.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.HaveAcceptRectifyBean;
import com.peltania.merchant.bean.OrderDetailBean;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/*
 * 工期以及施工界面
 */
public class PeriodAndConstructionActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {
    BaseApp app;
    TitleBarView titleBar;
    LinearLayout rectifyLayout;
    private String orderNo;
    private String moduleId;
    private String superiorId;   //顶级id  ----  当前订单
    private int status;//订单状态
    private OrderDetailBean orderDetail;
    private boolean seeRectification;
    /**
     * acceptanceStatus and completionStatus are fixed thresholds read only by onClick's status
     * gates.
     */
    private int acceptanceStatus = 260;//验收status
    private int completionStatus = 370;//竣工status

    /**
     * 判断是否有验收整改
     */
    private void loadRectifyStatus() {
        // Sends the token, order number and 22 as JSON, with the user type in the sid query
        // parameter.
        String jsonString = JSON.toJSONString(new OrderPBean(app.token, orderNo, 22));
        OkHttpUtils.postString().url("https://api.shop.example/orderRectifyAccept/isHaveAcceptRectify?sid=" + app.userType).content(jsonString).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);
            }

            @Override
            public void onSuccess(String response) {
                HaveAcceptRectifyBean haveAcceptRectifyBean = JSONObject.parseObject(response, HaveAcceptRectifyBean.class);
                // A null bean or null data returns early, leaving rectifyLayout's visibility as it
                // was.
                if (null == haveAcceptRectifyBean || null == haveAcceptRectifyBean.getData())
                    return;
                // Both the server's answer and seeRectification must be true to show the
                // rectification entry; either one false hides it.
                if (haveAcceptRectifyBean.getData().isIsHaveAcceptRectify() && seeRectification) {
                    rectifyLayout.setVisibility(View.VISIBLE);
                } else {
                    rectifyLayout.setVisibility(View.GONE);
                }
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
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        moduleId = intent.getStringExtra("moduleId");
        superiorId = intent.getStringExtra("superiorId");
        // A missing statusInt reads as 0, below both thresholds, so the check and evaluation
        // screens stay locked.
        status = intent.getIntExtra("statusInt", 0);
        orderDetail = (OrderDetailBean) intent.getSerializableExtra("orderDetailBean");
        // Defaults to false, which keeps rectifyLayout hidden whatever the server answers.
        seeRectification = intent.getBooleanExtra("seeRectificationFlag", false);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("工期及施工", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // Fires the rectification query each time initView runs; the layout's visibility changes
        // only when the reply arrives.
        loadRectifyStatus();
    }

    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.look_construction_period_linear:
                intent = new Intent(app, LookProjectLimitActivity_.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
            case R.id.construction_log_linear:
                intent = new Intent(app, LookConstructionLogActivity_.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("moduleId", moduleId);
                startActivity(intent);
                break;
            case R.id.look_check_result_linear:  //验收环节   订单状态
                // The superior id "140100" gets a looser gate: status 260 opens the check screen
                // for it but shows the not-started toast for any other id, and 259 is blocked for
                // both.
                if ("140100".equals(superiorId)) {
                    if (status < acceptanceStatus) {
                        Toast.makeText(BaseApp.getInstance(), "订单还未到验收阶段...", Toast.LENGTH_SHORT).show();
                        // break leaves the switch, so no intent is built or started.
                        break;
                    }
                } else
                if (status <= acceptanceStatus) {
                    Toast.makeText(BaseApp.getInstance(), "订单还未开始验收...", Toast.LENGTH_SHORT).show();
                    break;
                }
                intent = new Intent(app, ProjectCheck1Activity_.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("moduleId", moduleId);
                intent.putExtra("superiorId", superiorId);

                intent.putExtra("orderDetailBean", orderDetail);
                startActivity(intent);
                break;
            // No status gate applies here, unlike the check and evaluation entries.
            case R.id.look_acceptance_rectification_linear:
                intent = new Intent(app, AcceptanceRectificationActivity_.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("moduleId", moduleId);
                intent.putExtra("superiorId", superiorId);

                intent.putExtra("orderDetailBean", orderDetail);
                startActivity(intent);
                break;
            case R.id.look_star_evaluate_linear:
                // Evaluation opens from status 370 upward; 369 shows the not-completed toast.
                if (status < completionStatus) {
                    Toast.makeText(BaseApp.getInstance(), "订单还未竣工", Toast.LENGTH_SHORT).show();
                    break;
                }
                intent = new Intent(app, LookStarEvaluateActivity_.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
        }
    }

    //标题栏单击事件回调
    @Override
    public void onTitleBarListener(View view) {
        // The view is not inspected, so any title bar tap this listener receives goes back.
        onBackPressed();
    }

}
