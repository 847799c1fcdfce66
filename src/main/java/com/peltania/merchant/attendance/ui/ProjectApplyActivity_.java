/*
 * Generated AndroidAnnotations subclass that wires up ProjectApplyActivity. In onCreate it
 * installs its own notifier, injects `app` and runs afterInject before super.onCreate, then
 * restores the previous notifier and sets the layout. Setting the layout fires onViewChanged,
 * which looks up the views, forwards clicks on four views to the parent's onClick, and then calls
 * init(). IntentBuilder_ starts the activity from a Context, a platform Fragment or a support
 * Fragment.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProjectApplyActivity_
    extends ProjectApplyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registration made during injectDependencies, and is notified on each
     * setContentView call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Entry points that return an intent builder targeting this generated class.
     */
    public static ProjectApplyActivity_.IntentBuilder_ intent(Context context) {
        return new ProjectApplyActivity_.IntentBuilder_(context);
    }

    public static ProjectApplyActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ProjectApplyActivity_.IntentBuilder_(supportFragment);
    }

    public static ProjectApplyActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ProjectApplyActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaced, so the original can be restored once
        // injection is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate so that `app` and the intent extras are ready for the
        // base lifecycle.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The global notifier is restored here so that registrations made by other components
        // don't reach this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore; the override below notifies this instance's own
        // notifier, which triggers onViewChanged.
        setContentView(R.layout.kq_activity_project_apply);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * All three setContentView variants notify the listeners, so the views are bound again
     * whenever the content changes.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the framework does not dispatch onBackPressed; key code 4 is KEYCODE_BACK,
        // and only the first press (repeat count 0) is handled, but super still sees every key.
        if (SdkVersionHelper.getSdkInt()< 5) {
            switch (keyCode) {
                case 4:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is the one onCreate has just
        // installed.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // `app` is set before afterInject, so it is ready for later lifecycle code.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, which would leave the field
        // null.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        projectNameInput = ((EditText) hasViews.findViewById(R.id.et_project_name));
        addressInput = ((EditText) hasViews.findViewById(R.id.et_project_address));
        contactInput = ((EditText) hasViews.findViewById(R.id.et_user_name));
        phoneText = ((TextView) hasViews.findViewById(R.id.et_user_phone));
        regionText = ((TextView) hasViews.findViewById(R.id.add_user_address));
        View view_iv_back = hasViews.findViewById(R.id.iv_back);
        // A listener is attached only when the view exists in the layout.
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProjectApplyActivity_.this.onClick(view);
                }
            }
            );
        }
        View view_ll_choice_addr = hasViews.findViewById(R.id.ll_choice_addr);
        if (view_ll_choice_addr != null) {
            view_ll_choice_addr.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProjectApplyActivity_.this.onClick(view);
                }
            }
            );
        }
        View view_tv_next = hasViews.findViewById(R.id.tv_next);
        if (view_tv_next != null) {
            view_tv_next.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProjectApplyActivity_.this.onClick(view);
                }
            }
            );
        }
        View view_traceroute_rootview = hasViews.findViewById(R.id.traceroute_rootview);
        if (view_traceroute_rootview != null) {
            view_traceroute_rootview.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProjectApplyActivity_.this.onClick(view);
                }
            }
            );
        }
        // init() runs only after every field and listener has been bound.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProjectApplyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ProjectApplyActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProjectApplyActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The support fragment is tried first, then the platform fragment, then the context. A
         * non-Activity context falls back to startActivity, so no result is delivered and
         * requestCode is ignored.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
        }

    }

}
