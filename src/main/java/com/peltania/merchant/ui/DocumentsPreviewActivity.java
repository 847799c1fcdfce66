/*
 * Shows one construction document for an order in a WebView, picked by documentsType, and lets the
 * user mark it as confirmed on the device. Intent extras are read in afterInject before any view
 * exists. initView then uses the bound views and app to build the page URL and load it.
 * Confirmation state lives in the private "isFirstConfirm" preferences: initView reads it to
 * decide whether sureButton appears, and onClick writes it when the button is tapped. The built
 * url is kept in a field so showShare can reuse it as the share link.
 */
package com.peltania.merchant.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.DataLoader;

public class DocumentsPreviewActivity extends BaseActivity {

    ImageButton backButton;
    TextView titleText;
    ImageView shareButton;
    WebView webView;
    TextView sureButton;

    private SharedPreferences preferences;
    private String orderNo;
    private long orderEngineerChangeId;
    private int documentsType;//1：施工变更单  2：延期单   3：停工单  4：设计变更单
    private String title;
    private String customerId;
    private int roleFlag;
    private String confirmedDesignerId;
    /**
     * Created in initView and shown while the page loads, so it is null until initView has run.
     */
    protected Dialog loadingDialog8;
    /**
     * Stays null when documentsType is not 1 to 4, and then the share link is null too.
     */
    private String url;
    BaseApp app;

    /**
     * Missing numeric extras fall back to 0, so a missing orderEngineerChangeId becomes 0, the
     * same value that marks a document as unconfirmed below.
     */
    @Override
    public void afterInject() {
        super.afterInject();

        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        documentsType = intent.getIntExtra("documentsType", 0);
        title = intent.getStringExtra("title");
        roleFlag = intent.getIntExtra("roleFlag", 0);
        orderEngineerChangeId = intent.getLongExtra("orderEngineerChangeId", 0);
        confirmedDesignerId=intent.getStringExtra("confirmedDesignerId");
        customerId=intent.getStringExtra("customerId");
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initView() {
        super.initView();
        loadingDialog8 = CommonUtils.createLoadingDialog(this);

        backButton.setImageResource(R.mipmap.back);
        titleText.setText(title);
        shareButton.setVisibility(View.GONE);

        // Each document has its own key, the decimal text of orderEngineerChangeId, and the stored
        // value is the id itself; getLong's default of 0 means never confirmed. For id 57 the key
        // is "57"; after a tap it holds 57, so the check below fails and the button stays hidden
        // next time. An id of 0 stores 0, which reads the same as unconfirmed. The button also
        // needs documentsType other than 4 and app.userPhone equal to the literal shown.
        preferences = getSharedPreferences("isFirstConfirm", MODE_PRIVATE);

        // 确认按钮只在该单据尚未确认过时显示
        if (preferences.getLong(String.valueOf(orderEngineerChangeId), 0) == 0 &&
                documentsType != 4 && "120110".equals(app.userPhone)) {
            sureButton.setVisibility(View.VISIBLE);
        }


        // LOAD_NO_CACHE fetches the page from the network every time instead of reusing a cached
        // copy.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps every followed link
                // inside this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Any progress below 100 shows the dialog again, so it can reappear for each
                // navigation; reaching 100 cancels it.
                if (progress == 100) {
                    loadingDialog8.cancel();
                } else {
                    loadingDialog8.show();
                }
            }
        });


        // All four cases build the same query: sid from app.userType, userId from customerId,
        // orderNo, changeId from orderEngineerChangeId and portId from app.token; only the page
        // path differs. Any other type leaves url null and loads nothing.
        switch (documentsType) {
            case 1:
                url = "https://www.merchant.example/static/wap/engineering/construction_change" +
                        ".html?sid=" + app.userType + "&userId=" + customerId + "&orderNo=" +
                        orderNo + "&changeId=" + orderEngineerChangeId + "&portId=" + app
                        .token;
                webView.loadUrl(url);

                break;
            case 2:
                url = "https://www.merchant.example/static/wap/engineering/delay_sheet.html?sid=" +
                        app.userType + "&userId=" + customerId + "&orderNo=" +
                        orderNo + "&changeId=" + orderEngineerChangeId + "&portId=" + app
                        .token;
                webView.loadUrl(url);

                break;
            case 3:
                url = "https://www.merchant" +
                        ".example/static/wap/engineering/stop_sheet.html?sid="
                        + app.userType + "&userId=" + customerId + "&orderNo=" +
                        orderNo + "&changeId=" + orderEngineerChangeId + "&portId=" + app
                        .token;
                webView.loadUrl(url);

                break;
            case 4:
                url = "https://www.merchant" +
                        ".example/static/wap/engineering/design_change.html?sid=" +
                        app.userType + "&userId=" + customerId + "&orderNo=" +
                        orderNo + "&changeId=" +
                        orderEngineerChangeId + "&portId=" + app.token;
                webView.loadUrl(url);

                break;
            default:
                break;
        }

    }

    /**
     * Called by the listeners that DocumentsPreviewActivity_ attaches to the back, share and
     * confirm views, and dispatches on the view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.titlebar_right:
                //分享功能
                showShare();
                break;
            case R.id.sure_btn:
                // commit writes synchronously, so the flag is stored before the button hides; the
                // value only matters on the next launch, where it is compared against 0.
                preferences.edit().putLong(String.valueOf(orderEngineerChangeId),orderEngineerChangeId).commit();
                sureButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }


    }

    /**
     * The switch has only a default branch, so every document type shares one share setup. Two
     * platforms are hidden from the menu, and url, which may be null, serves as both the title
     * link and the content link.
     */
    private void showShare() {

        switch (documentsType) {
            default:
                OnekeyShare oks = new OnekeyShare();
                oks.addHiddenPlatform(SinaWeibo.NAME);
                oks.addHiddenPlatform(WechatMoments.NAME);
                // 关闭sso授权
                oks.disableSSOWhenAuthorize();
                // title标题，微信、QQ和QQ空间等平台使用
                oks.setTitle(null);
                // titleUrl QQ和QQ空间跳转链接
                oks.setTitleUrl(url);
                oks.setText("美宅之家品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
                oks.setUrl(url);
                oks.setImageUrl("http://cdn.merchant.example/logo.png");
                // 设置分享的内容截取的监听
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // 新浪微博单独设置分享内容
                        if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                            paramsToShare.setText("美宅之家品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
                            paramsToShare.setTitle(null);
                            paramsToShare.setUrl(url);
                            // The image URL depends on DataLoader.isSinaClient(app); when that is
                            // false an empty image URL is set instead.
                            if (DataLoader.isSinaClient(app)) {
                                paramsToShare.setImageUrl("http://cdn.merchant" +
                                        ".example/logo.png");
                            }
                            else {
                                paramsToShare.setImageUrl("");
                            }
                        }
                    }
                });
                // 启动分享GUI
                oks.show(this);
                break;
        }
    }

    /**
     * Removes and destroys the WebView to release it, and cancels the dialog so it does not
     * outlive the window, before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        if (loadingDialog8.isShowing()) {
            loadingDialog8.cancel();
        }
        super.onDestroy();
    }
}
