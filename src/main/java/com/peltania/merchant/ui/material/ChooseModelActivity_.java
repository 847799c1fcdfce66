/*
 * Subclass of ChooseModelActivity driven by the AndroidAnnotations runtime. onCreate injects app
 * and runs afterInject, which reads the model list from the intent, before the base onCreate.
 * Loading the layout then fires the notifier, whose callback binds the list and title bar, routes
 * both bottom buttons to the inherited onClick and calls init(). IntentBuilder starts this
 * subclass from a Context or from either Fragment type.
 */
package com.peltania.merchant.ui.material;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseModelActivity_ extends ChooseModelActivity
        implements HasViews, OnViewChangedListener {
    /**
     * This is the current notifier only around injection in onCreate. setContentView later
     * notifies through it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * afterInject runs here, before super.onCreate and before any view lookup, so the view fields
     * are still null while it runs.
     */
    private void performInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = BaseApp_.getInstance();
        afterInject();
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to the current notifier, so this one is swapped in
        // first. The previous one is put back once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        performInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the setContentView override, which triggers onViewChanged.
        setContentView(R.layout.activity_choose_model);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * All three setContentView forms notify after the base call, so a new layout gets its view
     * fields and click listeners bound again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        modelList = (ListView) hasViews.findViewById(R.id.choose_model_list);
        titleBar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
        // Both buttons share the activity's onClick, which branches on the view id. Because of the
        // null checks, a layout that lacks one of them simply skips that listener.
        View view_cancel = hasViews.findViewById(R.id.choose_model_bottom_cancel);
        View view_confirm = hasViews.findViewById(R.id.choose_model_bottom_confirm);
        if (view_cancel != null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseModelActivity_.this.onClick(view);
                }
            });
        }
        if (view_confirm != null) {
            view_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseModelActivity_.this.onClick(view);
                }
            });
        }
        // init() runs last, after the list, the title bar and the listeners are in place.
        init();
    }

    // 旧版本系统上手动处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder extends
            ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ChooseModelActivity_.class);
        }

        /**
         * getActivity() supplies the context, so the fragment has to be attached when the builder
         * is made.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ChooseModelActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ChooseModelActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Order of preference is support fragment, then platform fragment, then an Activity
         * context. A plain Context has no result channel, so it only starts the screen and
         * requestCode is dropped. The support-fragment path starts without lastOptions.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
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
