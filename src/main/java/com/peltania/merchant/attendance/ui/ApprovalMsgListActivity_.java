/*
 * Sets up ApprovalMsgListActivity in a fixed order: onCreate makes onViewChangedNotifier_ current,
 * injects app and runs afterInject, calls the parent's onCreate, restores the previous notifier
 * and then inflates the list layout. Inflating through the overridden setContentView fires
 * onViewChanged. That method binds the list, the back button and the title, sends back-button
 * clicks to the parent's onClick and calls init(). The nested builder launches this class from a
 * Context or either kind of Fragment and picks the component that gets the result.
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
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApprovalMsgListActivity_ extends ApprovalMsgListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; initInjection makes this activity its listener, and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before the parent's onCreate runs, so app is already available when the parent's
        // loader reads selectedTab and attendanceUser.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views found while this activity is created report to its own notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjection(savedInstanceState);
        // No view is bound at this point, so parent code that uses listView or titleView can only
        // run from init() onward.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call binds the views through onViewChanged, and that in turn calls init().
        setContentView(R.layout.kq_approval_msg_list_activity);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after super.setContentView lets onViewChanged find views in the new hierarchy;
        // a second call rebinds the fields and runs init() again.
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
        // Below API 5 a first back press is forwarded to onBackPressed; newer releases skip this
        // branch, and the key always goes on to super.onKeyDown.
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
        // An id missing from the layout leaves its field null; only backButton is checked before
        // it is used here.
        listView = ((ListView) hasViews.findViewById(R.id.id_listview));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        if (backButton != null) {
            // The tap reaches the parent's onClick, whose only case is titlebar_left, so it leads
            // to onBackPressed.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApprovalMsgListActivity_.this.onClick(view);
                }
            });
        }
        // init() is called once all three fields have been assigned.
        init();
    }

    /**
     * Launch through these so that this class is started and its injection runs.
     */
    public static ApprovalMsgListIntentBuilder intent(Context context) {
        return new ApprovalMsgListIntentBuilder(context);
    }

    public static ApprovalMsgListIntentBuilder intent(android.app.Fragment fragment) {
        return new ApprovalMsgListIntentBuilder(fragment);
    }

    public static ApprovalMsgListIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ApprovalMsgListIntentBuilder(supportFragment);
    }

    public static class ApprovalMsgListIntentBuilder extends ActivityIntentBuilder<ApprovalMsgListIntentBuilder> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public ApprovalMsgListIntentBuilder(Context context) {
            super(context, ApprovalMsgListActivity_.class);
        }

        public ApprovalMsgListIntentBuilder(android.app.Fragment fragment) {
            // The fragment's activity is the context used to build the intent, and the fragment is
            // kept for startForResult.
            super(fragment.getActivity(), ApprovalMsgListActivity_.class);
            fragment_ = fragment;
        }

        public ApprovalMsgListIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ApprovalMsgListActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment comes before a platform fragment, which comes before an Activity
            // context; with any other context the screen opens through plain startActivity and
            // requestCode has no effect.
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
