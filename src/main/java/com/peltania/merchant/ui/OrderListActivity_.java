/*
 * Subclass of OrderListActivity that wires up the screen's views and lifecycle. onCreate registers
 * this activity on its own view-change notifier, sets the app instance and runs afterInject before
 * the superclass onCreate, then inflates activity_order_list. Each setContentView variant fires
 * the notifier, which calls onViewChanged: it looks up the view fields by id, sends clicks from
 * the back button, two icons and four sift labels to the inherited onClick, and finally calls
 * init. The static intent methods and IntentBuilder launch this screen from a Context, a framework
 * Fragment or a support Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.GetMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListActivity_
    extends OrderListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance; the listener registered in init_ is attached here, and
     * each setContentView call notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app is set and afterInject has run by the time the
        // superclass onCreate executes, though no views are bound yet.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers onViewChanged, so the view fields are bound and init()
        // runs only from this call on, not during super.onCreate above.
        setContentView(R.layout.activity_order_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5, and only for a first back press (repeat count 0), is
        // onBackPressed called directly; the key event still goes to super.onKeyDown in every
        // case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies listeners, so each call reruns onViewChanged: it
        // rebinds all fields, attaches fresh click listeners and calls init() again.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the id resolves to that widget type; an id missing from the layout
        // leaves the field null, and a different widget type throws ClassCastException.
        scrollHintLayout = ((LinearLayout) hasViews.findViewById(R.id.float_top_linear));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.float_page_linear));
        siftThreeHint = ((TextView) hasViews.findViewById(R.id.order_sift_four_line));
        siftFourText = ((TextView) hasViews.findViewById(R.id.order_sift_four));
        siftOneHint = ((TextView) hasViews.findViewById(R.id.order_sift_line));
        filterIcon = ((ImageView) hasViews.findViewById(R.id.order_search_btn));
        siftTwoText = ((TextView) hasViews.findViewById(R.id.order_sift_two));
        clearIcon = ((ImageView) hasViews.findViewById(R.id.order_search_img));
        siftOneLayout = ((LinearLayout) hasViews.findViewById(R.id.order_sift_linear));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.order_list_refresh_container));
        totalCountText = ((TextView) hasViews.findViewById(R.id.float_total_page));
        headerLayout = ((LinearLayout) hasViews.findViewById(R.id.order_list));
        siftOneText = ((TextView) hasViews.findViewById(R.id.order_sift_one));
        siftFourLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_half_degin01));
        titleText = ((TextView) hasViews.findViewById(R.id.order_title));
        scrollTopIcon = ((ImageView) hasViews.findViewById(R.id.float_top_img));
        siftThreeText = ((TextView) hasViews.findViewById(R.id.order_sift_three));
        siftThreeLayout = ((LinearLayout) hasViews.findViewById(R.id.order_sift_four_linear));
        orderListView = ((GetMoreListView) hasViews.findViewById(R.id.order_list_view));
        searchEdit = ((ClearEditText) hasViews.findViewById(R.id.order_search_et));
        searchLayout = ((LinearLayout) hasViews.findViewById(R.id.order_search));
        visibleCountText = ((TextView) hasViews.findViewById(R.id.float_current_page));
        {
            // The back button is looked up only to attach a listener and is not kept in a field;
            // the null checks here and below skip any view that the layout does not contain.
            View view = hasViews.findViewById(R.id.order_list_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // All seven clickable views share the inherited onClick(View), so that
                        // method has to tell them apart by the view passed in.
                        OrderListActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            if (filterIcon!= null) {
                filterIcon.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderListActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            if (clearIcon!= null) {
                clearIcon.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderListActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            if (siftOneText!= null) {
                siftOneText.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderListActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            if (siftTwoText!= null) {
                siftTwoText.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderListActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            if (siftThreeText!= null) {
                siftThreeText.setOnClickListener(new View.OnClickListener()
                {


                    @Override
                    public void onClick(View view) {
                        OrderListActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            if (siftFourText!= null) {
                siftFourText.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderListActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Called last, so init can rely on every field and click listener above being in place.
        init();
    }

    public static OrderListActivity_.IntentBuilder intent(Context context) {
        return new OrderListActivity_.IntentBuilder(context);
    }

    public static OrderListActivity_.IntentBuilder intent(Fragment fragment) {
        return new OrderListActivity_.IntentBuilder(fragment);
    }

    public static OrderListActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderListActivity_.IntentBuilder(supportFragment);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to this
        // instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, OrderListActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment's getActivity() supplies the context, so the fragment must be attached
            // to an activity when the builder is created.
            super(fragment.getActivity(), OrderListActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), OrderListActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Picks the launcher in a fixed order: support fragment first, then framework fragment,
         * then the context itself if it is an Activity, so the result returns to whichever object
         * started the screen.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                // Unlike the other branches, this call passes no lastOptions.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive a result, so requestCode is dropped and
                        // the screen is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
