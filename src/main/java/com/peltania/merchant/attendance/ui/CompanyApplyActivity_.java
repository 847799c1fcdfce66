/*
 * Builds the company-application screen on top of CompanyApplyActivity, wiring its views and click
 * handling through AndroidAnnotations' view-change notifier. onCreate swaps this activity's
 * notifier in so init_ can register with it and run afterInject, then restores the previous one
 * and inflates the layout. Inflating fires onViewChanged, which looks up the views, routes the
 * clicks of five views to the inherited onClick(View) and finally calls init(). The nested
 * IntentBuilder starts this activity from a Context, a support Fragment or a platform Fragment.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanyApplyActivity_
        extends CompanyApplyActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; each setContentView overload reports to it, and it in turn calls
     * onViewChanged on every listener registered while it was the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns whatever notifier was current, so it can be put back; while this
        // one is current, the registration in init_ lands on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so baseApp and whatever afterInject sets up already exist
        // when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier before any views exist, so later registrations elsewhere
        // do not attach to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers notifyViewChanged, which fills the view fields and calls init();
        // anything that reads those fields must run after this line.
        setContentView(R.layout.kq_activity_company_apply);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before afterInject so that afterInject can already use baseApp.
        baseApp = BaseApp_.getInstance();
        afterInject();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only on platforms older than Eclair, where onBackPressed is not called by the
                // framework, does a first back press (repeat count 0) call it by hand; the event
                // then still goes on to super.onKeyDown.
                if (SdkVersionHelper.getSdkInt() < VERSION_CODES.ECLAIR
                        && keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for any id missing from the inflated layout, so these fields
        // can be null and the listener code below checks before use.
        detailAddress = ((EditText) hasViews.findViewById(R.id.et_company_detail));
        regionText = ((TextView) hasViews.findViewById(R.id.add_user_address));
        licenseImageView = ((ImageView) hasViews.findViewById(R.id.iv_upload));
        companyName = ((EditText) hasViews.findViewById(R.id.et_company_all_name));
        contactPhone = ((TextView) hasViews.findViewById(R.id.et_user_call));
        contactName = ((EditText) hasViews.findViewById(R.id.et_user_name));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        remark = ((EditText) hasViews.findViewById(R.id.et_company_modle));
        shortName = ((EditText) hasViews.findViewById(R.id.et_company_simple_name));
        // Each clickable view forwards to the same inherited onClick(View), which tells them apart
        // by view id.
        View view_iv_back = hasViews.findViewById(R.id.iv_back);
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanyApplyActivity_.this.onClick(view);
                }
            });
        }
        View view_ll_choice_addr = hasViews.findViewById(R.id.ll_choice_addr);
        if (view_ll_choice_addr != null) {
            view_ll_choice_addr.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanyApplyActivity_.this.onClick(view);
                }
            });
        }
        // Reuses the already bound licenseImageView instead of looking the id up a second time.
        if (licenseImageView != null) {
            licenseImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanyApplyActivity_.this.onClick(view);
                }
            });
        }
        View view_tv_next = hasViews.findViewById(R.id.tv_next);
        if (view_tv_next != null) {
            view_tv_next.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanyApplyActivity_.this.onClick(view);
                }
            });
        }
        View view_traceroute_rootview = hasViews.findViewById(R.id.traceroute_rootview);
        if (view_traceroute_rootview != null) {
            view_traceroute_rootview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanyApplyActivity_.this.onClick(view);
                }
            });
        }
        // Called last, so init() sees every field above already bound and every listener attached.
        init();
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    /**
     * When a fragment is supplied, its hosting activity becomes the builder's context, and the
     * fragment is kept so results return to it.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private android.support.v4.app.Fragment fragment_;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CompanyApplyActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CompanyApplyActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), CompanyApplyActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of choice: support fragment (no options bundle passed), then platform
            // fragment, then an Activity context; a plain Context cannot receive a result, so the
            // last branch starts the activity without the request code.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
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
