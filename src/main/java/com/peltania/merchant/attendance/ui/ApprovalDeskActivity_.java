/*
 * Sets up ApprovalDeskActivity in a fixed order: onCreate makes onViewChangedNotifier_ the current
 * notifier, injects app and runs afterInject, lets the parent's onCreate run, restores the
 * previous notifier and only then inflates the desk layout. Inflating goes through the overridden
 * setContentView, which fires the notifier. onViewChanged then looks up seven views, sends clicks
 * on the back button and the two row layouts to the parent's onClick, and calls init(). The nested
 * builder starts this class from a Context, a platform Fragment or a support Fragment, and chooses
 * which of them receives any result.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that supplies app, binds the layout's views and click handlers, then calls init().
 * Launch it through intent(...) so that this class, not the parent, is the one started.
 */
public final class ApprovalDeskActivity_ extends ApprovalDeskActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; this activity becomes its listener in initInjection, and each
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so app is set and afterInject() has run by the time the
     * parent's onCreate executes.
     */
    private void initInjection(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_; a call at any other moment would attach this activity to a
        // different notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views found while this activity is created report to its own notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjection(savedInstanceState);
        // The parent's onCreate sees app already set but no view bound yet, so it must not touch
        // the view fields.
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before this onCreate; the setContentView below
        // does not depend on it, since each overload calls onViewChangedNotifier_ directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call leads into onViewChanged, so view binding and init() both happen after
        // super.onCreate has returned.
        setContentView(R.layout.kq_activity_approval_desk);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification comes after the parent has set the content, so findViewById in
        // onViewChanged sees the new hierarchy; any later setContentView call rebinds the fields,
        // attaches fresh listeners and runs init() again.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API 5 (ECLAIR) is a first, non-repeated back press sent to onBackPressed
        // here; on every path the key still goes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for an id the layout lacks; the casts accept null, and only the
        // three clickable views are null-checked before a listener is attached.
        hintText = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        approvalLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_my_approval));
        applyCountText = ((TextView) hasViews.findViewById(R.id.tv_my_apply));
        applyLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_my_apply));
        approveCountText = ((TextView) hasViews.findViewById(R.id.tv_my_approve));
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        if (backButton != null) {
            // Every listener here hands the view to the parent's onClick, which tells the sources
            // apart by view id.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApprovalDeskActivity_.this.onClick(view);
                }
            });
        }
        if (applyLayout != null) {
            applyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApprovalDeskActivity_.this.onClick(view);
                }
            });
        }
        if (approvalLayout != null) {
            approvalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApprovalDeskActivity_.this.onClick(view);
                }
            });
        }
        // Runs only after all seven fields and the listeners have been assigned.
        init();
    }

    /**
     * Launch through these so that this class, with its injection, is the one started.
     */
    public static ApprovalDeskIntentBuilder intent(Context context) {
        return new ApprovalDeskIntentBuilder(context);
    }

    public static ApprovalDeskIntentBuilder intent(android.app.Fragment fragment) {
        return new ApprovalDeskIntentBuilder(fragment);
    }

    public static ApprovalDeskIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ApprovalDeskIntentBuilder(supportFragment);
    }

    public static class ApprovalDeskIntentBuilder extends ActivityIntentBuilder<ApprovalDeskIntentBuilder> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public ApprovalDeskIntentBuilder(Context context) {
            super(context, ApprovalDeskActivity_.class);
        }

        public ApprovalDeskIntentBuilder(android.app.Fragment fragment) {
            // The fragment's host activity becomes the builder's context; the fragment itself is
            // kept so that startForResult can launch through it.
            super(fragment.getActivity(), ApprovalDeskActivity_.class);
            fragment_ = fragment;
        }

        public ApprovalDeskIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ApprovalDeskActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The launcher is chosen in order: support fragment, then platform fragment, then the
            // context if it is an Activity, and the result returns to whichever one started it.
            // With any other Context, for example an application context, the screen opens through
            // plain startActivity and requestCode has no effect.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent , requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context instanceof Activity)) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }
    }

}
