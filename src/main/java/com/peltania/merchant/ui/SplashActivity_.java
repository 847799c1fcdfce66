/*
 * Extends SplashActivity to inject the BaseApp singleton into app, then binds gridView and the
 * attent_login click once the layout is set and calls init, which starts auto-login. onCreate
 * swaps in this activity's notifier so that init_ registers with it, runs the parent's onCreate,
 * restores the previous notifier, and finally sets activity_splash, which triggers onViewChanged.
 * The nested builder starts this subclass from a Context, a platform fragment or a support
 * fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.LineGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_
    extends SplashActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // app is injected before super.onCreate and well before init runs, because autoLogin reads
        // preferences through it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means init, and with it the first login request, runs only after
        // the parent's onCreate has read the intent extras.
        setContentView(R.layout.activity_splash);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after inflating, so a later setContentView call rebinds the views
        // and also runs init, and therefore autoLogin, again.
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
        app = BaseApp_.getInstance();
    }

    public static SplashIntentBuilder intent(Context context) {
        return new SplashIntentBuilder(context);
    }

    public static SplashIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new SplashIntentBuilder(supportFragment);
    }

    public static SplashIntentBuilder intent(android.app.Fragment fragment) {
        return new SplashIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // init calls setAdapter on gridView directly, so the layout must contain vip_type_grid.
        gridView = ((LineGridView) hasViews.findViewById(R.id.vip_type_grid));
        // This view is only needed for its click, so it is not kept in a field.
        View view_one = hasViews.findViewById(R.id.attent_login);
        if (view_one!= null) {
            view_one.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SplashActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs once the grid is bound. It fills the grid and starts auto-login.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is forwarded to onBackPressed by hand, once per press,
        // and the event is always passed on to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class SplashIntentBuilder
        extends ActivityIntentBuilder<SplashIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public SplashIntentBuilder(Context context) {
            super(context, SplashActivity_.class);
        }

        public SplashIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), SplashActivity_.class);
            this.supportFragment = supportFragment;
        }

        public SplashIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), SplashActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Uses the same order as the other builders: support fragment, then platform fragment,
         * then an Activity context. Any other context gets a plain start that ignores requestCode.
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
