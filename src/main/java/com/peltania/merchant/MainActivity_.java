/*
 * AndroidAnnotations subclass that runs MainActivity. During onCreate it injects the app reference
 * and calls afterInject, then sets activity_main. Every setContentView call then binds radioGroup
 * and calls init. MainIntentBuilder starts this screen from a Context or either kind of Fragment,
 * and sends results back to the fragment when one was given.
 */
package com.peltania.merchant;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static MainIntentBuilder intent(Context context) {
        return new MainIntentBuilder(context);
    }

    public static MainIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new MainIntentBuilder(fragment);
    }

    public static MainIntentBuilder intent(Fragment fragment) {
        return new MainIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs last; the override below calls onViewChanged, which binds radioGroup after the
        // layout exists.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is set before afterInject, so MainActivity can use it from then on, in initView and
        // onBackPressed included.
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
        // Fired after super.setContentView, so listeners look up views in the new content rather
        // than the old.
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
        // Only for SDK below 5; newer platforms deliver back presses to onBackPressed, and so to
        // the double-press exit logic, on their own.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If activity_main has no main_rgs view, radioGroup stays null, and onArticleSelected
        // would then fail.
        radioGroup = ((RadioGroup) hasViews.findViewById(R.id.main_rgs));
        // Called only after radioGroup is bound, so init can rely on it.
        init();
    }

    public static class MainIntentBuilder
        extends ActivityIntentBuilder<MainIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MainIntentBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        public MainIntentBuilder(Fragment fragment) {
            // getActivity() becomes the starting context, so the fragment must already be attached
            // to an activity.
            super(fragment.getActivity(), MainActivity_.class);
            this.fragment = fragment;
        }

        public MainIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The fragment that was given receives onActivityResult; with only a Context that is
            // not an Activity, the screen starts with no result.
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
