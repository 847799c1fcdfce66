/*
 * Subclass that performs the injection and view binding for ContractDetailsActivity, and the class
 * that intents start. onCreate swaps in its own OnViewChangedNotifier, sets app and calls
 * afterInject before super.onCreate, restores the previous notifier and then inflates the layout.
 * Each setContentView override calls notifyViewChanged, which reaches onViewChanged, where the
 * view fields are looked up by id, click listeners forwarding to the parent's onClick are
 * attached, and init is called. The nested IntentBuilder launches the activity from a context, a
 * framework fragment or a support fragment.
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

public final class ContractDetailsActivity_ extends ContractDetailsActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds this activity's listener; every setContentView variant notifies it, so onViewChanged
     * runs after each layout change.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Entry points returning an IntentBuilder for this class; the fragment forms let
     * startForResult deliver the result to that fragment.
     */
    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after super.setContentView means the views exist when onViewChanged looks them
        // up; a later call repeats the whole binding.
        super.setContentView(layoutResID);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK 5 there was no onBackPressed dispatch, so a first, non-repeated press of key
        // code 4, the back key, calls it directly; the parent's onKeyDown still runs afterwards
        // and handles picker dismissal.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes the registerOnViewChangedListener call in bindInjections
        // attach to this activity's notifier; the previous one is restored once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Runs before super.onCreate, so app and the intent extras are set before any parent
        // onCreate code runs.
        bindInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout last triggers onViewChanged through the override above.
        setContentView(R.layout.activity_contract_details);
    }

    private void bindInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app must be set before afterInject, since later parent code reads the token and user
        // type from it.
        this.app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is cast to its field type, so a layout view of another type at these ids
        // throws ClassCastException, and a missing id leaves its field null.
        this.designerPhoneEt = (EditText) hasViews.findViewById(R.id.designer_phone_et);
        this.projectManagerPhoneTv = (EditText) hasViews.findViewById(R.id.project_manager_phone_tv);
        this.percentageRemoteEt = (EditText) hasViews.findViewById(R.id.percentage_remote_et);
        this.developerTelephoneEt = (EditText) hasViews.findViewById(R.id.developer_telephone_et);
        this.totalPayCapitalEt = (TextView) hasViews.findViewById(R.id.total_pay_capital_et);
        this.startDaysLayout = (LinearLayout) hasViews.findViewById(R.id.start_days_layout);
        this.projectManagerTv = (EditText) hasViews.findViewById(R.id.project_manager_tv);
        this.residentialAddressEt = (EditText) hasViews.findViewById(R.id.residential_address_et);
        this.orderDetailBottomLinear = (LinearLayout) hasViews.findViewById(R.id.order_detail2_bottom_linear);
        this.standardPackageEt = (EditText) hasViews.findViewById(R.id.standard_package_et);
        this.contractTimeTv = (TextView) hasViews.findViewById(R.id.contract_time_tv);
        this.entrustedAgentEt = (EditText) hasViews.findViewById(R.id.entrusted_agent_et);
        this.designerEt = (EditText) hasViews.findViewById(R.id.designer_et);
        this.remoteServicePayEt = (EditText) hasViews.findViewById(R.id.remote_service_pay_et);
        this.individualityPriceEt = (EditText) hasViews.findViewById(R.id.individuality_pay_et);
        this.rootLayout = (LinearLayout) hasViews.findViewById(R.id.contract_detail);
        this.titleText = (TextView) hasViews.findViewById(R.id.titlebar_title);
        this.llContractNo = (LinearLayout) hasViews.findViewById(R.id.ll_contract_no);
        this.backButton = (ImageButton) hasViews.findViewById(R.id.titlebar_left);
        this.projectSiteEt = (EditText) hasViews.findViewById(R.id.project_site_et);
        this.standardDaysEt = (EditText) hasViews.findViewById(R.id.standard_days_et);
        this.projectValuationEt = (EditText) hasViews.findViewById(R.id.project_valuation_et);
        this.contractTimeLayout = (LinearLayout) hasViews.findViewById(R.id.contract_time_ll);
        this.contractorTv = (TextView) hasViews.findViewById(R.id.contractor_tv);
        this.startDaysTv = (TextView) hasViews.findViewById(R.id.start_days_tv);
        this.awayDowntownEt = (EditText) hasViews.findViewById(R.id.away_downtown_et);
        this.totalPayLowercaseEt = (TextView) hasViews.findViewById(R.id.total_pay_lowercase_et);
        this.contractorAddressTv = (TextView) hasViews.findViewById(R.id.contractor_address_tv);
        this.taxPayEt = (EditText) hasViews.findViewById(R.id.tax_pay_et);
        this.agentTelephoneEt = (EditText) hasViews.findViewById(R.id.agent_telephone_et);
        this.packagePayEt = (EditText) hasViews.findViewById(R.id.package_pay_et);
        this.developerEt = (EditText) hasViews.findViewById(R.id.developer_et);
        this.contractNoEt = (TextView) hasViews.findViewById(R.id.contract_no_et);
        this.partyBphoneTv = (TextView) hasViews.findViewById(R.id.party_bphone_tv);
        this.individualityDaysEt = (EditText) hasViews.findViewById(R.id.individuality_days_et);
        // Listeners are attached only to views that were found, and each forwards to the same
        // onClick, which switches on the view id.
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ContractDetailsActivity_.this.onClick(view);
                }
            });
        }
        View view_titlebar_right = hasViews.findViewById(R.id.titlebar_right);
        if (view_titlebar_right != null) {
            view_titlebar_right.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ContractDetailsActivity_.this.onClick(view);
                }
            });
        }
        View view_contract_detail_submit_btn = hasViews.findViewById(R.id.contract_detail_submit_btn);
        if (view_contract_detail_submit_btn != null) {
            view_contract_detail_submit_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ContractDetailsActivity_.this.onClick(view);
                }
            });
        }
        View view_contract_detail_cancel_btn = hasViews.findViewById(R.id.contract_detail_cancel_btn);
        if (view_contract_detail_cancel_btn != null) {
            view_contract_detail_cancel_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ContractDetailsActivity_.this.onClick(view);
                }
            });
        }
        if (this.startDaysLayout != null) {
            this.startDaysLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ContractDetailsActivity_.this.onClick(view);
                }
            });
        }
        View view_construction_date_layout = hasViews.findViewById(R.id.construction_date_layout);
        if (view_construction_date_layout != null) {
            view_construction_date_layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ContractDetailsActivity_.this.onClick(view);
                }
            });
        }
        if (this.contractTimeLayout != null) {
            this.contractTimeLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ContractDetailsActivity_.this.onClick(view);
                }
            });
        }
        // Called only after every field and listener above is bound.
        init();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        /**
         * At most one of the two fragment fields is set, by the matching constructor;
         * startForResult checks them to choose who receives the result.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ContractDetailsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ContractDetailsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ContractDetailsActivity_.class);
            this.supportFragment = supportFragment;
        }

        public void startForResult(int requestCode) {
            // The result goes to a support fragment first, then a framework fragment, then an
            // Activity context; a plain Context cannot receive results, so it just starts the
            // activity and the request code is dropped.
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ((Activity) this.context).startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
        }
    }
}
