/*
 * Wires BaseActivity to the AndroidAnnotations view-change mechanism without assigning any views.
 * onCreate makes this instance's notifier current, calls afterInject and registers for view
 * changes, runs the base onCreate, then restores the previous notifier. Unlike BaiduMapActivity_,
 * it sets no layout itself, so init (initView then initData) runs only when some setContentView
 * variant is called. Here afterInject runs before registration, the reverse of the order in
 * BaiduMapActivity_, which leaves no field set first. The nested IntentBuilder and static intent
 * methods launch this class from a context, a framework fragment or a support fragment, with or
 * without a request code.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseActivity_
    extends BaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance only; it is current only during onCreate, and every setContentView
     * override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier ensures that registerOnViewChangedListener in injectDependencies
        // attaches to this instance rather than to another activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * afterInject is the base class's empty hook and does nothing until a subclass overrides it.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        afterInject();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * The overrides for a layout id and for a view with params notify after the layout is set, and
     * the single-view variant below does the same, so each call reruns init.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * On API levels below 5 a first, non-repeated back press calls onBackPressed explicitly; every
     * key still reaches super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * No views to bind; reacting to the layout only means running the init template.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    public static BaseActivity_.IntentBuilder intent(Context context) {
        return new BaseActivity_.IntentBuilder(context);
    }

    public static BaseActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new BaseActivity_.IntentBuilder(supportFragment);
    }

    public static BaseActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new BaseActivity_.IntentBuilder(fragment);
    }

    /**
     * Same launch rules as BaiduMapActivity_.IntentBuilder, but targeting this class.
     */
    public static class IntentBuilder
        extends 
            ActivityIntentBuilder<BaseActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, BaseActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BaseActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BaseActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Support fragment first (without lastOptions), then framework fragment, then an
            // Activity context; otherwise it falls back to startActivity, so no result is
            // delivered.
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
