/*
 * Concrete subclass of ScanActivity that does the injection and view binding. onCreate swaps in
 * this instance's notifier, fills app and calls afterInject through init_, then runs the parent
 * onCreate. The final setContentView makes the notifier call onViewChanged, which looks the views
 * up by id, routes the back, album and flashlight clicks to ScanActivity.onClick, and then calls
 * init. The view fields stay null until that last step. IntentBuilder starts this class from a
 * context, a platform fragment or a support fragment.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScanActivity_
    extends ScanActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that receives this activity as a listener in init_ and calls
     * onViewChanged whenever content is set.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static swap makes registerOnViewChangedListener in init_ register with this
        // instance's notifier. Putting the previous notifier back afterwards stops other objects
        // that are being built from registering here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the view fields and click listeners exist
        // only from the end of onCreate onward.
        setContentView(R.layout.kq_activity_scan);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies the listeners, so onViewChanged rebinds the fields
        // to whatever content was just set.
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        scanView = ((ZXingView) hasViews.findViewById(R.id.zxingview));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        albumButton = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        flashlightText = ((TextView) hasViews.findViewById(R.id.tv_light));
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScanActivity_.this.onClick(view);
                }

            }
            );
        }
        if (albumButton!= null) {
            albumButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScanActivity_.this.onClick(view);
                }

            }
            );
        }
        if (flashlightText!= null) {
            flashlightText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScanActivity_.this.onClick(view);
                }

            }
            );
        }
        init();
    }

    /**
     * Returns a builder whose intent targets ScanActivity_, ready for extras and start.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The condition is true only on platforms below ECLAIR, where onBackPressed is not called
        // by the system. There, a first, non-repeated back key press is routed to it.
        // super.onKeyDown still runs in every case.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Remembers which kind of caller built it, so startForResult can start from that same caller
     * and the result goes back there.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ScanActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ScanActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ScanActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
