/*
 * Subclasses DeliveryListActivity for the AndroidAnnotations runtime. onCreate injects app and
 * calls afterInject, which pulls the order number, batch and batch id from the intent. Then the
 * base onCreate runs and the layout is set. The resulting change notification looks up the title
 * texts, the title bar, the empty-state layout and the list before calling init(). The static
 * intent methods build intents aimed at this subclass.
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
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeliveryListActivity_ extends DeliveryListActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Current only during the injection window in onCreate. setContentView notifies through it
     * afterwards.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so the intent extras are already in fields when the base class
     * starts, while every view field is still null.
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
        // The swap has to surround performInjection, since registration goes to the current
        // notifier. The old notifier is restored straight after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        performInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout through the override fires onViewChanged, so the view fields exist
        // only from this point on.
        setContentView(R.layout.activity_delivery_list);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Each variant notifies after the base call, so replacing the layout runs the lookups and
     * init() again.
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
        // Casting null succeeds, so an id that is missing from the layout leaves its field null
        // instead of failing here.
        titleText = (TextView) hasViews.findViewById(R.id.delivery_list_title);
        noTypeTitle = (TextView) hasViews.findViewById(R.id.no_type_title);
        titleBar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
        noDataLayout = (LinearLayout) hasViews.findViewById(R.id.no_data_linear);
        listView = (ListView) hasViews.findViewById(R.id.delivery_list_view);
        // init() comes only after all five fields are assigned.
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
            super(context, DeliveryListActivity_.class);
        }

        /**
         * Uses fragment.getActivity() as the context, so the fragment must be attached when the
         * builder is created.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), DeliveryListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), DeliveryListActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Chooses the launcher in this order: support fragment, then platform fragment, then an
         * Activity context. Any other context starts the screen without a result and does not use
         * requestCode.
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
