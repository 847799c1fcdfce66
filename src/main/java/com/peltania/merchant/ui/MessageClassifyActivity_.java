/*
 * Binds MessageClassifyActivity to the activity_message layout. onCreate installs a private
 * notifier around injection and super.onCreate, then sets the layout. Setting the layout fires
 * onViewChanged, which fills listView, titleBar and refreshLayout before calling init(). The
 * static intent factories build an intent for this class from a Context or either kind of
 * Fragment, and startForResult sends the result back to whichever caller the builder came from.
 */
package com.peltania.merchant.ui;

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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageClassifyActivity_
    extends MessageClassifyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload; init_ registers this activity as its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping this notifier in first makes the static registration inside init_ attach to it;
        // the old notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the three view fields are still null until
        // this call triggers onViewChanged.
        setContentView(R.layout.activity_message);
    }

    /**
     * Only app is injected here; the view fields stay null until setContentView fires
     * onViewChanged, so any use of them in afterInject would find null.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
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
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Every overload notifies after the platform call, so a later setContentView rebinds the three
     * view fields and runs init() again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Always returns the platform result. Only below SDK 5, and only for the first key event
     * (repeat count 0), is onBackPressed called directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if ((SdkVersionHelper.getSdkInt() < 5)&&(event.getRepeatCount() == 0)) {
                    this.onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout gives a null field. initView and addData use listView,
        // titleBar and refreshLayout without null checks, so all three ids must exist in
        // activity_message.
        listView = ((ListView) hasViews.findViewById(R.id.message_classify_list));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.message_classify_refresh_container));
        // init() is called only after all three fields are assigned.
        init();
    }

    /**
     * Targets MessageClassifyActivity_ rather than its superclass, so the view binding above runs
     * when the activity starts.
     */
    public static MessageClassifyActivity_.MessageClassifyIntentBuilder intent(Context context) {
        return new MessageClassifyActivity_.MessageClassifyIntentBuilder(context);
    }

    public static MessageClassifyActivity_.MessageClassifyIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new MessageClassifyActivity_.MessageClassifyIntentBuilder(supportFragment);
    }

    public static MessageClassifyActivity_.MessageClassifyIntentBuilder intent(android.app.Fragment fragment) {
        return new MessageClassifyActivity_.MessageClassifyIntentBuilder(fragment);
    }

    public static class MessageClassifyIntentBuilder
        extends ActivityIntentBuilder<MessageClassifyActivity_ . MessageClassifyIntentBuilder>
    {

        /**
         * Only one of these is set, by whichever constructor ran; both stay null for the Context
         * constructor.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public MessageClassifyIntentBuilder(Context context) {
            super(context, MessageClassifyActivity_.class);
        }

        /**
         * The host activity from getActivity() becomes the Context; a null fragment throws
         * NullPointerException here.
         */
        public MessageClassifyIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MessageClassifyActivity_.class);
            this.fragment = fragment;
        }

        public MessageClassifyIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MessageClassifyActivity_.class);
            fragmentSupport = fragment;
        }

        /**
         * The support fragment comes first and is given no options bundle; then the platform
         * fragment, then an Activity context. Any other Context gets a plain start, and the
         * request code is lost.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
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
