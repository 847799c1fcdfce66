/*
 * Subclass of MyApplyActivity that fills in its views, app instance and click listeners, and
 * supplies builders for launching the activity. onCreate makes this instance's notifier current,
 * runs init_ to register as its listener, set app and call afterInject, restores the prior
 * notifier, then sets the kq_activity_my_apply layout. Setting the layout makes the notifier call
 * onViewChanged, which binds the five views, attaches click handlers and finally calls init. Every
 * setContentView overload notifies, so views are rebound whichever one is used.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.custom.MyViewPager;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyApplyActivity_ extends MyApplyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; it receives this activity as listener in init_ and is fired by each
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this instance's own one
        // is swapped in first and the previous one put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields are filled by the onViewChanged call this line triggers.
        setContentView(R.layout.kq_activity_my_apply);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app comes from BaseApp_.getInstance() before afterInject, so afterInject and later code
        // can read it.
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
        // Notify after the layout is attached so onViewChanged finds the new views.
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
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null if the layout lacks the id; the casts assume the layout's
        // widget types, and a mismatch throws ClassCastException here.
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        viewPager = ((MyViewPager) hasViews.findViewById(R.id.viewpager));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.tablayout));
        rightButton = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        // Back, rl_my_apply and rl_my_approval all route to onClick, which acts only on
        // titlebar_left; the other two ids reach its switch and do nothing.
        if (backButton!= null) {
            backButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyApplyActivity_.this.onClick(view);
                }

            });
        }
        {
            View view = hasViews.findViewById(R.id.rl_my_apply);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyApplyActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_my_approval);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyApplyActivity_.this.onClick(view);
                    }

                });
            }
        }
        // init runs last, once all fields and listeners are in place.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below ECLAIR, on a first non-repeated back press, is onBackPressed called by hand;
        // the event always goes on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()<(Build.VERSION_CODES.ECLAIR))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Entry points returning a builder whose target is MyApplyActivity_; the Fragment forms take
     * their context from the fragment's getActivity().
     */
    public static MyApplyActivity_ .ApplyActivityIntentBuilder intent(Context context) {
        return new MyApplyActivity_ .ApplyActivityIntentBuilder(context);
    }

    public static MyApplyActivity_ .ApplyActivityIntentBuilder intent(Fragment fragment) {
        return new MyApplyActivity_ .ApplyActivityIntentBuilder(fragment);
    }

    public static MyApplyActivity_ .ApplyActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new MyApplyActivity_ .ApplyActivityIntentBuilder(supportFragment);
    }

    public static class ApplyActivityIntentBuilder
        extends ActivityIntentBuilder<MyApplyActivity_ .ApplyActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ApplyActivityIntentBuilder(Context context) {
            super(context, MyApplyActivity_ .class);
        }

        public ApplyActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MyApplyActivity_ .class);
            this.fragment = fragment;
        }

        public ApplyActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MyApplyActivity_ .class);
            this.supportFragment = supportFragment;
        }

        /**
         * The launcher is chosen in order: support fragment, then framework fragment, then an
         * Activity context, so the result returns to whichever started it; a plain Context cannot
         * receive a result, so it just starts the activity. The support fragment path passes no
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
