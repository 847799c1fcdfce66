/*
 * Sets up AttendanceClockActivity: onCreate makes onViewChangedNotifier_ current, injects app and
 * runs afterInject, calls the parent's onCreate, restores the previous notifier and inflates the
 * clock layout. The overridden setContentView then fires onViewChanged. That method binds eleven
 * view fields, including a Baidu MapView and the custom grid and list views. It also sends clicks
 * on the two title bar buttons and on the ll_clock container to the parent's onClick, and finally
 * calls init(). The nested builder launches this class from a Context or either kind of Fragment
 * and picks who gets the result.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.custom.MyListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttendanceClockActivity_ extends AttendanceClockActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; initInjection makes this activity its listener, and each
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before the parent's onCreate runs, so it is available from that point
        // on.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views found while this activity is created report to its own notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjection(savedInstanceState);
        // None of the eleven view fields are bound yet; they are set only after the setContentView
        // call below.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating through the override leads to onViewChanged, which binds the map and the other
        // views and then calls init().
        setContentView(R.layout.kq_activity_attendance_clock);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification comes after the content is in place; a repeated setContentView rebinds
        // every field, attaches new listeners and calls init() again.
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
        // Only below API 5 is a first back press also routed to onBackPressed; the key reaches
        // super.onKeyDown either way.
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
        // Each lookup may return null when the layout lacks the id; the casts pass null through,
        // and only the three clickable views are checked.
        outSignLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_out));
        imageGrid = ((MyGridView) hasViews.findViewById(R.id.add_construction_log_grid));
        mapView = ((MapView) hasViews.findViewById(R.id.map_view));
        titleBarRight = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        remarkEdit = ((EditText) hasViews.findViewById(R.id.et_note));
        titleBarTitle = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        titleBarLeft = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.id_sv));
        remarkCount = ((TextView) hasViews.findViewById(R.id.tv_length));
        clockTypeText = ((TextView) hasViews.findViewById(R.id.map_confirm));
        poiListView = ((MyListView) hasViews.findViewById(R.id.map_list));
        if (titleBarLeft != null) {
            titleBarLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttendanceClockActivity_.this.onClick(view);
                }
            });
        }
        if (titleBarRight != null) {
            titleBarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttendanceClockActivity_.this.onClick(view);
                }
            });
        }
        // ll_clock is kept only as a local, because it needs just a click listener and no field.
        View view_ll_clock = hasViews.findViewById(R.id.ll_clock);
        if (view_ll_clock != null) {
            // Like the two title bar listeners, this one hands the view to the parent's onClick,
            // which has to tell the three sources apart by id.
            view_ll_clock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttendanceClockActivity_.this.onClick(view);
                }
            });
        }
        // init() runs once all eleven fields have been assigned and the three listeners attached.
        init();
    }

    /**
     * Launch through these so that this class, with its injection, is the one started.
     */
    public static AttendanceClockIntentBuilder intent(Context context) {
        return new AttendanceClockIntentBuilder(context);
    }

    public static AttendanceClockIntentBuilder intent(android.app.Fragment fragment) {
        return new AttendanceClockIntentBuilder(fragment);
    }

    public static AttendanceClockIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AttendanceClockIntentBuilder(supportFragment);
    }

    public static class AttendanceClockIntentBuilder extends ActivityIntentBuilder<AttendanceClockIntentBuilder> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public AttendanceClockIntentBuilder(Context context) {
            super(context, AttendanceClockActivity_.class);
        }

        public AttendanceClockIntentBuilder(android.app.Fragment fragment) {
            // The fragment's activity is the context for the intent, and the fragment is kept so
            // that startForResult can launch through it.
            super(fragment.getActivity(), AttendanceClockActivity_.class);
            fragment_ = fragment;
        }

        public AttendanceClockIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AttendanceClockActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The launcher is chosen in order: support fragment, platform fragment, then an
            // Activity context; any other context opens the screen with startActivity, and no
            // result comes back.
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
