/*
 * Extends ClockInActivity so that opening it sets the clock-in layout, hooks the back view to the
 * inherited onClick and then calls init(). onCreate installs this activity's OnViewChangedNotifier
 * only while afterInject and super.onCreate run, restores the prior one, and then sets the layout.
 * Every setContentView override fires the notifier, which calls onViewChanged. No fields are
 * injected: injectDependencies only registers the listener and calls afterInject. The static
 * intent factories and the nested IntentBuilder start the screen from a Context, a framework
 * Fragment or a support Fragment.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClockInActivity_ extends ClockInActivity
        implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Registers on the notifier that onCreate has just installed, then calls afterInject before
     * the parent's onCreate runs.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    public static ClockInActivity_.IntentBuilder intent(Fragment fragment) {
        return new ClockInActivity_.IntentBuilder(fragment);
    }

    public static ClockInActivity_.IntentBuilder intent(Context context) {
        return new ClockInActivity_.IntentBuilder(context);
    }

    public static ClockInActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ClockInActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The swap around injection and super.onCreate keeps the registration on this.notifier and
        // leaves the previously current notifier in place afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through the overrides below, so the back listener and init() take
        // effect at this call.
        setContentView(R.layout.kq_activity_check_in);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Older platforms do not route the back key to onBackPressed() by themselves
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
            onBackPressed();
        // The default key handling still runs after the optional onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // iv_back is the only view bound; when the layout lacks it, no listener is attached but
        // init() still runs.
        View view_back = hasViews.findViewById(R.id.iv_back);

        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    ClockInActivity_.this.onClick(view);
                }
            });
        }
        // Runs on every content change, not just the first.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Notifies after the content is set, so onViewChanged finds views in the new hierarchy.
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged(this);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<ClockInActivity_.IntentBuilder> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, ClockInActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Needs an attached fragment, since getActivity() returns null otherwise.
            super(fragment.getActivity(), ClockInActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ClockInActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment, then the framework fragment, then an Activity context;
            // any other Context starts the screen without a result, and requestCode goes unused.
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if ((this.context instanceof Activity))
                ((Activity)this.context).startActivityForResult(this.intent, requestCode, this.lastOptions);
            else
                this.context.startActivity(this.intent, this.lastOptions);
        }
    }
}
