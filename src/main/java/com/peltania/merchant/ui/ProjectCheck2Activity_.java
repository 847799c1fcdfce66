/*
 * Adds view binding and field setup to ProjectCheck2Activity. In onCreate it installs its own
 * OnViewChangedNotifier, assigns app and runs afterInject, runs the parent's onCreate, puts the
 * previous notifier back, and then sets the layout. Each setContentView overload fires
 * onViewChanged, which finds the title bar and list views, points the three title-bar buttons at
 * the parent's onClick and finally calls init. The nested builder creates intents that start this
 * activity from a Context, a support fragment or a platform fragment.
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
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProjectCheck2Activity_
        extends ProjectCheck2Activity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registerOnViewChangedListener call in
        // injectFields attach to it; the swap is undone at 37 so later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
            // Runs after the parent's onCreate, so onViewChanged, and with it init, comes only
            // after the parent has finished its own setup.
            setContentView(R.layout.activity_project_check2);
    }

    private void injectFields(Bundle savedInstanceState) {
        // Works only while the notifier from onCreate is installed; without it, setContentView
        // would never reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is set before afterInject so that afterInject can already use it.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 (ECLAIR) the back key with no repeat is mapped to onBackPressed here; on
        // newer versions only the default handling runs.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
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
        // The notification comes after the layout is inflated, so the lookups in onViewChanged can
        // find the views.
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
        // Any lookup returns null if the layout has no view with that id; only the click listeners
        // are guarded against this, and init runs either way.
        titleText = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        saveButton = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        expandableList = ((ExpandableListView) hasViews.findViewById(R.id.project_check_list));
        entrustButton = ((TextView) hasViews.findViewById(R.id.titlebar_right2));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        // All three buttons forward to the same onClick(View), so the parent tells them apart by
        // the view it receives.
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProjectCheck2Activity_.this.onClick(view);
                }

            });
        }
        if (saveButton!= null) {
            saveButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProjectCheck2Activity_.this.onClick(view);
                }

            });
        }
        if (entrustButton!= null) {
            entrustButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProjectCheck2Activity_.this.onClick(view);
                }

            });
        }
        // Called last, once every view field above has been assigned.
        init();
    }

    public static ProjectCheck2Activity_.ProjectCheck2IntentBuilder intent(Context context) {
        return new ProjectCheck2Activity_.ProjectCheck2IntentBuilder(context);
    }

    public static ProjectCheck2Activity_.ProjectCheck2IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ProjectCheck2Activity_.ProjectCheck2IntentBuilder(supportFragment);
    }

    public static ProjectCheck2Activity_.ProjectCheck2IntentBuilder intent(Fragment fragment) {
        return new ProjectCheck2Activity_.ProjectCheck2IntentBuilder(fragment);
    }

    public static class ProjectCheck2IntentBuilder
            extends ActivityIntentBuilder<ProjectCheck2Activity_.ProjectCheck2IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public ProjectCheck2IntentBuilder(Context context) {
            super(context, ProjectCheck2Activity_.class);
        }

        public ProjectCheck2IntentBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity is used as the context for the intent.
            super(fragment.getActivity(), ProjectCheck2Activity_.class);
            this.supportFragment = fragment;
        }

        public ProjectCheck2IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ProjectCheck2Activity_.class);
            this.fragment = fragment;
        }

        /**
         * Chooses who launches the activity: first the support fragment, then the platform
         * fragment, then an Activity context. A plain Context cannot receive a result, so it only
         * starts the activity and the request code is lost. The support-fragment path does not
         * pass lastOptions.
         */
        @Override
        public void startForResult(int requestCode) {
            if ((supportFragment)!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if ((fragment)!= null) {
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
