/*
 * Extends ProblemDescriptionActivity with the AndroidAnnotations view-binding API and adds a
 * builder for launching it. onCreate makes this instance's notifier current while app is set and
 * afterInject runs, puts the old notifier back after super.onCreate, and then sets the layout.
 * Each setContentView overload fires onViewChanged, which binds titleBar and then calls init().
 * IntentBuilder starts the screen from a Context or either Fragment type. For results it tries the
 * support fragment first, then the platform fragment, then an Activity context.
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
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProblemDescriptionActivity_ extends ProblemDescriptionActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The setContentView overrides notify this notifier directly, so view binding still works
     * after the shared current notifier has been restored.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping this notifier in is what makes the registration inside injectDependencies
        // attach to this instance and not to the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate, is what triggers onViewChanged and
        // therefore init().
        setContentView(R.layout.activity_problem_deseription);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // Registering first puts the listener in place before any layout can be set.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before afterInject, so that hook can use it; titleBar is still null at
        // this point.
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
        // Notifying after super returns means onViewChanged searches the newly installed
        // hierarchy.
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
        // titleBar is null if the layout has no commond_titlebar id; it is assigned again on every
        // notification.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        // init() runs after the binding, so anything it triggers sees titleBar already set.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5 the back key is mapped to onBackPressed here; super.onKeyDown
        // still runs afterwards on every level.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static ProblemDescriptionActivity_.IntentBuilder intent(Context context) {
        return new ProblemDescriptionActivity_.IntentBuilder(context);
    }

    public static ProblemDescriptionActivity_.IntentBuilder intent(Fragment fragment) {
        return new ProblemDescriptionActivity_.IntentBuilder(fragment);
    }

    public static ProblemDescriptionActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ProblemDescriptionActivity_.IntentBuilder(supportFragment);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<ProblemDescriptionActivity_.IntentBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, ProblemDescriptionActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity is the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), ProblemDescriptionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProblemDescriptionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment wins over a platform fragment, and a platform fragment wins over
            // the context; only the support call leaves out lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // With no Activity to deliver a result to, requestCode is ignored and the
                        // screen is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
