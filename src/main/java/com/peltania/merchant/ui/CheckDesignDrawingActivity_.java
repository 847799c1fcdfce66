/*
 * Subclass that performs injection and view binding for CheckDesignDrawingActivity and provides
 * builders for starting it. In onCreate it installs its own notifier, registers itself, sets app
 * and runs afterInject so changeFlag and the other extras are known. It then calls the parent
 * onCreate, puts the earlier notifier back and sets activity_check_design_drawing. That layout
 * change notifies viewNotifier, whose callback binds the six view fields and calls init(). The
 * nested builder starts the screen from a support fragment, a platform fragment or a context,
 * whichever it was made with.
 */
package com.peltania.merchant.ui;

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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckDesignDrawingActivity_ extends CheckDesignDrawingActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // prepareInjection registers with the notifier current at that moment, so this swap must
        // come first for the listener to reach viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views can only be bound from here on; before this call every view field is null.
        setContentView(R.layout.activity_check_design_drawing);
    }

    public static CheckDesignDrawingIntentBuilder intent(Fragment fragment) {
        return new CheckDesignDrawingIntentBuilder(fragment);
    }

    public static CheckDesignDrawingIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new CheckDesignDrawingIntentBuilder(fragment);
    }

    public static CheckDesignDrawingIntentBuilder intent(Context context) {
        return new CheckDesignDrawingIntentBuilder(context);
    }


    private void prepareInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Taken from the application singleton before afterInject, and the token and userType read
        // by both requests later come from it.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.no_data_linear));
        // R.id.tv_title feeds titleText, the header that the success handlers show only when
        // drawings exist.
        titleText = ((TextView) hasViews.findViewById(R.id.tv_title));
        addButton = ((TextView) hasViews.findViewById(R.id.material_change_add_btn));
        listView = ((ListView) hasViews.findViewById(R.id.material_change_list_view));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.material_change_refresh_container));
        // Called once all six view fields are assigned.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key handling for SDK levels below 5: the first press, not repeats, calls
        // onBackPressed, and the normal key handling still follows.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later content change also rebinds the views and runs init() again.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static class CheckDesignDrawingIntentBuilder
            extends ActivityIntentBuilder<CheckDesignDrawingIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public CheckDesignDrawingIntentBuilder(Context context) {
            super(context, CheckDesignDrawingActivity_.class);
        }

        public CheckDesignDrawingIntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment has to be attached when
            // the builder is made.
            super(fragment.getActivity(), CheckDesignDrawingActivity_.class);
            this.fragment = fragment;
        }

        public CheckDesignDrawingIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CheckDesignDrawingActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference is the support fragment without options, then the platform
            // fragment, then an Activity context; a non-Activity context falls back to a plain
            // start and ignores requestCode.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        activity.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);

                    }

                }
            }

        }

    }

}
