/*
 * Concrete main attendance activity. It injects the app object and runs afterInject before
 * super.onCreate, then inflates the layout. When the content view is set, it looks up the bottom
 * navigation bar and calls init(). Static intent builders start it from a context, a platform
 * fragment or a support fragment. The order matters because view lookup can only happen after
 * setContentView, and that call notifies the listener registered during injection.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttendanceMainActivity_
        extends AttendanceMainActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; each setContentView overload fires it so that onViewChanged binds the
     * views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static AttendanceMainActivity_.IntentBuilder intent(Context context) {
        return new AttendanceMainActivity_.IntentBuilder(context);
    }

    public static AttendanceMainActivity_.IntentBuilder intent(android.app.Fragment supportFragment) {
        return new AttendanceMainActivity_.IntentBuilder(supportFragment);
    }

    public static AttendanceMainActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new AttendanceMainActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while injection registers the listener, then
        // restores the previous one, so the registration lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate; it fires onViewChanged, so bottomNavigationBar is bound
        // before init() runs.
        setContentView(R.layout.kq_activity_attendance_main);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes back to onBackPressed by hand only below SDK level 5; the key event is still
        // passed to super in every case.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before afterInject so that later setup code finds the application object ready.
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
        // Notifies only after the layout is attached, so findViewById can resolve the ids.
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
        // Binds the bar from the inflated layout, then runs init() with the view in place.
        bottomNavigationBar = ((BottomNavigationBar) hasViews.findViewById(R.id.bottom_navigation_bar));
        init();
    }

    /**
     * Remembers which kind of caller created it, so startForResult can return the result to that
     * caller.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<AttendanceMainActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, AttendanceMainActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), AttendanceMainActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AttendanceMainActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then the context. Only the
            // platform fragment and Activity paths pass lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A plain non-Activity context cannot receive a result, so the activity is
                        // started normally and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
