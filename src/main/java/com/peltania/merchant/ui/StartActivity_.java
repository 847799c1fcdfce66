/*
 * Subclass of StartActivity that runs the start screen through AndroidAnnotations' view-change
 * notifier. onCreate registers this activity as a listener, sets app from BaseApp_ and calls
 * afterInject, then inflates activity_start. Each setContentView override fires the notifier,
 * whose onViewChanged hooks up the login and register buttons and then calls init. Both buttons
 * forward to the inherited onClick(View), which gets the clicked view to tell them apart.
 * IntentBuilder launches this class from a Context or from either kind of Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of StartActivity that injects app, binds the two start buttons and sends both
 * clicks to the inherited onClick.
 */
public final class StartActivity_
        extends StartActivity
        implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this activity's notifier the current one lets the register call in init_ land in
        // onViewChangedNotifier_. The previous notifier is put back once super.onCreate returns,
        // so later registrations elsewhere are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app is set and afterInject has run before the base
        // onCreate body executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The notifier has already been restored, yet this still reaches onViewChanged, because
        // the override below notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_start);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    /**
     * Runs on every setContentView call. A button id absent from the current layout yields null,
     * and that button is left without a listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        View simpleBt = hasViews.findViewById(R.id.start_login);
        if (simpleBt != null) {
            simpleBt.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StartActivity_ .this.onClick(view);
                }
            });
        }
        View button = hasViews.findViewById(R.id.start_register);
        if (button!= null) {
            button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StartActivity_ .this.onClick(view);
                }
            });
        }

        // Called last so the base init finds both click listeners already set.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Below API level 5, the first Back press (repeat count 0) is sent to onBackPressed;
        // repeats are not. The key event still goes on to the superclass either way.
        if ((SdkVersionHelper .getSdkInt()< 5) && (keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, StartActivity_ .class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            // Uses the fragment's activity as the launching context, and keeps the fragment so
            // startForResult can send the result back to it.
            super(fragment.getActivity(), StartActivity_ .class);
            supportFragment = fragment;
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), StartActivity_ .class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Chooses the launcher in this order: support fragment, platform fragment, then the
            // context if it is an Activity.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity a = ((Activity) context);
                        a.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive a result, so the request code is dropped
                        // and the activity is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
