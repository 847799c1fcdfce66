/*
 * Subclass of AllocateActivity that injects the app instance and inflates the allocation layout.
 * On each content change it binds the title bar field and forwards clicks on the iv_back view to
 * AllocateActivity.onClick. The notifier swap in onCreate makes this activity the listener for its
 * own notifier, and setContentView then triggers the binding, which ends with init(). The static
 * intent methods return a builder that starts this class from a context or from either kind of
 * fragment.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllocateActivity_
    extends AllocateActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier while init_ runs makes
        // registerOnViewChangedListener attach to it; restoring the previous notifier afterwards
        // leaves other activities' notifiers untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so view binding happens after super.onCreate has returned.
        setContentView(R.layout.kq_allocate_activity);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * All three setContentView forms notify after the content is replaced, so the fields point at
     * the current views.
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is ready before afterInject and before the parent's onCreate.
        app = (BaseApp_.getInstance());
        afterInject();
    }

    public static AllocateActivity_.AllocateIntentBuilder intent(Context context) {
        return new AllocateActivity_.AllocateIntentBuilder(context);
    }

    public static AllocateActivity_.AllocateIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AllocateActivity_.AllocateIntentBuilder(supportFragment);
    }

    public static AllocateActivity_.AllocateIntentBuilder intent(Fragment fragment) {
        return new AllocateActivity_.AllocateIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The title bar is looked up by commond_titlebar; if the layout lacks that id, the field
        // is set to null.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        {
            // Only the back view gets a click listener here; the title bar's own button is handled
            // through onTitleBarListener.
            View view = hasViews.findViewById(R.id.iv_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AllocateActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // init() runs once the title bar field and the listener are set.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before Eclair the back key does not call onBackPressed() by itself
        if ((SdkVersionHelper.getSdkInt() <Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // On newer versions the condition above is false and only the default key handling runs;
        // its return value is passed through.
        return super.onKeyDown(keyCode, event) ;
    }

    public static class AllocateIntentBuilder
        extends ActivityIntentBuilder<AllocateActivity_.AllocateIntentBuilder> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public AllocateIntentBuilder(Context context) {
            super(context, AllocateActivity_.class);
        }

        public AllocateIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AllocateActivity_.class);
            this.fragment = fragment;
        }

        public AllocateIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AllocateActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * The order of preference is support fragment, then platform fragment, then Activity
         * context; a non-Activity context falls back to startActivity with no result.
         */
        @Override
        public void startForResult(int requestCode) {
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
