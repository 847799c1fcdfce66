/*
 * Subclasses MyChangePasswordActivity to supply what it leaves unset. injectDependencies assigns
 * app from BaseApp_ and calls afterInject() before the parent's onCreate, and then onCreate
 * inflates activity_my_change_password. Setting the content view fires viewNotifier, and
 * onViewChanged binds the three password inputs, the title bar and amendLayout, routes clicks on
 * the confirm button to the parent's onClick, and finally calls init().
 * ChangePasswordIntentBuilder, returned by the intent(...) factories, starts the screen from a
 * Context or from either kind of Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyChangePasswordActivity_
    extends MyChangePasswordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance; only this activity is registered on it, and it is fired
     * from the setContentView overloads.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        // Registration goes to the current notifier, which onCreate has just made viewNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();

        afterInject();
    }

    public static ChangePasswordIntentBuilder intent(android.app.Fragment fragment) {
        return new ChangePasswordIntentBuilder(fragment);
    }

    public static ChangePasswordIntentBuilder intent(Context context) {
        return new ChangePasswordIntentBuilder(context);
    }

    public static ChangePasswordIntentBuilder intent(
        android.support.v4.app.Fragment fragment) {
        return new ChangePasswordIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectDependencies(savedInstanceState);
        // super.onCreate runs while viewNotifier is current and with app already set; the earlier
        // notifier is restored afterwards, so the swap lasts only for injection and the parent's
        // onCreate.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate returns, so the password fields are
        // still null during that call.
        setContentView(R.layout.activity_my_change_password);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the super call so that findViewById can see the new
        // hierarchy; a second setContentView rebinds the fields and calls init() again.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a first (non-repeated) Back press calls onBackPressed;
        // super.onKeyDown still receives every key.
        if ((SdkVersionHelper.getSdkInt()< 5)&& (keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // onClick and initView read these fields without null checks, so the layout must contain
        // all five ids and map them to these widget types.
        newPasswordAgainText = ((EditText) hasViews.findViewById(R.id.new_password_again_text));
        amendLayout = ((LinearLayout) hasViews.findViewById(R.id.amend_password_layout));
        oldPasswordText = ((EditText) hasViews.findViewById(R.id.old_password_text));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        newPasswordText = ((EditText) hasViews.findViewById(R.id.new_password_text));
        View view_password_confirm = hasViews.findViewById(R.id.password_confirm);
        // Clicks reach onClick only through this listener; if the layout lacks password_confirm,
        // nothing submits the form.
        if (view_password_confirm!= null) {
            view_password_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyChangePasswordActivity_.this.onClick(view);
                }

            }
            );
        }
        // init() is called after all the fields and the listener are set.
        init();
    }

    public static class ChangePasswordIntentBuilder
        extends ActivityIntentBuilder<ChangePasswordIntentBuilder>
    {

        /**
         * Each is set only by its matching constructor; startForResult checks them to decide which
         * object launches the activity.
         */
        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public ChangePasswordIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), MyChangePasswordActivity_.class);
            this.fragment = fragment;
        }

        public ChangePasswordIntentBuilder(Context context) {
            super(context, MyChangePasswordActivity_.class);
        }

        public ChangePasswordIntentBuilder(
            android.support.v4.app.Fragment fragment) {
            // The fragment's host activity serves as the Context, so build this only while the
            // fragment is attached.
            super(fragment.getActivity(), MyChangePasswordActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The order of choice is support fragment (without lastOptions), then framework
            // fragment, then an Activity context; each of these returns the result to its caller.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // Any other Context starts the activity without requestCode, so no result
                        // comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
