/*
 * Concrete activity for the goods-order detail screen that fills the parent's injected fields,
 * inflates its layout and binds views and click handlers. onCreate makes this instance's notifier
 * current, runs init_ to set app and call afterInject, runs super.onCreate, restores the previous
 * notifier and then sets the content view. Every setContentView overload notifies listeners, which
 * calls onViewChanged; that method looks up views by id, attaches click handlers that forward to
 * the parent's onClick, and finally calls init. IntentBuilder_ builds an intent aimed at this
 * class from a Context or from either kind of Fragment.
 */
package com.peltania.merchant.ui.material;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsOrderDetailActivity_
    extends GoodsOrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it was the current notifier; notifyViewChanged passes
     * this activity to them as the HasViews source.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_, so this activity's onViewChanged runs after each content-view
        // change.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        // Runs before any view exists, so afterInject may read intent extras and app but not the
        // view fields, which are still null here.
        afterInject();
    }

    /**
     * The three intent overloads differ only in which constructor they call, and that choice
     * decides how startForResult launches the screen.
     */
    public static GoodsOrderDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GoodsOrderDetailActivity_.IntentBuilder_(fragment);
    }

    public static GoodsOrderDetailActivity_.IntentBuilder_ intent(Context context) {
        return new GoodsOrderDetailActivity_.IntentBuilder_(context);
    }

    public static GoodsOrderDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new GoodsOrderDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the current notifier makes the registrations done in init_ and super.onCreate
        // go to this activity's own notifier; the old one is put back right after so other
        // components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout through the overridden setContentView(int) fires onViewChanged, so
        // views are bound and init runs only at this point, after the notifier has been restored.
        setContentView(R.layout.activity_goods_order_detail);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Each overload notifies after the content is set, so onViewChanged rebinds the view
        // fields whenever the content view is replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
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

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // onBackPressed only exists from API level 5, so below that the first back press (repeat
        // count 0) calls it directly; the event still goes on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts require these ids to be of the named view types; an id missing from the layout
        // leaves its field null and throws no exception here.
        stageText = ((TextView) hasViews.findViewById(R.id.goods_detail_stage_tv));
        timeText = ((TextView) hasViews.findViewById(R.id.goods_detail_time_tv));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        {
            View view = hasViews.findViewById(R.id.goods_detail_stage_linear);
            // A listener is attached only when the layout contains the view, so missing rows or
            // buttons are skipped without error.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GoodsOrderDetailActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.goods_detail_time_linear);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GoodsOrderDetailActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            // Submit clicks are also routed to the shared onClick, which chooses its action by
            // view id.
            View view = hasViews.findViewById(R.id.goods_detail_submit_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GoodsOrderDetailActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.goods_detail_cancel_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GoodsOrderDetailActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Called last, so whatever init triggers in the parent finds titleBar, stageText and
        // timeText already bound.
        init();
    }

    /**
     * Fluent builder whose target is this class, so the screen is launched with its view binding
     * in place; extras are added through the inherited builder methods.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<GoodsOrderDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GoodsOrderDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the intent's context, so the fragment must be
            // attached when the builder is created or getActivity returns null.
            super(fragment.getActivity(), GoodsOrderDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsOrderDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support-fragment path passes no options, so lastOptions set on the builder
                // is ignored on this branch.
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
