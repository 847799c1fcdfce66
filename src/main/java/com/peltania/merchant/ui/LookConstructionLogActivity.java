/*
 * Shows the construction log entries of one order in a pull-to-refresh list, and offers sharing
 * and adding entries depending on the module id. afterInject reads the order number and module id
 * from the launching intent. initView then sets the title bar buttons, the adapter over the logs
 * list and the refresh handler, and initData1 posts the order to the progress endpoint and refills
 * logs from the reply. Loading runs on every onResume and on each pull, and the view-binding
 * subclass routes button clicks to onClick.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.LookConstructionLogAdapter;
import com.peltania.merchant.bean.LookConstructionLogBean;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.utils.DataLoader;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LookConstructionLogActivity extends BaseActivity {

    PtrClassicFrameLayout refreshLayout;

    ListView logListView;

    TextView titleText;

    ImageButton backButton;

    LinearLayout emptyLayout;

    ImageButton shareButton;

    ImageButton addLogButton;

    BaseApp app;

    private LookConstructionLogAdapter adapter;

    /**
     * Backing list handed to the adapter by reference. onSuccess clears and refills it in place
     * and nothing reassigns it, so the adapter keeps seeing the same instance.
     */
    private List<LookConstructionLogBean.LookConstructionLog> logs = new ArrayList<>();

    private String orderNo;

    private String moduleId;

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        // Either extra may be missing, which leaves it null; initView and initData1 each check
        // both before doing any work.
        orderNo = intent.getStringExtra("orderNo");
        moduleId = intent.getStringExtra("moduleId");
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter and refresh handler are created only when both extras are present, so
        // initData1 must repeat this check before it touches adapter.
        if (moduleId != null && orderNo != null) {
            // The cases choose which right-hand buttons show: "140100150" makes both share and add
            // visible, "140110120" shows only add, and any other id hides both. Every branch sets
            // the same back icon and title ("View construction log").
            switch (moduleId) {
                case "140100120":
                case "140100130":
                case "140100140":
                case "140100150":
                case "140100160":
                    backButton.setImageResource(R.mipmap.back);
                    titleText.setText("查看施工日志");
                    shareButton.setVisibility(View.VISIBLE);
                    addLogButton.setVisibility(View.VISIBLE);
                    shareButton.setImageResource(R.mipmap.img_share);
                    addLogButton.setImageResource(R.mipmap.add_log_icon);
                    break;
                case "140110110":
                case "140110120":
                case "140110130":
                case "140110140":
                case "140110150":
                case "140110160":
                    backButton.setImageResource(R.mipmap.back);
                    titleText.setText("查看施工日志");
                    shareButton.setVisibility(View.GONE);
                    addLogButton.setVisibility(View.VISIBLE);
                    addLogButton.setImageResource(R.mipmap.add_log_icon);
                    break;
                default:
                    backButton.setImageResource(R.mipmap.back);
                    titleText.setText("查看施工日志");
                    shareButton.setVisibility(View.GONE);
                    addLogButton.setVisibility(View.GONE);
                    break;
            }
            adapter = new LookConstructionLogAdapter(this, logs);
            adapter.setListView(logListView);
            adapter.setOrderNo(orderNo);
            logListView.setAdapter(adapter);
            // Pulling the list down reruns initData1; the response and failure callbacks stop the
            // refresh indicator again.
            refreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    initData1();
                }
            });
        } else {
            Toast.makeText(this, "传输数据错误，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the token, the order number and the constant 22 as JSON, with the user type as the sid
     * query parameter. It replaces the contents of logs with the data array of the reply.
     */
    public void initData1() {
        if (moduleId != null && orderNo != null) {
            String json = JSON.toJSONString(new OrderPBean(app.token, orderNo, 22));
            OkHttpUtils.postString().url("https://api.app.example/m/order/supervision/progress?sid=" + app.userType).content(json)
                    .build().execute(new ResultCallback() {
                @Override
                public void onFailure(Call call, Response response, Exception e) {
                    // Either onResume's dialog or a pull may have started this request, so both
                    // the dialog and the pull indicator are stopped however the call ends. The
                    // base callback runs after that.
                    loadingDialog.cancel();
                    refreshLayout.refreshComplete();
                    super.onFailure(call, response, e);
                }

                @Override
                public void onResponse(String response) {
                    loadingDialog.cancel();
                    refreshLayout.refreshComplete();
                    super.onResponse(response);
                }

                @Override
                public void onSuccess(String result) {
                    LookConstructionLogBean lookLogBean = JSONObject.parseObject(result, LookConstructionLogBean.class);
                    // A reply without parsed data leaves the list and the visibility as they were.
                    // An empty data array swaps the refresh container for the empty placeholder,
                    // and a non-empty one swaps them back before the entries are copied in.
                    if (lookLogBean != null && lookLogBean.getData() != null) {
                        logs.clear();
                        if (lookLogBean.getData().size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            logs.addAll(lookLogBean.getData());
                        } else {
                            refreshLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // Without the extras no request is sent, so the dialog shown by onResume is closed
            // here rather than in a callback.
            loadingDialog.cancel();
            Toast.makeText(this, "传输数据错误，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate has bound the views, and again each time the screen comes back to
        // the foreground, so an entry added in AddConstructionLogActivity_ shows on return.
        loadingDialog.show();
        initData1();
    }

    /**
     * Shared click handler for the three title bar buttons the subclass wires up: back leaves,
     * img_right1 opens sharing, and img_right2 opens the add screen for this order.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.img_right1:
                showShareDialog();
                break;
            case R.id.img_right2:
                Intent addLog = new Intent(this, AddConstructionLogActivity_.class);
                addLog.putExtra("orderNo", orderNo);
                startActivity(addLog);
                break;
        }
    }

    /**
     * Builds a one-key share panel for a web page of this order's log, using a fixed title, text
     * and logo image, and passes the page link as both title link and URL.
     */
    private void showShareDialog() {
        String url = "http://www.app.example/static/wap/engineering/construction_log.html?orderNo=" + orderNo;
        OnekeyShare oks = new OnekeyShare();
        // 隐藏新浪平台和微信朋友圈的分享
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatMoments.NAME);
        // 关闭SSO授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("施工日志分享");
        oks.setTitleUrl(url);
        oks.setText("示例家居平台品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
        oks.setUrl(url);
        oks.setImageUrl("http://cdn.app.example/logo.png");
        // Changes the content only when the chosen platform is Sina Weibo. Text, title and link
        // are set again, and the logo image is kept only when DataLoader.isSinaClient reports true
        // for app.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                    paramsToShare.setText("示例家居平台品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
                    paramsToShare.setTitle("施工日志分享");
                    paramsToShare.setUrl(url);

                    if (DataLoader.isSinaClient(app)) {
                        paramsToShare.setImageUrl("http://cdn.app.example/logo.png");
                    } else {
                        paramsToShare.setImageUrl("");
                    }
                }
            }
        });
        oks.show(this);
    }
}
