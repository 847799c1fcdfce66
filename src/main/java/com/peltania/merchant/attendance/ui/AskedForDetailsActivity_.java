/*
 * Sets up AskedForDetailsActivity in a fixed order: onCreate makes onViewChangedNotifier_ current,
 * injects app and runs afterInject, calls the parent's onCreate, restores the previous notifier
 * and then inflates the details layout. Inflating through the overridden setContentView fires
 * onViewChanged. That method binds four views, sends back-button clicks to the parent's onClick
 * and calls init(). The nested builder starts this class from a Context or either kind of Fragment
 * and decides which of them receives a result.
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

public final class AskedForDetailsActivity_ extends AskedForDetailsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; initInjection registers this activity on it, and each setContentView
     * overload notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the parent's loader finds app already assigned.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views found while this activity is created report to its own notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjection(savedInstanceState);
        // The view fields are still unbound here; they are assigned only after the setContentView
        // call below.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Through the overridden setContentView this call reaches onViewChanged and therefore
        // init().
        setContentView(R.layout.kq_activity_asked_for_details);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after the content is set lets lookups see the new views; calling
        // setContentView again repeats the binding and the call to init().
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
        // Below API 5 a first back press is also sent to onBackPressed; on all releases the key is
        // then passed to super.onKeyDown.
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
        // Fields whose ids are absent from the layout stay null, because the casts let null
        // through.
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        listView = ((ListView) hasViews.findViewById(R.id.id_listview));
        // Bound like the others, but no listener is attached to it.
        rightTitleView = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        if (backButton != null) {
            // The click goes to the parent's onClick, whose only case is titlebar_left.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AskedForDetailsActivity_.this.onClick(view);
                }
            });
        }
        // init() runs after all four fields have been assigned.
        init();
    }

    /**
     * Entry points that start this class, so that its injection and binding take place.
     */
    public static AskedForDetailsIntentBuilder intent(Context context) {
        return new AskedForDetailsIntentBuilder(context);
    }

    public static AskedForDetailsIntentBuilder intent(android.app.Fragment fragment) {
        return new AskedForDetailsIntentBuilder(fragment);
    }

    public static AskedForDetailsIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AskedForDetailsIntentBuilder(supportFragment);
    }

    public static class AskedForDetailsIntentBuilder extends ActivityIntentBuilder<AskedForDetailsIntentBuilder> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public AskedForDetailsIntentBuilder(Context context) {
            super(context, AskedForDetailsActivity_.class);
        }

        public AskedForDetailsIntentBuilder(android.app.Fragment fragment) {
            // The fragment's host activity supplies the context, and the fragment is kept for
            // startForResult.
            super(fragment.getActivity(), AskedForDetailsActivity_.class);
            fragment_ = fragment;
        }

        public AskedForDetailsIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AskedForDetailsActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The order is support fragment, then platform fragment, then an Activity context; any
            // other context falls back to startActivity, where requestCode is unused.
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
