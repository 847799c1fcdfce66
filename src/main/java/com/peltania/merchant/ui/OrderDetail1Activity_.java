/*
 * Binds the order detail screen's views and click handlers onto the parent activity's fields, and
 * offers intent builders that launch the screen. During onCreate this instance's notifier is
 * briefly installed as the current one, so injectFields registers the activity as its listener and
 * sets app before the parent's onCreate runs. After that, every setContentView overload notifies
 * the listener. onViewChanged then looks up each view by id, sends clicks from the tappable rows
 * and buttons to the parent's single onClick, and finally calls init. IntentBuilder decides
 * whether a support fragment, a platform fragment, an activity or a plain context starts the
 * screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so it can be handed to onViewChanged as the source of view lookups, and
 * OnViewChangedListener so its own notifier can call it back once a layout is set.
 */
public final class OrderDetail1Activity_ extends OrderDetail1Activity implements HasViews, OnViewChangedListener {
    
    /**
     * Owned by this instance. It holds the listeners registered while it is installed as the
     * current notifier in onCreate, and it is the notifier the setContentView overloads fire.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the process-wide current notifier and returns the old one, which
        // is restored below. Without that restore, later registrations elsewhere would land in
        // this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Runs before super.onCreate, so app is set and afterInject has already run by the time
        // the parent's onCreate executes.
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The current notifier is restored before the layout is set. This is harmless because
        // setContentView fires the instance field directly, not the current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers onViewChanged, so every view field stays null
        // until this line completes.
        setContentView(com.peltania.merchant.R.layout.activity_order_detail1);
    }
    
    private void injectFields(Bundle savedInstanceState) {
        // Registers into whichever notifier is current. That is this instance's notifier only
        // because the call happens inside the window opened in onCreate; called at any other time,
        // the listener would go elsewhere.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        // afterInject runs before any layout exists, so it must not touch the view fields, which
        // are still null at this point.
        afterInject();
    }
    
    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Each overload notifies after the layout changes. A second setContentView call therefore
     * rebinds every field, attaches fresh listeners and calls init again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }
    
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout lacks the id. The cast throws
        // ClassCastException if the view under that id is of another type, so the layout and these
        // field types must agree.
        renovationTimeText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et15));
        spareValueText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et4));
        orderNoText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et19));
        spareText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et3));
        followTimeLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear23));
        intentionText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et10));
        othersTimeText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et14));
        titleText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.titlebar_title));
        packagingLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear11));
        followStatusText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et9));
        addressLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear12));
        statusNameText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et5));
        followStatusLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear9));
        pretreatmentStatusText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et20));
        intentionLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear10));
        designerLabel = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_tv21));
        rootLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1));
        contractTypeLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear24));
        takeTimeText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et2));
        followTimeText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et23));
        remindTimeLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear17));
        packagingText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et11));
        shopNameText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et18));
        detailAddressEdit = ((EditText) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et13));
        transferIcon = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.img_32));
        mobileText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et6));
        gardenLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear8));
        contractTypeText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et24));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_refresh_container));
        timeLabel = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_tv1));
        receiveButton = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.item_order_list_get));
        designerPhoneText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et22));
        shopLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear18));
        amountLabel = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_tv2));
        designerNameText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et21));
        statusLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear5));
        customerTagEdit = ((EditText) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et32));
        designerLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear21));
        gardenText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et8));
        appointmentText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et1));
        storeTimeLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear16));
        backButton = ((ImageButton) hasViews.findViewById(com.peltania.merchant.R.id.titlebar_left));
        phoneLabel = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_tv22));
        amountLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear2));
        othersTimeLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear14));
        addButton = ((ImageButton) hasViews.findViewById(com.peltania.merchant.R.id.titlebar_right));
        renovationTimeLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear15));
        saveLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_bottom_linear));
        userNameEdit = ((EditText) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et7));
        transferLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear32));
        phoneRowLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_linear22));
        storeTimeText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et16));
        addressText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et12));
        remindTimeText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_et17));
        attendanceButton = ((ImageButton) hasViews.findViewById(com.peltania.merchant.R.id.titlebar_attendace));
        // The null checks let a layout omit any of these views. That view's listener is then
        // simply skipped instead of crashing, but the matching field stays null for the parent.
        if (backButton != null) {
            // Every listener below forwards to the same onClick, so that method must tell the
            // sources apart by the view it receives, for example by its id.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (attendanceButton != null) {
            attendanceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (designerPhoneText != null) {
            designerPhoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (mobileText != null) {
            mobileText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (gardenLayout != null) {
            gardenLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (followStatusLayout != null) {
            followStatusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (intentionLayout != null) {
            intentionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (packagingLayout != null) {
            packagingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (addressLayout != null) {
            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (othersTimeLayout != null) {
            othersTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (renovationTimeLayout != null) {
            renovationTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (storeTimeLayout != null) {
            storeTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (remindTimeLayout != null) {
            remindTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (remindTimeLayout != null) {
            remindTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (shopLayout != null) {
            shopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (followTimeLayout != null) {
            followTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (contractTypeLayout != null) {
            contractTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        // The save and cancel buttons are looked up only as locals for wiring clicks. The parent
        // has no field for them, so it can reach them only through the view passed to onClick.
        View view_save_btn = hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_save_btn);
        if (view_save_btn!= null) {
            view_save_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        View view_cancel_btn = hasViews.findViewById(com.peltania.merchant.R.id.order_detail1_cancel_btn);
        if (view_cancel_btn!= null) {
            view_cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (receiveButton != null) {
            receiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        if (transferLayout != null) {
            transferLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetail1Activity_.this.onClick(view);
                }
            }
            );
        }
        // Called last, after all fields are bound and all listeners attached, so init can rely on
        // the views of the current layout. Any view missing from the layout is still null here.
        init();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. On platform levels below 5 the framework does not
        // call onBackPressed by itself, so the first, non-repeated press does it here. On newer
        // levels the condition is false and nothing extra happens.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The key is still passed to the parent in every case, so default key handling runs after
        // the emulated back press.
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Entry point for launching the screen from any Context. The returned builder carries the
     * intent and options until it is started.
     */
    public static OrderDetail1Activity_.IntentBuilder intent(Context context) {
        return new OrderDetail1Activity_.IntentBuilder(context);
    }
    
    /**
     * Uses the platform Fragment variant, so that startForResult can deliver the result back to
     * this fragment.
     */
    public static OrderDetail1Activity_.IntentBuilder intent(Fragment fragment) {
        return new OrderDetail1Activity_.IntentBuilder(fragment);
    }
    
    /**
     * Uses the support-library Fragment variant, which takes precedence over every other route in
     * startForResult.
     */
    public static OrderDetail1Activity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new OrderDetail1Activity_.IntentBuilder(fragment);
    }
    
    /**
     * Extends the library's ActivityIntentBuilder, which supplies the intent, context and
     * lastOptions fields used below.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<OrderDetail1Activity_.IntentBuilder>
    {
        
        /**
         * At most one of the two fragment fields is set, depending on which constructor built the
         * builder. The Context constructor leaves both null.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;
        
        public IntentBuilder(Context context) {
            super(context, OrderDetail1Activity_.class);
        }
        
        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context for building the intent, while
            // the fragment itself is kept so the result can be routed back to it.
            super(fragment.getActivity(), OrderDetail1Activity_.class);
            this.fragment = fragment;
        }
        
        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderDetail1Activity_.class);
            supportFragment = fragment;
        }
        
        /**
         * Picks the launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context, then a plain context. For example, a builder made from a support
         * Fragment calls that fragment's startActivityForResult, so the result arrives in the
         * fragment rather than its host activity. That route passes no lastOptions.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // A plain Activity context can still receive a result, so the request code and
                    // options are passed through.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the screen
                        // is started normally. Here the requestCode goes unused and no result
                        // comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }
        
    }

}
