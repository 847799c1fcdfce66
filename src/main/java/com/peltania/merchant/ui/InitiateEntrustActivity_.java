/*
 * Extends InitiateEntrustActivity with the wiring the screen needs at runtime. Before the parent's
 * onCreate it points the view-change notifier at this instance, registers itself and sets the app
 * field, and then it loads activity_initiate_entrust. Loading a layout through any setContentView
 * overload fires onViewChanged, which stores the views, routes clicks from three of them to the
 * parent's onClick and then calls init. The nested builder makes the Intent for this class from a
 * Context or either kind of Fragment, and it picks what launches it.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.MyGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InitiateEntrustActivity_
        extends InitiateEntrustActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. injectDependencies registers this activity on it, and every
     * setContentView overload fires it, which is how loading a layout reaches onViewChanged.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static InitiateEntrustActivity_.InitiateEntrustIntentBuilder intent(Context context) {
        return new InitiateEntrustActivity_.InitiateEntrustIntentBuilder(context);
    }

    public static InitiateEntrustActivity_.InitiateEntrustIntentBuilder intent(Fragment fragment) {
        return new InitiateEntrustActivity_.InitiateEntrustIntentBuilder(fragment);
    }

    public static InitiateEntrustActivity_.InitiateEntrustIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new InitiateEntrustActivity_.InitiateEntrustIntentBuilder(supportFragment);
    }

    /**
     * The order matters here. The swap makes the registration inside injectDependencies land on
     * this instance's notifier, and restoring the previous one after super.onCreate keeps later
     * registrations away from it. Because the layout is set last, the view fields are still null
     * while super.onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_initiate_entrust);
    }

    /**
     * Below API level 5 the platform does not route the back key to onBackPressed, so the first,
     * non-repeated press is forwarded by hand. The superclass still receives every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        hintText = ((TextView) hasViews.findViewById(R.id.initiate_submit));
        titleText = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        imageGrid = ((MyGridView) hasViews.findViewById(R.id.add_construction_log_grid));
        rootLayout = ((LinearLayout) hasViews.findViewById(R.id.add_construction_log));
        remarkInput = ((EditText) hasViews.findViewById(R.id.add_construction_log_content));
        historyText = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        // Only the back button, the initiate_submit view and the right title-bar view forward
        // clicks to onClick; the other four views are only bound. Each null check skips the
        // listener when the layout lacks that id.
        if (backButton!= null) {
            backButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitiateEntrustActivity_.this.onClick(view);
                }
            });
        }
        if (hintText!= null) {
            hintText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitiateEntrustActivity_.this.onClick(view);
                }
            });
        }
        if (historyText!= null) {
            historyText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitiateEntrustActivity_.this.onClick(view);
                }
            });
        }
        // Runs last, so init sees every field assigned. A later setContentView repeats the binding
        // and calls init again.
        init();
    }

    /**
     * All three overloads notify after the view is attached, so onViewChanged fires however the
     * layout is supplied.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    /**
     * Runs before super.onCreate, so afterInject can read app but no view exists yet.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    public static class InitiateEntrustIntentBuilder
            extends ActivityIntentBuilder<InitiateEntrustActivity_.InitiateEntrustIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public InitiateEntrustIntentBuilder(Context context) {
            super(context, InitiateEntrustActivity_.class);
        }

        /**
         * The context comes from getActivity, so the fragment must already be attached when the
         * builder is made.
         */
        public InitiateEntrustIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), InitiateEntrustActivity_.class);
            this.fragment = fragment;
        }

        public InitiateEntrustIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InitiateEntrustActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Chooses the launcher in this order: support fragment (without lastOptions), then
         * platform fragment, then an Activity context. Any other context can only start the screen
         * without a result, so requestCode is dropped.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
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

}
