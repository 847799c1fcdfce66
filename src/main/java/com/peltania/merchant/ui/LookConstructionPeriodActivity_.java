/*
 * Binds the views of LookConstructionPeriodActivity and provides the intent builder that starts
 * it. onCreate injects app and runs afterInject to read the order number, calls the base onCreate,
 * and then sets the layout. Setting the layout notifies this activity's own OnViewChangedNotifier,
 * so onViewChanged can look up the list and the title bar and then call init. No click listeners
 * are wired here; the title bar reports clicks through the listener the base class sets on it.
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
import com.peltania.merchant.custom.MyListView;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LookConstructionPeriodActivity_ extends LookConstructionPeriodActivity implements HasViews, OnViewChangedListener {


    /**
     * Per-instance notifier through which the layout change reaches onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier before init_ makes the listener registration land on this
        // activity's own notifier, and the previous notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last is what binds listView and titleBar before the base class uses
        // them.
        setContentView(R.layout.activity_look_construction_period);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app must be assigned before afterInject and before initData reads its token and user
        // type.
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
        // Each setContentView overload rebinds both fields and repeats init.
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
        // Handles back itself only on SDK versions below 5 and only for a non-repeated press, and
        // still passes the key on.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null, and nothing here checks that before init runs.
        listView = ((MyListView) hasViews.findViewById(R.id.construction_period_list));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        // Called only after both fields are assigned, so the base setup can use them.
        init();
    }

    /**
     * Entry points that build an intent for this subclass from a context or from either fragment
     * type.
     */
    public static LookConstructionPeriodIntentBuilder intent(Context context) {
        return new LookConstructionPeriodIntentBuilder(context);
    }

    public static LookConstructionPeriodIntentBuilder intent(Fragment supportFragment) {
        return new LookConstructionPeriodIntentBuilder(supportFragment);
    }

    public static LookConstructionPeriodIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new LookConstructionPeriodIntentBuilder(fragment);
    }

    public static class LookConstructionPeriodIntentBuilder
        extends ActivityIntentBuilder<LookConstructionPeriodIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public LookConstructionPeriodIntentBuilder(Context context) {
            super(context, com.peltania.merchant.ui.LookConstructionPeriodActivity_.class);
        }

        public LookConstructionPeriodIntentBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment constructors take the host activity as context and keep the fragment so
            // results are delivered back to it.
            super(fragment.getActivity(), com.peltania.merchant.ui.LookConstructionPeriodActivity_.class);
            this.supportFragment = fragment;
        }

        public LookConstructionPeriodIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), com.peltania.merchant.ui.LookConstructionPeriodActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, then an Activity context
            // for a result; a plain context only starts the activity.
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
