/*
 * Wires up MaterialManifestActivity: it assigns app, runs afterInject, sets the layout, binds the
 * swipe list and connects the back and preview views to the parent's onClick. onCreate makes this
 * instance's notifier current while inject registers the listener, then restores the previous one.
 * Each setContentView overload fires onViewChanged, which ends by calling init. A nested builder
 * makes Intents for this class from a Context or either kind of Fragment and picks how to start it
 * for a result.
 */
package com.peltania.merchant.ui.material;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MaterialManifestActivity_
    extends MaterialManifestActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects this activity's view-change listeners; notified from each setContentView overload.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to the current notifier, so this one is swapped in for inject and
        // swapped back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, so manifestList is assigned only after afterInject has read
        // orderNo.
        setContentView(R.layout.activity_material_manifest);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is ready before afterInject runs, but no view is bound yet.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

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
    public void onViewChanged(HasViews hasViews) {
        // Null when the layout lacks this id; it is not checked here.
        manifestList = ((SwipeMenuListView) hasViews.findViewById(R.id.material_manifest_list));
        // Only back and preview are wired, matching the two cases in the parent's onClick.
        View view_back = hasViews.findViewById(R.id.material_manifest_back);
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MaterialManifestActivity_.this.onClick(view);
                }
            });
        }
        View view_preview = hasViews.findViewById(R.id.material_manifest_preview);
        if (view_preview!= null) {
            view_preview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MaterialManifestActivity_.this.onClick(view);
                }
            });
        }
        // Runs after manifestList and both click listeners are set.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below the Eclair SDK level does a first back press call onBackPressed here; super
        // always gets the key too.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callers add the orderNo extra read in afterInject before starting the screen.
     */
    public static MaterialManifestActivity_.MaterialManifestIntentBuilder intent(Context context) {
        return new MaterialManifestActivity_.MaterialManifestIntentBuilder(context);
    }

    public static MaterialManifestActivity_.MaterialManifestIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new MaterialManifestActivity_.MaterialManifestIntentBuilder(fragment);
    }

    public static MaterialManifestActivity_.MaterialManifestIntentBuilder intent(Fragment fragment) {
        return new MaterialManifestActivity_.MaterialManifestIntentBuilder(fragment);
    }

    public static class MaterialManifestIntentBuilder
        extends ActivityIntentBuilder<MaterialManifestActivity_.MaterialManifestIntentBuilder>
    {

        /**
         * Only the matching constructor sets one of these; the Context constructor leaves both
         * null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public MaterialManifestIntentBuilder(Context context) {
            super(context, MaterialManifestActivity_.class);
        }

        public MaterialManifestIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MaterialManifestActivity_.class);
            fragment_ = fragment;
        }

        public MaterialManifestIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MaterialManifestActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the framework fragment, then an Activity context;
            // any other context starts the screen without a result. Only the support fragment path
            // omits lastOptions.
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
