/*
 * Connects RefundListActivity to the AndroidAnnotations view-binding lifecycle and provides its
 * launch builder. onCreate temporarily installs this instance's notifier so init_ can register the
 * activity on it, set app and call afterInject. It then runs the superclass onCreate and restores
 * the earlier notifier. Setting activity_refund_list afterwards fires the notifier, and
 * onViewChanged binds the title bar, list, empty layout and refresh container before calling
 * init().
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

public final class RefundListActivity_ extends RefundListActivity implements HasViews, OnViewChangedListener {

    /**
     * Fired from each setContentView overload, so replacing the content view binds the four view
     * fields again.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so app is set and afterInject has read the intent extras before
     * the superclass onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener( this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Superclass first, then notify: lookups in onViewChanged only succeed once the new content
     * view is in place.
     */
    @Override
    public void setContentView(int layoutResID) {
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

    /**
     * Static launch helpers; each call creates a new builder, and the fragment versions take their
     * context from the fragment's activity.
     */
    public static RefundListActivity_.IntentBuilder_ intent(Context context) {
        return new RefundListActivity_.IntentBuilder_(context);
    }

    public static RefundListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new RefundListActivity_.IntentBuilder_(fragment);
    }

    public static RefundListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RefundListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier in place before is saved and put back right after super.onCreate, which
        // limits listener registration to this window.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields stay null until this call, so afterInject and super.onCreate must not touch
        // them.
        setContentView(R.layout.activity_refund_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, the first press of key code 4 (back) also calls onBackPressed before
        // the superclass handles the key.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No null checks here: an id absent from the layout simply leaves its field null.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        listView = ((ListView) hasViews.findViewById(R.id.refund_list_view));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.no_data_linear));
        refreshContainer = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.refund_list_refresh_container));
        // init() is called only after all four fields are assigned.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<RefundListActivity_.IntentBuilder_> {

        /**
         * Set by the matching fragment constructor; with the Context constructor both remain null
         * and startForResult falls through to the context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RefundListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RefundListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RefundListActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The result goes to the support fragment, else the platform fragment, else an Activity
         * context; any other Context gets a plain startActivity without requestCode. lastOptions
         * is not passed on the support-fragment path.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
