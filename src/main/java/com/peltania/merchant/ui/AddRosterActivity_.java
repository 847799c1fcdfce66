/*
 * Subclass of AddRosterActivity that assigns app, inflates activity_add_roster, binds the layout's
 * views to the inherited fields and sends clicks on the back button, the save button and the
 * gender row to the inherited onClick. onCreate briefly makes this instance's
 * OnViewChangedNotifier the current one, so injectDependencies registers the activity on it. The
 * setContentView that follows fires that notifier, which runs onViewChanged and finally init().
 * The nested builder launches this subclass from a Context, a platform Fragment or a support
 * Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.ClearEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddRosterActivity_ extends AddRosterActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance and fired by every setContentView overload, so view binding and
     * init() run again whenever the content view is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Each intent overload picks the builder constructor for its caller type, and that choice
     * decides in startForResult who receives the result.
     */
    public static AddRosterIntentBuilder intent(Context context) {
        return new AddRosterIntentBuilder(context);
    }

    public static AddRosterIntentBuilder intent(Fragment fragment) {
        return new AddRosterIntentBuilder(fragment);
    }

    public static AddRosterIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AddRosterIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs onViewChangedNotifier_ as the current notifier and returns the
        // previous one. The registration inside injectDependencies goes to whichever notifier is
        // current, so this swap must come first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate, so app is already assigned and afterInject has
        // already run when the parent's onCreate executes.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations elsewhere off this
        // activity's notifier. setContentView fires onViewChangedNotifier_ directly, so binding
        // still happens after the restore.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_add_roster);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // The notifier fires only once the new content is in place, so onViewChanged finds the
        // views of this layout.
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
        // findViewById returns null for an id that is not in the layout. Every field is assigned
        // anyway, while the click listeners below are set only on non-null views.
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        qualificationEdit = ((ClearEditText) hasViews.findViewById(R.id.et_technical));
        collaborateYearsEdit = ((ClearEditText) hasViews.findViewById(R.id.et_connect_company));
        idCardEdit = ((ClearEditText) hasViews.findViewById(R.id.et_ID));
        nameEdit = ((ClearEditText) hasViews.findViewById(R.id.et_name));
        skillsTitleEdit = ((ClearEditText) hasViews.findViewById(R.id.et_position));
        workingYearsEdit = ((ClearEditText) hasViews.findViewById(R.id.et_work_age));
        sexView = ((TextView) hasViews.findViewById(R.id.add_user_sex));
        saveButton = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        certificateEdit = ((ClearEditText) hasViews.findViewById(R.id.et_certificate));
        contactEdit = ((ClearEditText) hasViews.findViewById(R.id.et_phone));
        if (backButton != null) {
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddRosterActivity_.this.onClick(view);
                }
            });
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddRosterActivity_.this.onClick(view);
                }
            });
        }
        // The gender row is looked up only to attach its click handler; no field keeps it.
        View viewById = hasViews.findViewById(R.id.ll_choice_sex);
        if (viewById != null) {
            viewById.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddRosterActivity_.this.onClick(view);
                }
            });
        }
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below Eclair does a first, non-repeated back press call onBackPressed here. On
        // every SDK level the key still goes on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps the fragment it was built from, so startForResult can deliver the result to that
     * fragment rather than to its activity.
     */
    public static class AddRosterIntentBuilder
            extends ActivityIntentBuilder<AddRosterIntentBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public AddRosterIntentBuilder(Context context) {
            super(context, AddRosterActivity_.class);
        }

        public AddRosterIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AddRosterActivity_.class);
            fragment_ = fragment;
        }

        public AddRosterIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), AddRosterActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Chooses the result target in this order: a support fragment (launched without
            // lastOptions), then a platform fragment, then an Activity context. Any other Context
            // cannot receive a result, so the activity is simply started and requestCode is
            // dropped.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
