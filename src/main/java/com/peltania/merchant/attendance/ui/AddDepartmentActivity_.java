/*
 * Extends AddDepartmentActivity with AndroidAnnotations-style injection, layout setup and view
 * binding, plus an intent builder to launch it. onCreate registers the activity on its own
 * notifier, sets app, calls afterInject to read the intent extras, and then sets the layout. Each
 * setContentView overload fires the notifier, so onViewChanged binds the fields, wires the two
 * title-bar buttons to onClick and runs init(). Callers build the launch intent with one of the
 * three intent() overloads.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddDepartmentActivity_ extends AddDepartmentActivity
    implements HasViews, OnViewChangedListener
{
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        @Override
        public void startForResult(int i)
        {
            // Picks the first launcher it has: a support fragment, then a platform fragment, then
            // an Activity context; with any other context the screen starts with no result, and
            // the request code is not used.
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, i);
            else
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, i, lastOptions);
            } else
            if(context instanceof Activity)
            {
                Activity activity = (Activity)context;
                activity.startActivityForResult(intent, i, lastOptions);
            } else
            {
                context.startActivity(intent, lastOptions);
            }
        }

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Fragment fragment1)
        {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment1.getActivity(), com.peltania.merchant.attendance.ui.AddDepartmentActivity_.class);
            fragment = fragment1;
        }

        public IntentBuilder_(Context context)
        {
            super(context, com.peltania.merchant.attendance.ui.AddDepartmentActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment1)
        {
            super(fragment1.getActivity(), com.peltania.merchant.attendance.ui.AddDepartmentActivity_.class);
            supportFragment = fragment1;
        }
    }


    /**
     * Per-activity notifier whose only listener is this activity, registered while it is swapped
     * in during onCreate.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void injectDependencies(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = com.peltania.merchant.BaseApp_.getInstance();
        // Runs before super.onCreate and before any view exists, so afterInject may read intent
        // extras but not views.
        afterInject();
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The old notifier is put back before setContentView; the listener was registered on this
        // instance, so the notify calls in setContentView still reach onViewChanged.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        injectDependencies(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // The layout is set last, which triggers view binding and init() only after injection and
        // the base onCreate have finished.
        setContentView(com.peltania.merchant.R.layout.kq_activity_add_department);
    }

    // Back key handling for API levels before 5
    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Repeat count 0 limits the call to the first key event, not the repeats from holding the
        // key; the event still goes on to super.
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Missing ids leave fields null; only backButton and rightButton get listeners, and both
        // route to onClick.
        departmentNameEdit = (EditText)hasviews.findViewById(com.peltania.merchant.R.id.et_department_name);
        titleView = (TextView)hasviews.findViewById(com.peltania.merchant.R.id.titlebar_title);
        backButton = (ImageButton)hasviews.findViewById(com.peltania.merchant.R.id.titlebar_left);
        rightButton = (TextView)hasviews.findViewById(com.peltania.merchant.R.id.titlebar_right);
        companyNameView = (TextView)hasviews.findViewById(com.peltania.merchant.R.id.company_name);
        if(backButton != null)
            backButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    AddDepartmentActivity_.this.onClick(view);
                }

            });
        if(rightButton != null)
            rightButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    AddDepartmentActivity_.this.onClick(view);
                }

            });
        // init() runs after binding, so the code it reaches can use the bound views.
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
        // Every overload notifies after the content is set, so calling setContentView again binds
        // the fields anew and runs init() again.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        notifier.notifyViewChanged(this);
    }
}
