/*
 * Subclass of RedesignRegisterActivity that binds the role-selection screen's views and provides
 * its launch builder. In onCreate, this instance's notifier is current while init_ registers the
 * listener, assigns app and calls afterInject, and while the parent onCreate runs. The later
 * setContentView fires the notifier, so onViewChanged fills the grid and note fields, forwards
 * tv_confirm and iv_back clicks to the parent onClick, then calls init. RegisterIntentBuilder
 * chooses how the activity is started based on the caller it was built from.
 */
package com.peltania.merchant.ui;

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
import com.peltania.merchant.custom.LineGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RedesignRegisterActivity_ extends RedesignRegisterActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Each instance has its own notifier. The setContentView overrides notify it after the content
     * is set, which is what drives onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Builder entry points. The fragment overloads also keep the fragment, so results from
     * startForResult go back to it.
     */
    public static RedesignRegisterActivity_.RegisterIntentBuilder intent(Context context) {
        return new RedesignRegisterActivity_.RegisterIntentBuilder(context);
    }

    public static RedesignRegisterActivity_.RegisterIntentBuilder intent(Fragment fragment) {
        return new RedesignRegisterActivity_.RegisterIntentBuilder(fragment);
    }

    public static RedesignRegisterActivity_.RegisterIntentBuilder intent(
            android.support.v4.app.Fragment supportFragment) {
        return new RedesignRegisterActivity_.RegisterIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and put back after super.onCreate, so only registrations
        // made during this window attach to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore, but the binding still happens because setContentView notifies
        // this instance's notifier directly.
        setContentView(R.layout.activity_redesign_register);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is mapped to onBackPressed here, only for a non-repeated
        // press, and super still receives the event.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called before super.onCreate so the listener is registered and app is set before any parent
     * code or layout inflation runs.
     */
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
        super.setContentView(layoutResID);
        // Notification follows super so lookups in onViewChanged run against the newly set view
        // tree.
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
        // These fields are read by the parent class (the grid in initView, the note views in
        // onItemClick). A missing id leaves a field null, and a widget of another type throws
        // ClassCastException here.
        redesign_rigister_layout = ((RelativeLayout) hasViews.findViewById(R.id.redesign_rigister_layout));
        vip_type_grid = ((LineGridView) hasViews.findViewById(R.id.vip_type_grid));
        tv_note = ((TextView) hasViews.findViewById(R.id.tv_note));
        tv_note_title = ((TextView) hasViews.findViewById(R.id.tv_note_title));
        {
            // The listener is attached only when the view exists. Both clicks go to the parent's
            // onClick, which switches on the view id.
            View view = hasViews.findViewById(R.id.tv_confirm);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RedesignRegisterActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RedesignRegisterActivity_.this.onClick(view);
                    }

                });
            }
        }
        // Called after all fields and listeners are bound, so the parent's setup can rely on them.
        init();
    }

    /**
     * Holds either a platform or a support fragment, never both, according to the constructor
     * used.
     */
    public static class RegisterIntentBuilder
            extends ActivityIntentBuilder<RegisterIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public RegisterIntentBuilder(Context context) {
            super(context, RedesignRegisterActivity_.class);
        }

        public RegisterIntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context for building the Intent.
            super(fragment.getActivity(), RedesignRegisterActivity_.class);
            this.fragment = fragment;
        }

        public RegisterIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), RedesignRegisterActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment starts the activity without the options bundle. A platform
            // fragment or an Activity context receives lastOptions. Any other Context cannot
            // deliver a result, so it uses startActivity and drops requestCode.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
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
