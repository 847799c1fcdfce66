/*
 * Subclass of MyApprovalActivity that binds its views, sets app and wires the back button, plus
 * builders for launching it. onCreate swaps in this instance's notifier, lets init_ register this
 * activity as listener, assign app and call afterInject, puts the old notifier back and then sets
 * the kq_activity_my_approval layout. Any setContentView overload fires onViewChanged, which looks
 * up the list and title-bar views and ends by calling init.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

public final class MyApprovalActivity_ extends MyApprovalActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; init_ adds this activity to it and each setContentView
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ targets the current notifier, hence the swap before it and the
        // restore after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call is what triggers onViewChanged and fills listView, titleView, rightView and
        // backButton.
        setContentView(R.layout.kq_activity_my_approval);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before afterInject so app is available from then on; loadApprovalList reads
        // selectedTab and attendanceUser from it.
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
        // Fires after the layout is in place so the lookups find the new views.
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
    public void onViewChanged(HasViews hasViews) {
        this.rightView = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        this.titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        this.backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        // Lookups may return null if the layout lacks an id; a widget of another type throws
        // ClassCastException at its cast.
        this.listView = ((ListView) hasViews.findViewById(R.id.id_listview));
        // Only the back button gets a listener; rightView is bound but has none here.
        if (backButton!= null) {
            backButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyApprovalActivity_.this.onClick(view);
                }

            });
        }
        // init is called last, with every field already bound.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR a first back press calls onBackPressed directly; the key event still goes
        // to super.onKeyDown in all cases.
        if ((SdkVersionHelper.getSdkInt()<(Build.VERSION_CODES.ECLAIR))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each factory returns a builder targeting MyApprovalActivity_; the Fragment variants use the
     * fragment's activity as context.
     */
    public static MyApprovalActivity_ .ApprovalActivityIntentBuilder intent(Context context) {
        return new MyApprovalActivity_ .ApprovalActivityIntentBuilder(context);
    }

    public static MyApprovalActivity_ .ApprovalActivityIntentBuilder intent(Fragment fragment) {
        return new MyApprovalActivity_ .ApprovalActivityIntentBuilder(fragment);
    }

    public static MyApprovalActivity_ .ApprovalActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new MyApprovalActivity_ .ApprovalActivityIntentBuilder(supportFragment);
    }

    public static class ApprovalActivityIntentBuilder
        extends ActivityIntentBuilder<MyApprovalActivity_ .ApprovalActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ApprovalActivityIntentBuilder(Context context) {
            super(context, MyApprovalActivity_ .class);
        }

        public ApprovalActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MyApprovalActivity_ .class);
            this.fragment = fragment;
        }

        public ApprovalActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MyApprovalActivity_ .class);
            this.supportFragment = supportFragment;
        }

        /**
         * Picks the starter in order: support fragment, framework fragment, Activity context; only
         * a non-Activity context starts without a result, and the support fragment path passes no
         * options.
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
