/*
 * Wires the views of AcceptanceRectificationActivity through the AndroidAnnotations notifier
 * pattern and offers an intent builder for opening the screen. In onCreate the activity swaps in
 * its own notifier and registers itself as the listener. It then fills app, calls afterInject and
 * runs the superclass onCreate before restoring the previous notifier. Setting the layout makes
 * each setContentView overload notify the listener, so onViewChanged binds seven view fields and
 * then calls init. IntentBuilder starts the activity from a support fragment, a platform fragment
 * or a context.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AcceptanceRectificationActivity_ extends AcceptanceRectificationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; each setContentView overload fires it, reaching only the listeners
     * registered while it was the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IntentBuilder intent(Fragment fragment)
    {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment)
    {
        return new IntentBuilder(fragment);
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, so the registration lands
     * there; app is set first so afterInject can use it.
     */
    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Listeners registered during injection and super.onCreate go to this activity's notifier
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app and afterInject are already done when the superclass
        // onCreate executes.
        init_(bundle);
        super.onCreate(bundle);
        // Puts back the earlier notifier, so later registrations elsewhere do not attach to this
        // activity.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Comes last, so onViewChanged and init run only after injection and the superclass
        // onCreate have finished.
        setContentView(R.layout.activity_acceptance_rectification);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Older platforms do not dispatch onBackPressed on their own
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup fills a superclass field; an id missing from the layout leaves that field
        // null.
        titleBar = (TitleBarView)hasviews.findViewById(R.id.commond_titlebar);
        refreshLayout = (PtrClassicFrameLayout)hasviews.findViewById(R.id.project_check_container);
        entrustView = (TextView)hasviews.findViewById(R.id.tv20);
        emptyLayout = (LinearLayout)hasviews.findViewById(R.id.no_data_linear);
        headerText = (TextView)hasviews.findViewById(R.id.item_log_stage);
        expandableListView = (ExpandableListView)hasviews.findViewById(R.id.project_check_list);
        contentLayout = (LinearLayout)hasviews.findViewById(R.id.ll_content);
        // Called only after all seven fields are assigned, so init can rely on them.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifies after the layout is set, so listeners find the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }


    /**
     * At most one of fragment and supportFragment is set, chosen by the constructor used.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public void startForResult(int i)
        {
            // Checks the support fragment first, then the platform fragment, then an Activity
            // context. Any other context falls back to startActivity, which drops the request
            // code.
            if(supportFragment != null)
            {
                // Unlike the other branches, this call does not pass lastOptions.
                supportFragment.startActivityForResult(intent, i);
                return;
            }
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, i, lastOptions);
                return;
            }
            if(context instanceof Activity)
            {
                ((Activity)context).startActivityForResult(intent, i, lastOptions);
                return;
            } else
            {
                context.startActivity(intent, lastOptions);
                return;
            }
        }

        public IntentBuilder(Fragment fragment)
        {
            // The fragment's host activity serves as the context, while the fragment itself is
            // kept for result delivery.
            super(fragment.getActivity(), AcceptanceRectificationActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(Context context)
        {
            super(context, AcceptanceRectificationActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment)
        {
            super(fragment.getActivity(), AcceptanceRectificationActivity_.class);
            this.supportFragment = fragment;
        }
    }

}
