/*
 * Concrete subclass of AddProjectPersonActivity that connects it to the AndroidAnnotations view
 * API. onCreate makes its own OnViewChangedNotifier the current one, runs init_, then calls
 * super.onCreate. init_ registers the activity as a listener, sets app from BaseApp_ and calls
 * afterInject. onCreate then restores the previous notifier and sets the layout. Each
 * setContentView overload notifies listeners, which runs onViewChanged: it binds the fields,
 * routes clicks to the parent's onClick and calls init(). IntentBuilder_ starts this screen from a
 * Context or from either kind of Fragment.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddProjectPersonActivity_
    extends AddProjectPersonActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier. It is made the current notifier only while init_ runs,
     * so the listener registered there attaches to this instance's notifier.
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

    public static AddProjectPersonActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AddProjectPersonActivity_.IntentBuilder_(supportFragment);
    }

    public static AddProjectPersonActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new AddProjectPersonActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ is a static call, so the notifier has to be
        // swapped in before init_ runs. Restoring the previous notifier afterwards keeps later
        // registrations by other objects off this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the swap is undone. The setContentView override below then
        // fires onViewChanged for this activity.
        setContentView(R.layout.kq_activity_add_project_person);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, only the first back key event (repeat count 0) calls
        // onBackPressed. The event is still passed to super in every case.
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
        // Listeners are notified only after super has inflated the layout, so their findViewById
        // calls can find the views.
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
        // findViewById returns null for an id that is not in the layout. Fields may therefore be
        // null, and listeners are attached only to views that were found. tv1 becomes roleText and
        // tv2 becomes staffText.
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        roleText = ((TextView) hasViews.findViewById(R.id.tv1));
        staffText = ((TextView) hasViews.findViewById(R.id.tv2));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        confirmButton = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        if (backButton != null) {
            backButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddProjectPersonActivity_.this.onClick(view);
                }

            }
            );
        }
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddProjectPersonActivity_.this.onClick(view);
                }

            }
            );
        }
        // One local variable is reused for the three row views. Each row gets the same forwarding
        // listener as the buttons.
        View view = hasViews.findViewById(R.id.ll_associated_role);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddProjectPersonActivity_.this.onClick(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.ll_associated_depart);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddProjectPersonActivity_.this.onClick(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.ll_name);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddProjectPersonActivity_.this.onClick(view);
                }

            }
            );
        }
        // init() runs last, after every field and listener has been bound.
        init();
    }

    /**
     * Each constructor sets at most one of the two fragment fields. startForResult uses that to
     * decide who launches the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddProjectPersonActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The Intent is built against the fragment's activity as its Context.
            super(fragment.getActivity(), AddProjectPersonActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddProjectPersonActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch order: a support fragment, which gets no options bundle; then a platform fragment
         * with lastOptions; then an Activity context for a result. Any other Context falls back to
         * startActivity, where requestCode is ignored and no result comes back.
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
