/*
 * Runtime wiring for the confirm-password screen, built on AttendanceConfirmPasswordActivity.
 * injectDependencies_ sets app and then calls afterInject, so the intent extras are read before
 * super.onCreate runs. Setting the layout triggers onViewChanged through the setContentView
 * overrides. onViewChanged binds titleBar and et_password, sends tv_next clicks to the parent's
 * onClick, and then calls init. The static intent methods return a builder that starts this class
 * from a Context, a platform Fragment or a support Fragment.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttendanceConfirmPasswordActivity_ extends AttendanceConfirmPasswordActivity implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance and is made current only while onCreate registers the listener, so
     * onViewChanged reacts to this activity's content alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void injectDependencies_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        // afterInject must come after app is assigned and before super.onCreate, which is when the
        // parent reads its intent extras.
        afterInject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must happen before injectDependencies_ and be undone after super.onCreate.
        // Restoring the previous notifier leaves any outer listener chain untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout set here fires onViewChanged through the override below. Until then titleBar
        // and et_password are null, so onClick cannot run before this line.
        setContentView(R.layout.kq_activity_confirm_password_register);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is not routed to onBackPressed by the framework, so the
        // first press (repeat count 0) is forwarded by hand. super still receives every event.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        et_password = ((ClearEditText) hasViews.findViewById(R.id.et_password));
        View view_next = hasViews.findViewById(R.id.tv_next);
        // A layout without tv_next gets no click handler, so neither register nor reset can be
        // reached.
        if (view_next!= null) {
            view_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttendanceConfirmPasswordActivity_.this.onClick(view);
                }
            });
        }
        // init runs only after titleBar and et_password have been assigned, so code reached from
        // it can use them.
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AttendanceConfirmPasswordIntentBuilder intent(Context context) {
        return new AttendanceConfirmPasswordIntentBuilder(context);
    }

    public static AttendanceConfirmPasswordIntentBuilder intent(Fragment fragment) {
        return new AttendanceConfirmPasswordIntentBuilder(fragment);
    }

    public static AttendanceConfirmPasswordIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AttendanceConfirmPasswordIntentBuilder(supportFragment);
    }

    public static class AttendanceConfirmPasswordIntentBuilder extends ActivityIntentBuilder<AttendanceConfirmPasswordIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public AttendanceConfirmPasswordIntentBuilder(Context context) {
            super(context, AttendanceConfirmPasswordActivity_.class);
        }

        public AttendanceConfirmPasswordIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AttendanceConfirmPasswordActivity_.class);
            this.fragment = fragment;
        }

        public AttendanceConfirmPasswordIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AttendanceConfirmPasswordActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order of preference: support fragment, then platform fragment, then an
            // Activity context. Only these routes can deliver a result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so requestCode
                        // is dropped and the screen is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
