/*
 * Subclass that wires BatchDetailActivity into the AndroidAnnotations runtime: it injects the
 * application object and the intent values before the base onCreate, then binds views and click
 * handlers once a content view is set. During onCreate its own OnViewChangedNotifier is swapped in
 * so that listener registration lands on it, and the previous notifier is restored afterwards.
 * Every setContentView overload triggers onViewChanged, which fills the parent's view fields,
 * routes both bottom buttons to the parent's onClick and calls init(). IntentBuilder_ builds
 * launch intents from a Context or from either kind of Fragment.
 */
package com.peltania.merchant.ui.material;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class BatchDetailActivity_ extends BatchDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while this notifier is current; it is notified each time a
     * content view is set.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to happen before prepareInjection, because registerOnViewChangedListener
        // adds to whichever notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        prepareInjection(savedInstanceState);
        // The base onCreate runs with app and the intent-derived fields already set by
        // afterInject.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set only after the previous notifier is restored; this call triggers
        // onViewChanged, so the view fields stay null until here.
        setContentView(R.layout.activity_batch_detail);
    }

    private void prepareInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = BaseApp_.getInstance();
        // afterInject runs after app is assigned, so it and anything it reaches can use the
        // application object.
        afterInject();
    }

    /**
     * All three entry points return a new builder; the fragment forms take the fragment's activity
     * as context and keep the fragment for startForResult.
     */
    public static BatchDetailActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new BatchDetailActivity_.IntentBuilder_(fragment);
    }

    public static BatchDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new BatchDetailActivity_.IntentBuilder_(fragment);
    }

    public static BatchDetailActivity_.IntentBuilder_ intent(Context context) {
        return new BatchDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Before API level 5 the framework does not route the back key to onBackPressed,
                // so it is called here on the first press only (repeat count 0); the event still
                // goes on to super.
                if (SdkVersionHelper.getSdkInt()< 5) {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                }
                break;
            default:
                break;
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
        // Each overload notifies after the view is in place, so onViewChanged can find its ids.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the newly set content view; an id absent from the
        // layout leaves its field null.
        sixthText = ((TextView) hasViews.findViewById(R.id.batch_detail_tv6));
        floatPageLayout = ((LinearLayout) hasViews.findViewById(R.id.float_page_linear));
        firstText = ((TextView) hasViews.findViewById(R.id.batch_detail_tv1));
        topImage = ((ImageView) hasViews.findViewById(R.id.float_top_img));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.batch_list_refresh_container));
        totalPageText = ((TextView) hasViews.findViewById(R.id.float_total_page));
        thirdText = ((TextView) hasViews.findViewById(R.id.batch_detail_tv3));
        secondText = ((TextView) hasViews.findViewById(R.id.batch_detail_tv2));
        listView = ((ListView) hasViews.findViewById(R.id.batch_list_view));
        topLayout = ((LinearLayout) hasViews.findViewById(R.id.float_top_linear));
        fourthText = ((TextView) hasViews.findViewById(R.id.batch_detail_tv4));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        currentPageText = ((TextView) hasViews.findViewById(R.id.float_current_page));
        bottomLayout = ((LinearLayout) hasViews.findViewById(R.id.batch_detail_bottom_linear));
        fifthText = ((TextView) hasViews.findViewById(R.id.batch_detail_tv5));
        rootLayout = ((LinearLayout) hasViews.findViewById(R.id.batch_detail));
        {
            // Both bottom buttons are bound only if present, and each forwards to the parent's
            // onClick, which switches on the view id.
            View view = hasViews.findViewById(R.id.batch_detail_bottom_confirm);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BatchDetailActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.batch_detail_bottom_cancel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BatchDetailActivity_.this.onClick(view);
                    }
                });
            }
        }
        // init() runs only after every view field above is assigned, so code it reaches can use
        // them.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BatchDetailActivity_.IntentBuilder_> {

        /**
         * At most one of these is set, depending on the constructor used; both stay null for the
         * Context constructor.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BatchDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BatchDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BatchDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The launch target is chosen in order: support fragment, then framework fragment,
            // then an Activity context; the support fragment path passes no options bundle.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the intent is started
                        // plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
