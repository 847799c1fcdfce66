/*
 * Drives CustomerMemberActivity's setup order. onCreate installs this instance's notifier, runs
 * init_ to register the listener, set app and call afterInject before super.onCreate, then
 * restores the previous notifier and sets the layout. Every setContentView variant notifies that
 * notifier, reaching onViewChanged, which attaches the ll_android click to onClick and calls
 * init(). The static intent methods build launch intents for this class from a Context or either
 * kind of Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomerMemberActivity_
    extends CustomerMemberActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The earlier notifier is saved to be restored after super.onCreate; registration in init_
        // happens while this instance's notifier is installed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last still reaches onViewChanged, since the overrides notify this
        // instance's notifier directly.
        setContentView(R.layout.activity_customer_member);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key; below SDK 5 a first, non-repeated press calls onBackPressed
        // here, and the event is still handed to super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * app is set before afterInject; savedInstanceState is not used.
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
        // Notifying after the content is in place means the listener is attached again whenever
        // the content is replaced.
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
        // The view is only looked up to attach the listener and is not kept in a field; if the
        // layout lacks the id, no listener is set.
        View llAndroidView = hasViews.findViewById(R.id.ll_android);
        if (llAndroidView!= null) {
            llAndroidView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CustomerMemberActivity_.this.onClick(view);
                }

            });
        }
        // init() runs after the listener is attached.
        init();
    }

    /**
     * Each factory returns a new builder; the Fragment forms keep the fragment so a result goes
     * back to it.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, CustomerMemberActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CustomerMemberActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), CustomerMemberActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Uses the support fragment first (without lastOptions), then the framework fragment, then
         * an Activity context; a non-Activity context falls back to startActivity, so no result is
         * returned and requestCode is dropped.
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
