/*
 * Binds the parent order-detail activity to its layout and provides launch helpers. onCreate makes
 * a per-instance notifier current and registers this activity on it. It then assigns app and calls
 * afterInject before super.onCreate, restores the earlier notifier, and loads the layout. Each
 * setContentView overload fires the notifier, so onViewChanged looks up every view field, wires
 * click listeners that all forward to the parent's onClick(View), and finally calls init(). The
 * nested builder starts the activity from a Context or either fragment type, and results return to
 * the caller that built the intent.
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
 * Contributes only view binding and launching. Every field it assigns has the same name as the
 * view id it is bound to, and app, afterInject, init and onClick come from the parent.
 */
public final class OrderDetail3Activity_
    extends OrderDetail3Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Listeners registered while it is current are called only from this
     * activity's setContentView overrides.
     */
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    /**
     * Called before super.onCreate, so afterInject can already rely on app and runs before the
     * parent's onCreate body.
     */
    private void prepareInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping before registration makes registerOnViewChangedListener attach this activity to
        // notifier_. The saved notifier is put back afterwards so the static slot ends up as it
        // was before onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(notifier_);
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // 绑定到界面
        setContentView(R.layout.activity_order_detail3);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first, non-repeated back press calls onBackPressed here only on platform levels below
        // 5. The event is passed to super in every case, and its result is returned.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Because field and id names match one for one, renaming an id in the layout also means
        // renaming the parent field. Each cast must fit: order_detail3_et2 and order_detail3_et8
        // must be EditText, and the scroll and list views must be a ScrollView and ListViews or
        // subclasses, otherwise the cast throws. A missing id just leaves its field null.
        titlebar_text = ((TextView) hasViews.findViewById(R.id.titlebar_text));
        titlebar_left = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        titlebar_right = ((ImageButton) hasViews.findViewById(R.id.titlebar_right));
        titlebar_attendace = ((ImageButton) hasViews.findViewById(R.id.titlebar_attendace));
        order_detail3_rootlayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_rootlayout));
        order_detail3_refresh = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.order_detail3_refresh));
        order_detail_scroll = ((ScrollView) hasViews.findViewById(R.id.order_detail_scroll));
        order_detail3_paylinear = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_paylinear));
        order_detail3_et1 = ((TextView) hasViews.findViewById(R.id.order_detail3_et1));
        order_detail3_et2 = ((EditText) hasViews.findViewById(R.id.order_detail3_et2));
        order_detail3_et3 = ((TextView) hasViews.findViewById(R.id.order_detail3_et3));
        order_detail3_et4 = ((TextView) hasViews.findViewById(R.id.order_detail3_et4));
        order_detail3_linear4 = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_linear4));
        order_detail3_et5 = ((TextView) hasViews.findViewById(R.id.order_detail3_et5));
        order_detail3_et6 = ((TextView) hasViews.findViewById(R.id.order_detail3_et6));
        order_detail3_linear5 = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_linear5));
        order_detail3_et7 = ((TextView) hasViews.findViewById(R.id.order_detail3_et7));
        order_detail3_et8 = ((EditText) hasViews.findViewById(R.id.order_detail3_et8));
        order_detail3_et7_label = ((TextView) hasViews.findViewById(R.id.order_detail3_et7_label));
        order_detail3_et7_phone = ((TextView) hasViews.findViewById(R.id.order_detail3_et7_phone));
        order_detail3_et8_label = ((TextView) hasViews.findViewById(R.id.order_detail3_et8_label));
        order_detail3_et8_phone = ((TextView) hasViews.findViewById(R.id.order_detail3_et8_phone));
        order_detail3_et9_label = ((TextView) hasViews.findViewById(R.id.order_detail3_et9_label));
        order_detail3_et9_name = ((TextView) hasViews.findViewById(R.id.order_detail3_et9_name));
        order_detail3_et9_phone = ((TextView) hasViews.findViewById(R.id.order_detail3_et9_phone));
        order_detail3_save_linear = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_save_linear));
        order_detail3_construct = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_construct));
        order_detail3_tv1 = ((TextView) hasViews.findViewById(R.id.order_detail3_tv1));
        order_detail3_tv2 = ((TextView) hasViews.findViewById(R.id.order_detail3_tv2));
        order_detail3_tv3 = ((TextView) hasViews.findViewById(R.id.order_detail3_tv3));
        order_detail3_tv4 = ((TextView) hasViews.findViewById(R.id.order_detail3_tv4));
        order_detail3_tv5 = ((TextView) hasViews.findViewById(R.id.order_detail3_tv5));
        order_detail3_tv6 = ((TextView) hasViews.findViewById(R.id.order_detail3_tv6));
        order_detail3_tv7 = ((TextView) hasViews.findViewById(R.id.order_detail3_tv7));
        order_detail3_tv8 = ((TextView) hasViews.findViewById(R.id.order_detail3_tv8));
        order_detail3_tv9 = ((TextView) hasViews.findViewById(R.id.order_detail3_tv9));
        order_detail3_tv10 = ((TextView) hasViews.findViewById(R.id.order_detail3_tv10));
        order_detail3_type_linear = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_type_linear));
        order_detail3_type_text = ((TextView) hasViews.findViewById(R.id.order_detail3_type_text));
        order_detail3_packaging_linear = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_packaging_linear));
        order_detail3_packaging_text = ((TextView) hasViews.findViewById(R.id.order_detail3_packaging_text));
        order_detail3_other_text = ((TextView) hasViews.findViewById(R.id.order_detail3_other_text));
        order_detail3_visit_text = ((TextView) hasViews.findViewById(R.id.order_detail3_visit_text));
        order_detail3_supervisor = ((LinearLayout) hasViews.findViewById(R.id.order_detail3_supervisor));
        // The two list views and the empty-record text view get no listener in this class. They
        // are only made available to the parent through their fields.
        order_detail3_visit_record = ((ListView) hasViews.findViewById(R.id.order_detail3_visit_record));
        order_detail3_visit_record_empty = ((TextView) hasViews.findViewById(R.id.order_detail3_visit_record_empty));
        order_detail3_payment_record = ((ListView) hasViews.findViewById(R.id.order_detail3_payment_record));
        // Listeners are attached only to views that were found, and each one forwards the tapped
        // view to the single parent onClick. That method must therefore tell title bar buttons,
        // rows, phone fields and buttons apart by the view it receives.
        if (titlebar_left!= null) {
            titlebar_left.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        if (titlebar_attendace!= null) {
            titlebar_attendace.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        if (titlebar_right!= null) {
            titlebar_right.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        // The two row layouts act as whole-row tap targets. A tap inside a row reaches onClick
        // with the LinearLayout as the view, unless a child inside consumes the touch.
        if (order_detail3_linear4!= null) {
            order_detail3_linear4.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        if (order_detail3_linear5!= null) {
            order_detail3_linear5.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        // This EditText receives a click listener in addition to its normal editing behaviour, so
        // taps on it are also reported to the parent's onClick.
        if (order_detail3_et2!= null) {
            order_detail3_et2.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        // Setting a listener also makes these plain text views clickable, which is what lets the
        // three phone fields respond to taps.
        if (order_detail3_et7_phone!= null) {
            order_detail3_et7_phone.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        if (order_detail3_et8_phone!= null) {
            order_detail3_et8_phone.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        if (order_detail3_et9_phone!= null) {
            order_detail3_et9_phone.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetail3Activity_.this.onClick(view);
                }

            }
            );
        }
        // The save and cancel buttons live only in locals, so the parent sees them only as the
        // view argument of onClick.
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
        // init is called only after all fields are bound and all listeners attached. Any later
        // setContentView repeats the whole binding and calls init again.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Each overload notifies only after super has installed the content, so the lookups in
     * onViewChanged find the new views. The call in onCreate triggers the first binding.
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
     * These factories return a new builder. The overload chosen decides whether startForResult
     * reports to a support fragment, a platform fragment or the context.
     */
    public static OrderDetail3Activity_ .IntentBuilder_ intent(Context context) {
        return new OrderDetail3Activity_ .IntentBuilder_(context);
    }

    public static OrderDetail3Activity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new OrderDetail3Activity_ .IntentBuilder_(fragment);
    }

    public static OrderDetail3Activity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OrderDetail3Activity_ .IntentBuilder_(fragment);
    }

    /**
     * Uses the intent, context and lastOptions inherited from the library builder. The
     * constructors set at most one of the two fragment fields.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderDetail3Activity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, OrderDetail3Activity_ .class);
        }

        /**
         * Takes the fragment's host activity as the context and keeps the fragment, so results
         * come back to the fragment rather than to its activity.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderDetail3Activity_ .class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OrderDetail3Activity_ .class);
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
