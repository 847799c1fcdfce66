/*
 * Ties HistoricalTrustActivity to its layout and provides helpers for starting it. onCreate
 * installs this instance's OnViewChangedNotifier while init_ registers the activity as a listener,
 * sets app and calls afterInject. It then restores the previous notifier and sets the layout.
 * Every setContentView overload notifies the listener, so onViewChanged finds the four views and
 * calls init() only once the layout exists. IntentBuilder starts the screen from a Context, a
 * framework Fragment or a support Fragment, and routes startForResult through the most specific
 * caller it holds.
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

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HistoricalTrustActivity_
    extends HistoricalTrustActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * A per-instance notifier; it is the registration target only while onCreate has it installed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was installed before.
        // registerOnViewChangedListener in init_ adds this activity to the one installed now,
        // which is this instance's. Restoring the old one afterwards stops later registrations
        // from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so app and the Intent extras are already set when the
        // base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the overridden setContentView below still reaches
        // onViewChanged through this instance's own notifier field.
        setContentView(R.layout.activity_historical_trust);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before afterInject and before any view binding, so initView and initData1 can
        // read app's token and user fields.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Notifying only after super.setContentView means the views are attached when
        // onViewChanged looks them up.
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

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the type its field expects. An id missing from the layout leaves
        // that field null.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.log_no_linear));
        listView = ((ListView) hasViews.findViewById(R.id.log_list_view));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.list_refresh_container));
        // init() is called only after all four fields are assigned.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is dispatched by hand only when the SDK level is below 5. On every level
        // the event still passes to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each factory returns a builder targeting HistoricalTrustActivity_; extras can be added
     * before starting it.
     */
    public static HistoricalTrustActivity_.IntentBuilder intent(Context context) {
        return new HistoricalTrustActivity_.IntentBuilder(context);
    }

    public static HistoricalTrustActivity_.IntentBuilder intent(Fragment fragment) {
        return new HistoricalTrustActivity_.IntentBuilder(fragment);
    }

    public static HistoricalTrustActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new HistoricalTrustActivity_.IntentBuilder(supportFragment);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * At most one of these two is set, depending on which constructor was used. It decides who
         * receives the result.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder(Context context) {
            super(context, HistoricalTrustActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the Context, and the fragment is kept so results
            // go back to it.
            super(fragment.getActivity(), HistoricalTrustActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), HistoricalTrustActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Callers are tried in this order: support fragment, then framework fragment, then an
            // Activity context. A non-Activity context, such as an application context, falls
            // through to a plain startActivity, and requestCode is then ignored.
            if (supportFragment_!= null) {
                // This branch is the only one that does not pass lastOptions.
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
