/*
 * Runs the lifecycle of the project role screen. onCreate fills the extras fields through
 * afterInject before the base onCreate, then sets the layout. Each setContentView triggers
 * onViewChanged, which binds the view fields, routes taps on the title bar and the role row to the
 * parent's onClick, and calls init(). The IntentBuilder starts this class from a context or from
 * either kind of fragment.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AssignProjectRolesActivity_ extends AssignProjectRolesActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * This screen's own notifier, fired by every setContentView so the views are bound again after
     * a layout change.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Made current just for injection so that prepareInjection registers with it; the earlier
        // notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers the binding and init() through the notifier.
        setContentView(R.layout.kq_activity_assign_project_roles);
    }

    private void prepareInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        // Reads the extras into departmentId, userName and roleName before super.onCreate runs.
        afterInject();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        // Only below SDK 5 does a first back press map to onBackPressed; otherwise the key goes
        // straight to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (i) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(i, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        departmentText = ((TextView) hasViews.findViewById(R.id.tv2));
        confirmButton = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        roleText = ((TextView) hasViews.findViewById(R.id.tv1));
        // roleLayout is both the row the parent disables and the tap target handled as
        // ll_associated_role in onClick.
        roleLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_associated_role));
        titleText = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AssignProjectRolesActivity_.this.onClick(view);
                }
            });
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AssignProjectRolesActivity_.this.onClick(view);
                }
            });
        }
        if (roleLayout != null) {
            roleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AssignProjectRolesActivity_.this.onClick(view);
                }
            });
        }
        // Called after every field is set; because each setContentView leads here, init() repeats
        // on each layout change.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the layout exists so the lookups find the new views.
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

    /**
     * Each overload passes its launch source to the matching IntentBuilder constructor.
     */
    public static AssignProjectRolesActivity_.IntentBuilder intent(Fragment fragment) {
        return new AssignProjectRolesActivity_.IntentBuilder(fragment);
    }

    public static AssignProjectRolesActivity_.IntentBuilder intent(Context context) {
        return new AssignProjectRolesActivity_.IntentBuilder(context);
    }

    public static AssignProjectRolesActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AssignProjectRolesActivity_.IntentBuilder(supportFragment);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<AssignProjectRolesActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, AssignProjectRolesActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The context is taken from the fragment's activity, so the fragment has to be
            // attached at this point.
            super(fragment.getActivity(), AssignProjectRolesActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), AssignProjectRolesActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the framework fragment, then an Activity context,
            // so the result goes back to the caller. Any other context just starts the screen and
            // requestCode is unused. The support-fragment call omits lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment!= null) {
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
