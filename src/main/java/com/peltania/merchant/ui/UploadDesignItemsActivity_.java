/*
 * Adds dependency setup, view binding, click wiring and a launch builder on top of
 * UploadDesignItemsActivity. onCreate installs this instance's notifier, runs init_ to register as
 * a view-change listener, set app and call afterInject, then runs the parent's onCreate and
 * restores the previous notifier. Setting the layout afterwards makes the setContentView override
 * notify listeners, and onViewChanged then fills the parent's widget fields, attaches click
 * listeners that all forward to the single onClick(View), and calls init(). The static intent
 * methods return an IntentBuilder that starts this activity from a Context, a platform fragment or
 * a support fragment.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.custom.MyListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UploadDesignItemsActivity_
        extends UploadDesignItemsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; a listener registered while it is the installed notifier gets
     * onViewChanged each time a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ so that registerOnViewChangedListener attaches this
        // activity to its own notifier; the returned notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called once the notifier is restored; it goes through the override below, so view
        // binding, listener wiring and init() all follow from this line.
        setContentView(R.layout.activity_upload_design_item);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both app and afterInject are ready before super.onCreate runs.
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
        // The parent call comes first so the views exist when they are looked up; calling any
        // setContentView overload again re-binds the fields, attaches fresh listeners and runs
        // init() once more.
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
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null, while an id bound to another widget
        // type fails the cast with ClassCastException.
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        primaryDesignTitle = ((TextView) hasViews.findViewById(R.id.tv_primary_design));
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        changeDesignTitle = ((TextView) hasViews.findViewById(R.id.tv_change_design));
        primaryCostListView = ((MyListView) hasViews.findViewById(R.id.upload_look_list_quote));
        hintView = ((TextView) hasViews.findViewById(R.id.upload_hint));
        primaryCostTitle = ((TextView) hasViews.findViewById(R.id.tv_primary_cost));
        changeCostListView = ((MyListView) hasViews.findViewById(R.id.change_quote_lv));
        gridView2 = ((MyGridView) hasViews.findViewById(R.id.upload_design_scheme_grid));
        changeMeasureListView = ((MyListView) hasViews.findViewById(R.id.change_plan_list));
        gridView1 = ((MyGridView) hasViews.findViewById(R.id.upload_floor_plan_grid));
        changeMeasureTitle = ((TextView) hasViews.findViewById(R.id.change_plan_tv));
        primaryDesignListView = ((MyListView) hasViews.findViewById(R.id.upload_look_list_degsin));
        primaryMeasureListView = ((MyListView) hasViews.findViewById(R.id.upload_look_list));
        buttonLayout = ((LinearLayout) hasViews.findViewById(R.id.tip));
        changeDesignListView = ((MyListView) hasViews.findViewById(R.id.change_design_lv));
        nameEditText = ((EditText) hasViews.findViewById(R.id.upload_remark_et));
        gridView3 = ((MyGridView) hasViews.findViewById(R.id.upload_quotation_list_grid));
        primaryMeasureTitle = ((TextView) hasViews.findViewById(R.id.primary_plan_tv));
        submitButton = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        bottomLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_upload));
        changeCostTitle = ((TextView) hasViews.findViewById(R.id.tv_change_cost));
        // The two action buttons are not stored in fields; they are only looked up here to receive
        // a listener.
        View view_submit = hasViews.findViewById(R.id.upload_submit_btn);
        // The null check lets a layout without this id skip the listener instead of throwing
        // NullPointerException.
        if (view_submit != null) {
            view_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The qualified this is needed: inside the anonymous listener a bare
                    // onClick(view) would call the listener's own method and recurse endlessly.
                    UploadDesignItemsActivity_.this.onClick(view);
                }
            });
        }
        View view_cancel = hasViews.findViewById(R.id.upload_cancel_btn);
        if (view_cancel != null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UploadDesignItemsActivity_.this.onClick(view);
                }
            });
        }
        // The back and submit title-bar views were bound above, so their fields are checked
        // instead of looking them up again; all four listeners pass the clicked view to the same
        // onClick.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UploadDesignItemsActivity_.this.onClick(view);
                }
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UploadDesignItemsActivity_.this.onClick(view);
                }
            });
        }
        // Runs last, after every field is assigned and every listener attached.
        init();
    }

    public static UploadDesignItemsActivity_.IntentBuilder intent(Context context) {
        return new UploadDesignItemsActivity_.IntentBuilder(context);
    }

    public static UploadDesignItemsActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new UploadDesignItemsActivity_.IntentBuilder(supportFragment);
    }

    public static UploadDesignItemsActivity_.IntentBuilder intent(Fragment fragment) {
        return new UploadDesignItemsActivity_.IntentBuilder(fragment);
    }

    /**
     * The two fragment fields record which caller should receive the result; both stay null when
     * built from a plain Context.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<UploadDesignItemsActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, UploadDesignItemsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context, and the fragment is kept so
            // startForResult can deliver the result back to it.
            super(fragment.getActivity(), UploadDesignItemsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), UploadDesignItemsActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference is support fragment, then platform fragment, then an Activity
            // context. This branch uses the two-argument call, so lastOptions is not passed.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the activity is
                        // started plainly and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the framework does not route the back key to onBackPressed
        final int SDK_VERSION = SdkVersionHelper.getSdkInt();
        // Only the first press, with repeat count 0, calls onBackPressed; the event is still
        // handed to super.onKeyDown, whose result is returned.
        if (SDK_VERSION < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {onBackPressed();}
        return super.onKeyDown(keyCode, event);
    }

}
