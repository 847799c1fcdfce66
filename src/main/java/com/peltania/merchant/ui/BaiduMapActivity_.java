/*
 * Binds BaiduMapActivity to its layout with the AndroidAnnotations runtime. onCreate sets the app
 * field and reads the extras, runs the base onCreate, and then sets the layout. Setting the layout
 * fires a view-change notification into onViewChanged, which assigns the list, title bar and map,
 * routes both buttons to onClick and finally calls init, which runs initView and then initData.
 * Because of this order, the extras and app are ready before any view code runs, and the views
 * exist before initView touches them. Static intent builders start the screen from a context, a
 * framework fragment or a support fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaiduMapActivity_ extends BaiduMapActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; this activity is its only registered listener, and each
     * setContentView override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * replaceNotifier makes this instance's notifier the current one while injectDependencies
     * registers, then restores the previous one. The layout is set only after super.onCreate, so
     * BaseActivity.onCreate runs before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_baidu_map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 a first, non-repeated back press is sent to onBackPressed here; the
        // key still falls through to super in every case.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Order matters: the listener is registered first, then app is assigned, then afterInject
     * reads the intent extras.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    /**
     * Each setContentView variant notifies after the layout is set, so onViewChanged and init run
     * once per call.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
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

    /**
     * Buttons missing from the layout simply get no listener; the three view fields are assigned
     * with unchecked casts by id.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.map_list));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        mapView = ((MapView) hasViews.findViewById(R.id.map_view));
        View view_map_confirm = hasViews.findViewById(R.id.map_confirm);
        if (view_map_confirm!= null) {
            view_map_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BaiduMapActivity_.this.onClick(view);
                }
            });
        }
        View view_map_anew_location = hasViews.findViewById(R.id.map_anew_location);
        if (view_map_anew_location!= null) {
            view_map_anew_location.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BaiduMapActivity_.this.onClick(view);
                }
            });
        }
        // Called last, so every field and click listener is in place before initView runs.
        init();
    }

    /**
     * Builder entry points; each returns a new IntentBuilder that targets this class.
     */
    public static BaiduMapActivity_.IntentBuilder intent(Context context) {
        return new BaiduMapActivity_.IntentBuilder(context);
    }

    public static BaiduMapActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new BaiduMapActivity_.IntentBuilder(supportFragment);
    }

    public static BaiduMapActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new BaiduMapActivity_.IntentBuilder(fragment);
    }

    /**
     * Adds fragment-aware launching to the library's intent builder; at most one of the two
     * fragment fields is set, depending on which constructor was used.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<BaiduMapActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, BaiduMapActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BaiduMapActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BaiduMapActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment (which passes no options), then the framework fragment,
            // then an Activity context; a plain context cannot receive a result, so it uses
            // startActivity and ignores requestCode.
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
