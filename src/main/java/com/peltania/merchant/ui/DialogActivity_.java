/*
 * Subclass of DialogActivity that fills in its app reference and view fields, and lets callers
 * start the screen through intent builders. onCreate installs viewNotifier so that initInjections
 * registers this activity on it. It sets app before super.onCreate and then restores the previous
 * notifier. The later setContentView fires viewNotifier, whose onViewChanged binds the views,
 * attaches the button listeners and finally calls init(). A Builder remembers a launching fragment
 * so the result returns to that fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogActivity_ extends DialogActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Only listeners registered while this notifier is installed during onCreate receive the
     * view-changed callback that setContentView fires.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void initInjections(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
    }

    public static Builder intent(Fragment fragment)
    {
        return new Builder(fragment);
    }

    public static Builder intent(Context context)
    {
        return new Builder(context);
    }

    public static Builder intent(android.support.v4.app.Fragment fragment)
    {
        return new Builder(fragment);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier hands back the notifier that was current, so it can be put back once
        // this activity's setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before super.onCreate so that app is already set when the base class's onCreate
        // executes.
        initInjections(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the notifier is restored, yet still reaches onViewChanged because
        // viewNotifier already holds this activity as a listener.
        setContentView(R.layout.activity_dialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Key code 4 is the back key; onBackPressed only exists from API level 5, so below that
        // the first press (repeat count 0) calls it here, and the event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && keyevent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        titleText = (TextView)hasViews.findViewById(R.id.dialog_content);
        leftButton = (TextView)hasViews.findViewById(R.id.dialog_confirm);
        iconImage = (ImageView)hasViews.findViewById(R.id.dialog_img);
        rootLayout = (LinearLayout)hasViews.findViewById(R.id.dialog);
        rightButton = (TextView)hasViews.findViewById(R.id.dialog_cancel);
        locationEdit = (EditText)hasViews.findViewById(R.id.dialog_remark_et);
        // A lookup yields null when the current layout lacks that id, so each listener is attached
        // only if its view was found.
        if (rightButton != null) {
            rightButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view)
                {
                    // Both buttons forward to the same inherited onClick and pass the tapped view,
                    // whose id tells the two apart.
                    DialogActivity_.this.onClick(view);
                }
            });
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view)
                {
                    DialogActivity_.this.onClick(view);
                }
            });
        }
        // Runs only after every view field is assigned; since each setContentView overload
        // notifies, another setContentView call would rebind the views and run init() again.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewNotifier.notifyViewChanged(this);
    }

    public static class Builder extends ActivityIntentBuilder<Builder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public void startForResult(int requestCode)
        {
            // Target order is support fragment, then platform fragment, then an Activity context;
            // at most one fragment field is set, by whichever constructor built this Builder.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, requestCode);
                return;
            }
            if (fragment != null)
            {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
                return;
            }
            if (context instanceof Activity)
            {
                ((Activity)context).startActivityForResult(intent, requestCode, lastOptions);
                return;
            } else
            {
                // A context that is not an Activity cannot receive a result, so requestCode is
                // dropped and the activity is simply started.
                context.startActivity(intent, lastOptions);
                return;
            }
        }

        public Builder(Context context)
        {
            super(context, com.peltania.merchant.ui.DialogActivity_.class);
        }

        public Builder(Fragment fragment1)
        {
            // The fragment's host activity serves as the intent's context, while the fragment
            // itself is kept so startForResult delivers the result to it.
            super(fragment1.getActivity(), com.peltania.merchant.ui.DialogActivity_.class);
            fragment = fragment1;
        }

        public Builder(android.support.v4.app.Fragment fragment1)
        {
            super(fragment1.getActivity(), com.peltania.merchant.ui.DialogActivity_.class);
            supportFragment = fragment1;
        }
    }

}
