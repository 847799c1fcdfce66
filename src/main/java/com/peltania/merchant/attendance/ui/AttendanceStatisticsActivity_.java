/*
 * Extends AttendanceStatisticsActivity to supply its app object and bind its views from the
 * statistics layout, so the parent's logic can use them. onCreate swaps in this activity's
 * OnViewChangedNotifier while app is set and afterInject runs, restores the previous notifier,
 * then sets the layout. The setContentView overrides fire the notifier, whose onViewChanged binds
 * the title bar, the month label and the five counters. It also wires the back and date-choice
 * views to the parent's onClick and calls init(). The nested IntentBuilder and the static intent
 * factories start this screen from a Context or from either kind of Fragment.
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
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttendanceStatisticsActivity_ extends AttendanceStatisticsActivity
        implements HasViews, OnViewChangedListener
{
    /**
     * Only this activity is registered on it; other listeners are registered on whichever notifier
     * is current at the time.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * app is assigned here, before super.onCreate, so the parent can read it in loadStatistics;
     * afterInject then seeds selectedMonth.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    public static AttendanceStatisticsActivity_.IntentBuilder intent(Fragment fragment) {
        return new AttendanceStatisticsActivity_.IntentBuilder(fragment);
    }

    public static AttendanceStatisticsActivity_.IntentBuilder intent(Context context) {
        return new AttendanceStatisticsActivity_.IntentBuilder(context);
    }

    public static AttendanceStatisticsActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AttendanceStatisticsActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Replacing the notifier before injectDependencies makes the registration there land on
        // this.notifier; the previous one is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, so the view fields are non-null only from here on, and only for
        // views present in the layout.
        setContentView(R.layout.kq_activity_attendance_statistics);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Older platforms do not route the back key to onBackPressed() by themselves
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
            onBackPressed();
        // Delegates after the optional onBackPressed, so default back handling still runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The counters map by position: tv1 clock days, tv2 late, tv3 early leave, tv4 missed
        // clock, tv5 absence. loadStatistics writes to them by these field names, so swapping ids
        // here swaps what each line shows.
        this.leaveEarlyCountText = ((TextView)hasViews.findViewById(R.id.tv3));
        this.clockDaysText = ((TextView)hasViews.findViewById(R.id.tv1));
        this.absenteeismCountText = ((TextView)hasViews.findViewById(R.id.tv5));
        this.timeText = ((TextView)hasViews.findViewById(R.id.tv_time));
        this.titleBar = ((TitleBarView)hasViews.findViewById(R.id.commond_titlebar));
        this.lateCountText = ((TextView)hasViews.findViewById(R.id.tv2));
        this.leakageClockCountText = ((TextView)hasViews.findViewById(R.id.tv4));
        View view_back = hasViews.findViewById(R.id.iv_back);
        View view_choice_date = hasViews.findViewById(R.id.rl_choice_date);

        // Both listeners forward to the parent's onClick, which switches on iv_back and
        // rl_choice_date; a view absent from the layout simply gets no listener.
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    AttendanceStatisticsActivity_.this.onClick(view);
                }
            });
        }
        if (view_choice_date != null) {
            view_choice_date.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    AttendanceStatisticsActivity_.this.onClick(view);
                }
            });
        }
        // Called once the fields are assigned, so the views the parent touches, such as titleBar
        // and timeText, are ready by then.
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
        // Notifying after each content change rebinds all fields and reruns init(), so replacing
        // the content twice repeats that setup.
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

    public static class IntentBuilder extends ActivityIntentBuilder<AttendanceStatisticsActivity_.IntentBuilder> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, AttendanceStatisticsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // fragment.getActivity() supplies the context, which is null for a detached fragment.
            super(fragment.getActivity(), AttendanceStatisticsActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AttendanceStatisticsActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Preference order is support fragment, framework fragment, then Activity; a plain
            // Context cannot return a result, so the activity is started normally and requestCode
            // is ignored.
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
