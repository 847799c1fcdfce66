/*
 * Extends ContractDetailActivity by filling in its app reference, its view fields and its click
 * handling, and adds a builder that launches the screen. In onCreate it makes viewNotifier the
 * current notifier, injects dependencies (which registers this activity as a listener), runs the
 * parent's onCreate, and then restores the old notifier. Setting the content view fires the
 * notifier, so onViewChanged looks up every view into the parent's fields, routes clicks to the
 * parent's onClick, and calls init() last. Because of this order, afterInject() runs before the
 * parent's onCreate, and init() runs only once the views are bound.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContractDetailActivity_
    extends ContractDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view listener; each setContentView override fires it, so every change
     * of content re-runs onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Has to run while viewNotifier is the current notifier, because the registration here goes to
     * the notifier installed just before the call. It assigns app from the BaseApp_ instance and
     * then calls afterInject(), all before the parent's onCreate, so the parent can already use
     * app there.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = com.peltania.merchant.BaseApp_.getInstance();
        afterInject();
    }

    /**
     * Entry points for launching this screen; each one picks the IntentBuilder constructor that
     * matches the caller, and that choice later decides which startForResult path is used.
     */
    public static ContractDetailActivity_.IntentBuilder intent(Fragment fragment) {
        return new ContractDetailActivity_.IntentBuilder(fragment);
    }

    public static ContractDetailActivity_.IntentBuilder intent(Context context) {
        return new ContractDetailActivity_.IntentBuilder(context);
    }

    public static ContractDetailActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new ContractDetailActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // replaceNotifier hands back whichever notifier was current, so it can be put back at the
        // end of onCreate and nothing leaks into other objects created later.
        Object previousNotifier_ = null;
        previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectDependencies(savedInstanceState) ;

        // Runs after injection, so app is set and afterInject() has finished; the view fields are
        // still null at this point.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(((OnViewChangedNotifier) previousNotifier_));
        // This call reaches the override below, which fires viewNotifier; that runs onViewChanged
        // and, through it, init().
        setContentView(com.peltania.merchant.R.layout.activity_contract_detail);
    }

    /**
     * The back key is handled here only when the SDK level is below 5, and only for the first
     * press (repeat count 0). A held key that sends repeat counts 1, 2 and so on is ignored. In
     * every case the event still goes on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (SdkVersionHelper.getSdkInt()<5) {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts the view found under its id in the current layout; an id the layout
        // lacks leaves that field null.
        titleBar = ((TitleBarView) hasViews.findViewById(com.peltania.merchant.R.id.commond_titlebar));
        finalPaymentLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_linear11));
        paidTotalText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_end7));
        totalAmountEdit = ((EditText) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_et7));
        checkMoneyAmountEdit = ((EditText) hasViews.findViewById(com.peltania.merchant.R.id.check_money_et));
        paidDepositText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_end8));
        checkMoneyLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.check_money_layout));
        addressEdit = ((EditText) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_et4));
        payTypeText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.check_money_type_tv));
        scrollView = ((ScrollView) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_scroll));
        depositEdit = ((EditText) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_et8));
        userNameEdit = ((EditText) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_et1));
        finalPaymentEdit = ((EditText) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_et11));
        rootLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail));
        engineeringPaymentEdit = ((EditText) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_et10));
        areaLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_linear3));
        paidEngineeringText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_end10));
        payTypeLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.check_money_type_linear));
        valuationAreaEdit = ((EditText) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_et6));
        downPaymentEdit = ((EditText) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_et9));
        signDateText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_et12));
        downPaymentLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_linear10));
        signDateLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_linear12));
        paymentCountText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_et13));
        checkMoneyRemarkEdit = ((EditText) hasViews.findViewById(com.peltania.merchant.R.id.check_money_remark_et));
        paidDownPaymentText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_end9));
        submitBar = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_bottom));
        mobileText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_et3));
        checkMoneyListView = ((ListView) hasViews.findViewById(com.peltania.merchant.R.id.check_money_list));
        paymentCountLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_linear13));
        paidFinalText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_end11));
        checkMoneyTitleText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.check_money_line));
        areaDescText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_et2));
        areaEdit = ((EditText) hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_et5));
        // Each null check skips wiring for a view the layout lacks, so a missing view gets no
        // listener and does not throw.
        if (areaDescText!= null) {
            // Every listener in this method forwards the clicked view to the parent's onClick,
            // which can tell the sources apart by view id.
            areaDescText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                        ContractDetailActivity_.this.onClick(view);
                }

            });
        }
        if (areaLayout!= null) {
            areaLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                        ContractDetailActivity_.this.onClick(view);
                }

            });
        }
        if (signDateLayout!= null) {
            signDateLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                        ContractDetailActivity_.this.onClick(view);
                }

            });
        }
        {
            // The submit button is looked up only to attach its listener and is not kept in a
            // field; the cancel button and check-money button below are handled the same way.
            View view = hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_submit_btn);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                            ContractDetailActivity_.this.onClick(view);
                    }

                });
            } 
        }
        if (paymentCountLayout!= null) {
            paymentCountLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                        ContractDetailActivity_.this.onClick(view);
                }

            });
        }
        {
            View view = hasViews.findViewById(com.peltania.merchant.R.id.contract_detail_cancel_btn);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                            ContractDetailActivity_.this.onClick(view);
                    }

                });
            } 
        }
        if (payTypeLayout!= null) {
            payTypeLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                        ContractDetailActivity_.this.onClick(view);
                }

            });
        }
        {
            View view = hasViews.findViewById(com.peltania.merchant.R.id.check_money_btn);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                            ContractDetailActivity_.this.onClick(view);
                    }

                });
            } 
        }
        // Comes after every field assignment and listener, so init() can rely on the views (those
        // the layout has) being bound; a later setContentView will call it again.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Each of the three setContentView forms notifies after the parent has installed the layout,
     * so the lookups in onViewChanged search the new views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Holds the launch target together with the caller that started the launch; the intent and
     * lastOptions it uses come from ActivityIntentBuilder.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<ContractDetailActivity_.IntentBuilder>
    {

        /**
         * At most one of these is set, by the constructor that was used; both stay null when the
         * builder was made from a Context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ContractDetailActivity_.class);
        }

        /**
         * The fragment's host activity becomes the context for the intent, and the fragment is
         * kept so that results can be sent back to it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ContractDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ContractDetailActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Tries the callers in a fixed order: support fragment first, then platform fragment, then
         * an Activity context. A context that is not an Activity falls back to startActivity,
         * which drops requestCode, so no result comes back. The support-fragment path does not
         * pass lastOptions.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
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
