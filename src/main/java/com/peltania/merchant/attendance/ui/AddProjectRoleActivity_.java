/*
 * Concrete subclass of AddProjectRoleActivity that connects it to the AndroidAnnotations view API,
 * in the same way as AddProjectPersonActivity_. onCreate makes its own OnViewChangedNotifier
 * current while init_ registers the activity, sets app and calls afterInject, then restores the
 * previous notifier and sets the layout. Every setContentView overload fires onViewChanged, which
 * binds the fields, routes clicks to onClick and calls init(). IntentBuilder_ launches the screen
 * from a Context or from either kind of Fragment.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddProjectRoleActivity_
    extends AddProjectRoleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Made the current notifier only while init_ runs, so this activity registers as a listener on
     * its own instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static AddProjectRoleActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AddProjectRoleActivity_.IntentBuilder_(supportFragment);
    }

    public static AddProjectRoleActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new AddProjectRoleActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because the static registration there attaches to
        // whichever notifier is current. Restoring the previous notifier afterwards limits the
        // effect to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout through the override below triggers onViewChanged. That binding has
        // to happen before any field is used by the parent class.
        setContentView(R.layout.kq_activity_add_project_role);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, the first back key event calls onBackPressed. The event is still passed to
        // super.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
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
        super.setContentView(layoutResID);
        // Notifies listeners only after the layout exists, so the lookups in onViewChanged can
        // succeed.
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
        // Any id missing from the layout leaves its field null. role_name is the editable name
        // field, iv_close is the delete icon and tv1 shows the project name.
        confirmButton = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        roleNameEdit = ((EditText) hasViews.findViewById(R.id.role_name));
        closeButton = ((ImageView) hasViews.findViewById(R.id.iv_close));
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        projectNameView = ((TextView) hasViews.findViewById(R.id.tv1));
        if (backButton!= null) {
            backButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddProjectRoleActivity_.this.onClick(view);
                }

            }
            );
        }
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddProjectRoleActivity_.this.onClick(view);
                }

            }
            );
        }
        // The close icon is routed to onClick like the title bar buttons, where it triggers
        // deleteRole(2).
        if (closeButton!= null) {
            closeButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddProjectRoleActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs after all fields and listeners are bound.
        init();
    }

    /**
     * Each constructor records at most one fragment. startForResult then launches through that
     * fragment, or through the Context when none was given.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddProjectRoleActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddProjectRoleActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddProjectRoleActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch order: a support fragment without options, then a platform fragment with
         * lastOptions, then an Activity for a result. Any other Context uses plain startActivity,
         * which ignores requestCode.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
