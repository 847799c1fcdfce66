/*
 * Runtime wiring for the attendance prompt screen, built on AttendanPromptActivity. In onCreate
 * the shared BaseApp_ instance is put into app and the prompt layout is set. Setting the layout
 * triggers onViewChanged, which binds messageView, routes clicks on the exit view to the parent's
 * onClick, and then calls initView. A private OnViewChangedNotifier connects every setContentView
 * override to onViewChanged, so views are bound again each time content is replaced. The static
 * intent methods return a builder that starts this class from a Context, a platform Fragment or a
 * support Fragment.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttendanPromptActivity_ extends AttendanPromptActivity implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance. onCreate makes it the current notifier only while the listener
     * registers, so onViewChanged hears content changes of this activity alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void injectDependencies_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current at this moment, which onCreate has just set
        // to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must happen before injectDependencies_ and be undone after super.onCreate.
        // Restoring the previous notifier leaves any outer listener chain as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // app is assigned before super.onCreate, so the parent's onCreate code can already read
        // it.
        injectDependencies_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged through the override below, which leads to
        // onViewChanged. Until this line runs, messageView is still null.
        setContentView(R.layout.kq_activity_attendan_prompt);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework does not route the back key to onBackPressed, so the
        // first press (repeat count 0) is forwarded by hand and held-key repeats are ignored.
        // super still receives every event.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        messageView = ((TextView) hasViews.findViewById(R.id.again_login_message));
        View view_exit = hasViews.findViewById(R.id.again_login_exit);
        // A layout without the exit view just gets no click handler instead of failing.
        if (view_exit!= null) {
            view_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttendanPromptActivity_.this.onClick(view);
                }
            });
        }
        // initView runs last, after messageView has been assigned.
        initView();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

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

    public static AttendancePromptIntentBuilder intent(Context context) {
        return new AttendancePromptIntentBuilder(context);
    }

    public static AttendancePromptIntentBuilder intent(Fragment fragment) {
        return new AttendancePromptIntentBuilder(fragment);
    }

    public static AttendancePromptIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AttendancePromptIntentBuilder(supportFragment);
    }

    public static class AttendancePromptIntentBuilder extends ActivityIntentBuilder<AttendancePromptIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public AttendancePromptIntentBuilder(Context context) {
            super(context, AttendanPromptActivity_.class);
        }

        public AttendancePromptIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AttendanPromptActivity_.class);
            this.fragment = fragment;
        }

        public AttendancePromptIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AttendanPromptActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order of preference: support fragment, then platform fragment, then an
            // Activity context. Only these routes can deliver a result back to the caller.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so requestCode
                        // is dropped and the screen is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
