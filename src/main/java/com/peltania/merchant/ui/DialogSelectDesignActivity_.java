/*
 * Subclass of DialogSelectDesignActivity that sets app, reads the order number and binds the
 * dialog's views before the screen's own setup runs. onCreate installs viewNotifier and registers
 * this activity on it. Before super.onCreate it sets app and calls afterInject, so orderNo comes
 * from the launching intent, then restores the previous notifier. setContentView fires
 * viewNotifier, so onViewChanged binds the container, list and both buttons, then calls init(),
 * which sizes the container and loads designers. intent(...) returns a Builder that remembers a
 * launching fragment so results go back to it.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogSelectDesignActivity_ extends DialogSelectDesignActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void initInjections(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        // Runs after app is set and before super.onCreate, so orderNo is ready by the time init()
        // builds the designer request.
        afterInject();
    }

    public static Builder intent(Fragment fragment)
    {
        return new Builder(fragment);
    }

    public static Builder intent(Context context)
    {
        return new Builder(context);
    }

    public static Builder intent(android.support.v4.app.Fragment fragment)
    {
        return new Builder(fragment);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The returned notifier is whichever was current; it is restored once injection and
        // super.onCreate are done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjections(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged through viewNotifier, and that callback is what
        // eventually starts the network fetch.
        setContentView(R.layout.activity_dialog_select_design);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Key code 4 is the back key; onBackPressed only exists from API level 5, so on older
        // levels the first press (repeat count 0) calls it here before super handles the event.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && keyevent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Both fields must be set before init(), since initView sizes designContainer and gives
        // designList its adapter.
        designContainer = (LinearLayout)hasViews.findViewById(R.id.dialog_select_design);
        designList = (ListView)hasViews.findViewById(R.id.dialog_select_design_list);
        View confirmView = hasViews.findViewById(R.id.dialog_select_design_confirm);
        // Confirm and cancel are looked up as plain views and get a listener only when present;
        // both forward to the inherited onClick, which switches on the view id.
        if (confirmView != null) {
            confirmView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    DialogSelectDesignActivity_.this.onClick(view);
                }
            });
        }
        View cancelView = hasViews.findViewById(R.id.dialog_select_design_cancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    DialogSelectDesignActivity_.this.onClick(view);
                }
            });
        }
        // Every setContentView overload notifies, so a later setContentView call would rebind the
        // views and run init() again, building a new adapter and repeating the fetch.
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
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewNotifier.notifyViewChanged(this);
    }

    public static class Builder extends ActivityIntentBuilder<Builder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public void startForResult(int requestCode)
        {
            // Target order is support fragment, then platform fragment, then an Activity context;
            // only the constructor used sets a fragment field.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, requestCode);
                return;
            }
            if (fragment != null)
            {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
                return;
            }
            if (context instanceof Activity)
            {
                ((Activity)context).startActivityForResult(intent, requestCode, lastOptions);
                return;
            } else
            {
                // A non-Activity context cannot receive a result, so requestCode is dropped and
                // the activity is just started.
                context.startActivity(intent, lastOptions);
                return;
            }
        }

        public Builder(Context context)
        {
            super(context, com.peltania.merchant.ui.DialogSelectDesignActivity_.class);
        }

        public Builder(Fragment fragment1)
        {
            // The fragment's host activity is the intent's context; the fragment is kept so
            // startForResult routes the result to it.
            super(fragment1.getActivity(), com.peltania.merchant.ui.DialogSelectDesignActivity_.class);
            fragment = fragment1;
        }

        public Builder(android.support.v4.app.Fragment fragment1)
        {
            super(fragment1.getActivity(), com.peltania.merchant.ui.DialogSelectDesignActivity_.class);
            supportFragment = fragment1;
        }
    }

}
