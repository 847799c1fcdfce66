/*
 * Adds the view wiring that the AndroidAnnotations runtime expects on top of
 * ResetPassword2Activity. onCreate installs this instance's notifier, and init_ registers the
 * activity on it, sets app and calls afterInject. The previous notifier is then restored and the
 * layout is set. Each setContentView overload fires the notifier, so onViewChanged binds the two
 * password fields, the layout and the tip view, sends tip and back clicks to the parent's onClick,
 * and calls init last. The nested builder makes intents that target this subclass and starts it
 * from a context, a platform fragment or a support fragment.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetPassword2Activity_
    extends ResetPassword2Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; init_ registers this activity on it while it is the current one,
     * which is how later notifyViewChanged calls reach onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the prior
        // one; registration in init_ goes to whichever is current, so this must come first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app is assigned and afterInject has run by the time the
        // base onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the prior notifier is restored, but the overridden setContentView fires the
        // onViewChangedNotifier_ field directly, so onViewChanged still runs.
        setContentView(R.layout.activity_reset_password2);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // Notifies only after the content is attached, so the lookups in onViewChanged can find
        // the layout's views.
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

    public static ResetPassword2Activity_.ResetPassword2IntentBuilder_ intent(Context context) {
        return new ResetPassword2Activity_.ResetPassword2IntentBuilder_(context);
    }

    public static ResetPassword2Activity_.ResetPassword2IntentBuilder_ intent(Fragment fragment) {
        return new ResetPassword2Activity_.ResetPassword2IntentBuilder_(fragment);
    }

    public static ResetPassword2Activity_.ResetPassword2IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ResetPassword2Activity_.ResetPassword2IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null; the fields are assigned regardless, and only the listener
        // setup below is null-guarded.
        confirmPasswordEdit = ((EditText) hasViews.findViewById(R.id.resetpassword2_password_again_text));
        layout = ((LinearLayout) hasViews.findViewById(R.id.reset_password2_layout));
        tipView = ((TextView) hasViews.findViewById(R.id.resetpassword2_finish));
        newPasswordEdit = ((EditText) hasViews.findViewById(R.id.resetpassword2_password_text));
        if (tipView!= null) {
            tipView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Tip and back clicks both land in the same parent onClick, which must tell
                    // them apart by view id.
                    ResetPassword2Activity_.this.onClick(view);
                }

            }
            );
        }
        View view = hasViews.findViewById(R.id.resetpassword2_back);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ResetPassword2Activity_.this.onClick(view);
                }

            }
            );
        }
        // init is called only after every field is bound and both listeners are set.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Devices before API level 5 do not call onBackPressed by themselves
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The key event reaches the superclass in every case, including after onBackPressed has
        // run.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps at most one of the two fragment kinds, depending on the constructor used;
     * startForResult chooses the launcher from them.
     */
    public static class ResetPassword2IntentBuilder_
        extends ActivityIntentBuilder<ResetPassword2Activity_.ResetPassword2IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public ResetPassword2IntentBuilder_(Context context) {
            super(context, ResetPassword2Activity_.class);
        }

        public ResetPassword2IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ResetPassword2Activity_.class);
            this.fragment = fragment;
        }

        public ResetPassword2IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ResetPassword2Activity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference is support fragment, platform fragment, then an Activity
            // context; the support path passes no options bundle.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive a result, so the request code is dropped
                        // and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
