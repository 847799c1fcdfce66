/*
 * Generated AndroidAnnotations subclass that wires AttendanceLoginActivity. onCreate injects
 * BaseApp and calls afterInject while its own notifier is installed, then sets the login layout;
 * the notification binds the phone and password fields and the root layout, routes the register,
 * back, forgot password and login views to the same onClick, and calls init. The static intent
 * methods return a builder that launches this subclass from a context, a framework fragment or a
 * support fragment, and startForResult picks the launcher that can receive a result.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttendanceLoginActivity_
    extends AttendanceLoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the listener registered in init_ and fires it whenever content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only for init_ and super.onCreate, so the registration lands
        // on it; the earlier notifier is back in place before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after injection means onViewChanged sees a ready baseApp.
        setContentView(R.layout.kq_activity_attendance_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // afterInject runs only once baseApp is assigned.
        baseApp = BaseApp_.getInstance();
        afterInject();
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The three fields can come back null if the layout lacks an id; they are used without
        // checks in the base class.
        phone = ((TextView) hasViews.findViewById(R.id.et_phone));
        ll_login = ((LinearLayout) hasViews.findViewById(R.id.ll_login));
        password = ((TextView) hasViews.findViewById(R.id.et_pswd));
        // Each of the four click targets is null-checked separately and forwards to the single
        // onClick, which then branches on the view id.
        View view_ = hasViews.findViewById(R.id.tv_register);
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AttendanceLoginActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_2 = hasViews.findViewById(R.id.iv_back);
        if (view_2 !=null) {
            view_2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AttendanceLoginActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_3 = hasViews.findViewById(R.id.tv_forgot_pwd);
        if (view_3 !=null) {
            view_3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AttendanceLoginActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_4 = hasViews.findViewById(R.id.tv_login);
        if (view_4 !=null) {
            view_4 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AttendanceLoginActivity_.this.onClick(view);
                }

            }
            );
        }
        // init runs after all fields and click handlers are in place.
        init();
    }

    public static AttendanceLoginActivity_.LoginIntentBuilder intent(Context context) {
        return new AttendanceLoginActivity_.LoginIntentBuilder(context);
    }

    public static AttendanceLoginActivity_.LoginIntentBuilder intent(Fragment fragment) {
        return new AttendanceLoginActivity_.LoginIntentBuilder(fragment);
    }

    public static AttendanceLoginActivity_.LoginIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AttendanceLoginActivity_.LoginIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to onBackPressed by hand only on SDK versions below 5; otherwise the key
        // goes straight to the base class.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class LoginIntentBuilder
        extends ActivityIntentBuilder<AttendanceLoginActivity_.LoginIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public LoginIntentBuilder(Context context) {
            super(context, AttendanceLoginActivity_.class);
        }

        public LoginIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AttendanceLoginActivity_.class);
            this.fragment = fragment;
        }

        public LoginIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), AttendanceLoginActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Prefers the support fragment, then the framework fragment, then an activity context. A
         * non-activity context cannot take a result, so the activity is just started and
         * requestCode is ignored; the support fragment path passes no options.
         */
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
