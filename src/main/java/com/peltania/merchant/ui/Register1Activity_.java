/*
 * Adds view binding and launch helpers to Register1Activity using the AndroidAnnotations runtime.
 * onCreate installs this activity's own OnViewChangedNotifier, injects the shared app instance and
 * calls afterInject, then inflates activity_register1. Every setContentView overload fires the
 * notifier, which calls onViewChanged. That method looks up the widgets, routes four clickable
 * views to the inherited onClick, and then calls init. The static intent methods return an
 * IntentBuilder_ that starts this activity from a Context, a platform Fragment or a support
 * Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Register1Activity_ extends Register1Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: onViewChanged is registered on it during onCreate, and each
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Must run while onViewChangedNotifier_ is the current static notifier, because
     * registerOnViewChangedListener adds this activity to whichever notifier is current. app is
     * assigned before afterInject so that hook can already use it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = (BaseApp_.getInstance());
        afterInject();
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier, and restoring the previous one after
        // super.onCreate, limits the registration made in init_ to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here is what triggers onViewChanged, so every field bound there stays null
        // until this line has run.
        setContentView(R.layout.activity_register1);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload re-binds after the content changes, so replacing the layout later also
        // re-runs onViewChanged and init.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below ECLAIR is a back key press turned into onBackPressed here, and
        // only for the first, non-repeated press. The event is passed to the superclass in every
        // case.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the inflated layout, which is why each
        // listener below is attached only after a null check. title is bound to the register1_next
        // view.
        register_notecode_btn = ((TextView) hasViews.findViewById(R.id.register_notecode_btn));
        register1_root = ((RelativeLayout) hasViews.findViewById(R.id.register1_layout));
        agree_st = ((CheckBox) hasViews.findViewById(R.id.register_agree_box));
        reister_select_role = ((TextView) hasViews.findViewById(R.id.register1_viptype_tv));
        title = ((TextView) hasViews.findViewById(R.id.register1_next));
        register_notecode = ((EditText) hasViews.findViewById(R.id.register_notecode_text));
        register_phone = ((EditText) hasViews.findViewById(R.id.register_phone_text));
        if (title!= null) {
            // Each of the four listeners hands the clicked view unchanged to the inherited
            // onClick.
            title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Register1Activity_.this.onClick(view);
                }

            }
            );
        }
        // The back view and the user_serve view are looked up only to attach listeners and are not
        // kept in fields.
        View view_register1_back = hasViews.findViewById(R.id.register1_back);
        if (view_register1_back!= null) {
            view_register1_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Register1Activity_.this.onClick(view);
                }

            }
            );
        }
        if (register_notecode_btn!= null) {
            register_notecode_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Register1Activity_.this.onClick(view);
                }

            }
            );
        }
        View view_user_serve = hasViews.findViewById(R.id.user_serve);
        if (view_user_serve!= null) {
            view_user_serve.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Register1Activity_.this.onClick(view);
                }

            }
            );
        }
        // init runs only after all fields above are bound and all listeners are attached.
        init();
    }

    /**
     * Builds the launch Intent for Register1Activity_; which object starts it depends on the
     * constructor used.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, Register1Activity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), Register1Activity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), Register1Activity_.class);
            supportFragment = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, so the result goes back to
         * that fragment. Failing both, an Activity context starts for result, and any other
         * Context can only start the activity, ignoring requestCode. The support-fragment branch
         * passes no lastOptions.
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
