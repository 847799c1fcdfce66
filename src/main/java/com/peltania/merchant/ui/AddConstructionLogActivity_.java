/*
 * Subclass of AddConstructionLogActivity that adds view binding, click wiring and launch helpers
 * on top of the base class. onCreate installs this instance's notifier, injects the app singleton
 * and runs afterInject, all before the base onCreate, and then inflates the layout. Each
 * setContentView variant fires the notifier, which calls onViewChanged to look up the views, send
 * back, submit and quick-reply clicks to the shared onClick, and finally call init(). The nested
 * builder makes an Intent for this activity and starts it from an Activity, a framework Fragment
 * or a support Fragment.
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

public final class AddConstructionLogActivity_
    extends AddConstructionLogActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; init_ registers onViewChanged with it, and every
     * setContentView call fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @SuppressWarnings({
        "unchecked",
        "deprecation"
    })
    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is installed at this moment, which onCreate has just
        // set to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        // afterInject runs before super.onCreate and before any layout exists, so it can use app
        // but none of the view fields.
        afterInject();
    }

    public static AddConstructionLogActivity_.ConstructionLogIntentBuilder_ intent(Context context) {
        return new AddConstructionLogActivity_.ConstructionLogIntentBuilder_(context);
    }

    public static AddConstructionLogActivity_.ConstructionLogIntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AddConstructionLogActivity_.ConstructionLogIntentBuilder_(supportFragment);
    }

    public static AddConstructionLogActivity_.ConstructionLogIntentBuilder_ intent(Fragment fragment) {
        return new AddConstructionLogActivity_.ConstructionLogIntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ lands on it; the earlier
        // notifier is put back once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is inflated last, so onViewChanged and init() run only after injection and
        // the base onCreate.
        setContentView(R.layout.activity_add_construction_log);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Every content change re-runs onViewChanged, so view fields and listeners are looked up
        // again against the new hierarchy.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the platform does not route the back key to onBackPressed, so a first,
        // non-repeated press is forwarded by hand; the event still reaches super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id; the listener setup below checks for
        // null before attaching.
        anchorLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_content_all));
        requirementView = ((TextView) hasViews.findViewById(R.id.add_tip));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.add_construction_log));
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        submitView = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        imageGrid = ((MyGridView) hasViews.findViewById(R.id.add_construction_log_grid));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        contentEdit = ((EditText) hasViews.findViewById(R.id.add_construction_log_content));
        // Back and submit both go to the single onClick in the base class, which tells them apart
        // by view id.
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddConstructionLogActivity_.this.onClick(view);
                }

            }
            );
        }
        if (submitView!= null) {
            submitView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddConstructionLogActivity_.this.onClick(view);
                }

            }
            );
        }
        {
            // The quick-reply view is not kept in a field; it is looked up only to attach the
            // click forwarder.
            View view = hasViews.findViewById(R.id.quick_reply);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddConstructionLogActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // init() is reached only after every view field is assigned and the click listeners are
        // attached.
        init();
    }

    /**
     * Intent builder for this activity; the constructor used decides how startForResult launches
     * it.
     */
    public static class ConstructionLogIntentBuilder_
        extends ActivityIntentBuilder<AddConstructionLogActivity_.ConstructionLogIntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment_;
        private Fragment fragment_;

        public ConstructionLogIntentBuilder_(Context context) {
            super(context, AddConstructionLogActivity_.class);
        }

        public ConstructionLogIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddConstructionLogActivity_.class);
            supportFragment_ = fragment;
        }

        public ConstructionLogIntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddConstructionLogActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Tries the support fragment first, then the framework fragment, then the context if it is
         * an Activity; a plain Context cannot receive a result, so requestCode is dropped on that
         * last path.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment_!= null) {
                // This call takes no options argument, so lastOptions is not passed on the
                // support-fragment path.
                supportFragment_.startActivityForResult(intent, requestCode);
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
