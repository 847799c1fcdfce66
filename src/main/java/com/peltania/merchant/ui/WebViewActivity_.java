/*
 * Subclass of WebViewActivity that injects its app field and binds its views. onCreate makes this
 * instance's OnViewChangedNotifier current, injects and runs afterInject (which reads the Intent
 * extras) before the parent's onCreate, restores the previous notifier, then sets the web view
 * layout. Each setContentView overload calls onViewChanged, which finds the title bar and WebView
 * and then calls init. IntentBuilder launches it from a Context, a platform Fragment or a support
 * Fragment, and sends a result to whichever of these started it.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebViewActivity_ extends WebViewActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier; the setContentView overloads notify it so that onViewChanged runs.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static WebViewActivity_.IntentBuilder intent(Context context) {
        return new WebViewActivity_.IntentBuilder(context);
    }

    public static WebViewActivity_.IntentBuilder intent(Fragment fragment) {
        return new WebViewActivity_.IntentBuilder(fragment);
    }

    public static WebViewActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new WebViewActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier only for the span of injection and the parent's
        // onCreate, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        // afterInject runs here, before super.onCreate, so url, title and userType are already set
        // before any view setup.
        this.inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout notifies viewChangedNotifier_ directly, which binds the views.
        this.setContentView(R.layout.activity_web_view);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = BaseApp_.getInstance();
        this.afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK level 5, a first press of key code 4 (back) calls onBackPressed, which moves
        // through web history before leaving.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after the super call ensures titleBar and webView are looked up in the new
        // hierarchy.
        super.setContentView(layoutResID);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views must exist in the layout, because the parent's initView uses titleBar and
        // webView without null checks.
        this.titleBar = (TitleBarView)hasViews.findViewById(R.id.commond_titlebar);
        this.webView = (WebView)hasViews.findViewById(R.id.web_view);
        // init is called only after both fields are assigned; every setContentView call reaches
        // this line.
        this.init();
    }

    /**
     * Builds an Intent for WebViewActivity_; extras such as url, title and userType must be added
     * by the caller for the page to load.
     */
    public static class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<WebViewActivity_.IntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, WebViewActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached, because its activity supplies the Context.
            super(fragment.getActivity(), WebViewActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), WebViewActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order: support fragment, then platform fragment, then an Activity context. Otherwise
            // the activity is only started, and requestCode is not used.
            if(this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if(this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if(this.context instanceof Activity) {
                ((Activity)this.context).startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }

        }
    }
}
