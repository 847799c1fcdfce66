/*
 * Shows one order's contract as a web page and lets the user share its link. afterInject reads
 * orderNo and contractType from the launching Intent. initView then sets up the WebView, ties a
 * loading dialog to page progress, and builds contractUrl from contractType and fields of app.
 * showShareDialog later reuses contractUrl and contractType to fill the share sheet, so it relies
 * on initView having run. onClick handles the title bar's back and share buttons, and onDestroy
 * releases the WebView and the dialog.
 */
package com.peltania.merchant.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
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

/**
 * 描述：合同预览页（套餐合同、工装合同、设计合同）
 */
public class ContractPreviewActivity extends BaseActivity{


    //--------------------------------
    // #region 属性字段
    protected Dialog loadingDialog7;

    /**
     * Application object. The subclass assigns it before afterInject, and initView reads userType,
     * token and userPassword from it into the contract URL.
     */
    BaseApp app;
    /**
     * Bound when the content view is set. findViewById gives null if the layout lacks the id, so
     * onDestroy checks it for null.
     */
    WebView webView;

    ImageButton backButton;

    TextView titleView;

    //endregion


    //--------------------------------
    // #region 私有字段
    private String orderNo;
    /**
     * Set from the "contractType" extra, defaulting to 1 when the extra is absent. Only 1, 2 and 3
     * are matched by both switches.
     */
    private int contractType;//合同类型
    /**
     * Built in initView. It stays null for a contractType outside 1 to 3 because neither switch
     * has a default, and the share sheet then gets a null link.
     */
    private String contractUrl;//合同地址
    //endregion
    private void showShareDialog() {

        // Stays null when contractType is outside 1 to 3.
        String shareTitle=null;
        switch (contractType) {
            //套餐合同
            case 1:
                shareTitle="优家网装修委托施工合同-（套餐版）";
                break;
            //工装合同
            case 2:
                shareTitle="优家网装修委托施工合同-（工装版）";
                break;
            //设计合同
            case 3:
                shareTitle="优家网装修委托施工合同-（设计版）";
                break;
        }
        // Copied to a final local so the anonymous share callback can capture it.
        final String title=shareTitle;

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // titleUrl跳转链接
        oks.setTitleUrl(contractUrl);
        // text是分享文本
        oks.setText("优家网品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
        oks.setImageUrl("http://cdn.decor.example/logo.png");
        // url分享链接
        oks.setUrl(contractUrl);
        // These two platforms are left off the share sheet's list.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatMoments.NAME);
        //自定义分享要显示的内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            // Runs per chosen platform just before sharing. Only Sina Weibo has its params
            // overwritten; every other platform keeps the values set on oks above.
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 仅新浪微博使用自定义内容
                if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                    paramsToShare.setText("优家网品质装修，包工包料包主材，省心省钱，无忧装修，为你打造有品质的家！");
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(contractUrl);
                    // Its result only decides which image URL is set below.
                    boolean sinaClient = DataLoader.isSinaClient(app);
                    //有微博客户端时使用分享图片，否则不带图片
                    if (sinaClient) {
                        paramsToShare.setImageUrl("http://cdn.decor.example/logo.png");

                    } else {
                        paramsToShare.setImageUrl("");
                    }
                }

            }
        });
        // Opens the share sheet over this activity.
        oks.show(ContractPreviewActivity.this);
    }

    //------------------初始化代码-----------------
    @Override
    public void afterInject() {
        // Runs from the subclass's init_ before views exist, so it may only read extras here and
        // not touch any view.
        super.afterInject();
        Intent intent = getIntent();
        // Null when the extra is missing, and string concatenation in initView then puts the text
        // "null" into the URL.
        orderNo = intent.getStringExtra("orderNo");
        contractType = intent.getIntExtra("contractType", 1);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // Created before the chrome client is attached, so onProgressChanged always has a dialog
        // to show. onDestroy also calls it without a null check.
        loadingDialog7 = CommonUtils.createLoadingDialog(this);
        backButton.setImageResource(R.mipmap.back);
        titleView.setText("合同预览");
        // The contract page is loaded with scripts and DOM storage on. LOAD_NO_CACHE makes every
        // load fetch from the network.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        //缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps every navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 shows the dialog and 100 cancels it. For example, 10, 60,
                // 100 shows it twice and then hides it.
                if (newProgress == 100) {
                    loadingDialog7.cancel();
                } else {
                    loadingDialog7.show();
                }
            }
        });

        // All three cases use the same four query parameters and differ only in the page. For
        // example, contractType 2 loads constructContract.html.
        switch (contractType) {
            //套餐合同
            case 1:
                contractUrl = "https://www.decor.example/static/wap/common/inclusiveContract.html?sid=" + app.userType + "&userId=" +
                        app.token + "&orderNo=" + orderNo + "&moduleId="+app.userPassword;
                webView.loadUrl(contractUrl);
                break;
            //工装合同
            case 2:
                contractUrl = "https://www.decor.example/static/wap/common/constructContract.html?sid=" + app.userType +
                        "&userId=" + app.token + "&orderNo=" + orderNo + "&moduleId="+app.userPassword;
                webView.loadUrl(contractUrl);
                break;
            //设计合同
            case 3:
                contractUrl = "https://www.decor.example/static/wap/common/designContract.html?sid=" + app.userType +
                        "&userId=" + app.token + "&orderNo=" + orderNo + "&moduleId="+app.userPassword;
                webView.loadUrl(contractUrl);
                break;
        }
    }

    /**
     * The subclass attaches this to titlebar_left and titlebar_right, so it dispatches on the
     * clicked view's id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left://返回
                onBackPressed();
                break;
            case R.id.titlebar_right://分享
                showShareDialog();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Child views are removed before destroy so the WebView is torn down with nothing
            // still attached.
            webView.removeAllViews();
            webView.destroy();
        }
        // Cancelled before the activity goes away so its window is not left showing on a finished
        // activity.
        if (loadingDialog7.isShowing()) {
            loadingDialog7.cancel();
        }
        // The parent's teardown runs last, after the view and the dialog are released.
        super.onDestroy();
    }
}
