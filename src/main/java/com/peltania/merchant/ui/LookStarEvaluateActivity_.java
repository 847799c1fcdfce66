/*
 * Subclass that starts and wires the star-evaluation screen. During onCreate it puts the BaseApp_
 * instance into baseApp and calls afterInject, both before the superclass onCreate, and then sets
 * activity_look_star_evaluate as the layout. Every setContentView overload notifies this
 * instance's notifier, which calls onViewChanged to bind the nine views by id and then call
 * init(). IntentBuilder_ creates the launch intent from a context or either kind of fragment and
 * chooses how to start it for a result.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LookStarEvaluateActivity_
        extends LookStarEvaluateActivity
        implements HasViews, OnViewChangedListener {


    /**
     * Each setContentView overload below notifies this object, and onViewChanged is its only
     * listener once init_ has registered it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Takes effect on onViewChangedNotifier_ because onCreate made it current just before this
        // call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // baseApp must be set before afterInject and initData, since the request body uses its
        // token and userType.
        baseApp = BaseApp_.getInstance();
        afterInject();
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap is undone right after the superclass onCreate, so only the registration made in
        // init_ goes to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, so the rating bars and the edit box are
        // bound before init() reaches code that uses them.
        setContentView(R.layout.activity_look_star_evaluate);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding on every call means a later setContentView re-reads all nine ids from the new
        // layout.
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
        // The manual back handling applies only below ECLAIR; on later platforms the superclass
        // handles the key alone.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned from the current layout by id; an id it lacks gives null for that
        // field.
        titleBar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
        muddyAssess = (RatingBar) hasViews.findViewById(R.id.muddy_assess);
        paintAssess = (RatingBar) hasViews.findViewById(R.id.paint_assess);
        completionAssess = (RatingBar) hasViews.findViewById(R.id.completion_assess);
        userAdviseEdit = (EditText) hasViews.findViewById(R.id.user_advise_et);
        saveButton = (TextView) hasViews.findViewById(R.id.completion_assess_save_btn);
        installAssess = (RatingBar) hasViews.findViewById(R.id.install_assess);
        completionLayout = (LinearLayout) hasViews.findViewById(R.id.completion_assess_linear);
        hydroElectricAssess = (RatingBar) hasViews.findViewById(R.id.hydroelectric_assess);
        // init() is called last, once every field above holds its view.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {

            super(context, LookStarEvaluateActivity_.class);

        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {

            // Uses the fragment's host activity as the context, so the fragment has to be attached
            // when the builder is made.
            super(fragment.getActivity(), LookStarEvaluateActivity_.class);
            this.supportFragment = fragment;

        }

        public IntentBuilder_(Fragment fragment) {

            super(fragment.getActivity(), LookStarEvaluateActivity_.class);
            this.fragment = fragment;

        }

        @Override
        public void startForResult(int requestCode) {

            // A support fragment takes priority, then a platform fragment, then an Activity
            // context; a plain context starts the activity with no result, dropping requestCode.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }

        }

    }

}
