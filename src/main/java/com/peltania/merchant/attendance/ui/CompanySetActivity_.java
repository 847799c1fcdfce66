/*
 * Builds the company-settings screen on top of CompanySetActivity, binding its views and click
 * handling through AndroidAnnotations' view-change notifier. onCreate puts this activity's
 * notifier in place, registers itself, sets app and calls afterInject before the parent's
 * onCreate. It then restores the previous notifier and inflates the layout. Inflating fires
 * onViewChanged, which binds the title bar, edit field and close button, sends their clicks to the
 * inherited onClick(View) and then calls init(). The nested IntentBuilder starts this activity
 * from a Context, a support Fragment or a platform Fragment.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanySetActivity_
        extends CompanySetActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Gets a notification from each setContentView overload and forwards it to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current just long enough for init_ to register with it; the previous
        // one is kept and restored two lines later.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation triggers onViewChanged, so the view fields stay null until this call returns.
        setContentView(R.layout.kq_activity_company_set);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before afterInject and before the parent's onCreate; initView and all the request
        // code in the parent read app.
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
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A first back press (repeat count 0) only calls onBackPressed by hand below
                // Eclair; on newer platforms super.onKeyDown handles back on its own.
                if (SdkVersionHelper.getSdkInt() < VERSION_CODES.ECLAIR
                        && keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the layout yields null; the listener code below checks before
        // attaching.
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        confirmButton = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        companyNameEdit = ((EditText) hasViews.findViewById(R.id.et_company));
        closeButton = ((ImageView) hasViews.findViewById(R.id.iv_close));
        title = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        // Back, confirm and close all go to the parent's onClick, which dispatches on the view id:
        // back, save or confirm-then-delete.
        if (backButton != null) {
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanySetActivity_.this.onClick(view);
                }
            });
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanySetActivity_.this.onClick(view);
                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanySetActivity_.this.onClick(view);
                }
            });
        }
        // Runs after binding, so initView code reached from here can already use backButton,
        // title, confirmButton, companyNameEdit and closeButton.
        init();
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private android.support.v4.app.Fragment fragment_;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CompanySetActivity_.class);
        }

        /**
         * The fragment's activity serves as the context, and the fragment is kept so
         * startForResult can deliver the result to it.
         */
        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CompanySetActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), CompanySetActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first and gets no options bundle. A plain non-Activity
            // Context falls back to startActivity, and the request code is not used there.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
