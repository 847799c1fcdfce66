/*
 * Shows one attendance-correction request and lets the user approve or reject it. initView reads
 * requestId and correctState from the launching intent and calls loadCorrectApplyInfo, which
 * fetches the request by id and fills the views. When correctState is 6, the remark, location and
 * image sections are shown; any other value shows only the reason section. The agree and reject
 * buttons call submitAudit with 1 or 0, which posts the decision as JSON and leaves the screen on
 * success. The view fields are bound by UnderApprovalDetailActivity_.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AuditApplyPBean;
import com.peltania.merchant.attendance.bean.CorrectApplyInfoBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

public class UnderApprovalDetailActivity extends BaseActivity {

    BaseApp app;
    TextView titleView;
    TextView titleRightView;
    ImageButton backButton;
    TextView applicantNameView;
    TextView stateView;
    TextView correctTimeView;
    TextView causeView;
    TextView remarkView;
    TextView clockPositionView;
    CircleImageView applicantHeadView;
    TextView agreeButton;
    TextView rejectButton;
    TextView dividerView;
    ImageView stateIconView;
    ImageView applyImageView1;
    ImageView applyImageView2;
    ImageView applyImageView3;
    LinearLayout imageLayout;
    LinearLayout remarkLayout;
    LinearLayout reasonLayout;
    LinearLayout locationLayout;
    LinearLayout operationLayout;

    /**
     * Read in initView, with 0 when the intent has no "requestId" extra. It is used both as the
     * fetch path suffix and as the audited id.
     */
    private int requestId;
    /**
     * Comes from the intent, not from the fetched data, and it alone decides which sections are
     * shown.
     */
    private int correctState;

    private void loadCorrectApplyInfo() {
        // The request id is appended straight onto the path. All view updates happen in onSuccess
        // of the callback.
        OkHttpUtils
                .get()
                .url("https://app-host.example/app/correctApply/getCorrectApplyInfo/" + requestId)
                .build().execute(new ResultCallback() {

            @Override
            public void onResponse(String ret) {
                // Cancelling before calling super closes the dialog for every response, before the
                // base class goes on to handle it; onFailure does the same for errors.
                loadingDialog.cancel();
                super.onResponse(ret);
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }

            @Override
            public void onSuccess(String ret) {
                // fastjson maps the body onto CorrectApplyInfoBean. A null bean or null data
                // leaves every view as it was laid out.
                CorrectApplyInfoBean correctApplyInfoBean = JSONObject.parseObject(ret, CorrectApplyInfoBean.class);
                if (correctApplyInfoBean != null && correctApplyInfoBean.getData() != null) {
                    CorrectApplyInfoBean.CorrectApplyData data = correctApplyInfoBean.getData();
                    applicantNameView.setText(data.getApplicantName());
                    if (!StringUtils.isEmptyString(data.getStateName())) {
                        // One fixed state name is shown as the "abnormal" label, and every other
                        // name is shown as-is. An empty name leaves the state text unchanged.
                        if ("不在考勤范围".equals(data.getStateName())) {
                            stateView.setText("异常");
                        } else {
                            stateView.setText(data.getStateName());
                        }
                    }
                    correctTimeView.setText(data.getCorrectTimeStr());
                    causeView.setText(data.getCause());
                    remarkView.setText(data.getCause());
                    clockPositionView.setText(data.getClockPosition());

                    if (!StringUtils.isEmptyString(data.getApplicantIcon())) {
                        Glide.with(UnderApprovalDetailActivity.this).load(data.getApplicantIcon()).into(applicantHeadView);
                    }

                    // The section layout depends only on correctState. For example, an intent with
                    // correctState 6 shows the remark, location and images, and one with 0 shows
                    // only the reason.
                    if (correctState == 6) {
                        reasonLayout.setVisibility(View.GONE);
                        remarkLayout.setVisibility(View.VISIBLE);
                        locationLayout.setVisibility(View.VISIBLE);
                        imageLayout.setVisibility(View.VISIBLE);
                        // The image views are filled in list order. For example, with two images,
                        // views 1 and 2 load items 0 and 1 and view 3 is hidden. An empty or null
                        // list hides the whole image row.
                        if (data.getApplyImgList() != null && data.getApplyImgList().size() > 0) {
                            imageLayout.setVisibility(View.VISIBLE);
                            switch (data.getApplyImgList().size()) {
                                case 1:
                                    applyImageView1.setVisibility(View.VISIBLE);
                                    Glide.with(UnderApprovalDetailActivity.this).load(data.getApplyImgList().get(0)).into(applyImageView1);
                                    applyImageView2.setVisibility(View.GONE);
                                    applyImageView3.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    applyImageView1.setVisibility(View.VISIBLE);
                                    applyImageView2.setVisibility(View.VISIBLE);
                                    Glide.with(UnderApprovalDetailActivity.this).load(data.getApplyImgList().get(0)).into(applyImageView1);
                                    Glide.with(UnderApprovalDetailActivity.this).load(data.getApplyImgList().get(1)).into(applyImageView2);
                                    applyImageView3.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    applyImageView1.setVisibility(View.VISIBLE);
                                    applyImageView2.setVisibility(View.VISIBLE);
                                    applyImageView3.setVisibility(View.VISIBLE);
                                    Glide.with(UnderApprovalDetailActivity.this).load(data.getApplyImgList().get(0)).into(applyImageView1);
                                    Glide.with(UnderApprovalDetailActivity.this).load(data.getApplyImgList().get(1)).into(applyImageView2);
                                    Glide.with(UnderApprovalDetailActivity.this).load(data.getApplyImgList().get(2)).into(applyImageView3);
                                    break;
                            }
                        } else {
                            imageLayout.setVisibility(View.GONE);
                        }
                    } else {
                        remarkLayout.setVisibility(View.GONE);
                        imageLayout.setVisibility(View.GONE);
                        reasonLayout.setVisibility(View.VISIBLE);
                        locationLayout.setVisibility(View.GONE);
                    }
                    // The state icon is hidden after every successful load, whatever the state.
                    stateIconView.setVisibility(View.GONE);
                    // The approve and reject buttons show when approveState is 2 or absent, and
                    // never for cityId (system role) 3. Any other approveState hides them.
                    if (data.getApproveState() != null) {
                        // getApproveState is boxed, so this comparison unboxes it. The null check
                        // above is what keeps the unboxing from throwing.
                        if (data.getApproveState() == 2) {
                            if ((app.cityId) != 3) {
                                operationLayout.setVisibility(View.VISIBLE);
                            } else {
                                operationLayout.setVisibility(View.GONE);
                            }

                        } else {
                            operationLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if ((app.cityId) != 3) {
                            operationLayout.setVisibility(View.VISIBLE);
                        } else {
                            operationLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * state 0:reject ; 1：agree
     */
    private void submitAudit(final int state) {
        // app.sessionKey must parse as an int. A non-numeric id throws NumberFormatException before
        // any request is sent.
        String content = JSON.toJSONString(new AuditApplyPBean(requestId, Integer.parseInt(app.sessionKey), state));
        // The JSON from AuditApplyPBean is sent as a raw application/json string body, and state
        // passes through unchanged as the decision.
        OkHttpUtils
                .postString()
                .url("https://app-host.example/app/correctApply/auditApply")
                .mediaType(MediaType.parse("application/json"))
                .content(content)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onResponse(String ret) {
                        loadingDialog.cancel();
                        super.onResponse(ret);
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onSuccess(String ret) {
                        // After success, onBackPressed closes this screen. No result is set here
                        // for the caller.
                        Toast.makeText(UnderApprovalDetailActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
    }

    @Override
    public void afterInject() {
        super.afterInject();
    }

    @Override
    public void initView() {
        // The extras are read before the fetch starts, because the URL uses requestId and the
        // section choice in onSuccess uses correctState.
        super.initView();
        backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
        titleView.setText("审批详情");
        requestId = getIntent().getIntExtra("requestId",0);
        correctState = getIntent().getIntExtra("correctState",0);

        loadCorrectApplyInfo();
    }

    /**
     * Agree maps to 1 and reject maps to 0, following submitAudit's contract. Each tap sends a
     * separate request.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                super.onBackPressed();
                break;
            case R.id.tv_agree:
                submitAudit(1);
                break;
            case R.id.tv_rejected:
                submitAudit(0);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
