/*
 * Subclass of OrderPretreatmentListActivity that does the setup its parent relies on: during
 * onCreate it sets app and calls afterInject, then inflates the order pretreatment list layout.
 * Setting that layout fires a view-changed notice that comes back to onViewChanged, which looks up
 * every view field, sends clicks from the back control, the search and filter icons and the four
 * sift labels to the parent's onClick, and finally calls init. The static intent methods return a
 * builder that starts this subclass from a Context, a platform Fragment or a support Fragment.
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

public final class OrderPretreatmentListActivity_ extends OrderPretreatmentListActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener that init_ registers; each setContentView overload below fires it, which
     * is how onViewChanged runs once a layout is in place.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the registerOnViewChangedListener
        // call inside init_ attaches to it; the one it replaces is kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so app is set and afterInject has already run by the time
        // the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back once registration is done, so listeners registered later
        // elsewhere do not attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields stay null until this line; it goes through the setContentView(int) override,
        // whose notification reaches onViewChanged.
        setContentView(R.layout.activity_order_pretreatment_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before afterInject so that an afterInject override can already use app.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key becomes an onBackPressed call only when the reported SDK level is below 5 and
        // this is the first, non-repeated press; super.onKeyDown still runs either way.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the current content view; an id the layout lacks leaves
        // that field null.
        backToTopIcon = (ImageView) hasViews.findViewById(R.id.float_top_img);
        searchIcon = (ImageView) hasViews.findViewById(R.id.order_search_btn);
        searchEdit = (ClearEditText) hasViews.findViewById(R.id.order_search_et);
        emptyText = (TextView) hasViews.findViewById(R.id.order_sift_four_line);
        filterIcon = (ImageView) hasViews.findViewById(R.id.order_search_img);
        footerLayout = (LinearLayout) hasViews.findViewById(R.id.order_sift_four_linear);
        siftFourText = (TextView) hasViews.findViewById(R.id.order_sift_four);
        orderList = (GetMoreListView) hasViews.findViewById(R.id.order_list_view);
        rootLayout = (LinearLayout) hasViews.findViewById(R.id.order_pretreatment_list);
        siftTwoText = (TextView) hasViews.findViewById(R.id.order_sift_two);
        siftThreeText = (TextView) hasViews.findViewById(R.id.order_sift_three);
        siftOneText = (TextView) hasViews.findViewById(R.id.order_sift_one);
        currentIndexText = (TextView) hasViews.findViewById(R.id.float_current_page);
        backToTopLayout = (LinearLayout) hasViews.findViewById(R.id.float_top_linear);
        hintText = (TextView) hasViews.findViewById(R.id.order_sift_line);
        searchLayout = (LinearLayout) hasViews.findViewById(R.id.order_search);
        titleView = (TextView) hasViews.findViewById(R.id.order_title);
        totalCountText = (TextView) hasViews.findViewById(R.id.float_total_page);
        scrollHintLayout = (LinearLayout) hasViews.findViewById(R.id.float_page_linear);
        titleBar = (LinearLayout) hasViews.findViewById(R.id.order_sift_linear);
        refreshLayout = (PtrClassicFrameLayout) hasViews.findViewById(R.id.order_list_refresh_container);
        // The back control has no field, so it is fetched into a local only to attach its click
        // handler.
        View view_order_list_back = hasViews.findViewById(R.id.order_list_back);
        if (view_order_list_back != null) {
            // This and each listener below hand the clicked view to the same onClick method; the
            // null checks skip controls the layout does not contain.
            view_order_list_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderPretreatmentListActivity_.this.onClick(view);
                }
            });
        }
        if (searchIcon != null) {
            searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderPretreatmentListActivity_.this.onClick(view);
                }
            });
        }
        if (filterIcon != null) {
            filterIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderPretreatmentListActivity_.this.onClick(view);
                }
            });
        }
        if (siftOneText != null) {
            siftOneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderPretreatmentListActivity_.this.onClick(view);
                }
            });
        }
        if (siftTwoText != null) {
            siftTwoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderPretreatmentListActivity_.this.onClick(view);
                }
            });
        }
        if (siftThreeText != null) {
            siftThreeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderPretreatmentListActivity_.this.onClick(view);
                }
            });
        }
        if (siftFourText != null) {
            siftFourText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderPretreatmentListActivity_.this.onClick(view);
                }
            });
        }
        // Called last, after all view fields are assigned and all listeners attached, so init can
        // use them.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The super call must come first: the views have to exist before the notification makes
        // onViewChanged look them up.
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builders made here target OrderPretreatmentListActivity_ rather than the parent, so a
     * started screen gets the setup in this class.
     */
    public static OrderPretreatmentIntentBuilder intent(Context context) {
        return new OrderPretreatmentIntentBuilder(context);
    }

    public static OrderPretreatmentIntentBuilder intent(Fragment fragment) {
        return new OrderPretreatmentIntentBuilder(fragment);
    }

    public static OrderPretreatmentIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new OrderPretreatmentIntentBuilder(fragment);
    }

    public static class OrderPretreatmentIntentBuilder extends ActivityIntentBuilder<OrderPretreatmentIntentBuilder> {

        /**
         * At most one of supportFragment and fragment is set, by whichever constructor ran; with
         * neither, the Context passed to super does the launching.
         */
        private android.support.v4.app.Fragment supportFragment;

        private Fragment fragment;

        public OrderPretreatmentIntentBuilder(Context context) {
            super(context, OrderPretreatmentListActivity_.class);
        }

        public OrderPretreatmentIntentBuilder(Fragment fragment) {
            // The host activity serves as the context, and the fragment is kept so that
            // startForResult can launch through it and the result goes back to the fragment.
            super(fragment.getActivity(), OrderPretreatmentListActivity_.class);
            this.fragment = fragment;
        }

        public OrderPretreatmentIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderPretreatmentListActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an Activity context;
            // a context that is not an Activity can only start the screen, so requestCode is
            // dropped and no result returns.
            if (supportFragment != null) {
                // The support-library call takes no options bundle, so lastOptions is not passed
                // on this path.
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
