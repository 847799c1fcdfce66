/*
 * Android starts this concrete activity for the screen, and it supplies the base class's injected
 * application and view fields. During onCreate it installs its own view-change notifier, injects
 * the application and reads the Intent extras, runs the base onCreate, restores the previous
 * notifier, and then inflates the layout. Inflation triggers onViewChanged, which looks up every
 * view by id, routes clicks from several views to the base onClick, and finally calls init().
 * Static intent() methods return a builder that launches the screen from a context or from either
 * kind of fragment.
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

/**
 * Implements HasViews so its own findViewById serves the lookups, and OnViewChangedListener so it
 * is told each time the content view is set.
 */
public final class ContractDetailsConstructionActivity_ extends ContractDetailsConstructionActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that every setContentView overload fires, so view binding runs again
     * if the content is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The order of steps matters. The notifier is installed before init_, so registering this
     * listener attaches it to this instance's notifier, and it is swapped back before
     * setContentView. As a result, afterInject runs before the base onCreate and before any view
     * exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_contract_details_construction);
    }

    /**
     * app must be assigned before afterInject and before any request reads its token or user
     * fields.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, which have no onBackPressed dispatch of their own, a first back
        // press with repeat count 0 calls onBackPressed here; the key still goes on to the base
        // onKeyDown afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Each overload notifies only after the base call, so lookups run once the view hierarchy
        // is in place.
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Binds every view field by id; a field whose id is absent from the layout stays null, and
     * click listeners are attached only to views that were found. init() is called last, once all
     * bindings exist.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        designerNameEdit = ((EditText) hasViews.findViewById(R.id.designer_construction_et));
        detailLayout = ((LinearLayout) hasViews.findViewById(R.id.contract_detail));
        projectManagerNameEdit = ((EditText) hasViews.findViewById(R.id.project_manager_construction_tv));
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        valuationAreaEdit = ((EditText) hasViews.findViewById(R.id.project_valuation_construction_et));
        startupAmountView = ((TextView) hasViews.findViewById(R.id.transfer_pay_et));
        startDaysLayout = ((LinearLayout) hasViews.findViewById(R.id.start_days_construction_layout));
        startDaysView = ((TextView) hasViews.findViewById(R.id.start_days_construction_tv));
        signingDateLayout = ((LinearLayout) hasViews.findViewById(R.id.contract_signing_date_layout));
        totalAmountEdit = ((EditText) hasViews.findViewById(R.id.project_total_money_lowercase_et));
        agentNameEdit = ((EditText) hasViews.findViewById(R.id.entrusted_agent_construction_et));
        addressEdit = ((EditText) hasViews.findViewById(R.id.residential_address_construction_et));
        paintAmountView = ((TextView) hasViews.findViewById(R.id.before_paint_pay_et));
        completeNoteEdit = ((EditText) hasViews.findViewById(R.id.acceptance_remark));
        slurryAmountView = ((TextView) hasViews.findViewById(R.id.before_mud_pay_et));
        developerNameEdit = ((EditText) hasViews.findViewById(R.id.developer_construction_et));
        bottomLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_bottom_linear));
        packagingDaysEdit = ((EditText) hasViews.findViewById(R.id.construction_date_et));
        signingDateView = ((TextView) hasViews.findViewById(R.id.contract_signing_tv));
        totalAmountCapitalView = ((TextView) hasViews.findViewById(R.id.project_total_money_capital_et));
        designerPhoneEdit = ((EditText) hasViews.findViewById(R.id.designer_phone_construction_et));
        slurryNoteEdit = ((EditText) hasViews.findViewById(R.id.mud_remark));
        paintNoteEdit = ((EditText) hasViews.findViewById(R.id.paint_remark));
        developerPhoneEdit = ((EditText) hasViews.findViewById(R.id.developer_telephone_construction_et));
        projectManagerPhoneEdit = ((EditText) hasViews.findViewById(R.id.project_manager_phone_tv));
        startupNoteEdit = ((EditText) hasViews.findViewById(R.id.transfer_remark));
        projectSiteEdit = ((EditText) hasViews.findViewById(R.id.project_site_construction_et));
        agentPhoneEdit = ((EditText) hasViews.findViewById(R.id.agent_telephone_construction_et));
        completeAmountView = ((TextView) hasViews.findViewById(R.id.before_acceptance_pay_et));
        if (backButton != null) {
            // Every listener forwards to the base onClick, which dispatches on the clicked view's
            // id.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContractDetailsConstructionActivity_.this.onClick(view);
                }
            });
        }
        View view_titlebar_right = hasViews.findViewById(R.id.titlebar_right);
        if (view_titlebar_right != null) {
            view_titlebar_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContractDetailsConstructionActivity_.this.onClick(view);
                }
            });
        }
        View view_contract_detail_submit_btn = hasViews.findViewById(R.id.contract_detail_submit_btn);
        if (view_contract_detail_submit_btn != null) {
            view_contract_detail_submit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContractDetailsConstructionActivity_.this.onClick(view);
                }
            });
        }
        View view_contract_detail_cancel_btn = hasViews.findViewById(R.id.contract_detail_cancel_btn);
        if (view_contract_detail_cancel_btn != null) {
            view_contract_detail_cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContractDetailsConstructionActivity_.this.onClick(view);
                }
            });
        }
        View view_construction_date_layout = hasViews.findViewById(R.id.construction_date_layout);
        if (view_construction_date_layout != null) {
            view_construction_date_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContractDetailsConstructionActivity_.this.onClick(view);
                }
            });
        }
        if (startDaysLayout != null) {
            startDaysLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContractDetailsConstructionActivity_.this.onClick(view);
                }
            });
        }
        if (signingDateLayout != null) {
            signingDateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContractDetailsConstructionActivity_.this.onClick(view);
                }
            });
        }
        init();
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

    /**
     * The three intent() overloads differ only in the launcher; a fragment-based builder also
     * remembers the fragment so that results return to it.
     */
    public static ContractDetailsConstructionActivity_.IntentBuilder intent(Context context) {
        return new ContractDetailsConstructionActivity_.IntentBuilder(context);
    }

    public static ContractDetailsConstructionActivity_.IntentBuilder intent(Fragment fragment) {
        return new ContractDetailsConstructionActivity_.IntentBuilder(fragment);
    }

    public static ContractDetailsConstructionActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ContractDetailsConstructionActivity_.IntentBuilder(supportFragment);
    }

    /**
     * Fluent builder around ActivityIntentBuilder that holds the Intent for this activity; at most
     * one of the two fragment fields is set, depending on which constructor was used.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<ContractDetailsConstructionActivity_.IntentBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, ContractDetailsConstructionActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context for building the Intent.
            super(fragment.getActivity(), ContractDetailsConstructionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ContractDetailsConstructionActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the launcher in a fixed order: support fragment, platform fragment, an Activity
         * context, and only then a plain context. The support-fragment path passes no options
         * bundle.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // A non-Activity context cannot receive a result, so the request code is dropped
                // and the activity is simply started.
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
