/*
 * Wires DeliverySignActivity into the AndroidAnnotations runtime. onCreate makes a private
 * OnViewChangedNotifier current, registers this activity on it, sets the app singleton and runs
 * afterInject. It then restores the previous notifier and sets the layout, which fires the
 * notifier. onViewChanged then looks up the title bar, bottom bar, goods list and root layout by
 * id, sends both bottom buttons to onClick, and calls init(). The nested builder and the static
 * intent methods start the activity from a context, a platform fragment or a support fragment.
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

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeliverySignActivity_ extends DeliverySignActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity; it is current only while inject runs, so the listener
     * registration done there attaches to it.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        // afterInject runs before super.onCreate, so it sees app already assigned but no view
        // fields yet.
        afterInject();
    }
    /**
     * This method gets called, when an view is added to this view.
     *
     * @param hasViews The root view, that has had a view added.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
        bottomBar = (LinearLayout) hasViews.findViewById(R.id.delivery_sign_bottom_linear);
        // Confirm and cancel share the superclass onClick, which tells them apart by view id; a
        // layout lacking either button leaves it unwired.
        View confirmView = hasViews.findViewById(R.id.delivery_sign_bottom_confirm);
        if (confirmView != null) {
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    DeliverySignActivity_.this.onClick(view);
                }
            });
        }
        View cancelView = hasViews.findViewById(R.id.delivery_sign_bottom_cancel);
        if (cancelView!= null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    DeliverySignActivity_.this.onClick(view);
                }
            });
        }
        goodsList = (ListView) hasViews.findViewById(R.id.delivery_sign_list_view);
        rootLayout = (LinearLayout) hasViews.findViewById(R.id.delivery_sign);
        // init() is called only after every view field above has been assigned.
        init();
    }

    /**
     * The intent builder for the {@link DeliverySignActivity} activity.
     */
    public static class DeliverySignIntentBuilder
        extends ActivityIntentBuilder<DeliverySignIntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public DeliverySignIntentBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity becomes the launching context, and getActivity() is
            // null for a detached fragment, so build this while the fragment is attached.
            super(fragment.getActivity(), DeliverySignActivity_.class);
            supportFragment = fragment;
        }

        public DeliverySignIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), DeliverySignActivity_.class);
            this.fragment = fragment;
        }

        public DeliverySignIntentBuilder(Context context) {
            super(context, DeliverySignActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context instanceof Activity)) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

    public static DeliverySignIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new DeliverySignIntentBuilder(supportFragment);
    }

    public static DeliverySignIntentBuilder intent(Fragment fragment) {
        return new DeliverySignIntentBuilder(fragment);
    }

    public static DeliverySignIntentBuilder intent(Context context) {
        return new DeliverySignIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes inject's registration land on this activity's notifier; restoring the old
        // one after super.onCreate leaves the shared current notifier as it was before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore, yet the override below still notifies this activity's own
        // notifier, which triggers onViewChanged.
        setContentView(R.layout.activity_delivery_sign);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so replacing the content view rebinds every field
        // and runs init() again.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a first back key press (repeat count 0) is routed to
        // onBackPressed; on later levels the superclass handles the key alone.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
