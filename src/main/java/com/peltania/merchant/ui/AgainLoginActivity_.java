/*
 * Extends AgainLoginActivity and supplies its app reference and views. onCreate installs this
 * activity's notifier, registers itself and sets app, runs the parent onCreate, restores the
 * previous notifier and sets the re-login layout. Each setContentView overload then triggers
 * onViewChanged, which binds the message text, sends the login and exit views' clicks to the
 * parent onClick, and calls initView. The static intent methods return a builder that starts this
 * screen from a Context or either kind of Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgainLoginActivity_
    extends AgainLoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AgainLoginActivity_() {
    }

    private void injectDependencies_(Bundle savedInstanceState) {
        // Lands on onViewChangedNotifier_ only because onCreate made it the current notifier just
        // before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // AgainLoginActivity leaves app unset, so this assignment is what makes it non-null for
        // the login and logout paths.
        app = BaseApp_.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must precede injection. The previous notifier is restored afterwards so later
        // registrations elsewhere do not attach to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged and thus initView, so the intent extras are
        // read only after the parent onCreate has built loadingDialog.
        setContentView(R.layout.activity_again_login);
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
        // initView writes to messageView whenever a message extra is present, so this id has to
        // exist in the layout.
        messageView = ((TextView) hasViews.findViewById(R.id.again_login_message));
        {
            // Looked up as a plain View and not kept in a field, since the parent onClick tells
            // the buttons apart by id.
            View view = hasViews.findViewById(R.id.again_login_login);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AgainLoginActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.again_login_exit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AgainLoginActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs after messageView is bound and the listeners are attached, and again on every later
        // setContentView call.
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the back key is routed to onBackPressed, which AgainLoginActivity
        // leaves empty, so the key does nothing there.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case  4 :
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static AgainLoginActivity_.AgainLoginIntentBuilder intent(Context context) {
        return new AgainLoginActivity_.AgainLoginIntentBuilder(context);
    }

    public static AgainLoginActivity_.AgainLoginIntentBuilder intent(Fragment fragment) {
        return new AgainLoginActivity_.AgainLoginIntentBuilder(fragment);
    }

    public static AgainLoginActivity_.AgainLoginIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AgainLoginActivity_.AgainLoginIntentBuilder(supportFragment);
    }

    public static class AgainLoginIntentBuilder
        extends ActivityIntentBuilder<AgainLoginActivity_.AgainLoginIntentBuilder>
    {
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public AgainLoginIntentBuilder(Context context) {
            super(context, AgainLoginActivity_.class);
        }

        /**
         * Uses the fragment's host activity as context and keeps the fragment so a
         * started-for-result launch reports back to it.
         */
        public AgainLoginIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AgainLoginActivity_.class);
            fragment_ = fragment;
        }

        public AgainLoginIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), AgainLoginActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment (without options), then the platform fragment, then an
            // Activity context. A non-Activity context starts the screen plainly and ignores
            // requestCode.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
