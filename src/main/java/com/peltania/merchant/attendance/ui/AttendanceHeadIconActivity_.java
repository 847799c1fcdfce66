/*
 * Generated AndroidAnnotations subclass that wires AttendanceHeadIconActivity. During onCreate it
 * injects BaseApp and calls afterInject, then sets the layout; the resulting notification binds
 * the image view and title bar, routes the select button's clicks to onClick and calls init. The
 * static intent methods return a builder that launches this subclass from a context, a framework
 * fragment or a support fragment.
 */
package com.peltania.merchant.attendance.ui;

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
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttendanceHeadIconActivity_
    extends AttendanceHeadIconActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view listener and tells it each time content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed only around init_ and super.onCreate, so the listener
        // registered in init_ lands on it; the previous notifier is restored before the layout is
        // set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means view binding and init run after afterInject and the base
        // onCreate.
        setContentView(R.layout.kq_activity_head_icon);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // baseApp must be set before afterInject and before any view code reads it.
        baseApp = BaseApp_.getInstance();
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
        // Either lookup returns null if the layout lacks the id; only the button below is
        // null-checked.
        headIconView = ((ImageView) hasViews.findViewById(R.id.upload_head_icon));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        View view_ = hasViews.findViewById(R.id.upload_select_btn);
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AttendanceHeadIconActivity_.this.onClick(view);
                }

            }
            );
        }
        // init runs only after every field above is bound.
        init();
    }

    public static AttendanceHeadIconActivity_.HeadIconIntentBuilder intent(Context context) {
        return new AttendanceHeadIconActivity_.HeadIconIntentBuilder(context);
    }

    public static AttendanceHeadIconActivity_.HeadIconIntentBuilder intent(Fragment fragment) {
        return new AttendanceHeadIconActivity_.HeadIconIntentBuilder(fragment);
    }

    public static AttendanceHeadIconActivity_.HeadIconIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AttendanceHeadIconActivity_.HeadIconIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled by hand only below SDK 5; on later versions it passes straight
        // to the base class.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class HeadIconIntentBuilder
        extends ActivityIntentBuilder<AttendanceHeadIconActivity_.HeadIconIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public HeadIconIntentBuilder(Context context) {
            super(context, AttendanceHeadIconActivity_.class);
        }

        public HeadIconIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AttendanceHeadIconActivity_.class);
            this.fragment = fragment;
        }

        public HeadIconIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), AttendanceHeadIconActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Launches from the support fragment first, then the framework fragment, then an activity
         * context, so the result returns to the caller. A plain context cannot receive a result,
         * so it only starts the activity and the request code is lost. The support fragment path
         * passes no options.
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
