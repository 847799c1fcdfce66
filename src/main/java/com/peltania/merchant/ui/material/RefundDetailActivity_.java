/*
 * Wraps RefundDetailActivity with the AndroidAnnotations view-binding lifecycle and a launch
 * builder. onCreate installs this instance's OnViewChangedNotifier and runs init_, which registers
 * the activity, assigns app and calls afterInject. It then lets the superclass create itself and
 * restores the previous notifier. The setContentView call that follows fires the notifier, so
 * onViewChanged binds every view field, attaches the two button click handlers and only then calls
 * init(). IntentBuilder_ starts the activity from a Context, a platform Fragment or a support
 * Fragment, and chooses which of them receives the result.
 */
package com.peltania.merchant.ui.material;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefundDetailActivity_ extends RefundDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that each setContentView overload fires, so view fields are looked up
     * again whenever the content view is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so app and whatever afterInject reads are ready before the
     * superclass's own onCreate work; savedInstanceState is not used here.
     */
    private void init_(Bundle savedInstanceState) {
        // The static register call attaches this activity to whichever notifier is current, which
        // here is onViewChangedNotifier_ because onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener( this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Each overload calls the superclass first and notifies afterwards, because onViewChanged
     * looks the views up and they only exist once the content view is set.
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
     * Static entry points that each return a fresh IntentBuilder_; the fragment forms use the
     * fragment's activity as context and remember the fragment so a result can return to it.
     */
    public static RefundDetailActivity_.IntentBuilder_ intent(Context context) {
        return new RefundDetailActivity_.IntentBuilder_(context);
    }

    public static RefundDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new RefundDetailActivity_.IntentBuilder_(fragment);
    }

    public static RefundDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RefundDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current; it is put back before
        // setContentView, so only listeners registered during init_ and super.onCreate land on
        // this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so view fields are still null during
        // afterInject and super.onCreate.
        setContentView(R.layout.activity_refund_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a first press of key code 4 (back) is routed to onBackPressed;
        // the event is still passed to the superclass either way.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Results of findViewById are assigned as they are, so an id missing from
        // activity_refund_detail leaves that field null.
        orderNoText = ((TextView) hasViews.findViewById(R.id.refund_detail_tv1));
        quantityLabel = ((TextView) hasViews.findViewById(R.id.refund_detail_tv4));
        batchText = ((TextView) hasViews.findViewById(R.id.tv_pc_title));
        operationLayout = ((LinearLayout) hasViews.findViewById(R.id.bottom_linear));
        emptyView = ((LinearLayout) hasViews.findViewById(R.id.no_data_linear));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.refund_list_refresh_container));
        listContainer = ((LinearLayout) hasViews.findViewById(R.id.content_ll));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        changeLabel = ((TextView) hasViews.findViewById(R.id.refund_detail_tv5));
        listView = ((ListView) hasViews.findViewById(R.id.refund_list_view));
        productNameText = ((TextView) hasViews.findViewById(R.id.refund_detail_tv2));
        brandText = ((TextView) hasViews.findViewById(R.id.refund_detail_tv3));
        submitButton = ((TextView) hasViews.findViewById(R.id.refund_detail_tv7));
        changeValueText = ((TextView) hasViews.findViewById(R.id.refund_detail_tv6));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.refund_detail));
        {
            View view = hasViews.findViewById(R.id.contract_detail_submit_btn);
            // A click handler is attached only when the layout contains the button; both buttons
            // forward the clicked view to the activity's onClick(View).
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        RefundDetailActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.contract_detail_cancel_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        RefundDetailActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // init() runs after all fields and listeners are set, so anything it triggers can use the
        // bound views.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<RefundDetailActivity_.IntentBuilder_> {

        /**
         * At most one of these two is set, by whichever fragment constructor is used; both stay
         * null for the Context constructor.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RefundDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must already be attached, since its getActivity() supplies the context
            // the intent is built with.
            super(fragment.getActivity(), RefundDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RefundDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in this order: support fragment, platform fragment, Activity context.
         * A non-Activity context cannot receive a result, so it falls back to a plain
         * startActivity and requestCode is dropped; the support-fragment path does not pass
         * lastOptions.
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
