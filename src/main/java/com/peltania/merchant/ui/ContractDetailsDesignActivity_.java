/*
 * Subclass that prepares ContractDetailsDesignActivity and binds its views. onCreate temporarily
 * swaps in this instance's notifier, then sets app and runs afterInject before super.onCreate.
 * Afterwards it sets the layout, and the setContentView overrides trigger onViewChanged.
 * onViewChanged binds each view field by id, routes the clicks of six views to onClick, and
 * finally calls init(). IntentBuilder starts this class from a Context or from either kind of
 * Fragment.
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContractDetailsDesignActivity_
        extends ContractDetailsDesignActivity
        implements HasViews, OnViewChangedListener {


    /**
     * Collects the listener that init_ registers, and is notified by every setContentView
     * overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * registerOnViewChangedListener registers with whichever notifier is current, which is why
     * onCreate must call this between its two replaceNotifier calls. app is set before
     * afterInject.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    /**
     * Each overload returns a builder aimed at this class, with the caller as the source of the
     * start.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier, then restores the previous one. This way
        // registrations made during init_ and super.onCreate land on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs the override below, which fires onViewChanged and binds the view fields.
        setContentView(R.layout.activity_contract_details_design);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 a first, non-repeated back press calls onBackPressed directly.
        // super.onKeyDown still runs afterwards, which applies the parent's picker handling.
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if ((event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, so each listener below is
        // attached only after a null check.
        deliveryDateLayout = ((LinearLayout) hasViews.findViewById(R.id.drawings_delivery_date_layout));
        deliveryDateText = ((TextView) hasViews.findViewById(R.id.drawings_delivery_date_tv));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        entrustedPartyEdit = ((EditText) hasViews.findViewById(R.id.entrusted_party_b));
        contractNoText = ((TextView) hasViews.findViewById(R.id.contract_no_design_et));
        projectNameEdit = ((EditText) hasViews.findViewById(R.id.project_name_et));
        signDateLayout = ((LinearLayout) hasViews.findViewById(R.id.contract_time_design_ll));
        constructionDrawingNumberEdit = ((EditText) hasViews.findViewById(R.id.construction_drawing_number_et));
        titleText = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        developerEdit = ((EditText) hasViews.findViewById(R.id.developer_design_et));
        contractNoLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_contract_no));
        signDateText = ((TextView) hasViews.findViewById(R.id.contract_time_design_tv));
        totalPayLowercaseText = ((TextView) hasViews.findViewById(R.id.total_pay_lowercase_design_et));
        constructionAreaEdit = ((EditText) hasViews.findViewById(R.id.construction_area_et));
        designFeeEdit = ((EditText) hasViews.findViewById(R.id.no_contract_design_fee_et));
        totalPayCapitalText = ((TextView) hasViews.findViewById(R.id.total_pay_capital_design_et));
        bottomLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_bottom_linear));
        designPayText = ((TextView) hasViews.findViewById(R.id.design_pay_et));
        chargeStandardEdit = ((EditText) hasViews.findViewById(R.id.charge_standard_et));
        renderingsNumberEdit = ((EditText) hasViews.findViewById(R.id.renderings_number_et));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.contract_detail));
        projectSiteEdit = ((EditText) hasViews.findViewById(R.id.project_site_et));

        // Each listener just forwards to onClick, which switches on the view id.
        if (backButton != null) {
            backButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ContractDetailsDesignActivity_.this.onClick(view);
                        }
                    });
        }
        // This view is looked up only to attach its listener and is not kept in a field.
        View view_titlebar_right = hasViews.findViewById(R.id.titlebar_right);
        if (view_titlebar_right != null) {
            view_titlebar_right.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ContractDetailsDesignActivity_.this.onClick(view);
                        }
                    });
        }
        View view_contract_detail_submit_btn = hasViews.findViewById(R.id.contract_detail_submit_btn);
        if (view_contract_detail_submit_btn != null) {
            view_contract_detail_submit_btn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ContractDetailsDesignActivity_.this.onClick(view);
                        }
                    });
        }
        View view_contract_detail_cancel_btn = hasViews.findViewById(R.id.contract_detail_cancel_btn);
        if (view_contract_detail_cancel_btn != null) {
            view_contract_detail_cancel_btn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ContractDetailsDesignActivity_.this.onClick(view);
                        }
                    });
        }
        if (deliveryDateLayout != null) {
            deliveryDateLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ContractDetailsDesignActivity_.this.onClick(view);
                        }
                    });
        }
        if (signDateLayout != null) {
            signDateLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ContractDetailsDesignActivity_.this.onClick(view);
                        }
                    });
        }
        // Called only after every field and listener above is in place.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Every overload notifies after the content is set, so views are bound whichever form a caller
     * uses.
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

    /**
     * Remembers the fragment that starts the activity, so a result can be delivered back to that
     * fragment.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Takes its context from the fragment's activity, so the fragment must be attached when
         * the builder is created.
         */
        public IntentBuilder(Fragment fragment_) {
            super(fragment_.getActivity(), ContractDetailsDesignActivity_.class);
            fragment = fragment_;
        }

        public IntentBuilder(Context context) {
            super(context, ContractDetailsDesignActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ContractDetailsDesignActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Starts from the support fragment first, then the platform fragment, then an Activity
         * context. A context that is not an Activity cannot receive a result, so it falls back to
         * startActivity and drops requestCode.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context instanceof Activity)) {
                        Activity activity = ((Activity) context);
                        activity.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }
    }

}
