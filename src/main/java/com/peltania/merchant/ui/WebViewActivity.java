/*
 * Shows a web page whose URL, title and user type come from the launching Intent. afterInject
 * reads the extras. initView hides the title bar for the "normal" user type, or shows it with a
 * back icon; it also enables JavaScript, turns off caching, keeps link navigation inside the
 * WebView, ties the loading dialog to page progress and loads the URL. Back first moves through
 * web history. After that, "normal" users need a second press within 3000 ms to close every
 * activity and end the process.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

public class WebViewActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    TitleBarView titleBar;
    WebView webView;
    BaseApp app;
    private String url = "";
    private String title = "";
    private String userType = "";
    /**
     * Milliseconds of the last back press that showed the exit toast; it starts at 0, so the first
     * such press always shows the toast.
     */
    private long lastBackPressTime;

    @Override
    public void afterInject() {

        super.afterInject();
        Intent intent = getIntent();
        // Missing extras replace the "" defaults with null; the checks below use "normal".equals
        // and a null test, so null is tolerated.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        userType = intent.getStringExtra("userType");
    }

    @Override
    public void initView() {

        super.initView();
        if ("normal".equals(userType)) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.showTitleBar(title, R.mipmap.back, 0);
            titleBar.setTitleBarListener(this);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loading the URL into this same view and returning true keeps navigation inside
                // the activity.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            // 加载进度为100时关闭加载框，否则显示加载框
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 shows the dialog again, so each new page load brings it
                // back until that page completes.
                if (newProgress == 100) {
                    loadingDialog.cancel();
                } else {
                    loadingDialog.show();
                }
            }
        });
        // A null or empty URL leaves the view blank.
        if (url != null && !"".equals(url)) {
            webView.loadUrl(url);

        }

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) { //表示按返回键时的操作
            webView.goBack(); //后退
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else if ("normal".equals(userType)) {
            // Example: a press at 10000 ms shows the toast and stores 10000. A press at 12000
            // gives 2000, not above 3000, so the app exits; a press at 14000 would give 4000 and
            // show the toast again.
            if ((System.currentTimeMillis() - lastBackPressTime) > 3000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                BaseApp.getInstance().finishAllActivity();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTitleBarListener(View v) {

        // Any title-bar view click goes through the same back logic as the hardware key.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is torn down before super.onDestroy runs.
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
