/*
 * Concrete subclass that makes RedesignForgotPasswordActivity runnable. onCreate makes this
 * instance's OnViewChangedNotifier current, injects the app singleton, calls afterInject and the
 * base onCreate, restores the old notifier and inflates the forgot-password layout. Inflation
 * fires onViewChanged, which fills the five view fields, attaches click listeners that forward to
 * the base onClick, and then calls init(). IntentBuilder_ launches the screen from a Context or
 * from either Fragment type.
 */
package com.peltania.merchant.ui;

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
import com.peltania.merchant.custom.ClearEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RedesignForgotPasswordActivity_
        extends RedesignForgotPasswordActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance. It is made current only while injection and super.onCreate run, so
     * the registration in injectFields_ attaches here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The listener registration must happen while onViewChangedNotifier_ is current. app is set
     * before afterInject so that hook may use it, but the view fields are still null at this
     * point.
     */
    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    public static RedesignForgotPasswordActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RedesignForgotPasswordActivity_.IntentBuilder_(fragment);
    }

    public static RedesignForgotPasswordActivity_.IntentBuilder_ intent(Context context) {
        return new RedesignForgotPasswordActivity_.IntentBuilder_(context);
    }

    public static RedesignForgotPasswordActivity_.IntentBuilder_ intent(
            android.support.v4.app.Fragment fragment) {
        return new RedesignForgotPasswordActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields_(savedInstanceState);
        // super.onCreate runs with this notifier still current, so any injection it triggers also
        // registers here. The previous notifier is put back afterwards.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the listener is registered. Through the overridden setContentView it runs
        // onViewChanged before onCreate returns.
        setContentView(R.layout.activity_redesign_forgot_password);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key emulation for SDK levels below 5, on the first, non-repeated press only. On
        // newer levels only the super call applies.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are filled before init() is called. A missing id leaves its field null.
        verCodeEdit = (ClearEditText) hasViews.findViewById(R.id.et_ver_code);
        phoneEdit = (ClearEditText) hasViews.findViewById(R.id.et_phone);
        getCodeText = (TextView) hasViews.findViewById(R.id.tv_get_code);
        formLayout = (LinearLayout) hasViews.findViewById(R.id.redesign_forgot_password_layout);
        passwordEdit = (ClearEditText) hasViews.findViewById(R.id.et_pswd);
        // The confirm and back views are not kept as fields, and each gets a listener only if it
        // was found. All three listeners call the base onClick with the clicked view, whose id
        // picks the action.
        View view_tv_confirm = hasViews.findViewById(R.id.tv_confirm);
        if (view_tv_confirm != null) {
            view_tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RedesignForgotPasswordActivity_.this.onClick(view);
                }
            });
        }
        View view_iv_back = hasViews.findViewById(R.id.iv_back);
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RedesignForgotPasswordActivity_.this.onClick(view);
                }
            });
        }
        if (getCodeText != null) {
            getCodeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RedesignForgotPasswordActivity_.this.onClick(view);
                }
            });
        }
        // Runs last, after the fields and listeners are in place, so init() can rely on them.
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
        // Each setContentView overload notifies after the super call, so the new hierarchy exists
        // when onViewChanged looks views up. Setting content again rebinds fields and listeners
        // and runs init() again.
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

    public static class IntentBuilder_
            extends ActivityIntentBuilder<RedesignForgotPasswordActivity_.IntentBuilder_> {

        private Fragment fragment_;

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RedesignForgotPasswordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RedesignForgotPasswordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RedesignForgotPasswordActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses how to launch, in this order: support Fragment (without lastOptions), platform
         * Fragment, an Activity context with a result, else a plain start that ignores
         * requestCode.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
