/*
 * Binds the layout views and click listeners for LookConstructionLogActivity and supplies the
 * intent builder used to start it. onCreate injects app and reads the extras through afterInject
 * before the base onCreate runs, then sets the layout. Each setContentView notifies this
 * activity's own OnViewChangedNotifier, which calls onViewChanged to look up the views, attach
 * listeners and finally call init. So afterInject runs before any view exists, while the base
 * class's view code can only rely on fields after setContentView.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LookConstructionLogActivity_
    extends LookConstructionLogActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier, the only route by which onViewChanged is reached.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so that registerOnViewChangedListener attaches
        // this activity to its own notifier. The previous one is restored once the base onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, so the view fields the base class uses are
        // bound only from this point on.
        setContentView(R.layout.activity_look_construction_log);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app must be set before afterInject and before any request that reads its token and user
        // type.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change, through any of the three overloads, rebinds all view fields and
        // calls init again.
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
        // Back is routed to onBackPressed here only on SDK versions below 5 and only for a first,
        // non-repeated press. The key is still passed on to the base handler.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id. An id missing from the layout leaves its field null, and
        // the listeners below are attached only to buttons that were found.
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.log_list_refresh_container));
        logListView = ((ListView) hasViews.findViewById(R.id.log_list_view));
        titleText = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.log_no_linear));
        shareButton = ((ImageButton) hasViews.findViewById(R.id.img_right1));
        addLogButton = ((ImageButton) hasViews.findViewById(R.id.img_right2));
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // All three buttons forward to the base class's onClick, which tells them
                    // apart by view id.
                    LookConstructionLogActivity_.this.onClick(view);
                }

            }
            );
        }
        if (shareButton!= null) {
            shareButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LookConstructionLogActivity_.this.onClick(view);
                }

            }
            );
        }
        if (addLogButton!= null) {
            addLogButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LookConstructionLogActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs last so setup in the base class sees every field already bound.
        init();
    }

    /**
     * Entry points that return a builder aimed at this subclass, from a context or from either
     * kind of fragment.
     */
    public static LookConstructionLogIntentBuilder intent(Context context) {
        return new LookConstructionLogIntentBuilder(context);
    }

    public static LookConstructionLogIntentBuilder intent(Fragment supportFragment) {
        return new LookConstructionLogIntentBuilder(supportFragment);
    }

    public static LookConstructionLogIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new LookConstructionLogIntentBuilder(fragment);
    }

    public static class LookConstructionLogIntentBuilder
        extends ActivityIntentBuilder<LookConstructionLogIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public LookConstructionLogIntentBuilder(Context context) {
            super(context, com.peltania.merchant.ui.LookConstructionLogActivity_.class);
        }

        public LookConstructionLogIntentBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment constructors use the host activity as context and keep the fragment so
            // that results return to it.
            super(fragment.getActivity(), com.peltania.merchant.ui.LookConstructionLogActivity_.class);
            this.supportFragment = fragment;
        }

        public LookConstructionLogIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), com.peltania.merchant.ui.LookConstructionLogActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starts for a result through the support fragment first, then the platform fragment,
            // then an Activity context. A plain context can't receive results, so in that case it
            // only starts the activity.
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
