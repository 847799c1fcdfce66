/*
 * Subclass of UploadImgActivity that injects its app field and binds its views. onCreate makes
 * this instance's OnViewChangedNotifier the current one, injects the application singleton and
 * runs afterInject before the parent's onCreate, restores the previous notifier, then sets the
 * upload layout. Each setContentView overload then calls onViewChanged. That method looks up the
 * lists, edit field, title bar, grid and labels, attaches click handlers to the submit and cancel
 * buttons, and finally calls init. The nested IntentBuilder starts this activity from a Context, a
 * platform Fragment or a support Fragment.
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
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.custom.MyListView;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UploadImgActivity_ extends UploadImgActivity implements HasViews, OnViewChangedListener {
    /**
     * Belongs to this instance only; setContentView notifies it, which is how onViewChanged gets
     * called.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static UploadImgActivity_.IntentBuilder intent(Context context) {
        return new UploadImgActivity_.IntentBuilder(context);
    }

    public static UploadImgActivity_.IntentBuilder intent(Fragment fragment) {
        return new UploadImgActivity_.IntentBuilder(fragment);
    }

    public static UploadImgActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new UploadImgActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the static
        // registerOnViewChangedListener call inside inject attaches to it. The previous notifier
        // is kept and put back after super.onCreate, leaving other instances unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        // Injection runs before super.onCreate, so the parent's afterInject already sees app set.
        this.inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The notifier has already been restored, but onViewChanged is still reached because
        // setContentView notifies viewChangedNotifier_ directly.
        this.setContentView(R.layout.activity_upload_img);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = BaseApp_.getInstance();
        this.afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a first (non-repeated) press of key code 4, the back key, is
        // routed to onBackPressed; on later levels super.onKeyDown handles back.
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
        // Each overload notifies only after the hierarchy is set, so the lookups in onViewChanged
        // see the new views.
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
        // findViewById returns null for an id missing from the layout. The casts are unchecked, so
        // a view of another type throws ClassCastException here.
        this.primaryList = (MyListView)hasViews.findViewById(R.id.upload_look_list);
        this.remarkEdit = (EditText)hasViews.findViewById(R.id.upload_remark_et);
        this.titleBar = (TitleBarView)hasViews.findViewById(R.id.commond_titlebar);
        this.imageGrid = (MyGridView)hasViews.findViewById(R.id.upload_grid);
        this.changeLabel = (TextView)hasViews.findViewById(R.id.tv_change);
        this.changeList = (MyListView)hasViews.findViewById(R.id.change_look_list);
        this.tipText = (TextView)hasViews.findViewById(R.id.upload_hint);
        this.primaryLabel = (TextView)hasViews.findViewById(R.id.tv_primary);
        // Both buttons are optional: a listener is attached only if the view exists. Both forward
        // the clicked view to the same onClick.
        View view_upload_submit_btn = hasViews.findViewById(R.id.upload_submit_btn);
        if(view_upload_submit_btn != null) {
            view_upload_submit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UploadImgActivity_.this.onClick(view);
                }
            });
        }

        View view_upload_cancel_btn = hasViews.findViewById(R.id.upload_cancel_btn);
        if(view_upload_cancel_btn != null) {
            view_upload_cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UploadImgActivity_.this.onClick(view);
                }
            });
        }

        // init runs last, after every field and listener is set. Because every setContentView call
        // reaches this method, replacing the content view binds again and runs init again.
        this.init();
    }

    /**
     * Builds the launch Intent for this subclass and remembers the fragment, if any, so that a
     * result can go back to it.
     */
    public static class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UploadImgActivity_.IntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, UploadImgActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // fragment.getActivity() supplies the Context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), UploadImgActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), UploadImgActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context. A
            // plain Context cannot receive results, so the last branch just starts the activity
            // and requestCode is not used.
            if(this.supportFragment != null) {
                // This branch passes no options bundle, unlike the other three.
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
