/*
 * Wires ConfirmClockActivity into a running screen. onCreate installs a view notifier, assigns app
 * and calls afterInject before the superclass runs, then sets the layout. That layout triggers
 * onViewChanged, which binds the views, routes three click listeners to onClick and calls init()
 * once views exist. A nested builder launches this class from a Context or either kind of
 * Fragment.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.utils.MySurfaceView;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmClockActivity_ extends ConfirmClockActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier current so the registerOnViewChangedListener call in
        // injectDependencies attaches to it. The previous notifier is restored after
        // super.onCreate, so later setContentView calls still reach this listener through the
        // field.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.kq_confirm_clock_activity);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app must be assigned before afterInject and before initView, which reads app.cityName.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when the layout lacks that id; click listeners are attached
        // only to views that were found.
        clockLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_clock);
        shutterButton = (TextView) hasViews.findViewById(R.id.btn_shutter);
        commond_titlebar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
        surfaceView = (MySurfaceView) hasViews.findViewById(R.id.camera_surfaceview);
        View view_back = hasViews.findViewById(R.id.iv_back);
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ConfirmClockActivity_.this.onClick(view);
                }

            }
            );
        }
        if (shutterButton!= null) {
            shutterButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ConfirmClockActivity_.this.onClick(view);
                }

            }
            );
        }
        if (surfaceView!= null) {
            surfaceView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ConfirmClockActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs only after the fields above are bound, so code started by init() can use them.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static ConfirmClockActivity_.IntentBuilder intent(Context context) {
        return new ConfirmClockActivity_.IntentBuilder(context);
    }

    public static ConfirmClockActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new ConfirmClockActivity_.IntentBuilder(fragment);
    }

    public static ConfirmClockActivity_.IntentBuilder intent(Fragment fragment) {
        return new ConfirmClockActivity_.IntentBuilder(fragment);
    }

    /**
     * Remembers whichever fragment built it so results return to that fragment rather than to its
     * activity.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<ConfirmClockActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ConfirmClockActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ConfirmClockActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ConfirmClockActivity_.class);
            supportFragment = fragment;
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
