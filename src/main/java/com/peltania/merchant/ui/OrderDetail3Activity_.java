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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of OrderDetail3Activity that binds its views, sets app and routes clicks to
 * onClick(View). Launch it through intent(...) so this class is the one started.
 */
public final class OrderDetail3Activity_
    extends OrderDetail3Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered during injection and notifies it whenever a content view is
     * set.
     */
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    /**
     * Called before super.onCreate. app is set before afterInject() so that hook can use it.
     */
    private void prepareInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    /**
     * Order: inject, run the superclass onCreate, then set the layout. Setting the layout triggers
     * onViewChanged and, through it, init().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in prepareInjection goes to the current notifier, so notifier_ is made
        // current for that step. The previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(notifier_);
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // 绑定到界面
        setContentView(R.layout.activity_order_detail3);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework does not call onBackPressed, so a non-repeated back key
        // is sent there here. super.onKeyDown still gets the event.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the current content yields null, and the field is overwritten with
        // it. A view of another type than the cast throws ClassCastException.
        gardenText = ((TextView) hasViews.findViewById(R.id.order_detail3_et4));
        shopText = ((TextView) hasViews.findViewById(R.id.order_detail3_et10));
        paymentList = ((ListView) hasViews.findViewById(R.id.contract_detail_linear));
        roleNameText = ((TextView) hasViews.findViewById(R.id.order_detail3_et9));
        marketingPhoneText = ((TextView) hasViews.findViewById(R.id.order_detail3_et7_phone));
        constructLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_construction));
        gardenLabel = ((TextView) hasViews.findViewById(R.id.order_detail3_construction_tv2));
        contractTypeText = ((TextView) hasViews.findViewById(R.id.order_detail3_et12));
        supervisorLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_records));
        contactLabel = ((TextView) hasViews.findViewById(R.id.order_detail3_lastfee_tv2));
        rootLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail3));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.order_detail3_scroll));
        statusText = ((TextView) hasViews.findViewById(R.id.order_detail3_et3));
        packagingText = ((TextView) hasViews.findViewById(R.id.order_detail3_et13));
        attendanceButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_attendace));
        designerPhoneText = ((TextView) hasViews.findViewById(R.id.order_detail3_et8_phone));
        clearingTitleText = ((TextView) hasViews.findViewById(R.id.clearing_tv1));
        roleLabel = ((TextView) hasViews.findViewById(R.id.order_detail3_tv9));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        paymentSectionLayout = ((LinearLayout) hasViews.findViewById(R.id.half_pack_ll));
        actionLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_bottom_linear));
        visitRecordList = ((ListView) hasViews.findViewById(R.id.order_detail3_records_list));
        firstFeeText = ((TextView) hasViews.findViewById(R.id.order_detail3_firstfee_tv2));
        addressLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_linear5));
        titleText = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        gardenLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_linear4));
        visitLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_linear12));
        addressDetailEdit = ((EditText) hasViews.findViewById(R.id.order_detail3_et6));
        userNameEdit = ((EditText) hasViews.findViewById(R.id.order_detail3_et1));
        rolePhoneText = ((TextView) hasViews.findViewById(R.id.order_detail3_et9_phone));
        visitEmptyLabel = ((TextView) hasViews.findViewById(R.id.order_detail3_records_tv));
        firstFeeTitleText = ((TextView) hasViews.findViewById(R.id.order_detail3_firstfee_tv1));
        lastFeeTitleText = ((TextView) hasViews.findViewById(R.id.order_detail3_lastfee_tv1));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.order_detail3_refresh_container));
        designerNameText = ((TextView) hasViews.findViewById(R.id.order_detail3_et8));
        mobileText = ((TextView) hasViews.findViewById(R.id.order_detail3_et2));
        constructionTitleText = ((TextView) hasViews.findViewById(R.id.order_detail3_construction_tv1));
        secondFeeText = ((TextView) hasViews.findViewById(R.id.order_detail3_secondfee_tv2));
        marketingNameText = ((TextView) hasViews.findViewById(R.id.order_detail3_et7));
        menuButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_right));
        clearingText = ((TextView) hasViews.findViewById(R.id.clearing_tv2));
        designLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_linear13));
        addressText = ((TextView) hasViews.findViewById(R.id.order_detail3_et5));
        orderNoText = ((TextView) hasViews.findViewById(R.id.order_detail3_et11));
        secondFeeTitleText = ((TextView) hasViews.findViewById(R.id.order_detail3_secondfee_tv1));
        depositTitleText = ((TextView) hasViews.findViewById(R.id.order_detail3_deposit_tv1));
        depositText = ((TextView) hasViews.findViewById(R.id.order_detail3_deposit_tv2));
        // Listeners go only on views that exist. All of them share onClick(View), which must
        // branch on the view id.
        if (backButton!= null) {
            backButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        if (attendanceButton!= null) {
            attendanceButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        if (menuButton!= null) {
            menuButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        if (gardenLayout!= null) {
            gardenLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        if (addressLayout!= null) {
            addressLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        if (mobileText!= null) {
            mobileText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        if (marketingPhoneText!= null) {
            marketingPhoneText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        if (designerPhoneText!= null) {
            designerPhoneText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        if (rolePhoneText!= null) {
            rolePhoneText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        // Save and cancel are reached only through these listeners; no field holds them.
        View view = hasViews.findViewById(R.id.order_detail3_save_btn);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        View view1 = hasViews.findViewById(R.id.order_detail3_cancel_btn);
        if (view1!= null) {
            view1.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        // init() runs after all fields and listeners are in place, and again after every
        // setContentView.
        init();
    }

    /**
     * Each overload rebinds every field against the new content before init() runs again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier_.notifyViewChanged(this);
    }

    public static OrderDetail3Activity_ .IntentBuilder_ intent(Context context) {
        return new OrderDetail3Activity_ .IntentBuilder_(context);
    }

    public static OrderDetail3Activity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new OrderDetail3Activity_ .IntentBuilder_(fragment);
    }

    public static OrderDetail3Activity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OrderDetail3Activity_ .IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderDetail3Activity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, OrderDetail3Activity_ .class);
        }

        /**
         * The context is fragment.getActivity(), which is null while the fragment is detached.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderDetail3Activity_ .class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OrderDetail3Activity_ .class);
            fragment_ = fragment;
        }

        /**
         * Prefers the support fragment, then the framework fragment, so onActivityResult reaches
         * the fragment that started the screen. Otherwise an Activity context receives the result.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context has no way to get a result back, so requestCode
                        // is ignored here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
