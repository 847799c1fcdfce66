/*
 * Subclass that wires AddReturnVisitActivity into the AndroidAnnotations runtime, and is the class
 * actually started. onCreate registers this activity as a view-change listener on its own
 * notifier, injects the app singleton and runs afterInject while no layout exists yet. Setting the
 * content view fires onViewChanged, which binds every view field by id, attaches the save button's
 * click handler and then calls init(). The nested IntentBuilder chooses between a support
 * fragment, a platform fragment and a context when starting for a result.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddReturnVisitActivity_
    extends AddReturnVisitActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; each setContentView overload fires it to bind the views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Registration goes to the notifier made current at 566, tying this activity to its own
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        // Views are not bound yet, so afterInject can only read intent data such as the order
        // number and records.
        afterInject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporary swap so that init_ registers with this instance's notifier; the previous
        // notifier is restored at 569 before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the setContentView override, which binds views and calls
        // init().
        setContentView(R.layout.activity_add_return_visit);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Every layout change notifies, so the view fields are looked up again against the new
     * hierarchy.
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
        // The manual back dispatch is limited to platforms below SDK 5 and ignores key repeats, so
        // one press calls onBackPressed once.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the layout leaves that field null.
        recordScroll = ((ScrollView) hasViews.findViewById(R.id.return_record_scroll));
        recordsList = ((ListView) hasViews.findViewById(R.id.return_records_list));
        recordsLine = ((TextView) hasViews.findViewById(R.id.return_records_line));
        historyScroll = ((ScrollView) hasViews.findViewById(R.id.return_record_history_scroll));
        returnEdit = ((EditText) hasViews.findViewById(R.id.add_return_et));
        recordsTitle = ((TextView) hasViews.findViewById(R.id.return_records_tv));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.add_return_linear));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        historyButton = ((TextView) hasViews.findViewById(R.id.return_record_history));
        {
            // The save button is not kept in a field; it is looked up only to attach its listener.
            View view = hasViews.findViewById(R.id.add_return_save);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // AddReturnVisitActivity.onClick does not check the view id, so this click
                        // always runs the validate-and-post logic.
                        AddReturnVisitActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Called only after all fields are assigned, so code it reaches sees bound views.
        init();
    }

    public static AddReturnVisitActivity_.IntentBuilder intent(Context context) {
        return new AddReturnVisitActivity_.IntentBuilder(context);
    }

    public static AddReturnVisitActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new AddReturnVisitActivity_.IntentBuilder(supportFragment);
    }

    public static AddReturnVisitActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new AddReturnVisitActivity_.IntentBuilder(fragment);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<AddReturnVisitActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AddReturnVisitActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AddReturnVisitActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), AddReturnVisitActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Order of preference: support fragment, then platform fragment, then an Activity context.
         * A non-Activity context falls back to a plain start, and no result comes back. The
         * support-fragment branch drops lastOptions.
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
