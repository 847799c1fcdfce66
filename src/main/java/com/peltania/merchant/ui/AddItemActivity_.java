/*
 * Subclass that wires AddItemActivity into the AndroidAnnotations runtime, and is the class
 * actually started. onCreate first registers this activity as a view-change listener, injects the
 * app singleton and runs afterInject, all before the layout exists. Setting the content view then
 * triggers onViewChanged, which looks up every view field by id, hooks the submit button to
 * onClick and calls init(). The nested IntentBuilder starts this class from a context, a platform
 * fragment or a support fragment.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.DecimalEditText;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddItemActivity_
    extends AddItemActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered by this instance; setContentView fires it so the views get
     * bound.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; onCreate has already made that this
        // instance's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        // Runs before the layout is set, so view fields are still null here and only intent data
        // can be read.
        afterInject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier for the registration in init_, then restores the
        // previous one after super.onCreate so later registrations elsewhere are not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the restore; the setContentView override below notifies
        // onViewChangedNotifier_, which leads to onViewChanged.
        setContentView(R.layout.activity_add_item);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Each setContentView overload notifies, so the fields are looked up again after any layout
     * change.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platforms below SDK 5, which lack the framework's own onBackPressed dispatch, is
        // a first (non-repeated) back press routed there by hand.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An id missing from the layout leaves its field null. The ten image views are bound here only
     * so setReadOnly can hide them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        increaseDecreaseCostEdit = ((DecimalEditText) hasViews.findViewById(R.id.et11));
        practicalUnitEdit = ((EditText) hasViews.findViewById(R.id.et8));
        itemImage7 = ((ImageView) hasViews.findViewById(R.id.img7));
        itemImage5 = ((ImageView) hasViews.findViewById(R.id.img5));
        practicalUnitPriceEdit = ((DecimalEditText) hasViews.findViewById(R.id.et9));
        itemImage3 = ((ImageView) hasViews.findViewById(R.id.img3));
        projectNameEdit = ((EditText) hasViews.findViewById(R.id.et1));
        practicalAmountEdit = ((EditText) hasViews.findViewById(R.id.et7));
        itemImage4 = ((ImageView) hasViews.findViewById(R.id.img4));
        itemImage1 = ((ImageView) hasViews.findViewById(R.id.img1));
        itemImage10 = ((ImageView) hasViews.findViewById(R.id.img10));
        budgetAmountEdit = ((EditText) hasViews.findViewById(R.id.et3));
        itemImage9 = ((ImageView) hasViews.findViewById(R.id.img9));
        itemImage8 = ((ImageView) hasViews.findViewById(R.id.img8));
        projectDescEdit = ((EditText) hasViews.findViewById(R.id.et2));
        itemImage2 = ((ImageView) hasViews.findViewById(R.id.img2));
        budgetUnitPriceEdit = ((DecimalEditText) hasViews.findViewById(R.id.et5));
        budgetUnitEdit = ((EditText) hasViews.findViewById(R.id.et4));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        submitButton = ((TextView) hasViews.findViewById(R.id.add_item_submit_btn));
        itemImage6 = ((ImageView) hasViews.findViewById(R.id.img6));
        budgetCostEdit = ((DecimalEditText) hasViews.findViewById(R.id.et6));
        practicalCostEdit = ((DecimalEditText) hasViews.findViewById(R.id.et10));
        // Delegates to AddItemActivity.onClick, which acts only on the submit button's id.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddItemActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs only after every field above has been assigned, so code it reaches can use the
        // views.
        init();
    }

    /**
     * Entry points that return a builder preset with this subclass as the target.
     */
    public static AddItemActivity_.IntentBuilder intent(Context context) {
        return new AddItemActivity_.IntentBuilder(context);
    }

    public static AddItemActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new AddItemActivity_.IntentBuilder(supportFragment);
    }

    public static AddItemActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new AddItemActivity_.IntentBuilder(fragment);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<AddItemActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AddItemActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AddItemActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), AddItemActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Picks the launcher in order: support fragment, then platform fragment, then an Activity
         * context. A context that is not an Activity cannot receive results, so it gets a plain
         * start and requestCode is ignored. The support-fragment path does not pass lastOptions.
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
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
