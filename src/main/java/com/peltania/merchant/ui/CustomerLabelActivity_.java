/*
 * Binds CustomerLabelActivity to its layout and injects its app field. onCreate makes a private
 * notifier current, registers itself, sets app and calls afterInject. It then runs the base
 * onCreate, restores the previous notifier and sets the layout. Each setContentView overload
 * notifies, so onViewChanged assigns the title bar and grid, routes submit-button clicks to
 * onClick and calls init. Static intent() methods return a builder that starts this activity from
 * a Context or either kind of Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomerLabelActivity_
    extends CustomerLabelActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_. It is current only while init_ and the base onCreate
     * run.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previously current notifier is kept so it can be put back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, so the grid and title bar are bound only
        // after the base onCreate has finished.
        setContentView(R.layout.activity_customer_label);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Every overload notifies only after super has installed the layout, so the lookups see
        // the new views.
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
     * Builders made from a fragment remember it, so a later startForResult returns the result to
     * that fragment.
     */
    public static CustomerLabelActivity_ .IntentBuilder intent(Context context) {
        return new CustomerLabelActivity_ .IntentBuilder(context);
    }

    public static CustomerLabelActivity_ .IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CustomerLabelActivity_ .IntentBuilder(supportFragment);
    }

    public static CustomerLabelActivity_ .IntentBuilder intent(Fragment fragment) {
        return new CustomerLabelActivity_ .IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups are not null-checked; a missing id leaves the field null.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        labelGrid = ((GridView) hasViews.findViewById(R.id.customer_label_grid));
        // The submit button is the only click routed to onClick, whose switch handles just
        // R.id.submit_btn.
        View view_submit_btn = hasViews.findViewById(R.id.submit_btn);
        if (view_submit_btn!= null) {
            view_submit_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomerLabelActivity_ .this.onClick(view);
                }

            }

            );
        }
        // Runs only after both fields and the submit listener are set.
        init();
    }

    /**
     * Builds the intent for CustomerLabelActivity_ and starts it from the context or fragment that
     * created the builder.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder< CustomerLabelActivity_ .IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CustomerLabelActivity_ .class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CustomerLabelActivity_ .class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), CustomerLabelActivity_ .class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then an Activity
            // context. A non-Activity context only gets startActivity, so no result comes back.
            // The support-fragment call leaves out lastOptions.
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

    /**
     * Runs before super.onCreate, so afterInject has already read the tag extra by the time the
     * base onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here only on SDK levels below 5, for the first press without
        // repeats; the event always goes on to super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
