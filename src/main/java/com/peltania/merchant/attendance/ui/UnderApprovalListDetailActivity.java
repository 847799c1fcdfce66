/*
 * Shows one attendance correction application and lets the user revoke it. initView stores the
 * application id and approval state from the launch extras, then fetches the details with a GET.
 * The success handler fills the text views, loads the applicant icon and uses the stored state to
 * choose which of the approve and rejected panels is visible. The UnderApprovalListDetailActivity_
 * subclass assigns the view fields and app, and routes clicks on the back button and the rejected
 * panel to onClick. Revoking asks for confirmation, then sends a JSON POST built from the id and
 * the session key; success leaves the screen.
 */
package com.peltania.merchant.attendance.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.peltania.merchant.attendance.bean.CorrectApplyInfoBean;
import com.peltania.merchant.attendance.bean.RevokeApplyPBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

public class UnderApprovalListDetailActivity extends BaseActivity {

	/**
	 * Set to the application instance by the generated subclass before afterInject runs;
	 * revokeApply reads its sessionKey.
	 */
	BaseApp app;
	ImageButton backButton;
	TextView titleView;
	TextView rightTitleView;
	TextView applicantNameView;
	TextView stateView;
	TextView correctTimeView;
	TextView causeView;
	CircleImageView applicantIconView;
    TextView rejectedView;
    ImageView stateImageView;
    TextView approverView;
	LinearLayout approveLayout;
	LinearLayout rejectedLayout;
	/**
	 * Id of the application shown, taken from the requestId extra (0 when absent); it is the last
	 * path segment of the detail request and the id sent on revoke.
	 */
	private int requestId;
	/**
	 * Drives panel visibility in onSuccess: 0 and 1 show the approve panel with different state
	 * images, 2 shows the rejected panel, and any other value hides both.
	 */
	private Integer approveState;

	@Override
	public void afterInject() {
		super.afterInject();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initView() {
		super.initView();
		backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
		titleView.setText("申请详情");

		// Both extras default to 0 when the intent lacks them, so a launch without approveState
		// gets the case 0 layout.
		requestId = getIntent().getIntExtra("requestId", 0);
		approveState = getIntent().getIntExtra("approveState", 0);

		// Runs after the extras are read because the request path is built from requestId.
		loadDetail();
	}

	private void loadDetail() {
		String url = "https://att.company.example/app/correctApply/getCorrectApplyInfo/" + requestId;
		OkHttpUtils.get().url(url).build().execute(new ResultCallback(){
			@Override
			public void onFailure(Call call, Response response, Exception e) {
				// The failure and response paths both cancel the loading dialog before handing
				// over to ResultCallback's own handling.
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
				// If parsing yields null or the data field is missing, nothing on screen changes
				// and the views keep their layout defaults.
				CorrectApplyInfoBean correctApplyInfoBean = JSONObject.parseObject(response, CorrectApplyInfoBean.class);
				if (correctApplyInfoBean != null && correctApplyInfoBean.getData() != null) {
					CorrectApplyInfoBean.CorrectApplyData correctApplyData = correctApplyInfoBean.getData();
					applicantNameView.setText(correctApplyData.getApplicantName());
					stateView.setText(correctApplyData.getStateName());
					correctTimeView.setText(correctApplyData.getCorrectTimeStr());
					causeView.setText(correctApplyData.getCause());
					// The icon is loaded only for a non-empty URL; otherwise the image view keeps
					// what the layout sets.
					if (!StringUtils.isEmptyString(correctApplyData.getApplicantIcon())) {
						Glide.with(UnderApprovalListDetailActivity.this).load(correctApplyData.getApplicantIcon()).into(applicantIconView);
					}
					approverView.setText(correctApplyData.getApproveName());
					// Example: approveState 1 shows the approve panel with the kq_img_tg image and
					// hides the rejected panel, while 2 shows only the rejected panel and leaves
					// stateImageView untouched.
					if (approveState != null) {
						switch (approveState) {
							case 0:
								approveLayout.setVisibility(View.VISIBLE);
								rejectedLayout.setVisibility(View.GONE);
								stateImageView.setVisibility(View.VISIBLE);
								stateImageView.setImageResource(R.mipmap.kq_img_ybh);
								break;
							case 1:
								approveLayout.setVisibility(View.VISIBLE);
								stateImageView.setVisibility(View.VISIBLE);
								stateImageView.setImageResource(R.mipmap.kq_img_tg);
								rejectedLayout.setVisibility(View.GONE);
								break;
							case 2:
								approveLayout.setVisibility(View.GONE);
								rejectedLayout.setVisibility(View.VISIBLE);
								break;
							default:
								approveLayout.setVisibility(View.GONE);
								rejectedLayout.setVisibility(View.GONE);
								break;
						}
					} else {
						approveLayout.setVisibility(View.GONE);
						rejectedLayout.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	public void onClick(View v) {
	    switch (v.getId()) {
	    // Reached through the click listeners that the generated subclass sets on the back button
	    // and the rejected panel.
	    case R.id.titlebar_left:
	        super.onBackPressed();
	        break;
	    case R.id.ll_rejected:
			//确认后撤回该申请
            new AlertDialog.Builder(UnderApprovalListDetailActivity.this)
                    .setMessage("是否撤回单据，该单据将会进行删除，需要重新发起")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        // The revoke request is sent only from the positive button; the negative
                        // button has no listener, so it just dismisses the dialog.
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            revokeApply();
                        }
                    }).setNegativeButton("否", null).show();
	        break;
	    }
	}

	private void revokeApply() {
		// Integer.parseInt throws NumberFormatException when sessionKey is not a decimal integer,
		// and this happens before the loading dialog appears or any request is sent.
		RevokeApplyPBean pBean = new RevokeApplyPBean(requestId, Integer.parseInt(this.app.sessionKey));
		String revokePBeanJsonString = JSON.toJSONString(pBean);
		loadingDialog.show();
		// The bean goes out as a JSON string body with the application/json media type.
		OkHttpUtils.postString().url("https://att.company.example/app/correctApply/revokeApply").mediaType(MediaType.parse("application/json")).content(revokePBeanJsonString).build().execute(new ResultCallback(){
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
				// The toast uses the application context, so it is not tied to this activity,
				// which onBackPressed then leaves.
				Toast.makeText(BaseApp.getInstance(), "撤回成功", Toast.LENGTH_SHORT).show();
				onBackPressed();
			}
		});
	}
}
