/*
 * Subclass of AddUserActivity that assigns app, inflates activity_add_user and binds the title
 * bar, root layout, input fields, package view and address view to the inherited fields. It routes
 * clicks on the package view, the address view and the save button to the inherited onClick, whose
 * cases match those three ids. As in the roster screen, swapping notifiers in onCreate lets
 * injectDependencies register this activity, after which each setContentView call triggers
 * onViewChanged and then init(). The nested builder starts this subclass from a Context or from
 * either kind of Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddUserActivity_ extends AddUserActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Fired by each setContentView overload; this is what fills the inherited view fields that
     * AddUserActivity uses.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static AddUserIntentBuilder intent(Context context) {
        return new AddUserIntentBuilder(context);
    }

    public static AddUserIntentBuilder intent(Fragment fragment) {
        return new AddUserIntentBuilder(fragment);
    }

    public static AddUserIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AddUserIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ current while injectDependencies registers the listener,
        // then puts the previous notifier back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation comes after the restore, yet still triggers onViewChanged, because
        // setContentView fires this instance's own notifier.
        setContentView(R.layout.activity_add_user);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        // Called after app is assigned, so an afterInject override in the parent can already read
        // app.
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
        // Ids missing from the layout leave null fields. Only the package view, the address view
        // and the save button get listeners, and each is guarded against null.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        detailEdit = ((ClearEditText) hasViews.findViewById(R.id.add_user_detail));
        rootLayout = ((LinearLayout) hasViews.findViewById(R.id.add_user));
        mobileEdit = ((ClearEditText) hasViews.findViewById(R.id.add_user_mobile));
        nameEdit = ((ClearEditText) hasViews.findViewById(R.id.add_user_name));
        addressText = ((TextView) hasViews.findViewById(R.id.add_user_address));
        packagesText = ((TextView) hasViews.findViewById(R.id.add_user_packages));
        // The package and address views are TextViews that act as buttons: their clicks open the
        // matching picker in AddUserActivity.onClick.
        if (packagesText != null) {
            packagesText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddUserActivity_.this.onClick(view);
                }
            });
        }
        if (addressText != null) {
            addressText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddUserActivity_.this.onClick(view);
                }
            });
        }
        // The save view is looked up only to attach its handler, and a click on it leads to
        // submitForm.
        View viewById = hasViews.findViewById(R.id.add_user_save);
        if (viewById != null) {
            viewById.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddUserActivity_.this.onClick(view);
                }
            });
        }
        // init() runs after every field and listener above is in place.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The explicit back handling applies only below Eclair. The key is then passed to
        // super.onKeyDown, which is AddUserActivity's override that first closes any open picker.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the originating fragment so that a later startForResult returns the result to it.
     */
    public static class AddUserIntentBuilder
            extends ActivityIntentBuilder<AddUserIntentBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public AddUserIntentBuilder(Context context) {
            super(context, AddUserActivity_.class);
        }

        public AddUserIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AddUserActivity_.class);
            fragment_ = fragment;
        }

        public AddUserIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), AddUserActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Target order is a support fragment (launched without lastOptions), then a platform
            // fragment, then an Activity context. A non-Activity Context only starts the activity
            // and ignores requestCode.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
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
