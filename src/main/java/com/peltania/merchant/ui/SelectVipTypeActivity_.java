/*
 * Adds the view wiring that the AndroidAnnotations runtime expects on top of
 * SelectVipTypeActivity. onCreate installs this instance's notifier, and init_ registers the
 * activity on it, sets app and runs afterInject before the base onCreate. The previous notifier is
 * restored and the VIP type layout is set. Each setContentView overload fires the notifier, so
 * onViewChanged binds the grid, sends the back view's clicks to the parent's onClick, and calls
 * init last. The nested builder starts this subclass from a context, a platform fragment or a
 * support fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectVipTypeActivity_
    extends SelectVipTypeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; init_ registers this activity on it so notifyViewChanged reaches
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede init_, because registration goes to whichever notifier is current at that
        // moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding still happens because setContentView fires onViewChangedNotifier_ directly, not
        // the restored notifier.
        setContentView(R.layout.activity_select_vip_type);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // Fires after the content is attached, so the grid lookup in onViewChanged can succeed.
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

    public static SelectVipTypeActivity_.SelectVipTypeIntentBuilder_ intent(Context context) {
        return new SelectVipTypeActivity_.SelectVipTypeIntentBuilder_(context);
    }

    public static SelectVipTypeActivity_.SelectVipTypeIntentBuilder_ intent(Fragment fragment) {
        return new SelectVipTypeActivity_.SelectVipTypeIntentBuilder_(fragment);
    }

    public static SelectVipTypeActivity_.SelectVipTypeIntentBuilder_ intent(android.support.v4.app.Fragment
        supportFragment) {
        return new SelectVipTypeActivity_.SelectVipTypeIntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned even if the lookup returns null; initView uses gridView for the adapter and
        // item clicks.
        gridView = ((GridView) hasViews.findViewById(R.id.vip_type_grid));
        // Only the back view gets a click listener here; grid taps reach the parent through
        // onItemClick, set up in initView.
        View view = hasViews.findViewById(R.id.register1_back);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectVipTypeActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called after gridView is bound, so the parent's initView code can attach the adapter to
        // it.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Devices before API level 5 do not call onBackPressed by themselves
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The key event is passed to the superclass in every case, including after onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps at most one of the two fragment kinds, depending on which constructor was used.
     */
    public static class SelectVipTypeIntentBuilder_
        extends ActivityIntentBuilder<SelectVipTypeActivity_.SelectVipTypeIntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public SelectVipTypeIntentBuilder_(Context context) {
            super(context, SelectVipTypeActivity_.class);
        }

        public SelectVipTypeIntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectVipTypeActivity_.class);
            this.fragment = fragment;
        }

        public SelectVipTypeIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SelectVipTypeActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, then an Activity context;
            // the support path passes no options.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive results, so requestCode is dropped and
                        // the activity is started normally.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
