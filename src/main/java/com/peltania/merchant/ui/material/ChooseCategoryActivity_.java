/*
 * Subclasses ChooseCategoryActivity to connect it to the AndroidAnnotations runtime. onCreate
 * injects the application object and runs afterInject before the base onCreate. Setting the layout
 * then fires the notifier, whose callback looks up the list, the refresh container, the title bar
 * and the empty-state layout, and then calls init(). The static intent factories return an
 * IntentBuilder that launches this subclass rather than the base class, starting from a Context or
 * from either kind of Fragment.
 */
package com.peltania.merchant.ui.material;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseCategoryActivity_ extends ChooseCategoryActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Belongs to this instance. onCreate makes it the current notifier only while injection runs,
     * so the registration in performInjection lands here and not on another screen's notifier.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Runs inside onCreate before super.onCreate, so app is set and afterInject has run before any
     * view exists. The bundle is not read.
     */
    private void performInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = BaseApp_.getInstance();
        afterInject();
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to surround performInjection, because registerOnViewChangedListener adds to
        // whichever notifier is current. Restoring the old one afterwards leaves the notifiers of
        // other instances untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        performInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the overridden setContentView below, which is what triggers
        // onViewChanged and the view lookups.
        setContentView(R.layout.activity_choose_category);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Every setContentView variant notifies after the base call, so the view fields are looked up
     * again whenever the layout is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casting null succeeds, so an id that is absent from the layout leaves its field null
        // instead of failing here. init() runs only after all four lookups are done.
        listView = (ListView) hasViews.findViewById(R.id.choose_category_list);
        refreshLayout = (PtrClassicFrameLayout) hasViews.findViewById(R.id.choose_category_refresh_container);
        titleBar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
        noDataLayout = (LinearLayout) hasViews.findViewById(R.id.no_data_linear);
        init();
    }

    // 旧版本系统上手动处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder extends
            ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ChooseCategoryActivity_.class);
        }

        /**
         * The context comes from getActivity(), so the fragment must be attached when intent(...)
         * is called.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ChooseCategoryActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ChooseCategoryActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Picks the launcher in this order: support fragment, then platform fragment, then an
         * Activity context. A context that is not an Activity cannot receive a result, so it only
         * starts the screen and requestCode is ignored.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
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
