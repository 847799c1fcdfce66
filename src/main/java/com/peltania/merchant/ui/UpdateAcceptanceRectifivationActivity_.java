/*
 * Adds dependency setup, view binding and a launch builder on top of
 * UpdateAcceptanceRectifivationActivity. onCreate installs this instance's notifier, runs init_ to
 * register as a view-change listener, set app and call afterInject, then runs the parent's
 * onCreate and restores the previous notifier. Setting the layout afterwards makes the
 * setContentView override notify listeners, which drives onViewChanged to fill the parent's widget
 * fields and then call init(). The static intent methods return an IntentBuilder that starts this
 * activity from a Context, a platform fragment or a support fragment.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdateAcceptanceRectifivationActivity_
        extends UpdateAcceptanceRectifivationActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; a listener registered while it is the installed notifier gets
     * onViewChanged each time a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ so that registerOnViewChangedListener attaches this
        // activity to its own notifier; the returned notifier is put back once super.onCreate is
        // done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; this goes through the override below, which
        // triggers view binding and init().
        setContentView(R.layout.activity_update_acceptance_rectification);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both app and afterInject are ready before super.onCreate runs.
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
        // The parent call comes first so the views exist when listeners look them up; calling any
        // setContentView overload again re-binds every field and runs init() once more.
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
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null, while an id bound to a different
        // widget type fails the cast with ClassCastException.
        imageGrid = ((MyGridView) hasViews.findViewById(R.id.upload_grid));
        contentEdit = ((EditText) hasViews.findViewById(R.id.add_construction_log_content));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        ownerOptionOne = ((RadioButton) hasViews.findViewById(R.id.item_project_owner_rb1));
        supervisionOptionOne = ((RadioButton) hasViews.findViewById(R.id.item_project_sup_rb1));
        supervisionOptionTwo = ((RadioButton) hasViews.findViewById(R.id.item_project_sup_rb2));
        ownerOptionTwo = ((RadioButton) hasViews.findViewById(R.id.item_project_owner_rb2));
        contentText = ((TextView) hasViews.findViewById(R.id.item_project_checkchild_content));
        // Runs last, so init() can rely on all eight fields above being assigned.
        init();
    }

    public static UpdateAcceptanceRectifivationActivity_.IntentBuilder intent(Context context) {
        return new UpdateAcceptanceRectifivationActivity_.IntentBuilder(context);
    }

    public static UpdateAcceptanceRectifivationActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new UpdateAcceptanceRectifivationActivity_.IntentBuilder(supportFragment);
    }

    public static UpdateAcceptanceRectifivationActivity_.IntentBuilder intent(Fragment fragment) {
        return new UpdateAcceptanceRectifivationActivity_.IntentBuilder(fragment);
    }

    /**
     * The two fragment fields record which caller should receive the result; both stay null when
     * built from a plain Context.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<UpdateAcceptanceRectifivationActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, UpdateAcceptanceRectifivationActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context, and the fragment is kept so
            // startForResult can deliver the result back to it.
            super(fragment.getActivity(), UpdateAcceptanceRectifivationActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), UpdateAcceptanceRectifivationActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference is support fragment, then platform fragment, then an Activity
            // context. This branch uses the two-argument call, so lastOptions is not passed.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the activity is
                        // started plainly and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the framework does not route the back key to onBackPressed
        final int SDK_VERSION = SdkVersionHelper.getSdkInt();
        // Only the first press, with repeat count 0, calls onBackPressed; the event is still
        // handed to super.onKeyDown, whose result is returned.
        if (SDK_VERSION < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {onBackPressed();}
        return super.onKeyDown(keyCode, event);
    }

}
