/*
 * Binds this screen's views and click handlers and supplies the app instance before the screen's
 * own setup runs. onCreate registers this object for view-change callbacks, assigns app and calls
 * afterInject, then sets the layout. Every setContentView variant notifies the listener, and
 * onViewChanged looks up each view field, routes the back, settings, department, role and person
 * taps to onClick, and finally calls init. The nested IntentBuilder creates launch intents from a
 * Context or either kind of Fragment and starts the screen for a result through whichever launcher
 * it was built with.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrganizationalStructureActivity_
    extends OrganizationalStructureActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate and calls them whenever a content view is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so that
        // registerOnViewChangedListener lands on this instance's notifier; the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, so the view fields are null until this
        // point.
        setContentView(R.layout.kq_organizational_structure);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app must be assigned before any code in the parent class reads it, including
        // loadStructure.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a first press of the back key is turned into onBackPressed; the
        // event is still passed to the parent either way.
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
        // Each setContentView variant notifies only after the parent has set the views, so
        // onViewChanged can find them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the layout, which is why listeners are
        // attached only after a null check.
        departmentLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_department));
        listView = ((ExpandableListView) hasViews.findViewById(R.id.my_listview));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        nameView = ((TextView) hasViews.findViewById(R.id.tv_name));
        departmentButton = ((TextView) hasViews.findViewById(R.id.kq_department_btn));
        buttonLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_btn));
        departmentNameEdit = ((EditText) hasViews.findViewById(R.id.et_department_name));
        personButton = ((TextView) hasViews.findViewById(R.id.kq_person_btn));
        {
            View view = hasViews.findViewById(R.id.iv_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrganizationalStructureActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            // Views kept in fields reuse the field, and the others are looked up just to attach
            // the click handler. All handlers call the same onClick, which switches on the view
            // id.
            if (departmentButton!= null) {
                departmentButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrganizationalStructureActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.kq_js_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrganizationalStructureActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            if (personButton!= null) {
                personButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrganizationalStructureActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl01);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrganizationalStructureActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            if (departmentLayout!= null) {
                departmentLayout.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrganizationalStructureActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // init runs only after all view fields and click handlers are in place.
        init();
    }

    /**
     * Builder factories for the three launch sources: a platform Fragment, a Context, or a support
     * Fragment.
     */
    public static OrganizationalStructureActivity_ .IntentBuilder intent(android.app.Fragment fragment) {
        return new OrganizationalStructureActivity_ .IntentBuilder(fragment);
    }

    public static OrganizationalStructureActivity_ .IntentBuilder intent(Context context) {
        return new OrganizationalStructureActivity_ .IntentBuilder(context);
    }

    public static OrganizationalStructureActivity_ .IntentBuilder intent(android.support.v4 .app.Fragment fragment) {
        return new OrganizationalStructureActivity_ .IntentBuilder(fragment);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<OrganizationalStructureActivity_ .IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        /**
         * The fragment constructors take the context from the fragment's activity and keep the
         * fragment, so results return to it.
         */
        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), OrganizationalStructureActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(Context context) {
            super(context, OrganizationalStructureActivity_.class);
        }

        public IntentBuilder(android.support.v4 .app.Fragment fragment) {
            super(fragment.getActivity(), OrganizationalStructureActivity_.class);
            this.fragmentSupport = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, then an Activity
            // context. A plain Context cannot receive results, so it starts the screen normally
            // and requestCode is unused.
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
