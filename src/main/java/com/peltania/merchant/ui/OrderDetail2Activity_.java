/*
 * Binds the parent order-detail activity to its layout and starts it from other screens. onCreate
 * swaps in a per-instance notifier and registers this activity on it. It then sets app and runs
 * afterInject before super.onCreate, restores the previous notifier, and loads the layout. Any
 * setContentView call fires the notifier, which calls onViewChanged. That method looks up every
 * view field by id, attaches click listeners that all forward to the parent's onClick(View), and
 * then calls init(). The static intent factories and the nested builder launch this activity from
 * a Context or either fragment type, and results go back to whichever one built the intent.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.DecimalEditText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds only wiring. The fields it assigns (app and the view fields) and afterInject, init and
 * onClick belong to the parent, so the parent must keep those names and types for this class to
 * compile.
 */
public final class OrderDetail2Activity_
    extends OrderDetail2Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Held per instance so that the registration made during onCreate lands on this activity's own
     * notifier rather than a shared one. Every setContentView override below fires it.
     */
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so app is already assigned when afterInject runs and before the
     * parent's onCreate body executes. The registration goes to whatever notifier is current,
     * which onCreate has just made notifier_.
     */
    private void prepareInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to bracket prepareInjection and super.onCreate.
        // registerOnViewChangedListener targets the current static notifier, so without the swap
        // this activity would register elsewhere and notifier_ would have no listener to call.
        // Restoring the saved notifier afterwards returns the static slot to the value it had
        // before this activity was created.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(notifier_);
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // 绑定到界面
        setContentView(R.layout.activity_order_detail2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platform levels below 5 does a first, non-repeated back press call onBackPressed
        // here; later levels dispatch back presses themselves. In every case the event still goes
        // to super, and its result is returned unchanged.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the field's declared type. If the view with that id is of an
        // unrelated class, a ClassCastException is thrown here; if the id is absent from the
        // content view, the field is left null. The lookups cover the whole content view,
        // including the titlebar ids and the ids prefixed order_detail1, so those must be present
        // in the loaded layout.
        stageLayout4 = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_linear20));
        addressDetailEdit = ((EditText) hasViews.findViewById(R.id.order_detail2_et8));
        stageLayout3 = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_linear19));
        stageLayout1 = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_linear17));
        valuationAreaEdit = ((DecimalEditText) hasViews.findViewById(R.id.order_detail2_et12));
        marketingMobileText = ((TextView) hasViews.findViewById(R.id.order_detail2_et2));
        addressDetailLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_linear9));
        packagingText = ((TextView) hasViews.findViewById(R.id.order_detail1_et11));
        renovationTimeLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_linear15));
        stageLayout2 = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_linear18));
        constructMobileText = ((TextView) hasViews.findViewById(R.id.order_detail2_et20));
        contractTypeText = ((TextView) hasViews.findViewById(R.id.order_detail2_et25));
        shopNameText = ((TextView) hasViews.findViewById(R.id.order_detail2_et21));
        areaEdit = ((DecimalEditText) hasViews.findViewById(R.id.order_detail2_et11));
        rootLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail2));
        arrowIcon = ((ImageView) hasViews.findViewById(R.id.img_32));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        intentionText = ((TextView) hasViews.findViewById(R.id.order_detail2_et10));
        editButtonLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_bottom_linear));
        customerTagEdit = ((EditText) hasViews.findViewById(R.id.order_detail1_et32));
        titleText = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        supervisorNameText = ((TextView) hasViews.findViewById(R.id.order_detail2_et17));
        addButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_right));
        orderNoText = ((TextView) hasViews.findViewById(R.id.order_detail2_et22));
        gardenNameText = ((TextView) hasViews.findViewById(R.id.order_detail2_et6));
        measureTimeText = ((TextView) hasViews.findViewById(R.id.order_detail2_et15));
        areaLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_linear13));
        constructNameText = ((TextView) hasViews.findViewById(R.id.order_detail2_et19));
        statusText = ((TextView) hasViews.findViewById(R.id.order_detail2_et4));
        attendanceButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_attendace));
        deliveryTimeLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_linear14));
        supervisorMobileText = ((TextView) hasViews.findViewById(R.id.order_detail2_et18));
        gardenLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_linear7));
        userMobileText = ((TextView) hasViews.findViewById(R.id.order_detail2_et3));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.order_detail2_refresh_container));
        marketingNameText = ((TextView) hasViews.findViewById(R.id.order_detail2_et1));
        deliveryTimeText = ((TextView) hasViews.findViewById(R.id.order_detail2_et13));
        measureTimeLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_linear16));
        renovationTimeText = ((TextView) hasViews.findViewById(R.id.order_detail2_et14));
        packagingLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail1_linear11));
        intentionLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_linear10));
        followStatusText = ((TextView) hasViews.findViewById(R.id.order_detail2_et9));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail1_linear32));
        userNameLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_linear6));
        remindTimeText = ((TextView) hasViews.findViewById(R.id.order_detail2_et16));
        addressText = ((TextView) hasViews.findViewById(R.id.order_detail2_et7));
        userNameEdit = ((EditText) hasViews.findViewById(R.id.order_detail2_et5));
        // A listener is attached only when the view was found, so a missing view stays inert
        // instead of crashing here. Every listener calls the same parent onClick(View), which must
        // tell the sources apart from the view it receives, for example by its id.
        if (backButton!= null) {
            backButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        if (attendanceButton!= null) {
            attendanceButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        if (addButton!= null) {
            addButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        // Attaching a listener also makes the view clickable. This is why the plain text views for
        // phone numbers and the row layouts below react to taps without further setup.
        if (marketingMobileText!= null) {
            marketingMobileText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        if (userMobileText!= null) {
            userMobileText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        if (supervisorMobileText!= null) {
            supervisorMobileText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        if (constructMobileText!= null) {
            constructMobileText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        // The row layouts from here on are whole-row tap targets. A tap anywhere inside a row
        // reaches onClick with the LinearLayout as the view, unless a child inside handles the
        // touch first.
        if (userNameLayout!= null) {
            userNameLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        if (gardenLayout!= null) {
            gardenLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        if (addressDetailLayout!= null) {
            addressDetailLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        if (intentionLayout!= null) {
            intentionLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        if (areaLayout!= null) {
            areaLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        if (deliveryTimeLayout!= null) {
            deliveryTimeLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        if (renovationTimeLayout!= null) {
            renovationTimeLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        if (measureTimeLayout!= null) {
            measureTimeLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        // The save and cancel buttons are looked up only into locals and never stored, so the
        // parent can reach them only through the view passed to onClick.
        View view = hasViews.findViewById(R.id.order_detail2_save_btn);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        View view1 = hasViews.findViewById(R.id.order_detail2_cancel_btn);
        if (view1!= null) {
            view1.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        // packagingLayout and contentLayout use ids prefixed order_detail1, unlike most of the ids
        // above. The layout loaded in onCreate must therefore contain views with those ids, or
        // these two listeners are skipped.
        if (packagingLayout!= null) {
            packagingLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        if (contentLayout!= null) {
            contentLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail2Activity_.this.onClick(view);
                }

            }
            );
        }
        // init runs last, after every field has been assigned and every listener attached, so it
        // may use any of them. Because each setContentView call repeats this whole method, a later
        // setContentView rebinds all fields to the new views and runs init again.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Notifying after super has installed the content lets findViewById in onViewChanged see the
     * new views. The call in onCreate is what triggers the first binding.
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

    /**
     * Each factory returns a fresh builder. The three overloads differ only in which caller
     * startForResult later uses, and so where a result is delivered.
     */
    public static OrderDetail2Activity_ .IntentBuilder_ intent(Context context) {
        return new OrderDetail2Activity_ .IntentBuilder_(context);
    }

    public static OrderDetail2Activity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new OrderDetail2Activity_ .IntentBuilder_(fragment);
    }

    public static OrderDetail2Activity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OrderDetail2Activity_ .IntentBuilder_(fragment);
    }

    /**
     * Reads the inherited intent, context and lastOptions from the library builder. At most one of
     * the two fragment fields is set, by whichever constructor ran, and that choice drives
     * startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderDetail2Activity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, OrderDetail2Activity_ .class);
        }

        /**
         * Uses the fragment's host activity as the context and remembers the fragment, so a later
         * startForResult delivers the result to this fragment instead of to its activity.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderDetail2Activity_ .class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OrderDetail2Activity_ .class);
            fragment_ = fragment;
        }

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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
