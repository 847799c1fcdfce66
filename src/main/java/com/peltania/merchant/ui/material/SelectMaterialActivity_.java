/*
 * Connects SelectMaterialActivity to the AndroidAnnotations view-binding lifecycle and supplies
 * its launch builder. onCreate swaps in this instance's notifier and runs init_ (listener
 * registration, app, afterInject) and the superclass onCreate, then restores the previous
 * notifier. Setting activity_select_material fires onViewChanged, which binds the eight view
 * fields, routes clicks on the see-material container to onClick and finally calls init().
 */
package com.peltania.merchant.ui.material;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectMaterialActivity_ extends SelectMaterialActivity implements HasViews, OnViewChangedListener {

    /**
     * Notified from each setContentView overload; it is the notifier this activity registers on
     * during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so orderNo and packagesId are read from the intent and app is
     * assigned before the superclass onCreate does its work.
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
     * The superclass sets the content first, so the lookups triggered by the notification find the
     * new views.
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
     * Each helper returns a new builder; fragment variants take the context from
     * fragment.getActivity() and keep the fragment so a result can be routed back to it.
     */
    public static SelectMaterialActivity_.IntentBuilder_ intent(Context context) {
        return new SelectMaterialActivity_.IntentBuilder_(context);
    }

    public static SelectMaterialActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new SelectMaterialActivity_.IntentBuilder_(fragment);
    }

    public static SelectMaterialActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SelectMaterialActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Returns the notifier that was in place before; restoring it afterwards confines
        // registration to init_ and super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields are still null until this line triggers onViewChanged.
        setContentView(R.layout.activity_select_material);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, an initial back press (key code 4) is sent to onBackPressed as well
        // as to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        hintView = ((TextView) hasViews.findViewById(R.id.tx_hint));
        lookButton = ((TextView) hasViews.findViewById(R.id.select_material_look_btn));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.select_material_vp));
        radioGroup = ((RadioGroup) hasViews.findViewById(R.id.select_material_rgs));
        lookNumberView = ((TextView) hasViews.findViewById(R.id.select_material_look_number));
        lookContainer = ((LinearLayout) hasViews.findViewById(R.id.ll_see_material));
        lookImageView = ((ImageView) hasViews.findViewById(R.id.select_material_look_img));
        // Reuses the freshly bound field; if the layout lacks ll_see_material, no listener is set
        // and the field stays null.
        if (lookContainer != null) {
            lookContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Forwards to SelectMaterialActivity.onClick, which acts only on the
                    // ll_see_material id.
                    SelectMaterialActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs after all fields and the click listener are set.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<SelectMaterialActivity_.IntentBuilder_> {

        /**
         * At most one is non-null, depending on the constructor used.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectMaterialActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectMaterialActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SelectMaterialActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context. A
         * plain Context gets startActivity and the request code is lost, and the support path
         * omits lastOptions.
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
