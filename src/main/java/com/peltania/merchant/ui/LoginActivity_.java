/*
 * Adds the runtime wiring to LoginActivity. It sets app and runs afterInject before the parent's
 * onCreate, then loads activity_login, and that layout load reaches onViewChanged through the
 * instance's notifier. onViewChanged stores the seven login views in the parent's fields and
 * forwards clicks from the login, register, forgot-password and back views to the parent's
 * onClick. It then calls init. LoginIntentBuilder opens this screen from a Context or either kind
 * of Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
        extends LoginActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * injectDependencies registers this activity on the notifier, and each setContentView overload
     * fires it. This is what turns loading the layout into a call to onViewChanged.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static LoginActivity_.LoginIntentBuilder intent(Context context) {
        return new LoginActivity_.LoginIntentBuilder(context);
    }

    public static LoginActivity_.LoginIntentBuilder intent(Fragment fragment) {
        return new LoginActivity_.LoginIntentBuilder(fragment);
    }

    public static LoginActivity_.LoginIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new LoginActivity_.LoginIntentBuilder(supportFragment);
    }

    /**
     * The swap is temporary: it lets registerOnViewChangedListener inside injectDependencies
     * target this notifier, and the previous notifier is put back right after super.onCreate. The
     * fields LoginActivity reads stay null until the final setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login);
    }

    /**
     * Forwards an initial back press to onBackPressed only below API level 5, where the platform
     * lacks that dispatch. The superclass still gets every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A lookup returns null when the layout lacks that id. The listener is then skipped and the
     * field stays null for the parent's code.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        loginButton = ((TextView) hasViews.findViewById(R.id.login_login_btn));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.login_phone_et));
        layout = ((RelativeLayout) hasViews.findViewById(R.id.login_layout));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.login_password_et));
        forgotPasswordText = ((TextView) hasViews.findViewById(R.id.login_forget_password_tv));
        registerButton = ((TextView) hasViews.findViewById(R.id.login_register_btn));
        backButton = ((TextView) hasViews.findViewById(R.id.login_back));
        if (loginButton!= null) {
            loginButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onClick(view);
                }
            });
        }
        if (registerButton!= null) {
            registerButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onClick(view);
                }
            });
        }
        if (forgotPasswordText!= null) {
            forgotPasswordText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onClick(view);
                }
            });
        }
        if (backButton!= null) {
            backButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onClick(view);
                }
            });
        }
        // Last step, so init runs with all seven fields assigned and their listeners attached.
        init();
    }

    /**
     * All three overloads notify after the content is attached, so a later setContentView call
     * rebinds the fields and runs init again.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    /**
     * app is assigned here, before super.onCreate, so afterInject can already read it, though no
     * view exists yet.
     */
    private void injectDependencies(Bundle savedInstanceState) {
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
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    public static class LoginIntentBuilder
            extends ActivityIntentBuilder<LoginActivity_.LoginIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public LoginIntentBuilder(Context context) {
            super(context, LoginActivity_.class);
        }

        /**
         * Both fragment constructors take the context from getActivity, so the fragment must be
         * attached to an activity when the builder is created.
         */
        public LoginIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            this.fragment = fragment;
        }

        public LoginIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Launches by priority: support fragment (without lastOptions), then platform fragment,
         * then an Activity context, and finally a plain startActivity for any other context, where
         * requestCode has no effect.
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
