/*
 * Extends AddPersonActivity to inject the app instance, bind the layout's views and send their
 * clicks to the inherited onClick, and adds an intent builder to launch it. onCreate installs this
 * activity's OnViewChangedNotifier while init_ registers the activity as its listener. Every
 * setContentView variant then triggers onViewChanged, which assigns the view fields, attaches
 * click listeners and finally calls init(). afterInject runs inside onCreate, before the content
 * view exists, so it cannot use the view fields.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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

public final class AddPersonActivity_
    extends AddPersonActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; the setContentView overloads notify it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in around init_ and super.onCreate so that
        // registerOnViewChangedListener attaches to this activity's notifier; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore still fires this activity's notifier, which runs
        // onViewChanged and binds the views.
        setContentView(R.layout.kq_activity_add_person);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is set before afterInject, so code run there and later can read it.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only a first, non-repeated back press on SDK versions below 5 calls
                // onBackPressed here, and every key event still goes on to the superclass.
                if ((event.getRepeatCount() == 0)&&(SdkVersionHelper.getSdkInt() < 5)) {
                    onBackPressed();
                }
                break;
            default:
                break;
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
        // Each setContentView overload rebinds the views through onViewChanged after the layout is
        // replaced.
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
        // tv1 is bound as the role text, tv2 as the department and tv3 as the name.
        departmentText = (TextView) hasViews.findViewById(R.id.tv2);
        backButton = (ImageButton) hasViews.findViewById(R.id.titlebar_left);
        rightButton = (TextView) hasViews.findViewById(R.id.titlebar_right);
        roleText = (TextView) hasViews.findViewById(R.id.tv1);
        nameText = (TextView) hasViews.findViewById(R.id.tv3);
        titleView = (TextView) hasViews.findViewById(R.id.titlebar_title);
        {
            // Each click target is looked up separately and skipped if the layout lacks it; every
            // listener forwards to the shared onClick, which switches on the view id.
            View view = hasViews.findViewById(R.id.titlebar_left);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddPersonActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.titlebar_right);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddPersonActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_associated_role);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddPersonActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_associated_depart);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddPersonActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_name);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddPersonActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // init() runs only after all view fields and listeners are set.
        init();
    }

    public static AddPersonActivity_.IntentBuilder_ intent(Context context) {
        return new AddPersonActivity_.IntentBuilder_(context);
    }

    public static AddPersonActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AddPersonActivity_.IntentBuilder_(supportFragment);
    }

    public static AddPersonActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AddPersonActivity_.IntentBuilder_(fragment);
    }

    /**
     * Builds an intent for AddPersonActivity_ from a context, a support fragment or a platform
     * fragment; a fragment is kept so that a result returns to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddPersonActivity_.IntentBuilder_ >
    {

        private android.support.v4.app.Fragment fragment_;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AddPersonActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddPersonActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddPersonActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Launches through the support fragment first, then the platform fragment, then an
         * Activity context. Any other context just starts the activity, so no result is delivered.
         * The support-fragment path passes no options, while the other paths pass lastOptions.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        activity.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
