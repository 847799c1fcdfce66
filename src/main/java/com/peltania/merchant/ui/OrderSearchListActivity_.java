/*
 * Subclass of OrderSearchListActivity that prepares it for use: before the parent's onCreate it
 * sets app and calls afterInject, and afterwards it inflates the search list layout. That
 * inflation notifies onViewChanged, which finds the search field, button, container, list, refresh
 * container and root, sends back-control and search-button clicks to onClick, and then calls init.
 * Static intent methods give a builder aimed at this subclass, launchable from a Context, a
 * platform Fragment or a support Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.ClearEditText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderSearchListActivity_ extends OrderSearchListActivity implements HasViews, OnViewChangedListener {

    /**
     * Receives the listener registration made in init_; the three setContentView overloads fire
     * it.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the static registration in init_ lands on it; the
        // returned one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Has to precede super.onCreate so app and afterInject are ready when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the setContentView(int) override; the view fields are null until its
        // notification reaches onViewChanged.
        setContentView(R.layout.activity_order_search_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned ahead of afterInject so that method can rely on it.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called directly only for SDK levels below 5 on a non-repeated back
        // press; the default handling runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups are by id in the layout just set; any id it lacks leaves the field null.
        searchButton = (ImageView) hasViews.findViewById(R.id.order_search_img);
        searchContainer = (LinearLayout) hasViews.findViewById(R.id.order_search);
        searchEdit = (ClearEditText) hasViews.findViewById(R.id.order_search_et);
        listView = (ListView) hasViews.findViewById(R.id.order_search_list);
        refreshContainer = (PtrClassicFrameLayout) hasViews.findViewById(R.id.order_search_refresh_container);
        rootLayout = (LinearLayout) hasViews.findViewById(R.id.activity_order_search_list);
        // Held in a local because no field exists for it; it is needed only to attach the click
        // listener.
        View view_order_search_list_back = hasViews.findViewById(R.id.order_search_list_back);
        if (view_order_search_list_back != null) {
            view_order_search_list_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderSearchListActivity_.this.onClick(view);
                }
            });
        }
        // Null-checked so a layout without the search button still loads; its click goes to the
        // same onClick as the back control.
        if (searchButton != null) {
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderSearchListActivity_.this.onClick(view);
                }
            });
        }
        // init comes after every field and listener is set up, so it sees a complete view.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // super first, so the content exists before listeners search it.
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    /**
     * All three overloads build intents for OrderSearchListActivity_, the subclass, so this setup
     * is what runs when the screen opens.
     */
    public static OrderSearchIntentBuilder intent(Context context) {
        return new OrderSearchIntentBuilder(context);
    }

    public static OrderSearchIntentBuilder intent(Fragment fragment) {
        return new OrderSearchIntentBuilder(fragment);
    }

    public static OrderSearchIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderSearchIntentBuilder(supportFragment);
    }

    public static class OrderSearchIntentBuilder extends ActivityIntentBuilder<OrderSearchIntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;

        private Fragment fragment;

        public OrderSearchIntentBuilder(Context context) {
            super(context, OrderSearchListActivity_.class);
        }

        public OrderSearchIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), OrderSearchListActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Takes the support fragment's activity as context and keeps the fragment so results are
         * routed back to it.
         */
        public OrderSearchIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderSearchListActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Support fragment is tried first, then platform fragment, then an Activity context; a
            // non-Activity context just starts the screen, dropping requestCode.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
