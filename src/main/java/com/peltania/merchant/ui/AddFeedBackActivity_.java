/*
 * Subclass of AddFeedBackActivity that binds its views, forwards clicks and provides launch
 * helpers. onCreate installs this instance's notifier, injects the app singleton and calls
 * afterInject, which reads the Intent extras, all before the base onCreate; it then restores the
 * earlier notifier and inflates the layout. Each setContentView variant notifies onViewChanged,
 * which assigns the view fields, sends back and submit clicks to the shared onClick and then calls
 * init(). The nested builder starts this activity from a Context, a framework Fragment or a
 * support Fragment.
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

public final class AddFeedBackActivity_
    extends AddFeedBackActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; onViewChanged is registered with it during init_ and it fires after
     * each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @SuppressWarnings({
        "unchecked",
        "deprecation"
    })
    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier installed at this moment, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        // afterInject can read the Intent here because it needs no views; the layout does not
        // exist yet.
        afterInject();
    }

    public static AddFeedBackActivity_.FeedBackIntentBuilder_ intent(Context context) {
        return new AddFeedBackActivity_.FeedBackIntentBuilder_(context);
    }

    public static AddFeedBackActivity_.FeedBackIntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AddFeedBackActivity_.FeedBackIntentBuilder_(supportFragment);
    }

    public static AddFeedBackActivity_.FeedBackIntentBuilder_ intent(Fragment fragment) {
        return new AddFeedBackActivity_.FeedBackIntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier first makes the registration in init_ land on it;
        // the earlier one is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires the notifier, so view lookup and init() come only after injection
        // and the base onCreate.
        setContentView(R.layout.activity_add_feed_back);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Every content change re-runs onViewChanged, so fields and listeners follow the current
        // hierarchy.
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
        // Below SDK 5 the back key is not routed to onBackPressed by the platform, so a first,
        // non-repeated press is forwarded here; super still gets the event.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups may be null if the layout lacks the id; only the back and submit
        // views are null-checked before use.
        contentEdit = ((EditText) hasViews.findViewById(R.id.add_construction_log_content));
        rightButton = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.add_construction_log));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        gridView = ((MyGridView) hasViews.findViewById(R.id.add_construction_log_grid));
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        // Both forwarders call the base onClick, which switches on the view id.
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddFeedBackActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rightButton!= null) {
            rightButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddFeedBackActivity_.this.onClick(view);
                }

            }
            );
        }
        // init() runs only once every view field above is assigned.
        init();
    }

    /**
     * Builder whose constructor decides which component startForResult launches from.
     */
    public static class FeedBackIntentBuilder_
        extends ActivityIntentBuilder<AddFeedBackActivity_.FeedBackIntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment_;
        private Fragment fragment_;

        public FeedBackIntentBuilder_(Context context) {
            super(context, AddFeedBackActivity_.class);
        }

        public FeedBackIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddFeedBackActivity_.class);
            supportFragment_ = fragment;
        }

        public FeedBackIntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddFeedBackActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Tries the support fragment, then the framework fragment, then the context if it is an
         * Activity; a plain Context can only start without a result, so requestCode is dropped
         * there.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment_!= null) {
                // This call takes no options, so lastOptions is not passed on the support-fragment
                // path.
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
