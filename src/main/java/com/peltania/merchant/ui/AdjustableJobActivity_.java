/*
 * Extends AdjustableJobActivity and supplies its app reference and views at run time. onCreate
 * swaps in this activity's own view-change notifier, registers itself, sets app, calls
 * afterInject, runs the parent onCreate, restores the earlier notifier and then sets the layout.
 * Every setContentView overload fires the notifier, so onViewChanged binds the title bar buttons,
 * the list and the title, sends both buttons' clicks to the parent's onClick, and calls init. The
 * static intent methods return a builder that opens this activity from a Context, a platform
 * Fragment or a support Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.MyListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdjustableJobActivity_
    extends AdjustableJobActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance; onCreate registers the activity on it, and each setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AdjustableJobActivity_() {
    }

    private void injectDependencies_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current at the moment; it lands on
        // onViewChangedNotifier_ only because onCreate installed that notifier just before this
        // call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is set before afterInject runs, so afterInject and the parent onCreate that follows
        // can both use it.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to come before injectDependencies_. The earlier notifier is put back
        // afterwards so that listeners registered later elsewhere are not attached to this
        // activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate and the restore, so view binding and
        // init are the last steps of creation.
        setContentView(R.layout.activity_adjustable_job);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the super call means the new views already exist when onViewChanged
        // looks them up.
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
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout lacks that id. A view of another type under the
        // same id would fail the cast.
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        listView = ((MyListView) hasViews.findViewById(R.id.my_listview));
        confirmButton = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        titleText = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        {
            // The null check lets a layout without this button load without a listener instead of
            // failing.
            if (backButton!= null) {
                backButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Both buttons call the same parent onClick(View), so that method has to
                        // tell them apart by the view it receives.
                        AdjustableJobActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            if (confirmButton!= null) {
                confirmButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AdjustableJobActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // init runs once the fields are bound. Because every setContentView call repeats this
        // method, init also runs again whenever the content is replaced.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the back key (code 4) is turned into onBackPressed by hand and
        // auto-repeat events are skipped. The event is still passed to super below.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case  4 :
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starting point for launching this activity from a plain Context.
     */
    public static AdjustableJobActivity_.AdjustableJobIntentBuilder intent(Context context) {
        return new AdjustableJobActivity_.AdjustableJobIntentBuilder(context);
    }

    public static AdjustableJobActivity_.AdjustableJobIntentBuilder intent(Fragment fragment) {
        return new AdjustableJobActivity_.AdjustableJobIntentBuilder(fragment);
    }

    public static AdjustableJobActivity_.AdjustableJobIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AdjustableJobActivity_.AdjustableJobIntentBuilder(supportFragment);
    }

    public static class AdjustableJobIntentBuilder
        extends ActivityIntentBuilder<AdjustableJobActivity_.AdjustableJobIntentBuilder>
    {
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public AdjustableJobIntentBuilder(Context context) {
            super(context, AdjustableJobActivity_.class);
        }

        /**
         * The fragment's host activity serves as the context, and the fragment is kept so that
         * startForResult can start through it and the result returns to it.
         */
        public AdjustableJobIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AdjustableJobActivity_.class);
            fragment_ = fragment;
        }

        public AdjustableJobIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), AdjustableJobActivity_.class);
            supportFragment_ = supportFragment;
        }

        /**
         * Picks the launcher in this order: support fragment (which receives no options), platform
         * fragment, then an Activity context. Any other context cannot take a result, so the
         * activity is started plainly and requestCode is dropped.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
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
