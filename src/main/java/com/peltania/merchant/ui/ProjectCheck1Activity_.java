/*
 * Extends ProjectCheck1Activity with the AndroidAnnotations view-binding API and adds a builder
 * for launching it. onCreate makes this instance's notifier current while app is injected and
 * afterInject reads the Intent extras. It puts the old notifier back after super.onCreate and then
 * sets the layout. Every setContentView overload fires onViewChanged, which binds the list, title
 * bar, refresh container and marker text, then calls init(). IntentBuilder starts the screen from
 * a Context or either kind of Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProjectCheck1Activity_ extends ProjectCheck1Activity
        implements HasViews, OnViewChangedListener {

    /**
     * The setContentView overrides notify this notifier directly, so the registration made during
     * injection keeps working after onCreate restores the previous notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current is what lets registerOnViewChangedListener in
        // injectDependencies attach to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged, so the views are bound and init() runs only after the
        // parent's onCreate has finished.
        setContentView(R.layout.activity_project_check1);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // Registration happens before any layout is set, so the first setContentView already
        // reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is set before afterInject, which the parent uses to read the extras; all view fields
        // are still null here.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Notifying after super returns lets the lookups find the views of the layout that was
        // just installed.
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
        // Binds the four views the parent relies on; each one is null if its id is absent from the
        // layout.
        listView = ((ListView) hasViews.findViewById(R.id.project_check1_list));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.project_check1_refresh_container));
        entrustFlagView = ((TextView) hasViews.findViewById(R.id.entrust_flag));
        // init() runs only after all four fields are assigned.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5 the back key is turned into onBackPressed here; super.onKeyDown
        // is still returned on every level.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static ProjectCheck1Activity_.IntentBuilder intent(Context context) {
        return new ProjectCheck1Activity_.IntentBuilder(context);
    }

    public static ProjectCheck1Activity_.IntentBuilder intent(Fragment fragment) {
        return new ProjectCheck1Activity_.IntentBuilder(fragment);
    }

    public static ProjectCheck1Activity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ProjectCheck1Activity_.IntentBuilder(supportFragment);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<ProjectCheck1Activity_.IntentBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, ProjectCheck1Activity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), ProjectCheck1Activity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProjectCheck1Activity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then the context;
            // only the support call omits lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // Because there is no Activity to receive a result, requestCode is dropped
                        // here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
