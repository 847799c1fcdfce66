/*
 * Adds view binding and field setup to QRCodeActivity. onCreate installs its own notifier, assigns
 * app and runs afterInject, calls the parent's onCreate, restores the previous notifier and then
 * sets the QR-code layout. Each setContentView overload fires onViewChanged, which binds the image
 * and title bar, routes the select button to onClick and calls init. The nested builder starts
 * this activity from a Context or from either kind of fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QRCodeActivity_
        extends QRCodeActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
            // Setting the layout last means the views bind and init runs only after the parent's
            // onCreate.
            setContentView(R.layout.activity_qrcode);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The parent's initView and upload code read app, so it must be set before afterInject and
        // view binding.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 a non-repeated back press is sent to onBackPressed; the event always
        // continues to super.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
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
        super.setContentView(layoutResID);
        // Notifies only after inflation, so onViewChanged can find the image and title bar.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The parent's initView uses qrCodeImage and titleBar without null checks, so the layout
        // must contain both ids.
        qrCodeImage = ((ImageView) hasViews.findViewById(R.id.qr_code_img));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        View view_qr_code_select_btn = hasViews.findViewById(R.id.qr_code_select_btn);
        // The select button is used only to attach the click handler, so it is not kept in a
        // field.
        if (view_qr_code_select_btn!= null) {
            view_qr_code_select_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QRCodeActivity_.this.onClick(view);
                }

            });
        }
        // Runs after the views are bound, so the parent can use them.
        init();
    }

    public static QRCodeActivity_.QRCodeIntentBuilder intent(Context context) {
        return new QRCodeActivity_.QRCodeIntentBuilder(context);
    }

    public static QRCodeActivity_.QRCodeIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new QRCodeActivity_.QRCodeIntentBuilder(supportFragment);
    }

    public static QRCodeActivity_.QRCodeIntentBuilder intent(Fragment fragment) {
        return new QRCodeActivity_.QRCodeIntentBuilder(fragment);
    }

    public static class QRCodeIntentBuilder
            extends ActivityIntentBuilder<QRCodeActivity_.QRCodeIntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public QRCodeIntentBuilder(Context context) {
            super(context, QRCodeActivity_.class);
        }

        public QRCodeIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), QRCodeActivity_.class);
            this.supportFragment = fragment;
        }

        public QRCodeIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), QRCodeActivity_.class);
            this.fragment = fragment;
        }

        /**
         * A support fragment is tried first, then a platform fragment, then an Activity context;
         * with a plain Context there is no result and the request code goes unused.
         */
        @Override
        public void startForResult(int requestCode) {
            if ((supportFragment)!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if ((fragment)!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        activity.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
