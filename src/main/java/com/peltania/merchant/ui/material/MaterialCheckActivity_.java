/*
 * Concrete activity for the material-check list that fills the parent's injected fields, inflates
 * its layout and binds four views. onCreate makes this instance's notifier current, runs init_ to
 * set app and call afterInject, runs super.onCreate, restores the previous notifier and sets the
 * content view, which fires onViewChanged. onViewChanged attaches no click handlers; row clicks
 * and pull-to-refresh are wired in the parent's initView. IntentBuilder_ builds intents aimed at
 * this class from a Context or a Fragment of either kind.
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

public final class MaterialCheckActivity_
    extends MaterialCheckActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's registration in init_ and calls onViewChanged whenever a
     * setContentView overload runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before afterInject and before any view exists, so the parent's request code can read
        // app.userType and app.token.
        app = BaseApp_.getInstance();
        afterInject();
    }

    public static MaterialCheckActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MaterialCheckActivity_.IntentBuilder_(fragment);
    }

    public static MaterialCheckActivity_.IntentBuilder_ intent(Context context) {
        return new MaterialCheckActivity_.IntentBuilder_(context);
    }

    public static MaterialCheckActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new MaterialCheckActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made during init_ and super.onCreate go to this activity's notifier; the
        // previous notifier is restored afterwards for other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating through the overridden setContentView(int) binds the views and calls init, so
        // views are usable only after this line.
        setContentView(R.layout.activity_material_check);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Each overload notifies after setting content, so the four view fields are rebound after
        // any content change.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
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
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Below API level 5 the first back press, with repeat count 0, calls onBackPressed
        // directly; the event then goes on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave their fields null; the parent's initView uses all
        // four, so the layout must contain them.
        listView = ((ListView) hasViews.findViewById(R.id.material_check_list));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.material_check_refresh_container));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        emptyView = ((LinearLayout) hasViews.findViewById(R.id.no_data_linear));
        // Called only after all four fields are bound, so the parent's setup code finds them set.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MaterialCheckActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // Uses the support fragment's host activity as the context; the fragment must be
            // attached, or getActivity returns null.
            super(fragment.getActivity(), MaterialCheckActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Context context) {
            super(context, MaterialCheckActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MaterialCheckActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Launch order: support fragment, then framework fragment, then an Activity context for a
         * result; any other Context starts the screen without a request code, so no result comes
         * back.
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
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
