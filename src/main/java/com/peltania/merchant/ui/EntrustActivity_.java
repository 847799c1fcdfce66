/*
 * Binds EntrustActivity to its layout. onCreate stores the app instance and calls afterInject,
 * then sets activity_entrust, and every setContentView overload notifies onViewChanged.
 * onViewChanged looks up the views by id, routes back, history and submit clicks to
 * EntrustActivity.onClick, and then calls init. IntentBuilder starts this class from a context, a
 * platform fragment or a support fragment.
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

public final class EntrustActivity_
        extends EntrustActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; swapped in during onCreate so the listener registered in
     * injectDependencies attaches to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static EntrustActivity_.IntentBuilder intent(Context context) {
        return new EntrustActivity_.IntentBuilder(context);
    }

    public static EntrustActivity_.IntentBuilder intent(Fragment fragment) {
        return new EntrustActivity_.IntentBuilder(fragment);
    }

    public static EntrustActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new EntrustActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so registrations made during
        // injection go only to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so afterInject has already run and the view
        // fields are filled before init.
        setContentView(R.layout.activity_entrust);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5 is back routed to onBackPressed here; the key event is
        // always passed on to the superclass as well.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // Registers this activity with the notifier swapped in by onCreate, so setContentView
        // later calls onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        contentEdit = ((EditText) hasViews.findViewById(R.id.add_construction_log_content));
        gridView = ((MyGridView) hasViews.findViewById(R.id.add_construction_log_grid));
        rightText = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        logContainer = ((LinearLayout) hasViews.findViewById(R.id.add_construction_log));
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EntrustActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EntrustActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_initiate_submit = hasViews.findViewById(R.id.initiate_submit);
        if (view_initiate_submit!= null) {
            view_initiate_submit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EntrustActivity_.this.onClick(view);
                }

            }
            );
        }
        // init runs last, once every view field and click listener is set.
        init();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<EntrustActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, EntrustActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), EntrustActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), EntrustActivity_.class);
            this.supportFragment = supportFragment;
        }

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
