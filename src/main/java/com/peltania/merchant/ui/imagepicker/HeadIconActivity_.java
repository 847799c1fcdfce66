/*
 * Subclass of HeadIconActivity that injects its app field and binds its views. onCreate makes this
 * instance's OnViewChangedNotifier current, injects the application singleton and runs afterInject
 * before the parent's onCreate, restores the previous notifier, then sets the head-icon layout.
 * Each setContentView overload calls onViewChanged, which finds the title bar and image view,
 * wires the select button to the parent's onClick, and calls init. IntentBuilder starts this
 * activity from a Context, a platform Fragment or a support Fragment.
 */
package com.peltania.merchant.ui.imagepicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadIconActivity_ extends HeadIconActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier; the setContentView overloads notify it so that onViewChanged runs.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static HeadIconActivity_.IntentBuilder intent(Context context) {
        return new HeadIconActivity_.IntentBuilder(context);
    }

    public static HeadIconActivity_.IntentBuilder intent(Fragment fragment) {
        return new HeadIconActivity_.IntentBuilder(fragment);
    }

    public static HeadIconActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new HeadIconActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so that the registration inside inject attaches to it; the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        // app must be set before the parent's onCreate, because the parent's initView reads
        // app.userQuery and app.token.
        this.inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout notifies viewChangedNotifier_ directly, which binds the views and
        // runs init.
        this.setContentView(R.layout.activity_head_icon);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = BaseApp_.getInstance();
        this.afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first press of key code 4 (back) goes to onBackPressed; later
        // levels rely on super.onKeyDown.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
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
        // Notifying after super.setContentView makes the lookups in onViewChanged see the new
        // hierarchy.
        super.setContentView(layoutResID);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are used without null checks in the parent (title setup, image display), so
        // the layout must contain both ids.
        this.titleBar = (TitleBarView)hasViews.findViewById(R.id.commond_titlebar);
        this.headIcon = (ImageView)hasViews.findViewById(R.id.upload_head_icon);
        // The select button is optional; when present, its clicks go to the parent's onClick,
        // which checks permission and opens the picker.
        View view_upload_select = hasViews.findViewById(R.id.upload_select_btn);
        if(view_upload_select != null) {
            view_upload_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HeadIconActivity_.this.onClick(view);
                }
            });
        }

        // init runs only after the views and the listener are in place, and again on every
        // setContentView call.
        this.init();
    }

    /**
     * Builds the launch Intent for HeadIconActivity_ and remembers the fragment, if any, so a
     * result can be sent back to it.
     */
    public static class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<HeadIconActivity_.IntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, HeadIconActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached, because its activity supplies the Context.
            super(fragment.getActivity(), HeadIconActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), HeadIconActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order: support fragment, then platform fragment, then an Activity context. A plain
            // Context only starts the activity, and requestCode is not used.
            if(this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if(this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if(this.context instanceof Activity) {
                ((Activity)this.context).startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }

        }
    }
}
