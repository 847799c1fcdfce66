/*
 * A subclass of ManagerStatisticsActivity that fills in its app field, binds its title bar and
 * back button once the layout is set, and offers intent builders for starting it. onCreate swaps
 * in this activity's own view notifier while init_ runs. It then inflates the layout, and
 * setContentView fires onViewChanged, which looks up the views, attaches the click handler and
 * finally calls init(). IntentBuilder_ launches the activity from a Context, a platform Fragment
 * or a support Fragment.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ManagerStatisticsActivity_
        extends ManagerStatisticsActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this activity alone; onViewChanged is registered with it during init_, and each
     * setContentView overload notifies it so views are bound after every layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's own, so that
        // registerOnViewChangedListener in init_ attaches to it; the previous notifier is put back
        // once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so app is already set and afterInject() has already
        // run by the time the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored; the overridden setContentView then
        // triggers onViewChanged on this activity's own notifier.
        setContentView(R.layout.kq_activity_manager_statistics);
    }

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

    /**
     * Each of the three overloads calls notifyViewChanged after the parent has set the content, so
     * lookups in onViewChanged find the new views.
     */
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
        // If the layout has no view with this id, titleBar ends up null; the back view gets its
        // listener only when it exists.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        {
            View view = hasViews.findViewById(R.id.iv_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Clicks on the back view go to the parent's onClick with the clicked
                        // view.
                        ManagerStatisticsActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // init() runs last, after titleBar and the back-click listener are in place.
        init();
    }

    public static ManagerStatisticsActivity_.IntentBuilder_ intent(Context context) {
        return new ManagerStatisticsActivity_.IntentBuilder_(context);
    }

    public static ManagerStatisticsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new ManagerStatisticsActivity_.IntentBuilder_(fragment);
    }

    public static ManagerStatisticsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ManagerStatisticsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is turned into onBackPressed here only on SDK levels below 5 and only for the first
        // key-down of a press, not for auto-repeats.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ManagerStatisticsActivity_.class);
        }

        /**
         * The context comes from the fragment's host activity, and the fragment is kept so that
         * startForResult can deliver the result to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ManagerStatisticsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ManagerStatisticsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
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
